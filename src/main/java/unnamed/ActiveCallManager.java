/*
 * Coordinates outgoing one-to-one calls and the call heartbeat through one lazily created instance
 * whose state lives in static fields. makeCall refuses while networkStatus is non-zero or the
 * callee id is empty. Otherwise it asks the server for a pre-call check and routes the answer to
 * the caller's callback and to toasts, notice dialogs or deep links. startHeartbeat arms a Timer
 * whose ticks post to a main-thread Handler, which reports "heart" through sendCallStatus.
 * quitCall reports "quit" and cancels that timer, while clear cancels it without reporting, and
 * many one-line methods simply forward to these members.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;

/**
 * 统一拨打电话的地方
 * 1.呼叫之前的判断，2.拨打成功之后心跳发送的控制
 */
public class ActiveCallManager {
    String TAG = getClass().getSimpleName();

    public static InviteCalledUserInfo currentInvite;
    public static boolean callPending = false;

    /**
     * 是否正在发送心跳
     */
    private static boolean isSend = false;

    /**
     * micFlag is static although its accessors are instance methods, so setting it on any instance
     * changes it for all of them; setActive, isActive, isInviteMode, isEnabled, isInCall,
     * isCalling and hasPendingState all write or read this one flag.
     */
    private static boolean micFlag = false;

    /**
     * sending heartbeat interval duration in seconds.
     */
    private static int heartIntervalSeconds = 120;//心跳频率

    /**
     * callState is static, so the static getCallState and getCallType, the instance getCallMode
     * and setCallType, and setCallState all share one value.
     */
    private static int callState;

    public static int getCallState() {
        return callState;
    }

    public static int getCallType() { return getCallState(); }

    public int getCallMode() { return getCallState(); }

    public void setCallType(int callType) { setCallState(callType); }

    public static void setCallState(int callState) {
        ActiveCallManager.callState = callState;
    }

    public boolean isMicFlag() {
        return micFlag;
    }

    public void setMicFlag(boolean micFlag) {
        ActiveCallManager.micFlag = micFlag;
    }

    public void setActive(boolean active) { setMicFlag(active); }

    public boolean isActive() { return isMicFlag(); }

    public boolean isInviteMode() { return isMicFlag(); }

    public boolean isEnabled() { return isMicFlag(); }

    public boolean isInCall() { return isMicFlag(); }

    public boolean isCalling() { return isMicFlag(); }

    public boolean hasPendingState() { return isMicFlag(); }

    public int getHeartIntervalSeconds() {
        return heartIntervalSeconds;
    }

    /**
     * The period is read only when startHeartbeat schedules the timer, so a new value takes effect
     * at the next start, not on a running timer; the value times 1000 must stay a positive int for
     * Timer.schedule to accept it.
     */
    public void setHeartIntervalSeconds(int heartIntervalSeconds) {
        ActiveCallManager.heartIntervalSeconds = heartIntervalSeconds;
    }

    public static String IN_MODE_VALUE ="simulater";

    /**
     * 实例对象,单例模式
     */
    private static ActiveCallManager instance;

    /**
     * Creates the single instance on first use; the second null check under the class lock stops
     * two threads that both saw null from each building one.
     */
    public static ActiveCallManager getInstance() {
        if (instance == null) {
            synchronized (ActiveCallManager.class) {
                if (instance == null) {
                    instance = new ActiveCallManager();
                }
            }
        }
        return instance;
    }

    /**
     * start keepalive VideoCall timer
     */
    public static Timer heartTimer;
    /**
     * Built on the application's main looper, so sendCallStatus("heart") runs on the main thread
     * even though the Timer fires on its own background thread; only message what 0 triggers a
     * report, and creating the instance needs MiChatApplication.getInstance() to be ready.
     */
    Handler heartHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    sendCallStatus("heart");
                    break;
            }
            super.handleMessage(message);
        }
    };

    public void prepare() { startHeartbeat(); }

    /**
     * 拨打电话的时候，开启心跳
     */
    public synchronized void startHeartbeat() {
        // isSend prevents a second timer: a repeated call while a heartbeat runs only logs. With
        // the default 120 the first tick comes after 2000 ms and then every 120 * 1000 = 120000
        // ms.
        if (!isSend) {
            isSend = true;
            heartTimer = new Timer();
            heartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    heartHandler.sendEmptyMessage(0);
                    Logger.i("CallHeartTimer", "send calling heart");
                }
            }, 2000, heartIntervalSeconds * 1000);
        } else {
            Logger.i(TAG, "invitecallMessage正在发送");
        }
    }

    /**
     * Cancels the heartbeat without reporting "quit" to the server; use quitCall when the server
     * should learn the call ended.
     */
    public void clear() { stopHeartbeat(); }

    /**
     * 停止发送心跳包
     */
    private synchronized void stopHeartbeat() {
        // Resetting isSend together with the timer lets the next startHeartbeat schedule again; a
        // second call only logs.
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
            isSend = false;
        } else {
            Logger.d("CallHeartTimer", "heartTimer == null");
        }
    }

    /**
     * hangUp and clearPendingState both report quit and stop the heartbeat through quitCall.
     */
    public void hangUp() { quitCall(); }

    public void clearPendingState() { quitCall(); }

    /**
     * 上报退出状态，关闭心跳
     */
    public synchronized void quitCall() {
        // The quit report is sent first and is sent whether or not a heartbeat was running.
        sendCallStatus("quit");
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
            isSend = false;
        } else {
            Logger.d("CallHeartTimer", "heartTimer == null");
        }
    }

    public void sendStatus(String status) { sendCallStatus(status); }

    public void performAction(String status) { sendCallStatus(status); }

    public void handleAction(String status) { sendCallStatus(status); }

    /**
     * 向服务器上报通话状态
     */
    public void sendCallStatus(String status) {
        // Each report uses a new UserApi2 and only logs success or failure, so callers get no
        // result back.
        new UserApi2().joinInviteCallQueue(status, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.d(response);
            }

            @Override
            public void onFail(int error, String msg) {
                Logger.d("错误码=" + error + "--" + "错误内容=" + msg);
            }
        });
    }

    /**
     * Receives makeCall's pre-check outcome: onSuccess2 gets the raw server response, and onFail
     * gets the error code with either the raw message or, for code -5, link text parsed from it.
     */
    public interface CallCheckCallback {
        void onSuccess2(String data);

        void onFail(int error, String msg);
    }

    /**
     * 拨打电话
     * 仅单人通话
     */
    public void makeCall(final Context context, final int callType, final String calledUserId, final String calledUserMobile, final int videoPrice, final CallCheckCallback callback) {

        //通话中不能重复拨打视频和语音电话
        if (MiChatApplication.networkStatus != 0) {
            // Any non-zero networkStatus counts as a call in progress: the user gets a toast and
            // no request is sent.
            ToastUtil.postShortToast("正在通话中,须结束当前通话!");
            return;
        }

        // An empty callee id returns silently, with no toast and no callback.
        if (StringUtils.isEmpty(calledUserId)) {
            return;
        }
        // Posted before the server check, so it fires on every attempt that gets this far, even
        // when the check later fails.
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));

        // Only callType 1000 asks for the dial tip ("Y"); every other type sends "N". The literal
        // 1000 equals MessageTypes.TYPE_1000 but is not tied to it.
        String isNeedDailTipStatus = "N";
        // 1000 为视频通话
        if (callType == 1000) {
            isNeedDailTipStatus = "Y";
        } else {
            isNeedDailTipStatus = "N";
        }
        new UserApi2().getBeforeCallCheck(UserSession.getUserid(),
                calledUserId, calledUserMobile, isNeedDailTipStatus, "", videoPrice, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess2(result);
                        } else {
                            Logger.i(TAG, "onSuccess---callCheckCallback=null");
                        }
                        // The callee is remembered only after a successful check, and only after
                        // the callback has run.
                        CallState.lastCalledUserId = calledUserId;
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        Logger.d(msg);

                        Log.i(TAG, " remote getBeforCallCheck error = ");

                        if (callback != null) {
                            // For -5 the callback gets the parsed link text instead of msg; if msg
                            // does not parse, the callback is not called at all.
                            if (error == -5) {
                                CallSettings callTip = CallMessageParser.parseCallMessage(msg);
                                if (callTip != null) {
                                    callback.onFail(error, callTip.getGotourlText());
                                }
                            } else {
                                callback.onFail(error, msg);
                            }
                        } else {
                            Logger.i(TAG, "onFail---callCheckCallback=null");
                        }

                        // Separately from the callback, the error code picks a UI reaction: -8
                        // shows a notice dialog, -9 opens the bind-mobile link for video or audio,
                        // and any other code is parsed for a tip.
                        if (error == -8) {
                            LiveDialogHelper.showLiveNotice(context, msg);

                        } else if (error == -9) {//前去绑定手机号
                            // If routing the bind link throws, a toast asks the user to bind a
                            // phone instead.
                            try {
                                if (callType == 1000) {
                                    DeepLinkRouter.handleUri("in://bindmobile?type=makevideo", ActivityStackManager.getInstance().getCurrentContext());
                                } else {
                                    DeepLinkRouter.handleUri("in://bindmobile?type=makeaudio", ActivityStackManager.getInstance().getCurrentContext());
                                }
                            } catch (Exception e) {
                                ToastUtil.postShortToast("请先绑定手机");
                            }
                        } else {

                            CallSettings callTip = CallMessageParser.parseCallMessage(msg);
                            if (callTip != null) {
                                // A tip without an alternate title becomes a long toast; a tip
                                // with one opens its link, except for -5, whose link text already
                                // went to the callback. For example, error -5 with titleAlt null
                                // shows the toast, and with titleAlt set nothing more happens
                                // here.
                                if (callTip.getTitleAlt() == null) {
                                    ToastUtil.postLongToast(callTip.getContent());
                                } else {
                                    if (error != -5) {
                                        DeepLinkRouter.handleUri(callTip.getGotourlText(), context);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 上报拒绝反向呼叫
     */
    public void rejectInvite(int oc, String belong, String status) {
        // Only exceptions thrown while building or sending the request reach this catch and go to
        // the file log; server errors arrive in onFail and are only logged.
        try {
            new UserApi2().getCallRecord(oc, belong, status, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Logger.d("data=" + result);
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.d("error=" + error + "---message=" + msg);
                }
            });
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("相亲接口", "通话、开播、上麦中收到反向呼叫消息rejectSimulatrCall报错：" + e.getMessage());
        }
    }
}
