/*
 * Butter Knife view binder for FragmentforTurntableMain: bind passes the fragment, the finder and
 * the source object to TurntableMainViewBinder and returns that as the Unbinder.
 */
package com.mm.michat.liveroom.turntable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TurntableMainViewBinder;

public final class FragmentforTurntableMain_ViewBinder implements ViewBinder<FragmentforTurntableMain> {
    @Override
    public Unbinder bind(Finder finder, FragmentforTurntableMain fragmentforTurntableMain, Object obj) {
        return new TurntableMainViewBinder(fragmentforTurntableMain, finder, obj);
    }
}
