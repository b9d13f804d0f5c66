/*
 * Gives ButterKnife's binding of an AnchorVerifyActivity to AnchorVerifyBinder, which is returned
 * as the Unbinder for target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorVerifyBinder;

public final class AnchorVerifyActivity_ViewBinder implements ViewBinder<AnchorVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorVerifyActivity target, Object source) {
    return new AnchorVerifyBinder<>(target, finder, source);
  }
}
