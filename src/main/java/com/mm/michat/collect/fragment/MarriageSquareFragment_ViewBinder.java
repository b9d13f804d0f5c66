/*
 * Connects Butter Knife to MarriageSquareFragment: bind builds a MarriageSquareFragmentBinding
 * from the target, finder and source, and returns it as the Unbinder for that binding.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MarriageSquareFragmentBinding;

public final class MarriageSquareFragment_ViewBinder implements ViewBinder<MarriageSquareFragment> {
  @Override
  public Unbinder bind(Finder finder, MarriageSquareFragment target, Object source) {
    return new MarriageSquareFragmentBinding<>(target, finder, source);
  }
}
