package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmoticonFilter;

/**
 * The input box of the emoticon keyboard: it shows emoticon tags as images (through its emoticon
 * filters), reports the back key to its keyboard before the input method takes it, and reports
 * size changes and context-menu picks (paste).
 */
public class EmoticonsEditText extends EditText {

    /**
     * The back key was pressed while the box had focus.
     */
    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

    /** Back-key listener under the name the live private-letter screen implements. */
    public interface a extends OnBackKeyClickListener {
        void tS();

        @Override
        default void onBackKeyClick() {
            tS();
        }
    }

    /** Back-key listener under the name the private-message dialog implements. */
    public interface EditListener extends OnBackKeyClickListener {
        void onPageSetsEmpty();

        @Override
        default void onBackKeyClick() {
            onPageSetsEmpty();
        }
    }

    /** Back-key listener under the name the live private-message dialog implements. */
    public interface EmoticonsEditListener extends OnBackKeyClickListener {
        void onBackspaceClick();

        @Override
        default void onBackKeyClick() {
            onBackspaceClick();
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * A context-menu item (cut, copy, paste...) was picked; the id is android.R.id.paste etc.
     */
    public interface OnTextContextMenuListener {
        void onMenuItemSelected(int menuItem);
    }

    private List<EmoticonFilter> mFilterList;
    private OnBackKeyClickListener onBackKeyClickListener;
    private OnSizeChangedListener onSizeChangedListener;
    private OnTextContextMenuListener onTextContextMenuListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a filter that turns tags into emoticon images on every text change.
     */
    public void addEmoticonFilter(EmoticonFilter emoticonFilter) {
        if (mFilterList == null) {
            mFilterList = new ArrayList<EmoticonFilter>();
        }
        if (!mFilterList.contains(emoticonFilter)) {
            mFilterList.add(emoticonFilter);
        }
    }

    public void removeEmoticonFilter(EmoticonFilter emoticonFilter) {
        if (mFilterList != null) {
            mFilterList.remove(emoticonFilter);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mFilterList != null) {
            for (EmoticonFilter filter : mFilterList) {
                filter.filter(this, text, start, lengthBefore, lengthAfter);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (onBackKeyClickListener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackKeyClickListener.onBackKeyClick();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (onTextContextMenuListener != null) {
            onTextContextMenuListener.onMenuItemSelected(id);
        }
        return super.onTextContextMenuItem(id);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        this.onBackKeyClickListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }

    public void setOnTextContexListener(OnTextContextMenuListener listener) {
        this.onTextContextMenuListener = listener;
    }
}
