/*
 * Runs a bottom-sheet dialog for four live-room link flows, chosen by mode. Mode 1 is an audience
 * voice-link request, mode 2 a screen-battle (PK) request to another room, mode 3 an incoming PK
 * invite and mode 4 an incoming voice-link request. onCreate sizes the window, then initView,
 * refreshViewForMode and bindUserInfo set up the views and, for modes 3 and 4, arm the timeout.
 * Button presses go through onClick to server calls on AnchorVerifyManager and chat messages on
 * LiveChatSender, whose callbacks switch to the waiting state and arm the shared timeout runnable.
 * EventBus events received between initView and onStop close the dialog from outside.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkReqResultEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.TIMConversationType;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LinkRequestDialog extends Dialog implements View.OnClickListener {

    /**
     * Log tag taken from the runtime class's simple name.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Set only by showWaitingState after a mode 1 or 2 request succeeds; from then on the main
     * button cancels instead of sending.
     */
    boolean requested = false;
    /**
     * Fallback timeout of 30000 ms, used whenever the server-side info that would supply a timeout
     * is absent.
     */
    long timeoutMillis = 30 * 1000;
    /**
     * Loaded in initView from LiveDialogHelper.isBeforeLiveMicroEnabled; in mode 1 it chooses
     * between the fee notice panel and the double-avatar panel.
     */
    boolean showTips = true;
    /**
     * Time of the last main-button press, for the 4-second throttle. Starting at 0 lets the first
     * press through, because the current time minus 0 is far above 4000.
     */
    long lastRequestTime = 0;
    /**
     * Expected to be 1 to 4; any other value gets no mode-specific layout, timeout or button
     * action.
     */
    int mode;
    /**
     * Incoming PK invite for mode 3, supplying the stream id, the timeout in seconds and the other
     * anchor's name and avatar.
     */
    AnchorLinkMsgEntity anchorMsg;

    RelativeLayout layoutLinkReqBefore;
    RelativeLayout layoutResponse;
    AVLoadingIndicatorView loadingView;
    TextView txtLinkBeforeTips;
    LinearLayout layoutDoubleHead;
    RoundButton btnAllEvent;
    TextView txtInviteNickname;
    TextView txtBeinviteNickname;
    CircleImageView imgInviteHead;
    CircleImageView imgBeinviteHead;
    CheckBox tipsCheckBox;
    TextView txtTitle;
    LinearLayout layoutBottom;
    RoundButton btnAccept;
    RoundButton btnReject;
    TextView txtStatusTips;
    private Context mContext;
    /**
     * Set by markAccepted; in mode 3 the next acceptRequest call consumes it and returns without
     * replying or closing.
     */
    private boolean accepted;
    /**
     * Bound to the main looper, so the timeout work below touches views on the UI thread wherever
     * scheduleTimeout was called from.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 0 is the only message sent, by the runnable below.
            if (msg.what == 0) {
                try {
                    // Mode 1 reports the timeout to the server. Mode 2 cancels the PK request only
                    // while the activity is not already in a PK, so a battle that has started is
                    // left running. Modes 3 and 4 only show the tip and close.
                    if (mode == 1) {
                        sendTimeoutLinkReq();
                    } else if (mode == 2) {
                        if (!((ZegoLiveActivity) mContext).isPking) {
                            cancelPkReqRequest();
                        }
                    }
                    hideLoading();
                    showTimeoutTip();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };
    /**
     * A single shared instance, so the one removeCallbacks call in onStop cancels every pending
     * post made by scheduleTimeout.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Sends what 0, which makes handleMessage above run the timeout path.
            mHandler.sendEmptyMessage(0);
        }
    };
    /**
     * The requesting user in mode 4. It is fetched by loadOtherUserInfo, stored as the activity's
     * linkUserId on accept and reported to liveLinkOver on reject.
     */
    String userId;
    /**
     * Target room for mode 2; its room_id and anchor feed the PK check and cancel calls, and its
     * name and avatar fill the invited side.
     */
    private LiveListInfo liveInfo;
    private DialogActionListener listener;


    /**
     * Constructor for flows that need no extra data.
     */
    public LinkRequestDialog(Context context, int themeResId, int mode) {
        super(context, themeResId);
        this.mContext = context;
        this.mode = mode;
    }

    /**
     * Constructor with the target room; checkInviteAndSend and cancelPkRequest stop with a toast
     * when it is absent.
     */
    public LinkRequestDialog(Context context, int themeResId, int mode, LiveListInfo liveInfo) {
        super(context, themeResId);
        this.mContext = context;
        this.mode = mode;
        this.liveInfo = liveInfo;
    }

    /**
     * Constructor carrying the PK invite that mode 3 answers.
     */
    public LinkRequestDialog(Context context, int themeResId, int mode, AnchorLinkMsgEntity anchorMsg) {
        super(context, themeResId);
        this.mContext = context;
        this.mode = mode;
        this.anchorMsg = anchorMsg;
    }

    public LinkRequestDialog(Context context, int themeResId, int mode, String title, DialogActionListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Constructor carrying the requester id that mode 4 binds, accepts and rejects.
     */
    public LinkRequestDialog(Context context, int themeResId, int mode, String userId) {
        super(context, themeResId);
        this.mContext = context;
        this.mode = mode;
        this.userId = userId;

    }

    public LinkRequestDialog(Context context, int themeResId, int mode, String title,
                             String positiveBtnText, String negativeBtnText, String btnGravity) {
        super(context, themeResId);
        this.mContext = context;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes before getLayoutParams, so params exist to edit. The sheet takes
        // the full screen width and 55% of the height, e.g. a 1920 px tall screen gives (int)(1920
        // * 0.55) = 1056 px.
        View view = LayoutInflater.from(mContext).inflate(R.layout.link_req_dialog, null);
        setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.55);
        view.setLayoutParams(layoutParams);
        // Anchors the sheet to the bottom with the slide animation style.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        // Order matters: initView finds the views and loads showTips, and refreshViewForMode and
        // bindUserInfo both read them.
        initView();
        refreshViewForMode();
        bindUserInfo();
    }

    void initView() {
        txtTitle = findViewById(R.id.txt_title);
        layoutLinkReqBefore = findViewById(R.id.layout_link_req_before);
        layoutDoubleHead = findViewById(R.id.layout_double_head);
        layoutResponse = findViewById(R.id.layout_response);
        txtLinkBeforeTips = findViewById(R.id.txt_link_before_tips);
        tipsCheckBox = findViewById(R.id.cb_link_tips);
        imgInviteHead = findViewById(R.id.img_invite_head);
        imgBeinviteHead = findViewById(R.id.img_beinvite_head);
        txtStatusTips = findViewById(R.id.txt_status_tips);
        btnReject = findViewById(R.id.btn_reject);
        btnAccept = findViewById(R.id.btn_accept);
        btnAllEvent = findViewById(R.id.btn_all_event);
        txtInviteNickname = findViewById(R.id.txt_invite_nickname);
        txtBeinviteNickname = findViewById(R.id.txt_beinvite_nickname);
        loadingView = findViewById(R.id.av_loading);
        btnReject.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
        btnAllEvent.setOnClickListener(this);
        // Registration here pairs with the unregister in onStop; the three @Subscribe handlers
        // below only receive while the dialog is between these calls.
        EventBus.getDefault().register(this);
        // Must be read before setupTipsCheckBox, which uses it for the initial check state.
        showTips = LiveDialogHelper.isBeforeLiveMicroEnabled(mContext);
        setupTipsCheckBox();
    }

    /**
     * The box works inverted: checking it stores false, so the pre-link notice is skipped next
     * time. It starts unchecked while the notice is enabled.
     */
    void setupTipsCheckBox() {
        if (showTips) {
            tipsCheckBox.setChecked(false);
        }
        tipsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LiveDialogHelper.setBeforeLiveMicroEnabled(mContext, !isChecked);
            }
        });
    }

    void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    /**
     * Called before the timeout tip so the spinner is stopped as the dialog closes.
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * The session user normally fills the inviter side. In mode 4 while
     * LiveConstants.isLiveSuspended is set, the session user fills the invited side and the
     * requester is fetched into the inviter side. Then liveInfo and anchorMsg each overwrite the
     * invited side, with anchorMsg applied last. An empty nickname falls back to the user number.
     */
    void bindUserInfo() {
        try {
            String nick = UserSession.getNickname();
            String usernum = UserSession.getUserName();
            String head = UserSession.getSmallheadpho();
            if (LiveConstants.isLiveSuspended && mode == 4) {

                if (!StringUtils.isEmpty(nick)) {
                    txtBeinviteNickname.setText(nick);
                } else
                    txtBeinviteNickname.setText(usernum);
                LiveDialogHelper.loadImage(head, imgBeinviteHead);
                loadOtherUserInfo(userId);
            } else {

                if (!StringUtils.isEmpty(nick)) {
                    txtInviteNickname.setText(nick);
                } else
                    txtInviteNickname.setText(usernum);
                LiveDialogHelper.loadImage(head, imgInviteHead);
            }
            if (liveInfo != null) {
                if (!StringUtils.isEmpty(liveInfo.nick_name)) {
                    txtBeinviteNickname.setText(liveInfo.nick_name);
                } else
                    txtBeinviteNickname.setText(liveInfo.usernum);
                LiveDialogHelper.loadImageWithPlaceholder(liveInfo.header, imgBeinviteHead, liveInfo.sex);
            }
            if (anchorMsg != null) {
                if (!StringUtils.isEmpty(anchorMsg.getNickname())) {
                    txtBeinviteNickname.setText(anchorMsg.getNickname());
                } else
                    txtBeinviteNickname.setText(anchorMsg.getUsernum());
                // The constructor that sets anchorMsg never sets liveInfo, so the sex placeholder
                // is used only when liveInfo is present.
                if (liveInfo != null)
                    LiveDialogHelper.loadImageWithPlaceholder(anchorMsg.getHeadpho(), imgBeinviteHead, liveInfo.sex);
                else
                    LiveDialogHelper.loadImage(anchorMsg.getHeadpho(), imgBeinviteHead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for the user's info with only the friendly flag "Y" and the photo, trend, honor and
     * gift header flags "N", under the "system" tag. On success it fills the inviter-side name and
     * avatar; a failure is only logged.
     */
    void loadOtherUserInfo(String userId) {

        try {
            OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
            reqParam.userid = userId;
            reqParam.getfriendly = "Y";
            reqParam.getphotoheader = "N";
            reqParam.gettrendheader = "N";
            reqParam.gethonorheader = "N";
            reqParam.getgiftheader = "N";
            new UserApi2().getOtherUserInfo("system", reqParam, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The callback result is cast to the request-param type, which also carries
                    // the returned nickname, usernum, avatar and sex.
                    applyUserInfo((OtherUserInfoReqParam) data);
                }

                public void applyUserInfo(OtherUserInfoReqParam item) {
                    if (item != null) {
                        if (!StringUtils.isEmpty(item.nickname)) {
                            txtInviteNickname.setText(item.nickname);
                        } else
                            txtInviteNickname.setText(item.usernum);
                        LiveDialogHelper.loadImageWithPlaceholder(item.smallheadpho, imgInviteHead, item.sex);
                    }
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.d(msg + " userId = " + userId);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "getLiveOnlineUserInfo exception = " + e.toString());
        }
    }

    /**
     * Sets titles, panels and button texts for the mode. Modes 3 and 4 also arm the timeout and
     * spinner, so each call, including one through update, posts the runnable again.
     */
    void refreshViewForMode() {
        Log.i(TAG, "initViewStaus");
        try {
            if (mode == 1) {  //音连麦模式申请中
                txtTitle.setText("申请语音连麦");
                txtStatusTips.setVisibility(View.GONE);
                layoutResponse.setVisibility(View.GONE);
                btnAllEvent.setText("申请语音连麦");
                // With the notice enabled, the first screen shows the gift-fee text; otherwise it
                // goes straight to the two avatars.
                if (showTips) {
                    layoutDoubleHead.setVisibility(View.GONE);
                    txtStatusTips.setVisibility(View.GONE);
                    layoutLinkReqBefore.setVisibility(View.VISIBLE);
                    layoutResponse.setVisibility(View.GONE);
                    txtStatusTips.setVisibility(View.GONE);

                    if (LiveConstants.liveMemberJoin != null) {
                        // The link fee is turned into text by concatenation, e.g. a fee of 10
                        // gives "10", which is formatted into the notice and passed to colorDigits
                        // with orange #ff7a21.
                        String linkFee = LiveConstants.liveMemberJoin.getLinkFee() + "";
                        String liveTips = String.format("申请语音连麦成功后，会赠送主播价值%s %s", linkFee, "聊币的连麦礼物");
                        txtLinkBeforeTips.setText(LiveDialogHelper.colorDigits(liveTips, "#ff7a21"));
                    } else {
                        txtLinkBeforeTips.setText("申请语音连麦成功后，会赠送主播一个连麦礼物");
                    }
                } else {
                    layoutDoubleHead.setVisibility(View.VISIBLE);
                    txtStatusTips.setVisibility(View.GONE);
                    layoutLinkReqBefore.setVisibility(View.GONE);
                    layoutResponse.setVisibility(View.GONE);
                }

            } else if (mode == 2) {     //连屏对战申请
                layoutResponse.setVisibility(View.GONE);
                txtStatusTips.setVisibility(View.GONE);
                txtTitle.setText("申请连屏对战");
                btnAllEvent.setText("申请连屏对战");

            } else if (mode == 3) { //连屏对战邀请
                // Incoming invites cannot be dismissed by an outside touch; they end by accept,
                // reject or timeout.
                setCanceledOnTouchOutside(false);
                Log.i(TAG, "initViewStaus LINK_RESPONSE_PK_MODE");

                layoutResponse.setVisibility(View.VISIBLE);
                btnAllEvent.setVisibility(View.GONE);
                txtStatusTips.setVisibility(View.VISIBLE);
                txtStatusTips.setText("对方正在请求与你进行连屏对战...");
                layoutDoubleHead.setVisibility(View.VISIBLE);
                btnAllEvent.setVisibility(View.GONE);
                txtTitle.setText("连屏对战请求");
                btnAccept.setText("接受邀请");
                btnReject.setText("拒绝邀请");

                // The invite's timeout is in seconds, e.g. 15 becomes 15000 ms; without an invite,
                // the 30000 ms fallback applies.
                if (anchorMsg != null)
                    scheduleTimeout(anchorMsg.getTimeOut() * 1000);
                else
                    scheduleTimeout(timeoutMillis);
                showLoading();
            } else if (mode == 4) {//语音连麦请求
                setCanceledOnTouchOutside(false);
                layoutResponse.setVisibility(View.VISIBLE);
                btnAllEvent.setVisibility(View.GONE);
                txtTitle.setText("语音连麦请求");
                if (LiveConstants.anchorCreateRoomInfo != null) {

                    // The income from the anchor's room info is formatted into the reward text;
                    // without room info, a generic reward line is shown.
                    String publicGetJifen = LiveConstants.anchorCreateRoomInfo.getJifenIncome();
                    String publicGet = String.format("接听完成后，将获得%s %s", publicGetJifen, "元宝的连麦礼物");
                    txtStatusTips.setText(LiveDialogHelper.colorDigits(publicGet, "#ff7a21"));
                } else {
                    txtStatusTips.setText(LiveDialogHelper.colorDigits("接听完成后，将获得一个连麦礼物", "#ff7a21"));
                }

                btnAccept.setText("同意语音连麦");
                btnReject.setText("拒绝语音连麦");
                // Same seconds-to-milliseconds conversion, from the anchor's room info.
                if (LiveConstants.anchorCreateRoomInfo != null)
                    scheduleTimeout(LiveConstants.anchorCreateRoomInfo.getTimeOut() * 1000);
                else
                    scheduleTimeout(timeoutMillis);
                showLoading();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reached from the success callbacks of startPkRequest and audienceLinkRequest. It swaps to
     * the avatar panel with a spinner and status text and sets requested, so the next main-button
     * press cancels. Outside touches stop closing the sheet.
     */
    void showWaitingState() {
        setCanceledOnTouchOutside(false);
        if (layoutDoubleHead.getVisibility() != View.VISIBLE)
            layoutDoubleHead.setVisibility(View.VISIBLE);
        if (layoutLinkReqBefore.getVisibility() != View.GONE)
            layoutLinkReqBefore.setVisibility(View.GONE);
        showLoading();
        txtStatusTips.setVisibility(View.VISIBLE);
        // Re-enables the main button so the cancel action it now offers can be pressed.
        btnAllEvent.setEnabled(true);
        requested = true;
        if (mode == 2) {
            txtStatusTips.setText("申请连屏对战，正在等待同意...");
            btnAllEvent.setText("取消连屏对战申请");
        } else if (mode == 1) {
            txtStatusTips.setText("正在等待主播接听..");
            btnAllEvent.setText("取消语音连麦申请");
        }
    }

    /**
     * Public entry that re-runs the mode layout, including the timeout scheduling for modes 3 and
     * 4.
     */
    public void update() {
        refreshViewForMode();
    }

    /**
     * Modes 1 and 2 share the busy text, and modes 3 and 4 get the no-answer texts. The tip shows
     * in its own dialog because this one is dismissed right after.
     */
    void showTimeoutTip() {
        String tip = "";
        if (mode == 1)
            tip = "主播正忙，请稍后。";
        else if (mode == 2)
            tip = "主播正忙，请稍后。";
        else if (mode == 3)
            tip = "长时间无应答，连屏对战结束";
        else if (mode == 4)
            tip = "长时间无应答，语音连麦结束。";
        new SingleButtonDialog2(mContext, R.style.BottomDialogEx, tip, "", new SingleButtonDialog2.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (dialog != null)
                    dialog.dismiss();
            }
        }).setSubTitleHidden(true)
                .setButtonText("我知道啦")
                .setButtonTextColor("#ff7a21")
                .show();
    }

    @Override
    public void onClick(View view) {
        // Routes the three buttons: reject, accept, and the single send/cancel button used by
        // modes 1 and 2.
        switch (view.getId()) {
            case R.id.btn_reject:
                reject();
                break;
            case R.id.btn_accept:
                acceptRequest();
                break;
            case R.id.btn_all_event:
                sendOrCancelRequest();
                break;
        }
    }

    /**
     * Dialog.onStop runs on dismiss, so unregistering here and removing the pending runnable stops
     * events and the timeout from reaching a closed dialog.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        EventBus.getDefault().unregister(this);
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Result of this user's link request: type 1 shows a success toast, and any other type is
     * shown as a refusal. Both close the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LinkReqResultEntity event) {
        try {
            Log.i(TAG, "LinkReqResultEntity");
            if (event == null)
                return;
            int type = event.type;
            if (type == 1) {
                ToastUtil.show("连麦请求成功");
                dismiss();
            } else {
                ToastUtil.show("对方拒绝了你连麦请求");
                dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If the flag is set, the main button is disabled first; the dialog closes either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BooleanFlagHolder event) {
        try {
            Log.i(TAG, "linkReqDialogEvent");
            if (event == null)
                return;
            if (event.isEnabled()) {
                if (btnAllEvent != null)
                    btnAllEvent.setEnabled(false);
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The other side cancelled. cmdType 2 selects the PK-cancel text, and any other cmdType
     * selects the link-cancel text. If cmdType is missing or the JSON does not parse, the generic
     * text stays, e.g. {"cmdType":1} gives the link text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonMessage event) {
        try {
            Log.i(TAG, "LinkReqEvent");
            if (event == null)
                return;

            String typeDescription = "对方取消了申请";
            try {
                JSONObject msgEntity = new JSONObject(event.json);
                if (msgEntity.has("cmdType")) {
                    int typeInt = msgEntity.getInt("cmdType");
                    if (typeInt == 2) {
                        typeDescription = "对方取消了连屏申请";
                    } else
                        typeDescription = "对方取消了连麦申请";
                }
            } catch (Exception e) {
            }

            ToastUtil.show(typeDescription);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mode 4 prepares the link on the activity and records the requester. Mode 3 replies to the
     * invite with code 1. The dialog closes at once, so the reply callback runs after dismissal,
     * using the stored context and invite.
     */
    void acceptRequest() {
        if (mode == 4) {
            ((ZegoLiveActivity) mContext).prepareLink();
            ((ZegoLiveActivity) mContext).linkUserId = userId;
        }

        if (mode == 3) {
            // When markAccepted has run, this call only clears the flag and returns, leaving the
            // dialog open.
            if (accepted) {
                accepted = false;
                return;
            }
            // The PK accept steps run only after the invite reply with code 1 has been sent
            // successfully. These steps are storing the message, accepting the stream, starting
            // the countdown and setting the follow info. If the send fails, a failure toast is
            // shown and the dialog still closes.
            LiveChatSender.getInstance().sendAnchorLinkInvite(anchorMsg, 1, new ChatMessageCallback() {
                @Override
                public void onSuccess(ChatMessage data) {
                    ((ZegoLiveActivity) mContext).getRoomFragment().anchorLinkMsg = anchorMsg;
                    ((ZegoLiveActivity) mContext).acceptPkRequest(anchorMsg.getStream_id());
                    //开启倒计时
                    ((ZegoLiveActivity) mContext).getRoomFragment().startPkCountdown(true);
                    ((ZegoLiveActivity) mContext).getRoomFragment().setPkFollowInfoForAnchor(anchorMsg);
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil.show("接受邀请失败");
                }
            });
        }
        dismiss();
    }

    /**
     * Mode 3 ends the PK with code 3 through the room fragment, then replies to the invite with
     * code 2 and ignores the result. Mode 4 clears the activity's link state and reports code 3 to
     * the server. The dialog closes in every mode.
     */
    void reject() {
        try {
            if (mode == 3) {
                ((ZegoLiveActivity) mContext).getRoomFragment().sendAnchorPkEnd(anchorMsg, 3);
                LiveChatSender.getInstance().sendAnchorLinkInvite(anchorMsg, 2, new ChatMessageCallback() {
                    @Override
                    public void onSuccess(ChatMessage data) {


                    }

                    @Override
                    public void onFail(int error, String msg) {

                    }
                });
                dismiss();
            }
            if (mode == 4) {
                ((ZegoLiveActivity) mContext).clearLinkState();
                String roomId = ((ZegoLiveActivity) mContext).roomId;
                String streamId = ((ZegoLiveActivity) mContext).streamIdBase;
                // Arguments are the room, the stream base, the requester, the session user and
                // code 3; only a failure is shown to the user.
                AnchorVerifyManager.getInstance().liveLinkOver(roomId, streamId, userId, UserSession.getUserid(), 3, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i(TAG, "LINK_REQ_REJECT onSuccess data =  " + data);
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        Log.i(TAG, "LINK_REQ_REJECT onFail error =  " + error + " message = " + msg);
                        ToastUtil.show(msg);
                    }
                });
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A press within 4000 ms of the previous one is refused and also resets the timer, so steady
     * tapping stays blocked. For example, presses at 0, 3000, 6000 and 10500 ms give pass, refuse,
     * refuse (3000 < 4000) and pass (4500).
     */
    void sendOrCancelRequest() {
        try {
            if ((System.currentTimeMillis() - lastRequestTime) < 4 * 1000) {
                ToastUtil.show("正在请求中请稍后再试");
                lastRequestTime = System.currentTimeMillis();
                return;
            }
            lastRequestTime = System.currentTimeMillis();
            // In both modes the first press sends, and once requested is set the next press
            // cancels and closes without waiting for the server.
            if (mode == 1) {
                if (requested) {
                    cancelLinkReq();
                    dismiss();
                } else {
                    audienceLinkRequest();
                }
            }
            if (mode == 2) {
                if (requested) {
                    cancelPkRequest();
                    dismiss();
                } else {
                    checkInviteAndSend();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the target room. It first sends a custom C2C check message to the room's anchor, or to
     * the built-in default id when the anchor is empty, and starts the PK request only if that
     * send succeeds.
     */
    void checkInviteAndSend() {
        if (liveInfo == null) {
            ToastUtil.show("请求参数异常");
            return;
        }

        try {

            String receiverId = "520";
            if (!TextUtils.isEmpty(liveInfo.anchor)) {
                receiverId = liveInfo.anchor;
            }

            ChatService chatService = new ChatService(receiverId, TIMConversationType.C2C);
            CustomMessage checkInviteMsg = new CustomMessage("custom_checkim_value");
            chatService.sendMessage(checkInviteMsg, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    onInviteAccepted((ChatMessage) data);
                }

                public void onInviteAccepted(ChatMessage msg) {

                    startPkRequest();
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil.show("对方正忙，无法邀请");
                }
            });
        } catch (Exception e) {
            ToastUtil.show("发送请求异常，无法邀请该主播");
        }
    }

    /**
     * Passes the own room id twice, the target room_id twice, the target anchor and 0. On success
     * it enters the waiting state and stores the returned PK params in RoomFragment's static
     * pkParam and pkId, which the room fragment shares. It then posts LinkReqSuccessEvent.
     */
    private void startPkRequest() {

        AnchorVerifyManager.getInstance().livePkCheck(((ZegoLiveActivity) mContext).roomId, ((ZegoLiveActivity) mContext).roomId, liveInfo.room_id, liveInfo.room_id, liveInfo.anchor, 0, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "startPkReq onSuccess data =  " + data);

                showWaitingState();
                try {

                    JSONObject result = new JSONObject(data);
                    JSONObject content = null;
                    // Both "content" and "data" keys must be present and the "data" object is
                    // parsed. Otherwise pkParam keeps whatever value it already held.
                    if (result.has("content") && result.has("data")) {
                        content = result.getJSONObject("data");
                    }
                    if (content != null) {
                        PkParamEntiry entiry = new Gson().fromJson(content.toString(), PkParamEntiry.class);
                        RoomFragment.pkParam = entiry;
                        if (RoomFragment.pkParam != null) {
                            RoomFragment.pkId = RoomFragment.pkParam.getPkid();
                        }
                    }
                    EventBus.getDefault().post(new LinkReqSuccessEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the timeout is armed even if parsing throws; the PK
                    // timeOut is in seconds and is multiplied by 1000.
                    if (RoomFragment.pkParam != null)
                        scheduleTimeout(RoomFragment.pkParam.timeOut * 1000);
                    else
                        scheduleTimeout(timeoutMillis);
                }
            }

            @Override
            public void onFail(int error, String msg) {
                Log.i(TAG, "startPkReq onFail error =  " + error + " message = " + msg);
                ToastUtil.show(msg);
            }
        });
    }


    /**
     * The user-cancel path passes code 1, where the timeout path in cancelPkReqRequest passes 4.
     * The chat cancel is sent only after the server accepts.
     */
    void cancelPkRequest() {

        if (liveInfo == null) {
            ToastUtil.show("请求参数异常");
            return;
        }

        AnchorVerifyManager.getInstance().livePkOver(((ZegoLiveActivity) mContext).roomId, ((ZegoLiveActivity) mContext).roomId, liveInfo.room_id, liveInfo.room_id, UserSession.getUserid(), liveInfo.anchor, 1, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "cancelPkReq onSuccess data =  " + data);
                sendCancelPkMessage();
            }

            @Override
            public void onFail(int error, String msg) {
                Log.i(TAG, "cancelPkReq onFail error =  " + error + " message = " + msg);
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Builds the link id as room id, time in millis and member id joined by underscores, e.g.
     * "r1_123456_m9". It is kept in the static LiveConstants.extraInfo so the later cancel and
     * timeout calls report the same id.
     */
    void generateLinkId() {
        String ts = System.currentTimeMillis() + "";
        LiveConstants.extraInfo = ((ZegoLiveActivity) mContext).roomId + "_" + ts + "_" + ((ZegoLiveActivity) mContext).memberId;
    }

    /**
     * Each send makes a new link id. On success it enters the waiting state, notifies the activity
     * and arms the timeout, using the member-join link timeout in seconds or the 30000 ms
     * fallback.
     */
    void audienceLinkRequest() {
        try {
            generateLinkId();
            AnchorVerifyManager.getInstance().liveLinkCheck(LiveConstants.liveListInfo.room_id, LiveConstants.extraInfo, LiveConstants.liveListInfo.anchor, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.i(TAG, "audience_link_check onSuccess data =  " + data);
                    showWaitingState();                 //向主播发送申请成功
                    try {

                        ((ZegoLiveActivity) mContext).onAudienceLinkRequested();
                        if (LiveConstants.liveMemberJoin != null)
                            scheduleTimeout(LiveConstants.liveMemberJoin.getLinkTimeOut() * 1000);
                        else
                            scheduleTimeout(timeoutMillis);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Error -1 shows a network toast and returns with the dialog left open. Error -802
                // opens the gift dialog, -801 shows no toast, and other errors show msg. A
                // non-null msg is then routed by DeepLinkRouter, using the dialog context for -801
                // and the application otherwise. The dialog then closes.
                @Override
                public void onFail(int error, String msg) {
                    Log.i(TAG, "startPkReq onFail error =  " + error + " message = " + msg);
                    if (error == -1) {  //网络连接失败
                        ToastUtil.show("网络连接失败，请检查您的网络");
                        return;
                    } else if (error == -802) {
                        showGiftDialog(msg);
                    } else if (error != -801)
                        ToastUtil.show(msg);
                    if (msg != null) {
                        if (error == -801) {
                            DeepLinkRouter.handleUri(msg, mContext);
                        } else
                            DeepLinkRouter.handleUri(msg, MiChatApplication.getInstance());

                    } else
                        ToastUtil.show(msg);
                    dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("数据异常");
        }
    }

    /**
     * Its button closes the prompt and posts GiftSendEvent so another part of the app can act on
     * it.
     */
    void showGiftDialog(String msg) {
        new SingleButtonDialog2(mContext, R.style.BottomDialogEx, msg, "", new SingleButtonDialog2.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (dialog != null) {
                    dialog.dismiss();
                    EventBus.getDefault().post(new GiftSendEvent());
                }
            }
        }).setSubTitleHidden(false)
                .setButtonText("去送礼")
                .setButtonTextColor("#ff7a21")
                .show();
    }

    /**
     * Runs after the server accepts the cancel and tells the anchor with type 1; the result is
     * shown only as a toast.
     */
    void sendCancelLinkMessage() {
        try {
            LiveChatSender.getInstance().sendLinkCancel(LiveConstants.liveListInfo.anchor, 1, new ChatMessageCallback() {
                @Override
                public void onSuccess(ChatMessage data) {
                    ToastUtil.show("取消申请成功");
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil.show("取消申请失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the room fragment's PK state before sending; the type 2 cancel goes to
     * LiveConstants.liveListInfo.anchor.
     */
    void sendCancelPkMessage() {
        try {

            ((ZegoLiveActivity) mContext).getRoomFragment().setPkState(false);
            LiveChatSender.getInstance().sendLinkCancel(LiveConstants.liveListInfo.anchor, 2, new ChatMessageCallback() {
                @Override
                public void onSuccess(ChatMessage data) {
                    ToastUtil.show("取消连屏申请成功");
                }

                @Override
                public void onFail(int error, String msg) {
                    ToastUtil.show("取消连屏申请失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports the timeout with code 4 and the link id from generateLinkId; the results are only
     * logged.
     */
    void sendTimeoutLinkReq() {
        try {
            AnchorVerifyManager.getInstance().liveLinkOver(LiveConstants.liveListInfo.room_id, LiveConstants.extraInfo, UserSession.getUserid(), LiveConstants.liveListInfo.anchor, 4, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.i(TAG, "timeoutLinkReq onSuccess data =  " + data);

                }

                @Override
                public void onFail(int error, String msg) {
                    Log.i(TAG, "timeoutLinkReq onFail error =  " + error + " message = " + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("数据异常");
        }
    }

    /**
     * Same call as cancelPkRequest with code 4, but with no liveInfo check, so a null liveInfo
     * throws inside the try and ends in the generic toast.
     */
    void cancelPkReqRequest() {
        try {
            AnchorVerifyManager.getInstance().livePkOver(((ZegoLiveActivity) mContext).roomId, ((ZegoLiveActivity) mContext).roomId, liveInfo.room_id, liveInfo.room_id, UserSession.getUserid(), liveInfo.anchor, 4, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.i(TAG, "cancelPkReq onSuccess data =  " + data);

                    sendCancelPkMessage();
                }

                @Override
                public void onFail(int error, String msg) {
                    Log.i(TAG, "cancelPkReq onFail error =  " + error + " message = " + msg);
                    ToastUtil.show(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("数据异常");
        }
    }

    /**
     * Reports code 1 with the stored link id. On success it sends the chat cancel; the caller
     * closes the dialog without waiting for either result.
     */
    void cancelLinkReq() {
        try {

            AnchorVerifyManager.getInstance().liveLinkOver(LiveConstants.liveListInfo.room_id, LiveConstants.extraInfo, UserSession.getUserid(), LiveConstants.liveListInfo.anchor, 1, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.i(TAG, "cancelLinkReq onSuccess data =  " + data);
                    sendCancelLinkMessage();

                }

                @Override
                public void onFail(int error, String msg) {
                    Log.i(TAG, "cancelLinkReq onFail error =  " + error + " message = " + msg);
                    ToastUtil.show(msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("数据异常");
        }
    }

    /**
     * Every call posts the same runnable, so two calls leave two pending posts, and both are
     * removed by the one removeCallbacks in onStop.
     */
    void scheduleTimeout(long delay) {
        mHandler.postDelayed(runnable, delay);

    }

    /**
     * Has an effect only after onCreate has found btnAccept; before that, nothing is recorded.
     */
    public void markAccepted() {
        if (btnAccept != null) {
            accepted = true;
            btnAccept.setEnabled(false);
        }
    }

    /**
     * Callback contract taking the dialog for accept, reject and dismiss.
     */
    public interface DialogActionListener {

        void onAccept(Dialog dialog);

        void onReject(Dialog dialog);

        void onDismiss(Dialog dialog);
    }


}
