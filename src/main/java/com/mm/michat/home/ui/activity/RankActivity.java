/*
 * Shows a full-screen ranking screen whose pages come from the rank menu list in the cached system
 * parameters. It adds a scrollable title strip, a background image that follows the first three
 * pages, and an optional advertisement WebView. beforeCreate measures the status bar height, and
 * initView then applies it to a spacer view. initView also builds one fragment per menu entry,
 * picks the starting page from the "mainTabName" extra, and wires the pager, indicator and page
 * listener. Tab clicks and page swipes both go through updateBackground using the shared arg
 * index. The first menu entry's ad height decides whether loadAdWebView runs, and its
 * WebViewClient plus an app-wide flag decide whether the ad panel shows.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.utils.ScaleTransitionPagerTitleView2;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.LoveRankContentFragment;
import com.mm.michat.home.ui.fragment.RankContentFragment;
import com.mm.michat.personal.model.SysParamBean;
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
import unnamed.DeepLinkRouter;
import unnamed.FragmentListPagerAdapter;
import unnamed.Logger;
import unnamed.PaddingUtils;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * HomeTab之 排行榜(女神,守护,土豪)
 */
public class RankActivity extends MichatBaseActivity {

    /**
     * Log tag taken from the runtime class name, used by the WebView error logs.
     */
    private String TAG = getClass().getSimpleName();
    private String mTitle = "DefaultValue";
    public static final String EXTRA_TITLE = "title";
    /**
     * Set when the ad's main frame fails to load; loadAdWebView clears it at the start of each
     * load, and onPageFinished reads it to keep the ad panel hidden.
     */
    boolean loadError = false;
    @BindView(R.id.iv_rankexplain)
    public ImageView ivRankexplain;
    @BindView(R.id.rank_magic_indicator)
    public MagicIndicator rankMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_bg)
    public View iv_bg;
    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;
    @BindView(R.id.wv_ad)
    public WebView wvAd;
    @BindView(R.id.tv_closeadweb)
    public TextView tvCloseadweb;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * Gate for the WebViewClient callbacks: they show or hide rlAd only while this is true.
     */
    boolean adVisible = false;
    private List<View> views = new ArrayList<>();
    /**
     * Index of the page last selected by a swipe or tab click, passed to updateBackground.
     */
    private int arg = 0;
    private String adurl;
    /**
     * hasAd records whether the first menu entry asked for an ad; sysParamLoaded, when true, stops
     * initView from parsing the cached system parameters again.
     */
    boolean hasAd = false, sysParamLoaded = false;
    private List<String> rankTitles = new ArrayList<>();
    private List<String> rankTypes = new ArrayList<String>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Rank menu entries in display order; with two or more entries, pager page i matches
     * menus.get(i).
     */
    List<SysParamBean.MenuBean> menus = new ArrayList<>();
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rank_activity;
    }

    SysParamBean sysParam = new SysParamBean();

    /**
     * Page the pager opens on: the position of the entry whose type equals the mainTabName extra,
     * or 0.
     */
    int initialIndex = 0;
    String mainTabName = "", subTabName = "";

    Unbinder unbinder;


    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Content is drawn under a translucent status bar, which is why initView sizes ivStatusbg
        // to the status bar height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was
            // not found.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if(resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Falls back to 20 dp converted to pixels when the lookup gives no positive height;
            // the catch below does the same if anything here throws.
            if(statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());  //统计页面
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the ad WebView before the base class tears down, so its loading ends
        // with the activity.
        if (wvAd != null) {
            wvAd.stopLoading();
            wvAd.destroy();
        }
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(RankActivity.this);
    }

    /**
     * Linear search of menus for the first entry whose type equals the argument. For example,
     * types a, b, c and the argument b give 1. It returns 0 when nothing matches, when the
     * argument is null (equals(null) is false), or when an entry's null type throws before any
     * match.
     */
    int indexOfType(String type) {
        int index = 0;
        try {
            for (int i = 0; i < menus.size(); i++) {
                if (menus.get(i).type.equals(type)) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return index;
    }

    @Override
    protected void initView() {
        // Gives the status bar spacer exactly statusBarHeight pixels, so content starts below the
        // translucent bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        EventBus.getDefault().register(RankActivity.this);

        Intent intent = getIntent();
        // Both extras may be null: a null mainTabName makes indexOfType return 0, and subTabName
        // is passed unchanged to every fragment.
        mainTabName = intent.getStringExtra("mainTabName") ;
        subTabName = intent.getStringExtra("subTabName");

        initBackButton();

        // The ranking_help setting holds a deep-link URI for the explanation icon; when it is
        // empty the icon is hidden.
        final String FL = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("ranking_help");
        if (!StringUtils.isEmpty(FL)){
            ivRankexplain.setVisibility(View.VISIBLE);
            ivRankexplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri(FL,  RankActivity.this);
                }
            });
        } else {
            ivRankexplain.setVisibility(View.GONE);
        }

        if (!sysParamLoaded){
            // Rebuilds the system parameters from the string cached under the sysParamUrl key,
            // with an empty string as the default.
            sysParam = SysParamBean.paseSysPamData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, ""));
        }
        if (sysParam != null){
            // Clears the lists so a repeat call does not append duplicate pages.
            rankTitles.clear();
            rankTypes.clear();
            fragments.clear();
            // With no rank menu the method returns here, before the pager gets an adapter or a
            // listener.
            if (sysParam.rankmenu == null){
                return;
            }
            menus = sysParam.rankmenu;
            initialIndex = indexOfType(mainTabName);

            // Zero entries add no fragment; exactly one entry gets a page, but the title strip is
            // hidden and rankTitles stays empty.
            if (menus.size() == 0 || menus.size() <= 1) {
                if (menus.size() == 1) {
                    rankMagicIndicator.setVisibility(View.GONE);
                    // Entries of type "love" use LoveRankContentFragment; every other type uses
                    // RankContentFragment.
                    if (menus.get(0).type.equals("love")) {
                        fragments.add(LoveRankContentFragment.newInstance(menus.get(0), subTabName));
                    } else {
                        fragments.add(RankContentFragment.newInstanceWithSource(menus.get(0), subTabName));
                    }
                }
            } else {
                // Titles, types and fragments are filled in the same order, so tab index, page
                // index and menu index coincide.
                for (SysParamBean.MenuBean menuBean : menus) {
                    rankTitles.add(menuBean.titlename);
                    rankTypes.add(menuBean.type);
                    if (menuBean.type.equals("love")) {
                        fragments.add(LoveRankContentFragment.newInstance(menuBean, subTabName));
                    } else {
                        fragments.add(RankContentFragment.newInstanceWithSource(menuBean, subTabName));
                    }
                }
                rankMagicIndicator.setVisibility(View.VISIBLE);
                initMagicIndicator();
            }

            // Ad settings come from the first menu entry only; an adheight of 0 hides the ad
            // panel.
            if (!menus.isEmpty() && Integer.valueOf(menus.get(0).adheight) != 0){
                hasAd = true;
                // adheight is in dp and converted to pixels for the WebView height.
                final RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(RankActivity.this, Integer.valueOf(menus.get(0).adheight)));
                wvAd.setLayoutParams(adLayoutParams);
                adurl = menus.get(0).adurl;
                loadAdWebView(adurl);

                tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the ad sets this app-wide flag, which onPageFinished checks to
                        // keep the panel hidden on later loads.
                        MiChatApplication.isChatPageOpen = true;
                        rlAd.setVisibility(View.GONE);
                    }
                });
            } else {
                hasAd = false;
                rlAd.setVisibility(View.GONE);
            }
        }

        // A limit equal to the page count keeps every fragment alive instead of recreating it on
        // swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter<Fragment>(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int p) {
                arg = p;
                updateBackground(arg);
            }
            @Override
            public void onPageScrolled(int p, float p2, int p3) {

            }

            @Override
            public void onPageScrollStateChanged(int p) {

            }
        });
        // Opens on the page matching mainTabName, or on page 0 when nothing matches.
        viewPager.setCurrentItem(initialIndex);

    }

    private int statusBarHeight = 0;
    RelativeLayout layoutBack;
    /**
     * Binds the back area with findViewById rather than the annotations, and finishes the activity
     * on click.
     */
    void initBackButton() {

        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMagicIndicator() {

        // Builds the scrollable title strip from rankTitles; initView calls this only when there
        // are at least two menu entries.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false); // True : tabs are divided to average width /// //false : can be scrolled, with each item's width self-adaptive
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return rankTitles == null ? 0 : rankTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView2(context);
                // Pads each title by 8 dp on the left and the right.
                PaddingUtils.setPaddingIfNotEmpty(simplePagerTitleView, rankTitles, ScreenUtil.dp2px(RankActivity.this, 8.0F), 0, ScreenUtil.dp2px(RankActivity.this, 8.0F), 0);
                simplePagerTitleView.setText(rankTitles.get(index));
                simplePagerTitleView.setTextSize(24);
                // Normal and selected colours are both white, so colour does not mark the selected
                // tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click sets the background right away and then moves the pager to
                        // the same index.
                        arg = index;
                        updateBackground(arg);
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator bar is drawn under the titles.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 2.0f;
                }
                if (index == 1) {
                    return 1.2f;
                }
                return 1.0f;
            }
        });
        rankMagicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so that swipes move the selected title.
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }

    /**
     * Maps pages 0, 1 and 2 to their background drawables; any other index leaves the current
     * background unchanged.
     */
    private void updateBackground(final int p) {

        switch (p) {
            case 0:
                iv_bg.setBackgroundResource( R.drawable.bg_rank_goddess);
                break;
            case 1:
                iv_bg.setBackgroundResource( R.drawable.bg_rank_guard);
                break;
            case 2:
                iv_bg.setBackgroundResource( R.drawable.bg_rank_rich);
                break;
            default:
                break;
        }
    }



    @Override
    protected void initData() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        // On API 18 and above, events arriving while the activity is finishing or destroyed are
        // dropped; otherwise the handler does nothing further. It also serves as the @Subscribe
        // method that EventBus requires of any registered object.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

    }


    public void loadAdWebView(final String url) {
        // Reset so that an error from a previous load does not hide the panel for this one.
        loadError = false;
        final Map<String, String> headers = new HashMap<String, String>();
        // The user id and password headers are attached only when WebViewSettings.isOwnHost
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
            // setMixedContentMode exists from API 21; this value lets an https page load http
            // resources.
            if(Build.VERSION.SDK_INT >= 21){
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
                // http and https links reload inside this WebView, and returning true stops the
                // WebView from navigating by itself; any other scheme goes to DeepLinkRouter.
                if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                    // loads the requested page, with the auth headers only on the app's own host
                    if (wvAd != null) {
                        wvAd.loadUrl(requestUrl, WebViewSettings.isOwnHost(requestUrl) ? headers : new HashMap<String, String>());
                    }
                    return true;
                } else {
                    DeepLinkRouter.handleUri(requestUrl, RankActivity.this);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                Log.i(TAG, "onReceivedError error =  desrc = " + error.toString());
                // Only a main-frame failure counts; failed sub-resources leave loadError false.
                // This overload of onReceivedError is called on API 23 and above.
                if (request.isForMainFrame()) {
                    loadError = true;
                    if (rlAd != null && adVisible) {
                        rlAd.setVisibility(View.GONE);
                        wvAd.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // When loading ends, the panel shows only if the ad has not been closed and the
                // page loaded without a main-frame error.
                if (rlAd != null && adVisible) {
                    if (MiChatApplication.isChatPageOpen || loadError) {
                        rlAd.setVisibility(View.GONE);
                    } else {
                        rlAd.setVisibility(View.VISIBLE);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.i(TAG, "onReceivedSslError error =  desrc = " + error.toString());
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }
}
