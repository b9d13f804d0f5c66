package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

/**
 * A titled dialog showing a page (an http(s) address is loaded in a web view) or a text, with a
 * button to close it.
 */
public class MessageDialog {
    private final Activity activity;
    private final String title;
    private final String content;
    private final boolean cancelable;

    public MessageDialog(Activity activity, String title, String content, boolean cancelable) {
        this.activity = activity;
        this.title = title;
        this.content = content == null ? "" : content;
        this.cancelable = cancelable;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setCancelable(cancelable)
                .setPositiveButton("知道了", null);
        if (content.startsWith("http://") || content.startsWith("https://")) {
            WebView web = new WebView(activity);
            web.loadUrl(content);
            builder.setView(web);
        } else {
            builder.setMessage(content);
        }
        builder.show();
    }
}
