/*
 * ButterKnife binder for PublishMarriageGirlFivActivity: bind casts the target and passes it to
 * bindActivity, which returns a GirlFivActivityUnbinder built from target, finder and source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GirlFivActivityUnbinder;

public final class PublishMarriageGirlFivActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (PublishMarriageGirlFivActivity)target, source);
  }

  public Unbinder bindActivity(Finder finder, PublishMarriageGirlFivActivity target, Object source) {
    return new GirlFivActivityUnbinder<>(target, finder, source);
  }
}
