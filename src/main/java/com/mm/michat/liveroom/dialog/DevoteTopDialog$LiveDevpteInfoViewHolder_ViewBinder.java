/*
 * ButterKnife binder for the contribution-ranking row holder: bind hands the holder, finder and
 * source to a DevoteTopViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DevoteTopViewHolderBinder;

public final class DevoteTopDialog$LiveDevpteInfoViewHolder_ViewBinder implements ViewBinder<DevoteTopDialog.LiveDevpteInfoViewHolder> {
    public DevoteTopDialog$LiveDevpteInfoViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, DevoteTopDialog.LiveDevpteInfoViewHolder target, Object source) {
        return new DevoteTopViewHolderBinder<>(target, finder, source);
    }
}
