/*
 * Butter Knife entry point for GivingGifDialogK1: both bind paths create its generated
 * ViewBinding, which binds the annotated view fields and click handler.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifDialogK1_ViewBinding;

@SuppressWarnings("ALL")
public final class GivingGifDialogK1_ViewBinder implements ViewBinder<GivingGifDialogK1> {
  @Override
  public Unbinder bind(Finder finder, GivingGifDialogK1 target, Object source) {
    return bindDialog(finder, target, source);
  }

  public Unbinder bindDialog(Finder finder, GivingGifDialogK1 target, Object source) {
    return new GivingGifDialogK1_ViewBinding<>(target, finder, source);
  }
}
