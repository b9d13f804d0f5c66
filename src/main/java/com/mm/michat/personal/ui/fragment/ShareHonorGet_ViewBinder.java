/*
 * Connects ButterKnife to ShareHonorGet: bind delegates to createBinding, which wraps the target,
 * finder and source in a ShareHonorGetUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShareHonorGetUnbinder;

public final class ShareHonorGet_ViewBinder implements ViewBinder<ShareHonorGet> {
  @Override
  public Unbinder bind(Finder finder, ShareHonorGet target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ShareHonorGet target, Object source) {
    return new ShareHonorGetUnbinder<>(target, finder, source);
  }
}
