/*
 * Shows the user's level page: an animated experience bar, avatar, nickname, level label and a
 * line of text giving the experience still needed, with the number highlighted. bindGrade receives
 * the level data as an argument from outside this class, fills these views, and saves the level to
 * UserSession and exp_per to preferences. Below these views, a single-tab ViewPager hosts a
 * MyGradeFragment, with a MagicIndicator tab strip bound to it. initView builds the tabs and
 * attaches the progress listener, so both are in place before bindGrade starts the bar animation.
 */
package com.mm.michat.zego.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.zego.fragment.MyGradeFragment;
import com.mm.michat.zego.model.MineGradeEntity;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ChatHelpers;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.FragmentListPagerAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.LiveDialogHelper;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.UserSession;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MyGradeActivity extends MichatBaseActivity {
    @BindView(R.id.progressNumber)
    public HorizontalProgressBarWithNumber progressNumber;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_mine_level)
    public TextView tv_mine_level;
    @BindView(R.id.tv_remark)
    public TextView tv_remark;
    @BindView(R.id.tv_level_progress)
    public TextView tv_level_progress;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;

    private Unbinder unbinder;

    /**
     * The bar's maximum; the fractional exp_per value is scaled by this to get a percentage.
     */
    private final int maxProgress = 100;
    private final int animDurationMs = 1000;//进度条动画时长ms
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_garde;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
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
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("我的等级", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        initViewPagerAndTabs();
        initProgressListener();
    }

    /**
     * Mirrors every animation step as a whole-number percentage, e.g. a progress of 42.7 shows
     * "42%".
     */
    private void initProgressListener() {
        progressNumber.setOnAnimProgressListener(new HorizontalProgressBarWithNumber.OnAnimProgressListener() {
            @Override
            public void onProgressChanged(float progress) {
                tv_level_progress.setText((int)progress + "%");
            }
        });
    }

    @Override
    protected void initData() {
        getIntent();
    }
    /**
     * dataBeanX must not be null. exp_per is parsed as a fraction, so "0.35" becomes 35.0 and the
     * bar animates to it over animDurationMs; text that is not numeric makes Float.parseFloat
     * throw. An empty exp_per leaves the bar unchanged.
     */
    public void bindGrade(MineGradeEntity.DataBeanX dataBeanX){
        progressNumber.setMax(maxProgress);

        if (!TextUtils.isEmpty(dataBeanX.getExp_per())){
            float floatNum = Float.parseFloat(dataBeanX.getExp_per())*maxProgress;
            progressNumber.setProgressNum(floatNum,animDurationMs);
        }

        tv_name.setText(dataBeanX.getNickname());
        LiveDialogHelper.loadImageWithPlaceholder(dataBeanX.getSmallheadpho(), cir_head, UserSession.getSex());
        String level = "LV"+dataBeanX.getLevel();
        tv_mine_level.setText(level);
        String private_string = "";
        // The next-level privilege suffix is added only when the server sends one.
        if (!TextUtils.isEmpty(dataBeanX.getNext_level_privilege())){
            private_string = "，下一级开启"+dataBeanX.getNext_level_privilege();
        }
        String experience_num = dataBeanX.getUpgrade_exp()+"";
        String str = "还需"+experience_num+"点经验值升级"+private_string;
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // The fixed prefix before the number is two characters, so the span starts at index 2;
        // with upgrade_exp 120 it covers indices 2 to 5 and colours only "120".
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FC788C")),2,2+experience_num.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_remark.setText(style);
        // The level goes into UserSession, and the raw exp_per string is saved under the key
        // "exp_per" in the UserSession.PREF_NAME preferences.
        UserSession.setLevel(dataBeanX.getLevel());

        new PreferenceHelper(UserSession.PREF_NAME).putString("exp_per",dataBeanX.getExp_per());
    }

    @OnClick({R.id.rb_check})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_check:
                // Debounced by checkClickInterval before GradeExplainActivity opens.
                if (LiveDialogHelper.checkClickInterval()){
                    startActivity(new Intent(this,GradeExplainActivity.class));
                }
                break;
            default:
                break;
        }

    }


    /**
     * fragments and tabTitles must be filled in the same order before the pager adapter and
     * navigator adapter read them; only one tab exists.
     */
    private void initViewPagerAndTabs() {
        fragments.add(MyGradeFragment.newInstance(0));
        tabTitles.add("直播特权");

        FragmentListPagerAdapter fragmentAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // CustomViewPager resizes its height to the selected page. The call for page 0
                // below is needed because ViewPager does not fire onPageSelected for the initial
                // page.
                viewPager.updateHeightForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.updateHeightForPage(0);

        CommonNavigator commonNavigator=new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF48B2"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page; ViewPagerHelper.bind below keeps the
                        // indicator in step with swipes.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator=new LinePagerIndicator(context);
                indicator.setLineWidth(ScreenUtil.dp2px(context,30));
                indicator.setColors(Color.parseColor("#FF48B2"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator,viewPager);
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }
}
