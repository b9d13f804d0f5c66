package com.mm.michat.chat.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Cached profile of another user: the server's user-info JSON, keyed by userid, with the time it
 * was saved (seconds) and the banned flag. Stored in the `OtherUserModel` table.
 */
public class OtherUserModel extends BaseModel {
    public String userid;
    public String json;
    public long timestamp;
    public int isbanned;

    public OtherUserModel() {
    }
}
