/*
 * Lets ButterKnife bind a FastPayDialogFragment by building a FastPayDialogBinding from the
 * target, finder and source, and returning it as the Unbinder.
 */
package com.mm.michat.chat.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastPayDialogBinding;

public final class FastPayDialogFragment_ViewBinder implements ViewBinder<FastPayDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, FastPayDialogFragment target, Object source) {
    return new FastPayDialogBinding<>(target, finder, source);
  }
}
