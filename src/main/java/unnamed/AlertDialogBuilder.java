package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A title, a message and up to two buttons. A button press closes the dialog and then calls the
 * listener given for it with the button's view. builder() (or any of its other names) prepares the
 * dialog and returns this builder; show() shows it.
 */
public class AlertDialogBuilder {

    private final Context context;
    private AlertDialog dialog;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private boolean cancelable = true;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder builder() {
        return this;
    }

    public AlertDialogBuilder init() {
        return builder();
    }

    public AlertDialogBuilder create() {
        return builder();
    }

    public AlertDialogBuilder build() {
        return builder();
    }

    public AlertDialogBuilder setup() {
        return builder();
    }

    public AlertDialogBuilder setDefaults() {
        return builder();
    }

    public AlertDialogBuilder initDialog() {
        return builder();
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setMsg(String message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public void show() {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (title != null) {
            b.setTitle(title);
        }
        if (message != null) {
            b.setMessage(message);
        }
        // Without any button text the dialog still gets one button to close it.
        if (positiveText != null || negativeText == null) {
            b.setPositiveButton(positiveText != null ? positiveText : "确定", null);
        }
        if (negativeText != null) {
            b.setNegativeButton(negativeText, null);
        }
        b.setCancelable(cancelable);
        dialog = b.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bindButton(AlertDialog.BUTTON_POSITIVE, positiveListener);
                bindButton(AlertDialog.BUTTON_NEGATIVE, negativeListener);
            }
        });
        dialog.show();
    }

    private void bindButton(int which, final View.OnClickListener listener) {
        View button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
