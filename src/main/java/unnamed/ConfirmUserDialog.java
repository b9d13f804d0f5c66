/*
 * Shows a confirmation dialog with a message, a user's avatar and nickname, and cancel and submit
 * buttons whose labels and colours can be overridden. The chainable setters only store values, and
 * initView applies them once in onCreate, so they must be called before the dialog is first shown.
 * Taps on submit, cancel and the close icon reach onClick, which reports the choice to the
 * ConfirmClickListener given to the constructor.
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

public class ConfirmUserDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ConfirmClickListener clickListener;

    private TextView contentText, cancelButton, submitButton;//提示语句，确定，取消
    private String content;//提示内容
    /**
     * Optional overrides read once in initView, where empty or null keeps the layout's own text or
     * colour. Colours are strings for Color.parseColor, such as "#FF3366", and an unparsable one
     * is ignored.
     */
    private String cancelText, submitText, cancelTextColor, submitTextColor;

    private TextView nicknameText;
    private CircleImageView headImage;
    private String nickname,headurl;
    private ImageView imgClose;


    /**
     * Sets no listener, so button taps report nothing; cancel still dismisses. Message, nickname
     * and avatar URL stay null.
     */
    public ConfirmUserDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ConfirmUserDialog(Context context, int themeResId, String msg, String nickname, String headurl, ConfirmClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = msg;
        this.nickname = nickname;
        this.headurl = headurl;

        this.clickListener = listener;
    }

    /**
     * Returns this so calls chain, e.g. new
     * ConfirmUserDialog(...).setSubmitText(...).setCancelTextColor(...); values set after onCreate
     * has run are not shown.
     */
    public ConfirmUserDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmUserDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }
    public ConfirmUserDialog setCancelTextColor(String cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public ConfirmUserDialog setSubmitTextColor(String submitTextColor) {
        this.submitTextColor = submitTextColor;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_style6);
        // initView sets this back to true, so outside taps do cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        // A bad colour string is printed and skipped. Any other exception here is printed and
        // swallowed, so a missing view leaves the dialog partly filled rather than crashing.
        try {
            contentText = (TextView) findViewById(R.id.content);
            submitButton = (TextView) findViewById(R.id.submit); //确定按钮
            cancelButton = (TextView) findViewById(R.id.cancel); //取消按钮
            headImage  = (CircleImageView) findViewById(R.id.img_headpho);
            imgClose = findViewById(R.id.img_close);

            nicknameText = (TextView) findViewById(R.id.txt_nickname);

            cancelButton.setOnClickListener(this);
            imgClose.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            setCanceledOnTouchOutside(true);

            contentText.setText(content);

            if (!TextUtils.isEmpty(submitText)) {
                submitButton.setText(submitText);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            }
            if (!TextUtils.isEmpty(cancelTextColor)) {
                try {
                    cancelButton.setTextColor(Color.parseColor(cancelTextColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(submitTextColor)) {
                try {
                    submitButton.setTextColor(Color.parseColor(submitTextColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            LiveDialogHelper.loadImage(headurl,headImage);
            nicknameText.setText(nickname);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        // Submit reports confirm=true once and the close icon reports confirm=false.
        // Neither path dismisses the dialog; only cancel does.
        switch (v.getId()) {
            case R.id.submit:
                if (clickListener != null) {
                    clickListener.onClick(this, true);
                }
                break;
            case R.id.img_close:
                if (clickListener != null) {
                    clickListener.onClick(this, false);
                }
                break;
            case R.id.cancel:
                if (clickListener != null) {
                    clickListener.onClick(this, false);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Receives the dialog and whether submit was tapped; for submit and the close icon the
     * listener must dismiss the dialog itself if it should close.
     */
    public interface ConfirmClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }



}
