/*
 * A general two-button confirmation dialog with an optional title, an optional close icon, and
 * per-view text colours and sizes. The chained setters, and the many alias methods that forward to
 * them, only store values in fields. onCreate inflates the layout and initView applies every
 * stored value once, so configuration has to happen before the dialog is first shown. Clicks are
 * routed through onClick to ConfirmDialogListener, which learns whether the positive or negative
 * button was pressed. The cancel button and the close icon dismiss the dialog themselves, while
 * the positive button leaves dismissal to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * confirm is true for the positive (submit) view and false for the negative (cancel) view; the
     * close icon never reaches this callback.
     */
    public interface ConfirmDialogListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private Context mContext;
    private String content;
    private ConfirmDialogListener listener;
    private TextView positiveView;
    private TextView negativeView;
    private TextView contentView;
    /**
     * Button labels; a null or empty value keeps the text from the layout.
     */
    private String positiveName;
    private String negativeName;
    /**
     * Colour strings go to Color.parseColor with no catch, so each must be in a form it accepts,
     * such as "#RRGGBB", or onCreate throws IllegalArgumentException.
     */
    private String negativeTextColor;
    private String positiveTextColor;
    private String title;
    private String subtitle;
    private String hint;
    private TextView titleView;
    private boolean showClose;
    private String contentTextColor;
    private ImageView close;
    private LinearLayout titleLayout;
    /**
     * Sizes are in scaled pixels, as TextView.setTextSize(float) takes them. Zero (the default) or
     * any negative value keeps the layout's size.
     */
    private int contentTextSize;
    private int negativeTextSize;
    private int positiveTextSize;
    /**
     * Defaults to false, so the title row is hidden unless setShowTitle(true) is called; setting a
     * title alone does not show it.
     */
    private boolean showTitle;
    private int titleTextSize;

    public ConfirmDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * content may be null; initView passes it to setText unchanged, which gives an empty message.
     */
    public ConfirmDialog(Context context, int theme, String content) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
    }

    public ConfirmDialog(Context context, int theme, String content, ConfirmDialogListener listener) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Passes the cancelable flag and the cancel listener to Dialog. No ConfirmDialogListener is
     * set, so the buttons report to nobody.
     */
    public ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
        this.mContext = context;
    }

    public ConfirmDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ConfirmDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public ConfirmDialog setPositiveName(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public ConfirmDialog setNegativeName(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }


    /**
     * initView decides the close icon's visibility once, from this flag, which defaults to hidden.
     */
    public ConfirmDialog showClose() {
        this.showClose = true;
        return this;
    }


    public ConfirmDialog hideClose() {
        this.showClose = false;
        return this;
    }


    public ConfirmDialog setNegativeTextColor(String negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        return this;
    }


    public ConfirmDialog setPositiveTextColor(String positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
        return this;
    }


    public ConfirmDialog setContentTextColor(String contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    public ConfirmDialog setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public ConfirmDialog setNegativeTextSize(int negativeTextSize) {
        this.negativeTextSize = negativeTextSize;
        return this;
    }

    public ConfirmDialog setPositiveTextSize(int positiveTextSize) {
        this.positiveTextSize = positiveTextSize;
        return this;
    }


    public ConfirmDialog setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * Every one of these six aliases ends in hideClose, so calling any of them after showClose
     * hides the close icon again.
     */
    public ConfirmDialog build() { return hideClose(); }

    public ConfirmDialog builder() { return build(); }

    public ConfirmDialog init() { return build(); }

    public ConfirmDialog setup() { return build(); }

    public ConfirmDialog initStyle() { return build(); }

    public ConfirmDialog showCancel() { return build(); }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments. It stores the title for the
     * custom title view instead of setting the window title.
     */
    public ConfirmDialog setTitle(String title) { return setDialogTitle(title); }

    public ConfirmDialog setTitleText(String title) { return setDialogTitle(title); }

    public ConfirmDialog withTitle(String title) { return setDialogTitle(title); }

    public ConfirmDialog setConfirmText(String text) { return setPositiveName(text); }

    public ConfirmDialog setPositiveText(String text) { return setPositiveName(text); }

    public ConfirmDialog setSubmitText(String text) { return setPositiveName(text); }

    public ConfirmDialog setRightText(String text) { return setPositiveName(text); }

    /**
     * setTips sets the positive button label, like the four aliases above it.
     */
    public ConfirmDialog setTips(String text) { return setPositiveName(text); }

    public ConfirmDialog setCancelText(String text) { return setNegativeName(text); }

    public ConfirmDialog setNegativeText(String text) { return setNegativeName(text); }

    public ConfirmDialog setLeftText(String text) { return setNegativeName(text); }

    public ConfirmDialog setConfirmColor(String color) { return setPositiveTextColor(color); }

    public ConfirmDialog setConfirmTextColor(String color) { return setPositiveTextColor(color); }

    public ConfirmDialog setPositiveColor(String color) { return setPositiveTextColor(color); }

    public ConfirmDialog setSubmitColor(String color) { return setPositiveTextColor(color); }

    public ConfirmDialog setSubmitTextColor(String color) { return setPositiveTextColor(color); }

    public ConfirmDialog setRightColor(String color) { return setPositiveTextColor(color); }

    public ConfirmDialog setCancelColor(String color) { return setNegativeTextColor(color); }

    public ConfirmDialog setCancelTextColor(String color) { return setNegativeTextColor(color); }

    public ConfirmDialog setNegativeColor(String color) { return setNegativeTextColor(color); }

    public ConfirmDialog setLeftColor(String color) { return setNegativeTextColor(color); }

    public ConfirmDialog setMessageColor(String color) { return setContentTextColor(color); }

    public ConfirmDialog setMessageSize(int size) { return setContentTextSize(size); }

    public ConfirmDialog setContentColor(String color) { return setContentTextColor(color); }

    public ConfirmDialog setConfirmSize(int size) { return setPositiveTextSize(size); }

    public ConfirmDialog setTitleSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    /**
     * Applies at once rather than storing a field. onCreate then calls
     * setCanceledOnTouchOutside(false), so a value set before the first show is replaced by false,
     * while a call after show keeps the requested value. The argument is unboxed, so it must not
     * be null.
     */
    public ConfirmDialog setCanceledOnTouch(Boolean canceledOnTouch) {
        setCanceledOnTouchOutside(canceledOnTouch);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        // Outside touches are off by default; only a setCanceledOnTouch call made after show
        // changes that.
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        titleLayout = findViewById(R.id.layout_title);

        contentView = findViewById(R.id.content);
        // The title id comes from the cn.smssdk R class rather than the app's. If custom_dialog
        // has no view with that id, titleView is null, and a non-empty title or a positive title
        // size throws.
        titleView = findViewById(cn.smssdk.R.id.title);
        positiveView = findViewById(R.id.submit);
        positiveView.setOnClickListener(this);
        negativeView = findViewById(R.id.cancel);
        negativeView.setOnClickListener(this);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        // This text is set without an empty check, unlike the other texts, so a null content
        // clears any placeholder text in the layout.
        contentView.setText(content);
        if (!TextUtils.isEmpty(positiveName)) {
            positiveView.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            negativeView.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (showClose) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(negativeTextColor)) {
            negativeView.setTextColor(Color.parseColor(negativeTextColor));
        }

        if (!TextUtils.isEmpty(positiveTextColor)) {
            positiveView.setTextColor(Color.parseColor(positiveTextColor));
        }

        if (!TextUtils.isEmpty(contentTextColor)) {
            contentView.setTextColor(Color.parseColor(contentTextColor));
        }

        // For example, setContentTextSize(16) gives 16sp text, while 0 leaves the size unchanged.
        if (contentTextSize > 0) {
            contentView.setTextSize(contentTextSize);
        }
        if (negativeTextSize > 0) {
            negativeView.setTextSize(negativeTextSize);
        }
        if (positiveTextSize > 0) {
            positiveView.setTextSize(positiveTextSize);
        }
        if (titleTextSize > 0) {
            titleView.setTextSize(titleTextSize);
        }

        if (showTitle) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Cancel notifies the listener first and then dismisses, so the listener sees the dialog still
     * showing. Submit only notifies, so the listener must call dismiss itself to close the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;

            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;

            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
