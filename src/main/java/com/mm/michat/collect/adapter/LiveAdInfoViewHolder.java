/*
 * Binds one ad item to a NewAdLayout in a list row. setData casts to AdBaseBean, and bindAd then
 * pushes the url and mode into the layout, shows it and registers the holder as its
 * window-visibility listener. The holder forwards each visibility change to the listener given at
 * construction.
 */
package com.mm.michat.collect.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.collect.bean.AdBaseBean;

import unnamed.BaseViewHolder;
import unnamed.StringUtils;

/**
 * 直播间广告
 */

public class LiveAdInfoViewHolder extends BaseViewHolder implements NewAdLayout.WindowVisibilityListener {
    @BindView(R.id.newAdLayout)
    public NewAdLayout adLayout;

    VisibilityListener listener;

    @Override
    public void setData(Object data) {
        AdBaseBean bean = (AdBaseBean) data;
        bindAd(bean);
    }

    public LiveAdInfoViewHolder(ViewGroup parent, VisibilityListener listener) {
        super(parent, R.layout.blinddate_header_live_list);
        this.listener = listener;


        adLayout = (NewAdLayout) findView(R.id.newAdLayout);
    }

    public void bindAd(final AdBaseBean bean) {
        super.setData(bean);
        if (adLayout != null) {
            // An empty url or mode leaves the layout's earlier value in place, which matters when
            // a recycled holder is rebound.
            if (!StringUtils.isEmpty(bean.url)) {
                adLayout.setUrl(bean.url);
            }
            if (!StringUtils.isEmpty(bean.mode)) {
                // mode must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                adLayout.setMode(Integer.valueOf(bean.mode));
            }
            adLayout.setVisibility(View.VISIBLE);
            adLayout.setWindowVisibilityChangedListener(this);
        }

    }

    public NewAdLayout getAdLayout() {
        return adLayout;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // With no listener, visibility changes are dropped.
        if (listener != null)
            listener.onVisibilityChanged(adLayout, visible);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(NewAdLayout adLayout, boolean visible);
    }
}
