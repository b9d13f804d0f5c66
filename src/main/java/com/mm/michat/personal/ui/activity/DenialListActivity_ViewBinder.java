/*
 * ButterKnife view binder for DenialListActivity: bind hands off to bindActivity, which returns a
 * DenialListActivityBinding built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DenialListActivityBinding;

public final class DenialListActivity_ViewBinder implements ViewBinder<DenialListActivity> {
    @Override
    public Unbinder bind(Finder finder, DenialListActivity target, Object source) {
        return bindActivity(finder, target,source);
    }

    public Unbinder bindActivity(Finder finder, DenialListActivity target, Object source) {

        return new DenialListActivityBinding<DenialListActivity>(target,finder,source);
    }


}
