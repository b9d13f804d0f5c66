/*
 * Butter Knife binder for ChooseFriendListActivity. bind delegates to createUnbinder, which
 * creates a ChooseFriendListBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseFriendListBinding;

public final class ChooseFriendListActivity_ViewBinder implements ViewBinder<ChooseFriendListActivity> {

    @Override
    public Unbinder bind(Finder finder, ChooseFriendListActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * Calling unbind on the returned object releases the views bound to the activity.
     */
    public Unbinder createUnbinder(Finder finder, ChooseFriendListActivity target, Object source) {
        return new ChooseFriendListBinding<>(target, finder, source);
    }
}
