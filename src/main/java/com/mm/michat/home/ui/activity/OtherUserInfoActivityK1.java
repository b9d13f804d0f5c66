/*
 * Shows another user's profile with a cover banner, badges, a follow button, a voice memo, three
 * tabbed pages and actions for calling, chatting, greeting, blocking and reporting. The intent
 * gives a user id and possibly a profile param. initView builds the pager and binds that param.
 * initData then binds a locally cached profile and requests a fresh one, and each result goes
 * through bindData, which resets tab titles, badges, banner and the isFollowing, isLady and
 * isReported flags. A scroll listener fades the title bar in and moves the tab indicator between a
 * fixed and a floating container.
 */
package com.mm.michat.home.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.PersonalInfoFragment;
import com.mm.michat.home.ui.fragment.PersonalPhotoFragment;
import com.mm.michat.home.ui.fragment.PersonalTrendsFragment;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
import unnamed.ChatLauncher;
import unnamed.ChatManager;
import unnamed.CallUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DemandPhoDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileDownloader2;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftSentEvent;
import unnamed.ImageHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.AudioPlayer;
import unnamed.ActivityLauncher;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.NicknameChangedEvent;
import unnamed.OtherUserInfoDb;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PhotoInfo;
import unnamed.PictureResultParser;
import unnamed.PreferenceHelper;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.TwoButtonDialog;
import unnamed.UmengReporter;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserInfoRequest;
import unnamed.UserSession;
import unnamed.UserStateInfo;

public class OtherUserInfoActivityK1 extends MichatBaseActivity {
    String TAG=getClass().getSimpleName();

    /**
     * Filled in beforeCreate from the platform status_bar_height dimension. It stays 0 when that
     * resource is missing or the lookup throws. The layout metrics take their height from
     * ScreenUtil instead.
     */
    int resourceStatusBarHeight=0;

    /**
     * Target user id, taken from the intent extra or from the passed param. An empty id makes
     * initData skip the server request.
     */
    private String userid="";
    /**
     * Scene passed by the caller. The value "search" makes initData keep the passed or cached
     * profile and skip the fresh request.
     */
    private String useScene="";

    UserApi2 userApi2= new UserApi2();
    UserApi userApi = new UserApi();

    /**
     * isLady, isFollowing and isReported are recomputed on every bindData. isBlocked starts false
     * and changes only when a block or unblock call in this activity succeeds.
     */
    private boolean isLady = false;
    private boolean isFollowing=false;
    private boolean isBlocked = false;
    private boolean isReported = false;
    private boolean isSelf = false;
    private boolean hasPendingRequest=false;

    @BindView(R.id.rl_base_top)
    public RelativeLayout rl_base_top;

    @BindView(R.id.temp_top_view)
    public View temp_top_view;

    @BindView(R.id.top_view)
    public View top_view;

    @BindView(R.id.iv_back_has_bg)
    public ImageView iv_back_has_bg;

    @BindView(R.id.iv_more_has_bg)
    public ImageView iv_more_has_bg;

    @BindView(R.id.ll_title)
    public LinearLayout ll_title;

    @BindView(R.id.main_magic_indicator)
    public MagicIndicator mainMagicIndicator;

    @BindView(R.id.headbanner)
    public MZBannerView headbanner;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.rb_ladyverify)
    public RoundButton rbLadyverify;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.iv_icon_follow)
    public ImageView ivIconFollow;
    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;

    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;

    @BindView(R.id.btv_phone)
    public RoundButton btvPhone;
    @BindView(R.id.btv_chat)
    public RoundButton btvChat;
    @BindView(R.id.btv_video)
    public RoundButton btvVideo;
    @BindView(R.id.btv_sayhellow)
    public RoundButton btvSayhellow;

    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;

    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;

    @BindView(R.id.line_add_navigation_suspension)
    public LinearLayout lineAddNavigationSuspension;
    @BindView(R.id.line_add_navigation_fixation)
    public LinearLayout lineAddNavigationFixation;

    @BindView(R.id.myScrollview)
    public ObservableScrollView myScrollview;


    @BindView(R.id.tvfriend)
    public TextView tvFriend;
    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;
    @BindView(R.id.tv_name)
    public TextView tv_name;


    private FragmentListPagerAdapter fragmentAdapter;
    private CommonNavigatorAdapter navigatorAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private PersonalInfoFragment personalInfoFragment;
    private PersonalPhotoFragment personalPhotoFragment;
    private PersonalTrendsFragment personalTrendsFragment;
    /**
     * Profile currently on screen. The cached or fetched param replaces it before each rebind, and
     * the click handlers read it when clicked.
     */
    OtherUserInfoReqParam userParam;


    /**
     * Pixel thresholds set in initLayoutMetrics. The scroll listener reads them, so they are 0
     * until that method has run.
     */
    private int suspendThreshold;
    private int scrollThreshold;
    private int statusBarHeight;
    private int viewPagerTopMargin;
    private int transparentColor;
    private int whiteColor;


    /**
     * Set only by playbackCallback, so it follows what the player reports, not the last tap.
     */
    boolean isPlaying=false;
    AudioPlayer audioPlayer=new AudioPlayer();
    private String voiceLocalUrl;
    private File VoiceLocalFile;
    /**
     * After one failed memo download this stays true for the life of the activity, and later taps
     * only show the failure toast.
     */
    private boolean tryDownloadedVoiceFail=false;
    /**
     * Current banner list. The cover click handler reads this field at tap time, so a preview
     * opens with the list from the latest bindData.
     */
    private List<UserHeadphoBean> bannerItems = new ArrayList<>();
    /**
     * Keeps "0" until a fetched profile carries a non-null isexclusivegift value.
     */
    String isexclusivegift="0";

    /**
     * Drives the memo button animation. The button's background must be an AnimationDrawable,
     * because both callbacks cast it.
     */
    AudioPlayer.PlaybackCallback playbackCallback=new AudioPlayer.PlaybackCallback() {
        @Override
        public void onStarted() {
            ((AnimationDrawable)ivMemosound.getBackground()).start();
            isPlaying=true;
        }

        @Override
        public void onStopped() {
            ((AnimationDrawable)ivMemosound.getBackground()).stop();
            isPlaying=false;
        }

        @Override
        public void onError() {

        }
    };

    /**
     * Releases the player as soon as a memo finishes playing.
     */
    MediaPlayer.OnCompletionListener completionListener=new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            audioPlayer.release();
        }
    };

    /**
     * Returning false tells MediaPlayer the error is not handled, so it calls the completion
     * listener next, and that listener releases the player.
     */
    final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserinfo_k1;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // Any of these extras can be absent and then stays null. initView falls back to the
        // param's user id when the id is empty.
        userid= getIntent().getStringExtra("userid");
        useScene= getIntent().getStringExtra("useScene");
        userParam = getIntent().getParcelableExtra("otheruserinfo");

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // With a translucent status bar the content extends behind it. top_view and temp_top_view
        // are later sized to the status bar height to fill that strip.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // getIdentifier returns 0 when the dimension does not exist, so the guard leaves the
            // field at 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                resourceStatusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        super.initView();
        // Starts fully transparent. The scroll listener switches the status bar style later.
        setImmersive(getResources().getColor(R.color.transparent0), false);
        // Takes the id from the param only when the intent gave none. This happens before
        // initViewPager because the tab fragments are created with this id.
        if(TextUtils.isEmpty(userid)&&userParam!=null){
            userid=userParam.userid;
        }
        // Runs before the null check below. The info fragment therefore receives userParam as it
        // is at this moment, which is null when no param extra was passed.
        initViewPager();

        // A passed param takes priority over the intent's id. Its userid replaces the field, and
        // it is bound at once, before any cached or fetched data.
        if(userParam==null){
            userParam=new OtherUserInfoReqParam();
        }else{
            userid=userParam.userid;
            bindData(userParam);
        }

        // An isappcheck of "1" hides the video call button. "2" and every other value show it.
        if(MiChatApplication.isappcheck.equals("1")){
            btvVideo.setVisibility(View.GONE);
        }else if(MiChatApplication.isappcheck.equals("2")){
            btvVideo.setVisibility(View.VISIBLE);
        }else{
            btvVideo.setVisibility(View.VISIBLE);
        }
        // A vipLevel of "1" hides the whole bottom action bar. Every other value shows it.
        if(MiChatApplication.vipLevel.equals("1")){
            llBottom.setVisibility(View.GONE);
        }else if(MiChatApplication.vipLevel.equals("2")){
            llBottom.setVisibility(View.VISIBLE);
        }else{
            llBottom.setVisibility(View.VISIBLE);
        }

        headbanner.setIndicatorVisible(false);
    }

    @Override
    protected void initData() {

        // With an id, the profile can be shown in up to three passes: the passed param in
        // initView, the local cache here, then the server result. Each later pass replaces
        // userParam and rebinds.
        if (!StringUtils.isEmpty(userid)) {
            // True when the shown profile belongs to the logged-in session user.
            isSelf = UserSession.getUserid().equals(userid);
            OtherUserInfoReqParam cachedParam = OtherUserInfoDb.getOtherUserParam(userid);    //先进行回显

            if(cachedParam!=null){
                userParam=cachedParam;
                bindData(userParam);
            }else if(userParam==null){
                userParam=new OtherUserInfoReqParam();
            }

            // The search scene skips the request entirely and leaves the passed or cached data on
            // screen.
            if(!StringUtils.isEmpty(useScene)&&useScene.equals("search")){
            }else{
                // The request object is userParam itself, so these header flags are written into
                // whichever param is currently bound.
                userParam.userid=userid;
                userParam.getphotoheader="Y";
                userParam.getphotoheader="Y";
                userParam.gettrendheader="Y";
                userParam.gethonorheader="Y";
                userParam.getgiftheader="Y";
                userParam.getevalheader="Y";

                // On success the fetched param replaces userParam and is rebound. On failure, code
                // -1 shows a network message and other codes show the server's message, and the
                // current data stays in place.
                userApi2.getOtherUserInfoByScene("user", userParam, new ResultCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {
                        handleUserInfo(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code == -1) {
                            ToastUtil.showToast(OtherUserInfoActivityK1.this, "网络连接失败，请检查你的网络~");
                        } else {
                            ToastUtil.showToast(OtherUserInfoActivityK1.this, msg);
                        }
                        Logger.d(msg);
                    }

                    // isexclusivegift changes only when the fetched field is present, so a missing
                    // value keeps the previous one.
                    private void handleUserInfo(OtherUserInfoReqParam d) {
                        userParam = d;
                        bindData(d);
                        if(d.isexclusivegift!=null){
                            isexclusivegift = d.isexclusivegift;
                        }
                    }

                });
            }

        }else{
            // Without an id only the passed param can be shown, and no request is made.
            if(userParam!=null){
                bindData(userParam);
            }
        }

        // The thresholds must be set before the scroll listener below can fire, because it divides
        // by their difference.
        initLayoutMetrics();

        myScrollview.setOnScrollListener(new ObservableScrollView.ScrollListener()
        {
            @Override
            public void onScrollChanged(int l, int t, boolean isDrag)
            {
                // The fixed tab container's on-screen top decides where the indicator lives. Once
                // that y reaches suspendThreshold the indicator moves to the floating container;
                // otherwise it goes back to the fixed one.
                int[] lift = new int[2];
                lineAddNavigationFixation.getLocationOnScreen(lift);
                if (lift[1] <= suspendThreshold) {
                    showSuspendedNavigation();
                } else {
                    showFixedNavigation();
                }



                // Fade amount is the scroll offset t over scrollThreshold - suspendThreshold,
                // which is 315dp. At density 3 that is 945 px, so t = 472 gives about 0.5 and t =
                // 1200 is capped at 1. The title bar fades in while the round back and more
                // buttons fade out by the same amount.
                float f = Math.min(1, t / (scrollThreshold - suspendThreshold * 1.0f));
                ll_title.setAlpha(f);
                rl_base_top.setAlpha(f);
                top_view.setAlpha(f);
                iv_back_has_bg.setAlpha(1-f);
                iv_more_has_bg.setAlpha(1-f);

                // The status bar style flips at f = 0.5, the point where the title bar is half
                // faded in.
                if(f>=0.5f){
                    StatusBarHelper.setLightStatusBar(OtherUserInfoActivityK1.this,true);
                }else if(f<0.5f){
                    StatusBarHelper.setLightStatusBar(OtherUserInfoActivityK1.this,false);
                }

            }
        });
    }


    /**
     * Moves the indicator only while the floating container is empty. Repeated scroll events past
     * the threshold therefore do nothing after the first.
     */
    private void showSuspendedNavigation() {
        if (lineAddNavigationSuspension.getChildCount() == 0) {
            if (mainMagicIndicator.getParent() != null) {
                ((ViewGroup) mainMagicIndicator.getParent()).removeView(mainMagicIndicator);
            }
            // The floating container is placed suspendThreshold from the top, which is the status
            // bar plus 45dp. It gets a white background while it holds the indicator.
            FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams) lineAddNavigationSuspension.getLayoutParams();
            layoutParams.topMargin=suspendThreshold;
            lineAddNavigationSuspension.addView(mainMagicIndicator);
            lineAddNavigationSuspension.setBackgroundColor(whiteColor);
            lineAddNavigationSuspension.setLayoutParams(layoutParams);

            // The pager gets a 40dp top margin while the indicator floats. showFixedNavigation
            // sets it back to 0.
            LinearLayout.LayoutParams viewPagerLayoutParams=(LinearLayout.LayoutParams) viewPager.getLayoutParams();
            viewPagerLayoutParams.topMargin=viewPagerTopMargin;
            viewPager.setLayoutParams(viewPagerLayoutParams);
        }
    }

    /**
     * Mirror of showSuspendedNavigation, guarded by the fixed container being empty. The old
     * parent's white background is cleared before the indicator leaves it.
     */
    private void showFixedNavigation() {
        if (lineAddNavigationFixation.getChildCount() == 0) {
            if (mainMagicIndicator.getParent() != null) {
                ViewGroup parent=(ViewGroup) mainMagicIndicator.getParent();
                parent.setBackgroundColor(transparentColor);
                parent.removeView(mainMagicIndicator);
            }
            lineAddNavigationFixation.addView(mainMagicIndicator);
            LinearLayout.LayoutParams viewPagerLayoutParams=(LinearLayout.LayoutParams) viewPager.getLayoutParams();
            viewPagerLayoutParams.topMargin=0;
            viewPager.setLayoutParams(viewPagerLayoutParams);
        }
    }


    /**
     * Can be called from any pass: intent, cache or server. Every caller shown sets userParam to
     * the same object first, which matters because the verify badge below reads userParam rather
     * than param.
     */
    public void bindData(OtherUserInfoReqParam param) {
        EventBus.getDefault().post(new UserInfoRequest(param));
        // Titles are rebuilt in the fixed order info, album, posts, which matches the fragment
        // order in initViewPager. A count is added when present, so a photoscount of "12" gives
        // 相册(12).
        tabTitles.clear();
        String photoscount=param.photoscount;
        String trendscount=param.trendscount;
        tabTitles.add("资料");
        if(!TextUtils.isEmpty(photoscount)){
            tabTitles.add("相册("+photoscount+")");
        }else{
            tabTitles.add("相册");
        }
        if(!TextUtils.isEmpty(trendscount)){
            tabTitles.add("动态("+trendscount+")");
        }else{
            tabTitles.add("动态");
        }

        // Null until initViewPager has built the navigator. After that, this call redraws the tab
        // strip with the new titles.
        if(navigatorAdapter!=null){
            navigatorAdapter.notifyDataSetChanged();
        }
        // Only the exact value "Y" counts as following. The state is applied without a toast
        // because this is a data load, not a user action.
        if (!StringUtils.isEmpty(param.isfollow) && param.isfollow.equals("Y")) {
            isFollowing = true;
        } else {
            isFollowing = false;
        }
        updateFollowState(isFollowing, false);

        // An empty list hides the banner instead of giving it zero pages.
        bannerItems = buildBannerItems(param);
        if (bannerItems.size() > 0) {
            headbanner.setPages(bannerItems, new BannerHolderFactory<BannerHolder>(){
                @Override
                public BannerHolder createViewHolder() {
                    return new BannerItemHolder();
                }
            });

            headbanner.setVisibility(View.VISIBLE);
        } else {
            headbanner.setVisibility(View.GONE);
        }

        //设置备注语音按钮
        if(!StringUtils.isEmpty(param.memoSound)){
            ivMemosound.setVisibility(View.VISIBLE);
        }else{
            ivMemosound.setVisibility(View.GONE);
        }
        // tvFriend shows the nickname only when a friend title exists, and the user number
        // otherwise. A GiftSentEvent later overwrites both friend labels.
        if(!StringUtils.isEmpty(param.friendtitle)){
            tvFriend.setText(param.nickname);
        }else{
            tvFriend.setText(param.usernum);
        }
        // The intimacy line is written only when friendly is set. Otherwise it keeps the text it
        // already had.
        if(!StringUtils.isEmpty(param.friendly)){
            tvFriendtitle.setText("亲密度:"+"“"+param.friendly+"”"+","+"（"+param.friendtitle+"关系）");
        }
        // The name falls back to the user number when the nickname is empty.
        if(!StringUtils.isEmpty(param.nickname)){
            tv_name.setText(param.nickname);
        }else{
            tv_name.setText(param.usernum);
        }

        // The ID chip is shown only for a non-empty number. For example, usernum "1234" gives
        // ID:1234.
        if(param.usernum!=null){
            if(!StringUtils.isEmpty(param.usernum)){
                rbID.setText("ID:"+param.usernum);
                rbID.setVisibility(View.VISIBLE);
            }else{
                rbID.setVisibility(View.GONE);
            }
        }else{
            rbID.setVisibility(View.GONE);
        }
        // A sex of "2" sets isLady, which picks the lady age chip and the verify badge. Any other
        // value picks the man age chip.
        if(param.sex.equals("2")){
            isLady=true;
        }else{
            isLady=false;
        }



        if(!isLady){
            rbLadyAge.setVisibility(View.GONE);
            rbManAge.setVisibility(View.VISIBLE);
            rbLadyverify.setVisibility(View.GONE);

            // The age text is replaced only for a present value other than "0". Otherwise the chip
            // keeps its previous text.
            if(param.age!=null&&!param.age.equals("0")){
                rbManAge.setText(param.age);
            }

        }else{
            rbManAge.setVisibility(View.GONE);
            rbLadyAge.setVisibility(View.VISIBLE);
            rbLadyverify.setVisibility(View.VISIBLE);


            // Badge by verify value: "0" and unknown values hide it, while "1" and "4" show it
            // with their own colors. The background color is set after the branches in every case,
            // using the default color for the hidden ones.
            if(!StringUtils.isEmpty(userParam.verify)){
                rbLadyverify.setVisibility(View.VISIBLE);
                // The cast requires the chip's background to be a GradientDrawable.
                GradientDrawable myGrad = (GradientDrawable)rbLadyverify.getBackground();
                int color=getResources().getColor(R.color.TextColorbf);
                if(userParam.verify!=null&&userParam.verify.equals("0")){
                    rbLadyverify.setText("未认证");
                    color=getResources().getColor(R.color.TextColorbf);
                    myGrad.setColor(color);
                    rbLadyverify.setVisibility(View.GONE);
                }else if(userParam.verify!=null&&userParam.verify.equals("1")){
                    rbLadyverify.setText(("已认证"));
                    color=getResources().getColor(R.color.bgverify5);
                }else if(userParam.verify!=null&&userParam.verify.equals("4")){
                    rbLadyverify.setText("官方");
                    color=getResources().getColor(R.color.bgverify4);
                }else{
                    rbLadyverify.setVisibility(View.GONE);
                }
                myGrad.setColor(color);
            }else{
                rbLadyverify.setVisibility(View.GONE);
            }

            if(param.age!=null&&!param.age.equals("0")){
                rbLadyAge.setText(param.age);
            }
        }

        // The VIP icons are hidden first and turned on here for each flag that is "Y".
        ivGoldcarmen.setVisibility(View.GONE);
        ivBluecarmen.setVisibility(View.GONE);
        ivPurplecarmen.setVisibility(View.GONE);
        ivRedCarmen.setVisibility(View.GONE);
        if(param.vipInfo!=null){
            if(!StringUtils.isEmpty(param.vipInfo.yellow)&&param.vipInfo.yellow.equals("Y")){
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if(!StringUtils.isEmpty(param.vipInfo.blue)&&param.vipInfo.blue.equals("Y")){
                ivBluecarmen.setVisibility(View.VISIBLE);
            }
            if(!StringUtils.isEmpty(param.vipInfo.purple)&&param.vipInfo.purple.equals("Y")){
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if(!StringUtils.isEmpty(param.vipInfo.red)&&param.vipInfo.red.equals("Y")){
                ivRedCarmen.setVisibility(View.VISIBLE);
            }
        }


        // Only "1" sets isReported. That flag picks the report or undo label and action in the
        // more menu.
        if(!StringUtils.isEmpty(param.cancel_report)){
            if(param.cancel_report.equals("1")){
                isReported = true;
            }else{
                isReported = false;
            }
        }else{
            isReported = false;
        }


        // Raised in this order, so later calls end up on top: the round buttons, then the title
        // bar and status area, then the floating tab container, then the memo button.
        iv_back_has_bg.bringToFront();
        iv_more_has_bg.bringToFront();

        rl_base_top.bringToFront();
        top_view.bringToFront();

        lineAddNavigationSuspension.bringToFront();

        ivMemosound.bringToFront();



    }

    /**
     * Copies each cover with a non-empty url, in list order, into a banner item given the user's
     * sex. A null or empty cover list gives an empty result.
     */
    private List<UserHeadphoBean> buildBannerItems(OtherUserInfoReqParam param) {
        List<UserHeadphoBean> items = new ArrayList<>();


        if(param.coverList==null||param.coverList.size()==0){
        }else{
            List<UserHeadphoBean> list=new ArrayList();
            for(SelfCoverlInfo.CoverPho coverPho:param.coverList){
                if(!StringUtils.isEmpty(coverPho.coverpho)){
                    list.add(new UserHeadphoBean(false,coverPho.coverpho,param.sex));
                }
            }

            Iterator<UserHeadphoBean> iterator = list.iterator();

            while(iterator.hasNext()){
                UserHeadphoBean userHeadphoBean = iterator.next();
                items.add(userHeadphoBean);
            }

        }

        return items;
    }


    /**
     * Collects the urls of photos whose iscover is exactly "1". A null or empty list gives an
     * empty result.
     */
    private List<String> getCoverUrls(List<PhotoModel> photoList) {
        List<String> coverUrls = new ArrayList<>();
        if (photoList == null || photoList.size() == 0) return coverUrls;
        for (PhotoModel photo : photoList) {
            if ("1".equals(photo.iscover)) {
                coverUrls.add(photo.url);
            }
        }
        return coverUrls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy. The two @Subscribe handlers below run
        // only between those calls.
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

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops a playing memo and frees cached images. Playback is not resumed
        // on return.
        if (isPlaying) {
            audioPlayer.release();//释放资源
        }
        ImageHelper.clearMemoryCache(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ImageHelper.clearMemoryCache(this);
    }


    /**
     * One handler for all listed ids. Most branches report the action through UmengReporter before
     * performing it.
     */
    @OnClick({R.id.btv_phone,R.id.btv_chat,
            R.id.btv_video, R.id.iv_more, R.id.iv_back, R.id.iv_back_has_bg,
            R.id.ll_follow,R.id.btv_sayhellow,R.id.iv_memosound,R.id.iv_more_has_bg,R.id.ll_title})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btv_phone:
                UmengReporter.getInstance().reportOtherPersonInfo("call_audio");
                // When the session user's sex is "2", a warning dialog appears unless the
                // ladycallhintswitch preference is true. The call starts only from the dialog's
                // confirm button, and cancel does nothing. The dialog is given the same key that
                // gates it.
                if(UserSession.getSex().equals("2")){
                    if(!new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean("ladycallhintswitch",false)){
                        DemandPhoDialog hintDialog = new DemandPhoDialog(this);
                        hintDialog.setCommitAction("我知道了", new DemandPhoDialog.CommitListener() {
                            @Override
                            public void onCommit() {
                                startCall(1001);
                            }
                        });
                        hintDialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        });
                        hintDialog.setHintAction("下次不在提醒!", new DemandPhoDialog.HintCheckedListener() {
                            @Override
                            public void onHintChecked(boolean ischecked) {
                            }
                        });
                        hintDialog.setSwitchKey("ladycallhintswitch");
                        hintDialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        hintDialog.setCancelable(false);
                        hintDialog.show();
                    }else{
                        startCall(1001);
                    }
                }else{
                    startCall(1001);
                }
                break;
            case R.id.btv_chat:
                // Opens the conversation by id first, then launches the chat screen with the full
                // param.
                ChatManager.getInstance().openConversation(userParam.userid, null);
                ChatLauncher.openChat(OtherUserInfoActivityK1.this, userParam);
                UmengReporter.getInstance().reportOtherPersonInfo("chat");
                break;

            case R.id.btv_video:
                UmengReporter.getInstance().reportOtherPersonInfo("call_video");
                // Same warning flow as the voice call, with call type 1000.
                if(UserSession.getSex().equals("2")){
                    if(!new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean("ladycallhintswitch",false)){
                        DemandPhoDialog hintDialog = new DemandPhoDialog(this);
                        hintDialog.setCommitAction("我知道了", new DemandPhoDialog.CommitListener() {
                            @Override
                            public void onCommit() {
                                startCall(1000);
                            }
                        });
                        hintDialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        });
                        hintDialog.setHintAction("下次不在提醒!", new DemandPhoDialog.HintCheckedListener() {
                            @Override
                            public void onHintChecked(boolean ischecked) {
                            }
                        });
                        hintDialog.setSwitchKey("ladycallhintswitch");
                        hintDialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        hintDialog.setCancelable(false);
                        hintDialog.show();
                    }else{
                        startCall(1000);
                    }
                }else{
                    startCall(1000);
                }
                break;

            case R.id.btv_sayhellow:
                UmengReporter.getInstance().reportOtherPersonInfo("hello");
                // Greeting dialog with scene code "4". It uses the current nickname and photo,
                // which the nickname event can update.
                new SayHellowDialog(userid,userParam.nickname,userParam.headpho,"4").show(getSupportFragmentManager());
                break;
            case R.id.iv_back:
                // A playing memo is released before leaving, so the audio does not outlive the
                // screen.
                if (isPlaying) {
                    audioPlayer.release();//释放资源
                }
                finish();
                break;
            case R.id.iv_back_has_bg:
                if (isPlaying) {
                    audioPlayer.release();//释放资源
                }
                finish();
                break;
            case R.id.iv_memosound:
                playMemoSound();
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
            case R.id.iv_more_has_bg:
                showMoreMenu();
                break;
            case R.id.ll_follow:
                UmengReporter.getInstance().reportOtherPersonInfo("follow");
                // When already following, followUser is called and success switches the button to
                // not followed. Otherwise followUserByType is called with source "userinfo" and
                // success switches it to followed. Nothing happens without an id, and on failure
                // the button stays as it was.
                if (this.isFollowing) {

                        if (!StringUtils.isEmpty(userid)) {
                            userApi.followUser(userid, new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    updateFollowState(false, true);
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    if (code == -1) {
                                        ToastUtil.showToast("网络连接失败，请检查网络重试");
                                    } else {
                                        ToastUtil.showToast(msg);
                                    }
                                }
                            });
                        }
                } else {

                    if (!StringUtils.isEmpty(userid)) {
                        userApi.followUserByType("userinfo",userid, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                updateFollowState(true, true);
                            }
                            @Override
                            public void onFail(int code,final String msg) {
                                    ToastUtil.showToast(msg);
                            }
                        });
                    }
                }

                break;

            case R.id.ll_title:
                onTitleClick();
                break;
        }
    }

    /**
     * Builds a four-item sheet. The handler's cases 1 to 4 follow the order in which the items are
     * added below.
     */
    private void showMoreMenu() {
        UmengReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu");
        ActionSheetDialog.OnSheetItemClickListener action1 = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {

                    case 1:
                        UmengReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_remark");
                        // The remark dialog gets the current id, photo and nickname, plus this
                        // activity.
                        new SetMemoNameDialog(OtherUserInfoActivityK1.this.userid,userParam.headpho,userParam.nickname,OtherUserInfoActivityK1.this).show(OtherUserInfoActivityK1.this.getSupportFragmentManager());
                        break;
                    case 2:
                        UmengReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_defriend");
                        // When blocked, queryUserDetail is called, and on success a UserStateInfo
                        // with false is posted and isBlocked is cleared. When not blocked, a
                        // confirm dialog leads to blockUser.
                        if (isBlocked) {
                            userApi.queryUserDetail(userid, new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    EventBus.getDefault().post(new UserStateInfo(userid, false));
                                    isBlocked = false;
                                    ToastUtil.showToast(OtherUserInfoActivityK1.this, "已取消~");

                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    if (code == -1) {
                                        ToastUtil.showToast(OtherUserInfoActivityK1.this, "网络连接失败，请检查网络重试");
                                    } else {
                                        ToastUtil.showToast(OtherUserInfoActivityK1.this, msg);
                                    }
                                }
                            });
                        } else {
                            showBlockConfirmDialog("是否拉黑 ");
                        }
                        break;


                    case 3:
                        // isReported chooses between undoing the report and opening the report
                        // screen. The label of the third item uses the same flag.
                        if (isReported) {
                            cancelReportAction();
                        } else {
                            UmengReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_report");
                            IntentNavigator.openReport(OtherUserInfoActivityK1.this, userid);
                        }
                        break;

                    case 4:
                        UmengReporter.getInstance().reportOtherPersonInfo("more_top_sub_menu_share");
                        // The share dialog takes its data from the bound profile's share field.
                        ShareBottomDialog dialog = new ShareBottomDialog(OtherUserInfoActivityK1.this,userParam.share);
                        dialog.show(getSupportFragmentManager());

                        break;

                    default:
                        break;
                }
            }
        };

        String title="";
        // Admins see a verify action here instead of block. A value other than "0" or "1", or none,
        // leaves the title empty.
        if(UserSession.isSystemUser()){  //系统管理员
            if("1".equals(userParam.verify)){
                title="认证打回";
            }else if("0".equals(userParam.verify)){
                title="认证成功";
            }
        }else{
            // Non-admin users see block or unblock depending on isBlocked, the same flag that case
            // 2 checks.
            title=isBlocked?"取消黑名单":"拉入黑名单";

        }



        new ActionSheetDialog(OtherUserInfoActivityK1.this)
                .builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, action1)
                .addSheetItem(title, ActionSheetDialog.SheetItemColor.Blue, action1)
                .addSheetItem(isReported ? "撤销举报" : "举报", ActionSheetDialog.SheetItemColor.Blue, action1)
                .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, action1)
                .show();

    }

    /**
     * Success clears isReported. Failure sets it back to true, so the menu keeps offering the
     * undo.
     */
    void cancelReportAction() {
        new UserApi().cancelReport(userid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast("已撤销");
                isReported = false;
            }

            @Override
            public void onFail(int code,final String msg) {
                isReported = true;
                if (code == -1) {
                    ToastUtil.showToast("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }



    /**
     * 1001 comes from the voice button and 1000 from the video button; any other value does
     * nothing. Only the id, nickname and photo reach callAudioOrVideo, with source "userinfo".
     */
    private void startCall(int callType) {

        if (callType == 1001) {
            SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
            sendCallCustomParam.userid = userParam.userid;
            sendCallCustomParam.sex = userParam.sex;
            sendCallCustomParam.headpho = userParam.headpho;
            sendCallCustomParam.plutevalue = userParam.plutevalue;
            sendCallCustomParam.charmvalue = userParam.charmvalue;
            sendCallCustomParam.nickname = userParam.nickname;
            CallUtils.callAudioOrVideo(this, 1001, sendCallCustomParam.userid,"userinfo","",sendCallCustomParam.nickname,sendCallCustomParam.headpho);
        } else if (callType == 1000) {//视频通话
            SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
            sendCallCustomParam.userid = userParam.userid;
            sendCallCustomParam.sex = userParam.sex;
            sendCallCustomParam.headpho = userParam.headpho;
            sendCallCustomParam.plutevalue = userParam.plutevalue;
            sendCallCustomParam.charmvalue = userParam.charmvalue;
            sendCallCustomParam.nickname = userParam.nickname;
            CallUtils.callAudioOrVideo(this, 1000, sendCallCustomParam.userid,"userinfo","",sendCallCustomParam.nickname,sendCallCustomParam.headpho);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and 108 is the only request code acted on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 108:
                    showLoading("上传照片中");
                    // An empty selection closes the loading view and returns early.
                    List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                    if(selectList.size()==0){dismissLoading();return;}
                    for (LocalMedia localMedia :
                            selectList) {
                        File srcFile=null;
                        // The compressed copy is uploaded when one exists, otherwise the original
                        // path. Files that cannot be resolved are skipped.
                        if (localMedia.isCompressed()) {
                            srcFile=FileUtil.getFileByPath(localMedia.getCompressPath());
                        }else{
                            srcFile=FileUtil.getFileByPath(localMedia.getPath());
                        }

                        if(srcFile!=null){
                            userApi2.uploadFile("N", srcFile, new ResultCallback<PhotoInfo>() {
                                @Override
                                public void onSuccess(PhotoInfo data) {

                                }


                                @Override
                                public void onFail(int code,final String msg) {
                                    Logger.d(msg);
                                    ToastUtil.showToast(OtherUserInfoActivityK1.this, msg);
                                }
                            });
                        }
                    }
                    // Runs once the loop has started each upload. It does not wait for their
                    // callbacks.
                    dismissLoading();
                    break;
            }
        }
    }

    /**
     * Each tap toggles the memo: it stops playback when playing, and otherwise plays the cached
     * file or downloads it first.
     */
    private void playMemoSound() {
        if(!StringUtils.isEmpty(userParam.memoSound)){
            // The local file name is the part after the last slash, so voice/abc.mp3 gives
            // abc.mp3. Without a slash, lastIndexOf returns -1 and the whole string is used.
            String lastfileurl=userParam.memoSound.substring(userParam.memoSound.lastIndexOf("/")+1,userParam.memoSound.length());
            voiceLocalUrl=FileUtil.VOICE_DIR+lastfileurl;
            VoiceLocalFile=new File(voiceLocalUrl);
        }

        // Null only while no memo url has been seen.
        if(VoiceLocalFile==null)return;

        audioPlayer.setCallback(playbackCallback);
        if (isPlaying) {
            // Stops the animation here directly, as well as through the callback.
            audioPlayer.release();
            ((AnimationDrawable)ivMemosound.getBackground()).stop();
        }else {
            try{
                if(VoiceLocalFile.exists()){
                    audioPlayer.play(voiceLocalUrl,completionListener,errorListener);
                }else{
                    // Downloads to the same local path, so a later tap finds the file and plays it
                    // without downloading. After one failure no new download is tried.
                    if(tryDownloadedVoiceFail!=true){
                        FileDownloader2 downloader=new FileDownloader2(userParam.memoSound, new FileDownloader2.DownloadListener() {
                            @Override
                            public void downloadComplete(String path) {
                                audioPlayer.play(path,completionListener,errorListener);
                            }
                            @Override
                            public void downloadFailed(int code) {
                                // A failed download deletes any partial file, so the exists check
                                // does not play it later.
                                if(VoiceLocalFile!=null&&VoiceLocalFile.exists()){
                                    VoiceLocalFile.delete();
                                }
                                tryDownloadedVoiceFail=true;
                                ToastUtil.showToast(OtherUserInfoActivityK1.this,"语音加载失败~");
                            }
                            @Override
                            public void downloading(int progress) {
                            }
                        }, true);
                        downloader.setSavePath(voiceLocalUrl);
                        downloader.start();
                    }else{
                        ToastUtil.showToast(this,"语音加载失败~");
                    }

                }

            }catch (Exception e){
                // Any exception while starting playback or the download removes the cached file,
                // so it is not reused.
                if(VoiceLocalFile!=null&&VoiceLocalFile.exists()){
                    VoiceLocalFile.delete();
                }
                ToastUtil.showToast(OtherUserInfoActivityK1.this,"语音加载失败~");
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSentEvent userEvent) {
        // Ignored once the activity is finishing, or is destroyed on API 18 and up.
        if (Build.VERSION.SDK_INT >= 18 && (OtherUserInfoActivityK1.this.isFinishing() || OtherUserInfoActivityK1.this.isDestroyed())) return;

        if (userEvent != null) {
            SendGiftBean bean =userEvent.getSendGiftBean();
            if(bean!=null){

                // A gift result updates the relation and intimacy labels, each only when its value
                // is present.
                if( !StringUtils.isEmpty(bean.friendlytitle)){
                    tvFriendtitle.setText("关系："+"“"+bean.friendlytitle+"”");
                }
                if(!StringUtils.isEmpty(bean.friendly)){
                    tvFriend.setText(","+"亲密度：“"+bean.friendly+"”");
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NicknameChangedEvent event) {
        if (Build.VERSION.SDK_INT >= 18 && (OtherUserInfoActivityK1.this.isFinishing() || OtherUserInfoActivityK1.this.isDestroyed())) return;

        // Also updates userParam, so later dialogs and calls use the new nickname. Empty names are
        // ignored.
        if (event != null && !StringUtils.isEmpty(event.getNickname())) {
            //回显userParam昵称
            userParam.nickname=event.getNickname();
            tv_name.setText(event.getNickname());
        }
    }

    /**
     * Confirm dismisses the dialog and then blocks; cancel only dismisses.
     */
    void showBlockConfirmDialog(String message  ) {
        TwoButtonDialog dialog = new TwoButtonDialog(OtherUserInfoActivityK1.this, R.style.CustomDialog, message, new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    blockUser();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }

    /**
     * Success of fetchUserStatus is treated as blocked: it posts UserStateInfo with true and sets
     * isBlocked. Failure shows the network message for code -1 and the server's message otherwise.
     */
    void blockUser() {
        userApi.fetchUserStatus(userid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new UserStateInfo(userid, true));
                isBlocked = true;
                ToastUtil.showToast(OtherUserInfoActivityK1.this, "拉黑成功~");
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.showToast(OtherUserInfoActivityK1.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showToast(OtherUserInfoActivityK1.this, msg);
                }
            }
        });
    }


    /**
     * Three fragments and three titles in the fixed order info, album, posts. Page indexes map to
     * these, so changing the order also means changing onPageSelected and the titles in bindData.
     */
    private void initViewPager() {
        fragments.clear();
        tabTitles.clear();
        tabTitles.add("资料");
        tabTitles.add("相册" );
        tabTitles.add("动态" );
        fragments.add(personalInfoFragment=PersonalInfoFragment.newInstance(userid,userParam));
        fragments.add(personalPhotoFragment=PersonalPhotoFragment.newInstance(userid));
        fragments.add(personalTrendsFragment=PersonalTrendsFragment.newInstance(userid));

        fragmentAdapter=new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.updateHeightForPage(position);  // 保证选择该页后，CustomViewPager进行高度更新
                // Any index above 1 goes to the posts fragment.
                if (position == 0) {
                    personalInfoFragment.refreshAdapter();
                } else if (position == 1) {
                    personalPhotoFragment.refreshAdapter();
                } else {
                    personalTrendsFragment.refreshAdapter();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sizes the first page directly, because onPageSelected does not fire for the initial
        // page.
        viewPager.updateHeightForPage(0);

        CommonNavigator commonNavigator=new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter=new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabTitles, which bindData rebuilds, so notifyDataSetChanged
                // there refreshes the strip.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#BD10E0"));
                // Each title jumps to its own page by index.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#BD10E0"));
                indicator.setLineHeight(ScreenUtil.dp2px(OtherUserInfoActivityK1.this,1));
                return indicator;
            }
        });
        // ViewPagerHelper forwards the pager's scroll and selection changes to the indicator.
        mainMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainMagicIndicator,viewPager);
    }

    public CustomViewPager getViewPager(){
        return viewPager;
    }

    /**
     * Sets the field and the button together. withToastinfo is true only after a user's follow tap
     * and false when binding loaded data. For system users the same button toggles a ban, and
     * userParam.status becomes "2" when on and "0" when off.
     */
    private void updateFollowState(boolean isFollowing,boolean withToastinfo) {
        if (isFollowing) {
            this.isFollowing = true;
            if(UserSession.isSystemUser()){  //系统管理员
                tvFollow.setText("解禁该用户");
                userParam.status="2";
                if(withToastinfo)ToastUtil.showToast("已禁用该用户");
            }else{
                tvFollow.setText("已关注");
                if(withToastinfo)ToastUtil.showToast("关注成功");
            }
            ivIconFollow.setImageResource(R.drawable.icon_right);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_true);
            tvFollow.setTextColor(getResources().getColor(R.color.square_text_true));
            LinearLayout.LayoutParams imgparam= (LinearLayout.LayoutParams) ivIconFollow.getLayoutParams();
            // The icon's right margin is 2dp when followed and 5dp otherwise.
            imgparam.rightMargin=ScreenUtil.dp2px(this,2);
            ivIconFollow.setLayoutParams(imgparam);

        } else {
            this.isFollowing = false;
            if(UserSession.isSystemUser()){  //系统管理员
                tvFollow.setText("封禁该用户");
                userParam.status="0";
                if(withToastinfo)ToastUtil.showToast("已解禁该用户");
            }else{
                if(withToastinfo)ToastUtil.showToast("取消关注~");
                tvFollow.setText("关注");
            }
            ivIconFollow.setImageResource(R.drawable.icon_plus);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_false);
            tvFollow.setTextColor(getResources().getColor(R.color.white));
            LinearLayout.LayoutParams imgparam= (LinearLayout.LayoutParams) ivIconFollow.getLayoutParams();
            imgparam.rightMargin=ScreenUtil.dp2px(this,5);
            ivIconFollow.setLayoutParams(imgparam);
        }
        // Made visible on every call, whatever the state.
        llFollow.setVisibility(View.VISIBLE);
    }


    /**
     * Example at density 3 with a 72 px status bar: suspendThreshold is 72 + 135 = 207,
     * scrollThreshold is 72 + 1080 = 1152, and the pager margin is 120.
     */
    private void initLayoutMetrics() {
        //状态栏高度
        statusBarHeight = ScreenUtil.getStatusBarHeight();
        // Both spacer views match the status bar height, so the bars below them start under it.
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) top_view.getLayoutParams();
        params.height = statusBarHeight;
        top_view.setLayoutParams(params);

        RelativeLayout.LayoutParams tempParams=(RelativeLayout.LayoutParams) temp_top_view.getLayoutParams();
        tempParams.height = statusBarHeight;
        temp_top_view.setLayoutParams(tempParams);

        //相关高度计算(包括悬浮高度、开始监听高度和titleBar高度)
        viewPagerTopMargin=ScreenUtil.dp2px(this,40);
        suspendThreshold =statusBarHeight+ScreenUtil.dp2px(this,45);     //滑动轴高度，基本是magic_indicator距离顶部高度(包含状态栏)
        scrollThreshold =statusBarHeight+ScreenUtil.dp2px(this,360);

        // 颜色
        transparentColor= Color.parseColor("#00000000");
        whiteColor=Color.parseColor("#ffffff");
    }

    private void onTitleClick() {

    }

    /**
     * Page view for the header banner. The factory in bindData creates one holder per page.
     */
    public final class BannerItemHolder implements BannerHolder<UserHeadphoBean> {
        private ImageView recordPreview;
        private ImageView normalBannerImage;
        private ImageView coverImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner,null);
            normalBannerImage=(ImageView)view.findViewById(R.id.normal_banner_image);
            recordPreview = (ImageView) view.findViewById(R.id.record_preview);
            coverImage = (ImageView) view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void bindView(Context context, final int position, final UserHeadphoBean item) {
            // Only the cover view is used; the normal banner image stays hidden.
            normalBannerImage.setVisibility(View.GONE);
            recordPreview.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);


            if(!StringUtils.isEmpty(item.getHeadpho())){
                // the tag holds the loaded url, so the same image is not loaded again
                if (coverImage.getTag() == null) {
                    // The current drawable serves as the placeholder, so the old picture stays
                    // visible until the new one loads.
                    Glide.with(context).load(item.getHeadpho()).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(coverImage.getDrawable()).into(coverImage);
                    coverImage.setTag(item.getHeadpho());
                } else {
                    // A different url clears the tag and loads the image. The tag then stays null,
                    // so the next bind with that url loads again and stores it.
                    if (!coverImage.getTag().equals(item.getHeadpho())) {
                        coverImage.setTag(null);
                        Glide.with(context).load(item.getHeadpho()).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(coverImage.getDrawable()).into(coverImage);
                    }
                }
            }else {
                // An empty url shows the default image.
                Glide.with(context).load(R.drawable.shanlian_default).asBitmap().dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).priority(Priority.HIGH).into(coverImage);
            }


            // Video items play their video from the preview button. Photo items open a preview of
            // every banner url, starting at this position.
            if (item.isIsvideo()) {
                recordPreview.setVisibility(View.VISIBLE);

                recordPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.playVideoWithTransition(OtherUserInfoActivityK1.this,item.getVideourl(), item.getHeadpho());
                    }
                });
            } else {
                recordPreview.setVisibility(View.GONE);


                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> list=new ArrayList<>();
                        Iterator<UserHeadphoBean> iterator = bannerItems.iterator();
                        while (iterator.hasNext()) {
                            UserHeadphoBean item = iterator.next();
                            list.add(item.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhotoPreview(OtherUserInfoActivityK1.this,list,position);
                    }
                });
            }
        }
    }

}
