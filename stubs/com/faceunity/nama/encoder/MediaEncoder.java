// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.encoder.MediaEncoder): one track of a recording. No codec runs here: an encoder only counts
// the frames it is offered between prepare and stop and tells its listener.
package com.faceunity.nama.encoder;

public abstract class MediaEncoder {
    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final MediaMuxerWrapper muxer;
    protected final MediaEncoderListener listener;
    protected volatile boolean capturing;
    protected long frames;

    MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    void prepare() {
        if (listener != null) listener.onPrepared(this);
    }

    void startRecording() {
        capturing = true;
    }

    void stopRecording() {
        if (!capturing) return;
        capturing = false;
        if (listener != null) listener.onStopped(this);
    }
}
