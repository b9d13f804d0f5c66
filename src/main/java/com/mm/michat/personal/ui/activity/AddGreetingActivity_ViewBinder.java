/*
 * Butter Knife binder for AddGreetingActivity. bind builds an AddGreetingActivityBinder from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddGreetingActivityBinder;

public final class AddGreetingActivity_ViewBinder implements ViewBinder<AddGreetingActivity> {
  @Override
  public Unbinder bind(Finder finder, AddGreetingActivity target, Object source) {
    return new AddGreetingActivityBinder<>(target, finder, source);
  }
}
