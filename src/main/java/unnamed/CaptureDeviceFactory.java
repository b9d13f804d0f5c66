/*
 * Supplies the Zego SDK with a video capture device, choosing among five implementations by the
 * private mode field. Mode starts at 4 and nothing here changes it, so create returns a
 * TextureCaptureDevice. The latest device is remembered for getTextureDevice, and destroy only
 * drops that reference.
 */
package unnamed;

import android.content.Context;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;

public class CaptureDeviceFactory extends ZegoVideoCaptureFactory {

	private Context mContext;

	private int mode = 4; // 0: Camera1; 1: Camera2; 2: Camera2 thread; 3: VideoFile; 4: Texture

	private ZegoVideoCaptureDevice device = null;

	public ZegoManager.RendererCallback callback;


	public CaptureDeviceFactory(Context context) {
		super();
		mContext = context;
	}


	@Override
	public ZegoVideoCaptureDevice create(String devideID) {
		if (mode == 0) {

			device = new Camera1CaptureDevice();

		} else if (mode == 1) {

			device = new Camera2CaptureDevice(mContext);

		} else if (mode == 2) {

			device = new Camera2ThreadCaptureDevice(mContext);

		} else if (mode == 3) {

			device = new FileCaptureDevice();

		} else if (mode == 4) {

			// The callback is read at creation time, so setCallback must run before the SDK calls
			// create for the new device to receive it.
			device = new TextureCaptureDevice(mContext,callback);

		}

		return device;
	}

	@Override
	public void destroy(ZegoVideoCaptureDevice captureDevice) {
		device = null;
	}


	public void setContext(Context context) {
		mContext = context;
	}

	public void setCallback(ZegoManager.RendererCallback callback) {
		this.callback =callback;
	}

	public TextureCaptureDevice getTextureDevice(){
		if(device instanceof TextureCaptureDevice){
			return (TextureCaptureDevice)device;
		}
		return null;
	}
}
