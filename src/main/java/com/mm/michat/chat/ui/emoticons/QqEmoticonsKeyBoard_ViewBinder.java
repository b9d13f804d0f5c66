/*
 * Butterknife binder for QqEmoticonsKeyBoard: bind casts the target and hands it, with the finder
 * and source, to a QqKeyboardBinding, which is returned as the Unbinder.
 */
package com.mm.michat.chat.ui.emoticons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QqKeyboardBinding;

public final class QqEmoticonsKeyBoard_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object object, Object binding) {
        return createUnbinder(finder, (QqEmoticonsKeyBoard) object, binding);
    }

    public Unbinder createUnbinder(Finder finder, QqEmoticonsKeyBoard target, Object source) {
        return new QqKeyboardBinding<>(target, finder, source);
    }
}
