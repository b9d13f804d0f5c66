// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.encoder.MediaAudioEncoder): the audio track; there is no microphone, nothing is taken.
package com.faceunity.nama.encoder;

public class MediaAudioEncoder extends MediaEncoder {
    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
