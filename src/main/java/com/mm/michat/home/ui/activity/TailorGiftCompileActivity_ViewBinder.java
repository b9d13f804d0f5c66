/*
 * Connects ButterKnife's bind call to TailorGiftCompileActivity: bind casts the target and passes
 * it, with the finder and source, to a new TailorGiftCompileActivityBinding, which is returned as
 * the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TailorGiftCompileActivityBinding;

public final class TailorGiftCompileActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.createUnbinder(finder, (TailorGiftCompileActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, TailorGiftCompileActivity target, Object source) {
        return new TailorGiftCompileActivityBinding<>(target, finder, source);
    }
}
