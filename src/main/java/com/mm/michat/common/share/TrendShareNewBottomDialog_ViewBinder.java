/*
 * ButterKnife binder for TrendShareNewBottomDialog: bind casts the target and delegates to
 * createBinding, which returns a ShareDialogBinding built from the target, finder and source.
 */
package com.mm.michat.common.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShareDialogBinding;

public final class TrendShareNewBottomDialog_ViewBinder
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createBinding(finder, (TrendShareNewBottomDialog) target, source);
    }

    public Unbinder createBinding(Finder finder, TrendShareNewBottomDialog target, Object source) {
        return new ShareDialogBinding<>(target, finder, source);
    }
}
