/*
 * Butter Knife view binder for AnchorVideoAuthActivity: bind builds an AnchorVideoAuthBinder from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorVideoAuthBinder;

public final class AnchorVideoAuthActivity_ViewBinder implements ViewBinder<AnchorVideoAuthActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorVideoAuthActivity target, Object source) {
    return new AnchorVideoAuthBinder<>(target, finder, source);
  }
}
