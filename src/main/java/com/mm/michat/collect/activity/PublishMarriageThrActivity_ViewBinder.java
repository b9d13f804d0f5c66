package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageThrActivityBinder;

/**
 * Binding produces an PublishMarriageThrActivityBinder built from the target, finder and source.
 */
public final class PublishMarriageThrActivity_ViewBinder implements ViewBinder<PublishMarriageThrActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageThrActivity target, Object source) {
    return new PublishMarriageThrActivityBinder<>(target, finder, source);
  }
}
