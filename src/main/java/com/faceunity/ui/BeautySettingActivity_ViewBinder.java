package com.faceunity.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BeautySettingActivity_ViewBinder implements ViewBinder<BeautySettingActivity> {
  /**
   * Binds the views of BeautySettingActivity through BeautySettingActivity_ViewBinding; the
   * returned Unbinder releases the binding.
   */
  @Override public Unbinder bind(Finder finder, BeautySettingActivity target, Object source) {
    return new BeautySettingActivity_ViewBinding<>(target, finder, source);
  }
}
