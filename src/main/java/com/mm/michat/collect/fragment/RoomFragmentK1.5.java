package com.mm.michat.collect.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.BlindDataBean;
import com.mm.michat.collect.bean.BlindDateListBean;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.GiftBean;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;

import java.util.ArrayList;
import java.util.Timer;
import unnamed.Logger;
import unnamed.SingleButtonDialog;
import unnamed.UserApi;
import unnamed.BlindMemberTopAdapter;
import unnamed.BlindDateHttpApi;
import unnamed.LoadCallback;
import unnamed.DatingConstants;
import unnamed.BannerHolder;
import unnamed.GiftApi2;
import unnamed.LiveNavigator;
import unnamed.ChatAdapter2;
import unnamed.ShareCallback;
import unnamed.TwoButtonDialog;
import unnamed.SubTitleDialog;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.FileLogger;
import unnamed.ChatListener2;
import unnamed.ChatCallback;
import unnamed.SingleButtonDialog2;
import unnamed.LiveManagerDialog;
import unnamed.KeywordFilter;
import unnamed.LiveChatSender;
import unnamed.SvgPlayQueue;

public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    String TAG = getClass().getSimpleName();

    private String anchor_id;
    private String room_id;

    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;
    public ChatAdapter2 messageAdapter;
    public ArrayList<ChatEntity> chatEntities;

    public static ChatMessage chatMessage;

    private BlindMemberTopAdapter dataCache;

    View chatInputView;
    private EditText inputEdit;

    View danmakuSwitchView;
    TextView emptyHintText;
    TextView nameTextView;

    public PowerfulRecyclerView powerfulRecyclerView;

    public BottomMenuView bottomMenuView;
    private RoundButton actionButton;

    private AlphaAnimation fadeAnimation2;

    private LinearLayout bottomLayout;
    private GivingGifDialogK1 givingGifDialog;
    private GiftsListsInfo giftsListsInfo = null;
    private GiftApi2 giftApi = new GiftApi2();

    public ShareInfo shareInfo = null;

    private Timer countdownTimer;

    private boolean followed;
    private Timer pollTimer = null;
    private boolean exitConfirmed;
    // true once the gift list has been loaded, so a cached copy may be reused
    private boolean giftsCacheEnabled = true;
    // true when the backpack gifts of the open gift dialog wait for a reload
    private boolean pendingBackpackRefresh = false;
    private FirstPunchDialog firstPunchDialog;

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }

    private SvgPlayQueue svgaPlayQueue;
    private Timer timer;


    public void tryExitRoom() {
        try {
            ZegoLiveActivityK1 liveActivityK = (ZegoLiveActivityK1) activity;
            if (LiveConstants.isLiveSuspended) {
                // While the live is suspended, exit is offered only when both user and girl
                // backgrounds are showing; if either is hidden the date is treated as in progress
                // and the user only gets a tip.
                if (liveActivityK.userBgLayout.getVisibility() != View.GONE && liveActivityK.girlBgLayout.getVisibility() != View.GONE) {
                    showExitConfirm("是否确认结束相亲");
                } else {
                    showBlindDateTip("正在进行相亲，暂时不能退出相亲房间");
                }
            } else {
                // Outside a suspension, exit is blocked while the live is starting, or while the
                // caller's own seat (sex "1" male, "2" female) is on mic and its background layout
                // is gone.
                if (liveActivityK.isStartingLive()
                        || ("1".equals(UserSession.getSex()) && BaseLiveActivityK1.maleOnMic && liveActivityK.userBgLayout.getVisibility() == View.GONE)
                        || ("2".equals(UserSession.getSex()) && BaseLiveActivityK1.girlOnMic && liveActivityK.girlBgLayout.getVisibility() == View.GONE)
                        ) {
                    showBlindDateTip("正在进行相亲，暂时不能退出相亲房间");
                } else {
                    releaseResources(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBlindDateTip(String message) {
        new SingleButtonDialog2(getActivity(), R.style.BottomDialogEx, message, "", new SingleButtonDialog2.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean leftClick) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setCanceledOutside(true).setButtonText("我知道啦").setButtonTextColor("#ff7a21").show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment restores the normal input bar in case the danmaku switch was
        // left showing after the keyboard closed.
        if (danmakuSwitchView != null && danmakuSwitchView.getVisibility() == View.VISIBLE) {
            danmakuSwitchView.setVisibility(View.GONE);
            chatInputView.setVisibility(View.VISIBLE);
        }
    }

    void adjustLayoutWidth() {
        // Chat list and name label share a width of 70% of the screen, e.g. 1080 px gives 756 px.
        int width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.7);
        ViewGroup.LayoutParams params = powerfulRecyclerView.getLayoutParams();
        params.width = width;
        powerfulRecyclerView.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = nameTextView.getLayoutParams();
        layoutParams.width = width;
        nameTextView.setLayoutParams(layoutParams);
    }

    void ensureGiftsInfo() {
        if (giftsListsInfo == null) {
            giftsListsInfo = new GiftsListsInfo();
        }
    }

    private void loadBlindGifts() {
        try {
            // The cached gift JSON is used only when caching is allowed and the stored query time
            // counts as recent; otherwise the list is fetched from the server.
            if (giftsCacheEnabled && LiveDialogHelper.isQueryRecent("query_blind_gift_time")) {
                String json = LiveDialogHelper.getStoredString(LiveDialogHelper.blindGiftQueryKey);
                GiftsListsInfo info = GiftsListsInfo.PaseJsonData(json);
                applyGiftsList(info);
            } else {
                giftApi.getGiftsListByMode("0", DatingConstants.DATING_NEW_KEY, anchor_id, new LoadCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        handleGiftsList((GiftsListsInfo) obj);
                    }

                    public void handleGiftsList(GiftsListsInfo giftsListsInfo) {
                        applyGiftsList(giftsListsInfo);
                    }

                    @Override
                    public void onFail(int erroCode, String msg) {
                        Logger.i(RoomFragmentK1.this.TAG, "getGiftsListByMode onFail  error = " + erroCode + "  message = " + msg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A result is kept only while the host activity is alive, so a late callback after finishing
     * never touches the fields.
     */
    private void applyGiftsList(GiftsListsInfo info) {
        if (info != null && getActivity() != null && !getActivity().isFinishing()) {
            giftsListsInfo = info;
            giftsCacheEnabled = true;
            // Backpack gifts are appended to the open dialog only when a reload was requested for
            // it; the flag is cleared either way, so one load serves one request.
            if (pendingBackpackRefresh && givingGifDialog != null && giftsListsInfo.allgifts != null) {
                givingGifDialog.appendGifts(giftsListsInfo.allgifts.get("背包"));
            }
            // Cleared even if the dialog is gone or allgifts is null, so a stale request never
            // carries into the next load.
            pendingBackpackRefresh = false;
        }
    }

    /**
     * Linear scan over the shared list cache; returns true for an id not yet present, which keeps
     * rooms from being added twice.
     */
    boolean isRoomNotListed(String roomId) {
        for (int i = 0; i < LiveConstants.liveListCache.size(); i++) {
            if (LiveConstants.liveListCache.get(i).room_id.equals(roomId)) {
                return false;
            }
        }
        return true;
    }

    public void loadLiveList() {
        BlindDateHttpApi.getInstance().getBlindDateList("room", "room", 0, new LoadCallback() {

            @Override
            public void onSuccess(Object obj) {
                handleBlindDateList((BlindDateListBean) obj);
            }

            public void handleBlindDateList(BlindDateListBean bean) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    boolean added = false;
                    // An empty or null data list adds nothing and triggers no refresh.
                    if (bean.getData() != null && bean.getData().size() != 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (!StringUtils.isEmpty(((BlindDataBean) bean.getData().get(i)).getRoom_id())
                                    && isRoomNotListed(((BlindDataBean) bean.getData().get(i)).getRoom_id())) {
                                BlindDataBean item = (BlindDataBean) bean.getData().get(i);
                                LiveListInfo liveListInfo = new LiveListInfo();
                                String anchor = item.getUserid();
                                String room_id = item.getRoom_id();
                                String nick_name = item.getNickname();

                                liveListInfo.nick_name = nick_name;
                                liveListInfo.room_id = room_id;
                                liveListInfo.header = item.getHeadpho();
                                liveListInfo.anchor = anchor;

                                liveListInfo.usernum = item.getUsernum();
                                liveListInfo.sex = item.getSex();
                                liveListInfo.type = item.getType();
                                // Appends at the end, keeping the order the server sent.
                                LiveConstants.liveListCache.add(LiveConstants.liveListCache.size(), liveListInfo);
                                added = true;
                            }
                        }
                        // The activity's list is refreshed only when at least one new room was
                        // appended, not on every response.
                        if (added) {
                            ZegoLiveActivityK1 liveActivity = (ZegoLiveActivityK1) getActivity();
                            liveActivity.refreshLiveList();
                        }
                    }
                }
            }

            @Override
            public void onFail(int erroCode, String msg) {
                Logger.i(RoomFragmentK1.this.TAG, "getLiveListData onFail error = " + erroCode + "|mesage|" + msg);
            }
        });
    }


    /**
     * A null gift is ignored; the banner is always added, then at most one full-screen animation
     * is queued.
     */
    void showGiftAnimation(ChatEntity.GiftdataBean data, String userId, String userIcon, String toUid, boolean isBackpackGift) {
        if (data == null) {
            return;
        }
        try {
            BaseLiveActivityK1 baseActivity = (BaseLiveActivityK1) activity;
            GiftRootLayout giftLayout = baseActivity.giftRootLayout;
            GiftBean giftBean = new GiftBean();
            giftBean.setGroup(data.getCount());
            giftBean.setSortNum(1L);
            giftBean.setGiftImage(data.getGifturl());
            // The display name joins the target id and gift name with two spaces, e.g. "赠送" + "42"
            // + "  " + "Rose".
            giftBean.setGiftName("赠送" + toUid + "  " + data.getName());
            giftBean.setUserName(userId);
            giftBean.setUserAvatar(userIcon);
            giftLayout.addGift(giftBean);
            if (giftLayout.getVisibility() == View.GONE) {
                giftLayout.setVisibility(View.VISIBLE);
            }
            String desc = data.getDesc();
            String svg_url = data.getSvg_url();
            String senderId = data.getUserid();
            String animType = data.getAnimaltype();
            // With a desc, the local file is named desc + ".svga"; with only a url, it is named by
            // the part after the last "/", e.g. ".../a/b/rose.svga" gives "rose.svga". A missing
            // local file hands the url to addMountIfAbsent instead of playing it.
            if (!TextUtils.isEmpty(desc)) {
                String str = FileUtil.PC + desc + ".svga";
                boolean exist = FileUtil.aP(str);
                if (exist) {
                    svgaPlayQueue.enqueueSvga(senderId, svg_url);
                } else if (!TextUtils.isEmpty(svg_url)) {
                    addMountIfAbsent(senderId, svg_url, "2", null);
                }
            } else if (!TextUtils.isEmpty(svg_url)) {
                String str2 = FileUtil.PC + svg_url.substring(svg_url.lastIndexOf("/") + 1);
                boolean exist2 = FileUtil.aP(str2);
                if (exist2) {
                    svgaPlayQueue.enqueueSvga(senderId, svg_url);
                } else if (!TextUtils.isEmpty(svg_url)) {
                    addMountIfAbsent(senderId, data.getSvg_url(), "2", null);
                }
            } else if (!TextUtils.isEmpty(animType) && !"0".equals(animType)) {
                svgaPlayQueue.enqueueGift(senderId, data.getGifturl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus must be requested before showSoftInput, or the keyboard may not open for the field.
     */
    private void showInputBox() {
        inputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEdit, 0);
        danmakuSwitchView.setVisibility(View.VISIBLE);
        chatInputView.setVisibility(View.GONE);
    }

    private void refreshRoom() {
        sendChatMessage();
    }

    void shareRoom() {
        try {
            if (shareInfo != null) {
                new ShareBottomDialog(this.getContext(), shareInfo, new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        sendGift("分享了相亲房间", 4105);

                    }
                }).show(this.getFragmentManager());
            } else {
                ToastUtil.showToast("未获取到分享数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showExitConfirm(String title) {
        new TwoButtonDialog(getActivity(), R.style.CustomDialog, title, new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean leftClick) {
                // Only the left button confirms; it marks the exit as confirmed before releasing,
                // while the right button just dismisses.
                if (leftClick) {
                    dialog.dismiss();
                    exitConfirmed = true;
                    releaseResources(true);
                } else {
                    dialog.dismiss();
                }
            }
        }).setNegativeText("取消").setPositiveText("确认").setNegativeColor("#9a9a9a").setPositiveColor("#FD3CA7").show();
    }

    private void showUserActionDialog(final String userId, final String userName, String toUserName) {
        LiveManagerDialog managerDialog = new LiveManagerDialog(getActivity(), R.style.CustomNewDialog, toUserName, LiveConstants.isLiveSuspended, true);
        managerDialog.setListener(new LiveManagerDialog.OnManagerActionListener() {
            @Override
            public void onSetManager() {
                LiveNavigator.openHostManager(getActivity(), anchor_id, room_id, true);
            }

            @Override
            public void onBanChat() {
                showRemoveActionSheet(1, userId, userName);
            }

            @Override
            public void onKickOut() {
                showRemoveActionSheet(2, userId, userName);
            }

            @Override
            public void onMore() {
                toggleRoomSetting(userId, userName, toUserName);
            }

            @Override
            public void onCancel() {

            }
        });
        managerDialog.show();
    }

    /**
     * actionType 1 bans chat with command 4101 and 2 removes from the room with 4100; any other
     * value shows a prompt that sends nothing.
     */
    void showPunishConfirm(int actionType, final String targetId, final String targetName, final String reason) {
        String actionName = "";
        if (actionType == 1) {
            actionName = "禁言?";
        } else if (actionType == 2) {
            actionName = "移除房间?";
        }
        String msg = StringUtils.isEmpty(targetName) ? "确认因“" + reason + "”将“" + targetName + "”" + actionName : "确认因“" + reason + "”将“" + targetName + "”" + actionName;
        new SubTitleDialog(getActivity(), R.style.CustomDialog, msg, new SubTitleDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean leftClick) {
                if (leftClick) {
                    dialog.dismiss();
                    if (actionType == 1) {
                        int command = 4101;
                        String str = anchor_id;
                        LiveChatSender.getInstance().sendAdminAction(command, str, room_id, targetId, targetName, actionType, reason);
                    } else if (actionType == 2) {
                        int command = 4100;
                        String str = anchor_id;
                        LiveChatSender.getInstance().sendAdminAction(command, str, room_id, targetId, targetName, actionType, reason);
                    }
                } else {
                    dialog.dismiss();
                }
            }
        }).setNegativeText("取消").setPositiveText("确认").setNegativeColor("#9a9a9a").setPositiveColor("#ffce21").show();
    }

    void showRemoveActionSheet(int actionType, final String targetId, final String targetName) {
        final String[] items = {"扰乱秩序", "谩骂主播", "发广告", "其它原因"};
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // which is 1-based here: the listener gets 1 for the first row, so items[which -
                // 1] maps row 1 to "扰乱秩序"; passing which straight through would skip the first
                // reason and overrun on the fourth.
                showPunishConfirm(actionType, targetId, targetName, items[which - 1]);
                Logger.i(TAG, "removedDialog nickName=" + targetName);
            }
        };
        ActionSheetDialog removeDialog = new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(true);
        removeDialog.addSheetItem(items[0], ActionSheetDialog.SheetItemColor.Blue, listener).addSheetItem(items[1], ActionSheetDialog.SheetItemColor.Blue, listener).addSheetItem(items[2], ActionSheetDialog.SheetItemColor.Blue, listener).addSheetItem(items[3], ActionSheetDialog.SheetItemColor.Blue, listener).show();
    }

    void showTipsDialog(Context context, String title, String message, final boolean unUsed) {
        try {
            // A null context falls back to the application context so the dialog can still be
            // built; any error is only logged to file.
            if (context == null) {
                context = MiChatApplication.getInstance();
            }
            new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, message, new SingleButtonDialog.SingleButtonDialogListener() {
                @Override
                public void onClick(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Closing the tip always releases the room, passing unUsed through.
                    releaseResources(unUsed);
                }
            }).setTitle(title).setCanceledOutside(true).setContent(message).show();
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled(TAG, "tipsDialog error = " + e.toString());
        }
    }

    void showSimpleDialog(Context context, String title, String msg) {
        new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, msg, new SingleButtonDialog.SingleButtonDialogListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setTitle(title).setContent(msg).show();
    }


    /**
     * A null target is ignored. Only when newFollowed is set does success send the follow notice
     * and mark the cached room info and this fragment as followed.
     */
    void followAnchor(String targetId, final boolean newFollowed) {
        if (targetId == null) {
            return;
        }
        try {
            UserApi userApi = new UserApi();
            userApi.followUser("live", targetId, new LoadCallback<String>() {
                @Override
                public void onSuccess(String obj) {
                    ToastUtil.showToast("关注成功");
                    if (newFollowed) {
                        sendGift("关注了主播", 4106);
                        if (LiveConstants.liveListInfo != null) {
                            LiveConstants.liveListInfo.isfollow = "1";
                        }
                        followed = true;
                    }
                }

                @Override
                public void onFail(int erroCode, String msg) {
                    // -1 shows a network failure toast and -9 shows nothing; every other code
                    // shows the server message.
                    if (erroCode == -1) {
                        ToastUtil.showToast("网络连接失败");
                    } else if (erroCode == -9) {

                    } else {
                        ToastUtil.showToast(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int lastIndex = -1;

    /**
     * Does nothing while the live is suspended, so a paused date keeps its chat, members and
     * filter state.
     */
    void resetRoomData() {
        try {
            if (LiveConstants.isLiveSuspended) {
                return;
            }
            lastIndex = -1;
            KeywordFilter.getInstance().clean();
            LiveConstants.retryCount = 0;
            if (messageAdapter != null) {
                messageAdapter.clear();
                messageAdapter.notifyDataSetChanged();
            }
            // Chat entities are cleared after the adapter so the list is emptied before its
            // backing data goes.
            if (chatEntities != null && chatEntities.size() > 0) {
                chatEntities.clear();
            }
            if (dataCache != null) {
                dataCache.clear();
            }
            if (onlineMembers != null) {
                onlineMembers.clear();
            }
            emptyHintText.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "resetOldData Exception = " + e.toString());
        }
    }
}
