/*
 * Connects QuickReplyDialog to ButterKnife: bind hands the target, finder and source to a
 * QuickReplyDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.chat.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickReplyDialogBinding;

public final class QuickReplyDialog_ViewBinder implements ViewBinder<QuickReplyDialog> {
  @Override
  public Unbinder bind(Finder finder, QuickReplyDialog target, Object source) {
    return new QuickReplyDialogBinding<>(target, finder, source);
  }
}
