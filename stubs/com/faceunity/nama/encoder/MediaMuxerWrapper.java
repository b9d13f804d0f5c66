// Stand-in for the FaceUnity Nama SDK (com.faceunity.nama.encoder.MediaMuxerWrapper): the recording to a file, driving its tracks. No muxer runs here:
// prepare, start and stop are passed to the tracks, and a stop leaves the recording's file at its path, empty (no frame
// is encoded).
package com.faceunity.nama.encoder;

import java.io.File;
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
        try {
            new File(outputPath).createNewFile();
        } catch (IOException e) {
            // no file: the tracks still stop
        }
        for (MediaEncoder e : encoders) e.stopRecording();
    }
}
