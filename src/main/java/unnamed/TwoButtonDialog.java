/*
 * Shows a message dialog with submit and cancel buttons whose texts and colours can be replaced.
 * Chained setters store values that initView copies into the views once, from onCreate, so they
 * must be set before the first show. Both buttons only report to the listener, with a flag saying
 * which was pressed. Neither closes the dialog, so the listener has to dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

public class TwoButtonDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;
    private String cancelText, submitText, cancelColor, submitColor;
    private TextView btnSubmit, btnCancel, txtTitle, txtContent;
    /**
     * Stays null unless the four-argument constructor is used; in that case both buttons do
     * nothing.
     */
    private OnButtonClickListener clickListener;

    public TwoButtonDialog(Context context) {
        super(context);
        mContext = context;
    }

    public TwoButtonDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }


    public TwoButtonDialog(Context context, int themeResId, String content, OnButtonClickListener clickListener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.clickListener = clickListener;
    }


    protected TwoButtonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Each setter returns this, so they chain, e.g.
     * dialog.setCancelText(a).setSubmitColor("#333333").show().
     */
    public TwoButtonDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TwoButtonDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TwoButtonDialog setCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TwoButtonDialog setSubmitColor(String submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_sytle1);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        txtContent = findViewById(R.id.content);
        txtTitle = findViewById(cn.smssdk.R.id.title);
        btnSubmit = findViewById(R.id.submit);
        btnSubmit.setOnClickListener(this);
        btnCancel = findViewById(R.id.cancel);
        btnCancel.setOnClickListener(this);
        // This is set after onCreate's false setting, so it wins and a touch outside cancels.
        setCanceledOnTouchOutside(true);
        txtContent.setText(content);
        // An empty or null text or colour keeps what the layout defines.
        if (!TextUtils.isEmpty(submitText)) {
            btnSubmit.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        // An unreadable colour string makes Color.parseColor throw IllegalArgumentException, which
        // is not caught here and ends onCreate.
        if (!TextUtils.isEmpty(cancelColor)) {
            btnCancel.setTextColor(Color.parseColor(cancelColor));
        }
        if (!TextUtils.isEmpty(submitColor)) {
            btnSubmit.setTextColor(Color.parseColor(submitColor));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (clickListener != null)
                clickListener.onClick(this, false);
        } else if (id == R.id.submit) {
            if (clickListener != null)
                clickListener.onClick(this, true);
        }
    }


    /**
     * fromBtnSubmit is true for submit and false for cancel; the dialog is passed so the receiver
     * can dismiss it.
     */
    public interface OnButtonClickListener {
        void onClick(Dialog dialog, boolean fromBtnSubmit);
    }
}
