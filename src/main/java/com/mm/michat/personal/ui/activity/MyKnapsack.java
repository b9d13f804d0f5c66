package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.ui.fragment.FragmentKnapsackMount;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FragmentListPagerAdapter2;
import unnamed.ScreenUtil;

/**
 * 我的背包: the user's knapsack, one page per kind of item under a tab indicator. Opened by
 * ActivityLauncher.openMyKnapsack (deep link in://supreme_knapsack); the back icon closes it.
 */
public class MyKnapsack extends MichatBaseActivity {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.conver_magic_indicator)
    public MagicIndicator conver_magic_indicator;
    @BindView(R.id.iv_title_goback)
    public ImageView iv_title_goback;
    @BindView(R.id.tv_righttitle)
    public TextView tv_righttitle;

    private final List<String> tabTitles = Arrays.asList("坐骑");

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_knapsack;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        iv_title_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentKnapsackMount());
        viewPager.setAdapter(new FragmentListPagerAdapter2(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FE2381"));
                indicator.setLineHeight(ScreenUtil.dp2px(MyKnapsack.this, 2));
                return indicator;
            }
        });
        conver_magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(conver_magic_indicator, viewPager);
    }
}
