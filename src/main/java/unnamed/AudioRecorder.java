package unnamed;

import android.media.MediaRecorder;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AAC file with MediaRecorder: either to a file given at construction
 * (start/stop), or through the shared recorder to a path or to a new file named after a key such as
 * the chat peer (startRecord/stopRecord, then getFilePath).
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static AudioRecorder instance;

    private MediaRecorder recorder;
    private File file;
    private boolean recording;

    public AudioRecorder() {
    }

    public AudioRecorder(File file) {
        this.file = file;
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public synchronized void start() throws IOException {
        if (recording) {
            stop();
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(16000);
            r.setAudioEncodingBitRate(32000);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recorder = r;
        recording = true;
    }

    public synchronized void stop() {
        if (recorder == null) {
            recording = false;
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was taken: the file is unusable
            Logger.e(TAG, "stop " + e.getMessage());
            file.delete();
        } finally {
            recorder.release();
            recorder = null;
            recording = false;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts recording to {@code pathOrKey} when it is a path, else to a new file of the voice folder named after it. */
    public void startRecord(String pathOrKey) {
        String path = pathOrKey != null && pathOrKey.contains(File.separator) ? pathOrKey
                : FileUtil.VOICE_DIR + pathOrKey + "_" + System.currentTimeMillis() + ".mp3";
        synchronized (this) {
            file = new File(path);
        }
        try {
            start();
        } catch (IOException e) {
            Logger.e(TAG, "start " + e.getMessage());
        }
    }

    public void stopRecord() {
        stop();
    }

    /** The file of the last recording, or null before any or when it was stopped before any audio. */
    public synchronized String getFilePath() {
        return file == null || !file.exists() ? null : file.getAbsolutePath();
    }
}
