/*
 * Shows a message rendered from HTML with cancel and submit buttons and a close icon. The message
 * comes from the constructor and optional labels come from the chainable setters. All of these are
 * applied once in onCreate, so setters must be called before the dialog is shown. Clicks are
 * reported to ButtonClickListener with a position code, and no branch dismisses the dialog, so the
 * listener must do so.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

public class HtmlMessageDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ButtonClickListener clickListener;

    private TextView contentText, cancelButton, submitButton;//提示语句，确定，取消
    private ImageView ivClose;
    private String content;//提示内容
    private String cancelText, submitText;


    public HtmlMessageDialog(Context context) {
        super(context);
        mContext = context;
    }

    public HtmlMessageDialog(Context context, int themeResId, String msg) {
        super(context, themeResId);
        this.mContext = context;
        this.content = msg;
    }


    public HtmlMessageDialog(Context context, int themeResId, String msg, ButtonClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = msg;
        this.clickListener = listener;
    }

    /**
     * Sets no message and no listener, so the text is empty and clicks report nothing.
     */
    protected HtmlMessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    public HtmlMessageDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public HtmlMessageDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_sytletl);
        setCanceledOnTouchOutside(false);
        initView();

    }

    /**
     * Nothing here catches exceptions: a view id missing from the layout makes the following
     * setOnClickListener throw out of onCreate.
     */
    private void initView() {
        contentText = (TextView) findViewById(R.id.content);
        submitButton = (TextView) findViewById(R.id.submit); //确定按钮
        submitButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.cancel); //取消按钮
        cancelButton.setOnClickListener(this);

        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        // Outside taps never cancel this dialog; the back key still can, since cancelable is left
        // at the Dialog default.
        setCanceledOnTouchOutside(false);

        // A null content leaves the message text empty.
        contentText.setText(content == null ? "" : Html.fromHtml(content));

        if (!TextUtils.isEmpty(submitText)) {
            submitButton.setText(submitText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
    }

    @Override
    public void onClick(View v) {
        // Position codes are 0 for the close icon, 1 for cancel and 2 for submit.
        switch (v.getId()) {
            case R.id.cancel:
                if (clickListener != null) {
                    clickListener.onClick(this, 1);
                }
                break;
            case R.id.submit:
                if (clickListener != null) {
                    clickListener.onClick(this, 2);
                }
                break;
            case R.id.iv_close:
                if (clickListener != null) {
                    clickListener.onClick(this, 0);
                }
                break;
            default:
                break;
        }
    }

    public interface ButtonClickListener {
        void onClick(Dialog dialog, int position);
    }


}
