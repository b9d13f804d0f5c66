/*
 * Implements ButterKnife's ViewBinder for GreetingManagerActivity. Its bind method builds a
 * GreetingManagerActivityUnbinder from the activity, the finder and the source, and returns it as
 * the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetingManagerActivityUnbinder;

public final class GreetingManagerActivity_ViewBinder
        implements ViewBinder<GreetingManagerActivity> {
    @Override
    public Unbinder bind(Finder finder,
                         GreetingManagerActivity target,
                         Object source) {
        return new GreetingManagerActivityUnbinder<>(target, finder, source);
    }

}
