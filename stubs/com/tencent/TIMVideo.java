// Stand-in for the old Tencent IM SDK (com.tencent.TIMVideo): the video file of a video part (the SDK spells "Duaration").
package com.tencent;

import java.util.UUID;

public class TIMVideo {
    private String uuid = "";
    private String type = "";
    private long duration;
    private long size;
    String path = "";

    public String getUuid() {
        return uuid;
    }

    void ensureUuid() {
        if (uuid.isEmpty()) uuid = UUID.randomUUID().toString();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDuaration() {
        return duration;
    }

    public void setDuaration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Copies the video file to the given path. */
    public void getVideo(String target, TIMCallBack cb) {
        TIMFiles.copy(path, target, cb);
    }
}
