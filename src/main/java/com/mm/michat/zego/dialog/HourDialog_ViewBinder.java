/*
 * Connects HourDialog to ButterKnife's ViewBinder interface. bind forwards to bindDialog, which
 * returns a new HourDialogUnbinder built from the target, the finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourDialogUnbinder;

public final class HourDialog_ViewBinder implements ViewBinder<HourDialog> {
    @Override
    public Unbinder bind(Finder finder, HourDialog target, Object source) {
        return bindDialog(finder, target, source);
    }

    public Unbinder bindDialog(Finder finder, HourDialog target, Object source) {
        return new HourDialogUnbinder<>(target, finder, source);
    }
}
