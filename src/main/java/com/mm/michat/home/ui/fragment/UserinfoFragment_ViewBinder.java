/*
 * Butter Knife view binder for UserinfoFragment: bind passes the target, finder and source to
 * UserinfoFragmentBinder, and the fragment keeps the returned Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserinfoFragmentBinder;

public final class UserinfoFragment_ViewBinder implements ViewBinder<UserinfoFragment> {
  @Override
  public Unbinder bind(Finder finder, UserinfoFragment target, Object source) {
    return new UserinfoFragmentBinder<>(target, finder, source);
  }
}
