/*
 * Shows a profile screen for the userid that comes with the intent. It has a cover banner, info
 * and label tags, charm and price rows, gift and honor strips, a voice memo player, and edit and
 * photo-upload actions. getIntentData stores userid and userInfo, and initView and initData then
 * read them. initData draws the cached profile from OtherUserInfoDb at once, then asks UserApi2
 * for a fresh one. Every path ends in fillUserInfo, which redraws the whole screen from one
 * OtherUserInfoReqParam. EventBus events and each finished photo upload rerun initData. Scrolling
 * the content fades the title bar in and the floating back and more buttons out.
 */
package com.mm.michat.home.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.utils.FileUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioPlayer;
import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import com.zhy.view.flowlayout.TagAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FileDownloader2;
import unnamed.ImageHelper;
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
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TrendParams;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.ActivityLauncher;

public class MyselfUserInfoActivityK1 extends MichatBaseActivity implements ObservableScrollView.ScrollListener {

    /**
     * One page of the head banner. createView inflates the page and keeps its three image views in
     * fields, so onBind must run on the same instance after createView. onBind then fills those
     * views for one UserHeadphoBean.
     */
    public final class HeadBannerHolder implements BannerHolder<UserHeadphoBean> {

        private ImageView normalBannerImage;
        private ImageView recordPreview;
        private ImageView coverImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);

            normalBannerImage = (ImageView) view.findViewById(R.id.normal_banner_image);
            recordPreview= (ImageView) view.findViewById(R.id.record_preview);
            coverImage = (ImageView) view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void onBind(final Context context, final int position, final UserHeadphoBean bean) {

            // The plain banner image is always hidden. The cover and play preview start out
            // visible, and the preview is hidden again below for entries that are not videos.
            normalBannerImage.setVisibility(View.GONE);
            recordPreview.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);

            // An empty headpho loads the bundled default drawable with RESULT disk caching. A real
            // URL is loaded with SOURCE caching, and the same drawable is shown as a placeholder
            // while it loads.
            if (StringUtils.isEmpty(bean.getHeadpho())) {
                Glide.with(context).load(Integer.valueOf(R.drawable.shanlian_default))
                        .asBitmap()
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .priority(Priority.HIGH)
                        .into(coverImage);
            }else{
                Glide.with(context).load(bean.getHeadpho())
                        .asBitmap()
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.shanlian_default)
                        .into(coverImage);
            }

            // Video entries play their clip from the preview button. Other entries open a preview
            // of every banner photo, starting at this page's position.
            if (bean.isIsvideo()) {
                recordPreview.setVisibility(View.VISIBLE);
                recordPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityLauncher.playVideoWithTransition(MyselfUserInfoActivityK1.this,
                                bean.getVideourl(),
                                bean.getHeadpho());
                    }
                });
            } else {
                recordPreview.setVisibility(View.GONE);
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // headPhotos is read when the tap happens, not when the page is bound. The
                        // preview therefore gets the list as the most recent fillUserInfo built
                        // it, and position indexes into that list.
                        List<String> photos = new ArrayList<>();
                        for (UserHeadphoBean userHeadphoBean : headPhotos) {
                            photos.add(userHeadphoBean.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhotoPreview(MyselfUserInfoActivityK1.this, photos, position);
                    }
                });
            }
        }
    }

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_back_has_bg)
    public ImageView iv_back_has_bg;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_more_has_bg)
    public ImageView iv_more_has_bg;

    @BindView(R.id.ll_title)
    public LinearLayout ll_title;

    @BindView(R.id.rl_base_top)
    public RelativeLayout rl_base_top;

    @BindView(R.id.top_view)
    public View top_view;
    @BindView(R.id.temp_top_view)
    public View temp_top_view;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.headbanner)
    public MZBannerView headbanner;

    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;

    @BindView(R.id.info_flow_layout)
    public TagFlowLayout info_flow_layout;
    @BindView(R.id.label_flow_layout)
    public TagFlowLayout label_flow_layout;

    @BindView(R.id.tv_charm)
    public TextView tv_charm;
    @BindView(R.id.tv_connect_rate)
    public TextView tv_connect_rate;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;

    @BindView(R.id.rb_ID)
    public RoundButton rbID;

    @BindView(R.id.ll_video)
    public LinearLayout ll_video;
    @BindView(R.id.tv_video_price)
    public TextView tv_video_price;
    @BindView(R.id.ll_audio)
    public LinearLayout ll_audio;
    @BindView(R.id.tv_audio_price)
    public TextView tv_audio_price;
    @BindView(R.id.iv_memosound)
    public ImageView iv_memosound;

    @BindView(R.id.tv_charm_text)
    public TextView tv_charm_text;
    @BindView(R.id.tv_connect_text)
    public TextView tv_connect_text;
    @BindView(R.id.tv_label_text)
    public TextView tv_label_text;

    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;

    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;

    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;
    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;

    @BindView(R.id.tvnickname)
    public TextView tvNickname;

    @BindView(R.id.rb_editUserinfo)
    public RoundButton rbEditUserinfo;

    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;

    @BindView(R.id.tv_introduce)
    public TextView tv_introduce;

    /**
     * These three are filled by adjustTopViewHeight and read by onScrollChanged to work out the
     * fade.
     */
    private int topBarHeight;
    private int scrollStartOffset;
    private int scrollEndOffset;

    int screenWidth;

    /**
     * Becomes null if the intent has no "userid" extra, and is replaced by userInfo.userid when a
     * profile is passed in. initData asks the server only when this is non-empty.
     */
    private String userid = "";
    private List<String> infoList;
    private List<String> labelList;

    /**
     * The profile currently on screen. Each fetch replaces it wholesale, and the click handlers
     * for honors and the voice memo read it when they run.
     */
    OtherUserInfoReqParam userInfo;
    UserApi2 userService = new UserApi2();

    private File VoiceLocalFile;//语音文件
    /**
     * Local path of the voice memo. toggleVoicePlayback derives it from the last segment of
     * memoSound, and the downloader also saves to this path.
     */
    private String voiceLocalUrl;
    private boolean isFemale = false;

    private boolean isRefreshing = false;
    /**
     * Set from the isblack flag on every fillUserInfo, and true only for "Y".
     */
    private boolean isBlack = false;
    private boolean isSelf = false;
    private boolean isVoiceReady = false;
    /**
     * Changed only by voicePlayerListener. toggleVoicePlayback and onStop use it to decide whether
     * to release the player.
     */
    boolean isPlaying = false;
    AudioPlayer voicePlayer = new AudioPlayer();
    /**
     * After one failed download, later taps only show the failure toast and never retry while this
     * activity lives.
     */
    private boolean tryDownloadedVoiceFail = false;


    BaseRecyclerAdapter2<OtherUserInfoGifts> giftsAdapter;
    BaseRecyclerAdapter2<OtherUserInfoHonors> honorsAdapter;

    /**
     * Replaced by fillUserInfo on each redraw. The banner's tap handler reads it when a photo is
     * tapped.
     */
    private List<UserHeadphoBean> headPhotos = new ArrayList<>();

    UserApi cachedHelper = new UserApi();

    /**
     * Starts as "0" and changes only when a server reply carries a non-null isexclusivegift. It is
     * passed to the gift list screen.
     */
    String isexclusivegift = "0";

    @Override
    protected void getIntentData() {
        // The "userid" extra overwrites the empty default, and getStringExtra gives null when the
        // extra is missing. The "otheruserinfo" parcelable likewise leaves userInfo null when
        // absent.
        super.getIntentData();

        userid = getIntent().getStringExtra("userid");
        userInfo = getIntent().getParcelableExtra("otheruserinfo");

    }

    @Override
    @SuppressLint("ResourceType")
    protected void initView() {
        super.initView();

        //处理沉浸式状态栏
        setImmersive(getResources().getColor(R.color.transparent0), false);
        // Must run before any scrolling, because onScrollChanged divides by the offsets computed
        // here.
        adjustTopViewHeight();

        // A profile passed in the intent wins: its userid replaces the extra and it is drawn at
        // once. The adapters below do not exist yet, so fillUserInfo's null checks skip the gift
        // and honor lists until a later fill.
        if (userInfo == null) {
            userInfo = new OtherUserInfoReqParam();
        } else {
            userid = userInfo.userid;
            fillUserInfo(userInfo);
        }

        screenWidth = ScreenUtil.getScreenWidth(this);

        osvContent.setOnScrollListener(this);

        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, 0, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        // The adapter creates a GiftsViewHolder for every view type. Tapping any gift opens the
        // full gift list screen and ignores the position, passing userid and the current
        // isexclusivegift.
        giftsAdapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        giftsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserGifts(MyselfUserInfoActivityK1.this, userid, isexclusivegift);
            }
        });
        easyrectclerviewGift.setAdapter(giftsAdapter);

        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, 0, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        // Same pattern as the gifts strip. The tap handler reads userInfo.medalsList when tapped,
        // so it passes the list from the latest fetch.
        honorsAdapter = new BaseRecyclerAdapter2<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        honorsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserHonors(MyselfUserInfoActivityK1.this, userid, userInfo.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);

    }

    @Override
    protected void initData() {
        // With a userid, the cached profile is shown first and the server is then asked. Without
        // one, only whatever userInfo already holds is redrawn.
        if (!StringUtils.isEmpty(userid)) {
            isSelf = UserSession.getUserid().equals(userid);
            // The cached copy replaces any profile passed through the intent. On a cache miss a
            // blank request object is used, so the screen stays as it was until the reply arrives.
            userInfo = OtherUserInfoDb.getOtherUserParam(userid);
            if (userInfo != null) {
                fillUserInfo(userInfo);
            } else {
                userInfo = new OtherUserInfoReqParam();
            }
            userInfo.userid = userid;

            userInfo.getphotoheader = "Y";
            userInfo.getphotoheader = "Y";
            userInfo.gettrendheader = "Y";
            userInfo.gethonorheader = "Y";
            userInfo.getgiftheader = "Y";

            // On success the reply replaces userInfo and a second full redraw follows. On failure
            // the cached or blank view stays as it is, and the server message is toasted and
            // logged.
            userService.getUserInfo("myself", userInfo, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    applyInfo((OtherUserInfoReqParam)data);
                }

                void applyInfo(OtherUserInfoReqParam info)
                {
                    userInfo = info;
                    fillUserInfo(userInfo);

                    // A reply without the flag keeps the value from before rather than resetting
                    // it to "0".
                    if (userInfo.isexclusivegift != null) {
                        isexclusivegift = userInfo.isexclusivegift;
                    }

                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showToast(MyselfUserInfoActivityK1.this, msg);
                    Logger.d(msg);

                }
            });
        }else if (userInfo != null){
            fillUserInfo(userInfo);
        }
    }

    /**
     * Turns coverList into banner entries. A null or empty list gives an empty result, and blank
     * coverpho values are skipped. For example, covers a, "" and b give two entries, a and b, each
     * built with false and the profile's sex.
     */
    private List<UserHeadphoBean> buildHeadPhotos(OtherUserInfoReqParam userInfoReqParam)
    {
        List<UserHeadphoBean> list = new ArrayList<>();

        if (userInfoReqParam.coverList != null && userInfoReqParam.coverList.size() != 0) {

            for (SelfCoverlInfo.CoverPho coverpho : userInfoReqParam.coverList) {
                if (!StringUtils.isEmpty(coverpho.coverpho)) {


                    list.add(new UserHeadphoBean(false, coverpho.coverpho, userInfoReqParam.sex));
                }

            }
        }

        return list;
    }

    /**
     * Redraws every section from one profile. Each section sets both its shown and hidden states,
     * so a later call fully overwrites an earlier one. sex, and giftscount or medalscount whenever
     * their lists are non-null, must be non-null, because equals is called on them.
     */
    public void fillUserInfo(OtherUserInfoReqParam userInfoReqParam) {

        // giftTagUrl is static and is refreshed from preferences on every fill, before the gift
        // adapter receives items. It is therefore current when GiftsViewHolder builds tag image
        // URLs.
        giftTagUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("gifttag_url");

        // Only "2" takes the female layout. Any other value, including an empty one, takes the
        // other branch.
        if (userInfoReqParam.sex.equals("2")) {//对方为女神
            isFemale = true;
        } else {
            isFemale = false;
        }

        // With at least one cover the banner is shown and the static header image is hidden. With
        // none, the reverse.
        headPhotos = buildHeadPhotos(userInfoReqParam);
        if (headPhotos.size() > 0) {
            headbanner.setPages(headPhotos, new BannerHolderFactory() {
                @Override
                public BannerHolder createViewHolder() {
                    return new HeadBannerHolder();
                }
            });
            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        } else {
            headbanner.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
        }

        fillInfoAndLabels(userInfoReqParam);

        if (!StringUtils.isEmpty(userInfoReqParam.memotext)) {
            tv_introduce.setText(userInfoReqParam.memotext);
        } else {
            tv_introduce.setText("这个人很懒，什么都没有留下~");
        }

        if (!StringUtils.isEmpty(userInfoReqParam.charmvalue)) {
            tv_charm.setText(userInfoReqParam.charmvalue);
        } else {
            tv_charm.setText("0");
        }

        // An age that is null or "0" leaves the button's earlier text in place, because only a
        // real age overwrites it.
        if (isFemale) {
            rbLadyAge.setVisibility(View.VISIBLE);
            rbManAge.setVisibility(View.GONE);
            if (userInfoReqParam.age != null && !userInfoReqParam.age.equals("0")) {
                rbLadyAge.setText(userInfoReqParam.age);
                rbLadyAge.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfoReqParam.responseRate)) {
                // responseRate is treated as a fraction and shown as a rounded percent. For
                // example, "0.856" times 100 is 85.6, which rounds to 86 and shows "86%". A
                // non-numeric value makes Float.valueOf throw.
                tv_connect_rate.setText(Math.round(Float.valueOf(userInfoReqParam.responseRate) * 100) + "%");
            } else {
                tv_connect_rate.setText("0%");
            }
            // A price row appears only for a non-empty value other than "0". The text is the
            // price, a space, then pricedesc, for example "30 " followed by pricedesc.
            if (!StringUtils.isEmpty(userInfoReqParam.videoprice) && !userInfoReqParam.videoprice.equals("0")) {
                tv_video_price.setText(userInfoReqParam.videoprice + " " + userInfoReqParam.pricedesc);
                ll_video.setVisibility(View.VISIBLE);
            } else {
                ll_video.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(userInfoReqParam.soundprice) && !userInfoReqParam.soundprice.equals("0")) {
                tv_audio_price.setText(userInfoReqParam.soundprice + " " + userInfoReqParam.pricedesc);
                ll_audio.setVisibility(View.VISIBLE);
            } else {
                ll_audio.setVisibility(View.GONE);
            }
        } else {
            // In this branch the charm and connect captions and icons are swapped. tv_connect_rate
            // is reused for plutevalue and shows "***" when that is empty.
            rbLadyAge.setVisibility(View.GONE);
            rbManAge.setVisibility(View.VISIBLE);
            if (userInfoReqParam.age != null && !userInfoReqParam.age.equals("0")) {
                rbManAge.setText(userInfoReqParam.age);
                rbManAge.setVisibility(View.VISIBLE);
            }

            Drawable drawable = getResources().getDrawable(R.drawable.icon_charm_man);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is
            // given its own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_charm_text.setCompoundDrawables(drawable, null, null, null);
            tv_charm_text.setText("男神值:");

            Drawable connectIcon = getResources().getDrawable(R.drawable.per_icon_local);
            connectIcon.setBounds(0, 0, connectIcon.getMinimumWidth(), connectIcon.getMinimumHeight());
            tv_connect_text.setCompoundDrawables(connectIcon, null, null, null);
            tv_connect_text.setText("土豪值:");
            if (!StringUtils.isEmpty(userInfoReqParam.plutevalue)) {
                tv_connect_rate.setText(userInfoReqParam.plutevalue);
            } else {
                tv_connect_rate.setText("***");
            }

            // Both price rows are always hidden here, whatever prices the profile carries.
            ll_video.setVisibility(View.GONE);
            ll_audio.setVisibility(View.GONE);
        }

        // The section is hidden when the list is null or the count is "0", even if items exist.
        // The adapter is cleared before adding, so repeated fills do not duplicate gifts.
        if (userInfoReqParam.giftsList == null || userInfoReqParam.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.GONE);
        } else {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.a("礼物 (" + userInfoReqParam.giftscount + ")");

            if (giftsAdapter != null) {
                giftsAdapter.removeAll();
                if (userInfoReqParam.giftsList != null) giftsAdapter.addAll(userInfoReqParam.giftsList);
            }
        }

        // Visibility depends on medalscount, but the title shows medalsusercount. The adapter is
        // cleared first, as with gifts.
        if (userInfoReqParam.medalsList == null || userInfoReqParam.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.GONE);
        } else {
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.a("成就 (" + userInfoReqParam.medalsusercount + ")");

            if (honorsAdapter != null) {
                honorsAdapter.removeAll();
                if (userInfoReqParam.medalsList != null) honorsAdapter.addAll(userInfoReqParam.medalsList);
            }
        }

        // An empty nickname leaves both name views showing their earlier text.
        if (!StringUtils.isEmpty(userInfoReqParam.nickname)) {
            tvNickname.setText(userInfoReqParam.nickname);
            tv_name.setText(userInfoReqParam.nickname);
        }

        // The crown icons are hidden first and turned on here only for flags set to "Y".
        ivGoldcarmen.setVisibility(View.GONE);
        ivBluecarmen.setVisibility(View.GONE);
        ivPurplecarmen.setVisibility(View.GONE);
        ivRedCarmen.setVisibility(View.GONE);
        if (userInfoReqParam.vipInfo != null) {
            if (!StringUtils.isEmpty(userInfoReqParam.vipInfo.yellow) && userInfoReqParam.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfoReqParam.vipInfo.blue) && userInfoReqParam.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfoReqParam.vipInfo.purple) && userInfoReqParam.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfoReqParam.vipInfo.red) && userInfoReqParam.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
            }
        }

        // The ID button is shown only for a non-empty usernum, and its text becomes the "ID："
        // prefix followed by that number.
        if (userInfoReqParam.usernum != null && !StringUtils.isEmpty(userInfoReqParam.usernum)) {
            rbID.setText("ID：" + userInfoReqParam.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(userInfoReqParam.isblack) && userInfoReqParam.isblack.equals("Y")) {
            isBlack = true;
        } else {
            isBlack = false;
        }

        // The voice icon's visibility is the only thing set here. Playback itself reads memoSound
        // again when the icon is tapped.
        if (!StringUtils.isEmpty(userInfoReqParam.memoSound)) {
            iv_memosound.setVisibility(View.VISIBLE);
        } else {
            iv_memosound.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds both tag lists from scratch and installs fresh adapters on each call. The info
     * order is birthday, city, marital status, work, then one availability tag.
     */
    private void fillInfoAndLabels(OtherUserInfoReqParam userInfoReqParam) {
        infoList = new ArrayList<>();
        labelList = new ArrayList<>();
        if (userInfoReqParam.birthday != null && !StringUtils.isEmpty(userInfoReqParam.birthday)) {
            infoList.add(userInfoReqParam.birthday);
        }
        if (!StringUtils.isEmpty(userInfoReqParam.area)) {
            String cityStr = null;
            //过滤出市
            if (userInfoReqParam.area.contains("市")) {
                // Cuts the area after its first "市", keeping that character. For example,
                // "XX省YY市ZZ区" becomes "XX省YY市". An area without it is used whole.
                cityStr = userInfoReqParam.area.substring(0, userInfoReqParam.area.indexOf("市")+1);
            }
            if (!StringUtils.isEmpty(cityStr)) {
                infoList.add(cityStr);
            }
            else{
                infoList.add(userInfoReqParam.area);
            }
        }

        //"1":未婚 ，"2":已婚 ，"3"：离异
        if (!StringUtils.isEmpty(userInfoReqParam.married)) {
            // An unknown code such as "4" adds no tag, while an empty value adds the unmarried
            // tag.
            if ("1".equals(userInfoReqParam.married)) {
                infoList.add("未婚");
            } else if ("2".equals(userInfoReqParam.married)) {
                infoList.add("结婚");
            } else if ("3".equals(userInfoReqParam.married)) {
                infoList.add("离异");
            }
        } else {
            infoList.add("未婚");
        }
        if (userInfoReqParam.work != null && !StringUtils.isEmpty(userInfoReqParam.work)) {
            infoList.add(userInfoReqParam.work);
        }
        // Exactly one of the two availability tags is always added: the first only for "1", the
        // second for anything else.
        if (!StringUtils.isEmpty(userInfoReqParam.canxxoo) && "1".equals(userInfoReqParam.canxxoo)) {
            infoList.add("可约");
        } else {
            infoList.add("不约");
        }

        info_flow_layout.setAdapter(new TagAdapter<String>(infoList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(MyselfUserInfoActivityK1.this).inflate(R.layout.item_video_lady_label,
                        info_flow_layout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public int getCount() {
                // Shows at most 15 tags. With 20 entries only the first 15 are drawn.
                if (infoList.size() < 15) {
                    return super.getCount();
                } else {
                    return 15;
                }
            }
        });

        if (!StringUtils.isEmpty(userInfoReqParam.label)) {
            tv_label_text.setVisibility(View.VISIBLE);
            label_flow_layout.setVisibility(View.VISIBLE);
            // "[|]" matches a literal pipe. "a|b|c" gives three labels, while "a|b|" gives two
            // because split drops trailing empty strings. "|a" keeps a leading "" label.
            String[] label = userInfoReqParam.label.split("[|]");
            if (label.length > 0) {
                List<String> list = Arrays.asList(label);
                if (list.size() != 0) {
                    labelList.addAll(list);
                }
            }
        } else {
            tv_label_text.setVisibility(View.GONE);
            label_flow_layout.setVisibility(View.GONE);
        }

        // The adapter is installed even when the section is hidden, in which case labelList is
        // empty. It uses the same 15-tag cap.
        label_flow_layout.setAdapter(new TagAdapter<String>(labelList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(MyselfUserInfoActivityK1.this).inflate(R.layout.item_detail_info_label,
                        label_flow_layout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public int getCount() {
                if (labelList.size() < 15) {
                    return super.getCount();
                } else {
                    return 15;
                }
            }
        });

    }

    @Override
    public void onScrollChanged(int x, int y, boolean fromOverScroller) {
        //渐变值
        float alpha = Math.min(1.0f, y / (scrollEndOffset - scrollStartOffset * 1.0f));

        ll_title.setAlpha(alpha);
        rl_base_top.setAlpha(alpha);
        top_view.setAlpha(alpha);

        iv_back_has_bg.setAlpha(1 - alpha);
        iv_more_has_bg.setAlpha(1 - alpha);

        // The status bar switches to dark mode once the bar is half opaque, and back below that.
        if (alpha >= 0.5) {
            StatusBarHelper.setStatusBarDarkMode(this, true);
        } else if (alpha < 0.5) {
            StatusBarHelper.setStatusBarDarkMode(this, false);
        }
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's lifetime and unregistered in onDestroy. All four
        // @Subscribe methods below rerun initData.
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

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released only if the callbacks marked it as playing. The image memory
        // cache is cleared on every stop.
        if (isPlaying) {
            voicePlayer.release();
        }

        ImageHelper.clearMemoryCache(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_memosound, R.id.rb_editUserinfo, R.id.stv_moregifts, R.id.stv_morehonors, R.id.stv_morethends})
    public void onViewClicked(View view) {
        // Gifts and honors use this screen's userid. Trends opens the list for the session user
        // from UserSession instead.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_editUserinfo:
                ActivityLauncher.openSetUserInfo(this, true);
                break;

            case R.id.iv_addtrends:
                ActivityLauncher.openNewAddTrendsForResult(this, 1);
                break;

            case R.id.stv_moregifts:
                IntentNavigator.openUserGifts(this, userid, isexclusivegift);
                break;
            case R.id.stv_morehonors:
                IntentNavigator.openUserHonors(this, userid, userInfo.medalsList);
                break;
            case R.id.stv_morethends:
                ActivityLauncher.openTrends(UserSession.getUserid(), this);
                break;
            case R.id.iv_memosound:
                toggleVoicePlayback();
                break;
            default:
                break;
        }
    }

    /**
     * Sends labelid through setLabel. Code -1 shows a fixed network-retry toast, and any other
     * failure shows the server message. Success does nothing here.
     */
    void selectTag(String labelid) {
        new UserApi2().setLabel(labelid, new LoadCallback<String>() {
            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.showShortToast("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil.showShortToast(msg);
                }
            }

            @Override
            public void onSuccess(String data) {

            }
        });
    }

    /**
     * Same handling as selectTag, but sends labelid through setLikeLabel.
     */
    void deselectTag(String labelid) {
        new UserApi2().setLikeLabel(labelid, new LoadCallback<String>() {
            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.showShortToast("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil.showShortToast(msg);
                }
            }

            @Override
            public void onSuccess(String data) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picked file is uploaded separately, and every successful upload refetches the whole
        // profile.
        if (resultCode == RESULT_OK && requestCode == 108) {

            showLoading("上传照片中");
            List<LocalMedia> list = PictureResultParser.parse(data);
            if (list.size() != 0) {
                for (LocalMedia media : list) {
                    File file = null;
                    // A compressed pick uploads its compressed copy, otherwise the original path
                    // is used.
                    if (media.isCompressed()) {
                        file = FileUtil.getFileByPath(media.getCompressPath());
                    } else {
                        file = FileUtil.getFileByPath(media.getPath());
                    }

                    // A path that gives no file is skipped without any message.
                    if (file != null) {
                        userService.uploadPhoto("N", file, new LoadCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                handlePhotoUploaded((PhotoInfo)data);
                            }

                            void handlePhotoUploaded(PhotoInfo photoInfo) {
                                initData();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Logger.d(msg);
                                ToastUtil.showShortToast(msg);
                            }

                        });
                    }
                }
            }
            // Runs right after the uploads are queued, not when they finish, and also for an
            // empty selection.
            dismissLoading();
        }
    }

    /**
     * Plays the voice memo from a local copy and downloads it first when the copy is missing. A
     * tap while playing stops playback instead.
     */
    private void toggleVoicePlayback() {

        if (!StringUtils.isEmpty(userInfo.memoSound)) {
            // Takes the part after the last "/". For example, ".../abc.amr" gives "abc.amr", which
            // is appended to FileUtil.Py to form the local path.
            String name = userInfo.memoSound.substring(userInfo.memoSound.lastIndexOf("/") + 1, userInfo.memoSound.length());
            voiceLocalUrl = FileUtil.Py + name;
            VoiceLocalFile = new File(voiceLocalUrl);
        }

        // If memoSound is empty, the path from an earlier tap is reused. Only when no path was
        // ever set does the tap do nothing.
        if (VoiceLocalFile == null) {
            return;
        }

        // The callback is set before play so that start and stop keep the icon animation and
        // isPlaying in step.
        voicePlayer.setCallback(voicePlayerListener);

        // The icon's background must be an AnimationDrawable, or this cast throws.
        if (isPlaying) {
            voicePlayer.release();
            ((AnimationDrawable) iv_memosound.getBackground()).stop();
            return;
        }

        try {

            if (VoiceLocalFile.exists()) {
                voicePlayer.play(voiceLocalUrl, playCompletionListener, playErrorListener);

            } else {
                if (!tryDownloadedVoiceFail) {
                    FileDownloader2 downloader = new FileDownloader2(userInfo.memoSound, new FileDownloader2.DownloadListener() {
                        @Override
                        public void downloadComplete(String filepath) {
                            voicePlayer.play(filepath, playCompletionListener, playErrorListener);
                        }

                        @Override
                        public void downloading(int downloadprogress) {

                        }

                        @Override
                        public void downloadFailed(int progress) {
                            // The partial file is deleted and the flag set, so later taps show the
                            // failure toast instead of playing or retrying.
                            if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                VoiceLocalFile.delete();
                            }
                            tryDownloadedVoiceFail = true;
                            ToastUtil.showToast(MyselfUserInfoActivityK1.this, "语音加载失败~");
                        }
                    }, true);

                    // Saving to voiceLocalUrl means the next tap finds the file and plays it
                    // without downloading again.
                    downloader.setSavePath(voiceLocalUrl);
                    downloader.start();
                } else {
                    ToastUtil.showToast(MyselfUserInfoActivityK1.this, "语音加载失败~");
                }
            }


        } catch (Exception e) {
            // Any exception deletes the local copy, so the next tap downloads it again unless a
            // download has already failed.
            if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                VoiceLocalFile.delete();
            }
            ToastUtil.showToast(MyselfUserInfoActivityK1.this, "语音加载失败~");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final PersonalRefreshEvent event) {
        // The finishing and destroyed check runs only on SDK 18 and above. Older devices go
        // straight to the refresh.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (event != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(final TrendParams.TrendFlagParam event) {
        // Same guard and full refresh as above, for a trend flag event.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (event != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final ListAndFlagHolders.EmptyHolder event) {
        // Same guard and full refresh, for an EmptyHolder event.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (event != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final ListAndFlagHolders.StringListHolder event) {
        // Same guard and full refresh, for a StringListHolder event.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (event != null) {
            initData();
        }
    }

    /**
     * Sizes both spacer views to the status bar height and sets the fade range. Start is the bar
     * height plus 45dp and end is the bar height plus 360dp, so the bar height cancels out of the
     * span. Both spacers' params are cast to RelativeLayout.LayoutParams, so their parents must be
     * RelativeLayouts.
     */
    private void adjustTopViewHeight() {
        topBarHeight = ScreenUtil.getStatusBarHeight();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        layoutParams.height = topBarHeight;
        top_view.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams tempTopViewParams = (RelativeLayout.LayoutParams) temp_top_view.getLayoutParams();
        tempTopViewParams.height = topBarHeight;
        temp_top_view.setLayoutParams(tempTopViewParams);

        scrollStartOffset = topBarHeight + ScreenUtil.dp2px(this, 45);
        scrollEndOffset = topBarHeight + ScreenUtil.dp2px(this, 360);
    }


    /**
     * Keeps isPlaying and the memo icon's animation in step with the player. onError changes
     * neither, so only onStopped clears isPlaying.
     */
    AudioPlayer.PlaybackCallback voicePlayerListener = new AudioPlayer.PlaybackCallback() {
        @Override
        public void onStarted() {
            ((AnimationDrawable) iv_memosound.getBackground()).start();
            isPlaying = true;
        }

        @Override
        public void onStopped() {
            ((AnimationDrawable) iv_memosound.getBackground()).stop();
            isPlaying = false;
        }

        @Override
        public void onError() {

        }
    };

    /**
     * Releases the player when a clip ends, whether it came from the local file or a fresh
     * download.
     */
    MediaPlayer.OnCompletionListener playCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            voicePlayer.release();
        }
    };

    /**
     * Returning false tells MediaPlayer the error was not handled, so it then calls the completion
     * listener, which releases the player.
     */
    final MediaPlayer.OnErrorListener playErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            return false;
        }
    };

    /**
     * One cell in the horizontal honors strip. setData casts its item to OtherUserInfoHonors and
     * hands it to bindHonor.
     */
    public class HonorsViewHolder extends BaseViewHolder {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname;

        @Override
        public void setData(Object data) {
            bindHonor((OtherUserInfoHonors) data);
        }

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);

            roundimageview = (ImageView) $(R.id.roundimageview);
            tvHonorsname = (TextView) $(R.id.tv_honorsname);
        }

        public void bindHonor(OtherUserInfoHonors honors) {
            super.setData(honors);

            // An is_own value ending in "1", such as "1" or "01", loads image_owner. An empty
            // value or any other ending loads image.
            if (StringUtils.isEmpty(honors.is_own) || !honors.is_own.endsWith("1")) {
                Glide.with(getContext()).load(honors.image)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            } else {
                Glide.with(getContext()).load(honors.image_owner)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }
            if (!StringUtils.isEmpty(honors.name)) {
                tvHonorsname.setText(honors.name);
            } else {
                tvHonorsname.setText("");
            }
        }

    }

    /**
     * Shared by every GiftsViewHolder and refreshed by each fillUserInfo. When empty, no tag image
     * is loaded.
     */
    static String giftTagUrl = "";
    /**
     * One cell in the horizontal gifts strip. setData casts its item to OtherUserInfoGifts and
     * hands it to bindGift.
     */
    public class GiftsViewHolder extends BaseViewHolder {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;

        @BindView(R.id.rb_giftnum)
        public RoundButton rbGiftnum;

        @Override
        public void setData(Object data) {
            bindGift((OtherUserInfoGifts) data);
        }

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);

            roundimageview = (ImageView) $(R.id.roundimageview);
            ivNewgift = (ImageView) $(R.id.iv_newgift);
            tvGiftname = (TextView) $(R.id.tv_giftname);
            rbGiftnum = (RoundButton) $(R.id.rb_giftnum);
        }

        public void bindGift(OtherUserInfoGifts gifts) {

            // An empty url clears the image, so a reused cell does not keep the previous gift's
            // picture.
            if (!StringUtils.isEmpty(gifts.url)) {
                Glide.with(getContext()).load(gifts.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.shanlian_default)
                        .into(roundimageview);
            } else {
                roundimageview.setImageDrawable(null);
            }

            //礼物标签
            if (!StringUtils.isEmpty(gifts.mark) && !gifts.mark.equals("0")) {
                String giftTagRes = "";

                if (!StringUtils.isEmpty(giftTagUrl)) {
                    giftTagRes = giftTagUrl + gifts.mark + ".png";
                }

                if (!StringUtils.isEmpty(giftTagRes)) {
                    Glide.with(ivNewgift.getContext()).load(giftTagRes)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(gifts.name)) {
                tvGiftname.setText(gifts.name);
            } else {
                tvGiftname.setText("");
            }
            // A count "5" shows "x5", and an empty count shows nothing.
            if (!StringUtils.isEmpty(gifts.num)) {
                rbGiftnum.setText("x" + gifts.num);
            } else {
                rbGiftnum.setText("");
            }

        }

    }

    /**
     * Binds one thumbnail, preferring converurl over url. Entries whose islock is "Y" also get
     * RoundedCornersTransform2 with 4 and 3. islock must be non-null, because equals is called on
     * it.
     */
    public class TrendsViewHolder extends BaseViewHolder {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview;

        @Override
        public void setData(Object data) {
            bindTrend((OtherUserInfoTrends) data);
        }

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);

            roundimageview = (ImageView) $(R.id.roundimageview);
        }

        public void bindTrend(OtherUserInfoTrends trends) {
            if (trends.islock.equals("Y")) {
                if (trends.converurl != null) {
                    Glide.with(getContext()).load(trends.converurl)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shanlian_default)
                            .bitmapTransform(new RoundedCornersTransform2(getContext(), 4, 3))
                            .into(roundimageview);
                } else {
                    Glide.with(getContext()).load(trends.url)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shanlian_default)
                            .bitmapTransform(new RoundedCornersTransform2(getContext(), 4, 3))
                            .into(roundimageview);
                }
            } else {
                if (trends.converurl != null) {
                    Glide.with(getContext()).load(trends.converurl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.shanlian_default)
                            .into(roundimageview);
                } else {
                    Glide.with(getContext()).load(trends.url)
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
     * Same choice as TrendsViewHolder, applied to a PhotoModel and drawn into a RoundImageView.
     * islock must be non-null here too.
     */
    public class PhotoViewHolder extends BaseViewHolder {

        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview;

        @Override
        public void setData(Object data) {
            bindPhoto((PhotoModel) data);
        }

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);

            roundimageview = (RoundImageView) $(R.id.roundimageview);
        }

        public void bindPhoto(PhotoModel photoModel) {
            if (photoModel.islock.equals("Y")) {
                if (photoModel.converurl != null) {
                    Glide.with(getContext()).load(photoModel.converurl)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shanlian_default)
                            .bitmapTransform(new RoundedCornersTransform2(getContext(), 4, 3))
                            .into(roundimageview);
                } else {
                    Glide.with(getContext()).load(photoModel.url)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shanlian_default)
                            .bitmapTransform(new RoundedCornersTransform2(getContext(), 4, 3))
                            .into(roundimageview);
                }
            } else {
                if (photoModel.converurl != null) {
                    Glide.with(getContext()).load(photoModel.converurl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.shanlian_default)
                            .into(roundimageview);
                } else {
                    Glide.with(getContext()).load(photoModel.url)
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
