/*
 * Binds the views of a SystemSettingActivity.SettingViewHolder through ButterKnife's ViewBinder
 * interface: bind passes the holder, the finder and the source object to
 * SystemSettingViewHolderBinding, which is returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingViewHolderBinding;

public final class SystemSettingActivity$SettingViewHolder_ViewBinder
  implements ViewBinder<SystemSettingActivity.SettingViewHolder>
{
  @Override
  public Unbinder bind(Finder paramFinder, SystemSettingActivity.SettingViewHolder paramSettingViewHolder, Object paramObject) {
    return new SystemSettingViewHolderBinding<>(paramSettingViewHolder, paramFinder, paramObject);
  }
}
