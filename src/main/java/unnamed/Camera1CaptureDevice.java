package unnamed;

import android.hardware.Camera;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;

import java.io.IOException;

/**
 * Capture source over the old camera API: the front camera's NV21 preview frames go to the live SDK.
 */
public class Camera1CaptureDevice extends ZegoVideoCaptureDevice {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private Client client;
    private Camera camera;
    private android.graphics.SurfaceTexture texture;

    public Camera1CaptureDevice() {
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
        if (camera != null) {
            return 0;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                }
            }
            Camera.getCameraInfo(id, info);
            camera = Camera.open(id);
            Camera.Parameters p = camera.getParameters();
            p.setPreviewSize(WIDTH, HEIGHT);
            camera.setParameters(p);
            texture = new android.graphics.SurfaceTexture(0);
            camera.setPreviewTexture(texture);
            final int rotation = info.orientation;
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera c) {
                    Client cl = client;
                    if (cl != null && data != null) {
                        cl.onByteBufferFrameCaptured(data, data.length, WIDTH, HEIGHT, rotation, System.currentTimeMillis());
                    }
                }
            });
            camera.startPreview();
            return 0;
        } catch (IOException | RuntimeException e) {
            stopCapture();
            return -1;
        }
    }

    @Override
    protected int stopCapture() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (texture != null) {
            texture.release();
            texture = null;
        }
        return 0;
    }
}
