/*
 * Butter Knife view binder for FragmentforTurntablePage; bind creates a TurntablePageViewBinder
 * over the fragment, the finder and the source object and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.turntable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TurntablePageViewBinder;

public final class FragmentforTurntablePage_ViewBinder implements ViewBinder<FragmentforTurntablePage> {
    @Override
    public Unbinder bind(Finder finder, FragmentforTurntablePage fragmentforTurntablePage, Object obj) {
        return new TurntablePageViewBinder(fragmentforTurntablePage, finder, obj);
    }
}
