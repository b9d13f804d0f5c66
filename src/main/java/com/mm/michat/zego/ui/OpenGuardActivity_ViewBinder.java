/*
 * ButterKnife view binder for OpenGuardActivity: bind creates the OpenGuardActivity_ViewBinding
 * for the target, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OpenGuardActivity_ViewBinding;

public final class OpenGuardActivity_ViewBinder implements ViewBinder<OpenGuardActivity> {
  @Override
  public Unbinder bind(Finder finder, OpenGuardActivity target, Object source) {
    return new OpenGuardActivity_ViewBinding<>(target, finder, source);
  }
}
