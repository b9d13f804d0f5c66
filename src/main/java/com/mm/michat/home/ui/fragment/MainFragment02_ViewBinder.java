/*
 * Binds MainFragment02's annotated view fields by delegating to MainFragment02Binding, whose
 * Unbinder later releases those bindings.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragment02Binding;

public final class MainFragment02_ViewBinder implements ViewBinder<MainFragment02> {
  @Override
  public Unbinder bind(Finder finder, MainFragment02 target, Object source) {
    return new MainFragment02Binding<>(target, finder, source);
  }
}
