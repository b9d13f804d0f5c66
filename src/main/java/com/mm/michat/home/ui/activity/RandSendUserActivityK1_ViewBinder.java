/*
 * Supplies Butter Knife with the activity binder: bind creates a RandSendUserActivityK1Binding
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserActivityK1Binding;

public final class RandSendUserActivityK1_ViewBinder implements ViewBinder<RandSendUserActivityK1> {
  @Override
  public Unbinder bind(Finder finder, final RandSendUserActivityK1 target, Object source) {
    return new RandSendUserActivityK1Binding<>(target, finder, source);
  }
}
