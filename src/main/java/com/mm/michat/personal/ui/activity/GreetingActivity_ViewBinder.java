/*
 * Implements ButterKnife's ViewBinder for GreetingActivity. Its bind method passes the activity,
 * the finder and the source to a new GreetingActivityUnbinder and returns that as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetingActivityUnbinder;

public final class GreetingActivity_ViewBinder
        implements ViewBinder<GreetingActivity> {
    @Override
    public Unbinder bind(Finder finder,
                         GreetingActivity target,
                         Object source) {
        return new GreetingActivityUnbinder<>(target, finder, source);
    }

}
