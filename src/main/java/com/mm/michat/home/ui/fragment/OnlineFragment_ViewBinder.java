/*
 * Binds OnlineFragment's views for ButterKnife by handing the target, finder and source to
 * OnlineFragmentBinder and returning it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnlineFragmentBinder;

public final class OnlineFragment_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Casts the untyped target before delegating.
        return bindFragment(finder, (OnlineFragment) target, source);
    }

    public Unbinder bindFragment(Finder finder, OnlineFragment target, Object source) {
        return new OnlineFragmentBinder<>(target, finder, source);
    }
}
