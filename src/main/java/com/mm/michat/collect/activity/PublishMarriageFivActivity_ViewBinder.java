/*
 * Lets ButterKnife bind a PublishMarriageFivActivity: bind creates a
 * PublishMarriageFivActivityUnbinder from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageFivActivityUnbinder;

public final class PublishMarriageFivActivity_ViewBinder implements ViewBinder<PublishMarriageFivActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageFivActivity target, Object source) {
    return new PublishMarriageFivActivityUnbinder<>(target, finder, source);
  }
}
