package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserLabelBinding;

public final class SetUserLabelActivity_ViewBinder implements ViewBinder<SetUserLabelActivity> {
  @Override public Unbinder bind(Finder finder,  SetUserLabelActivity target,  Object source) {
    return bindActivity( finder,  target,  source);
  }

  public Unbinder bindActivity(Finder finder,
       SetUserLabelActivity target, Object source) {
    return new SetUserLabelBinding<>(target, finder, source);
  }
}
