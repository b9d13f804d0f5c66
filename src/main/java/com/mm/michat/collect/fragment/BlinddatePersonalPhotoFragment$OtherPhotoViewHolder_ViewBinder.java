/*
 * Binds an OtherPhotoViewHolder, the photo cell inside BlinddatePersonalPhotoFragment, by
 * returning a new OtherPhotoViewHolderBinding built from the target, finder and source, which
 * serves as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherPhotoViewHolderBinding;

public final class BlinddatePersonalPhotoFragment$OtherPhotoViewHolder_ViewBinder implements ViewBinder<BlinddatePersonalPhotoFragment.OtherPhotoViewHolder>  {

    @Override
    public Unbinder bind(Finder finder, BlinddatePersonalPhotoFragment.OtherPhotoViewHolder target, Object source) {

        return new OtherPhotoViewHolderBinding<>(target, finder, source);
    }
}
