package com.mm.michat.collect.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import unnamed.BannerHolder;
import unnamed.BlindDateHttpApi;
import unnamed.BlindMemberTopAdapter;
import unnamed.AnchorLinkController;
import unnamed.AnchorVerifyManager;
import unnamed.AnimationFactory;
import unnamed.BulletChatManager;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.ColorCompat;
import unnamed.CountdownController;
import unnamed.DanmakuStuffer;
import unnamed.FileLogger;
import unnamed.KeyboardUtil;
import unnamed.KeywordFilter;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.SvgPlayQueue;
import unnamed.UserSession;

public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener,
        ChatListener2, ChatCallback {

    LinearLayout hostInfoLayout;
    @BindView(R.id.ll_single_list)
    public LinearLayout ll_single_list;
    @BindView(R.id.tv_single_num)
    public TextView tv_single_num;
    RelativeLayout envelopeRoot;
    RoundButton buttonX;
    private RoundButton actionButton;

    public static ChatMessage chatMessage;

    private ImageView iv_emoticon;

    private ImageView danImage;
    private LinearLayoutManager layoutManager;
    private int countDownD;
    private LinearLayout bottomBarLayout;
    private LinearLayout bottomLayout;
    private LinearLayout danDazzleLayout;
    private EditText inputEdit;

    String TAG = getClass().getSimpleName();


    public static boolean isHousekeeper;

    private IDanmakuView danmakuView;
    private AlphaAnimation alphaAnimation;
    private BaseDanmakuParser danmakuParser;
    private DanmakuStuffer danmakuStuffer;
    private DanmakuContext danmakuContext;
    private boolean danmakuEnabled = false;

    private void updateSingleCount(boolean isJoin) {
        try {
            // Count changes are ignored while the live is suspended or the single list is hidden,
            // so the shown number only tracks joins seen while visible.
            if (LiveConstants.isLiveSuspended) return;
            if (ll_single_list == null || tv_single_num == null) return;
            if (ll_single_list.getVisibility() != View.VISIBLE) return;
            if (isJoin) {
                countDownD++;
            } else {
                // Leaves never push the count below zero.
                if (countDownD > 0) {
                    countDownD--;
                }
            }
            tv_single_num.setText("单身团 " + countDownD + "人");
        } catch (Exception e) {
        }
    }

    private String room_id;
    private String anchor_id;
    private String edition = "0";

    public void exitRoom() {
        // Bullet chat is turned off before the suspended check, so it is disabled even when no
        // leave request is sent.
        try {
            BulletChatManager.getInstance().setEnabled(false);
            if (LiveConstants.isLiveSuspended) return;
            // The ids come from LiveConstants and the hosting activity, not from the room_id and
            // anchor_id fields; the cast assumes a ZegoLiveActivityK1 host.
            String anchor_id = LiveConstants.liveListInfo.anchor;
            String room_id = ((ZegoLiveActivityK1) getActivity()).roomId;

            Logger.i(TAG, "reportExitRoom room_id = " + room_id + " anchor = " + anchor_id);
            FileLogger.writeLogIfEnabled(TAG, "reportExitRoom");
            BlindDateHttpApi.getInstance().leaveLiveRoom(anchor_id, room_id, new LoadCallback<String>() {

                @Override
                public void onSuccess(String data) {

                    Logger.i(TAG, "reportExitRoom onSuccess data = " + data);
                    FileLogger.writeLogIfEnabled(TAG, "reportExitRoom onSuccess data = " + data);

                }

                @Override
                public void onFail(int error, String message) {
                    Logger.i(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                    FileLogger.writeLogIfEnabled(TAG, "reportExitRoom dating onFail error = " + error + "|mesage|" + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG, "reportExitRoom exception +" + e.toString());
        }
    }

    private SysParamBean sysParam;

    private Timer pollTimer = null;
    private Timer countdownTimer;
    private SvgPlayQueue svgPlayQueue;

    private void showEntranceEffect(
            final String sex, String age, final String area, final String user_head, final String mount_url, String mount_name,
            String user_id, final String nick_name, String user_num, String user_level,
            String guard_id, String first_pay_medal, String fansName, String fansLevel
    ) {
        String svga_url;
        // A mount_url that is not a full http address is treated as a name and joined to the
        // configured effects base, e.g. base + "car" + ".svga". The startsWith("https") test is
        // covered by startsWith("http").
        if (!StringUtils.isEmpty(mount_url) && (!mount_url.startsWith("http") && !mount_url.startsWith("https")) && !StringUtils.isEmpty(sysParam.config.effectsUrl)) {
            svga_url = sysParam.config.effectsUrl + mount_url + ".svga";
        } else {
            svga_url = mount_url;
        }
        String filePath;
        // A remote url maps to the cache file named by its last path segment; a bare name gets
        // ".svga" added in the cache dir.
        if (svga_url.startsWith("http") || svga_url.startsWith("https")) {
            String fileName = svga_url.substring(svga_url.lastIndexOf("/") + 1);
            filePath = FileUtil.SVGA_DIR + fileName;
        } else {
            filePath = FileUtil.SVGA_DIR + svga_url + ".svga";
        }
        boolean findDiskFile = FileUtil.fileExists(filePath);
        // Only an effect file already on disk is queued for playback; both the played and failed
        // callbacks still show the entrance message, so the entry is never lost.
        if (!TextUtils.isEmpty(svga_url) && findDiskFile) {
            // This replaces the queue's listener on every entrance, so one listener serves all
            // queued beans.
            svgPlayQueue.setListener(new SvgPlayQueue.OnSvgPlayListener() {
                @Override
                public void onPlayed(SvgBean bean) {
                    FileLogger.writeLogIfEnabled(TAG, "坐骑加载完成______user_id: " + bean.getUser_id() + "______svga_url: " + bean.getSvga_url());
                    AnchorLinkController.getInstance().showEntranceMessage(bean.getSex(), bean.getAge(), bean.getArea(), bean.getUser_head(), bean.getMount_name(),
                            bean.getUser_id(), bean.getNick_name(), bean.getUser_num(), bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                            bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(), bean.getMark());
                }

                @Override
                public void onFailed(SvgBean bean) {
                    FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败______user_id: " + bean.getUser_id() + "______svga_url: " + bean.getSvga_url());
                    AnchorLinkController.getInstance().showEntranceMessage(bean.getSex(), bean.getAge(), bean.getArea(), bean.getUser_head(), bean.getMount_name(),
                            bean.getUser_id(), bean.getNick_name(), bean.getUser_num(), bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                            bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(), bean.getMark());
                }
            });
            svgPlayQueue.enqueueBean(user_id, filePath,
                    new SvgBean("1", sex, age, area, user_head, svga_url, mount_name, user_id, nick_name, user_num,
                            user_level, guard_id, first_pay_medal, "进入相亲房间", fansName, fansLevel, 100));

        } else {
            // A missing local file hands the bean to addMountIfAbsent instead of playing now.
            if (!TextUtils.isEmpty(svga_url) && !findDiskFile) {    //本地找不到文件
                addMountIfAbsent(user_id, svga_url, "1", new SvgBean("1", sex, age, area, user_head, svga_url, mount_name, user_id, nick_name, user_num,
                        user_level, guard_id, first_pay_medal, "进入相亲房间", fansName, fansLevel, 100));
            } else {
                AnchorLinkController.getInstance().showEntranceMessage(sex, age, area, user_head, "", user_id, nick_name, user_num, user_level, guard_id, first_pay_medal, "进入相亲房间", fansName, fansLevel, 100);
            }
            if (!TextUtils.isEmpty(svga_url) && !findDiskFile) {
                FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败___本地无特效文件___user_id: " + user_id + "______svga_url: " + svga_url);
            }
        }
    }

    public void showEffect(String from_id, String vip_id, String nick_name, String mount_name, String type, String order_id) {
        try {
            ((BaseLiveActivityK1) activity).userApproachView.showApproach(from_id, vip_id, nick_name, mount_name, type, order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onManagerChanged(ChatEntity tipEntity, boolean isTipTo, boolean reputation) {
        // The top members list is refreshed before the activity check, so it runs even after
        // detach.
        loadOnlineTopMembers();
        if (getActivity() == null) {
            return;
        }

        // When reputation is false, the change is about the current user or is shown as a chat
        // line for another user; when true, the current user made the change and only gets a
        // confirmation.
        if (!reputation) {
            // Only the user named by pointid gets the dialog, and isHousekeeper is updated for
            // them.
            if (tipEntity.getPointid().equals(UserSession.getUserid())) {
                String tipString = "";
                if (isTipTo) {
                    isHousekeeper = true;
                    tipString = "恭喜，你已经被主播任命为管理员，可点击观众资料进行秩序管理";
                } else {
                    isHousekeeper = false;
                    tipString = "你已被主播撤销管理权限";
                }

                showTipDialog(tipString);
            } else {
                tipEntity.setMsgContent(isTipTo ? " 被任命为管理员" : " 被撤销管理员");
                AnchorLinkController.getInstance().updateMessage(tipEntity);
            }

            return;
        }

        showTipDialog(isTipTo ? "你已成功任命管理员！管理员可以处罚相亲房间用户禁言、移出相亲房间" : "你已撤销该用户的管理权限");
    }

    private String anotherIdBaseUrl;
    private String giftPrice;

    private int is_luck_local;
    private RedEnvelopesEntity redEnvelopes;
    private CountdownController envelopeCountdown;
    View chatInputView, danmakuSwitchView;
    private String giftIconUrl;
    private BlindMemberTopAdapter dataCache;
    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;

    private List<String> treasure_chest_mark;

    public BottomMenuView bottomMenuView;

    private void initDanmaku() {
        danmakuView = ((BaseLiveActivityK1) activity).danmakuView;

        /****************************滚动弹幕配置*****************************************************/
        //设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Scrolling danmaku use at most three lines.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); //设置滚屏最大显示3行


        //设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, false);

        danmakuStuffer = new DanmakuStuffer(getActivity());
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f).setCacheStuffer(danmakuStuffer, null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);

        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Drawing starts only once the view reports it is prepared, so prepare must be
                // called after this callback is set.
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // Only the last danmaku under the click is used; its tag map carries the sender's
                // user_id.
                BaseDanmaku latest = danmakus.last();
                if (null != latest) {
                    Map<String, String> tag = (Map<String, String>) latest.tag;
                    if (null != tag) {
                        String user_id = tag.get("user_id");
                        LiveDialogHelper.showBottomDialogWithTips(mContext, user_id, anchor_id, room_id);
                    }

                    // The click counts as handled whenever a danmaku was hit, even if it carries
                    // no tag.
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });

        // The parser returns an empty set, so the view starts with no danmaku and only shows ones
        // added live.
        danmakuParser = createDanmakuParser();
        danmakuView.prepare(danmakuParser, danmakuContext);
        danmakuView.enableDanmakuDrawingCache(true);

        AnimationSet fadeAnimation = new AnimationSet(true);
        fadeAnimation.addAnimation(AnimationFactory.fadeIn(700, 0f, 1f));
        fadeAnimation.addAnimation(AnimationFactory.fadeOut(300, 1f, 0f));
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomBarLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        AnimationSet fadeAnimation2 = new AnimationSet(true);
        fadeAnimation2.addAnimation(AnimationFactory.fadeIn(700, 1f, 0f));
        fadeAnimation2.addAnimation(AnimationFactory.fadeOut(300, 0f, 1f));
        fadeAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomBarLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // This throws if the stored level is not a number, which stops setup before the click
        // listener is set.
        final int level = Integer.parseInt(UserSession.getLevel());

        danImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danmakuEnabled) {
                    danImage.setImageResource(R.drawable.dan_false);
                    bottomBarLayout.startAnimation(fadeAnimation2);
                    danmakuEnabled = false;
                } else {
                    // Below level 17, dazzle danmaku need hasDanmakuPermission; otherwise the user
                    // sees a tip and is sent to the normal chat input.
                    if (level < 17 && !hasDanmakuPermission()) {
                        showTipDialog("用户等级达到17级即可开启炫彩弹幕功能");
                        danmakuSwitchView.setVisibility(View.GONE);
                        chatInputView.setVisibility(View.VISIBLE);
                        KeyboardUtil.showSoftInput(inputEdit);
                    } else {
                        danImage.setImageResource(R.drawable.dan_true);
                        bottomBarLayout.startAnimation(fadeAnimation);
                        danmakuEnabled = true;
                    }
                }
            }
        });
    }

    public BaseDanmakuParser createDanmakuParser() {

        return new BaseDanmakuParser() {

            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    private void addDanmakuMessage(final int type, final String userId, final String nickName, String msg) {
        // Each message is a right-to-left scrolling danmaku stamped with the view's current time
        // so it shows at once.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        // Sensitive messages are dropped; the rest are filtered before display.
        if (KeywordFilter.getInstance().isSensitive(msg)) {
            return;
        }

        String filterMsg = KeywordFilter.getInstance().filterMsg(msg, msg);
        Drawable danmuDrawable;
        // Type 1 picks the dazzle background, any other type the normal one.
        if (type == 1) {
            danmuDrawable = ColorCompat.getDrawable(mContext, R.drawable.corners_danmu_dazzle);
        } else {
            danmuDrawable = ColorCompat.getDrawable(mContext, R.drawable.corners_danmu_normal);
        }

        Map<String, Object> map = new HashMap<>(16);
        map.put("user_id", userId);
        map.put("content", nickName + "：" + filterMsg);
        map.put("danmabg", danmuDrawable);
        danmaku.tag = map;
        // Text is left empty and sized zero because DanmakuStuffer draws the content from the tag
        // map.
        danmaku.textSize = 0;
        danmaku.padding = 10;
        danmaku.text = "";
        danmaku.priority = 0;
        danmaku.isLive = false;
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.TRANSPARENT;
        danmakuView.addDanmaku(danmaku);
    }

    private void showTipDialog(String tipText) {
        try {
            CenterTipsDialog tipsDialog;
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString(CenterTipsDialog.TITLE_KEY, "温馨提示");
            bundle.putString(CenterTipsDialog.DESCRIBE_KEY, tipText);
            tipsDialog = new CenterTipsDialog();
            tipsDialog.setArguments(bundle);
            // The tip text also serves as the fragment tag.
            tipsDialog.show(getActivity().getSupportFragmentManager(), tipText);
        } catch (Exception e) {
        }

    }

    private void loadActivityInfo() {
        // Reuse the stored activity info while the last query is still recent
        boolean isRecent = LiveDialogHelper.isQueryRecent("query_activity_time");
        // Recent stored activity json is reused; a null parse result is ignored by
        // applyActivityInfo.
        if (isRecent) {
            String jsonString = LiveDialogHelper.getStoredString(LiveDialogHelper.LIVE_ACTIVITY_JSON_KEY);
            LiveActivityEntity liveActivity = new Gson().fromJson(jsonString, LiveActivityEntity.class);
            applyActivityInfo(liveActivity);
            return;
        }

        AnchorVerifyManager.getInstance().queryActivity(room_id, anchor_id, edition, new LoadCallback<LiveActivityEntity>() {
            @Override
            public void onSuccess(LiveActivityEntity data) {
                handleResponse(data);
            }

            @Override
            public void onFail(int errno, String feedback) {
            }

            public void handleResponse(LiveActivityEntity data) {
                applyActivityInfo(data);
            }
        });

    }

    private void applyActivityInfo(LiveActivityEntity data) {
        if (data == null || getActivity() == null) {
            return;
        }

        // Only errno 0 applies the data; getData must then be non-null.
        if (data.getErrno() == 0) {
            LiveActivityEntity.DataBean dataBean = data.getData();
            int isEmoticon = dataBean.getIs_emoticon();
            if (iv_emoticon != null) {
                if (1 == isEmoticon) {
                    iv_emoticon.setVisibility(View.VISIBLE);
                } else {
                    iv_emoticon.setVisibility(View.GONE);
                }
            }
            is_luck_local = dataBean.getIs_luck_local();
            giftIconUrl = dataBean.getLunck_whell();
            anotherIdBaseUrl = dataBean.getTreasure_chest_url();
            treasure_chest_mark = dataBean.getTreasure_chest_mark();
            first_punch_list = data.getFirst_punch_list();

            // The url fields must be set before buildRoomUrls runs.
            buildRoomUrls();

            List<LiveActivityEntity.DataBean.FloatWindowBean> piecePhotoAd = dataBean.getFloat_window();
            showFloatWindows(piecePhotoAd);

            PreferenceHelper helper = new PreferenceHelper(PreferenceHelper.commonKey);
            boolean show_luck = helper.getBoolean("is_show_luck", true);

            int luck_nums = dataBean.getLuck_nums();
            // The luck dialog shows only when not suspended, the user has not turned it off (on by
            // default) and luck_nums is positive.
            if (!LiveConstants.isLiveSuspended && show_luck && luck_nums > 0) {
                LiveDialogHelper.showGoLuckDialog(getActivity().getSupportFragmentManager(), luck_nums + "", new GoLuckDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        //弹出幸运转盘
                        LiveDialogHelper.showLuckTurntableDialog(getActivity().getSupportFragmentManager(), giftPrice, anchor_id, room_id);
                    }
                });
            }
            envelopesInfo = data.getEnvelopesInfo();
        }
    }

    private LiveActivityEntity.EnvelopesInfo envelopesInfo;

    private void fetchRedEnvelope(String envelope_id) {
        // This reuses and mutates the stored redEnvelopes object rather than building a new one;
        // it must not be null by the time this runs.
        RedEnvelopesEntity e = redEnvelopes;
        e.setUser_id(UserSession.getUserid());
        e.setRoom_id(room_id);
        // A null envelope_id leaves whatever id the stored object already holds.
        if (envelope_id != null) {
            e.setEnvelopes_id(envelope_id);
        }

        AnchorVerifyManager.getInstance().requestRedEnvelope(e, new LoadCallback<RedEnvelopesEntity>() {
            @Override
            public void onSuccess(RedEnvelopesEntity data) {
                handleRedEnvelope(data);
            }

            @Override
            public void onFail(int errno, String feedback) {

            }

            public void handleRedEnvelope(RedEnvelopesEntity data) {

                if (data == null) {
                    FileLogger.writeLogIfEnabled("envelopes", "data == null");
                    return;
                }

                if (getActivity() == null) {
                    return;
                }

                // The response replaces redEnvelopes, so the next fetchRedEnvelope call fills in
                // and sends this returned object.
                redEnvelopes = data;
                if (data.getData() == null || data.getData().getHongbao() == null || data.getData().getHongbao().size() == 0) {
                    envelopeRoot.setVisibility(View.GONE);
                } else {
                    List<RedEnvelopesEntity.DataBean.HongbaoBean> hongbao = data.getData().getHongbao();
                    // A first entry with gethongbao 1 hides the envelope and stops before any
                    // countdown starts, so an older countdown is not reset or restarted.
                    if (hongbao.get(0).getGethongbao() == 1) {
                        envelopeRoot.setVisibility(View.GONE);
                        return;
                    }
                    long endTime = hongbao.get(0).getKeep_time() * 1000;
                    long pauseTime = hongbao.get(0).getInherent_time() * 1000;

                    // Only the first hongbao entry is read; getKeep_time and getInherent_time are
                    // seconds scaled to milliseconds here, e.g. 30 becomes 30000.
                    showSlideMenu();
                    buttonX.setVisibility(View.VISIBLE);

                    //更新倒计时状态
                    if (envelopeCountdown != null) {
                        envelopeCountdown.reset();
                    }

                    // These are static fields shared through CountdownController, so they must be
                    // set before startEnvelopeCountdown runs.
                    CountdownController.endTime = endTime;
                    CountdownController.pauseOffset = pauseTime;
                    startEnvelopeCountdown();
                }
            }
        });
    }

    /**
     * This takes its end time from the static CountdownController.endTime, so callers set that
     * first.
     */
    private void startEnvelopeCountdown() {
        envelopeCountdown = CountdownController.getInstance(CountdownController.endTime);
        envelopeCountdown.bindButton(envelopeRoot, buttonX);
        envelopeCountdown.startCountdown(true);
    }

    private void showSendEnvelopeDialog() {
        try {
            // checkClickInterval gates repeated taps so the dialog is not opened twice.
            if (LiveDialogHelper.checkClickInterval()) {
                SendRedEnvelopesDialog sendRedEnvelopesDialog = new SendRedEnvelopesDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("envelopes_info", envelopesInfo);
                bundle.putString("room_id", room_id);
                sendRedEnvelopesDialog.setArguments(bundle);
                sendRedEnvelopesDialog.show(getActivity().getSupportFragmentManager(), "send_red");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // An empty image url leaves the view blank.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }

}
