/*
 * Lets ButterKnife bind OnLiveBoxDialog: bind passes the finder, dialog and source to bindDialog,
 * which returns a new OnLiveBoxDialogBinding as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnLiveBoxDialogBinding;

public final class OnLiveBoxDialog_ViewBinder implements ViewBinder<OnLiveBoxDialog> {
    @Override
    public Unbinder bind(Finder finder, OnLiveBoxDialog target, Object source) {
        return bindDialog(finder, target, source);
    }

    public Unbinder bindDialog(Finder finder, OnLiveBoxDialog target, Object source) {
        return new OnLiveBoxDialogBinding<>(target, finder, source);
    }
}
