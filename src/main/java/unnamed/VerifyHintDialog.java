package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The hint shown before the head photo is chosen, with a "不再提示" box whose state goes to
 * the hint listener; the button closes it and hands over to the confirm listener.
 */
public class VerifyHintDialog extends Dialog {
    private ConfirmListener confirmListener;
    private HintCheckedListener hintCheckedListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface HintCheckedListener {
        void onHintChecked(boolean isChecked);
    }

    public VerifyHintDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setHintCheckedListener(HintCheckedListener listener) {
        hintCheckedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout card = DialogViews.card(getContext());
        card.addView(DialogViews.title(getContext(), "温馨提示"));
        card.addView(DialogViews.text(getContext(), "请上传本人清晰的正脸照片作为头像"), DialogViews.matchWidth(getContext(), 8));
        CheckBox hint = new CheckBox(getContext());
        hint.setText("不再提示");
        hint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (hintCheckedListener != null) {
                    hintCheckedListener.onHintChecked(isChecked);
                }
            }
        });
        card.addView(hint, DialogViews.matchWidth(getContext(), 4));
        TextView button = DialogViews.button(getContext(), "去选择", true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        card.addView(button, DialogViews.matchWidth(getContext(), 12));
        setContentView(card);
        DialogViews.centre(this, 300);
    }
}
