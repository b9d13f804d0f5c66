/*
 * ButterKnife view binder for WebActivityForWxH5 that returns a WebActivityForWxH5Binding as the
 * Unbinder for the target's views.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WebActivityForWxH5Binding;

public final class WebActivityForWxH5_ViewBinder implements ViewBinder<WebActivityForWxH5> {
  @Override
  public Unbinder bind(Finder finder, WebActivityForWxH5 target, Object source) {
    return new WebActivityForWxH5Binding<>(target, finder, source);
  }
}
