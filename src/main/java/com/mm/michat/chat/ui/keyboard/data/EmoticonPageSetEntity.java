package com.mm.michat.chat.ui.keyboard.data;

public class EmoticonPageSetEntity<T> {

}
