// Stand-in for the Zego live SDK (com.zego.zegoavkit2.mixstream.ZegoStreamMixer): checks a mixing request against the streams published in this
// process and answers on the main looper: success when every input is published, an error naming the first missing one.
package com.zego.zegoavkit2.mixstream;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.HashMap;

public class ZegoStreamMixer {
    public static final int ERR_INPUT_NOT_PUBLISHED = 150;
    public static final int ERR_INVALID = 151;

    private IZegoMixStreamCallback callback;

    public void setCallback(IZegoMixStreamCallback callback) {
        this.callback = callback;
    }

    public boolean mixStream(final ZegoCompleteMixStreamInfo info, final int seq) {
        if (info == null || info.outputStreamId == null || info.outputStreamId.isEmpty()) return false;
        int err = 0;
        String missing = null;
        ArrayList<String> inputs = new ArrayList<>();
        if (info.inputStreamList != null) {
            for (ZegoMixStreamInfo in : info.inputStreamList) {
                if (in == null) continue;
                if (in.right <= in.left || in.bottom <= in.top) {
                    err = ERR_INVALID;
                } else if (!ZegoLiveRoom.isStreamPublished(in.streamID)) {
                    err = ERR_INPUT_NOT_PUBLISHED;
                    missing = in.streamID;
                }
                if (err != 0) break;
                inputs.add(in.streamID);
            }
        }
        final int code = err;
        final HashMap<String, Object> out = new HashMap<>();
        out.put("seq", seq);
        out.put("inputStreams", inputs);
        if (missing != null) out.put("missingStream", missing);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onMixStreamConfigUpdate(code, info.outputStreamId, out);
            }
        });
        return true;
    }
}
