package com.mm.michat.zego.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.dialog.OpenRedEnvelopesDialog;
import com.mm.michat.zego.dialog.RankDialog;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.CheckPointView;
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
import unnamed.AnimationFactory;
import unnamed.AnchorLinkController;
import unnamed.AppConstants;
import unnamed.BannerHolder;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.ColorCompat;
import unnamed.CountdownController;
import unnamed.DanmakuStuffer;
import unnamed.FileLogger;
import unnamed.KeyboardUtil;
import unnamed.KeywordFilter;
import unnamed.LiveDialogHelper;
import unnamed.LiveRoomApi;
import unnamed.LoadCallback;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.SvgPlayQueue;
import unnamed.UserSession;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener,
        ChatListener2, ChatCallback {
    public static PkParamEntiry pkParamEntity;
    String TAG = getClass().getSimpleName();
    private String edition = "0";
    private ImageView danImage;
    private LinearLayout chooseDanLayout;
    private LinearLayout danDazzleLayout;
    private RedEnvelopesEntity redEnvelope;
    private boolean danmakuEnabled;   //炫彩弹幕开关
    private boolean doubleGiftEnabled;
    private AlphaAnimation fadeAnimation;
    private Timer onlineTimer;
    private Timer heartbeatTimer;
    private SvgPlayQueue giftAnimController;
    private CountdownController chatStateController;
    private int is_luck_local;
    private String luckWheelUrl;
    private String treasureChestUrl;

    private void playMountEffect(String svgaUrl, String mountName, String user_id, String nick_name, String user_num,
                                 String user_level, String guard_id, String first_pay_medal,
                                 String fans_medal_name, String fans_medal_level) {
        //拼接URL
        if (!StringUtils.isEmpty(svgaUrl) && !svgaUrl.startsWith("http") && !svgaUrl.startsWith("https") && !StringUtils.isEmpty(sysParam.config.effectsUrl)) {
            // A bare effect name is turned into a full address, e.g. "car01" becomes effectsUrl +
            // "car01.svga". If effectsUrl is empty the name stays bare and is looked up locally
            // below.
            svgaUrl = sysParam.config.effectsUrl + svgaUrl + ".svga";
        }
        String filePath;
        // The cache file is named after the last path segment of the address, so
        // ".../effects/car01.svga" maps to SVGA_CACHE_DIR + "car01.svga". A bare name gets ".svga"
        // added instead, so both forms end up at the same cache file.
        if (svgaUrl.startsWith("http") || svgaUrl.startsWith("https")) {
            String fileName = svgaUrl.substring(svgaUrl.lastIndexOf("/") + 1);
            filePath = FileUtil.SVGA_CACHE_DIR + fileName;
        } else {
            filePath = FileUtil.SVGA_CACHE_DIR + svgaUrl + ".svga";
        }
        //是否需要显示特效
        boolean isNeedDrawEffect;
        //svga文件是否存在
        boolean isSvgaExist = FileUtil.isFileExist(filePath);
        if (!TextUtils.isEmpty(svgaUrl) && isSvgaExist) {
            isNeedDrawEffect = true;
        } else {
            isNeedDrawEffect = false;
        }
        // The effect only plays when the address is non-empty and the file is already in the
        // cache. Otherwise a missing file goes to addMount, and an empty address falls back to a
        // plain text entry notice with no effect.
        if (!isNeedDrawEffect) {
            //显示文字公告
            if (!TextUtils.isEmpty(svgaUrl) && !isSvgaExist) {
                addMount(user_id, svgaUrl, "1", new SvgBean("1", svgaUrl, mountName, user_id, nick_name, user_num, user_level, guard_id, first_pay_medal, "进入直播间", fans_medal_name, fans_medal_level, 100));
            } else {
                AnchorLinkController.getInstance().addEnterMessage(mountName, user_id, nick_name, user_num, user_level, guard_id, first_pay_medal, "进入直播间", fans_medal_name, fans_medal_level, 100);
            }
            if (!TextUtils.isEmpty(svgaUrl) && !isSvgaExist) {
                FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败___本地无特效文件___user_id: " + user_id + "______svga_url: " + svgaUrl);
            }
            return;
        }
        // The listener is replaced on every call, so the one set most recently handles every
        // queued bean. Success and failure both post the entry message, so the user's arrival is
        // always announced once the effect ends, whether it played or not.
        giftAnimController.setListener(new SvgPlayQueue.OnSvgPlayListener() {
            @Override
            public void onPlayed(SvgBean bean) {
                FileLogger.writeLogIfEnabled(TAG, "坐骑加载完成______user_id: " + bean.getUser_id() + "______svga_url: " + bean.getSvga_url());
                AnchorLinkController.getInstance().addEnterMessage(bean.getMount_name(), bean.getUser_id(), bean.getNick_name(), bean.getUser_num(),
                        bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                        bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(), bean.getMark());
            }

            @Override
            public void onFailed(SvgBean bean) {
                FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败______user_id: " + bean.getUser_id() + "______svga_url: " + bean.getSvga_url());
                AnchorLinkController.getInstance().addEnterMessage(bean.getMount_name(), bean.getUser_id(), bean.getNick_name(), bean.getUser_num(),
                        bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                        bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(), bean.getMark());
            }
        });
        // Beans are queued per user_id with the local file path. Playback is left to the queue,
        // which reports back through the listener above.
        giftAnimController.enqueueBean(user_id, filePath, new SvgBean("1", svgaUrl, mountName, user_id, nick_name, user_num, user_level, guard_id, first_pay_medal, "进入直播间", fans_medal_name, fans_medal_level, 100));
    }

    //管理员任命或撤销
    private void handleAdminChange(ChatEntity data, boolean isMine, boolean isAdmin) {
        // The member list is refreshed before the activity check, so the list updates even when no
        // dialog can be shown.
        requestTopMemberList();
        if (getActivity() == null) return;
        // When isAdmin is true, the current user made the change and only gets a confirmation.
        // Otherwise the notice is either about the current user, which updates adminFlag and shows
        // a dialog, or about someone else, which posts a chat line instead.
        if (!isAdmin) {
            if (data.getPointid().equals(UserSession.getUserid())) {
                String str;
                if (isMine) {
                    str = "恭喜，你已经被主播任命为管理员，可点击观众资料进行秩序管理";
                    adminFlag = true;
                } else {
                    str = "你已被主播撤销管理权限";
                    adminFlag = false;
                }
                showTipDialog(str);
            } else {
                data.setMsgContent(isMine ? " 被任命为管理员" : " 被撤销管理员");
                AnchorLinkController.getInstance().addChatMessage(data);
            }
        } else {
            String str = isMine ? "你已成功任命管理员！管理员可以处罚直播间用户禁言、移出直播间" : "你已撤销该用户的管理权限";
            showTipDialog(str);
        }
    }

    /********************** 初始化弹幕 ************************/

    private IDanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser danmakuParser;
    private DanmakuStuffer danmakuStuffer;

    private void initDanmaku() {
        if (null == danmakuView) {
            return;
        }

        // 设置最大行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        // Scrolling danmaku are limited to 3 rows so they do not cover the whole video.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        // Setting false here forbids overlapping for scrolling and fixed-top items.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, false);

        danmakuStuffer = new DanmakuStuffer(getActivity());
        danmakuContext = DanmakuContext.create();

        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setCacheStuffer(danmakuStuffer, null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {
                // Playback may only start after the parser has been prepared, so start() is called
                // from this callback rather than after prepare().
                danmakuView.start();
            }
        });
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // Only the last danmaku under the tap is used. Its tag map, set in
                // addDanmakuMessage, supplies the user_id. The tap is consumed even when there is
                // no tag.
                BaseDanmaku latest = danmakus.last();
                if (null != latest) {
                    Map map = (Map) latest.tag;
                    if (map != null) {
                        String userId = (String) map.get("user_id");
                        showUserInfo(userId, false);
                    }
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

        danmakuParser = createDanmakuParser();
        danmakuView.prepare(danmakuParser, danmakuContext);
        danmakuView.enableDanmakuDrawingCache(true);

        // Despite the name, this set reveals the style chooser: it fades in from 0 to 1 and makes
        // the layout visible as soon as it starts.
        AnimationSet dismissAnim = new AnimationSet(true);
        Animation alphaRef = AnimationFactory.alphaAnimation(700, 0, 1);
        Animation transRef = AnimationFactory.translateAnimation(300, 1f, 0f);
        dismissAnim.addAnimation(alphaRef);
        dismissAnim.addAnimation(transRef);
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                chooseDanLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The reverse set hides the chooser only when it ends, so the layout stays visible while
        // it fades out.
        final AnimationSet outAnim = new AnimationSet(true);
        Animation outAlphaAnim = AnimationFactory.alphaAnimation(700, 1f, 0f);
        Animation outTransAnim = AnimationFactory.translateAnimation(300, 0f, 1f);
        outAnim.addAnimation(outAlphaAnim);
        outAnim.addAnimation(outTransAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chooseDanLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The level is parsed once, when danmaku is set up. A non-numeric level throws here, and
        // later level changes are not seen by the click handler.
        final int userLevel = Integer.parseInt(UserSession.getLevel());
        danImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danmakuEnabled) {
                    danImage.setImageResource(R.drawable.dan_false);
                    chooseDanLayout.startAnimation(outAnim);
                    danmakuEnabled = false;
                } else {
                    // Dazzle danmaku needs level 17 or higher, or a guard. Users below that get a
                    // tip and the input panel is reset instead of the switch turning on.
                    if (userLevel < 17 && !hasGuard()) {
                        showTipDialog("用户等级达到17级或开通白银/黄金守护即可开启炫彩弹幕功能");
                        chatPanel.setVisibility(View.GONE);
                        bottomBarView.setVisibility(View.VISIBLE);
                        KeyboardUtil.showSoftInput(inputEditText);
                        return;
                    }
                    danImage.setImageResource(R.drawable.dan_true);
                    chooseDanLayout.startAnimation(dismissAnim);
                    danmakuEnabled = true;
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

    private void addDanmakuMessage(int role, String user_id, String nick_name, String msg) {
        // The factory can return null, and the view may not exist yet. In either case the message
        // is dropped.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        // A message with a sensitive word is dropped entirely. Any other message is still passed
        // through the filter before display.
        if (KeywordFilter.getInstance().isSensitive(msg)) {
            return;
        }
        msg = KeywordFilter.getInstance().filterMsg(msg, msg);
        // Role 1 gets the dazzle background. Every other role gets the normal one.
        Drawable backgroundDrawable = ColorCompat.getDrawable(mContext, role == 1 ? R.drawable.corners_danmu_dazzle : R.drawable.corners_danmu_normal);
        Map<String, Object> map = new HashMap<>(16);
        map.put("user_id", user_id);
        map.put("content", nick_name + "：" + msg);
        map.put("danmabg", backgroundDrawable);
        danmaku.tag = map;
        // The text is left empty with size 0. What is drawn comes from the tag map: the "content"
        // string and the "danmabg" background, which the cache stuffer renders.
        danmaku.textSize = 0;
        danmaku.padding = 10;
        danmaku.text = "";
        danmaku.priority = 0;
        danmaku.isLive = false;
        // The item is stamped with the view's current time so it appears right away instead of
        // waiting for a later timeline position.
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = 0;

        danmakuView.addDanmaku(danmaku);
    }

    /**
     * 过关按钮点击监听
     */
    private void bindCheckPointClick() {
        // The cast does not change the null check. It only returns early when the context or the
        // view is missing.
        if ((ZegoLiveActivity) mContext == null || checkPointView == null) {
            return;
        }
        checkPointView.bringToFront();
        checkPointView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    LiveDialogHelper.showAnchorChallengeDialog(getActivity().getSupportFragmentManager(), anchorTitle);
                }
            }
        });
    }

    /**
     * 更新过关信息
     */
    private void updateCheckPointView(String checkPointName, int checkPointProgress, List<String> parameters) {
        if (checkPointView == null || getActivity() == null) return;
        // After a host switch, the flag is cleared and the success dialog is skipped once, so the
        // change of host is not taken for a passed level.
        boolean isSwitchHost = checkPointView.isSwitchHost();
        if (!isSwitchHost) {
            String currentCheckPoint = checkPointView.getCurrentCheckPoint();
            // The success dialog appears only when the level name changes between two real values.
            // "0" on either side, an empty name, or no parameters all suppress it.
            if (parameters != null && parameters.size() != 0
                    && !TextUtils.isEmpty(checkPointName)
                    && !"0".equals(checkPointName)
                    && !"0".equals(currentCheckPoint)
                    && !checkPointName.equals(currentCheckPoint)) {
                LiveDialogHelper.showChallengeSuccessDialog(((FragmentActivity) mContext).getSupportFragmentManager(), checkPointName);
            }
        } else {
            checkPointView.setSwitchHost(false);
        }

        // "-1" hides the challenge entry. Any other value, including "0", keeps it visible.
        if ("-1".equals(checkPointName)) {
            checkPointView.setChallengeVisible(false);
        } else {
            checkPointView.setChallengeVisible(true);
        }
        checkPointView.setCheckPointCount(checkPointName);
        checkPointView.setCheckPointProgress(checkPointProgress);
    }

    /**
     * 居中提示弹窗
     */
    private void showTipDialog(String str) {
        // Showing the dialog can fail once the fragment is detached, for example when
        // getActivity() returns null. The error is swallowed so a late notice does not crash.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.TITLE_KEY, "温馨提示");
            bundle.putString(CenterTipsDialog.DESCRIBE_KEY, str);
            CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
            centerTipsDialog.setArguments(bundle);
            centerTipsDialog.show(getActivity().getSupportFragmentManager(), str);
        } catch (Exception e) {
            //UI has gone
        }
    }

    /********************** 布局管理 ************************/

    //底部ui
    LinearLayout bottomBar;
    View bottomBarView;
    View chatPanel;

    public String room_id;
    private EditText inputEditText;
    private LinearLayout bottomPanel;
    private ImageView iv_emoticon;
    private FrameLayout bottomFrame;

    //房间信息
    public String anchor_id;
    private String anchorKey;
    private String anchorTitle;
    private List<String> treasure_chest_mark;
    private boolean isFollowed;
    private boolean adminFlag;

    ImageView ivIconD;
    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;

    public CheckPointView checkPointView;
    //固定布局
    RelativeLayout fadeLayout;
    RoundButton btnGift;

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //用代码创建图片控件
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

    //获取直播间活动信息，缓存有效时直接使用缓存
    private void queryActivityInfo() {
        // Within the cache window, the stored JSON is parsed and used instead of making a network
        // call. A failed request changes nothing.
        if (LiveDialogHelper.isCacheValid("query_activity_time")) {
            handleActivityInfo(new Gson().fromJson(LiveDialogHelper.getCache(LiveDialogHelper.LIVE_ACTIVITY_CACHE), LiveActivityEntity.class));
            return;
        }
        LiveRoomApi.getInstance().queryLiveActivity(room_id, anchor_id, edition, new LoadCallback<LiveActivityEntity>() {
            @Override
            public void onSuccess(LiveActivityEntity entity) {
                handleActivityInfo(entity);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void handleActivityInfo(LiveActivityEntity entity) {
        if (entity == null || getActivity() == null) {
            return;
        }
        // Any non-zero errno leaves all entrances in their previous state.
        if (entity.getErrno() != 0) {
            return;
        }
        LiveActivityEntity.DataBean data = entity.getData();
        int is_emoticon = data.getIs_emoticon();
        if (iv_emoticon != null) {
            if (1 == is_emoticon) {
                iv_emoticon.setVisibility(View.VISIBLE);
            } else {
                iv_emoticon.setVisibility(View.GONE);
            }
        }
        int is_luck_menu = data.getIs_luck_menu();
        if (ivIconD != null) {
            // The luck entry is hidden while the live is suspended, even when the server enables
            // it.
            if (is_luck_menu == 1 && !LiveConstants.isLiveSuspended) {
                ivIconD.setVisibility(View.VISIBLE);
            } else {
                ivIconD.setVisibility(View.GONE);
            }
        }
        is_luck_local = data.getIs_luck_local();
        luckWheelUrl = data.getLunck_whell();
        treasureChestUrl = data.getTreasure_chest_url();
        treasure_chest_mark = data.getTreasure_chest_mark();
        first_punch_list = entity.getFirst_punch_list();
        updateActivityEntrances();
        showFloatWindows(data.getFloat_window());
        boolean isShowLuck = new PreferenceHelper(PreferenceHelper.LIVE_SETTINGS).getBoolean("is_show_luck", true);
        int luck_nums = data.getLuck_nums();
        // The luck prompt needs three things: the live not suspended, the user setting on (default
        // true), and at least one draw left.
        if (!LiveConstants.isLiveSuspended && isShowLuck && luck_nums > 0) {
            LiveDialogHelper.showGoLuckDialog(getActivity().getSupportFragmentManager(), "" + luck_nums, new GoLuckDialog.OnGoLuckListener() {
                @Override
                public void onGoLuck() {
                    showLuckWheel();
                }
            });
        }
        envelopesInfo = entity.getEnvelopesInfo();
    }

    //查询红包信息
    private void queryRedEnvelopes(String envelopesId) {
        // redEnvelope doubles as the request body, so it must already exist. A null envelopesId
        // keeps whatever id it held before.
        redEnvelope.setUser_id(UserSession.getUserid());
        redEnvelope.setRoom_id(room_id);
        if (envelopesId != null) {
            redEnvelope.setEnvelopes_id(envelopesId);
        }
        LiveRoomApi.getInstance().queryRedEnvelopes(redEnvelope, new LoadCallback<RedEnvelopesEntity>() {
            @Override
            public void onSuccess(RedEnvelopesEntity entity) {
                if (entity == null) {
                    FileLogger.writeLogIfEnabled("envelopes", "data == null");
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                // The response replaces the request object, so the next query reuses the returned
                // fields.
                redEnvelope = entity;
                if (entity.getData() != null && entity.getData().getHongbao() != null
                        && entity.getData().getHongbao().size() != 0) {
                    List<RedEnvelopesEntity.DataBean.HongbaoBean> hongbao = entity.getData().getHongbao();
                    // Only the first envelope in the list is considered. A value of 1 hides the
                    // envelope layout; anything else starts the countdown.
                    if (hongbao.get(0).getGethongbao() == 1) {
                        fadeLayout.setVisibility(View.GONE);
                    } else {
                        // The server times are in seconds, converted here to milliseconds, e.g. a
                        // keep_time of 30 becomes 30000.
                        long keepTime = hongbao.get(0).getKeep_time() * 1000;
                        long inherentTime = hongbao.get(0).getInherent_time() * 1000;
                        // Old tasks and any running countdown are stopped first so two countdowns
                        // never drive the same button.
                        clearRedEnvelopesTask();
                        btnGift.setVisibility(View.VISIBLE);
                        if (chatStateController != null) {
                            chatStateController.stopCountdown();
                        }
                        // These are static fields, so they are shared with every
                        // CountdownController user and must be set before
                        // startRedEnvelopeCountdown reads endTime.
                        CountdownController.endTime = keepTime;
                        CountdownController.inherentTime = inherentTime;
                        startRedEnvelopeCountdown();
                    }
                } else {
                    fadeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    //礼物区域
    ChatGiftAnimation giftAnimation;
    private GivingGifDialog givingGifDialog;
    private GiftsListsInfo giftsListsInfo;
    private SysParamBean sysParam;

    //倒计时领红包
    private void startRedEnvelopeCountdown() {
        // The controller is fetched using the end time just stored, then bound to the layout and
        // button before it starts.
        chatStateController = CountdownController.getInstance(CountdownController.endTime);
        chatStateController.bindButton(fadeLayout, btnGift);
        chatStateController.startCountdown(true);
    }

    private void showSendRedEnvelopeDialog() {
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                SendRedEnvelopesDialog home_fragment = new SendRedEnvelopesDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("envelopes_info", envelopesInfo);
                bundle.putString("room_id", room_id);
                home_fragment.setArguments(bundle);
                home_fragment.show(getActivity().getSupportFragmentManager(), "send_red");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOpenRedEnvelopeDialog() {
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                OpenRedEnvelopesDialog home_fragment = new OpenRedEnvelopesDialog();
                Bundle bundle = new Bundle();
                // Only the first envelope is passed on. If there is none, the exception is caught
                // and no dialog appears.
                bundle.putParcelable("envelopes_info", (Parcelable) redEnvelope.getData().getHongbao().get(0));
                // While the live is suspended the dialog is told the user already follows,
                // whatever isFollowed holds.
                if (LiveConstants.isLiveSuspended) {
                    bundle.putBoolean("is_attention", true);
                } else {
                    bundle.putBoolean("is_attention", isFollowed);
                }
                bundle.putString("room_id", room_id);
                home_fragment.setArguments(bundle);
                home_fragment.show(getActivity().getSupportFragmentManager(), "open_red");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGivingGiftDialog() {
        if (giftsListsInfo == null) {
            return;
        }
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                // The double-gift flag is cleared each time the gift panel opens.
                doubleGiftEnabled = false;
                Bundle bundle = new Bundle();
                // The "balance" key carries anchorKey, not a balance value.
                bundle.putString("balance", anchorKey);
                bundle.putSerializable("gif_list", giftsListsInfo.allgifts);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("git_mode", AppConstants.LIVE_TYPE);
                bundle.putString("room_id", room_id);

                givingGifDialog = new GivingGifDialog();
                givingGifDialog.setArguments(bundle);
                givingGifDialog.show(getActivity().getSupportFragmentManager(), "live_gif");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //排行榜
    private void showRankDialog(boolean showAnchor) {
        try {
            if (LiveDialogHelper.checkClickInterval()) {

                rankDialog = new RankDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("sysParamBean", sysParam);
                bundle.putBoolean("show_anchor", showAnchor);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                rankDialog.setArguments(bundle);
                rankDialog.show(getActivity().getSupportFragmentManager(), "rank");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RankDialog rankDialog;
}
