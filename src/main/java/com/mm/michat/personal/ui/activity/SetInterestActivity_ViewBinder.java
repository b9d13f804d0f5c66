/*
 * Hands ButterKnife's bind request for SetInterestActivity to InterestActivityUnbinder, along with
 * the target, the finder and the view source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.InterestActivityUnbinder;

public final class SetInterestActivity_ViewBinder implements ViewBinder<SetInterestActivity> {
  @Override
  public Unbinder bind(Finder finder, SetInterestActivity target, Object source) {
    return new InterestActivityUnbinder<>(target, finder, source);
  }
}
