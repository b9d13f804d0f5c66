package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ConversationFragmentBinding;

/**
 * ButterKnife binder for ConversationFragment: casts the target and returns a
 * ConversationFragmentBinding that acts as the Unbinder.
 */
public final class ConversationFragment_ViewBinder implements ViewBinder<ConversationFragment> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragment target, Object source) {
    return new ConversationFragmentBinding<>(target, finder, source);
  }
}
