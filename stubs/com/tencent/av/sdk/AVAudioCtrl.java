// Stand-in for Tencent AVSDK's com.tencent.av.sdk.AVAudioCtrl: microphone and output route state (no audio device).
package com.tencent.av.sdk;

public class AVAudioCtrl {
    public static final int OUTPUT_MODE_SPEAKER = 1;

    private int outputMode = OUTPUT_MODE_SPEAKER;
    private boolean micEnabled;

    public boolean setAudioOutputMode(int mode) {
        outputMode = mode;
        return true;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }
}
