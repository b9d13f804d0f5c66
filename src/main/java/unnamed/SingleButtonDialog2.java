/*
 * A single-button dialog whose title, button text and button color are set through chainable
 * setters. Those values are read only in initView, which onCreate calls. Setters called after the
 * dialog is first shown therefore have no effect on the views. The public ready flag follows the
 * dialog's lifecycle. A tap on submit reports confirm=true to the listener, and the dialog itself
 * does not dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * 带一个按钮的对话框.
 *
 */
public class SingleButtonDialog2 extends Dialog implements android.view.View.OnClickListener {

    private Context mContext; // 上下文.

    private TextView txt_title; // 标题.
    private TextView submitButton;
    private TextView subTitleView;

    /**
     * Set true in onCreate and onStart, and back to false in onStop.
     */
    public boolean ready = false;
    /**
     * This is read only in initView; when true, the sub-title view is hidden with GONE.
     */
    boolean subTitleHidden = false;
    /**
     * Defaults to true, and initView applies it after onCreate's false, so outside taps cancel
     * unless set otherwise.
     */
    boolean cancelOutside = true;
    private String message; // 文本.
    private String title; // 标题.
    private String buttonText; // 按钮文本.
    private String buttonTextColor; // 按钮文本颜色.

    private ButtonClickListener listener;
    private static SingleButtonDialog2 instance;

    public SingleButtonDialog2(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * @param context 上下文
     * @param theme 主题
     * @param title 标题
     * @param message 文本
     */
    public SingleButtonDialog2(Context context, int theme, String title,
            String message, ButtonClickListener listener) {
        super(context, theme);
        this.mContext = context;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.custom_dialog_single_button);
        // This call is overridden by the setCanceledOnTouchOutside(cancelOutside) in initView.
        this.setCanceledOnTouchOutside(false);

        // onStart sets this as well; ready is true from onCreate until onStop.
        ready = true;

        initView();
    }

    /**
     * 设置按钮文本颜色
     *
     */
    public SingleButtonDialog2 setButtonTextColor(String color) {
        buttonTextColor = color;
        return this;
    }

    public SingleButtonDialog2 setButtonText(String message) {
        buttonText = message;
        return this;
    }

    public SingleButtonDialog2 setSubTitleHidden(boolean isHidden) {
        subTitleHidden = isHidden;
        return this;
    }

    public SingleButtonDialog2 setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    /**
     * Must run after setContentView, because findViewById returns null before the layout is set.
     */
    private void initView() {
        this.txt_title = (TextView) findViewById(R.id.txt_title);
        subTitleView = (TextView) findViewById(R.id.txt_sub_title);
        this.submitButton = (TextView) findViewById(R.id.submit);

        if (subTitleHidden) {
            subTitleView.setVisibility(View.GONE);
        }
        this.submitButton.setOnClickListener(this);
        this.setCanceledOnTouchOutside(cancelOutside);
        // A null title clears the text view; the one-argument constructor leaves title null.
        this.txt_title.setText(title);
        // An empty or null buttonText keeps the layout's default label.
        if (!TextUtils.isEmpty(buttonText)) {
            this.submitButton.setText(buttonText);
        }
        if (!TextUtils.isEmpty(buttonTextColor)) {
            this.submitButton.setTextColor(Color.parseColor(buttonTextColor));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (listener != null) {
                    // The listener decides whether to dismiss, since this click handler never
                    // closes the dialog.
                    listener.onClick(this, true);
                }
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop sets this to false, so a dialog hidden and shown again returns to true here.
        ready = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        ready = false;
    }

    public interface ButtonClickListener {
        public void onClick(Dialog dialog, boolean confirm);
    }

}
