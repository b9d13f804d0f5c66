package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.dialog.CustomDialogSytle4;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

import tyrantgit.widget.HeartLayout;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.AppEventBus;
import unnamed.FileLogger;
import unnamed.KeywordFilter;
import unnamed.LiveAuditManager;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LiveListAdapter;
import unnamed.LiveManagerDialog;
import unnamed.LiveNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.SingleButtonDialog;
import unnamed.StringUtils;
import unnamed.SubTitleDialog;
import unnamed.AvatarDialog;
import unnamed.AnchorVerifyManager;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener,
        EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2,ChatCallback {

    String TAG = getClass().getSimpleName();

    public RecyclerView recyclerView;
    LinearLayout followLayout;
    TextView onlineCountText, tv_ranking, introduceIdText;
    RoundButton roundButton;
    ChatGiftAnimation giftAnimation;
    HeartLayout heartLayout;
    private Timer countdownTimer;
    private Timer onlineTimer;
    private boolean isFollowed;
    private LinearLayout bottomPanel;
    private LinearLayout quickHiLayout;
    private int firstCounter;
    private int giftCount;
    private GiftRootLayout giftRootLayout;
    private UserApproachView userApproachView;
    public String room_id;
    public String anchor_id;
    private int countDownStepMs;
    Handler mHandler;
    private String anchorLevel;
    private AlphaAnimation fadeAnimation;
    private FrameLayout bottomFrame;
    private LinearLayout bannerLayout;
    private MarqueeView marqueeView;
    int lastIndex;
    private int lastIndex2;
    private String contributionTitle;
    private LiveListAdapter listAdapter;

    /**
     * pk的参数
     */
    public static PkParamEntiry pkParam;


    //聊天室列表
    public static ArrayList<ChatEntity> chatList;
    public static ChatAdapter2 chatAdapter;

    /**
     * 房间的所有用户
     */
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;


    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, final LiveActivityEntity.DataBean.FloatWindowBean data) {
            // Rows with an empty image URL leave the reused ImageView unchanged, so it may still
            // show an earlier picture.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }



    /**
     * 退出直播(聊天)室,确认提示弹框
     * @param content
     */
    @SuppressWarnings("WrongConstant")
    void showExitConfirmDialog(String content) {
        new SubTitleDialog(getActivity(), R.style.CustomDialog,content, new SubTitleDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    releaseRes(true);
                } else {
                    dialog.dismiss();

                }
            }
        }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }

    /**
     * 退出聊天室的关注弹框
     * @param anchor_id
     * @param headerUri
     * @param nick_name
     */
    void showExitFollowDialog(String headerUri, String nick_name, String anchor_id) {
        try {
            // A null room info or null isfollow throws here, and the catch then skips releaseRes,
            // so the user stays in the room with no dialog.
            if (LiveConstants.anchorCreateRoomInfo.isfollow.equals("0")){
                new AvatarDialog(getActivity(), R.style.CustomDialog, headerUri, nick_name, anchor_id, LiveConstants.anchorCreateRoomInfo.sex,new AvatarDialog.OnAvatarDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        Logger.i(TAG,"exitRoomAndFollowHostDialog confirm = "+confirm);
                        if (confirm) {
                            // Both buttons release and leave the room; confirm only adds a follow
                            // request first, and that request's callback may run after the
                            // activity has finished.
                            if(LiveConstants.anchorCreateRoomInfo!=null && LiveConstants.anchorCreateRoomInfo.anchor!=null){
                                followAnchor(LiveConstants.anchorCreateRoomInfo.anchor,true);
                            }
                            dialog.dismiss();
                            releaseRes(true);
                            Logger.i(TAG,"exitRoomAndFollowHostDialog 1111");
                        } else {
                            dialog.dismiss();
                            Logger.i(TAG,"exitRoomAndFollowHostDialog 2222");
                            releaseRes(true);
                        }
                    }
                }).setCancelText("退出").setSubmitText("关注并退出").setPrimaryButton(true).setCancelColor("#999999").setSubmitColor("#ffffff").show();
            }else {
                releaseRes(true);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击聊天的弹框
     * @param user_id
     * @param nickname
     * @param picuri
     */
    @SuppressWarnings("WrongConstant")
    void showUserCardDialog(String user_id, String nickname, String picuri) {
        new CustomDialogSytle4(getActivity(), R.style.CustomDialog, user_id, nickname, picuri, new CustomDialogSytle4.ClickListener() {
            @Override
            public void onClick(Dialog dialog, CustomDialogSytle4.ENUM_CLICK_TYPE type) {
                if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.CLOSE)) {

                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.REPORT)) {
                    //举报

                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.MAIN_PAGE)) {
                    //主页

                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.PRIVATE_MSG)) {
                    //私信

                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.FOLLOW)) {
                    //关注

                    dialog.dismiss();
                }
            }
        }).setMainPageText("取消").setFollowText("确认").setFollowTextColor("#9a9a9a").setPrivateMsgColor("#ffce21").show();
    }

    /**房管操作*/

    /**
     * 房管操作选项
     * @param user_id
     * @param nickname
     * @param usertype
     */
    void showMemberActionDialog(String user_id, String nickname, String usertype) {

        LiveManagerDialog liveMgr = new LiveManagerDialog(getActivity(), R.style.CustomNewDialog, usertype, LiveConstants.isLiveSuspended,false);
        liveMgr.setListener(new LiveManagerDialog.OnManagerActionListener() {
            @Override
            public void onToggleLiveClick() {
                toggleLiveOption(user_id,nickname,usertype);
            }

            @Override
            public void onMuteClick() {
                // Type 1 means mute and type 2 means remove; showPunishConfirmDialog maps these to
                // action codes 4101 and 4100.
                showRemoveOptionsSheet(1,user_id,nickname);
            }

            @Override
            public void onRemoveClick() {
                showRemoveOptionsSheet(2,user_id,nickname);

            }

            @Override
            public void onHostManagerClick() {
                LiveNavigator.openHostManager(getActivity(),anchor_id,room_id,false);
            }

            @Override
            public void onCancel() {
            }

        });
        liveMgr.show();

    }






    /**
     * 房管禁言或踢出确认弹框
     * @param type
     * @param user_id
     * @param nickname
     * @param reason
     */
    @SuppressWarnings("WrongConstant")
    void showPunishConfirmDialog(final int type, final String user_id, final String nickname, final String reason) {

        String typestr = "";
        // Any type other than 1 or 2 leaves the suffix empty, and confirming it sends no admin
        // action.
        if (type == 1) {
            typestr = "禁言?";
        } else if (type == 2) {
            typestr = "移除房间?";
        }
        // Both branches build the same text, so an empty nickname still shows empty quotes.
        String typestr2 = StringUtils.isEmpty(nickname) ? "确认因“" + reason + "”将“" + nickname + "”" + typestr : "确认因“" + reason + "”将“" + nickname + "”" + typestr;

        new SubTitleDialog(getActivity(), R.style.CustomDialog,typestr2, new SubTitleDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

                if (confirm) {
                    dialog.dismiss();
                    if (type == 1) {
                        LiveChatSender.getInstance().sendAdminAction(4101, anchor_id,room_id,user_id,nickname,type,reason);
                    } else if (type == 2) {
                        LiveChatSender.getInstance().sendAdminAction(4100, anchor_id,room_id,user_id,nickname,type,reason);
                    }

                } else {
                    dialog.dismiss();
                }
            }
        }) .setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }

    /**
     * 禁言或踢出选项底部弹框
     * @param type   1禁言   2踢出
     * @param user_id
     * @param nickname
     */
    void showRemoveOptionsSheet(final int type, final String user_id, final String nickname) {

        // The order of these reasons must match the order of addSheetItem calls below, because the
        // click index is used to look the reason up.
        final String safeCode[] = {"扰乱秩序", "谩骂主播","发广告", "其它原因"};
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int whichButton) {
                //禁言操作
                showPunishConfirmDialog(type, user_id, nickname, safeCode[whichButton - 1]);

                Logger.i(TAG, "removedDialog nickName=" + nickname);
            }
        };
        new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(true).
                addSheetItem(safeCode[0], ActionSheetDialog.SheetItemColor.Blue, listener).
                addSheetItem(safeCode[1], ActionSheetDialog.SheetItemColor.Blue, listener).
                addSheetItem(safeCode[2], ActionSheetDialog.SheetItemColor.Blue, listener).
                addSheetItem(safeCode[3], ActionSheetDialog.SheetItemColor.Blue, listener).
                show();

    }


    @SuppressWarnings("WrongConstant")
    void showTipsDialog(Context context, String title, String tips, final boolean exit) {
        try {
            // A null context falls back to the application context so the dialog can still be
            // built; any failure in showing it is only logged.
            if (context == null) {
                context = MiChatApplication.getInstance();
            }
            SingleButtonDialog dialog = new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, tips, new SingleButtonDialog.SingleButtonDialogListener() {
                @Override
                public void onClick(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // When exit is true the button also finishes the host activity, which throws
                    // if the fragment is already detached.
                    if (exit) {
                        getActivity().finish();
                    }
                }
            });
            dialog.setTitle(title).setContent(tips).show();

        } catch (Exception e) {
            FileLogger.writeLogIfEnabled(TAG, "tipsDialog error = " + e.toString());
        }
    }


    void showSingleButtonDialog(Context context, String title, String tips) {
        SingleButtonDialog dialog = new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, tips, new SingleButtonDialog.SingleButtonDialogListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setTitle(title).setContent(tips).show();

    }
    /**关注微聊接口*/
    void followMember(final LiveOnlineMemberEntity member, final boolean isRefreshFollow) {
        if (member == null) return;
        try {
            if (member.getUserId() == null) return;

            new UserApi().followUserByType("live", member.getUserId(), new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    followLayout.setVisibility(View.GONE);
                    ToastUtil.show("关注成功");
                    member.setIs_follow("1");
                    if (isRefreshFollow) {
                        sendCustomMessage("关注了主播", 4106);
                        LiveConstants.anchorCreateRoomInfo.isfollow = "1";
                        isFollowed = true;
                    }

                    String follow_user_id = member.getUserId();
                    // Following a member whose id matches the anchor also marks the anchor as
                    // followed, even when isRefreshFollow is false.
                    if (!TextUtils.isEmpty(follow_user_id) && follow_user_id.equals(anchor_id)) {
                        isFollowed = true;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    // Code -1 shows a network error message and -9 shows nothing; every other
                    // failure shows the server message.
                    if (code == -1) {
                        ToastUtil.show("网络连接失败");
                    } else if (code != -9) {
                        ToastUtil.show(msg);
                    }
                    // When this call came from the follow button, the follow bar is shown again on
                    // failure so the user can retry.
                    if (isRefreshFollow) {
                        followLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**判断是否已关注接口*/
    void checkFollowStatus(String targetId){

        AnchorVerifyManager.getInstance().queryFollowStatus(targetId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj_new = new JSONObject(s);
                    // A missing "data" or "isfollow" field counts as not followed, and the follow
                    // bar is hidden only for the exact value "Y".
                    String isfollowString = "N";
                    if (obj_new.has("data")) {
                        JSONObject jsonData = obj_new.getJSONObject("data");
                        isfollowString = jsonData.has("isfollow") ? jsonData.getString("isfollow") : "N";
                        if (isfollowString.equals("Y")){
                            ((ZegoLiveActivity) getActivity()).followBar.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.writeLog(TAG,"获取是否关注对方主播detFollowStatus____"+e.getMessage());
                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**关注微聊接口*/
    void followUser(final String targetId) {
        if (targetId == null) return;
        try {
            new UserApi().followUserByType("live", targetId, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The activity cast is guarded because the callback can arrive after the
                    // fragment has detached; any failure here, including the toast, is swallowed.
                    try {
                        ((ZegoLiveActivity) getActivity()).followBar.setVisibility(View.GONE);
                        ToastUtil.show("关注成功");

                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == -1) {
                        ToastUtil.show("网络连接失败");
                    } else if (code != -9) {
                        ToastUtil.show(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    void followAnchor(String anchor_id, final  boolean isRefreshFollow) {
        if (anchor_id == null) return;
        try {
            new UserApi().followUserByType("live", anchor_id, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {

                    // followLayout may not be bound yet when this is called from the exit dialog,
                    // so it is null-checked here, unlike in followMember.
                    if (followLayout != null) {
                        followLayout.setVisibility(View.GONE);
                    }
                    ToastUtil.show("关注成功");
                    if (isRefreshFollow) {
                        sendCustomMessage("关注了主播", 4106);
                        if (LiveConstants.anchorCreateRoomInfo != null) {
                            LiveConstants.anchorCreateRoomInfo.isfollow = "1";
                        }
                        if (LiveConstants.anchorCreateRoomInfo != null)
                            LiveConstants.anchorCreateRoomInfo.isfollow = "1";
                        isFollowed = true;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == -1) {
                        ToastUtil.show("网络连接失败");
                    } else if (code != -9) {
                        ToastUtil.show(msg);
                    }
                    if (isRefreshFollow) {
                        if (followLayout != null)
                            followLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 直播结束时数据重置
     */
    void resetOldData() {
        try {

            ((ZegoLiveActivity) getActivity()).setPking(false);
            ((ZegoLiveActivity) getActivity()).setVideoLayout(0, 0, ((ZegoLiveActivity) getActivity()).videoWidth);
            // When the live is suspended, only the PK and video layout are reset; counters, chat,
            // members and the banner are kept.
            if (LiveConstants.isLiveSuspended) {
                return;
            }
            /**重置旧数据*/
            lastIndex2 = -1;
            firstCounter = 0;
            giftCount = 0;
            lastIndex = -1;
            KeywordFilter.getInstance().clean();
            heartLayout.removeAllViews();

            onlineCountText.setVisibility(View.GONE);
            tv_ranking.setText(contributionTitle);

            if (introduceIdText != null) {
                introduceIdText.setVisibility(View.GONE);
            }
            try {
                bannerLayout.setVisibility(View.GONE);
                marqueeView.stop();
            } catch (Exception e) {
                e.printStackTrace();

            }

            LiveConstants.startTimeMs = 0;
            LiveConstants.endTimeMs = 0;
            LiveConstants.lastPingMs = 0;
            LiveConstants.retryCount = 0;
            if (chatAdapter != null) {
                chatAdapter.getData().clear();
                chatAdapter.notifyDataSetChanged();
            }

            // The size check only avoids clearing an empty list; clearing it anyway would have the
            // same result.
            if (chatList != null && chatList.size() > 0) {
                chatList.clear();
            }

            if (listAdapter != null) {
                listAdapter.clear();
            }
            if (onlineMembers!=null){
                onlineMembers.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "resetOldData Exception = " + e.toString());
        }
    }

    /**
     * 释放资源
     *
     * @param exit 是否退出直播间(聊天室)
     */
    public void releaseRes(boolean exit) {
        Logger.i(TAG, "releaseRes");
        try {

            // The suspended flag is read before finally resets it to false, so anchor link
            // teardown only happens while the room is still marked suspended.
            if (LiveConstants.isLiveSuspended) {
                stopAnchorLink();
            }

            lastIndex2 = -1;
             firstCounter = 0;
             giftCount = 0;


            //用户上报退出日志
            reportExitRoom();
            stopRoundTimer();
            stopTimer();
            setPkState(false);
            stopLinkTimer();
            LiveDialogHelper.stopHeartSync();
            KeywordFilter.getInstance().clean();
            LiveAuditManager.getInstance().releaseAudit();
            // Only a real exit clears the approach view, releases resources, may show the host
            // exit summary and finishes the activity; without exit the room is left but the screen
            // stays.
            if (exit) {

                if (userApproachView != null) {
                    userApproachView.reset();
                }
                releaseResources();

                // The host exit summary opens only for a suspended room in link mode, and
                // anchorLevel is cleared so a later exit cannot reuse it.
                if (LiveConstants.isLiveSuspended && ((ZegoLiveActivity) getActivity()).isLinkMode) {
                    // Subtracting both start and end times from the current time gives the elapsed
                    // live duration. For example, now=10000, start=2000, end=0 gives 8000 ms; both
                    // fields must still be set here because they are zeroed further down.
                    long timespace = System.currentTimeMillis() - LiveConstants.startTimeMs - LiveConstants.endTimeMs;
                    LiveNavigator.openHostExit(getActivity(), timespace, "0", "0", ((ZegoLiveActivity) getActivity()).roomTitle, anchorLevel);
                    anchorLevel = "";
                }

                getActivity().finish();

            }

            // The timestamps are zeroed only after the exit screen has read them, so this reset
            // must stay below the duration calculation.
            LiveConstants.startTimeMs = 0;
            LiveConstants.endTimeMs = 0;
            LiveConstants.lastPingMs = 0;
            ((ZegoLiveActivity) getActivity()).exitRoom();


        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLog(TAG, "releaseRes exception = " + e.toString());
        } finally {
            // These resets sit in finally so the shared static room state is cleared even when the
            // release steps above throw, and the next room never sees stale anchor, member or
            // suspension data.
            LiveConstants.isLiveSuspended = false;
            LiveConstants.liveMemberJoin = null;
            LiveConstants.anchorCreateRoomInfo = null;
            if (AppEventBus.getInstance() != null) {
                AppEventBus.getInstance().unregister(this);
            }

            if (LiveConstants.liveListCache != null) {
                LiveConstants.liveListCache.clear();
            }
            // The cast runs even when the release above failed, so a null activity is tolerated by
            // the following null check, while a non-BaseSubLiveActivity host would throw from
            // finally.
            BaseSubLiveActivity host = (BaseSubLiveActivity) activity;
            if (host != null && host.messageList != null) {
                host.messageList.notifyDataSetChanged();
            }

            stopRefreshTimer();
            if (chatAdapter != null) {
                chatAdapter.clear();
                chatAdapter.notifyDataSetChanged();
                // The static adapter, chat list and member list are nulled, not just cleared, so
                // later code must null-check them before use; resetOldData does this for all
                // three.
                chatAdapter = null;
            }
            if (listAdapter != null) {
                listAdapter.clear();
                listAdapter = null;
            }

            if (chatList != null) {
                chatList.clear();
                chatList = null;
            }

            // chatList was set to null just above, so this check never finds a list.
            if (chatList != null && chatList.size() > 0) {
                chatList.clear();
            }
            if (onlineMembers!=null){
                onlineMembers.clear();
                onlineMembers = null;

            }
            LiveConstants.retryCount = 0;
            LiveConstants.pendingRoomId = -1;
            LiveConstants.modeValue = "";
            if (giftRootLayout != null) {
                giftRootLayout.clearAnimation();
                giftRootLayout.removeAllViews();
            }

        }
    }

    public void startTimer(){
        // Any running countdown is cancelled first so repeated calls never leave two timers
        // posting to the handler.
        stopTimer();
        int startMillis = 1000;
        // The first tick comes after 1 s, or after 5 s while suspended, and ticks then repeat
        // every countDownStepMs. That value must be positive, since Timer.schedule rejects a
        // non-positive period.
        if (LiveConstants.isLiveSuspended) {
            startMillis = 1000*5;
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The tick runs on the Timer thread, so it only posts message 1 to mHandler, which
                // must be set before the timer starts.
                mHandler.sendEmptyMessage(1);

            }
        }, startMillis, countDownStepMs);
    }

}
