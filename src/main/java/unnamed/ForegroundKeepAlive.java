package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.KeepLiveService.CancelNoticeService;
import com.mm.michat.common.KeepLiveService.PixelActivity;

import java.lang.ref.WeakReference;

/**
 * Eagerly created singleton. Its receiver opens PixelActivity when the screen goes off, and
 * finishes the activity set through setCurrentActivity on screen-on or unlock.
 */
public class ForegroundKeepAlive {

    private static ForegroundKeepAlive INSTANCE = new ForegroundKeepAlive();

    public static ForegroundKeepAlive getInstance() {
        return INSTANCE;
    }

    public static final int NOTIFICATION_ID = 1001;

    /**
     * A weak reference, so this holder does not keep a finished activity from being collected.
     */
    private WeakReference<Activity> activityRef;

    private ScreenStateReceiver screenReceiver;

    /**
     * set the activity use 1 pixels
     *
     * @param activity activity
     */
    public void setCurrentActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The field holds only the latest receiver. Pair each call with unregisterScreenReceiver
     * before registering again.
     */
    public void registerScreenReceiver(Context context) {
        screenReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        context.registerReceiver(screenReceiver, filter);
    }

    /**
     * The null check covers calls made before any registration.
     */
    public void unregisterScreenReceiver(Context context) {
        if (screenReceiver != null)
            context.unregisterReceiver(screenReceiver);
    }

    /**
     * Puts the service in the foreground; the notification used depends on the SDK level and the ROM.
     *
     * @param service Notice Service
     */
    public void startForegroundNotice(Service service) {
        // Branches cover SDK below 18, 18 to 25, and 26 and up.
        if (Build.VERSION.SDK_INT < 18) {
            service.startForeground(NOTIFICATION_ID, new Notification());
        } else if (Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT < 26) {
            Notification.Builder builder = new Notification.Builder(service);
            builder.setSmallIcon(com.mm.michat.R.drawable.app_logo);
            builder.setContentTitle("KeepAppAlive");
            builder.setContentText("KeepAppAlive is runing...");
            service.startForeground(NOTIFICATION_ID, builder.build());
            // Started after startForeground with the same NOTIFICATION_ID.
            service.startService(new Intent(service, CancelNoticeService.class));
        }else if (Build.VERSION.SDK_INT >= 26) {//8.0以上
            // Every 26+ branch uses buildNotification with the app name.
            if(AppStateUtil.isHuaweiOreoMr1()){
                service.startForeground(NOTIFICATION_ID, buildNotification(service.getResources().getString(cn.smssdk.R.string.app_name)));
            }else if(AppStateUtil.isHuaweiOreo()){
                service.startForeground(NOTIFICATION_ID, buildNotification(service.getResources().getString(cn.smssdk.R.string.app_name)));
            } else if(AppStateUtil.isHuaweiPie()){
                service.startForeground(NOTIFICATION_ID, buildNotification(service.getResources().getString(cn.smssdk.R.string.app_name)));
            } else if(AppStateUtil.isXiaomiOreo()){
                service.startForeground(NOTIFICATION_ID, buildNotification(service.getResources().getString(cn.smssdk.R.string.app_name)));
            }else if(AppStateUtil.isXiaomiOreoMr1()){
                service.startForeground(NOTIFICATION_ID, buildNotification(service.getResources().getString(cn.smssdk.R.string.app_name)));
            }else if(AppStateUtil.isXiaomiOreoBuild()){
                service.startForeground(NOTIFICATION_ID, buildNotification(service.getResources().getString(cn.smssdk.R.string.app_name)));
            }else{
                service.startForeground(NOTIFICATION_ID, buildNotification(service.getResources().getString(cn.smssdk.R.string.app_name)));
            }
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification buildNotification(String str_content){
        // On API 26+ a notification must carry a channel id. The id set below has to match a
        // registered channel.
        PackageUtils.initNotificationChannel();
        Notification.Builder builder = new Notification.Builder(MiChatApplication.getInstance());
        builder.setSmallIcon(com.mm.michat.R.drawable.app_logo);
        builder.setContentTitle(str_content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setChannelId("yonghuxiaoxi");
        return builder.build();
    }

    /**
     * Opens the one-pixel activity.
     *
     * @param context context
     */
    private void startPixelActivity(Context context) {
        Intent intent = new Intent(context, PixelActivity.class);
        // NEW_TASK is required when starting an activity from a non-Activity context, such as the
        // receiver's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void finishActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) activity.finish();
        }
    }

    class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen-on and user-present both finish the activity. Whichever arrives first closes
            // it, and the second finds it already finishing or gone.
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    startPixelActivity(context);
                    break;
                case Intent.ACTION_USER_PRESENT:
                    finishActivity();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    finishActivity();
                    break;
            }
        }
    }

}
