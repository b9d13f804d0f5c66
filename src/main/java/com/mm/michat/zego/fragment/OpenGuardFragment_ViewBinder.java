/*
 * ButterKnife view binder: bind passes the target fragment, Finder and source to
 * OpenGuardFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OpenGuardFragmentBinder;

public final class OpenGuardFragment_ViewBinder implements ViewBinder<OpenGuardFragment> {
  @Override
  public Unbinder bind(Finder finder, OpenGuardFragment target, Object source) {
    return new OpenGuardFragmentBinder<>(target, finder, source);
  }
}
