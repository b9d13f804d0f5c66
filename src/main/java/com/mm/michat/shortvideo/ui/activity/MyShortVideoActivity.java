/*
 * Shows the signed-in user's short videos as tabs over a ViewPager, with one page per list type
 * that the server returns. initData fetches the user's video model, and on success setupTabs
 * builds a TabEntry and a UserShortVideoFragment for each list entry, keeping each TabEntry in map
 * under its type. It also links tab selection and page selection in both directions. EventBus
 * handlers for deleted videos, added videos and added or removed likes adjust allCount or
 * likeCount, then rewrite the number in that tab's title through updateTabTitle. Events are
 * received only between registration in onCreate and unregistration in onDestroy.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.UserShortVideoModel;
import com.mm.michat.shortvideo.ui.fragment.UserShortVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatHelpers;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.LoadCallback;
import unnamed.OnTabSelectListener;
import unnamed.PageSelectEvent;
import unnamed.ShortVideoEvent;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabEntity;
import unnamed.TabEntry;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * 我的视频
 */
public class MyShortVideoActivity extends MichatBaseActivity {

    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;

    /**
     * Set by setupTabs to the model the tabs were last built from.
     */
    UserShortVideoModel userVideoModel;

    private UserApi2 shortVideoPresenter = new UserApi2();
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    /**
     * Keyed by list type, such as "all" or "like". Each value is the same TabEntry object held in
     * tabEntities, so updateTabTitle can edit a title in place. It is filled only when the server
     * returns list entries, so in the fallback layout no title is ever updated.
     */
    private Map<String, TabEntry> map = new HashMap<>();

    FragmentListPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Page index of the "all" list. It stays 0 when no entry has that type; in the fallback layout
     * "all" is already the first page.
     */
    private int allTabIndex = 0;

    /**
     * Start from the counts the server reports for "all" and "like", then are moved by the event
     * handlers below. Each is shown after the tab name.
     */
    private int allCount = 0;
    private int likeCount = 0;

    Unbinder unbinder;

    public static final String TITLE = "title";

    String scene = "";

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // May be null when the intent carries no "scene" extra; it is handed unchanged to every
        // fragment.
        scene = getIntent().getStringExtra("scene");
    }

    /**
     * Left empty because the title bar is configured in initView.
     */
    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        StatusBarHelper.setLightStatusBar(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setRightImage(R.drawable.mytrends_addtrends_n_b);
        titleBar.setCenterText("我的视频", R.color.black);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        // The reload button in the error view runs the whole fetch again.
        rbReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Posts a PageSelectEvent, then switches to the "all" page. The bounds check matters because
     * pagerAdapter stays null until the first successful load.
     */
    @Override
    public void right_1_click() {
        super.right_1_click();

        EventBus.getDefault().post(new PageSelectEvent());

        if (viewPager != null && pagerAdapter != null) {
            if (allTabIndex < pagerAdapter.getCount()) {
                viewPager.setCurrentItem(allTabIndex);
            }
        }
    }

    @Override
    protected void initData() {
        // Fetches the list for the session user. A null model is treated like a failure: the
        // content is hidden and the error view is shown.
        shortVideoPresenter.getUserVideo(UserSession.getUserid(), new LoadCallback() {
            @Override
            public void onSuccess(Object model) {
                handleModel((UserShortVideoModel) model);

            }

            public void handleModel(UserShortVideoModel model) {
                if (model != null) {
                    llContent.setVisibility(View.VISIBLE);
                    rlErrorcontent.setVisibility(View.GONE);
                    setupTabs(model);
                } else {
                    llContent.setVisibility(View.GONE);
                    rlErrorcontent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                llContent.setVisibility(View.GONE);
                rlErrorcontent.setVisibility(View.VISIBLE);

                // Code -1 gets a fixed network-failure message; any other code shows the server's
                // msg.
                if (code == -1) {
                    Toast.makeText(MyShortVideoActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyShortVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds one tab and one page per list entry, in server order, so tab i always matches page i.
     * A title is the name plus the count, for example name "视频" with count 12 gives "视频 12". With
     * no entries, two fixed tabs "视频" and "喜欢" are built with fixed values in place of the model's
     * limits.
     */
    private void setupTabs(UserShortVideoModel model) {
        userVideoModel = model;
        if (model.shortVideoListBeans != null && model.shortVideoListBeans.size() > 0) {
            for (UserShortVideoModel.ShortVideoListBean bean : model.shortVideoListBeans) {
                TabEntry tabEntry = new TabEntry(bean.name + " " + bean.count, 0, 0);
                map.put(bean.type, tabEntry);

                tabEntities.add(tabEntry);

                fragments.add(UserShortVideoFragment.newInstance(UserSession.getUserid(), bean.type, model.maxSize, model.maxTime, model.compressLevel, scene));

                if (bean.type.equals("all")) {
                    // indexOf returns the first equal entry, which is the current loop position
                    // unless an equal entry appears earlier.
                    allTabIndex = model.shortVideoListBeans.indexOf(bean);
                    allCount = bean.count;
                } else if (bean.type.equals("like")) {
                    likeCount = bean.count;
                }
            }
        } else {
            tabEntities.add(new TabEntry("视频", 0, 0));
            tabEntities.add(new TabEntry("喜欢", 0, 0));

            fragments.add(UserShortVideoFragment.newInstance(UserSession.getUserid(), "all", 20, 180, 2, scene));
            fragments.add(UserShortVideoFragment.newInstance(UserSession.getUserid(), "like", 20, 180, 2, scene));
        }

        // The adapter is created only after the fragment list is complete, and the tabs come from
        // tabEntities in the same order.
        pagerAdapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        commonTabLayout.setTabData(tabEntities);

        // Tapping a tab scrolls the pager; the page listener below moves the tab indicator back,
        // so swipes and taps stay in step.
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
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myshortvideo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the handlers below receive events only while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On API levels at or above JELLY_BEAN_MR2, events that arrive while the activity is finishing
     * or destroyed are dropped. A "delete" event lowers allCount without going below 0 and
     * rewrites the "all" tab title. Any exception, such as a null type, is printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShortVideoEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            event.getData();
            if (event.getType().equals("delete")) {
                if (allCount != 0) {
                    allCount = allCount - 1;
                }
                updateTabTitle(allCount, "all");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PageSelectEvent.VideoAdded event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            allCount = allCount + 1;
            updateTabTitle(allCount, "all");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PageSelectEvent.LikeAdded event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            likeCount = likeCount + 1;
            updateTabTitle(likeCount, "like");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PageSelectEvent.LikeRemoved event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            if (likeCount != 0) {
                likeCount = likeCount - 1;
            }
            updateTabTitle(likeCount, "like");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the count after the tab name of the given type and refreshes the tabs.
     */
    private void updateTabTitle(int count, String type) {
        // Types missing from map are ignored, so this does nothing when the fallback tabs are in
        // use.
        if (map.containsKey(type)) {
            TabEntry tabEntry = map.get(type);
            String title = tabEntry.getTabTitle();
            if (!StringUtils.isEmpty(title)) {
                // Keeps only the text before the first space as the name, so "视频 12" with count 13
                // becomes "视频 13". Any further words in the name are dropped.
                String description = title.split("[ ]")[0];
                tabEntry.title = description + " " + count;
                // Finds the list slot whose title starts with the same name and stores the edited
                // entry there. setTabData then redraws every tab.
                for (int i = 0; i < tabEntities.size(); i++) {
                    if (tabEntities.get(i).getTabTitle().split("[ ]")[0].equals(description))
                        tabEntities.set(i, tabEntry);
                }
                commonTabLayout.setTabData(tabEntities);
            }
        }
    }
}
