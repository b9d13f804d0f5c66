package com.mm.michat.collect.activity;

public abstract class BaseSubLiveActivityK1 extends BaseLiveActivityK1 {
}
