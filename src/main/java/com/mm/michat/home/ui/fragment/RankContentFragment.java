/*
 * Builds a ranking screen with one tab and one child page for each sub-menu of the MenuBean passed
 * in the arguments. initView reads the menu and an optional source, picks as the starting tab the
 * sub-menu whose type equals the source, and fills tabData and fragments in matching order.
 * lazyLoad then gives these lists to the tab layout and the ViewPager and wires the two together,
 * so selecting either one moves the other. Views are bound by ButterKnife in onCreateView and
 * unbound in onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.collect.widget.FriendCommonTabLayout;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.OnTabSelectListener;
import unnamed.TabItem;
import unnamed.FragmentListPagerAdapter;

/**
 * 排行榜内容
 */

public class RankContentFragment extends MichatBaseFragment {

    @BindView(R.id.commonTabLayout)
    public FriendCommonTabLayout commonTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    Unbinder unbinder;
    /**
     * This field is read from the arguments in initView, so each instance keeps its own source.
     */
    private String source = "";

    /**
     * Argument keys shared by both factories and initView.
     */
    public static final String TITLE_ARG = "title";
    public static final String SOURCE_ARG = "source";

    /**
     * Replaced in initView by the argument value, which may be null.
     */
    private SysParamBean.MenuBean menu = new SysParamBean.MenuBean();

    /**
     * tabData and fragments are filled in the same loop, so index i in each belongs to the same
     * sub-menu.
     */
    private ArrayList<TabItem> tabData = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter adapter;
    /**
     * Tab that opens first, computed by findMenuIndex; 0 when no sub-menu matches.
     */
    private int initialIndex = 0;

    /**
     * Stores no source, so initView reads the empty default.
     */
    public static RankContentFragment newInstance(SysParamBean.MenuBean mTitle) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_ARG, mTitle);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The source is put in the arguments, so it is restored with the fragment.
     */
    public static RankContentFragment newInstanceWithSource(SysParamBean.MenuBean mTitle , String _source) {
        Bundle args = new Bundle();
        args.putString(SOURCE_ARG, _source);
        args.putParcelable(TITLE_ARG, mTitle);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected void initView() {
        menu = getArguments().getParcelable(TITLE_ARG);
        source = getArguments().getString(SOURCE_ARG, "");
        // Runs before the null checks; a null menu or sub-menu list throws inside findMenuIndex,
        // which catches the error and returns 0.
        initialIndex = findMenuIndex(menu,source);
        if (menu == null) {
            return;
        }

            // With no sub-menus both lists stay empty, and lazyLoad sets up an empty tab layout
            // and pager.
            if (menu.summenu == null || menu.summenu.size() == 0){
                return;
            }

            for (SysParamBean.MenuBean.SumMenu summenu : menu.summenu) {
                tabData.add(new TabItem(summenu.name, summenu.name, "", "", 0, 0));
                // Each page gets the parent menu type together with its own sub-menu type.
                fragments.add(RankListFragment.newInstance(menu.type,summenu.type));
            }
    }

    @Override
    protected void lazyLoad() {
        // Only the "nvshen" menu type uses the goddess tab background; any other type uses the
        // rich one.
        if ("nvshen".equals(menu.type)){
            commonTabLayout.setmSelectBackground(getResources().getDrawable(R.drawable.bg_rank_goddess_tab_select));
        }else{
            commonTabLayout.setmSelectBackground(getResources().getDrawable(R.drawable.bg_rank_rich_tab_select));
        }
        // Depends on initView having already filled tabData and fragments.
        commonTabLayout.setTabData(tabData);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                System.out.println("---onTabSelect---position=" + position);
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
                System.out.println("---onTabReselect---position=" + position);
            }
        });

        //ViewPager
        adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Page changes move the tab highlight, and onTabSelect above moves the page, so the tabs
        // and pages stay in step whichever one the user touches.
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
        // Called after both listeners are set, so a non-zero start index also fires onPageSelected
        // and moves the tab highlight.
        viewPager.setCurrentItem(initialIndex);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent;
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns the index of the first sub-menu whose type equals type, for example 2 when the third
     * entry matches. Any exception, such as a null menu, sub-menu list or entry type, is printed
     * and treated as no match, which gives 0.
     */
    int findMenuIndex(SysParamBean.MenuBean menu , String type) {
        try {
            for (int i = 0; i < menu.summenu.size(); i++) {
                if (menu.summenu.get(i).type.equals(type)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Logger.d("onCreateView" + getClass().getName() + "====" + toString());
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        Logger.d("onDestroyView" + getClass().getName() + "====" + toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
