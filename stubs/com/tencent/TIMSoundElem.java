// Stand-in for the old Tencent IM SDK (com.tencent.TIMSoundElem): a voice part (file path, duration in seconds, id).
package com.tencent;

import java.io.IOException;
import java.util.UUID;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private String uuid = "";

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    void onSend() {
        if (uuid.isEmpty()) uuid = UUID.randomUUID().toString();
    }

    /** Copies the voice file to the given path. */
    public void getSoundToFile(String target, TIMCallBack cb) {
        TIMFiles.copy(path, target, cb);
    }

    public void getSound(final TIMValueCallBack<byte[]> cb) {
        try {
            final byte[] data = TIMFiles.read(path);
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(data);
                }
            });
        } catch (final IOException e) {
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(TIMFiles.ERR_NO_FILE, String.valueOf(e.getMessage()));
                }
            });
        }
    }
}
