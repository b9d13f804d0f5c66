/*
 * Links OtherUserInfoActivityK1 to its view binding: bind hands its arguments to createUnbinder,
 * which returns a new OtherUserInfoActivityK1Binding made from target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityK1Binding;

public final class OtherUserInfoActivityK1_ViewBinder implements ViewBinder<OtherUserInfoActivityK1> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivityK1 target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserInfoActivityK1 target, Object source) {
    return new OtherUserInfoActivityK1Binding<>(target, finder, source);
  }
}
