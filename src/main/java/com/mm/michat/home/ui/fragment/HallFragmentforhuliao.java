/*
 * Hosts a hall screen made of a status-bar spacer, an optional ad WebView, a 3-column ad grid and
 * a tabbed ViewPager of TrendsListFragment pages. newInstance stores a SysParamBean and a
 * status-bar height as arguments. initView reads them, sizes the spacer and prepares the grid.
 * lazyLoad then builds the tab titles and pages from the "trends" menu entry, sizes and loads the
 * ad page, binds the indicator and fills the grid. The WebView callbacks share webViewError and
 * viewCreated4 to decide whether the ad stays visible. onDestroyView stops and destroys the
 * WebView before releasing the ButterKnife bindings.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.PersonalListBean;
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

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DeepLinkRouter;
import unnamed.DensityUtils2;
import unnamed.FragmentListPagerAdapter;
import unnamed.ActivityLauncher;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.WebViewSettings;

public class HallFragmentforhuliao extends MichatBaseFragment {
    /**
     * Argument key for the SysParamBean; newInstance writes it and initView reads it back.
     */
    public static final String TITLE_KEY = "title";
    private String mTitle = "DefaultValue";
    /**
     * Index of the most recently selected pager page, updated by onPageSelected.
     */
    private int arg = 0;
    /**
     * Height in pixels given to the status-bar spacer image.
     */
    private int statusHigh = 0;

    /**
     * Parallel to fragments: the title at index i labels page i, and lazyLoad rebuilds both
     * together.
     */
    private List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> hallMenus = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();
    /**
     * The ad fields are filled from the first hall menu entry when its ad height is non-zero.
     */
    private boolean hasAd = false;
    private String adurl;
    private int adheight = 0;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_addtrends)
    public ImageView ivAddtrends;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.singletitle)
    public TextView singletitle;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.hall_magic_indicator)
    public MagicIndicator hallMagicIndicator;
    @BindView(R.id.hall_adlist)
    public EasyRecyclerView hallAdlist;
    /**
     * Reset by each loadAdWebView call, set by an SSL error or a main-frame load error, and read
     * by onPageFinished.
     */
    private boolean webViewError;
    BaseRecyclerAdapter2<PersonalListBean.CarouselContent> adAdapter;
    /**
     * initView reads these arguments without a null check, so the fragment has to be created
     * through this method.
     */
    public static HallFragmentforhuliao newInstance(SysParamBean title,int statusHigh) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, title);
        args.putInt("STATUS_HIGH",statusHigh);
        HallFragmentforhuliao fragment = new HallFragmentforhuliao();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts and ends under the class's simple name, so onResume and onPause
        // form a pair.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hallforhuliao;
    }

    @Override
    protected void initView() {
        ivAddtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to Activity to start the add-trends screen for a result with
                // request code 1.
                ActivityLauncher.openNewAddTrendsForResult((Activity) getContext(), 1);
            }
        });
        sysParam = getArguments().getParcelable(TITLE_KEY);
        statusHigh = getArguments().getInt("STATUS_HIGH");
        // The spacer gets exactly statusHigh pixels of height, and the same value as top padding.
        LinearLayout.LayoutParams mStatusParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHigh);
        ivStatusbg.setLayoutParams(mStatusParms);
        ivStatusbg.setPadding(0, statusHigh, 0, 0);

        // Every view type gets a CarouselAdHolder, so all ad items share one layout.
        adAdapter = new BaseRecyclerAdapter2<PersonalListBean.CarouselContent>(getContext()) {

            @Override
            public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new CarouselAdHolder(parent);
            }
        };
        // Three columns: for example, five ads lay out as one row of 3 and one row of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        hallAdlist.setLayoutManager(layoutManager);
        adAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Indexes trendAdContent, which lazyLoad fills from the same list as the adapter,
                // so a clicked position maps to the matching ad.
                DeepLinkRouter.handleUri(trendAdContent.get(position).carouselUrl,getContext());
            }
        });
        hallAdlist.setAdapter(adAdapter);
        // Nested scrolling is turned off so the grid moves with its scrolling parent instead of
        // scrolling on its own.
        hallAdlist.getRecyclerView().setHasFixedSize(true);
        hallAdlist.getRecyclerView().setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        // Returning here skips the pager adapter and the ad grid, so both stay empty.
        if (sysParam == null||sysParam.hallmenu==null) {
            return;
        }
        hallMenus = sysParam.hallmenu;

        // The single title, the ad settings and the indicator all come from the first menu entry
        // and are only set when at least one entry exists.
        if (hallMenus.size() >= 1) {
            singletitle.setText(hallMenus.get(0).titlename);
            for (SysParamBean.MenuBean item : hallMenus) {
                // Each "trends" entry with a non-empty summenu clears and refills titles and
                // fragments, so when several entries qualify the last one wins.
                if (item.type.equals("trends")) {
                    if(item.summenu!=null&&item.summenu.size()>0) {
                        titles.clear();
                        fragments.clear();
                        for (SysParamBean.MenuBean.SumMenu sum : item.summenu) {
                            titles.add(sum.name);
                            fragments.add(TrendsListFragment.newInstance(sum.type));
                        }
                    }
                }
            }
            // adheight is a string read in dp. For example, "120" makes the WebView 120 dp tall,
            // converted to pixels, while "0" hides it.
            if (Integer.valueOf(hallMenus.get(0).adheight) != 0) {
                hasAd = true;
                AppBarLayout.LayoutParams webparams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), Integer.valueOf(hallMenus.get(0).adheight)));
                webview.setLayoutParams(webparams);
                adurl = hallMenus.get(0).adurl;
                adheight = Integer.valueOf(hallMenus.get(0).adheight);
                loadAdWebView(adurl);
            } else {
                hasAd = false;
                webview.setVisibility(View.GONE);

            }
            // Must run after titles is built, because the navigator adapter counts and labels tabs
            // from that list.
            initMagicIndicator();
        }
        // The adapter is set even when no menu entry exists, in which case the fragments list is
        // empty and the pager shows no pages.
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                arg = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter and trendAdContent are both cleared and refilled from the same list, which
        // keeps click positions aligned with the shown items.
        if(sysParam.trendAdContent!=null&&sysParam.trendAdContent.size()>0){
            hallAdlist.setVisibility(View.VISIBLE);
            adAdapter.clear();
            trendAdContent.clear();
            trendAdContent.addAll(sysParam.trendAdContent);
            adAdapter.addAll(sysParam.trendAdContent);
            adAdapter.notifyDataSetChanged();
        }else {
            hallAdlist.setVisibility(View.GONE);
        }
    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs over the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // The tab at position index shows the matching entry in titles.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                // The selected title color matches the underline color set in getIndicator.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0F23F5"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that tab's page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline a fixed width instead of the width of the title
                // text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(DensityUtils2.dip2px(context, 3.0));
                linePagerIndicator.setRoundRadius(3);
                linePagerIndicator.setColors(Color.parseColor("#0F23F5"));
                return linePagerIndicator;
            }
        });
        hallMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selection and underline in step with pager scrolls and
        // page changes.
        ViewPagerHelper.bind(hallMagicIndicator, viewPager);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is stored so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return view;
    }

    /**
     * True only between onViewCreated and onDestroyView; the WebView callbacks check it before
     * they change the view's visibility.
     */
    boolean viewCreated4 = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated4 = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated4 = false;
        // The WebView is stopped and destroyed before unbinding, because ButterKnife's unbind
        // clears the bound view fields.
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        unbinder.unbind();

        Logger.d("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void loadAdWebView(final String url) {

        webViewError = false;
        // Session password and user-id headers are added only when the URL belongs to the app's
        // own host.
        final Map headers = new HashMap();
        if (WebViewSettings.isOwnHost(url)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        // A failure while applying settings is only printed, and the page still loads.
        try {
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            // Mixed-content mode exists from API 21 onward, which is why the method carries the
            // LOLLIPOP TargetApi annotation.
            if( Build.VERSION.SDK_INT >= 21){
                webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        webview.setVisibility(View.VISIBLE);
        // Loads the ad page with the header map; the client set next also handles later
        // navigations.
        webview.loadUrl(url, headers);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load, and the error flag makes onPageFinished hide the
                // view.
                webViewError = true;
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // Links with non-http schemes are handed to the in-app router
                if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                    // http and https links load in the same WebView. The credential headers are
                    // sent again only for own-host URLs, and other hosts get an empty map.
                    if(webview!=null)
                        webview.loadUrl(requestUrl, WebViewSettings.isOwnHost(requestUrl) ? headers : new HashMap());
                    return true;
                } else {
                    DeepLinkRouter.handleUri(requestUrl, getContext());
                    return true;
                }
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.logError("onReceivedError error =  desrc = " + error.toString());
                // Only a failure of the main page marks an error and hides the view; failed
                // sub-resources are just logged.
                if (request.isForMainFrame()) {
                    webViewError = true;
                    if (viewCreated4)
                        webview.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished load can still count as an error, so the flag set earlier decides
                // whether the ad stays shown.
                if (viewCreated4) {
                    if (webViewError) {
                        webview.setVisibility(View.GONE);
                    } else {
                        webview.setVisibility(View.VISIBLE);
                    }
                }
                super.onPageFinished(view, url);
            }
        });

    }
    Unbinder unbinder;
    public List<PersonalListBean.CarouselContent> trendAdContent = new ArrayList<>();
    /**
     * Binds one ad to the grid cell layout, with a round image and a title.
     */
    class CarouselAdHolder extends BaseViewHolder {
        private RelativeLayout llContent;
        private CircleImageView image;
        private TextView tvTitle;

        public CarouselAdHolder(ViewGroup parent) {
            super(parent, R.layout.item_halladcontentforhuliao);
            llContent = (RelativeLayout) findView(R.id.ll_content);

            image = (CircleImageView) findView(R.id.iv_image);
            tvTitle = (TextView) findView(R.id.tv_title);
        }

        @Override
        public void setData(Object o) {
            bindContent((PersonalListBean.CarouselContent) o);
        }

        public void bindContent(PersonalListBean.CarouselContent content) {
            // The base class receives the item before the views are filled.
            super.setData(content);


            // When the image URL is empty the drawable is cleared, so a reused cell does not keep
            // the image of an earlier ad.
            if (!StringUtils.isEmpty(content.carouselImg))
                Glide.with(getContext()).load(content.carouselImg).priority(Priority.HIGH).into(image);
            else
                image.setImageDrawable(null);

            // An empty title leaves the TextView's current text unchanged.
            if (!StringUtils.isEmpty(content.title)) {
                tvTitle.setText(content.title);
            }

        }
    }

}
