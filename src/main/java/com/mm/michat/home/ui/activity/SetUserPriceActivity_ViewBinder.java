package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserPriceActivityBinding;

/**
 * Lets ButterKnife bind SetUserPriceActivity's views: the generic bind casts its target to
 * SetUserPriceActivity and delegates to bindSetUserPriceActivity, which returns a new
 * SetUserPriceActivityBinding as the Unbinder.
 */
public final class SetUserPriceActivity_ViewBinder implements ViewBinder {
    public Unbinder bindSetUserPriceActivity(Finder finder, SetUserPriceActivity setUserPriceActivity, Object obj) {
        return new SetUserPriceActivityBinding(setUserPriceActivity, finder, obj);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object obj) {
        return bindSetUserPriceActivity(finder, (SetUserPriceActivity) target, obj);
    }
}
