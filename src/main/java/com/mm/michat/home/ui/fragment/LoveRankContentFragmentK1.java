/*
 * Shows one rank menu as a tab strip over a ViewPager, with a LoveRankListFragmentK1 page per
 * sub-menu, and reports the selected sub-menu type to its RankActivityK1 host. initView fills
 * three parallel lists from the MenuBean argument: sub-menu types, tab entries and pages. lazyLoad
 * wires the tab entries and pages into the tab layout and pager. Every page change records
 * currentPosition and calls the host's refreshRank with the matching type, and getCurrentType
 * reads that type back.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.ui.activity.RankActivityK1;
import com.mm.michat.personal.model.SysParamBean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentListPagerAdapter;
import unnamed.Logger;
import unnamed.OnTabSelectListener;
import unnamed.TabEntity;
import unnamed.TabEntry;

public class LoveRankContentFragmentK1 extends MichatBaseFragment {


    public static final String KEY_TITLE = "title";
    /**
     * Bundle key for the sub-menu type to open first.
     */
    private static final String KEY_FILTER_TYPE = "filter_type";
    /**
     * Default filter that initView uses when the Bundle has no KEY_FILTER_TYPE entry, as with the
     * one-argument newInstance.
     */
    private static String filterType = "";
    private MenuBean menu = new MenuBean();
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<TabEntity> tabEntries = new ArrayList<>();
    private List<Fragment> pages = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Sub-menu types in tab order; currentPosition indexes into this list.
     */
    private List<String> typeList = new ArrayList<String>();
    private RankActivityK1 hostActivity;
    /**
     * Selected page; it starts at 0 and changes only in onPageSelected.
     */
    private int currentPosition;


    public static LoveRankContentFragmentK1 newInstance(MenuBean view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TITLE, view);
        LoveRankContentFragmentK1 fragment = new LoveRankContentFragmentK1();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LoveRankContentFragmentK1 newInstance(MenuBean view, String filtertype) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TITLE, view);
        bundle.putString(KEY_FILTER_TYPE, filtertype);
        LoveRankContentFragmentK1 fragment = new LoveRankContentFragmentK1();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initData() {


    }
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must be a RankActivityK1; attaching to any other context throws
        // ClassCastException here.
        hostActivity = (RankActivityK1) context;
    }

    @Override
    protected void lazyLoad() {

        commonTabLayout.setTabData(tabEntries);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before reportCurrentType, which reads it.
                currentPosition = position;
                commonTabLayout.setCurrentTab(position);
                reportCurrentType();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Because the listener is already attached, a start index other than the current page
        // fires onPageSelected, which updates the tab and notifies the host; a start index of 0
        // does neither.
        viewPager.setCurrentItem(selectedIndex);
    }


    @Override
    protected void initView() {
        menu = getArguments().getParcelable(KEY_TITLE);

        // For sub-menu types a and b with filter b, selectedIndex becomes 1; an unmatched filter
        // gives 0.
        selectedIndex = indexOfType(menu, getArguments().getString(KEY_FILTER_TYPE, filterType));
        if (menu == null) {
            return;
        }
        if (menu.summenu == null || menu.summenu.size() == 0){
            return;
        }

        // The three lists are appended together, so index i in each refers to the same sub-menu.
        for (MenuBean.SumMenu menuBean : menu.summenu) {
            typeList.add(menuBean.type);
            tabEntries.add(new TabEntry(menuBean.name, 0, 0));
            pages.add(LoveRankListFragmentK1.newInstance(menu.type, menuBean.type));
        }

    }

    /**
     * Index of the first sub-menu whose type equals type, else 0; a null bean, null list or null
     * entry type is caught and also gives 0.
     */
    int indexOfType(MenuBean bean, String type) {
        int index = 0;
        try {
            for (int i = 0; i < bean.summenu.size(); ++i) {
                if (bean.summenu.get(i).type.equals(type)) {
                    return i;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return index;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent_k1;
    }


    Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields that lazyLoad uses; onDestroyView releases them.
        binder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
        Logger.d("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Does nothing when no host is attached; typeList.get throws if the menu had no sub-menus,
     * since position 0 then has no entry.
     */
    public void reportCurrentType(){
        if (hostActivity != null) {
            String type = typeList.get(currentPosition);
            hostActivity.refreshRank(type);
        }
    }

    /**
     * Type of the selected page, which is the first sub-menu's before any page change; like
     * reportCurrentType, it needs at least one sub-menu.
     */
    public String getCurrentType() {
        return typeList.get(currentPosition);
    }
}
