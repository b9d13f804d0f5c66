package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip with a title and a message; a message that is a web address ("规则说明" links) is shown
 * as that page. The button closes it. With blockCancel the dialog can only be closed by its
 * button, not by back or an outside touch.
 */
public class TipDialog extends Dialog {
    private final String title;
    private final String message;
    private final boolean blockCancel;

    public TipDialog(Activity activity, String title, String message, boolean blockCancel) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.title = title == null ? "" : title;
        this.message = message == null ? "" : message;
        this.blockCancel = blockCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout card = DialogViews.card(getContext());
        card.addView(DialogViews.title(getContext(), title));
        if (message.startsWith("http://") || message.startsWith("https://")) {
            WebView web = new WebView(getContext());
            web.getSettings().setJavaScriptEnabled(true);
            web.loadUrl(message);
            LinearLayout.LayoutParams params = DialogViews.matchWidth(getContext(), 8);
            params.height = DialogViews.dp(getContext(), 320);
            card.addView(web, params);
        } else {
            card.addView(DialogViews.text(getContext(), message), DialogViews.matchWidth(getContext(), 8));
        }
        TextView button = DialogViews.button(getContext(), "我知道了", true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        card.addView(button, DialogViews.matchWidth(getContext(), 16));
        setContentView(card);
        setCancelable(!blockCancel);
        setCanceledOnTouchOutside(!blockCancel);
        DialogViews.centre(this, 300);
    }
}
