/*
 * Hands the target, finder and source to LiveMenuDialogBinding, which binds the annotated
 * LiveMenuDialog views, and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveMenuDialogBinding;

public final class LiveMenuDialog_ViewBinder implements ViewBinder<LiveMenuDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveMenuDialog target, Object source) {
    return new LiveMenuDialogBinding<>(target, finder, source);
  }
}
