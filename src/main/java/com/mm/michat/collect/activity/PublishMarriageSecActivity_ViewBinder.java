/*
 * Acts as ButterKnife's ViewBinder entry for PublishMarriageSecActivity: each bind call returns a
 * new PublishMarriageSecActivity_ViewBinding built from the target, finder and source as the
 * Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageSecActivity_ViewBinding;

public final class PublishMarriageSecActivity_ViewBinder implements ViewBinder<PublishMarriageSecActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageSecActivity target, Object source) {
    return new PublishMarriageSecActivity_ViewBinding<>(target, finder, source);
  }

}
