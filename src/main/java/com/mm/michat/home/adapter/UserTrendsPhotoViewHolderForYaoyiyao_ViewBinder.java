/*
 * Connects ButterKnife's ViewBinder interface to UserTrendsPhotoYaoyiyaoViewHolderBinding, which
 * receives the holder, finder and source on each bind call.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsPhotoYaoyiyaoViewHolderBinding;

public final class UserTrendsPhotoViewHolderForYaoyiyao_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolderForYaoyiyao> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolderForYaoyiyao target, Object source) {
    return new UserTrendsPhotoYaoyiyaoViewHolderBinding<>(target, finder, source);
  }
}
