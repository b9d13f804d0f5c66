/*
 * Connects ButterKnife to HonorContributeListDialog: bind just delegates to createBinding, which
 * wraps the target, finder and source in a DialogUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DialogUnbinder;

public final class HonorContributeListDialog_ViewBinder implements ViewBinder<HonorContributeListDialog> {
  @Override
  public Unbinder bind(Finder finder, HonorContributeListDialog target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, HonorContributeListDialog target, Object source) {
    return new DialogUnbinder<>(target, finder, source);
  }
}
