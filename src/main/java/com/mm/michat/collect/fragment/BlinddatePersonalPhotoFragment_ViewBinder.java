package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddatePersonalPhotoBinding;

/**
 * Binds a BlinddatePersonalPhotoFragment by returning a new BlinddatePersonalPhotoBinding built
 * from the target, finder and source, used as its Unbinder.
 */
public final class BlinddatePersonalPhotoFragment_ViewBinder implements ViewBinder<BlinddatePersonalPhotoFragment> {

    @Override
    public Unbinder bind(Finder finder, BlinddatePersonalPhotoFragment target, Object source) {
        return new BlinddatePersonalPhotoBinding<>(target, finder, source);
    }
}
