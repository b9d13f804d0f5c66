/*
 * Builds a ranking screen with one tab and one child page per sub-menu of the MenuBean in the
 * arguments, and tells the hosting RankActivityK1 which sub-menu type is showing. initView reads
 * the menu and an optional source, picks the starting tab whose type equals the source, and fills
 * menuTypes, tabData and fragments in the same order. lazyLoad binds the tabs and pager to each
 * other. Each page change records currentPosition and calls refreshRank with the type at that
 * index, and getCurrentType reads the same type.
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
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.TabEntity;
import unnamed.OnTabSelectListener;
import unnamed.TabEntry;
import unnamed.FragmentListPagerAdapter;

/**
 * 排行榜内容
 */

public class RankContentFragmentK1 extends MichatBaseFragment {

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    Unbinder unbinder;
    private String source = "";

    public static final String TITLE_ARG = "title";
    public static final String SOURCE_ARG = "source";

    private SysParamBean.MenuBean menu = new SysParamBean.MenuBean();
    private ArrayList<TabEntity> tabData = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter adapter;
    private int initialIndex = 0;
    /**
     * Set in onAttach; the cast requires the host to be a RankActivityK1 and throws
     * ClassCastException otherwise.
     */
    private RankActivityK1 activity;
    /**
     * Index of the selected page; it starts at 0 and changes only in onPageSelected.
     */
    private int currentPosition;
    /**
     * Sub-menu types in tab order, so currentPosition indexes this list, tabData and fragments
     * alike.
     */
    private List<String> menuTypes = new ArrayList<>();

    public static RankContentFragmentK1 newInstance(SysParamBean.MenuBean mTitle) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_ARG, mTitle);
        RankContentFragmentK1 fragment = new RankContentFragmentK1();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The source is put in the arguments, so each instance keeps its own and it is restored with
     * the fragment.
     */
    public static RankContentFragmentK1 newInstanceWithSource(SysParamBean.MenuBean mTitle , String _source) {
        Bundle args = new Bundle();
        args.putString(SOURCE_ARG, _source);
        args.putParcelable(TITLE_ARG, mTitle);
        RankContentFragmentK1 fragment = new RankContentFragmentK1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (RankActivityK1) context;
    }

    @Override
    protected void initView() {
        menu = getArguments().getParcelable(TITLE_ARG);
        source = getArguments().getString(SOURCE_ARG, "");
        // Computed before the null checks; findMenuIndex catches the error from a null menu or
        // sub-menu list and yields 0.
        initialIndex = findMenuIndex(menu,source);
        if (menu == null) {
            return;
        }

        // With no sub-menus all three lists stay empty.
        if (menu.summenu == null || menu.summenu.size() == 0){
            return;
        }

        for (SysParamBean.MenuBean.SumMenu summenu : menu.summenu) {
            // These three adds must stay together so the lists keep the same length and order.
            menuTypes.add(summenu.type);
            tabData.add(new TabEntry(summenu.name, 0, 0));
            fragments.add(RankListFragmentK1.newInstance(menu.type,summenu.type));
        }
    }

    @Override
    protected void lazyLoad() {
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
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before notifyTabChanged, which reads it to pick the type.
                currentPosition = position;
                commonTabLayout.setCurrentTab(position);
                notifyTabChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after the listener is added, so a non-zero start index fires onPageSelected and
        // the activity is told the starting type. Index 0 is already current, so it fires nothing.
        viewPager.setCurrentItem(initialIndex);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent_k1;
    }

    @Override
    protected void initData() {

    }
    /**
     * Gives the index of the first sub-menu whose type equals type, for example 1 when the source
     * matches the second entry, and 0 when nothing matches. A null menu, sub-menu list or entry
     * type raises an exception that is printed and also yields 0.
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
        // Released in onDestroyView through unbinder.unbind().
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

    /**
     * Looks up the type at currentPosition and asks the activity to reload the ranking for it;
     * does nothing while activity is null.
     */
    public void notifyTabChanged() {
        if (activity != null) {
            String type = menuTypes.get(currentPosition);
            activity.refreshRank(type);
        }
    }

    /**
     * Reads the same index notifyTabChanged uses, so after a page change it returns the type last
     * sent to the activity.
     */
    public String getCurrentType() {
        return menuTypes.get(currentPosition);
    }

}
