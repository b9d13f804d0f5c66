package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.mm.michat.utils.FileUtil;
import com.zego.zegoavkit2.ZegoVideoCaptureDevice;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Capture source that publishes a video file instead of the camera (for testing a room): the frames
 * of the video cache's "capture.mp4" go to the live SDK at 15 frames a second, as RGBA. Without the
 * file the capture cannot start.
 */
public class FileCaptureDevice extends ZegoVideoCaptureDevice {
    public static final String FILE = FileUtil.VIDEO_CACHE_DIR + "capture.mp4";
    private static final long FRAME_MS = 1000 / 15;

    private Client client;
    private volatile boolean running;
    private volatile Thread thread;

    public FileCaptureDevice() {
    }

    @Override
    protected void allocateAndStart(Client client) {
        this.client = client;
    }

    @Override
    protected void stopAndDeAllocate() {
        stopCapture();
        if (client != null) {
            client.destroy();
            client = null;
        }
    }

    @Override
    protected int startCapture() {
        if (running) {
            return 0;
        }
        if (!new File(FILE).isFile()) {
            return -1;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(FILE);
                    String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    long duration = d == null ? 0 : Long.parseLong(d);
                    long t = 0;
                    while (running && duration > 0) {
                        Bitmap frame = retriever.getFrameAtTime(t * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                        Client cl = client;
                        if (frame != null && cl != null) {
                            ByteBuffer buf = ByteBuffer.allocate(frame.getByteCount());
                            frame.copyPixelsToBuffer(buf);
                            cl.onByteBufferFrameCaptured(buf.array(), buf.capacity(), frame.getWidth(), frame.getHeight(), 0,
                                    System.currentTimeMillis());
                        }
                        t = (t + FRAME_MS) % duration;
                        Thread.sleep(FRAME_MS);
                    }
                } catch (Exception e) {
                    Logger.e("FileCaptureDevice", "stopped " + e.getMessage());
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // newer platforms declare an IOException here
                    }
                    if (thread == Thread.currentThread()) {
                        running = false;
                    }
                }
            }
        }, "FileCapture");
        thread.start();
        return 0;
    }

    @Override
    protected int stopCapture() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        return 0;
    }
}
