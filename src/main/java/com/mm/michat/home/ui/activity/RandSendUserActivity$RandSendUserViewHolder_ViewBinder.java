/*
 * Binds the fields of a RandSendUserActivity.RandSendUserViewHolder by returning a new
 * RandSendUserViewHolderBinding built from the target, finder and source it receives.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserViewHolderBinding;

public final class RandSendUserActivity$RandSendUserViewHolder_ViewBinder
implements ViewBinder<RandSendUserActivity.RandSendUserViewHolder> {
public Unbinder bind(Finder finder, RandSendUserActivity.RandSendUserViewHolder target, Object source) {
return new RandSendUserViewHolderBinding<>(target, finder, source);
}
}
