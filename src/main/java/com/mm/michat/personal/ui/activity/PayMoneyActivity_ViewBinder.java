/*
 * Binds a PayMoneyActivity by returning a new PayMoneyActivityViewBinding built from the target,
 * finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayMoneyActivityViewBinding;

public final class PayMoneyActivity_ViewBinder
implements ViewBinder<PayMoneyActivity> {
    @Override
    public Unbinder bind(Finder finder, PayMoneyActivity target, Object source) {
        return new PayMoneyActivityViewBinding<>(target, finder, source);
    }
}
