/*
 * Lets Butter Knife bind PublishMarriageSevActivity by building an ActivityUnbinder4 from the
 * target, finder and source and returning it as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ActivityUnbinder4;

public final class PublishMarriageSevActivity_ViewBinder implements ViewBinder<PublishMarriageSevActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageSevActivity target, Object source) {
    return new ActivityUnbinder4<>(target, finder, source);
  }
}
