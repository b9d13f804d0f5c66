/*
 * Lets ButterKnife bind a PublishMarriageFirstActivity by building a
 * PublishMarriageFirstActivityUnbinder from the finder, target and source, and returning it for
 * later unbinding.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageFirstActivityUnbinder;

public final class PublishMarriageFirstActivity_ViewBinder implements ViewBinder<PublishMarriageFirstActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageFirstActivity target, Object source) {
    return new PublishMarriageFirstActivityUnbinder<>(target, finder, source);
  }
}
