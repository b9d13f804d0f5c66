/*
 * Binds one ad row that wraps a NewAdLayout. bindAd passes the item's url and mode to the layout,
 * makes it visible and registers this holder for window-visibility changes. Each change is
 * forwarded to the AdVisibilityListener given at construction, along with the layout.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.home.entity.AdBaseBean;

import unnamed.BaseViewHolder;
import unnamed.StringUtils;

public class LiveAdInfoViewHolder extends BaseViewHolder implements NewAdLayout.WindowVisibilityListener {
    @BindView(R.id.newAdLayout)
    public NewAdLayout adLayout;
    AdVisibilityListener listener;
    @Override
    public void setData(Object data) {
        AdBaseBean adBaseBean = (AdBaseBean) data;
        bindAd(adBaseBean);
    }

    public LiveAdInfoViewHolder(final ViewGroup parent,final AdVisibilityListener listener) {
        super(parent, R.layout.blinddate_header_live_list);
        this.listener = listener;
        adLayout = (NewAdLayout) findViewById(R.id.newAdLayout);
    }

    public void bindAd(AdBaseBean item) {
        super.setData(item);
        if (adLayout != null) {
            if (!StringUtils.isEmpty(item.url)) {
                adLayout.setUrl(item.url);
            }
            if (!StringUtils.isEmpty(item.mode)) {
                // mode must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                adLayout.setMode(Integer.valueOf(item.mode));
            }
            adLayout.setVisibility(View.VISIBLE);
            // The holder registers again on every bind, so callbacks always go through the current
            // listener.
            adLayout.setWindowVisibilityChangedListener(this);
        }
    }

    public NewAdLayout getAdLayout(){
        return adLayout;
    }

    @Override
    public void onVisibilityChanged(boolean isResume) {
        // A null listener is allowed, and visibility changes are then ignored.
        if (listener!=null){
            listener.onVisibilityChanged(adLayout,isResume);
        }
    }

    public interface AdVisibilityListener{
        void onVisibilityChanged(NewAdLayout itemView, boolean isResume);
    }
}
