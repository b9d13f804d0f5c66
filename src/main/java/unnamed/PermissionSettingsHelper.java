package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system page of the app's notification switches (Android 8 on), or on older phones
 * the app's details page.
 */
public class PermissionSettingsHelper {

    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = FloatPermissionSettings.getSettingsIntent(context);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            FloatPermissionSettings.openPermissionPage(context);
        }
    }

    public static void openNoticeSettings(Context context) {
        openNotificationSettings(context);
    }
}
