/*
 * Binds a ProductsViewHolder by returning a new ProductsViewHolderViewBinding built from the
 * target, finder and source, which the caller keeps as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ProductsViewHolderViewBinding;

public final class PayMoneyActivity$ProductsViewHolder_ViewBinder
implements ViewBinder<PayMoneyActivity.ProductsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, PayMoneyActivity.ProductsViewHolder target, Object source) {
        return new ProductsViewHolderViewBinding<>(target, finder, source);
    }
}
