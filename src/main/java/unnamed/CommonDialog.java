package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled card around a layout of the caller's (addCustomView), with a commit button and a
 * close mark; setCommitVisibility sets whether the close mark shows and the commit button's
 * visibility. Both close the dialog.
 */
public class CommonDialog extends Dialog {
    private final Activity activity;
    private String title = "";
    private int customLayout;
    private boolean closeVisible = true;
    private int commitVisibility = View.VISIBLE;

    public CommonDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void addCustomView(@LayoutRes int layoutRes) {
        customLayout = layoutRes;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setCommitVisibility(boolean closeVisible, int commitVisibility) {
        this.closeVisible = closeVisible;
        this.commitVisibility = commitVisibility;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout card = DialogViews.card(activity);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        TextView closeMark = DialogViews.text(activity, "✕");
        closeMark.setGravity(Gravity.END);
        closeMark.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        closeMark.setOnClickListener(close);
        card.addView(closeMark, DialogViews.matchWidth(activity, 0));
        card.addView(DialogViews.title(activity, title));
        if (customLayout != 0) {
            card.addView(LayoutInflater.from(activity).inflate(customLayout, card, false));
        }
        TextView commit = DialogViews.button(activity, "确定", true);
        commit.setVisibility(commitVisibility);
        commit.setOnClickListener(close);
        card.addView(commit, DialogViews.matchWidth(activity, 16));
        setContentView(card);
        DialogViews.centre(this, 300);
    }
}
