// Stand-in for the old Tencent IM SDK (com.tencent.TIMImage): one size of an image part; its url is where the
// file is (the in-process IM keeps the sender's file, all sizes point at it).
package com.tencent;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String url;
    private final long size;

    TIMImage(TIMImageType type, String uuid, String url, long size) {
        this.type = type;
        this.uuid = uuid;
        this.url = url;
        this.size = size;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
