/*
 * Shows a full-screen, title-less activity that works as a dialog announcing a lighted honor,
 * filled from intent extras. getIntentData copies the extras into fields, and initView turns them
 * into the badge image, title, button label and optional reward row. onNewIntent repeats both
 * steps, so a new launch re-renders the same instance instead of stacking a second one. The single
 * button may route a short link through DeepLinkRouter and then always closes. Touches that land
 * outside the window on press are swallowed rather than passed on.
 */
package com.mm.michat.personal.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.ActionHandler;
import unnamed.DeepLinkRouter;
import unnamed.StringUtils;

public class ShowHonorLightedDialog extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_honor_name)
    public TextView iv_honor_name;
    @BindView(R.id.iv_honor_reward)
    public TextView iv_honor_reward;
    @BindView(R.id.iv_honors)
    public ImageView iv_honors;
    @BindView(R.id.rb_ok)
    public RoundButton rb_ok;
    @BindView(R.id.layout_honor_info)
    public LinearLayout layout_honor_info;

    private String hintUrl;
    private String hintTitle;
    private String hintContent;
    private String positiveName;
    private String positiveShortLink;
    public ActionHandler actionHandler;
    private boolean myself = false;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        hintUrl = getIntent().getStringExtra("hintUrl");
        hintTitle = getIntent().getStringExtra("hintTitle");
        hintContent = getIntent().getStringExtra("hintContent");
        positiveName = getIntent().getStringExtra("positiveName");
        positiveShortLink = getIntent().getStringExtra("positiveShortLink");
        // A missing extra defaults to true, so a caller that omits it gets the 15sp "helped ta"
        // wording, not the congratulation wording.
        myself = getIntent().getBooleanExtra("myself", true);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Flags and the no-title feature are set here because requestWindowFeature only takes
        // effect before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        // With no URL, the image view keeps whatever the layout or an earlier render put there; on
        // a failed load Glide shows default_img instead.
        if (!StringUtils.isEmpty(hintUrl)) {
            Glide
                    .with(this)
                    .load(hintUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.default_img)
                    .into(iv_honors);
        }
        // An empty title leaves the previous text in place, which matters when onNewIntent
        // re-renders with fewer extras.
        if (!TextUtils.isEmpty(hintTitle)) {
            if (myself) {
                iv_honor_name.setText("您已成功帮ta点亮“" + hintTitle + "”");
                iv_honor_name.setTextSize(15f);
            } else {
                iv_honor_name.setText("恭喜您，点亮“" + hintTitle + "”");
            }
        }
        if (!TextUtils.isEmpty(positiveName)) {
            rb_ok.setText(positiveName);
        }
        if (!TextUtils.isEmpty(hintContent)) {
            iv_honor_reward.setText(hintContent);
            // INVISIBLE rather than GONE keeps the row's space, so the dialog height does not
            // change with or without reward text.
            layout_honor_info.setVisibility(View.VISIBLE);
        } else {
            layout_honor_info.setVisibility(View.INVISIBLE);
        }
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.center_dialog_gethonor;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * The link is only followed when it is non-empty, and any exception from routing is printed
     * and ignored so that finish() still runs and the dialog closes.
     */
    @OnClick({R.id.rb_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_ok:
                try {
                    if (!TextUtils.isEmpty(positiveShortLink)) {
                        DeepLinkRouter.handleUri(positiveShortLink, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because getIntentData reads getIntent() and would otherwise
        // see the original launch extras.
        setIntent(intent);
        getIntentData();
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields, which initView dereferences, so those views must be
        // bound before initView runs.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isTouchOutside(this, event);
        // Only ACTION_DOWN outside the bounds is consumed; moves, ups and inside presses fall
        // through to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Event coordinates are relative to the window, so outside means beyond the decor view plus
     * the scaled touch slop; with slop 8 and width 1080, x = -10 is outside, while x = 1085 is
     * still inside because it does not exceed 1088.
     */
    private boolean isTouchOutside(Activity act, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = android.view.ViewConfiguration.get(act).getScaledWindowTouchSlop();
        View decorView = act.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
