package com.mm.michat.impush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.mm.michat.chat.bean.SendFailedBean;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ForegroundKeepAlive;
import unnamed.ImMessageDispatcher;
import unnamed.PreferenceHelper;
import unnamed.TimMessageNotifier;

/**
 * The long-running IM service started with the application: it observes every incoming IM message
 * (TimMessageNotifier) and hands it to ImMessageDispatcher, and while the app is in the background
 * it shows a notification for a new chat message, with its text only when the user allows it. While
 * it runs, ForegroundKeepAlive's screen receiver opens PixelActivity when the screen goes off.
 */
public class IMEventService extends Service implements Observer {

    /** Messages that failed to send (not logged in), matched back to their peer by ImMessageDispatcher. */
    public static List<SendFailedBean> sendFailedList = new CopyOnWriteArrayList<>();
    /** Whether the notification shows the message text; set from the message settings. */
    public static boolean showMessageContent = true;

    private static final String CHANNEL_ID = "im_event_service";
    private static final int FOREGROUND_ID = 10086;
    private static final int MESSAGE_ID = 10087;

    @Override
    public void onCreate() {
        super.onCreate();
        showMessageContent = PreferenceHelper.getSettingInt(PreferenceHelper.newMessageDetailKey) == 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_LOW));
            }
            // Started with startForegroundService: it must go to the foreground at once.
            startForeground(FOREGROUND_ID, buildNotification("消息服务运行中"));
        }
        TimMessageNotifier.getInstance().addObserver(this);
        ForegroundKeepAlive.getInstance().registerScreenReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void update(Observable observable, Object data) {
        ImMessageDispatcher.filterMessage(observable, data, this);
        if (data instanceof TIMMessage && !isAppInForeground()) {
            notifyNewMessage((TIMMessage) data);
        }
    }

    private void notifyNewMessage(TIMMessage msg) {
        if (msg.isSelf() || msg.getConversation().getType() != TIMConversationType.C2C) {
            return;
        }
        String text = "你收到了一条新消息";
        if (showMessageContent && msg.getElementCount() > 0 && msg.getElement(0).getType() == TIMElemType.Text) {
            text = ((TIMTextElem) msg.getElement(0)).getText();
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify(MESSAGE_ID, buildNotification(text));
        }
    }

    private Notification buildNotification(String text) {
        Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        CharSequence title = getApplicationInfo().loadLabel(getPackageManager());
        return b.setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build();
    }

    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        TimMessageNotifier.getInstance().deleteObserver(this);
        ForegroundKeepAlive.getInstance().unregisterScreenReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
