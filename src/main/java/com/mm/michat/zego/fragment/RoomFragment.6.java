package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.dialog.CustomDialogSytle5;
import com.mm.michat.liveroom.dialog.OnlineMemberListDialog;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.GiftBean;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.mm.michat.zego.ui.AdminNameListActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import master.flame.danmaku.controller.IDanmakuView;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.ChatCallback;
import unnamed.ChatInputEvent;
import unnamed.ChatListener2;
import unnamed.ConversionDb;
import unnamed.EventBus;
import unnamed.GiftApi2;
import unnamed.IntentNavigator;
import unnamed.KeyboardUtil;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LiveKeys;
import unnamed.LiveListAdapter;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PrivateMsgSendDialog;
import unnamed.ScreenUtil;
import unnamed.ShareCallback;
import unnamed.SingleButtonDialog2;
import unnamed.StringUtils;
import unnamed.SvgPlayQueue;
import unnamed.ToastUtil;
import unnamed.TwoButtonDialog;
import unnamed.AnchorVerifyManager;
import unnamed.BottomSendMsgDialog;
import unnamed.ChatMessageRecord;
import unnamed.UserSession;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    String TAG = getClass().getSimpleName();

    private Timer onlineTimer;
    private RelativeLayout rl_emoticon;

    public static PowerfulRecyclerView messageList;
    private View chatContainer;
    public static ChatAdapter2 chatAdapter;
    private LinearLayoutManager layoutManager;
    private int lastIndex2;
    private EditText inputEditText;
    View chatPanel;
    View bottomBarView;
    private GivingGifDialog givingGifDialog;
    private GiftsListsInfo giftsListsInfo;
    private GiftApi2 giftHelper;
    private boolean adminFlag;

    Random random;
    private int firstCounter;
    private int giftCount;

    TextView headerTextView;
    private boolean autoScroll;
    private boolean exitConfirmed;
    private boolean isFollowed;
    Handler uiHandler;

    public String room_id;
    public String anchor_id;
    private int retryCount;

    private LiveListReqParam liveListParam;
    private LiveListAdapter liveListAdapter;
    String anchorNickname;

    BottomSendMsgDialog beautyDialog;
    FrameLayout bannerContainer;

    public int linkState;
    private int linkBattleLeft;
    private int linkBattleRight;
    private boolean danmakuEnabled;
    public ShareInfo shareInfo;
    private long intervalStartTime;
    private SvgPlayQueue giftAnimController;
    ChatGiftAnimation giftAnimation;
    private IDanmakuView danmakuView;
    private FrameLayout bottomFrame;
    private GiftRootLayout giftRootLayout;
    private AlphaAnimation fadeAnimation;
    private String guard_id;
    private String first_pay_medal;
    private String fans_medal_name;
    private String fans_medal_level;
    private boolean giftListPending;
    public RecyclerView recyclerView;
    private String total_online_member;
    private List<LiveListInfo> liveList;
    Handler mHandler;
    private Timer heartbeatTimer;

    /**
     * Sends the typed text as a live-room chat message; on a fast repeat click it only posts
     * message 2 to mHandler and sends nothing.
     */
    void sendChatMessage() {
        try {
            // Repeat clicks inside the "livequickmessage" window skip the whole send and fall
            // through to mHandler.sendEmptyMessage(2) below.
            if (!PackageUtils.isFastClick(getContext(), "livequickmessage")) {
                // The keyboard and chat panel are closed before any check, so even a muted or
                // empty send leaves the bottom bar showing again.
                KeyboardUtil.hideKeyboard(inputEditText);
                chatPanel.setVisibility(View.GONE);
                bottomBarView.setVisibility(View.VISIBLE);
                // The mute check only applies when isLiveSuspended is false; an is_say value of
                // "2" blocks the send and keeps the typed text in the box.
                if (!LiveConstants.isLiveSuspended && LiveConstants.liveMemberJoin != null && LiveConstants.liveMemberJoin.getIs_say() != null && LiveConstants.liveMemberJoin.getIs_say().equals("2")) {
                    ToastUtil.showToast("\u4f60\u5df2\u88ab\u7981\u8a00,\u7981\u8a00\u671f\u95f4\u65e0\u6cd5\u53d1\u9001\u6d88\u606f");
                    return;
                }
                // The input text is stored in anchorNickname, which is then used as the message
                // body below.
                anchorNickname = inputEditText.getText().toString();
                // Empty input shows a toast and posts message 2 to mHandler, the same message a
                // fast repeat click posts.
                if (StringUtils.isEmpty(anchorNickname)) {
                    ToastUtil.showToast("发送内容不能为空");
                    mHandler.sendEmptyMessage(2);
                    return;
                }

                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
                // With danmaku on, the text is drawn locally first and then sent with the guard
                // and medal fields; otherwise it goes out as a plain custom message. Both use type
                // 4096.
                if (danmakuEnabled) {
                    String nickname = !TextUtils.isEmpty(UserSession.getNickname()) ? UserSession.getNickname() : UserSession.getUserName();
                    addDanmakuMessage(retryCount, UserSession.getUserid(), nickname, anchorNickname);
                    LiveChatSender.getInstance().sendChatMessage(this.retryCount, guard_id, first_pay_medal, anchorNickname, fans_medal_name, fans_medal_level, 4096);
                } else {
                    sendCustomMessage(anchorNickname, 4096);
                }

                // The box is cleared and the shared LiveConstants.retryCount is raised only after
                // a successful send; exitLive later reads that counter.
                inputEditText.setText("");
                LiveConstants.retryCount++;
                return;
            }
            mHandler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isFetched false opens the member dialog with only the user id set; true first loads the
     * user's room info, which then goes to showJoinedAudienceInfo.
     */
    public void showUserInfo(final String userId, boolean isFetched) {
        try {
            if (!isFetched) {
                LiveOnlineMemberEntity memberEntity = new LiveOnlineMemberEntity();
                memberEntity.setUserId(userId);
                showMemberDialog(memberEntity);
            } else {
                AnchorVerifyManager.getInstance().getLiveOnlineUserInfo(this.room_id, anchor_id, userId, new LoadCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        final LiveCheckUserInfoEntity entity = (LiveCheckUserInfoEntity) obj;
                        // The callback can arrive after the activity is gone, so nothing is shown
                        // once it is null or finishing.
                        if (RoomFragment.this.getActivity() == null || RoomFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        if (entity != null) {
                            showJoinedAudienceInfo(entity.getData());
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String message) {
                        Logger.d(message + " userId = " + userId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(this.TAG, "getLiveOnlineUserInfo exception = " + e.toString());
        }
    }

    /**
     * Three exit paths. With isLiveSuspended set, the end-live confirm is shown, unless a link
     * battle is running. With linkState 1, the link is ended first. Otherwise the viewer may get a
     * follow prompt before leaving.
     */
    public void exitLive() {
        try {
            if (LiveConstants.isLiveSuspended) {
                // Exit is blocked while either battle counter is above zero; the dialog only
                // informs and closes itself.
                if (linkBattleLeft <= 0 && linkBattleRight <= 0) {
                    showConfirmDialog("是否确认结束直播");
                } else {
                    new SingleButtonDialog2(getActivity(), R.style.BottomDialogEx, "正在进行直播连屏对战，暂时不能退出直播间", "", new SingleButtonDialog2.ButtonClickListener() {
                        @Override
                        public void onClick(Dialog parentDialog, boolean isButtonPositive) {
                            if (parentDialog != null) {
                                parentDialog.dismiss();
                            }

                        }
                    }).setSubTitleHidden(true).setButtonText("我知道啦").setButtonTextColor("#ff7a21").show();
                }
            } else if (linkState == 1) {
                confirmEndLink();
            } else {
                // check if user stays too long, then show the follow dialog
                if ((System.currentTimeMillis() - LiveConstants.startTimeMs) >= intervalStartTime) {
                    LiveConstants.retryCount += 1;
                }
                // The follow prompt only shows if the viewer has sent a message or stayed long
                // enough, and has not followed yet. Without live list info there is nothing to
                // show, so the room is released directly.
                if (LiveConstants.retryCount > 0 && !isFollowed) {
                    if (LiveConstants.liveListInfo != null) {
                        // When the nickname is empty, the anchor field is shown as the title name
                        // instead.
                        if (StringUtils.isEmpty(LiveConstants.liveListInfo.nick_name))
                            showExitFollowDialog("关注主播,精彩直播不再错过", LiveConstants.liveListInfo.anchor, LiveConstants.liveListInfo.header);
                        else
                            showExitFollowDialog("关注主播,精彩直播不再错过", LiveConstants.liveListInfo.nick_name, LiveConstants.liveListInfo.header);
                    } else {
                        releaseRes(true);
                    }
                } else {
                    releaseRes(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void showOnlineMemberList() {
        try {
            // Assumes the host activity is a ZegoLiveActivity; any other host throws, and the
            // exception is caught here.
            new OnlineMemberListDialog(getActivity(), R.style.BottomDialogEx, ((ZegoLiveActivity) getActivity()).onlineMembers, total_online_member).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Banner holder that builds one ImageView per page and loads the float window image into it;
     * an empty image url leaves the view blank.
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
            if (!StringUtils.isEmpty(data.getImg_url()))
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
        }
    }

    private int randomColor() {
        if (random == null) {
            random = new Random();
        }
        // nextInt(255) returns 0 to 254, so each channel stays below 255.
        return Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A chat panel left open when the fragment went to the background is closed on return, and
        // the bottom bar is restored.
        if (chatPanel != null && chatPanel.getVisibility() == View.VISIBLE) {
            chatPanel.setVisibility(View.GONE);
            bottomBarView.setVisibility(View.VISIBLE);
        }
        // Only resumes danmaku that onPause actually paused, so the view never resumes before it
        // is prepared.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    /**
     * 调节聊天部分的宽度
     */
    void adjustLayoutWidth() {
        // The chat list and header both take 70% of the screen width, e.g. 756 px on a 1080 px
        // wide screen.
        int width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.7);
        ViewGroup.LayoutParams layoutParams = messageList.getLayoutParams();
        layoutParams.width = width;
        messageList.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams tp = headerTextView.getLayoutParams();
        tp.width = width;
        headerTextView.setLayoutParams(tp);
        // When isLiveSuspended is set, the chat is also placed at the lower screen position.
        if (LiveConstants.isLiveSuspended)
            setChatContainerTop(false);
    }

    /**
     * loadLiveInfo true puts the chat 402dp from the top; false puts it at 62% of screen height,
     * e.g. 1190 px on a 1920 px tall screen.
     */
    public void setChatContainerTop(boolean loadLiveInfo) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatContainer.getLayoutParams();
            if (loadLiveInfo) {
                layoutParams.topMargin = ScreenUtil.dp2px(mContext, 402.0F);
            } else {
                layoutParams.topMargin = (int) (ScreenUtil.getScreenHeight(mContext) * 0.62);
            }
            chatContainer.setLayoutParams(layoutParams);
            // Scrolls to the last message after the move so the newest chat stays visible; with
            // zero items the position passed is -1.
            if (layoutManager != null && chatAdapter != null)
                layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
        } catch (Exception e) {

        }
    }

    void ensureGiftsListInfo() {
        if (this.giftsListsInfo == null) {
            this.giftsListsInfo = new GiftsListsInfo();
        }
    }

    private void loadGiftsList() {
        try {
            // After the first successful load sets autoScroll, a recent "query_gift_time" lets the
            // stored JSON be used instead of a network request.
            if (this.autoScroll && LiveDialogHelper.isQueryRecent("query_gift_time")) {
                final String giftDataJson = LiveDialogHelper.getStoredString(LiveDialogHelper.giftQueryKey);
                this.applyGiftsListInfo(GiftsListsInfo.PaseJsonData(giftDataJson));
            } else {
                this.giftHelper.getGiftsListByMode("0", LiveKeys.LIVE_NEW_KEY, anchor_id, new LoadCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        final GiftsListsInfo gifts = (GiftsListsInfo) obj;
                        RoomFragment.this.applyGiftsListInfo(gifts);
                    }

                    @Override
                    public void onFail(int errorNo, String message) {
                        Logger.i(RoomFragment.this.TAG, "getGiftsListByMode onFail  error = " + errorNo + "  message = " + message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null results and a finishing activity are ignored, so giftsListsInfo is only replaced by
     * real data on a live screen.
     */
    private void applyGiftsListInfo(final GiftsListsInfo gifts) {
        if (gifts == null) {
            return;
        }
        if (this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }
        giftsListsInfo = gifts;
        autoScroll = true;
        // A gift dialog that was waiting for the list has its backpack tab ("背包") refreshed; the
        // pending flag is cleared either way.
        if (giftListPending && givingGifDialog != null && giftsListsInfo.allgifts != null) {
            givingGifDialog.updateBagGifts(giftsListsInfo.allgifts.get("背包"));
        }
        this.giftListPending = false;
    }

    /**
     * Returns false if any cached room has this room_id, true for an empty cache.
     */
    boolean isNewRoom(String currentLive) {
        for (int i = 0; i < LiveConstants.liveListCache.size(); i++) {
            if (LiveConstants.liveListCache.get(i).room_id.equals(currentLive))
                return false;
        }
        return true;
    }

    public void refreshLiveList() {
        // Always reloads from the first page.
        liveListParam.pagenum = 0;
        AnchorVerifyManager.getInstance().getHostInfoListToSlide("normal", liveListParam, 2, new LoadCallback() {
            @Override
            public void onSuccess(Object obj) {
                final LiveListReqParam dt = (LiveListReqParam) obj;
                Logger.i(RoomFragment.this.TAG, "onRefresh getHostListToSlide onSuccess data = " + dt.alldataList.size());
                if (RoomFragment.this.getActivity() == null || RoomFragment.this.getActivity().isFinishing()) {
                    return;
                }

                // Empty or missing results keep the current list and cache.
                if (dt == null || dt.alldataList == null || dt.alldataList.size() == 0) {
                    return;
                }
                boolean newOne = false;
                for (int i = 0; i < dt.alldataList.size(); i++) {
                    // Only type "0" rooms not yet cached are added to the shared cache, so
                    // repeated refreshes never add a room twice.
                    if (!StringUtils.isEmpty(dt.alldataList.get(i).type) && dt.alldataList.get(i).type.equals("0") && isNewRoom(dt.alldataList.get(i).room_id)) {
                        LiveConstants.liveListCache.add(LiveConstants.liveListCache.size(), dt.alldataList.get(i));
                        Logger.i(RoomFragment.this.TAG, "getHostListToSlide size = " + LiveConstants.liveListCache.size());
                        newOne = true;
                    }
                }
                // The shown list is replaced with every result, not only the new ones.
                liveList.clear();
                liveList.addAll(dt.alldataList);
                if (liveListAdapter != null) {
                    liveListAdapter.notifyDataSetChanged();
                }
                // The activity is told about the change only when the shared cache grew.
                if (newOne)
                    ((ZegoLiveActivity) RoomFragment.this.getActivity()).onLiveListUpdated();
            }

            @Override
            public void onFail(int errorNo, String message) {
                Logger.i(RoomFragment.this.TAG, "getLiveListData onFail error = " + errorNo + "|mesage|" + message);
            }
        });
    }

    void accumulateGiftPrice(final ChatEntity.GiftdataBean dt) {
        if (dt == null) {
            return;
        }
        try {
            // Gifts are counted only while this fragment is the current page in the activity, so a
            // page that is not showing keeps its own total unchanged.
            if (this.lastIndex2 != ((ZegoLiveActivity) this.getActivity()).currentIndex) {
                return;
            }
            // Free gifts do not change the score and trigger no update.
            if (dt.getGift_price() == 0) {
                return;
            }
            this.firstCounter += dt.getGift_price();
            ((ZegoLiveActivity) this.getActivity()).updateGiftScore(this.firstCounter, this.giftCount, this.lastIndex2);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Adds the gift banner, then picks an animation: a local SVGA file is queued directly, a
     * remote one goes through addMount, and with no SVGA url only gifts whose animaltype is set
     * and not "0" play.
     */
    void showGiftAnimation(ChatEntity.GiftdataBean dt, String name, String avatarUrl, boolean heartMonitor) {
        if (dt == null) {
            return;
        }
        try {
            GiftBean tg = new GiftBean();
            tg.setGroup(dt.getCount());
            tg.setSortNum(1L);
            tg.setGiftImage(dt.getGifturl());
            tg.setGiftName("赠送主播  "+dt.getName());
            tg.setUserName(name);
            tg.setUserAvatar(avatarUrl);
            giftRootLayout.addGift(tg);
            if (giftRootLayout.getVisibility() == View.GONE) {
                giftRootLayout.setVisibility(View.VISIBLE);
            }

            String desc = dt.getDesc();
            String url = dt.getSvg_url();
            String userId = dt.getUserid();

            if ( !TextUtils.isEmpty(desc)) {
                // When desc is set, the local file is looked up as desc plus ".svga" in SVGA_DIR.
                boolean localSvga = FileUtil.isFileExist(FileUtil.SVGA_DIR + desc + ".svga");
                if (localSvga) {
                    this.giftAnimController.enqueueSvga(userId, url);
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        this.addMount(userId, url, "2", null);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(url)) {
                    // With no desc, the local name is the url part after the last "/"; a url
                    // without "/" gives index -1, so the whole url is used.
                    int index = url.lastIndexOf("/");
                    String path = url.substring(index + 1);

                    boolean localSvga = FileUtil.isFileExist(FileUtil.SVGA_DIR + path);
                    if (localSvga) {
                        this.giftAnimController.enqueueSvga(userId, url);
                    } else {
                        if (!TextUtils.isEmpty(url)) {
                            this.addMount(userId, dt.getSvg_url(), "2", null);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(dt.getAnimaltype()) || "0".equals(dt.getAnimaltype())) {
                        //do nothing
                    } else {
                        //普通礼物
                        giftAnimController.enqueueGift(userId, dt.getGifturl());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showAnchorInfo() {
        // This early return makes the suspended branch below unreachable.
        if (LiveConstants.liveListInfo == null) {
            return;
        }
        LiveOnlineMemberEntity memberEntity = new LiveOnlineMemberEntity();
        if (LiveConstants.liveListInfo != null) {
            memberEntity.setNickName(LiveConstants.liveListInfo.nick_name);
            memberEntity.setUserId(LiveConstants.liveListInfo.anchor);
            memberEntity.setSex(LiveConstants.liveListInfo.sex);
            memberEntity.setAge(LiveConstants.liveListInfo.age);
            memberEntity.setHeadUrl(LiveConstants.liveListInfo.header);
            memberEntity.setIs_follow(LiveConstants.liveListInfo.isfollow);
            memberEntity.setUsernum(LiveConstants.liveListInfo.usernum);
        } else if (LiveConstants.isLiveSuspended) {
            memberEntity.userId = UserSession.getUserid();
        }
        showMemberDialog(memberEntity);
    }

    void showMemberDialog(final LiveOnlineMemberEntity memberEntity) {
        try {
            // Each click type runs its action, and the dialog is dismissed afterwards.
            CustomDialogSytle5 dialog = new CustomDialogSytle5(getActivity(), R.style.BottomDialogEx, room_id, anchor_id, adminFlag, memberEntity, new CustomDialogSytle5.ClickListener() {
                @Override
                public void onClick(Dialog dialog, CustomDialogSytle5.ENUM_CLICK_TYPE clickType) {
                    if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.REPORT)) {
                        IntentNavigator.openReport(getActivity(), memberEntity.getUserId());
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.FOLLOW)) {
                        followMember(memberEntity, false);
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.MAIN_PAGE)) {
                        IntentNavigator.openUserInfo(getActivity(), memberEntity.getUserId());
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.GUARD)) {
                        showGivingGiftDialog();
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.PRIVATE_MSG)) {
                        final OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = memberEntity.getUserId();
                        ConversionDb.markAsRead(otherUserInfoReqParam.userid);
                        ChatMessageRecord chatMessageRecord = new ChatMessageRecord();
                        // The nickname field is never filled, so the record has a user id and no
                        // name.
                        chatMessageRecord.setExtraTwo(otherUserInfoReqParam.nickname);
                        chatMessageRecord.setUser_id(otherUserInfoReqParam.userid);
                        PrivateMsgSendDialog.getInstance(getActivity(), R.style.BottomDialogEx, chatMessageRecord).show();
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.AITE)) {
                        String userName = memberEntity.getNickName();
                        // The @mention uses the nickname, or the user number when the nickname is
                        // empty; the trailing space separates it from the typed text.
                        String nickname = TextUtils.isEmpty(userName) ? memberEntity.getUsernum() : userName;
                        String content = "@" + nickname + " ";
                        LiveChatSender.getInstance().setUploadFilter(content);
                        inputEditText.setText(content);
                        // Moves the cursor to the end so typing continues after the mention.
                        inputEditText.setSelection(content.length());
                        showInputKeyboard();
                        EventBus.getDefault().post(new ChatInputEvent(1));
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }

                @Override
                public void onManagerClick(Dialog dialog, String content) {
                    if (RoomFragment.this.activity == null || RoomFragment.this.activity.isFinishing())
                        return;
                    // When isLiveSuspended is set and the user taps their own card, the admin list
                    // opens instead of the member action dialog.
                    if (LiveConstants.isLiveSuspended && UserSession.getUserid().equals(memberEntity.getUserId())) {
                        Bundle bb = new Bundle();
                        bb.putBoolean("blind", false);
                        Intent _intent = new Intent(RoomFragment.this.getContext(), AdminNameListActivity.class);
                        _intent.putExtras(bb);
                        activity.startActivity(_intent);
                    } else {
                        String userName = memberEntity.getNickName();
                        String nickname = TextUtils.isEmpty(userName) ? memberEntity.getUsernum() : userName;
                        showMemberActionDialog(memberEntity.getUserId(), nickname, content);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示输入键盘
     */
    private void showInputKeyboard() {
        inputEditText.requestFocus();
        // Needs a live activity; calling it after detach throws.
        InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputEditText, 0);
        chatPanel.setVisibility(View.VISIBLE);
        bottomBarView.setVisibility(View.GONE);
    }

    private void onSendButtonClick() {
        sendChatMessage();
    }

    void showBeautyDialog() {
        try {
            // The dialog is created once and reused on later calls.
            if (beautyDialog == null) {
                beautyDialog = new BottomSendMsgDialog(getActivity(), R.style.BeautyDialogStyle);
            }
            beautyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showShareDialog() {
        try {
            if (shareInfo != null)
                new ShareBottomDialog(getContext(), shareInfo, new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        // A successful share posts a 4105 custom message to the room.
                        RoomFragment.this.sendCustomMessage("分享了直播间", 4105);
                    }
                }).showDialog(getFragmentManager());
            else
                ToastUtil.showToast("未获取到分享数据");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showConfirmDialog(String msg) {
        new TwoButtonDialog(getActivity(), R.style.CustomDialog, msg, new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isEnsure) {
                if (isEnsure) {
                    dialog.dismiss();
                    // exitConfirmed is set before releaseRes so the release runs with the user's
                    // confirmation already recorded.
                    exitConfirmed = true;
                    releaseRes(true);
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("\u53d6\u6d88").setSubmitText("\u786e\u8ba4")
                .setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }
}
