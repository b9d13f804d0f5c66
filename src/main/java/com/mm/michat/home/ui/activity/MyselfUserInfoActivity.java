/*
 * Shows a user's profile page and opens editors from it: a cover banner, attribute chips, label
 * groups, horizontal strips of photos, trends, gifts and honors, a friend panel with follow and
 * hide toggles, and a playable voice memo. getIntentData reads a userid and an optional profile
 * object. initView sizes the header from the screen width and builds the four strip adapters.
 * initData binds any stored copy, then requests fresh data and binds the response. bindUserInfo
 * pushes userParam into the views, and several EventBus events and each successful photo upload
 * run initData again. Scrolling fades the toolbar and offsets the header.
 */
package com.mm.michat.home.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.AudioPlayer;
import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
import unnamed.ActivityLauncher;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DeviceUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileDownloader2;
import unnamed.ImagePickerLauncher;
import unnamed.IntentNavigator;
import unnamed.ListAndFlagHolders;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.OtherUserInfoDb;
import unnamed.PersonalRefreshEvent;
import unnamed.PhotoInfo;
import unnamed.PictureResultParser;
import unnamed.PreferenceHelper;
import unnamed.RoundedCornersTransform2;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextValue;
import unnamed.ToastUtil;
import unnamed.TrendParams;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserSession;

public class MyselfUserInfoActivity extends MichatBaseActivity implements ObservableScrollView.ScrollListener {


    /**
     * Holds the labels from the last showLabels call. Each call replaces it with a fresh list
     * instead of appending, so it never mixes an old and a new label set.
     */
    private List<String> labelList = new ArrayList<>();
    /**
     * Same as labelList, but for the like labels, and rebuilt by showLikeLabels.
     */
    private List<String> likeLabelList = new ArrayList<>();

    /**
     * Starts empty. getIntentData overwrites it with the "userid" extra, which is null when that
     * extra is absent. initView replaces it with userParam.userid when a profile object came in
     * the intent, and initData tests it with StringUtils.isEmpty before using it.
     */
    private String userid = "";

    /**
     * Reads the two intent extras that initView and initData depend on. Either extra may be
     * missing, and then its field holds null.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        userParam = getIntent().getParcelableExtra("otheruserinfo");
    }

    /**
     * Shared by the profile request, photo uploads and the friend hide toggle. saveLabel and
     * saveLikeLabel each build their own UserApi2 instead.
     */
    UserApi2 userService = new UserApi2();

    @BindView(R.id.dcb_lady_followuser)
    public DrawableCenterButton dcbLadyFollowuser;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;
    @BindView(R.id.rb_Wc)
    public RoundButton rbWc;
    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.tv_manplute)
    public TextView tvManplute;
    @BindView(R.id.tv_mancharm)
    public TextView tvMancharm;
    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_interest)
    public TextView tvInterest;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.ll_lady_price)
    public LinearLayout llLadyPrice;
    @BindView(R.id.layout_selflabel)
    public LinearLayout layoutSelflabel;
    @BindView(R.id.layout_selflikeable)
    public LinearLayout layoutSelflikeable;
    @BindView(R.id.layout_photo)
    public LinearLayout layoutPhoto;
    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;
    @BindView(R.id.layout_trends)
    public LinearLayout layoutTrends;
    @BindView(R.id.easyrectclerview_trends)
    public EasyRecyclerView easyrectclerviewTrends;
    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.tv_photohint)
    public TextView tvPhotohint;
    @BindView(R.id.tv_trendhint)
    public TextView tvTrendhint;
    @BindView(R.id.rl_mancharm)
    public RelativeLayout rlMancharm;
    @BindView(R.id.rl_manplute)
    public RelativeLayout rlManplute;
    @BindView(R.id.rl_memosound)
    public RelativeLayout rlMemosound;
    @BindView(R.id.stv_morepho)
    public SuperTextView stvMorepho;
    @BindView(R.id.stv_morethends)
    public SuperTextView stvMorethends;
    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;
    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_addphoto)
    public ImageView ivAddphoto;
    @BindView(R.id.iv_addtrends)
    public ImageView ivAddtrends;
    @BindView(R.id.tv_canxxoo)
    public TextView tvCanxxoo;
    @BindView(R.id.tv_married)
    public TextView tvMarried;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.content)
    public LinearLayout content;
    @BindView(R.id.layout_label)
    public RelativeLayout layoutLabel;
    @BindView(R.id.layout_likelabel)
    public RelativeLayout layoutLikelabel;
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;
    @BindView(R.id.btv_chat)
    public BottomTabView btvChat;
    @BindView(R.id.btv_video)
    public BottomTabView btvVideo;
    @BindView(R.id.btv_phone)
    public BottomTabView btvPhone;
    @BindView(R.id.btv_sayhellow)
    public BottomTabView btvSayhellow;
    @BindView(R.id.tv_selftitle)
    public TextView tvSelftitle;
    @BindView(R.id.rl_ladyassess)
    public RelativeLayout rlLadyassess;
    @BindView(R.id.tv_ladyassess)
    public TextView tvLadyassess;
    @BindView(R.id.rl_ladycharm)
    public RelativeLayout rlLadycharm;
    @BindView(R.id.rb_editUserinfo)
    public RoundButton rbEditUserinfo;
    @BindView(R.id.tv_ladycharm)
    public TextView tvLadycharm;
    @BindView(R.id.tvfriend)
    public TextView tvFriend;
    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;
    @BindView(R.id.tv_friendtitlenext)
    public TextView tvFriendtitlenext;
    @BindView(R.id.tvnickname)
    public TextView tvNickname;
    @BindView(R.id.spite_line)
    public View spiteLine;
    @BindView(R.id.riv_myselfheadpho)
    public CircleImageView rivMyselfheadpho;
    @BindView(R.id.riv_friendhead)
    public CircleImageView rivFriendhead;
    @BindView(R.id.rl_friend)
    public RelativeLayout rlFriend;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.rl_lady_friendly)
    public RelativeLayout rlLadyFriendly;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rl_myselftitle)
    public RelativeLayout rlMyselftitle;
    @BindView(R.id.rl_myself)
    public RelativeLayout rlMyself;

    @BindView(R.id.labelhint)
    public TextView labelHint;
    @BindView(R.id.selectlabel)
    public FlowLayout selectLabel;
    @BindView(R.id.tv_likelabelhint)
    public TextView tvLikelabelhint;
    @BindView(R.id.selectlikelabel)
    public FlowLayout selectLikelabel;
    @BindView(R.id.ll_interest)
    public LinearLayout llInterest;
    @BindView(R.id.rl_ladyresponseRate)
    public RelativeLayout rlLadyresponseRate;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.ll_work)
    public LinearLayout llWork;
    @BindView(R.id.ll_married)
    public LinearLayout llMarried;
    @BindView(R.id.ll_canxxoo)
    public LinearLayout llCanxxoo;
    @BindView(R.id.ll_lady_params)
    public LinearLayout llLadyParams;
    @BindView(R.id.lv_bottom)
    public LinearLayout lvBottom;
    @BindView(R.id.ll_man_params)
    public LinearLayout llManParams;
    @BindView(R.id.ll_userparams)
    public LinearLayout llUserparams;
    @BindView(R.id.dcb_relieveRelation)
    public DrawableCenterButton dcbRelieveRelation;
    @BindView(R.id.dcb_myselfstate)
    public DrawableCenterButton dcbMyselfstate;
    @BindView(R.id.tv_ladyresponseRate)
    public TextView tvLadyresponseRate;
    @BindView(R.id.ll_header)
    public RelativeLayout llHeader;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    /**
     * The last photosList seen by bindUserInfo. It may be null when the response has no photos.
     */
    private List<PhotoModel> photos;

    /**
     * The four strip adapters are created in initView and stay null until then. This is why
     * bindUserInfo checks each one for null before filling it.
     */
    BaseRecyclerAdapter2<PhotoModel> photoAdapter;
    BaseRecyclerAdapter2<OtherUserInfoTrends> trendsAdapter;
    BaseRecyclerAdapter2<OtherUserInfoGifts> giftsAdapter;
    BaseRecyclerAdapter2<OtherUserInfoHonors> honorsAdapter;


    /**
     * The profile being shown. It is set from the intent, then replaced by the stored copy and by
     * each response in initData. It is edited in place when text comes back from the label
     * editors. Many click paths read userParam.friendInfo from it.
     */
    OtherUserInfoReqParam userParam;
    /**
     * Pixel height of the status bar. A value of 0 means beforeCreate could not read it, and
     * initView then falls back to 20dp.
     */
    int statusBarHeight = 0;
    /**
     * Screen width in pixels, the base for every header and banner size in this class. It stays 0
     * until initView sets it.
     */
    int screenWidth;
    float screenWidthF;
    /**
     * Toolbar height without the status bar, 49dp converted by ScreenUtil. onScrollChanged
     * subtracts it from screenWidthF to get the scroll distance over which the toolbar fades in.
     */
    float toolbarHeight;

    /**
     * Runs before the content view exists. It makes the status bar translucent so the header can
     * draw under it, and it caches the status bar height that initView uses to size the toolbar.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform dimension by name. getIdentifier returns 0 when no such
            // resource exists, which leaves statusBarHeight at 0.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Sets up the views once. It binds a profile supplied in the intent and sizes the toolbar and
     * header from the screen. It also gives each of the photo, trend, gift and honor strips a
     * horizontal adapter, an 8dp gap and its own click target.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        super.initView();
        // With no object in the intent, an empty one is created so that later reads of userParam
        // fields do not hit null. Otherwise userid is taken from the object.
        if (userParam == null) {
            userParam = new OtherUserInfoReqParam();
        } else {
            userid = userParam.userid;

            // bindUserInfo runs here before screenWidth and the adapters are set. Its adapter null
            // checks therefore skip filling the strips, and the header sizes assigned further down
            // replace the ones it computed from a width of 0.
            bindUserInfo(userParam);
        }
        // The nickname starts fully transparent. updateToolbarAlpha raises its alpha as the page
        // scrolls.
        tvNickname.setTextColor(Color.argb(0, 51, 51, 51));
        tvFriend.setVisibility(View.GONE);
        tvFriendtitle.setVisibility(View.GONE);
        setImmersive(getResources().getColor(R.color.transparent30),false);
        ivMore.setVisibility(View.GONE);
        toolbarHeight = ScreenUtil.dp2px(this, 49f);
        screenWidthF = ScreenUtil.getScreenWidth(this);
        screenWidth = ScreenUtil.getScreenWidth(this);
        // The toolbar grows by the status bar height and pads its top by the same amount, so its
        // own content sits below the translucent status bar. Example: toolbarHeight 147 and
        // statusBarHeight 63 give a 210px toolbar with 63px of top padding.
        if (statusBarHeight>0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }else{
            // Fallback used when the system dimension was not found; the computed value is stored
            // back into statusBarHeight.
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }

        // The top padding matches the header height set just below, screenWidth minus 16dp.
        // bindUserInfo later switches both to the full screenWidth when there is no friend title.
        llContent.setPadding(0,screenWidth - ScreenUtil.dp2px(this,16f),0,ScreenUtil.dp2px(this,20f));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth - ScreenUtil.dp2px(this,16f));
        llHeader.setLayoutParams(params);
        // The banner and the static header image are three quarters of the width, with the integer
        // division done first. Example: a width of 1078 gives 1078 / 4 = 269, times 3 = 807, not
        // 808.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth/4*3);
        headbanner.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth/4*3);
        ivHeader.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth - ScreenUtil.dp2px(this,16f));
        // The friend panel gets the same size as the header.
        rlLadyFriendly.setLayoutParams(params3);

        // Each attribute cell gets half of the width left after 24dp. Example: with screenWidth
        // 1080 and 72px for 24dp, (1080 - 72) / 2 = 504 pixels.
        int childW = (screenWidth - ScreenUtil.dp2px(MiChatApplication.getInstance(),24f)) / 2;
        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(childW,ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(childW,ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(childW,ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(childW,ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(childW,ViewGroup.LayoutParams.WRAP_CONTENT));
        llCanxxoo.setLayoutParams(new ViewGroup.LayoutParams(childW,ViewGroup.LayoutParams.WRAP_CONTENT));

        // The scroll view reports to onScrollChanged, which fades the toolbar and offsets the
        // header.
        osvContent.setOnScrollListener(this);
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        easyrectclerviewPhoto.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        // Tapping a photo opens the preview at the tapped position of userParam.photosList. The
        // list is read at click time, so it follows the latest bind.
        photoAdapter = new BaseRecyclerAdapter2<PhotoModel>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ActivityLauncher.openPhotoPreview(MyselfUserInfoActivity.this, userid, userParam.photosList, position, false);

            }
        });
        easyrectclerviewPhoto.setAdapter(photoAdapter);

        easyrectclerviewTrends.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        easyrectclerviewTrends.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        // Trend rows reuse the photo row layout through TrendsViewHolder. Any tap opens the trends
        // list for userid and ignores the position.
        trendsAdapter = new BaseRecyclerAdapter2<OtherUserInfoTrends>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new TrendsViewHolder(parent);
            }
        };
        trendsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openTrends(MyselfUserInfoActivity.this,userid);

            }
        });
        easyrectclerviewTrends.setAdapter(trendsAdapter);

        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        // A gift tap opens the gifts screen with isexclusivegift as it stands at click time, which
        // is "0" until a response supplies another value.
        giftsAdapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        giftsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserGifts(MyselfUserInfoActivity.this, userid,isexclusivegift);

            }
        });
        easyrectclerviewGift.setAdapter(giftsAdapter);

        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        // An honor tap passes the current userParam.medalsList, read at click time.
        honorsAdapter = new BaseRecyclerAdapter2<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        honorsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserHonors(MyselfUserInfoActivity.this,userid,userParam.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);

    }


    /**
     * Replaces the like-label chips with one chip per pipe-separated entry and hides the hint. An
     * empty string changes nothing here, whereas showLabels shows its hint in that case.
     */
    void showLikeLabels(String likelabel) {
        if (!StringUtils.isEmpty(likelabel)) {
            if (selectLikelabel.getChildCount() > 0) {
                selectLikelabel.removeAllViews();
            }

            tvLikelabelhint.setVisibility(View.GONE);
            selectLikelabel.setVisibility(View.VISIBLE);
            // The pattern [|] matches a literal pipe; a bare | would match the empty string.
            // Example: "music|travel" gives two chips. String.split drops trailing empty entries,
            // but an empty middle entry, as in "a||b", still produces an empty chip.
            String[] likelabellist = likelabel.split("[|]");
            // A string made only of pipes splits to an empty array. The chip group is then left
            // visible and empty.
            if (likelabellist.length > 0) {
                List<String> list = Arrays.asList(likelabellist);
                likeLabelList = new ArrayList<>(list);
                for (String labelText : likeLabelList) {
                    LabelTextviewForUserinfo labelview = new LabelTextviewForUserinfo(this);
                    labelview.setText(labelText);
                    selectLikelabel.addView(labelview);
                }
            }
        }
    }

    /**
     * Builds chips the same way as showLikeLabels, but for the personal labels. An empty string
     * shows the hint and hides the chip group.
     */
    void showLabels(String label) {
        if (!StringUtils.isEmpty(label)) {
            if (selectLabel.getChildCount() > 0) {
                selectLabel.removeAllViews();
            }
            labelHint.setVisibility(View.GONE);
            selectLabel.setVisibility(View.VISIBLE);
            String[] labellist = label.split("[|]");
            if (labellist.length > 0) {
                List<String> list = Arrays.asList(labellist);
                labelList = new ArrayList<>(list);
                for (String labelText : labelList) {
                    LabelTextviewForUserinfo labelview = new LabelTextviewForUserinfo(this);
                    labelview.setText(labelText);
                    selectLabel.addView(labelview);
                }
            }

        } else {
            labelHint.setVisibility(View.VISIBLE);
            selectLabel.setVisibility(View.GONE);
        }
    }

    /**
     * 该用户是否是自己
     */
    private boolean isSelf = false;

    /**
     * Used only by the follow button, for both following and unfollowing.
     */
    UserApi followService = new UserApi();

    /**
     * Passed through to the gifts screen. It starts at "0" and is replaced only by a non-null
     * value in a profile response.
     */
    String isexclusivegift = "0";
    /**
     * Binds any stored copy first so the page fills without waiting, then requests fresh data and
     * binds the response over it. With no userid it only rebinds the object initView already has.
     * Each call starts a new request, so repeated events issue repeated requests.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(userid)) {
            isSelf = UserSession.getUserid().equals(userid);
            // A stored object replaces the current userParam, including one passed in the intent.
            // When nothing is stored, a blank object is made so the fields below can be set.
            userParam = OtherUserInfoDb.getOtherUserParam(userid);
            if (userParam != null) {
                bindUserInfo(userParam);
            } else {
                userParam = new OtherUserInfoReqParam();
            }
            // userid and the header flags are written on the object sent with the request. They
            // are reset on every call, so a stored copy holding other values does not change what
            // is sent.
            userParam.userid = userid;

            userParam.getphotoheader = "Y";
            userParam.getphotoheader = "Y";
            userParam.gettrendheader = "Y";
            userParam.gethonorheader = "Y";
            userParam.getgiftheader = "Y";

            // On success the response object becomes userParam and is bound. On failure its
            // message is shown and the views keep what was bound before.
            userService.getUserInfo("myself", userParam, new LoadCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleUserInfo((OtherUserInfoReqParam) o);
                }

                public void handleUserInfo(OtherUserInfoReqParam t) {
                    userParam = t;
                    bindUserInfo(t);
                    // A null isexclusivegift keeps the previous value instead of resetting it.
                    if (t.isexclusivegift != null)
                        isexclusivegift = t.isexclusivegift;
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShort(MyselfUserInfoActivity.this, msg);
                    Logger.d(msg);
                }


            });
        } else if (userParam != null) {
            // Without a userid there is nothing to request, so the current object is only rebound.
            bindUserInfo(userParam);
        }
    }

    /**
     * Set by bindUserInfo from sex "2". It chooses which branch of the sex-specific layout
     * applies.
     */
    private boolean isFemale = false;

    /**
     * 拼接封面
     */
    private List<UserHeadphoBean> buildHeadBanners(OtherUserInfoReqParam userParam) {
        List<UserHeadphoBean> coverList = new ArrayList<>();
        // Returns an empty list, never null, when there are no covers. Entries with an empty
        // coverpho are skipped, and a null sex is passed on as "1".
        if (userParam.coverList == null || userParam.coverList.size() == 0) {
            return coverList;
        }

        for (SelfCoverlInfo.CoverPho coverPho : userParam.coverList
                ) {
            if (!StringUtils.isEmpty(coverPho.coverpho)) {
                coverList.add(new UserHeadphoBean(false, coverPho.coverpho, userParam.sex != null ? userParam.sex : "1"));
            }
        }
        return coverList;
    }

    /**
     * Collects the url of each photo whose iscover is "1", in list order. A null or empty list
     * gives an empty list.
     */
    private List<String> getCoverUrls(List<PhotoModel> list) {
        List<String> coverUrls = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return coverUrls;
        }
        for (PhotoModel item : list) {
            if ("1".equals(item.iscover)) {
                coverUrls.add(item.url);
            }
        }
        return coverUrls;
    }

    /**
     * The last banner list built by bindUserInfo. HeadBannerHolder reads it when a cover is
     * tapped, so the preview shows the current set.
     */
    private List<UserHeadphoBean> headBannerList = new ArrayList<>();

    /**
     * Prefix for gift tag images, re-read from system settings on every bind. Because the field is
     * static, every GiftsViewHolder sees the value from the most recent bind.
     */
    static String giftTagUrl = "";

    /**
     * Pushes one profile object into each section in this order: labels, cover banner, the four
     * strips, badges, attribute cells, friend panel, voice memo and the sex-specific blocks, with
     * the app-check switch applied last. A null param returns after only refreshing giftTagUrl.
     * Views it does not touch keep what an earlier call set.
     */
    public void bindUserInfo(OtherUserInfoReqParam param) {
        PreferenceHelper session = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        giftTagUrl = session.getString("gifttag_url");


        if (param == null) {
            return;
        }
        // Only "2" counts as female; a null or any other value does not.
        if (param.sex != null && param.sex.equals("2")) {
            isFemale = true;
        } else {
            isFemale = false;
        }
        // A missing label hides the whole label section. Whenever sex is present, though, the sex
        // branch below sets this section's visibility again, so for a known sex that branch
        // decides.
        if (!StringUtils.isEmpty(param.label)) {
            showLabels(param.label);
        } else {
            layoutSelflabel.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(param.likelabel)) {

            showLikeLabels(param.likelabel);

        } else {
            layoutSelflikeable.setVisibility(View.GONE);
        }
        // With at least one cover, the banner replaces the static header image; with none, the
        // static image is shown instead.
        headBannerList = buildHeadBanners(param);
        if(headBannerList.size() > 0){
            // A new holder factory is passed on each bind, and every holder it creates is a
            // HeadBannerHolder.
            headbanner.setPages(headBannerList, new BannerHolderFactory() {
                @Override
                public BannerHolder createViewHolder() {
                    return new MyselfUserInfoActivity.HeadBannerHolder();
                }

            });
            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        }else{
            headbanner.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
        }

        photos = param.photosList;
        // The strip shows only when the list is present and the count is not "0". A non-null list
        // requires photoscount to be non-null too, because equals is called on it. The header text
        // puts the count in parentheses, so a count of "12" gives a title ending in "(12)".
        if (photos != null&&!param.photoscount.equals("0")) {
            tvPhotohint.setVisibility(View.GONE);
            easyrectclerviewPhoto.setVisibility(View.VISIBLE);
            stvMorepho.setLeftString("相册 (" + param.photoscount + ")");
            if (photoAdapter != null) {
                // The adapter is emptied before the new list is added, so repeated binds do not
                // stack duplicates.
                photoAdapter.removeAll();
                if (photos != null)
                    photoAdapter.addAll(photos);
            }

        } else {
            easyrectclerviewPhoto.setVisibility(View.GONE);
            tvPhotohint.setVisibility(View.VISIBLE);
        }
        if (param.trendsList != null&&!param.trendscount.equals("0")) {
            easyrectclerviewTrends.setVisibility(View.VISIBLE);
            tvTrendhint.setVisibility(View.GONE);
            stvMorethends.setLeftString("动态 (" + param.trendscount + ")");
            if (trendsAdapter != null) {
                trendsAdapter.removeAll();
                if (param.trendsList != null)
                    trendsAdapter.addAll(param.trendsList);
            }

        } else {
            easyrectclerviewTrends.setVisibility(View.GONE);
            tvTrendhint.setVisibility(View.VISIBLE);
        }

        // An empty photo or trend list switches to a hint text, but an empty gift or honor list
        // hides the whole section. The app-check block at the end may show that section again.
        if (param.giftsList != null&&!param.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftString("礼物 (" + param.giftscount + ")");
            if (giftsAdapter != null) {
                giftsAdapter.removeAll();
                if (param.giftsList != null)
                    giftsAdapter.addAll(param.giftsList);
            }
        } else {
            layoutGifts.setVisibility(View.GONE);
        }
        if (param.medalsList != null&&!param.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);
            // Visibility is decided by medalscount, while the header shows medalsusercount.
            stvMorehonors.setLeftString("成就 (" + param.medalsusercount + ")");
            if (honorsAdapter != null) {
                honorsAdapter.removeAll();
                if (param.medalsList != null)
                    honorsAdapter.addAll(param.medalsList);
            }

        } else {
            layoutHonors.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(param.nickname)) {
            tvNickname.setText(param.nickname);
        }

        ivGoldcarmen.setVisibility(View.GONE);
        ivBluecarmen.setVisibility(View.GONE);
        ivPurplecarmen.setVisibility(View.GONE);
        ivRedCarmen.setVisibility(View.GONE);
        if (param.vipInfo != null) {

            // Badges are reset to GONE above and turned on here only for flags set to "Y".
            if (!StringUtils.isEmpty(param.vipInfo.yellow) && param.vipInfo.yellow.equals("Y"))
                ivGoldcarmen.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(param.vipInfo.blue) && param.vipInfo.blue.equals("Y"))
                ivBluecarmen.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(param.vipInfo.purple) && param.vipInfo.purple.equals("Y"))
                ivPurplecarmen.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(param.vipInfo.red) && param.vipInfo.red.equals("Y"))
                ivRedCarmen.setVisibility(View.VISIBLE);
        }


        // The height and ID chips hide when their value is null or empty. Otherwise they show with
        // a prefix, so a height of "170" gives text ending in "170CM".
        if (param.height != null && !StringUtils.isEmpty(param.height)) {
            rbHeigh.setText("身高：" + param.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }

        if (param.usernum != null && !StringUtils.isEmpty(param.usernum)) {
            rbID.setText("ID：" + param.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }

        // An empty memo shows a fixed placeholder sentence instead of keeping the previous text.
        if (!StringUtils.isEmpty(param.memotext)) {
            tvMemotext.setText(param.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }

        if (param.birthday != null && !StringUtils.isEmpty(param.birthday)) {
            tvBirthday.setText(param.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }
        // The interest cell is hidden on every bind, whatever the data holds.
        llInterest.setVisibility(View.GONE);

        // Keeps the area up to and including the first 市, so an area of the form "X市Y区" shows
        // "X市". With no 市 the full area is shown.
        if (!StringUtils.isEmpty(param.area)) {
            String city=null;
            if (param.area.contains("市")){
                city=param.area.substring(0,param.area.indexOf("市")+1);
            }
            if (!StringUtils.isEmpty(city)){
                tvCity.setText(city);
            }else {
                tvCity.setText(param.area);
            }

            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }

        if (param.work != null && !StringUtils.isEmpty(param.work)) {
            tvWork.setText(param.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        // Only "1" shows the first text; an empty or any other value shows the second.
        if (!StringUtils.isEmpty(param.canxxoo) && "1".equals(param.canxxoo)) {
            tvCanxxoo.setText("可约");
        } else {
            tvCanxxoo.setText("不约");
        }

        // "1", "2" and "3" each pick one of three texts, and an empty value falls back to the
        // first. Any other non-empty value leaves the text from the previous bind.
        if (!StringUtils.isEmpty(param.married)) {
            if ("1".equals(param.married)) {
                tvMarried.setText("未婚");
            } else if ("2".equals(param.married)) {
                tvMarried.setText("结婚");
            } else if ("3".equals(param.married)) {
                tvMarried.setText("离异");
            }
        } else {
            tvMarried.setText("未婚");
        }
        // isBlacklisted is recomputed from isblack on every bind, and only "Y" sets it.
        if (!StringUtils.isEmpty(param.isblack) && param.isblack.equals("Y")) {
            isBlacklisted = true;
        } else {
            isBlacklisted = false;
        }


        // The header geometry depends on the friend data. With no friendInfo or an empty
        // otherfriendtitle, the header, banner and static image become a square of screenWidth and
        // the friend panel hides. With a title, they return to the initView sizes and the panel
        // shows.
        if (param.friendInfo != null) {
            if (StringUtils.isEmpty(param.friendInfo.otherfriendtitle)) {

                llContent.setPadding(0,screenWidth,0,ScreenUtil.dp2px(this,20f));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        screenWidth, screenWidth);
                llHeader.setLayoutParams(params);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        screenWidth, screenWidth);
                headbanner.setLayoutParams(params1);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                        screenWidth, screenWidth);
                ivHeader.setLayoutParams(params2);
                rlLadyFriendly.setVisibility(View.GONE);
            } else {
                bindFriendInfo(param.friendInfo);
                // "0" clears isVisibleState and "1" sets it, which decides what the
                // dcb_myselfstate click sends next. Other values keep the previous state. Only the
                // text changes here; the toggle's success handlers also swap the icon.
                if(!StringUtils.isEmpty(param.friendInfo.otherfriendhide) && param.friendInfo.otherfriendhide.equals("0")){
                    isVisibleState = false;
                    dcbMyselfstate.setText("已隐身");
                }else if(!StringUtils.isEmpty(param.friendInfo.otherfriendhide) && param.friendInfo.otherfriendhide.equals("1")){
                    isVisibleState = true;
                    dcbMyselfstate.setText("已现身");
                }
                // "Y" and "N" set isFollowing and make the button text and icon match; other
                // values keep the previous state. setBounds is required because
                // setCompoundDrawables draws nothing for a drawable without bounds.
                if(!StringUtils.isEmpty(param.friendInfo.otherfollow) && param.friendInfo.otherfollow.equals("Y")){
                    isFollowing = true;
                    dcbLadyFollowuser.setText("已关注");
                    Drawable followIcon=getResources().getDrawable(R.drawable.ic_follow_p);
                    followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                    dcbLadyFollowuser.setCompoundDrawables(followIcon,null,null,null);
                }else if(!StringUtils.isEmpty(param.friendInfo.otherfollow) && param.friendInfo.otherfollow.equals("N")){
                    isFollowing = false;
                    dcbLadyFollowuser.setText("关注");
                    Drawable followIcon=getResources().getDrawable(R.drawable.ic_follow_n);
                    followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                    dcbLadyFollowuser.setCompoundDrawables(followIcon,null,null,null);
                }
                llContent.setPadding(0,screenWidth - ScreenUtil.dp2px(this,16f),0,ScreenUtil.dp2px(this,20f));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        screenWidth, screenWidth - ScreenUtil.dp2px(this,16f));
                llHeader.setLayoutParams(params);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        screenWidth, screenWidth/4*3);
                headbanner.setLayoutParams(params1);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                        screenWidth, screenWidth/4*3);
                ivHeader.setLayoutParams(params2);
                rlLadyFriendly.setVisibility(View.VISIBLE);
            }
        } else {

            llContent.setPadding(0,screenWidth,0,ScreenUtil.dp2px(this,20f));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    screenWidth, screenWidth);
            llHeader.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    screenWidth, screenWidth);
            headbanner.setLayoutParams(params1);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    screenWidth, screenWidth);
            ivHeader.setLayoutParams(params2);
            rlLadyFriendly.setVisibility(View.GONE);

        }
        // The voice memo row shows only when memoSound is non-empty. playMemoSound builds its
        // cache path from that value.
        if (!StringUtils.isEmpty(param.memoSound)) {
            rlMemosound.setVisibility(View.VISIBLE);//有语音
        } else {
            rlMemosound.setVisibility(View.GONE);//没有语音
        }


        // This block runs only when sex is non-null. For a null sex, the sex-specific views keep
        // the visibility from the layout or from an earlier bind.
        if (param.sex != null) {
            if (!isFemale) {

                rbWc.setVisibility(View.GONE);

                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);

                rbLadyAge.setVisibility(View.GONE);
                dcbRelieveRelation.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);

                llManParams.setVisibility(View.VISIBLE);
                layoutSelflikeable.setVisibility(View.VISIBLE);
                layoutSelflabel.setVisibility(View.GONE);


                // A null or "0" age leaves the age chip as it was, so the chip can keep a value
                // from an earlier bind.
                if (param.age != null&&!param.age.equals("0")) {
                    rbManAge.setText(param.age);
                    rbManAge.setVisibility(View.VISIBLE);
                }

                // charmvalue and plutevalue fall back to "0.0" when empty.
                if (!StringUtils.isEmpty(param.charmvalue)) {
                    tvMancharm.setText(param.charmvalue);
                } else {
                    tvMancharm.setText("0.0");
                }
                if (!StringUtils.isEmpty(param.plutevalue)) {
                    tvManplute.setText(param.plutevalue);
                } else {
                    tvManplute.setText("0.0");
                }
            } else {

                rbWc.setVisibility(View.GONE);

                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.VISIBLE);

                rbManAge.setVisibility(View.GONE);

                dcbMyselfstate.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.GONE);

                layoutSelflikeable.setVisibility(View.GONE);
                layoutSelflabel.setVisibility(View.VISIBLE);

                if (param.age != null&&!param.age.equals("0")) {
                    rbLadyAge.setText(param.age);
                    rbLadyAge.setVisibility(View.VISIBLE);
                }

                if (param.wc != null && !StringUtils.isEmpty(param.wc)) {
                    rbWc.setText("胸围：" + param.wc);
                    rbWc.setVisibility(View.GONE);
                } else {
                    rbWc.setVisibility(View.GONE);
                }

                // An empty or "0" price is hidden with INVISIBLE, which keeps its space in the
                // row. A shown price is the value, a space, then pricedesc: "50" with pricedesc D
                // gives "50 D".
                if (!StringUtils.isEmpty(param.videoprice)&&!param.videoprice.equals("0")) {
                    tvVideoprice.setText(param.videoprice + " " + param.pricedesc);
                    tvVideoprice.setVisibility(View.VISIBLE);
                } else {
                    tvVideoprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(param.soundprice)&&!param.soundprice.equals("0")) {
                    tvSoundprice.setText(param.soundprice + " " + param.pricedesc);
                    tvSoundprice.setVisibility(View.VISIBLE);
                } else {
                    tvSoundprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(param.charmvalue)) {
                    tvLadycharm.setText(param.charmvalue);
                } else {
                    tvLadycharm.setText("0.0");
                }
                if (!StringUtils.isEmpty(param.responseRate)) {
                    // responseRate is a fraction that must parse as a float; it is shown as a
                    // rounded percent. Example: "0.856" gives 85.6, which rounds to 86 and shows
                    // as "86%".
                    tvLadyresponseRate.setText(Math.round(Float.valueOf(param.responseRate) * 100) + "%");
                } else {
                    tvLadyresponseRate.setText("0%");
                }

                // An empty or "0" assess hides its row with INVISIBLE, so the row's space is kept.
                if (!StringUtils.isEmpty(param.assess)&&!param.assess.equals("0")) {
                    tvLadyassess.setText(param.assess);
                    rlLadyassess.setVisibility(View.VISIBLE);
                } else {
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }

            }
        }


        // Runs last, so it overrides the visibility set above. "1" hides the price and
        // response-rate rows but shows gifts and honors even when their lists were empty. "2"
        // hides all four, and any other value shows all four. isappcheck must be non-null.
        if(MiChatApplication.isappcheck.equals("1")){
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.VISIBLE);
            layoutHonors.setVisibility(View.VISIBLE);
        }else if(MiChatApplication.isappcheck.equals("2")){
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.GONE);
            layoutHonors.setVisibility(View.GONE);
        }else {
            llLadyPrice.setVisibility(View.VISIBLE);
            rlLadyresponseRate.setVisibility(View.VISIBLE);
            layoutGifts.setVisibility(View.VISIBLE);
            layoutHonors.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides whether the follow button unfollows or follows. It is set from
     * friendInfo.otherfollow on bind and by each successful follow call.
     */
    private boolean isFollowing = false;
    /**
     * Recomputed from isblack on each bind.
     */
    private boolean isBlacklisted = false;

    /**
     * Fills the friend panel with both avatars and two title lines. An image loads only when its
     * URL is present, DeviceUtil.canLoadImage allows it and the activity is not finishing. An
     * empty title keeps the previous text.
     */
    public void bindFriendInfo(FriendInfo item) {

        String myheadpho = UserSession.getHeadpho();
        if (!StringUtils.isEmpty(myheadpho) && DeviceUtil.canLoadImage() && !isFinishing()) {
            Glide.with(rivMyselfheadpho.getContext()).load(myheadpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.shanlian_default).priority(Priority.HIGH).into(rivMyselfheadpho);
        }
        if (!StringUtils.isEmpty(item.otherheadpho) && DeviceUtil.canLoadImage() && !isFinishing()) {
            Glide.with(rivFriendhead.getContext()).load(item.otherheadpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.shanlian_default).priority(Priority.HIGH).into(rivFriendhead);
        }
        if(!StringUtils.isEmpty(item.otherfriendtitle)){
            tvSelftitle.setText(item.otherfriendtitle);
        }

        if(!StringUtils.isEmpty(item.othernexttitle)){
            tvFriendtitlenext.setText(item.othernexttitle);
        }
    }

    /**
     * The branch depends on b and on t compared with alphaHeight. Up to alphaHeight, the toolbar
     * fades and the header follows t. Past it with b false, the toolbar becomes fully opaque, the
     * header is offset by screenWidthF, and the second icon set and the divider appear. With b
     * true and t past alphaHeight, no branch runs and the last state stays.
     */
    @Override
    public void onScrollChanged(int l, int t, boolean b) {
        // The fade distance is the screen width less the toolbar. Example: 1080 - 147 gives 933,
        // so the toolbar is fully opaque once t passes 933.
        float alphaHeight = screenWidthF - toolbarHeight;
        if (!b && t <= alphaHeight) {
            // Only this branch resets the background to white, after which the fade works on that
            // background's alpha.
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            updateToolbarAlpha(t, alphaHeight);
            translateHeader(t);
        } else if (!b && t > alphaHeight) {
            updateToolbarAlpha(1, 1);
            translateHeader(screenWidthF);
            ivBack.setImageResource(R.drawable.ic_userinfo_return2);
            ivMore.setImageResource(R.drawable.ic_userinfo_more2);
            spiteLine.setVisibility(View.VISIBLE);
        } else if (b && t <= alphaHeight) {
            updateToolbarAlpha(t, alphaHeight);
            translateHeader(t);
            ivBack.setImageResource(R.drawable.ic_userinfo_return);
            ivMore.setImageResource(R.drawable.ic_userinfo_more);
            spiteLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
     * Releases the voice player if a memo is playing, so playback is released when the page stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isPlaying) {
            voicePlayer.release();
        }
        ActivityHelper.onActivityStop(this);
    }

    /**
     * 根据滑动的高度 实时更新toolbar的透明度
     */
    private void updateToolbarAlpha(int scrollHeight, float alphaHeight) {
        // Float division maps the scroll height onto 0 to 255. Example: 311 over 933 gives 0.333 ×
        // 255 = 85 after truncation, so the toolbar and nickname get alpha 85 and the back and
        // more backgrounds get 170. Passing (1, 1) gives 255.
        int alpha = (int) (Math.abs(scrollHeight) / Math.abs(alphaHeight) * 255);
        toolbar.getBackground().setAlpha(alpha);
        tvNickname.setTextColor(Color.argb(alpha,51,51,51));
        ivBack.getBackground().setAlpha(255 - alpha);
        ivMore.getBackground().setAlpha(255 - alpha);
    }

    /**
     * 滑动时给banner设置一个反方向的偏移量
     */
    private void translateHeader(float y) {
        // The header moves up by the full offset while ivHeader moves down by half of it. Example:
        // an offset of 400 shifts them by -400 and +200.
        llHeader.setTranslationY(-y);
        ivHeader.setTranslationY(y / 2);
    }

    /**
     * 视图点击事件处理
     */
    @OnClick({R.id.rb_editUserinfo, R.id.stv_morepho, R.id.stv_moregifts, R.id.stv_morehonors, R.id.stv_morethends, R.id.iv_addphoto, R.id.iv_addtrends, R.id.dcb_lady_followuser, R.id.dcb_myselfstate, R.id.rl_memosound,R.id.layout_likelabel,R.id.layout_label, R.id.iv_back, 2131296700, 2131297240})
    public void onViewClicked(View view) {
        // Ids listed in @OnClick without a case here reach default and do nothing.
        switch (view.getId()) {
            case R.id.stv_morepho:
                ActivityLauncher.openMyPhoto(this);
                break;
            case R.id.rb_editUserinfo:
                ActivityLauncher.openSetUserInfo(this, true);

                break;
            case R.id.stv_moregifts:
                IntentNavigator.openUserGifts(this, userid,isexclusivegift);
                break;

            case R.id.stv_morehonors:
                // The honors screen gets the same arguments as the honor strip's item click.
                IntentNavigator.openUserHonors(this,userid,userParam.medalsList);
                break;
            case R.id.layout_label:
                //select label
                MiChatApplication.loadCachedUserLists("0");
                // Opens the label editor with the current label text and needReturn true, under
                // request code 110. onActivityResult picks up the edited text by result code 110.
                Intent intentLabel = new Intent();
                intentLabel.setClass(MyselfUserInfoActivity.this, SetUserLabelActivity.class);
                Bundle bundleLabel = new Bundle();

                bundleLabel.putString("labeltext", userParam.label);
                bundleLabel.putBoolean("needReturn", true);
                intentLabel.putExtras(bundleLabel);
                startActivityForResult(intentLabel, 110);
                break;
            case R.id.layout_likelabel:
                //select likelabel
                MiChatApplication.loadCachedUserLists("0");
                // Opens the like-label editor under request code 111; the text is read back by
                // result code 111.
                Intent intentLikeLabel2 = new Intent(MyselfUserInfoActivity.this, SetUserLikeLabelActivity.class);
                Bundle bundleLikeLabel2 = new Bundle();

                bundleLikeLabel2.putString("likelabeltext", userParam.likelabel);

                bundleLikeLabel2.putBoolean("needReturn", true);
                intentLikeLabel2.putExtras(bundleLikeLabel2);
                startActivityForResult(intentLikeLabel2, 111);
                break;

            case R.id.stv_morethends:
                // Opens the trends list for the signed-in user's id from UserSession, not for
                // userid.
                ActivityLauncher.openTrends(UserSession.getUserid(), MyselfUserInfoActivity.this);
                break;
            case R.id.iv_addphoto:

                // The third picker argument depends only on whether networkStatus is 0. The result
                // returns under request code 108.
                if (MiChatApplication.networkStatus != 0) {
                    ImagePickerLauncher.open(MyselfUserInfoActivity.this, 108, false);
                } else {
                    ImagePickerLauncher.open(MyselfUserInfoActivity.this, 108, true);
                }

                break;
            case R.id.iv_addtrends:
                // Request code 1 has no branch in onActivityResult. isAddTrends reloads the page
                // when a TrendFlagParam event arrives.
                ActivityLauncher.openNewAddTrendsForResult(this, 1);
                break;
            case R.id.dcb_lady_followuser:
                // Both directions require userParam.friendInfo to be non-null, and both do nothing
                // when otheruserid is empty. State, text and icon change only in onSuccess, so a
                // failed call leaves the button as it was.
                if (isFollowing) {
                    //取消关注
                    if (!StringUtils.isEmpty(userParam.friendInfo.otheruserid)) {
                        followService.cancelFollow(userParam.friendInfo.otheruserid, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String ext) {
                                ToastUtil.show("取消关注~");
                                isFollowing = false;
                                dcbLadyFollowuser.setText("关注");
                                Drawable followIcon=getResources().getDrawable(R.drawable.ic_follow_n);
                                followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(followIcon,null,null,null);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ToastUtil.show("取消关注失败，稍后再试下吧~");
                            }
                        });
                    }
                } else {
                    //关注
                    if (!StringUtils.isEmpty(userParam.friendInfo.otheruserid)) {
                        followService.addFollow("", userParam.friendInfo.otheruserid, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String ext) {
                                ToastUtil.show("关注成功");
                                isFollowing = true;
                                dcbLadyFollowuser.setText("已关注");
                                Drawable followIcon=getResources().getDrawable(R.drawable.ic_follow_p);
                                followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(followIcon,null,null,null);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ToastUtil.show("关注失败，稍后再试下吧~");
                            }
                        });
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.dcb_myselfstate:
                // Sends "0" when isVisibleState is true and "1" otherwise. The flag itself changes
                // only in the success handlers of setFriendHideState.
                if(isVisibleState){
                    setFriendHideState("0");
                }else{
                    setFriendHideState("1");
                }
                break;
            case R.id.rl_memosound:
                playMemoSound();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the label text to the server. Success is silent; a failure code of -1 shows a fixed
     * network message, and other codes show the server's message. The caller has already redrawn
     * the chips, so a failure leaves them showing labels that were not saved.
     */
    void saveLabel(String text) {

        UserApi2 drivingService = new UserApi2();
        drivingService.setLabel(text, new LoadCallback<String>() {

            @Override
            public void onSuccess(String ext) {
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Works the same way as saveLabel, for the like labels.
     */
    void saveLikeLabel(String text) {
        UserApi2 drivingService = new UserApi2();
        drivingService.setLikeLabel(text, new LoadCallback<String>() {
            @Override
            public void onSuccess(String ext) {
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil.show(msg);
                }
            }


        });
    }

    /**
     * Handles three kinds of return. Result codes 110 and 111 carry edited label text, which is
     * stored on userParam, redrawn and saved. Request 108 with RESULT_OK uploads the picked
     * images. Empty returned text changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The label editors are recognised by result code 110 or 111 and must return a non-null
        // data intent.
        if (resultCode == 110) {
            String msg = data.getStringExtra("labeltext");
            if (!StringUtils.isEmpty(msg)) {
                userParam.label = msg;
                showLabels(userParam.label);
                saveLabel(userParam.label);
            }
        }
        if (resultCode == 111) {
            String msg = data.getStringExtra("likelabeltext");
            if (!StringUtils.isEmpty(msg)) {
                userParam.likelabel = msg;
                showLikeLabels(userParam.likelabel);
                saveLikeLabel(userParam.likelabel);
            }
        }
        // Each picked image is uploaded as its own request with "N", and each success calls
        // initData. Picking three images therefore reloads the profile up to three times.
        if (resultCode == RESULT_OK && requestCode == 108) {
            showLoading("上传照片中");
            List<LocalMedia> result = PictureResultParser.parseResult(data);

            if (result.size() != 0) {
                for (LocalMedia localMedia : result) {
                    File file;
                    // The compressed file is used when the picker made one. A null file is
                    // skipped.
                    if (localMedia.isCompressed()) {
                        file = FileUtil.getFileByPath(localMedia.getCompressPath());
                    } else {
                        file = FileUtil.getFileByPath(localMedia.getPath());
                    }
                    if (file != null) {

                        userService.uploadPhoto("N", file, new LoadCallback<PhotoInfo>() {
                            @Override
                            public void onSuccess(PhotoInfo photo) {
                                initData();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Logger.d(msg);
                                ToastUtil.show(msg);
                            }
                        });
                    }
                }
            }
            // The loading dialog opened above is dismissed even when the picker returns nothing.
            dismissLoading();
        }

    }

    /**
     * Tracks the hide toggle. It becomes true after a successful "1" or a bind with
     * otherfriendhide "1", and false after "0".
     */
    private boolean isVisibleState=false;
    /**
     * On success, the icon, text and flag change together. A null result shows a failure toast,
     * and a failure code of -1 shows a network message. The "0" path requires userParam.friendInfo
     * to be non-null; the "1" path skips the call when it is null.
     */
    private void setFriendHideState(String state){
        if("0".equals(state)) {
            userService.setFriendHide(userParam.friendInfo.otheruserid, state, new LoadCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo ext) {
                    handleFriendInfo(ext);
                }

                public void handleFriendInfo(FriendInfo ext) {
                    if (ext != null) {
                        Drawable hideIcon = getResources().getDrawable(R.drawable.ic_hide_p);
                        hideIcon.setBounds(0, 0, hideIcon.getMinimumWidth(), hideIcon.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(hideIcon, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        isVisibleState = false;
                        ToastUtil.show("隐身成功,你已在她的资料中隐藏~");
                    } else {
                        ToastUtil.show("隐身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == -1) {
                        ToastUtil.show("网络请求失败，请检查下您的网络哦~");
                    } else {
                        ToastUtil.show(msg);
                    }

                }
            });
        }else {
            if (userParam != null && userParam.friendInfo != null) {
                userService.setFriendHide(userParam.friendInfo.otheruserid, state, new LoadCallback<FriendInfo>() {
                    @Override
                    public void onSuccess(FriendInfo ext) {
                        handleFriendInfo(ext);
                    }

                    public void handleFriendInfo(FriendInfo ext) {
                        if (ext != null) {
                            Drawable hideIcon = getResources().getDrawable(R.drawable.ic_hide_n);
                            hideIcon.setBounds(0, 0, hideIcon.getMinimumWidth(), hideIcon.getMinimumHeight());
                            dcbMyselfstate.setCompoundDrawables(hideIcon, null, null, null);
                            dcbMyselfstate.setText("已现身");
                            isVisibleState = true;
                            ToastUtil.show("现身成功,你已在她的资料中显示");

                        } else {
                            ToastUtil.show("现身失败，稍后再试下吧");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code == -1) {
                            ToastUtil.show("网络请求失败，请检查下您的网络哦~");
                        } else {
                            ToastUtil.show(msg);
                        }

                    }
                });
            }
        }
    }

    /**
     * Toggles the voice memo. A playing memo is stopped; otherwise the cached file is played, or
     * it is first downloaded to the cache path. After one failed download there are no more
     * retries, only the failure toast.
     */
    private void playMemoSound() {

        if (!StringUtils.isEmpty(userParam.memoSound)) {
            // The cache file name is the text after the last slash of the URL. Example:
            // ".../voice/a1.amr" gives "a1.amr" under FileUtil.voiceCachePath.
            String soundName = userParam.memoSound.substring(userParam.memoSound.lastIndexOf("/") + 1, userParam.memoSound.length());

            voiceLocalUrl = FileUtil.voiceCachePath + soundName;
            VoiceLocalFile = new File(voiceLocalUrl);
        }
        // When memoSound is empty, VoiceLocalFile keeps any value from an earlier call, so the
        // previous file can still be used.
        if (VoiceLocalFile != null) {
            voicePlayer.setCallback(voicePlayerCallback);
            // isPlaying is set by the callback's onStarted and onStopped, so a tap stops playback
            // only after the player has reported that it started.
            if (isPlaying) {
                voicePlayer.release();
                ((AnimationDrawable) ivMemosound.getBackground()).stop();
            } else {
                try {
                    if (VoiceLocalFile.exists()) {
                        voicePlayer.play(voiceLocalUrl, playCompletionListener, playErrorListener);
                    } else {
                        if (tryDownloadedVoiceFail)
                            ToastUtil.showShort(MyselfUserInfoActivity.this, "语音加载失败~");
                        else {
                            // Downloads into voiceLocalUrl and plays the downloaded path on
                            // completion; progress reports are ignored. On failure, any file at
                            // the path is deleted and tryDownloadedVoiceFail is set.
                            FileDownloader2 fd = new FileDownloader2(userParam.memoSound, new FileDownloader2.DownloadListener() {
                                @Override
                                public void downloadComplete(String voiceLocalDownloadUrl) {
                                    voicePlayer.play(voiceLocalDownloadUrl, playCompletionListener, playErrorListener);

                                }

                                @Override
                                public void downloading(int progress) {

                                }

                                @Override
                                public void downloadFailed(int code) {
                                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                        VoiceLocalFile.delete();
                                    }
                                    tryDownloadedVoiceFail = true;
                                    ToastUtil.showShort(MyselfUserInfoActivity.this, "语音加载失败~");

                                }
                            }, true);
                            fd.setSavePath(voiceLocalUrl);
                            fd.start();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while starting playback deletes the cached file, so the next
                    // tap downloads it again unless a download has already failed.
                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                        VoiceLocalFile.delete();
                    }
                    ToastUtil.showShort(MyselfUserInfoActivity.this, "语音加载失败~");
                }
            }
        }
    }

    /**
     * The cache file and its path for the current memo, both set by playMemoSound.
     */
    private File VoiceLocalFile;
    private String voiceLocalUrl;
    /**
     * Set once a download fails and never cleared, so later taps show the failure toast without
     * retrying.
     */
    private boolean tryDownloadedVoiceFail = false;
    /**
     * Kept in step with the player by voicePlayerCallback, and read by onStop and the memo toggle.
     */
    boolean isPlaying = false;
    AudioPlayer voicePlayer = new AudioPlayer();
    /**
     * Starts and stops the memo icon's frame animation together with playback. The icon background
     * must be an AnimationDrawable.
     */
    AudioPlayer.PlaybackCallback voicePlayerCallback = new AudioPlayer.PlaybackCallback() {
        @Override
        public void onStarted() {
            ((AnimationDrawable) ivMemosound.getBackground()).start();

            isPlaying = true;
        }


        @Override
        public void onStopped() {
            ((AnimationDrawable) ivMemosound.getBackground()).stop();
            isPlaying = false;

        }

        @Override
        public void onError() {

        }
    };
    //播放完成监听
    MediaPlayer.OnCompletionListener playCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Frees the player when a memo reaches its end.
            voicePlayer.release();
        }
    };
    //播放错误监听(默认错误也执行播放完成监听)
    final MediaPlayer.OnErrorListener playErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent bus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isFinishing() && !isDestroyed()) {
                if (bus != null) {
                    initData();
                }
            } else {
                return;
            }
        } else {
            if (bus != null) {
                initData();
            }
        }

    }

    /**
     * Reloads only when the event carries non-empty text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TextValue json) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isFinishing() && !isDestroyed()) {
                if (json != null && !StringUtils.isEmpty(json.getText())) {
                    initData();
                }
            } else {
                return;
            }
        } else {
            if (json != null && !StringUtils.isEmpty(json.getText())) {
                initData();
            }
        }
    }

    /**
     * Reloads on a TrendFlagParam event, with the same lifecycle guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendParams.TrendFlagParam json) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isFinishing() && !isDestroyed()) {
                if (json != null) {
                    initData();
                }
            } else {
                return;
            }
        } else {
            if (json != null) {
                initData();
            }
        }
    }

    /**
     * Reloads on an EmptyHolder event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ListAndFlagHolders.EmptyHolder json) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isFinishing() && !isDestroyed()) {
                if (json != null) {
                    initData();
                }
            } else {
                return;
            }
        } else {
            if (json != null) {
                initData();
            }
        }
    }

    /**
     * Reloads on a StringListHolder event; the list's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ListAndFlagHolders.StringListHolder json) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isFinishing() && !isDestroyed()) {
                if (json != null) {
                    initData();
                }
            } else {
                return;
            }
        } else {
            if (json != null) {
                initData();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myselfuserinfo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    /**
     * 头部轮播图的ViewHolder
     */
    public final class HeadBannerHolder implements BannerHolder<UserHeadphoBean> {
        /**
         * Views found in createView and reused by onBind. bannerImage stays hidden, and coverImage
         * carries the picture.
         */
        private ImageView bannerImage;
        private ImageView coverImage;
        private ImageView recordPreview;

        @Override
        public View createView(Context context) {
            // NOTE 返回一个item的根view
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            // The holder keeps references to this inflated view, so onBind must follow createView
            // on the same holder.
            bannerImage = (ImageView) view.findViewById(R.id.normal_banner_image);
            recordPreview = (ImageView) view.findViewById(R.id.record_preview);
            coverImage = (ImageView) view.findViewById(R.id.cover);
            return view;
        }

        /**
         * Loads the cover into coverImage, or the default drawable when the URL is empty. A video
         * item shows the preview control, which plays the banner's video. Other items hide that
         * control and open a preview of all banner images at this position.
         */
        @Override
        public void onBind(Context context, final int position, final UserHeadphoBean banner) {
            bannerImage.setVisibility(View.GONE);
            recordPreview.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(banner.getHeadpho())) {
                Glide
                        .with(context)
                        .load(banner.getHeadpho())
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.shanlian_default)
                        .into(coverImage);
            } else {
                Glide
                        .with(context)
                        .load(R.drawable.shanlian_default)
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .priority(Priority.HIGH)
                        .into(coverImage);
            }

            if (banner.isIsvideo()) {
                recordPreview.setVisibility(View.VISIBLE);
                recordPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.playVideo(
                                MyselfUserInfoActivity.this, banner.getVideourl(), banner.getHeadpho());
                    }
                });
            } else {

                recordPreview.setVisibility(View.GONE);
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URLs are gathered from headBannerList at click time, so a rebind
                        // between display and tap previews the newer list.
                        List<String> huUrls = new ArrayList<>();
                        for (UserHeadphoBean bean : headBannerList
                                ) {
                            huUrls.add(bean.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhotoPreview(MyselfUserInfoActivity.this, huUrls, position);

                    }
                });
            }
        }
    }

    /**
     * Row for the photo strip. roundimageview is assigned in a field initializer, which runs after
     * the super constructor has inflated the row layout, so findView can find it.
     */
    public class PhotoViewHolder extends BaseViewHolder {

        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview = (RoundImageView) findView(R.id.roundimageview);


        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(Object data) {
            PhotoModel item = (PhotoModel) data;
            bindPhoto(item);
        }

        public void bindPhoto(PhotoModel item) {
            // islock must be non-null. Locked items get a rounded-corner transform. converurl is
            // used whenever it is non-null, even if empty, and url is used otherwise.
            if (item.islock.equals("Y")) {
                if (item.converurl != null) {
                    Glide.with(getContext())
                            .load(item.converurl)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shanlian_default)
                            .bitmapTransform(new RoundedCornersTransform2(getContext(), 4, 3))
                            .into(roundimageview);
                } else {
                    Glide.with(getContext())
                            .load(item.url)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shanlian_default)
                            .bitmapTransform(new RoundedCornersTransform2(getContext(), 4, 3))
                            .into(roundimageview);
                }
            } else {
                if (item.converurl != null) {
                    Glide.with(getContext())
                            .load(item.converurl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.shanlian_default)
                            .into(roundimageview);
                } else {
                    Glide.with(getContext())
                            .load(item.url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.shanlian_default)
                            .into(roundimageview);
                }
            }

        }
    }

    /**
     * Row for the honor strip. Its fields are initialized the same way as PhotoViewHolder's.
     */
    public class HonorsViewHolder extends BaseViewHolder {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname = (TextView) findView(R.id.tv_honorsname);


        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
        }

        @Override
        public void setData(Object data) {
            OtherUserInfoHonors item = (OtherUserInfoHonors) data;
            bindHonor(item);
        }

        public void bindHonor(OtherUserInfoHonors item) {
            super.setData(item);
            // An is_own value ending in "1", such as "1" or "01", loads image_owner; anything else
            // loads image.
            if (!StringUtils.isEmpty(item.is_own) && item.is_own.endsWith("1")) {
                Glide.with(getContext())
                        .load(item.image_owner)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            } else {
                Glide.with(getContext())
                        .load(item.image)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }

            // The name is cleared when empty, so a reused row does not show an earlier honor's
            // name.
            if (!StringUtils.isEmpty(item.name)) {
                tvHonorsname.setText(item.name);
            } else {
                tvHonorsname.setText("");
            }
        }
    }

    /**
     * Row for the gift strip: image, optional tag badge, name and count.
     */
    public class GiftsViewHolder extends BaseViewHolder {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift = (ImageView) findView(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname = (TextView) findView(R.id.tv_giftname);
        @BindView(R.id.rb_giftnum)
        public RoundButton rbGiftnum = (RoundButton) findView(R.id.rb_giftnum);

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
        }

        @Override
        public void setData(Object data) {
            OtherUserInfoGifts item = (OtherUserInfoGifts) data;
            bindGift(item);
        }

        public void bindGift(OtherUserInfoGifts item) {


            // An empty url clears the image, so a reused row does not show an earlier gift.
            if (!StringUtils.isEmpty(item.url)) {
                Glide.with(getContext())
                        .load(item.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.shanlian_default)
                        .into(roundimageview);
            } else {
                roundimageview.setImageDrawable(null);
            }

            // A mark that is neither empty nor "0" builds the badge URL from giftTagUrl, the mark
            // and ".png". Example: mark "3" gives giftTagUrl + "3.png". Without a giftTagUrl the
            // badge hides.
            if (!StringUtils.isEmpty(item.mark) && !item.mark.equals("0")) {
                String imgurl = "";

                if (!StringUtils.isEmpty(giftTagUrl)) {
                    imgurl = giftTagUrl + item.mark + ".png";
                }

                if (!StringUtils.isEmpty(imgurl)) {
                    Glide.with(ivNewgift.getContext())
                            .load(imgurl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                }else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }else {
                ivNewgift.setVisibility(View.GONE);
            }


            if (!StringUtils.isEmpty(item.name)) {
                tvGiftname.setText(item.name);
            } else {
                tvGiftname.setText("");
            }
            // Name and count are cleared when missing, so a recycled row does not keep an earlier
            // item's text.
            if (!StringUtils.isEmpty(item.num)) {
                rbGiftnum.setText("x" + item.num);
            } else {
                rbGiftnum.setText("");
            }
        }

    }

    /**
     * Row for the trend strip. It shares the photo row layout and PhotoViewHolder's image rules:
     * rounded corners for locked items, and converurl over url when non-null.
     */
    public class TrendsViewHolder extends BaseViewHolder {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(Object data) {
            OtherUserInfoTrends trends = (OtherUserInfoTrends) data;
            bindTrend(trends);
        }

        public void bindTrend(OtherUserInfoTrends trends) {

            // islock must be non-null here as well.
            if (trends.islock.equals("Y")) {
                if (trends.converurl != null) {
                    Glide.with(getContext())
                            .load(trends.converurl)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shanlian_default)
                            .bitmapTransform(new RoundedCornersTransform2(getContext(), 4, 3))
                            .into(roundimageview);
                } else {
                    Glide.with(getContext())
                            .load(trends.url)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shanlian_default)
                            .bitmapTransform(new RoundedCornersTransform2(getContext(), 4, 3))
                            .into(roundimageview);
                }
            } else {
                if (trends.converurl != null) {
                    Glide.with(getContext())
                            .load(trends.converurl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.shanlian_default)
                            .into(roundimageview);
                } else {
                    Glide.with(getContext())
                            .load(trends.url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.shanlian_default)
                            .into(roundimageview);
                }
            }

        }
    }
}
