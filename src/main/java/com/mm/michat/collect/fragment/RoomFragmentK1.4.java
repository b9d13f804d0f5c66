package com.mm.michat.collect.fragment;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.BaseSubLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import unnamed.Logger;
import unnamed.EmoticonFilter;
import unnamed.KeyboardUtil;
import unnamed.BlindMemberTopAdapter;
import unnamed.BlindDateHttpApi;
import unnamed.ApiResponse;
import unnamed.LoadCallback;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.FloatWindowManager;
import unnamed.ClickFilter;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.FileLogger;
import unnamed.ChatListener2;
import unnamed.ChatCallback;
import unnamed.LiveChatSender;
import unnamed.KeyboardListener;
import unnamed.SvgPlayQueue;
import unnamed.CountdownController;
import unnamed.ClearScreenHelper;
import unnamed.ClearEventListener;
import unnamed.TouchScreenListener;
import unnamed.EventHub;

/**
 * 直播间Fragment
 */


public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.OnFuncChangeListener, EmoticonsToolBarView.OnToolBarItemClickListener, ChatListener2, ChatCallback {


    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;

    String TAG = this.getClass().getSimpleName();

    int maxMessageLength = 50;

    public int liveModeState = 0;

    //消息列表
    public ChatAdapter2 messageAdapter;

    Handler mHandler;
    Handler mMsgHandler;

    public static String currentRoomName;

    public static ChatMessage chatMessage;

    public RelativeLayout footerLayout;

    View chatInputView, danmakuSwitchView;
    private RelativeLayout rl_emoticon;
    private LinearLayout ll_chat;
    TextView txt_send_msg;
    TextView topTitleText;
    TextView emptyHintText;
    private ImageView iv_emoticon;
    public BottomMenuView bottomMenuView;
    private EditText inputEdit; //输入框

    public LinearLayout newMessageLayout;  //新消息提示
    LinearLayout hostInfoLayout;  //主播信息布局
    public PowerfulRecyclerView powerfulRecyclerView;
    private MZBannerView bannerView;
    RelativeLayout envelopeRoot;
    private LinearLayout anchorMedalLayout;
    private ImageView medalArrowImage;
    private LinearLayout chatBarLayout;

    private FloatWindowManager floatWindowManager;


    RelativeRootView cleanScreenView;

    private HorizontialListView horizontalListView;

    private BlindMemberTopAdapter dataCache;

    private ClearScreenHelper clearScreenManager;

    private LinearLayout liveInfoLayout, quickHiContainer, moreHiLayout;
    private RelativeLayout onlineBoxLayout;

    private CountdownController envelopeCountdown;
    private SvgPlayQueue svgPlayQueue;
    private LinearLayout bottomLayout;

    private AlphaAnimation fadeAnimation;
    private AlphaAnimation fadeAnimation2;

    private OnLiveBoxDialog liveBoxDialog;
    private List<OnlineBoxContentEntity> onlineBoxContents;
    private List<EmoticonFilter> emoticonDataList;
    private int online_count_down;
    public ArrayList<ChatEntity> chatEntities;
    private String anchor_id;

    private String room_id;
    private Timer timer;
    private int total_online_member;


    private Timer pollTimer = null;
    private Timer countdownTimer;
    private int emoticonPanelHeight = 0;
    private boolean chatEnabled = true;

    private boolean danmakuEnabled = false;
    private int danmakuType = 0;
    private String guard_id = "0";
    private String first_pay_medal = "0";   //用户是否正在使用首充徽章
    private String fans_medal_level;  //勋章等级
    private String fans_medal_name; //勋章名称

    private boolean autoPlayEnabled;

    private RoundButton actionButton;
    private LinearLayoutManager layoutManager;

    private int is_single_dog;
    private int boxRoomId;

    private boolean isBlindDating;
    private int micApplyState;

    String anchorName;


    /**
     * Rebuilds the quick-hi chips from items. A null or empty list hides both the chip strip and
     * the bottom bar and returns before anything is inflated, so the old chips stay in
     * quickHiContainer but are not visible.
     */
    private void showQuickHiItems(final List<String> items) {
        if (items == null || items.size() == 0) {
            moreHiLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        moreHiLayout.setVisibility(View.VISIBLE);
        // Cleared first so repeated calls with a new list replace the chips instead of appending
        // to them.
        quickHiContainer.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            final String content = items.get(i);
            TextView view = (TextView) View.inflate(mContext, R.layout.item_quick_hi, null);
            view.setText(content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every chip shares one send throttle. A tap inside the interval only shows a
                    // toast and sends nothing.
                    if (LiveDialogHelper.checkClickInterval()) {
                        // The chat identity fields (guard_id, first_pay_medal and the fans medal)
                        // are read at click time, not at inflate time, so later changes to them
                        // apply to chips already on screen.
                        LiveChatSender.getInstance().sendQuickMessage(content, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, 4096);
                        // After a quick message is sent, the quick-hi panel is collapsed.
                        updateRetryState(false);
                    } else {
                        ToastUtil.showToast("休息一下吧~");
                    }
                }
            });

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ScreenUtil.dp2px(mContext, 5);
            quickHiContainer.addView(view, params);
        }


        //根据配置重置快捷聊天的状态
        if (UserSession.isCloseQuickHi()) {
            autoPlayEnabled = false;
            moreHiLayout.setTranslationX(ScreenUtil.dp2px(mContext, 60));
            bottomLayout.setTranslationX(-ScreenUtil.dp2px(mContext, 245));
        } else {
            autoPlayEnabled = true;
            moreHiLayout.setTranslationX(0);
            bottomLayout.setTranslationX(0);
        }

        // Paging on the clean-screen view follows the quick-hi state, so a swipe cannot page the
        // room away while the chips are collapsed.
        setEmoticonVisible(autoPlayEnabled);

    }

    /**
     * Sets up swipe-to-clear. The same view list is bound again in onKeyboardHidden, and the two
     * lists must stay in step. The trailing views passed to setTouchScreenEvent are the input and
     * quick-hi controls that a tap on the screen must not treat as a tap on the background.
     */
    void initClearScreen() {

        clearScreenManager = new ClearScreenHelper(getActivity(), cleanScreenView);
        clearScreenManager.bindClearViews(topTitleText, powerfulRecyclerView, liveInfoLayout, newMessageLayout, hostInfoLayout, horizontalListView, emptyHintText, onlineBoxLayout, footerLayout);
        clearScreenManager.setIClearEvent(new ClearEventListener() {
            @Override
            public void onCleared() {

            }

            @Override
            public void onRestored() {

            }
        });
        cleanScreenView.setTouchScreenEvent(new TouchScreenListener() {
            @Override
            public void onClick(MotionEvent motionEvent) {
                //收起键盘
                if (KeyboardUtil.isSoftInputShown(inputEdit) || (rl_emoticon.getVisibility() == View.VISIBLE && emoticonPanelHeight > 0)) {

                    mHandler.sendEmptyMessage(2);
                }


                //点击屏幕自动收起底栏
                bottomMenuView.setMoreMenuVisible(false);

                //点击清屏时也要收起美颜面板
                if ((LiveConstants.isLiveSuspended || BaseLiveActivityK1.girlOnMic) && ((ZegoLiveActivityK1) getActivity()).roomShown) {

                    if (getActivity() instanceof BaseLiveActivityK1) {
                        ((BaseLiveActivityK1) getActivity()).hideBeautyPanel();
                    }
                }

                if (autoPlayEnabled) {
                    updateRetryState(false);
                }
            }
        }, ll_chat, chatBarLayout, inputEdit, txt_send_msg, iv_emoticon, rl_emoticon, anchorMedalLayout, bottomLayout, moreHiLayout, bottomMenuView.getMoreMenuView());
    }


    /**
     * Keeps the clear-screen bindings in step with the keyboard. While the keyboard is up, the
     * clearable views are unbound so a swipe cannot hide the chat being typed. They are bound
     * again when it closes.
     */
    void initKeyboardListener() {
        try {
            KeyboardListener.observe(activity, new KeyboardListener.OnKeyboardChangeListener() {
                @Override
                public void onKeyboardShown(int height) {
                    // The callbacks can arrive after the activity starts finishing. Touching views
                    // or casting the activity then would fail, so both callbacks bail out early.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (iv_emoticon != null) {
                        iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                    }
                    if (clearScreenManager.hasClearViews()) {
                        clearScreenManager.removeClearViews();
                    }
                    if (bannerView != null) {
                        bannerView.setVisibility(View.GONE);
                    }
                    if (liveInfoLayout != null) {
                        liveInfoLayout.setVisibility(View.GONE);
                    }

                    // While typing, paging in the parent activity is switched on through
                    // setPagerEnabled(true).
                    setSubActivityMenu(true);

                    //弹出键盘也需要收起快捷面板
                    updateRetryState(false);
                }

                @Override
                public void onKeyboardHidden(int height) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // Binding again only when nothing is bound avoids adding the same views twice
                    // if the keyboard hides more than once.
                    if (!clearScreenManager.hasClearViews()) {

                        clearScreenManager.bindClearViews(topTitleText, powerfulRecyclerView, liveInfoLayout, newMessageLayout, hostInfoLayout,
                                horizontalListView, emptyHintText, onlineBoxLayout, footerLayout);
                        if (bannerView != null) {
                            clearScreenManager.addClearView(bannerView);
                            // The banner is restored only while the medal panel is closed, because
                            // that panel and the banner share the space.
                            if (anchorMedalLayout.getVisibility() != View.VISIBLE) {
                                bannerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (((ZegoLiveActivityK1) getActivity()).roomShown && liveInfoLayout != null && liveInfoLayout.getVisibility() == View.GONE) {
                        liveInfoLayout.setVisibility(View.VISIBLE);
                    }

                    // Paging is turned back off only when the room is not in mode 1 and nobody is
                    // on the mic. Otherwise the state set while the keyboard was shown is left as
                    // it is.
                    if (liveModeState != 1 && !BaseLiveActivityK1.girlOnMic && !BaseLiveActivityK1.maleOnMic) {
                        setSubActivityMenu(false);
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setEmoticonVisible(boolean state) {
        if (cleanScreenView != null) {
            cleanScreenView.setPagerEnabled(state);
        }
    }

    /**
     * Casts to BaseSubLiveActivityK1 without a type check. A host of any other type throws
     * ClassCastException here.
     */
    private void setSubActivityMenu(boolean visible) {
        BaseSubLiveActivityK1 activity = (BaseSubLiveActivityK1) getActivity();
        if (activity != null) {
            activity.setPagerEnabled(visible);
        }
    }

    void initInputListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() { //输入框监听

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Emoticon filters may not be loaded yet. Until they are, text changes go through
                // with no emoticon handling.
                if (emoticonDataList == null) {
                    return;
                }

                for (EmoticonFilter emotUtil : emoticonDataList) {
                    emotUtil.onTextChanged(inputEdit, charSequence, i, i1, i2);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only warns at maxMessageLength (50). It does not truncate, so any real cap
                // has to come from the EditText's own limits.
                if (editable.length() >= maxMessageLength) {
                    ToastUtil.showToast("最大消息长度" + maxMessageLength);
                }
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The IME send action sends the message. Returning true for UNSPECIFIED as well
                // consumes that action, so the keyboard does not act on it again.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendChatMessage();
                    return true;
                }
                return actionId == EditorInfo.IME_ACTION_UNSPECIFIED;
            }
        });

    }

    /**
     * Tears down all room state. The static fields (chatMessage, currentRoomName, onlineMembers,
     * and the LiveConstants room fields) outlive this fragment and would leak into the next room
     * if they were not reset. Pending handler messages are removed so none of them run against
     * released views.
     */
    private void releaseRoom() {
        chatMessage = null;
        currentRoomName = "";
        BaseLiveActivityK1.isInRoom = false;
        ((BaseLiveActivityK1) activity).clearAll();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMsgHandler != null) {
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        if (floatWindowManager != null) {
            floatWindowManager.release();
        }
        if (EventHub.getInstance() != null) {
            EventHub.getInstance().unregister(this);
        }
        if (envelopeCountdown != null) {
            envelopeCountdown.cancel();
        }
        if (svgPlayQueue != null) {
            svgPlayQueue.clear();
        }
        if (bannerView != null) {
            bannerView.pause();
        }
        LiveConstants.liveMemberJoin = null;
        LiveConstants.roomIndex = -1;
        LiveConstants.roomTag = "";
        LiveConstants.roomEntity = null;
        // The adapter is notified before it is set to null so the list shows empty rather than
        // stale rows.
        if (messageAdapter != null) {
            messageAdapter.clear();
            messageAdapter.notifyDataSetChanged();
            messageAdapter = null;
        }
        if (dataCache != null) {
            dataCache.clear();
            dataCache = null;
        }
        if (chatEntities != null) {
            chatEntities.clear();
            chatEntities = null;
        }
        if (onlineMembers != null) {
            onlineMembers.clear();
            onlineMembers = null;
        }
        LiveConstants.retryCount = 0;
        releaseResources();
        clearRoomState();
        stopTimer();
    }

    private void initFadeAnimations() {

        fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(300);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // This fade-out hides envelopeRoot when it ends. setFillAfter on its own would leave the
        // view invisible but still laid out and able to take touches.
        fadeAnimation2 = new AlphaAnimation(1, 0);
        fadeAnimation2.setDuration(300);
        fadeAnimation2.setFillAfter(true);
        fadeAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                envelopeRoot.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // id starts at -1 so the catch block can still log which view failed, even if getId itself
        // threw.
        int id = -1;
        try {
            Logger.i(TAG, "onClick");
            id = view.getId();
            if (LiveConstants.isLiveSuspended) {
                FileLogger.write(TAG, "onClick id = " + id);
            }
            if (id == R.id.tv_chat) {
                showChatInput();
            } else if (id == R.id.txt_send_msg) {
                onSendMessageClick();
            } else if (id == R.id.activity_main) {
                Logger.i(TAG, "id == R.id.activity_main");
                KeyboardUtil.hideSoftInput(inputEdit);
                danmakuSwitchView.setVisibility(View.GONE);
                chatInputView.setVisibility(View.VISIBLE);
            } else if (id == R.id.img_live_exit) {
                exitRoom();
            } else if (id == R.id.rl_online_box) {
                if (LiveConstants.liveMemberJoin != null) {
                    liveBoxDialog = LiveDialogHelper.showOnlineBoxDialog(getActivity().getSupportFragmentManager(), "" + boxRoomId, onlineBoxContents, online_count_down);
                }
            } else if (id == R.id.tv_understand_medal) {
                ActivityLauncher.openMedalIntro(mContext);
            } else if (id == R.id.ll_anchor_medal) {
                if (anchorMedalLayout.getVisibility() == View.VISIBLE) {
                    KeyboardUtil.showSoftInput(inputEdit);
                    anchorMedalLayout.setVisibility(View.GONE);
                    medalArrowImage.setImageResource(R.drawable.right_arrow);
                } else {
                    anchorMedalLayout.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideSoftInput(inputEdit);
                    bannerView.setVisibility(View.GONE);
                    medalArrowImage.setImageResource(R.drawable.bottom_arrow);
                }
            } else if (id == R.id.txt_online_user_num) {
                LiveDialogHelper.showSingleDogTeamSBDialog(activity.getSupportFragmentManager(), anchor_id, room_id, total_online_member, 0);
            } else if (id == R.id.ll_single_list) {
                LiveDialogHelper.showSingleListDialog(activity.getSupportFragmentManager(), anchor_id, room_id, false);
            } else if (id == R.id.layout_host_info_sub) {
                LiveDialogHelper.showUserInfoDialog(mContext, anchor_id, anchor_id, room_id);
            } else if (id == R.id.rl_rob_envelopes) {
                openRedEnvelope();
            } else if (id == R.id.ll_dan_normal) {
                selectDanmakuType(true);
            } else if (id == R.id.ll_dan_dazzle) {
                // Dazzle danmaku needs user level 23 or the dazzle privilege. parseInt throws on a
                // level that is not numeric, and the catch below swallows that, so the tap does
                // nothing.
                if (Integer.parseInt(UserSession.getLevel()) < 23 && !hasDazzlePrivilege()) {
                    showTipDialog("用户等级达到23级即可开启炫彩弹幕功能");
                } else {
                    selectDanmakuType(false);
                }
            } else if (id != R.id.ll_choose_dan) {
                if (id == R.id.iv_emoticon) {
                    if (rl_emoticon.getVisibility() == View.VISIBLE) {
                        rl_emoticon.setVisibility(View.GONE);
                        KeyboardUtil.showSoftInput(inputEdit);
                        setEmoticonVisible(false);
                        iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                    } else {
                        rl_emoticon.setVisibility(View.VISIBLE);
                        KeyboardUtil.hideSoftInput(inputEdit);
                        setEmoticonVisible(true);
                        iv_emoticon.setImageResource(R.drawable.inputting_icon_keyboard);
                    }
                } else if (id == R.id.ll_new_message) {
                    if (layoutManager != null && messageAdapter != null) {
                        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
                    }
                    newMessageLayout.setVisibility(View.GONE);
                } else if (id == R.id.ll_more_hi) {
                    // Any non-zero translationX means the quick-hi bar is collapsed, as set in
                    // showQuickHiItems, so this tap expands it. Otherwise the tap collapses it.
                    if (moreHiLayout.getTranslationX() != 0) {
                        updateRetryState(true);
                    } else {
                        updateRetryState(false);
                    }
                } else if (id == R.id.iv_close_quick_hi) {
                    updateRetryState(false);
                } else if (id == R.id.request_love_person) {
                    requestMic(false, 0);
                } else if (id == R.id.rl_single) {
                    // Outside suspended live mode, a user who is not yet a member (is_single_dog
                    // != 1) joins the group. Members, and everyone while the live is suspended,
                    // see the list instead.
                    if (!LiveConstants.isLiveSuspended && is_single_dog != 1) {
                        joinSingleGroup();
                    } else {
                        LiveDialogHelper.showSingleListDialog(activity.getSupportFragmentManager(), anchor_id, room_id, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "onClick exception = " + e.toString());
            FileLogger.write(TAG, "id = " + id + "|onClick exception = " + e.toString());
        }
    }

    private void joinSingleGroup() {
        BlindDateHttpApi.getInstance().joinSingleGroup(anchor_id, "1", new LoadCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse response) {
                // The callback can land after the page is gone, so nothing is touched unless the
                // activity is still alive and the response is non-null. On success is_single_dog
                // becomes 1, which sends later rl_single taps to the list dialog.
                if (RoomFragmentK1.this.activity != null && !RoomFragmentK1.this.activity.isFinishing() && response != null) {
                    if (response.getErrno() == 0) {
                        is_single_dog = 1;
                        ToastUtil.showToast("加入成功");
                        if (actionButton != null) {
                            actionButton.setText("单身团");
                        }
                        LiveChatSender.getInstance().refreshSingleGroup();
                        updateSingleGroupState(true);
                    } else {
                        ToastUtil.showToast(response.getContent());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * isManually and selectedTypeId matter only while the live is suspended, where they pick which
     * dialog to show. In the other branches the order of checks sets the priority: male on mic,
     * then girl on mic, then network status 0 (which leads to the camera permission check), and
     * finally a refusal.
     */
    public void requestMic(boolean isManually, int selectedTypeId) {

        if (PackageUtils.isBlocked(mContext, "blind_request_mic")) {
            return;
        }
        if (LiveConstants.isLiveSuspended) {
            // A 555ms fast-click filter stops the dialog from opening twice on a double tap.
            if (ClickFilter.isFastClick(555)) {
                return;
            }
            if (isManually) {
                LiveDialogHelper.showSingleDogTeamSBDialog(activity.getSupportFragmentManager(), anchor_id, room_id, total_online_member, selectedTypeId);
            } else {
                LiveDialogHelper.showRequestLoveDialog(activity.getSupportFragmentManager(), room_id, anchor_id);
            }
        }
        //其余直接申请连麦
        else
        if (BaseLiveActivityK1.maleOnMic) {
            ((BaseLiveActivityK1) activity).showMicTimeDialog();
        } else if (BaseLiveActivityK1.girlOnMic) {
            ToastUtil.showToast("相亲中");
        } else if (MiChatApplication.networkStatus == 0) {
            ((BaseLiveActivityK1) activity).checkCameraPermission(1);
        } else {
            ToastUtil.showToast("通话中无法上麦");
        }

    }

    /**
     * A pending blind date takes priority and is consumed after one use. Otherwise applyOnMic gets
     * 2 when micApplyState is 1 and gets 1 in every other case.
     */
    public void toggleMicState() {
        if (isBlindDating) {
            isBlindDating = false;
            ((ZegoLiveActivityK1) activity).startBlindDateLink();
        } else {
            if (micApplyState == 1) {
                applyOnMic(2);
            } else {
                applyOnMic(1);
            }
        }
    }

    void sendChatMessage() {
        try {
            if (PackageUtils.isBlocked(getContext(), "livequickmessage")) {
                return;
            }
            KeyboardUtil.hideSoftInput(inputEdit);
            danmakuSwitchView.setVisibility(View.GONE);
            chatInputView.setVisibility(View.VISIBLE);
            // The mute check (is_say "2") is skipped while the live is suspended, and also when no
            // join info has been received yet.
            if (!LiveConstants.isLiveSuspended) {
                if (LiveConstants.liveMemberJoin != null) {
                    if (LiveConstants.liveMemberJoin.getIs_say() != null && LiveConstants.liveMemberJoin.getIs_say().equals("2")) {
                        ToastUtil.showToast("你已被禁言,禁言期间无法发送消息");
                        return;
                    }
                }
            }
            anchorName = inputEdit.getText().toString();
            if (!StringUtils.isEmpty(anchorName)) {
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
                // Danmaku uses the nickname and falls back to the username when the nickname is
                // empty. The local danmaku is added before the network send so the sender sees it
                // immediately.
                if (danmakuEnabled) {
                    String clientName = UserSession.getNickname();
                    if (!TextUtils.isEmpty(UserSession.getNickname())) {
                        clientName = UserSession.getNickname();
                    } else {
                        clientName = UserSession.getUserName();
                    }

                    addDanmakuMessage(danmakuType, UserSession.getUserid(), clientName, anchorName);
                    LiveChatSender.getInstance().sendDanmakuMessage(danmakuType, guard_id, first_pay_medal, anchorName, fans_medal_name, fans_medal_level, 4096);
                } else {
                    sendGift(anchorName, 4096);
                }
                inputEdit.setText("");
                // retryCount counts messages sent in this room, and releaseRoom resets it to 0.
                LiveConstants.retryCount++;
            } else {
                ToastUtil.showToast("发送内容不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }


        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // Empty image URLs are skipped. The ImageView then keeps whatever it showed before,
            // which may be a recycled image.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }
}
