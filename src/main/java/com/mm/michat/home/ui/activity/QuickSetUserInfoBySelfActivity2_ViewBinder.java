/*
 * Makes ButterKnife bind QuickSetUserInfoBySelfActivity2's annotated views by creating its
 * QuickSetUserInfoBySelfActivity2Binding for the given finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickSetUserInfoBySelfActivity2Binding;

public final class QuickSetUserInfoBySelfActivity2_ViewBinder implements ViewBinder<QuickSetUserInfoBySelfActivity2> {
  @Override
  public Unbinder bind(Finder finder, QuickSetUserInfoBySelfActivity2 target, Object source) {
    return new QuickSetUserInfoBySelfActivity2Binding<>(target, finder, source);
  }
}
