/*
 * Connects ButterKnife to AdminNameListActivity: bind() returns an AdminNameListBinder built from
 * the activity, finder and source.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AdminNameListBinder;

public final class AdminNameListActivity_ViewBinder implements ViewBinder<AdminNameListActivity> {
    @Override
    public Unbinder bind(Finder finder, final AdminNameListActivity target, Object source) {
        return new AdminNameListBinder<>(target, finder, source);
    }
}
