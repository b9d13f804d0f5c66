/*
 * Butter Knife binder for TopicTrendListActivity: bind does no work itself and returns a new
 * TopicTrendListActivityUnbinder built from the activity, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TopicTrendListActivityUnbinder;

public final
class TopicTrendListActivity_ViewBinder implements ViewBinder<TopicTrendListActivity> {
  @Override public Unbinder bind(Finder finder, TopicTrendListActivity target, Object source) {
    return new TopicTrendListActivityUnbinder<>(target, finder, source);
  }
}
