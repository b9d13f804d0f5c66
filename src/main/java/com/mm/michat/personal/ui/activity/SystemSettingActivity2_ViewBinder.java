/*
 * Binder that ButterKnife uses for the settings activity. bind passes the activity, the finder and
 * the source to a SystemSettingActivity2Binding and returns that binding as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingActivity2Binding;

public final class SystemSettingActivity2_ViewBinder implements ViewBinder<SystemSettingActivity2> {
    @Override
    public Unbinder bind(Finder finder, SystemSettingActivity2 target, Object source) {
        return new SystemSettingActivity2Binding<>(target, finder, source);
    }
}
