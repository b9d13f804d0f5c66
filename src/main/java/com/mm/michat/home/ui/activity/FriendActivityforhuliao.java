/*
 * Builds a friends screen whose tabs are MagicIndicator titles over a ViewPager, closed by a back
 * icon. initView does all the work: it parses the stored system parameters, takes the message menu
 * of type "fried", fills titles and fragments, then builds the indicator and wires the pager.
 * Title clicks move the pager, and ViewPagerHelper feeds pager movement back to the indicator.
 * Page selections are reported to the Umeng reporter, and initData is left empty.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.FollowFragment;
import com.mm.michat.home.ui.fragment.FollowerFragment;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ApiConfig;
import unnamed.CommonConfig;
import unnamed.DensityUtils2;
import unnamed.FragmentListPagerAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PreferenceHelper;
import unnamed.UmengReporter;

/**
 * Variant of the friend screen with no title bar; a MagicIndicator tab strip shows the server
 * menu's submenus, or the fixed three tabs when it has none.
 */
public class FriendActivityforhuliao extends MichatBaseActivity {

    private String TAG = getClass().getSimpleName();

    public static final String TITLE_KEY = "title";

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same class name, so each
        // resume-to-pause span counts as one visit.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Replaced in initView only when a "fried" menu is found; otherwise this default instance
     * decides which branch builds the tabs.
     */
    private SysParamBean.MenuBean friendMenu = new SysParamBean.MenuBean();
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {

        // The menu comes from the copy kept in preferences under the settings key, and no request
        // is made here.
        sysParam = SysParamBean.paseSysPamData((new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY)).getString(ApiConfig.SettingUrls.sysParamUrl, ""));

        if (sysParam != null) {
            // Clearing first keeps titles, tabNames and fragments from holding entries left by an
            // earlier call whenever the parameters parse.
            titles.clear();
            tabNames.clear();
            fragments.clear();
            if (sysParam.messagemenu != null) {
                // The last entry of type "fried" wins, because each match overwrites friendMenu.
                for (SysParamBean.MenuBean menu : sysParam.messagemenu) {
                    if (menu.type.equals("fried")) {
                        friendMenu = menu;
                    }
                }
            }
        }


        // Both branches call initMagicIndicator once titles is filled: the server menu's tabs, or
        // the fixed fallback's three.
        if (friendMenu.summenu != null && friendMenu.summenu.size() > 0) {
            for (SysParamBean.MenuBean.SumMenu sumMenu : friendMenu.summenu) {
                // Only all, follow and follower produce a title and a page, so title i and page i
                // stay aligned; if every submenu has another type, both lists stay empty.
                if (!sumMenu.type.equals("all") && !sumMenu.type.equals("follow") && !sumMenu.type.equals("follower")) {
                    continue;
                }

                titles.add(sumMenu.name);
                tabNames.add(sumMenu.name);
                if (sumMenu.type.equals("all")) {
                    fragments.add(TalkFriendFragment.newInstance("all"));
                }
                if (sumMenu.type.equals("follow")) {
                    fragments.add(FollowFragment.newInstance("follow"));
                }
                if (sumMenu.type.equals("follower")) {
                    fragments.add(FollowerFragment.newInstance("follower"));
                }

            }
            initMagicIndicator();
        } else {

            // Fallback labels, in the same order as the three fragments added below.
            titles.add("好友");
            titles.add("关注");
            titles.add("粉丝");

            fragments.add(TalkFriendFragment.newInstance("all"));
            fragments.add(FollowFragment.newInstance("follow"));
            fragments.add(FollowerFragment.newInstance("follower"));
            initMagicIndicator();
        }


        // A limit equal to the page count keeps every page's fragment alive while switching tabs,
        // so pages are not recreated on each swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                arg = arg0;
                //上报聊天页-好友子tab切换
                UmengReporter.getInstance().reportMessageChatFriendSubSwitch(friendMenu.summenu, arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // initialPage is a field set to 0, so the first tab opens.
        viewPager.setCurrentItem(initialPage);
        //上报聊天页-好友子tab切换
        UmengReporter.getInstance().reportMessageChatFriendSubSwitch(friendMenu.summenu, 0);

    }

    /**
     * Builds the tab strip from titles. The adapter makes one scaling title view per entry plus a
     * line indicator, then the navigator is attached to the MagicIndicator and bound to viewPager.
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the strip's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#797979"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E1387A"));
                // Each title captures its own final index, so clicking it jumps the pager straight
                // to that page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The 3dp offset is converted to pixels for the current screen density before the
                // indicator uses it.
                indicator.setYOffset(DensityUtils2.dp2px(context, 3.0));
                indicator.setRoundRadius(3f);
                // Same colour as a selected title, so the line matches the highlighted text.
                indicator.setColors(Color.parseColor("#E1387A"));
                return indicator;
            }
        });
        rankMagicIndicator.setNavigator(commonNavigator);//使指示器和viewPager互相联动
        // Registers the pager's scroll and selection callbacks with the indicator, while title
        // clicks cover the other direction.
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.friend_activityforhuliao;
    }


    @BindView(R.id.ivback)
    public ImageView ivBack;

    /**
     * The back icon closes the screen.
     */
    @OnClick({R.id.ivback})
    public void onViewClicked() {
        finish();
    }


    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rank_magic_indicator)
    public MagicIndicator rankMagicIndicator;


    /**
     * Pages in tab order; the same list sets the offscreen limit.
     */
    List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();


    List<SysParamBean.MenuBean> menuList = new ArrayList<>();
    private int arg = 0;
    SysParamBean sysParam = new SysParamBean();
    Unbinder unbinder;
    int initialPage = 0;
}
