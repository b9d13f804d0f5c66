/*
 * Shows the guard purchase screen for one anchor, with a tab per guard product and gold and silver
 * guard status. initData reads the room, anchor and avatar extras, then loadGuardInfo asks
 * AnchorVerifyManager for guard data. On success handleGuardInfo rebuilds the parallel titles and
 * fragments lists, updates the status texts and builds a new pager adapter and tab indicator. A
 * GuardInfo2 event sets showSuccessDialog and reloads, so the next status update with a non-"0"
 * validity shows a tips dialog. GuardHandler dismisses that dialog after delayMillis. onDestroy
 * unregisters from EventBus, drops pending handler messages and unbinds the views.
 */
package com.mm.michat.zego.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.fragment.OpenGuardFragment;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnchorVerifyManager;
import unnamed.ActivityHelper;
import unnamed.ChatHelpers;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.FragmentListPagerAdapter;
import unnamed.GuardInfo2;
import unnamed.LoadCallback;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ScreenUtil;
import unnamed.TimeFormatter2;
import unnamed.UserSession;

/**
 * 开通守护弹框
 */
public class OpenGuardActivity extends MichatBaseActivity {


    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_gold_guard)
    public ImageView iv_gold_guard;
    @BindView(R.id.iv_silver_guard)
    public ImageView iv_silver_guard;
    @BindView(R.id.tv_gold_status)
    public TextView tv_gold_status;
    @BindView(R.id.tv_silver_status)
    public TextView tv_silver_status;

    /**
     * Posts the delayed dismissal of the success tips; it holds the activity through a
     * WeakReference so a pending message does not keep a finished activity alive.
     */
    private GuardHandler guardHandler;
    private Unbinder unbinder;
    private CenterTipsDialog tipsDialog;
    /**
     * Time in milliseconds before the success tips are dismissed, passed to
     * sendEmptyMessageDelayed.
     */
    private long delayMillis = 3000L;

    private String room_id;
    private String anchor_id;
    private String anchor_head;
    /**
     * titles and fragments are parallel: title i labels fragment i. Both are cleared and refilled
     * on every successful load.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set by onEventBus and consumed by updateStatusText, which shows the tips once and clears the
     * flag; a failed load or a validity of "0" leaves it set.
     */
    private boolean showSuccessDialog = false;
    private int currentPage;
    /**
     * Formats the guard expiry date shown in the status texts and in the success tips.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);


    /**
     * 开通成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GuardInfo2 info) {
        // isFinishing and isDestroyed are checked only from API 18 up; on older versions the event
        // is handled whatever the activity state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (info == null) return;
        showSuccessDialog = true;
        loadGuardInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // Registering here must be matched by the unregister in onDestroy, or EventBus keeps
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        guardHandler = new GuardHandler(new WeakReference<>(this));
        ActivityHelper.setup(this, true);
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_guard;
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("购买守护", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (guardHandler != null) {
            // Clears any pending dismiss message so handleMessage cannot run against this activity
            // after it is destroyed.
            guardHandler.removeCallbacksAndMessages(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            room_id = intent.getStringExtra("room_id");
            anchor_id = intent.getStringExtra("anchor_id");
            anchor_head = intent.getStringExtra("anchor_head");
        }
        // The extras are read first because the request uses anchor_id and each tab fragment gets
        // anchor_id and anchor_head.
        loadGuardInfo();
    }

    private void initIndicator() {
        // Each load creates a new adapter from the current fragments list and adds one more page
        // change listener to the same ViewPager.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page left of the scroll; positionOffset runs from 0 to 1 as the
                // next page slides in.
                currentPage = position;
                if (position == 0) {
                    // On page 0 the gold views fade in and the silver views fade out as
                    // positionOffset grows. At positionOffset = 0.25, gold alpha is 0.25 and
                    // silver alpha is 0.75.
                    iv_gold_guard.setAlpha(positionOffset);
                    tv_gold_status.setAlpha(positionOffset);
                    iv_silver_guard.setAlpha(1 - positionOffset);
                    tv_silver_status.setAlpha(1 - positionOffset);
                } else {
                    // From page 1 on, the fade is reversed. At offset 0.25 gold alpha is 0.75 and
                    // silver alpha is 0.25. At rest on page 1 (offset 0) gold is fully shown and
                    // silver hidden, while at rest on page 0 it is the other way round.
                    iv_gold_guard.setAlpha(1 - positionOffset);
                    tv_gold_status.setAlpha(1 - positionOffset);
                    iv_silver_guard.setAlpha(positionOffset);
                    tv_silver_status.setAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, which handleGuardInfo fills in step with
                // fragments.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                titleView.setText(titles.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(getResources().getColor(R.color.white));
                titleView.setSelectedColor(Color.parseColor("#FF7A21"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping tab index moves the pager to the fragment at the same index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(ScreenUtil.dp2px(context, 48.0F));
                indicator.setColors(Color.parseColor("#FF7A21"));
                // MODE_EXACTLY draws the underline at the fixed 48dp width set above, not at the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        magic_indicator.setNavigator(navigator);
        // Ties the indicator to the pager's scroll and selection so the underline and title
        // colours follow swipes.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    private void showSuccessTips(String endTimeStr) {
        /**
         * 购买成功
         * **/
        try {
            Bundle arguments = new Bundle();
            arguments.putBoolean(CenterTipsDialog.TOAST_STYLE_KEY, true);
            arguments.putString(CenterTipsDialog.DESCRIBE_KEY, "到期时间" + endTimeStr);
            tipsDialog = new CenterTipsDialog();
            tipsDialog.setArguments(arguments);
            // commitAllowingStateLoss lets the dialog be added even after instance state was
            // saved; any exception is printed and swallowed, so the screen carries on without
            // tips.
            getSupportFragmentManager().beginTransaction().add(tipsDialog, "guard_success").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleDismiss() {
        // Sends message 0; GuardHandler dismisses the tips whatever the message code.
        guardHandler.sendEmptyMessageDelayed(0, delayMillis);
    }

    private void dismissTips() {
        if (tipsDialog != null) {
            // Allowing state loss lets the delayed dismissal run even if the activity has saved
            // its state.
            tipsDialog.dismissAllowingStateLoss();
        }
    }


    /**
     * 加载守护信息
     */
    public void loadGuardInfo() {
        // The request uses the anchor id and the logged-in user id. onFail is empty, so on failure
        // the current tabs and status texts stay as they are.
        AnchorVerifyManager.getInstance().openGuard(anchor_id, UserSession.getUserid(), new LoadCallback<OpenGuardEntity>() {
            @Override
            public void onSuccess(OpenGuardEntity result) {
                handleGuardInfo(result);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void handleGuardInfo(OpenGuardEntity response) {
        if (response == null) return;
        OpenGuardEntity.DataBean data = response.getData();
        if (data == null) return;
        // Clearing first keeps a reload, such as the one after a GuardInfo2 event, from
        // duplicating tabs.
        fragments.clear();
        titles.clear();
        // Status is updated before the tabs are built; initIndicator runs last because it reads
        // the freshly filled titles and fragments.
        updateUserGuard(data.getUser_guard_product());
        addProductTabs(data.getProduct_guard_info());
        initIndicator();
    }

    private void addProductTabs(List<OpenGuardEntity.DataBean.ProductGuardInfoBean> productInfo) {
        // A null or empty product list leaves no tabs, but initIndicator still runs with empty
        // lists.
        if (productInfo == null || productInfo.size() == 0) return;
        for (OpenGuardEntity.DataBean.ProductGuardInfoBean info : productInfo) {
            titles.add(info.getName());
            fragments.add(OpenGuardFragment.newInstance(anchor_id, anchor_head, info));
        }
    }

    private void updateUserGuard(OpenGuardEntity.DataBean.UserGuardProductBean guardProduct) {
        if (guardProduct != null) {
            updateStatusText(guardProduct.getProduct_id(), guardProduct.getValidity());
        } else {
            // With no current guard product, "0" validity gives both "not a guard" texts and never
            // triggers the tips.
            updateStatusText("", "0");
        }
    }

    private void updateStatusText(String productId, String validity) {
        // Validity "0" shows both "not a guard" texts and skips the success tips even when
        // showSuccessDialog is set.
        if ("0".equals(validity)) {
            tv_gold_status.setText("您还不是黄金守护");
            tv_silver_status.setText("您还不是白银守护");
        } else {
            // validity is taken as seconds and multiplied by 1000 for milliseconds, so "1000"
            // becomes 1000000 ms. A null or non-numeric validity makes Long.parseLong throw.
            String endTime = TimeFormatter2.format(Long.parseLong(validity) * 1000, dateFormat);
            // Product id "16" sets only the silver status to the expiry date. Any other id puts
            // the same expiry date on both gold and silver.
            if ("16".equals(productId)) {
                tv_gold_status.setText("您还不是黄金守护");
                tv_silver_status.setText("到期时间" + endTime);
            } else {
                tv_gold_status.setText("到期时间" + endTime);
                tv_silver_status.setText("到期时间" + endTime);
            }
            // The tips are shown once per event: the flag is cleared right after showing and
            // scheduling the dismissal.
            if (showSuccessDialog) {
                showSuccessTips(endTime);
                scheduleDismiss();
                showSuccessDialog = false;
            }
        }
    }

    /**
     * Delivers delayed messages back to the activity on the thread it was created on; each message
     * dismisses the tips.
     */
    static class GuardHandler extends Handler {
        private WeakReference<OpenGuardActivity> activity;

        private GuardHandler(WeakReference<OpenGuardActivity> activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            OpenGuardActivity target = activity.get();
            // The activity may already have been collected; in that case the message is dropped.
            if (target != null) {
                target.dismissTips();
            }
        }
    }


}
