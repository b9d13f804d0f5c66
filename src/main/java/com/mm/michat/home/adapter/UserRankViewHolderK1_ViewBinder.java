/*
 * Connects UserRankViewHolderK1 to the view-binding calls. bind passes straight through to
 * createUnbinder, which builds a RankViewHolderUnbinder from the target, finder and source, so the
 * binding work is done there.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankViewHolderUnbinder;

public final class UserRankViewHolderK1_ViewBinder implements ViewBinder<UserRankViewHolderK1> {


    @Override
    public Unbinder bind(Finder finder, UserRankViewHolderK1 target, Object source) {
        return createUnbinder(finder, target, source);
    }
    public Unbinder createUnbinder(Finder finder, UserRankViewHolderK1 target, Object source) {
        return new RankViewHolderUnbinder<>(target, finder, source);
    }
}
