/*
 * Connects ButterKnife to StarRankDialogFragment: bind casts the untyped target to the fragment,
 * throwing ClassCastException for any other object, and bindTarget hands it, the finder and the
 * source to StarRankDialogBinder, which is returned as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StarRankDialogBinder;

public final class StarRankDialogFragment_ViewBinder implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return bindTarget(finder, (StarRankDialogFragment) target, source);
    }

    public Unbinder bindTarget(Finder finder, StarRankDialogFragment target, Object source) {
        return new StarRankDialogBinder<>(target, finder, source);
    }
}
