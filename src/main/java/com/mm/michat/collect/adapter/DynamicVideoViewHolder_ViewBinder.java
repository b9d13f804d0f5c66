/*
 * Butter Knife binder for DynamicVideoViewHolder: bind casts the source to that holder, and
 * createBinding wraps it, the finder and the third argument in a DynamicVideoViewHolderBinding
 * that is returned as the Unbinder.
 */
package com.mm.michat.collect.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DynamicVideoViewHolderBinding;

public final class DynamicVideoViewHolder_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object source, Object unbinder) {
        // Any other source type throws ClassCastException here.
        return createBinding(finder, (DynamicVideoViewHolder) source, unbinder);
    }

    public Unbinder createBinding(Finder finder, DynamicVideoViewHolder target, Object source) {
        return new DynamicVideoViewHolderBinding<>(target, finder, source);
    }
}
