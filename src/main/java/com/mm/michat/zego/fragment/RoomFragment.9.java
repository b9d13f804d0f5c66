package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.bean.WarnMsgBean;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.ApiConfig;
import unnamed.AnchorLinkController;
import unnamed.AnchorVerifyManager;
import unnamed.BannerHolder;
import unnamed.BooleanFlagHolder;
import unnamed.BulletChatEvent;
import unnamed.BulletChatManager;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.ChatMessageCallback;
import unnamed.CommonConfig;
import unnamed.ConfirmDialog3;
import unnamed.EventDispatcher;
import unnamed.EventSubscriber;
import unnamed.FileLogger;
import unnamed.IndexHolder;
import unnamed.LinkRequestDialog;
import unnamed.LinkSignalSender;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.OnlineMemberAdapter;
import unnamed.PreferenceHelper;
import unnamed.RequestCall;
import unnamed.SingleButtonDialog2;
import unnamed.StreamMessageEvent;
import unnamed.StringUtils;
import unnamed.SubTitleDialog;
import unnamed.ToastUtil;
import unnamed.TwoButtonDialog;
import unnamed.UiConstants;
import unnamed.UserSession;
import unnamed.WarnMsgHolder;
import unnamed.WishlistResponse;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener,ChatListener2,ChatCallback {

    String TAG = this.getClass().getSimpleName();
    public RecyclerView recyclerView;
    TextView onlineCountText;
    // 贡献值
    TextView tv_ranking;

    private RequestCall bannerAdapter;
    private String total_online_member;

    private OnlineMemberAdapter listAdapter;
    public String anchor_id;
    public String room_id;
    public RelativeLayout pkLayout;
    private LinkRequestDialog emoticonHelper;
    public static PkParamEntiry pkParam;
    private int firstCounter;
    private int firstBoxCountDown;
    private int linkBattleLeft;
    private int giftCount;
    private int lastIndex2;

    private AlphaAnimation alphaAnimation;
    ChatGiftAnimation giftAnimation;
    private LinearLayoutManager layoutManager;
    private boolean autoScroll;

    private Timer onlineTimer;
    private Timer heartbeatTimer;

    int self_current_order;
    String anchorCode ;
    String anchorDesc ;

    Handler uiHandler;

    Handler mHandler;
    private String contributionTitle;

    public static long pkId;

    private LinearLayout quickHiLayout;
    private LinearLayout bottomPanel;

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {

        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // No image is loaded when the URL is empty, so a reused view keeps whatever image it
            // showed before.
            if (!StringUtils.isEmpty(data.getImg_url())){
                LiveDialogHelper.loadImageHighPriority(data.getImg_url() ,imageView);
            }

        }
    }
    public AnchorLinkMsgEntity anchorLinkMsg;
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StreamMessageEvent pbEvent) {
        if (pbEvent == null) {
            return;
        }
        FileLogger.writeLogIfEnabled("PK消息", pbEvent.json);
        try {
            AnchorLinkMsgEntity entity = new Gson().fromJson(pbEvent.json, AnchorLinkMsgEntity.class);
            if (entity==null){
                return;
            }


            // Drops a message when both it and this room carry a non-zero pkId and the two differ.
            // A pkId of 0 on either side skips the check, so the first invite (type 0) and id-less
            // messages always get through.
            if (entity.getPkId() != 0 && pkId != 0 && pkId != entity.getPkId()) {
                // 不是同一场PK不处理
                FileLogger.writeLogIfEnabled(TAG, "不是同一场PK不处理___当前pkId____" + pkId + "____接收到的pkId____" + entity.getPkId() + "____json数据___" + pbEvent.json);
                return;
            }


            if (entity.getType() == 0) {
                // Type 0 is an incoming invite. Its pkId becomes the static pkId, and every later
                // message carrying a different non-zero id is dropped by the check above.
                pkId = entity.getPkId();
                emoticonHelper = new LinkRequestDialog(mContext, R.style.BottomDialogEx, 3,entity);
                emoticonHelper.show();

            } else if (entity.getType() == 1) {
                EventDispatcher.getDefault().post(new BooleanFlagHolder());
                AnchorLinkController.getInstance().handleLinkMessage(entity);

            } else if (entity.getType() == 10) {
                // Type 10 means the other anchor accepted. The message is kept in anchorLinkMsg
                // because a later type 3 end message is checked against its pkId.
                anchorLinkMsg = entity;
                ((ZegoLiveActivity) getActivity()).acceptPkRequest(entity.getTo_stream_id());
                FileLogger.writeLogIfEnabled("PK闪退","第一步：acceptPkReq");
                // These steps run in a fixed order, each followed by a log line. If one throws,
                // the catch skips the rest, and the last log written shows which step failed.
                startPkCountdown(true);
                ((ZegoLiveActivity)getActivity()).bindPkRankLists(null,null);
                FileLogger.writeLogIfEnabled("PK闪退","第二步：startPkTimerForAnchor");
                ToastUtil.show("对方接受了你的邀请");

                FileLogger.writeLogIfEnabled("PK闪退","第三步：弹吐司");
                setPkFollowInfoForAnchor(entity);
                FileLogger.writeLogIfEnabled("PK闪退","最后一步：setPkFollowInfoForAnchor");

            } else if (entity.getType() == 2) {
                // 对方拒绝了PK请求
                setPkState(false);
                EventDispatcher.getDefault().post(new BooleanFlagHolder());
                showPkTipDialog("对方拒绝与你连屏对战",null);
            } else if (entity.getType() == 6) {
                // 对方取消了连屏
                if (emoticonHelper!=null){
                    emoticonHelper.markAccepted();
                }
                EventDispatcher.getDefault().post(new BooleanFlagHolder());
                showPkTipDialog("对方取消了与你连屏对战",entity);
                // The delayed end only runs when this cancel belongs to the PK held in the static
                // pkId. The 1000 ms delay lets the tip dialog appear before the PK views are torn
                // down.
                if (pkId != 0 && pkId == entity.getPkId()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ZegoLiveActivity) getActivity()).endPkRequest(entity, true);
                            setPkState(false);
                        }
                    }, 1000);
                }
            } else if (entity.getType() == 3) {
                //对方结束了连屏。
                long pkEndTimer= System.currentTimeMillis();
                FileLogger.writeLogIfEnabled(TAG, "onEventBus AuchorLinkEvent pkEndTimer = "+pkEndTimer);
                //超过12秒属于无效的pk结束指令
                if (System.currentTimeMillis()/1000-entity.getMsgTime()>12){
                    FileLogger.writeLogIfEnabled(TAG,"无效的pk结束信令 无效时间");
                    return;
                }
                // anchorLinkMsg is only set by a type 10 message, so a type 3 that arrives before
                // one throws here. The catch at the end of this method swallows that, and the
                // container reset below is then skipped.
                if (anchorLinkMsg.getPkId() != entity.getPkId()) {
                    //pkId不一致时 属于无效消息
                    FileLogger.writeLogIfEnabled(TAG, "无效的pk结束信令 currId = "+anchorLinkMsg.getPkId()+"|lastId="+entity.getPkId());
                } else {
                    EventDispatcher.getDefault().post(new BooleanFlagHolder());
                    setPkState(false);
                    ((ZegoLiveActivity) getActivity()).endPkRequest(entity,false);
                    FileLogger.writeLogIfEnabled(TAG, "PK正常结束");
                }
                FileLogger.writeLogIfEnabled(TAG, "onEventBus AuchorLinkEvent 耗时 = "+(System.currentTimeMillis() - pkEndTimer));
                Logger.i(TAG,"onEventBus AuchorLinkEvent 耗时 ="+(System.currentTimeMillis() - pkEndTimer));
                setChatContainerTop(false);
            } else if (entity.getType() == 7) {
                //对方申请结束直播连屏对战
                showEndLinkDialog(entity);
            } else if (entity.getType() == 8) {

                //对方同意结束连屏对战
                showPkTipDialog("对方同意结束连屏对战",null);
                setPkState(false);
                long applyCancelPublishDialog= System.currentTimeMillis();

                FileLogger.writeLogIfEnabled(TAG,"REQ_ACCEPT_CANCEL_PUBISH START");
                ((ZegoLiveActivity) getActivity()).endPkRequest(entity, true);
                ((ZegoLiveActivity) getActivity()).hidePkViews();
                FileLogger.writeLogIfEnabled(TAG,"REQ_ACCEPT_CANCEL_PUBISH TIME = "+(System.currentTimeMillis() - applyCancelPublishDialog));
                Logger.i(TAG,"对方同意结束连屏对战");
                setChatContainerTop(false);

            } else if (entity.getType() == 9) {
                //对方不同意结束连屏对战
                showPkTipDialog("对方拒绝结束连屏对战",null);
            }
        } catch (Exception e) {
            Logger.i(TAG,"onEventBus auchorLinkEvent exception = "+e.toString());
        }
    }

    void showEndLinkDialog(AnchorLinkMsgEntity entity) {
        try {
            TwoButtonDialog emoticonDialog = new TwoButtonDialog(getActivity(), R.style.CustomDialog, "对方申请结束直播连屏对战,是否同意退出", new TwoButtonDialog.OnButtonClickListener() {

                @Override
                public void onClick(Dialog dialog, boolean isTrue) {
                    if (isTrue) {
                        dialog.dismiss();
                        // Reply 8 means "agree to end". Local teardown happens only after the
                        // reply is sent. If the send fails, the PK keeps running here, because
                        // onFail does nothing.
                        LinkSignalSender.getInstance().sendAnchorLinkInvite(entity, 8, new ChatMessageCallback() {
                            @Override
                            public void onSuccess(ChatMessage message) {
                                setPkState(false);

                                long applyCancelPublishDialog= System.currentTimeMillis();

                                FileLogger.writeLogIfEnabled(TAG,"applyCancelPublishDialog start ");
                                ((ZegoLiveActivity) getActivity()).endPkRequest(entity, true);
                                ((ZegoLiveActivity) getActivity()).hidePkViews();
                                // After the agreement reply, the end is also reported through
                                // sendAnchorPkEnd with 5.
                                sendAnchorPkEnd(entity,5);

                                FileLogger.writeLogIfEnabled(TAG," applyCancelPublishDialog = "+(System.currentTimeMillis() - applyCancelPublishDialog));
                                setChatContainerTop(false);

                            }

                            @Override
                            public void onFail(int errCode, String desc) {

                            }
                        });

                    } else {
                        dialog.dismiss();
                        // Reply 9 means "refuse to end". The PK continues, so no local state
                        // changes whether or not the send succeeds.
                        LinkSignalSender.getInstance().sendAnchorLinkInvite(entity, 9, new ChatMessageCallback() {
                            @Override
                            public void onSuccess(ChatMessage message) {


                            }

                            @Override
                            public void onFail(int errCode, String desc) {

                            }
                        });
                    }
                }
            }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21");
            emoticonDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(IndexHolder pbEvent) {
        try {
            // isDetached exists from API 13, so this SDK 18 check only narrows when the guard
            // runs. On older devices the event is handled even after the fragment is detached.
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }

            if (pbEvent == null) {
                return;
            }

            // 更新礼物列表
            if (pbEvent.index == 1) {
                // Auto scroll is turned off before the gift list reloads. Writing "" to the
                // new-message key marks the gift list update as handled, so it is not triggered
                // again.
                autoScroll = false;
                loadGiftsList();
                new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).putString(ApiConfig.GiftUrls.giftListUrl + UiConstants.MESSAGE_NEW_KEY, "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(WarnMsgHolder pbEvent) {
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }

            if (pbEvent == null) {
                return;
            }
            WarnMsgBean warnMsgBean = pbEvent.getWarnMsg();
            // Warnings are acted on only when isLiveSuspended is true. When show_user is "1", the
            // warning is also forwarded as message 4112. The dialog is shown either way.
            if (LiveConstants.isLiveSuspended){
                if ("1".equals(warnMsgBean.getText().getShow_user())){
                    ChatEntity.WarningMsgBean warningMsgBean=new ChatEntity.WarningMsgBean();
                    warningMsgBean.setUsertitle(warnMsgBean.getText().getUsertitle());
                    warningMsgBean.setUsertitlecolor(warnMsgBean.getText().getUsertitlecolor());
                    warningMsgBean.setUserdescribe(warnMsgBean.getText().getUserdescribe());
                    warningMsgBean.setUserdescribecolor(warnMsgBean.getText().getUserdescribecolor());
                    warningMsgBean.setUserbutton(warnMsgBean.getText().getUserbutton());
                    warningMsgBean.setUserbuttoncolor(warnMsgBean.getText().getUserbuttoncolor());
                    warningMsgBean.setUserbuttonbackgroundcolor(warnMsgBean.getText().getUserbuttonbackgroundcolor());
                    LinkSignalSender.getInstance().sendWarningMsg(4112,warningMsgBean);
                }
                new ConfirmDialog3(getActivity(), R.style.CustomDialog, new ConfirmDialog3.OnButtonClickListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean status) {
                        dialog.cancel();
                    }
                }).setTitle(warnMsgBean.getText().getTitle()).setTitleColor(warnMsgBean.getText().getTitlecolor()).setDescribe(warnMsgBean.getText().getDescribe()).setDescribeColor(warnMsgBean.getText().getDescribecolor()).setButton(warnMsgBean.getText().getButton()).setButtonColor(warnMsgBean.getText().getButtoncolor())
                        .setButtonBackgroundColor(warnMsgBean.getText().getButtonbackgroundcolor()).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BulletChatEvent pbEvent) {
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }

            if (pbEvent == null) {
                return;
            }
            // Each bullet chat is queued in BulletChatManager, which handles its display.
            BullectChatBean.TextBean textBean=pbEvent.getBulletChat().getText();
            BulletChatManager.getInstance().addMessage(textBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showEndPkConfirm() {
        SubTitleDialog emoticonDialog = new SubTitleDialog(getActivity(), R.style.CustomDialog, "结束连屏对战，需要对方同意。确定向对方申请", new SubTitleDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isTrue) {
                if (isTrue) {
                    // Asking to end needs the other anchor's consent, so this only sends the
                    // request. The PK ends when a type 8 reply arrives.
                    cancelPublishRequest();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").setSubTitle("注意: 中途结束连麦对战,将会影响您的官方推荐");
        emoticonDialog.show();
    }
    void showPkTipDialog(String title, AnchorLinkMsgEntity msgEntity) {
        SingleButtonDialog2 singleButtonDialog=new SingleButtonDialog2(getActivity(), R.style.BottomDialogEx,title, "", new SingleButtonDialog2.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean status) {

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        singleButtonDialog.setSubTitleHidden(true).setButtonText("我知道啦").setButtonTextColor("#ff7a21");
        singleButtonDialog.show();
    }



    void requestTopMemberList() {
       try {
           final String userid;
           final String roomId;
           if (LiveConstants.isLiveSuspended){
               userid = UserSession.getUserid();
               // The anchor's own device asks with its own user id and stream id. A viewer asks
               // with the anchor and room from liveListInfo. The chosen roomId is captured for the
               // response check below.
               roomId= ((ZegoLiveActivity)getActivity()).anchorStreamId;
           }else {
               userid = LiveConstants.liveListInfo.anchor;
               roomId=LiveConstants.liveListInfo.room_id;
           }

           FileLogger.writeLog(TAG,"send getOnlineTopMemberList req");
           bannerAdapter = AnchorVerifyManager.getInstance().getOnlineTopMemberList(AnchorLinkController.getInstance().roomInfo, "2",userid,roomId, new LoadCallback() {
               @Override
               public void onSuccess(Object data) {
                   handleTopMemberList((LiveOnlineMemberEntityReqParam)data);

               }

               public void handleTopMemberList(LiveOnlineMemberEntityReqParam data) {
                   Logger.e("???","getOnlineTopMemberList");
                   if (data==null){
                       return;
                   }
                   if (data.alldataList==null){
                       return;
                   }
                   if (getActivity() != null&&!getActivity().isFinishing()) {

                       // 当前房间已不是请求时的房间，隐藏PK视图
                       if (!((ZegoLiveActivity)getActivity()).anchorStreamId.equals(roomId)) {
                           ((ZegoLiveActivity) getActivity()).hidePkViews();
                           return;
                       }

                       Logger.i(TAG,"data.pkStatus = "+data.pkStatus+" " +
                               "|pkPrize = "+data.pkPrize+" " +
                               "|data.otherPkPrize = "+data.otherPkPrize+
                               "|pk_time_punish_countdown = "+firstBoxCountDown+
                               "|pk_time_countdown = "+linkBattleLeft);
                       // pkStatus 1 is a running PK. linkBattleLeft > 0 shows the fight phase.
                       // Otherwise firstBoxCountDown > 0 shows the waiting phase. When both are 0
                       // or less, no progress update happens. pkStatus 3 always shows the result
                       // state.
                       if (data.pkStatus == 1) {
                           if (pkLayout.getVisibility() == View.GONE) {
                               pkLayout.setVisibility(View.VISIBLE);
                           }

                            // lastIndex2 records the last PK state passed to updatePkProgress.
                            if (linkBattleLeft > 0) {
                               lastIndex2= ((ZegoLiveActivity) getActivity()).pkStateIdle;
                               ((ZegoLiveActivity) getActivity()).updatePkProgress(data.pkPrize, data.otherPkPrize, ((ZegoLiveActivity) getActivity()).pkStateIdle);
                           }else if (firstBoxCountDown > 0&&linkBattleLeft<=0) {
                               lastIndex2= ((ZegoLiveActivity) getActivity()).pkStateWaiting;
                                ((ZegoLiveActivity) getActivity()).updatePkProgress(data.pkPrize, data.otherPkPrize, ((ZegoLiveActivity) getActivity()).pkStateWaiting);
                           }
                       } else if (data.pkStatus == 3) {
                           if (pkLayout.getVisibility() == View.GONE) {
                               pkLayout.setVisibility(View.VISIBLE);
                           }
                           lastIndex2= ((ZegoLiveActivity) getActivity()).pkStateResult;
                            ((ZegoLiveActivity) getActivity()).updatePkProgress(data.pkPrize, data.otherPkPrize, ((ZegoLiveActivity) getActivity()).pkStateResult);
                       }
                        FileLogger.writeLogIfEnabled(TAG," pkPrize "+data.pkPrize+" otherPkPrize "+data.otherPkPrize);

                       // pkStatus 0 means no PK, so the counters are cleared and the PK views are
                       // reset. pkStatus 2 also clears the counters, leaves PK state and sends
                       // message 6.
                       if (data.pkStatus == 0) {
                           firstCounter = 0;
                           giftCount = 0;
                           FileLogger.writeLogIfEnabled(TAG,"getOnlineTopMemberList PK END ---" + data.pkStatus);
                           ((BaseLiveActivity)getActivity()).resetPkViews();
                       }

                       if (data.pkStatus == 2) {
                           setPkState(false);
                           mHandler.sendEmptyMessage(6);
                           firstCounter = 0;
                           giftCount = 0;
                       }

                       if (StringUtils.isEmpty(AnchorLinkController.getInstance().roomInfo.total_online_member)){
                           onlineCountText.setVisibility(View.GONE);
                       }else {
                           if (AnchorLinkController.getInstance().roomInfo.total_online_member.equals("0")){
                               onlineCountText.setVisibility(View.GONE);
                               listAdapter.clear();
                           }else {
                               onlineCountText.setVisibility(View.VISIBLE);
                               total_online_member = AnchorLinkController.getInstance().roomInfo.total_online_member;
                               // More than 99 online members shows as "99+". For example, "150"
                               // becomes "99+" and "42" stays "42". parseInt throws on text that
                               // is not a number, and the outer catch only logs it.
                               if (!TextUtils.isEmpty(total_online_member) && Integer.parseInt(total_online_member) > 99){
                                   onlineCountText.setText("99+");
                               }else {
                                   onlineCountText.setText(total_online_member);
                               }
                           }
                       }


                       anchorCode = AnchorLinkController.getInstance().roomInfo.look_num;
                       anchorDesc = AnchorLinkController.getInstance().roomInfo.get_prize;
                       self_current_order = AnchorLinkController.getInstance().roomInfo.self_current_order;

                       // 贡献值
                       tv_ranking.setText(contributionTitle+ LiveDialogHelper.formatWanCount(AnchorLinkController.getInstance().roomInfo.get_prize));

                       //宝盒更新
                       if (data.vitality_end>0){
                           updateCheckPointView(data.treasure_chest_level,data.vitality_sum*100/data.vitality_end, data.treasure_chest_arr);
                       }
                       showTreasureChest(data);
                       // An empty member list returns here, so the current list, the wish list and
                       // the PK rank lists keep their previous values.
                       if (data.alldataList.size() == 0) {
                           return;
                       }

                       // onlineMembers is replaced by the response's own list rather than copied.
                       // The adapter is then refilled from it.
                       AnchorLinkController.getInstance().onlineMembers.clear();
                       if (data != null && data.alldataList != null && data.alldataList.size() != 0) {
                           AnchorLinkController.getInstance().onlineMembers = data.alldataList;
                           listAdapter.clear();
                           listAdapter.addAll(AnchorLinkController.getInstance().onlineMembers);
                       }

                       //更新心愿单
                       setWishList(data.wish_list);

                       if (getActivity()!=null&&(data.pk_rank_data!=null||data.other_pk_rank_data!=null)){

                           ((ZegoLiveActivity)getActivity()).bindPkRankLists(data.pk_rank_data,data.other_pk_rank_data);
                       }

                   }
               }



               @Override
               public void onFail(int errCode, String desc) {
                   Logger.i(TAG,"getOnlineTopMemberList onFail error = " + errCode+"|mesage|"+desc);
                   // Error code -9 stops the polling timer, so no further list requests are sent
                   // after it.
                   if (errCode == -9) {
                       stopTimer();
                   }
               }
           });
       } catch (Exception e) {
           e.printStackTrace();
           FileLogger.writeLogIfEnabled(TAG,"getOnlineTopMemberList exception +"+e.toString());
       }
    }


    private void requestWishList() {
        try {
            // The wish list request runs 1500 ms later, and only when anchor_id is set by then.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!StringUtils.isEmpty(anchor_id)){
                        AnchorVerifyManager.getInstance().getWishList(anchor_id, 2, new LoadCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                handleWishlist((WishlistResponse)data);
                            }

                            public void handleWishlist(WishlistResponse response) {

                                if (getActivity() != null&&!getActivity().isFinishing()) {
                                    // The wish list is applied only when errno is 0 and the
                                    // activity is still alive.
                                    if (response != null&&response.errno == 0) {
                                        setWishList(response.data.wishList);
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errCode, String desc) {
                                Logger.e("获取心愿单礼物数据出错,e:" + desc);
                            }
                        });
                    }
                }
            },1500);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
