/*
 * Connects UserRankViewHolder to the view-binding calls. bind passes through to createUnbinder,
 * which returns a UserRankViewHolderBinding built from the target, finder and source, so the
 * binding work is done there.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserRankViewHolderBinding;

public final class UserRankViewHolder_ViewBinder implements ViewBinder<UserRankViewHolder> {


  @Override
  public Unbinder bind(Finder finder, UserRankViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }
  public Unbinder createUnbinder(Finder finder, UserRankViewHolder target, Object source) {
    return new UserRankViewHolderBinding<>(target, finder, source);
  }
}
