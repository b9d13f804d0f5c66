package com.mm.michat.common.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A downloaded image kept on disk: the url it came from and the path it was saved to. Stored in
 * the `ImageCacheModel` table, keyed by url.
 */
public class ImageCacheModel extends BaseModel {
    public String url;
    public String savePath;
    public int type;
    public long timestamp;
    public int version;

    public ImageCacheModel() {
    }
}
