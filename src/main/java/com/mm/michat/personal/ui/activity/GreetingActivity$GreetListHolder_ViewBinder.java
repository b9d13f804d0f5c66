/*
 * Implements ButterKnife's ViewBinder for GreetingActivity.GreetListHolder. Its bind method builds
 * a GreetHolderUnbinder from the holder, the finder and the source, and returns it as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetHolderUnbinder;

public final class GreetingActivity$GreetListHolder_ViewBinder
        implements ViewBinder<GreetingActivity.GreetListHolder> {
    @Override
    public Unbinder bind(Finder finder,
                         GreetingActivity.GreetListHolder target,
                         Object source) {
        return new GreetHolderUnbinder<>(target, finder, source);
    }

}
