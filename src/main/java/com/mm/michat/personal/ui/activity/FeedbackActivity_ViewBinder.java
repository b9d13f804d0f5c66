/*
 * ButterKnife view binder for FeedbackActivity: bind delegates to bindActivity, which returns a
 * new FeedbackActivityBinding for the target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FeedbackActivityBinding;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
    @Override
    public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
        return bindActivity(finder, target,source);
    }

    public Unbinder bindActivity(Finder finder, FeedbackActivity target, Object source) {
        return new FeedbackActivityBinding<FeedbackActivity>(target,finder,source);
    }

}
