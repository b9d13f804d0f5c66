/*
 * Butter Knife binder for LiveAdInfoViewHolder: bind casts the source to that holder, and
 * createBinding wraps it, the finder and the third argument in a LiveAdInfoViewBinder that is
 * returned as the Unbinder.
 */
package com.mm.michat.collect.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveAdInfoViewBinder;

public final class LiveAdInfoViewHolder_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object source, Object unbinder) {
        // Any other source type throws ClassCastException here.
        return createBinding(finder, (LiveAdInfoViewHolder) source, unbinder);
    }

    public Unbinder createBinding(Finder finder, LiveAdInfoViewHolder target, Object source) {
        return new LiveAdInfoViewBinder<>(target, finder, source);
    }
}
