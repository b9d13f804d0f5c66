/*
 * Shows the hall screen: an optional web advert strip above a tabbed pager of trend lists, with
 * one tab per sub-menu of the server's "trends" hall menu. newInstance stores the SysParamBean and
 * the status-bar height in the arguments, initView reads them back, and lazyLoad builds the tab
 * titles and child fragments, the advert WebView and the MagicIndicator tab strip from that bean.
 * The viewCreated flag, set between onViewCreated and onDestroyView, guards the WebViewClient
 * callbacks, which hide the advert when its main page fails. pageError is shared between
 * loadAdPage and those callbacks.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerBoldTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerBoldTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtils;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import unnamed.DeepLinkRouter;
import unnamed.FragmentListPagerAdapter;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.CallNavigator;

/*大厅新页面*/
public class NewHallFragment extends MichatBaseFragment {
    /**
     * Under this key the arguments hold the whole SysParamBean rather than a title; the status-bar
     * height goes under "STATUS_HIGH".
     */
    public static final String ARG_TITLE = "title";
    @BindView(R.id.iv_addtrends)
    public ImageView ivAddtrends;
    @BindView(R.id.hall_content)
    public CoordinatorLayout hallContent;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.appbar)
    public AppBarLayout appBar;
    @BindView(R.id.hall_magic_indicator)
    public MagicIndicator hallMagicIndicator;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * Set by the WebViewClient when the advert's main frame or its SSL handshake fails, and read
     * in onPageFinished to keep the advert hidden; loadAdPage resets it to false.
     */
    private boolean pageError;
    private int statusHeight = 0;
    /**
     * titles and fragments are parallel lists: entry i of each is the label and the page for tab
     * i.
     */
    private List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> menus = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();

    private boolean hasAd = false;
    private String adurl;
    private int adheight = 0;
    private int currentPage = 0;
    Unbinder unbinder;

    /**
     * The fragment must be created here, because initView reads both arguments without checking
     * for them.
     */
    public static NewHallFragment newInstance(SysParamBean sysParam, int statusHeight) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, sysParam);
        args.putInt("STATUS_HIGH", statusHeight);
        NewHallFragment fragment = new NewHallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_newhall;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        sysParam = getArguments().getParcelable(ARG_TITLE);
        statusHeight = getArguments().getInt("STATUS_HIGH");
        // Turns ivStatusbg into a spacer exactly as tall as the status bar, for example 72 px high
        // with 72 px of top padding, so the content below starts under the bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                statusHeight);
        ivStatusbg.setLayoutParams(lp);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);
        ivAddtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity so that the result of the add-trends screen,
                // with request code 1, comes back to the hosting activity.
                CallNavigator.openNewAddTrendsForResult((Activity) getContext(), 1);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        // With no parameters or no hall menu, nothing is built and the pager gets no adapter.
        if (sysParam == null || sysParam.hallmenu == null) {
            return;
        }
        menus = sysParam.hallmenu;
        if (menus.size() != 0 && menus.size() > 0) {
            // Every "trends" menu with a non-empty summenu clears and refills both lists, so the
            // last such menu decides the tabs: trends menus with 3 and then 2 sub-menus give 2
            // tabs.
            for (SysParamBean.MenuBean menu : menus) {
                if (menu.type.equals("trends") && menu.summenu != null) {
                    if (menu.summenu.size() > 0) {
                        titles.clear();
                        fragments.clear();
                        for (SysParamBean.MenuBean.SumMenu sumMenu : menu.summenu) {
                            titles.add(sumMenu.name);
                            fragments.add(NewTrendsListFragment.newInstance(sumMenu.type));
                        }
                    }

                }
            }
            // Only the first hall menu's adheight and adurl are read; adheight is a decimal string
            // in dp, so "120" becomes a WebView 120 dp tall, converted to px by dp2px.
            if (Integer.valueOf(menus.get(0).adheight) != 0) {
                hasAd = true;
                ViewGroup.LayoutParams lp = new AppBarLayout.LayoutParams(
                        AppBarLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(getActivity(), Integer.valueOf(menus.get(0).adheight)));
                webview.setLayoutParams(lp);
                adurl = menus.get(0).adurl;
                adheight = Integer.valueOf(menus.get(0).adheight);
                loadAdPage(adurl);
            } else
                hasAd = false;

            hallMagicIndicator.setVisibility(View.VISIBLE);
            // Runs after the loop so the navigator adapter counts the filled titles list.
            initMagicIndicator();
        }
        // The adapter is set even when menus is empty, which gives a pager with no pages.
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage follows the selected tab and is written only here.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A pivot of 0.8 scrolls the selected title towards the right part of the strip rather
        // than its centre.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read each time the navigator asks, so the tab count always matches
                // titles.size().
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // Titles are 24 in size, DividerColor when idle and white when selected; the scale
                // transition enlarges the selected one.
                SimplePagerBoldTitleView simplePagerTitleView = new ScaleTransitionPagerBoldTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.DividerColor));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager, and the ViewPagerHelper binding then
                        // moves the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the line at 5 dp wide and 4 dp high with 2 dp corners,
                // whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }

        });
        hallMagicIndicator.setNavigator(commonNavigator);
        // Routes the pager's scroll and selection events to the indicator so the two stay in step.
        ViewPagerHelper.bind(hallMagicIndicator, viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields; they stay null until this runs and are cleared again by
        // unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        Logger.d("onCreateView" + getClass().getName() + "====" + this.toString());
        return rootView;
    }

    boolean viewCreated = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared in onDestroyView; the WebView callbacks can arrive later and check it before
        // touching the view.
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        if (webview != null) {
            webview.stopLoading();
            // Stops and destroys the advert WebView together with its view, so it needs a fresh
            // view and a new loadAdPage before it loads again.
            webview.destroy();
        }
        unbinder.unbind();
        Logger.d("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void loadAdPage(final String url) {
        // Each load starts error-free; the callbacks below may set the flag again.
        pageError = false;
        final Map<String, String> header = new HashMap<>();
        // The user id and password headers go only to hosts that WebViewSettings.isOwnHost
        // accepts, and other hosts get an empty map.
        if (WebViewSettings.isOwnHost(url)) {
            header.put("X-API-PASSWORD", UserSession.getPassword());
            header.put("X-API-USERID", UserSession.getUserid());
        }
        try {
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            // Mixed-content settings exist only from API 21, hence the SDK check.
            if (Build.VERSION.SDK_INT >= 21) {
                webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webview.setVisibility(View.VISIBLE);
        webview.loadUrl(url, header);
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // Links whose scheme is not http or https, such as app links, go to DeepLinkRouter
                // instead of the WebView.
                if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://")) {
                    DeepLinkRouter.handleUri(newUrl, getContext());
                    return true;
                } else {
                    // loads the new url, with the auth headers only on the app's own host
                    if (webview != null)
                        webview.loadUrl(newUrl, WebViewSettings.isOwnHost(newUrl) ? header : new HashMap<String, String>());
                    // Both branches return true, so the WebView never follows a link by itself:
                    // every http(s) navigation is reloaded through loadUrl with the header choice
                    // above.
                    return true;
                }
            }

            public void onPageFinished(WebView view, String url) {
                // After onDestroyView the view is destroyed, so visibility changes are only made
                // while viewCreated is true.
                if (viewCreated) {

                    if (pageError) {
                        webview.setVisibility(View.GONE);
                    } else {
                        webview.setVisibility(View.VISIBLE);
                    }
                }
                super.onPageFinished(view, url);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.error("onReceivedError error =  desrc = " + error.toString());
                // Errors on sub-resources such as images are only logged; only a main-frame error
                // hides the advert.
                if (request.isForMainFrame()) {
                    pageError = true;
                    if (viewCreated) {
                        webview.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(view, request, error);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                pageError = true;
                // Cancelling stops the load over the bad certificate, and the flag keeps the
                // advert hidden when onPageFinished fires.
                handler.cancel();
                if (viewCreated) {
                    webview.setVisibility(View.GONE);
                }
            }
        });
    }


}
