/*
 * Shows a two-page VIP screen where the pager, the header colour and two side-by-side panels move
 * together. initView sizes both panels, pushes the second one to the right, hooks the title
 * indicator to the ViewPager, and adds a scroll listener that recolours the header and shifts both
 * panels by the scroll fraction. initData requests the VIP list, and its callback builds the two
 * pages in gold-then-violet order and fills each panel's time text and optional tip. Tapping a
 * panel or a title switches the page, and the back view closes the activity.
 */
package com.mm.michat.collect.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.collect.fragment.NewVipFragment;
import com.mm.michat.collect.utils.ScaleTransitionPagerTitleView2;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ApiClient;
import unnamed.ArgbEvaluator;
import unnamed.DensityUtil;
import unnamed.FragmentTabAdapter;
import unnamed.ImageLoader2;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.IndicatorHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ResultCallback;
import unnamed.StatusBarHelper;
import unnamed.TitleBarStyler;

public class NewVipActivity extends MichatBaseActivity {

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rl_base)
    public RelativeLayout rl_base;

    /**
     * The two panels that slide left together as the pager scrolls; each is sized to the same
     * width in initView and also acts as a page toggle when tapped.
     */
    @BindView(R.id.ll_home_brick)
    public LinearLayout ll_home_brick;
    @BindView(R.id.ll_other_brick)
    public LinearLayout ll_other_brick;

    @BindView(R.id.rb_tips_gold)
    public RoundButton rb_tips_gold;
    @BindView(R.id.rb_tips_violet)
    public RoundButton rb_tips_violet;
    @BindView(R.id.tv_time_gold)
    public TextView tv_time_gold;
    @BindView(R.id.tv_time_violet)
    public TextView tv_time_violet;

    /**
     * Holds the two page titles, set in initView before initMagicIndicator runs; the navigator's
     * count and title weights read this array.
     */
    private String[] titles;
    /**
     * Distance both panels move left over one full page swipe, computed once in initView from the
     * panel width.
     */
    private int homeSlideDistance;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Pager pages stay empty until the list request succeeds; after that, index 0 holds the gold
     * entry and index 1 the violet one, in the same order as the titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this,false);
    }

    @Override
    public void onResume(){
        super.onResume();
    }


    @Override
    public void onPause(){
        super.onPause();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_vip;
    }


    @Override
    protected boolean hasTitleBar() {
        // There is no base title bar, so initView pads rl_base by the status-bar height to start
        // the content below it.
        return false;
    }


    @Override
    protected void initView() {

        //rl_base 添加状态栏高度
        int statusBarHeight = TitleBarStyler.getStatusBarHeight(this);
        rl_base.setPadding(0,statusBarHeight,0,0);

        //设置滑块宽度
        int screenWidth = DensityUtil.getScreenWidth(this);
        int homeWidth = DensityUtil.dp(this, 35);
        // Panel width is the screen width minus dp(30) and the home width; for example, with a
        // width of 1080, dp(30)=90 and dp(35)=105, this gives 885.
        int blockWidth = screenWidth - DensityUtil.dp(this, 30) - homeWidth;
        ViewGroup.LayoutParams homeParams = ll_home_brick.getLayoutParams();
        homeParams.width = blockWidth;
        ll_home_brick.setLayoutParams(homeParams);

        ViewGroup.LayoutParams outherParams = ll_other_brick.getLayoutParams();
        outherParams.width = blockWidth;
        ll_other_brick.setLayoutParams(outherParams);

        //设置滑动距离
        homeSlideDistance = blockWidth + DensityUtil.dp(this, 15) - homeWidth;
        // In the same example with dp(15)=45, homeSlideDistance is 885+45-105=825 and the other
        // panel starts 885+90=975 to the right, so after a full swipe it rests at 975-825=150.
        final int outherSlideDistance = blockWidth + DensityUtil.dp(this, 30);
        // Places the second panel past the first before any scroll event arrives; otherwise both
        // panels would overlap until the first swipe.
        ll_other_brick.setTranslationX(outherSlideDistance);

        //init viewpager
        titles = new String[]{"金钻特权","紫钻特权"};
        final int startColor = Color.parseColor("#ECA408");
        final int endColor = Color.parseColor("#E034FF");
        initMagicIndicator();
        // The adapter is kept in a field because the request callback adds pages and then calls
        // notifyDataSetChanged on it.
        viewPager.setAdapter(pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //背景渐变
                int color = ArgbEvaluator.evaluate(positionOffset, startColor, endColor);
                rl_base.setBackgroundColor(color);

                // Both panels shift by the same amount, so the gap between them stays fixed; at
                // offset 0.5 in the example, the home panel is at -412.5 and the other at 562.5.
                // At offset zero this block is skipped and the last translation stays.
                if (positionOffset != 0) {
                    ll_home_brick.setTranslationX(-homeSlideDistance * positionOffset);
                    ll_other_brick.setTranslationX(-homeSlideDistance * positionOffset + outherSlideDistance);
                }

                //停止滑动时直接使用当前页的颜色
                if (positionOffset == 0) {
                    // When the pager is at rest, position names the current page, so the
                    // background jumps to that page's exact colour instead of keeping the last
                    // blended value.
                    if (position == 0) {
                        rl_base.setBackgroundColor(startColor);
                    } else {
                        rl_base.setBackgroundColor(endColor);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

            }
        });

    }

    @Override
    protected void initData() {
        //获取数据
        ApiClient.getInstance().request(ImageLoader2.VIP_LIST, new ResultCallback<NewVipListBean>(){

            @Override
            public void onSuccess(NewVipListBean result) {
                fillVipData(result);
            }

            @Override
            public void onFail(int requestCode, String msg) {

            }

            // Only errno "0" is handled, and the list must hold two entries: index 0 is taken as
            // gold when its key is "gold", otherwise index 1 is. Any exception, such as a list
            // with fewer than two entries, is caught and the rest of the fill is skipped.
            public void fillVipData(NewVipListBean res){
                try {
                    if ("0".equals(res.getErrno())) {
                        List<NewVipListBean.DataDTO> dataDTOList = res.getData();
                        NewVipListBean.DataDTO dataGold,dataViolet;
                        if("gold".equals(dataDTOList.get(0).getKey())){
                            dataGold = dataDTOList.get(0);
                            dataViolet = dataDTOList.get(1);
                        }else{
                            dataGold = dataDTOList.get(1);
                            dataViolet = dataDTOList.get(0);
                        }
                        // Gold is added first so that page 0 matches the first title and the start
                        // colour; both pages get the same mode from the response.
                        fragments.add(NewVipFragment.newInstance(dataGold,res.getMode(),0));
                        fragments.add(NewVipFragment.newInstance(dataViolet,res.getMode(),1));
                        // pagerAdapter was created in initView, and the pager only shows the newly
                        // added pages after this call.
                        pagerAdapter.notifyDataSetChanged();

                        // Each panel shows its have_vip text, and its tip button is shown with the
                        // activity text only when that text is non-empty; otherwise the button is
                        // hidden so no old tip stays visible.
                        String havetime = dataGold.getHave_vip();
                        String hot = dataGold.getActivity();
                        tv_time_gold.setText(havetime);
                        //活动任务判断
                        if (!TextUtils.isEmpty(hot)) {
                            rb_tips_gold.setText(hot);
                            rb_tips_gold.setVisibility(View.VISIBLE);
                        } else {
                            rb_tips_gold.setVisibility(View.GONE);
                        }

                        String havetime2 = dataViolet.getHave_vip();
                        String hot2 = dataViolet.getActivity();
                        tv_time_violet.setText(havetime2);
                        //活动任务判断
                        if (!TextUtils.isEmpty(hot2)) {
                            rb_tips_violet.setText(hot2);
                            rb_tips_violet.setVisibility(View.VISIBLE);
                        } else {
                            rb_tips_violet.setVisibility(View.GONE);
                        }


                    }
                } catch (Exception e) {

                }

            }
        });
    }


    @OnClick({R.id.ll_home_brick, R.id.ll_other_brick})
    public void onClick(View view) {
        // Each panel works as a toggle: the home panel moves from page 0 to page 1 and to page 0
        // from anywhere else, and the other panel moves from page 1 to page 0 and to page 1 from
        // anywhere else.
        switch (view.getId()) {
            case R.id.ll_home_brick:
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        viewPager.setCurrentItem(1);
                        break;
                    default:
                        viewPager.setCurrentItem(0);
                        break;
                }
                break;
            case R.id.ll_other_brick:
                switch (viewPager.getCurrentItem()) {
                    case 1:
                        viewPager.setCurrentItem(0);
                        break;
                    default:
                        viewPager.setCurrentItem(1);
                        break;
                }
                break;
        }
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's width, and getTitleWeight sets
        // each title's share.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // titles is set in initView before this navigator is built, so the null branch
                // only matters if that order changes.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView2(context);
                ((ScaleTransitionPagerTitleView2) titleView).setMinScale(0.73f);
                titleView.setText(titles[index]);
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#ffffff"));
                titleView.setSelectedColor(Color.parseColor("#f1f1f1"));
                // index is final so the click listener can move the pager to this title's page.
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
                // MODE_EXACTLY draws the line at the fixed width set below instead of matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(IndicatorHelper.dp(context, 4));
                indicator.setLineWidth(IndicatorHelper.dp(context, 12));
                indicator.setRoundRadius(IndicatorHelper.dp(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }


            @Override
            public float getTitleWeight(Context context, int index) {
                // With the two titles set in initView, the default weight is used; the 2.0/1.2/1.0
                // split only applies to three or more titles.
                if (titles.length <= 2) {
                    return super.getTitleWeight(context, index);
                } else {
                    if (index == 0) {
                        return 2.0f;
                    } else if (index == 1) {
                        return 1.2f;
                    } else {
                        return 1.0f;
                    }
                }
            }
        });

        magic_indicator.setNavigator(commonNavigator);

        // Called after setNavigator so the indicator already has its navigator when it starts
        // following pager scrolls and selections.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back view closes the activity.
                finish();
                break;
        }
    }

}
