/*
 * Keeps the local camera, microphone and speaker flags of a call and pushes each change to the SDK
 * singletons. The methods update both the flag and the SDK. Writing a public field directly
 * changes only the flag.
 */
package unnamed;

import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

/**
 * 通话控制类：主要负责视频和音频的开启/关闭。
 */
public class CallControl {

	/**
	 * 控制摄像头是否开启,判断摄像头是否视频状态
	 */
	public boolean cameraEnabled = true;

	/**
	 * 控制是否开启闭麦
	 */
	public boolean micEnabled = false;// 是否开启闭麦

	/**
	 * 控制是否开启扬声器
	 */
	public boolean speakerEnabled = false;

	/**
	 * 控制摄像头  前置或者后置摄像头
	 */
	public int curCameraId = 0;

	private AVRootView avRootView = null;

	public CallControl() {

	}

	public CallControl(AVRootView avRootView) {
		this.avRootView = avRootView;
	}

	public boolean isCameraEnable() {
		return cameraEnabled;
	}

	public boolean isMicEnabled() {
		return micEnabled;
	}

	public boolean isSpeakerEnabled() {
		return speakerEnabled;
	}

	public boolean isSpeakerOn() { return isSpeakerEnabled(); }

	public boolean isLoudspeaker() { return isSpeakerEnabled(); }

	public boolean isHandsFree() { return isSpeakerEnabled(); }

	public boolean isMicMute() { return isMicEnabled(); }

	public void setSpeakerOn(boolean isSpeakerOn) { setSpeakerEnabled(isSpeakerOn); }

	public void setLoudspeaker(boolean isSpeakerOn) { setSpeakerEnabled(isSpeakerOn); }

	public void toggleMute() { toggleMic(); }

	public int getCurCameraId() {
		return curCameraId;
	}
	public void setCameraEnable(boolean isEnable) {
		try {
			if (isEnable) {
				// 视频已经关闭,开启
				ILiveRoomManager.getInstance().enableCamera(0, true);

			} else {
				// 视频已经开启,关闭
				ILiveRoomManager.getInstance().enableCamera(-1, true);
			}
			// The flag changes only after the SDK call returns; if that call throws, the exception
			// is printed and cameraEnabled keeps its old value.
			cameraEnabled = isEnable;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换摄像头
	 * 前置或者后置摄像头
	 */
	public void switchCamera() {
		// The id flips between 0 and 1 before the manager check, so it changes even when no call
		// manager exists.
		curCameraId = (curCameraId == 0 ? 1 : 0);
		if (ILVCallManager.getInstance() != null) {
			ILVCallManager.getInstance().switchCamera(curCameraId);
		}
	}

	/**
	 * 开启关闭 麦克风
	 */
	public void toggleMic() {
		// The SDK receives the flag's old value, and only then is the flag flipped. Starting from
		// false, the first toggle disables the mic and leaves micEnabled true, so true here means
		// the mic is closed. The flag flips even when no audio controller exists.
		if (micEnabled) {
			if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
					ILiveSDK.getInstance().getAvAudioCtrl().enableMic(true);
			}
		} else {
			if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
				ILiveSDK.getInstance().getAvAudioCtrl().enableMic(false);
			}
		}
		micEnabled = !micEnabled;
	}

	/**
	 * 是否开启扬声器
	 * @param isSpeakerOn  true:开启 ， false:关闭
	 */
	public void setSpeakerEnabled(boolean isSpeakerOn) {
		// The flag is stored first and is kept even when no audio controller is available.
		speakerEnabled = isSpeakerOn;
		if (isSpeakerOn) {
			if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
				ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
			}
		} else {
			if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
				ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
			}
		}

	}

}
