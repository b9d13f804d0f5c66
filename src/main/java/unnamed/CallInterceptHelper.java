/*
 * Keeps a record of incoming calls that arrive while another call is active, ringing, connecting
 * or waiting. It posts a notification for such a call when the app is in the background, and later
 * answers the newest one or sounds an alert for it. handleIncomingCall and addInterceptCall append
 * records to the shared static interceptCallList. resumeInterceptedCall and startRingingAlert read
 * only the last entry, and act on it only while it is younger than callTimeoutMillis.
 * clearAcceptCallList empties the list and removes the notification, which always uses one fixed
 * id, so each new notification replaces the previous one.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import cn.smssdk.R;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.chat.bean.InterceptCallBean;
import com.tencent.callsdk.ILVIncomingNotification;

import java.util.ArrayList;
import java.util.List;

public class CallInterceptHelper {

    private static String TAG = "ehp";
    private static NotificationManager notificationManager;
    /**
     * Fixed id shared by sendNotification and clearAcceptCallList, so each post replaces the
     * previous call notification and one cancel removes it.
     */
    private static int notificationId = 0xBC;  //188
    /**
     * Maximum age of a recorded call, checked as System.currentTimeMillis minus the stored
     * timestamp, so timestamps must be epoch milliseconds; e.g. stored at 10,000 and checked at
     * 45,000 gives 35,000, which is not under 30,000, so the call is ignored.
     */
    public static int callTimeoutMillis = 30000; // ms
    /**
     * Created lazily by either recording method; entries are appended in arrival order, only the
     * last one is ever read, and older ones stay until clearAcceptCallList.
     */
    public static List<InterceptCallBean> interceptCallList;
    //是否通话过程中
    private static boolean isCallStateActive() {
        // Only the in-call state counts here; connecting, waiting and ringing do not, unlike in
        // handleIncomingCall.
        if (AppStateUtil.isInCall()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是不是Oppo机型 未开通应用内显示通知权限
     */
    private static boolean isOppoWithoutPermission(){
        // The manufacturer match ignores case, and notifications must also be disabled for the app
        // for this to be true.
        return  android.os.Build.MANUFACTURER.equalsIgnoreCase("OPPO")
                && !PermissionUtil.isNotificationEnabled(MiChatApplication.getInstance());
    }

    /**
     * 通话时 来电
     */
    public static void addInterceptCall(int callType, long timestamp, int callId, String identify, String sig) {
        // A call is recorded only when one of these holds; unlike handleIncomingCall, this sets
        // neither the screen state nor the foreground flag, so those keep the bean's defaults, and
        // no notification is posted.
        if (isCallStateActive() || isOppoWithoutPermission()) {
            if (interceptCallList == null) {
                interceptCallList = new ArrayList<>();
            }
            InterceptCallBean callBean = new InterceptCallBean();
            callBean.setUserId(identify);
            callBean.setCallId(callId);
            callBean.setCallType(callType);
            callBean.setTimestamp(timestamp);
            callBean.setUserInfo(sig);
            interceptCallList.add(callBean);
        }
    }

    /**
     * 记录拦截的来电到{@link #interceptCallList}，应用不在前台时发送来电通知
     */
    public static void handleIncomingCall(int callType, long timestamp, int callId, ILVIncomingNotification notification, String identify, String sig,int isScreenOn , boolean isForeground) {
        // The list is created even when the state check below records nothing.
        if (interceptCallList == null) {
            interceptCallList = new ArrayList<>();
        }
        // Any of these four call states means the new call is intercepted; with none of them, the
        // call is neither recorded nor notified.
        if (AppStateUtil.isInCall() || AppStateUtil.isCallConnecting() || AppStateUtil.isCallWaiting() || AppStateUtil.isCallRinging()) {
            InterceptCallBean callBean = new InterceptCallBean();
            callBean.setUserId(identify);
            callBean.setCallId(callId);
            callBean.setCallType(callType);
            callBean.setTimestamp(timestamp);
            callBean.setUserInfo(sig);
            callBean.setIsScreenOn(isScreenOn);
            callBean.setForeground(isForeground);
            interceptCallList.add(callBean);
            //应用不在前台时发送通知栏通知
            if (!isForeground) {
                String title = "";
                // The title falls back to the app name when sig is empty, is not valid JSON, or
                // has no nickname.
                SendCallCustomParam callParam = parseCallParam(sig);
                if (callParam != null && !StringUtils.isEmpty(callParam.nickname))
                    title = callParam.nickname;
                else
                    title = MiChatApplication.getInstance().getResources().getString(R.string.app_name);

                // Type 1 is voice; every other value is announced as video.
                String tip = (callType == 1) ? "有新的语音来电" : "有新的视频来电";

                sendNotification(title, tip, callType, callId, notification, identify, sig);
            }
        }
    }


    /**
     * 解析结构体
     */
    private static SendCallCustomParam parseCallParam(String s) {
        try {
            Gson gson = new Gson();
            // Empty input returns null without parsing; malformed JSON is caught, logged and also
            // gives null, so callers only need a null check.
            return !StringUtils.isEmpty(s)
                    ? gson.fromJson(s, SendCallCustomParam.class) : null;
        }
        catch (Exception e) {
            Logger.e(e.getMessage());
            return null;
        }

    }
    /**
     * 清除消息
     */
    public static void clearAcceptCallList() {
        // If no list was ever created, this returns without cancelling the notification; otherwise
        // the list is emptied first, so later resume or ring calls find nothing.
        if (interceptCallList != null) {
            interceptCallList.clear();
            Logger.d("TokenListener", new Object[]{"cleanAcceptCallList"});
            notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(MiChatApplication.getInstance().NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
    }

    //按屏幕状态接起最近一条拦截的来电
    public static void resumeInterceptedCall(String visibility) {
        // Only the newest entry is considered, and only while one of the four call-screen states
        // is active.
        if (interceptCallList != null && interceptCallList.size() > 0) {
            int listSize = interceptCallList.size();
            if (AppStateUtil.isInCall() || AppStateUtil.isCallConnecting()
                    || AppStateUtil.isCallWaiting() || AppStateUtil.isCallRinging()) {//返回在通话界面 自动接通来电
                int callId = interceptCallList.get(listSize - 1).getCallId();
                int callType = interceptCallList.get(listSize - 1).getCallType();
                String identify = interceptCallList.get(listSize - 1).getUserId();
                String userInfo = interceptCallList.get(listSize - 1).getUserInfo();
                long callTimestamp = interceptCallList.get(listSize - 1).getTimestamp();
                int isScreenOn = interceptCallList.get(listSize - 1).getIsScreenOn();
                boolean isForeground = interceptCallList.get(listSize - 1).isForeground();
                long currentMillis = System.currentTimeMillis();
                // A call id of zero or less, or an entry at least callTimeoutMillis old, is
                // skipped and stays in the list.
                if ((callId > 0) && (currentMillis - callTimestamp < callTimeoutMillis)) {
                    Logger.i("TokenListener","callId="+callId);
                    Logger.i("TokenListener","isScreenOn="+isScreenOn);
                    Logger.d("TokenListener", new Object[]{"isForeground == " + ActivityForegroundTracker.getInstance().isForeground()});
                    // Screen state 0 answers only when visibility is exactly "ScreenOn", so
                    // visibility must be non-null here; any other screen state answers only while
                    // the call activity is still open.
                    if (isScreenOn == 0) {
                        Logger.i("TokenListener","isScreenOn222222="+isScreenOn);
                        if (visibility.equals("ScreenOn")) {
                            Logger.i("TokenListener","isScreenOn333333="+isScreenOn);
                            // Type 1 opens the voice call and sets networkStatus to 1; any other
                            // type opens video and sets it to 2.
                            if (1 == callType) {
                                CallLauncher.acceptAudioCallFrom(ActivityStackManager.getInstance().getCurrentContext(), callId, identify, userInfo, -1);
                                MiChatApplication.networkStatus = 1;
                            } else {
                                CallLauncher.acceptVideoCallFrom(ActivityStackManager.getInstance().getCurrentContext(), callId, identify, userInfo, -1);
                                MiChatApplication.networkStatus = 2;
                            }
                        }
                    }else {
                        Logger.i("TokenListener","isCallActivityStandUp="+!PackageUtils.isCallActivityClosed());
                        if(!PackageUtils.isCallActivityClosed()){
                            if (1 == callType) {
                                CallLauncher.acceptAudioCallFrom(ActivityStackManager.getInstance().getCurrentContext(), callId, identify, userInfo, -1);
                                MiChatApplication.networkStatus = 1;
                            } else {
                                CallLauncher.acceptVideoCallFrom(ActivityStackManager.getInstance().getCurrentContext(), callId, identify, userInfo, -1);
                                MiChatApplication.networkStatus = 2;
                            }
                        }
                    }
                }else {
                    AppStateUtil.isCallWaiting();
                }
            }
        }
    }


    /**
     * 通用来电通知
     */
    public static void sendNotification(String title, String tip, int callType, int callId, ILVIncomingNotification iLVIncomingNotification, String identify, String sig) {
        Logger.d("TokenListener", new Object[]{"sendNotification"});
        Notification.Builder builder = new Notification.Builder(MiChatApplication.getInstance());
        // 创建PendingIntent
        Intent intent = CallLauncher.buildAcceptVideoCallIntent(MiChatApplication.getInstance(), callId, iLVIncomingNotification, -1);
        if (callType == 1) { // a voice call is answered on the voice call screen, as CallLauncher.acceptAudioCall opens it
            intent.setClass(MiChatApplication.getInstance(), CallAudioActivity.class).putExtra("CallType", 1);
        }
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 means later notifications reuse the same PendingIntent identity;
        // FLAG_UPDATE_CURRENT replaces its extras with this call's.
        PendingIntent pendingIntent = PendingIntent.getActivity(MiChatApplication.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentTitle(title)
                .setContentText(tip)
                .setContentIntent(pendingIntent)
                .setTicker(title + ":" + tip)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)  // 设置该通知优先级
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(com.mm.michat.R.drawable.app_logo);

        // From Android O on, a notification needs a channel, so the id is set there; a channel
        // with this id must exist for the notification to show.
        if (android.os.Build.VERSION.SDK_INT
                >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId("yonghuxiaoxi");
        }
        notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(MiChatApplication.getInstance().NOTIFICATION_SERVICE);

        Notification notify = builder.build();
        // Auto-cancel removes the notification when the user taps it; otherwise it stays until
        // clearAcceptCallList cancels the shared id.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;//自动清除
        notificationManager.notify(notificationId, notify);

    }


    /**
     * 发放音频，震动
     */
    public static void startRingingAlert() {
        if (interceptCallList != null && interceptCallList.size() > 0) {
            int listSize = interceptCallList.size();
            // Unlike resumeInterceptedCall, the ringing state is not included, so no alert plays
            // while another call is already ringing.
            if (AppStateUtil.isInCall() || AppStateUtil.isCallConnecting() || AppStateUtil.isCallWaiting()) {
                int callId = interceptCallList.get(listSize - 1).getCallId();
                int callType = interceptCallList.get(listSize - 1).getCallType();
                String identify = interceptCallList.get(listSize - 1).getUserId();
                String userInfo = interceptCallList.get(listSize - 1).getUserInfo();
                long callTimestamp = interceptCallList.get(listSize - 1).getTimestamp();
                long currentMillis = System.currentTimeMillis();
                if ((callId > 0) && (currentMillis - callTimestamp < callTimeoutMillis)) {
                    // Vibration and sound are separate settings; each acts only when its stored
                    // value is 1.
                    int setVibrate = PreferenceHelper.getSettingInt(PreferenceHelper.newCallVibrateKey);
                    if (setVibrate == 1) {
                        VibratorUtils.vibrate(true);
                    }

                    int mute = PreferenceHelper.getSettingInt(PreferenceHelper.newCallVoiceKey);
                    if (mute == 1) {
                        try {
                            // Stopping first restarts the waiting sound instead of layering a
                            // second playback; any playback failure is swallowed, so the vibration
                            // still stands.
                            AudioPlayer3.stop();
                            AudioPlayer3.play(AudioPlayer3.CALLED_WAIT_RES);//播放等待拨打
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

}
