/*
 * ButterKnife view binder for LadyMatchCallVideoConfigActivity: bind passes straight to
 * createUnbinder, which builds a LadyMatchCallVideoConfigActivityUnbinder for the target. It
 * returns that Unbinder so the caller can later release the bindings through Unbinder.unbind.
 */
package com.mm.michat.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LadyMatchCallVideoConfigActivityUnbinder;

public final class LadyMatchCallVideoConfigActivity_ViewBinder implements ViewBinder<LadyMatchCallVideoConfigActivity> {
  @Override
  public Unbinder bind(Finder finder, LadyMatchCallVideoConfigActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      LadyMatchCallVideoConfigActivity target, Object source) {
    return new LadyMatchCallVideoConfigActivityUnbinder<>(target, finder, source);
  }
}
