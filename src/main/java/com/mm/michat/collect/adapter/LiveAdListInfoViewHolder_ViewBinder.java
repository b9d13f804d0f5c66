/*
 * Butter Knife binder for LiveAdListInfoViewHolder: bind casts the source to that holder, and
 * createBinding wraps it, the finder and the third argument in a LiveAdListInfoViewBinder that is
 * returned as the Unbinder.
 */
package com.mm.michat.collect.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveAdListInfoViewBinder;

public final class LiveAdListInfoViewHolder_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object source, Object unbinder) {
        // Any other source type throws ClassCastException here.
        return createBinding(finder, (LiveAdListInfoViewHolder) source, unbinder);
    }

    public Unbinder createBinding(Finder finder, LiveAdListInfoViewHolder target, Object source) {
        return new LiveAdListInfoViewBinder<>(target, finder, source);
    }
}
