/*
 * Manages one live-streaming room session on the Tencent iLive SDK. It creates a room as host or
 * joins one as guest, switches and quits rooms, turns camera, mic and flash on and off, sends
 * group text and gift commands, and polls the server for the online member list. One static
 * instance holds the room callback and context; createInstance must run before getInstance, and
 * exit or onDestory clear both. Room events come in through RoomEventDispatcher and the SDK
 * listener interfaces and go to LiveRoomCallback2 when it is set. Polling starts once the server
 * accepts a join report and stops on disconnect, disband, invalid room info or failure -9.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.CurLiveInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.model.MySelfInfo;
import com.mm.michat.liveroom.utils.SxbLog;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.av.sdk.AVView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.tools.quality.ILiveQualityData;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

//直播操作(创建或进入房间)
public class LiveHelper extends BaseListHelper implements
        ILiveRoomOption.onExceptionListener,
        ILiveRoomOption.onRequestViewListener,
        ILiveRoomOption.onRoomDisconnectListener,
        RoomEventCallback {

    /**
     * Static, so a new construction replaces it for all users of the class; exit and onDestory set
     * it to null, so every forwarding method checks it before use.
     */
    private static LiveRoomCallback2 callback;
    /**
     * Static and set by the constructor; read only by sendMsg's error toast, which skips the toast
     * once exit or onDestory has cleared it.
     */
    public static Context mContext;
    /**
     * Set only by createInstance; cleared by exit and onDestory so the next createInstance builds
     * a fresh helper.
     */
    public static LiveHelper instance;
    private final String TAG = "LiveHelper";
    /**
     * These flags hold what this class last asked the SDK for; the SDK's real camera, mic or torch
     * state is never read back, so the toggles flip these values.
     */
    private boolean cameraEnabled = false;
    private boolean micEnabled = false;
    private boolean flashOn = false;
    /**
     * Null whenever no member-list polling is scheduled; stopTimer and startRefreshTimer keep that
     * rule.
     */
    Timer timer = null;
    // 在线成员列表刷新间隔(毫秒)
    private int refreshInterval = 15000;
    /**
     * Recomputed on each startRefreshTimer call; it is only the delay before the first tick.
     */
    private int timerDelay = 0;
    /**
     * Emptied and set to null by exit; nothing else in this class writes it.
     */
    public List<LiveOnlineMemberEntity> onlineMembers = new ArrayList<>();
    /**
     * Passed as the request object to every getLiveOnlineMemberList call; exit clears its
     * alldataList and sets it to null.
     */
    public LiveOnlineMemberEntityReqParam memberReqParam = new LiveOnlineMemberEntityReqParam();
    /**
     * Bound to the application's main looper, so the timer thread posts here and
     * getOnlineMemberList runs on the main thread rather than on the Timer thread.
     */
    Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // What code 0 is the only message the refresh timer sends; other codes go straight to
            // the base handler.
            if (message.what == 0) {
                LiveHelper.this.getOnlineMemberList();
            }
            super.handleMessage(message);
        }
    };



    /**
     * Lazy singleton: while an instance exists, later calls return it and ignore the new context
     * and callback, so a caller that needs a different callback must exit first.
     */
    public static LiveHelper createInstance(Context context, LiveRoomCallback2 callback) {
        if (instance == null) {
            instance = new LiveHelper(context, callback);
        }
        return instance;
    }

    /**
     * Returns null before createInstance and after exit or onDestory, so callers must check.
     */
    public static LiveHelper getInstance() {
        return instance;
    }

    /**
     * Public, so direct construction also works and overwrites the static context and callback;
     * registering with RoomEventDispatcher is what routes room events into the RoomEventCallback
     * methods below.
     */
    public LiveHelper(Context context, LiveRoomCallback2 callback) {
        mContext = context;
        LiveHelper.callback = callback;
        RoomEventDispatcher.getInstance().setListener(this);
    }

    /**
     * Clears the same static state and listener as exit, but does not quit the SDK room or report
     * the exit to the server.
     */
    @Override
    public void onDestory() {
        Log.i(TAG, "onDestory");
        instance = null;
        callback = null;
        mContext = null;
        stopTimer();
        RoomEventDispatcher.getInstance().clearListener();
    }






//Timer specific

    public void stopTimer() {
        // A cancelled java.util.Timer cannot schedule again, so the field is nulled and
        // startRefreshTimer always builds a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
            Log.i(TAG, "stopTimer");
        }
    }

    /**
     * First tick after 200 ms normally, or after 15000 ms while the live is suspended, then every
     * 15000 ms; for example, a normal start polls at 0.2 s, 15.2 s and 30.2 s.
     */
    public void startRefreshTimer() {
        // Cancels any earlier timer first, so repeated calls never leave two timers polling at
        // once.
        stopTimer();
        timer = new Timer();
        if (LiveConstants.isLiveSuspended) {
            timerDelay = refreshInterval;
        } else {
            timerDelay = 200;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, "start myHandler = " + handler);
                } catch (Exception e) {
                    e.toString();
                }
                // Posts what=0 instead of calling getOnlineMemberList directly, which moves the
                // request from the Timer thread to the main thread.
                handler.sendEmptyMessage(0);
            }
        }, timerDelay, refreshInterval);
    }

    //创建或进入房间
    public void startEnterRoom(boolean isHost, int roomId) {
        // Host creates a room and guest joins one. Both calls return before the room is ready; the
        // result arrives through the SDK callbacks and RoomEventDispatcher.
        if (isHost) {
            createRoom3(roomId);
        } else {
            joinRoom2(roomId);
        }
        Log.i(TAG, "startEnterRoom roomId = " + roomId);
    }



    //退出房间
    public void exit(){
        try{
            // Detaches the video pre-process callback before leaving, so no frames reach it during
            // or after the quit.
            ILiveSDK.getInstance().getAvVideoCtrl().setLocalVideoPreProcessCallback(null);
            // Quits the SDK room, stops polling, then reports the exit; reportExitRoom reads
            // LiveConstants rather than instance fields, so the static references can be cleared
            // after it.
            quitLiveRoom();
            stopTimer();
            reportExitRoom();
            instance = null;
            callback = null;
            mContext = null;

            // Clears the member data before nulling it; any later tick would have nothing to
            // reuse, but stopTimer above has already ended the ticks.
            if(memberReqParam!=null){
                if(memberReqParam.alldataList!=null)
                    memberReqParam.alldataList.clear();
                memberReqParam = null;
            }
            if(onlineMembers!=null){
                onlineMembers.clear();
                onlineMembers = null;
            }
            // Detaches from the dispatcher last, so room events stop reaching this helper.
            RoomEventDispatcher.getInstance().clearListener();
        }catch(Exception ex){
            ex.printStackTrace();
            Log.i(TAG, "startExitRoom exception = "+ex.toString());
        }

    }

    //切换房间
    public void switchRoom2() {
        //修改权限并切换房间
        ILVLiveRoomOption option = new ILVLiveRoomOption(CurLiveInfo.getHostID())
                .autoCamera(false)
                .autoFocus(true)
                .roomDisconnectListener(this)
                .videoMode(0)
                .controlRole("FHD2")
                .authBits(170L)
                .videoRecvMode(1)
                .autoMic(false);

        // Switches to the room number in CurLiveInfo with the host ID in CurLiveInfo, camera and
        // mic off and control role "FHD2"; success or failure is only logged.
        ILVLiveManager.getInstance().switchRoom(CurLiveInfo.getRoomNum(), option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.d(TAG, "ILVB-Suixinbo|" + "switchRoom" + "->" + "join room sucess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.d(TAG, "ILVB-Suixinbo|" + "switchRoom" + "->" + "join room failed:" + module + "|" + errCode + "|" + errMsg);
            }
        });
        SxbLog.i(TAG, "switchRoom startEnterRoom ");
    }

    /**
     * The quit result is only logged; the try block catches only exceptions thrown while the
     * request is being started.
     */
    private void quitLiveRoom() {
        Log.d(TAG, "start Tx quitLiveRoom");
        try {
            ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.d(TAG, "ILVB-SXB|" + "quitRoom" + "->" + "success");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.d(TAG, "ILVB-SXB|" + "quitRoom" + "->" + "failed:" + module + "|" + errCode + "|" + errMsg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    //一次性发消息
    public int sendCustomCmd2(final int cmd, final ChatEntity entity, final ChatListener listener){

        // Sends a group-wide custom command whose parameter is the gift JSON; the return value is
        // sendCustomCmd's immediate code, and the listener gets the entity once the SDK reports
        // success.
        final ILVCustomCmd customCmd = new ILVCustomCmd();
        customCmd.setCmd(cmd);
        customCmd.setParam(buildGiftJson(entity));
        customCmd.setType(ILVText.ILVTextType.eGroupMsg);
        return sendCmd(entity, customCmd, listener);
    }

    /**
     * Returns the JSON text, or "" when any getter or put throws; for example, an entity with no
     * gift data makes getGiftdata() fail, and "" is sent as the command parameter.
     */
    private String buildGiftJson(ChatEntity mConversationInfo){

        String ret = "";

        try{
            JSONObject jsonObj = new JSONObject();
            JSONObject giftJson = new JSONObject();


            /**----------礼物信息相关------------*/
            giftJson.put("gifturl",mConversationInfo.getGiftdata().getGifturl());
            giftJson.put("userid",mConversationInfo.getGiftdata().getGiftid());
            giftJson.put("count", mConversationInfo.getGiftdata().getCount());
            giftJson.put("giftid", mConversationInfo.getGiftdata().getGiftid());
            giftJson.put("name", mConversationInfo.getGiftdata().getName());
            giftJson.put("animaltype", mConversationInfo.getGiftdata().getAnimaltype());



            // Sender identity comes from UserSession, not from the entity; the entity supplies
            // content, type, the pointed-to user and the nested gift.
            jsonObj.put("nickname", UserSession.getNickname());
            jsonObj.put("userid", UserSession.getUserid());
            jsonObj.put("headurl", UserSession.getHeadpho());
            jsonObj.put("msgContent", mConversationInfo.getMsgContent());
            jsonObj.put("type", mConversationInfo.getType());
            jsonObj.put("pointid",mConversationInfo.getPointid());
            jsonObj.put("pointnickname",mConversationInfo.getPointnickname());
            jsonObj.put("giftdata",giftJson);

            // Produces one object with nickname, userid, headurl, msgContent, type, pointid and
            // pointnickname, plus a nested giftdata object.
            ret = jsonObj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;

    }

    /**
     * Builds {"targetId":…,"targetNickname":…}, or "" if building fails.
     */
    private String buildTargetJson(String targetId,String targetNickname){
        String ret = "";
        try{
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("targetId", targetId);
            jsonObj.put("targetNickname",targetNickname);

            ret = jsonObj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;

    }

    /* 清晰度*/
    final String[] videoQualities = new String[]{"FHD2", "FHD", "FSD2", "FSD", "FLD2", "FLD"};

    /**
     * Returns false when the SDK video control, camera, its parameters or its handler are
     * unavailable. Otherwise it queues the torch change and returns true at once, before the
     * change is made.
     */
    public boolean toggleFlash() {
        AVVideoCtrl avVideoCtrl = ILiveSDK.getInstance().getAvVideoCtrl();
        if (avVideoCtrl == null) {
            return false;
        }
        Object object = avVideoCtrl.getCamera();
        // instanceof is false for null too; getCamera returns Object, so the type is checked
        // before the cast.
        if (object == null || !(object instanceof Camera)) {
            return false;
        }
        final Camera camera = (Camera) object;
        final Camera.Parameters params = camera.getParameters();
        if (params == null) {
            return false;
        }

        object = avVideoCtrl.getCameraHandler();
        if (object == null || !(object instanceof Handler)) {
            return false;
        }
        Handler cameraHandler = (Handler) object;
        // The choice uses flashOn as it is now, but flashOn changes only inside the posted task
        // after setParameters succeeds, so a failed change leaves the flag as it was.
        if (!flashOn) {
            // Runs on the camera handler's thread, so the parameter change happens on the thread
            // that owns the camera.
            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(params);
                        flashOn = true;
                    } catch (RuntimeException e) {
                        SxbLog.d("setParameters", "RuntimeException");
                    }
                }
            });
        } else {
            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(params);
                        flashOn = false;
                    } catch (RuntimeException e) {
                        SxbLog.d("setParameters", "RuntimeException");
                    }
                }
            });
        }
        return true;
    }

    /**
     * 处理直播间消息, 描述为空串时忽略
     */
    public void processLiveMsg(TIMMessage message, ChatMessage msg) {
        // Drops a message only when its description is exactly the empty string; a null
        // description still goes to the callback.
        Log.i(TAG, "processLiveMsg summary = " + msg.getPreviewText());
        Log.i(TAG, "processLiveMsg desrc = " + msg.getDesc());

        if(msg.getDesc()!=null && msg.getDesc().equals(""))
           return;

        if(callback!=null)
            callback.onMessageReceived(message,msg);
    }






    //是否开启摄像头
    public void toggleCamera() {
        // Flips the local flag and applies it to the SDK's current camera ID.
        cameraEnabled = !cameraEnabled;
        SxbLog.d(TAG, "toggleCamera->change camera:" + cameraEnabled);
        ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), cameraEnabled);
    }

    //是否开启麦克风
    public void toggleMic() {
        // Flips the local mic flag and applies it; isMicEnabled reports this flag.
        micEnabled = !micEnabled;
        SxbLog.d(TAG, "toggleMic->change mic:" + micEnabled);
        ILiveRoomManager.getInstance().enableMic(micEnabled);
    }

    //获取麦克风状态
    public boolean isMicEnabled() {
        return micEnabled;
    }

    //普通用户上麦(打开摄像头和麦克风)
    public void upMemberVideo() {
        // Only logs when the user is not in a room; the camera and mic calls below still run.
        if(!ILiveRoomManager.getInstance().isEnterRoom()){
            SxbLog.e(TAG, "upMemberVideo->with not in room");
        }

        // Turns on camera 0 by number, while downMemberVideo turns off whichever camera is active.
        ILiveRoomManager.getInstance().enableCamera(0, true);
        ILiveRoomManager.getInstance().enableMic(true);
        // Sets ID status to 2 while on mic; downMemberVideo sets it back to 0.
        MySelfInfo.getInstance().setIdStatus(2);
        micEnabled = true;
        cameraEnabled = true;
    }




    //普通用户下麦(关闭摄像头和麦克风)
    public void downMemberVideo(){
        if(!ILiveRoomManager.getInstance().isEnterRoom()){
            SxbLog.e(TAG, "downMemberVideo->with not in room");
        }
        // Turns off mic and camera and clears both local flags, so the next toggle turns them back
        // on.
        ILiveRoomManager.getInstance().enableMic(false);
        ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getActiveCameraId(), false);
        MySelfInfo.getInstance().setIdStatus(0);
        micEnabled = false;
        cameraEnabled = false;
    }


    //检查进入房间的返回码, 8010时先退出房间
    private void checkEnterReturn(int code){
        // Code 0 does nothing; 8010 triggers an SDK quitRoom whose result is only logged; any
        // other nonzero code is only logged.
        if (code != 0){
            Log.i(TAG, "ILVB-Suixinbo|" + "checkEnterReturn" + "->" + "enter room failed:" + code);
            if (8010 == code)
                ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.i(TAG, "checkEnterReturn" + " quitRoom onSuccess");
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.i(TAG, "checkEnterReturn" + " quitRoom onError errCode = " + errCode+" errMsg="+errMsg);
                    }
                });
            else {
                Log.i(TAG, "last exit room successful");
            }
        }
    }


    //创建房间
    private void createRoom3(int roomId) {
        Log.i(TAG, "createRoom roomId = "+roomId+"userId = "+UserSession.getUserid());
        // The host option turns on IM support and uses the master control role; no request-view
        // listener is set, so onComplete is never registered for a host.
        ILVLiveRoomOption memberOption = new ILVLiveRoomOption(UserSession.getUserid())
                            .imsupport(true)
                            .roomDisconnectListener(this)
                            .exceptionListener(this)
                            .videoMode(0)
                            .controlRole(LiveConstants.masterKey)
                            .videoRecvMode(1);

        // createRoom gives an immediate return code, checked below by checkEnterReturn; the real
        // outcome comes later in the callback.
        int code = ILVLiveManager.getInstance().createRoom(roomId, memberOption,
                new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        ILiveLog.d(TAG, "ILVB-SXB|" + "startEnterRoom" + "->" + "create room sucess");
                        // On success the local flags are set to on without calling enableCamera or
                        // enableMic, so the next toggle turns the device off.
                        cameraEnabled = true;
                        micEnabled = true;
                        onRoomReady();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.d(TAG, "ILVB-SXB|" + "createRoom" + "->" + "create room failed:" + module + "|" + errCode + "|" + errMsg);
                    }
                });
         checkEnterReturn(code);
    }
    //进入房间
    private void joinRoom2(int roomId) {
        Log.i(TAG, "joinRoom roomId = "+roomId+"userId = "+UserSession.getUserid());
        // Guests join with auto mic and camera off, so they start as viewers; upMemberVideo turns
        // both on when they go on mic.
        ILVLiveRoomOption memberOption = new ILVLiveRoomOption(UserSession.getUserid())
                            .autoMic(false)
                            .autoCamera(false)
                            .authBits(42L)
                            .roomDisconnectListener(this)
                            .setRequestViewLisenter(this)
                            .exceptionListener(this)
                            .videoMode(0)
                            .controlRole(LiveConstants.guestKey)
                            .videoRecvMode(1);

        // As with createRoom, the immediate code is checked below and the async result is only
        // logged.
        int code = ILVLiveManager.getInstance().joinRoom(roomId, memberOption,
                new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.d(TAG, "ILVB-Suixinbo|" + "startEnterRoom" + "->" + "join room sucess");
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.d(TAG, "ILVB-Suixinbo|" + "startEnterRoom" + "->" + "join room failed:" + module + "|" + errCode + "|" + errMsg);
                    }
                });
        checkEnterReturn(code);
        Log.i(TAG, "joinRoom ");
    }


    /**
     * 发送自定义命令到整个直播间
     */
    private int sendCmd(final ChatEntity entity, final ILVCustomCmd cmd, final ChatListener listener){

         // Returns the SDK's immediate send code; the listener may be null and is only told the
         // final outcome.
         int ret = ILVLiveManager.getInstance().sendCustomCmd(cmd, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i(TAG, "sendCmd->success:" + cmd.getCmd() + "|" + cmd.getParam());
                if(listener!=null)
                    listener.onChatMessage(entity);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i(TAG, "sendCmd->failed:" + module + "|" + errCode + "|" + errMsg + "|" + errMsg);
                if(listener!=null)
                    listener.onError(module,errCode,errMsg);
            }
        });

        return ret;
    }

    //发文本消息
    public void sendMsg(String text){
        // Text must be non-null. Empty text is ignored, and text over 160 UTF-8 bytes is refused
        // with a toast; for example, 54 CJK characters at 3 bytes each make 162 bytes and are
        // refused, while 160 ASCII characters pass.
        if (text.length()==0) return;
        try {
            byte[] wordnum = text.getBytes("utf8");
            if (wordnum.length>160) {
                ToastUtil.postShortToast("输入的内容太长");
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        final TIMMessage imMsg = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        // A nonzero return means the element was not added, so nothing is sent and the caller is
        // not told.
        if(imMsg.addElement(textElem) != 0){
            return;
        }
        // Success is only logged. Failure shows a toast while a context is still held.
        ILiveRoomManager.getInstance().sendGroupMessage(imMsg, new ILiveCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage data) {
                for (int i = 0; i < data.getElementCount(); i++) {
                    TIMElem elem = data.getElement(0);
                    TIMTextElem e = (TIMTextElem) elem;
                    if (data.isSelf()) {
                        Log.i(TAG,"send group msg succesed:  "+e.getText());
                    } else {
                        TIMUserProfile user = data.getSenderProfile();
                        String name = user != null ? user.getNickName() : data.getSender();
                        Log.i(TAG,"reveive group msg succesed:  "+e.getText());
                    }
                }
                SxbLog.d(TAG, "sendGroupMessage->success");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (mContext != null)
                    Toast.makeText(mContext,"send msg failed:"+module +"|"+ errCode+"|"+ errMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取在线用户资料
    public void getLiveOnlineUserInfo(int position, final String userId) {
        // Always reports a member for the user ID: a full profile on success, or one holding only
        // the user ID on request failure or a thrown exception. A successful call with null data
        // reports nothing.
        try {
            OtherUserInfoDb.queryOtherUserInfo(userId);
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = userId;
            // Asks the server for the friendly info and leaves out the photo, trend, honor and
            // gift header sections.
            param.getfriendly = "Y";
            param.getphotoheader = "N";
            param.gettrendheader = "N";
            param.gethonorheader = "N";
            param.getgiftheader = "N";
            UserApi2.getInstance().getOtherUserInfo(param, new LoadCallback<OtherUserInfoReqParam>() {

                @Override
                public void onSuccess(OtherUserInfoReqParam data) {
                    Log.i(TAG, "getLiveOnlineUserInfo --------------");
                    // vipInfo is read without a check, so the profile response must carry it for
                    // the member to be built.
                    if (data != null && callback != null) {
                        LiveOnlineMemberEntity member = new LiveOnlineMemberEntity();
                        member.setNickName(data.nickname);
                        member.setUserId(userId);
                        member.setHeadUrl(data.smallheadpho);
                        member.setAge(data.age);
                        member.setSex(data.sex);
                        member.setSignature(data.memotext);
                        member.setYellow(data.vipInfo.yellow);
                        member.setBlue(data.vipInfo.blue);
                        member.setPurple(data.vipInfo.purple);
                        member.setRed(data.vipInfo.red);
                        callback.onMemberInfoLoaded(member);
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    AppLog.d(message + " userId = " + userId);
                    // The placeholder holds only the user ID, so the callback still hears back for
                    // every request.
                    LiveOnlineMemberEntity member = new LiveOnlineMemberEntity();
                    member.setUserId(userId);
                    if (callback != null)
                        callback.onMemberInfoLoaded(member);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            LiveOnlineMemberEntity member = new LiveOnlineMemberEntity();
            member.setUserId(userId);
            if (callback != null)
                callback.onMemberInfoLoaded(member);
            Log.i(TAG, "getLiveOnlineUserInfo exception = " + ex.toString());
        }
    }



    /**
     * Does nothing for a null anchor. On success the server's notice goes to the callback and
     * polling starts, so polling begins only after the server accepts the join.
     */
    void reportJoinRoom(String anchor,String room_id){
        if (anchor==null) return;

        try{
            AnchorVerifyManager.getInstance().addLiveMember(anchor, room_id, new LoadCallback<String>() {

                @Override
                public void onSuccess(String data) {
                    Log.i(TAG, "reportJoinRoom onSuccess data = "+data);
                    if(callback!=null)
                        callback.onNoticeReceived(data);

                    startRefreshTimer();
                }

                @Override
                public void onFail(int error, String message ) {
                    // A failed report is passed on as a room status change, and polling is not
                    // started.
                    Log.i(TAG, "reportJoinRoom onFail error = "+error+"|mesage|"+message);
                    if(callback!=null)
                        callback.onRoomStatusChanged(error,message);
                }
            });
        }catch(Exception ex){
            ex.printStackTrace();
            Log.i(TAG, "reportJoinRoom exception = "+ex.toString());
        }
    }

    /**
     * Picks the room like getOnlineMemberList does: while suspended, the current user and
     * pendingRoomId (for example 1234 becomes "1234"); otherwise the anchor and room from
     * liveListInfo.
     */
    public void reportExitRoom() {

        try {

            String anchor = "";
            String room_id = "";
            if(LiveConstants.isLiveSuspended){
                anchor = UserSession.getUserid();
                room_id = ""+LiveConstants.pendingRoomId;
            }else{
                anchor = LiveConstants.liveListInfo.anchor;
                room_id = LiveConstants.liveListInfo.room_id;
            }

            Log.i(TAG, "reportExitRoom room_id = "+room_id+" anchor = "+anchor);
            AnchorVerifyManager.getInstance().endLiveSession(anchor, room_id, new LoadCallback<String>() {

                @Override
                public void onSuccess(String data) {
                    Log.i(TAG, "reportExitRoom onSuccess data = " + data);
                    // The server's reply is sent on EventBus as a DataPayload for whoever
                    // subscribes to it.
                    EventBus.getDefault().post(new DataPayload(data));
                }

                @Override
                public void onFail(int error, String message) {
                    Log.i(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a tab- and newline-separated text of FPS, bitrates, loss rates and CPU use, and only
     * logs it; the text stays empty when the SDK has no quality data.
     */
    void getLiveQualityData(){
        String data = "";
        ILiveQualityData qualityData = ILiveRoomManager.getInstance().getQualityData();
        if(qualityData!=null){
            data += "FPS:\t" + qualityData.getUpFPS();
            data += ("\n");
            data += ("Send:\t" + qualityData.getSendKbps() + "Kbps");
            data += ("\t");
            data += ("Recv:\t" + qualityData.getRecvKbps() + "Kbps");
            data += ("\n");
            data += ("SendLossRate:\t" + qualityData.getSendLossRate()+ "%");
            data += ("\t");
            data += ("RecvLossRate:\t" + qualityData.getRecvLossRate() + "%");
            data += ("\n");
            data += ("AppCPURate:\t" + qualityData.getAppCPURate() + "%");
            data += ("\t");
            data += ("SysCPURate:\t" + qualityData.getSysCPURate() + "%");
        }

        Log.i(TAG, "getLiveQualityData data = "+data);
    }

    //获取在线成员列表, 房间信息无效时停止定时器
    void getOnlineMemberList() {
        try {
            String anchor;
            String room_id;
            // Suspended lives use the current user and the pending room number; otherwise the room
            // comes from liveListInfo.
            if (LiveConstants.isLiveSuspended) {
                anchor = UserSession.getUserid();
                room_id = "" + LiveConstants.pendingRoomId;
            } else {
                anchor = LiveConstants.liveListInfo.anchor;
                room_id = LiveConstants.liveListInfo.room_id;
            }
            // A room ID of "-1", or an anchor or room that StringUtil.isEmpty flags, ends polling;
            // for example, a suspended live with pendingRoomId -1 gives "-1" and stops the timer.
            if (room_id.equals("-1") || StringUtil.isEmpty(anchor) || StringUtil.isEmpty(room_id)) {
                stopTimer();
                return;
            }
            FileLogger.writeLog(TAG, "send getOnlineMemberList req");
            Log.i(TAG, "start request getOnlineMemberList anchor = " + anchor + " room_id =" + room_id);
            // memberReqParam is passed as the request object on every tick; the SDK fills in the
            // result that reaches onSuccess.
            AnchorVerifyManager.getInstance().getLiveOnlineMemberList(memberReqParam, "0", anchor, room_id, new LoadCallback<LiveOnlineMemberEntityReqParam>() {

                @Override
                public void onSuccess(LiveOnlineMemberEntityReqParam data) {
                    // Reads alldataList.size() straight away, so a successful response must carry
                    // that list.
                    Log.i(TAG, "get getOnlineMemberList onSuccess data = " + data.alldataList.size());
                    if (callback != null)
                        callback.onOnlineMembersLoaded(data);
                }

                @Override
                public void onFail(int error, String message) {
                    Log.i(TAG, "getOnlineMemberList onFail error = " + error + "|mesage|" + message);
                    if (callback != null)
                        callback.onOnlineMembersFailed(error, message);
                    // Only error -9 stops polling; other failures are reported and the next tick
                    // retries.
                    if (error == -9) {
                        stopTimer();
                    }
                }
            });
        } catch (Exception ex) {
            // Any exception, for example from a missing liveListInfo, stops polling instead of
            // repeating every 15 s.
            ex.printStackTrace();
            stopTimer();
        }
    }




    /**
     * Empty hook, called only after a successful createRoom.
     */
    public void onRoomReady(){

    }


    /**
     * The RoomEventCallback methods below log the event and pass it to the callback when set; only
     * the join, disconnect and disband handlers do more.
     */
    @Override
    public void onCreateRoomSuccess(int roomId, String groupId) {
        Log.i(TAG, "onCreateRoomSuccess roomId|"+roomId+"|groupId|"+groupId);
        if(callback!=null)
            callback.onCreateRoomSuccess(roomId,groupId);
    }

    @Override
    public void onCreateRoomFailed(int roomId,String module, int errCode, String errMsg) {
        Log.i(TAG, "onCreateRoomFailed roomId|"+roomId+"|module|"+module+"|errCode|"+errCode+"|errMsg|"+errMsg);

        if(callback!=null)
            callback.onCreateRoomFailed(roomId,module,errCode,errMsg);
    }

    @Override
    public void onJoinRoomSuccess(int roomId, String groupId) {
        Log.i(TAG, "onJoinRoomSuccess roomId|"+roomId+"|groupId|"+groupId);
        if(callback!=null)
            callback.onJoinRoomSuccess(roomId,groupId);

        if(LiveConstants.liveListInfo!=null && LiveConstants.liveListInfo.anchor !=null){
            reportJoinRoom(LiveConstants.liveListInfo.anchor,""+roomId);
        }
    }


    @Override
    public void onJoinRoomFailed(int roomId, String module, int errCode, String errMsg) {
        Log.i(TAG, "onJoinRoomFailed roomId|"+roomId+"|module|"+module+"|errCode|"+errCode+"|errMsg|"+errMsg);
        if(callback!=null)
            callback.onJoinRoomFailed(roomId,module,errCode,errMsg);
    }

    @Override
    public void onRoomMemberIn(int roomId, String groupId, String id) {
        Log.i(TAG, "onRoomMemberIn roomId|"+roomId+"|groupId|"+groupId+"|userId|"+id);
        if(callback!=null)
            callback.onRoomMemberIn(roomId,groupId,id);
    }

    @Override
    public void onRoomMemberOut(int roomId, String groupId, String id) {
        Log.i(TAG, "onRoomMemberOut roomId|"+roomId+"|groupId|"+groupId+"|userId|"+id);
        if(callback!=null)
            callback.onRoomMemberOut(roomId,groupId,id);
    }

    @Override
    public void onQuitRoomSuccess(int roomId, String groupId) {
        Log.i(TAG, "onQuitRoomSuccess roomId|"+roomId+"|groupId|"+groupId);
        if(callback!=null)
            callback.onQuitRoomSuccess(roomId,groupId);
    }

    @Override
    public void onQuitRoomFailed(int roomId,String module, int errCode, String errMsg) {
        Log.i(TAG, "onQuitRoomFailed roomId|"+roomId+"|module|"+module+"|errCode|"+errCode+"|errMsg|"+errMsg);
        if(callback!=null)
            callback.onQuitRoomFailed(roomId,module,errCode,errMsg);
    }

    /**
     * A dispatcher disconnect also reports the exit to the server and stops polling.
     */
    @Override
    public void onRoomDisconnected(int roomId, String module, int errCode, String errMsg) {
        Log.i(TAG, "onRoomDisconnected roomId|"+roomId+"|module|"+module+"|errCode|"+errCode+"|errMsg|"+errMsg);
        if(callback!=null)
            callback.onRoomDisconnected(roomId,module,errCode,errMsg);

        reportExitRoom();
        stopTimer();
    }

    /**
     * Disband stops polling but sends no exit report.
     */
    @Override
    public void onGroupDisband(int roomId, String groupId) {
        Log.i(TAG, "onGroupDisband roomId|"+roomId+"|groupId|"+groupId);
        if(callback!=null)
            callback.onGroupDisband(roomId,groupId);
        stopTimer();
    }

    /**
     * SDK room-disconnect listener: it only logs, writes to the file log and forwards; the timer
     * keeps running.
     */
    @Override
    public void onRoomDisconnect(int errCode, String errMsg) {
        Log.i(TAG, "errCode = "+errCode+" errMsg ="+errMsg);
        FileLogger.writeLog(TAG, "onRoomDisconnect errCode = " + errCode + " errMsg =" + errMsg);

        if(callback!=null)
            callback.onRoomDisconnect(errCode,errMsg);
    }


    /**
     * SDK exception listener: logs, writes to the file log and forwards unchanged.
     */
    @Override
    public void onException(int exceptionId, int errCode, String errMsg) {
        Log.i(TAG, "onException exceptionId|"+exceptionId+"|module|"+errCode+"|errCode|"+errCode+"|errMsg|"+errMsg);
        FileLogger.writeLog(TAG, "onException exceptionId = " + exceptionId + " errMsg =" + errMsg + " errCode =" + errCode);
        if(callback!=null)
            callback.onException(exceptionId,errCode,errMsg);
    }

    /**
     * Request-view result; the listener is registered only in joinRoom2, so only guests receive
     * it.
     */
    @Override
    public void onComplete(String[] arrayUserId, AVView[] arrayViews, int count, int errCode, String errMsg) {
        Log.i(TAG, "onComplete error = "+errCode+" count = "+count+" errMsg =" + errMsg);
        FileLogger.writeLog(TAG, "onComplete error = " + errCode +  " count = "+count+" errMsg =" + errMsg);
       if(callback!=null)
            callback.onComplete(arrayUserId,arrayViews,count,errCode,errMsg);
    }


}
