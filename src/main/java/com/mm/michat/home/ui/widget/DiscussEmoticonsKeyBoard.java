package com.mm.michat.home.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

import java.util.ArrayList;

import unnamed.DiscussEmoticonsKeyBoardBinder;
import unnamed.KeyboardUtil;
import unnamed.PageSetAdapter;

/**
 * Comment input bar of the trend detail screen: an emoticon button, the input box and a send
 * button, with the emoticon panel opening in the soft keyboard's place.
 */
public class DiscussEmoticonsKeyBoard extends AutoHeightLayout implements EmoticonsEditText.OnBackKeyClickListener,
        EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, FuncLayout.OnFuncChangeListener {

    public static final int FUNC_KEY_EMOTICON = 0x6;
    /** Height of the emoticon panel in dp. */
    public static final int EMOTICON_PANEL_HEIGHT = 240;

    public EmoticonsEditText etChat;
    public RoundButton btnSend;
    public ImageView ivEmoticon;
    public FuncLayout lyKvml;

    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected EmoticonsToolBarView mEmoticonsToolBarView;
    protected boolean mDispatchKeyEventPreImeLock = false;

    public DiscussEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.view_keyboard_discuss, this);
        new DiscussEmoticonsKeyBoardBinder<DiscussEmoticonsKeyBoard>(this, Finder.VIEW, root);
        etChat.setOnBackKeyClickListener(this);
        View panel = LayoutInflater.from(context).inflate(R.layout.view_func_emoticon_qq, null);
        lyKvml.addFuncView(FUNC_KEY_EMOTICON, panel);
        mEmoticonsFuncView = (EmoticonsFuncView) panel.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) panel.findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (EmoticonsToolBarView) panel.findViewById(R.id.view_etv);
        if (mEmoticonsFuncView != null) {
            mEmoticonsFuncView.setOnIndicatorListener(this);
        }
        if (mEmoticonsToolBarView != null) {
            mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        }
        lyKvml.setOnFuncChangeListener(this);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public RoundButton getBtnSend() {
        return btnSend;
    }

    /**
     * Fills the emoticon panel: a toolbar button per page set, the pages in the pager.
     */
    public void setAdapter(PageSetAdapter adapter) {
        if (adapter != null && mEmoticonsToolBarView != null) {
            ArrayList<PageSetEntity> pageSetEntities = adapter.getPageSetEntityList();
            for (PageSetEntity pageSetEntity : pageSetEntities) {
                mEmoticonsToolBarView.addToolItemView(pageSetEntity);
            }
        }
        if (mEmoticonsFuncView != null) {
            mEmoticonsFuncView.setAdapter(adapter);
        }
    }

    public void addOnFuncListener(FuncLayout.OnFuncKeyBoardListener listener) {
        lyKvml.addOnKeyBoardListener(listener);
    }

    /**
     * Focuses the input box and opens the soft keyboard (the activity's window gets the input).
     */
    public void openKeyboard(Activity activity) {
        setVisibility(VISIBLE);
        KeyboardUtil.openSoftKeyboard(etChat);
    }

    /**
     * Closes the soft keyboard and every panel.
     */
    public void reset() {
        KeyboardUtil.closeSoftKeyboard(etChat);
        lyKvml.hideAllFuncView();
    }

    /**
     * The emoticon button: shows the emoticon panel, or the soft keyboard in its place when it is
     * already shown.
     */
    public void iv_emoticon() {
        lyKvml.toggleFuncView(FUNC_KEY_EMOTICON, isSoftKeyboardPop(), etChat);
        ViewGroup.LayoutParams params = lyKvml.getLayoutParams();
        if (params != null && lyKvml.getCurrentFuncKey() == FUNC_KEY_EMOTICON) {
            params.height = KeyboardUtil.dip2px(getContext(), EMOTICON_PANEL_HEIGHT);
            lyKvml.setLayoutParams(params);
        }
    }

    @Override
    public void onFuncChange(int key) {
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        lyKvml.updateHeight(height);
    }

    @Override
    public void onSoftPop(int height) {
        super.onSoftPop(height);
        lyKvml.setVisibility(true);
    }

    @Override
    public void onSoftClose() {
        super.onSoftClose();
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        }
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        if (mEmoticonsToolBarView != null) {
            mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
        }
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        if (mEmoticonsIndicatorView != null) {
            mEmoticonsIndicatorView.playTo(position, pageSetEntity);
        }
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        if (mEmoticonsIndicatorView != null) {
            mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
        }
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        if (mEmoticonsFuncView != null) {
            mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
        }
    }

    /**
     * The back key closes an open panel first; the same press is then not passed on.
     */
    @Override
    public void onBackKeyClick() {
        if (lyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }
            if (lyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
