/*
 * ButterKnife binder for OnlineMemberListDialog's LiveOnlineMemberViewHolder. bind passes the
 * target, finder and source to LiveOnlineMemberViewHolderBinding3 and returns that object as the
 * Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveOnlineMemberViewHolderBinding3;

public final class OnlineMemberListDialog$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<OnlineMemberListDialog.LiveOnlineMemberViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OnlineMemberListDialog.LiveOnlineMemberViewHolder target,
      Object source) {
    return new LiveOnlineMemberViewHolderBinding3<>(target, finder, source);
  }
}
