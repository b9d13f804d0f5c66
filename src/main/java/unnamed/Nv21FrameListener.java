/*
 * Passes TRTC's local video frames through the FURenderer held by a TrtcVideoCallImpl. The
 * renderer's GL surface is created and destroyed together with TRTC's GL context, and each frame's
 * source buffer is drawn into the destination buffer at the source size.
 */
package unnamed;

import android.opengl.EGL14;
import android.util.Log;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * NV21 视频数据回调
 */
class Nv21FrameListener implements TRTCCloudListener.TRTCVideoFrameListener {
    final TrtcVideoCallImpl callImpl;

    Nv21FrameListener(TrtcVideoCallImpl callLoad) {
        callImpl = callLoad;
    }

    @Override
    public void onGLContextCreated() {
        Log.i("TRTCVideoCallImpl", "nv21 onGLContextCreated: " + EGL14.eglGetCurrentContext());
        callImpl.mFURenderer.onSurfaceCreated("trtc");
    }

    @Override
    public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame src, TRTCCloudDef.TRTCVideoFrame dest) {
        // The renderer writes straight into dest.data, so the returned 0 is the only result handed
        // back to TRTC.
        callImpl.mFURenderer.onDrawFrameSingleInput(src.data, src.width, src.height, 2, dest.data, src.width, src.height);
        return 0;
    }

    @Override
    public void onGLContextDestory() {
        // 资源释放
        Log.i("TRTCVideoCallImpl", "nv21 onGLContextDestory: " + EGL14.eglGetCurrentContext());
        callImpl.mFURenderer.onSurfaceDestroyed();
    }
}
