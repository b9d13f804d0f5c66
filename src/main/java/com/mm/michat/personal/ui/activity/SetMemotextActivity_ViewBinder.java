/*
 * Hands ButterKnife's bind request for SetMemotextActivity to MemotextActivityUnbinder, along with
 * the target, the finder and the view source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MemotextActivityUnbinder;

public final class SetMemotextActivity_ViewBinder implements ViewBinder<SetMemotextActivity> {
  @Override
  public Unbinder bind(Finder finder, SetMemotextActivity target, Object source) {
    return new MemotextActivityUnbinder<>(target, finder, source);
  }
}
