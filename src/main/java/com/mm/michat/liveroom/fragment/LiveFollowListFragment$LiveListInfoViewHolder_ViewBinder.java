/*
 * Butter Knife binder for the single-column row holder: bind passes target, finder and source to
 * LiveListInfoBinder and returns it as the Unbinder that later releases those bindings.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveListInfoBinder;

public final class LiveFollowListFragment$LiveListInfoViewHolder_ViewBinder implements ViewBinder<LiveFollowListFragment.LiveListInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LiveFollowListFragment.LiveListInfoViewHolder target, Object source) {
        return new LiveListInfoBinder<>(target, finder, source);
    }
}
