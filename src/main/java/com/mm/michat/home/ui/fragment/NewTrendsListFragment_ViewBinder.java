/*
 * Butter Knife's binder for NewTrendsListFragment: bind passes the target, finder and source to
 * NewTrendsListFragmentBinder, whose Unbinder the caller keeps.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendsListFragmentBinder;

// Generated code from Butter Knife. Do not modify!
public final class NewTrendsListFragment_ViewBinder implements ViewBinder<NewTrendsListFragment> {
  @Override
  public Unbinder bind(Finder finder, NewTrendsListFragment target, Object source) {
    return new NewTrendsListFragmentBinder<>(target, finder, source);
  }
}
