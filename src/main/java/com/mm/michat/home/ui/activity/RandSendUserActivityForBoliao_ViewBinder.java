/*
 * Answers ButterKnife's bind request for the activity by building a binding object from the
 * target, finder and source, and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserActivityForBoliaoBinding;

public final class RandSendUserActivityForBoliao_ViewBinder implements ViewBinder<RandSendUserActivityForBoliao> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserActivityForBoliao target, Object source) {
    return new RandSendUserActivityForBoliaoBinding<>(target, finder, source);
  }
}
