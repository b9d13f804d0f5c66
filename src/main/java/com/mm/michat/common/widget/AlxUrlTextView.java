package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.DeepLinkRouter;

/**
 * A TextView for texts with links: a String is read as HTML, and every link in it (an
 * &lt;a href&gt;) is drawn in the span colour (setSpanColor), not underlined, and opens its
 * address through the app's link router when tapped.
 */
public class AlxUrlTextView extends TextView {

    private int spanColor = Color.parseColor("#0066ff");

    public AlxUrlTextView(Context context) {
        super(context);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpanColor(String color) {
        try {
            setSpanColor(Color.parseColor(color));
        } catch (IllegalArgumentException | NullPointerException e) {
            // keeps the colour it had
        }
    }

    public void setSpanColor(int color) {
        spanColor = color;
    }

    /** Shows the HTML text with its links made tappable. */
    public void setText(String html) {
        if (html == null) {
            super.setText(null);
            return;
        }
        setText(Html.fromHtml(html));
    }

    /** Shows the text with its links made tappable. */
    public void setText(Spanned text) {
        if (text == null) {
            super.setText(null);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        URLSpan[] urls = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan span : urls) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(new LinkSpan(span.getURL()), start, end, flags);
        }
        if (urls.length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(Color.TRANSPARENT);
        }
        super.setText(builder, BufferType.SPANNABLE);
    }

    private class LinkSpan extends ClickableSpan {
        private final String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            DeepLinkRouter.handleUri(url, widget.getContext());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(spanColor);
            ds.setUnderlineText(false);
        }
    }
}
