/*
 * Connects ButterKnife to HallFragmentForYaoyiyao: bind returns a YaoyiyaoViewBinding created from
 * the target fragment, finder and source as that binding's Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.YaoyiyaoViewBinding;

public final class HallFragmentForYaoyiyao_ViewBinder implements ViewBinder<HallFragmentForYaoyiyao> {
  @Override
  public Unbinder bind(Finder finder, HallFragmentForYaoyiyao target, Object source) {
    return new YaoyiyaoViewBinding<>(target, finder, source);
  }
}
