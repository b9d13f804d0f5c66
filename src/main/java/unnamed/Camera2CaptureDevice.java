package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;

import java.nio.ByteBuffer;
import java.util.Collections;

/**
 * Capture source over the camera2 API: the front camera's YUV frames (as I420) go to the live SDK.
 * Camera events run on the handler given by {@link #cameraHandler()} (the main thread here).
 */
@TargetApi(21)
public class Camera2CaptureDevice extends ZegoVideoCaptureDevice {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private final Context context;
    private Client client;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private ImageReader reader;
    private int rotation;

    public Camera2CaptureDevice(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The thread camera events run on. */
    protected Handler cameraHandler() {
        return new Handler(Looper.getMainLooper());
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

    @SuppressLint("MissingPermission")
    @Override
    protected int startCapture() {
        final Handler handler = cameraHandler();
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (manager == null) {
                return -1;
            }
            String id = null;
            for (String c : manager.getCameraIdList()) {
                CameraCharacteristics ch = manager.getCameraCharacteristics(c);
                Integer facing = ch.get(CameraCharacteristics.LENS_FACING);
                Integer orientation = ch.get(CameraCharacteristics.SENSOR_ORIENTATION);
                if (id == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT)) {
                    id = c;
                    rotation = orientation == null ? 0 : orientation;
                }
            }
            if (id == null) {
                return -1;
            }
            reader = ImageReader.newInstance(WIDTH, HEIGHT, ImageFormat.YUV_420_888, 2);
            reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader r) {
                    Image image = r.acquireLatestImage();
                    if (image == null) {
                        return;
                    }
                    byte[] data = toI420(image);
                    long ts = image.getTimestamp() / 1000000;
                    image.close();
                    Client cl = client;
                    if (cl != null) {
                        cl.onByteBufferFrameCaptured(data, data.length, WIDTH, HEIGHT, rotation, ts);
                    }
                }
            }, handler);
            manager.openCamera(id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    camera = device;
                    try {
                        final CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                        request.addTarget(reader.getSurface());
                        device.createCaptureSession(Collections.singletonList(reader.getSurface()),
                                new CameraCaptureSession.StateCallback() {
                                    @Override
                                    public void onConfigured(CameraCaptureSession s) {
                                        session = s;
                                        try {
                                            s.setRepeatingRequest(request.build(), null, handler);
                                        } catch (CameraAccessException | RuntimeException e) {
                                            stopCapture();
                                        }
                                    }

                                    @Override
                                    public void onConfigureFailed(CameraCaptureSession s) {
                                        stopCapture();
                                    }
                                }, handler);
                    } catch (CameraAccessException | RuntimeException e) {
                        stopCapture();
                    }
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    device.close();
                    stopCapture();
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    device.close();
                    stopCapture();
                }
            }, handler);
            return 0;
        } catch (CameraAccessException | RuntimeException e) {
            stopCapture();
            return -1;
        }
    }

    private static byte[] toI420(Image image) {
        int w = image.getWidth(), h = image.getHeight();
        byte[] out = new byte[w * h * 3 / 2];
        int pos = 0;
        for (int p = 0; p < 3; p++) {
            Image.Plane plane = image.getPlanes()[p];
            ByteBuffer buf = plane.getBuffer();
            int pw = p == 0 ? w : w / 2, ph = p == 0 ? h : h / 2;
            for (int y = 0; y < ph; y++) {
                for (int x = 0; x < pw; x++) {
                    int i = y * plane.getRowStride() + x * plane.getPixelStride();
                    out[pos++] = i < buf.limit() ? buf.get(i) : 0;
                }
            }
        }
        return out;
    }

    @Override
    protected int stopCapture() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
        return 0;
    }
}
