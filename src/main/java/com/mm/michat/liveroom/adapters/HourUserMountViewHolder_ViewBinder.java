/*
 * Butter Knife view binder for HourUserMountViewHolder: bind passes its arguments straight to
 * createUnbinder, which builds a HourUserMountViewHolder_Unbinder holding the target, finder and
 * source, and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourUserMountViewHolder_Unbinder;

public final class HourUserMountViewHolder_ViewBinder implements ViewBinder<HourUserMountViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final HourUserMountViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final HourUserMountViewHolder target, Object source) {
    return new HourUserMountViewHolder_Unbinder<>(target, finder, source);
  }
}
