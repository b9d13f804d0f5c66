/*
 * Entry point the view-binding library calls for this activity. bind casts the untyped target to
 * ForgetYoungPwdActivity and passes it to createUnbinder, which returns a new
 * ForgetYoungPwdActivityUnbinder built from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ForgetYoungPwdActivityUnbinder;

/**
 * Binds the activity's annotated views by handing the lookup to ForgetYoungPwdActivityUnbinder.
 */
public final class ForgetYoungPwdActivity_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(final Finder finder, Object target, Object source) {
        return createUnbinder(finder, (ForgetYoungPwdActivity) target, source);
    }

    public Unbinder createUnbinder(final Finder finder, final ForgetYoungPwdActivity target, Object source) {
        return new ForgetYoungPwdActivityUnbinder<>(target, finder, source);
    }
}
