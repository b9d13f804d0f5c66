package com.mm.michat.collect.fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.dialog.OpenRedEnvelopesDialog;
import com.mm.michat.zego.dialog.PropBagDialog;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import com.mm.michat.zego.dialog.WeekStarDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import java.util.List;
import java.util.Timer;

import unnamed.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.AnimationFactory;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.FileLogger;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LivePrivateMsgUnreadDialog;
import unnamed.RoomMessageData;
import unnamed.AnchorLinkController;
import unnamed.SvgPlayQueue;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.GiftModeConstants;

public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    /**
     * Taken from the runtime class, so subclasses log under their own name.
     */
    String TAG = getClass().getSimpleName();
    private GiftsListsInfo giftsListsInfo = null;
    private String balance, anchor_id, anchor_head, room_id, first_pay_medal = "0";
    private String fansMedalLevelTag, fansMedalNameTag, manInBackTag, targetHeadpho;
    private int online_count_down, boxRoomId, danmakuMode=0;
    private boolean frontCamera = true, followed, firstGiftLoad = true, giftRefreshRequested = false, chatEnabled = true;
    private AlphaAnimation fadeAnimation, fadeAnimation2;
    private MZBannerView bannerView;
    private FirstPunchDialog firstPunchDialog;
    private WeekStarDialog weekStarDialog;
    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;
    private List<OnlineBoxContentEntity> onlineBoxContents;
    private List<String> treasure_chest_mark;
    private Timer timer, countdownTimer;
    public ChatAdapter2 messageAdapter;
    private GivingGifDialogK1 givingGifDialog;
    private String fans_medal_name;
    private String fans_medal_level;
    public static int friend_fee;
    private SvgPlayQueue svgPlayQueue;
    private LinearLayout danNormalLayout, danDazzleLayout, bottomLayout;
    public BottomMenuView bottomMenuView; //底部菜单
    private TextView danNormalText;
    private TextView danDazzleText;
    RelativeLayout envelopeRoot;
    private RelativeLayout onlineBoxLayout;
    private RoundButton buttonY;
    private EditText inputEdit;
    private String guard_id = "0";
    private boolean giftMessageByDouble;
    private RedEnvelopesEntity redEnvelopes;

    /**
     * Banner page holder. Each page is one ImageView created here and filled in bindView.
     */
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int i, LiveActivityEntity.DataBean.FloatWindowBean floatWindowBean) {
            // An empty image URL leaves the view as it was, with no load started.
            if (!StringUtils.isEmpty(floatWindowBean.getImg_url()))
                LiveDialogHelper.loadImageHighPriority(floatWindowBean.getImg_url(), imageView);
        }
    }

    private void showOpenRedEnvelopes() {
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                OpenRedEnvelopesDialog redEnvelopesDialog = new OpenRedEnvelopesDialog();
                Bundle bundle9 = new Bundle();
                // Only the first red-envelope entry is opened. A null or empty list, or an entry
                // that is not Parcelable, throws here and is swallowed by the catch, so no dialog
                // appears.
                bundle9.putParcelable("envelopes_info", (Parcelable) redEnvelopes.getData().getHongbao().get(0));
                // While the live is suspended the dialog is always told the user follows the
                // anchor, whatever the real follow state is.
                if (LiveConstants.isLiveSuspended){
                    bundle9.putBoolean("is_attention", true);
                }else {
                    bundle9.putBoolean("is_attention", followed);
                }

                bundle9.putString("room_id", room_id);
                redEnvelopesDialog.setArguments(bundle9);
                redEnvelopesDialog.show(getActivity().getSupportFragmentManager(), "open_red");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights one of the two danmaku tabs and greys the other. The mode is 0 for normal and 1
     * for dazzle.
     */
    private void switchTab(boolean nomal) {
        if (nomal) {
            danNormalLayout.setBackgroundResource(R.drawable.bg_dan_true);
            danNormalText.setTextColor(Color.parseColor("#ffffff"));

            danDazzleLayout.setBackgroundResource(R.drawable.bg_dan_false);
            danDazzleText.setTextColor(Color.parseColor("#D9D9D9"));

            danmakuMode = 0;
        } else {
            danNormalLayout.setBackgroundResource(R.drawable.bg_dan_false);
            danNormalText.setTextColor(Color.parseColor("#D9D9D9"));

            danDazzleLayout.setBackgroundResource(R.drawable.bg_dan_true);
            danDazzleText.setTextColor(Color.parseColor("#ffffff"));

            danmakuMode = 1;
        }
    }

    public void showGivingGift() {
        // Nothing happens until the gift list has loaded.
        if (giftsListsInfo == null) return;
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                // Reset each time the dialog opens, so a double-gift chat setting from a previous
                // "gift_message_by_double" event does not carry over.
                giftMessageByDouble = false;
                BaseLiveActivityK1 activityK1 = (BaseLiveActivityK1) this.activity;
                Bundle bundle3 = new Bundle();
                bundle3.putString("balance", balance);
                bundle3.putString("friend_fee", friend_fee + "");
                bundle3.putSerializable("gif_list", giftsListsInfo.allgifts);
                bundle3.putString("anchor_id", anchor_id);
                bundle3.putInt("giftWho", BaseLiveActivityK1.currentGiftRole);
                bundle3.putString("git_mode", GiftModeConstants.DATING_TYPE);
                bundle3.putString("room_id", room_id);
                // Target-user fields are sent only when gifting to another user or when an
                // add-friend request is pending. Otherwise the dialog gets no recipient beyond
                // anchor_id.
                if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.OTHER || activityK1.addRequested) {
                    bundle3.putString("toGiftUserId", fansMedalLevelTag);
                    bundle3.putString("toGiftName", fansMedalNameTag);
                    bundle3.putString("toGiftHead", manInBackTag);
                    bundle3.putString("toGiftSex", targetHeadpho);
                }
                // The pending add-friend request is used once. It is cleared as soon as it is put
                // in the bundle, so the next gift dialog opens as a normal gift.
                if (activityK1.addRequested) {
                    bundle3.putBoolean("is_add_friend", true);
                    activityK1.addRequested = false;
                }

                this.givingGifDialog = new GivingGifDialogK1();
                this.givingGifDialog.setArguments(bundle3);
                this.givingGifDialog.show(activityK1.getSupportFragmentManager(), "live_gif");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If showing fails, the dialog is added again with commitAllowingStateLoss, which does
            // not throw when the activity state is already saved. Any failure here is only
            // printed.
            try {
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .add(this.givingGifDialog, "live_gif")
                        .commitAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void toggleRoomSetting(String guardId, String fanMedalId, String originStatus) {
        // This flips the current status. "1" sends operation 4108 with new status "0". Any other
        // value, including null, sends 4107 with new status "1".
        int operateId = "1".equals(originStatus) ? 4108 : 4107;
        String operateStatus = "1".equals(originStatus) ? "0" : "1";
        LiveChatSender.getInstance().operateAdmin(operateId, guardId, fanMedalId, anchor_id, operateStatus);
    }

    private void showSlideMenu() {
        // The root is made visible before the fade starts, so the animation has something to show.
        envelopeRoot.setVisibility(View.VISIBLE);
        envelopeRoot.startAnimation(fadeAnimation);
    }

    private void showPropBagDialog() {
        try {
            Bundle bd = new Bundle();
            bd.putString("gif_img",anchor_id);
            bd.putString("gif_type",room_id);
            bd.putString("gif_describe",anchor_head);

            PropBagDialog propBagDialog = new PropBagDialog();
            propBagDialog.setArguments(bd);
            propBagDialog.show(getActivity().getSupportFragmentManager(), "prop_bag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReceiveEnvelopesDetail(String envelopesId) {
        try {
            ReceiveEnvelopesDetailDialog receiveEnvelopesDetailDialog = new ReceiveEnvelopesDetailDialog();
            Bundle bundle9 = new Bundle();
            bundle9.putString("room_id", room_id);
            bundle9.putString("envelopes_id", envelopesId);
            receiveEnvelopesDetailDialog.setArguments(bundle9);
            receiveEnvelopesDetailDialog.show(getActivity().getSupportFragmentManager(), "open_red_detail");
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData crushList) {
        try {
            // The detached check runs only on API 18 and above. On older devices the method goes
            // straight to the null and activity checks.
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }

            if (crushList == null) {
                return;
            }

            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }


            // The room id field carries the event name, not a room. A null value makes the string
            // switch throw, and the outer catch swallows it, so the event is dropped.
            switch (crushList.getRoomId()) {

                case "refresh_gift":
                    firstGiftLoad = false;
                    giftRefreshRequested = true;
                    loadBlindGifts();
                    break;
                case "attention_anchor":
                    // Confirming follows the anchor. Cancelling does nothing.
                    LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "关注主播抢红包", "关注", "取消", new CenterTipsDialog.ClickListener() {
                        @Override
                        public void onSure() {
                            followAnchor(anchor_id, true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;

                case "refresh_anchor_follow":
                    LiveConstants.liveListInfo.isfollow = crushList.getRoomCover();
                    // Only the exact string "1" counts as followed. When the follow state becomes
                    // true, a follow message (type 4106) is sent and the room's envelopes are
                    // queried again.
                    followed = "1".equals(LiveConstants.liveListInfo.isfollow);
                    if (followed) {
                        sendGift("关注了主播", 4106);
                        handleRedPacketMsg("query_room_envelopes", crushList.getRoomStatus());
                    }
                    break;

                case "check_other_info":
                    LiveDialogHelper.showBottomDialogWithTips(mContext, crushList.getMember().getUserId(), anchor_id, room_id);
                    break;

                case "set_text_size":
                    SetTextSizeDialog setTextSizeDialog = new SetTextSizeDialog();
                    setTextSizeDialog.setOnTextSizeChangedListener(new SetTextSizeDialog.OnTextSizeChangedListener() {
                        @Override
                        public void onTextSizeChanged(float textSize) {
                            if (messageAdapter != null) {
                                messageAdapter.setTextSize(textSize);
                            }
                        }
                    });

                    setTextSizeDialog.show(activity.getSupportFragmentManager(), "set_size");
                    break;

                case "gift_message_by_double":
                    // The flag is taken from the event before sending, so sendGiftToChat sees the
                    // new value.
                    giftMessageByDouble = crushList.isLive();
                    sendGiftToChat();
                    break;

                case "set_camera":
                    // The flag is flipped before it is applied, so each event toggles between the
                    // front and back camera. The activity is cast to ZegoLiveActivityK1 without a
                    // type check.
                    frontCamera = !frontCamera;
                    ((ZegoLiveActivityK1)getActivity()).zegoLiveRoom.setFrontCam(frontCamera);
                    break;

                case "set_beauty":
                    if (activity instanceof BaseLiveActivityK1) {
                        BaseLiveActivityK1 baseLiveActivityK1 = (BaseLiveActivityK1) activity;
                        baseLiveActivityK1.toggleBeautyPanel();
                    }
                    break;

                case "receive_online_box":
                    OpenOnLineBoxEntity.DataBean onlineBoxEntity = crushList.getBoxData();
                    // A missing box payload returns from the whole handler rather than breaking.
                    // The gift list reload at the end of this case is then skipped as well.
                    if (onlineBoxEntity == null) {
                        return;
                    }
                    int count = onlineBoxEntity.getOnline_count_down();
                    AnimationFactory.reset();
                    // A positive countdown disables chat, stores the box state and starts the
                    // refresh timer. Zero or a negative value stops the timer and hides the box
                    // layout instead.
                    if (count > 0) {
                        chatEnabled = false;
                        online_count_down = count;
                        boxRoomId=onlineBoxEntity.getOnline_treasuer_id();
                        onlineBoxContents=onlineBoxEntity.getOnline_treasure_content();
                        buttonY.setVisibility(View.VISIBLE);
                        startRefreshTimer();
                    } else {
                        stopRefreshTimer();
                        onlineBoxLayout.setVisibility(View.GONE);

                    }
                    // Both branches end by reloading the gift list as a requested refresh, not a
                    // first load. This matches the "refresh_gift" case.
                    firstGiftLoad = false;
                    giftRefreshRequested = true;
                    loadBlindGifts();
                    break;

                case "luck_gift":  //幸运礼物
                    LiveChatSender.getInstance().sendPlainMessage(crushList.getGiftIcon(), guard_id, first_pay_medal, fans_medal_name, fans_medal_level, 4096);
                    break;

                case "live_voice_link":  //开启语音连线
                    // If no member-join data is present, the event is ignored without a toast.
                    if (LiveConstants.liveMemberJoin != null) {
                        if ("1".equals(LiveConstants.liveMemberJoin.getAnchorLinkSwitch())) {
                            ((ZegoLiveActivityK1) getActivity()).openVoiceLink();
                        } else {
                            ToastUtil.show("该主播已关闭连麦功能");
                        }
                    }


                    break;
                case "live_start_status":
                    ((BaseLiveActivityK1) activity).clearLinkInfo();
                    LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "恭喜你，你的相亲房间通过了官方审核", "我知道了", "",null);
                    break;
                case "open_slide":
                    break;
                case "open_private_msg":
                    LivePrivateMsgUnreadDialog.getInstance(activity, R.style.BottomDialogEx,  LiveConstants.isLiveSuspended, LiveConstants.liveListInfo).show();
                    break;
                case "show_ai_te":
                    if (!TextUtils.isEmpty(crushList.getNick_name())) {
                        // The mention ends with a space so the user can type right after the name.
                        // The cursor is placed after that space.
                        String temp = "@" + crushList.getNick_name() + " ";
                        LiveChatSender.getInstance().setUploadFilter(temp);

                        inputEdit.setText(temp);
                        inputEdit.setSelection(temp.length());
                        showInputBox();
                    }
                    break;
                case "open_luck":
                    showRoomInfoDialog();
                    break;
                case "open_shop": //兑换座驾
                    LiveDialogHelper.startMountsShop(mContext);
                    break;
                case "open_challenge_desc": //宝箱详细信息
                    LiveDialogHelper.showChallengeDescDialog(activity.getSupportFragmentManager(), treasure_chest_mark);
                    break;
                case "open_envelopes": //发送红包
                    showSendEnvelopeDialog();
                    break;
                case "gone_envelopes": // 关闭抢红包动画
                    // The close animation runs only if it exists. The view's visibility is not
                    // changed here.
                    if (fadeAnimation2 != null) {
                        envelopeRoot.startAnimation(fadeAnimation2);
                    }
                    break;
                case "open_prop_bag": //打开道具包
                    showPropBagDialog();
                    break;
                case "send_envelopes_success": //发送红包成功
                    // The envelope list is fetched again and envelope message 4109 is sent before
                    // the local balance is reduced.
                    fetchRedEnvelope("");
                    LiveChatSender.getInstance().sendEnvelope(4109, guard_id, fans_medal_name, fans_medal_level);

                    try {
                        int tipLevel = crushList.getTipLevel();
                        if (!TextUtils.isEmpty(balance)) {
                            // The balance is kept as a string. For example, "100" with tipLevel 30
                            // becomes "70". A non-numeric balance throws, and the catch skips the
                            // update of the gift dialog too.
                            balance = "" + (Integer.parseInt(balance) - tipLevel);
                        }
                        if (givingGifDialog != null) {
                            givingGifDialog.setMoneyData(balance);
                        }
                    } catch (Exception ee) {

                    }
                    break;
                case "check_envelopes_detail": //打开红包详情界面
                    showReceiveEnvelopesDetail(crushList.getEnvelopes_id());
                    break;
                case "query_room_envelopes":
                    handleRedPacketMsg("query_room_envelopes", crushList.getRoomStatus());
                    break;
                case "pay_first_success": //首充成功对话框
                    // Marks the user as first-pay before any later message reads first_pay_medal.
                    // The old first-punch dialog is dismissed before the new one is shown.
                    first_pay_medal = "1";
                    if (firstPunchDialog != null) {
                        firstPunchDialog.dismiss();
                    }
                    LiveDialogHelper.showFirstPunchDialog(activity.getSupportFragmentManager(), first_punch_list);
                    loadActivityInfo();
                    break;

                case "open_fans_prop_bag":
                    LiveDialogHelper.showFansPropBagDialog(activity.getSupportFragmentManager(), crushList.getGiftUnit(), crushList.getLuckIndex() + "", crushList.getGiftPrice());
                    break;

                case "rush_rank":
                    if (weekStarDialog != null) {
                        weekStarDialog.dismiss();
                    }
                    // The gift role is forced to ANCHOR before opening the gift dialog, so the
                    // recipient fields are left out unless an add-friend request is pending.
                    BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.ANCHOR;
                    showGivingGift();
                    break;

                case "down_effects_progress":
                    if (crushList.getMountsList()!=null&&crushList.getMountsList().size()>0) {
                        final List<TempMountsBean> mounts = crushList.getMountsList();
                        for (int goff = 0; goff < mounts.size(); goff++) {

                            final TempMountsBean tempMountsBean=mounts.get(goff);
                            // Entries with an empty type or an empty svga URL are skipped
                            // silently, and the loop carries on with the rest.
                            if (!StringUtils.isEmpty(tempMountsBean.getType())&& !StringUtils.isEmpty(tempMountsBean.getSvga_url())) {
                                String svga_url = tempMountsBean.getSvga_url();
                                String file_path;
                                // The "http" prefix already matches "https" URLs. For a URL the
                                // local name is the part after the last slash, so ".../a/b.svga"
                                // gives SVGA_PATH + "b.svga". A bare name gets ".svga" appended.
                                if (svga_url.startsWith("http") || svga_url.startsWith("https")) {
                                    String fileName = svga_url.substring(svga_url.lastIndexOf("/") + 1);
                                    file_path = FileUtil.SVGA_PATH + fileName;
                                } else {
                                    file_path = FileUtil.SVGA_PATH + svga_url + ".svga";
                                }
                                boolean isFileExist = FileUtil.isFileExist(file_path);
                                // The effect is queued only when the file is already on disk. A
                                // missing file is logged and skipped, with no retry here.
                                if (!TextUtils.isEmpty(svga_url) && isFileExist) {

                                    // Type "1" sets the listener on the shared queue, replacing
                                    // any earlier one. Both success and failure still show the
                                    // enter effect, so a failed animation never hides the entry
                                    // notice.
                                    if (tempMountsBean.getType().equals("1")) {
                                        svgPlayQueue.setListener(new SvgPlayQueue.OnSvgPlayListener() {
                                            @Override
                                            public void onPlayed(SvgBean svgaDrawable) {
                                                FileLogger.writeLogIfEnabled(TAG, "坐骑加载完成______user_id: " + svgaDrawable.getUser_id() + "______svga_url: " + svgaDrawable.getSvga_url());
                                                AnchorLinkController.getInstance().showEnterEffect(
                                                        svgaDrawable.getSex(),
                                                        svgaDrawable.getAge(),
                                                        svgaDrawable.getArea(),
                                                        svgaDrawable.getUser_head(),
                                                        svgaDrawable.getMount_name(),
                                                        svgaDrawable.getUser_id(),
                                                        svgaDrawable.getNick_name(),
                                                        svgaDrawable.getUser_num(),
                                                        svgaDrawable.getUser_level(),
                                                        svgaDrawable.getGuard_id(),
                                                        svgaDrawable.getFirst_pay_medal(),
                                                        svgaDrawable.getMsgContent(),
                                                        svgaDrawable.getFans_medal_name(),
                                                        svgaDrawable.getFans_medal_level(),
                                                        svgaDrawable.getMark());
                                            }

                                            @Override
                                            public void onFailed(SvgBean svgaDrawable) {
                                                FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败______user_id: " + svgaDrawable.getUser_id() + "______svga_url: " + svgaDrawable.getSvga_url());
                                                AnchorLinkController.getInstance().showEnterEffect(svgaDrawable.getSex(),
                                                        svgaDrawable.getAge(),
                                                        svgaDrawable.getArea(),
                                                        svgaDrawable.getUser_head(),
                                                        svgaDrawable.getMount_name(),
                                                        svgaDrawable.getUser_id(),
                                                        svgaDrawable.getNick_name(),
                                                        svgaDrawable.getUser_num(),
                                                        svgaDrawable.getUser_level(),
                                                        svgaDrawable.getGuard_id(),
                                                        svgaDrawable.getFirst_pay_medal(),
                                                        svgaDrawable.getMsgContent(),
                                                        svgaDrawable.getFans_medal_name(),
                                                        svgaDrawable.getFans_medal_level(),
                                                        svgaDrawable.getMark()
                                                );
                                            }
                                        });

                                        svgPlayQueue.enqueueBean(tempMountsBean.getUser_id(), svga_url, tempMountsBean.getBean());


                                    } else if (tempMountsBean.getType().equals("2")) {
                                        // Type "2" queues only the animation, with no listener set
                                        // and no user bean attached. Any other type is ignored.
                                        svgPlayQueue.enqueueSvga(tempMountsBean.getUser_id(), svga_url);
                                    }

                                } else {
                                    FileLogger.writeLogIfEnabled(TAG, "下载坐骑下载失败______user_id: " + tempMountsBean.getUser_id() + "______svga_url: " + svga_url);

                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
