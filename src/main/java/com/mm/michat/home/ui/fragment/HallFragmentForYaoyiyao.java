/*
 * Shows a tabbed list screen whose tabs and optional top web banner come from a SysParamBean
 * passed in the fragment arguments. newInstance stores the bean, and initView reads it back into
 * sysParam. lazyLoad then turns a "trends" menu's sub-menus into tab titles and TrendsListFragment
 * pages, sizes and loads the banner WebView when adheight is nonzero, and wires the MagicIndicator
 * to the ViewPager. The viewCreated3 flag is set in onViewCreated and cleared in onDestroyView,
 * and it gates the WebView client's visibility changes. onDestroyView destroys the WebView before
 * unbinding the ButterKnife views.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ActivityLauncher;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DeepLinkRouter;
import unnamed.FragmentListPagerAdapter;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ScreenUtil;
import unnamed.UserSession;
import unnamed.WebViewSettings;

public class HallFragmentForYaoyiyao extends MichatBaseFragment {

    /**
     * Bundle key under which newInstance stores the SysParamBean and initView reads it back.
     */
    public static final String ARG_BEAN = "title";
    private String adurl;
    Unbinder unbinder;
    @BindView(R.id.iv_addtrends)
    public ImageView ivAddtrends;
    @BindView(R.id.singletitle)
    public TextView singletitle;
    @BindView(R.id.hall_magic_indicator)
    public MagicIndicator hallMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.webview)
    public WebView webview;
    /**
     * Set by SSL errors or main-frame load errors and reset at the start of each loadAdWebView
     * call; onPageFinished reads it to hide or show the banner.
     */
    private boolean hasWebError;
    private String mTitle = "DefaultValue";
    /**
     * Index of the selected page, updated by the ViewPager listener added in lazyLoad.
     */
    private int arg=0;
    /**
     * Filled in parallel with tabFragments, so index i of tabTitles labels page i; the indicator
     * adapter reads this list and the pager adapter reads tabFragments.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<String> pendingTitles = new ArrayList<>();
    List<Fragment> tabFragments = new ArrayList<>();
    List<SysParamBean.MenuBean> menus = new ArrayList<>();
    /**
     * Replaced in initView by the bean from the arguments, which may be null; lazyLoad checks for
     * that.
     */
    SysParamBean sysParam = new SysParamBean();
    /**
     * Records whether lazyLoad found a nonzero adheight and loaded the banner.
     */
    private boolean hasAdBanner = false;
    private int adheight=0;
    /**
     * Puts the bean in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static HallFragmentForYaoyiyao newInstance(SysParamBean param) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_BEAN, param);
        HallFragmentForYaoyiyao fragment = new HallFragmentForYaoyiyao();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports page start to Umeng analytics under the class's simple name, paired with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(HallFragmentForYaoyiyao.this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(HallFragmentForYaoyiyao.this.getClass().getSimpleName());
    }


    @Override
    protected void initData() {



    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initView() {
        ivAddtrends.setVisibility(View.VISIBLE);
        // Opens the add-trends screen for result with request code 1; the cast requires the host
        // context to be an Activity.
        ivAddtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openNewAddTrendsForResult((Activity) getContext(), 1);
            }
        });
        // Requires the fragment to have arguments, as newInstance sets them, otherwise
        // getArguments() returns null here.
        sysParam = getArguments().getParcelable(ARG_BEAN);

    }



    @Override
    protected int getContentView() {
        return R.layout.fragment_hallforyaoyiyao;
    }

    @Override
    protected void lazyLoad() {

        // If hallmenu is null, the method returns before the pager is set up; if the bean is null
        // or the menu list is empty, the pager gets an adapter with no pages.
        if (sysParam!=null) {
            if (sysParam.hallmenu ==null){
                return;
            }
            menus = sysParam.hallmenu;
            if (menus.size() != 0) {
                // With several menus, each menu of type "trends" with a non-empty summenu clears
                // and rebuilds the tabs, so the last such menu wins; the banner settings always
                // come from the first menu, whatever its type.
                if (menus.size() > 1) {//说明有多个圈子
                    for (SysParamBean.MenuBean menu : menus) {
                        if (menu.type.equals("trends")) {//只关注圈子
                            if (menu.summenu != null && menu.summenu.size() > 0) {
                                tabTitles.clear();
                                tabFragments.clear();
                                for (SysParamBean.MenuBean.SumMenu sumMenu : menu.summenu) {
                                    tabTitles.add(sumMenu.name);
                                    tabFragments.add(TrendsListFragment.newInstance(sumMenu.type));
                                }
                            }
                        }
                    }

                    // The value is passed through ScreenUtil.dp2px as the banner height, e.g. 60
                    // sets hasAdBanner, gives the WebView a MATCH_PARENT by dp2px(60) AppBarLayout
                    // height and loads adurl, while 0 skips the banner.
                    if (Integer.valueOf(menus.get(0).adheight )!= 0 ) {
                        hasAdBanner = true;
                        AppBarLayout.LayoutParams adparams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), Integer.valueOf(menus.get(0).adheight)));
                        webview.setLayoutParams(adparams);
                        adurl =menus.get(0).adurl;
                        adheight =  Integer.valueOf(menus.get(0).adheight);
                        loadAdWebView(adurl);
                    }else {
                        hasAdBanner = false;
                    }
                    // The single title is hidden and the indicator is shown in both branches;
                    // setupIndicator reads tabTitles, so it runs after the lists are filled.
                    singletitle.setVisibility(View.GONE);
                    hallMagicIndicator.setVisibility(View.VISIBLE);
                    setupIndicator();

                } else if (menus.size() == 1) {//单个只有tab

                    // With exactly one menu, only a "trends" menu yields tabs and a banner; any
                    // other type leaves the lists empty, but an empty indicator is still set up.
                    if (menus.get(0).type.equals("trends")) {//只关注圈子
                        if (menus.get(0).summenu != null && menus.get(0).summenu.size() > 0) {
                            tabTitles.clear();
                            tabFragments.clear();
                            for (SysParamBean.MenuBean.SumMenu sumMenu : menus.get(0).summenu) {
                                tabTitles.add(sumMenu.name);
                                tabFragments.add(TrendsListFragment.newInstance(sumMenu.type));
                            }
                        }
                        if (Integer.valueOf(menus.get(0).adheight )!= 0 ) {
                            hasAdBanner = true;
                            AppBarLayout.LayoutParams adparams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), Integer.valueOf(menus.get(0).adheight)));
                            webview.setLayoutParams(adparams);
                            adurl =menus.get(0).adurl;
                            adheight =  Integer.valueOf(menus.get(0).adheight);
                            loadAdWebView(adurl);
                        }else {
                            hasAdBanner = false;
                        }
                    }
                    singletitle.setVisibility(View.GONE);
                    hallMagicIndicator.setVisibility(View.VISIBLE);
                    setupIndicator();

                }
            }
        }


        // The pages are child fragments, so the pager adapter ties their lifecycle to this
        // fragment; it gets whatever tabFragments holds at this point, possibly nothing.
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), tabFragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                arg =position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a title strip with adjust mode off, taking its count and texts from tabTitles;
     * ViewPagerHelper.bind keeps the strip's selection in step with the pager's scrolling.
     */
    private void setupIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title scales on selection and switches between the two theme colors;
                // tapping it moves the pager to that index.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(18);
                titleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                titleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setYOffset(14);
                indicator.setMode(1);
                indicator.setLineHeight(6);
                indicator.setRoundRadius(6);
                indicator.setColors(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights, which CommonNavigator only uses in adjust mode, and adjust mode
                // is off here.
                return 1;
            }
        });
        hallMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(hallMagicIndicator, viewPager);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void loadAdWebView(String url) {
        // Cleared before each load so that an error from an earlier load does not hide the new
        // page.
        hasWebError = false;
        final Map map = new HashMap();
        // Session headers are sent only to URLs that WebViewSettings.isOwnHost accepts; other
        // hosts get an empty header map.
        if (WebViewSettings.isOwnHost(url)) {
            map.put("X-API-PASSWORD", UserSession.getPassword());
            map.put("X-API-USERID", UserSession.getUserid());
        }
        // Exceptions while applying settings are only printed, so the page still loads with
        // whatever settings took effect.
        try {
            // 允许执行js脚本
            webview.getSettings().setJavaScriptEnabled(true);
            // 启用DOM存储
            webview.getSettings().setDomStorageEnabled(true);
            //将图片调整到适合webview的大小
            webview.getSettings().setUseWideViewPort(true);
            // 缩放至屏幕的大小
            webview.getSettings().setLoadWithOverviewMode(true);
            // setMixedContentMode exists only from API 21, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The banner is shown before loading; the client below hides it again after a main-frame
        // or SSL error.
        webview.setVisibility(View.VISIBLE);
        webview.loadUrl(url,map);
        webview.setWebViewClient(new WebViewClient() {
            //重写 shouldOverrideUrlLoading 方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // http and https links load inside the banner; any other scheme goes to
                // DeepLinkRouter.handleUri, and the WebView does not load it.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    // 在当前 WebView 内打开
                    return false;
                } else {
                    DeepLinkRouter.handleUri(link, getContext());
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                hasWebError = true;
                // Cancelling stops the load on any certificate error, and the flag makes
                // onPageFinished hide the banner.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.error("onReceivedError error =  desrc = " + error.toString());
                // Only main-frame failures hide the banner, while a failed sub-resource is just
                // logged; visibility is changed only while viewCreated3 says the view exists.
                if (request.isForMainFrame()) {
                    hasWebError = true;
                    if (viewCreated3) {
                        webview.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Applies the error flag collected during the load, but only while the view
                // exists.
                if (viewCreated3) {
                    if (hasWebError) {
                        webview.setVisibility(View.GONE);
                    } else {
                        webview.setVisibility(View.VISIBLE);
                    }
                }

                super.onPageFinished(view, url);
            }
        });


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so that onDestroyView can release the bound views;
        // onDestroyView requires it to be set here.
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("onCreateView" + getClass().getName() + "====" + toString());
        return view;

    }

    /**
     * True between onViewCreated and onDestroyView; the WebView callbacks check it before changing
     * the banner's visibility.
     */
    boolean viewCreated3 = false;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated3 = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and destroys the banner WebView with the view, before the bindings are released
        // below.
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        unbinder.unbind();
        viewCreated3 = false;
        Logger.debug("onDestroyView" + getClass().getName() + "====" + toString());
    }

    private void setWebViewOffset(float offset) {
        // A positive offset moves the banner up by that amount, since translationY is negated.
        webview.setTranslationY(-offset);
    }


}
