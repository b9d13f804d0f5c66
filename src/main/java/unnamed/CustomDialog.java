package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A short message card shown in the middle of the screen (DialogHelper shows one and closes it
 * a little later). buildWithIcon adds an info icon and closes the card itself after the given
 * number of milliseconds. dismissCurrent closes the card shown last.
 */
public class CustomDialog extends Dialog {
    private static CustomDialog current;

    private final String message;
    private final boolean withIcon;

    private CustomDialog(Context context, String message, boolean withIcon) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.message = message == null ? "" : message;
        this.withIcon = withIcon;
    }

    public static void dismissCurrent() {
        CustomDialog dialog = current;
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // the window of its activity is already gone
            }
        }
    }

    @Override
    public void show() {
        current = this;
        super.show();
    }

    @Override
    protected void onStop() {
        if (current == this) {
            current = null;
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout card = DialogViews.card(getContext());
        if (withIcon) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(android.R.drawable.ic_dialog_info);
            card.addView(icon);
        }
        card.addView(DialogViews.text(getContext(), message));
        setContentView(card);
        DialogViews.centre(this, 260);
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(context, message, false);
        }

        public CustomDialog buildWithIcon(int durationMs) {
            final CustomDialog dialog = new CustomDialog(context, message, true);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            // the window of its activity is already gone
                        }
                    }
                }
            }, Math.max(0, durationMs));
            return dialog;
        }
    }
}
