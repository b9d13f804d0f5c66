/*
 * Connects GivingGifFragment to ButterKnife's ViewBinder interface: bind passes the target, finder
 * and source to a new GivingGifFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifFragmentBinder;

public final class GivingGifFragment_ViewBinder implements ViewBinder<com.mm.michat.zego.fragment.GivingGifFragment> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.zego.fragment.GivingGifFragment target,
      Object source) {
    return new GivingGifFragmentBinder<>(target, finder, source);
  }
}
