/*
 * Butter Knife binder for MineMarriageEmptyActivity: bind forwards to createUnbinder, which
 * returns a new MineMarriageEmptyActivityUnbinder built from the target, finder and source, so the
 * caller can later undo the binding, including the rb_sure field.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MineMarriageEmptyActivityUnbinder;

public final class MineMarriageEmptyActivity_ViewBinder implements ViewBinder<MineMarriageEmptyActivity> {
  @Override
  public Unbinder bind(Finder finder, MineMarriageEmptyActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MineMarriageEmptyActivity target, Object source) {
    return new MineMarriageEmptyActivityUnbinder<>(target, finder, source);
  }
}
