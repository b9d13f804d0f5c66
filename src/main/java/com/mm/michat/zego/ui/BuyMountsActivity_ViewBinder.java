/*
 * Connects ButterKnife to BuyMountsActivity: bind() returns a BuyMountsBinder built from the
 * activity, finder and source.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BuyMountsBinder;

public final class BuyMountsActivity_ViewBinder implements ViewBinder<BuyMountsActivity> {
    @Override
    public Unbinder bind(Finder finder, final BuyMountsActivity target, Object source) {
        return new BuyMountsBinder<>(target, finder, source);
    }
}
