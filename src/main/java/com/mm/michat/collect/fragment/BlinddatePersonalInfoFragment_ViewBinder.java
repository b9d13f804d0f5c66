/*
 * Binds a BlinddatePersonalInfoFragment by returning a new BlinddatePersonalInfoBinding built from
 * the target, finder and source, which the caller keeps as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddatePersonalInfoBinding;

public final class BlinddatePersonalInfoFragment_ViewBinder implements ViewBinder<BlinddatePersonalInfoFragment>  {

    @Override
    public Unbinder bind(Finder finder, BlinddatePersonalInfoFragment target, Object source) {

        return new BlinddatePersonalInfoBinding<>(target, finder, source);
    }
}
