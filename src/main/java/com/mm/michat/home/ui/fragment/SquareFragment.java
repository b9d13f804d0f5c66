/*
 * Builds a screen from the SysParamBean and status-bar height that newInstance puts in the
 * arguments. It shows a horizontal carousel of labels, a tabbed pager of trend lists and an
 * optional web ad banner that can slide in and out. initView reads the arguments, sizes the
 * status-bar strip, creates the slide animations and wires the carousel adapter. lazyLoad then
 * depends on that state: it fills the shared carouselItems list, builds parallel tab-title and
 * fragment lists from hallmenu, sizes and loads the ad, and attaches the pager adapter. The
 * viewCreated14, animating and adShown flags guard WebView callbacks and animations against a
 * torn-down view or overlapping runs.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.DeepLinkRouter;
import unnamed.DensityUtils2;
import unnamed.FragmentListPagerAdapter;
import unnamed.LabelEntity;
import unnamed.LabelTopListAdapter;
import unnamed.Logger;
import unnamed.ScreenUtil;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.WebViewSettings;

public class SquareFragment extends MichatBaseFragment {

    public static final String ARG_TITLE = "title";
    @BindView(R.id.hall_magic_indicator)
    public ScrollIndicatorView hallMagicIndicator;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.singletitle)
    public TextView singletitle;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_addtrends)
    public ImageView ivAddtrends;
    @BindView(R.id.recycler_view_label)
    public RecyclerView recycler_view_label;
    @BindView(R.id.wv_ad)
    public WebView wvAd;
    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;
    @BindView(R.id.tv_closeadweb)
    public TextView tvCloseadweb;
    private LinearLayoutManager layoutManager;
    private LabelTopListAdapter adapter;
    /**
     * Shared with LabelTopListAdapter and the click listener, so lazyLoad clears and refills this
     * same instance and then notifies the adapter, rather than replacing the list.
     */
    private List<LabelEntity> carouselItems = new ArrayList<>();
    private String mTitle = "DefaultValue";
    private int currentPage = 0;
    private int statusBarHeight = 0;
    /**
     * Parallel to fragments: the title at index i labels the TrendsListFragment at index i, so
     * both lists are always cleared and filled together.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<String> spareTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> menus = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();

    Unbinder unbinder;
    /**
     * Set by main-frame or SSL errors during the current ad load and read in onPageFinished to
     * keep the banner hidden; reset at the start of each loadAdUrl.
     */
    private boolean loadError;
    private String adurl;

    private int adheight = 0;
    /**
     * True only between onViewCreated and onDestroyView; WebView callbacks check it before
     * touching rlAd or wvAd.
     */
    boolean viewCreated14=false;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * animating blocks a new show or hide while one runs; adShown records which one last started,
     * so showAd and hideAd only act when the state actually changes.
     */
    private boolean animating = false;
    private boolean adShown = false;

    /**
     * Stores the parameters under the ARG_TITLE and "STATUS_HIGH" keys, which initView reads back.
     */
    public static SquareFragment newInstance(SysParamBean sysParam, int satusBarHeight) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, sysParam);
        args.putInt("STATUS_HIGH", satusBarHeight);
        SquareFragment fragment = new SquareFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics time this page only while it is resumed.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_square;
    }

    @Override
    protected void initView() {
        ivAddtrends.setVisibility(View.VISIBLE);
        ivAddtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openNewAddTrendsForResult((Activity) getContext(), 1);
            }
        });

        sysParam = getArguments().getParcelable(ARG_TITLE);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // The strip is exactly the passed height, for example 48 px gives a 48 px tall ImageView
        // with 48 px top padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        // 1. 初始化动画
        showAnimation = createSlideAnimation(-1f, 0f); // 从顶部滑入
        hideAnimation = createSlideAnimation(0f, -1f); // 向顶部滑出

        // Creates adapter here, so lazyLoad's notifyDataSetChanged reaches a live adapter.
        setupRecycler();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        if (sysParam != null) {
            if (sysParam.trendAdContent != null) {
                carouselItems.clear();
                List<PersonalListBean.CarouselContent> trendAdContent = sysParam.trendAdContent;
                if (trendAdContent.size() != 0) {
                    for (PersonalListBean.CarouselContent carouselContent : trendAdContent) {
                        addCarouselItem(carouselContent);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            // With no hallmenu the method returns here, so neither the ad banner nor the pager
            // adapter below is set up.
            if (sysParam.hallmenu == null) {
                return;
            }
            menus = sysParam.hallmenu;
            // Each "trends" menu with sub-entries clears and rebuilds both lists, so if several
            // qualify the last one wins. The indicator is shown even when none qualified and the
            // lists stay empty. An empty hallmenu matches neither branch and skips setupIndicator.
            if (menus.size() > 1) {//multi
                for (SysParamBean.MenuBean horiMenu : menus) {
                    if (horiMenu.type.equals("trends")) {
                        if (horiMenu.summenu != null && horiMenu.summenu.size() > 0) {
                            tabTitles.clear();
                            fragments.clear();
                            for (SysParamBean.MenuBean.SumMenu verticalMenu : horiMenu.summenu) {
                                tabTitles.add(verticalMenu.name);
                                fragments.add(TrendsListFragment.newInstance(verticalMenu.type));
                            }
                        }
                    }
                }
                hallMagicIndicator.setVisibility(View.VISIBLE);
                setupIndicator();
            } else if (menus.size() == 1) {//single
                if (menus.get(0).type.equals("trends")) {
                    if (menus.get(0).summenu != null && menus.get(0).summenu.size() > 0) {
                        tabTitles.clear();
                        fragments.clear();
                        for (SysParamBean.MenuBean.SumMenu verticalMenu : menus.get(0).summenu) {
                            tabTitles.add(verticalMenu.name);
                            fragments.add(TrendsListFragment.newInstance(verticalMenu.type));
                        }

                    }
                }
                hallMagicIndicator.setVisibility(View.VISIBLE);
                setupIndicator();
            }

        }

        List<SysParamBean.NearlistBean> ad = sysParam != null ? sysParam.nearlist : null;
        // The banner is hidden when there is no list, the list is empty, or the first entry's
        // adheight is 0. Only the first entry is ever used, and a non-numeric adheight makes
        // Integer.valueOf throw.
        if (ad==null||ad.size() == 0||Integer.valueOf(ad.get(0).adheight)==0) {//没有广告
            rlAd.setVisibility(View.GONE);
        } else {//有广告设置高度
            // adheight is in dp and converted to pixels, so "60" yields the px equivalent of 60
            // dp.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), Integer.valueOf(ad.get(0).adheight)));
            wvAd.setLayoutParams(params);

            adurl = ad.get(0).mainadurl;

            loadAdUrl(adurl);

            tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button sets this application-wide flag. Because onPageFinished
                    // hides rlAd whenever it is set, later page loads in any instance also keep
                    // the banner hidden.
                    MiChatApplication.isDebugBuild = true;
                    rlAd.setVisibility(View.GONE);
                }
            });
        }


        // 设置viewPager监听事件
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // Each lazyLoad call sets a fresh adapter over fragments and adds another listener; the
        // listener only records the selected index in currentPage.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupIndicator() {
        // Binds the indicator to viewPager over the same fragments and tabTitles lists, styling
        // the tab text and a 2 dp scroll bar in the same purple.
        hallMagicIndicator.setSplitAuto(true);
        hallMagicIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int index, float v) {
                super.onTransition(view, index, v);
                TextView textView = getTextView(view, index);
                // 接近选中时使用粗体
                if (0 <= v && v < 0.9) {
                    textView.setTypeface(Typeface.DEFAULT);
                } else {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }.setColor(Color.parseColor("#BD10E0"), Color.parseColor("#666666")).setSize(18, 16));

        // 设置ViewPager切换动画滚动条的属性
        hallMagicIndicator.setScrollBar(new ColorBar(getActivity(),
                Color.parseColor("#BD10E0"), DensityUtils2.dip2px(getActivity(), 2.0)));

        // 使用indicator与viewPager相关联
        new IndicatorViewPager(hallMagicIndicator, viewPager).setAdapter(
                new TabPagerAdapter(getActivity(), getChildFragmentManager(), fragments, tabTitles));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated14=true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before the WebView is destroyed, so callbacks arriving during teardown skip
        // their view changes.
        viewCreated14=false;
        if (wvAd != null) {
            wvAd.stopLoading();
            // Done before unbind, while the bound wvAd reference can still be used.
            wvAd.destroy();
        }
        unbinder.unbind();
        Logger.d("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    /**
     * Copies a carousel entry's title, image and jump URL into a LabelEntity for the label
     * adapter.
     */
    private void addCarouselItem(PersonalListBean.CarouselContent carouselContent) {
        LabelEntity labelEntity = new LabelEntity();
        labelEntity.setTitle(carouselContent.title);
        labelEntity.setImageUrl(carouselContent.carouselImg);
        labelEntity.setJump_url(carouselContent.carouselUrl);
        carouselItems.add(labelEntity);

    }

    private void setupRecycler() {
        // A horizontal, non-reversed list.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new LabelTopListAdapter(carouselItems, getActivity());
        recycler_view_label.setLayoutManager(layoutManager);
        recycler_view_label.setAdapter(adapter);
        adapter.setOnItemClickListener(new LabelTopListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes carouselItems directly, the same list the adapter displays.
                // An empty or null jump URL shows a "coming soon" toast instead of routing.
                String jump_url = carouselItems.get(position).getJump_url();
                if (!TextUtils.isEmpty(jump_url)) {
                    DeepLinkRouter.handleUri(jump_url, getActivity());
                } else {
                    ToastUtil.show("敬请期待");
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void loadAdUrl(final String url) {
        loadError = false;
        final Map<String, String> headers = new HashMap<>();
        // The session password and user id headers are added only for URLs that
        // WebViewSettings.isOwnHost accepts. Follow-up http(s) loads in shouldOverrideUrlLoading
        // send no headers.
        if (WebViewSettings.isOwnHost(url)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        // Any failure while applying settings is only printed, and the load still goes ahead.
        try {
            WebSettings webSettings = wvAd.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        wvAd.loadUrl(url, headers);
        wvAd.setVisibility(View.VISIBLE);
        // A new client is installed on every call. All of its view updates go through the rlAd
        // null check and viewCreated14.
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // http and https links reload in the same banner; any other scheme is passed to
                // DeepLinkRouter. Both paths return true, so the WebView never navigates on its
                // own.
                if (newUrl.startsWith("http://") || newUrl.startsWith("https://")) {
                    // 加载新地址
                    if (wvAd != null) {
                        wvAd.loadUrl(newUrl);
                    }
                    return true;
                }
                DeepLinkRouter.handleUri(newUrl, getContext());
                return true;
            }

            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request,
                    final WebResourceError error) {
                // Only main-frame failures hide the banner, so a broken image or script leaves it
                // visible. This overload is called by the platform from API 23.
                if (request.isForMainFrame()) {
                    loadError = true;
                    if (rlAd != null&&viewCreated14) {
                        rlAd.setVisibility(View.GONE);
                        wvAd.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if (rlAd != null&&viewCreated14) {
                    // This catches errors set earlier in the same load, as well as the close flag
                    // set by the button.
                    if (MiChatApplication.isDebugBuild || loadError) {
                        rlAd.setVisibility(View.GONE);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error, and the banner is hidden.
                handler.cancel();
                loadError = true;
                if (rlAd != null&&viewCreated14) {
                    rlAd.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Does nothing while an animation runs or while the banner is already shown.
     */
    public void showAd() {
        if (!animating && !adShown) {
            runShowAnimation();
        }
    }

    public void hideAd() {
        if (!animating && adShown) {
            runHideAnimation();
        }
    }

    private void runShowAnimation() {
        // The banner becomes visible before the animation starts, so the slide-in can be seen.
        rlAd.setVisibility(View.VISIBLE);
        if (showAnimation != null) {
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The flags change when the animation starts, not when showAd is called.
                    animating = true;
                    adShown = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    animating = false;
                }
            });
            rlAd.startAnimation(showAnimation);
        }
    }

    /**
     * Hiding only takes effect after a showAd has set adShown, because adShown starts false.
     */
    private void runHideAnimation() {
        if (hideAnimation != null) {
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                    adShown = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    if (rlAd != null) {
                        // GONE is set only at the end, so the slide-out plays on a visible banner
                        // first; the null check covers a view destroyed mid-animation.
                        rlAd.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    animating = false;
                }
            });
            rlAd.startAnimation(hideAnimation);
        }
    }


    /**
     * X stays fixed, and Y moves between fractions of the view's own height over 500 ms. For
     * example, (0, -1) ends one full height above the start.
     */
    private Animation createSlideAnimation(float fromYDelta, float toYDelta) {
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,  // fromX
                Animation.RELATIVE_TO_SELF, 0f,  // toX
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta
        );
        anim.setDuration(500); // 动画时长
        return anim;
    }
}
