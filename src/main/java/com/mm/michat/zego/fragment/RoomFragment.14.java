package com.mm.michat.zego.fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.dialog.WeekStarDialog;
import com.mm.michat.zego.model.GuardMarqueeEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.Logger;
import unnamed.TextViewHelper;
import unnamed.DefaultEmoticonPageSet;
import unnamed.EmoticonAdapter;
import unnamed.EmoticonData;
import unnamed.EmoticonPageSet;
import unnamed.DeepLinkRouter;
import unnamed.BannerHolderFactory;
import unnamed.BannerHolder;
import unnamed.ChatListener;
import unnamed.ChatMessageEvent;
import unnamed.GroupIdHolder;
import unnamed.GuardInfo2;
import unnamed.MessageHolder;
import unnamed.ChatEntityHolder;
import unnamed.AnchorVerifyManager;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.ScreenUtil;
import unnamed.ChatManager;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.FileLogger;
import unnamed.AnchorLinkController;
import unnamed.ChatListener2;
import unnamed.ChatCallback;
import unnamed.LiveChatSender;
import unnamed.BannerController;
import unnamed.EventBus;
import unnamed.Subscribe;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {
    RoundButton roundButton;
 String TAG =getClass().getSimpleName();
    public String room_id;
    public String anchor_id;
    private String anchorName;
    private String fans_medal_level;
    private String fans_medal_name;
    private boolean isDestroyed;
    private ChatEntity.GiftdataBean giftData;
    private int pendingGiftCount;

    private BannerController bannerController;
    private MZBannerView bannerView;
    private FirstPunchDialog firstPunchDialog;
    private WeekStarDialog weekStarDialog;
    private GuardMarqueeView guardMarqueeView;
    private LinearLayout linearLayout;
    private AlphaAnimation alphaAnimation;
    private LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    FrameLayout bannerContainer;
    Handler mHandler;
    Handler mMsgHandler;
    @Override
    public void slideLastHost() {
        Logger.i(TAG , "slideLastHost ");

    }
    /**
     * Banner holder for the float-window carousel. The ImageView made in createView is reused by
     * bindView, so each holder instance serves one page view.
     */
    public   class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }
        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // A blank image URL leaves the view as it was; no placeholder is set.
            if(!StringUtils.isEmpty(data.getImg_url())){
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }


    private List<EmoticonPageSet> emoticonPageSets ;
    private ImageView iv_emoticon;
    private RelativeLayout rl_emoticon;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private QqEmoticonsToolBarView mEmoticonsToolBarView;
    private EditText inputEditText;
    /**
     * Sends the accumulated gift once, with both count and double-hint count set to the pending
     * total, then clears the state so a second call sends nothing until a new gift is queued.
     */
    private void sendPendingGift() {
        if(giftData!=null) {
            giftData.setCount(pendingGiftCount);
            giftData.setDoubleHintCount(pendingGiftCount);
            LiveChatSender.getInstance().sendCustomGift(anchor_id, anchorName, giftData, guard_id, "", "", pendingGiftCount);
            giftData = null;
            pendingGiftCount = 0;
        }
    }

    private void sendCustomMessage(String content, int type) {
        // Type 4096 goes through the fan-message path; every other type is sent as a plain message
        // with the same medal and guard fields.
        if (type == 4096) {
            LiveChatSender.getInstance().sendFanMessage(content, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, type);
        } else {
            LiveChatSender.getInstance().sendPlainMessage(content, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, type);
        }
    }

    ChatGiftAnimation giftAnimation;
    TextView txt_host_nickname;
    private String guard_id;

    /**
     * 用户守护状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GuardInfo2 guardInfo) {
        // On API 18 and above, events arriving after the fragment is detached are dropped. Below
        // 18 the check is skipped and the handler runs regardless.
        if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
            return;
        }

        if(guardInfo == null){
            return;
        }
        // guard_id is kept in a field, so later chat and gift messages carry the latest guard
        // level from this event.
        guard_id = guardInfo.getGuard_id();
        String   guard_days = guardInfo.getGuard_days();

        String userid=UserSession.getUserid();
        String nickname=UserSession.getNickname();
        String usernum=UserSession.getUserName();
        String user_level=UserSession.getLevel();
        String msgContent;
        String guard="";
        ChatEntity Msgt=new ChatEntity();
        Msgt.setUserid(userid);
        Msgt.setNickname(nickname);
        Msgt.setUsernum(usernum);
        Msgt.setUser_level(user_level);
        Msgt.setGuard_id(guard_id);
        Msgt.setFans_medal_name(fans_medal_name);
        Msgt.setFans_medal_level(fans_medal_level);
        Msgt.setPointid(anchor_id);
        Msgt.setGuard_days(guard_days);
        // The anchor nickname is read from the header TextView, so this handler needs the view to
        // be bound before the event arrives.
        Msgt.setPointnickname(txt_host_nickname.getText().toString());
        // Only guard ids "16" and "17" get a label; any other id leaves the label empty, and the
        // text then ends with just the day count.
        if("16".equals(Msgt.getGuard_id())){
            guard="白银守护";
        }else if("17".equals(Msgt.getGuard_id())){
            guard="黄金守护";
        }
        // Example: with nickname "A" and 30 days of id "17", the text becomes "给 A 开通了30天黄金守护!".
        msgContent = "给" + " " + Msgt.getPointnickname() + " " + "开通了" + guard_days + "天" + guard + "!";
        Msgt.setMsgContent(msgContent);
        Msgt.setType(4110);
        // The message is stored locally before it is sent, so it is kept even if the send later
        // fails; onError only logs.
        AnchorLinkController.getInstance().storeMessage(Msgt);

        LiveChatSender.getInstance().sendChatEntity(4110,Msgt, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity entity) {

                Logger.i(TAG ,"sendCustomRemoveMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.i(TAG ,"module|"+module+"errCode|"+ errCode + "errMsg|" + errMsg);
            }
        });

        // The marquee shows the current user's own avatar and sex, not data from guardInfo.
        if(guardMarqueeView != null){
            guardMarqueeView.setData(new GuardMarqueeEntity(UserSession.getHeadpho(),guard_id,UserSession.getSex()));
        }
    }


    public RelativeRootView relativeRootView;
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  void onEventBus(ChatEntityHolder chatEntityHolder){
        try{
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }
            if(chatEntityHolder == null){
                return;
            }
            // The final argument true is passed to handleAdminChange along with the entity and its
            // flag.
            handleAdminChange(chatEntityHolder.getChatEntity(),chatEntityHolder.isFlag(),true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  void onEventBus(MessageHolder messageHolder){


        try{

            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }

            // A null input field means the view is not bound yet, and the text is dropped rather
            // than queued.
            if(messageHolder == null || inputEditText ==null){
                return;
            }


            String msg = messageHolder.getMessage();

            if(!TextUtils.isEmpty(msg)){
                inputEditText.setText(messageHolder.getMessage());
                // The cursor is placed after the inserted text, so the user keeps typing at the
                // end.
                inputEditText.setSelection(msg.length());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  void onEventBus(ChatMessageEvent chatMessageEvent){

        try {
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }

            if(chatMessageEvent == null){
                return;
            }

            ChatEntity chatEntity = chatMessageEvent.getChatEntity();
            // A null entity from the event throws here; the catch below swallows it, so nothing is
            // shown for that event.
            String userid=chatEntity.getUserid();
            String nickname=chatEntity.getNickname();
            String user_level=chatEntity.getUser_level();
            String usernum=chatEntity.getUsernum();

            // Only users at level 5 or above get the approach tip. A non-numeric level throws, and
            // the enter message below is then also skipped.
            if(!TextUtils.isEmpty(user_level) && Integer.parseInt(user_level) >= 5){
               showApproachTip(userid,!TextUtils.isEmpty(nickname) ? nickname : usernum,user_level,"0","","");
            }
            // Every joining user gets a "来了" enter message, whatever their level.
            AnchorLinkController.getInstance().addEnterMessage("",userid,nickname,usernum,user_level,
                    "0","","来了",fans_medal_name,fans_medal_level,100);


        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /***
     * 监听处理所有的红包领取
     */
    private void handleHongbaoMessage(String msgTye, String content) {
        try{
            String hongbaoId = "";
            JSONObject jsonObject = new JSONObject(content);
            String roomId = jsonObject.has("roomId") ? jsonObject.getString("roomId") : "";
            String userId = jsonObject.has("userId") ? jsonObject.getString("userId") : "";
            // Only envelopes for the current stream and this anchor are handled; a missing roomId
            // or userId becomes "" and fails the match. The activity must be a ZegoLiveActivity,
            // or the cast throws and is caught.
            if(((ZegoLiveActivity)getActivity()).anchorStreamId.equals(roomId) && (anchor_id.equals(userId))){

                if(jsonObject.has("hongbaoId")){
                    hongbaoId = jsonObject.getString("hongbaoId");
                }
                // A missing hongbaoId still goes ahead, with an empty id passed to both calls.
                requestRedEnvelope(hongbaoId);

                LiveChatSender.getInstance().sendEnvelopeOpened(hongbaoId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private String first_pay_medal;

    /**
     * 收房间消息
     * @param roomID        房间ID
     * @param messages      收到的消息数组
     */
    @Override
    public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages) {

        if(messages == null) {
            return;
        }
        if(messages.length == 0){
            return;
        }
        try {
            long st = System.currentTimeMillis();
            for (ZegoRoomMessage roomMessage : messages) {
                Logger.i(TAG , "onRecvRoomMessage type  = " + roomMessage.messageType + " conteng = " + roomMessage.content);
                FileLogger.writeLogIfEnabled(TAG , "onRecvRoomMessage msg content = " + roomMessage.content + " msg_num = " + messages.length);
                // Dispatch by message type. 10000 is a stream update, 10002 a link member, and
                // 10003 is passed on as a raw string. 10001 is ignored, and any other type is
                // parsed as a chat entity. The work is posted through mMsgHandler.
                if (roomMessage.messageType == 10000) {
                    LiveChatSender.getInstance().dispatchStreamUpdate(roomMessage.messageType, roomMessage.content , mMsgHandler);
                } else if(roomMessage.messageType == 10001){

                } else if(roomMessage.messageType == 10002) {
                    LiveChatSender.getInstance().dispatchLinkMember(roomMessage.messageType, roomMessage.content ,mMsgHandler);
                } else if(roomMessage.messageType == 10003) {
                    LiveChatSender.getInstance().dispatchRawString(roomMessage.messageType, roomMessage.content , mMsgHandler);
                } else {
                    LiveChatSender.getInstance().dispatchChatEntity(roomMessage.messageType, roomMessage.content ,mMsgHandler);
                }
            }

            Logger.i(TAG , "onRecvRoomMessage time   = " + (System.currentTimeMillis() - st));

        }catch (Exception e){
            // One failing message stops the rest of the batch; the exception is written to the
            // file log only.
            FileLogger.writeLogIfEnabled(TAG , "onRecvRoomMessage exception = " + e.toString());
        }

    }

    /**
     * Same dispatch table as onRecvRoomMessage, but there is no try/catch, so an exception here
     * propagates to the caller.
     */
    @Override
    public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {

        if(zegoBigRoomMessages == null) {
            return;
        }
        if(zegoBigRoomMessages.length == 0){
            return;
        }
        for (ZegoBigRoomMessage roomMessage : zegoBigRoomMessages) {
            Logger.i(TAG , "onRecvRoomMessage type  = " + roomMessage.messageType + " conteng = " + roomMessage.content);
            FileLogger.writeLogIfEnabled(TAG , "onRecvRoomMessage msg content = " + roomMessage.content + " msg_num = " + zegoBigRoomMessages.length);
            if (roomMessage.messageType == 10000) {
                LiveChatSender.getInstance().dispatchStreamUpdate(roomMessage.messageType, roomMessage.content , mMsgHandler);
            } else if(roomMessage.messageType == 10001){

            } else if(roomMessage.messageType == 10002) {
                LiveChatSender.getInstance().dispatchLinkMember(roomMessage.messageType, roomMessage.content , mMsgHandler);
            } else if(roomMessage.messageType == 10003) {
                LiveChatSender.getInstance().dispatchRawString(roomMessage.messageType, roomMessage.content , mMsgHandler);
            } else {
                LiveChatSender.getInstance().dispatchChatEntity(roomMessage.messageType, roomMessage.content , mMsgHandler);
            }
        }

    }


    @Override
    public void onCreateRoomSuccess(int errorCode, ZegoStreamInfo[] streamList) {
        startTimer();
    }

    @Override
    public void onCreateRoomFailed(int errorCode, ZegoStreamInfo[] streamList) {
        releaseRes(false);
        showTipsDialog(getActivity(),"提示","创建直播间失败 错误: " + errorCode, true);
    }

    @Override
    public void onJoinRoomSuccess(int errorCode, ZegoStreamInfo[] streamList) {

        // Records the join time in a shared static field that other code can read.
        LiveConstants.startTimeMs = System.currentTimeMillis();
        showLiveGuide();
        // A ChatManager exists only if a join failed earlier. Resuming it here hands control back
        // to that retry flow.
        if(chatManager!=null){
            chatManager.resume();
        }
    }

    private ChatManager chatManager;
    @Override
    public void onJoinRoomFailed(int errorCode, ZegoStreamInfo[] streamList) {
        AnchorVerifyManager.getInstance().reportJoinFailure(anchor_id,room_id,errorCode+"",streamList);

        Logger.i(TAG ,"joinRoomFailed errorCode = " +errorCode);

        if(streamList != null){
            FileLogger.writeLogIfEnabled(TAG ,"joinRoomFailed errorCode = " +errorCode + "----" + streamList.length);
        }
        // The retry manager is created only once, and only while the fragment is not destroyed.
        // Later failures reuse the same listener.
        if(chatManager == null && !isDestroyed){
            chatManager = new ChatManager();
                    chatManager.prepare();
            chatManager.setListener(new ChatManager.Listener() {
                @Override
                public void onRetry() {
                    Logger.e("????", "onRetry");
                    if(getActivity()==null || getActivity().isFinishing()){
                        return;
                    }
                    // Once destroyed, a retry just resumes the manager. Otherwise it goes back to
                    // the activity with onHookBoolean(false).
                    if(isDestroyed){
                     if(chatManager!=null){
                         chatManager.resume();
                     }
                    }else{
                        ((ZegoLiveActivity)activity).onHookBoolean(false);
                    }
                }

                @Override
                public void onFail() {
                    Logger.e("????", "onFail");
                    if(getActivity()==null || getActivity().isFinishing()){
                        return;
                    }
                    EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity)getActivity()).anchorStreamId));
                    loadLiveList();
                }
            });
        }

        // After destruction a failed join moves straight on: it posts the group id and loads the
        // live list instead of retrying.
        if(isDestroyed){
            EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity)getActivity()).anchorStreamId));
            loadLiveList();
        }
    }




    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
        if(getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        if(stateCode == 0) {


            // Sets isLinkPending only the first time publishing succeeds after a completed share.
            // Later successful updates leave it unchanged.
            if(!((ZegoLiveActivity)getActivity()).isLinkPending && ((BaseLiveActivity)getActivity()).shareCompleted){

                ((ZegoLiveActivity)getActivity()).isLinkPending = true;
            }

        }
    }

    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
        if(zegoUserStates == null){
            return;
        }

        try{
            for(ZegoUserState zegoUserState:zegoUserStates){
                // Flag 1 is ignored. Only flag 2 with role 1 causes a leave: the group id is
                // posted, resources are released, then the live list is loaded, in that order.
                if(zegoUserState.updateFlag == 1){

                }
                else if(zegoUserState.updateFlag == 2){
                    // 状态标记为 2 且角色为 1 时退出当前直播间
                    if((zegoUserState.roomRole == 1)){

                    EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity)getActivity()).anchorStreamId));

                  releaseRes(false);
                        loadLiveList();

                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * 房间被踢出房间回调
     *
     * @param i    错误代码
     * @param s    房间ID
     */
    @Override
    public void onKickOut(int i, String s) {
        Logger.i(TAG ,"onKickOut reason = " +i +" roomID = " + s);
        // Resources are released before the dialog is shown. The final true is passed to
        // showTipsDialog as-is.
        releaseRes(false);
        showTipsDialog(getActivity(),"提示","你的账号在另外一台设备上登录啦", true);
        FileLogger.writeLogIfEnabled(TAG ," onKickOut reason = " + i +" roomID = " + s);
    }
    /**
     * 与房间断开连接回调
     *
     * @param i    错误代码
     * @param s    房间ID
     */
    @Override
    public void onDisconnect(int i, String s) {
        Logger.i(TAG ,"onDisconnect errorCode = " +i +" roomID = " + s);
        releaseRes(false);
        showTipsDialog(getActivity(),"提示","你与直播间失联啦~~", true);
        FileLogger.writeLogIfEnabled(TAG ," onDisconnect errorCode = " + i +" roomID = " + s);
    }

    @Override
    public void onReconnect(int i, String s) {
        Logger.i(TAG ,"onReconnect errorCode = " +i + " s = " + s);
        ToastUtil.show("正在尝试重新连接...");
        FileLogger.writeLogIfEnabled(TAG ," onReconnect code = " + i + " message = " + s);
    }

    @Override
    public void onTempBroken(int i, String s) {
        Logger.i(TAG ,"onTempBroken errorCode = " +i + " s = " + s);
        ToastUtil.show("网络异常啦,请检查你的网络...");
        FileLogger.writeLogIfEnabled(TAG ," onTempBroken code = " + i + " message = " + s);
    }

    @Override
    public void onPageSetSelected(PageSetEntity pageSetEntity) {
        // These listener callbacks keep the toolbar, indicator and pager on the same page set.
        // They assume initEmoticons has already bound all three views.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void onIndicatorUpdate(int i, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setIndicatorPage(i, pageSetEntity);
    }

    @Override
    public void onIndicatorPageChanged(int i, int i1, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.moveIndicatorPage(i, i1, pageSetEntity);
    }

    @Override
    public void onCurrentPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    EmoticonData adapterC ;
    /**
     * Each call appends another DefaultEmoticonPageSet to the list, so calling this twice adds a
     * duplicate.
     */
    private void initEmoticons(){
        if(emoticonPageSets == null){
            emoticonPageSets = new ArrayList<>();
        }
        emoticonPageSets.add(new DefaultEmoticonPageSet());
        iv_emoticon = (ImageView) rootLayout.findViewById(R.id.iv_emoticon);
        rl_emoticon = (RelativeLayout)  rootLayout.findViewById(R.id.rl_emoticon);
        mEmoticonsFuncView = (EmoticonsFuncView)  rootLayout.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView)  rootLayout.findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView)  rootLayout.findViewById(R.id.view_etv);
        iv_emoticon.setOnClickListener(this);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        EmoticonAdapter emoticonAdapter = TextViewHelper.createAdapter(mContext, adapterC);
        if (emoticonAdapter != null) {
            ArrayList<PageSetEntity> setList=  emoticonAdapter.getPageSets();
            if(setList != null){
                for(PageSetEntity pageSetEntity :setList){
                    mEmoticonsToolBarView.addPageSet(pageSetEntity);
                }
            }
        }
            // The adapter is set even when createAdapter returned null, in which case the toolbar
            // stays empty.
            mEmoticonsFuncView.setAdapter(emoticonAdapter);



    }


   private void showFloatWindows(final List<LiveActivityEntity.DataBean.FloatWindowBean> floatWindows){
        try{
            if( mContext == null || bannerView == null){
                return;
            }
            // The root view takes the banner only if it has none yet, so an existing banner is not
            // replaced.
            if(relativeRootView != null && relativeRootView.getBannerView() == null){
                relativeRootView.setBannerView(bannerView);
            }
            bannerController.bindBanner(bannerView);
            bannerView.bringToFront();
            bannerView.setIndicatorVisible(true);
            adjustBannerGravity();

            // The click listener is bound before the empty check. The page index is looked up in
            // the list captured here, so it must match the pages set below.
            bannerView.setBannerPageClickListener(new MZBannerView.OnPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    LiveActivityEntity.DataBean.FloatWindowBean  floatWindowBean =  floatWindows.get(position);
                    String url = floatWindowBean.getUrl();
                    // Type 1 opens the week-star dialog and type 2 the first-charge dialog. Any
                    // other type goes to the deep-link router.
                    if (floatWindowBean.getType() == 1) {
                        // 周星榜专用dialog
                        showWeekStarDialog(url);
                    } else if (floatWindowBean.getType() == 2) {
                        // 首充加成专用dialog
                        showFirstPunchDialog(url);
                    } else {
                        DeepLinkRouter.handleUri(url,getContext());
                    }
                }
            });
            // An empty or null list hides the banner and returns before any pages are set.
            if(floatWindows == null || floatWindows.size() ==0){
                bannerView.setVisibility(View.GONE);
                return;
            }
            bannerView.setPages(floatWindows, new BannerHolderFactory() {
                @Override
                public BannerHolder createHolder() {
                    return new RoomFragment.FloatWindowHolder();
                }
            });
            // Auto-scroll runs only with more than one page, every 5000 ms; a single page stays
            // still.
            if(floatWindows.size() >1 ){
                if(bannerView !=null){
                    bannerView.setDelayedTime(5000);
                    bannerView.start();
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

   }
    private void adjustBannerGravity(){
        try{

            RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            int newMargin ;
            // The bottom margin is 90dp when the banner container is hidden and 200dp when it is
            // shown. Layout is only reapplied when the value changes.
            if(bannerContainer.getVisibility() == (View.GONE)){
                newMargin = ScreenUtil.dp2px(getContext(),90);
            }else{
                newMargin = ScreenUtil.dp2px(getContext(),200);
            }
            Logger.e("dealBannerGravity 当前高度：" + bannerParams.bottomMargin + " 新高度：" + newMargin);
            if(bannerParams.bottomMargin!=newMargin){
                bannerParams.bottomMargin =newMargin;
                applyLayoutParams(bannerView,bannerParams);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void applyLayoutParams(final View view, final RelativeLayout.LayoutParams layoutParams){
       if(view == null || layoutParams==null){
           return;
        }
        try{
            // The params are applied in a post to the view's queue, so the change waits until the
            // view handles queued work.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setLayoutParams(layoutParams);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //弹出首充特殊礼物说明
    private void showFirstPunchDialog(String tips){
        try{
            Bundle args = new Bundle();
            args.putString("web_url", tips);
            firstPunchDialog = new FirstPunchDialog();
            firstPunchDialog.setArguments(args);
            firstPunchDialog.show(getActivity().getSupportFragmentManager(), "first_punch");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showWeekStarDialog(String tips){
        try{
            Bundle args = new Bundle();
            // The anchor id is added as a query string with "?", so a URL that already has a query
            // gets a second "?".
            args.putString("web_url", tips + "?anchor_id="+ anchor_id);
            weekStarDialog = new WeekStarDialog();
            weekStarDialog.setArguments(args);
            weekStarDialog.show(getActivity().getSupportFragmentManager(), "week_star");
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
