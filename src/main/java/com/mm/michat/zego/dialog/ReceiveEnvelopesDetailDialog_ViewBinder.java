/*
 * Supplies ButterKnife's ViewBinder for ReceiveEnvelopesDetailDialog, passing the target, finder
 * and source to a ReceiveEnvelopesDetailDialogBinder, which is returned as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ReceiveEnvelopesDetailDialogBinder;

public final class ReceiveEnvelopesDetailDialog_ViewBinder implements ViewBinder<ReceiveEnvelopesDetailDialog> {
  @Override
  public Unbinder bind(Finder finder, ReceiveEnvelopesDetailDialog target, Object source) {
    return new ReceiveEnvelopesDetailDialogBinder<>(target, finder, source);
  }
}
