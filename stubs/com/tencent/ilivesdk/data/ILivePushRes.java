// Stand-in for Tencent iLive's com.tencent.ilivesdk.data.ILivePushRes: the result of a push-stream request.
package com.tencent.ilivesdk.data;

import java.util.ArrayList;
import java.util.List;

public class ILivePushRes {
    private final long channelId;
    private final List<String> urls;

    public ILivePushRes(long channelId, List<String> urls) {
        this.channelId = channelId;
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    public long getChnlId() {
        return channelId;
    }

    public List<String> getUrls() {
        return urls;
    }
}
