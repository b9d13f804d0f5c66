package com.mm.michat.common.share.interfaces;

/**
 * Where a share goes: a WeChat chat session or the WeChat timeline (friends' circle).
 */
public enum ShareType {
    WECHAT,
    WECHAT_FRIENDS
}
