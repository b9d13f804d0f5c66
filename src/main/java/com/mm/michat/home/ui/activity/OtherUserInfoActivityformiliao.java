/*
 * Shows another user's profile: a square photo header, a verification badge and nickname, three
 * pager tabs, and bottom actions for chat, greeting, audio and video calls, following, hiding and
 * a "more" sheet. getIntentData reads the target id, an optional scene and an optional parcelled
 * profile. initView sizes the views and renders that parcel. initData then renders a cached copy
 * from OtherUserInfoDb and, unless the scene is "search", replaces it with a network result. Every
 * render goes through refreshUserInfo, which rebuilds the tab fragments and pager adapter from the
 * userInfo field, while click handlers read and network callbacks update shared flags such as
 * isFollowing, isBlacklisted, isReported and isHidden.
 */
package com.mm.michat.home.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.GuardDialog2;
import com.mm.michat.home.ui.fragment.OtherUserInfoFormiliao;
import com.mm.michat.home.ui.fragment.OtherUserInfoPhofoFormiliao;
import com.mm.michat.home.ui.fragment.OtherUserInfoTrendFormiliao;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.widget.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v4.content.ContextCompat;
import unnamed.AudioPlayer;
import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
import unnamed.CallUtils;
import unnamed.ChatHelpers;
import unnamed.ChatLauncher;
import unnamed.ChatManager;
import unnamed.DemandPhoDialog;
import unnamed.FileDownloader2;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftSentEvent;
import unnamed.ImageHelper;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.NicknameChangedEvent;
import unnamed.OnTabSelectListener;
import unnamed.OtherUserInfoDb;
import unnamed.PhotoInfo;
import unnamed.PictureResultParser;
import unnamed.PositionChangedEvent;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.TabEntity;
import unnamed.TabEntry;
import unnamed.ToastUtil;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.UserStateInfo;
import unnamed.ActivityLauncher;

/**
 * Implements the scroll callback so the toolbar reacts to osvContent; initView registers this
 * activity as that view's listener.
 */
public class OtherUserInfoActivityformiliao extends MichatBaseActivity implements ObservableScrollView.ScrollListener {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ll_header)
    public RelativeLayout llHeader;
    @BindView(R.id.tvnickname)
    public TextView tvNickname;
    @BindView(R.id.tv_selftitle)
    public TextView tvSelftitle;
    @BindView(R.id.riv_myselfheadpho)
    public CircleImageView rivMyselfheadpho;
    @BindView(R.id.rl_myselftitle)
    public RelativeLayout rlMyselftitle;
    @BindView(R.id.dcb_myselfstate)
    public DrawableCenterButton dcbMyselfstate;
    @BindView(R.id.dcb_relieveRelation)
    public DrawableCenterButton dcbRelieveRelation;
    @BindView(R.id.rl_myself)
    public RelativeLayout rlMyself;
    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;
    @BindView(R.id.tvfriend)
    public TextView tvFriend;
    @BindView(R.id.tv_friendtitlenext)
    public TextView tvFriendtitlenext;
    @BindView(R.id.riv_friendhead)
    public CircleImageView rivFriendhead;
    @BindView(R.id.rl_friend)
    public RelativeLayout rlFriend;
    @BindView(R.id.tv_otherfriendtitle)
    public TextView tvOtherfriendtitle;
    @BindView(R.id.riv_otherfriendhead)
    public CircleImageView rivOtherfriendhead;
    @BindView(R.id.tv_otherfriendtitlenext)
    public TextView tvOtherfriendtitlenext;
    @BindView(R.id.rl_otherfriend)
    public RelativeLayout rlOtherfriend;
    @BindView(R.id.spite_line)
    public View spiteLine;
    @BindView(R.id.rl_otherfriendtitle)
    public RelativeLayout rlOtherfriendtitle;
    @BindView(R.id.dcb_kicking)
    public DrawableCenterButton dcbKicking;
    @BindView(R.id.dcb_lady_followuser)
    public DrawableCenterButton dcbLadyFollowuser;
    @BindView(R.id.rl_lady_friendly)
    public RelativeLayout rlLadyFriendly;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    /**
     * Fallback header image, shown only when the banner has no pages; refreshUserInfo switches
     * between the two.
     */
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    /**
     * Banner of header photos; refreshUserInfo feeds it the converted photo list and
     * HeadBannerHolder draws each page.
     */
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;
    /**
     * Verification badge; its text, colour and visibility come from userInfo.verify in
     * refreshUserInfo.
     */
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.btv_video)
    public BottomTabView btvVideo;
    @BindView(R.id.btv_phone)
    public BottomTabView btvPhone;
    @BindView(R.id.btv_chat)
    public BottomTabView btvChat;
    @BindView(R.id.btv_sayhellow)
    public BottomTabView btvSayhellow;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.rl_memosound)
    public RelativeLayout rlMemosound;
    /**
     * Its background must be an AnimationDrawable, because the player callbacks and playMemoSound
     * cast it to start and stop the playing animation.
     */
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    /**
     * Pager of the three profile tabs; refreshUserInfo and the page listener call resetHeights and
     * resetHeight on it whenever the tabs are rebuilt or a page is selected.
     */
    @BindView(R.id.viewPager)
    public MyViewPager viewPager;
    /**
     * Made taller by the status bar height in initView and padded at the top by the same amount,
     * so its icons sit below the translucent status bar.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Replaced by a new adapter on every refreshUserInfo call, built over the freshly rebuilt
     * tabFragments list.
     */
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Kept so that the next refresh can remove the old listener before adding its own.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Stays 0 until beforeCreate reads the system status bar dimension; initView replaces a 0 with
     * 20dp.
     */
    int statusBarHeight = 0;
    /**
     * Toolbar height without the status bar, 49dp converted to pixels; onScroll subtracts it from
     * the screen width.
     */
    float toolbarHeight;
    /**
     * Same screen width as screenWidth, kept as a float for the scroll math in onScroll.
     */
    float screenWidthFloat;
    int screenWidth;
    /**
     * Target user id, set from the intent and overwritten in initView by the parcelled profile's
     * userid when a parcel was passed.
     */
    private String userid = "";
    /**
     * Only the value "search" matters: it stops initData from requesting the profile over the
     * network.
     */
    private String useScene = "";
    /**
     * Current profile model, shared by rendering, click handlers and calls; initData may replace
     * it first with the cached copy and then with the network result.
     */
    OtherUserInfoReqParam userInfo;
    UserApi2 userRequest = new UserApi2();
    /**
     * Re-read from the system settings preferences at the start of every refreshUserInfo call.
     */
    String giftTagUrl = "";
    UserApi relationService = new UserApi();
    private boolean isFemale = false;
    /**
     * Flipped only in the follow and unfollow success callbacks; it decides which of the two
     * requests the follow button sends next.
     */
    private boolean isFollowing = false;
    /**
     * Flipped only after a blacklist add or remove succeeds; it picks both the sheet label and the
     * request that item 2 sends.
     */
    private boolean isBlacklisted = false;
    /**
     * True only when the profile's cancel_report is "1", and cleared by a successful cancelReport;
     * it switches sheet item 3 between cancelling a report and opening the report screen.
     */
    private boolean isReported = false;
    /**
     * Set in initData when the target id equals the logged-in user's id.
     */
    private boolean isSelf = false;
    /**
     * Read by the myself-state button: true sends hide flag "0" to setHiddenState, false sends
     * "1".
     */
    private boolean isHidden = false;
    /**
     * Set by voicePlayerListener when playback starts and stops; onStop, the back button and
     * playMemoSound release the player only while it is true.
     */
    boolean isPlaying = false;
    AudioPlayer voicePlayer = new AudioPlayer();
    /**
     * Local cache path of the voice memo, built as FileUtil.VOICE_PATH plus the last path segment
     * of userInfo.memoSound.
     */
    private String voiceLocalUrl;
    private File VoiceLocalFile;
    /**
     * Once a download has failed, later taps only show the failure toast and do not try to
     * download again while this activity lives.
     */
    private boolean tryDownloadedVoiceFail = false;

    /**
     * Pages currently in the header banner; HeadBannerHolder reads the whole list when a photo is
     * tapped, to build the preview list.
     */
    private List<UserHeadphoBean> headPhotos = new ArrayList<UserHeadphoBean>();
    /**
     * Starts at "0" and takes the network profile's isexclusivegift only when that value is
     * non-null.
     */
    String isexclusivegift = "0";
    /**
     * Tab titles and fragments are index-matched: position n in both lists is the same tab, and
     * the pager and tab layout select by those same positions.
     */
    private ArrayList<TabEntity> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Drives the memo-sound animation and isPlaying from the player's start and stop callbacks;
     * errors are ignored here, so isPlaying keeps its last value.
     */
    AudioPlayer.PlaybackCallback voicePlayerListener = new AudioPlayer.PlaybackCallback() {

        @Override
        public void onStarted() {
            AnimationDrawable animationDrawable = (AnimationDrawable) ivMemosound.getBackground();
            animationDrawable.start();
            isPlaying = true;
        }

        @Override
        public void onStopped() {
            AnimationDrawable animationDrawable = (AnimationDrawable) ivMemosound.getBackground();
            animationDrawable.stop();
            isPlaying = false;
        }

        @Override
        public void onError() {
        }
    };
    /**
     * Frees the player as soon as a memo finishes playing.
     */
    MediaPlayer.OnCompletionListener playCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            voicePlayer.release();
        }
    };
    /**
     * Returning false marks the error as not handled; for a MediaPlayer that means its completion
     * listener runs next, which here releases the player.
     */
    final MediaPlayer.OnErrorListener playErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    /**
     * Reads the extras "userid", "useScene" and the parcel "otheruserinfo". A missing extra leaves
     * its field null, and a parcel, when present, wins over the userid extra later in initView.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        useScene = getIntent().getStringExtra("useScene");
        userInfo = getIntent().getParcelableExtra("otheruserinfo");
    }

    /**
     * Asks for a translucent status bar so the square header can draw under it, then reads the
     * platform status_bar_height dimension. If the id is not found or the lookup throws,
     * statusBarHeight stays 0 and initView substitutes 20dp.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }

    /**
     * Sizes the toolbar and header from screen metrics and renders any parcelled profile at once.
     * Example: at density 3 the toolbar base is 147px, so with a 72px status bar it becomes 219px
     * tall with 72px of top padding.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.transparent30), false);
        toolbarHeight = ScreenUtil.dp2px(this, 49);
        screenWidthFloat = ScreenUtil.getScreenWidth(this);
        screenWidth = ScreenUtil.getScreenWidth(this);
        LinearLayout.LayoutParams llp;
        // Both branches size the toolbar the same way; the else branch first replaces a missing
        // status bar height with 20dp.
        if (statusBarHeight > 0) {
            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(llp);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        } else {
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(llp);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }


        osvContent.setOnScrollListener(this);
        llContent.setPadding(0, 0, 0, ScreenUtil.dp2px(this, 20));
        // The header, banner and fallback image are squares of the screen width, e.g. 1080×1080 on
        // a 1080px wide screen, and onScroll uses that width as the header height.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        llHeader.setLayoutParams(headerParams);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        headbanner.setLayoutParams(bannerParams);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        ivHeader.setLayoutParams(ivParams);
        // The friendliness panel is 16dp shorter than the square, e.g. 1080 − 48 = 1032px at
        // density 3.
        RelativeLayout.LayoutParams frParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth - ScreenUtil.dp2px(this, 16));
        rlLadyFriendly.setLayoutParams(frParams);
        // Without a parcel, an empty model is created so later code can fill its fields; with one,
        // its userid replaces the intent's and it is shown before any cache or network data.
        if (userInfo == null) {
            userInfo = new OtherUserInfoReqParam();
        } else {
            userid = userInfo.userid;
            refreshUserInfo(userInfo);

        }

        // Only the exact application flag value "1" hides the video call button; any other value
        // shows it.
        if (!MiChatApplication.isappcheck.equals("1")) {//未关闭
            btvVideo.setVisibility(View.VISIBLE);
        } else {//已关闭
            btvVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the data source: with a userid, the cached profile is shown first and then the
     * network copy unless the scene is "search"; without one, only a parcelled profile, if any, is
     * shown.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(userid)) {
            isSelf = UserSession.getUserid().equals(userid);
            OtherUserInfoReqParam cachedInfo = OtherUserInfoDb.getOtherUserParam(userid);
            // A cached profile replaces the parcel entirely; only when neither exists is an empty
            // model created.
            if (cachedInfo != null) {
                userInfo = cachedInfo;
                refreshUserInfo(userInfo);
            } else if (userInfo == null) {
                userInfo = new OtherUserInfoReqParam();
            }
            // A null or empty scene, or any scene other than "search", triggers the request; a
            // "search" scene keeps whatever the cache or parcel gave.
            if (StringUtils.isEmpty(useScene) || !useScene.equals("search")) {
                // The request reuses the current model as its parameter object, so the id and the
                // "Y" section flags are written into the displayed model before sending.
                userInfo.userid = userid;
                userInfo.getphotoheader = "Y";
                userInfo.getphotoheader = "Y";
                userInfo.gettrendheader = "Y";
                userInfo.gethonorheader = "Y";
                userInfo.getgiftheader = "Y";
                userRequest.getUserInfo("user", userInfo, new LoadCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleUserInfo((OtherUserInfoReqParam) result);
                    }

                    public void handleUserInfo(final OtherUserInfoReqParam otherUserInfo) {
                        // The field is assigned before refreshing because refreshUserInfo reads
                        // the badge from this.userInfo rather than from its parameter.
                        userInfo = otherUserInfo;
                        refreshUserInfo(otherUserInfo);
                        if (otherUserInfo.isexclusivegift != null) {
                            isexclusivegift = otherUserInfo.isexclusivegift;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // Error code -1 is treated as a connection failure and shows a fixed
                        // message; any other code shows the server's message.
                        if (errCode == -1) {
                            ToastUtil.showToast(OtherUserInfoActivityformiliao.this, "网络连接失败，请检查你的网络~");
                        } else {
                            ToastUtil.showToast(OtherUserInfoActivityformiliao.this, msg);
                        }
                        Logger.d(msg);
                    }
                });
            }
        } else {
            if (userInfo != null) {
                refreshUserInfo(userInfo);
            }
        }
    }

    private List<UserHeadphoBean> convertHeadPhotos(List<PhotoModel> photoList) {
        List<UserHeadphoBean> headpho = new ArrayList<UserHeadphoBean>();
        UserHeadphoBean tt = new UserHeadphoBean();
        tt.setIsvideo(false);
        if (photoList != null && photoList.size() != 0) {
            for (PhotoModel photoInfo : photoList) {
                if ("1".equals(photoInfo.iscover)) {

                }
            }
        }
        return headpho;
    }

    /**
     * Collects the url of every photo whose iscover is exactly "1", in list order; a null or empty
     * list yields an empty list. Example: photos marked "1", "0", "1" give two urls, from the
     * first and third.
     */
    private List<String> getCoverPhotoUrls(List<PhotoModel> photoList) {
        List<String> headphoList = new ArrayList<>();
        if (photoList != null && photoList.size() != 0) {
            for (PhotoModel photoInfo : photoList) {
                if ("1".equals(photoInfo.iscover)) {
                    headphoList.add(photoInfo.url);
                }
            }
        }
        return headphoList;
    }

    /**
     * Renders a profile and rebuilds the tabs. The badge reads the field this.userInfo while
     * everything else reads the parameter; every caller in this activity passes the field itself,
     * so both name the same object. The sex value must be non-null, since equals is called on it,
     * and only "2" sets isFemale.
     */
    public void refreshUserInfo(final OtherUserInfoReqParam userInfo) {
        giftTagUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("gifttag_url");
        if (userInfo.sex.equals("2")) {
            isFemale = true;
        } else {
            isFemale = false;
        }

        // Badge mapping: an empty verify or "0" hides it, "1" and "4" show their own labels and
        // colours, and any other value hides it.
        rbLadyverify.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(this.userInfo.verify)) {
            rbLadyverify.setVisibility(View.VISIBLE);
            GradientDrawable bg = (GradientDrawable) rbLadyverify.getBackground();
            int color = getResources().getColor(R.color.TextColorbf);
            if (this.userInfo.verify != null && this.userInfo.verify.equals("0")) {
                rbLadyverify.setText("未认证");
                color = getResources().getColor(R.color.TextColorbf);
                bg.setColor(color);
                rbLadyverify.setVisibility(View.GONE);
            } else if (this.userInfo.verify != null && this.userInfo.verify.equals("1")) {
                rbLadyverify.setText("已认证");
                color = getResources().getColor(R.color.bgverify1);
            } else if (this.userInfo.verify != null && this.userInfo.verify.equals("4")) {
                rbLadyverify.setText("官方");
                color = getResources().getColor(R.color.bgverify4);
            } else {
                rbLadyverify.setVisibility(View.GONE);
            }
            bg.setColor(color);
            rbLadyverify.setBackgroundResource(R.drawable.bg_verify);
        } else {
            this.rbLadyverify.setVisibility(View.GONE);
        }
        // An empty nickname leaves the previous one on screen.
        if (!StringUtils.isEmpty(userInfo.nickname))
            tvNickname.setText(userInfo.nickname);

        // The banner is shown only when the converted list has entries; otherwise it is hidden and
        // the fallback ivHeader is shown instead.
        headPhotos = convertHeadPhotos(userInfo.photosList);
        if (headPhotos.size() > 0) {
            headbanner.setPages(headPhotos, new BannerHolderFactory() {
                @Override
                public BannerHolder createHolder() {
                    return new HeadBannerHolder();
                }
            });
            ivHeader.setVisibility(View.GONE);
        } else {
            headbanner.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
        }
        // Only "1" marks the user as already reported, which switches the report item of the more
        // sheet.
        if (!StringUtils.isEmpty(userInfo.cancel_report) && userInfo.cancel_report.equals("1")) {
            isReported = true;
        } else {
            isReported = false;
        }
        if (userInfo != null) {

            // Each refresh resets the pager heights, clears both tab lists and builds three new
            // fragments whose index arguments 0, 1 and 2 match their tab positions.
            viewPager.resetHeights();

            this.tabTitles.clear();
            this.tabFragments.clear();

            tabTitles.add(new TabEntry("资料", 0, 0));
            tabTitles.add(new TabEntry("相册", 0, 0));
            tabTitles.add(new TabEntry("动态", 0, 0));
            tabFragments.add(new OtherUserInfoFormiliao(userInfo, viewPager, 0));
            tabFragments.add(new OtherUserInfoPhofoFormiliao(userInfo, viewPager, 1));
            tabFragments.add(new OtherUserInfoTrendFormiliao(userInfo, viewPager, 2));


        }

        // Tab taps move the pager with smooth scrolling, and the page listener below moves the tab
        // back, keeping both on the same position.
        commonTabLayout.setTabData(tabTitles);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                System.out.println("---onTabSelect---position=" + position);
                viewPager.setCurrentItem(position, true);

            }

            @Override
            public void onTabReselect(int position) {
                System.out.println("---onTabReselect---position=" + position);
            }
        });
        // A fresh adapter is set over the rebuilt fragment list on every refresh.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        // The listener of the previous refresh is removed first, so each page change runs once.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On each selected page the tab strip follows, the pager height is reset for that
                // page, and a PositionChangedEvent with the index is posted for other subscribers.
                Logger.d("viewPager setpos = " + position);
                commonTabLayout.setCurrentTab(position);
                viewPager.resetHeight(position);
                EventBus.getDefault().post(new PositionChangedEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The first page gets its height set directly, because setting the adapter does not fire
        // onPageSelected for the initial item.
        viewPager.resetHeight(0);
    }

    @Override
    public void onScroll(int dx, int dy, boolean isPressScroll) {
        // distanceTy is how far the content can scroll before the square header is fully under the
        // toolbar. Example: a 1080px wide screen and a 147px toolbar give 933; dy 500 without a
        // press takes the first branch, and dy 1000 the second, which passes fixed full values.
        float distanceTy = screenWidthFloat - toolbarHeight;

        if (!isPressScroll  &&  dy <= distanceTy){
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent15));
            updateScrollAlpha(dy, distanceTy);
            onScrollOffset((float) dy);

        } else if (!isPressScroll && dy > distanceTy) {
            updateScrollAlpha(1, 1);
            onScrollOffset(screenWidthFloat);
        } else if (isPressScroll && dy > distanceTy) {

        } else if (isPressScroll && dy <= distanceTy) {
            // While pressed and within range, the back and more icons are also switched to their
            // profile-page images.
            updateScrollAlpha(dy, distanceTy);
            onScrollOffset((float) dy);
            ivBack.setImageResource(R.drawable.ic_userinfo_return);
            ivMore.setImageResource(R.drawable.ic_userinfo_more);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the event bus so the @Subscribe handlers below get events. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Releases the voice player only while something plays, and clears the image memory cache each
     * time the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.isPlaying)
            voicePlayer.release();
        ImageHelper.clearMemoryCache(this);
    }

    /**
     * Unregisters from EventBus to pair with the registration in onCreate, then clears the image
     * memory cache again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ImageHelper.clearMemoryCache(this);
    }


    private void updateScrollAlpha(int dy, float distanceTy) {
        float a = Math.abs(dy);
        float b = Math.abs(distanceTy);
    }

    /**
     * One click handler for every id listed in the annotation; a view whose id is not listed there
     * never reaches this switch.
     */
    @OnClick({R.id.dcb_lady_followuser, R.id.btv_chat, R.id.btv_sayhellow, R.id.btv_video, R.id.btv_phone, R.id.iv_back, R.id.rl_memosound,
            R.id.iv_more, R.id.dcb_myselfstate, R.id.dcb_relieveRelation, R.id.riv_otherfriendhead, R.id.dcb_kicking})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Opens the conversation in ChatManager with the target id before launching the chat
            // screen for this profile.
            case R.id.btv_chat:
                ChatManager.getInstance().openChat(userInfo.userid, null);
                ChatLauncher.startChat(this, userInfo);
                break;
            // A caller whose own sex is "2" sees a confirmation dialog before a video call (type
            // 1000) unless the "ladycallhintswitch" preference is true; confirming starts the
            // call, cancelling does nothing. Every other caller starts the call at once.
            case R.id.btv_video:
                if (UserSession.getSex().equals("2")) {
                    //女神是否关闭拨号提示
                    if (!new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean("ladycallhintswitch", false)) {
                        final DemandPhoDialog dialog = new DemandPhoDialog(OtherUserInfoActivityformiliao.this);
                        dialog.setCommitAction("我知道了", new DemandPhoDialog.CommitListener() {
                            @Override
                            public void onCommit() {

                                startCall(1000);
                            }
                        });

                        dialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.setHintAction("下次不在提醒!", new DemandPhoDialog.HintCheckedListener() {
                            @Override
                            public void onHintChecked(boolean checked) {

                            }
                        });
                        // The same preference key read above is handed to the dialog; the hint
                        // listener set here does nothing itself.
                        dialog.setSwitchKey("ladycallhintswitch");
                        dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {

                        startCall(1000);
                    }

                } else {
                    startCall(1000);
                }
                break;
            // Same flow as the video button, but starts call type 1001.
            case R.id.btv_phone:
                if (UserSession.getSex().equals("2")) {
                    //女神是否关闭拨号提示
                    if (!new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean("ladycallhintswitch", false)) {
                        final DemandPhoDialog dialog = new DemandPhoDialog(OtherUserInfoActivityformiliao.this);
                        dialog.setCommitAction("我知道了", new DemandPhoDialog.CommitListener() {
                            @Override
                            public void onCommit() {

                                startCall(1001);
                            }
                        });

                        dialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.setHintAction("下次不在提醒!", new DemandPhoDialog.HintCheckedListener() {
                            @Override
                            public void onHintChecked(boolean checked) {

                            }
                        });
                        dialog.setSwitchKey("ladycallhintswitch");
                        dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {

                        startCall(1001);
                    }

                } else {
                    startCall(1001); //audiocall
                }
                break;
            case R.id.btv_sayhellow:

                // The greeting dialog gets the target id, nickname and avatar, plus the fixed
                // value "4".
                SayHellowDialog sayHellowDialog = new SayHellowDialog(userid, userInfo.nickname, userInfo.headpho, "4");
                sayHellowDialog.show(getSupportFragmentManager());
                break;

            case R.id.iv_back:
                // The voice memo is released before leaving, so playback does not outlive the
                // screen.
                if (this.isPlaying)
                    voicePlayer.release();
                finish();
                break;
            case R.id.rl_memosound:
                playMemoSound();
                break;
            // Both the other friend's avatar and the kicking button open the guard dialog, and
            // only when the profile carries friendInfo.
            case R.id.riv_otherfriendhead:
            case R.id.dcb_kicking:

                if (userInfo.friendInfo != null)
                    new GuardDialog2(userInfo.friendInfo, userInfo.smallheadpho, userInfo.userid, userInfo.nickname).show(getSupportFragmentManager());
                break;

            // Toggles following based on isFollowing; an empty userid sends nothing, and the flag,
            // label and icon change only after the server confirms.
            case R.id.dcb_lady_followuser:
                if (isFollowing) {

                    if (!StringUtils.isEmpty(userid)) {
                        relationService.unfollowUser(userid, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String result) {

                                isFollowing = false;
                                // For a system user the same follow calls act as ban and unban:
                                // the labels change, and userInfo.status is set to "0" here and to
                                // "2" on follow.
                                if (UserSession.isSystemUser()) {
                                    dcbLadyFollowuser.setText("封禁该用户");
                                    userInfo.status = "0";
                                    ToastUtil.show("已解禁该用户");
                                } else {
                                    ToastUtil.show("取消关注~");
                                    dcbLadyFollowuser.setText("关注");
                                }
                                // setCompoundDrawables draws with the drawable's current bounds,
                                // so the bounds are set to its minimum size first; with empty
                                // bounds the icon would not show.
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_n);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);

                            }

                            @Override
                            public void onFail(int errCode, final String msg) {
                                // -1 is the connection-failure code; other codes show the server
                                // message.
                                if (errCode == -1) {
                                    ToastUtil.show("网络连接失败，请检查网络重试");

                                } else {
                                    ToastUtil.show(msg);
                                }
                            }
                        });
                    }
                } else {
                    if (!StringUtils.isEmpty(userid)) {
                        relationService.followUser("userinfo", userid, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                isFollowing = true;
                                if (UserSession.isSystemUser()) {

                                    dcbLadyFollowuser.setText("解禁该用户");
                                    userInfo.status = "2";
                                    ToastUtil.show("已禁用该用户");

                                } else {
                                    dcbLadyFollowuser.setText("已关注");
                                    ToastUtil.show("关注成功");
                                }

                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_p);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                    }
                }
                break;

            case R.id.dcb_myselfstate:
                // Sends "0" when isHidden is true and "1" otherwise; the callbacks in
                // setHiddenState update the flag on success.
                if (isHidden) {
                    setHiddenState("0");
                } else {
                    setHiddenState("1");
                }
                break;
            case R.id.iv_more:
                // Sheet items are numbered from 1 in the order they are added below: 1 memo name
                // and tags, 2 blacklist or verification label, 3 report or cancel report, 4 share.
                ActionSheetDialog.OnSheetItemClickListener sheetItemListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                new SetMemoNameDialog(userid, userInfo.headpho, userInfo.nickname, OtherUserInfoActivityformiliao.this).show(getSupportFragmentManager());
                                break;
                            case 2:
                                // Item 2 chooses its request from isBlacklisted alone; the label
                                // text does not change which call runs.
                                if (isBlacklisted) {
                                    relationService.removeBlacklist(userid, new LoadCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // Posts the new blacklist state for this userid so
                                            // other subscribers can update, and flips the flag
                                            // only on success.
                                            EventBus.getDefault().post(new UserStateInfo(userid, false));
                                            isBlacklisted = false;
                                            ToastUtil.showToast(OtherUserInfoActivityformiliao.this, "已取消~");
                                        }

                                        @Override
                                        public void onFail(int errCode, String msg) {
                                            if (errCode == -1) {
                                                ToastUtil.showToast(OtherUserInfoActivityformiliao.this, "网络连接失败，请检查网络重试");

                                            } else {
                                                ToastUtil.showToast(OtherUserInfoActivityformiliao.this, msg);
                                            }
                                        }
                                    });
                                } else {
                                    relationService.addBlacklist(userid, new LoadCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            EventBus.getDefault().post(new UserStateInfo(userid, true));
                                            isBlacklisted = true;
                                            ToastUtil.showToast(OtherUserInfoActivityformiliao.this, "拉黑成功~");

                                        }

                                        @Override
                                        public void onFail(int errCode, String msg) {
                                            if (errCode == -1) {
                                                ToastUtil.showToast(OtherUserInfoActivityformiliao.this, "网络连接失败，请检查网络重试");

                                            } else {
                                                ToastUtil.showToast(OtherUserInfoActivityformiliao.this, msg);
                                            }
                                        }
                                    });
                                }
                                break;
                            case 3:
                                // An earlier report is cancelled in place; otherwise the report
                                // screen opens for this user.
                                if (isReported) {
                                    cancelReport();
                                } else {
                                    IntentNavigator.openReport(OtherUserInfoActivityformiliao.this, userid);
                                }
                                break;
                            case 4:
                                new ShareBottomDialog(OtherUserInfoActivityformiliao.this, userInfo.share).show(getSupportFragmentManager());
                            default:
                                break;

                        }
                    }
                };
                String blackText = "";
                if (UserSession.isSystemUser()) {
                    // For a system user the second item becomes a verification action. A verify
                    // value other than "0" or "1", or none, leaves the label empty.
                    if("1".equals(userInfo.verify)){
                        blackText="认证打回";
                    }else if("0".equals(userInfo.verify)){
                        blackText="认证成功";
                    }

                } else {
                    blackText = isBlacklisted ? "取消黑名单" : "拉入黑名单";

                }
                // Labels are computed each time the sheet opens, so they reflect isBlacklisted and
                // isReported as of this tap.
                new ActionSheetDialog(this).builder().cancelable(false).canceledOnTouchOutside(true)
                        .addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, sheetItemListener)
                        .addSheetItem(blackText, ActionSheetDialog.SheetItemColor.Blue, sheetItemListener)
                        .addSheetItem((isReported ? "撤销举报" : "举报"), ActionSheetDialog.SheetItemColor.Blue, sheetItemListener).addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, sheetItemListener)
                        .show();

                break;
            default:
                break;
        }
    }

    /**
     * On success isReported becomes false, so the next sheet offers reporting again; on failure it
     * stays true.
     */
    void cancelReport() {
        new UserApi().cancelReport(userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.show("已撤销");
                isReported = false;
            }

            @Override
            public void onFail(int errCode, String msg) {
                isReported = true;
                if (errCode == -1) {
                    ToastUtil.show("网络连接失败，请检查网络重试");

                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Both call types copy the same profile fields, and the call receives the target id, the fixed
     * string "userinfo", an empty string, the nickname and the avatar. Any calltype other than
     * 1000 or 1001 does nothing.
     */
    private void startCall(int calltype) {
        if (calltype == 1001) {
            SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
            sendCallCustomParam.userid = userInfo.userid;
            sendCallCustomParam.sex = userInfo.sex;
            sendCallCustomParam.headpho = userInfo.headpho;
            sendCallCustomParam.plutevalue = userInfo.plutevalue;
            sendCallCustomParam.charmvalue = userInfo.charmvalue;
            sendCallCustomParam.nickname = userInfo.nickname;
            CallUtils.callAudioOrVideo(OtherUserInfoActivityformiliao.this, 1001, sendCallCustomParam.userid, "userinfo", "", sendCallCustomParam.nickname, sendCallCustomParam.headpho);
        } else if (calltype == 1000) {
            SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
            sendCallCustomParam.userid = userInfo.userid;
            sendCallCustomParam.sex = userInfo.sex;
            sendCallCustomParam.headpho = userInfo.headpho;
            sendCallCustomParam.plutevalue = userInfo.plutevalue;
            sendCallCustomParam.charmvalue = userInfo.charmvalue;
            sendCallCustomParam.nickname = userInfo.nickname;
            CallUtils.callAudioOrVideo(OtherUserInfoActivityformiliao.this, 1000, sendCallCustomParam.userid, "userinfo", "", sendCallCustomParam.nickname, sendCallCustomParam.headpho);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 108 carries picked photos. Each file is uploaded separately. dismissLoading
        // runs as soon as the uploads have been started, not when they finish, and also after an
        // empty pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 108) {
                showLoading("上传照片中");
                List<LocalMedia> medias = PictureResultParser.parse(data);
                if (medias.size() != 0) {
                    for (final LocalMedia media : medias) {

                        File mediaFIle = null;
                        // A compressed file is preferred over the original path whenever the
                        // picker produced one.
                        if (media.isCompressed()) {
                            mediaFIle = FileUtil.getFileByPath(media.getCompressPath());
                        } else {
                            mediaFIle = FileUtil.getFileByPath(media.getPath());
                        }
                        // A file that cannot be resolved is skipped without a message.
                        if (mediaFIle != null) {
                            userRequest.uploadFile("N", mediaFIle, new LoadCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    handlePhoto((PhotoInfo) result);
                                }

                                @Override
                                public void onFail(int errCode, String msg) {
                                    Logger.d(msg);
                                    ToastUtil.showToast(OtherUserInfoActivityformiliao.this, msg);
                                }

                                public void handlePhoto(PhotoInfo result) {
                                }
                            });
                        }
                    }
                }
                dismissLoading();
            }
        }
    }

    /**
     * Sends the hide flag for this user. "0" and every other value use separate callbacks that set
     * different icons, labels and toasts; in both, a null result shows a failure toast.
     */
    private void setHiddenState(String hiddenflag) {

        if ("0".equals(hiddenflag)) {
            userRequest.setUserFriendly(userid, hiddenflag, new LoadCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleFriendInfo((FriendInfo) result);
                }

                public void handleFriendInfo(final FriendInfo friendInfo) {
                    if (friendInfo != null) {
                        // A non-empty istop hides the other friend's row and its title.
                        if (!StringUtils.isEmpty(friendInfo.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtils.isEmpty(friendInfo.otherfriendly);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_p);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        isHidden = false;
                        ToastUtil.show("隐身成功,你已在她的资料中隐藏~");
                    } else {
                        ToastUtil.show("隐身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil.show("网络请求失败，请检查下您的网络哦~");
                }
            });
        } else {
            userRequest.setUserFriendly(userid, hiddenflag, new LoadCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleFriendInfo((FriendInfo) result);
                }

                public void handleFriendInfo(final FriendInfo friendInfo) {
                    if (friendInfo != null) {
                        if (!StringUtils.isEmpty(friendInfo.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtils.isEmpty(friendInfo.otherfriendly);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_n);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        dcbMyselfstate.setText("已现身");
                        isHidden = true;
                        ToastUtil.show("现身成功,你已在她的资料中显示");
                    } else {
                        ToastUtil.show("现身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil.show("网络请求失败，请检查下您的网络哦~");
                }
            });
        }

    }

    /**
     * Toggles the voice memo. Example: a memoSound ending in "/a1.amr" maps to FileUtil.VOICE_PATH
     * + "a1.amr". With an empty memoSound, the file field keeps its previous value, which is null
     * on first use, and nothing happens.
     */
    private void playMemoSound() {

        if (!StringUtils.isEmpty(this.userInfo.memoSound)) {
            String voiceFileName = userInfo.memoSound.substring(userInfo.memoSound.lastIndexOf("/") + 1, userInfo.memoSound.length());
            voiceLocalUrl = FileUtil.VOICE_PATH + voiceFileName;
            VoiceLocalFile = new File(voiceLocalUrl);
        }


        if (VoiceLocalFile != null) {
            this.voicePlayer.setCallback(this.voicePlayerListener);
            // A tap while playing stops playback and the animation instead of starting again.
            if (isPlaying) {
                this.voicePlayer.release();
                AnimationDrawable animationDrawable = (AnimationDrawable) ivMemosound.getBackground();
                animationDrawable.stop();
            } else {
                try {
                    // A cached file plays directly; otherwise the memo is downloaded once to the
                    // cache path and played from the path that the downloader reports.
                    if (VoiceLocalFile.exists()) {
                        voicePlayer.play(voiceLocalUrl, playCompletionListener, playErrorListener);
                    } else {

                        if(!tryDownloadedVoiceFail){
                            final FileDownloader2 fileDownloader = new FileDownloader2(this.userInfo.memoSound, new FileDownloader2.DownloadListener() {
                                @Override
                                public void downloading(int i) {

                                }

                                @Override
                                public void downloadComplete(final String s) {
                                    voicePlayer.play(s, playCompletionListener, playErrorListener);
                                }

                                @Override
                                public void downloadFailed(int e) {
                                    // A failed download removes any partial cache file, so the
                                    // next exists check does not treat it as complete, and blocks
                                    // further download attempts.
                                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                        VoiceLocalFile.delete();
                                    }
                                    tryDownloadedVoiceFail=true;
                                    ToastUtil.showToast(OtherUserInfoActivityformiliao.this, "语音加载失败~");
                                }
                            }, true);
                            fileDownloader.setSavePath(voiceLocalUrl);
                            fileDownloader.start();
                        }else{
                            ToastUtil.showToast(OtherUserInfoActivityformiliao.this, "语音加载失败~");
                        }




                    }
                } catch (Exception e) {
                    // Any exception while starting playback also removes the cached file, so a
                    // broken file is not reused on the next tap.
                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                        VoiceLocalFile.delete();
                    }
                    ToastUtil.showToast(OtherUserInfoActivityformiliao.this, "语音加载失败~");
                }
            }
        }

    }

    /**
     * Runs on the main thread; on SDK 18 and above, events that arrive once the activity is
     * finishing or destroyed are dropped before any view is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSentEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            SendGiftBean sendGiftBean = event.getSendGiftBean();

            if (sendGiftBean != null) {
                // The relation title and the friendliness are updated separately, each only when
                // the event carries a non-empty value.
                if (!StringUtils.isEmpty(sendGiftBean.friendlytitle)) {
                    tvFriendtitle.setText("关系：“" + sendGiftBean.friendlytitle + "”");
                }
                if (!StringUtils.isEmpty(sendGiftBean.friendly)) {
                    tvFriend.setText(",亲密度：“" + sendGiftBean.friendly + "”");
                }
            }
        }
    }

    /**
     * Drops late events the same way, then updates both the model and the title, so later dialogs
     * and chats use the new nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NicknameChangedEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            if (!StringUtils.isEmpty(event.getNickname())) {
                userInfo.nickname = event.getNickname();
                tvNickname.setText(event.getNickname());
            }
        }
    }

    private void onScrollOffset(float dy) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserinfoformiliao;
    }

    /**
     * Returns false because the activity lays out its own toolbar.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Banner page holder. createView inflates one page and keeps its three image views, which bind
     * then fills, so each holder instance serves one page view.
     */
    public final class HeadBannerHolder implements BannerHolder<UserHeadphoBean> {
        private ImageView bannerImage, recordPreview, cover;

        @Override
        public View createView(Context context) {
            View headerview = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            bannerImage = headerview.findViewById(R.id.normal_banner_image);
            recordPreview = headerview.findViewById(R.id.record_preview);
            cover = headerview.findViewById(R.id.cover);
            return headerview;
        }

        @Override
        public void bind(Context context, final int position, final UserHeadphoBean item) {
            bannerImage.setVisibility(View.GONE);
            recordPreview.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
            // Loads the photo as a bitmap into cover with a fade-in, keeping cover's current image
            // as the placeholder until it arrives; DiskCacheStrategy.ALL keeps both the source and
            // the resized copy on disk.
            if (!StringUtils.isEmpty(item.getHeadpho())) {
                Glide.with(context).load(item.getHeadpho())
                        .asBitmap()
                        .animate(android.R.anim.fade_in)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(cover.getDrawable())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                cover.setImageBitmap(resource);
                            }
                        });

            } else {
                // With no photo url, a default avatar chosen by the item's sex is loaded into
                // cover instead.
                Glide.with(context).load(ChatHelpers.getDefaultAvatar(item.getSex())).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).
                        priority(Priority.HIGH).into(cover);
            }
            // Video pages play their video from the preview button; photo pages open a preview of
            // every banner photo, starting at this page's position.
            if (item.isIsvideo()) {
                recordPreview.setVisibility(View.VISIBLE);
                recordPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.playVideo(OtherUserInfoActivityformiliao.this, item.getVideourl(), item.getHeadpho());
                    }
                });
            } else {
                recordPreview.setVisibility(View.GONE);
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview list is built at tap time from headPhotos, so it reflects
                        // the latest refresh rather than the list at bind time.
                        List<String> photoList = new ArrayList<>();
                        for (UserHeadphoBean headPhoto : headPhotos) {
                            photoList.add(headPhoto.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhotoPreview(OtherUserInfoActivityformiliao.this, photoList, position);
                    }
                });
            }
        }
    }

}
