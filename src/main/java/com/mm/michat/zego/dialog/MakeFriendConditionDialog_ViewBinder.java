/*
 * ButterKnife ViewBinder for MakeFriendConditionDialog. bind forwards unchanged to bindDialog,
 * which returns a new MakeFriendConditionDialogUnbinder built from the target, the finder and the
 * source object.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MakeFriendConditionDialogUnbinder;

public final class MakeFriendConditionDialog_ViewBinder implements ViewBinder<MakeFriendConditionDialog> {
    @Override
    public Unbinder bind(Finder finder, MakeFriendConditionDialog target, Object source) {
        return bindDialog(finder, target, source);
    }

    public Unbinder bindDialog(Finder finder, MakeFriendConditionDialog target, Object source) {
        return new MakeFriendConditionDialogUnbinder<>(target, finder, source);
    }
}
