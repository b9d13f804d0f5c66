/*
 * ButterKnife view binder for BlinddateLiveVideoActivity: bind casts the target to that activity
 * and returns a new BlindDateLiveVideoBinding, built from it, the finder and the source object, as
 * the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateLiveVideoBinding;

public final class BlinddateLiveVideoActivity_ViewBinder implements ViewBinder {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, Object obj, Object obj2) {
        return createUnbinder(finder, (BlinddateLiveVideoActivity) obj, obj2);
    }

    public Unbinder createUnbinder(Finder finder, BlinddateLiveVideoActivity blinddateLiveVideoActivity, Object obj) {
        return new BlindDateLiveVideoBinding<>(blinddateLiveVideoActivity, finder, obj);
    }
}
