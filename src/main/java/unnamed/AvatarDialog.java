/*
 * Shows a modal card with a round avatar, a nickname, a message, submit and cancel buttons, and a
 * close icon. Values come in through the constructor and the chained setters. initView copies them
 * into the views once, from onCreate, so they must be set before the dialog is first shown. Cancel
 * and submit only report to the listener, with a flag saying which was pressed, and leave the
 * dialog open. The close icon dismisses the dialog directly without calling the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

public class AvatarDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;
    /**
     * Texts and colours stay null until set, and an empty or null value keeps what the layout
     * defines. Colours are read by Color.parseColor, so they take forms such as #RRGGBB, #AARRGGBB
     * or a colour name.
     */
    private String cancelText, submitText, cancelColor, submitColor;
    private String headurl, nickname, placeholderImage;
    private TextView btnSubmit, btnCancel, txtContent, txtNickname;
    /**
     * When true, the submit button gets the primary background drawable; left false, the layout's
     * background stays.
     */
    private boolean primaryButton = false;
    private CircleImageView imgHead;
    private ImageView imgClose;
    private OnAvatarDialogClickListener clickListener;

    public AvatarDialog(Context context) {
        super(context);
        mContext = context;
    }

    public AvatarDialog(Context context, int themeResId, String content, String nickname, String headurl, String placeholderImage, OnAvatarDialogClickListener clickListener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.nickname = nickname;
        this.headurl = headurl;
        this.placeholderImage = placeholderImage;
        this.clickListener = clickListener;
    }


    /**
     * Setters only store the value and return this for chaining, e.g. new
     * AvatarDialog(...).setSubmitText(s).setPrimaryButton(true).show(); calls made after the first
     * show have no visible effect.
     */
    public AvatarDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AvatarDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public AvatarDialog setPrimaryButton(boolean primary) {
        this.primaryButton = primary;
        return this;
    }

    public AvatarDialog setCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public AvatarDialog setSubmitColor(String submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_style3);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // A bad colour string is printed and skipped. Any other exception here is only printed, so
        // the dialog can show partly filled in.
        try {
            txtContent = findViewById(R.id.content);
            btnSubmit = findViewById(R.id.submit);
            btnCancel = findViewById(R.id.cancel);
            imgHead = findViewById(R.id.img_headpho);
            imgClose = findViewById(R.id.img_close);
            txtNickname = findViewById(R.id.txt_nickname);
            btnCancel.setOnClickListener(this);
            imgClose.setOnClickListener(this);
            btnSubmit.setOnClickListener(this);
            // This runs after onCreate's false setting, so it is the value in force: a touch
            // outside the card cancels the dialog.
            setCanceledOnTouchOutside(true);
            txtContent.setText(content);
            if (!TextUtils.isEmpty(submitText)) {
                btnSubmit.setText(submitText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                btnCancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(cancelColor)) {
                try {
                    btnCancel.setTextColor(Color.parseColor(cancelColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(submitColor)) {
                try {
                    btnSubmit.setTextColor(Color.parseColor(submitColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            if (primaryButton) {
                btnSubmit.setBackgroundResource(R.drawable.bg_dialog_right_primary);
            }

            LiveDialogHelper.loadImageWithError(headurl, imgHead, placeholderImage);
            txtNickname.setText(nickname);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; with a null listener, cancel and submit do nothing.
        int id = v.getId();
        if (id == R.id.cancel) {
            if (clickListener != null)
                clickListener.onClick(this, false);
        } else if (id == R.id.submit) {
            if (clickListener != null)
                clickListener.onClick(this, true);
        } else if (id == R.id.img_close) {
            this.dismiss();
        }
    }


    /**
     * fromBtnSubmit is true for the submit button and false for cancel; the receiver decides
     * whether to dismiss the passed dialog.
     */
    public interface OnAvatarDialogClickListener {
        void onClick(Dialog dialog, boolean fromBtnSubmit);
    }
}
