package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The parts of the small prompt dialogs that build their views in code: a white rounded card,
 * a bold title, a body text and a coloured button.
 */
final class DialogViews {
    static final int ACCENT = 0xFFFE2381;
    static final int TEXT = 0xFF333333;

    private DialogViews() {
    }

    static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A vertical white card with rounded corners. */
    static LinearLayout card(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        card.setBackground(background);
        int pad = dp(context, 20);
        card.setPadding(pad, pad, pad, pad);
        return card;
    }

    static TextView title(Context context, CharSequence text) {
        TextView view = text(context, text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    static TextView text(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(TEXT);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(context, 6), 0, dp(context, 6));
        return view;
    }

    /** A rounded button; filled with the accent colour, or outlined when filled is false. */
    static TextView button(Context context, CharSequence text, boolean filled) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(context, 20));
        if (filled) {
            background.setColor(ACCENT);
            view.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.WHITE);
            background.setStroke(dp(context, 1), ACCENT);
            view.setTextColor(ACCENT);
        }
        view.setBackground(background);
        view.setMinHeight(dp(context, 40));
        return view;
    }

    static LinearLayout.LayoutParams matchWidth(Context context, int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(context, topMargin);
        return params;
    }

    /** Shows the dialog's card centred, 300dp wide, over a transparent window. */
    static void centre(Dialog dialog, int widthDp) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dp(dialog.getContext(), widthDp);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}
