/*
 * Binds views for CommonBottomGiftDialog through Butter Knife, returning a new
 * CommonBottomGiftDialog_Unbinder built from the target, the finder and the source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonBottomGiftDialog_Unbinder;

public final class CommonBottomGiftDialog_ViewBinder implements ViewBinder<CommonBottomGiftDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonBottomGiftDialog target, Object source) {
    return new CommonBottomGiftDialog_Unbinder<>(target, finder, source);
  }
}
