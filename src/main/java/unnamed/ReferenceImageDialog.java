package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a reference picture (e.g. how an ID card photo should look) with a title and a button;
 * the button closes the dialog and hands over to the caller's click listener. cancelable and
 * cancelOnTouchOutside are the dialog's back and outside-touch behaviour.
 */
public class ReferenceImageDialog extends Dialog {
    private final int imageRes;
    private final String title;
    private final View.OnClickListener onConfirm;

    public ReferenceImageDialog(Activity activity, boolean cancelable, boolean cancelOnTouchOutside,
                                @DrawableRes int imageRes, String title, View.OnClickListener onConfirm) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        this.imageRes = imageRes;
        this.title = title == null ? "" : title;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout card = DialogViews.card(getContext());
        card.addView(DialogViews.title(getContext(), title));
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setImageResource(imageRes);
        card.addView(image, DialogViews.matchWidth(getContext(), 10));
        TextView button = DialogViews.button(getContext(), "去拍摄", true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }
            }
        });
        card.addView(button, DialogViews.matchWidth(getContext(), 16));
        setContentView(card);
        DialogViews.centre(this, 300);
    }
}
