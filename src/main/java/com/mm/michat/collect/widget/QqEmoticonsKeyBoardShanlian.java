/*
 * A chat input bar that inflates its layout, binds views with ButterKnife, and switches between a
 * text mode (edit box plus send button) and a hold-to-talk mode, saving the chosen mode per user
 * through LocalDbUtils. Below the bar, the FuncLayout lyKvml holds panels keyed by the FUNC_KEY_*
 * constants. Each toolbar button toggles a panel, sets lyKvml to a fixed or screen-derived height
 * and forces text mode. Soft keyboard pop and close callbacks from AutoHeightLayout, plus lyKvml's
 * change callback, keep the plus icon in step, and a back press closes an open panel before
 * anything else sees it. The call buttons start video (1000) or audio (1001) calls through the
 * hosting MiChatActivity, sometimes after a notice dialog.
 */
package com.mm.michat.collect.widget;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.dialog.QuickReplyDialog;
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

import unnamed.DemandPhoDialog;
import unnamed.KeyboardUtil;
import unnamed.LocalDbUtils;
import unnamed.PackageUtils;
import unnamed.PageSetAdapter;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserSession;

public class QqEmoticonsKeyBoardShanlian extends AutoHeightLayout implements EmoticonsEditText.OnBackKeyClickListener,
        EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, FuncLayout.OnFuncChangeListener {

    /**
     * Keys that identify panels inside lyKvml; onFuncChange compares against them, and onSoftPop
     * passes Integer.MIN_VALUE, which matches none of them.
     */
    public static final int FUNC_KEY_CAMERA = 0x01;
    public static final int FUNC_KEY_GIFT = 0x02;
    public static final int FUNC_KEY_IMAGE = 0x03;
    public static final int FUNC_KEY_EMOTICON = 0x6;
    public static final int FUNC_KEY_PLUG = 0x7;
    /**
     * Panel heights in dp; they are converted to pixels with KeyboardUtil.dip2px before reaching
     * setFuncViewHeight.
     */
    public final int EMOTICON_PANEL_HEIGHT = 256;
    public final int PLUG_PANEL_HEIGHT = 240;

    protected LayoutInflater mInflater;
    @BindView(R.id.btn_voice)
    public Button btnVoice;
    @BindView(R.id.et_chat)
    public EmoticonsEditText etChat;
    @BindView(R.id.btn_sendgifts)
    public ImageView btn_sendgifts;
    @BindView(R.id.btn_image)
    public ImageView btnImage;
    @BindView(R.id.btn_emoticon)
    public ImageView btnEmoticon;
    @BindView(R.id.ly_kvml)
    public FuncLayout lyKvml;
    @BindView(R.id.btn_call_audio)
    public ImageView btn_call_audio;//音频
    @BindView(R.id.btn_call_video)
    public ImageView btnCallVideo;//视频
    @BindView(R.id.btn_quickreply)
    public ImageView btnQuickreply;
    @BindView(R.id.btn_plus)
    public ImageView btnPlus;
    @BindView(R.id.iv_voice_lock)
    public ImageView iv_voice_lock;
    @BindView(R.id.iv_video_lock)
    public ImageView iv_video_lock;
    @BindView(R.id.iv_call_lock)
    public ImageView iv_call_lock;
    @BindView(R.id.btn_talk)
    public TextView btnTalk;//持续发送语音
    @BindView(R.id.btn_send)
    public Button btnSend;//发送文字内容
    @BindView(R.id.ll_allbottom)
    public LinearLayout llAllbottom;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected QqEmoticonsToolBarView mEmoticonsToolBarView;
    /**
     * Set when the edit box's own back key handling has already closed the panels, so that
     * dispatchKeyEvent swallows the next BACK event once instead of acting on it again.
     */
    protected boolean funcHidePending = false;
    private String userid;
    /**
     * Saved input mode for userid: btn_voice stores 1 when it switches to hold-to-talk and 0 when
     * it switches to text.
     */
    private int inputState;

    public QqEmoticonsKeyBoardShanlian(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = mInflater.inflate(R.layout.view_keyboard_shanlian, this);
        // Binding must come before initView and initSubViews, because both dereference bound
        // fields such as etChat and lyKvml; inflating with this as root attaches the layout
        // directly to this view.
        ButterKnife.bind(this,convertView);
        initView();
        initSubViews();
    }

    protected void initView() {
        etChat.setOnBackKeyClickListener(this);
    }

    public void setUserId(String userid) {
        // Empty ids are ignored, so nothing is read or saved. The edit box is set to the opposite
        // of the target mode because btn_voice toggles from the current visibility: a saved 1
        // makes it visible, so btn_voice flips to talk mode and keeps 1; any other value hides it,
        // so btn_voice flips to text mode and stores 0.
        if (!TextUtils.isEmpty(userid)) {
            this.userid = userid;
            inputState = LocalDbUtils.getUserState(userid);
            if (inputState == 1) {
                etChat.setVisibility(VISIBLE);
            } else {
                etChat.setVisibility(GONE);
            }
            btn_voice();
        }
    }


    /**
     * 初始化子控件
     */
    protected void initSubViews() {
        initEmoticonViews();
        initEditTextListeners();
    }


    /**
     * Inflates the same layout as createEmoticonPanel, but registers it under the gift key. The
     * null root means the view gets no parent layout params until lyKvml adds it.
     */
    protected void addEmoticonFuncView() {
        View view = createEmoticonView();
        lyKvml.addFuncView(FUNC_KEY_GIFT, view);
    }

    protected View createEmoticonView() {
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    /**
     * 初始化表情布局
     */
    protected void initEmoticonViews() {
        View view = createEmoticonPanel();
        // The panel is added to lyKvml before the findViewById lookups, which search this view's
        // descendants, so ids inside the panel can be reached.
        lyKvml.addFuncView(FUNC_KEY_EMOTICON, view);

        mEmoticonsFuncView = (EmoticonsFuncView) this.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) this.findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) this.findViewById(R.id.view_etv);
        // This bar listens to the page view, the toolbar and lyKvml, and relays events between
        // them in the callback methods below.
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        lyKvml.setOnFuncChangeListener(this);
    }

    protected View createEmoticonPanel() {
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    /**
     * 初始化输入框监听
     */
    protected void initEditTextListeners() {
        etChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus is granted on the first touch. Returning false lets the EditText still
                // handle the touch itself, for example cursor placement.
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                    etChat.requestFocus();
                }
                return false;
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Only warns; input is not truncated, and the toast repeats on every change while
                // the length stays at 100 or more.
                if (length >= 100) {
                    ToastUtil.showToast("超过最大输入长度");
                }
                if (!TextUtils.isEmpty(s)) {

                }

            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        // Adds one toolbar item per page set, in list order. A null adapter or list adds no items,
        // but the adapter is still passed to mEmoticonsFuncView.
        if (adapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = adapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItem(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(adapter);
    }


    /**
     * 添加FuncView
     */
    public void addFuncView(int key, View view) {
        lyKvml.addFuncView(key, view);
    }

    /**
     * Full close: hides the soft keyboard, hides every panel and restores the "add" plus icon.
     * Used for back presses, the switch to talk mode and a keyboard close with no panel.
     */
    public void reset() {
        KeyboardUtil.hideSoftKeyboard(getContext());
        lyKvml.hideAllFuncView();
        resetPlusState();
    }

    public void resetPlusState(){
        setPlus(false);
    }
    protected void switchFuncView(int key) {
        // Hands lyKvml the current keyboard state and the edit box, so it can decide how to show
        // or hide the panel for key.
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    @Override
    public void onFuncChange(int key) {
        // The icon is first reset to "add", so only FUNC_KEY_PLUG ends with the "close" icon; any
        // other key, including Integer.MIN_VALUE, leaves "add".
        resetPlusState();
        switch (key) {
            case FUNC_KEY_PLUG:
                setPlus(true);
                break;
        }
    }

    protected void setFuncViewHeight(int height) {
        // The cast assumes lyKvml sits in a LinearLayout. The call goes to the superclass
        // onSoftPop, not this class's override, so it does not re-show lyKvml or reset the plus
        // icon.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);
        super.onSoftPop(height);

    }


    @Override
    public void onSoftKeyboardHeightChanged(int currentKeyboardH) {
        // Passes each new keyboard height on, so lyKvml knows how tall the keyboard currently is.
        lyKvml.setSoftKeyboardHeight(currentKeyboardH);
    }

    @Override
    public void onSoftPop(int height) {
        super.onSoftPop(height);
        // With the keyboard up, no panel is current, and MIN_VALUE resets the plus icon through
        // onFuncChange.
        lyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void onSoftClose() {
        super.onSoftClose();
        // If lyKvml was only holding space for the keyboard, everything is reset. Otherwise a
        // panel replaced the keyboard, so the plus icon is re-synced to that panel's key.
        if (lyKvml.isOnlySoftKeyboard()) {
            reset();
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    public void setFuncChangeListener(FuncLayout.OnFuncKeyBoardListener listener) {
        lyKvml.addOnKeyBoardListener(listener);
    }


    @Override
    public void onEmoticonSetChanged(PageSetEntity pageSetEntity) {
        // Highlights the toolbar button whose uuid matches the page set now shown.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    /**
     * 切换表情页
     */
    @Override
    public void onPageSwitched(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setIndicatorPosition(position, pageSetEntity);
    }

    @Override
    public void onPageMoved(int position, int oldPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.moveIndicator(position, oldPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // Toolbar clicks jump the page view to the chosen set; the page view then reports back
        // through onEmoticonSetChanged.
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        // Only acts when the panel area is visible, and marks the event as handled for
        // dispatchKeyEvent.
        if (lyKvml.isShown()) {
            funcHidePending = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Checks only the key code, not the action. A pending flag consumes one BACK event and
        // clears itself; otherwise a visible panel area is closed and the event is consumed; any
        // other key goes to normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //do not dispatch when pressing KEYBOARD_BACK if keyboard and emoticons are shown
            if (funcHidePending) {
                funcHidePending = false;
                return true;
            }
            if (lyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public Button getBtnVoice() {
        return btnVoice;
    }

    public ImageView getBtn_call_audio() {
        return btn_call_audio;
    }

    public ImageView getBtnCallVideo() {
        return btnCallVideo;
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

    public void setBtnTalkOnTouchListener(OnTouchListener listener) {
        btnTalk.setOnTouchListener(listener);
    }

    public TextView getBtnTalk() {
        return btnTalk;
    }

    @OnClick(R.id.btn_voice)
    public void btn_voice() {
        // A visible edit box means text mode, so the bar closes the keyboard and panels and
        // switches to talk mode; otherwise it shows the keyboard and switches to text mode. The
        // new mode is saved either way.
        if (etChat.getVisibility() == View.VISIBLE) {//符合显示为输入文字的状态
            reset();
            showTalkInput();
            setInputState(1);
        } else {
            KeyboardUtil.showSoftKeyboard(etChat);
            showTextInput();
            setInputState(0);
        }
    }

    /**
     * Unlike showTalkInput, this leaves btnPlus's visibility unchanged.
     */
    private void showTextInput() {
        btnVoice.setBackgroundResource(R.drawable.shanlian_messgae_voice);//显示语音按钮
        etChat.setVisibility(View.VISIBLE);//显示输入框
        btnTalk.setVisibility(View.GONE);//隐藏持续发送语音按钮
        btnSend.setVisibility(View.VISIBLE);
    }

    private void showTalkInput() {
        btnVoice.setBackgroundResource(R.drawable.shanlian_messgae_word);//显示打字按钮
        btnTalk.setVisibility(View.VISIBLE);//显示持续发送语音按钮
        etChat.setVisibility(GONE);//隐藏输入框
        btnSend.setVisibility(View.GONE);
        btnPlus.setVisibility(VISIBLE);
    }

    private void setInputState(int state) {
        // Writes to the local store only when the mode actually changes.
        if (inputState != state) {
            inputState = state;
            LocalDbUtils.saveUserState(userid, inputState);
        }
    }

    @OnClick(R.id.btn_sendgifts)
    public void btn_sendgifts() {
        // Reports the gift menu to analytics, then does the same work as showGiftPanel.
        UmengReporter.getInstance().reportGiftMenu("show_gift_menu");
        btn_sendgifts.setImageResource(R.drawable.shanlian_messgae_gift);
        switchFuncView(FUNC_KEY_GIFT);
        int len = ScreenUtil.getScreenWidth(mContext);
        // Integer pixel math with truncating division. For example, on a 1080 px wide screen where
        // dp2px gives 108 for 36 and 210 for 70: (1080 - 108) / 4 = 243, × 3 = 729, + 210 = 939
        // px.
        int giftPanelHeight = ((len - ScreenUtil.dp2px(mContext, 36.0F))/4)*3 + ScreenUtil.dp2px(mContext, 70.0F);
        ScreenUtil.px2dp(mContext, giftPanelHeight);
        // The pixel height is converted to dp and back to pixels before use, so rounding in either
        // conversion can shift it slightly.
        setFuncViewHeight(KeyboardUtil.dip2px(getContext(), ScreenUtil.px2dp(mContext,giftPanelHeight)));
        showTextInput();
    }


    @OnClick(R.id.btn_image)
    public void btn_image() {
        // Image panel uses a fixed 90 dp height. Like the other panel buttons, it ends in text
        // mode.
        switchFuncView(FUNC_KEY_IMAGE);
        setFuncViewHeight(KeyboardUtil.dip2px(getContext(), 90));
        showTextInput();
    }

    @OnClick(R.id.btn_emoticon)
    public void btn_emoticon() {
        switchFuncView(FUNC_KEY_EMOTICON);
        setFuncViewHeight(KeyboardUtil.dip2px(getContext(), EMOTICON_PANEL_HEIGHT));
        showTextInput();
    }

    /**
     * 加号点击
     */
    @OnClick(R.id.btn_plus)
    public void btn_plug() {
        switchFuncView(FUNC_KEY_PLUG);
        setFuncViewHeight(KeyboardUtil.dip2px(getContext(), PLUG_PANEL_HEIGHT));
        showTextInput();
    }

    /**
     *快捷回复
     */
    @OnClick(R.id.btn_quickreply)
    public void btnQuickreply() {
        // Assumes the view's context is a MiChatActivity; any other host fails the cast.
        MiChatActivity miChatActivity = (MiChatActivity) getContext();
        QuickReplyDialog dialog = new QuickReplyDialog();
        dialog.showDialog(miChatActivity.getSupportFragments());
    }

    @OnClick(R.id.btn_call_video)
    public void btn_camera() {
        // Stops silently when PackageUtils reports "makevideo" as blocked.
        if (PackageUtils.isActionBlocked(getContext(), "makevideo")) {
            return;
        }
        // When the session sex value is "2" and the "ladycallhintswitch" preference is false, a
        // non-cancelable notice dialog is shown. Only its commit button starts the call, and
        // cancel does nothing. In every other case the call starts at once.
        if (UserSession.getSex().equals("2")) {
            PreferenceHelper hintPreference = new PreferenceHelper(PreferenceHelper.sysSettingKey);
            if (!hintPreference.getBoolean("ladycallhintswitch", false)) {
                DemandPhoDialog dialog = new DemandPhoDialog(getContext());
                dialog.setCommitAction("我知道了", new DemandPhoDialog.CommitListener() {
                    @Override
                    public void onCommit() {
                        startCallActivity(1000);
                    }
                });
                dialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                    }
                });
                dialog.setHintAction("下次不在提醒!", new DemandPhoDialog.HintCheckedListener() {
                    @Override
                    public void onHintChecked(boolean isChecked) {

                    }
                });
                dialog.setSwitchKey("ladycallhintswitch");
                dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                dialog.setCancelable(false);
                dialog.show();
            } else {
                startCallActivity(1000);
            }
        } else {
            startCallActivity(1000);
        }
    }

    // 1000: video call, 1001: audio call
    private void startCallActivity(int type) {
        // Any type other than 1000 or 1001 does nothing. Both branches read the friend info from
        // the host activity and pass its userid, the literal "message" and an empty string to
        // makeCall.
        if (type == 1001) {
            MiChatActivity miChatActivity = (MiChatActivity) getContext();
            OtherUserInfoReqParam friendInfo = miChatActivity.getFriendInfo();
            miChatActivity.makeCall(getContext(), 1001, friendInfo.userid, "message", "");

        } else if (type == 1000) {
            MiChatActivity miChatActivity = (MiChatActivity) getContext();
            OtherUserInfoReqParam friendInfo = miChatActivity.getFriendInfo();
            miChatActivity.makeCall(getContext(), 1000, friendInfo.userid, "message", "");
        }
    }

    @OnClick(R.id.btn_call_audio)
    public void btn_call_audio() {
        // Mirrors btn_camera with the "makeaudio" action check and call type 1001.
        if (PackageUtils.isActionBlocked(getContext(), "makeaudio")) {
            return;
        }
        if (UserSession.getSex().equals("2")) {
            PreferenceHelper hintPreference = new PreferenceHelper(PreferenceHelper.sysSettingKey);
            if (!hintPreference.getBoolean("ladycallhintswitch", false)) {
                DemandPhoDialog dialog = new DemandPhoDialog(getContext());
                dialog.setCommitAction("我知道了", new DemandPhoDialog.CommitListener() {
                    @Override
                    public void onCommit() {
                        startCallActivity(1001);
                    }
                });
                dialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                    }
                });
                dialog.setHintAction("下次不在提醒!", new DemandPhoDialog.HintCheckedListener() {
                    @Override
                    public void onHintChecked(boolean isChecked) {

                    }
                });
                dialog.setSwitchKey("ladycallhintswitch");
                dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                dialog.setCancelable(false);
                dialog.show();
            } else {
                startCallActivity(1001);
            }
        } else {
            startCallActivity(1001);
        }
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /**
     * Same steps as btn_sendgifts without the analytics report, so other code can open the gift
     * panel.
     */
    public void showGiftPanel() {
        btn_sendgifts.setImageResource(R.drawable.shanlian_messgae_gift);
        switchFuncView(FUNC_KEY_GIFT);
        int len = ScreenUtil.getScreenWidth(mContext);
        int giftPanelHeight = ((len - ScreenUtil.dp2px(mContext, 36.0F))/4)*3 + ScreenUtil.dp2px(mContext, 70.0F);
        ScreenUtil.px2dp(mContext, giftPanelHeight);
        setFuncViewHeight(KeyboardUtil.dip2px(getContext(), ScreenUtil.px2dp(mContext,giftPanelHeight)));
        showTextInput();
    }

    private void setPlus(boolean flag) {
        // True shows the "close" icon, which onFuncChange uses only while the plug panel is
        // current.
        if (flag) {
            btnPlus.setImageResource(R.drawable.shanlian_message_close);
        } else {
            btnPlus.setImageResource(R.drawable.shanlian_message_add);
        }
    }

    public ImageView getSendGiftBtn() {
        return btn_sendgifts;
    }
}
