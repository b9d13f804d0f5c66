/*
 * Lets ButterKnife bind MyPhotoActivity by creating a MyPhotoActivityBinding from the target,
 * finder and source it receives.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyPhotoActivityBinding;

public final class MyPhotoActivity_ViewBinder implements ViewBinder<MyPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, MyPhotoActivity target, Object source) {
    return new MyPhotoActivityBinding<>(target, finder, source);
  }
}
