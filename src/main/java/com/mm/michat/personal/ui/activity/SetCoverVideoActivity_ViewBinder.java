/*
 * Hands ButterKnife's bind request for SetCoverVideoActivity to SetCoverVideoBinder, passing the
 * target, the finder and the view source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetCoverVideoBinder;

public final class SetCoverVideoActivity_ViewBinder implements ViewBinder<SetCoverVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, SetCoverVideoActivity target, Object source) {
    return new SetCoverVideoBinder<>(target, finder, source);
  }
}
