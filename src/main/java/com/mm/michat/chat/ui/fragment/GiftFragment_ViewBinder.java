/*
 * Lets ButterKnife bind a GiftFragment by building a GiftFragmentBinding from the target, finder
 * and source, and returning it as the Unbinder.
 */
package com.mm.michat.chat.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftFragmentBinding;

public final class GiftFragment_ViewBinder implements ViewBinder<GiftFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftFragment target, Object source) {
    return new GiftFragmentBinding<>(target, finder, source);
  }
}
