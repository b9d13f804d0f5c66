/*
 * Connects SeeLocationActivity to ButterKnife: bind hands the target, finder and source to a
 * SeeLocationActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SeeLocationActivityBinding;

public final class SeeLocationActivity_ViewBinder implements ViewBinder<SeeLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, SeeLocationActivity target, Object source) {
    return new SeeLocationActivityBinding<>(target, finder, source);
  }
}
