/*
 * Shows a host's moderation history in two swipeable tabs, backed by a no-speak list fragment and
 * a remove list fragment built for the same anchor id and room id. initView reads those ids and
 * the blind flag from the Intent and fills in defaults. It then wires the CommonTabLayout and the
 * ViewPager so that selecting a tab moves the pager and swiping the pager highlights the tab. The
 * shared title bar is hidden, and the layout's own back image closes the screen.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.fragment.LiveManagerNoSpeakListFragment;
import com.mm.michat.liveroom.fragment.LiveManagerRemoveListFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabEntity;
import unnamed.OnTabSelectListener;
import unnamed.ChatHelpers;
import unnamed.TabEntry;
import unnamed.FragmentListPagerAdapter;
import unnamed.UserSession;

public class HostManagerActivity extends MichatBaseActivity {
    private String anchor_id;
    /**
     * Read from the blind extra and only exposed through isBlind; false when absent.
     */
    private boolean blind;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    ImageView iv_back;
    private String room_id;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.view_top)
    public View view_top;
    /**
     * Pager pages in the same order as tabTitles and tabEntities, so index i means the same page
     * in both widgets.
     */
    List<Fragment> fragments = new ArrayList();
    private String[] tabTitles = {"禁言历史", "移除历史"};
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_host_manager;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets up the status bar against view_top after the base onCreate has run.
        ChatHelpers.initStatusBar(this.mImmersionBar, this.view_top, this);
    }

    @Override
    protected void beforeCreate(Bundle bundle) {
        super.beforeCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end are reported under the class name, paired across onResume and
        // onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        try {
            this.titleBar.setLeftImage(R.drawable.ic_top_back);
            this.titleBar.setTitleBarBackColor(R.color.colorPrimary);
            this.titleBar.setCenterText("历史管理", R.color.TitleBarTextColorPrimary);
            this.titleBar.setTitleBarCall(this);
            // The title bar is configured and then hidden; the iv_back image below handles
            // navigation.
            this.titleBar.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HostManagerActivity.this.finish();
                }
            });
            Intent intent = getIntent();
            if (intent != null) {
                this.anchor_id = intent.getStringExtra("anchor_id");
                this.room_id = intent.getStringExtra("room_id");
                this.blind = intent.getBooleanExtra("blind", false);
            }
            // Without an anchor id the current user is assumed; without a room id the fragments
            // receive "-1".
            if (TextUtils.isEmpty(this.anchor_id)) {
                this.anchor_id = UserSession.getUserid();
            }
            if (TextUtils.isEmpty(this.room_id)) {
                this.room_id = "-1";
            }
            this.tabEntities.add(new TabEntry(this.tabTitles[0], 0, 0));
            this.tabEntities.add(new TabEntry(this.tabTitles[1], 0, 0));
            this.fragments.add(LiveManagerNoSpeakListFragment.newInstance(this.anchor_id, this.room_id));
            this.fragments.add(LiveManagerRemoveListFragment.newInstance(this.anchor_id, this.room_id));
            this.commonTabLayout.setTabData(this.tabEntities);
            // The limit equals the page count, 2, so both list fragments stay alive while
            // switching tabs.
            this.viewPager.setOffscreenPageLimit(this.fragments.size());
            this.viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), this.fragments));
            // Tab clicks drive the pager and page changes drive the tab, keeping the two in step;
            // reselecting a tab does nothing.
            this.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int i) {
                    HostManagerActivity.this.viewPager.setCurrentItem(i, true);
                }

                @Override
                public void onTabReselect(int i) {
                }
            });
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageScrolled(int i, float f, int i2) {
                }

                @Override
                public void onPageSelected(int i) {
                    HostManagerActivity.this.commonTabLayout.setCurrentTab(i);
                }
            });
            this.viewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the blind extra read in initView.
     */
    public boolean isBlind() {
        return this.blind;
    }
}
