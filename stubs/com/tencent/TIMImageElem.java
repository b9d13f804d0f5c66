// Stand-in for the old Tencent IM SDK (com.tencent.TIMImageElem): an image part (file path, compression level and,
// once sent, its sizes).
package com.tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level = 1;
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    @Override
    void onSend() {
        if (!images.isEmpty()) return;
        String uuid = UUID.randomUUID().toString();
        long size = new File(path).length();
        for (TIMImageType t : TIMImageType.values()) {
            images.add(new TIMImage(t, uuid, path, size));
        }
    }
}
