/*
 * Butter Knife view binder for the video trend holder: bind passes the target, finder and source
 * to a UserTrendsVideoViewHolderYaoyiyaoBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsVideoViewHolderYaoyiyaoBinding;

public final class UserTrendsVideoViewHolderForYaoyiyao_ViewBinder implements ViewBinder<UserTrendsVideoViewHolderForYaoyiyao> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsVideoViewHolderForYaoyiyao target, Object source) {
    return new UserTrendsVideoViewHolderYaoyiyaoBinding<>(target, finder, source);
  }
}
