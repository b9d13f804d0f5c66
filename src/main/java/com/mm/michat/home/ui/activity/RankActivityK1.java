/*
 * Shows ranking pages in a ViewPager, one fragment per rank menu taken from the cached system
 * parameters, together with an optional tab strip, an optional web ad panel and a label for the
 * user's own rank. initView builds the menus, fragments and ad panel, and onPageSelected then
 * keeps arg pointing at the visible page. Rank updates arrive as RoomMessageData events on the
 * main thread. onEventBus caches each rank under a "menuType-subType" key and shows it when it
 * matches the visible page, and refreshRank replays a cached value. EventBus registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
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
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.LoveRankContentFragmentK1;
import com.mm.michat.home.ui.fragment.RankContentFragmentK1;
import com.mm.michat.personal.model.SysParamBean;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.BusEvent;
import unnamed.CommonConfig;
import unnamed.DeepLinkRouter;
import unnamed.DensityUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.PreferenceHelper;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabPagerAdapter;
import unnamed.UserSession;
import unnamed.WebViewSettings;

public class RankActivityK1 extends MichatBaseActivity {
    public static final String TITLE = "title";
    /**
     * A 24 dp size span that showRank applies to the rank digits; it stays null until initView
     * reaches its last lines.
     */
    private AbsoluteSizeSpan titleSizeSpan;
    @BindView(R.id.iv_rankexplain)
    public ImageView ivRankexplain;
    @BindView(R.id.ll_my_rank)
    public LinearLayout ll_my_rank;
    @BindView(R.id.rank_magic_indicator)
    public ScrollIndicatorView rank_magic_indicator;
    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;
    @BindView(R.id.tv_closeadweb)
    public TextView tvCloseadweb;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.tv_remark)
    public TextView tv_remark;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.wv_ad)
    public WebView wvAd;
    Unbinder unbinder;
    private String TAG = getClass().getSimpleName();
    /**
     * The colour span that showRank applies to the same digit range as titleSizeSpan; it is also
     * assigned only at the end of initView.
     */
    private ForegroundColorSpan highlightColorSpan;
    private String mTitle = "DefaultValue";
    /**
     * Set by a main-frame load error or an SSL error and reset at the start of each loadAdPage;
     * onPageFinished reads it to keep the ad panel hidden.
     */
    boolean adLoadFailed = false;
    /**
     * Becomes true only when initView finds a non-zero ad height; the WebViewClient callbacks
     * change the ad panel's visibility only while it is set.
     */
    boolean adEnabled = false;
    private List<View> viewList = new ArrayList();
    /**
     * Index of the selected page, written by onPageSelected. It indexes both types and fragments,
     * which initView fills in the same menu order, so one index serves both lists.
     */
    private int arg = 0;
    boolean hasAd = false;
    boolean sysParamLoaded = false;
    /**
     * Tab titles, parallel to types and fragments; they are filled only when there is more than
     * one menu, because only the tab strip reads them.
     */
    private List<String> titles = new ArrayList();
    private List<String> types = new ArrayList();
    List<Fragment> fragments = new ArrayList();
    List<SysParamBean.MenuBean> menus = new ArrayList();
    SysParamBean sysParam = new SysParamBean();
    /**
     * Page index to open first: the position of the menu whose type equals the mainTabName extra,
     * or 0.
     */
    int initialIndex = 0;
    /**
     * Read from intent extras in initView; either may be null when the extra is absent.
     */
    String mainTabName = "";
    String subTabName = "";
    private String adurl;
    ImageView backButton = null;
    /**
     * Last known rank per "menuType-subType" key, written by onEventBus and read by refreshRank;
     * menu type "love" with an empty sub type gives the key "love-".
     */
    private Map<String, String> rankCache = new HashMap();

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(RoomMessageData roomMessageData) {
        // isDestroyed needs API 17, hence the RequiresApi annotation; events that reach a closing
        // activity are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The event reuses RoomMessageData fields: getTextSize carries the rank, getShopUrl the
        // menu type and getDialogItem the sub type, as compared below.
        if (roomMessageData != null && this.fragments != null && "update_mine_ranking".equals(roomMessageData.getRoomId())) {
            try {
                String rank = roomMessageData.getTextSize();
                TextView textView = this.tv_ranking;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                // A rank of "0" only sets the no-rank text and is not stored in rankCache.
                if ("0".equals(rank)) {
                    TextView textView2 = this.tv_ranking;
                    if (textView2 != null) {
                        textView2.setText("暂无排名");
                    }
                } else {
                    // The cache key comes from the page that is visible now, not from the event;
                    // an empty types list throws here and is caught below.
                    String menuType = this.types.get(this.arg);
                    Fragment fragment = this.fragments.get(this.arg);
                    String subType = "";
                    if (fragment instanceof RankContentFragmentK1) {
                        subType = ((RankContentFragmentK1) fragment).getCurrentType();
                    } else if (fragment instanceof LoveRankContentFragmentK1) {
                        subType = ((LoveRankContentFragmentK1) fragment).getCurrentType();
                    }
                    // Cache the rank per "menuType-subType" so it can be restored when switching tabs
                    this.rankCache.put(menuType + "-" + subType, rank);
                    // The rank is shown only when the event targets the visible menu and sub type;
                    // otherwise it waits in rankCache until refreshRank asks for it.
                    if (menuType.equals(roomMessageData.getShopUrl()) && subType.equals(roomMessageData.getDialogItem())) {
                        showRank(rank);
                    }
                }
            } catch (Exception e) {
                // Also catches a NumberFormatException from showRank when the rank text is not
                // numeric.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics, paired with onPageEnd in onPause under the same simple class
        // name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // The ad WebView is stopped and destroyed before super.onDestroy so that no load keeps
        // running after the activity ends.
        if (this.wvAd != null) {
            this.wvAd.stopLoading();
            this.wvAd.destroy();
        }
        super.onDestroy();
        // Pairs with the register call at the start of initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rank_activity_k1;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns the position of the first menu whose type equals the argument. It returns 0 when
     * nothing matches, when type is null, or when a menu's own type is null, because the
     * NullPointerException is caught.
     */
    int indexOfType(String type) {
        try {
            for (int i = 0; i < this.menus.size(); i++) {
                if (this.menus.get(i).type.equals(type)) {
                    return i;
                }
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    protected void initView() {
        // Registering first lets ranking events from the fragments created below reach onEventBus.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        this.mainTabName = intent.getStringExtra("mainTabName");
        this.subTabName = intent.getStringExtra("subTabName");
        initBackButton();
        // The help icon appears only when the system settings hold a non-empty ranking_help link;
        // a tap hands that link to DeepLinkRouter.
        final String helpUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("ranking_help");
        if (!StringUtils.isEmpty(helpUrl)) {
            this.ivRankexplain.setVisibility(View.VISIBLE);
            this.ivRankexplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeepLinkRouter.handleUri(helpUrl, RankActivityK1.this);
                }
            });
        } else {
            this.ivRankexplain.setVisibility(View.GONE);
        }
        if (!this.sysParamLoaded) {
            // The parameters are parsed from the JSON string cached under the sysParamUrl
            // preference key, with "" as the default.
            this.sysParam = SysParamBean.paseSysPamData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, ""));
        }
        SysParamBean sysParamBean = this.sysParam;
        if (sysParamBean != null) {
            // Clearing first keeps a repeated initView from duplicating pages.
            this.titles.clear();
            this.types.clear();
            this.fragments.clear();
            if (sysParamBean.rankmenu == null) {
                // Without a rank menu this returns before the pager adapter, the page listener and
                // the rank spans are set up.
                return;
            }
            List<SysParamBean.MenuBean> rankMenus = this.sysParam.rankmenu;
            this.menus = rankMenus;
            this.initialIndex = indexOfType(this.mainTabName);
            // With two or more menus each menu gets a title, a type and a fragment, and the tab
            // strip is shown.
            if (rankMenus.size() != 0 && this.menus.size() > 1) {
                for (SysParamBean.MenuBean menuBean : this.menus) {
                    this.titles.add(menuBean.titlename);
                    this.types.add(menuBean.type);
                    // Menus of type "love" use LoveRankContentFragmentK1 and all others use
                    // RankContentFragmentK1; both receive subTabName so they can open on that sub
                    // tab.
                    if (menuBean.type.equals("love")) {
                        this.fragments.add(LoveRankContentFragmentK1.newInstance(menuBean, this.subTabName));
                    } else {
                        this.fragments.add(RankContentFragmentK1.newInstanceWithSource(menuBean, this.subTabName));
                    }
                }
                this.rank_magic_indicator.setVisibility(View.VISIBLE);
                initIndicator();
            } else if (this.menus.size() == 1) {
                this.rank_magic_indicator.setVisibility(View.GONE);
                this.types.add(this.menus.get(0).type);
                if (this.menus.get(0).type.equals("love")) {
                    this.fragments.add(LoveRankContentFragmentK1.newInstance(this.menus.get(0), this.subTabName));
                } else {
                    this.fragments.add(RankContentFragmentK1.newInstanceWithSource(this.menus.get(0), this.subTabName));
                }
            }
            // The ad is shown only when the first menu's adheight is non-blank and parses to a
            // non-zero integer. For example, "120" gives a 120 dp panel. A non-numeric value makes
            // Integer.valueOf throw out of initView.
            if (!this.menus.isEmpty() && this.menus.get(0).adheight != null && !TextUtils.isEmpty(this.menus.get(0).adheight.trim()) && Integer.valueOf(this.menus.get(0).adheight.trim()).intValue() != 0) {
                this.hasAd = true;
                this.adEnabled = true;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(this, Integer.valueOf(this.menus.get(0).adheight.trim()).intValue()));
                this.wvAd.setLayoutParams(layoutParams);
                this.adurl = this.menus.get(0).adurl;
                loadAdPage(this.adurl);
                // Closing the ad sets MiChatApplication.isChatPageOpen, which onPageFinished
                // checks, so later page loads keep the panel hidden.
                this.tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MiChatApplication.isChatPageOpen = true;
                        RankActivityK1.this.rlAd.setVisibility(View.GONE);
                    }
                });
            } else {
                this.hasAd = false;
                this.rlAd.setVisibility(View.GONE);
            }
        }
        // The limit equals the page count, so with 3 menus every page stays attached while the
        // user swipes and keeps its state.
        this.viewPager.setOffscreenPageLimit(this.fragments.size());
        this.viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), this.fragments));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // arg must be updated before the fragment lookup, because onEventBus and
                // refreshRank also read it.
                RankActivityK1.this.arg = position;
                Fragment fragment = RankActivityK1.this.fragments.get(RankActivityK1.this.arg);
                // The newly selected fragment is notified through its own method, so each page
                // type handles the tab change itself.
                if (fragment instanceof RankContentFragmentK1) {
                    ((RankContentFragmentK1) fragment).notifyTabChanged();
                } else if (fragment instanceof LoveRankContentFragmentK1) {
                    ((LoveRankContentFragmentK1) fragment).reportCurrentType();
                }
            }
        });
        // Selecting initialIndex after the listener is attached lets the listener see this first
        // selection when the index is not 0.
        this.viewPager.setCurrentItem(this.initialIndex);
        this.titleSizeSpan = new AbsoluteSizeSpan(24, true);
        this.highlightColorSpan = new ForegroundColorSpan(Color.parseColor("#FD78E5"));
    }

    /**
     * Uses findViewById on layout_back instead of ButterKnife; a tap finishes the activity.
     */
    void initBackButton() {
        ImageView imageView = (ImageView) findViewById(R.id.layout_back);
        this.backButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RankActivityK1.this.finish();
            }
        });
    }

    /**
     * Called only when there are two or more menus; it styles the tab strip and links it to the
     * same ViewPager and fragment list.
     */
    private void initIndicator() {
        this.rank_magic_indicator.setSplitAuto(true);
        ScrollIndicatorView scrollIndicatorView = this.rank_magic_indicator;
        OnTransitionTextListener transitionListener = new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int position, float selectPercent) {
                super.onTransition(view, position, selectPercent);
                TextView textView = getTextView(view, position);
                // Tabs turn bold once they are at least 90 percent selected, so 0.95 is bold and
                // 0.5 stays normal; the selected and unselected colours differ only in alpha, and
                // both sizes are 18.
                if (0.0f <= selectPercent && selectPercent < 0.9d) {
                    textView.setTypeface(Typeface.DEFAULT);
                } else {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }.setColor(Color.parseColor("#ffffff"), Color.parseColor("#67ffffff")).setSize(18.0f, 18.0f);
        scrollIndicatorView.setOnTransitionListener(transitionListener);
        // The underline bar is white, 2 dp high and 30 dp wide.
        ColorBar colorBar = new ColorBar(this, Color.parseColor("#ffffff"), DensityUtils2.dp2px(this, 2.0d));
        colorBar.setWidth(DensityUtils2.dp2px(this, 30.0d));
        scrollIndicatorView.setScrollBar(colorBar);
        // TabPagerAdapter receives the same fragments and titles lists that the pager already
        // uses, so tab i always matches page i.
        new IndicatorViewPager(this.rank_magic_indicator, this.viewPager).setAdapter(new TabPagerAdapter(this, getSupportFragmentManager(), this.fragments, this.titles));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(BusEvent busEvent) {
        if (Build.VERSION.SDK_INT < 18 || (!isFinishing() && !isDestroyed())) {
        }
    }

    /**
     * Loads adPageUrl into the ad WebView and installs a client that keeps navigation inside it,
     * routes non-web links to DeepLinkRouter and hides the panel on failure. adLoadFailed is reset
     * first so a failure from an earlier load no longer hides the panel.
     */
    public void loadAdPage(final String adPageUrl) {
        this.adLoadFailed = false;
        HashMap headers = new HashMap();
        // The user id and password headers are added only when WebViewSettings.isOwnHost accepts
        // the URL.
        if (WebViewSettings.isOwnHost(adPageUrl)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        // A failure while changing settings is logged, and the page load still goes ahead.
        try {
            this.wvAd.getSettings().setJavaScriptEnabled(true);
            this.wvAd.getSettings().setDomStorageEnabled(true);
            this.wvAd.getSettings().setUseWideViewPort(true);
            this.wvAd.getSettings().setLoadWithOverviewMode(true);
            // The mixed content mode needs API 21, so older versions keep their default.
            if (Build.VERSION.SDK_INT >= 21) {
                this.wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.wvAd.loadUrl(adPageUrl, headers);
        this.wvAd.setVisibility(View.VISIBLE);
        // The final copy lets the client reuse the same credential headers for later in-page
        // links.
        final Map authHeaders = headers;
        this.wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links reload in this WebView; own-host links get the credential
                // headers and all others get an empty map. Returning true stops the WebView from
                // loading the link itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (RankActivityK1.this.wvAd != null) {
                        RankActivityK1.this.wvAd.loadUrl(url, WebViewSettings.isOwnHost(url) ? authHeaders : new HashMap());
                    }
                    return true;
                }
                // Non-HTTP links are handed to the in-app router
                DeepLinkRouter.handleUri(url, RankActivityK1.this);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                Log.i(RankActivityK1.this.TAG, "onReceivedError error =  desrc = " + webResourceError.toString());
                if (webResourceRequest.isForMainFrame()) {
                    RankActivityK1.this.adLoadFailed = true;
                    if (RankActivityK1.this.rlAd != null && RankActivityK1.this.adEnabled) {
                        RankActivityK1.this.rlAd.setVisibility(View.GONE);
                        RankActivityK1.this.wvAd.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The panel becomes visible only after a page finishes, and only while the ad is
                // enabled, not closed and not failed.
                if (RankActivityK1.this.rlAd != null && RankActivityK1.this.adEnabled) {
                    if (MiChatApplication.isChatPageOpen || RankActivityK1.this.adLoadFailed) {
                        RankActivityK1.this.rlAd.setVisibility(View.GONE);
                    } else {
                        RankActivityK1.this.rlAd.setVisibility(View.VISIBLE);
                    }
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Log.i(RankActivityK1.this.TAG, "onReceivedSslError error =  desrc = " + sslError.toString());
                // Cancelling refuses the page on any certificate error; the failure flag makes a
                // later onPageFinished keep the panel hidden.
                RankActivityK1.this.adLoadFailed = true;
                sslErrorHandler.cancel();
            }
        });
    }

    /**
     * "0", empty or null ranks, and negative numbers, all show the no-rank text and hide the
     * remark. For example, rank "7" shows "第07名" with "07" enlarged and coloured, and a remark
     * naming No.6. Rank "1" clears the remark.
     */
    public void showRank(String rank) {
        if ("0".equals(rank) || TextUtils.isEmpty(rank)) {
            this.tv_ranking.setText("暂无排名");
            this.tv_remark.setVisibility(View.INVISIBLE);
        } else {
            // Non-numeric text throws NumberFormatException here; both callers wrap the call in
            // try/catch.
            int rankNumber = Integer.parseInt(rank);
            if (rankNumber < 0) {
                this.tv_ranking.setText("暂无排名");
                this.tv_remark.setVisibility(View.INVISIBLE);
                return;
            }
            this.tv_remark.setVisibility(View.VISIBLE);
            String formatRank = formatRank(rankNumber);
            SpannableString spannableString = new SpannableString("第" + formatRank + "名");
            // The span range starts at 1 to skip the leading character and covers only the digits:
            // "07" in "第07名" gives the range [1, 3).
            spannableString.setSpan(this.titleSizeSpan, 1, formatRank.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(this.highlightColorSpan, 1, formatRank.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tv_ranking.setText(spannableString);
            // Rank "1" has no one above it, so only other ranks get a remark naming the position
            // just above.
            if (!"1".equals(rank)) {
                this.tv_remark.setText("距离No." + (rankNumber - 1) + "你还差一点点努力");
                return;
            }
            this.tv_remark.setText("");
        }
    }

    /**
     * Looks up the rank for the visible menu and the given sub type. A key that has never been
     * cached gives null, which showRank turns into the no-rank text.
     */
    public void refreshRank(String subType) {
        try {
            showRank(this.rankCache.get(this.types.get(this.arg) + "-" + subType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "00" pattern pads to at least two digits: 5 becomes "05", and 123 stays "123".
     */
    private String formatRank(int rank) {
        return new DecimalFormat("00").format(rank);
    }
}
