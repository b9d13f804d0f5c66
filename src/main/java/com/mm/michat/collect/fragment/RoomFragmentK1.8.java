package com.mm.michat.collect.fragment;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.collect.widget.PileLayout;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.zego.model.LiveActivityEntity;
import java.util.List;
import java.util.Timer;
import unnamed.BannerHolder;
import unnamed.BlindDateHttpApi;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.GroupIdHolder;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.FileLogger;
import unnamed.AnchorLinkController;
import unnamed.BulletChatManager;
import unnamed.EventHub;
import unnamed.UserSession;
import unnamed.IntroduceEvent;

public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.OnFuncPageListener, EmoticonsToolBarView.OnToolBarItemClickListener, ChatListener2, ChatCallback {

    @BindView(R.id.pile_layout)
    public PileLayout pile_layout;

    @BindView(R.id.tv_single_num)
    public TextView tv_single_num;//正在单身的人数

    @BindView(R.id.ll_single_list)
    public LinearLayout ll_single_list;

    CircleImageView avatarView;

    TextView emptyHintText;

    private HorizontialListView horizontalListView;
    String TAG = getClass().getSimpleName();
    public ShareInfo shareInfo = null;

    private int is_single_dog;//用户是否正在单身： 1 是 其他否
    public static int friend_fee;//好友费用
    private boolean inputShown;

    public BottomMenuView bottomMenuView;

    private String balance;
    private int countDownB;//相亲的聊币
    private int countDownC;//上麦的时长
    private int countDownD;//单身团人数

    private RoundButton actionButton;
    private LinearLayout bottomLayout;
    private TextView priceText;

    private String room_id;
    private String anchor_id;
    private String man_in_back;
    private String woman_in_back;
    private String anchorName2;
    private String anchorNickname;
    private boolean followed;
    public static ChatMessage chatMessage;

    private MZBannerView bannerView;
    private Timer timer;

    private Timer countdownTimer;
    private AlphaAnimation fadeAnimation2;
    private Timer pollTimer = null;
    private String guard_id = "0";
    private String first_pay_medal = "0";
    private String fans_medal_name;
    private String fans_medal_level;
    private List<String> headUrls;//堆叠的头像
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    private boolean inOtherRoom;

    public static boolean isHousekeeper;

    //悬浮窗活动的轮播图
    public class FloatWindowViewHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean bean) {
            if (!StringUtils.isEmpty(bean.getImg_url())) {
                LiveDialogHelper.loadImage(bean.getImg_url(), imageView);
            }
        }
    }

    /**
     * 上报加入房间，并根据返回数据初始化房间界面
     */

    public void joinRoom(String anchorId, String roomId, String roomLogin, boolean refresh) {

        // A null anchor skips the join entirely; no callback and no error UI follow.
        if (anchorId == null) {
            return;
        }
        try {
            BlindDateHttpApi.getInstance().joinLiveRoom(roomId, anchorId, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleJoinSuccess((LiveMemberJoin) data);
                }

                public void handleJoinSuccess(LiveMemberJoin data) {

                    Logger.i(TAG, "reportJoinRoom onSuccess data = " + data);
                    try {

                        // Drops a join reply that arrives after the activity has moved to a
                        // different room, so a stale response never overwrites the current room's
                        // state. The cast assumes the host is a ZegoLiveActivityK1; any other host
                        // throws and lands in the catch below.
                        if (!((ZegoLiveActivityK1) getActivity()).roomId.equals(roomId)) {
                            return;
                        }

                        // Both timestamps are cleared so that activity tracking restarts from this
                        // join.
                        if (LiveConstants.lastMsgMs != 0) {//加入房间成功,重置时间戳
                            LiveConstants.lastMsgMs = 0;
                        }

                        if (LiveConstants.lastActiveMs != 0) {//加入房间成功,重置时间戳
                            LiveConstants.lastActiveMs = 0;
                        }

                        // The timer starts once the reply matches the current room, even if the
                        // reply later turns out null or the user is kicked out.
                        startTimer();

                        // The reply is stored globally before the null check, so a null reply also
                        // clears the previous join data for other readers of LiveConstants.
                        LiveConstants.liveMemberJoin = data;
                        if (LiveConstants.liveMemberJoin == null) {
                            return;
                        }

                        LiveMemberJoin.DataBean dataBean = LiveConstants.liveMemberJoin.getData();

                        // These fields are copied from the nested data object onto the top-level
                        // join object, so the later checks and other readers can use the top-level
                        // getters.
                        LiveConstants.liveMemberJoin.setIs_say(dataBean.getIs_say());
                        LiveConstants.liveMemberJoin.setIs_housekeeper(dataBean.getIs_housekeeper());
                        LiveConstants.liveMemberJoin.setIs_out(dataBean.getIs_out());
                        // "2" means the user is barred from the room. After the dialog nothing
                        // else is initialised: no menus, no share info, no entrance broadcast.
                        if ("2".equals(LiveConstants.liveMemberJoin.getIs_out())) {
                            showTipsDialog(getActivity(), "提示", dataBean.getOut_prompt(), true);
                            return;
                        }

                        // "2" means muted. The user is only told; the room keeps loading.
                        if ("2".equals(LiveConstants.liveMemberJoin.getIs_say())) {//禁言
                            showSimpleDialog(getActivity(), "提示", dataBean.getSaymsg_prompt());
                        }

                        //加载单身团头像
                        loadSingleDogs();

                        //解析官方消息
                        AnchorLinkController.getInstance().showOfficialSay(dataBean.getOfficial_say());

                        // "1" means the matchmaker has stepped away. A local system message is
                        // saved under type 4096 and the leave icon is shown for the matchmaker
                        // role.
                        if ("1".equals(dataBean.getIn_back())) {//主播暂时离开
                            LiveChatSender.getInstance().saveMessage(LiveDialogHelper.getMatchmakerLabel(anchorName2) + "暂时离开，马上回来", LiveConstants.liveListInfo.usernum,
                                    LiveConstants.liveListInfo.nick_name, LiveConstants.liveListInfo.anchor, "", 4096);
                            ((BaseLiveActivityK1) activity).showLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                        }
                        man_in_back = dataBean.getMan_in_back();
                        woman_in_back = dataBean.getWoman_in_back();

                        ((ZegoLiveActivityK1) activity).applyMicStatus(dataBean.getMic_status(), dataBean.getMan_mic_status(), dataBean.getWoman_mic_status());

                        if (dataBean.getMan_delay_time() > 0) {
                            ((BaseLiveActivityK1) activity).userPlayView.setDelayTime(dataBean.getMan_delay_time());
                        }

                        Logger.e("???", "getMan_delay_time:" + dataBean.getMan_delay_time());

                        List<BlindBottomMenuBean> dating_menu = LiveConstants.liveMemberJoin.getDating_menu();
                        // The menu is only replaced when the server sends items, so an empty or
                        // missing list keeps whatever menu is already shown.
                        if (dating_menu != null && dating_menu.size() != 0) {
                            bottomMenuView.setMenuData(dating_menu);
                            bottomMenuView.setGiftVisible(dataBean.getIs_first_recharge() == 1);

                            refreshRedCount();
                        }

                        ((BaseLiveActivityK1) activity).setMaleTips(dataBean.getPrice_desc());

                        friend_fee = dataBean.getFriend_fee();
                        is_single_dog = dataBean.getIs_single_dog();
                        // Only 1 counts as already in the group; any other value shows the join
                        // label with " + ".
                        if (is_single_dog == 1) {
                            actionButton.setText("单身团");
                        } else {
                            actionButton.setText("单身团 + ");
                        }

                        balance = dataBean.getGoldcoin();
                        //显示跟主播开始的互动
                        BaseLiveActivityK1 activityK1 = (BaseLiveActivityK1) activity;
                        activityK1.blindLayout.setVisibility(View.VISIBLE);
                        countDownB = dataBean.getPrice();

                        // Sex "2" gets the girl invite button and no price. Every other value,
                        // including an unset one, takes the male branch.
                        if (UserSession.getSex().equals("2")) {//女生

                            ((BaseLiveActivityK1) activity).userInviteButton.setVisibility(View.GONE);
                            ((BaseLiveActivityK1) activity).girlInviteButton.setVisibility(View.VISIBLE);
                            ((BaseLiveActivityK1) activity).girlInviteButton.setText("上麦相亲");

                            priceText.setVisibility(View.INVISIBLE);

                        } else {//男生

                            ((BaseLiveActivityK1) activity).userInviteButton.setVisibility(View.VISIBLE);
                            ((BaseLiveActivityK1) activity).girlInviteButton.setVisibility(View.GONE);

                            ((BaseLiveActivityK1) activity).userInviteButton.setText("上麦相亲");

                            priceText.setVisibility(View.VISIBLE);

                            countDownC = dataBean.getLink_time();

                            String claim = "";

                            // Link time is in seconds and is shown in whole minutes, truncated;
                            // for example 150 s gives "/2分钟" and 59 s gives "/0分钟". A zero or
                            // negative link time falls back to the "聊币x<price>" form.
                            if (countDownC > 0) {
                                int minute = countDownC / 60;
                                claim = "/" + minute + "分钟";
                            }

                            if (!TextUtils.isEmpty(claim)) {
                                priceText.setText(countDownB + "聊币" + claim);
                            } else {
                                priceText.setText("聊币x" + countDownB);
                            }
                        }

                        int anchor_friend = dataBean.getAnchor_friend();
                        int male_guests_friend = dataBean.getMale_guests_friend();
                        int female_guests_friend = dataBean.getFemale_guests_friend();

                        // A friend flag of 0 means not yet friends, so the add button is shown;
                        // any non-zero value hides it. The same rule holds for both guests.
                        if (anchor_friend == 0) {
                            ((BaseLiveActivityK1) activity).matchmakerAddButton.setVisibility(View.VISIBLE);
                        } else {
                            ((BaseLiveActivityK1) activity).matchmakerAddButton.setVisibility(View.GONE);
                        }

                        if (male_guests_friend == 0) {
                            ((BaseLiveActivityK1) activity).userAddButton.setVisibility(View.VISIBLE);
                        } else {
                            ((BaseLiveActivityK1) activity).userAddButton.setVisibility(View.GONE);
                        }

                        if (female_guests_friend == 0) {
                            ((BaseLiveActivityK1) activity).girlAddButton.setVisibility(View.VISIBLE);
                        } else {
                            ((BaseLiveActivityK1) activity).girlAddButton.setVisibility(View.GONE);
                        }

                        //判断是否抢到红包
                        if (LiveConstants.liveMemberJoin.getGethongbao() == 1) {
                            fetchRedEnvelope("");
                        }

                        guard_id = LiveConstants.liveMemberJoin.getIs_guard();

                        first_pay_medal = LiveConstants.liveMemberJoin.getFirst_pay_medal();

                        EventHub.getDefault().post(new IntroduceEvent(LiveConstants.liveMemberJoin.getIntroduce_id(), false));

                        //缓存分享信息
                        shareInfo = new ShareInfo();
                        // Assumes the reply always carries a share object. If it is missing this
                        // throws, and the rest of the setup is skipped through the catch below.
                        shareInfo.body = LiveConstants.liveMemberJoin.getShare().getBody();
                        shareInfo.title = LiveConstants.liveMemberJoin.getShare().getTitle();
                        shareInfo.imgurl = LiveConstants.liveMemberJoin.getShare().getImgurl();
                        shareInfo.wx_shareappid = LiveConstants.liveMemberJoin.getShare().getWx_shareappid();
                        shareInfo.wx_shareapp_key = LiveConstants.liveMemberJoin.getShare().getWx_shareapp_key();
                        shareInfo.qq_shareappid = LiveConstants.liveMemberJoin.getShare().getQq_shareappid();
                        shareInfo.qq_shareapp_key = LiveConstants.liveMemberJoin.getShare().getQq_shareapp_key();
                        shareInfo.url = LiveConstants.liveMemberJoin.getShare().getUrl();

                        if ("1".equals(LiveConstants.liveMemberJoin.getIs_housekeeper())) {
                            isHousekeeper = true;
                        } else {
                            isHousekeeper = false;
                        }

                        fans_medal_name = LiveConstants.liveMemberJoin.getFans_medal_name();
                        fans_medal_level = LiveConstants.liveMemberJoin.getFans_medal_level();

                        String svgaName = LiveConstants.liveMemberJoin.getSvga_url();
                        String mountName = LiveConstants.liveMemberJoin.getMount_name();

                        // With no mount animation the name is forced to "" so that the broadcast
                        // and the entrance effect never receive null.
                        if (!TextUtils.isEmpty(svgaName)) {
                            FileLogger.writeLogIfEnabled(TAG, "观众加入房间-我的坐骑: " + LiveConstants.liveMemberJoin.getSvga_url() + "_____主播昵称: " + anchorNickname + "______房间id: " + roomId);

                        } else {
                            svgaName = "";
                            FileLogger.writeLogIfEnabled(TAG, "观众加入房间-我的坐骑: 没有坐骑_____主播昵称: " + anchorNickname + "______房间id: " + roomId);
                        }

                        AnchorLinkController.getInstance().showHistoryMessages(LiveConstants.liveMemberJoin.getHistory_message());

                        // System users neither announce their entry to the group nor play an
                        // entrance effect.
                        if (!UserSession.isSystemUser()) {

                            String myLocation;

                            String province = UserSession.getProvince();
                            String city = UserSession.getCity();
                            String district = UserSession.getDistrict();

                            // When province, city and district are all empty the stored area
                            // string is used as is. Otherwise each empty part gets a generic
                            // placeholder, for example an empty city with "广东"/"深圳" filled in
                            // gives "广东 市 深圳"-style triples always in province city district
                            // order.
                            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                                myLocation = UserSession.getArea();
                            } else {
                                if (TextUtils.isEmpty(province)) {
                                    province = "省";
                                }
                                if (TextUtils.isEmpty(city)) {
                                    city = "市";
                                }
                                if (TextUtils.isEmpty(district)) {
                                    district = "区";
                                }
                                myLocation = province + " " + city + " " + district;
                            }

                            Logger.e("???", "观众加入房间自己的位置:" + myLocation);
                            FileLogger.writeLogIfEnabled("相亲接口", "观众加入房间自己的位置:" + myLocation);

                            // Broadcasts the join (command 4098) to the room group with the age
                            // and location built above.
                            LiveChatSender.getInstance().sendGroupCmdWithAgeArea(4098, UserSession.getUserid(), UserSession.getLevel(), guard_id, first_pay_medal, UserSession.getNickname(),
                                    UserSession.getUserName(), fans_medal_name, fans_medal_level, svgaName, mountName, UserSession.getAge(), myLocation);

                            String myUserid = UserSession.getUserid();
                            String nickname = UserSession.getNickname();
                            String userName = UserSession.getUserName();
                            String level = UserSession.getLevel();

                            showEntranceEffect(UserSession.getSex(), UserSession.getAge(), myLocation, UserSession.getHeadpho(), svgaName, mountName, myUserid, nickname, userName, level, guard_id, first_pay_medal, fans_medal_name, fans_medal_level);
                        }

                        BulletChatManager.getInstance().setContainer(((BaseLiveActivityK1) activity).rl_bulletchat);

                        if (LiveConstants.liveListInfo != null) {

                            if ("1".equals(LiveConstants.liveMemberJoin.getIs_follow())) {
                                LiveConstants.liveListInfo.isfollow = "1";
                                followed = true;
                            } else {
                                LiveConstants.liveListInfo.isfollow = "0";
                                followed = false;
                            }

                            // Repeats the barred check; the earlier branch has already returned in
                            // this case.
                            if ("2".equals(LiveConstants.liveMemberJoin.getIs_out())) {
                                return;
                            }

                            // The on-mic prompt only runs when the list info flags is_on_mic or
                            // the user came from another room. Both flags are cleared below so
                            // that the prompt shows once.
                            if (!LiveConstants.liveListInfo.is_on_mic && !inOtherRoom) {
                                return;
                            }
                            inOtherRoom = false;
                            LiveConstants.liveListInfo.is_on_mic = false;
                            //上麦提示
                            if (new PreferenceHelper(PreferenceHelper.commonKey).getBoolean("show_on_mic_tips", true) && "1".equals(UserSession.getSex())) {

                                LiveDialogHelper.showRequestOnMicDialog(true, countDownB, countDownC, activityK1.getSupportFragmentManager(), new RequestOnMicDialog.RequestOnMicListener() {
                                    @Override
                                    public void onConfirm() {
                                        enterRequestRoom();
                                    }

                                    @Override
                                    public void onCancel() {

                                        if (LiveConstants.liveListInfo == null || TextUtils.isEmpty(LiveConstants.liveListInfo.type)) {
                                            return;
                                        }

                                        // Type "2" rooms cannot be watched without joining the
                                        // mic, so declining the prompt releases the room.
                                        if ("2".equals(LiveConstants.liveListInfo.type)) {
                                            ToastUtil.show("专属房间无法围观");
                                            releaseResources(true);
                                        }
                                    }
                                });
                            } else {
                                enterRequestRoom();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FileLogger.writeLogIfEnabled(TAG, "reportJoinRoomOnSuccess exception = " + ex.toString());
                        Logger.i(TAG, "reportJoinRoomOnSuccess exception = " + ex.toString());
                    }
                }

                @Override
                public void onFail(final int error, final String message) {
                    try {
                        Logger.i(TAG, "reportJoinRoom onFail error = " + error + "|mesage|" + message);
                        FileLogger.writeLogIfEnabled(TAG, "reportJoinRoom onFail error = " + error + "|mesage|" + message);
                        // Set on every failure, before the error code is checked.
                        inputShown = true;
                        // -3 means the join is refused. The message is shown only when non-empty,
                        // and the room resources are released either way.
                        if (error == -3) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.show(message);
                            }
                            releaseResources(true);
                            return;
                        } else if (error == -100) {//返回的消息即为要进入的房间id
                            // On -100 the server's message text is the room id to enter instead.
                            // It is written to the field, the shared list info and the activity
                            // before rejoining, so the roomId check in the success handler matches
                            // the retried call.
                            room_id = message;
                            LiveConstants.liveListInfo.room_id = message;
                            ((ZegoLiveActivityK1) getActivity()).roomId = message;

                            // Recursive retry with the redirected id as both room id and login. A
                            // server that keeps answering -100 would loop without bound, because
                            // nothing here counts the retries.
                            joinRoom(LiveConstants.liveListInfo.anchor, message, message, false);
                            ((ZegoLiveActivityK1) activity).loginZegoRoom(false);

                            return;
                        } else if (error == -101) {

                            // -101 hands the room id to listeners through the event hub before
                            // switching to the dating room, so subscribers get the id before the
                            // switch happens.
                            EventHub.getDefault().post(new GroupIdHolder(roomId));

                            switchToDatingRoom();

                            return;
                        }
                        // Any other error code falls through to a generic tip dialog showing the
                        // server message. Exceptions in this handler are swallowed silently.
                        showTipsDialog(getActivity(), "温馨提示", message, true);
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.i(TAG, "reportJoinRoom exception = " + ex.toString());
        }
    }

    //加载单身团，最多展示3个头像
    private void loadSingleDogs() {
        // The group list is requested with offset 0 and empty filters. Failures are ignored, which
        // leaves the area as it was.
        BlindDateHttpApi.getInstance().getSingleDogList(anchor_id, room_id, 0, "", "", new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSingleDogs((SingleDogListBean) data);
            }

            public void handleSingleDogs(SingleDogListBean memberJoin) {

                // The reply can arrive after the screen is closed, so views are not touched once
                // the activity is gone or finishing.
                if ((getActivity() == null || getActivity().isFinishing())) {
                    return;
                }

                if (memberJoin == null) {
                    return;
                }
                try {

                    // An empty or missing list hides the whole group area rather than showing a
                    // count of 0.
                    if (memberJoin.getData() == null || memberJoin.getData().size() == 0) {
                        ll_single_list.setVisibility(View.GONE);
                        horizontalListView.setVisibility(View.GONE);
                        emptyHintText.setVisibility(View.GONE);
                        return;
                    }

                    // Clears the previous avatars first, so that repeated loads do not stack
                    // duplicates.
                    headUrls.clear();
                    pile_layout.removeAllViews();
                    ll_single_list.setVisibility(View.VISIBLE);
                    horizontalListView.setVisibility(View.GONE);
                    emptyHintText.setVisibility(View.GONE);

                    List<SingleDogListBean.DataBean> dataBeans = memberJoin.getData();
                    // At most three avatars are piled up, even when the list is longer.
                    int pile_pic_num = Math.min(dataBeans.size(), 3);
                    for (int i = 0; i < pile_pic_num; i++) {

                        SingleDogListBean.DataBean dataBean = dataBeans.get(i);

                        String headpho = dataBean.getHeadpho();

                        // An empty avatar falls back to the "man" or "girl" marker by sex, or to
                        // "" when sex is unknown. The "" entries get the default drawable below.
                        if (!TextUtils.isEmpty(headpho)) {
                            headUrls.add(headpho);
                        } else {
                            if ("1".equals(dataBean.getSex())) {
                                headUrls.add("man");
                            } else if ("2".equals(dataBean.getSex())) {
                                headUrls.add("girl");
                            } else {
                                headUrls.add("");
                            }
                        }
                    }
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    for (int i = 0; i < headUrls.size(); i++) {
                        CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_circle_image,
                                pile_layout, false);

                        if (!TextUtils.isEmpty(headUrls.get(i))) {
                            LiveDialogHelper.loadImageWithPlaceholder(headUrls.get(i), imageView, genderToType(headUrls.get(i)));
                        } else {
                            imageView.setImageResource(R.drawable.shanlian_default);
                        }

                        pile_layout.addView(imageView);
                    }

                    tv_single_num.setVisibility(View.VISIBLE);
                    // The count prefers the server's total, because the list may hold only part of
                    // the group. If the total is empty the list size is used instead. A
                    // non-numeric total throws, and the catch then hides the area.
                    if (!TextUtils.isEmpty(memberJoin.getNum())) {
                        countDownD = Integer.parseInt(memberJoin.getNum());
                    } else {
                        countDownD = memberJoin.getData().size();
                    }
                    tv_single_num.setText("单身团 " + countDownD + "人");
                    ll_single_list.setOnClickListener(RoomFragmentK1.this);

                } catch (Exception ignore) {
                    ll_single_list.setVisibility(View.GONE);
                    horizontalListView.setVisibility(View.GONE);
                    emptyHintText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }

}
