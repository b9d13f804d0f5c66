/*
 * Builds a one-button notice dialog. Chained setters collect its title, description and button
 * text and colors, and these are applied only when the dialog's content view is created. Each
 * with* or set* call stores a string field and returns the same instance, and the caller then
 * shows the dialog. onCreate inflates the layout, and initView copies each non-empty field onto
 * its TextView, so a setter called after creation has no visible effect. The single button reports
 * to the optional OnClickCallback with confirm set to false and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

public class ConfirmDialog3 extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Each of these strings stays null until its setter runs. A null or empty value leaves the
     * layout's own text or color in place.
     */
    private String title;
    private String describe;
    private String cancelText;
    /**
     * Color strings go through Color.parseColor, so they must be a form such as #RRGGBB, #AARRGGBB
     * or a named color. Any other string makes creation of the dialog throw
     * IllegalArgumentException.
     */
    private String titleColor;
    private String describeColor;
    private String cancelColor;
    private String cancelBackgroundColor;

    /**
     * Optional. When it is null, a tap on the button only dismisses the dialog.
     */
    private OnClickCallback clickListener;

    /**
     * These are assigned in initView and stay null until onCreate has run.
     */
    TextView tv_title;
    TextView tv_describe;
    TextView tv_cancel;

    public ConfirmDialog3(Context context) {
        super(context);
        mContext = context;
    }

    public ConfirmDialog3(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * Only this constructor sets the callback. Dialogs built with the other two constructors
     * dismiss without notifying anyone.
     */
    public ConfirmDialog3(Context context, int theme, OnClickCallback clickListener) {
        super(context, theme);
        mContext = context;
        this.clickListener = clickListener;
    }

    /**
     * Like every setter here, it stores the value for initView and returns this so calls can
     * chain. It must run before the dialog is first created to take effect.
     */
    public ConfirmDialog3 withTitle(String title) {
        this.title = title;
        return this;
    }


    public ConfirmDialog3 withDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public ConfirmDialog3 withCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog3 withTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public ConfirmDialog3 withDescribeColor(String describeColor) {
        this.describeColor = describeColor;
        return this;
    }

    public ConfirmDialog3 withCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /**
     * The color is applied by refilling the button's existing background drawable rather than
     * replacing it, so corners and stroke defined for that shape are kept.
     */
    public ConfirmDialog3 withCancelBackgroundColor(String cancelBackgroundColor) {
        this.cancelBackgroundColor = cancelBackgroundColor;
        return this;
    }

    // The names the callers use for the with* setters; the only button is the cancel button.
    public ConfirmDialog3 setTitle(String title) { return withTitle(title); }
    public ConfirmDialog3 setTitleColor(String titleColor) { return withTitleColor(titleColor); }
    public ConfirmDialog3 setDescribe(String describe) { return withDescribe(describe); }
    public ConfirmDialog3 setContent(String describe) { return withDescribe(describe); }
    public ConfirmDialog3 setDescribeColor(String describeColor) { return withDescribeColor(describeColor); }
    public ConfirmDialog3 setContentColor(String describeColor) { return withDescribeColor(describeColor); }
    public ConfirmDialog3 setButton(String text) { return withCancelText(text); }
    public ConfirmDialog3 setButtonText(String text) { return withCancelText(text); }
    /**
     * Even this confirm-named alias sets the only button, and a tap on that button reports confirm
     * as false.
     */
    public ConfirmDialog3 setConfirmText(String text) { return withCancelText(text); }
    public ConfirmDialog3 setButtonColor(String color) { return withCancelColor(color); }
    public ConfirmDialog3 setButtonTextColor(String color) { return withCancelColor(color); }
    public ConfirmDialog3 setConfirmColor(String color) { return withCancelColor(color); }
    public ConfirmDialog3 setButtonBackground(String color) { return withCancelBackgroundColor(color); }
    public ConfirmDialog3 setButtonBackgroundColor(String color) { return withCancelBackgroundColor(color); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The false set here does not last, because initView ends by setting true. The final
        // behavior is that a touch outside the dialog cancels it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_systemtip);
        setCanceledOnTouchOutside(false);

        // initView must come after setContentView. findViewById searches the view just inflated
        // and finds nothing before it exists.
        initView();
    }

    private void initView() {
        // If an id is absent from dialog_systemtip, findViewById returns null and the setText or
        // setTextColor calls below throw NullPointerException.
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        // Example: withTitle("") and withTitle(null) both count as empty for TextUtils.isEmpty, so
        // the layout's default title stays.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        if (!TextUtils.isEmpty(titleColor)) {
            tv_title.setTextColor(Color.parseColor(titleColor));
        }

        if (!TextUtils.isEmpty(describe)) {
            tv_describe.setText(describe);
        }

        if (!TextUtils.isEmpty(describeColor)) {
            tv_describe.setTextColor(Color.parseColor(describeColor));
        }

        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }

        if (!TextUtils.isEmpty(cancelColor)) {
            tv_cancel.setTextColor(Color.parseColor(cancelColor));
        }

        // The button's background in the layout must be a GradientDrawable, such as a shape
        // drawable. Any other drawable type makes this cast throw ClassCastException.
        if (!TextUtils.isEmpty(cancelBackgroundColor)) {
            ((GradientDrawable) tv_cancel.getBackground()).setColor(Color.parseColor(cancelBackgroundColor));
        }

        tv_cancel.setOnClickListener(this);
        // This is set last, so its value wins over the false set in onCreate.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view registers this listener, so the id check only guards. The callback
        // runs before dismiss, so it still sees the dialog showing.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (clickListener != null) {
                // The only shown call passes false, so a callback cannot tell this tap apart by
                // the flag.
                clickListener.onClick(this, false);
            }
            dismiss();
        }
    }

    /**
     * Receives this dialog instance, still showing at call time, and the confirm flag.
     */
    public interface OnClickCallback {
        void onClick(Dialog dialog, boolean confirm);
    }
}
