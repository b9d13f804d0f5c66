/*
 * Shows a message dialog with an optional subtitle and two buttons whose texts and colours can be
 * replaced. Chained setters store values that initView copies into the views once, from onCreate,
 * so they must be set before the first show. Cancel reports to the listener and then dismisses the
 * dialog. Submit only reports, leaving the listener to dismiss.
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

public class SubTitleDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;
    private String cancelText, submitText, cancelColor, submitColor, subTitleText, subTitleColor;
    private TextView btnSubmit, btnCancel, txtTitle, txtContent, txtSubTitle;
    private OnButtonClickListener clickListener;

    public SubTitleDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * With no listener, as here, submit does nothing and cancel just dismisses.
     */
    public SubTitleDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }


    public SubTitleDialog(Context context, int themeResId, String content, OnButtonClickListener clickListener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.clickListener = clickListener;
    }


    protected SubTitleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Setters return this, e.g. new SubTitleDialog(ctx, theme, text,
     * l).setSubTitle(s).setSubmitColor("#FF0000").show().
     */
    public SubTitleDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public SubTitleDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public SubTitleDialog setCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public SubTitleDialog setSubmitColor(String submitColor) {
        this.submitColor = submitColor;
        return this;
    }


    public SubTitleDialog setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
        return this;
    }

    public SubTitleDialog setSubTitle(String subTitleText) {
        this.subTitleText = subTitleText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_sytle2);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        txtContent = findViewById(R.id.content);
        txtTitle = findViewById(cn.smssdk.R.id.title);
        btnSubmit = findViewById(R.id.submit);
        btnSubmit.setOnClickListener(this);
        btnCancel = findViewById(R.id.cancel);
        txtSubTitle = findViewById(R.id.txt_sub_title);
        btnCancel.setOnClickListener(this);
        // This runs after onCreate's false setting, so a touch outside does cancel the dialog.
        setCanceledOnTouchOutside(true);
        txtContent.setText(content);
        if (!TextUtils.isEmpty(submitText)) {
            btnSubmit.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, e.g. a hex
        // value without its leading #. Nothing here catches it, so it leaves initView and
        // onCreate.
        if (!TextUtils.isEmpty(cancelColor)) {
            btnCancel.setTextColor(Color.parseColor(cancelColor));
        }
        if (!TextUtils.isEmpty(submitColor)) {
            btnSubmit.setTextColor(Color.parseColor(submitColor));
        }

        // An empty or null subtitle text or colour leaves what the layout defines.
        if (!TextUtils.isEmpty(subTitleText)) {
            txtSubTitle.setText(subTitleText);
        }
        if (!TextUtils.isEmpty(subTitleColor)) {
            txtSubTitle.setTextColor(Color.parseColor(subTitleColor));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (clickListener != null)
                clickListener.onClick(this, false);
            // Dismiss follows the callback, so the listener sees the dialog while it is still
            // showing.
            dismiss();
        } else if (id == R.id.submit) {
            if (clickListener != null)
                clickListener.onClick(this, true);
        }
    }


    /**
     * fromBtnSubmit is true for submit and false for cancel.
     */
    public interface OnButtonClickListener {
        void onClick(Dialog dialog, boolean fromBtnSubmit);
    }
}
