/*
 * Connects ButterKnife to SessionListFragment: bind passes the target, finder and source to a new
 * SessionListFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SessionListFragmentBinding;

public final class SessionListFragment_ViewBinder implements ViewBinder<SessionListFragment> {
  @Override
  public Unbinder bind(Finder finder, SessionListFragment target, Object source) {
    return new SessionListFragmentBinding<>(target, finder, source);
  }
}
