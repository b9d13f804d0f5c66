package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DialogBinding;

/**
 * Every call goes straight to a new DialogBinding for the given target and
 * source.
 */
public final class KickingOtherFriendDialog_ViewBinder implements ViewBinder<KickingOtherFriendDialog> {
  @Override
  public Unbinder bind(Finder finder, KickingOtherFriendDialog target, Object source) {
    return createBinding(finder, target, source);
  }

  /**
   * Each call returns a new binding object, so the caller has to release the one it gets back.
   */
  public Unbinder createBinding(Finder finder, KickingOtherFriendDialog target, Object source) {
    return new DialogBinding<>(target, finder, source);
  }
}
