package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradeFragmentBinder;

public final class MyGradeFragment_ViewBinder implements ViewBinder<MyGradeFragment> {
  @Override
  public Unbinder bind(Finder finder, MyGradeFragment target, Object source) {
    return new MyGradeFragmentBinder<>(target, finder, source);
  }
}
