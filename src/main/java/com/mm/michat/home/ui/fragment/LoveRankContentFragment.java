/*
 * Shows one rank menu as a tab strip over a ViewPager, with one tab and one LoveRankListFragment
 * page per sub-menu of the MenuBean argument. initView reads the MenuBean, finds the tab to open
 * from the filter type, and fills the parallel tab and page lists. lazyLoad hands those lists to
 * the tab layout and the pager adapter, so initView must have run first. Picking a tab scrolls the
 * pager, and a page change moves the tab highlight.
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
import com.mm.michat.personal.model.SysParamBean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentListPagerAdapter;
import unnamed.Logger;
import unnamed.OnTabSelectListener;
import unnamed.TabItem;

public class LoveRankContentFragment extends MichatBaseFragment {


    /**
     * Bundle key under which the MenuBean is stored.
     */
    public static final String KEY_TITLE = "title";
    /**
     * Static, so it is shared by all instances and overwritten by each two-argument newInstance
     * call.
     */
    private static String filterType = "";
    private MenuBean menu = new MenuBean();
    @BindView(R.id.commonTabLayout)
    public FriendCommonTabLayout commonTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<TabItem> tabEntries = new ArrayList<>();
    private List<Fragment> pages = new ArrayList<>();
    /**
     * Page that lazyLoad opens first; it stays 0 when the filter matches no sub-menu.
     */
    private int selectedIndex = 0;


    /**
     * Puts no filter in the Bundle, so initView looks up the empty string and opens the first tab
     * unless a sub-menu has an empty type.
     */
    public static LoveRankContentFragment newInstance(MenuBean view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TITLE, view);
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * filtertype picks the tab to open first by matching a sub-menu type; it is written to the
     * static field and to the arguments Bundle, which is what initView reads.
     */
    public static LoveRankContentFragment newInstance(MenuBean view, String filtertype) {
        filterType = filtertype;
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TITLE, view);
        bundle.putString("filterType", filtertype);
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void lazyLoad() {
        commonTabLayout.setmSelectBackground(getResources().getDrawable(R.drawable.bg_rank_guard_tab_select));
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
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the page listener is added, so a start index other than the current page also
        // reaches onPageSelected and moves the tab highlight.
        viewPager.setCurrentItem(selectedIndex);
    }


    @Override
    protected void initView() {
        // May be null; the lookup below still runs because indexOfType catches the resulting
        // exception and returns 0.
        menu = getArguments().getParcelable(KEY_TITLE);

        // For sub-menu types a and b with filter b, this gives 1.
        selectedIndex = indexOfType(menu, getArguments().getString("filterType", ""));
        if (menu == null) {
            return;
        }
        if (menu.summenu == null || menu.summenu.size() == 0){
            return;
        }

        // Tab i and page i come from the same sub-menu, which both selection listeners rely on;
        // each page gets the menu type plus that sub-menu's type.
        for (MenuBean.SumMenu menuBean : menu.summenu) {
            tabEntries.add(new TabItem(menuBean.name, menuBean.name, "", "", 0, 0));
            pages.add(LoveRankListFragment.newInstance(menu.type, menuBean.type));
        }

    }

    /**
     * Position of the first sub-menu whose type equals type, else 0; a null bean, null list or
     * null entry type is caught and also gives 0, even if a later entry would match.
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
        return R.layout.fragment_rankcontent;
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
}
