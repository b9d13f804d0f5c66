package com.mm.michat.common.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;

import unnamed.DeepLinkRouter;

/**
 * A hint sent by the server (extra "commonHintBean"), shown as a dialog-styled screen: a title
 * or title picture, a text, a picture or a web page, and up to two buttons. Each button opens its
 * short link and closes the screen; the picture opens its jump link. The close mark shows when
 * the hint asks for it (needClose 1) or has no button.
 */
public class CommonHintDialog extends MichatBaseActivity {
    public ImageView ivClose;
    public ImageView ivTitleimg;
    public TextView tvHinttitle;
    public AlxUrlTextView tvHintcontent;
    public LinearLayout llHinttext;
    public ImageView ivHintimg;
    public RoundButton tvNegative;
    public View devide02;
    public RoundButton tvPositive;
    public WebView wbContent;
    public LinearLayout llButton;
    public CardView cvContent;
    public LinearLayout llAllcontent;

    private CommonHintBean hint;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_hint;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        hint = getIntent().getParcelableExtra("commonHintBean");
        if (hint == null) {
            finish();
            return;
        }
        boolean hasTitleImage = !TextUtils.isEmpty(hint.hintTitleImg);
        ivTitleimg.setVisibility(hasTitleImage ? View.VISIBLE : View.GONE);
        if (hasTitleImage) {
            Glide.with(this).load(hint.hintTitleImg).into(ivTitleimg);
        }
        tvHinttitle.setVisibility(TextUtils.isEmpty(hint.hintTitle) ? View.GONE : View.VISIBLE);
        tvHinttitle.setText(hint.hintTitle);
        llHinttext.setVisibility(TextUtils.isEmpty(hint.hintContent) ? View.GONE : View.VISIBLE);
        tvHintcontent.setText(hint.hintContent);

        boolean hasImage = !TextUtils.isEmpty(hint.hintUrl);
        ivHintimg.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            Glide.with(this).load(hint.hintUrl).into(ivHintimg);
            ivHintimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(hint.imgJumpUrl);
                }
            });
        }

        boolean hasWeb = !TextUtils.isEmpty(hint.webUrl);
        wbContent.setVisibility(hasWeb ? View.VISIBLE : View.GONE);
        if (hasWeb) {
            wbContent.getSettings().setJavaScriptEnabled(true);
            if (hint.webwidth > 0 && hint.webheight > 0) {
                wbContent.getLayoutParams().width = dp(hint.webwidth);
                wbContent.getLayoutParams().height = dp(hint.webheight);
            }
            wbContent.loadUrl(hint.webUrl);
        }

        boolean hasNegative = !TextUtils.isEmpty(hint.negativeName);
        boolean hasPositive = !TextUtils.isEmpty(hint.positiveName);
        tvNegative.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        tvNegative.setText(hint.negativeName);
        tvPositive.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        tvPositive.setText(hint.positiveName);
        devide02.setVisibility(hasNegative && hasPositive ? View.VISIBLE : View.GONE);
        llButton.setVisibility(hasNegative || hasPositive ? View.VISIBLE : View.GONE);
        ivClose.setVisibility(hint.needClose == 1 || !(hasNegative || hasPositive) ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void open(String link) {
        if (!TextUtils.isEmpty(link)) {
            DeepLinkRouter.handleUri(link, this);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_negative && hint != null) {
            open(hint.negativeShortLink);
        } else if (id == R.id.tv_positive && hint != null) {
            open(hint.positiveShortLink);
        }
        if (!isFinishing()) {
            finish();
        }
    }
}
