/*
 * Butter Knife view binder for HostExitActivity, returning a HostExitViewBinder built from the
 * activity, the finder and the source object.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HostExitViewBinder;

public final class HostExitActivity_ViewBinder implements ViewBinder<HostExitActivity> {
    @Override
    public Unbinder bind(Finder finder, HostExitActivity hostExitActivity, Object obj) {
        return new HostExitViewBinder(hostExitActivity, finder, obj);
    }
}
