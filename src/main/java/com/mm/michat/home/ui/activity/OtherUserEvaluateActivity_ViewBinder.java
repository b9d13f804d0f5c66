/*
 * Connects OtherUserEvaluateActivity to its views by returning an OtherUserEvaluateActivityBinding
 * built from the finder, target and source, released later through the returned Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserEvaluateActivityBinding;

public final class OtherUserEvaluateActivity_ViewBinder implements ViewBinder<OtherUserEvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserEvaluateActivity target, Object source) {
    return new OtherUserEvaluateActivityBinding<>(target, finder, source);
  }
}
