/*
 * Tells ButterKnife how to bind a PhotoViewHolder: bind builds a PhotoViewHolderBinding2 from the
 * holder, the finder and the source view, and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoViewHolderBinding2;

/**
 * The class name joins the outer and inner class names with "$", which is how ButterKnife looks up
 * the binder for the nested PhotoViewHolder.
 */
public final class OtherUserInfoPhofoFormiliao$PhotoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoPhofoFormiliao.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoPhofoFormiliao.PhotoViewHolder target,
      Object source) {
    return new PhotoViewHolderBinding2<>(target, finder, source);
  }
}
