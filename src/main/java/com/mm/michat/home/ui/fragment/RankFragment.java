/*
 * Hosts a ranking screen. The system parameters passed to newInstance supply a list of rank menus,
 * and lazyLoad turns each menu into a child ranking page in a ViewPager; a menu of type "love"
 * gets a love-type page. Several menus get a scrolling tab navigator, and a single menu gets a
 * plain title text instead. The first menu may also describe a web ad, which loadAd loads into
 * wvAd, and WebView callbacks show or hide its container rlAd according to adVisible and
 * adLoadFailed. lazyLoad relies on sysParam having been set by initView. A "rank" bus event
 * reloads the ad, or, when no menu data exists yet, rebuilds sysParam from cached preferences and
 * reruns initView.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.BusEvent;
import unnamed.CommonConfig;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserSession;
import unnamed.WebViewSettings;

/**
 * 描述: 排行榜.
 */

public class RankFragment extends MichatBaseFragment {
    @BindView(R.id.singletitle)
    public TextView singletitle;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_rankexplain)
    public ImageView ivRankexplain;
    @BindView(R.id.rank_magic_indicator)
    public MagicIndicator rankMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.wv_ad)
    public WebView wvAd;

    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;
    @BindView(R.id.tv_closeadweb)
    public TextView tvCloseadweb;
    private String mTitle = "DefaultValue";
    public static final String titleKey = "title";

    /**
     * URL of the ad, taken from the first menu and kept so that a later "rank" event can load it
     * again.
     */
    private String adurl;

    Unbinder unbinder;
    /**
     * Set when the main-frame load or the SSL handshake fails. Each loadAd call clears it first,
     * and onPageFinished reads it to keep rlAd hidden.
     */
    boolean adLoadFailed = false;
    /**
     * True only between onCreateView and onDestroyView, so the WebView callbacks touch rlAd only
     * while the bound views exist.
     */
    boolean adVisible = false;

    private int statusHeight = 0;
    private int currentPosition = 0;
    /**
     * Set by lazyLoad when the first menu has a non-zero adheight. A "rank" event reloads the ad
     * only while this is true.
     */
    boolean hasAd = false;
    /**
     * Becomes true once a "rank" event has filled sysParam from the preference cache. After that,
     * initView stops overwriting sysParam with the argument bundle.
     */
    boolean fromCache = false;

    /**
     * Stores the system parameters under titleKey and the status bar height under "STATUS_HIGH".
     * initView reads both through getArguments, so an instance must come from here or carry the
     * same bundle.
     */
    public static RankFragment newInstance(SysParamBean mTitle, int STATUS_HIGH) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(titleKey, mTitle);
        bundle.putInt("STATUS_HIGH", STATUS_HIGH);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rank;
    }

    /**
     * titles and fragments are filled in menu order by lazyLoad, so titles[i] labels navigator tab
     * i and fragments[i] is page i.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> menus = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking. onPageStart here pairs with onPageEnd in onPause under the same
        // simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so the bus stops delivering onEventBus after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // A "rank" event may set sysParam from the cache and then call this method. The fromCache
        // check keeps that value instead of the original argument.
        if (!fromCache)
            sysParam = getArguments().getParcelable(titleKey);
        statusHeight = getArguments().getInt("STATUS_HIGH");
        // The status-bar strip gets a height equal to STATUS_HIGH and a top padding of the same
        // size. For example, STATUS_HIGH 72 gives a view 72 px tall with 72 px of top padding.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(linearParams);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);


    }

    @Override
    protected void lazyLoad() {
        // The ranking help icon is shown only when the system settings hold a non-empty
        // "ranking_help" link. Tapping the icon hands that link to DeepLinkRouter.
        String rankingHelp = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("ranking_help");
        if (!StringUtils.isEmpty(rankingHelp)) {
            ivRankexplain.setVisibility(View.VISIBLE);
            ivRankexplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri(rankingHelp, getContext());
                }
            });
        } else {
            ivRankexplain.setVisibility(View.GONE);
        }
        // If sysParam is null, this block is skipped and the ViewPager gets an empty adapter. If
        // rankmenu is null, the lists are cleared and the method returns before the pager is
        // configured.
        if (sysParam != null) {
            titles.clear();
            types.clear();
            fragments.clear();
            if (sysParam.rankmenu == null)
                return;
            menus = sysParam.rankmenu;
            // With two or more menus, each one becomes a tab in list order, the navigator is shown
            // and the single title is hidden. Every bean.type must be non-null, because equals is
            // called on it.
            if (menus.size() > 1) {
                for (SysParamBean.MenuBean bean : menus) {
                    titles.add(bean.titlename);
                    types.add(bean.type);
                    if(bean.type.equals("love"))
                        fragments.add(LoveRankContentFragment.newInstance(bean));
                    else
                    fragments.add(RankContentFragment.newInstance(bean));
                }
                singletitle.setVisibility(View.GONE);
                rankMagicIndicator.setVisibility(View.VISIBLE);
                initNavigator();
            } else if (menus.size() == 1) {
                singletitle.setVisibility(View.VISIBLE);
                rankMagicIndicator.setVisibility(View.GONE);
                singletitle.setText(menus.get(0).titlename);
                if(menus.get(0).type.equals("love"))
                    fragments.add(LoveRankContentFragment.newInstance(menus.get(0)));
                else
                fragments.add(RankContentFragment.newInstance(menus.get(0)));
            }


            //判断是否有广告参数

            int h = menus.isEmpty() ? 0 : Integer.valueOf(menus.get(0).adheight);
            // Only the first menu's adheight and adurl are used. The height is in dp, and zero, or
            // an empty menu list, means no ad and hides rlAd. For adheight 50, the WebView becomes
            // full width and ScreenUtil.dp2px(50) pixels tall.
            if (h != 0) {
                hasAd = true;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dp2px(getActivity(), h));
                wvAd.setLayoutParams(lp);
                adurl = menus.get(0).adurl;
                loadAd(adurl);

                tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the ad sets the app-wide isChatPageOpen flag. onPageFinished
                        // checks that flag, so later reloads keep the ad container hidden.
                        MiChatApplication.isChatPageOpen = true;
                        rlAd.setVisibility(View.GONE);
                    }
                });
            } else {
                hasAd = false;
                rlAd.setVisibility(View.GONE);
            }
        }
        // Keeps every page alive off-screen. ViewPager raises any limit below 1 to 1, so an empty
        // list still works here.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        // The listener only records the selected page index in currentPosition.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Builds the scrollable tab row from titles and binds it to viewPager, so tapping a tab and
     * swiping a page stay in step. It is called only when there are two or more menus.
     */
    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false); // 自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a scale-transition title with 18sp text and normal and selected
                // colours taken from resources. Tapping it moves viewPager to that index.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the tabs.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 2;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1;
            }
        });

        rankMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }
    /**
     * Receives BusEvents on the main thread. On API 18 and above, events are ignored while the
     * fragment is detached or hidden; below 18 there is no such check. getPosition must return
     * non-null, because equals is called on it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent msg) {
        //不运行在当前`Fragment`的时候，不执行方法
        if (Build.VERSION.SDK_INT >= 18)//only API 18
            if (isDetached() || isHidden()) {
                return;
            }

        if (null != msg) {
            String eventType = msg.getPosition();
            if (eventType.equals("rank")) {
                //再次切换到排行页面，如果没有数据刷新页面重新获取

                if (sysParam.rankmenu == null) {
                    // When no rank menu exists yet, the cached system-parameter string stored
                    // under sysParamUrl, if any, is parsed into sysParam, and then initView
                    // reruns. With no cache, initView reads the arguments again.
                    String mystr= new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl,"");
                    if(!StringUtils.isEmpty(mystr)){
                        fromCache = true;
                        sysParam = SysParamBean.paseSysPamData(mystr);
                    }
                    initView();
                    return;
                }
                // Entering the rank tab lets the ad load from the network again and reloads it if
                // there is one. Any other event restricts the ad WebView to its cache.
                wvAd.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                if (hasAd) loadAd(adurl);
            } else wvAd.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

    }


    /**
     * Loads url into wvAd after enabling JavaScript, DOM storage, wide viewport and overview mode,
     * plus mixed content on Lollipop and later. An exception while applying these settings is only
     * printed, and loading still goes ahead.
     */
    public void loadAd(final String url) {
        adLoadFailed = false;
        final Map<String, String> headers = new HashMap();
        // The session user id and password are sent as headers only when WebViewSettings.isOwnHost
        // accepts the URL.
        if (WebViewSettings.isOwnHost(url)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        try {
            wvAd.getSettings().setJavaScriptEnabled(true);
            wvAd.getSettings().setDomStorageEnabled(true);
            wvAd.getSettings().setUseWideViewPort(true);
            wvAd.getSettings().setLoadWithOverviewMode(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        wvAd.loadUrl(url, headers);
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // Both branches return true, which stops the WebView's own handling. http and
                // https links load inside wvAd without the extra headers, and any other scheme
                // goes to DeepLinkRouter.
                if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                    // loads the tapped link in the ad view
                    if (wvAd != null)
                        wvAd.loadUrl(requestUrl);
                    return true;
                }
                DeepLinkRouter.handleUri(requestUrl, getContext());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count as a failed ad; a failing sub-resource leaves the
                // ad showing.
                if (request.isForMainFrame()) {
                    adLoadFailed = true;
                    if (rlAd != null && adVisible) {
                        rlAd.setVisibility(View.GONE);
                        wvAd.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // While the views exist, the container is hidden if the user has closed an ad or
                // this load failed, and shown otherwise.
                if (rlAd != null && adVisible) {
                    if (MiChatApplication.isChatPageOpen || adLoadFailed) {
                        rlAd.setVisibility(View.GONE);
                    } else
                        rlAd.setVisibility(View.VISIBLE);
                }
                super.onPageFinished(view, url);
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // An SSL error cancels the load and marks it as failed, so onPageFinished keeps
                // rlAd hidden.
                adLoadFailed = true;
                sslErrorHandler.cancel();
            }
        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers once per fragment instance and pairs with the unregister call in onDestroy,
        // not with the view lifecycle.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //Binding关联代码
        unbinder = ButterKnife.bind(this, rootView);
        // Marks the bound views as usable by the ad callbacks.
        adVisible = true;
        Logger.d("onCreateView" + getClass().getName() + "====" + toString());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is stopped and destroyed before unbinding. Clearing adVisible afterwards
        // stops any late callback from touching rlAd.
        if (wvAd != null) {
            wvAd.stopLoading();
            wvAd.destroy();
        }
        //把UnBinder，解绑掉
        unbinder.unbind();
        adVisible = false;
        Logger.d("onDestroyView" + getClass().getName() + "====" + toString());
    }
}
