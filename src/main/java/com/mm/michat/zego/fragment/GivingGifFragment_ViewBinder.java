package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifFragment_ViewBinding;

public final class GivingGifFragment_ViewBinder implements ViewBinder<com.mm.michat.zego.fragment.GivingGifFragment> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.zego.fragment.GivingGifFragment target,
      Object source) {
    return new GivingGifFragment_ViewBinding<>(target, finder, source);
  }
}
