/*
 * Returns a LivePrivateLetterActivity_ViewBinding built from the target, finder and source.
 * ButterKnife uses it to bind this activity's views, and the returned Unbinder releases them
 * again.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LivePrivateLetterActivity_ViewBinding;

public final class LivePrivateLetterActivity_ViewBinder implements ViewBinder<LivePrivateLetterActivity> {
  @Override
  public Unbinder bind(Finder finder, LivePrivateLetterActivity target, Object source) {
    return new LivePrivateLetterActivity_ViewBinding<>(target, finder, source);
  }
}
