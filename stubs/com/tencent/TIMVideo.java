// Stand-in for the old Tencent IM SDK (com.tencent.TIMVideo): the video file of a video part (the SDK spells "Duaration").
package com.tencent;

import java.util.UUID;

public class TIMVideo {
    private String uuid = "";
    private String type = "";
    private long duration;
    String path = "";

    public String getUuid() {
        return uuid;
    }

    void ensureUuid() {
        if (uuid.isEmpty()) uuid = UUID.randomUUID().toString();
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

    /** Copies the video file to the given path. */
    public void getVideo(String target, TIMCallBack cb) {
        TIMFiles.copy(path, target, cb);
    }
}
