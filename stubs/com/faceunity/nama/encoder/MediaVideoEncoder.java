// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.encoder.MediaVideoEncoder): the video track; frames offered are counted, not encoded.
package com.faceunity.nama.encoder;

import android.opengl.EGLContext;

public class MediaVideoEncoder extends MediaEncoder {
    private final int width;
    private final int height;
    private final long maxDurationMs;
    private EGLContext eglContext;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height, long maxDurationMs) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
        this.maxDurationMs = maxDurationMs;
    }

    public void setEglContext(EGLContext context) {
        eglContext = context;
    }

    public boolean frameAvailableSoon(int textureId, float[] texMatrix, float[] mvpMatrix) {
        if (!capturing) return false;
        frames++;
        return true;
    }
}
