/*
 * Butter Knife view binder for HostManagerActivity; bind wraps the activity, the finder and the
 * source object in a HostManagerViewBinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HostManagerViewBinder;

public final class HostManagerActivity_ViewBinder implements ViewBinder<HostManagerActivity> {
    @Override
    public Unbinder bind(Finder finder, HostManagerActivity hostManagerActivity, Object obj) {
        return new HostManagerViewBinder(hostManagerActivity, finder, obj);
    }
}
