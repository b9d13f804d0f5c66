/*
 * Butter Knife binder for DynamicPhotoViewHolder: bind casts the source to that holder, and
 * createBinding wraps it, the finder and the third argument in a DynamicPhotoViewHolderBinding
 * that is returned as the Unbinder.
 */
package com.mm.michat.collect.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DynamicPhotoViewHolderBinding;

public final class DynamicPhotoViewHolder_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object source, Object unbinder) {
        // Any other source type throws ClassCastException here.
        return createBinding(finder, (DynamicPhotoViewHolder) source, unbinder);
    }

    public Unbinder createBinding(Finder finder, DynamicPhotoViewHolder target, Object source) {
        return new DynamicPhotoViewHolderBinding<>(target, finder, source);
    }
}
