// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.encoder.MediaMuxerWrapper): the recording to a file, driving its tracks. No muxer runs here:
// prepare, start and stop are passed to the tracks and no file is written.
package com.faceunity.nama.encoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {
    private final String outputPath;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private boolean started;

    public MediaMuxerWrapper(String outputPath) throws IOException {
        this.outputPath = outputPath;
    }

    void addEncoder(MediaEncoder e) {
        encoders.add(e);
    }

    public void prepare() throws IOException {
        for (MediaEncoder e : encoders) e.prepare();
    }

    public void startRecording() {
        started = true;
        for (MediaEncoder e : encoders) e.startRecording();
    }

    public void stopRecording() {
        if (!started) return;
        started = false;
        for (MediaEncoder e : encoders) e.stopRecording();
    }
}
