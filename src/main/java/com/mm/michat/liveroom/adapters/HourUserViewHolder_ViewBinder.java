/*
 * Butter Knife view binder for HourUserViewHolder: bind delegates to createUnbinder, which wraps
 * the target, finder and source in a new HourUserViewHolder_Unbinder and returns it.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourUserViewHolder_Unbinder;

public final class HourUserViewHolder_ViewBinder implements ViewBinder<HourUserViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final HourUserViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final HourUserViewHolder target,
      Object source) {
    return new HourUserViewHolder_Unbinder<>(target, finder, source);
  }
}
