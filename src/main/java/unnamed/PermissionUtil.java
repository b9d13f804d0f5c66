package unnamed;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/** Whether the user lets the app show notifications. */
public class PermissionUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
