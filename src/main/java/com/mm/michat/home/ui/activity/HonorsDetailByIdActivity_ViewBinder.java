/*
 * Butter Knife binder for HonorsDetailByIdActivity. bind forwards to createUnbinder, which creates
 * a HonorsDetailByIdBinding for the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsDetailByIdBinding;

public final class HonorsDetailByIdActivity_ViewBinder implements ViewBinder<HonorsDetailByIdActivity> {

    @Override
    public Unbinder bind(Finder finder, HonorsDetailByIdActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * The caller later calls unbind on this object to release the views bound to the activity.
     */
    public Unbinder createUnbinder(Finder finder, HonorsDetailByIdActivity target, Object source) {
        return new HonorsDetailByIdBinding<>(target, finder, source);
    }
}
