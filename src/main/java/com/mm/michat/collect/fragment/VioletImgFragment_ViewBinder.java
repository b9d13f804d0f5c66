/*
 * Connects Butter Knife to VioletImgFragment: bind wraps the target, finder and source in a
 * VioletImgFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VioletImgFragmentBinding;

public final class VioletImgFragment_ViewBinder implements ViewBinder<VioletImgFragment> {
  @Override
  public Unbinder bind(Finder finder, VioletImgFragment target, Object source) {
    return new VioletImgFragmentBinding<>(target, finder, source);
  }
}
