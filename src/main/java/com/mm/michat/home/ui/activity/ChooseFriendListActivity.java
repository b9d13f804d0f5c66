/*
 * Screen for choosing a friend to share an honor with. initView reads a ShareHororInfo from the
 * "honorinfo" intent extra and builds four tabs: recent contacts, chat friends, following and
 * followers. Each tab is backed by a fragment in a ViewPager, and the ViewPager and the
 * CommonTabLayout keep each other's position in step. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy. While registered, each SelectUserEvent delivered on the
 * main thread fills shareInfo with the chosen user and the current user's id, then opens a
 * ShareHonorGet dialog. Analytics page start and end are reported in onResume and onPause.
 */
package com.mm.michat.home.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.FollowFragment;
import com.mm.michat.home.ui.fragment.FollowerFragment;
import com.mm.michat.home.ui.fragment.LastTalkFriendFragment;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;
import com.mm.michat.personal.entity.ShareHororInfo;
import com.mm.michat.personal.ui.fragment.ShareHonorGet;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.OnTabSelectListener;
import unnamed.TabEntity;
import unnamed.TabEntry;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.StatusBarHelper;
import unnamed.FragmentTabAdapter;
import unnamed.SelectUserEvent;
import unnamed.UserPrefs;

/**
 * 选择好友列表
 */

public class ChooseFriendListActivity extends MichatBaseActivity {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    FragmentTabAdapter pagerAdapter;
    /**
     * Filled from the intent in initView and changed in place on every SelectUserEvent, so each
     * new selection overwrites the previous recipient's fields.
     */
    private ShareHororInfo shareInfo;

    /**
     * tabEntities and fragments are parallel lists. Tab i must correspond to page i, because both
     * listeners pass positions straight across.
     */
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_common_title_tab_adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyTransparent(this, true);
        // Registration here is paired with unregister in onDestroy. Events arrive only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("选择好友", R.color.text_ff333333);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        // getParcelableExtra returns null when the extra is absent. A later event would then throw
        // on shareInfo, and the catch in onEventBus would log it.
        shareInfo = getIntent().getParcelableExtra("honorinfo");

        initViewPager();
    }

    private void initViewPager() {
        // The tab order must match the fragment order below: recent contacts, chat friends,
        // following, followers.
        tabEntities.add(new TabEntry("最近联系", 0, 0));
        tabEntities.add(new TabEntry("聊友", 0, 0));
        tabEntities.add(new TabEntry("关注", 0, 0));
        tabEntities.add(new TabEntry("粉丝", 0, 0));

        // Only the first fragment receives shareInfo. The other three get the string "share"
        // instead.
        fragments.add(LastTalkFriendFragment.newInstance(shareInfo));
        fragments.add(TalkFriendFragment.newInstance("share"));
        fragments.add(FollowFragment.newInstance("share"));
        fragments.add(FollowerFragment.newInstance("share"));

        commonTabLayout.setTabData(tabEntities);

        pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);

        // A tab tap scrolls the pager with animation, and a swipe updates the tab through
        // onPageSelected. Together they keep both views on the same index.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe changes the page without touching the tab bar, so this call moves the
                // selected tab to match.
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Left empty because the title bar is configured in initView instead.
     */
    @Override
    protected void initTopTitleBar() {

    }

    @OnClick({R.id.iv_title_goback})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must use the same page name, here the activity's simple class
        // name, so the two calls pair up.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 收到选中的用户后弹出分享框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SelectUserEvent event) {
        //判断activity 是否已经弹出了
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isFinishing() || this.isDestroyed())) {
            // This stops the dialog from being shown on a finishing or destroyed activity.
            // isDestroyed needs API 17, but the check only runs from API 18, so on 17 the dialog
            // is attempted anyway.
            return;
        }

        try {
            if (event != null) {
                // The selected user becomes the recipient, and sendid below is the logged-in user
                // taken from UserPrefs.
                shareInfo.userid = event.userId;
                shareInfo.sendid = UserPrefs.getUserid();
                shareInfo.nickname = event.nickname;
                shareInfo.headpho = event.headpho;
                // The dialog receives the same shareInfo instance that was just changed.
                new ShareHonorGet(shareInfo).show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            // Any failure, including a null shareInfo, is only logged. The activity stays open.
            Logger.e("弹出分享框失败,e:" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the EventBus registration made in onCreate, so the bus no longer holds
        // this activity.
        EventBus.getDefault().unregister(this);
    }
}
