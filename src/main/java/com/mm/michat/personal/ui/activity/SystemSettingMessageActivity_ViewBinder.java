/*
 * Connects ButterKnife to the activity: binding creates a SystemSettingMessageActivityBinding for
 * the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingMessageActivityBinding;

public final class SystemSettingMessageActivity_ViewBinder<T extends SystemSettingMessageActivity> implements ViewBinder<T> {
  /**
   * Returns the new binding object as the Unbinder.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SystemSettingMessageActivityBinding<T>(target, finder, source);
  }
}
