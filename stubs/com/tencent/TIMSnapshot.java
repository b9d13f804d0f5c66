// Stand-in for the old Tencent IM SDK (com.tencent.TIMSnapshot): the cover picture of a video part.
package com.tencent;

import java.util.UUID;

public class TIMSnapshot {
    private String uuid = "";
    private String type = "";
    private int width;
    private int height;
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

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Copies the cover picture to the given path. */
    public void getImage(String target, TIMCallBack cb) {
        TIMFiles.copy(path, target, cb);
    }
}
