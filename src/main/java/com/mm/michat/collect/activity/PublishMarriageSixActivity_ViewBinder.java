/*
 * Butter Knife binder for the step-six activity. bind casts the target and hands it, with the
 * finder and source, to ActivityUnbinder2, and returns the resulting Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ActivityUnbinder2;

public final class PublishMarriageSixActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (PublishMarriageSixActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, PublishMarriageSixActivity target, Object source) {
    return new ActivityUnbinder2<>(target, finder, source);
  }
}
