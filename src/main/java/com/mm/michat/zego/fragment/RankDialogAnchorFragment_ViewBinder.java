/*
 * Hooks Butter Knife up to RankDialogAnchorFragment: bind passes the target, finder and source to
 * RankDialogAnchorFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankDialogAnchorFragmentBinder;

public final class RankDialogAnchorFragment_ViewBinder implements ViewBinder<RankDialogAnchorFragment> {
  @Override
  public Unbinder bind(Finder finder, RankDialogAnchorFragment target, Object source) {
    return new RankDialogAnchorFragmentBinder<>(target, finder, source);
  }
}
