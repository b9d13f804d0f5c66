/*
 * ButterKnife binder for FindAccountActivity: bind passes the finder, the target activity and the
 * source to FindAccountActivityUnbinder and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FindAccountActivityUnbinder;

public final class FindAccountActivity_ViewBinder implements ViewBinder<FindAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, FindAccountActivity target, Object source) {
    return new FindAccountActivityUnbinder<>(target, finder, source);
  }
}
