/*
 * ButterKnife view binder for MsgSingleFragment: it builds a MsgSingleBinding from the fragment,
 * finder and source and returns it as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MsgSingleBinding;

public final class MsgSingleFragment_ViewBinder implements ViewBinder<MsgSingleFragment> {
  @Override
  public Unbinder bind(Finder finder, MsgSingleFragment target, Object source) {
    return new MsgSingleBinding<>(target, finder, source);
  }
}
