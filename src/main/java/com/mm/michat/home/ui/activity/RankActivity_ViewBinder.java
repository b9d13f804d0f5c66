/*
 * Lets ButterKnife bind RankActivity's views: bind casts its target to RankActivity and delegates
 * to bindRankActivity, which builds and returns a RankActivityBinding as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankActivityBinding;

public final class RankActivity_ViewBinder implements ViewBinder {
    public Unbinder bindRankActivity(Finder finder, RankActivity rankActivity, Object obj) {
        return new RankActivityBinding(rankActivity, finder, obj);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object obj) {
        return bindRankActivity(finder, (RankActivity) target, obj);
    }
}
