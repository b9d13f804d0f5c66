package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import java.util.List;
import java.util.Timer;
import unnamed.ActivityLauncher;
import unnamed.AnchorInteractiveDialog;
import unnamed.AnchorVerifyManager;
import unnamed.AnimationFactory;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.FileLogger;
import unnamed.KeyboardUtil;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LivePrivateMsgUnreadDialog;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.RequestCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TwoButtonDialog;
import unnamed.UserApi2;
import unnamed.UserSession;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {
    public static PkParamEntiry pkParam;
    RoundImageView headImage;

    private ImageView ivHost;
    private MZBannerView bannerView;
    ///////--------------赠送礼物--------------/////////
    private LinearLayout bottomPanel;

    ///////--------------直播间界面布局---------------////
    RelativeLayout fadeLayout;
    private View bottomBarView;
    private TextView menuTipText;

    RoundButton roundButton;
    RoundButton secondaryButton;
    FrameLayout bannerContainer;
    private String anchorName;
    ImageView animatedIcon;
    public String room_id;
    RelativeLayout anchorLinkLayout;

    /////连线人员信息头像
    TextView linkNicknameText, timeText;
    TextView countDownTextTwo;


    private ImageView iv_emoticon;
    private RelativeLayout rl_emoticon;
    private LinearLayout emoticonContainer;
    private LinearLayout quickHiLayout;
    private LinearLayoutManager layoutManager;
    public LinearLayout newMessageLayout;

    String TAG = getClass().getSimpleName();
    private Timer onlineTimer;
    private Timer heartbeatTimer;

    private EditText inputEditText;
    View chatPanel;

    public static ChatAdapter2 chatAdapter;
    private List<OnlineBoxContentEntity> onlineBoxContent;
    private int online_count_down;
    private int onlineTreasureId;
    private OnLiveBoxDialog liveBoxDialog;
    TextView introduceIdText;

    public AnchorLinkMsgEntity anchorLinkMsg;

    public void setPkFollowInfoForHadJoinRoomAudience(LiveCheckUserInfoEntity.DataBean data) {
        if (data != null) {
            FileLogger.writeLog(TAG, "setPkFollowInfoForHadJoinRoomAudience nickname = " + data.getNickname() + " userId= " + data.getUserid());
            // This is a chained assignment. LiveConstants.roomSession is updated as a side effect,
            // and the same user id is captured for the follow click handler.
            final String userId = LiveConstants.roomSession = data.getUserid();
            LiveDialogHelper.loadImage(data.getHeadpho(), ((ZegoLiveActivity) getActivity()).headView);
            if (!StringUtils.isEmpty(data.getNickname())) {
                ((ZegoLiveActivity) getActivity()).nicknameView.setText(data.getNickname());
            } else {
                ((ZegoLiveActivity) getActivity()).nicknameView.setText("");
            }


            //是否关注
            if (data.getIs_follow() != 1) {
                ((ZegoLiveActivity) getActivity()).followView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关注
                        followUser(userId);
                    }
                });
            } else {
                ((ZegoLiveActivity) getActivity()).followView.setVisibility(View.GONE);
            }

        }
    }

    public void showLinkState(boolean isLink) {
        if (isLink) {
            setActivityLayoutFolded(true);
            bannerContainer.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            roundButton.setVisibility(View.VISIBLE);
            // The linked user's display data comes from the global live list info, not from a
            // message. It must already be filled in before the link state is shown.
            loadLinkImage(LiveConstants.liveListInfo.header);
            LiveDialogHelper.loadImage(LiveConstants.liveListInfo.header, headImage);
            linkCountdown = LiveConstants.liveRoomInfo.getLinkTime();
            // A link time of zero or less from the room info is treated as unset and replaced with
            // a ten-minute default of 600 seconds. This keeps the countdown from starting at or
            // below zero.
            if (linkCountdown <= 0) {
                linkCountdown = 10 * 60;
            }
            // linkCountdown is in seconds, while formatDurationMs takes milliseconds, so it is
            // scaled by 1000 first. For example, the 600-second fallback becomes 600000 ms, which
            // displays as ten minutes.
            timeText.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
            if (!StringUtils.isEmpty(LiveConstants.liveListInfo.nick_name)) {
                linkNicknameText.setText(LiveConstants.liveListInfo.nick_name);
            } else {
                linkNicknameText.setText(LiveConstants.liveListInfo.usernum);
            }
            startLinkTimer();
            anchorLinkLayout.setVisibility(View.GONE);
        }else{
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }


    public void showLinkInfo(LiveMemberJoin data) {
        Logger.i(TAG, "showLinkInfoAfterJoin");
        if (data != null) {
            // Status "1" hands the join over to the activity and raises the chat container. Status
            // "2" turns this view into the linked-member state with a countdown. Any other status
            // only lowers the chat container. A null status throws here.
            if (data.getStatus().equals("1")) {
                ((ZegoLiveActivity) getActivity()).afterMemberJoin(data);
                if (data.getLinkUser() != null) {
                    setPkFollowInfoForAudience(data);
                }
                setChatContainerTop(true);

            } else if (data.getStatus().equals("2")) {
                roundButton.setVisibility(View.GONE);
                countDownTextTwo.setVisibility(View.VISIBLE);
                linkCountdown = data.getLinkTime();
                // This applies the same ten-minute fallback as showLinkState. A status "2" join
                // message that carries no usable link time still gets a running countdown.
                if (linkCountdown<=0){
                    linkCountdown = 10 * 60;
                }
                countDownTextTwo.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
                startLinkTimer();
                anchorLinkLayout.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.VISIBLE);
                animatedIcon.setVisibility(View.VISIBLE);
                ((AnimationDrawable)animatedIcon.getBackground()).start();
                if (data.getLinkUser() != null) {
                    LiveDialogHelper.loadImage(data.getLinkUser().getHeadpho(), headImage);
                    loadLinkImage(data.getLinkUser().getHeadpho());
                    if (!StringUtils.isEmpty(data.getLinkUser().getNickname())) {
                        linkNicknameText.setText(data.getLinkUser().getNickname());
                    } else {
                        linkNicknameText.setText(data.getLinkUser().getUsernum());
                    }
                }

                adjustBannerGravity();
                setChatContainerTop(false);
            } else {
                setChatContainerTop(false);
            }

        }
    }



    public void hideLinkInfo() {
        bannerContainer.setVisibility(View.GONE);
        anchorLinkLayout.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.GONE);
        countDownTextTwo.setVisibility(View.GONE);
        // The background is stopped only when it is an AnimationDrawable. A plain background is
        // left alone instead of throwing on the cast.
        if (animatedIcon.getBackground()instanceof AnimationDrawable){
            ((AnimationDrawable)animatedIcon.getBackground()).stop();
        }
        animatedIcon.setVisibility(View.GONE);
        // The timer is stopped after all link views are hidden. adjustBannerGravity then runs
        // last, so it sees the final visibility of the banner.
        stopLinkTimer();
        adjustBannerGravity();

    }

    public void showLinkMember(LinkMemberInfo info) {
        // A link member without a user id is ignored completely. No timer is started and no views
        // change.
        if (info != null && !TextUtils.isEmpty(info.userId)) {
            roundButton.setVisibility(View.GONE);
            countDownTextTwo.setVisibility(View.VISIBLE);
            linkCountdown = info.getLinkTime();
            // The fallback to 600 seconds applies here too. Every entry point that starts the link
            // timer normalises linkCountdown the same way before startLinkTimer reads it.
            if (linkCountdown<=0){
                linkCountdown = 10 * 60;
            }
            countDownTextTwo.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
            startLinkTimer();
            bannerContainer.setVisibility(View.VISIBLE);
            anchorLinkLayout.setVisibility(View.GONE);
            animatedIcon.setVisibility(View.VISIBLE);
            if (animatedIcon.getBackground()instanceof AnimationDrawable){
                ((AnimationDrawable)animatedIcon.getBackground()).start();
            }
            loadLinkImage(info.getHeadurl());
            LiveDialogHelper.loadImage(info.getHeadurl(), headImage);
            if (!StringUtils.isEmpty(info.getNickname())) {
                linkNicknameText.setText(info.getNickname());
            } else {
                linkNicknameText.setText(info.getUserNum());
            }
            adjustBannerGravity();

        }
    }

    public void fetchLinkUserInfo(boolean change, final String userId) {
        if (change) {
            bannerContainer.setVisibility(View.VISIBLE);
            // The countdown is taken from the link settings rather than from a message. It is
            // fixed before the user lookup starts, so the LinkMemberInfo built in the callback
            // carries the same value the local timer started with.
            linkCountdown = LiveConstants.linkSettings.getLinkTime();
            if (linkCountdown<=0){
                linkCountdown = 10 * 60;
            }
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
            startLinkTimer();
            // The try block only covers building and dispatching the request. Exceptions thrown
            // later inside the asynchronous callbacks are not caught here.
            try {
                OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                reqParam.userid = userId;
                reqParam.getfriendly = "Y";
                reqParam.getphotoheader = "N";
                reqParam.gettrendheader = "N";
                reqParam.gethonorheader = "N";
                reqParam.getgiftheader = "N";

                UserApi2 userApi2 = new UserApi2();
                userApi2.getOtherUserInfo("system", reqParam, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The loaded data is cast straight to OtherUserInfoReqParam. Any other
                        // result type throws a ClassCastException inside the callback.
                        handleUserInfo((OtherUserInfoReqParam) data);
                    }

                    public void handleUserInfo(OtherUserInfoReqParam data) {
                        if (data != null) {
                            LiveDialogHelper.loadImage(data.smallheadpho, headImage);
                            if (StringUtils.isEmpty(data.nickname)) {
                                linkNicknameText.setText(data.usernum);
                            } else {
                                linkNicknameText.setText(data.nickname);
                            }
                            LinkMemberInfo info = new LinkMemberInfo();
                            info.setHeadurl(data.smallheadpho);
                            info.setNickname(data.nickname);
                            info.setStreamid(((ZegoLiveActivity)getActivity()).streamId);
                            info.setUserId(data.userid);
                            info.setUserNum(data.usernum);
                            // The remote side receives the current remaining seconds, not the
                            // original setting. By the time the lookup returns, the local timer
                            // may already have counted down.
                            info.setLinkTime(linkCountdown);
                            loadLinkImage(data.smallheadpho);
                            // The link member info is broadcast with message type 10002 only after
                            // the user lookup succeeds. On failure the countdown keeps running
                            // locally, but nothing is sent.
                            LiveChatSender.getInstance().sendLinkMemberInfo(10002, info, new RequestCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    handleLinkMemberInfo((LinkMemberInfo) data);
                                }

                                @Override
                                public void onError(String errorMessage, int errorCode, String errorType) {

                                }

                                public void handleLinkMemberInfo(LinkMemberInfo data) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int error, final String message) {
                        Logger.d(message + " userId = " + userId);
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.show(message);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.i(TAG, "getLiveOnlineUserInfo exception = " + e.toString());
            }

        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }



    private void initFadeAnimations() {
        // Both fades last 300 ms and hold their end state through fillAfter.
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);
        fadeInAnimation.setFillAfter(true);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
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

        fadeAnimation = new AlphaAnimation(1, 0);

        fadeAnimation.setDuration(300);
        fadeAnimation.setFillAfter(true);

        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the fade-out animation hides the layout at its end. Because fillAfter keeps
                // the final alpha, the view stays invisible until it is faded back in.
                fadeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }




    private AlphaAnimation fadeAnimation;
    private AlphaAnimation fadeInAnimation;
    public String anchor_id;

    ChatGiftAnimation giftAnimation;

    // remaining link time in seconds
    int linkCountdown;

    private boolean isShowingGift;

    /**
     * isShowingGift remembers the last state so the hide and show animations run only on a change.
     * Folding the root layout and saving the preference happen on every call.
     */
    private void toggleQuickHi(boolean isGiftShowing) {
        // While the live is suspended, the quick-hi panel is never toggled, and isShowingGift is
        // left unchanged.
        if (LiveConstants.isLiveSuspended) {
            return;
        }
        if (isShowingGift != isGiftShowing) {
            AnimationFactory.animateHide(mContext, bottomPanel, isGiftShowing);
            AnimationFactory.animateShow(mContext, quickHiLayout, isGiftShowing);
            isShowingGift = isGiftShowing;
        }
        setRootLayoutFolded(isGiftShowing);
        // Closing the quick-hi panel saves a closed flag once. The flag is not written again when
        // it is already set.
        if (!isGiftShowing && !UserSession.isCloseQuickHi()) {
            UserSession.saveCloseQuickHi();
        }
    }

    @Override
    public void onClick(View v) {
        // The id starts at -1 so the catch block can still log something when v.getId() itself
        // fails.
        int viewID = -1;
        try {
            Logger.i(TAG, "onClick");
            viewID = v.getId();
            // Click ids are written to the file log only while the live is suspended.
            if (LiveConstants.isLiveSuspended) {
                FileLogger.writeLogIfEnabled(TAG, "onClick id = " + viewID);
            }
            if (viewID == R.id.tv_chat) {
                showInputKeyboard();
            } else if (viewID == R.id.txt_send_msg) {
                onSendButtonClick();
            } else if (viewID == R.id.activity_main) {
                Logger.i(TAG, "id == R.id.activity_main");
                KeyboardUtil.showSoftInput(inputEditText);
                chatPanel.setVisibility(View.GONE);
                bottomBarView.setVisibility(View.VISIBLE);
            } else if (viewID == R.id.img_live_exit) {
                exitLive();
            } else if (viewID == R.id.layout_follow) {
                followAnchor(LiveConstants.liveListInfo.anchor, true);
            }
            else if (viewID == R.id.img_live_gift) {
                showGivingGiftDialog();
            }
            else if (viewID == R.id.iv_luck) {
                showGoLuckDialog();
            } else if (viewID == R.id.rl_online_box) {
                if (LiveConstants.liveRoomInfo != null) {
                    liveBoxDialog = LiveDialogHelper.showOnLiveBoxDialog(getActivity().getSupportFragmentManager(), "" + onlineTreasureId, onlineBoxContent, online_count_down);
                }
            } else if (viewID == R.id.iv_shop) {
                LiveDialogHelper.startMountsShop(mContext);
            } else if (viewID == R.id.fl_private) {
                LivePrivateMsgUnreadDialog.getInstance(getActivity(), R.style.BottomDialogEx, LiveConstants.isLiveSuspended, LiveConstants.liveListInfo).show();
            } else if (viewID == R.id.img_live_share) {
                showShareDialog();
            } else if (viewID == R.id.rl_ranking) {
                showRankDialog(false);
            } else if (viewID == R.id.rl_guard) {
                showGuardDialog();
            } else if (viewID == R.id.rl_anchor_rank) {
                showRankDialog(true);
            } else if (viewID == R.id.layout_wishlist_marquee) {
                LiveDialogHelper.showWishlistViewerDialog(activity.getSupportFragmentManager(), anchor_id, anchorName, room_id);
            }
            else if (viewID == R.id.tv_understand_medal) {
                ActivityLauncher.openMineMedal(mContext);
            }
            else if (viewID == R.id.ll_anchor_medal) {
               // The medal toggle uses the emoticon container's visibility as its state. The arrow
               // icon is swapped to match: right when collapsed, bottom when expanded.
               if (emoticonContainer.getVisibility() == View.VISIBLE) {
                   KeyboardUtil.hideSoftInput(inputEditText);
                   emoticonContainer.setVisibility(View.GONE);
                   ivHost.setImageResource(R.drawable.right_arrow);
               } else {
                   emoticonContainer.setVisibility(View.VISIBLE);
                   KeyboardUtil.showSoftInput(inputEditText);
                   bannerView.setVisibility(View.GONE);
                   ivHost.setImageResource(R.drawable.bottom_arrow);
               }
            } else if (viewID == R.id.txt_online_user_num) {
                showOnlineMemberList();
            } else if (viewID == R.id.img_host_head_icon) {
                showAnchorInfo();
            } else if (viewID == R.id.layout_host_info_sub) {
                showAnchorInfo();
            } else if (viewID == R.id.include) {
                ((ZegoLiveActivity) getActivity()).handleIncludeClick();
            } else if (viewID == R.id.img_invite_auchor) {
                showInviteAnchorDialog();
            } else if (viewID == R.id.btn_link_end) {
                confirmEndLink();
            } else if (viewID == R.id.img_punishing_stop) {
                showEndPkConfirm();
            } else if (viewID == R.id.fl_menu) {
                FragmentActivity activity = (FragmentActivity) mContext;
                if (activity != null) {
                    if (menuTipText.getVisibility() == View.VISIBLE) {
                        menuTipText.setVisibility(View.GONE);
                    }
                    LiveDialogHelper.showLiveMenuDialog(activity.getSupportFragmentManager(),LiveConstants.isLiveSuspended);
                }

            } else if (viewID == R.id.rl_rob_envelopes) {
                showOpenRedEnvelopeDialog();
            } else if (viewID == R.id.ll_dan_normal) {
                selectTab(true);
            } else if (viewID == R.id.ll_dan_dazzle) {
                // The dazzle tab needs level 23 or higher, or a guard. getLevel must return an
                // integer string, since a parse failure falls through to the catch below.
                if (Integer.parseInt(UserSession.getLevel()) >= 23 || hasGuard()) {
                    selectTab(false);
                } else {
                    showTipDialog("用户等级达到23级或开通白银/黄金守护即可开启炫彩弹幕功能");
                }
            } else if (viewID == R.id.ll_choose_dan) {
                // nothing to do for this view
            } else if (viewID == R.id.iv_emoticon) {
                // The emoticon panel and the root layout fold are kept in step. Opening the panel
                // folds the layout and shows the keyboard icon, and closing it reverses both.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                    KeyboardUtil.hideSoftInput(inputEditText);
                    setRootLayoutFolded(false);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    KeyboardUtil.showSoftInput(inputEditText);
                    setRootLayoutFolded(true);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_keyboard);
                }
            } else if (viewID == R.id.ll_new_message) {
                if (layoutManager != null && chatAdapter != null) {
                    // The list scrolls so the last item sits at the top edge, with offset 0. With
                    // an empty adapter the position would be -1.
                    layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
                }
                newMessageLayout.setVisibility(View.GONE);
            } else if (viewID == R.id.ll_more_hi) {
                // A non-zero translationX means the quick-hi panel is currently moved off its
                // resting position. The click opens it in that case and closes it otherwise.
                if (quickHiLayout.getTranslationX() != 0) {
                    toggleQuickHi(true);
                } else {
                    toggleQuickHi(false);
                }
            }else if (viewID == R.id.iv_close_quick_hi) {
                toggleQuickHi(false);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "onClick exception = " + e.toString());
            FileLogger.writeLogIfEnabled(TAG, "id = " + viewID + "|onClick exception = " + e.toString());
        }
    }

    void confirmEndLink() {
        String tip = "是否确认结束连麦";
        // While the live is suspended, the prompt instead warns that link gifts are returned
        // automatically when the link is ended early.
        if (LiveConstants.isLiveSuspended) {
            tip = "主播中途结束连麦，连麦礼物会自动返还给用户";
        }
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getActivity(), R.style.CustomDialog, tip, new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The dialog is dismissed whichever button is pressed. Only confirm goes on to
                // cancel the link.
                if (confirm) {
                    dialog.dismiss();
                    cancelLinkAndExit();
                } else {
                    dialog.dismiss();
                }
            }
        });
        twoButtonDialog.setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }

    void showInviteAnchorDialog() {
        if (LiveConstants.linkSettings != null) {
            new AnchorInteractiveDialog(getActivity(), R.style.BottomDialogEx, LiveConstants.linkSettings.getLinkHelpUrl(), "1".equals(((ZegoLiveActivity) activity).startStatus)).show();
        }
    }


    /**
     * 结束连麦的主播结束与连麦主播的pk
     */
    void stopAnchorLink() {
        long start = System.currentTimeMillis();
        FileLogger.writeLogIfEnabled(TAG, "stopAuchorLink");
        // The activity's end request and the status-2 end call are made only while a PK link
        // message is held. The elapsed time is logged either way.
        if (anchorLinkMsg != null) {
            ((ZegoLiveActivity) getActivity()).endPkRequest(anchorLinkMsg, true);
            endAnchorPk(2);
        }
        Logger.i(TAG, "stopAuchorLink dealwith time = " + (System.currentTimeMillis() - start));
        FileLogger.writeLogIfEnabled(TAG, "stopAuchorLink dealwith time = " + (System.currentTimeMillis() - start));
    }

    public void sendAnchorPkEnd(AnchorLinkMsgEntity msgEntity, int status) {
        // pkId is reset before the null check, so it is cleared even when there is no message to
        // send.
        pkId = 0;
        if(msgEntity==null)return;
        AnchorVerifyManager.getInstance().endPk(msgEntity.getRoom_id(), msgEntity.getStream_id(), msgEntity.getTo_room_id(), msgEntity.getTo_stream_id(),msgEntity.getBeInvite(), UserSession.getUserid(), status, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.i(TAG, "auchor_pk_end onSuccess data = " + data);
            }

            @Override
            public void onFail(int error, String message) {
                Logger.i(TAG, "auchor_pk_end onFail error = " + error + "message = " + message);
            }
        });
    }


    public void endAnchorPk(final int status) {//结束连麦接口
        try {
            if (anchorLinkMsg == null) return;
            AnchorVerifyManager.getInstance().endPk(anchorLinkMsg.getRoom_id(), anchorLinkMsg.getStream_id(), anchorLinkMsg.getTo_room_id(), anchorLinkMsg.getTo_stream_id(), UserSession.getUserid(),anchorLinkMsg.getBeInvite(), status, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger.i(TAG, "auchor_pk_end onSuccess data = " + data);
                }

                @Override
                public void onFail(int error, String message) {
                    Logger.i(TAG, "auchor_pk_end onFail error = " + error + "message = " + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    void cancelPublishRequest() {
        try {
            String mRoomId, roomId;
            String userId;
            if (anchorLinkMsg != null) {
                mRoomId = ((ZegoLiveActivity) mContext).zegoRoomId;
                roomId = anchorLinkMsg.getStream_id();
                // The other party is whichever side of the invitation is not the current user.
                // When there is no link message, the room anchor is used instead.
                userId = anchorLinkMsg.getInvite().equals(UserSession.getUserid()) ? anchorLinkMsg.getBeInvite() : UserSession.getUserid();
            } else {
                mRoomId = ((ZegoLiveActivity) mContext).zegoRoomId;
                roomId = LiveConstants.liveListInfo.room_id;
                userId = LiveConstants.liveListInfo.anchor;
            }
            // The same room and stream identifiers are each passed twice, with a fixed type of 1.
            AnchorVerifyManager.getInstance().cancelPublish(mRoomId, mRoomId, roomId, roomId, userId, 1, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.show("请求已发送");
                }

                @Override
                public void onFail(int error, String message) {
                    Logger.i(TAG, "cancelPublisingReq onFail error =  " + error + " message = " + message);
                    ToastUtil.show(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("请求异常");
        }


    }

    void hideTip() {
        if (LiveConstants.isLiveSuspended) {
            introduceIdText.setVisibility(View.GONE);
        }
    }



    /**
     * This builds the banner page for each floating-window entry. Each page is a single ImageView
     * filled from the entry's image url.
     */
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // Items with an empty image url are skipped. The ImageView keeps whatever it showed
            // before.
            if (StringUtils.isEmpty(data.getImg_url()))
                return;
            LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
        }


    }



    public static long pkId;


}
