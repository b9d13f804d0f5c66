package com.mm.michat.zego.model;

public class LiveMountsEntity {

}
