/*
 * Connects ButterKnife to RelieveFriendlyDialog: bind passes the target, finder and source to a
 * new RelieveFriendlyDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RelieveFriendlyDialogBinding;

public final class RelieveFriendlyDialog_ViewBinder implements ViewBinder<RelieveFriendlyDialog> {
  @Override
  public Unbinder bind(Finder finder, RelieveFriendlyDialog target, Object source) {
    return new RelieveFriendlyDialogBinding<>(target, finder, source);
  }
}
