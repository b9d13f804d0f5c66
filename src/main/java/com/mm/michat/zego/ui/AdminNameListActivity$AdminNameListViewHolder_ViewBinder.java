/*
 * Connects ButterKnife to the admin-list row holder: bind() builds an
 * AdminNameListViewHolderBinder from the holder, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AdminNameListViewHolderBinder;

public final class AdminNameListActivity$AdminNameListViewHolder_ViewBinder
        implements ViewBinder<AdminNameListActivity.AdminNameListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, final AdminNameListActivity.AdminNameListViewHolder target, Object source) {
        return new AdminNameListViewHolderBinder<>(target, finder, source);
    }
}
