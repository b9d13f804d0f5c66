/*
 * Binder that ButterKnife uses for SettingButtonViewHolder. bind wraps the target holder, the
 * finder and the source in a SettingButtonViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingButtonViewHolderBinding;

public final class SystemSettingActivity2$SettingButtonViewHolder_ViewBinder implements ViewBinder<SystemSettingActivity2.SettingButtonViewHolder> {
    @Override
    public Unbinder bind(Finder finder, SystemSettingActivity2.SettingButtonViewHolder target, Object source) {
        return new SettingButtonViewHolderBinding<>(target, finder, source);
    }
}
