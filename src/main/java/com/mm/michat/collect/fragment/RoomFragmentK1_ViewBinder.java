/*
 * ButterKnife view binder for RoomFragmentK1; bind returns a RoomFragmentK1Binding created from
 * the finder, target and source.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RoomFragmentK1Binding;

public final class RoomFragmentK1_ViewBinder implements ViewBinder<RoomFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, RoomFragmentK1 target, Object source) {
    return new RoomFragmentK1Binding<>(target, finder, source);
  }
}
