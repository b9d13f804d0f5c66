package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The prompt shown before a cover photo is chosen (the server's text); the button closes it and
 * hands over to the confirm listener.
 */
public class CoverPromptDialog extends Dialog {
    private String promptText = "";
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public CoverPromptDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText == null ? "" : promptText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout card = DialogViews.card(getContext());
        card.addView(DialogViews.title(getContext(), "温馨提示"));
        card.addView(DialogViews.text(getContext(), promptText), DialogViews.matchWidth(getContext(), 8));
        TextView button = DialogViews.button(getContext(), "我知道了", true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        card.addView(button, DialogViews.matchWidth(getContext(), 16));
        setContentView(card);
        DialogViews.centre(this, 300);
    }
}
