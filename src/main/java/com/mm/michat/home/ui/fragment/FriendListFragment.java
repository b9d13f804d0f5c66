/*
 * Hosts an ad WebView above a tab strip and a ViewPager of friend, follow and follower list
 * fragments, all driven by a parcelled MenuBean. initView reads the menu, and lazyLoad sizes and
 * loads the ad, builds tabs and pages from the sub-menus or from a fixed set of three, and keeps
 * tab and pager selection in step. loadAdUrl runs again on every page change and adds user headers
 * only for hosts that WebViewSettings accepts. onCreateView binds the views, and onDestroyView
 * destroys the WebView before unbinding.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.collect.widget.FriendCommonTabLayout;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DisplayUtil;
import unnamed.EventReporter;
import unnamed.FragmentListPagerAdapter;
import unnamed.TabItem;
import unnamed.LogUtil;
import unnamed.SchemeRouter;
import unnamed.OnTabSelectListener;
import unnamed.UserSession;
import unnamed.WebViewSettings;

public class FriendListFragment extends MichatBaseFragment {

    /**
     * Bundle key for the parcelled MenuBean.
     */
    public static final String TITLE_KEY = "title";
    Unbinder unbinder;
    @BindView(R.id.commonTabLayout)
    public FriendCommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.webview)
    public WebView webview;

    /**
     * Replaced by the bundle argument in initView; it supplies the ad URL, the ad height and the
     * sub-menu tabs.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();

    /**
     * Kept so every page switch can reload the same ad.
     */
    String adurl;
    private ArrayList<TabItem> tabList = new ArrayList<>();
    /**
     * Pages for the pager, added in the order of the sub-menu entries that produce them.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    FragmentListPagerAdapter pagerAdapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes the menu through the arguments bundle under TITLE_KEY, which initView reads back.
     */
    public static FriendListFragment newInstance(SysParamBean.MenuBean tab) {

        Bundle _args = new Bundle();
        _args.putParcelable(TITLE_KEY, tab);

        FriendListFragment _friendListFragment = new FriendListFragment();
        _friendListFragment.setArguments(_args);
        return _friendListFragment;
    }


    @Override
    protected void initView() {
        menuBean = getArguments().getParcelable(TITLE_KEY);
    }

    @Override
    protected void lazyLoad() {
        // adheight is parsed as a whole number of dp and converted to pixels; for example, "60"
        // gives a 60 dp tall web view whose width fills the parent.
        if (menuBean != null) {
            //动态创建布局参数：宽度撑满，高度为 adheight
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(getActivity(), Integer.valueOf(menuBean.adheight)));
            //把布局参数设置给 webview
            webview.setLayoutParams(params);
            adurl = menuBean.adurl;
            //加载网页
            loadAdUrl(adurl);
        }

        // Each sub-menu entry adds a tab, but only types "all", "follow" and "follower" also add a
        // page, so an entry of any other type gives a tab without a page.
        if (menuBean.summenu != null && menuBean.summenu.size() > 0) {
            for (SysParamBean.MenuBean.SumMenu summenu : menuBean.summenu) {
                tabList.add(new TabItem(summenu.type, summenu.name, "", "", 0, 0, "", ""));
                //“all”=>好友, “follow”=>关注, “follower”=>粉丝
                if (summenu.type.equals("all")) {//好友
                    fragmentList.add(TalkFriendFragment.newInstance("all"));
                }

                if (summenu.type.equals("follow")) {//关注
                    fragmentList.add(FollowFragment.newInstance("follow"));
                }

                if (summenu.type.equals("follower")) {//粉丝
                    fragmentList.add(FollowerFragment.newInstance("follower"));

                }
            }
        } else {
            // With no sub-menus, three fixed tabs with empty type ids are paired with one page of
            // each list type.
            tabList.add(new TabItem("", "好友", "", "", 0, 0, "", ""));
            tabList.add(new TabItem("", "关注", "", "", 0, 0, "", ""));
            tabList.add(new TabItem("", "粉丝", "", "", 0, 0, "", ""));

            fragmentList.add(TalkFriendFragment.newInstance("all"));
            fragmentList.add(FollowFragment.newInstance("follow"));
            fragmentList.add(FollowerFragment.newInstance("follower"));
        }

        commonTabLayout.setTabData(tabList);
        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);

        // Tab and pager are synced both ways: tapping a tab smooth-scrolls the pager, and a page
        // change selects its tab.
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
                // Every page change reloads the ad and reports the switch with the sub-menu list
                // and the new index; the first tab is reported once after setup.
                loadAdUrl(adurl);

                EventReporter.getInstance().reportMessageChatFriendSubSwitch(menuBean.summenu, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //默认第一个tab的埋点
        EventReporter.getInstance().reportMessageChatFriendSubSwitch(menuBean.summenu, 0);

    }

    /**
     * User headers from UserSession are added only when WebViewSettings.isOwnHost accepts the URL,
     * and the same map is reused for later own-host links. JavaScript is enabled, and each call
     * installs a new WebViewClient.
     */
    public void loadAdUrl(final String url) {
        final Map<String, String> headers = new HashMap<>();
        if (WebViewSettings.isOwnHost(url)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }

        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url, headers);
        webview.setVisibility(View.VISIBLE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // 非 http(s) 链接交给应用内处理
                if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
                    // Links that are not http or https go to SchemeRouter and are never loaded in
                    // the view.
                    SchemeRouter.handleUri(requestUrl, getContext());
                    return true;
                }
                if (webview != null) {
                    // http(s) links are loaded here so the headers go only to own-host URLs, with
                    // an empty map otherwise. Returning true stops the WebView from loading the
                    // URL itself.
                    webview.loadUrl(requestUrl, WebViewSettings.isOwnHost(requestUrl) ? headers : new HashMap<String, String>());
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a main-frame error hides the web view; failed sub-resources leave it
                // visible.
                if (request.isForMainFrame()) {
                    webview.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the base class's view; onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        LogUtil.d("onCreateView" + this.getClass().getName() + "====" + toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("onDestroyView" + this.getClass().getName() + "====" + toString());
        // The web view is stopped and destroyed before unbind, while the bound field still points
        // at it.
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        unbinder.unbind();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_friend_list;
    }
}
