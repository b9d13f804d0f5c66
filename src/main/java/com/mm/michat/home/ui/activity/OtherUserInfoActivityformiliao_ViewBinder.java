/*
 * Links OtherUserInfoActivityformiliao to its view binding: bind delegates to createUnbinder,
 * which wraps the target, finder and source in an OtherUserInfoActivityBinding2 and returns it as
 * the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityBinding2;

public final class OtherUserInfoActivityformiliao_ViewBinder implements ViewBinder<OtherUserInfoActivityformiliao> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivityformiliao target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OtherUserInfoActivityformiliao target,
      Object source) {
    return new OtherUserInfoActivityBinding2<>(target, finder, source);
  }
}
