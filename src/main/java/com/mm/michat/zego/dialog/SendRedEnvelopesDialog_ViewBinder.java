/*
 * Connects SendRedEnvelopesDialog to ButterKnife: bind passes the target, finder and source to
 * SendRedEnvelopesDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SendRedEnvelopesDialogBinding;

public final class SendRedEnvelopesDialog_ViewBinder implements ViewBinder<SendRedEnvelopesDialog> {
  @Override
  public Unbinder bind(Finder finder, SendRedEnvelopesDialog target, Object source) {
    return new SendRedEnvelopesDialogBinding<>(target, finder, source);
  }
}
