/*
 * Connects ButterKnife's ViewBinder lookup to this activity: bind passes target, finder and source
 * to SeSelfMemosoundBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SeSelfMemosoundBinder;

public final class SeSelfMemosoundActivity_ViewBinder implements ViewBinder<SeSelfMemosoundActivity> {
  @Override
  public Unbinder bind(Finder finder, SeSelfMemosoundActivity target, Object source) {
    return new SeSelfMemosoundBinder<>(target, finder, source);
  }

}
