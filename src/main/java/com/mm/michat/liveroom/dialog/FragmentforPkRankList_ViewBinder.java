/*
 * ButterKnife binder for FragmentforPkRankList. bind passes the target, finder and source to
 * PkRankPageBinder and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PkRankPageBinder;

public final class FragmentforPkRankList_ViewBinder implements ViewBinder<FragmentforPkRankList> {
  @Override
  public Unbinder bind(Finder finder, FragmentforPkRankList target, Object source) {
    return new PkRankPageBinder<>(target, finder, source);
  }
}
