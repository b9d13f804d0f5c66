/*
 * Keeps call state shared across the app as static mutable fields: video settings that CallUtils
 * overwrites from the server's pre-call check and then clamps, layout managers, timing values, and
 * the list of stored call signals that CallRecoveryManager appends to, prunes and reads.
 */
package unnamed;

import com.mm.michat.trtc.callaudio.audiolayout.TRTCAudioLayoutManager;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayoutManager;
import com.mm.michat.trtc.model.CallModel;

import java.util.ArrayList;
import java.util.List;

public class CallConfig {
    /***************************** 腾讯云TRTC 配置参数 *****************************/

    public static boolean customCameraData = true;
    public static int callCount                                 = 0;
    // 腾讯云TRTC视频分辨率
    public static int     videoResolution                       = 108;
    // 腾讯云TRTC视频帧率
    public static int     videoFps                              = 15;
    // 腾讯云TRTC视频码率
    public static int     videoBitrate                          = 550;
    public static TRTCAudioLayoutManager audioLayoutManager;
    public static TRTCVideoLayoutManager videoLayoutManager;

    public static boolean skipForeground = false;

    public static long callStartTime = 0;
    // Heartbeat interval in seconds, published by the invite-call page
    public static int heartTime = 120;

    public static long callTimeout = 60 * 1000 * 60;

    public static List<CallModel> callSignalList = new ArrayList<>(); //储存未处理的呼叫信令，用于恢复通话
}
