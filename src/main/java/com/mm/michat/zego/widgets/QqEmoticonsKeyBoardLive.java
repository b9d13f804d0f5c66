/*
 * Live-room chat input bar combining an EmoticonsEditText, a send button and a FuncLayout that
 * hosts function panels such as the emoticon pager. It reacts to soft-keyboard pop and close
 * events from AutoHeightLayout, to toolbar and pager callbacks, and to back-key presses. reset
 * closes the keyboard and hides every panel. The ignoreNextBack flag keeps one back press from
 * being handled twice.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;

import unnamed.PageSetAdapter;
import unnamed.CallUtils;
import unnamed.KeyboardUtil;

/**
 * 直播间使用的表情输入键盘
 */
public class QqEmoticonsKeyBoardLive extends AutoHeightLayout implements EmoticonsEditText.OnBackKeyClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, FuncLayout.OnFuncChangeListener {

    protected LayoutInflater mInflater;
    protected QqEmoticonsToolBarView mEmoticonsToolBarView;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    /**
     * Set when the edit text has already consumed a back press, so dispatchKeyEvent swallows the
     * next back key instead of resetting again.
     */
    protected boolean ignoreNextBack = false;
    /**
     * These heights are in dp; btn_emoticon converts EMOTICON_HEIGHT to pixels before applying it.
     */
    public final int EMOTICON_HEIGHT = 256;
    public final int EMOTICON_MIN_HEIGHT = 240;

    @BindView(R.id.btn_emoticon)
    public Button btnEmoticon;
    @BindView(R.id.et_chat)
    public EmoticonsEditText etChat;
    @BindView(R.id.ly_kvml)
    public FuncLayout lyKvml;
    @BindView(R.id.ll_right_layout)
    public LinearLayout llRightLayout;
    @BindView(R.id.btn_send)
    public Button btnSend;
    @BindView(R.id.btn_call_audio)
    public ImageView btnCallAudio;
    @BindView(R.id.btn_call_video)
    public ImageView btnCallVideo;
    @BindView(R.id.btn_sendgifts)
    public ImageView btnSendgifts;
    @BindView(R.id.btn_quickreply)
    public ImageView btnQuickreply;
    @BindView(R.id.btn_image)
    public ImageView btnImage;

    /**
     * Keys under which panels are registered in lyKvml; showFuncView toggles a panel by its key.
     */
    public static final int FUNC_KEY_TEXT = 0x001;
    public static final int FUNC_KEY_EMOTICON = 0x006;

    public QqEmoticonsKeyBoardLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = mInflater.inflate(R.layout.view_keyboard_qq_live, this);
        // Binding must come before initView and setupWidgets, because both use the bound fields.
        ButterKnife.bind(this, rootView);

        initView();
        setupWidgets();

    }

    protected void initView() {
        etChat.setOnBackKeyClickListener(this);
    }

    protected void setupWidgets() {

        setupEmoticons();
        setupTextInput();

    }

    protected void setupEmoticons() {
        // The panel is added to lyKvml first, so the findViewById calls below can reach the pager,
        // indicator and toolbar inside it.
        View funcViewEmoticon = createEmoticonView();
        lyKvml.addFuncView(FUNC_KEY_EMOTICON, funcViewEmoticon);

        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        lyKvml.setOnFuncChangeListener(this);
    }

    protected View createEmoticonView() {
        // Inflated without a parent, so the root's layout params are not applied until lyKvml adds
        // the view.
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    protected void setupTextInput() {
        etChat.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Makes the field focusable on first touch. Returning false lets the EditText
                // still handle the touch normally.
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });


        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is shown only while the field has text.
                if (!TextUtils.isEmpty(s)) {
                    btnSend.setVisibility(VISIBLE);
                } else {

                    btnSend.setVisibility(GONE);

                }
            }
        });
    }

    /**
     * One toolbar item is added per page set, and the pager receives the adapter even when it is
     * null.
     */
    public void setAdapter(PageSetAdapter adapter) {
        if (adapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = adapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }

        mEmoticonsFuncView.setAdapter(adapter);
    }

    public void addFuncView(int funckey, View view) {
        lyKvml.addFuncView(funckey, view);
    }

    public void reset() {
        // Closes the keyboard and all panels, then runs the resetFuncState hook.
        KeyboardUtil.closeSoftKeyboard(getContext());
        lyKvml.hideAllFuncView();
        resetFuncState();
    }

    protected void showFuncView(int key) {
        // The current keyboard state is passed so the layout can decide whether to open the panel
        // or switch back to the keyboard.
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    /**
     * Does nothing here. It is called from reset and onFuncChange, so a subclass can override it
     * to refresh button states.
     */
    public void resetFuncState() {
    }

    @Override
    public void onFuncChange(int key) {
        resetFuncState();
    }

    protected void setFuncViewHeight(int height) {
        // The cast requires lyKvml to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);

        // Calls AutoHeightLayout's handler directly, which skips this class's onSoftPop override
        // and so neither reshows the panel nor fires onFuncChange.
        super.onSoftPop(height);
    }

    @Override
    public void onSoftKeyboardHeightChanged(final int height) {
        lyKvml.updateHeight(height);
    }

    @Override
    public void onSoftPop(int height) {
        super.onSoftPop(height);
        // Keeps the panel area visible so it holds the keyboard's space, and MIN_VALUE reports
        // that no function key is active.
        lyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void onSoftClose() {
        super.onSoftClose();
        // If only the keyboard was open, closing it resets everything. Otherwise a panel is still
        // showing, and its key is reported.
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        lyKvml.addOnKeyBoardListener(l);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());

    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int position, int pagerCount, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(position, pagerCount, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        // Reached from the edit text's own back handling. The flag then stops the same back press
        // from resetting a second time in dispatchKeyEvent.
        if (lyKvml.isShown()) {
            ignoreNextBack = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back press while a panel is visible closes it and is consumed. Otherwise it propagates
        // normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (ignoreNextBack) {
                ignoreNextBack = false;
                return true;
            } else if (lyKvml.isShown()) {
                reset();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }


    public EmoticonsFuncView getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return mEmoticonsIndicatorView;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return mEmoticonsToolBarView;
    }

    @OnClick(R.id.btn_voice)
    public void btn_voice() {
        // Toggles text entry: a visible field is hidden along with the keyboard and panels, and a
        // hidden one is shown with the keyboard opened.
        if (etChat.getVisibility() == VISIBLE) {
            reset();
            hideEditText();
        } else {
            KeyboardUtil.openSoftKeyboard(etChat);
            showEditText();
        }
    }

    private void showEditText() {
        etChat.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(etChat.getText())) {
            btnSend.setVisibility(VISIBLE);
        } else {
            btnSend.setVisibility(GONE);
        }
    }

    private void hideEditText() {
        etChat.setVisibility(GONE);
        btnSend.setVisibility(GONE);
    }

    @OnClick(R.id.btn_emoticon)
    public void btn_emoticon() {
        // Toggles the emoticon panel, then fixes its height at EMOTICON_HEIGHT dp and makes sure
        // the text field is visible.
        showFuncView(FUNC_KEY_EMOTICON);
        setFuncViewHeight(KeyboardUtil.dp2px(getContext(), EMOTICON_HEIGHT));
        showEditText();
    }

    private void startChatActivity(int apptype) {

        // Requires the context to be a MiChatActivity. Only 1001 and 1000 start a call, and any
        // other value does nothing.
        if (apptype == 1001) {
            OtherUserInfoReqParam param =  ((MiChatActivity) getContext()).getFriendInfo();
            CallUtils.callAudioOrVideo(getContext(), 1001, param.userid, "message","", param.nickname, param.smallheadpho);
        } else if (apptype == 1000) {
            OtherUserInfoReqParam param =  ((MiChatActivity) getContext()).getFriendInfo();
            CallUtils.callAudioOrVideo(getContext(), 1000, param.userid, "message","", param.nickname, param.smallheadpho);
        }

    }
}
