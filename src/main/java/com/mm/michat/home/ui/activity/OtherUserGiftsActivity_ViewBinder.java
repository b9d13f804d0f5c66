/*
 * Binds views for OtherUserGiftsActivity: bind delegates directly to createUnbinder, which builds
 * an OtherUserGiftsActivityBinding from the target, finder and source and returns it for later
 * unbinding.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserGiftsActivityBinding;

public final class OtherUserGiftsActivity_ViewBinder implements ViewBinder<OtherUserGiftsActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserGiftsActivity target, Object source) {
    return new OtherUserGiftsActivityBinding<>(target, finder, source);
  }
}
