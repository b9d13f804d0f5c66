/*
 * ButterKnife binder for RecommendedVideoCasesActivity; bind returns a
 * RecommendedVideoCasesActivityUnbinder built from the target, finder and source.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RecommendedVideoCasesActivityUnbinder;

public final class RecommendedVideoCasesActivity_ViewBinder implements ViewBinder<RecommendedVideoCasesActivity> {
  @Override
  public Unbinder bind(Finder finder, RecommendedVideoCasesActivity target, Object source) {
    return new RecommendedVideoCasesActivityUnbinder<>(target, finder, source);
  }
}
