/*
 * Shows a centered privacy dialog, 75% of the screen wide, built from an HTML message, a browse
 * button and an agree button. The constructor inflates the layout and calls setup. Setup parses
 * the HTML and replaces each URLSpan with a ClickableSpan that passes the link to DeepLinkRouter.
 * Each of the two buttons runs its caller-supplied listener and then dismisses the dialog.
 * onCreate attaches the inflated view at the stored width.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * 隐私条款弹窗
 */
public class PrivacyAlertDialog extends Dialog {
    private TextView contentText;
    private TextView browseText;
    private TextView agreeText;
    private int width;
    private Context context;
    private View view;

    /**
     * 使用居中显示样式
     * @param isBackCancel 返回键是否可取消
     * @param isTouchCancel 触摸是否可取消
     */
    public PrivacyAlertDialog(@NonNull Context context, boolean isBackCancel, boolean isTouchCancel, String text, String browseStr, View.OnClickListener browseListener, View.OnClickListener agreeListener) {
        super(context, R.style.CenterDialog);
        this.context = context;
        // For example, a 720-pixel screen gives (int) 540.0 = 540.
        width = (int) (ScreenUtil.getScreenWidth(this.context) * 0.75);
        setCancelable(isBackCancel);
        setCanceledOnTouchOutside(isTouchCancel);
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_privacyalert, null);
        // Views and listeners are bound in the constructor, before onCreate adds the view to the
        // window.
        setup(context,text,browseStr,browseListener,agreeListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, contentParams);
    }


    void setup(Context context,String text,String browseStr,View.OnClickListener browseListener, View.OnClickListener agreeListener){
       contentText=view.findViewById(R.id.tv_content);
       browseText=view.findViewById(R.id.tv_browse);
       agreeText=view.findViewById(R.id.tv_agree);



        contentText.setText(linkifyText(context,text));
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        // Returning true consumes the long press, so the TextView's own long-press handling does
        // not run.
        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        browseText.setText(browseStr);
        browseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), and a null listener throws only when the
                // button is tapped.
                browseListener.onClick(v);
                dismiss();
            }
        });

        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeListener.onClick(v);
                dismiss();
            }
        });
    }

    /**
     * Each link in the HTML has its URLSpan replaced by a ClickableSpan over the same range
     * that routes the URL through DeepLinkRouter. Text with no links comes back with no added
     * spans.
     */
    private CharSequence linkifyText(Context context, String htmlText) {
        Spanned spanned = Html.fromHtml(htmlText);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        int length = spanned.length();

        // Spans are collected once, before the loop starts replacing them in the builder.
        URLSpan[] urlSpans = builder.getSpans(0, length, URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            bindUrlSpan(context, builder, urlSpan);
        }

        return builder;
    }

    private void bindUrlSpan(final Context context, SpannableStringBuilder builder, final URLSpan urlSpan) {
        // Start and end must be read before removeSpan, because a detached span reports -1 for
        // both.
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        builder.removeSpan(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The captured URLSpan still holds its URL after removal, so the original link
                // text is what gets routed.
                DeepLinkRouter.handleUri(urlSpan.getURL(), context);
                Logger.info("URL-click:" + urlSpan.getURL());
            }
        };
        // EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from becoming part of the link.
        builder.setSpan(clickable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


}
