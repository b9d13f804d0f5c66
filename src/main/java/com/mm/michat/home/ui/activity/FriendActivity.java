/*
 * Shows a friends screen as a tab strip over a ViewPager, with one page per friend list. initView
 * styles the title bar, reads the starting page from the intent and picks the system-parameter
 * menu whose type is "fried". initData then turns that menu's submenus into paired tabs and
 * fragments, or falls back to a fixed three-tab set. Tab clicks and page swipes each update the
 * other, and page selections are reported to the Umeng reporter.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.collect.widget.FriendCommonTabLayout;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.FollowFragment;
import com.mm.michat.home.ui.fragment.FollowerFragment;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatHelpers;
import unnamed.FragmentListPagerAdapter;
import unnamed.TabItem;
import unnamed.OnTabSelectListener;
import unnamed.UmengReporter;

public class FriendActivity extends MichatBaseActivity {

    private String TAG = getClass().getSimpleName();

    public static final String TITLE_KEY = "title";

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name, so Umeng counts each
        // resume-to-pause stretch as one page visit.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Page index to open first, read from the intent extra "position" in initView and 0 when the
     * extra is absent.
     */
    private int position; //Intent 携带过来的下标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Menu whose submenus define the tabs; initView replaces it only when a "fried" entry is
     * found, otherwise initData reads this default instance.
     */
    private SysParamBean.MenuBean friendMenu = new SysParamBean.MenuBean();
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        ChatHelpers.makeTextBold(titleBar.getCenterView());


        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
        }

        SysParamBean sysParam = ChatHelpers.getSysParam();
        if (sysParam != null) {
            fragments.clear();
            // Without a message menu this returns early, so friendMenu keeps its default and
            // fragments has already been cleared, leaving initData to start from an empty page
            // list.
            if (sysParam.messagemenu == null) {
                return ;
            }
            // If several entries have type "fried", the last one wins because each match
            // overwrites friendMenu.
            for (SysParamBean.MenuBean menu : sysParam.messagemenu) {
                if (menu.type.equals("fried")) {
                    friendMenu = menu;
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Example: submenus typed all, chat, follower give two tabs and two pages,
        // TalkFriendFragment then FollowerFragment, and chat is skipped.
        if (friendMenu.summenu != null && friendMenu.summenu.size() > 0) {
            for (SysParamBean.MenuBean.SumMenu sumMenu : friendMenu.summenu) {
                // Only the types "all", "follow" and "follower" get a tab and a page, so tab
                // indexes match page indexes.
                if (!sumMenu.type.equals("all") && !sumMenu.type.equals("follow") && !sumMenu.type.equals("follower")) {
                    continue;
                }
                tabs.add(new TabItem(sumMenu.type, sumMenu.name, "", "", 0, 0, "", ""));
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
        }
        // Also reached when submenus exist but none has a recognised type, so after this block
        // tabs and fragments always hold at least the three fallback entries.
        if (tabs.isEmpty()) {
            tabs.add(new TabItem("", "好友", "", "", 0, 0, "", ""));
            tabs.add(new TabItem("", "关注", "", "", 0, 0, "", ""));
            tabs.add(new TabItem("", "粉丝", "", "", 0, 0, "", ""));
            fragments.add(TalkFriendFragment.newInstance("all"));
            fragments.add(FollowFragment.newInstance("follow"));
            fragments.add(FollowerFragment.newInstance("follower"));
        }

        commonTabLayout.setTabData(tabs);

        // The adapter serves fragments by index, so page i is the fragment added alongside tab i
        // above.
        adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // Clicking a tab scrolls the pager with animation, and the page listener below then moves
        // the tab highlight, keeping both in step.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Swiping pages moves the tab highlight and sends the new index, together with
        // friendMenu's submenu list, to the Umeng reporter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                commonTabLayout.setCurrentTab(arg0);
                UmengReporter.getInstance().reportMessageChatFriendSubSwitch(friendMenu.summenu, arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Jumps to the page requested by the intent once the adapter and both listeners are in
        // place.
        viewPager.setCurrentItem(position);
        //上报聊天页-好友子tab切换
        UmengReporter.getInstance().reportMessageChatFriendSubSwitch(friendMenu.summenu, position);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.friend_activity;
    }


    @BindView(R.id.commonTabLayout)
    public FriendCommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    FragmentListPagerAdapter adapter;
    /**
     * Tab entries built in initData, kept in the same order as fragments.
     */
    private ArrayList<TabItem> tabs = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

}
