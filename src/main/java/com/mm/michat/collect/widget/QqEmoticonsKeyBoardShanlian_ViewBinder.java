/*
 * ButterKnife view binder for the keyboard bar: bind hands the target, finder and source to
 * QqKeyboardBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QqKeyboardBinding;

public final class QqEmoticonsKeyBoardShanlian_ViewBinder implements ViewBinder<QqEmoticonsKeyBoardShanlian> {
  @Override
  public Unbinder bind(Finder finder, final QqEmoticonsKeyBoardShanlian target, Object source) {
    return new QqKeyboardBinding<>(target, finder, source);
  }
}
