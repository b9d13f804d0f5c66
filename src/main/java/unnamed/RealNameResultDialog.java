package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The result of a real-person check (e.g. of a cover photo): title, text and one button, plus a
 * close mark. The button hands over to the commit listener, the mark to the close listener; both
 * close the dialog first.
 */
public class RealNameResultDialog extends Dialog {
    private String title = "";
    private String content = "";
    private String buttonText = "";
    private CommitListener commitListener;
    private CloseListener closeListener;

    public interface CommitListener {
        void onCommit();
    }

    public interface CloseListener {
        void onClose();
    }

    public RealNameResultDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCommitListener(CommitListener listener) {
        commitListener = listener;
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText == null ? "" : buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout card = DialogViews.card(getContext());
        TextView close = DialogViews.text(getContext(), "✕");
        close.setGravity(Gravity.END);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        card.addView(close, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        card.addView(DialogViews.title(getContext(), title));
        card.addView(DialogViews.text(getContext(), content), DialogViews.matchWidth(getContext(), 8));
        TextView button = DialogViews.button(getContext(), buttonText, true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (commitListener != null) {
                    commitListener.onCommit();
                }
            }
        });
        card.addView(button, DialogViews.matchWidth(getContext(), 16));
        setContentView(card);
        setCanceledOnTouchOutside(false);
        DialogViews.centre(this, 300);
    }
}
