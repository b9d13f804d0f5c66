package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class PcmPlayer {
    String TAG = PcmPlayer.class.getSimpleName();

    AudioTrack audioTrack = null;
    /**
     * These values describe 16 kHz mono 16-bit PCM, and both play paths build their tracks from
     * them.
     */
    int sampleRate = 16000;
    int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public static PcmPlayer instance;

    /**
     * This is lazy creation without locking, so calls from more than one thread could build
     * separate instances.
     */
    public static PcmPlayer getInstance() {
        if (instance == null) {
            instance = new PcmPlayer();
        }
        return instance;
    }

    public void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * Reads the whole file as little-endian 16-bit samples (the byte order startStreaming hands
     * the track as is), then writes them to the track in one call
     * and blocks until it is done. A null file is ignored. Any failure is only logged.
     */
    public void playFile(File file) {
        if (file == null) {
            return;
        }
        // There is one short for every two bytes. For example, a 32000-byte file gives 16000
        // samples, which is one second at 16 kHz.
        int audioLength = (int) (file.length() / 2);
        short[] audiodata = new short[audioLength];
        try (FileInputStream fin = new FileInputStream(file)) {
            BufferedInputStream bis = new BufferedInputStream(fin);
            DataInputStream dis = new DataInputStream(bis);

            int i = 0;
            while (dis.available() > 0) {
                audiodata[i] = Short.reverseBytes(dis.readShort());
                i++;
            }
            dis.close();

            // The track is created once with a buffer the size of the whole file, then reused by
            // later calls.
            if (audioTrack == null)
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRate, channelConfig, audioFormat,
                        audioLength * 2, AudioTrack.MODE_STREAM);

            audioTrack.play();
            audioTrack.write(audiodata, 0, audioLength);
            // Stopping after the write lets buffered data finish, so a later play() starts from a
            // clean state.
            audioTrack.stop();

        } catch (Throwable t) {
            Log.e(TAG, "播放失败");
        }
    }

    private int minBufferSize;
    int offset = 0;

    /**
     * Plays the file in chunks of twice the minimum buffer size on a background thread that stops
     * at the end of the file or on an error. Each pass reopens the file and skips ahead by offset.
     */
    public void startStreaming(String filepath) {

        offset = 0; // a new file is played from its start
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        final AudioTrack outputTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                sampleRate, channelConfig, audioFormat,
                minBufferSize * 2, AudioTrack.MODE_STREAM);

        // The marker at minBufferSize frames only triggers the log line in onMarkerReached.
        outputTrack.setNotificationMarkerPosition(minBufferSize);

        outputTrack.setPlaybackPositionUpdateListener(
                new AudioTrack.OnPlaybackPositionUpdateListener() {
                    @Override
                    public void onMarkerReached(AudioTrack track) {

                        Log.i(TAG, "onMarkerReached");
                    }

                    @Override
                    public void onPeriodicNotification(AudioTrack track) {
                        Log.i(TAG, "onPeriodicNotification");
                    }
                }
        );

        byte[] bn = new byte[minBufferSize * 2];
        final File file = new File(filepath);
        outputTrack.play();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        fileStream = new FileInputStream(file);
                        fileStream.skip(offset);
                        int read = fileStream.read(bn, 0, minBufferSize * 2);
                        if (read <= 0) {
                            break;
                        }
                        offset += read;
                        outputTrack.write(bn, 0, read);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    } finally {
                        if (fileStream != null) {
                            try {
                                fileStream.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }).start();

    }

    FileInputStream fileStream;

    public void stopStreaming(String filepath) {
    }
}
