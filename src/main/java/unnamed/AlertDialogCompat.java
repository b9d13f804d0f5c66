package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The support library's AlertDialog builder under the names some screens use.
 */
public class AlertDialogCompat {

    public static class AlertDialogBuilder extends AlertDialog.Builder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
