/*
 * Shows an ad's content list as a banner in a list row, and collapses the banner when the list is
 * empty. setData casts to AdBaseBean and bindAd hands it to bindBanner. bindBanner wires page
 * clicks to deep links, fills the banner and auto-plays it when there is more than one page. The
 * three collapse fields persist across rebinds of the same holder, so an empty bind can shrink the
 * banner and a later non-empty bind can restore its size.
 */
package com.mm.michat.collect.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.collect.bean.AdBaseBean;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

import java.util.List;

import unnamed.AdImageHolder;
import unnamed.BaseViewHolder;
import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
import unnamed.DeepLinkRouter;

/**
 * 直播间列表广告
 */

public class LiveAdListInfoViewHolder extends BaseViewHolder {
    @BindView(R.id.adbanner)
    public MZBannerView adBanner;

    /**
     * True while the banner is shrunk; mOrigHeight and mOrigTopMargin then hold the size to
     * restore.
     */
    private boolean mCollapsed;
    private int mOrigHeight;
    private int mOrigTopMargin;

    @Override
    public void setData(Object data) {
        AdBaseBean bean = (AdBaseBean) data;
        bindAd(bean);
    }

    public LiveAdListInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.blinddate_ad_live_list);
        this.adBanner = (MZBannerView) findView(R.id.adbanner);
    }

    public void bindAd(final AdBaseBean bean) {
        super.setData(bean);
        bindBanner(bean, adBanner);
    }

    private void bindBanner(final AdBaseBean bean, MZBannerView adBanner) {
        if (getContext() == null)
            return;
        if (adBanner == null)
            return;

        adBanner.setVisibility(View.VISIBLE);
        // The click looks up position in this bean's content, the same list that is handed to
        // setPages below.
        adBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                DeepLinkRouter.open(bean.content.get(position).shortlink, getContext());
            }
        });
        List<AdBaseBean.AdContent> lists = bean.content;
        if (lists != null && lists.size() != 0) {
            // Example: a banner saved at height 200 and top margin 12 during an empty bind gets
            // both values back here once content arrives.
            if (mCollapsed) {
                ViewGroup.MarginLayoutParams restore = (ViewGroup.MarginLayoutParams) adBanner.getLayoutParams();
                restore.height = mOrigHeight;
                restore.topMargin = mOrigTopMargin;
                adBanner.setLayoutParams(restore);
                mCollapsed = false;
            }
            // Looping is off while pages are set and is turned on only for two or more pages, so a
            // single ad stays still.
            adBanner.setmIsCanLoop(false);
            adBanner.setPages(lists, new BannerHolderFactory() {
                @Override
                public BannerHolder createHolder() {
                    return new AdImageHolder();
                }
            });
            if (lists.size() > 1) {
                adBanner.setmIsCanLoop(true);
                if (adBanner != null) {
                    adBanner.setDelayedTime(3000);
                    adBanner.start();
                }
            }
        } else {
            // The originals are saved only on the first empty bind, so repeated empty binds don't
            // overwrite them with the collapsed height of 0.
            if (!mCollapsed && adBanner.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams saved = (ViewGroup.MarginLayoutParams) adBanner.getLayoutParams();
                mOrigHeight = saved.height;
                mOrigTopMargin = saved.topMargin;
                mCollapsed = true;
            }
            // If the parent is neither a RelativeLayout nor a LinearLayout, the banner keeps its
            // size.
            if (adBanner.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adBanner.getLayoutParams();
                params.height = 0;
                params.topMargin = 1;
                adBanner.setLayoutParams(params);
            }
            // Sets height 0 and top margin 1, the same values as the RelativeLayout branch.
            if (adBanner.getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adBanner.getLayoutParams();
                params.height = 0;
                params.topMargin = 1;
                adBanner.setLayoutParams(params);
            }
        }
    }
}
