/*
 * Shows two swipeable gift pages for the user whose id arrives in the intent extra "userid": the
 * first page is an ExclusiveGiftFragment and the second a PlatformGiftFragment, each built with
 * that id. A MagicIndicator title strip sits above the ViewPager. Tapping a title moves the pager,
 * and ViewPagerHelper keeps the highlighted title in step with swipes. The titles and fragments
 * lists run in parallel, so title i labels page i. onCreate binds the views and registers with
 * EventBus, onDestroy unregisters, and the back button finishes the activity.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.ui.fragment.ExclusiveGiftFragment;
import com.mm.michat.home.ui.fragment.PlatformGiftFragment;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.FragmentListPagerAdapter;
import unnamed.ImageHelper;
import unnamed.TabEntity;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;

public class OtherUserGiftsActivity2 extends GiftBaseActivity {


    FragmentListPagerAdapter pagerAdapter;

    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.gift_magic_indicator)
    public MagicIndicator giftMagicIndicator;
    @BindView(R.id.vpgift)
    public ViewPager vpgift;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;

    /**
     * Index of the page last selected in vpgift. It starts at 0, the pager's first page, and is
     * changed only by onPageSelected.
     */
    private int currentPosition = 0;

    /**
     * Pages for vpgift in tab order, filled in initView and handed to FragmentListPagerAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels read by the navigator adapter; entry i must label fragments entry i.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<TabEntity> gifts = new ArrayList<>();

    static String searchText = "";
    private String userid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra gives null when the extra is absent. This id must be set before initView,
        // because the fragments built there receive it.
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);

        // Titles and fragments are added before initMagicIndicator and setAdapter, so the
        // navigator count and the pager both see the same two entries.
        titles.add("专属礼物");
        titles.add("平台礼物");
        fragments.add(ExclusiveGiftFragment.newInstance(userid));
        fragments.add(PlatformGiftFragment.newInstance(userid));


        initMagicIndicator();
        FragmentListPagerAdapter fragmentAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        vpgift.setAdapter(fragmentAdapter);

        vpgift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles are laid out at their own width instead of being stretched
        // to fill the indicator.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Follows the size of titles, which is 2 after initView; the null guard yields 0.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses text size 18 with the two resource colors for normal and
                // selected, and the index is captured as final for the click handler.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(18);
                titleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                titleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager. The highlighted title and currentPosition then
                        // update through the page-change callbacks.
                        vpgift.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                /** 设置tab标题的宽度比例. */
                if (index == 0) {
                    return 2.0f;
                } else if (index == 1) {
                    return 1.2f;
                } else {
                    return 1.0f;
                }

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the selection shows only through the title colors.
                return null;
            }
        });
        giftMagicIndicator.setNavigator(commonNavigator);
        // Forwards vpgift's scroll and selection events to the indicator, so the highlighted title
        // follows swipes as well as taps.
        ViewPagerHelper.bind(giftMagicIndicator, vpgift);

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Asks ImageHelper to clear its memory cache each time the activity stops.
        ImageHelper.clearMemoryCache(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields before registering with EventBus.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only iv_back has a case; it closes the activity.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
