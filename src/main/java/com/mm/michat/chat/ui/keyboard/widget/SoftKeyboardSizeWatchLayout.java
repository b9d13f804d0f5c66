/*
 * Detects the soft keyboard appearing and disappearing by reading the window's visible frame on
 * every global layout pass, and tells registered listeners. The first visible bottom seen is kept
 * as the full height. The gap between it and each later bottom is taken as the keyboard height,
 * and listeners fire only when that gap changes. The view must be created with an Activity
 * context.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 监听键盘高度变化
 */
public class SoftKeyboardSizeWatchLayout extends RelativeLayout {
    /**
     * 上次键盘的高度
     */
    private int lastKeyboardHeight = -1;
    /**
     * Latest gap between the first and current visible bottom; -1 until the first layout pass.
     */
    private int keyboardHeight = -1;
    private Context mContext;
    protected int mScreenHeight = 0;//获取当前屏幕的高度
    //判断键盘是否处于显示中
    protected boolean keyboardShowing = false;

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The cast above throws ClassCastException unless the context is an Activity.
                // Example: the first pass sees bottom 1920 and stores mScreenHeight 1920; when the
                // keyboard opens the bottom becomes 1100, the height is 820, and listeners get
                // onKeyboardShown(820).
                int visibleHeight = r.bottom;
                if (mScreenHeight == 0) {
                    mScreenHeight = visibleHeight;
                }
                keyboardHeight = mScreenHeight - visibleHeight;

                // The first pass only records a baseline, so no callback fires for the initial
                // layout.
                if (lastKeyboardHeight == -1) {
                    // 初始化lastHeight
                    lastKeyboardHeight = keyboardHeight;
                } else {
                    if (keyboardHeight != lastKeyboardHeight) {
                        // A resize while shown, say from 820 to 900, calls onKeyboardShown again
                        // with 900. A gap of zero or less counts as hidden.
                        if (keyboardHeight > 0) {
                            keyboardShowing = true;
                            if (mListenerList != null) {
                                for (KeyboardListener l : mListenerList) {
                                    l.onKeyboardShown(keyboardHeight);
                                }
                            }
                        } else {
                            keyboardShowing = false;
                            if (mListenerList != null) {
                                for (KeyboardListener l : mListenerList) {
                                    l.onKeyboardHidden();
                                }
                            }
                        }
                    }

                    lastKeyboardHeight = keyboardHeight;
                }
            }
        });

    }

    /**
     * Created on the first add; null means no listener was added, which the callback checks.
     * Duplicates are kept and notified once per entry.
     */
    private List<KeyboardListener> mListenerList;

    public void addKeyboardListener(KeyboardListener keyboardListener) {
        if (mListenerList == null) {
            mListenerList = new ArrayList<>();
        }

        mListenerList.add(keyboardListener);
    }

    public interface KeyboardListener {
        public void onKeyboardShown(int height);

        public void onKeyboardHidden();
    }
}
