/*
 * ButterKnife binder for YoungDetailActivity; bind returns a YoungDetailBinder built from the
 * target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.YoungDetailBinder;

public final class YoungDetailActivity_ViewBinder implements ViewBinder<YoungDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, YoungDetailActivity target, Object source) {
    return new YoungDetailBinder<>(target, finder, source);
  }
}
