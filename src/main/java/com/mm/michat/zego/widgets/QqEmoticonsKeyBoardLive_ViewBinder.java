/*
 * Butter Knife view binder for QqEmoticonsKeyBoardLive: bind passes the target, finder and source
 * to a new EmoticonKeyboardLiveBinding, which it returns as the Unbinder.
 */
package com.mm.michat.zego.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.EmoticonKeyboardLiveBinding;

public final class QqEmoticonsKeyBoardLive_ViewBinder implements ViewBinder<QqEmoticonsKeyBoardLive> {
  @Override
  public Unbinder bind(Finder finder, QqEmoticonsKeyBoardLive target, Object source) {
    return new EmoticonKeyboardLiveBinding<>(target, finder, source);
  }
}
