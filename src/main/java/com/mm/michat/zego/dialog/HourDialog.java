/*
 * Bottom-anchored dialog showing an hourly ranking in two tabs, anchors and users, each a fragment
 * given the anchor id and a time type of "now" or "before". The tv_left button switches between
 * the current and the previous hour and passes the new time type to both fragments. An
 * HourRuleEvent from EventBus supplies the remaining seconds, which restart a one-second ticker on
 * the main handler, and the rule text, which the right-hand icon loads into a web view with
 * progress and error states. EventBus registration lasts from onCreate to onDestroy, where the
 * ticker is also stopped, and a UserDialogEvent with action click_user_dialog_item closes the
 * dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.fragment.HourRankHostFragment;
import com.mm.michat.zego.fragment.HourRankUserFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.TabPagerAdapter2;
import unnamed.FragmentTabAdapter;
import unnamed.HourRuleEvent;
import unnamed.IndicatorHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserDialogEvent;
import unnamed.TypedCallback;

/**
 * 描述：小时榜
 */
public class HourDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.magic_indicator)
    public ScrollIndicatorView magic_indicator;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.tv_left)
    public TextView tv_left;

    @BindView(R.id.iv_right)
    public ImageView iv_right;

    @BindView(R.id.center_hour)
    public TextView center_hour;

    /**
     *  主播榜 、 玩家榜的 fragment
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Tab titles, kept in the same index order as fragments: index 0 is anchors, index 1 is users.
     */
    private List<String> titles = new ArrayList<String>();

    HourRankHostFragment hostFragment; // 主播榜
    HourRankUserFragment userFragment; // 玩家榜

    private SysParamBean sysParams;
    private String room_id;
    private String anchor_id;

    boolean showingCurrentHour = true; // 是否显示当前小时
    /**
     * Rule content from the last HourRuleEvent; while it is null or empty, loadRule does nothing.
     */
    String rule = null;
    /**
     * Seconds left as last reported by HourRuleEvent; the value that actually counts down is
     * countdownSeconds.
     */
    int time = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserDialogEvent event) {
        // Null events are ignored, and only the click_user_dialog_item action dismisses; any other
        // action leaves the dialog open.
        if (event == null)
            return;

        try {
            if ("click_user_dialog_item".equals(event.getAction())) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HourRuleEvent event) {
        if (event == null)
            return;
        try {
            time = event.time;
            // Restarts the ticker from the new value, so a repeated event replaces the running
            // countdown instead of starting a second loop.
            setCountdown(time);
            rule = event.rule;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sysParams = bundle.getParcelable("sysParamBean");
            room_id = bundle.getString("room_id");
            anchor_id = bundle.getString("anchor_id");
        }
        // Paired with unregister in onDestroy; from here on, posted events reach the two
        // onEventBus subscribers on the main thread.
        EventBus.getDefault().register(HourDialog.this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if(window != null){
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is 66% of the screen height, truncated: a 1920 px screen gives 1267 px. The
            // window spans the full width and is pinned to the bottom.
            attributes.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.66);
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_left.setOnClickListener(this);
        center_hour.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        // All four clicks go to onClick below, which switches on the view id.
        iv_back_game_info.setOnClickListener(this);
        initView();
        // The error view's reload button hides the error and calls loadRule again, which makes the
        // web view visible again if a rule is known.
        if(view_error_webinfo != null) {
            TextView tv_error = (TextView) view_error_webinfo.findViewById(R.id.tv_error);
            tv_error.setTextColor(getContext().getResources().getColor(R.color.c10));

            RoundButton rb_reloading = (RoundButton) view_error_webinfo.findViewById(R.id.rb_reloading);
            if(rb_reloading != null) {
                rb_reloading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setErrorVisibility(View.GONE);
                        loadRule();
                    }
                });
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        titles.add("主播排名");
        titles.add("玩家排名");

        // Both fragments start with "now", matching the initial true of showingCurrentHour. The
        // order of the adds fixes the tab order that titles must follow.
        hostFragment = HourRankHostFragment.newInstance(anchor_id, "now", "anchor");
        fragments.add(hostFragment);
        userFragment = HourRankUserFragment.newInstance(anchor_id, "now", "user");
        fragments.add(userFragment);

        // ViewPager Indicator , 设置 Indicator
        setupIndicator();
        // The pager's adapter uses the child fragment manager, so the two ranking fragments are
        // nested in this dialog fragment.
        viewPager.setAdapter(new FragmentTabAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * 设置 主播/玩家 排名的Indicator
     */
    private void setupIndicator() {
        magic_indicator.setSplitAuto(true);
        // Selected tab text is orange and the others grey, both at size 15. The bar under the
        // selected tab uses the same orange.
        magic_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#FFA569"), Color.parseColor("#A8A8A8")).setSize(15, 15));
        magic_indicator.setScrollBar(new ColorBar(getContext(),Color.parseColor("#FFA569"), IndicatorHelper.getBarHeight(getContext(), 1.0)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(magic_indicator, viewPager);
        indicatorViewPager.setAdapter(new TabPagerAdapter2(getContext(), ((FragmentActivity)getContext()).getSupportFragmentManager(), fragments, titles));
    }

    /**
     * Seconds left in the current round; it starts at 3600 and is reset to 3600 whenever the
     * ticker reaches zero.
     */
    private long countdownSeconds = 3600;

    /**
     * 设置倒计时时间
     *
     */
    private void setCountdown(long countdown) {
        countdownSeconds = countdown;
        // Removing first leaves a single pending tick. Because the tick is posted at once and not
        // delayed, it runs right away, so the display shows one second less than the value passed
        // in.
        mMainHandler.removeCallbacks(mHeartBeatRunable);
        mMainHandler.post(mHeartBeatRunable);
    }

    /**
     * 取消计时并注销事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker so it no longer reposts itself after the dialog is destroyed.
        cancelCountdown();
        EventBus.getDefault().unregister(HourDialog.this);
    }

    /**
     * 取消计时方法
     */
    private void cancelCountdown() {
        try {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.tv_countdown)
    public TextView tv_countdown;

    @BindView(R.id.ll_countdown)
    public LinearLayout ll_countdown;

    /**
     * Bound to the main looper, so the ticker can update tv_countdown directly.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            // Decrements before checking. With 1 second left, the tick lands on 0, resets to 3600
            // and gives both fragments their current time type again, "now" or "before" depending
            // on the toggle.
            countdownSeconds--;
            if(countdownSeconds <= 0) {
                countdownSeconds = 3600;
                if(showingCurrentHour) {
                    hostFragment.setTimeType("now");
                    userFragment.setTimeType("now");
                } else {
                    hostFragment.setTimeType("before");
                    userFragment.setTimeType("before");
                }
            }
            // Minutes and seconds are zero-padded to two digits: 125 seconds gives m "2" and s
            // "5", so the text ends in "02:05". Minutes above 99 are printed in full.
            String m = String.valueOf(countdownSeconds / 60);
            String s = String.valueOf(countdownSeconds % 60);
            String txtTime = "本轮结束倒计时 " + (m.length() <= 1 ? ("0" + m) : m) + ":" + (s.length() <= 1 ? ("0" + s) : s);
            tv_countdown.setText(txtTime);
            // Reschedules itself every second until cancelCountdown or setCountdown removes it. It
            // keeps running while the countdown row is hidden.
            mMainHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.live_hour_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Leaving the current hour hides the countdown row and relabels tv_left as the way
                // back; the other branch restores both. Each branch changes the time type on the
                // two fragments together.
                if(showingCurrentHour) {
                    showingCurrentHour = false;
                    ll_countdown.setVisibility(View.GONE);
                    center_hour.setText("上一个小时");
                    tv_left.setText("小时榜");
                    hostFragment.setTimeType("before");
                    userFragment.setTimeType("before");
                } else {
                    showingCurrentHour = true;
                    ll_countdown.setVisibility(View.VISIBLE);
                    center_hour.setText("小时榜");
                    tv_left.setText("上一个小时");
                    hostFragment.setTimeType("now");
                    userFragment.setTimeType("now");
                }
                break;
            case R.id.iv_right:
                // The rule panel is shown even before any rule has arrived; in that case loadRule
                // returns without loading anything.
                if(layout_game_info != null) {
                    layout_game_info.setVisibility(View.VISIBLE);
                }
                loadRule();
                break;
            case R.id.iv_back_game_info:
                if(layout_game_info != null) {
                    layout_game_info.setVisibility(View.GONE);
                }
                break;
        }
    }

    @BindView(R.id.layout_game_info)
    public LinearLayout layout_game_info;

    @BindView(R.id.iv_back_game_info)
    public ImageView iv_back_game_info;

    @BindView(R.id.view_error_webinfo)
    public View view_error_webinfo;

    @BindView(R.id.progress_bar_webinfo)
    public ProgressBar progress_bar_webinfo;

    @BindView(R.id.web_view)
    public CornersWebView web_view;

    private void setErrorVisibility(int visibility) {
        if(view_error_webinfo != null) {
            view_error_webinfo.setVisibility(visibility);
        }
    }

    private void setProgressVisibility(int visibility) {
        if(progress_bar_webinfo != null) {
            progress_bar_webinfo.setVisibility(visibility);
        }
    }

    /**
     * 加载游戏规则
     */
    private void loadRule() {
        // Returns early on a null or empty rule, leaving the progress bar and the web view
        // untouched.
        if(rule == null || TextUtils.isEmpty(rule))
            return;
        setProgressVisibility(View.VISIBLE);
        if(web_view != null) {
            // The callback is replaced on each call. On completion it hides the progress bar. On
            // error it blanks and hides the web view and shows the error view, whose reload button
            // leads back here.
            web_view.setCallback(new TypedCallback() {
                @Override
                public void onComplete(String url, Object arg) {
                    setProgressVisibility(View.GONE);
                }

                @Override
                public void onError(int errorCode, String description, Object arg) {
                    web_view.loadUrl("about:blank");
                    web_view.setVisibility(View.GONE);
                    setProgressVisibility(View.GONE);
                    setErrorVisibility(View.VISIBLE);
                }
            });
            // The rule string is handed over as the content to load. The web view is made visible
            // right away, before loading finishes.
            web_view.setWebViewInfo(getContext(), web_view, rule);
            web_view.setVisibility(View.VISIBLE);
        }
    }
}
