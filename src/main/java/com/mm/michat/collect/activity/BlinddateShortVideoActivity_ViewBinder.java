/*
 * Connects the activity to its view binding by returning a BlindDateShortVideoBinding for the
 * given finder and source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateShortVideoBinding;

public final class BlinddateShortVideoActivity_ViewBinder implements ViewBinder<BlinddateShortVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, BlinddateShortVideoActivity target, Object source) {
    return new BlindDateShortVideoBinding<>(target, finder, source);
  }
}
