package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.tencent.trtc.TRTCCloudDef;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records the local audio of a call (the raw frames TRTC hands over) to a WAV file on a worker
 * thread. When the call ends in the recording scene (1), the caller uploads the file for the call;
 * otherwise the file is dropped.
 */
public class CallVoiceRecorder {
    private static final String TAG = "CallVoiceRecorder";
    /** Room id of the current call, set by the call screens and the call option builder. */
    public static int callId;

    private static CallVoiceRecorder instance;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private RandomAccessFile out;
    private File file;
    private long dataBytes;
    private int sampleRate;
    private int channels;
    private String friendId = "";
    private int role = -1;
    private int roomId;

    public static synchronized CallVoiceRecorder getInstance() {
        if (instance == null) {
            instance = new CallVoiceRecorder();
        }
        return instance;
    }

    /** Prepares a new recording, dropping one left unfinished. */
    public void init() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                closeFile();
                if (file != null) {
                    file.delete();
                }
                file = null;
                dataBytes = 0;
            }
        });
    }

    public void writeFrameAsync(TRTCCloudDef.TRTCAudioFrame frame, final int callCount, final String friend,
                                final int callRole, final int room) {
        if (frame == null || frame.data == null || frame.data.length == 0) {
            return;
        }
        final byte[] data = frame.data.clone();
        final int rate = frame.sampleRate;
        final int ch = frame.channel;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (out == null) {
                        File dir = new File(MiChatApplication.getInstance().getCacheDir(), "call_voice");
                        dir.mkdirs();
                        file = new File(dir, "call_" + room + "_" + callCount + ".wav");
                        out = new RandomAccessFile(file, "rw");
                        out.setLength(0);
                        out.write(new byte[44]);
                        sampleRate = rate > 0 ? rate : 48000;
                        channels = ch > 0 ? ch : 1;
                        friendId = friend == null ? "" : friend;
                        role = callRole;
                        roomId = room;
                        dataBytes = 0;
                    }
                    out.write(data);
                    dataBytes += data.length;
                } catch (IOException e) {
                    Logger.e(TAG, "write failed " + e.getMessage());
                }
            }
        });
    }

    /** Closes the recording; in scene 1 the caller's file is uploaded. */
    public void finishRecording(final int sceneType) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (out == null) {
                    return;
                }
                writeHeader();
                closeFile();
                final File recorded = file;
                file = null;
                if (sceneType == 1 && role == 1 && dataBytes > 0) {
                    new FileUploadApi().uploadCallFile(UserSession.getUserid(), friendId, String.valueOf(roomId), recorded,
                            new LoadCallback<String>() {
                                @Override
                                public void onFail(int code, String msg) {
                                    Logger.e(TAG, "upload failed " + code + " " + msg);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    recorded.delete();
                                }
                            });
                } else {
                    recorded.delete();
                }
            }
        });
    }

    private void writeHeader() {
        try {
            int byteRate = sampleRate * channels * 2;
            out.seek(0);
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) channels));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(byteRate));
            out.writeShort(Short.reverseBytes((short) (channels * 2)));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes((int) dataBytes));
        } catch (IOException e) {
            Logger.e(TAG, "header failed " + e.getMessage());
        }
    }

    private void closeFile() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }
}
