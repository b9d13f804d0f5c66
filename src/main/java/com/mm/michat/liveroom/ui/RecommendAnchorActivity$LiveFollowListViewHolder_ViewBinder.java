/*
 * ButterKnife view binder for the row holder: the untyped bind casts its target to
 * LiveFollowListViewHolder and delegates to the typed bind, which returns a
 * LiveFollowListViewHolderUnbinder built from target, finder and source.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowListViewHolderUnbinder;

public final class RecommendAnchorActivity$LiveFollowListViewHolder_ViewBinder implements ViewBinder {
     public Unbinder bind(Finder finder, RecommendAnchorActivity.LiveFollowListViewHolder target, Object source) {
          return new LiveFollowListViewHolderUnbinder<>(target, finder, source);
     }

     @Override
     public Unbinder bind(Finder finder, Object target, Object source) {
          return this.bind(finder, (RecommendAnchorActivity.LiveFollowListViewHolder) target, source);
     }
}
