/*
 * Hosts the trends hall: a tab bar over a ViewPager of TrendsListFragment pages, with an optional
 * web-view ad banner above them. lazyLoad builds tabs and pages in matching order from the menu's
 * sub-menus, or three fixed tabs when there are none, and wires the tab bar and pager so each
 * follows the other. loadAd loads the banner, and it is loaded again on page switches and on a
 * "trends" BusEvent. Its close button is shown on each touch-up, and AdCloseTimer hides it 3
 * seconds later. Once the close button sets the static MiChatApplication.isNotifyEnabled flag,
 * these reloads and the close button stop. viewReady, true between onViewCreated and
 * onDestroyView, stops web-view callbacks from changing the banner outside that window.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.TabEntity;
import unnamed.OnTabSelectListener;
import unnamed.DeepLinkRouter;
import unnamed.TabEntry;
import unnamed.FragmentListPagerAdapter;
import unnamed.BusEvent;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.ScreenUtil;
import unnamed.UmengReporter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HallTrendsFragment extends MichatBaseFragment {

    /**
     * Argument key under which newInstance stores the MenuBean and initView reads it back.
     */
    public static final String TITLE_KEY = "title";

    Unbinder unbinder;

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;

    @BindView(R.id.tv_closeadweb)
    public TextView tvCloseadweb;

    /**
     * True only between onViewCreated and onDestroyView; the WebViewClient callbacks check it
     * before changing banner visibility.
     */
    boolean viewReady = false;

    @BindView(R.id.webview)
    public WebView webview;

    /**
     * Replaced in initView by the parcelled argument, which is null when that key is missing;
     * lazyLoad then does nothing.
     */
    private SysParamBean.MenuBean menu = new SysParamBean.MenuBean();
    /**
     * Parallel to fragments: entry i is the tab title for page i.
     */
    private ArrayList<TabEntity> tabData = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    private FragmentListPagerAdapter pagerAdapter;

    public String TAG = getClass().getSimpleName();

    /**
     * Kept so page switches and "trends" events can reload the same ad URL.
     */
    private String adurl;

    /**
     * Set in lazyLoad from a nonzero menu.adheight; every later reload of the ad checks it.
     */
    private boolean hasAd = false;

    /**
     * Reset at the start of each loadAd and set by a main-frame error or an SSL error, so
     * onPageFinished keeps the banner hidden for that load.
     */
    private boolean adLoadFailed;

    AdCloseTimer closeTimer = new AdCloseTimer();

    /**
     * Parcels the menu entry under TITLE_KEY; initView relies on these arguments being present.
     */
    public static HallTrendsFragment newInstance(SysParamBean.MenuBean param) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, param);
        HallTrendsFragment fragment = new HallTrendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall_trends;
    }

    @Override
    protected void initView() {
        // getArguments() is null unless the fragment came from newInstance.
        menu = getArguments().getParcelable(TITLE_KEY);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        if (menu != null ) {

            // adheight is in dp and zero means no banner; for example, 60 gives a full-width web
            // view ScreenUtil.dp2px(60) pixels high.
            if(Integer.valueOf(menu.adheight) != 0 ){
                hasAd = true;
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,  ScreenUtil.dp2px(getActivity(), Integer.valueOf(menu.adheight)));
                webview.setLayoutParams(linearParams);
                adurl = menu.adurl;
                loadAd(adurl);



                // Closing sets the app-wide isNotifyEnabled flag. From then on, page switches skip
                // reloading the ad and touch-ups no longer show the close button. The pending hide
                // is cancelled because the banner is already gone.
                tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MiChatApplication.isNotifyEnabled = true;
                        rlAd.setVisibility(View.GONE);
                        closeTimer.cancelHide();
                    }
                });

            }else{
                hasAd = false;
                rlAd.setVisibility(View.GONE);
            }

            // initfragment
            if (menu.summenu != null && menu.summenu.size() != 0) {
                tabData.clear();
                fragments.clear();
                for (SysParamBean.MenuBean.SumMenu item : menu.summenu) {
                    tabData.add(new TabEntry(item.name, 0, 0));
                    fragments.add(TrendsListFragment.newInstance(item.type));
                }
            } else {
                // With no sub-menus, three fixed tabs are paired in order with the list types
                // recomm, new and follow.
                tabData.clear();
                fragments.clear();
                tabData.add(new TabEntry("推荐", 0, 0));
                tabData.add(new TabEntry("最新", 0, 0));
                tabData.add(new TabEntry("关注", 0, 0));

                fragments.add(TrendsListFragment.newInstance("recomm"));
                fragments.add(TrendsListFragment.newInstance("new"));
                fragments.add(TrendsListFragment.newInstance("follow"));
            }

            commonTabLayout.setTabData(tabData);
            // A tab click moves the pager, and the pager's page-selected callback moves the tab
            // bar, which keeps both in step.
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

            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // This also runs after a tab click, because setCurrentItem fires
                    // onPageSelected when the page changes. The reload and the report therefore
                    // happen for both ways of switching.
                    commonTabLayout.setCurrentTab(position);
                    if(!MiChatApplication.isNotifyEnabled){
                       if(hasAd){
                           //加载广告
                           loadAd(adurl);
                       }
                    }
                    UmengReporter.getInstance().reportTrendsTabSwitch(menu.summenu, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Each finger lift restarts the 3-second close-button timer. Returning false leaves
            // the event to the pager, so swiping still works.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction() ) {
                        case MotionEvent.ACTION_UP:
                            if(!MiChatApplication.isNotifyEnabled){
                                closeTimer.showCloseButton();
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            // Reports the first tab here, since onPageSelected does not fire for the initial page
            // 0.
            UmengReporter.getInstance().reportTrendsTabSwitch(menu.summenu, 0);
        }
    }

    /**
     * Loads the ad URL into the banner web view with JavaScript and DOM storage on and a
     * page-fitting viewport. For URLs that WebViewSettings.isOwnHost accepts, the request carries
     * the session's user id and password as X-API headers, and the same map is reused for later
     * own-host navigations.
     */
    @TargetApi(21)
    public void loadAd(String adurl) {
        adLoadFailed = false;
        final String url = adurl;
        final Map<String,String> headers = new HashMap<String, String>();
        if (WebViewSettings.isOwnHost(url)) {
            headers.put("X-API-PASSWORD",UserSession.getPassword());
            headers.put("X-API-USERID",UserSession.getUserid());
        }
        // Settings are applied inside try, so a failure there still lets the page load below.
        try {
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            // setMixedContentMode exists only from API 21, hence the version check.
            if(Build.VERSION.SDK_INT>=21){
                webview.getSettings().setMixedContentMode(android.webkit.WebSettings.LOAD_NORMAL);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        webview.setVisibility(View.VISIBLE);
        webview.loadUrl(url,headers);

        // A new client is installed on every loadAd call, replacing the previous one.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // Links whose scheme is not http or https go to DeepLinkRouter and are counted as
                // banner clicks; the web view never loads them.
                if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
                    DeepLinkRouter.handleUri(requestUrl, getContext());
                    //上报banner点击统计
                    UmengReporter.getInstance().reportTrendsTabSwitchPage("trends_ad_banner");
                    return true;
                }
                // Web links load in the same view. Returning true in both branches stops the
                // WebView from loading the URL itself, so the choice of headers stays here.
                if (webview != null) {
                    webview.loadUrl(requestUrl, WebViewSettings.isOwnHost(requestUrl) ? headers : new HashMap<String, String>());
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.i(TAG,"onReceivedError error = " + " desrc = " + error.toString());
                // Only a main-frame failure counts; a failed image or script inside the ad leaves
                // the banner as it is.
                if (request.isForMainFrame()) {
                    adLoadFailed = true;
                    if (rlAd != null && viewReady) {
                        rlAd.setVisibility(View.GONE);
                        webview.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (rlAd != null && viewReady) {
                    // The banner shows only while the user has not closed the ad and no main-frame
                    // or SSL error has occurred in this load. For example, after a main-frame
                    // connection error this takes the hiding branch.
                    if(!MiChatApplication.isNotifyEnabled && !adLoadFailed){
                        rlAd.setVisibility(View.VISIBLE);
                    }else{
                        rlAd.setVisibility(View.GONE);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The request is cancelled here and the ad load is treated as failed.
                adLoadFailed = true;
                handler.cancel();
            }
        });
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView"+getClass().getName()+"===="+toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and destroys the web view before the bindings are released. viewReady then turns
        // false, so late web callbacks leave the banner alone.
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        unbinder.unbind();
        viewReady = false;

        Logger.d("onDestroyView"+getClass().getName()+"===="+toString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered for the fragment's whole lifetime, which outlasts its view, so onEventBus
        // checks for a missing web view.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event){
        // On API 18 and up, events are ignored while the fragment is detached or hidden.
        if (Build.VERSION.SDK_INT >= 18) {
            if(isDetached() || isHidden()){
                return;
            }
        }
        if(event != null){
            // The "trends" position restores normal caching and reloads the ad if there is one.
            // Any other position puts the web view in cache-only mode.
            if( event.getPosition().equals("trends")){
                if (webview == null) {
                    return;
                }
                webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                if(hasAd){
                    loadAd(adurl);
                }
            }else{
                if (webview != null) {
                    webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                }
            }
        }
    }

    //不活动关闭广告计时器
    public class AdCloseTimer {
        /**
         * Hides the close button 3 seconds after the last touch-up. One Runnable is posted and
         * removed, so only the latest delay counts.
         */
        public static final int MSG_HIDE = 1;
        // 3sec
        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(MSG_HIDE).sendToTarget();
            }
        };
        /**
         * Built with the default Handler constructor, so it runs on the looper of the thread that
         * creates the fragment.
         */
        private HideHandler handler = new HideHandler();

        /**
         * Receives MSG_HIDE from hideRunnable; the null check covers a message arriving after the
         * views are gone.
         */
        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_HIDE:
                        if (tvCloseadweb != null) {
                            tvCloseadweb.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        /**
         * Any pending hide is removed before a new one is posted. A lift at 0 s and another at 2 s
         * hide the button at 5 s, not 3 s.
         */
        public void showCloseButton() {
            handler.removeCallbacks(hideRunnable);
            if (tvCloseadweb.getVisibility() == View.GONE) {
                tvCloseadweb.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(hideRunnable, 3000);
        }

        /**
         * Called when the banner closes, so no hide message fires afterwards.
         */
        public void cancelHide() {
            if (hideRunnable != null)
                handler.removeCallbacks(hideRunnable);
        }

        /**
         * Restarts the 3-second countdown without making the button visible.
         */
        public void restartHideTimer() {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 3000);
        }
    }
}
