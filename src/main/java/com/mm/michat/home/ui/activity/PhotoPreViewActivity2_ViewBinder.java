/*
 * Makes ButterKnife bind PhotoPreViewActivity2's annotated views by creating its
 * PhotoPreViewActivity2Binding for the given finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoPreViewActivity2Binding;

public final class PhotoPreViewActivity2_ViewBinder implements ViewBinder<PhotoPreViewActivity2> {
  @Override
  public Unbinder bind(Finder finder, PhotoPreViewActivity2 target, Object source) {
    return new PhotoPreViewActivity2Binding<>(target, finder, source);
  }
}
