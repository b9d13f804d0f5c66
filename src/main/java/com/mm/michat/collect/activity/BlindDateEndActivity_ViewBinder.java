/*
 * Binds BlindDateEndActivity's views for ButterKnife: bind casts the target and hands it, with the
 * finder and source, to a new BlindDateEndBinding, which is returned as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateEndBinding;

public final class BlindDateEndActivity_ViewBinder implements ViewBinder {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, Object obj, Object obj2) {
        return createUnbinder(finder, (BlindDateEndActivity) obj, obj2);
    }

    public Unbinder createUnbinder(Finder finder, BlindDateEndActivity blindDateEndActivity, Object obj) {
        return new BlindDateEndBinding<>(blindDateEndActivity, finder, obj);
    }
}
