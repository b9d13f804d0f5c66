/*
 * Supplies the view binding for ChooseTopicActivity: bind wraps the target, finder and source in a
 * ChooseTopicActivityUnbinder, which is returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseTopicActivityUnbinder;

@SuppressWarnings("all")
public final class ChooseTopicActivity_ViewBinder implements ViewBinder<ChooseTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseTopicActivity target, Object source) {
    return new ChooseTopicActivityUnbinder<>(target, finder, source);
  }
}
