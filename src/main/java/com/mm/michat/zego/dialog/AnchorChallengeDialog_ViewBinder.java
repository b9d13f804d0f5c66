package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorChallengeDialogBinding;

public final class AnchorChallengeDialog_ViewBinder implements ViewBinder<AnchorChallengeDialog> {
  @Override
  public Unbinder bind(Finder finder, AnchorChallengeDialog target, Object source) {
    return new AnchorChallengeDialogBinding<>(target, finder, source);
  }
}
