/*
 * ButterKnife binder for PublishMarriageForActivity: bind casts the target and passes it to
 * bindActivity, which returns a PublishMarriageForActivityUnbinder built from target, finder and
 * source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageForActivityUnbinder;

public final class PublishMarriageForActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (PublishMarriageForActivity)target, source);
  }

  public Unbinder bindActivity(Finder finder, PublishMarriageForActivity target, Object source) {
    return new PublishMarriageForActivityUnbinder<>(target, finder, source);
  }
}
