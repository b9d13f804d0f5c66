/*
 * Lets ButterKnife bind RankActivityK1's views: the generic bind casts its target to
 * RankActivityK1 and delegates to bindRankActivity, which returns a new RankActivityK1Binding as
 * the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankActivityK1Binding;

public final class RankActivityK1_ViewBinder implements ViewBinder {
    public Unbinder bindRankActivity(Finder finder, RankActivityK1 rankActivityK1, Object obj) {
        return new RankActivityK1Binding(rankActivityK1, finder, obj);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object obj) {
        return bindRankActivity(finder, (RankActivityK1) target, obj);
    }
}
