/*
 * Hands ButterKnife binding for FansMedalActivity to a FansMedalActivity_ViewBinding built from
 * the target, finder and source, returning it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FansMedalActivity_ViewBinding;

public final class FansMedalActivity_ViewBinder implements ViewBinder<FansMedalActivity> {
  @Override
  public Unbinder bind(Finder finder, FansMedalActivity target, Object source) {
    return new FansMedalActivity_ViewBinding<>(target, finder, source);
  }
}
