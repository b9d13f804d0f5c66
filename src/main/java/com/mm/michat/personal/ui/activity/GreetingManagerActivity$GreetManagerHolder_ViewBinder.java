/*
 * Implements ButterKnife's ViewBinder for GreetingManagerActivity.GreetManagerHolder. Its bind
 * method builds a GreetManagerHolderUnbinder from the holder, the finder and the source, and
 * returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetManagerHolderUnbinder;

public final class GreetingManagerActivity$GreetManagerHolder_ViewBinder
        implements ViewBinder<GreetingManagerActivity.GreetManagerHolder> {
    @Override
    public Unbinder bind(Finder finder,
                         GreetingManagerActivity.GreetManagerHolder target,
                         Object source) {
        return new GreetManagerHolderUnbinder<>(target, finder, source);
    }

}
