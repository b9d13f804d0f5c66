/*
 * Wraps the live SDK's room manager for one video screen: setRootView hands the render view to the
 * manager, and the camera methods switch camera 0 on or off through that same manager.
 */
package unnamed;

import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

public class AvViewController{
    private AVRootView rootView;

    private CameraStateListener cameraListener;

    public AvViewController(CameraStateListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setRootView(AVRootView rootView) {
        ILiveRoomManager.getInstance().initAvRootView(rootView);
        this.rootView = rootView;
        this.rootView.setLocalFullScreen(false);
    }

    public void enableCamera2() {
        // Does nothing unless the SDK renders through a surface texture.
        if (ILiveSDK.getInstance().isUseSurfaceTexture()) {
            ILiveRoomManager.getInstance().enableCamera(0, true);
        }

    }

    public void disableCamera() {
        ILiveRoomManager.getInstance().enableCamera(0, false);
    }
}
