/*
 * Butter Knife binder for AccountListActivity. bind builds an AccountListActivityBinder from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccountListActivityBinder;

public final class AccountListActivity_ViewBinder implements ViewBinder<AccountListActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountListActivity target, Object source) {
    return new AccountListActivityBinder<>(target, finder, source);
  }
}
