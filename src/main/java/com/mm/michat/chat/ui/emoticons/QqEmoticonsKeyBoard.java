package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.michat.collect.widget.QqEmoticonsKeyBoardShanlian;

/**
 * The chat input bar with its emoticon, gift, picture and "more" panels; the chat screen's
 * QqEmoticonsKeyBoardShanlian is this bar in its current form.
 */
public class QqEmoticonsKeyBoard extends QqEmoticonsKeyBoardShanlian {

    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
