// Stand-in for Tencent iLive's com.tencent.ilivesdk.adapter.CommonConstants.
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    public enum E_ChannelMode {
        E_ChannelIMSDK, E_ChannelIMRestAPI
    }
}
