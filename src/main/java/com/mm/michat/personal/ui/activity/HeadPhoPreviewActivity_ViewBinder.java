/*
 * ButterKnife entry point for HeadPhoPreviewActivity: bind passes target, finder and source to
 * HeadPhoPreviewActivityBinding and returns that binding as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HeadPhoPreviewActivityBinding;

public final class HeadPhoPreviewActivity_ViewBinder implements ViewBinder<HeadPhoPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, HeadPhoPreviewActivity target, Object source) {
    return new HeadPhoPreviewActivityBinding<>(target, finder, source);
  }
}
