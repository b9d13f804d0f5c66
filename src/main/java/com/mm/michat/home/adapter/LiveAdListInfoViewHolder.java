/*
 * Binds a row that holds a paging ad banner. The banner's layout height and top margin are saved
 * on the first bind. An item with no pages shrinks the banner to zero height, and a later item
 * with pages restores the saved size. More than one page makes the banner loop and auto-advance
 * every 3000 ms. Tapping a page sends that page's short link to DeepLinkRouter.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.AdBaseBean;

import java.util.List;

import unnamed.AdBannerPageHolder;
import unnamed.BannerHolderCreator;
import unnamed.BannerPageHolder;
import unnamed.BaseViewHolder;
import unnamed.DeepLinkRouter;

public class LiveAdListInfoViewHolder extends BaseViewHolder {
    @BindView(R.id.adbanner)
    public MZBannerView adBanner;

    // Height and top margin the banner had before any collapse, restored when content returns.
    private boolean bannerSizeSaved = false;
    private int bannerHeight;
    private int bannerTopMargin;

    @Override
    public void setData(Object data) {
        AdBaseBean adBaseBean = (AdBaseBean) data;
        bindData(adBaseBean);
    }

    public LiveAdListInfoViewHolder(final ViewGroup parent) {
        super(parent, R.layout.blinddate_ad_live_list);
        adBanner = (MZBannerView) findViewById(R.id.adbanner);
    }

    public void bindData(final AdBaseBean item) {
        super.setData(item);
        setupBanner(item, adBanner);
    }

    private void setupBanner(final AdBaseBean data, MZBannerView banner) {
        if (getContext() == null || banner == null) {
            return;
        }

        // The size is saved only once per holder, before any collapse can change it. If the params
        // are not MarginLayoutParams, nothing is saved, and the restore step below is skipped.
        if (!bannerSizeSaved && banner.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            bannerHeight = params.height;
            bannerTopMargin = params.topMargin;
            bannerSizeSaved = true;
        }

        banner.setVisibility(View.VISIBLE);
        /**
         * 设置广告位点击事件
         */
        banner.setBannerPageClickListener(new MZBannerView.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                DeepLinkRouter.handleUri(data.content.get(position).shortlink, getContext());
            }
        });

        List<AdBaseBean.AdContent> banners = data.content;
        if (banners == null || banners.size() == 0) {
            // Collapse the banner when there is nothing to show
            if (banner.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.topMargin =1;
                banner.setLayoutParams(layoutParams);
            }
            // Only the branch that matches the parent's layout type runs; a banner under any other
            // parent keeps its size while empty.
            if (banner.getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.topMargin =1;
                banner.setLayoutParams(layoutParams);
            }
            // An empty item returns before setPages, so the banner does not load any pages for it.
            return;
        }

        if (bannerSizeSaved) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            // The params are reapplied only when they differ, so an unchanged banner does not
            // trigger another layout pass.
            if (params.height != bannerHeight || params.topMargin != bannerTopMargin) {
                params.height = bannerHeight;
                params.topMargin = bannerTopMargin;
                banner.setLayoutParams(params);
            }
        }
        // Looping is turned off before pages are set. A single page then stays still and is never
        // started.
        banner.setmIsCanLoop(false);
        banner.setPages(banners, new BannerHolderCreator() {
            @Override
            public BannerPageHolder createHolder() {
                return new AdBannerPageHolder();
            }
        });

        if (banners.size() > 1) {
            banner.setmIsCanLoop(true);
            if (banner != null) {
                // With two or more pages, the banner advances every 3000 ms.
                banner.setDelayedTime(3000);
                banner.start();
            }
        }
    }
}
