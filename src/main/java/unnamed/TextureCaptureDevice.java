package unnamed;

import android.content.Context;

import com.faceunity.nama.FURenderer;
import com.zego.zegoavkit2.ZegoVideoCaptureDevice;

/**
 * The capture source that renders the camera through the beauty renderer into a texture for the
 * live SDK. The renderer is made when the SDK starts the source and is handed to the callback.
 * There is no camera here, so no frame comes.
 */
public class TextureCaptureDevice extends ZegoVideoCaptureDevice {
    private final Context context;
    private final ZegoManager.RendererCallback callback;
    private FURenderer renderer;
    private Client client;
    private boolean capturing;

    public TextureCaptureDevice(Context context, ZegoManager.RendererCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public FURenderer getRenderer() {
        return renderer;
    }

    @Override
    protected void allocateAndStart(Client client) {
        this.client = client;
        renderer = new FURenderer.Builder(context).setCreateEglContext(true).setInputTextureType(1).setCameraFacing(1)
                .setInputImageOrientation(FURenderer.getCameraOrientation(1)).build();
        renderer.onSurfaceCreated("zego");
        if (callback != null) {
            callback.onRendererReady(renderer);
        }
    }

    @Override
    protected void stopAndDeAllocate() {
        stopCapture();
        if (renderer != null) {
            renderer.onSurfaceDestroyed();
        }
        if (client != null) {
            client.destroy();
            client = null;
        }
    }

    @Override
    protected int startCapture() {
        capturing = renderer != null;
        return capturing ? 0 : -1;
    }

    @Override
    protected int stopCapture() {
        capturing = false;
        return 0;
    }
}
