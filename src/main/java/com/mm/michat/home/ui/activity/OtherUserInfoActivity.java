/*
 * Displays another user's profile page and the actions a viewer can take on it. Intent extras give
 * the target user id, an entry scene and an optional pre-filled OtherUserInfoReqParam. initView
 * sizes the toolbar and header from the screen width and builds five horizontal lists. initData
 * then binds any profile held in OtherUserInfoDb and, unless the scene is "search", requests the
 * full profile from UserApi2 and binds that result again. bindUserData is the single rendering
 * path: it fills the cover banner, list sections, tags, evaluations, relation blocks and
 * sex-specific fields, then applies the app-wide MiChatApplication flags. userInfo, userid and the
 * follow, blacklist, report and presence flags are shared by the binding code, onViewClicked, the
 * network callbacks and two EventBus subscribers.
 */
package com.mm.michat.home.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoShortVideo;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.GuardDialog2;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.utils.FileUtil;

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
import unnamed.ChatLauncher;
import unnamed.ChatManager;
import unnamed.DeepLinkRouter;
import unnamed.DemandPhoDialog;
import unnamed.DeviceUtil;
import unnamed.DrawableCache;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileDownloader2;
import unnamed.GiftSentEvent;
import unnamed.ImageHelper;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.NicknameChangedEvent;
import unnamed.OtherUserInfoDb;
import unnamed.PackageUtils;
import unnamed.PhotoInfo;
import unnamed.PictureResultParser;
import unnamed.PreferenceHelper;
import unnamed.ResultCallback;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.TwoButtonDialog;
import unnamed.UmengReporter;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.UserStateInfo;
import unnamed.ActivityLauncher;
import unnamed.CallUtils;

/**
 * 用户资料页
 */
public class OtherUserInfoActivity extends MichatBaseActivity implements ObservableScrollView.ScrollListener {

    /**
     * Views injected by ButterKnife from activity_otheruserinfo4; many of them, such as the bottom
     * tabs, follow, presence, back, more and section title views, are also click targets routed to
     * onViewClicked.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_header)
    public RelativeLayout llHeader;
    @BindView(R.id.content)
    public LinearLayout content;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.lv_bottom)
    public LinearLayout lvBottom;
    @BindView(R.id.btv_phone)
    public BottomTabView btvPhone;
    @BindView(R.id.btv_chat)
    public BottomTabView btvChat;
    @BindView(R.id.btv_video)
    public BottomTabView btvVideo;
    @BindView(R.id.btv_sayhellow)
    public BottomTabView btvSayhellow;
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.tvfriend)
    public TextView tvFriend;
    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;
    @BindView(R.id.rb_Wc)
    public RoundButton rbWc;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.tvnickname)
    public TextView tvNickname;
    @BindView(R.id.dcb_myselfstate)
    public DrawableCenterButton dcbMyselfstate;
    @BindView(R.id.dcb_lady_followuser)
    public DrawableCenterButton dcbLadyFollowuser;
    @BindView(R.id.dcb_relieveRelation)
    public DrawableCenterButton dcbRelieveRelation;
    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;
    @BindView(R.id.spite_line)
    public View spiteLine;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_interest)
    public TextView tvInterest;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.tv_married)
    public TextView tvMarried;
    @BindView(R.id.tv_canxxoo)
    public TextView tvCanxxoo;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.tv_ladycharm)
    public TextView tvLadycharm;
    @BindView(R.id.stv_morepho)
    public SuperTextView stvMorepho;
    @BindView(R.id.stv_morethends)
    public SuperTextView stvMorethends;
    @BindView(R.id.stv_shortvideo)
    public SuperTextView stv_shortvideo;
    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;
    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;
    @BindView(R.id.otherlabelinfo)
    public FlowLayout otherLabelinfo;
    @BindView(R.id.otherevaluateinfo)
    public FlowLayout otherEvaluateinfo;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.ll_interest)
    public LinearLayout llInterest;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.ll_work)
    public LinearLayout llWork;
    @BindView(R.id.ll_married)
    public LinearLayout llMarried;
    @BindView(R.id.ll_canxxoo)
    public LinearLayout llCanxxoo;
    @BindView(R.id.ll_lady_price)
    public LinearLayout llLadyPrice;
    @BindView(R.id.ll_lady_params)
    public LinearLayout llLadyParams;
    @BindView(R.id.ll_man_params)
    public LinearLayout llManParams;
    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;
    @BindView(R.id.easyrectclerview_trends)
    public EasyRecyclerView easyrectclerviewTrends;
    @BindView(R.id.easyrectclerview_shortvideo)
    public EasyRecyclerView easyrectclerview_shortvideo;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.layout_photo)
    public LinearLayout layoutPhoto;
    @BindView(R.id.layout_trends)
    public LinearLayout layoutTrends;
    @BindView(R.id.layout_shortvideo)
    public LinearLayout layout_shortvideo;
    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.layout_labelinfo)
    public LinearLayout layoutLabelinfo;
    @BindView(R.id.layout_evaluateinfo)
    public LinearLayout layoutEvaluateinfo;
    @BindView(R.id.dcb_kicking)
    public DrawableCenterButton dcbKicking;
    @BindView(R.id.ll_userparams)
    public LinearLayout llUserparams;
    @BindView(R.id.rl_ladyassess)
    public RelativeLayout rlLadyassess;
    @BindView(R.id.tv_ladyresponseRate)
    public TextView tvLadyresponseRate;
    @BindView(R.id.tv_ladyassess)
    public TextView tvLadyassess;
    @BindView(R.id.rl_ladycharm)
    public RelativeLayout rlLadycharm;
    @BindView(R.id.rl_ladyresponseRate)
    public RelativeLayout rlLadyresponseRate;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.rl_checkbottom)
    public RelativeLayout rlCheckbottom;
    @BindView(R.id.rl_allbottom)
    public RelativeLayout rlAllbottom;
    @BindView(R.id.riv_otherfriendhead)
    public CircleImageView rivOtherfriendhead;
    @BindView(R.id.tv_otherfriendtitle)
    public TextView tvOtherfriendtitle;
    @BindView(R.id.tv_otherfriendtitlenext)
    public TextView tvOtherfriendtitlenext;
    @BindView(R.id.rl_otherfriendtitle)
    public RelativeLayout rlOtherfriendtitle;
    @BindView(R.id.rl_otherfriend)
    public RelativeLayout rlOtherfriend;
    @BindView(R.id.riv_myselfheadpho)
    public CircleImageView rivMyselfheadpho;
    @BindView(R.id.tv_selftitle)
    public TextView tvSelftitle;
    @BindView(R.id.tv_friendtitlenext)
    public TextView tvFriendtitlenext;
    @BindView(R.id.rl_myselftitle)
    public RelativeLayout rlMyselftitle;
    @BindView(R.id.riv_friendhead)
    public CircleImageView rivFriendhead;
    @BindView(R.id.rl_myself)
    public RelativeLayout rlMyself;
    @BindView(R.id.rl_friend)
    public RelativeLayout rlFriend;
    @BindView(R.id.rl_memosound)
    public RelativeLayout rlMemosound;
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;

    @BindView(R.id.rl_lady_friendly)
    public RelativeLayout rlLadyFriendly;
    @BindView(R.id.rl_mancharm)
    public RelativeLayout rlMancharm;
    @BindView(R.id.rl_manplute)
    public RelativeLayout rlManplute;
    @BindView(R.id.tv_mancharm)
    public TextView tvMancharm;
    @BindView(R.id.tv_manplute)
    public TextView tvManplute;


    /**
     * Reads the three extras. userInfo is null when no "otheruserinfo" parcel was passed, and
     * initView then replaces it with an empty request object; when a parcel is present, its userid
     * later overrides the "userid" extra.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        useScene = getIntent().getStringExtra("useScene");
        userInfo = getIntent().getParcelableExtra("otheruserinfo");
    }

    /**
     * statusBarHeight stays 0 when the system dimension cannot be read, and initView then falls
     * back to 20dp. toolbarHeight (49dp in pixels) and maxScrollY (the screen width) together set
     * how far the header follows the scroll in onScrollChanged.
     */
    int statusBarHeight = 0;
    float toolbarHeight;
    float maxScrollY;
    int screenWidth;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // The translucent status flag lets the layout draw under the status bar, which is why
        // initView pads the toolbar's top by the status bar height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform's own status_bar_height dimension by name; getIdentifier
            // returns 0 when it does not exist, so the size is read only for a positive id.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Row view for the photo strip. Besides loading the thumbnail it records where the image sits
     * on screen, once before drawing and again on tap, so the preview screen can start from that
     * rectangle.
     */
    public class PhotoViewHolder extends BaseViewHolder<PhotoModel> {

        /**
         * The field initializer runs after the super constructor has inflated
         * item_otheruserinfopho, so findView can already resolve the image view here.
         */
        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview = (RoundImageView) findView(R.id.roundimageview);

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(PhotoModel data) {
            bindPhoto(data);
        }

        /**
         * Set by the adapter right after construction; while it is null, taps on the image do
         * nothing.
         */
        ResultCallback clickListener;

        public void setClickListener(ResultCallback listener) {
            clickListener = listener;
        }

        /**
         * Picks a loading path. With a cover URL it looks for a disk-cached drawable of that URL
         * in DrawableCache, then falls back to whatever the recycled view still shows. With
         * neither it loads straight into the view; otherwise it loads with that drawable as
         * placeholder. Without a cover URL the full photo URL is loaded instead.
         */
        public void bindPhoto(final PhotoModel photo) {
            Log.i(TAG, "PhotoViewHolder  url = " + photo.converurl + "drawable = " + photoDrawable);
            if (!StringUtils.isEmpty(photo.converurl)) {
                File photoCache = DrawableCache.getInstance()
                        .getCacheFile(photo.converurl);
                // photoDrawable is a field of the activity shared by every PhotoViewHolder, and
                // this method only ever assigns it. Once one bind finds a drawable, later binds
                // take the placeholder branch even when their own lookups find nothing.
                if (photoCache != null) {
                    photoDrawable = DrawableCache.getInstance()
                            .getDrawable(photoCache.getPath());
                }
                if (photoDrawable == null) {
                    photoDrawable = roundimageview.getDrawable();
                }
                // No placeholder is available, so this path skips the memory cache and relies on
                // the SOURCE disk cache, which keeps only the downloaded original.
                if (photoDrawable == null) {
                    Glide.with(getContext())
                            .load(photo.converurl)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .into(roundimageview);
                } else {
                    // The bitmap goes to a SimpleTarget and is set on the view by hand in
                    // onResourceReady, so the view keeps its current picture until the new one
                    // arrives.
                    Glide.with(getContext())
                            .load(photo.converurl)
                            .asBitmap()
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .placeholder(photoDrawable)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                                    roundimageview.setImageBitmap(bitmap);
                                }
                            });
                }
            } else {
                // Photos without a cover URL load photo.url directly, without asBitmap and without
                // a placeholder.
                Glide.with(getContext())
                        .load(photo.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }
            // The listener reads the view's screen position at tap time and passes 0 as the index;
            // photoClickListener replaces that 0 with the photo's real index in photoList.
            roundimageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    if (clickListener != null) {
                        clickListener.handleResult(0, location, photo);
                    }
                }
            });
            // Registered on every bind, so a recycled view records the position of the photo now
            // bound to it.
            addPreDrawPosition(roundimageview, photo);
        }

        /**
         * 添加preDraw事件，获取view的显示位置
         */
        private void addPreDrawPosition(final View view, final PhotoModel photo) {
            try {
                // The listener removes itself on its first call, so it runs once per bind, on the
                // first frame drawn after binding.
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        // Position and measured width are stored on the bound model and mirrored
                        // onto the entry with the same id in userInfo.photosList, the list
                        // photoClickListener hands to the preview.
                        photo.picPosition = location;
                        int width = view.getMeasuredWidth();
                        photo.picWidth = width;
                        // Returning true still lets the frame draw; a missing profile or photo
                        // list only skips the mirroring.
                        if (userInfo == null || userInfo.photosList == null) {
                            return true;
                        }
                        // Matching is by id and stops at the first hit; null entries are skipped.
                        for (int i = 0; i < userInfo.photosList.size(); i++) {
                            PhotoModel item = userInfo.photosList.get(i);
                            if (item == null) {
                                continue;
                            }
                            if (TextUtils.equals(item.id, photo.id)) {
                                item.picPosition = location;
                                item.picWidth = width;
                                break;
                            }
                        }

                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("缩小动画初始化报错，e:" + e.getMessage());
            }
        }

    }

    /**
     * Row view for the short-video strip, drawn by a VideoImage with a play icon. It has no click
     * handling of its own.
     */
    public class ShortVideoViewHolder extends BaseViewHolder<OtherUserInfoShortVideo> {
        @BindView(R.id.roundimageview)
        public VideoImage videoImage;

        public ShortVideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfo_shortvideo);
            // The view is looked up by R.id.videoimage. The play icon size (80) and corner radius
            // (4) are set once per holder, not on each bind.
            videoImage = (VideoImage) findView(R.id.videoimage);
            videoImage.setPlayImageSize(80);
            videoImage.setContentRoundSize(4);
            videoImage.showRoundImage();
        }

        @Override
        public void setData(OtherUserInfoShortVideo data) {
            bindVideo(data);
        }

        /**
         * A null item leaves the previous cover in place on a recycled holder.
         */
        public void bindVideo(OtherUserInfoShortVideo data) {
            if (data != null) {
                videoImage.setContentRoundImage(data.converurl);
            }
        }
    }

    /**
     * Row view for the trends strip, reusing the photo item layout. Taps are handled by the
     * adapter's item listener set in initView, not here.
     */
    public class TrendsViewHolder extends BaseViewHolder<OtherUserInfoTrends> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(OtherUserInfoTrends data) {
            bindTrend(data);
        }

        /**
         * Same cache-first logic as bindPhoto, but the shared placeholder is trendsDrawable, so
         * photos and trends never lend each other placeholders. data is dereferenced at once, so
         * it must not be null.
         */
        public void bindTrend(OtherUserInfoTrends data) {
            if (!StringUtils.isEmpty(data.converurl)) {
                File trendsCache = DrawableCache.getInstance()
                        .getCacheFile(data.converurl);
                if (trendsCache != null) {
                    trendsDrawable = DrawableCache.getInstance()
                            .getDrawable(trendsCache.getPath());
                }
                if (trendsDrawable == null) {
                    trendsDrawable = roundimageview.getDrawable();
                }
                if (trendsDrawable == null) {
                    Glide.with(getContext())
                            .load(data.converurl)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .into(roundimageview);
                } else {
                    Glide.with(getContext())
                            .load(data.converurl)
                            .asBitmap()
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .placeholder(trendsDrawable)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                                    roundimageview.setImageBitmap(bitmap);
                                }
                            });
                }
            } else {
                Glide.with(getContext())
                        .load(data.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }
        }
    }

    /**
     * Row view for received gifts: icon, optional badge, name and count.
     */
    public class GiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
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
        public void setData(OtherUserInfoGifts data) {
            bindGift(data);
        }

        /**
         * The icon uses head_default as placeholder and ALL disk caching, which keeps both source
         * and resized result; an empty URL clears the image so a recycled row does not keep an old
         * icon.
         */
        public void bindGift(OtherUserInfoGifts data) {
            if (!StringUtils.isEmpty(data.url)) {
                Glide.with(getContext())
                        .load(data.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            } else {
                roundimageview.setImageDrawable(null);
            }

            // The badge URL is giftTagUrl followed by the mark and ".png"; a base "B/" with mark
            // "3" gives "B/3.png". A missing or "0" mark, or an empty base, hides the badge.
            if (!StringUtils.isEmpty(data.mark) && !data.mark.equals("0")) {
                String urlTag = "";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    urlTag = giftTagUrl + data.mark + ".png";
                }
                if (!StringUtils.isEmpty(urlTag)) {
                    Glide.with(ivNewgift.getContext())
                            .load(urlTag)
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

            // Name and count are reset on every bind, so recycled rows never show stale text; a
            // count of "5" shows as "x5".
            if (!StringUtils.isEmpty(data.name)) {
                tvGiftname.setText(data.name);
            } else {
                tvGiftname.setText("");
            }
            if (!StringUtils.isEmpty(data.num)) {
                rbGiftnum.setText("x" + data.num);
            } else {
                rbGiftnum.setText("");
            }
        }
    }

    /**
     * Row view for honors, showing a different image depending on whether the user owns the medal.
     */
    public class HonorsViewHolder extends BaseViewHolder<OtherUserInfoHonors> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname = (TextView) findView(R.id.tv_honorsname);

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
        }

        @Override
        public void setData(OtherUserInfoHonors data) {
            // Unlike the other holders, this one also calls the base setData before binding.
            super.setData(data);
            bindHonor(data);
        }

        public void bindHonor(OtherUserInfoHonors data) {
            // Ownership is tested with endsWith("1"), so "1", and also values such as "11" or
            // "01", select image_owner; anything else, or empty, shows the plain image.
            if (!StringUtils.isEmpty(data.is_own) && data.is_own.endsWith("1")) {
                Glide.with(getContext())
                        .load(data.image_owner)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            } else {
                Glide.with(getContext())
                        .load(data.image)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }
            if (!StringUtils.isEmpty(data.name)) {
                tvHonorsname.setText(data.name);
            } else {
                tvHonorsname.setText("");
            }
        }
    }

    /**
     * Prepares layout and adapters before any data is bound. A passed-in profile seeds the banner
     * at once through loadCoverData; otherwise userInfo becomes an empty request object that
     * initData can fill and send.
     */
    @Override
    @SuppressLint("ResourceType")
    protected void initView() {
        super.initView();
        if (userInfo == null) {
            userInfo = new OtherUserInfoReqParam();
        } else {

            // The parcel's userid wins over the "userid" extra read in getIntentData.
            userid = userInfo.userid;
            loadCoverData();
        }
        setImmersive(getResources().getColor(R.color.transparent30), false);
        // Both branches give the toolbar a height of 49dp plus the status bar and pad its top by
        // the status bar height, so its icons sit below it. The else branch first substitutes 20dp
        // when the real height was not found.
        toolbarHeight = ScreenUtil.dp2px(this, 49);
        maxScrollY = ScreenUtil.getScreenWidth(this);
        screenWidth = ScreenUtil.getScreenWidth(this);
        if (statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(layoutParams);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        } else {

            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) toolbarHeight + statusBarHeight);
            toolbar.setLayoutParams(layoutParams);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        // The content's top padding equals the header height set next, screenWidth minus 16dp.
        // bindUserData recomputes both, depending on whether a friend relation exists.
        llContent.setPadding(0,screenWidth-ScreenUtil.dp2px(this,16),0,ScreenUtil.dp2px(this,20));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth-ScreenUtil.dp2px(this,16));
        llHeader.setLayoutParams(layoutParams);
        // Banner and static header image are three quarters of the width high. Integer division
        // comes first, so 1080 pixels gives 1080 / 4 * 3 = 810.
        RelativeLayout.LayoutParams layoutParamsb = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        headbanner.setLayoutParams(layoutParamsb);
        RelativeLayout.LayoutParams layoutParamsh = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        ivHeader.setLayoutParams(layoutParamsh);

        RelativeLayout.LayoutParams layoutParamsFriendly = new RelativeLayout.LayoutParams(screenWidth, screenWidth-ScreenUtil.dp2px(this,16));
        rlLadyFriendly.setLayoutParams(layoutParamsFriendly);

        // Two profile fields fit per row. Each is half of the width minus 24dp, for example (1080
        // - 72) / 2 = 504 pixels at a density of 3.
        int itemWidth = (screenWidth - ScreenUtil.dp2px(MiChatApplication.getInstance(), 24)) / 2;
        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCanxxoo.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Registers this activity as the ObservableScrollView.ScrollListener, so onScrollChanged
        // drives the header offset.
        osvContent.setOnScrollListener(this);
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewPhoto.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        // Every photo holder gets photoClickListener, which turns a tap into a preview opened at
        // the tapped photo.
        photoAdapter = new BaseRecyclerAdapter2<PhotoModel>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                PhotoViewHolder holder = new PhotoViewHolder(parent);
                holder.setClickListener(photoClickListener);
                return holder;
            }
        };
        easyrectclerviewPhoto.setAdapter(photoAdapter);

        easyrectclerviewTrends.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewTrends.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        trendsAdapter = new BaseRecyclerAdapter2<OtherUserInfoTrends>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new TrendsViewHolder(parent);
            }
        };
        // Any trend tap opens the user's trends list; the tapped position is not used.
        trendsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                ActivityLauncher.openTrends(userid, OtherUserInfoActivity.this);
            }
        });
        easyrectclerviewTrends.setAdapter(trendsAdapter);

        easyrectclerview_shortvideo.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerview_shortvideo.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        shortVideoAdapter = new BaseRecyclerAdapter2<OtherUserInfoShortVideo>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ShortVideoViewHolder(parent);
            }
        };
        shortVideoAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
            }
        });
        easyrectclerview_shortvideo.setAdapter(shortVideoAdapter);

        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        giftsAdapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        // isexclusivegift is read when tapped, so the value from the latest network load is
        // passed.
        giftsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                IntentNavigator.openUserGifts(OtherUserInfoActivity.this, userid, isexclusivegift);
            }
        });
        easyrectclerviewGift.setAdapter(giftsAdapter);

        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 8)));
        honorsAdapter = new BaseRecyclerAdapter2<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        // The honors page receives the current userInfo.medalsList, so it reflects whichever
        // profile was bound last.
        honorsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                IntentNavigator.openUserHonors(OtherUserInfoActivity.this, userid, userInfo.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);

    }

    /**
     * userApi fetches the profile, uploads photos and sets presence; relationApi handles the
     * follow and blacklist calls.
     */
    UserApi2 userApi = new UserApi2();
    /**
     * Base URL for gift badges, read again from system preferences at the start of every
     * bindUserData.
     */
    String giftTagUrl = "";
    UserApi relationApi = new UserApi();
    private String userid = "";
    private String useScene = "";
    /**
     * Current profile. It is replaced by the cached copy and then by the network result, and it is
     * read by the click handlers, dialogs and call setup.
     */
    OtherUserInfoReqParam userInfo;
    /**
     * State flags set in bindUserData and updated by the follow, blacklist, report and presence
     * callbacks; they choose which request a button sends and which label it shows.
     */
    private boolean isFemale = false;
    private boolean isFollowing = false;
    private boolean isBlacklisted = false;
    private boolean isReported = false;
    private boolean isSelf = false;
    private boolean isPresenceVisible = false;
    BaseRecyclerAdapter2<PhotoModel> photoAdapter;
    BaseRecyclerAdapter2<OtherUserInfoTrends> trendsAdapter;
    BaseRecyclerAdapter2<OtherUserInfoShortVideo> shortVideoAdapter;
    BaseRecyclerAdapter2<OtherUserInfoGifts> giftsAdapter;
    BaseRecyclerAdapter2<OtherUserInfoHonors> honorsAdapter;
    /**
     * Latest lists from the bound profile, compared with the adapters' contents to decide whether
     * a rebind must reload them.
     */
    private List<PhotoModel> photoList;
    private List<OtherUserInfoTrends> trendsList;

    /**
     * Loads data once the views exist. A non-empty userid first shows any profile saved in
     * OtherUserInfoDb for a quick first paint, then normally asks the server for the full record.
     * With no userid, a passed-in profile is bound as is.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(userid)) {
            // isSelf compares the target id with the logged-in user's id from UserSession.
            isSelf = UserSession.getUserid()
                    .equals(userid);
            OtherUserInfoReqParam cachedInfo = OtherUserInfoDb.getOtherUserParam(userid);
            if (cachedInfo != null) {
                userInfo = cachedInfo;
                bindUserInfo(userInfo);
            }else if (userInfo == null) {
                userInfo=new OtherUserInfoReqParam();
            }
            // 从搜索进入时不再请求完整资料
            if (StringUtils.isEmpty(useScene) || !useScene.equals("search")) {
                // The request reuses the userInfo object, which may be the cached copy, and sets
                // the header flags to "Y" to ask for the photo, trend, honor, gift and evaluation
                // data that bindUserData shows.
                userInfo.userid = userid;
                userInfo.getphotoheader = "Y";
                userInfo.getphotoheader = "Y";
                userInfo.gettrendheader = "Y";
                userInfo.gethonorheader = "Y";
                userInfo.getgiftheader = "Y";
                userInfo.getevalheader = "Y";
                // On success the response becomes userInfo and is bound with isFromNet true, which
                // forces the photo strip to reload even when its URLs are unchanged.
                userApi.getOtherUserInfo("user", userInfo, new LoadCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {
                        userInfo = data;
                        bindUserData(data, true);
                        // The exclusive-gift flag keeps its previous value when the response omits
                        // it.
                        if(data.isexclusivegift!=null) {
                            isexclusivegift = data.isexclusivegift;
                        }
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        // errno -1 is shown as a connection failure with a fixed message; other
                        // errors show the server's message.
                        if (errno == -1) {
                            ToastUtil.showToast(OtherUserInfoActivity.this, "网络连接失败，请检查你的网络~");
                        } else {
                            ToastUtil.showToast(OtherUserInfoActivity.this, msg);
                        }
                        Logger.d(msg);
                    }
                });
            }
        } else if (userInfo != null) {
            bindUserInfo(userInfo);
        }
    }

    String TAG = getClass().getSimpleName();


    /**
     * 获取集合中cover为1的图片url
     */
    private List<String> collectCoverUrls(List<PhotoModel> photoModels) {
        List<String> urls = new ArrayList<>();
        // Returns a new list, empty for a null or empty input; for photos with iscover "0", "1"
        // and "1" it returns the last two URLs, in order.
        if (photoModels == null || photoModels.size() == 0) {
            return urls;
        }
        for (PhotoModel photoModel : photoModels) {
            if ("1".equals(photoModel.iscover)) {
                urls.add(photoModel.url);
            }
        }
        return urls;
    }

    /**
     * Decides whether the photo adapter must reload. It returns true before the first bind, when
     * the list or adapter is missing, when sizes differ, or when any position has a different url;
     * old [a, b] against new [a, c] differ at index 1. Equal lists return false.
     */
    boolean isPhotoListChanged() {
        try {
            if (!hasDataSet) {
                return true;
            }
            if (photoList == null || photoAdapter == null) {
                return true;
            }
            int newSize = photoList.size();
            if (newSize != photoAdapter.getAllData()
                    .size()) {
                return true;
            }
            for (int i = 0; i < newSize; i++) {
                PhotoModel newModel = photoList.get(i);
                PhotoModel oldModel = photoAdapter.getItem(i);
                if (!newModel.url.equals(oldModel.url)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null entry or url, is logged and the method falls through
            // to false, so no reload happens.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same rules as isPhotoListChanged, applied to trendsList and the trends adapter and comparing
     * url at each position.
     */
    boolean isTrendsListChanged() {
        try {
            if (!hasDataSet) {
                return true;
            }
            if (trendsList == null || trendsAdapter == null) {
                return true;
            }
            int newSize = trendsList.size();
            if (newSize != trendsAdapter.getAllData()
                    .size()) {
                return true;
            }
            for (int i = 0; i < newSize; i++) {
                OtherUserInfoTrends newModel = trendsList.get(i);
                OtherUserInfoTrends oldModel = trendsAdapter.getItem(i);
                if (!newModel.url.equals(oldModel.url)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Pages of the header banner. Entries added from the passed-in profile's head photo come
     * first, and bannerSeedCount remembers how many there are so bindUserData can drop everything
     * after them before adding covers again.
     */
    private List<UserHeadphoBean> headBannerList = new ArrayList<>();
    private int bannerSeedCount = 0;


    /**
     * Seeds the banner from the passed-in profile before the network returns. The head photo
     * becomes page 0; a cover_url, when present, makes bindUserData keep that page and
     * loadHeadImage prefer the cover.
     */
    private void loadCoverData() {
        if (userInfo != null && !StringUtils.isEmpty(userInfo.midleheadpho)) {
            headBannerList.add(new UserHeadphoBean(false, userInfo.midleheadpho));
            bannerSeedCount = headBannerList.size();
            // refreshBanner(0) succeeds here because the list has just gained an entry; the
            // pager's adapter is then told the pages changed.
            refreshBanner(0);
            headbanner.getViewPager()
                    .getAdapter()
                    .notifyDataSetChanged();
        }
        if (userInfo != null && !StringUtils.isEmpty(userInfo.cover_url)) {
            cover_url = userInfo.cover_url;
        }
    }

    /**
     * Resets the banner pages only when the list has more than pos entries. refreshBanner(1)
     * therefore needs at least two pages and otherwise leaves the banner and static header image
     * as they were. When it runs, the banner is shown and the static image hidden.
     */
    private void refreshBanner(int pos) {
        if (headBannerList.size() > pos) {
            headbanner.setPages(headBannerList, new BannerHolderFactory() {
                @Override
                public BannerHolder createViewHolder() {
                    return new HeadBannerHolder();
                }
            });
            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        }
    }


    /**
     * hasDataSet is false until the first bindUserData finishes its list sections, which makes
     * both change checks report a change. isCoverSet marks that page 0 of the banner has had its
     * first, cache-aware load.
     */
    private boolean hasDataSet = false;
    private boolean isCoverSet = false;
    private String cover_url = "";

    /**
     * Banner page view. Each page shows its head photo through loadHeadImage. A video page shows a
     * preview icon that plays the video; a photo page opens a preview of all banner photos at the
     * tapped position.
     */
    public final class HeadBannerHolder implements BannerHolder<UserHeadphoBean> {
        private ImageView normalImage;
        private ImageView recordPreview;
        private ImageView coverImage;


        @Override
        public View createView(final Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            normalImage = (ImageView) view.findViewById(R.id.normal_banner_image);
            recordPreview = (ImageView) view.findViewById(R.id.record_preview);
            coverImage = (ImageView) view.findViewById(R.id.cover);

            return view;
        }

        @Override
        public void onBind(Context context, final int position, final UserHeadphoBean bean) {
            // The plain image is always hidden. The cover and preview are shown first, and the
            // preview is hidden again below for photo pages.
            normalImage.setVisibility(View.GONE);
            recordPreview.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            loadHeadImage(context, coverImage, position, bean);
            if (bean.isIsvideo()) {
                recordPreview.setVisibility(View.VISIBLE);
                recordPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.playVideoWithTransition(OtherUserInfoActivity.this, bean.getVideourl(), bean.getHeadpho());
                    }
                });
            } else {
                recordPreview.setVisibility(View.GONE);
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview list is built from headBannerList at tap time, so it matches
                        // the pages currently shown.
                        List<String> headphos = new ArrayList<String>();
                        for (UserHeadphoBean data : headBannerList) {
                            headphos.add(data.getHeadpho());
                        }
                        ActivityLauncher.openHeadPhotoPreview(OtherUserInfoActivity.this, headphos, position);
                    }
                });
            }
        }
    }

    /**
     * Loads one banner image; null beans and empty photo URLs are ignored. Page 0 is special on
     * its first load: a disk-cached copy of the head photo supplies the placeholder, and when such
     * a copy exists either it or cover_url is shown. Later loads of page 0 reuse coverDrawable as
     * placeholder, and other pages use head_default.
     */
    void loadHeadImage(Context context, ImageView imageView, int pos, UserHeadphoBean head) {

        if (head == null) {
            return;
        }
        if (StringUtils.isEmpty(head.getHeadpho())) {
            return;
        }
        try {
            if (pos == 0) {
                // coverDrawable falls back to head_default when the cache gives no drawable, so
                // later page-0 loads have a placeholder to reuse.
                if (!isCoverSet) {
                    File coverCache = DrawableCache.getInstance()
                            .getCacheFile(head.getHeadpho());
                    if (coverCache != null) {
                        coverDrawable = DrawableCache.getInstance()
                                .getDrawable(coverCache.getPath());
                    }
                    if (coverDrawable == null) {
                        coverDrawable = context.getResources()
                                .getDrawable(R.drawable.head_default);
                    }
                    // With a cached file and no cover_url, the cached file itself is shown; with a
                    // cover_url, the cover is loaded over the cached head photo as placeholder.
                    if (coverCache != null) {
                        if(StringUtils.isEmpty(cover_url)) {
                            Glide.with(context)
                                    .load(coverCache)
                                    .centerCrop()
                                    .into(imageView);
                            Log.i(TAG, "000 = "+cover_url);
                        }else {
                            Glide.with(context)
                                    .load(cover_url)
                                    .asBitmap()
                                    .dontAnimate()
                                    .skipMemoryCache(false)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .priority(Priority.HIGH)
                                    .placeholder(coverDrawable)
                                    .into(imageView);
                            Log.i(TAG, "111 = "+cover_url);
                        }
                    } else {
                        // Without a cached file the head photo URL is loaded, with the default
                        // head as placeholder.
                        Glide.with(context)
                                .load(head.getHeadpho())
                                .asBitmap()
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .priority(Priority.HIGH)
                                .placeholder(coverDrawable)
                                .into(imageView);
                    }
                } else {
                    Glide.with(context)
                            .load(head.getHeadpho())
                            .asBitmap()
                            .dontAnimate()
                            .centerCrop()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .placeholder(coverDrawable)
                            .into(imageView);
                    Log.i(TAG, "222 = "+cover_url);
                }
                // Reached only after one of the loads above started; an exception earlier leaves
                // it false, so the next bind of page 0 tries the cache path again.
                isCoverSet = true;
            } else {
                Glide.with(context)
                        .load(head.getHeadpho())
                        .asBitmap()
                        .dontAnimate()
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(imageView);
                Log.i(TAG, "333 = "+head.getHeadpho());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Placeholders shared across binds: coverDrawable by banner page 0, photoDrawable by every
     * photo holder and trendsDrawable by every trend holder.
     */
    Drawable coverDrawable;
    Drawable photoDrawable;
    Drawable trendsDrawable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserinfo4;
    }

    /**
     * Binds local data, the cached or passed-in profile; isFromNet false lets the photo strip skip
     * reloading when its URLs are unchanged.
     */
    public void bindUserInfo(OtherUserInfoReqParam userInfo) {
        bindUserData(userInfo, false);
    }

    /**
     * Renders a profile into the sections of the page. It can run twice per open, first with
     * cached data and then with the network result, so most sections set their views explicitly
     * and clear children before adding. A list section is hidden when its list is missing or its
     * count is "0".
     */
    public void bindUserData(OtherUserInfoReqParam data, boolean isFromNet) {
        giftTagUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("gifttag_url");
        // data.sex must be non-null here; sex "2" sets isFemale, which picks the lady layout
        // further down.
        if (data.sex.equals("2")) {
            isFemale = true;
        } else {
            isFemale = false;
        }
        /**
         * 封面
         */
            if(data.coverList!=null&&data.coverList.size()!=0){
                // When cover_url is set, pages after the seed pages are removed first, so a second
                // bind does not append the same covers twice.
                if(!StringUtils.isEmpty(cover_url)&&headBannerList.size()>bannerSeedCount){
                    headBannerList.subList(bannerSeedCount, headBannerList.size()).clear();
                }
                // With cover_url, each non-empty cover not equal to it is appended. Without it,
                // each non-empty cover clears the list first, so only the last one remains: covers
                // [A, B] give [B], while seed [H] with cover_url A gives [H, B].
                for (SelfCoverlInfo.CoverPho pho : data.coverList) {
                    if (!StringUtils.isEmpty(pho.coverpho)) {
                        if(!StringUtils.isEmpty(cover_url)){
                            if(!pho.coverpho.equals(cover_url)){
                                headBannerList.add(new UserHeadphoBean(false, pho.coverpho));
                            }
                        } else {
                            headBannerList.clear();
                            headBannerList.add(new UserHeadphoBean(false, pho.coverpho));
                        }
                    }
                }
            }
            // With a cover_url the seed page already exists, so the banner is reset only if at
            // least one cover was added after it.
            if(!StringUtils.isEmpty(cover_url)) {
                refreshBanner(1);
            } else {
                refreshBanner(0);
            }




        // photoscount must be non-null whenever photosList is; the title shows the server's count
        // in brackets after 相册.
        photoList = data.photosList;
        if (photoList != null && !data.photoscount.equals("0")) {
            layoutPhoto.setVisibility(View.VISIBLE);
            stvMorepho.setLeftString("相册"+" ("+data.photoscount+")");
            // A network bind always reloads the strip; a local bind reloads it only when
            // isPhotoListChanged reports a difference.
            if (photoAdapter != null && (isFromNet || isPhotoListChanged())) {
                Log.i(TAG, "isNeedUpdatePhoto");
                photoAdapter.clear();
                photoAdapter.addAll(photoList);
                photoAdapter.notifyDataSetChanged();
            }
        } else {
            layoutPhoto.setVisibility(View.GONE);
        }
        trendsList = data.trendsList;
        if (data.trendsList != null && !data.trendscount.equals("0")) {
            layoutTrends.setVisibility(View.VISIBLE);
            stvMorethends.setLeftString("动态"+" ("+data.trendscount+")");
            // Trends reload only on a detected change, even for network data.
            if (trendsAdapter != null && isTrendsListChanged()) {
                Log.i(TAG, "isNeedUpdateTrends");
                trendsAdapter.clear();
                if(data.trendsList!=null) {
                    trendsAdapter.addAll(data.trendsList);
                }
            }
        } else {
            layoutTrends.setVisibility(View.GONE);
        }

        // Short videos are shown for any non-empty list, whatever the count text says, and the
        // adapter is refilled on every bind.
        if (data.shortVideoList != null && data.shortVideoList.size() > 0) {
            layout_shortvideo.setVisibility(View.VISIBLE);
            stv_shortvideo.setLeftString("短视频"+" ("+data.shortvideocount+")");
            if (shortVideoAdapter != null) {
                shortVideoAdapter.clear();
                shortVideoAdapter.addAll(data.shortVideoList);
            }
        } else {
            layout_shortvideo.setVisibility(View.GONE);
        }
        // Gifts are refilled on every bind while their section is shown.
        if (data.giftsList != null && !data.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftString("礼物"+" ("+data.giftscount+")");
            if (giftsAdapter != null) {
                giftsAdapter.clear();
                if(data.giftsList!=null) {
                    giftsAdapter.addAll(data.giftsList);
                }
            }
        } else {
            layoutGifts.setVisibility(View.GONE);
        }
        // Visibility depends on medalscount, while the title shows medalsusercount.
        if (data.medalsList != null && !data.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setLeftString("成就"+" ("+data.medalsusercount+")");
            if (honorsAdapter != null) {
                honorsAdapter.clear();
                if(data.medalsList!=null) {
                    honorsAdapter.addAll(data.medalsList);
                }
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }

        // Set after all list sections, so both change checks returned true during the first bind
        // and compare real contents from the second bind on.
        hasDataSet = true;
        /**
         * 会员图标
         */
        ivGoldcarmen.setVisibility(View.GONE);
        ivBluecarmen.setVisibility(View.GONE);
        ivPurplecarmen.setVisibility(View.GONE);
        ivRedCarmen.setVisibility(View.GONE);
        if (data.vipInfo != null) {
            // VIP badges are hidden above and switched on here for each flag that is "Y".
            if (!StringUtils.isEmpty(data.vipInfo.yellow) && data.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(data.vipInfo.blue) && data.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(data.vipInfo.purple) && data.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(data.vipInfo.red) && data.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
            }
        }
        /**
         * 用户标签
         */
        if (!StringUtils.isEmpty(data.label)) {
            // Old label views are removed first, so a second bind replaces them rather than adding
            // more.
            if(otherLabelinfo.getChildCount()>0) {
                otherLabelinfo.removeAllViews();
            }
            layoutLabelinfo.setVisibility(View.VISIBLE);
            // split takes a regular expression, and "[|]" matches a literal bar: "a|b|c" yields
            // three labels, while trailing empty pieces are dropped.
            String[] islikestr = data.label.split("[|]");
            if (islikestr.length > 0) {
                List<String> newList = Arrays.asList(islikestr);
                for (String interest : new ArrayList<String>(newList)) {
                    LabelTextviewForUserinfo tv1 = new LabelTextviewForUserinfo(this);
                    tv1.setText(interest);
                    otherLabelinfo.addView(tv1);
                }
            }
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }
        /**
         * 用户评价
         */
        if (data.evalList != null && data.evalList.size() > 0) {
            // Earlier evaluation labels are removed first; each entry then becomes one label of
            // its name followed by the count in brackets, such as "(3)".
            otherEvaluateinfo.removeAllViews();
            layoutEvaluateinfo.setVisibility(View.VISIBLE);
            for (OtherUserEvalInfo evaluateInfo : data.evalList) {
                LabelTextviewForUserinfo tv1 = new LabelTextviewForUserinfo(this);
                tv1.setText(evaluateInfo.name + "(" + evaluateInfo.num + ")");
                otherEvaluateinfo.addView(tv1);
            }
        } else {
            layoutEvaluateinfo.setVisibility(View.GONE);
        }

        // These two texts are set only for non-empty values, so a later bind without them keeps
        // the earlier text.
        if (!StringUtils.isEmpty(data.friendtitle)) {
            tvFriendtitle.setText("（" + data.friendtitle + "关系）");
        }
        if (!StringUtils.isEmpty(data.friendly)) {
            tvFriend.setText("亲密度:“" + data.friendly + "”");
        }
        if (!StringUtils.isEmpty(data.nickname)) {
            tvNickname.setText(data.nickname);
        }
        // A height of "170" shows as "身高:170CM"; an empty height hides the tag.
        if (data.height != null && !StringUtils.isEmpty(data.height)) {
            rbHeigh.setText("身高:" + data.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }
        if (data.usernum != null && !StringUtils.isEmpty(data.usernum)) {
            rbID.setText("ID:" + data.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(data.memotext)) {
            tvMemotext.setText(data.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }

        if (data.birthday != null && !StringUtils.isEmpty(data.birthday)) {
            tvBirthday.setText(data.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }
            // The interest field is hidden on every bind.
            llInterest.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(data.area)) {
            String city=null;
            // Keeps the area up to and including the first "市", so "A省B市C区" shows as "A省B市"; an
            // area without "市" is shown whole.
            if(data.area.contains("市"))
                city = data.area.substring(0, data.area.indexOf("市")+1);
            if(!StringUtils.isEmpty(city))
                tvCity.setText(city);
            else
                tvCity.setText(data.area);
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }
        if (data.work != null && !StringUtils.isEmpty(data.work)) {
            tvWork.setText(data.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }
        // canxxoo "1" shows 约会; any other value, including empty, shows 不约.
        if (!StringUtils.isEmpty(data.canxxoo) && "1".equals(data.canxxoo)) {
            tvCanxxoo.setText("约会");
        } else {
            tvCanxxoo.setText("不约");
        }
        // Codes 1 and 3 show 单身, 2 shows 已婚 and 4 shows 恋爱中; empty shows 保密, and any other
        // non-empty code leaves the previous text.
        if (!StringUtils.isEmpty(data.married)) {
            if ("1".equals(data.married)) {
                tvMarried.setText("单身");
            } else if ("2".equals(data.married)) {
                tvMarried.setText("已婚");
            } else if ("3".equals(data.married)) {
                tvMarried.setText("单身");
            } else if ("4".equals(data.married)) {
                tvMarried.setText("恋爱中");
            }
        } else {
            tvMarried.setText("保密");
        }
        /**
         * 判断是否关注
         */
        if (!StringUtils.isEmpty(data.isfollow) && data.isfollow.equals("Y")) {
            // For system users the button shows a ban or unban label chosen from userInfo.status
            // ("2" gives 解禁该用户), so status must be non-null for them. Every caller passes userInfo
            // itself, so data and userInfo are the same object here.
            isFollowing = true;
            if (UserSession.isSystemUser()) {
                if (userInfo.status.equals("2")) {
                    dcbLadyFollowuser.setText("解禁该用户");
                } else {
                    dcbLadyFollowuser.setText("禁用该用户");
                }
            } else {
                dcbLadyFollowuser.setText("已关注");
            }
            // setCompoundDrawables uses the drawable's bounds as they are, so the icon is first
            // given its minimum width and height.
            Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_follow_p);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            dcbLadyFollowuser.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            isFollowing = false;

            if (UserSession.isSystemUser()) {
                if (userInfo.status.equals("2")) {
                    dcbLadyFollowuser.setText("解禁该用户");
                } else {
                    dcbLadyFollowuser.setText("禁用该用户");
                }
            } else {
                dcbLadyFollowuser.setText("关注");
            }
            Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_follow_n);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            dcbLadyFollowuser.setCompoundDrawables(drawableLeft, null, null, null);

        }

        /**
         * 判断是否已举报、是否已拉黑
         */
        if (!StringUtils.isEmpty(data.cancel_report) && data.cancel_report.equals("1")) {
            // These flags decide the labels and the requests behind the report and blacklist items
            // of the more menu.
            isReported = true;
        } else {
            isReported = false;
        }
        if (!StringUtils.isEmpty(data.isblack) && data.isblack.equals("Y")) {
            isBlacklisted = true;
        } else {
            isBlacklisted = false;
        }
        /**
         * 判断语音简介，有才显示
         */
        if (!StringUtils.isEmpty(data.memoSound)) {
            // The voice intro row appears only when a memoSound URL exists; playMemoSound reads
            // the same field.
            rlMemosound.setVisibility(View.VISIBLE);
        } else {
            rlMemosound.setVisibility(View.GONE);
        }
        /**
         * 判断是否为好友
         */
        if (data.friendInfo != null) {
            // Without the other side's small head photo the other-friend block is hidden, while
            // the viewer's own block is bound whenever friendInfo exists.
            if(data.friendInfo.othersmallheadpho==null) {
                rlOtherfriend.setVisibility(View.GONE);
                rlOtherfriendtitle.setVisibility(View.GONE);
            }else {
                bindOtherFriend(data);
            }
            bindSelfFriend(data);


            // friendhide "0" marks the viewer as hidden and "1" as visible; other values leave
            // both the label and isPresenceVisible as they were.
            if (!StringUtils.isEmpty(data.friendInfo.friendhide) && data.friendInfo.friendhide.equals("0")) {
                isPresenceVisible = false;
                dcbMyselfstate.setText("已隐身");
            } else if (!StringUtils.isEmpty(data.friendInfo.friendhide) && data.friendInfo.friendhide.equals("1")) {
                isPresenceVisible = true;
                dcbMyselfstate.setText("已现身");
            }

            // With a friend relation the header is screenWidth by screenWidth minus 16dp and the
            // friendly panel gets the same size and is shown; at 1080 pixels and density 3 that is
            // 1080 by 1032, with an 810-pixel banner.
            llContent.setPadding(0,screenWidth-ScreenUtil.dp2px(this,16),0,ScreenUtil.dp2px(this,20));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth-ScreenUtil.dp2px(this,16));
            llHeader.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParamsb = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
            headbanner.setLayoutParams(layoutParamsb);
            RelativeLayout.LayoutParams layoutParamsh = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
            ivHeader.setLayoutParams(layoutParamsh);
            RelativeLayout.LayoutParams layoutParamsFriendly = new RelativeLayout.LayoutParams(screenWidth, screenWidth-ScreenUtil.dp2px(this,16));
            rlLadyFriendly.setLayoutParams(layoutParamsFriendly);
            rlLadyFriendly.setVisibility(View.VISIBLE);
        } else {
            // Without a relation, header, banner and static image all become square at the screen
            // width and the friendly panel is hidden, so the banner is 1080 pixels high instead of
            // 810.
            llContent.setPadding(0,screenWidth,0,ScreenUtil.dp2px(this,20));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            llHeader.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParamsb = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            headbanner.setLayoutParams(layoutParamsb);
            RelativeLayout.LayoutParams layoutParamsh = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            ivHeader.setLayoutParams(layoutParamsh);
            rlLadyFriendly.setVisibility(View.GONE);
        }


        /**
         * 判断男女相关
         */
        if (data.sex != null) {
            // Male layout: man age tag and the man params row. Empty charmvalue shows "0.0" and
            // empty plutevalue shows "***"; an age that is null or "0" keeps the previous text.
            if (!isFemale) {
                rbWc.setVisibility(View.GONE);
                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                rbManAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.VISIBLE);
                dcbMyselfstate.setVisibility(View.VISIBLE);
                rbLadyverify.setVisibility(View.GONE);
                if (data.age != null && !data.age.equals("0")) {
                    rbManAge.setText(data.age);
                }
                if (!StringUtils.isEmpty(data.charmvalue)) {
                    tvMancharm.setText(data.charmvalue);
                } else {
                    tvMancharm.setText("0.0");
                }
                if (!StringUtils.isEmpty(data.plutevalue)) {
                    tvManplute.setText(data.plutevalue);
                } else {
                    tvManplute.setText("***");
                }
            } else {
                // Female layout: lady params, prices, verify label, charm, response rate and
                // assessment; rbWc ends up hidden in every branch.
                rbWc.setVisibility(View.GONE);
                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.VISIBLE);
                rbManAge.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);
                // Verify name and color come from userInfo, the same object as data for every
                // caller here.
                StringUtils.setVerifyStyle(this, userInfo.verify_name, userInfo.verify_color, rbLadyverify);
                if (data.age != null && !data.age.equals("0")) {
                    rbLadyAge.setText(data.age);
                }
                if (data.wc != null && !StringUtils.isEmpty(data.wc)) {
                    rbWc.setText("胸围：" + data.wc);
                    rbWc.setVisibility(View.GONE);
                } else {
                    rbWc.setVisibility(View.GONE);
                }
                // A price of "0" or empty is made INVISIBLE rather than GONE, so the price row
                // keeps its layout; a set price shows as the number, a space, then pricedesc.
                if (!StringUtils.isEmpty(data.videoprice) && !data.videoprice.equals("0")) {
                    tvVideoprice.setText(data.videoprice + " " + data.pricedesc);
                    tvVideoprice.setVisibility(View.VISIBLE);
                } else {
                    tvVideoprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(data.soundprice) && !data.soundprice.equals("0")) {
                    tvSoundprice.setText(data.soundprice + " " + data.pricedesc);
                    tvSoundprice.setVisibility(View.VISIBLE);
                } else {
                    tvSoundprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(data.charmvalue)) {
                    tvLadycharm.setText(data.charmvalue);
                } else {
                    tvLadycharm.setText("0.0");
                }
                // responseRate must parse as a float; "0.856" becomes Math.round(85.6) = 86, shown
                // as "86%".
                if (!StringUtils.isEmpty(data.responseRate)) {
                    tvLadyresponseRate.setText(Math.round(Float.valueOf(data.responseRate) * 100) + "%");
                } else {
                    tvLadyresponseRate.setText("0%");
                }
                // An assessment of "0" or empty hides the row but keeps its space.
                if (!StringUtils.isEmpty(data.assess) && !data.assess.equals("0")) {
                    tvLadyassess.setText(data.assess);
                    rlLadyassess.setVisibility(View.VISIBLE);
                } else {
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }
            }
        }


        // Runs after the sections above, so with isappcheck "2" it overrides their gift, honor,
        // price and response-rate visibility and swaps the bottom bar for rl_checkbottom, which
        // opens chat. "1" only hides the video tab; any other value shows it.
        if (MiChatApplication.isappcheck .equals("1")) {
            btvVideo.setVisibility(View.GONE);
            lvBottom.setVisibility(View.VISIBLE);
        } else if (MiChatApplication.isappcheck .equals("2")) {
            lvBottom.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.GONE);
            layoutHonors.setVisibility(View.GONE);
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.GONE);
            rlCheckbottom.setVisibility(View.VISIBLE);
        } else {
            btvVideo.setVisibility(View.VISIBLE);
            lvBottom.setVisibility(View.VISIBLE);
        }
        // Only vipLevel "1" hides rlAllbottom; every other value shows it.
        if (MiChatApplication.vipLevel.equals("1")) {
            rlAllbottom.setVisibility(View.GONE);
        } else if (MiChatApplication.vipLevel.equals("2")) {
            rlAllbottom.setVisibility(View.VISIBLE);
        } else {
            rlAllbottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the other side's relation block. The small head photo is loaded only on the main
     * thread while the activity is not finishing, and the view's tag keeps the URL of the first
     * load so an unchanged URL is not fetched again.
     */
    public void bindOtherFriend(OtherUserInfoReqParam data) {
        rlOtherfriend.setVisibility(View.VISIBLE);
        rlOtherfriendtitle.setVisibility(View.VISIBLE);
        FriendInfo future = data.friendInfo;
        if (!StringUtils.isEmpty(future.othersmallheadpho) && DeviceUtil.isOnMainThread() && !isFinishing()) {
            Log.i(TAG, "setOtherFriendInfo hadSetData = " + hasDataSet);
            if (rivOtherfriendhead.getTag() == null) {
                Log.i(TAG, "rivOtherfriendhead.getTag() first = ");
                Glide.with(rivOtherfriendhead.getContext())
                        .load(future.othersmallheadpho)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(rivOtherfriendhead);
                rivOtherfriendhead.setTag(future.othersmallheadpho);
            } else {
                Log.i(TAG, "rivOtherfriendhead.getTag() = " + rivOtherfriendhead.getTag());
                // A different URL clears the tag and loads the new image.
                if (!future.othersmallheadpho.equals(rivOtherfriendhead.getTag())) {
                    rivOtherfriendhead.setTag(null);
                    Glide.with(rivOtherfriendhead.getContext())
                            .load(future.othersmallheadpho)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate()
                            .priority(Priority.HIGH)
                            .into(rivOtherfriendhead);
                }
            }
        }
        // Titles are set only when non-empty, so a later bind without them keeps the old text.
        if (!StringUtils.isEmpty(future.otherfriendtitle)) {
            tvOtherfriendtitle.setText(future.otherfriendtitle);
        }
        if (!StringUtils.isEmpty(future.othernexttitle)) {
            tvOtherfriendtitlenext.setText(future.othernexttitle);
        }
    }

    /**
     * Shows the viewer's side of the relation: the viewer's own head photo from UserSession, the
     * relation titles, and this profile's small head photo, with the same tag check as
     * bindOtherFriend. data.friendInfo must be non-null, which bindUserData ensures by calling
     * this only in its friendInfo branch.
     */
    public void bindSelfFriend(OtherUserInfoReqParam data) {
        FriendInfo bean = data.friendInfo;
        String headpho = UserSession.getHeadpho();
        if (!isFinishing() && !isDestroyed()) {
            if (!StringUtils.isEmpty(headpho)) {
                Glide.with(rivMyselfheadpho.getContext())
                        .load(headpho)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.head_default)
                        .priority(Priority.HIGH)
                        .into(rivMyselfheadpho);
            }
            if (!StringUtils.isEmpty(bean.friendtitle)) {
                tvSelftitle.setText(bean.friendtitle);
            }
            if (!StringUtils.isEmpty(bean.nexttitle)) {
                tvFriendtitlenext.setText(bean.nexttitle);
            }
            if (DeviceUtil.isOnMainThread() && !isFinishing()) {
                if (rivFriendhead.getTag() == null) {
                    Glide.with(rivFriendhead.getContext())
                            .load(userInfo.smallheadpho)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate()
                            .error(R.drawable.head_default)
                            .priority(Priority.HIGH)
                            .into(rivFriendhead);
                    rivFriendhead.setTag(userInfo.smallheadpho);
                } else {
                    // userInfo.smallheadpho must be non-null once the tag is set, since equals is
                    // called on it.
                    if (!userInfo.smallheadpho.equals(rivFriendhead.getTag())) {
                        rivFriendhead.setTag(null);
                        Glide.with(rivFriendhead.getContext())
                                .load(userInfo.smallheadpho)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .dontAnimate()
                                .error(R.drawable.head_default)
                                .priority(Priority.HIGH)
                                .into(rivFriendhead);
                    }
                }
            }
        }
    }

    /**
     * Updates the relation title and intimacy text after a gift is sent, using the title and value
     * carried by the event. The wording differs from bindUserData's, and a later bind overwrites
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSentEvent event) {
        // On API 18 and up, events that arrive after finish or destroy are ignored; below that the
        // views are updated anyway.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            SendGiftBean bean = event.getSendGiftBean();
            if (bean != null) {
                if (!StringUtils.isEmpty(bean.friendlytitle)) {
                    tvFriendtitle.setText("关系：“" + bean.friendlytitle + "”");
                }
                if (!StringUtils.isEmpty(bean.friendly)) {
                    tvFriend.setText(",亲密度：" + "“" + bean.friendly + "”");
                }
            }
        }
    }

    /**
     * Applies a nickname change to both userInfo and the title, so dialogs opened later get the
     * new name; empty nicknames are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NicknameChangedEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event == null) {
            return;
        }

        if (!StringUtils.isEmpty(event.getNickname())) {
            userInfo.nickname = event.getNickname();
            tvNickname.setText(event.getNickname());
        }
    }

    /**
     * Opens the photo preview for the tapped thumbnail. The index is found by id in photoList, and
     * when no entry matches, the 0 sent by the holder is kept. The tapped view's screen x and y
     * and an 80dp square go along as start bounds, with userInfo.photosList, whose entries also
     * carry the positions recorded before drawing.
     */
    private ResultCallback photoClickListener = new ResultCallback() {
        @Override
        public void handleResult(int result, Object positionObj, Object p) {
            PhotoModel photoModel = (PhotoModel) p;
            if (photoModel != null) {
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoModel model = photoList.get(i);
                    if (model != null && TextUtils.equals(photoModel.id, model.id)) {
                        result = i;
                        break;
                    }
                }
            }
            // positionObj must be an int array of two, as PhotoViewHolder sends.
            int position[] = (int[]) positionObj;
            int x = position[0];
            int y = position[1];
            int s = ScreenUtil.dp2px(OtherUserInfoActivity.this, 80f);
            ActivityLauncher.openPhotoPreviewWithBounds(OtherUserInfoActivity.this, userid, userInfo.photosList, result, false, x, y, s, s, 0);
        }
    };
    /**
     * voiceLocalUrl and VoiceLocalFile point at the local copy of the memo sound; they stay null
     * until the first tap with a memoSound URL.
     */
    private String voiceLocalUrl;
    private File VoiceLocalFile;
    /**
     * isPlaying is set only by voicePlayerListener and decides whether the next tap stops or
     * starts playback.
     */
    AudioPlayer voicePlayer = new AudioPlayer();
    boolean isPlaying = false;

    /**
     * Once a download has failed, later taps show the error toast without trying again for the
     * rest of this activity's life.
     */
    private boolean tryDownloadedVoiceFail = false;

    /**
     * Plays or stops the voice intro. A local file under FileUtil.VOICE_PATH is played directly;
     * otherwise the sound is downloaded to that path and played when the download completes.
     */
    private void playMemoSound() {
        if (!StringUtils.isEmpty(userInfo.memoSound)) {
            // The file name is the URL's last path segment, so ".../a/v1.amr" is stored as
            // VOICE_PATH plus "v1.amr" and reused on later taps.
            String getsoundname = userInfo.memoSound.substring(userInfo.memoSound.lastIndexOf("/") + 1, userInfo.memoSound.length());
            voiceLocalUrl = FileUtil.VOICE_PATH + getsoundname;
            VoiceLocalFile = new File(voiceLocalUrl);
        }
        if (VoiceLocalFile != null) {
            voicePlayer.setCallback(voicePlayerListener);
            // Stopping releases the player and halts the animation; ivMemosound's background must
            // be an AnimationDrawable for these casts.
            if (isPlaying) {
                // 停止
                voicePlayer.release();
                ((AnimationDrawable) ivMemosound.getBackground()).stop();
            } else {
                // 播放
                try {
                    if (VoiceLocalFile.exists()) {
                        voicePlayer.play(voiceLocalUrl, completionListener, errorListener);
                    } else {
                        if (tryDownloadedVoiceFail) {
                            ToastUtil.showToast(this, "语音加载失败~");
                            return;
                        }
                        FileDownloader2 helper = new FileDownloader2(userInfo.memoSound, new FileDownloader2.DownloadListener() {
                            @Override
                            public void downloading(int progress) {
                            }

                            @Override
                            public void downloadComplete(String url) {
                                voicePlayer.play(url, completionListener, errorListener);
                            }

                            // A failed download deletes any partial file, so the next attempt does
                            // not play a broken copy, and sets the no-retry flag.
                            @Override
                            public void downloadFailed(int statusCode) {
                                if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                    VoiceLocalFile.delete();
                                }
                                tryDownloadedVoiceFail = true;
                                ToastUtil.showToast(OtherUserInfoActivity.this, "语音加载失败~");
                            }
                        }, true);
                        // The save path is set before startDownload so the file lands where
                        // exists() will find it on the next tap.
                        helper.setSavePath(voiceLocalUrl);
                        helper.startDownload();
                    }
                } catch (Exception e) {
                    // Any exception while starting playback or the download deletes the local file
                    // and shows the error toast.
                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                        VoiceLocalFile.delete();
                    }
                    ToastUtil.showToast(this, "语音加载失败~");
                }
            }
        }
    }

    /**
     * Keeps the speaker animation and isPlaying in step with the player's start and stop.
     */
    AudioPlayer.PlaybackCallback voicePlayerListener = new AudioPlayer.PlaybackCallback() {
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

    /**
     * Releasing on completion frees the player after each play.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer arg0) {
            voicePlayer.release();
        }
    };
    /**
     * Returning false tells MediaPlayer the error was not handled, which under the platform
     * contract leads to the completion listener being called.
     */
    final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    /**
     * Moves the header with the scroll. The limit is the screen width minus the toolbar height:
     * for 1080 pixels and a 147-pixel toolbar it is 933. Within the limit the header is shifted up
     * by t.
     */
    @Override
    public void onScrollChanged(int l, int t, boolean fromHand) {
        float maxScrollY = this.maxScrollY - toolbarHeight;
        // Scrolls not made by the user also give the toolbar the transparent15 background.
        if (!fromHand && t <= maxScrollY) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent15));
            adjustScrollAlpha(t, maxScrollY);
            setHeaderOffset(t);
            return;
        }

        // Past the limit, a scroll not made by the user pins the header at the full screen width,
        // while a user scroll leaves the header where it was. Within the limit, a user scroll also
        // resets the back and more icons.
        if (!fromHand && t > maxScrollY) {
            adjustScrollAlpha(1, 1);
            setHeaderOffset(this.maxScrollY);
        } else if (fromHand && t <= maxScrollY) {
            adjustScrollAlpha(t, maxScrollY);
            setHeaderOffset(t);
            ivBack.setImageResource(R.drawable.ic_userinfo_return);
            ivMore.setImageResource(R.drawable.ic_userinfo_more);
        }
    }

    private void adjustScrollAlpha(int scrollY, float max) {
        Math.abs(scrollY);
        Math.abs(max);
    }

    /**
     * A negative translation moves the header up: t = 200 gives -200.
     */
    private void setHeaderOffset(float y) {
        llHeader.setTranslationY(-y);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault()
                .register(this);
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
     * Playback stops when the page leaves the screen, and ImageHelper clears its memory cache.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isPlaying) {
            voicePlayer.release();
        }
        ImageHelper.clearMemoryCache(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
        ImageHelper.clearMemoryCache(this);
    }

    /**
     * ButterKnife routes every listed view id here, so the bottom tabs, title views, relation
     * views and the rl_checkbottom bar all share this one switch.
     */
    @OnClick({R.id.dcb_kicking, R.id.dcb_lady_followuser, R.id.dcb_relieveRelation, R.id.riv_otherfriendhead, R.id.stv_moregifts, R.id.stv_morehonors, R.id.iv_back, R.id.iv_more, R.id.rl_memosound,
            R.id.dcb_myselfstate, R.id.stv_morepho, R.id.stv_morethends, R.id.stv_shortvideo, R.id.tv_otherfriendtitle, R.id.tv_otherfriendtitlenext, R.id.tv_selftitle, R.id.tv_friendtitlenext, R.id.otherevaluateinfo,
            R.id.btv_phone, R.id.btv_chat, R.id.btv_video, R.id.btv_sayhellow,
            R.id.rl_checkbottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             * 留言
             */
            case R.id.btv_chat:
            case R.id.rl_checkbottom:
                // Chat is prepared for the target user before the chat screen opens with the full
                // userInfo.
                ChatManager.getInstance()
                        .prepareChat(userInfo.userid, null);
                ChatLauncher.startChat(this, userInfo);
                UmengReporter.getInstance()
                        .onEvent("chat");
                break;
            /**
             * 语音
             */
            case R.id.btv_phone:
                // isFunctionLimited can block the call before any event is reported.
                if (PackageUtils.isFunctionLimited(this, "makeaudio"))
                    return;
                UmengReporter.getInstance()
                        .onEvent("call_audio");
                // When the viewer's own sex is "2", a hint dialog comes first unless the
                // "ladycallhintswitch" preference is already true. Only its confirm button starts
                // the call, and cancel does nothing; other viewers call directly.
                if (UserSession.getSex()
                        .equals("2")) {
                    PreferenceHelper helper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                    boolean isSaveChoice = helper.getBoolean("ladycallhintswitch", false);
                    if (isSaveChoice) {
                        startCall(1001);
                        return;
                    } else {
                        DemandPhoDialog setPassWordDialog = new DemandPhoDialog(this);
                        setPassWordDialog.setCommitAction("我知道了", new DemandPhoDialog.CommitListener() {
                            @Override
                            public void onCommit() {
                                startCall(1001);
                            }
                        });

                        setPassWordDialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        setPassWordDialog.setHintAction("下次不在提醒!", new DemandPhoDialog.HintCheckedListener() {
                            @Override
                            public void onHintChecked(boolean isCheck) {

                            }
                        });
                        // The dialog gets the same preference key that is read above.
                        setPassWordDialog.setSwitchKey("ladycallhintswitch");
                        setPassWordDialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        setPassWordDialog.setCancelable(false);
                        setPassWordDialog.show();
                    }

                } else {

                    startCall(1001);
                }
                break;
            case R.id.btv_sayhellow:
                UmengReporter.getInstance()
                        .onEvent("hello");
                // The greeting dialog gets the target's id, nickname and head photo, plus the
                // fixed argument "4".
                new SayHellowDialog(userid, userInfo.nickname, userInfo.headpho, "4").showDialog(getSupportFragmentManager());
                break;
            /**
             * 视频
             */
            case R.id.btv_video:
                // Same flow as the audio call, with call type 1000.
                if (PackageUtils.isFunctionLimited(this, "makevideo"))
                    return;
                UmengReporter.getInstance()
                        .onEvent("call_video");
                if (UserSession.getSex()
                        .equals("2")) {
                    PreferenceHelper helper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                    boolean isSaveChoice = helper.getBoolean("ladycallhintswitch", false);
                    if (isSaveChoice) {
                        startCall(1000);
                        return;
                    } else {
                        DemandPhoDialog setPassWordDialog = new DemandPhoDialog(this);
                        setPassWordDialog.setCommitAction("我知道了", new DemandPhoDialog.CommitListener() {
                            @Override
                            public void onCommit() {
                                startCall(1000);
                            }
                        });

                        setPassWordDialog.setCancelAction("取消", new DemandPhoDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        setPassWordDialog.setHintAction("下次不在提醒!", new DemandPhoDialog.HintCheckedListener() {
                            @Override
                            public void onHintChecked(boolean isCheck) {

                            }
                        });
                        setPassWordDialog.setSwitchKey("ladycallhintswitch");
                        setPassWordDialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        setPassWordDialog.setCancelable(false);
                        setPassWordDialog.show();
                    }

                } else {
                    startCall(1000);
                }
                break;
            case R.id.dcb_kicking:
            case R.id.riv_otherfriendhead:
                UmengReporter.getInstance()
                        .onEvent("kick");
                // Both the kick button and the other side's head open the guard dialog, and only
                // when a friend relation exists.
                if(userInfo.friendInfo!=null) {
                    new GuardDialog2(userInfo.friendInfo, userInfo.smallheadpho,userInfo.userid,userInfo.nickname).showDialog(getSupportFragmentManager());
                }
                break;
            case R.id.dcb_lady_followuser:
                UmengReporter.getInstance()
                        .onEvent("follow");
                // isFollowing chooses between cancelFollow and addFollow; nothing is sent when
                // userid is empty.
                if (isFollowing) {
                    if (!StringUtils.isEmpty(userid)) {
                        relationApi.cancelFollow(userid, new LoadCallback<String>() {

                            @Override
                            public void onSuccess(String data) {
                                isFollowing = false;
                                // For system users the same requests act as ban and unban, and
                                // userInfo.status is set to "0" or "2" to match what bindUserData
                                // reads.
                                if (UserSession.isSystemUser()) {
                                    dcbLadyFollowuser.setText("封禁该用户");
                                    userInfo.status = "0";
                                    ToastUtil.show("已解禁该用户");
                                } else {
                                    ToastUtil.show("取消关注~");
                                    dcbLadyFollowuser.setText("关注");
                                    // Other screens learn of the change through postFollowRefresh,
                                    // with "0" here and "1" after following.
                                    postFollowRefresh("0");
                                }
                                Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_follow_n);
                                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawableLeft, null, null, null);
                            }

                            @Override
                            public void onFail(int errno, String msg) {
                                if (errno == -1) {
                                    ToastUtil.show("网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil.show(msg);
                                }
                            }
                        });
                    }
                } else {
                    if (!StringUtils.isEmpty(userid)) {
                        relationApi.addFollow("userinfo", userid, new LoadCallback<String>() {

                            @Override
                            public void onSuccess(String data) {
                                isFollowing = true;
                                if (UserSession.isSystemUser()) {
                                    dcbLadyFollowuser.setText("解禁该用户");
                                    userInfo.status = "2";
                                    ToastUtil.show("已禁用该用户");
                                } else {
                                    dcbLadyFollowuser.setText("已关注");
                                    ToastUtil.show("关注成功");
                                    postFollowRefresh("1");
                                }
                                Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_follow_p);
                                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawableLeft, null, null, null);
                            }

                            @Override
                            public void onFail(int errno, String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                    }
                }
                break;
            // Toggles presence: when visible it sends "0" to hide, otherwise "1" to show.
            case R.id.dcb_myselfstate:
                if (isPresenceVisible) {
                    setPresence("0");
                } else {
                    setPresence("1");
                }
                break;
            // Stops the voice intro before leaving.
            case R.id.iv_back:
                if (isPlaying) {
                    voicePlayer.release();
                }
                finish();
                break;
            case R.id.iv_more:
                UmengReporter.getInstance()
                        .onEvent("more_top_sub_menu");
                // The switch handles the values 1 to 4, one for each of the four sheet items added
                // below, in the same order.
                ActionSheetDialog.OnSheetItemClickListener clickLis = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                UmengReporter.getInstance()
                                        .onEvent("more_top_sub_menu_remark");
                                new SetMemoNameDialog(userid, userInfo.headpho, userInfo.nickname, OtherUserInfoActivity.this).showDialog(getSupportFragmentManager());
                                break;
                            case 2:
                                UmengReporter.getInstance()
                                        .onEvent("more_top_sub_menu_defriend");
                                // A blacklisted user is removed at once and a UserStateInfo with
                                // false is posted; otherwise a confirmation dialog comes first.
                                if (isBlacklisted) {
                                    relationApi.removeBlacklist(userid, new LoadCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            EventBus.getDefault()
                                                    .post(new UserStateInfo(userid, false));
                                            isBlacklisted = false;
                                            ToastUtil.showToast(OtherUserInfoActivity.this, "已取消~");
                                        }

                                        @Override
                                        public void onFail(int errno, String msg) {
                                            if (errno == -1) {
                                                ToastUtil.showToast(OtherUserInfoActivity.this, "网络连接失败，请检查网络重试");
                                            } else {
                                                ToastUtil.showToast(OtherUserInfoActivity.this, msg);
                                            }
                                        }
                                    });
                                } else {
                                    confirmBlock("是否拉黑 ");
                                }
                                break;
                            case 3:
                                // With a report on record the item cancels it; otherwise it opens
                                // the report screen.
                                if (isReported) {
                                    cancelReport();
                                } else {
                                    UmengReporter.getInstance()
                                            .onEvent("more_top_sub_menu_report");
                                    IntentNavigator.openReport(OtherUserInfoActivity.this, userid);
                                }
                                break;
                            // Sharing uses the share data carried in userInfo.share.
                            case 4:
                                UmengReporter.getInstance()
                                        .onEvent("more_top_sub_menu_share");
                                // 显示分享对话框
                                new ShareBottomDialog(OtherUserInfoActivity.this, userInfo.share)
                                        .showDialog(getSupportFragmentManager());
                                break;
                        }
                    }
                };
                String selfMemo = "";
                // For a system user the second item shows verify text from userInfo.verify ("1" or
                // "0"). Any other verify value, or none, leaves the item text empty.
                if (UserSession.isSystemUser()) {
                    if ("1".equals(userInfo.verify)) {
                        selfMemo = "认证打回";
                    } else if ("0".equals(userInfo.verify)) {
                        selfMemo = "认证成功";
                    }
                } else {
                    selfMemo = isBlacklisted ? "取消黑名单" : "拉入黑名单";
                }
                // Labels follow the current flags, so a flag changed by a callback shows the next
                // time the menu opens.
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, clickLis)
                        .addSheetItem(selfMemo, ActionSheetDialog.SheetItemColor.Blue, clickLis)
                        .addSheetItem(isReported ? "撤销举报" : "举报", ActionSheetDialog.SheetItemColor.Blue, clickLis)
                        .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, clickLis)
                        .show();
                break;
            case R.id.otherevaluateinfo:
                IntentNavigator.openUserEvaluate(this, userid);
                UmengReporter.getInstance()
                        .onEvent("assess");
                break;
            case R.id.rl_memosound:
                playMemoSound();
                break;
            /**
             * 用户相册
             */
            case R.id.stv_morepho:
                // Each section title reports its event and opens the full list screen for userid.
                UmengReporter.getInstance()
                        .onEvent("more_phpto");
                IntentNavigator.openUserPhoto(this, userid);
                break;
            /**
             * 用户动态
             */
            case R.id.stv_morethends:
                UmengReporter.getInstance()
                        .onEvent("more_trends");
                ActivityLauncher.openTrends(userid, this);
                break;
            /**
             * 用户短视频
             */
            case R.id.stv_shortvideo:
                UmengReporter.getInstance()
                        .onEvent("more_shortvideo");
                IntentNavigator.openUserShortVideos(this, userid);
                break;
            /**
             * 用户礼物
             */
            case R.id.stv_moregifts:
                // Gifts pass the current isexclusivegift and, unlike the other title rows, report
                // no event.
                IntentNavigator.openUserGifts(this, userid, isexclusivegift);
                break;
            /**
             * 用户成就
             */
            case R.id.stv_morehonors:
                UmengReporter.getInstance()
                        .onEvent("more_achievement");
                IntentNavigator.openUserHonors(this, userid, userInfo.medalsList);
                break;
            /**
             * 关系说明
             */
            case R.id.tv_otherfriendtitle:
            // The other side's titles open the link in getRelationMax and the viewer's titles open
            // getRelationMe; empty links do nothing.
            case R.id.tv_otherfriendtitlenext:
                if (!StringUtils.isEmpty(userInfo.getRelationMax)) {
                    DeepLinkRouter.handleUri(userInfo.getRelationMax, this);
                }
                break;
            case R.id.tv_selftitle:
            case R.id.tv_friendtitlenext:
                if (!StringUtils.isEmpty(userInfo.getRelationMe)) {
                    DeepLinkRouter.handleUri(userInfo.getRelationMe, this);
                }
                break;
        }
    }

    /**
     * Publishes the follow change as a RoomMessageData with the fixed room id
     * "refresh_anchor_follow" and "1" or "0" in its cover field; the room id is the only thing
     * marking this event.
     */
    private void postFollowRefresh(String value) {
        RoomMessageData roomMessageData = new RoomMessageData();
        roomMessageData.setRoomId("refresh_anchor_follow");
        roomMessageData.setRoomCover(value);
        EventBus.getDefault()
                .post(roomMessageData);
    }
    /**
     * Stays "0" until a network response carries isexclusivegift.
     */
    String isexclusivegift="0";
    /**
     * Cancels the report; on failure isReported is set back to true, so the menu keeps offering
     * 撤销举报.
     */
    void cancelReport() {
        UserApi api = new UserApi();
        api.cancelReport(userid, new LoadCallback<String>() {

            @Override
            public void onSuccess(String s) {
                ToastUtil.show("已撤销");
                isReported = false;
            }

            @Override
            public void onFail(int code, String msg) {
                isReported = true;
                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void startCall(int callType) {
        // 1001 语音通话，1000 视频通话
        if (callType == 1001) {
            // Both branches copy the same profile fields, but only userid, nickname and head photo
            // reach CallUtils, with "userinfo" as the source and an empty string; any other call
            // type does nothing.
            SendCallCustomParam audioBean = new SendCallCustomParam();
            audioBean.userid = userInfo.userid;
            audioBean.sex = userInfo.sex;
            audioBean.headpho = userInfo.headpho;
            audioBean.plutevalue = userInfo.plutevalue;
            audioBean.charmvalue = userInfo.charmvalue;
            audioBean.nickname = userInfo.nickname;
            CallUtils.callAudioOrVideo(this, 1001, audioBean.userid, "userinfo", "", audioBean.nickname, audioBean.headpho);

        }
        else if (callType == 1000) {
            SendCallCustomParam videoBean = new SendCallCustomParam();
            videoBean.userid = userInfo.userid;
            videoBean.sex = userInfo.sex;
            videoBean.headpho = userInfo.headpho;
            videoBean.plutevalue = userInfo.plutevalue;
            videoBean.charmvalue = userInfo.charmvalue;
            videoBean.nickname = userInfo.nickname;
            CallUtils.callAudioOrVideo(this, 1000, videoBean.userid, "userinfo", "", videoBean.nickname, videoBean.headpho);

        }
    }

    /**
     * Handles only RESULT_OK with request code 108: each picked image is uploaded, using its
     * compressed path when it was compressed.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 108) {
                showLoading("上传照片中");
                // The parser's result must be non-null; an empty list just dismisses the loading
                // view.
                List<LocalMedia> result = PictureResultParser.obtainMultipleResult(data);

                if (result.size() != 0) {
                    for (LocalMedia media : result) {
                        File picFile = null;
                        if (media.isCompressed()) {
                            picFile = FileUtil.getFileByPath(media.getCompressPath());
                        } else {
                            picFile = FileUtil.getFileByPath(media.getPath());
                        }
                        if (picFile != null) {
                            // Each file is uploaded on its own with "N" as the first argument;
                            // success does nothing here, and failure shows the server message.
                            userApi
                                    .uploadPhoto("N", picFile, new LoadCallback<PhotoInfo>() {
                                        @Override
                                        public void onSuccess(PhotoInfo o) {
                                        }

                                        @Override
                                        public void onFail(int errno, String msg) {
                                            Logger.d(msg);
                                            ToastUtil.showToast(OtherUserInfoActivity.this,msg);
                                        }
                                    });
                        }
                    }
                }
                // dismissLoading is called right after the loop, not from the upload callbacks.
                dismissLoading();
            }
        }
    }

    /**
     * Sends the presence choice for this friend: "0" hides the viewer and any other value shows
     * them. A null response counts as failure.
     */
    private void setPresence(final String hidden) {
        if ("0".equals(hidden)) {
            userApi.setFriendHide(userid, hidden, new LoadCallback<FriendInfo>() {

                @Override
                public void onSuccess(FriendInfo data) {

                    if (data != null) {

                        // A non-empty istop hides the other side's relation block.
                        if (!StringUtils.isEmpty(data.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtils.isEmpty(data.otherfriendly);
                        }

                        // On success the icon, label, flag and toast switch to the hidden state.
                        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_hide_p);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawableLeft, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        isPresenceVisible = false;
                        ToastUtil.show("隐身成功,你已在她的资料中隐藏~");
                    } else {
                        ToastUtil.show("隐身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int errno, String msg) {
                    if (errno == -1) {
                        ToastUtil.showToast(OtherUserInfoActivity.this, "网络连接失败，请检查网络重试");
                    } else {
                        ToastUtil.showToast(OtherUserInfoActivity.this, msg);
                    }
                }
            });
        } else {
            userApi.setFriendHide(userid, hidden, new LoadCallback<FriendInfo>() {

                @Override
                public void onSuccess(FriendInfo data) {

                    if (data != null) {

                        if (!StringUtils.isEmpty(data.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtils.isEmpty(data.otherfriendly);
                        }


                        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_hide_n);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawableLeft, null, null, null);
                        // The label ends as 已现身, the last of the two texts set.
                        dcbMyselfstate.setText("已隐身");
                        dcbMyselfstate.setText("已现身");
                        isPresenceVisible = true;
                        ToastUtil.show("现身成功,你已在她的资料中显示");
                    } else {
                        ToastUtil.show("现身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int errno, String msg) {
                    if (errno == -1) {
                        ToastUtil.showToast(OtherUserInfoActivity.this, "网络连接失败，请检查网络重试");
                    } else {
                        ToastUtil.showToast(OtherUserInfoActivity.this, msg);
                    }
                }
            });
        }
    }


    /**
     * 确认拉黑
     */
    void confirmBlock(final String text) {
        // Shows a confirm dialog with the given text; both buttons dismiss it, and only confirm
        // calls blockUser.
        new TwoButtonDialog(this, R.style.CustomDialog, text, new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    blockUser();
                } else {
                    dialog.dismiss();
                }

            }
        })
                .setCancelText("取消")
                .setSubmitText("确认")
                .setCancelColor("#9a9a9a")
                .setSubmitColor("#ffce21")
                .show();
    }

    /**
     * 拉黑用户
     */
    void blockUser() {
        // Blacklists userid; on success a UserStateInfo with true is posted and isBlacklisted
        // makes the menu offer 取消黑名单.
        relationApi.addBlacklist(userid, new LoadCallback<String>() {

            @Override
            public void onSuccess(String data) {
                EventBus.getDefault()
                        .post(new UserStateInfo(userid, true));
                isBlacklisted = true;
                ToastUtil.showToast(OtherUserInfoActivity.this, "拉黑成功~");
            }

            @Override
            public void onFail(int errno, String msg) {
                if (errno == -1) {
                    ToastUtil.showToast(OtherUserInfoActivity.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showToast(OtherUserInfoActivity.this, msg);
                }
            }
        });
    }


}
