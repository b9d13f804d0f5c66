package com.mm.michat.chat.ui.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the emoticon pager. A page builds its view on first use and keeps it; the pager
 * adds that view to itself.
 */
public class PageEntity {

    /**
     * Builds the view of a page that has none yet.
     */
    public interface PageViewInstantiateListener {
        View instantiateItem(ViewGroup container, int position, PageEntity pageEntity);
    }

    protected View mRootView;
    protected PageViewInstantiateListener mPageViewInstantiateListener;

    public PageEntity() {
    }

    public PageEntity(View view) {
        this.mRootView = view;
    }

    public void setIPageViewInstantiateItem(PageViewInstantiateListener listener) {
        this.mPageViewInstantiateListener = listener;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }

    public View instantiateItem(ViewGroup container, int position, PageEntity pageEntity) {
        if (mPageViewInstantiateListener != null) {
            return mPageViewInstantiateListener.instantiateItem(container, position, this);
        }
        return getRootView();
    }
}
