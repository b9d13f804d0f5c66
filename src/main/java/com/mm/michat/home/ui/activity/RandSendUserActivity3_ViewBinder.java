/*
 * A Butter Knife view binder that, on each bind, returns a new RandSendUserActivity3Binding built
 * from the target activity, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserActivity3Binding;

public final class RandSendUserActivity3_ViewBinder implements ViewBinder<RandSendUserActivity3> {

    @Override
    public Unbinder bind(Finder finder, RandSendUserActivity3 target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(final Finder finder, final RandSendUserActivity3 target,
                                   Object source) {
        return new RandSendUserActivity3Binding<>(target, finder, source);
    }
}
