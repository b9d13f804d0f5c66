/*
 * Returns a GradeExplainActivity_ViewBinding built from the target, finder and source. ButterKnife
 * uses it to bind this activity's views, and the returned Unbinder releases them again.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GradeExplainActivity_ViewBinding;

public final class GradeExplainActivity_ViewBinder implements ViewBinder<GradeExplainActivity> {
  @Override
  public Unbinder bind(Finder finder, GradeExplainActivity target, Object source) {
    return new GradeExplainActivity_ViewBinding<>(target, finder, source);
  }
}
