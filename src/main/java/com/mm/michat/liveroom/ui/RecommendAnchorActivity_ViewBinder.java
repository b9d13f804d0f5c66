/*
 * ButterKnife view binder for RecommendAnchorActivity: the untyped bind casts its target and
 * delegates to the typed bind, which returns a RecommendAnchorActivityUnbinder made from target,
 * finder and source.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RecommendAnchorActivityUnbinder;

public final class RecommendAnchorActivity_ViewBinder implements ViewBinder {
     public Unbinder bind(Finder finder, RecommendAnchorActivity target, Object source) {
          return new RecommendAnchorActivityUnbinder<>(target, finder, source);
     }

     @Override
     public Unbinder bind(Finder finder, Object target, Object source) {
          return this.bind(finder, (RecommendAnchorActivity) target, source);
     }
}
