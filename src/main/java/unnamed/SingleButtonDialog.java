/*
 * A one-button notice dialog with an optional title, message, button label and button colour. The
 * chained setters put values into fields, and initView applies them once when the dialog is first
 * created, so they must be set before the first show. The button forwards to
 * SingleButtonDialogListener and does not dismiss, which leaves closing to the listener. Live mode
 * makes the dialog impossible to cancel by the back button or by an outside touch.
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
import com.mm.michat.common.widget.AlxUrlTextView;

public class SingleButtonDialog  extends Dialog implements View.OnClickListener {
    public interface SingleButtonDialogListener {
        void onClick(Dialog dialog);
    }

    private Context mContext;
    private String content;
    private SingleButtonDialogListener listener;
    private TextView commitButton;
    private AlxUrlTextView contentView;
    private String button_name;
    private String title;
    private TextView titleView;
    private String buttonTextColor;
    /**
     * Defaults to false, so outside touches do not cancel unless setCanceledOnTouch(true) is
     * called before show. The value is ignored in live mode.
     */
    boolean cancelOnTouch = false;
    /**
     * When true, onCreate makes the dialog non-cancelable by back press and by outside touch,
     * overriding cancelOnTouch.
     */
    boolean isLive = false;
    public SingleButtonDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public SingleButtonDialog(Context context, int theme, String content) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
    }


    public SingleButtonDialog(Context context, int theme, String content, SingleButtonDialogListener listener) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Protected, so only subclasses use this form with the Dialog cancelable flag; it sets no
     * content and no listener.
     */
    protected SingleButtonDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        this.mContext = context;
    }

    public SingleButtonDialog setDialogTitle(String title){
        this.title = title;
        return this;
    }

    public SingleButtonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public SingleButtonDialog setButtonName(String button_name){
        this.button_name = button_name;
        return this;
    }

    public SingleButtonDialog setLive(boolean isLive){
        this.isLive = isLive;
        return this;
    }

    public SingleButtonDialog setCanceledOnTouch(boolean canceledOnTouch){
        this.cancelOnTouch = canceledOnTouch;
        return this;
    }

    public SingleButtonDialog setButtonTextColor(String buttonTextColor){
        this.buttonTextColor = buttonTextColor;
        return this;
    }

    // The names some callers use for setDialogTitle, setContent and setCanceledOnTouch.
    public SingleButtonDialog setTitle(String title) { return setDialogTitle(title); }
    public SingleButtonDialog setMessage(String content) { return setContent(content); }
    public SingleButtonDialog setCanceledOutside(boolean canceledOnTouch) { return setCanceledOnTouch(canceledOnTouch); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_only_button_dialog);
        // The flag is applied here rather than in the setter, so it counts only if set before the
        // first show.
        if(!isLive) {
            setCanceledOnTouchOutside(cancelOnTouch);
        } else {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        initView();
    }

    private void initView() {
        contentView = (AlxUrlTextView) findViewById(R.id.content);
        titleView = (TextView) findViewById(cn.smssdk.R.id.title);
        commitButton = (TextView) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // An empty title, content or label leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(button_name)) {
            commitButton.setText(button_name);
        }

        // Parsed without a catch, so a string that Color.parseColor rejects throws
        // IllegalArgumentException out of onCreate.
        if (!TextUtils.isEmpty(buttonTextColor)) {
            commitButton.setTextColor(Color.parseColor(buttonTextColor));
        }

    }

    /**
     * Only btn_commit is wired. The listener gets the dialog and must dismiss it, and with no
     * listener a tap does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (listener != null) {
                    listener.onClick(this);
                }
                break;
            default:
                break;
        }
    }
}
