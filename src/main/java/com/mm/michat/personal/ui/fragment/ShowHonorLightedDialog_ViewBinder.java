/*
 * Hands ButterKnife a ShowHonorLightedDialogUnbinder built from the target, finder and source,
 * which does the view binding for ShowHonorLightedDialog.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShowHonorLightedDialogUnbinder;

public final class ShowHonorLightedDialog_ViewBinder implements ViewBinder<ShowHonorLightedDialog> {
  @Override
  public Unbinder bind(Finder finder, ShowHonorLightedDialog target, Object source) {
    return new ShowHonorLightedDialogUnbinder<>(target, finder, source);
  }
}
