/*
 * Dialog fragment showing two PK ranking pages, own side and opposing side, in a ViewPager under a
 * CommonTabLayout. onCreate reads anchor_id, room_id and pageIndex from the arguments and
 * registers on EventBus. onCreateView hides the title, sets a centered 270 by 280 dp transparent
 * window and binds views. onViewCreated builds the tabs and pages. Tab taps and page swipes keep
 * each other and currentPageIndex in step. onDestroyView unbinds and unregisters.
 */
package com.mm.michat.liveroom.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TabEntity;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftSentEvent;
import unnamed.OnTabSelectListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabEntry;

public class FragmentforPkRankList extends BaseDialogFragment
        implements View.OnClickListener{
    private Unbinder unbinder;
    /**
     * 默认tab索引
     */
    private int currentPageIndex = 0;
    private FragmentListPagerAdapter pagerAdapter;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Both are filled from the arguments in onCreate, before the pages are built, and passed to
     * both sub-pages.
     */
    private String room_id = "";
    private String anchor_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_pk_ranklist;
    }

    /**
     * Runs from onViewCreated, after onCreateView has bound commonTabLayout and viewPager.
     */
    private void initView() {
        setupTabsAndPager();
    }

    /**
     * 设置tab以及Fragment集合适配器
     */
    private void setupTabsAndPager() {
        // tab设置
        ArrayList<TabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.add(new TabEntry("我方榜单", R.drawable.ic_live_pk_ranklist_tab_triangle, R.drawable.ic_live_pk_ranklist_tab_triangle_null));
        tabEntityList.add(new TabEntry("对方榜单", R.drawable.ic_live_pk_ranklist_tab_triangle, R.drawable.ic_live_pk_ranklist_tab_triangle_null));
        commonTabLayout.setTabData(tabEntityList);
        List fragmentList = new ArrayList<>();

        // Page order matches tab order. The last argument is the page's index: 0 for own side, 1
        // for the opposing side.
        fragmentList.add(FragmentforPkRankListSubPage.newInstance(anchor_id,room_id,0));
        fragmentList.add(FragmentforPkRankListSubPage.newInstance(anchor_id,room_id,1));

        pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragmentList);
        // With two pages, a limit of 1 keeps both pages alive while either is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        //绑定tabLayout的切换点击事件
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPageIndex = position;
                // Selecting a tab smooth-scrolls the pager. onPageSelected then sets the same tab
                // again, which keeps both in step.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // 绑定viewPager的切换点击事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPageIndex = i;
                if (commonTabLayout != null) {
                    commonTabLayout.setCurrentTab(i);
                }
            }
        });
        // Opens on the pageIndex from the arguments. A missing key gives 0, the first tab.
        viewPager.setCurrentItem(currentPageIndex);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle. A missing string key leaves the id null.
        anchor_id = getArguments().getString("anchor_id");
        room_id = getArguments().getString("room_id");
        currentPageIndex = getArguments().getInt("pageIndex");
        // Registered here and unregistered in onDestroyView, so the subscription covers the view's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //隐藏标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        configureWindow();
        // Binds the @BindView fields to the returned view. They are first used in onViewCreated.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    private void configureWindow() {
        Window window = getDialog().getWindow();
        // Without a window, the size, padding and background stay at the dialog's defaults.
        if (window == null) {
            return;
        }

        // 清除内边距
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wlp = window.getAttributes();
        // The size is fixed in dp; for example, at density 3 it is 810 by 840 px.
        wlp.width = DensityUtils.dp2px(getContext(), 270);
        wlp.height = DensityUtils.dp2px(getContext(), 280);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here releases the view references when the view goes away, even though the
        // fragment itself may live on.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Delivered on the main thread. On API 18 and up it returns early while the fragment is
     * detached or hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//定义为在主线程中更新
    public void onEventBus(GiftSentEvent event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

    }


}
