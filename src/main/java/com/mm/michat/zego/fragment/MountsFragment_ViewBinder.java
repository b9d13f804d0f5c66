/*
 * Lets ButterKnife bind MountsFragment's annotated views by returning a FragmentBinder built from
 * the target, finder and source.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentBinder;

public final class MountsFragment_ViewBinder implements ViewBinder<MountsFragment> {
  @Override
  public Unbinder bind(Finder finder, MountsFragment target, Object source) {
    return new FragmentBinder<>(target, finder, source);
  }
}
