/*
 * Butter Knife binder for MainFragmentforfengliao: bind hands the target, finder and source to
 * MainFragmentforfengliaoBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentforfengliaoBinding;

public final class MainFragmentforfengliao_ViewBinder implements ViewBinder<MainFragmentforfengliao> {
  @Override
  public Unbinder bind(Finder finder, MainFragmentforfengliao target, Object source) {
    return new MainFragmentforfengliaoBinding<>(target, finder, source);
  }
}
