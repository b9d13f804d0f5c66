/*
 * Connects MyGradeActivity to ButterKnife by returning a MyGradeActivityBinding, which acts as the
 * Unbinder that releases its bound views.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradeActivityBinding;

public final class MyGradeActivity_ViewBinder implements ViewBinder<MyGradeActivity> {
  @Override
  public Unbinder bind(Finder finder, MyGradeActivity target, Object source) {
    return new MyGradeActivityBinding<>(target, finder, source);
  }
}
