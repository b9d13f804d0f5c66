package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserLikeLabelBinding;

/**
 * Connects SetUserLikeLabelActivity to ButterKnife by creating its binding object.
 */
public final class SetUserLikeLabelActivity_ViewBinder implements ViewBinder<SetUserLikeLabelActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SetUserLikeLabelActivity target, Object source) {
    return new SetUserLikeLabelBinding<>(target, finder, source);
  }
}
