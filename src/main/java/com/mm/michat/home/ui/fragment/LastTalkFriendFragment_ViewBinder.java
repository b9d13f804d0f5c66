/*
 * Butter Knife view binder for LastTalkFriendFragment: bind casts the target to the fragment and
 * returns a FragmentUnbinder2 built from it, the finder and the source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentUnbinder2;

public final class LastTalkFriendFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (LastTalkFriendFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, LastTalkFriendFragment target, Object source) {
    return new FragmentUnbinder2<>(target, finder, source);
  }
}
