/*
 * A Butter Knife binder that builds a SendGiftBottomFragment_ViewBinding for the given target,
 * finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SendGiftBottomFragment_ViewBinding;

public final class SendGiftBottomFragment_ViewBinder implements ViewBinder<SendGiftBottomFragment> {
  @Override
  public Unbinder bind(Finder finder, SendGiftBottomFragment target, Object source) {
    return new SendGiftBottomFragment_ViewBinding<>(target, finder, source);
  }
}
