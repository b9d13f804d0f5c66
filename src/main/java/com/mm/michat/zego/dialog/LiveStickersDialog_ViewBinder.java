/*
 * Hands the target, finder and source to LiveStickersDialogBinding, which binds the annotated
 * LiveStickersDialog views, and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveStickersDialogBinding;

public final class LiveStickersDialog_ViewBinder implements ViewBinder<LiveStickersDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveStickersDialog target, Object source) {
    return new LiveStickersDialogBinding<>(target, finder, source);
  }
}
