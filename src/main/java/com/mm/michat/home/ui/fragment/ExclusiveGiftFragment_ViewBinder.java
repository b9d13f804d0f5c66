package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ExclusiveGiftFragmentBinding;

/**
 * ButterKnife binder that hands field binding for ExclusiveGiftFragment to
 * ExclusiveGiftFragmentBinding.
 */
public final class ExclusiveGiftFragment_ViewBinder implements ViewBinder<ExclusiveGiftFragment> {
  @Override
  public Unbinder bind(Finder finder, ExclusiveGiftFragment target, Object source) {
    return new ExclusiveGiftFragmentBinding<>(target, finder, source);
  }
}
