/*
 * Runs a live-streaming room screen: it holds the engine instance, a pool of video views, and the
 * setup screen where the anchor picks a cover, title, sticker, beauty settings and a share target
 * before going live. A stream is placed by taking the first free view from liveViews. Removed
 * streams are compacted so that occupied views stay at the front, and the publish and play
 * handlers keep the publishing flag and pendingStreamCount in step with the engine. The setup flow
 * runs from initViews through initBeautyViews and fetchLiveCover to the clicks in onClick and then
 * startLive, which either uploads the cover or calls startLiveRoom to publish. Subclasses supply
 * layout and state refreshes through the abstract methods, and clearAll undoes the phone listener,
 * engine callbacks and event bus registration made during setup.
 */
package com.mm.michat.zego.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.faceunity.nama.FURenderer;
import com.faceunity.ui.MyBeautyControlView;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.widget.NarrowPrivateView;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LivePKRandListHeadView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.LiveStickersDialog;
import com.mm.michat.zego.dialog.StickersGravityDialog;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.model.UploadLiveResultEntity;
import com.mm.michat.zego.widgets.VerticalViewPager;
import com.mm.michat.zego.widgets.ViewLive;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;
import com.mob.tools.gui.RoundRectLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zego.zegoavkit2.camera.ZegoCamera;
import com.zego.zegoavkit2.camera.ZegoCameraFocusMode;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AnchorVerifyManager;
import android.support.v4.app.FragmentManager;
import unnamed.BeautyPresenter;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.ImagePickerLauncher;
import unnamed.KeyboardListener;
import unnamed.KeyboardUtil;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PictureResultParser;
import unnamed.QqShareHandler;
import unnamed.QzoneShareHandler;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.ScreenUtils;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.ShareResultEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserSession;
import unnamed.ValueCallback2;
import unnamed.WaitDialogUtils;
import unnamed.WeChatShareHandler;
import unnamed.ZegoManager;
import unnamed.AnimationFactory;

public abstract class BaseLiveActivity extends AbsBaseLiveActivity implements View.OnClickListener {
    /**
     * Format of the PCM data that buildAuxData hands to the engine: 44100 samples per second in
     * two channels.
     */
    static final int SAMPLE_RATE = 44100;
    static final int CHANNEL_COUNT = 2;

    public static final String MY_SELF = "MySelf";

    /**
     * Holds the runtime subclass's simple name, because getClass is evaluated on the concrete
     * instance.
     */
    String TAG = getClass().getSimpleName();

    protected FragmentManager mFragmentManager;

    /**
     * Open stream over the a.pcm asset. buildAuxData opens it lazily, reads one chunk per call and
     * nulls it at the end of the data, so the following call starts the file again.
     */
    protected InputStream pcmStream = null;

    protected FrameLayout roomContainer;

    protected RelativeLayout containerView;

    /**
     * Pool of video views in search order: bigView first, then the two pk anchor views, then the
     * pk list children in the order attachPkViews adds them. findFreeLiveView, removeLiveStream
     * and stopAllStreams all walk the pool in this order, so when bigView exists the first stream
     * placed lands there.
     */
    protected LinkedList<ViewLive> liveViews = new LinkedList<>();

    protected String publishTitle = null;
    public String publishStreamId = null;
    /**
     * Set by onPublishStart and cleared by onPublishStop; stopPublish does nothing unless it is
     * true.
     */
    protected boolean publishing = false;

    protected boolean cameraEnabled = true;
    protected boolean micEnabled = true;
    protected boolean auxEnabled = false;
    /**
     * When true, a touch on bigView moves the camera focus and the touch is consumed; when false
     * the touch listener returns false and the event passes to other handlers.
     */
    protected boolean focusEnabled = false;

    /**
     * Count of play starts not yet matched by a stop or a failure: onPlayStart raises it, and
     * onPlayStop and onPlayFail lower it.
     */
    protected int pendingStreamCount = 0;
    /**
     * Set when the phone rings and the engine module is paused, so that the next idle call state
     * knows it has to resume the module.
     */
    protected boolean resumeAfterCall = false;

    public ZegoLiveRoom zegoLiveRoom = null;
    public String anchorStreamId = null;

    protected PhoneStateListener mPhoneStateListener = null;

    protected List<ZegoStreamInfo> streamInfoList = new ArrayList<>();

    public String pendingStreamId = null;
    protected int publishFlags = 0;
    protected int playFlags = 0;

    /**
     * Room members as reported to onUserStateUpdate, added or removed according to each entry's
     * updateFlag.
     */
    protected List<ZegoUserState> userStates = new ArrayList<>();

    /**
     * Twenty-one levels from -1.0 to 1.0 in steps of 0.1. Index 10 holds 0.0, so index i maps to
     * (i - 10) / 10; for example, index 13 gives 0.3.
     */
    protected float beautyLevels[] = {
            -1.0f, -0.9f, -0.8f, -0.7f, -0.6f, -0.5f, -0.4f, -0.3f, -0.2f, -0.1f,
            0.0f,
            0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f
    };

    protected int mRoomId = -1;
    /**
     * Created together with the activity. initContainer assigns several of the fragment's view
     * fields directly from this activity's layout and containerView.
     */
    public RoomFragment roomFragment = RoomFragment.newInstance();

    protected boolean mInit = false;

    protected int arg;

    protected final int sharePlatformWechat = 3;
    protected final int sharePlatformWechatFriends = 4;
    protected final int sharePlatformQq = 5;

    public ViewLive bigView, pkAnchorView1, pkAnchorView2;
    public String audioLinkMarker = "audio_link";
    public boolean isLandscape = false;

    /**
     * PK state codes compared by updatePkScore and showPkStatus: 1 is idle, 2 is result, 3 is
     * waiting and -1 is hide. They are instance fields, but no code here changes them.
     */
    public int pkStateIdle = 1;
    public int pkStateResult = 2;
    public int pkStateWaiting = 3;
    public int pkStateHide = -1;
    /**
     * Id of the latest audio-link stream seen by onStreamsAdded.
     */
    public String linkStreamId = "";

    /**
     * Becomes true once onShareSuccess lets the anchor into the room. initViews reads it to skip
     * building the setup screen, and onShareSuccess reads it so that it runs only once.
     */
    public boolean shareCompleted = false;
    boolean wechatInstalled = false;
    boolean qqInstalled = false;
    /**
     * Chosen share destination: 0 is none, 1 is WeChat friend, 2 is WeChat moments, 3 is QQ friend
     * and 4 is QQ zone. The share icons in onClick set it, initBeautyViews defaults it to 2 when
     * WeChat is installed, and onShareResult dispatches on it.
     */
    private int shareTarget = 0;
    private QzoneShareHandler qZoneShareHelper;
    private QqShareHandler qqShareHelper;
    private WeChatShareHandler wechatShareHelper;
    private BeautyPresenter beautyPresenter;

    RoundRectLayout coverLayout;
    boolean isSetup = false;

    TextView tv_bottom_text;
    TextView protocolText;
    CheckBox protocolCheck;
    public RelativeLayout pkProgressLayout;
    public ProgressBar pkProgressBar;
    ImageView pkWinImage, pkLoseImage, pkPeaceImage;
    public TextView mineAnchorText, otherAnchorText;

    /**
     * Set when Enter confirms the sticker text. The next keyboard hide consumes it to show the
     * sticker and open the position dialog.
     */
    private boolean stickersPending = false;

    ImageView img_cover;
    ImageView iv_back, addCoverIcon;
    RelativeLayout addCoverLayout;
    EditText coverTitleEdit;

    private LinearLayout wechatPopLayout;
    private TextView wechatShareTip;
    private ImageView shareWechatIcon, shareFriendsIcon, shareQqIcon, shareQzoneIcon, beautyIcon;

    RelativeLayout topLayout;

    private RelativeLayout beautyLayout;
    private RelativeLayout beautyPanel;
    private MyBeautyControlView beautyControlView;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    // Opens the rank dialog for the clicked pk rank head
    private ValueCallback2 rankHeadCallback = new ValueCallback2() {
        @Override
        public void onValue(int position, Object data) {
            // The position comes from the tapped head view, and the anchor and room ids are read
            // from roomFragment at tap time. Any exception from the dialog helper is only printed.
            try {
                LiveDialogHelper.showPkRankListDialog(mFragmentManager, roomFragment.anchor_id, roomFragment.room_id, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    protected void initContainer(Bundle savedInstanceState) {
        // Takes the engine from ZegoManager. Every later engine call in this class goes through
        // this field, so it must be set before the live views receive it in initViews.
        zegoLiveRoom = ZegoManager.getInstance().getLiveRoom();

        //设置为前置摄像头
        zegoLiveRoom.setFrontCam(true);

        viewPager = (VerticalViewPager) findViewById(R.id.view_pager);

        roomFragment.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        roomFragment.recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        roomFragment.relativeRootView = (RelativeRootView) findViewById(R.id.activity_main);

        // Inflated with no parent. From here on, most view lookups search containerView rather
        // than the activity's own layout.
        containerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_room_container, null);
        roomContainer = (FrameLayout) containerView.findViewById(R.id.fragment_container);

        roomFragment.iv_svg = (SVGAImageView) containerView.findViewById(R.id.iv_svg);
        roomFragment.rl_bulletchat = (RelativeLayout) containerView.findViewById(R.id.rl_bulletchat);

        // The subclass hook runs here, after containerView and roomContainer exist, so subclass
        // setup can look up views inside them.
        initRoomViews();
        initPhoneListener();

        // Sizes the textureView to the full display in pixels by editing its existing layout
        // params in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerView.findViewById(R.id.textureView).getLayoutParams();
        layoutParams.height = getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();

        // Pairs with the unregister in clearAll; the two @Subscribe methods below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
    }

    public RelativeLayout displayLayout;
    protected VerticalViewPager viewPager;
    private LinearLayout ll_other_anchor;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ll_other_anchor = (LinearLayout) containerView.findViewById(R.id.ll_other_anchor);
        // Tapping the other-anchor strip pages to the anchor stored in LiveConstants.roomSession,
        // and only if that anchor is in the cached live list.
        ll_other_anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAnchor(LiveConstants.roomSession);
            }
        });

        stickersEdit = (EditText) containerView.findViewById(R.id.et_stickers);
        stickersEntry = (LinearLayout) containerView.findViewById(R.id.ll_stickers);
        stickersContentLayout = (LinearLayout) containerView.findViewById(R.id.ll_stickers_content);
        stickersLayout = (RelativeLayout) containerView.findViewById(R.id.rl_live_stickers);
        stickersBgLayout = (RelativeLayout) containerView.findViewById(R.id.rl_stickers_bg);
        stickersText = (TextView) containerView.findViewById(R.id.tv_stickers);
        closeStickersIcon = (ImageView) containerView.findViewById(R.id.iv_close_stickers);

        pcBgView = containerView.findViewById(R.id.view_pc_bg);
        bigView = (ViewLive) containerView.findViewById(R.id.vl_big_view);
        pkAnchorView1 = (ViewLive) containerView.findViewById(R.id.viewlist_pk_auchor1);
        pkAnchorView2 = (ViewLive) containerView.findViewById(R.id.viewlist_pk_auchor2);
        displayLayout = (RelativeLayout) containerView.findViewById(R.id.layout_live_display_view);
        videoView = (TextureView) containerView.findViewById(R.id.video_view);
        txCloudView = (TXCloudVideoView) containerView.findViewById(R.id.txCloundViewView);
        pkListLayout = (LinearLayout) containerView.findViewById(R.id.ll_viewlist_pk);
        shareWechatIcon = (ImageView) containerView.findViewById(R.id.iv_share_wechat);
        shareFriendsIcon = (ImageView) containerView.findViewById(R.id.iv_share_friends);
        shareQqIcon = (ImageView) containerView.findViewById(R.id.iv_share_qq);
        shareQzoneIcon = (ImageView) containerView.findViewById(R.id.iv_share_qize);

        if (bigView != null) {
            bigView.setActivityHost(this);
            bigView.setZegoLiveRoom(zegoLiveRoom);
            // Only bigView gets this callback. It returns anchorStreamId as it is when the
            // callback is called, not as it was when the callback was set.
            bigView.setShareToQQCallback(new ViewLive.ShareCallback() {
                @Override
                public String getAnchorStreamId() {
                    return anchorStreamId;
                }
            });
            liveViews.add(bigView);
        }

        if (pkAnchorView1 != null) {
            pkAnchorView1.setActivityHost(this);
            pkAnchorView1.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(pkAnchorView1);
        }

        if (pkAnchorView2 != null) {
            pkAnchorView2.setActivityHost(this);
            pkAnchorView2.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(pkAnchorView2);
        }

        // Pk list children join the pool after the three named views. Tapping one of them moves
        // bigView's stream into it.
        attachPkViews(bigView);

        bigView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With focus enabled, every touch event is consumed, but only ACTION_DOWN moves
                // the focus. The coordinates are normalized against the first pooled view; for
                // example, a tap at (540, 960) on a 1080 by 1920 view focuses at (0.5, 0.5).
                if (!focusEnabled) {
                    return false;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    List<Float> focusPoint = computeFocusPoint(event.getX(), event.getY());
                    ZegoCamera.setCamFocusPoint(focusPoint.get(0), focusPoint.get(1), 0);
                    ZegoCamera.setCamFocusMode(ZegoCameraFocusMode.AUTO, 0);
                }
                return true;
            }
        });


        initPkViews();
        initPkFollowViews();

        // for beauty
        beautyLayout = (RelativeLayout) containerView.findViewById(R.id.rl_beauty);
        beautyPanel = (RelativeLayout) containerView.findViewById(R.id.rl_mybeautyview);

        beautyPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beautyPanel.startAnimation(hideAnimation);
            }
        });

        beautyControlView = (MyBeautyControlView) containerView.findViewById(R.id.mybeautyview);

        // The setup screen with cover, share and beauty controls is built only before sharing has
        // completed. Otherwise the beauty layout and panel are hidden and the room container is
        // shown at once.
        if (!shareCompleted) {
            initBeautyViews();
        } else {
            beautyLayout.setVisibility(View.GONE);
            beautyPanel.setVisibility(View.GONE);
            roomContainer.setVisibility(View.VISIBLE);
        }

        narrowPrivate = (NarrowPrivateView) containerView.findViewById(R.id.narrow_private);
        // Prefilled with a message that the room is waiting for official review; showPrivateNotice
        // and hidePrivateNotice only toggle its visibility afterwards.
        narrowPrivate.setValue("直播间正在等待官方审核", false);

        initStickersListeners();
    }

    private void initStickersListeners() {
        stickersEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text shows a toast and leaves the action unhandled. Non-empty text is
                // accepted only from a key event whose code is Enter; an IME action that arrives
                // with a null event returns false without using the text.
                String content = stickersEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入贴纸内容");
                    return false;
                }

                if (event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                        // Confirming copies the text onto the sticker, swaps the input back for
                        // the beauty layout and sets stickersPending. Hiding the keyboard then
                        // triggers onKeyboardHidden, which shows the sticker and asks for its
                        // position.
                        stickersText.setText(content);
                        beautyLayout.setVisibility(View.VISIBLE);
                        stickersContentLayout.setVisibility(View.GONE);
                        stickersPending = true;

                        KeyboardUtil.hideKeyboard(stickersEdit);

                        return true;
                    }
                }

                return false;
            }
        });

        KeyboardListener.attach(this, new KeyboardListener.Callback() {
            @Override
            public void onKeyboardShown(int heightDiff) {

            }

            @Override
            public void onKeyboardHidden(int heightDiff) {
                // Runs on every keyboard hide: an open sticker input is always closed. Only a
                // pending confirmation shows the sticker and opens the gravity dialog, which
                // starts from the current stickersGravity and applies the choice through
                // setStickersGravity.
                if (stickersContentLayout == null || beautyLayout == null) {
                    return;
                }

                if (stickersContentLayout.getVisibility() == View.VISIBLE) {
                    beautyLayout.setVisibility(View.VISIBLE);
                    stickersContentLayout.setVisibility(View.GONE);
                }

                if (stickersPending) {
                    stickersPending = false;
                    stickersLayout.setVisibility(View.VISIBLE);
                    LiveDialogHelper.showStickersGravityDialog(getSupportFragmentManager(), stickersGravity,
                            new StickersGravityDialog.OnGravitySelectListener() {
                                @Override
                                public void onItemSelected(int position) {
                                    setStickersGravity(position);
                                }
                            });
                }
            }
        });

        stickersEntry.setOnClickListener(this);
        closeStickersIcon.setOnClickListener(this);
        stickersLayout.setOnClickListener(this);
    }

    /**
     * Swaps the beauty layout for the sticker input. After 100 ms it makes the field focusable,
     * focuses it and raises the keyboard, so these requests come after the visibility change has
     * been posted.
     */
    private void showStickersInput() {
        beautyLayout.setVisibility(View.GONE);
        stickersContentLayout.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stickersEdit.setFocusable(true);
                stickersEdit.setFocusableInTouchMode(true);
                stickersEdit.requestFocus();
                KeyboardUtil.showKeyboard(stickersEdit);
            }
        }, 100);
    }

    private LinearLayout stickersEntry;
    private LinearLayout stickersContentLayout;
    private EditText stickersEdit;
    private TextView stickersText;
    private RelativeLayout stickersLayout;
    private RelativeLayout stickersBgLayout;

    private ImageView closeStickersIcon;
    /**
     * Sticker position code used by setStickersGravity and sent with uploadLiveCover: 0 is top
     * center, 1 is left and 2 is right.
     */
    private int stickersGravity = 0;

    /**
     * Replaced from the upload response in uploadLiveCover, and only when the server returns
     * non-empty sticker content.
     */
    public String stickersContent = "", stickersGravityText = "", stickersBgUrl = "";

    public void setStickersGravity(int gravity) {
        this.stickersGravity = gravity;

        // New params replace the old ones, so rules from an earlier gravity do not carry over. For
        // example, gravity 2 aligns to the parent's right with a 200 dp top margin and a 15 dp
        // right margin, while an unknown code leaves the sticker at the top left with no margins.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        switch (gravity) {
            case 0:
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rlp.topMargin = ScreenUtil.dp2px(this, 60);
                break;

            case 1:
                rlp.topMargin = ScreenUtil.dp2px(this, 200);
                rlp.leftMargin = ScreenUtil.dp2px(this, 15);
                break;

            case 2:
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlp.topMargin = ScreenUtil.dp2px(this, 200);
                rlp.rightMargin = ScreenUtil.dp2px(this, 15);
                break;
            default:
                break;
        }

        stickersLayout.setLayoutParams(rlp);
    }

    public void setStickersVisible(boolean isShow) {
        if (stickersLayout != null) {
            stickersLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private NarrowPrivateView narrowPrivate;

    /**
     * Looks up the pk progress, result and rank views. updatePkScore and hideAllPkViews use these
     * views without null checks, so this must run before either of them.
     */
    void initPkViews() {
        pkProgressLayout = (RelativeLayout) containerView.findViewById(R.id.layout_pk_progress);
        pkProgressBar = (ProgressBar) containerView.findViewById(R.id.pk_progressBar);
        mineAnchorText = (TextView) containerView.findViewById(R.id.txt_mine_auchor);
        otherAnchorText = (TextView) containerView.findViewById(R.id.txt_other_auchor);
        pkWinImage = (ImageView) containerView.findViewById(R.id.img_myhost_pk_result);
        pkLoseImage = (ImageView) containerView.findViewById(R.id.img_other_pk_result);
        pkPeaceImage = (ImageView) containerView.findViewById(R.id.img_pk_peace);
        pkRankHeadLayout = (RelativeLayout) containerView.findViewById(R.id.rl_pk_ranklist_head);
        pkRankLeftLayout = (LinearLayout) containerView.findViewById(R.id.ll_pk_ranklist_left);
        pkRankRightLayout = (LinearLayout) containerView.findViewById(R.id.ll_pk_ranklist_right);
    }

    void initPkFollowViews() {
        pkFollowHead = (CircleImageView) containerView.findViewById(R.id.img_pk_follow_head);
        pkFollowNickname = (TextView) containerView.findViewById(R.id.img_pk_follow_nickname);
        pkFollowText = (TextView) containerView.findViewById(R.id.txt_pk_follow);
        pkFollowContainer = (LinearLayout) containerView.findViewById(R.id.layout_pk_follow);
        pkFollowLayout = (RelativeLayout) containerView.findViewById(R.id.layout_pk_follow_main);
    }

    /**
     * Writes both scores, then shows the follow bar and the progress layout, then updates the
     * result images by pkState. The waiting state changes no images, idle hides all three, hide
     * hides every pk view, and result picks draw, win or loss.
     */
    public void updatePkScore(int mineScore, int otherScore, int pkState) {
        mineAnchorText.setText("我方 " + mineScore);
        otherAnchorText.setText(otherScore + " 对方");
        if (pkFollowLayout.getVisibility() == View.GONE) {
            pkFollowLayout.setVisibility(View.VISIBLE);
        }

        // Progress is my share of the total in percent. A score of 0 against 0 gives 50, results
        // of 100 or more are cut to 98, and results under 2 keep the starting value of 2. For
        // example, if ratioScaled returns 0.01, the ratio is 1, which is under 2, so the bar shows
        // 2.
        double progress = 2.0;
        if (mineScore == 0 && otherScore == 0) {
            progress = 50.0;
        } else {
            double ratio = LiveDialogHelper.ratioScaled(mineScore, otherScore + mineScore) * 100.0;
            if (ratio >= 100.0) {
                ratio = 98.0;
            }
            if (!(ratio < 2.0)) {
                progress = ratio;
            }
        }

        if (pkProgressLayout.getVisibility() != View.VISIBLE) {
            pkProgressLayout.setVisibility(View.VISIBLE);
        }
        pkProgressBar.setProgress((int) progress);

        // Win and loss reuse the same two image views: pkWinImage is on my side and pkLoseImage on
        // the other side, and the pictures are swapped for a loss. A picture is set only when its
        // view was hidden, so a view that was already visible keeps its previous picture.
        if (pkState == pkStateResult) {
            if (mineScore == otherScore) {
                if (pkPeaceImage.getVisibility() == View.GONE) {
                    pkPeaceImage.setVisibility(View.VISIBLE);
                }
                if (pkWinImage.getVisibility() == View.VISIBLE) {
                    pkWinImage.setVisibility(View.GONE);
                }
                if (pkLoseImage.getVisibility() == View.VISIBLE) {
                    pkLoseImage.setVisibility(View.GONE);
                }
            } else if (mineScore > otherScore) {
                if (pkPeaceImage.getVisibility() == View.VISIBLE) {
                    pkPeaceImage.setVisibility(View.GONE);
                }
                if (pkWinImage.getVisibility() == View.GONE) {
                    pkWinImage.setVisibility(View.VISIBLE);
                    pkWinImage.setImageResource(R.drawable.live_win_pic);
                }
                if (pkLoseImage.getVisibility() == View.GONE) {
                    pkLoseImage.setVisibility(View.VISIBLE);
                    pkLoseImage.setImageResource(R.drawable.live_lose_pic);
                }
            } else {
                if (pkPeaceImage.getVisibility() == View.VISIBLE) {
                    pkPeaceImage.setVisibility(View.GONE);
                }
                if (pkPeaceImage.getVisibility() == View.VISIBLE) {
                    pkPeaceImage.setVisibility(View.GONE);
                }
                if (pkWinImage.getVisibility() == View.GONE) {
                    pkWinImage.setVisibility(View.VISIBLE);
                    pkWinImage.setImageResource(R.drawable.live_lose_pic);
                }
                if (pkLoseImage.getVisibility() == View.GONE) {
                    pkLoseImage.setVisibility(View.VISIBLE);
                    pkLoseImage.setImageResource(R.drawable.live_win_pic);
                }
            }
        } else if (pkState != pkStateWaiting) {
            if (pkState == pkStateIdle) {
                if (pkPeaceImage.getVisibility() == View.VISIBLE) {
                    pkPeaceImage.setVisibility(View.GONE);
                }
                if (pkWinImage.getVisibility() == View.VISIBLE) {
                    pkWinImage.setVisibility(View.GONE);
                }
                if (pkLoseImage.getVisibility() == View.VISIBLE) {
                    pkLoseImage.setVisibility(View.GONE);
                }
            } else if (pkState == pkStateHide) {
                hideAllPkViews();
            }
        }
    }

    /**
     * Sets the rank head and both side lists to the given visibility, skipping views that are null
     * or already in that state; exceptions are logged.
     */
    private void setPkRankListHeadVisible(int visibility) {
        try {
            if (pkRankHeadLayout != null && pkRankHeadLayout.getVisibility() != visibility) {
                pkRankHeadLayout.setVisibility(visibility);
            }
            if (pkRankLeftLayout != null && pkRankLeftLayout.getVisibility() != visibility) {
                pkRankLeftLayout.setVisibility(visibility);
            }
            if (pkRankRightLayout != null && pkRankRightLayout.getVisibility() != visibility) {
                pkRankRightLayout.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("setPkRankListHeadVisible:" + e.getMessage());
        }
    }

    /**
     * Rank heads are shown only in landscape; in portrait they are hidden and the lists are
     * ignored. Each side always gets exactly three heads whatever the list size: a null list, a
     * null entry or an index past the end gives an empty head that still shows its rank number.
     */
    public void updatePkRankList(List<LiveOnlineMemberEntityReqParam.RankGuardBean> mineRankList,
                                 List<LiveOnlineMemberEntityReqParam.RankGuardBean> otherRankList) {
        try {
            if (!isLandscape) {
                setPkRankListHeadVisible(View.GONE);
                return;
            }
            setPkRankListHeadVisible(View.VISIBLE);

            if (pkRankLeftLayout != null) {
                if (pkRankLeftLayout.getChildCount() > 0) {
                    pkRankLeftLayout.removeAllViews();
                }
                // Left heads are added as ranks 1, 2, 3 in child order. Old children are removed
                // first so that repeated calls do not stack heads.
                for (int i = 0; i < 3; i++) {
                    LivePKRandListHeadView headView = new LivePKRandListHeadView(this);
                    LiveOnlineMemberEntityReqParam.RankGuardBean bean;
                    if (mineRankList != null) {
                        try {
                            bean = mineRankList.get(i);
                        } catch (Exception e) {
                            bean = null;
                        }
                    } else {
                        bean = null;
                    }
                    if (bean != null) {
                        headView.bindData(true, bean.headpho, "" + (i + 1), false);
                    } else {
                        headView.bindData(false, "", "" + (i + 1), false);
                    }
                    headView.setCallBack(rankHeadCallback);
                    pkRankLeftLayout.addView(headView);
                    pkRankLeftLayout.setVisibility(View.VISIBLE);
                }
            }

            if (pkRankRightLayout != null) {
                if (pkRankRightLayout.getChildCount() > 0) {
                    pkRankRightLayout.removeAllViews();
                }
                // Right heads are added from rank 3 down to rank 1, so in child order this side
                // mirrors the left. The last bindData argument is true on this side and false on
                // the left.
                for (int i = 2; i >= 0; i--) {
                    LivePKRandListHeadView headView = new LivePKRandListHeadView(this);
                    LiveOnlineMemberEntityReqParam.RankGuardBean bean;
                    if (otherRankList != null) {
                        try {
                            bean = otherRankList.get(i);
                        } catch (Exception e) {
                            bean = null;
                        }
                    } else {
                        bean = null;
                    }
                    if (bean != null) {
                        headView.bindData(true, bean.headpho, "" + (i + 1), true);
                    } else {
                        headView.bindData(false, "", "" + (i + 1), true);
                    }
                    headView.setCallBack(rankHeadCallback);
                    pkRankRightLayout.addView(headView);
                    pkRankRightLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the hiding to the main thread, so it can be called from callbacks on other threads.
     * The try block and the log lines cover only the posting; the view changes run later inside
     * the runnable.
     */
    public void hideAllPkViews() {
        try {
            FileLogger.writeLogIfEnabled("BaseLiveActivity", "hideAllPKView start");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pkProgressLayout.setVisibility(View.GONE);
                    roomFragment.pkLayout.setVisibility(View.GONE);
                    pkWinImage.setVisibility(View.GONE);
                    pkLoseImage.setVisibility(View.GONE);
                    pkPeaceImage.setVisibility(View.GONE);
                    pkFollowLayout.setVisibility(View.GONE);
                    pkRankHeadLayout.setVisibility(View.GONE);
                    pkRankLeftLayout.setVisibility(View.GONE);
                    pkRankRightLayout.setVisibility(View.GONE);
                }
            });
            FileLogger.writeLogIfEnabled("BaseLiveActivity", "hideAllPKView end");
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("BaseLiveActivity", "hideAllPKView error = " + e.toString());
        }
    }

    /**
     * Hides the progress bar, the rank heads and the fragment's pk layout, but leaves the result
     * images and the follow bar unchanged. Any exception is swallowed.
     */
    public void hidePkProgress() {
        try {
            if (pkProgressLayout.getVisibility() == View.VISIBLE) {
                pkProgressLayout.setVisibility(View.GONE);
            }
            setPkRankListHeadVisible(View.GONE);
            if (roomFragment.pkLayout.getVisibility() == View.VISIBLE) {
                roomFragment.pkLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the progress layout and the status text in every state. Idle shows ivIconH and hides
     * ivIconI and the stop text. Result swaps the two icons and shows the stop text only while
     * LiveConstants.isLiveSuspended is true. Any other state hides all three.
     */
    public void showPkStatus(String statusText, int pkState) {
        pkProgressLayout.setVisibility(View.VISIBLE);
        if (pkState == pkStateIdle) {
            if (roomFragment.pkLayout.getVisibility() == View.GONE) {
                roomFragment.pkLayout.setVisibility(View.VISIBLE);
            }
            if (roomFragment.ivIconH.getVisibility() == View.GONE) {
                roomFragment.ivIconH.setVisibility(View.VISIBLE);
            }
            if (roomFragment.ivIconI.getVisibility() == View.VISIBLE) {
                roomFragment.ivIconI.setVisibility(View.GONE);
            }
            if (roomFragment.pkStopText.getVisibility() == View.VISIBLE) {
                roomFragment.pkStopText.setVisibility(View.GONE);
            }
        } else if (pkState == pkStateResult) {
            if (roomFragment.pkLayout.getVisibility() == View.GONE) {
                roomFragment.pkLayout.setVisibility(View.VISIBLE);
            }
            if (roomFragment.ivIconH.getVisibility() == View.VISIBLE) {
                roomFragment.ivIconH.setVisibility(View.GONE);
            }
            if (roomFragment.ivIconI.getVisibility() == View.GONE) {
                roomFragment.ivIconI.setVisibility(View.VISIBLE);
            }
            if (roomFragment.pkStopText.getVisibility() == View.GONE && LiveConstants.isLiveSuspended) {
                roomFragment.pkStopText.setVisibility(View.VISIBLE);
            }
        } else {
            roomFragment.ivIconH.setVisibility(View.GONE);
            roomFragment.ivIconI.setVisibility(View.GONE);
            roomFragment.pkStopText.setVisibility(View.GONE);
        }
        roomFragment.firstTipText.setText(statusText);
    }

    public void setRoomChangeBackground(boolean show) {
        try {
            if (show) {
                // Adds or clears the room-change background on the display layout; any resource
                // error is printed and ignored.
                displayLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_change));
            } else {
                displayLayout.setBackgroundDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPkListVisible(boolean show) {
        if (show) {
            pkListLayout.setVisibility(View.VISIBLE);
        } else {
            // Hides with INVISIBLE rather than GONE, so the pk list keeps its space in the layout.
            pkListLayout.setVisibility(View.INVISIBLE);
        }
    }

    // Pk child views are added to the live view list in reverse layout order
    private void attachPkViews(final ViewLive targetView) {
        // Only ViewLive children of LinearLayout children of ll_viewlist_pk are found; direct
        // children and deeper descendants are skipped. Each found view gets the same host and
        // engine as the named views.
        List<ViewLive> pkViews = new ArrayList<>();
        LinearLayout pkLayout = (LinearLayout) containerView.findViewById(R.id.ll_viewlist_pk);
        int childCount = pkLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (pkLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout childLayout = (LinearLayout) pkLayout.getChildAt(i);
                int innerCount = childLayout.getChildCount();
                for (int j = 0; j < innerCount; j++) {
                    if (childLayout.getChildAt(j) instanceof ViewLive) {
                        final ViewLive pkView = (ViewLive) childLayout.getChildAt(j);
                        pkView.setActivityHost(this);
                        pkView.setZegoLiveRoom(zegoLiveRoom);
                        pkView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pkView.moveStreamFrom(targetView);
                            }
                        });
                        pkViews.add(pkView);
                    }
                }
            }
        }
        for (int i = pkViews.size() - 1; i >= 0; i--) {
            liveViews.add(pkViews.get(i));
        }
    }

    public View pcBgView;
    public TextureView videoView;
    public TXCloudVideoView txCloudView;

    private RoundButton startButton;

    public TextView pkFollowText;

    public CircleImageView pkFollowHead;
    public TextView pkFollowNickname;

    LinearLayout pkListLayout;
    public LinearLayout pkFollowContainer;

    public RelativeLayout pkFollowLayout;

    private RelativeLayout pkRankHeadLayout;
    private LinearLayout pkRankLeftLayout;
    private LinearLayout pkRankRightLayout;

    /**
     * Lets the caller lock or unlock vertical paging between rooms; it does nothing before the
     * pager is found.
     */
    public void setPagingEnabled(boolean isEnabled) {
        if (viewPager != null) {
            viewPager.setPagingEnabled(isEnabled);
        }
    }

    /**
     * 跳转到对方主播
     */
    public void jumpToAnchor(String roomSessionUid) {
        try {
            // Does nothing while the live is suspended or while the cache is empty. Otherwise it
            // pages to the first cached entry whose anchor equals the id; an id that is not in the
            // cache leaves the page unchanged.
            if (viewPager == null || LiveConstants.isLiveSuspended) {
                return;
            } else {
                ArrayList<LiveListInfo> liveListInfos = LiveConstants.liveListCache;
                if (liveListInfos == null || liveListInfos.size() == 0) {
                    return;
                } else {
                    boolean isHaveCache = false;
                    for (int i = 0; i < liveListInfos.size(); i++) {
                        LiveListInfo data = liveListInfos.get(i);
                        if (data.anchor.equals(roomSessionUid)) {
                            isHaveCache = true;
                            viewPager.setCurrentItem(i);
                            if (isHaveCache) {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled("BaseListActivity", "toOtherSideAnchor exception = " + e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData roomMessageData) {
        try {
            // The message reuses its fields: roomId carries the command name, and roomTitle
            // carries the anchor id to jump to.
            if (roomMessageData != null && ("jump_other_anchor").equals(roomMessageData.getRoomId())) {
                jumpToAnchor(roomMessageData.getRoomTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initPhoneListener() {
        // Pauses the engine module with code 12 when the phone rings, and resumes it 2 seconds
        // after the line is idle again. The off-hook state falls to default, so the module stays
        // paused during the call, and resumeAfterCall makes sure only a pause made here is undone.
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);

                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        printLog("MySelf: call state ringing");
                        resumeAfterCall = true;
                        zegoLiveRoom.pauseModule(12);
                        break;

                    case TelephonyManager.CALL_STATE_IDLE:
                        if (resumeAfterCall) {
                            resumeAfterCall = false;
                            printLog("MySelf: call state idle");
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    zegoLiveRoom.resumeModule(12);
                                }
                            }, 2000);
                        }
                        break;

                    default:
                        break;
                }
            }
        };

        // Listening starts only when the telephony service exists; clearAll stops it with
        // LISTEN_NONE.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Returns the first free view in pool order and makes it visible, or returns null when every
     * view is taken. It does not claim the view, so callers set a stream id on it right after.
     */
    protected ViewLive findFreeLiveView() {
        int length = liveViews.size();
        for (int i = 0; i < length; ++i) {
            ViewLive live = liveViews.get(i);
            if (live.isFree()) {
                live.setVisibility(View.VISIBLE);
                return live;
            }
        }

        return null;
    }

    /**
     * Keeps occupied views packed at the front. Starting at the removed stream's view, each
     * following occupied view's stream moves one slot earlier until a free view or the end is
     * reached, and the last slot visited is then freed. Example: views hold A, B, C and one free
     * view; removing B moves C into B's view and frees C's old view, which leaves A, C, free,
     * free.
     */
    protected void removeLiveStream(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return;
        }

        int length = liveViews.size();
        for (int i = 0; i < length; ++i) {
            ViewLive live = liveViews.get(i);
            if (streamID.equals(live.getStreamID())) {
                for (; i < length - 1; ++i) {
                    ViewLive nextLive = liveViews.get(i + 1);
                    if (nextLive.isFree()) {
                        break;
                    }

                    // The engine output is rebound to the earlier view's texture before
                    // moveStreamFrom, so the engine draws into the view that is about to own the
                    // stream.
                    if (nextLive.isPublishView()) {
                        zegoLiveRoom.setPreviewView(live.getTextureView());
                    } else {
                        zegoLiveRoom.updatePlayView(nextLive.getStreamID(), live.getTextureView());
                    }

                    live.moveStreamFrom(nextLive);
                    live = nextLive;
                }

                // At this point i is the last occupied slot walked, or the matching view itself
                // when the view after it was already free.
                live = liveViews.get(i);
                live.setFree();
                return;
            }
        }
    }

    /**
     * Frees only the matching view and moves no other stream, unlike removeLiveStream. Only the
     * first match is freed.
     */
    protected void setLiveFree(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return;
        }

        int length = liveViews.size();
        for (int i = 0; i < length; ++i) {
            ViewLive live = liveViews.get(i);
            if (streamID.equals(live.getStreamID())) {
                live.setFree();
                break;
            }
        }
    }

    /**
     * Returns the view holding the stream id, or null for an empty id or when no view holds it.
     */
    protected ViewLive findLiveView(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return null;
        }

        for (ViewLive live : liveViews) {
            if (streamID.equals(live.getStreamID())) {
                return live;
            }
        }

        return null;
    }

    /**
     * Needs a non-empty publishStreamId that no view holds yet, and a free view; when any of these
     * is missing it returns silently. The preview is bound only when isCustomCap is true. Mic and
     * camera are always switched on, publishing is unmuted and the capture volume is set to 100
     * before startPublishing.
     */
    protected void startPublish(boolean isCustomCap) {
        if (TextUtils.isEmpty(publishStreamId)) {
            return;
        }

        if (isStreamExists(publishStreamId)) {
            return;
        }
        ViewLive publishView = findFreeLiveView();
        if (publishView == null) {
            return;
        }

        publishView.setStreamID(publishStreamId);
        publishView.setPublishView(true);


        // refreshPkState runs after the view is marked as the publish view and before any engine
        // call.
        refreshPkState();

        printLog("MySelf: start publishing(" + publishStreamId + ")");

        zegoLiveRoom.enableTrafficControl(1, true);
        zegoLiveRoom.setAudioChannelCount(2);
        if (isCustomCap) {
            zegoLiveRoom.setPreviewView(publishView.getTextureView());
            zegoLiveRoom.startPreview();
        }
        zegoLiveRoom.enableMic(true);
        zegoLiveRoom.enableCamera(true);
        zegoLiveRoom.muteVideoPublish(false);
        zegoLiveRoom.muteAudioPublish(false);

        zegoLiveRoom.setCaptureVolume(100);
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        zegoLiveRoom.startPublishing(publishStreamId, publishTitle, publishFlags);
    }

    /**
     * Binds the preview to the first free view without giving that view a stream id. The view
     * therefore still counts as free, so a later startPublish picks the same view if nothing else
     * has changed in between.
     */
    public void startPreview() {
        ViewLive publishView = findFreeLiveView();
        if (publishView == null) {
            return;
        }

        zegoLiveRoom.setPreviewView(publishView.getTextureView());
        zegoLiveRoom.startPreview();
        zegoLiveRoom.setPreviewViewMode(1);
    }

    /**
     * Publishes into a view chosen by the caller instead of a free one, and shows a toast when the
     * stream already exists. Unlike startPublish, it always binds the preview and follows the
     * micEnabled and cameraEnabled flags.
     */
    protected void startPublishWithWatermark(ViewLive publishView) {
        if (TextUtils.isEmpty(publishStreamId)) {
            return;
        }

        if (isStreamExists(publishStreamId)) {
            Toast.makeText(this, "流已存在", Toast.LENGTH_LONG).show();
            return;
        }

        publishView.setStreamID(publishStreamId);
        publishView.setPublishView(true);

        publishView.setVisibility(View.VISIBLE);

        refreshPkState();

        printLog("MySelf: start publishing(" + publishStreamId + ")");

        // The watermark image comes from the app assets. It is placed from (50, 20) to (200, 170),
        // a 150 by 150 box, in both the preview and the published stream.
        ZegoLiveRoom.setWaterMarkImagePath("asset:watermark.png");
        Rect rect = new Rect();
        rect.left = 50;
        rect.top = 20;
        rect.right = 200;
        rect.bottom = 170;
        ZegoLiveRoom.setPreviewWaterMarkRect(rect);
        ZegoLiveRoom.setPublishWaterMarkRect(rect);

        zegoLiveRoom.enableTrafficControl(3, true);
        zegoLiveRoom.setAudioChannelCount(2);
        zegoLiveRoom.setPreviewView(publishView.getTextureView());
        zegoLiveRoom.startPreview();
        zegoLiveRoom.enableMic(micEnabled);
        zegoLiveRoom.enableCamera(cameraEnabled);
        zegoLiveRoom.startPublishing(publishStreamId, publishTitle, publishFlags);
        zegoLiveRoom.setPreviewViewMode(1);
    }

    protected void publishLive(boolean isCustomCap) {
        startPublish(isCustomCap);
    }

    /**
     * onPublishStop runs first, so the view is freed and publishing is cleared before the engine
     * stops. As a result refreshLiveState runs twice: once inside onPublishStop and once here.
     */
    protected void stopPublish() {
        if (publishing) {
            onPublishStop(1, publishStreamId);
            refreshLiveState();

            printLog("MySelf: stop publishing(" + publishStreamId + ")");

            zegoLiveRoom.stopPublishing();
            zegoLiveRoom.stopPreview();
            zegoLiveRoom.setPreviewView(null);
        }
    }

    /**
     * Goes through onPlayStop, which compacts the view pool with removeLiveStream before the
     * engine stops playing.
     */
    protected void stopPlayStream(String streamID) {
        if (!TextUtils.isEmpty(streamID)) {
            onPlayStop(1, streamID);
            zegoLiveRoom.stopPlayingStream(streamID);
        }
    }

    /**
     * Goes through onPlayFail, which only lowers pendingStreamCount and leaves the view holding
     * its stream id. Callers free the view themselves, as stopAllStreams does.
     */
    protected void stopPlayStreamById(String streamID) {
        if (!TextUtils.isEmpty(streamID)) {
            onPlayFail(1, streamID);
            zegoLiveRoom.stopPlayingStream(streamID);
        }
    }

    /**
     * An empty id counts as existing, so the start methods that check this refuse to place a
     * stream that has no id.
     */
    public boolean isStreamExists(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return true;
        }

        boolean isExists = false;
        for (ViewLive live : liveViews) {
            if (streamID.equals(live.getStreamID())) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    /**
     * Plays a stream without binding a view. It is used for audio-link streams, which take no slot
     * in liveViews.
     */
    protected void startPlayingStream(String streamId) {
        if (StringUtils.isEmpty(streamId)) {
            return;
        }
        if (zegoLiveRoom == null) {
            return;
        }

        zegoLiveRoom.startPlayingStream(streamId, null);
    }

    protected void stopPlayingStream(String streamId) {
        if (StringUtils.isEmpty(streamId)) {
            return;
        }
        if (zegoLiveRoom == null) {
            return;
        }

        zegoLiveRoom.stopPlayingStream(streamId);
    }

    /**
     * Rejects empty ids and ids already placed, and returns quietly when no view is free.
     * prepareStreamView lets the subclass adjust the layout before the stream is bound, and view
     * mode 1 is applied after playing starts.
     */
    protected void startPlay2(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            FileLogger.writeLogIfEnabled("BaseLiveActivity", "startPlay streamID is null");
            return;
        }

        if (isStreamExists(streamID)) {
            FileLogger.writeLogIfEnabled("BaseLiveActivity", "startPlay streamID exists");
            Logger.error("???", "startPlay(String streamID) 流已存在:" + streamID);
            return;
        }

        ViewLive playView = findFreeLiveView();
        if (playView == null) {
            return;
        }

        prepareStreamView();

        playView.setStreamID(streamID);
        playView.setPlayView(true);

        zegoLiveRoom.startPlayingStream(streamID, playView.getTextureView());
        Logger.info("ZegoViewMode", "startPlay001");
        zegoLiveRoom.setViewMode(1, streamID);
    }

    /**
     * Works like startPlay2 but with a view chosen by the caller, which is made visible.
     * findLiveView and the other lookups search only liveViews, so the view must come from that
     * pool for its stream to be found later.
     */
    protected void startPlayInView(String streamID, ViewLive playView) {
        if (TextUtils.isEmpty(streamID)) {
            Logger.info("ZegoViewMode", "startPlay00000");
            return;
        }

        if (isStreamExists(streamID)) {
            Logger.info("ZegoViewMode", "startPlay1111111");
            return;
        }

        prepareStreamView();

        playView.setStreamID(streamID);
        playView.setPlayView(true);

        playView.setVisibility(View.VISIBLE);

        zegoLiveRoom.startPlayingStream(streamID, playView.getTextureView());
        Logger.info("ZegoViewMode", "startPlay002");

        zegoLiveRoom.setViewMode(1, streamID);
    }

    /**
     * Stops publishing once for the publish view and stops each play stream, then frees every view
     * in place. Play streams go through onPlayFail rather than onPlayStop, so removeLiveStream
     * does not move streams between views while this loop walks them.
     */
    protected void stopAllStreams() {
        for (ViewLive live : liveViews) {
            if (live.isPublishView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPublishView = " + live.getStreamID());
                stopPublish();
            } else if (live.isPlayView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPlayView = " + live.getStreamID());
                stopPlayStreamById(live.getStreamID());
            }
            live.setFree();
            Logger.info("ZegoViewMode", "mListViewLive.size()=" + String.valueOf(liveViews.size()));
        }
    }

    /**
     * Same as stopAllStreams, but also calls setGoneView(false) on each view before freeing it.
     */
    protected void stopAllStreamsOnExit() {
        Logger.error("???", "stopAllStreamByExit");
        for (ViewLive live : liveViews) {
            if (live.isPublishView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPublishView = " + live.getStreamID());
                stopPublish();
            } else if (live.isPlayView()) {
                Logger.info("ZegoViewMode", "stopAllStream isPlayView = " + live.getStreamID());
                stopPlayStreamById(live.getStreamID());
            }
            live.setGoneView(false);
            live.setFree();
            Logger.info("ZegoViewMode", "mListViewLive.size()=" + String.valueOf(liveViews.size()));
        }
    }

    /**
     * Engine-event handlers that subclasses can override. Together they keep publishing, the view
     * pool and pendingStreamCount in line with what the engine reports.
     */
    protected void onPublishStart(String streamId) {
        publishing = true;

        refreshLiveState();
    }

    protected void onPublishStop(int error, String streamId) {
        publishing = false;
        setLiveFree(streamId);

        refreshLiveState();
    }

    protected void onPlayStart(String streamId) {
        ++pendingStreamCount;
    }

    protected void onPlayStop(int errorCode, String streamId) {
        removeLiveStream(streamId);
        --pendingStreamCount;
    }

    protected void onPlayFail(int errorCode, String streamId) {
        --pendingStreamCount;
    }

    /**
     * Forwards quality figures to the view showing the stream; a stream with no view is ignored.
     */
    protected void updateLiveQuality(String streamID, int frameRate, double videoBitrate, double audioBitrate) {
        ViewLive live = findLiveView(streamID);
        if (live != null) {
            live.setLiveQuality(frameRate, videoBitrate, audioBitrate);
        }
    }

    /**
     * Returns null unless auxEnabled is set. Otherwise it fills a dataCount-byte buffer with the
     * next chunk of the a.pcm asset. When a read returns nothing, the stream is closed and
     * dropped, so that call returns a zero buffer and the next call starts the file again; a short
     * final read leaves the rest of the buffer zero. IO errors are printed and the buffer is still
     * returned.
     */
    protected AuxData buildAuxData(int dataCount) {
        if (!auxEnabled) {
            return null;
        }

        AuxData auxData = new AuxData();
        auxData.dataBuf = new byte[dataCount];
        try {
            AssetManager assetManager = getAssets();
            if (pcmStream == null) {
                pcmStream = assetManager.open("a.pcm");
            }
            int readCount = pcmStream.read(auxData.dataBuf);
            if (readCount <= 0) {
                pcmStream.close();
                pcmStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        auxData.channelCount = CHANNEL_COUNT;
        auxData.sampleRate = SAMPLE_RATE;

        return auxData;
    }

    protected void updatePlayQuality(String streamID, int frameRate, double videoBitrate, double audioBitrate) {
        ViewLive live = findLiveView(streamID);
        if (live != null) {
            live.setLiveQuality(frameRate, videoBitrate, audioBitrate);
        }
    }

    /**
     * Always calls updateLayout, then acts only on landscape video, where width is greater than
     * height. A portrait-shaped view gets view mode 1 when isLandscape is set and 0 otherwise; a
     * landscape-shaped or square view always gets 1. Example: a 1280 by 720 stream in a 1080 by
     * 1920 view with isLandscape false gets mode 0.
     */
    protected void updateScaleMode(String streamID, int width, int height) {
        updateLayout();
        //视频实际宽度大于高度视为横屏直播
        if (width > height) {
            ViewLive live = findLiveView(streamID);
            if (live != null) {
                if (live.getWidth() < live.getHeight()) {
                    int viewMode = isLandscape ? 1 : 0;
                    live.setZegoVideoViewMode(true, viewMode);
                    zegoLiveRoom.setViewMode(viewMode, streamID);
                    Logger.info("ZegoViewMode", "ScaleAspectFit");
                } else {
                    live.setZegoVideoViewMode(true, 1);
                    Logger.info("ZegoViewMode", "ScaleAspectFill");
                    zegoLiveRoom.setViewMode(1, streamID);
                }
            }
        }
    }

    /**
     * Streams whose id contains audioLinkMarker are played without a view, recorded in
     * linkStreamId, and followed by updateLayout. Every other stream is placed in a free view
     * through startPlay2, which skips streams that are already placed.
     */
    protected void onStreamsAdded(ZegoStreamInfo[] streamList, String roomId) {
        if (streamList != null && streamList.length > 0) {
            for (int i = 0; i < streamList.length; ++i) {
                printLog(streamList[i].userName + ": added stream(" + streamList[i].streamID + ")");
                if (streamList[i].streamID.contains(audioLinkMarker)) {
                    startPlayingStream(streamList[i].streamID);
                    this.linkStreamId = streamList[i].streamID;
                    updateLayout();
                } else {
                    startPlay2(streamList[i].streamID);
                }
            }
        }
    }

    /**
     * Audio-link streams are stopped directly, followed by a layout and room-state refresh. Every
     * other stream goes through stopPlayStream, so the view pool is compacted.
     */
    protected void onStreamsDeleted(ZegoStreamInfo[] streamList, String roomId) {
        if (streamList != null && streamList.length > 0) {
            for (int i = 0; i < streamList.length; ++i) {
                printLog(streamList[i].userName + ": deleted stream(" + streamList[i].streamID + ")");
                if (streamList[i].streamID.contains(audioLinkMarker)) {
                    stopPlayingStream(streamList[i].streamID);
                    updateLayout();
                    refreshRoomState();
                } else {
                    stopPlayStream(streamList[i].streamID);
                }
            }
        }
    }

    /**
     * An update count of 1 clears the list before the entries are applied. Flag 1 adds a user and
     * flag 2 removes one; a removed user with roomRole 1 brings up an alert that closes the screen
     * when confirmed.
     */
    protected void onUserStateUpdate(ZegoUserState[] userState, int updateCount) {
        if (userState != null) {
            if (updateCount == 1) {
                userStates.clear();
            }
            for (ZegoUserState state : userState) {
                if (state.updateFlag == 1) {
                    userStates.add(state);
                } else if (state.updateFlag == 2) {
                    userStates.remove(state);
                    // anchor is offline
                    if (state.roomRole == 1) {
                        showAlert("提示", "当前主播停止直播");
                    }
                }
            }
        }
    }

    /**
     * The dialog has only a positive button, and confirming it finishes the activity.
     */
    protected void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    /**
     * Tells the engine the display rotation and makes the encode and capture sizes match it:
     * portrait rotations need height above width, landscape rotations need width above height, and
     * a mismatch swaps the pair. Example: rotation 0 with a 1280 by 720 encode size becomes 720 by
     * 1280 for both. The config is written back to ZegoManager in either case.
     */
    protected void updateAppOrientation() {
        int appOrientation = getWindowManager().getDefaultDisplay().getRotation();

        zegoLiveRoom.setAppOrientation(appOrientation);

        ZegoAvConfig avConfig = ZegoManager.getInstance().getAvConfig();
        int encodeWidth = avConfig.getVideoEncodeResolutionWidth();
        int encodeHeight = avConfig.getVideoEncodeResolutionHeight();

        if ((appOrientation == Surface.ROTATION_0 || appOrientation == Surface.ROTATION_180)
                && encodeWidth > encodeHeight
                ||
                (appOrientation == Surface.ROTATION_90 || appOrientation == Surface.ROTATION_270)
                        && encodeHeight > encodeWidth) {
            avConfig.setVideoEncodeResolution(encodeHeight, encodeWidth);
            avConfig.setVideoCaptureResolution(encodeHeight, encodeWidth);
        }

        ZegoManager.getInstance().setAvConfig(avConfig);
    }

    /**
     * Forwards the new configuration to the superclass handler, then rotates only play views. A
     * view that is not full screen, or whose view mode is not 1, follows the display rotation; a
     * full-screen view in mode 1 gets rotation 0 in any orientation.
     */
    protected void rotateViews(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getWindowManager().getDefaultDisplay().getRotation();

        for (ViewLive live : liveViews) {
            if (live.isPlayView()) {
                if (!live.isFullScreen() || live.getZegoVideoViewMode() != 1) {
                    zegoLiveRoom.setViewRotation(orientation, live.getStreamID());
                } else {
                    if (orientation == 1 || orientation == 3) {
                        zegoLiveRoom.setViewRotation(0, live.getStreamID());
                    } else {
                        zegoLiveRoom.setViewRotation(0, live.getStreamID());
                    }
                }
            }
        }
    }

    /**
     * Returns at most two URLs, the first HLS entry and then the first RTMP entry; a null map or
     * missing lists give fewer. The values are cast to String[], so any other type under those
     * keys throws ClassCastException.
     */
    protected List<String> extractPlayUrls(HashMap<String, Object> info) {
        List<String> result = new ArrayList<>();
        if (info != null) {
            String[] hlsList = (String[]) info.get("hlsList");
            if (hlsList != null && hlsList.length > 0) {
                result.add(hlsList[0]);
            }

            String[] rtmpList = (String[]) info.get("rtmpList");
            if (rtmpList != null && rtmpList.length > 0) {
                result.add(rtmpList[0]);
            }
        }

        return result;
    }

    /**
     * Divides the touch position by the size of the first pooled view, giving the focus point as
     * fractions of that view. With no views it returns an empty list.
     */
    protected List<Float> computeFocusPoint(float touchX, float touchY) {
        List<Float> pointList = new ArrayList<>();

        if (liveViews.size() > 0) {
            ViewLive view = liveViews.get(0);
            float width = view.getWidth();
            float height = view.getHeight();
            float focusX = touchX / width;
            float focusY = touchY / height;

            pointList.add(focusX);
            pointList.add(focusY);

            return pointList;
        }

        return pointList;
    }

    /**
     * Builds the setup screen: the cover and title fields, the protocol box, the share icons and
     * the beauty panel. It also starts the cover fetch and binds the beauty renderer, now or later
     * depending on the render mode.
     */
    private void initBeautyViews() {
        Logger.error("???", "initBeauty");
        initAnimations();
        tv_bottom_text = (TextView) containerView.findViewById(R.id.tv_bottom_text);
        protocolText = (TextView) containerView.findViewById(R.id.txt_live_protocol);
        iv_back = (ImageView) containerView.findViewById(R.id.iv_back);
        protocolText.setText("<<用户平台协议>>");

        startButton = (RoundButton) containerView.findViewById(R.id.btn_start);
        wechatPopLayout = (LinearLayout) containerView.findViewById(R.id.ll_pop_wechat);
        wechatShareTip = (TextView) containerView.findViewById(R.id.tv_title_wechat);

        iv_back.setOnClickListener(this);
        protocolText.setOnClickListener(this);

        startButton.setOnClickListener(this);

        shareWechatIcon.setOnClickListener(this);
        shareFriendsIcon.setOnClickListener(this);
        shareQqIcon.setOnClickListener(this);
        shareQzoneIcon.setOnClickListener(this);

        addCoverIcon = (ImageView) containerView.findViewById(R.id.img_add_cover);
        addCoverIcon.setOnClickListener(this);
        protocolCheck = (CheckBox) containerView.findViewById(R.id.cb_live_protocol);
        protocolCheck.setChecked(true);
        // protocolAgreed mirrors the box after each click; the box starts checked, which matches
        // the field's initial value of true.
        protocolCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (protocolCheck.isChecked()) {
                    protocolAgreed = true;
                } else {
                    protocolAgreed = false;
                }
            }
        });

        // A certified user sets skipShare, which lets onShareSuccess open the room without a local
        // cover file and makes uploadLiveCover keep the file.
        if (UserSession.getIsCertified().equals("1")) {
            skipShare = true;
        }

        coverTitleEdit = (EditText) containerView.findViewById(R.id.edit_cover_title);
        img_cover = (ImageView) containerView.findViewById(R.id.img_cover);
        img_cover.setOnClickListener(this);
        coverLayout = (RoundRectLayout) containerView.findViewById(R.id.layout_modify_cover);
        coverLayout.setOnClickListener(this);

        int roundRadius = ScreenUtil.dp2px(this, 6);
        coverLayout.setRound(0, 0, roundRadius, roundRadius);

        addCoverLayout = (RelativeLayout) containerView.findViewById(R.id.layout_add_cover);

        // The locally saved cover and title are shown first; fetchLiveCover then replaces them
        // once the server answers.
        showLocalCover();
        fetchLiveCover();

        protocolUrl = LiveDialogHelper.getLiveProtocol();
        UmengReporter.getInstance().reportEntryLiveCoverUserId();

        // In the zego render mode the beauty renderer is read now and may be null. In any other
        // mode the control view is bound later, when the renderer callback delivers a non-null
        // renderer.
        if (ZegoManager.getInstance().getRenderMode().equals("zego")) {
            mFURenderer = ZegoManager.getInstance().getBeautyRenderer();
            if (mFURenderer != null) {
                beautyControlView.setFaceBeautyManager(mFURenderer);
            }
        } else {
            ZegoManager.getInstance().setRendererCallback(new ZegoManager.RendererCallback() {
                @Override
                public void onRendererReady(FURenderer renderer) {
                    if (renderer == null) {
                        return;
                    }
                    try {
                        mFURenderer = renderer;
                        if (beautyControlView != null) {
                            beautyControlView.setFaceBeautyManager(renderer);
                        }
                    } catch (Exception e) {
                        Logger.error("FUVideoCaptureFromCam2", "error= " + e.getMessage());
                    }
                }
            });
        }

        beautyIcon = (ImageView) containerView.findViewById(R.id.iv_beauty);
        startButton = (RoundButton) containerView.findViewById(R.id.btn_start);

        beautyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBeautyPanel();
            }
        });

        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beautyPanel.getVisibility() == View.VISIBLE) {
                    beautyPanel.startAnimation(hideAnimation);
                }
            }
        });

        // The install checks decide which share icons work. With WeChat present, the moments
        // target is preselected and its tip is shown.
        wechatInstalled = PackageUtils.isInstalled(MiChatApplication.getInstance(), "com.tencent.mm");
        qqInstalled = PackageUtils.isInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq");

        if (wechatInstalled) {
            shareFriendsIcon.setAlpha(1f);
            shareTarget = 2;
            wechatShareTip.setText("开启分享微信朋友圈");
            showShareTip(93);
        }
    }

    /**
     * True while either beauty animation runs; the toggle and hide methods ignore calls during
     * that time.
     */
    private boolean animating = false;

    /**
     * The show set makes the panel visible when it starts, and the hide set makes it gone when it
     * ends. Both sets hold animating at true until they end.
     */
    private void initAnimations() {
        showAnimation = new AnimationSet(true);
        showAnimation.addAnimation(AnimationFactory.createFadeIn(700, 0.0f, 1.0f));
        showAnimation.addAnimation(AnimationFactory.createFadeOut(400, 1.0f, 0.0f));
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                if (beautyPanel != null) {
                    beautyPanel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        hideAnimation = new AnimationSet(true);
        hideAnimation.addAnimation(AnimationFactory.createFadeIn(300, 1.0f, 0.0f));
        hideAnimation.addAnimation(AnimationFactory.createFadeOut(200, 0.0f, 1.0f));
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (beautyPanel != null) {
                    beautyPanel.setVisibility(View.GONE);
                }
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Opens the beauty panel when it is hidden and closes it when it is visible, but only when no
     * animation is running.
     */
    public void toggleBeautyPanel() {
        if (!animating) {
            if (beautyPanel.getVisibility() == View.VISIBLE) {
                beautyPanel.startAnimation(hideAnimation);
            } else {
                beautyPanel.startAnimation(showAnimation);
            }
        }
    }

    public void hideBeautyPanel() {
        if (beautyPanel.getVisibility() == View.VISIBLE && !animating) {
            beautyPanel.startAnimation(hideAnimation);
        }
    }

    /**
     * Gates read by startLive: a failed cover fetch or a rejected cover blocks starting and shows
     * coverBanReason, which server messages can replace.
     */
    private boolean coverFetchFailed = false;
    private String coverBanReason = "禁止开播，请联系小秘书";
    private boolean coverBanned = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each share icon first dims all four icons. If its target is already selected, it
            // clears the target and hides the tip at once through message 1; otherwise it selects
            // its target and lights its icon. Without the needed app, the target is cleared and
            // the tip says sharing is not possible.
            case R.id.iv_share_wechat:
                resetShareIcons();
                if (wechatInstalled) {
                    if (shareTarget == 1) {
                        shareTarget = 0;
                        mHandler.sendEmptyMessage(1);
                        return;
                    }

                    shareTarget = 1;
                    shareWechatIcon.setAlpha(1f);
                    wechatShareTip.setText("开启分享微信好友");
                } else {
                    shareTarget = 0;
                    wechatShareTip.setText("未检测安装微信，暂时无法分享");
                }

                // The number is the tip's left margin in dp for a 360 dp wide screen; showShareTip
                // adjusts it for the real width.
                showShareTip(25);
                break;

            case R.id.iv_share_friends:
                resetShareIcons();
                if (wechatInstalled) {
                    if (shareTarget == 2) {
                        shareTarget = 0;
                        mHandler.sendEmptyMessage(1);
                        return;
                    }

                    shareTarget = 2;
                    shareFriendsIcon.setAlpha(1f);
                    wechatShareTip.setText("开启分享微信朋友圈");
                } else {
                    shareTarget = 0;
                    wechatShareTip.setText("未检测安装微信，暂时无法分享");
                }

                showShareTip(93);
                break;

            case R.id.iv_share_qq:
                resetShareIcons();
                if (qqInstalled) {
                    if (shareTarget == 3) {
                        shareTarget = 0;
                        mHandler.sendEmptyMessage(1);
                        return;
                    }

                    shareTarget = 3;
                    shareQqIcon.setAlpha(1f);
                    wechatShareTip.setText("开启分享QQ好友");
                } else {
                    shareTarget = 0;
                    wechatShareTip.setText("未检测安装QQ，暂时无法分享");
                }

                showShareTip(161);
                break;

            case R.id.iv_share_qize:
                resetShareIcons();
                if (qqInstalled) {
                    if (shareTarget == 4) {
                        shareTarget = 0;
                        mHandler.sendEmptyMessage(1);
                        return;
                    }

                    shareTarget = 4;
                    shareQzoneIcon.setAlpha(1f);
                    wechatShareTip.setText("开启分享QQ空间");
                } else {
                    shareTarget = 0;
                    wechatShareTip.setText("未检测安装QQ，暂时无法分享");
                }

                showShareTip(229);
                break;

            case R.id.root_layout:
                KeyboardUtil.hideKeyboard(coverTitleEdit);
                break;

            case R.id.iv_back:
                roomFragment.releaseRes(true);
                break;

            case R.id.txt_live_protocol:
                if (!StringUtils.isEmpty(protocolUrl)) {
                    DeepLinkRouter.handleUri(protocolUrl, this);
                }
                break;

            case R.id.btn_start:
                // The suspended flag is set before the click-interval check, so it is set even
                // when checkClickInterval returns false and startLive is skipped.
                if (!LiveConstants.isLiveSuspended) {
                    LiveConstants.isLiveSuspended = true;
                }

                if (LiveDialogHelper.checkClickInterval())
                    startLive();
                break;

            case R.id.img_add_cover:
            case R.id.img_cover:
            case R.id.layout_modify_cover:
                // All three cover views open the picker with request code 103, which
                // onActivityResult checks for.
                ImagePickerLauncher.launch(this, 103);
                break;

            case R.id.ll_stickers:
                // Choosing a sticker opens the text input at once and loads the chosen image as
                // the sticker's background.
                LiveDialogHelper.showLiveStickersDialog(getSupportFragmentManager(),
                        new LiveStickersDialog.StickerListener() {
                            @Override
                            public void onStickerSelected(String img, int recourceId) {
                                showStickersInput();
                                loadStickerBackground(img);
                            }
                        });
                break;

            case R.id.iv_close_stickers:
                stickersLayout.setVisibility(View.GONE);
                break;

            case R.id.rl_live_stickers:
                // Tapping the shown sticker hides it and reopens the input, so its text can be
                // edited.
                stickersLayout.setVisibility(View.GONE);
                showStickersInput();
                break;

            default:
                break;
        }
    }

    /**
     * Loads the image asynchronously and applies it only if the background layout still exists
     * when the image arrives.
     */
    private void loadStickerBackground(String url) {
        Glide.with(this).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideTransition) {
                if (stickersBgLayout != null) {
                    stickersBgLayout.setBackground(resource);
                }
            }
        });
    }

    /**
     * Changes only views whose layout params already carry margins; others are left unchanged.
     */
    public void setViewMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Dims all four share icons to half alpha; the caller then lights the selected icon.
     */
    void resetShareIcons() {
        ImageView[] views = {
                shareWechatIcon, shareFriendsIcon,
                shareQqIcon, shareQzoneIcon
        };

        for (int i = 0; i < views.length; i++) {
            views[i].setAlpha(0.5f);
        }
    }

    /**
     * Shifts the tip by half the difference between the screen width in dp and 360. Example: on a
     * 393 dp screen a margin of 25 becomes 25 + 33 / 2 = 41 with integer division. The tip hides 2
     * seconds after the latest call, because any earlier dismissal still pending is removed first.
     */
    void showShareTip(int margin) {
        wechatPopLayout.setVisibility(View.VISIBLE);

        int screenWidthPx = ScreenUtils.getScreenWidth(this);
        int screenWidth = ScreenUtil.px2dp(this, screenWidthPx);
        if (screenWidth > 360) {
            margin += ((screenWidth - 360) / 2);
        } else if (screenWidth < 360) {
            margin -= ((360 - screenWidth) / 2);
        }

        setViewMargins(wechatPopLayout, ScreenUtil.dp2px(this, margin), 0, 0, -ScreenUtil.dp2px(this, 20));

        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 2000);
    }

    /**
     * Checks run in order: a ban or failed fetch, then the protocol box, then a cover from either
     * a picked file or the server. Each refusal dismisses the wait dialog and re-enables
     * startButton. A changed cover or a visible sticker goes through uploadLiveCover, which starts
     * the room on success; otherwise the room starts at once.
     */
    void startLive() {
        if (coverBanned || coverFetchFailed) {
            ToastUtil.showLongToast(coverBanReason);
            WaitDialogUtils.dismissWaitDialog();
            startButton.setEnabled(true);
            return;
        }

        if (!protocolAgreed) {
            ToastUtil.showToast("您未同意《用户平台协议》，无法开始直播");
            WaitDialogUtils.dismissWaitDialog();
            startButton.setEnabled(true);
            return;
        }

        if (file == null && TextUtils.isEmpty(LiveConstants.liveCoverData.cover_img)) {
            ToastUtil.showToast("请上传你的封面照片");
            WaitDialogUtils.dismissWaitDialog();
            startButton.setEnabled(true);
            return;
        }

        if (coverChanged || stickersLayout.getVisibility() == View.VISIBLE) {
            uploadLiveCover();
        } else {
            startLiveRoom();
        }
    }

    /**
     * Locks the sticker in place, gives the subclass hook anchorStreamId, publishes without
     * binding a preview, and reports the new room with both stream ids.
     */
    private void startLiveRoom() {
        closeStickersIcon.setVisibility(View.GONE);
        stickersLayout.setEnabled(false);

        onHookString(anchorStreamId);
        publishLive(false);
        roomFragment.reportCreateRoom(anchorStreamId, publishStreamId);
    }

    /**
     * Runs on the main looper. Message 1 hides the share tip and is sent both by the delayed
     * runnable and directly when a share choice is cleared.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.error("???", "base_activit_mHandler:" + msg.what);
            switch (msg.what) {
                case 1:
                    if (wechatPopLayout.getVisibility() == View.VISIBLE) {
                        wechatPopLayout.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Posted by showShareTip with a 2 second delay to send message 1.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Logger.error(TAG, " onResume ");
        // A WeChat share started by onShareResult sets shareOnResume. Coming back to this screen
        // completes the share step and releases the helper.
        if (shareOnResume) {
            onShareSuccess();
            shareOnResume = false;
            if (wechatShareHelper != null) {
                wechatShareHelper.releaseResource();
                wechatShareHelper = null;
            }
        }
    }

    /**
     * Runs only on success. Target 0 completes at once; WeChat targets finish when the screen
     * resumes or when a ShareResultEvent arrives; QQ targets finish in their share listeners.
     */
    public void onShareResult(boolean success) {
        if (success) {
            switch (shareTarget) {
                case 0:
                    onShareSuccess();
                    break;

                case 1:
                    shareOnResume = true;
                    shareWechat();
                    break;

                case 2:
                    shareOnResume = true;
                    shareWechatFriends();
                    break;

                case 3:
                    shareQq();
                    break;

                case 4:
                    shareQzone();
                    break;

                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShareResultEvent shareEvent) {
        // Both success and fail results complete the share step and release the WeChat helper;
        // other event types are ignored.
        if ((shareEvent != null) && (shareEvent.getType().equals("success") || shareEvent.getType().equals("fail"))) {
            Logger.error(TAG, " shareFriends " + shareEvent.getType());
            onShareSuccess();
            if (wechatShareHelper != null) {
                wechatShareHelper.releaseResource();
                wechatShareHelper = null;
            }
        }
    }

    /**
     * The share listener ignores every outcome; completion comes through onResume or a
     * ShareResultEvent instead. The image URL is placed in the description field of the content.
     */
    void shareWechat() {
        wechatShareHelper = new WeChatShareHandler(this, roomFragment.shareInfo.wx_shareappid);
        ShareContent shareContent = new ShareContent();
        shareContent.content = roomFragment.shareInfo.body;
        shareContent.title = roomFragment.shareInfo.title;
        shareContent.url = roomFragment.shareInfo.url;
        shareContent.description = roomFragment.shareInfo.imgurl;
        shareContent.contentType = ContentType.WEBPAG;
        shareContent.shareType = ShareType.WECHAT;
        wechatShareHelper.share(shareContent, new ShareListener() {
            @Override
            public void onComplete(Object msg) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private boolean shareOnResume = false;

    void shareWechatFriends() {
        wechatShareHelper = new WeChatShareHandler(this, roomFragment.shareInfo.wx_shareappid);
        ShareContent shareContent = new ShareContent();
        shareContent.content = roomFragment.shareInfo.body;
        shareContent.title = roomFragment.shareInfo.title;
        shareContent.url = roomFragment.shareInfo.url;
        shareContent.description = roomFragment.shareInfo.imgurl;
        shareContent.contentType = ContentType.WEBPAG;
        shareContent.shareType = ShareType.WECHAT_FRIENDS;
        wechatShareHelper.share(shareContent, new ShareListener() {
            @Override
            public void onComplete(Object msg) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    void shareQq() {
        // The QQ helper receives the activity through a WeakReference. Completion and cancel both
        // finish the share step and release the helper, while an error is only logged.
        qqShareHelper = new QqShareHandler(new WeakReference<>(this), roomFragment.shareInfo.qq_shareappid);
        ShareContent shareContent = new ShareContent();
        shareContent.content = roomFragment.shareInfo.body;
        shareContent.title = roomFragment.shareInfo.title;
        shareContent.url = roomFragment.shareInfo.url;
        shareContent.description = roomFragment.shareInfo.imgurl;
        qqShareHelper.share(shareContent, new ShareListener() {
            @Override
            public void onComplete(Object msg) {
                Logger.error(TAG, " shareQQ onComplete");
                onShareSuccess();
                if (qqShareHelper != null) {
                    qqShareHelper.releaseResource();
                    qqShareHelper = null;
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.error(TAG, " shareQQ onError");
            }

            @Override
            public void onCancel() {
                Logger.error(TAG, " shareQQ onCancel");
                onShareSuccess();
                if (qqShareHelper != null) {
                    qqShareHelper.releaseResource();
                    qqShareHelper = null;
                }
            }
        });
    }

    void shareQzone() {
        qZoneShareHelper = new QzoneShareHandler(new WeakReference<>(BaseLiveActivity.this), roomFragment.shareInfo.qq_shareappid);
        // LiveConstants.retryCount goes up once for each Qzone share started here, before the
        // content is built.
        LiveConstants.retryCount++;
        ShareContent shareContent = new ShareContent();
        shareContent.content = roomFragment.shareInfo.body;
        shareContent.title = roomFragment.shareInfo.title;
        shareContent.url = roomFragment.shareInfo.url;
        shareContent.description = roomFragment.shareInfo.imgurl;
        qZoneShareHelper.share(shareContent, new ShareListener() {
            @Override
            public void onComplete(Object msg) {
                Logger.error(TAG, " shareQize onComplete");
                onShareSuccess();
                if (qZoneShareHelper != null) {
                    qZoneShareHelper.releaseResource();
                    qZoneShareHelper = null;
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.error(TAG, " shareQize onError");
            }

            @Override
            public void onCancel() {
                Logger.error(TAG, " shareQize onCancel");
                onShareSuccess();
                if (qZoneShareHelper != null) {
                    qZoneShareHelper.releaseResource();
                    qZoneShareHelper = null;
                }
            }
        });
    }

    /**
     * Runs once: later calls return after shareCompleted is set. The room opens only when
     * skipShare is set or a cover file exists; otherwise the call changes nothing and can succeed
     * on a later call.
     */
    void onShareSuccess() {
        if (shareCompleted) {
            return;
        }

        if (skipShare || file != null) {
            UmengReporter.getInstance().reportAnchorEnterLiveRoom();
            shareCompleted = true;
            beautyLayout.setVisibility(View.GONE);
            roomContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * coverChanged is set after a cover is picked and makes startLive upload. file holds either
     * the saved local cover or the picked image, and uploadLiveCover nulls it when neither
     * coverChanged nor skipShare is set.
     */
    boolean coverChanged = false;
    boolean hasLocalCover = false;
    File file = null;

    /**
     * Teardown in order: pending handler work is cleared, then call-state listening stops, then
     * the engine callbacks are detached before the room logout, so no callback reaches this
     * activity during or after the logout. Each pooled view is destroyed, and the event bus
     * registration from initContainer is removed.
     */
    public void clearAll() {
        clearHandler();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneStateListener = null;
        zegoLiveRoom.setZegoLivePublisherCallback(null);
        zegoLiveRoom.setZegoLivePlayerCallback(null);
        zegoLiveRoom.setZegoRoomCallback(null);
        zegoLiveRoom.setZegoIMCallback(null);
        zegoLiveRoom.logoutRoom();

        for (ViewLive viewLive : liveViews) {
            viewLive.destroy();
        }
        LiveChatSender.getInstance().setMessageListener(null);

        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called by updateScaleMode and by the audio-link branches of the stream handlers.
     */
    protected abstract void updateLayout();

    /**
     * Called by both play-start methods before a stream is bound to its view.
     */
    protected abstract void prepareStreamView();

    protected abstract void attachPlayView(ViewLive _viewLive, String streamID);


    protected abstract void switchRoom(int quit);

    /**
     * Called when publishing starts or stops and from stopPublish.
     */
    protected abstract void refreshLiveState();

    protected abstract void prepareLive();

    /**
     * Called by both publish methods after the publish view is marked.
     */
    protected abstract void refreshPkState();

    /**
     * Called from initContainer once containerView exists.
     */
    protected abstract void initRoomViews();

    /**
     * Called after an audio-link stream is deleted.
     */
    protected abstract void refreshRoomState();

    protected void onHookIntString(int errorCode, String streamID) {
    }

    public void onHookBoolean(boolean isDown) {
    }

    /**
     * No-op by default; startLiveRoom calls it with anchorStreamId just before publishing.
     */
    public void onHookString(String streamID) {
    }

    /**
     * Drops every pending message and runnable on mHandler, including a scheduled share-tip
     * dismissal.
     */
    public void clearHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initLate(Bundle savedInstanceState) {

    }

    String liveNotice = "";

    boolean skipShare = false;
    /**
     * Starts true to match the protocol box, which initBeautyViews checks.
     */
    boolean protocolAgreed = true;
    String protocolUrl = "";
    boolean isFinish = false;

    /**
     * Without a new cover and without skipShare, no file is sent and only the typed title, the
     * sticker text and gravity go up. The live room starts only on success; on failure the start
     * button is re-enabled.
     */
    void uploadLiveCover() {
        try {
            if (!coverChanged && !skipShare) {
                file = null;
            }

            String title = coverTitleEdit.getText().toString();
            String content = stickersEdit.getText().toString();
            // The current title and sticker text are sent with stickersGravity even when no
            // sticker is shown.
            AnchorVerifyManager.getInstance().uploadLive(file, title, content, stickersGravity, new LoadCallback<UploadLiveResultEntity>() {
                @Override
                public void onSuccess(UploadLiveResultEntity result) {
                    handleUploadResult(result);
                }

                // Sticker fields from the response replace the public ones only when the returned
                // content is non-empty. The server message is then shown and the room starts.
                public void handleUploadResult(UploadLiveResultEntity result) {
                    UploadLiveResultEntity.DataBean data = result.getData();
                    if (data != null) {
                        String stickersContent = data.getStickers_content();
                        if (!TextUtils.isEmpty(stickersContent)) {
                            String stickersGravity = data.getStickers_gravity();
                            String stickersBg = data.getStickers_bg();

                            BaseLiveActivity.this.stickersContent = stickersContent;
                            BaseLiveActivity.this.stickersGravityText = stickersGravity;
                            BaseLiveActivity.this.stickersBgUrl = stickersBg;
                        }
                    }

                    ToastUtil.showToast(result.getContent());
                    startLiveRoom();

                    Logger.info(TAG, " uploadLiveCoverPhoto onSuccess" + result);
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    Logger.info(TAG, "uploadLiveCoverPhoto onFail error = " + errorCode + " message = " + errorMsg);
                    ToastUtil.showToast(errorMsg);
                    // A failed upload shows the server message and re-enables the start button so
                    // the anchor can retry.
                    BaseLiveActivity.this.startButton.setEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cover saved at FileUtil.liveCoverPath becomes file and is shown at once. The saved title
     * fills the title field when it is not empty.
     */
    void showLocalCover() {
        if (FileUtil.isFileExists(FileUtil.liveCoverPath)) {
            file = new File(FileUtil.liveCoverPath);
            Logger.info(TAG, "showLocalCoverPhotoAndTitle file " + file);

            LiveDialogHelper.loadFileImage(file, img_cover);
            coverLayout.setVisibility(View.VISIBLE);
            addCoverLayout.setBackgroundResource(0);
            addCoverIcon.setVisibility(View.GONE);
        }

        String strTitle = LiveDialogHelper.getUserPref(this, LiveDialogHelper.liveTitleKey);
        if (!StringUtils.isEmpty(strTitle)) {
            coverTitleEdit.setText(strTitle);
        }
    }

    /**
     * Only error codes -2 and -10 block starting, and both store the server message as the reason;
     * other failures only show the message.
     */
    void fetchLiveCover() {
        AnchorVerifyManager.getInstance().addLiveInfo("1", new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.info(TAG, "getLiveCoverPhoto onSuccess" + result);
                parseCoverInfo(result);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Logger.info(TAG, "getLiveCoverPhoto onFail error = " + errorCode + " message = " + errorMsg);
                ToastUtil.showToast(errorMsg);

                if (errorCode == -2) {
                    coverFetchFailed = true;
                    coverBanReason = errorMsg;
                } else if (errorCode == -10) {
                    coverFetchFailed = true;
                    coverBanReason = errorMsg;
                }
            }
        });
    }

    /**
     * @param updateVersion 服务端封面版本号
     * @return 本地保存的封面版本为空、无法解析或低于该版本时为 true
     */
    boolean isCoverVersionOld(int updateVersion) {
        // Example: a stored "3" against server version 5 gives true, and a stored "5" against 5
        // gives false.
        boolean bcoverVersionOld = false;
        try {
            int coverVersion = 0;
            String strVersion = LiveDialogHelper.getUserPref(this, LiveDialogHelper.liveVersionKey);
            if (StringUtils.isEmpty(strVersion)) {
                return true;
            }
            coverVersion = Integer.parseInt(strVersion);
            if (coverVersion < updateVersion) {
                bcoverVersionOld = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            bcoverVersionOld = true;
        }

        return bcoverVersionOld;
    }

    private void parseCoverInfo(String result) {
        try {
            // The data value is read as a string and parsed again as an object. Each field is
            // applied only when it is present and non-empty, and a parse error is printed and
            // leaves the fields set before it.
            JSONObject json = new JSONObject(result);
            if (json.has("data")) {
                String strdata = json.getString("data");
                if (strdata != null) {
                    JSONObject objectlist = new JSONObject(strdata);

                    if (objectlist.has("cover_ver")) {
                        String strVersion = objectlist.getString("cover_ver");
                        if (!StringUtils.isEmpty(strVersion)) {
                            LiveConstants.liveCoverData.version = objectlist.getInt("cover_ver");
                        }
                    }

                    if (objectlist.has("update_img")) {
                        String strUpdateImg = objectlist.getString("update_img");
                        if (!StringUtils.isEmpty(strUpdateImg)) {
                            LiveConstants.liveCoverData.update_img = objectlist.getInt("update_img");
                        }
                    }

                    if (objectlist.has("cover_img")) {
                        String strCoverImg = objectlist.getString("cover_img");
                        if (!StringUtils.isEmpty(strCoverImg)) {
                            LiveConstants.liveCoverData.cover_img = objectlist.getString("cover_img");

                            LiveConstants.liveCoverData.timestamp = System.currentTimeMillis();
                            // The server cover is saved locally only when the stored version is
                            // older than the server's version.
                            if (isCoverVersionOld(LiveConstants.liveCoverData.version)) {
                                LiveDialogHelper.saveImageAndNotify(this, LiveConstants.liveCoverData.cover_img, "" + LiveConstants.liveCoverData.version);
                            }

                        }
                    }

                    // A pending cover under review takes over cover_img. update_img 0 marks it as
                    // in review and lifts the ban; 1 marks it as rejected and blocks starting,
                    // with ban_reason or a default message.
                    if (objectlist.has("check_cover_img") && !StringUtils.isEmpty(objectlist.getString("check_cover_img"))) {
                        LiveConstants.liveCoverData.cover_img = objectlist.getString("check_cover_img");
                        LiveConstants.liveCoverData.timestamp = System.currentTimeMillis();

                        if (LiveConstants.liveCoverData.update_img == 0) {
                            tv_bottom_text.setText("审核中");
                            coverBanned = false;
                        } else if (LiveConstants.liveCoverData.update_img == 1) {
                            tv_bottom_text.setText("未通过");
                            coverBanned = true;
                            if (objectlist.has("ban_reason")) {
                                String strBanReason = objectlist.getString("ban_reason");
                                if (!StringUtils.isEmpty(strBanReason)) {
                                    coverBanReason = objectlist.getString("ban_reason");
                                } else {
                                    coverBanReason = "封面照未审核通过，请重新上传!";
                                }
                            } else {
                                coverBanReason = "封面照未审核通过，请重新上传!";
                            }
                        }
                    } else if (LiveConstants.liveCoverData.update_img == 1) {
                        // Without a pending cover, update_img 1 still marks the current cover as
                        // rejected and blocks starting.
                        tv_bottom_text.setText("未通过");
                        coverBanned = true;
                        if (objectlist.has("ban_reason")) {
                            String strBanReason = objectlist.getString("ban_reason");
                            if (!StringUtils.isEmpty(strBanReason)) {
                                coverBanReason = objectlist.getString("ban_reason");
                            } else {
                                coverBanReason = "封面照未审核通过，请重新上传!";
                            }
                        } else {
                            coverBanReason = "封面照未审核通过，请重新上传!";
                        }
                    }

                    // The approved title wins over the pending check_title. Either one is saved to
                    // preferences; with neither, the title is cleared.
                    if (objectlist.has("title") && !StringUtils.isEmpty(objectlist.getString("title"))) {
                        LiveConstants.liveCoverData.title = objectlist.getString("title");
                        LiveDialogHelper.saveUserPref(this, LiveConstants.liveCoverData.title, LiveDialogHelper.liveTitleKey);
                    } else if (objectlist.has("check_title") && !StringUtils.isEmpty(objectlist.getString("check_title"))) {
                        LiveConstants.liveCoverData.title = objectlist.getString("check_title");
                        LiveDialogHelper.saveUserPref(this, LiveConstants.liveCoverData.title, LiveDialogHelper.liveTitleKey);
                    } else {
                        LiveConstants.liveCoverData.title = "";
                    }
                }
                // Runs whenever data exists, even if none of its fields were present.
                refreshCoverView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the title only when it is non-empty, so an empty server title leaves the typed or
     * saved text in the field. Shows the cover when a URL exists and the add-cover prompt
     * otherwise.
     */
    void refreshCoverView() {
        if (!StringUtils.isEmpty(LiveConstants.liveCoverData.title)) {
            coverTitleEdit.setText(LiveConstants.liveCoverData.title);
        }

        if (!StringUtils.isEmpty(LiveConstants.liveCoverData.cover_img)) {
            LiveDialogHelper.loadRoundedImage(LiveConstants.liveCoverData.cover_img, img_cover);
            coverLayout.setVisibility(View.VISIBLE);
            addCoverIcon.setVisibility(View.GONE);
            addCoverLayout.setBackgroundResource(0);
        } else {
            coverLayout.setVisibility(View.GONE);
            addCoverIcon.setVisibility(View.VISIBLE);
            addCoverLayout.setBackgroundResource(R.drawable.live_add_cover_circle_bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Tencent SDK receives every result first, so QQ share flows can finish their
        // callbacks.
        Tencent.onActivityResultData(requestCode, resultCode, data,
                new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                    }

                    @Override
                    public void onError(UiError uiError) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });

        // Only a successful pick with request code 103 continues past this point.
        if (resultCode != RESULT_OK || requestCode != 103)
            return;

        List<LocalMedia> selectList = PictureResultParser.parseResult(data);
        if (selectList.size() != 0) {
            // The compressed file is preferred; otherwise the cropped file is used.
            if (selectList.get(0).isCompressed()) {
                file = FileUtil.getFileByPath(selectList.get(0).getCompressPath());
            } else {
                file = FileUtil.getFileByPath(selectList.get(0).getCutPath());
            }

            if (file != null) {
                // A newly picked cover lifts the ban and sets coverChanged, so startLive uploads
                // it.
                coverBanned = false;
                coverLayout.setVisibility(View.VISIBLE);
                addCoverIcon.setVisibility(View.GONE);
                LiveDialogHelper.loadFileImage(file, img_cover);
                coverChanged = true;
                tv_bottom_text.setText("修改封面");
            }
        }
    }

    public void showPrivateNotice() {
        if (narrowPrivate != null) {
            narrowPrivate.setVisibility(View.VISIBLE);
        }
    }

    public void hidePrivateNotice() {
        if (narrowPrivate != null) {
            narrowPrivate.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the other-anchor strip whose tap calls jumpToAnchor; it does nothing before
     * initViews has found the strip.
     */
    public void setOtherAnchorVisible(boolean isVisible) {
        if (ll_other_anchor != null) {
            ll_other_anchor.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
