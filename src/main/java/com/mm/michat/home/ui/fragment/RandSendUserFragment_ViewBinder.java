/*
 * ButterKnife view binder for RandSendUserFragment: bind delegates to createUnbinder, which wraps
 * the target, finder and source in a RandSendUserFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserFragmentBinding;

public final class RandSendUserFragment_ViewBinder implements ViewBinder<RandSendUserFragment> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, RandSendUserFragment target, Object source) {
    return new RandSendUserFragmentBinding<>(target, finder, source);
  }
}
