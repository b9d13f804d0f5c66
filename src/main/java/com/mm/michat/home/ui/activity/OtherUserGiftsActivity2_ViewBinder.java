/*
 * Links OtherUserGiftsActivity2 to its view binding: bind hands finder, target and source to
 * createUnbinder, which wraps them in a new OtherUserGiftsActivity2Binding and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserGiftsActivity2Binding;

public final class OtherUserGiftsActivity2_ViewBinder implements ViewBinder<OtherUserGiftsActivity2> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity2 target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserGiftsActivity2 target, Object source) {
    return new OtherUserGiftsActivity2Binding<>(target, finder, source);
  }
}
