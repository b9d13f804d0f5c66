/*
 * ButterKnife view binder for SetCoverPhoActivity; bind wraps target, finder and source in a
 * SetCoverPhoBinder, returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetCoverPhoBinder;

public final class SetCoverPhoActivity_ViewBinder implements ViewBinder<SetCoverPhoActivity> {
    @Override
    public Unbinder bind(Finder finder, SetCoverPhoActivity target, Object source) {
        return new SetCoverPhoBinder<>(target, finder, source);
    }
}
