/*
 * Lets the user set prices on two tabs, each backed by a SetUserPriceFragment: index 0 for "sound"
 * and index 1 for "video". A CommonTabLayout and a ViewPager keep each other in step: choosing a
 * tab scrolls the pager, and swiping the pager selects the tab. The "type" intent extra, read in
 * getIntentData, picks which tab opens first.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatHelpers;
import unnamed.FragmentListPagerAdapter;
import unnamed.OnTabSelectListener;
import unnamed.TabEntity;
import unnamed.TabEntry;

public class SetUserPriceActivity extends MichatBaseActivity {
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    private FragmentListPagerAdapter pagerAdapter;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.vp_pricecontent)
    public ViewPager vpPricecontent;
    /**
     * tabItems and fragments are parallel, so tab i always shows fragment i; the labels added in
     * initView must keep the same order as the fragments.
     */
    private ArrayList<TabEntity> tabItems = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The starting tab type; it stays "sound" unless the intent supplies a non-null "type" extra.
     */
    String type = "sound";

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserpriceactivity;
    }

    @Override
    protected void getIntentData() {
        // A missing extra leaves the default "sound" in place.
        String extraType = getIntent().getStringExtra("type");
        if (extraType != null) {
            this.type = extraType;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding runs after super.onCreate so that the layout from getLayoutResId has already
        // been set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_topback})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        this.titleBar.setStatusBarEnabled(this);
        this.titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        ChatHelpers.makeTextBold(this.tvCentertitle);
        // Tab 0 is labelled for calls and tab 1 for video, matching the "sound" and "video"
        // fragments added below.
        this.tabItems.add(new TabEntry("通话", 0, 0));
        this.tabItems.add(new TabEntry("视频", 0, 0));
        this.fragments.add(SetUserPriceFragment.newInstance("sound"));
        this.fragments.add(SetUserPriceFragment.newInstance("video"));
        this.commonTabLayout.setTabData(this.tabItems);
        this.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                System.out.println("---onTabReselect---position=" + position);
            }

            @Override
            public void onTabSelect(int position) {
                System.out.println("---onTabSelect---position=" + position);
                // Choosing a tab scrolls the pager to the same index with animation.
                SetUserPriceActivity.this.vpPricecontent.setCurrentItem(position, true);
            }
        });
        this.pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.vpPricecontent.setAdapter(this.pagerAdapter);
        this.vpPricecontent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab highlight, which completes the two-way link.
                SetUserPriceActivity.this.commonTabLayout.setCurrentTab(position);
            }
        });
        // Any type other than "sound" opens tab 1, so both "video" and an unknown value land on
        // the video page.
        if (this.type.equals("sound")) {
            this.commonTabLayout.setCurrentTab(0);
            this.vpPricecontent.setCurrentItem(0);
            return;
        }
        this.commonTabLayout.setCurrentTab(1);
        this.vpPricecontent.setCurrentItem(1);
    }
}
