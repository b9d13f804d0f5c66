package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, for one screen's own actions.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        this(context, true);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        setIndeterminate(true);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
