package com.mm.michat.collect.fragment;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.model.LiveActivityEntity;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.BannerHolder;
import unnamed.BlindMemberTopAdapter;
import unnamed.BlindDateHttpApi;
import unnamed.BulletChatManager;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.ChatMessageEvent;
import unnamed.EventBus;
import unnamed.FileLogger;
import unnamed.IntroduceEvent;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.Subscribe;
import unnamed.UserSession;
import unnamed.AnchorLinkController;

public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.OnPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener,ChatListener2,ChatCallback {

    String TAG = getClass().getSimpleName();


    CircleImageView avatarView;

    TextView emptyHintText;

    private Timer pollTimer = null;

    private Timer countdownTimer;

    private int total_online_member;

    private BlindMemberTopAdapter dataCache;

    private TextView applyCountView;

    private String man_in_back;

    private String woman_in_back;

    private String room_id;

    private String balance;

    private LinearLayout containerLayout;

    private LinearLayout contentLayout;

    private LinearLayoutManager layoutManager;

    private RoundButton actionButton;

    public BottomMenuView bottomMenuView;

    public ShareInfo shareInfo=null;
    private AlphaAnimation fadeAnimation2;

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // An empty image url leaves the view without a new image, so the recycled image from
            // an earlier binding can still be displayed.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageEvent event) {
        try {
            // isDetached() is only checked on API 18 and up; on older versions the event is
            // handled even after detach.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) {
                    return;
                }
            }

            if (event == null) {
                return;
            }
            // A null message throws here and is swallowed by the catch below.
            BullectChatBean.TextBean textBean = event.getMessage().getText();
            if (textBean == null) {
                return;
            }

            String blind = textBean.getIs_blind();

            // Only messages marked with is_blind equal to "1" are forwarded to the bullet chat;
            // all others are ignored.
            if ("1".equals(blind)) {

                BulletChatManager.getInstance().sendBlindMessage(textBean);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the mic guests, rank lists and online members for the current room and pushes them
     * into the hosting live activity. Any exception thrown while building the request is caught
     * and logged.
     */
    void loadOnlineTopMembers() {

        try {


            String anchorId,roomid;

            // When isLiveSuspended is set, the current user and the activity's room are used;
            // otherwise both come from the shared liveListInfo.
            if(LiveConstants.isLiveSuspended) {
                anchorId = UserSession.getUserid();
                roomid=((ZegoLiveActivityK1)getActivity()).roomId;
            }else{
                anchorId=LiveConstants.liveListInfo.anchor;
                roomid=LiveConstants.liveListInfo.room_id;
            }
            FileLogger.writeLog(TAG,"send getOnlineTopMemberList req");
            BlindDateHttpApi.getInstance().getBlindMemberList(0, roomid, "2", anchorId, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {

                    BlindMemberListBean blindMemberListBean = (BlindMemberListBean) data;

                    if (blindMemberListBean == null) {
                        return;
                    }
                    // The callback may run after the activity is finishing or gone, so every later
                    // step that casts or touches the activity is skipped in that case.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // The reply can arrive after the room changed; results for any room other than
                    // the one the activity now shows are dropped so they do not overwrite its mic
                    // and rank views.
                    if(!((ZegoLiveActivityK1)getActivity()).roomId.equals(roomid)){
                        return;
                    }
                    BaseLiveActivityK1 baseLiveActivity = (BaseLiveActivityK1) activity;

                    int anchorFriend = blindMemberListBean.getAnchor_friend();
                    int maleFriend = blindMemberListBean.getMale_guests_friend();
                    int feMaleFriend = blindMemberListBean.getFemale_guests_friend();

                    BlindMemberListBean.BlindDateBean man = blindMemberListBean.getMan();
                    BlindMemberListBean.BlindDateBean woman = blindMemberListBean.getWoman();

                    baseLiveActivity.initMicInfo(man, woman, anchorFriend, maleFriend, feMaleFriend);

                    baseLiveActivity.updateRankViews(blindMemberListBean.getAnchor_ranklist(),blindMemberListBean.getMan_ranklist(),blindMemberListBean.getWoman_ranklist());


                    // The flag is cleared before the notice is saved, so each "1" value produces
                    // exactly one leave message and one leave icon per reply.
                    if ("1".equals(woman_in_back)) {

                        woman_in_back = "";

                        LiveChatSender.getInstance().saveMessage("嘉宾暂时离开，马上回来", woman.getNickname(), woman.getNickname(), woman.getUserid(), "", 4096);

                        baseLiveActivity.showLeaveIcon(BaseLiveActivityK1.roleGirl);

                    }

                    if ("1".equals(man_in_back)) {

                        man_in_back = "";

                        LiveChatSender.getInstance().saveMessage("嘉宾暂时离开，马上回来", man.getNickname(), man.getNickname(), man.getUserid(), "", 4096);

                        baseLiveActivity.showLeaveIcon(BaseLiveActivityK1.roleUser);

                    }

                    // The online-member badge and the apply count are only updated when
                    // isLiveSuspended is true, the same branch that takes the room id from the
                    // activity.
                    if(LiveConstants.isLiveSuspended) {
                        total_online_member = blindMemberListBean.getTotal_online_member();
                        // The adapter is cleared before refilling so repeated polls replace the
                        // list rather than append to it.
                        dataCache.clear();

                        // A zero total shows "0" and leaves the adapter empty; the visibility is
                        // not changed on this branch.
                        if (blindMemberListBean.getTotal_online_member() == 0) {

                            emptyHintText.setText("0");

                        } else {
                            dataCache.addAll(blindMemberListBean.getData());

                            emptyHintText.setVisibility(View.VISIBLE);
                            // The badge caps at "99+": 150 members shows "99+", 99 shows "99".
                            if (total_online_member > 99) {
                                emptyHintText.setText("99+");
                            } else {
                                emptyHintText.setText(total_online_member + "");
                            }
                        }
                    }
                    // 需要更新排麦数据

                    if(LiveConstants.isLiveSuspended){
                        int apply_num=blindMemberListBean.getApply_num();

                        // Zero or a negative count both show the waiting text.
                        if(apply_num<=0){

                            applyCountView.setText("等待申请");

                        }else {
                            applyCountView.setText(apply_num+"人申请");
                        }


                    }

                }

                @Override
                public void onFail(int error, String mesage) {
                    Logger.i(TAG,"getOnlineTopMemberList onFail error = "+error+"|mesage|" + mesage);
                    // Error -9 leads to joinRoom() instead of a plain log, and the member list is
                    // not requested again here.
                    if (error == -9) {
                        joinRoom();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG,"getOnlineTopMemberList exception +"+e.toString());
        }
    }

    // "girl" maps to "2", anything else to "1"
    private String toGenderCode(String sex) {
        // Any value other than exactly "girl", including null, yields "1".
        return "girl".equals(sex) ? "2" : "1";
    }

    /**
     * 上报创建房间信息
     *
     * @param roomId
     */
    public void reportCreateRoom(String roomId, String anchorUserID, int is_private) {
        Logger.i(TAG, "reportCreateRoom roomId = " + roomId);
        BlindDateHttpApi.getInstance().startLive(roomId, anchorUserID, is_private + "", new LoadCallback() {
            @Override
            public void onSuccess(Object data) {

                AnchorCreateRoomInfo createRoomInfo = (AnchorCreateRoomInfo) data;
                Logger.i(TAG, "reportCreateRoom onSuccess data = " + createRoomInfo);

                try {

                    if (getActivity() instanceof BaseLiveActivityK1) {
                        ((BaseLiveActivityK1) getActivity()).isStartingLive = false;
                        Logger.e("???","stream_level:"+createRoomInfo.getData().getStream_level());
                    }
                    // The start time is recorded only once the server has accepted the room.
                    LiveConstants.startTimeMs = System.currentTimeMillis();

                    LiveDialogHelper.sendHeartTwo(UserSession.getUserid(), roomId);

                    LiveConstants.anchorCreateRoomInfo = createRoomInfo;

                    if (LiveConstants.anchorCreateRoomInfo != null) {

                        AnchorLinkController.getInstance().setOfficialSay(LiveConstants.anchorCreateRoomInfo.getData().getOfficial_say());

                        EventBus.getDefault().post(new IntroduceEvent(LiveConstants.anchorCreateRoomInfo.getIntroduce_id(), false));


                        // An existing ShareInfo is reused and its fields are overwritten.
                        if (shareInfo == null) {
                            shareInfo = new ShareInfo();
                        }

                        shareInfo.body = LiveConstants.anchorCreateRoomInfo.getShare().getBody();
                        shareInfo.title = LiveConstants.anchorCreateRoomInfo.getShare().getTitle();
                        shareInfo.imgurl = LiveConstants.anchorCreateRoomInfo.getShare().getImgurl();

                        shareInfo.wx_shareappid = LiveConstants.anchorCreateRoomInfo.getShare().getWx_shareappid();
                        shareInfo.wx_shareapp_key = LiveConstants.anchorCreateRoomInfo.getShare().getWx_shareapp_key();
                        shareInfo.qq_shareappid = LiveConstants.anchorCreateRoomInfo.getShare().getQq_shareappid();
                        shareInfo.qq_shareapp_key = LiveConstants.anchorCreateRoomInfo.getShare().getQq_shareapp_key();
                        shareInfo.url = LiveConstants.anchorCreateRoomInfo.getShare().getUrl();

                        balance = createRoomInfo.getBalance();

                        List<BlindBottomMenuBean> datingMenu = LiveConstants.anchorCreateRoomInfo.getDating_menu();

                        // An empty or null menu leaves the current bottom menu unchanged.
                        if (datingMenu != null && datingMenu.size() != 0){
                            bottomMenuView.setMenuData(datingMenu);
                        }
                        refreshRedCount();
                        if (getActivity() instanceof BaseLiveActivityK1) {
                            ((BaseLiveActivityK1) getActivity()).shareAfterResume(true);
                        }
                    }


                    // This line runs even when the create info is null, and it casts activity
                    // directly, so a non-live host throws into the catch below.
                    BulletChatManager.getInstance().attachTo(((BaseLiveActivityK1)activity).rl_bulletchat);
                    if(bottomMenuView!=null) {
                        // An is_private value of 2 marks the room as private in the bottom menu.
                        bottomMenuView.setPrivate(is_private==2);
                    }
                    // The private panel is shown for any start status other than "1".
                    if(!"1".equals(((ZegoLiveActivityK1)activity).startStatus)){
                        ((ZegoLiveActivityK1)activity).showPrivatePanel();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int error, String mesage) {
                // The starting flag is reset on failure as well, so a new start attempt is not
                // blocked.
                if (getActivity() instanceof BaseLiveActivityK1) {
                    ((BaseLiveActivityK1) getActivity()).isStartingLive = false;
                }
                Logger.i(TAG, "reportCreateRoom onFail error = " + error + "|mesage|" + mesage);

                showTipsDialog(getActivity(), "温馨提示", mesage, true);

            }
        });
    }


}
