/*
 * ButterKnife view binder for AccusationUserActivity: bind passes the target, finder and source to
 * AccusationUserActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccusationUserActivityBinding;

public final class AccusationUserActivity_ViewBinder implements ViewBinder<AccusationUserActivity> {
  @Override
  public Unbinder bind(Finder finder, AccusationUserActivity target, Object source) {
    return new AccusationUserActivityBinding<>(target, finder, source);
  }
}
