/*
 * Gives ButterKnife's binding of an AnchorSettingActivity to AnchorSettingBinder, which is
 * returned as the Unbinder for target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorSettingBinder;

public final class AnchorSettingActivity_ViewBinder implements ViewBinder<AnchorSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorSettingActivity target, Object source) {
    return new AnchorSettingBinder<>(target, finder, source);
  }
}
