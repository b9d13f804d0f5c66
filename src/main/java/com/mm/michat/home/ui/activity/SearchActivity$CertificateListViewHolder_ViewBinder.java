/*
 * Butter Knife view binder for SearchActivity.CertificateListViewHolder: bind passes the target,
 * finder and source to a new CertificateListViewHolderBinding and returns that object as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CertificateListViewHolderBinding;

public final class SearchActivity$CertificateListViewHolder_ViewBinder implements ViewBinder<SearchActivity.CertificateListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity.CertificateListViewHolder target, Object source) {
    return new CertificateListViewHolderBinding<>(target, finder, source);
  }
}
