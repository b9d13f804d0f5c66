/*
 * ButterKnife view binder for RequestLoveListFragment.RequestLoveViewHolder; bind hands the
 * finder, target and source to RequestLoveViewHolderBinding, which is returned as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RequestLoveViewHolderBinding;

public final class RequestLoveListFragment$RequestLoveViewHolder_ViewBinder implements ViewBinder<RequestLoveListFragment.RequestLoveViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RequestLoveListFragment.RequestLoveViewHolder target,
      Object source) {
    return new RequestLoveViewHolderBinding<>(target, finder, source);
  }
}
