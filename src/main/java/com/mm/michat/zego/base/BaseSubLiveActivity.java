package com.mm.michat.zego.base;

public abstract class BaseSubLiveActivity extends BaseLiveActivity {
}
