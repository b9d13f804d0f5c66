/*
 * Singleton that creates and quits a live SDK room and reports room state to a wishlist server.
 * createRoom2 picks an id, builds room options and asks the live manager to create the room;
 * create results, quit results and disconnects come back to the one RoomEventListener. The room id
 * and an in-flight flag sit in LiveConstants, shared with other code; handleRoomState clears the
 * flag, optionally reports expiry, and may quit the room.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.MySelfInfo;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

import java.util.Random;

public class LiveRoomController implements ILiveRoomOption.onRoomDisconnectListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Set by getInstance; the constructor is private, so getInstance is the way to obtain it.
     */
    public static LiveRoomController instance;

    /**
     * Only one listener is held; setRoomListener replaces it, and while it is null every result
     * below is dropped after logging.
     */
    private RoomEventListener roomListener;
    /**
     * Ordered list of SDK control role names; createRoom2 uses the last one, index 5.
     */
    final String []controlRoles = { "FHD2" ,"FHD", "FSD2", "FSD", "FLD2","FLD"};

    /**
     * Shared by both quit paths, quitLiveRoom through ILVLiveManager and the 8010 branch of
     * checkEnterRoomResult through ILiveRoomManager, so the listener hears about a quit the same
     * way whichever manager performed it.
     */
    ILiveCallBack quitRoomCallback = new ILiveCallBack() {
        @Override
        public void onSuccess(Object data) {
            LogUtils.i("LIVEVIDEOTEST", "onQuitRoomCallBack--onSuccess");
            if (roomListener != null) {
                roomListener.onQuitRoomResult(MySelfInfo.getInstance().getIdStatus(), true);
            }
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            LogUtils.i("LIVEVIDEOTEST", "onQuitRoomCallBack--onError--module= "
                    + module + "--errCode= " + errCode + "--errMsg= " + errMsg);
            if (roomListener != null) {
                roomListener.onQuitRoomResult(MySelfInfo.getInstance().getIdStatus(), true);
            }
        }
    };

    private LiveRoomController() {

    }

    /**
     * Double-checked creation: the class lock is taken only while instance is still null, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static LiveRoomController getInstance() {
        if (instance == null) {
            synchronized (LiveRoomController.class) {
                if (instance == null) {
                    instance = new LiveRoomController();
                }
            }
        }

        return instance;
    }

    public void setRoomListener(RoomEventListener roomListener) {
        this.roomListener = roomListener;
    }

    /**
     * synchronized only covers the call itself; the SDK answers later on its callback, so the
     * LiveConstants flag is what keeps a second create from starting before the first resolves.
     */
    public synchronized void createRoom2() {
        try {
            // A second call while a create is pending returns here after logging, without a new id
            // and without any callback to the listener.
            if (LiveConstants.liveTakeTwoRoomIdRequest) {
                LogUtils.i(TAG,"正在创建room");
                FileLogger.writeLog(TAG,"正在创建room");
                return;
            } else {
                LiveConstants.liveTakeTwoRoomIdRequest = true;
            }

            // The new id is stored before the request so the callbacks, handleRoomState and
            // reportEntryRoom all compare against the room being created.
            LiveConstants.liveTakeTwoRoomId = generateRoomId();

            // Room options: camera 0 starts automatically while mic and speaker stay off, hardware
            // encode and decode are off, IM support is off, this object receives disconnects, and
            // the role is controlRoles[5].
            ILVLiveRoomOption option = new ILVLiveRoomOption(UserSession.getUserid())
                    .autoCamera(true)//true
                    .cameraId(0)
                    .autoMic(false)//false
                    .autoSpeaker(false)//false
                    .enableHwEnc(false)//false
                    .enableHwDec(false)
                    .autoFocus(false)//false
                    .imsupport(false)//false
                    .highAudioQuality(false)//false
                    .roomDisconnectListener(this)
                    .videoMode(0)
                    .controlRole(controlRoles[5])
                    .autoRender(true)
                    .videoRecvMode(1);

            // createRoom's return code is checked at once; the callbacks below report the
            // asynchronous outcome separately.
            checkEnterRoomResult(ILVLiveManager.getInstance().createRoom(LiveConstants.liveTakeTwoRoomId, option, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // Both outcomes clear the in-flight flag before notifying, so a createRoom2
                    // call made from the listener is not turned away by the guard.
                    LiveConstants.liveTakeTwoRoomIdRequest = false;
                    LogUtils.i(TAG, "ILVB-SXB|startEnterRoom->create room sucess");
                    FileLogger.writeLogIfEnabled(TAG,"createRoom sucess room id = " + LiveConstants.liveTakeTwoRoomId);
                    if (roomListener != null) {
                        roomListener.onCreateRoomResult(0, true, LiveConstants.liveTakeTwoRoomId);
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    LiveConstants.liveTakeTwoRoomIdRequest = false;

                    LogUtils.i(TAG, "ILVB-SXB|createRoom->create room failed:" + module + "|" + errCode + "|" + errMsg);
                    FileLogger.writeLogIfEnabled(TAG,"createRoom failed = " + LiveConstants.liveTakeTwoRoomId);
                    if (roomListener != null) {
                        roomListener.onCreateRoomResult(errCode, false, LiveConstants.liveTakeTwoRoomId);
                    }

                    UmengReporter.getInstance().reportLiveVideoFailed(String.valueOf(errCode), errMsg, module);
                }
            }));

        } catch (Exception e) {
            LogUtils.e("startCreateRoom--error= " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reacts to the immediate return code of a room request: 0 does nothing, 8010 quits through
     * the room manager and waits for quitRoomCallback, and any other value tells the listener a
     * quit result directly.
     */
    private void checkEnterRoomResult(int i) {
        LogUtils.d(TAG, "ILVB-Suixinbo|checkEnterReturn->enter room failed:" + i);
        switch (i) {
            case 0:
                break;
            case 8010:

                ILiveRoomManager.getInstance().quitRoom(quitRoomCallback);
                break;
            default:
                if (roomListener != null) {
                    roomListener.onQuitRoomResult(MySelfInfo.getInstance().getIdStatus(), true);
                }
                break;
        }
    }

    /**
     * Ends the current room; callId picks which expiry report is sent when isNeed is true, and an
     * empty callId sends the plain report.
     */
    public void handleRoomState(String callId, boolean isNeed) {

        try {
            // Clearing the flag here lets createRoom2 run again even if a create callback never
            // arrived.
            LiveConstants.liveTakeTwoRoomIdRequest = false;
            LogUtils.i("LIVEVIDEOTEST", "isNeed =" + isNeed);
            if (isNeed) {
                if (StringUtils.isEmpty(callId)) {
                    reportRoomExpired();
                } else {
                    reportCallRoomExpired(callId);
                }
            }

            if (isEnterRoom()) {
                LogUtils.d("LIVEVIDEOTEST", "MiChatApplication.call_status = " + MiChatApplication.networkStatus);

                int currRoomid = ILiveRoomManager.getInstance().getRoomId();
                LogUtils.d("LIVEVIDEOTEST", "currRoomid= " + currRoomid);
                LogUtils.d("LIVEVIDEOTEST", "LiveConstants.liveTakeTwoRoomId= " + LiveConstants.liveTakeTwoRoomId);
                // With a non-zero networkStatus the quit happens only for the room this class
                // created: SDK room 537 with stored id 537 quits, while SDK room 0 or 612 returns
                // without quitting.
                if (MiChatApplication.networkStatus != 0) {
                    if (currRoomid != 0 && currRoomid == LiveConstants.liveTakeTwoRoomId) {
                        quitRoomSafely();
                    }
                    return;
                } else {
                    // With networkStatus 0, whatever room the SDK reports is quit.
                    quitRoomSafely();
                }

            } else {
                LogUtils.d("LIVEVIDEOTEST", "isEnterRoom=false");

            }
        } catch (Exception e) {
            LogUtils.d("LIVEVIDEOTEST", "e= " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Wraps quitLiveRoom with a second catch that writes to the file log; the result still arrives
     * through quitRoomCallback.
     */
    public void quitRoomSafely() {
        try {

            quitLiveRoom();

        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("ILiveRoomTakeTwoHelper", "error" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void quitLiveRoom() {
        try {
            LogUtils.i("LIVEVIDEOTEST", "quitLiveRoom");
            ILVLiveManager.getInstance().quitRoom(quitRoomCallback);
        } catch (Exception e) {
            LogUtils.i("LIVEVIDEOTEST", "quitLiveRoom-error= " + e.getMessage());
            FileLogger.writeLog(TAG, "quitLiveRoom exception= " + e.getMessage());
        }

    }

    /**
     * Called by the SDK because createRoom2 registered this object as the room's disconnect
     * listener.
     */
    @Override
    public void onRoomDisconnect(int errcode, String errMsg) {
        LogUtils.i("LIVEVIDEOTEST", "onRoomDisconnect errcode = " + errcode + "----errMsg = " + errMsg);
        if (roomListener != null) {
            roomListener.onRoomDisconnect(errcode, errMsg);
        }
    }

    public boolean isEnterRoom() {
        return ILiveRoomManager.getInstance().isEnterRoom();
    }

    /**
     * Tells the wishlist server that roomId was entered, using the decoded URL; enterRoomCallback,
     * if given, learns the outcome, with code 0 on success.
     */
    public void reportEntryRoom(String wishlistUrl, final long roomId, final EnterRoomCallback enterRoomCallback){
        String wishUrl = new String(UrlDecoder.decode(wishlistUrl));
        WishlistHttpApi.getInstance().pushWishlistUrl("add", UserSession.getUserid(), wishUrl, roomId + "", new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast("开启坐等成功");
                FileLogger.writeLogIfEnabled(TAG,"reportEntryRoom  onSuccess liveTakeTwoRoomId =  " + LiveConstants.liveTakeTwoRoomId + "|roomId =" + roomId);
                // A mismatch with the stored room id is only logged; success is still reported.
                if (roomId != LiveConstants.liveTakeTwoRoomId) {
                    FileLogger.writeLog(TAG,"find problem " + roomId);
                }
                if (enterRoomCallback != null) {
                    enterRoomCallback.onEnterRoomSuccess(0);
                }
            }

            @Override
            public void onFail(int code, String message) {
                LogUtils.i(TAG,"接入房间后上报服务器房间号失败 message  = "+message+" code = "+code);
                FileLogger.writeLogIfEnabled(TAG,"reportEntryRoom onFail接入房间后上报服务器房间号失败 message  = "+message+" code = "+code);
                if (enterRoomCallback != null) {
                    enterRoomCallback.onEnterRoomFailed(code, message);
                }
            }
        });
    }

    /**
     * Sends a pop for the stored room id; the success toast is skipped while isLinkMic is set.
     */
    public void reportRoomExpired(){
        WishlistHttpApi.getInstance().sendWishlistAction("pop", UserSession.getUserid(), LiveConstants.liveTakeTwoRoomId + "", new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(TAG, "上报房间失效接口成功 ok = " + result);
                if(!LiveConstants.isLinkMic){
                    ToastUtil.showToast("退出坐等成功");
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(message+" error: "+code);
                LogUtils.i(TAG, "上报房间失效接口失败 message  = " + message+" code = "+code);
            }
        });
    }

    /**
     * Same as reportRoomExpired but also sends callid, through sendWishlistChoice.
     */
    public void reportCallRoomExpired(String callid){
        WishlistHttpApi.getInstance().sendWishlistChoice("pop", UserSession.getUserid(), LiveConstants.liveTakeTwoRoomId+"",callid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(TAG, "接电话上报房间失效接口成功 ok = " + result);
                if(!LiveConstants.isLinkMic){
                    ToastUtil.showToast("退出坐等成功");
                }
            }
            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(message+" error: "+code);
                LogUtils.i(TAG, "接电话上报房间失效接口失败 message  = " + message+" code = "+code);
            }
        });
    }

    /**
     * Time-based id with a random tail: whole seconds times 100, reduced modulo 2147483547, plus 0
     * to 99; for example 5000 ms gives 5 s, then 500, the modulo leaves 500, and r = 37 gives 537.
     */
    public static int generateRoomId() {
        Random random = new Random();
        int r = random.nextInt(100);
        long time = System.currentTimeMillis();
        // The modulus keeps the sum at most 2147483546 + 99 = 2147483645, below Integer.MAX_VALUE,
        // so the int cast never goes negative; two ids drawn in the same second differ only by r.
        return (int) ((time / 1000 * 100 % 2147483547L) + r);
    }
}
