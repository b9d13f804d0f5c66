package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system pages where the user grants what the app asks for: the app's own details page
 * (its permissions, auto-start and background pop-up switches), the location switch and the
 * "draw over other apps" page.
 */
public class FloatPermissionSettings {

    /** The app's details page in the system settings. */
    public static Intent getSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // No such page on this phone: fall back to the app's details page.
            Intent details = getSettingsIntent(context);
            if (!(context instanceof Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }

    public static void openPermissionPage(Context context) {
        start(context, getSettingsIntent(context));
    }

    public static void openSettings(Context context) {
        openPermissionPage(context);
    }

    public static void openPermissionSettings(Context context) {
        openPermissionPage(context);
    }

    public static void openLocationSwitch(Context context) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            start(context, intent);
        } else {
            openPermissionPage(context);
        }
    }

    /** Auto-start and background pop-ups are switches on the app's details page. */
    public static void openStartPermission(Context context) {
        openPermissionPage(context);
    }

    public static void openBackPopupPermission(Context context) {
        openPermissionPage(context);
    }
}
