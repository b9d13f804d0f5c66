/*
 * Connects ButterKnife to PerfectHeadDialog. bind hands the dialog, finder and source to a new
 * PerfectHeadDialog_Unbinder and returns it, so the caller can release the bindings later.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PerfectHeadDialog_Unbinder;

public final class PerfectHeadDialog_ViewBinder implements ViewBinder<PerfectHeadDialog> {
  @Override
  public Unbinder bind(Finder finder, PerfectHeadDialog target, Object source) {
    return new PerfectHeadDialog_Unbinder<>(target, finder, source);
  }
}
