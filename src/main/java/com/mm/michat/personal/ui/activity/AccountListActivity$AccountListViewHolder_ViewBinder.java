/*
 * Butter Knife binder for the account row holder. bind passes the holder, finder and source to
 * AccountListViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccountListViewHolderBinder;

public final class AccountListActivity$AccountListViewHolder_ViewBinder implements ViewBinder<AccountListActivity.AccountListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AccountListActivity.AccountListViewHolder target, Object source) {
    return new AccountListViewHolderBinder<>(target, finder, source);
  }
}
