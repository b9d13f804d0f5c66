/*
 * Builds call-signal JSON and its custom-parameter payload, keeps CallConfig's video settings
 * within range, and starts outgoing calls. callAudioOrVideo checks the target and that no call is
 * active, then asks the server for a pre-call check. On success it applies and clamps the returned
 * video settings, records the callee in CallState, and opens one of four call screens chosen by
 * the server's call type and the requested type. On failure it shows a notice, a phone-binding
 * hint, a toast or a deep link depending on the error code and payload. buildCallSignal later
 * reads the settings that check wrote into CallConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.trtc.model.CallModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class CallUtils {

    static String TAG = "efo";

    /**
     * Returns an empty string when building fails, e.g. with a null mCallModel, because the
     * exception is caught before toString. Action 129 adds CallSponsor and CustomParam and no
     * Targets; every other action instead lists calledID as the only Targets entry. Both branches
     * add CallUUID.
     */
    public static String buildCallSignal( String calledID, int action, CallModel mCallModel ) {
        String jsonString = "";
        try {
            JSONObject callJson = new JSONObject();
            callJson.put("UserAction", action);
            callJson.put("AVRoomID", mCallModel.aVRoomID);
            callJson.put("CallType", mCallModel.callType);
            callJson.put("CallDate", CallUtils2.getCurrentSec());
            callJson.put("Sender", UserSession.getUserid());
            callJson.put("CallTip","New Call");


            // Video values come from CallConfig at build time, so they reflect whatever the latest
            // applyTRTCParams and verifyTRTCParams calls left there.
            callJson.put("video_resolution", CallConfig.videoResolution);
            callJson.put("video_fps", CallConfig.videoFps);
            callJson.put("video_bitrate", CallConfig.videoBitrate);
            // The boolean goes out as 1 or 0, the same encoding applyTRTCParams reads back, where
            // only 1 means true.
            callJson.put("custom_camera_data", CallConfig.customCameraData ? 1:0);

            if ( action == 129 ) {
                // userId
                callJson.put("CallSponsor", UserSession.getUserid());

                // CustomParam is stored as a JSON string value, not a nested object, and is an
                // empty string when no sender profile is cached.
                callJson.put("CustomParam",buildCustomParam(mCallModel.callScene , mCallModel.calledTips,mCallModel.callPrice,mCallModel.callFrom));
                callJson.put("CallUUID", mCallModel.CallUUID);
            } else {
                callJson.put("CallUUID", mCallModel.CallUUID);
                addTargets(callJson, calledID);
            }
            jsonString = callJson.toString();
        } catch (Exception e ) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Wraps the single callee id in a one-element array; any failure is printed and the signal is
     * sent without Targets.
     */
    private static void addTargets(JSONObject callJson, String calledId ) {
        try {
            JSONArray idArray = new JSONArray();
            idArray.put(calledId);
            callJson.put("Targets", idArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the sender profile cached as JSON under USER_INFO_BY_SEND_CALL; if it is absent or
     * does not parse, JsonUtil gives null and an empty string is returned. The nickname falls back
     * to the session user name when the cached one is empty.
     */
    public static String buildCustomParam(String callscene ,String calledTips,String callPrice,String callFrom){
        String callParamString = "";
        try {
            PreferenceHelper mPreferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
            String json = mPreferenceHelper.getString(CommonConfig.USER_INFO_BY_SEND_CALL, "");
            SendCallCustomParam sendCallCustomParam = JsonUtil.fromJson(json, SendCallCustomParam.class);
            if (sendCallCustomParam != null) {
                JSONObject callCustomParamJson = new JSONObject();
                callCustomParamJson.put("charmvalue", sendCallCustomParam.charmvalue);
                callCustomParamJson.put("headpho", sendCallCustomParam.headpho);
                if (StringUtils.isEmpty(sendCallCustomParam.nickname)){
                    callCustomParamJson.put("nickname", UserSession.getUserName());
                }else {
                    callCustomParamJson.put("nickname", sendCallCustomParam.nickname);
                }
                callCustomParamJson.put("plutevalue", sendCallCustomParam.plutevalue);
                callCustomParamJson.put("sex", sendCallCustomParam.sex);
                callCustomParamJson.put("userid", sendCallCustomParam.userid);

                // Each known scene maps to an isMode from 1 to 7; an unknown scene leaves isMode
                // out. A null callscene throws here, and the catch then returns an empty string.
                if (callscene.equals(ModeKeys.LIVE_MODE_KEY)){
                    callCustomParamJson.put("isMode","1");
                }else if (callscene.equals(ModeKeys.SIMULATOR_KEY)){
                    callCustomParamJson.put("isMode","2");
                }else if (callscene.equals(ModeKeys.USER_INFO_KEY)){
                    callCustomParamJson.put("isMode","3");
                }else if (callscene.equals(ModeKeys.MESSAGE_KEY)){
                    callCustomParamJson.put("isMode","4");
                }else if (callscene.equals(ModeKeys.FAST_KEY)){
                    callCustomParamJson.put("isMode","5");
                }else if (callscene.equals(ModeKeys.MISSED_CALL_KEY)){
                    callCustomParamJson.put("isMode","6");
                }else if (callscene.equals(ModeKeys.SHORT_VIDEO_KEY)){
                    callCustomParamJson.put("isMode","7");
                }

                // A null argument leaves its key out, because JSONObject.put with a null value
                // removes the mapping.
                callCustomParamJson.put("calledTips",calledTips);
                callCustomParamJson.put("callPrice",callPrice);
                callCustomParamJson.put("callFrom",callFrom);

                callParamString = callCustomParamJson.toString();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return callParamString;
    }

    /**
     * Resets each out-of-range value to a fixed default, with inclusive bounds: resolution outside
     * 106 to 114 becomes 108, fps outside 4 to 20 becomes 12, and bitrate outside 100 to 2000
     * becomes 1000. For example fps 25 becomes 12 while fps 20 is kept.
     */
    public static void verifyTRTCParams(){
        if (CallConfig.videoResolution < 106 || CallConfig.videoResolution > 114) {
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_RESOLUTION old = " + CallConfig.videoResolution);
            CallConfig.videoResolution = 108;
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_RESOLUTION new = " + CallConfig.videoResolution);
        }
        if (CallConfig.videoFps < 4 || CallConfig.videoFps > 20) {
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_FPS old = " + CallConfig.videoFps);
            CallConfig.videoFps = 12;
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_FPS new = " + CallConfig.videoFps);
        }
        if (CallConfig.videoBitrate < 100 || CallConfig.videoBitrate > 2000) {
            CallConfig.videoBitrate = 1000;
        }
    }

    /**
     * Copies the server values without checks; callers run verifyTRTCParams afterwards, as
     * callAudioOrVideo does, to bring them into range. Any camera flag other than 1 becomes false.
     */
    public static void applyTRTCParams(CallSettings callSettings){
        if (callSettings == null ){
            return;
        }
        CallConfig.videoResolution = callSettings.getVideoResolution();
        CallConfig.videoFps = callSettings.getVideoFps();
        CallConfig.videoBitrate = callSettings.getVideoBitrate();
        CallConfig.customCameraData =  callSettings.getCustomCameraData()==1 ? true:false;
    }

    /**
     * type 1000 asks for video (videoFlag Y) and 1001 for audio; any other type is sent as N yet
     * opens a video screen on success, since only 1001 selects audio. context is cast to Activity
     * for the wait dialog and the failure toast, so it must be an Activity.
     */
    public static void callAudioOrVideo(final Context context , final int type , final  String userid , final String callScene, final String calledTips
            , final String nickname, final String headphot ){
        if (StringUtils.isEmpty(userid)){
            FileLogger.writeLogIfEnabled(TAG,"callAudioOrVideo userid为空");
            return;
        }
        // Any networkStatus other than 0 is treated as a call in progress, and the new call is
        // refused before any request is made.
        if (MiChatApplication.networkStatus != 0) {
            ToastUtil.showToast("正在通话中,须结束当前通话!");
            return;
        }

        String videoFlag =  "N";
        if (type == 1000){
            videoFlag = "Y";
        }

        // Posted before the request, so the close event goes out even if the check later fails.
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));

        WaitDialogUtils.showWaitDialog((Activity) context, "卖力加载中...");
        new UserApi2().getBeforeCallCheck( UserSession.getUserid(), userid, callScene,videoFlag, calledTips,0, new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A pending state left by an earlier call is cleared and a hang-up event posted
                // before a new call screen opens.
                if (ActiveCallManager.getInstance().hasPendingState()) {
                    ActiveCallManager.getInstance().clearPendingState();
                    EventBus.getDefault().post(new CallHangUpEvent(false));
                }

                WaitDialogUtils.dismissWaitDialog();
                String userinfo = "";

                // userinfo prefers the locally cached record of the callee, else a minimal
                // nickname and head-photo JSON when a head photo was passed, else it stays an
                // empty string.
                if (OtherUserInfoDb.queryOtherUserInfo(userid)!=null) {
                    userinfo = OtherUserInfoDb.queryOtherUserInfo(userid).json;
                    Logger.d("userinfo=" + userinfo);
                }else if (!StringUtils.isEmpty(headphot)){
                    SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
                    sendCallCustomParam.nickname = nickname;
                    sendCallCustomParam.headpho = headphot;
                    userinfo = new Gson().toJson(sendCallCustomParam,SendCallCustomParam.class);;
                    Logger.d("userinfo=" + userinfo);
                }else {
                    Logger.d("nickname=" + null);
                }
                // An unparsable response shows a toast and stops here, before CallConfig or
                // CallState are changed.
                CallSettings callSettings = CallMessageParser.parseCallMessage(response);
                if (callSettings == null ){
                    ToastUtil.showMessageToast("呼叫参数异常");
                    return;
                }
                // Apply runs before verify so that the clamped values are what later readers such
                // as buildCallSignal see.
                CallUtils.applyTRTCParams(callSettings);
                CallUtils.verifyTRTCParams();
                // Set before the launch branch, so they remain set even when the server call type
                // is neither 0 nor 1 and the method returns after the toast.
                CallState.callUserId = userid;
                CallState.callDirection = 1;

                // Server call type 0 uses the start...CallSomeone launchers with a -1 argument,
                // and only its audio path sets CallState.callType; type 1 uses the TRTC launchers;
                // any other type just shows extraInfo.
                if ( callSettings.getCallType() == 0 ){
                    if (type == 1001){
                        CallState.callType = 1001;
                        CallLauncher.startAudioCallSomeone(context, userid, userinfo, callSettings.getMaxSeconds(), callScene ,callSettings.getExtraInfo(),-1,callSettings.getCallPrice(),callSettings.getCallFrom());
                    }else {
                        CallLauncher.startVideoCallSomeone(context, userid, userinfo, callSettings.getMaxSeconds(), callScene ,callSettings.getExtraInfo(),-1,callSettings.getCallPrice(),callSettings.getCallFrom());
                    }
                }else if ( callSettings.getCallType() == 1 ){
                    if (type==1001){
                        CallLauncher.startTrtcAudioCall(context,userid,userinfo,callSettings.getMaxSeconds(),callScene,callSettings.getExtraInfo(),callSettings.getCallPrice(),callSettings.getCallFrom());
                    }else {
                        CallLauncher.startTrtcVideoCall(context,userid,userinfo,callSettings.getMaxSeconds(),callScene,callSettings.getExtraInfo(),callSettings.getCallPrice(),callSettings.getCallFrom());
                    }
                }else {
                    ToastUtil.showMessageToast(callSettings.getExtraInfo());
                    return;
                }
                // Only the literal scene "message" resets MiChatActivity.messageCallState, and
                // only after a call screen was started.
                if (callScene.equals("message")){
                    MiChatActivity.messageCallState = 0 ;
                }




            }

            @Override
            public void onFail(int errCode, String errString) {
                Logger.d(errString);
                Log.i(TAG, " remote getBeforCallCheck error = ");
                WaitDialogUtils.dismissWaitDialog();

                // -8 shows errString as a live notice; -9 parses errString as an ApiResponse and
                // shows its data as a hint, or a built-in bind-phone hint when data is missing; if
                // that parsing throws, a plain toast is shown instead.
                if (errCode==-8){
                    LiveDialogHelper.showLiveNotice(context,errString);
                }else if (errCode==-9){
                    //-9 需要绑定手机 需要跳转界面
                    try {
                        ApiResponse response = BaseApiClient.parseResponse(errString);

                        if (response.getData()!=null && !response.getData().isJsonNull()) {
                            CommonHintBean commonHintBean = JsonUtil.fromJson(response.getData().toString(), CommonHintBean.class);

                            IntentNavigator.showCommonHint(MiChatApplication.getInstance(), commonHintBean);
                        }else {
                            CommonHintBean commonHintBean = new CommonHintBean();
                            commonHintBean.hintTitle = "提示";
                            commonHintBean.hintContent = "为了您的账户安全，请绑定手机号在和TA通话";
                            commonHintBean.positiveName = "去绑定";
                            commonHintBean.positiveShortLink = "in://bindmobile?type=dialog";
                            commonHintBean.negativeName = "暂不绑定";
                            commonHintBean.negativeShortLink = "";
                            commonHintBean.hintUrl = "";

                            IntentNavigator.showCommonHint(MiChatApplication.getInstance(), commonHintBean);
                        }
                    }catch (Exception e){
                        ToastUtil.showToast("请先绑定手机");
                    }

                }else {
                    // Other codes parse errString as call settings: a null titleAlt toasts the
                    // content, otherwise gotourlText is routed as a deep link; an unparsable
                    // payload logs the code and shows a generic toast.
                    CallSettings callSettings = CallMessageParser.parseCallMessage(errString);
                    if (callSettings != null ){
                        if (callSettings.getTitleAlt() == null){
                            ToastUtil.showToastInActivity((Activity) context, callSettings.getContent());
                        }else {
                            DeepLinkRouter.handleUri(callSettings.getGotourlText() , context);
                        }
                    } else {
                        Log.i(TAG, "getBeforCallCheck unparsed error code = " + errCode);
                        ToastUtil.showMessageToast("呼叫参数异常");
                    }
                }



            }
        });
    }

}
