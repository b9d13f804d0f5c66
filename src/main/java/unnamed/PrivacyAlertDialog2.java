/*
 * Shows a centered dialog whose body is HTML text, with its links turned into in-app deep links,
 * plus browse and agree buttons. The constructor sizes the dialog, inflates the layout and wires
 * up the views. onCreate then applies the width when it sets the content view. Each button calls
 * the supplied listener and then dismisses the dialog.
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
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

public class PrivacyAlertDialog2 extends Dialog {
    private View view;
    private TextView contentText;
    private TextView browseText;
    private TextView agreeText;


    private Context context;
    private int width;

    public PrivacyAlertDialog2(@NonNull Context context, boolean isBackCancelable, boolean isOutsideCancelable,
                                  String message, String browseMessage,
                                  View.OnClickListener browseListener, View.OnClickListener agreeListener) {
        super(context, R.style.CenterDialog);
        this.context = context;
        // The dialog is 75% of the screen width, truncated; on a 1080 px wide screen that is 810
        // px.
        width = (int) (ScreenUtil.getScreenWidth(this.context)*0.75);
        setCancelable(isBackCancelable);
        setCanceledOnTouchOutside(isOutsideCancelable);
        // The layout is inflated without a parent, so its layout parameters are supplied in
        // onCreate instead.
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_privacyalert, (ViewGroup) null);
        initViews(context,message,browseMessage,browseListener,agreeListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams paramsFram = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, paramsFram);
    }

    void initViews(Context context, String message, String browseMessage,View.OnClickListener browseListener, View.OnClickListener agreeListener){
        contentText = (TextView) view.findViewById(R.id.tv_content);
        browseText = (TextView) view.findViewById(R.id.tv_browse);
        agreeText = (TextView) view.findViewById(R.id.tv_agree);
        // Caps the body at half of the screen height minus 48 dp; on a 1920 px screen at density 3
        // this is (1920 - 144) / 2 = 888 px.
        int maxHeight = (ScreenUtil.getScreenHeight(context)-ScreenUtil.dp2px(context,48))/2;
        contentText.setMaxHeight(maxHeight);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        CharSequence text =  buildLinkText(context,message);
        contentText.setText(text);
        // This replaces the scrolling method set above; LinkMovementMethod extends
        // ScrollingMovementMethod, so the capped text still scrolls while its links become
        // clickable.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press keeps the text from starting a selection or opening a
                // context menu.
                return true;
            }
        });
        browseText.setText(browseMessage);
        browseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    private CharSequence buildLinkText(final Context context,String html) {
        Spanned htmlSpan = Html.fromHtml(html);
        SpannableStringBuilder result = new SpannableStringBuilder(htmlSpan);
        // Collects every URLSpan that fromHtml produced across the whole text, then replaces each
        // one in turn.
        URLSpan[] spans = result.getSpans(0, htmlSpan.length(), URLSpan.class);
        for (final URLSpan span : spans) {
            addLinkSpan(context,result, span);
        }
        return result;
    }
    private void addLinkSpan(final Context context, SpannableStringBuilder ssb, final URLSpan span) {
        int start = ssb.getSpanStart(span);
        int end = ssb.getSpanEnd(span);
        // The URLSpan is removed so its default click, which opens the URL with a view intent,
        // does not fire as well; the new span covers the same range.
        ssb.removeSpan(span);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The URL is read from the removed span, which the click handler still holds.
                DeepLinkRouter.handleUri(span.getURL(), context);
                Logger.log("URL-click:" + span.getURL());
            }
        }, start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
