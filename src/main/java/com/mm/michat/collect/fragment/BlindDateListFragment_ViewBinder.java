/*
 * Binds a BlindDateListFragment by returning a new BlindDateListFragmentBinding built from the
 * target, finder and source, which the caller later uses as its Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateListFragmentBinding;

public final class BlindDateListFragment_ViewBinder implements ViewBinder<BlindDateListFragment> {

    @Override
    public Unbinder bind(Finder finder, BlindDateListFragment target, Object source) {

        return new BlindDateListFragmentBinding<>(target, finder, source);
    }
}
