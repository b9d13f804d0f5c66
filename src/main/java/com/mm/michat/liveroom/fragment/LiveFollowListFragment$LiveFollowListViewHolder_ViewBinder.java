/*
 * Butter Knife binder for the grid-cell holder: bind passes target, finder and source to
 * LiveFollowListBinder and returns it as the Unbinder that later releases those bindings.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowListBinder;

public final class LiveFollowListFragment$LiveFollowListViewHolder_ViewBinder implements ViewBinder<LiveFollowListFragment.LiveFollowListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LiveFollowListFragment.LiveFollowListViewHolder target, Object source) {
        return new LiveFollowListBinder<>(target, finder, source);
    }
}
