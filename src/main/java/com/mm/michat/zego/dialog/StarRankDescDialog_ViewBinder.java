package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StarRankDescDialogBinder;

public final class StarRankDescDialog_ViewBinder implements ViewBinder<StarRankDescDialog> {
  @Override
  public Unbinder bind(Finder finder, StarRankDescDialog target, Object source) {
    return new StarRankDescDialogBinder<>(target, finder, source);
  }
}
