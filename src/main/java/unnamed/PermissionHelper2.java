package unnamed;

import android.content.Context;

/** The support library's ActivityCompat (permission checks and requests) under another name. */
public class PermissionHelper2 extends android.support.v4.app.ActivityCompat {

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
