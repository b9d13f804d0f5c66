package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardUtil;

/**
 * The panel area under an input bar. It holds function panels (emoticons, gifts, pictures, "more")
 * under integer keys and shows at most one of them, in the room the soft keyboard takes; it
 * swaps between a panel and the soft keyboard.
 */
public class FuncLayout extends LinearLayout {

    /** No panel shown: only the soft keyboard (or nothing). */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    /**
     * The shown panel changed to the one of key.
     */
    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    /**
     * The panel area opened with that height, or closed.
     */
    public interface OnFuncKeyBoardListener {
        void onFuncPop(int height);

        void onFuncClose();
    }

    /** Open/close listener under the name the chat screen implements. */
    public interface FuncStateListener extends OnFuncKeyBoardListener {
        void onFuncOpen(int height);

        @Override
        default void onFuncPop(int height) {
            onFuncOpen(height);
        }
    }

    /** Open/close listener under the name the video trend detail screen implements. */
    public interface FuncPanelListener extends OnFuncKeyBoardListener {
        void onPanelShow(int height);

        void onPanelHide();

        @Override
        default void onFuncPop(int height) {
            onPanelShow(height);
        }

        @Override
        default void onFuncClose() {
            onPanelHide();
        }
    }

    /** Open/close listener under the name the trend detail screen implements. */
    public interface OnFuncListener extends OnFuncKeyBoardListener {
        void onFuncChanged(int height);

        void onFuncHidden();

        @Override
        default void onFuncPop(int height) {
            onFuncChanged(height);
        }

        @Override
        default void onFuncClose() {
            onFuncHidden();
        }
    }

    private final SparseArray<View> mFuncViewArrayMap = new SparseArray<View>();
    private int mCurrentFuncKey = DEF_KEY;
    protected int mHeight = 0;
    private List<OnFuncKeyBoardListener> mListenerList;
    private OnFuncChangeListener onFuncChangeListener;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Adds a panel under key; a key already taken keeps its panel.
     */
    public void addFuncView(int key, View view) {
        if (mFuncViewArrayMap.get(key) != null || view == null) {
            return;
        }
        mFuncViewArrayMap.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            mFuncViewArrayMap.valueAt(i).setVisibility(GONE);
        }
        mCurrentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    /**
     * The panel button of key was pressed. If that panel is shown, the soft keyboard takes its
     * place (or, when the keyboard is up, the keyboard closes). Otherwise the keyboard closes and
     * the panel of key is shown.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        if (getCurrentFuncKey() == key) {
            if (isSoftKeyboardPop) {
                KeyboardUtil.closeSoftKeyboard(editText);
            } else {
                KeyboardUtil.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) {
                KeyboardUtil.closeSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        if (mFuncViewArrayMap.get(key) == null) {
            return;
        }
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            int k = mFuncViewArrayMap.keyAt(i);
            mFuncViewArrayMap.valueAt(i).setVisibility(k == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        setVisibility(true);
        if (onFuncChangeListener != null) {
            onFuncChangeListener.onFuncChange(mCurrentFuncKey);
        }
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    /**
     * The height a panel takes: the soft keyboard's, so the input bar stays where it was.
     */
    public void updateHeight(int height) {
        this.mHeight = height;
    }

    public void setSoftKeyboardHeight(int height) {
        updateHeight(height);
    }

    /**
     * Opens the area at its height (or the height its layout params were given) or closes it, and
     * tells the open/close listeners.
     */
    public void setVisibility(boolean b) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (b) {
            setVisibility(VISIBLE);
            int height = params != null && params.height > 0 ? params.height : mHeight;
            if (params != null && height > 0) {
                params.height = height;
            }
            if (mListenerList != null) {
                for (OnFuncKeyBoardListener l : mListenerList) {
                    l.onFuncPop(height);
                }
            }
        } else {
            setVisibility(GONE);
            if (params != null) {
                params.height = 0;
            }
            if (mListenerList != null) {
                for (OnFuncKeyBoardListener l : mListenerList) {
                    l.onFuncClose();
                }
            }
        }
        if (params != null) {
            setLayoutParams(params);
        }
    }

    /**
     * Whether no panel is shown, so at most the soft keyboard is up.
     */
    public boolean isOnlyShowSoftKeyboard() {
        return mCurrentFuncKey == DEF_KEY;
    }

    public boolean isOnlySoftKeyboard() {
        return isOnlyShowSoftKeyboard();
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) {
        if (mListenerList == null) {
            mListenerList = new ArrayList<OnFuncKeyBoardListener>();
        }
        mListenerList.add(l);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        this.onFuncChangeListener = listener;
    }
}
