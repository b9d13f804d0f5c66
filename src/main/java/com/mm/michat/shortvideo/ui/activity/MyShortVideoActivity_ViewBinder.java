/*
 * ButterKnife binder for MyShortVideoActivity; bind returns a MyShortVideoActivityUnbinder built
 * from the target, finder and source.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyShortVideoActivityUnbinder;

public final class MyShortVideoActivity_ViewBinder implements ViewBinder<MyShortVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, MyShortVideoActivity target, Object source) {
    return new MyShortVideoActivityUnbinder<>(target, finder, source);
  }
}
