/*
 * Edits the signed-in user's profile. initData first fills the form from the profile JSON cached
 * in preferences, then replaces it with a fresh copy from the server. Every row opens a picker
 * dialog or a child screen, and the result is written into the shared personalInfo object. Most
 * edits also set hasChanges and recompute one of the three "filled x/n" section counters. The save
 * button checks required fields and posts the whole personalInfo, then mirrors the main fields
 * into UserSession, broadcasts EventBus events and leaves the screen. The head photo follows its
 * own path (image picker, upload, saveHeadpho), and a memo sound returns through a MemoSoundEvent.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceUtil;
import unnamed.PictureResultParser;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.StringTriple;
import unnamed.ChatHelpers;
import unnamed.ApiConfig;
import unnamed.BaseApiClient;
import unnamed.ApiResponse;
import unnamed.LoadCallback;
import unnamed.ImagePickerLauncher;
import unnamed.IntentNavigator;
import unnamed.PriceChangeEvent;
import unnamed.PersonalRefreshEvent;
import unnamed.PlayCallback2;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.RealNameResultDialog;
import unnamed.CoverPromptDialog;
import unnamed.MemoSoundEvent;
import unnamed.PhotoUrls2;
import unnamed.TextValue;
import unnamed.UserApi2;
import unnamed.AreaPickerDialog;
import unnamed.FileUploadApi;
import unnamed.ScreenUtil;
import unnamed.ActivityHelper;
import unnamed.AudioPlayer3;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BirthdayPickerDialog;
import unnamed.WorkPickerDialog;
import unnamed.HeightPickerDialog;
import unnamed.OptionPickerDialog;
import unnamed.PickerBase;

//编辑个人资料
public class SetUserInfoActivity4 extends MichatBaseActivity implements View.OnClickListener, ObservableScrollView.ScrollListener {


    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ll_title)
    public LinearLayout ll_title;
    @BindView(R.id.obscontent)
    public ObservableScrollView obsContent;
    @BindView(R.id.spite_line)
    public View spiteLine;
    /**
     * Square head photo at the top of the scroll content; onScrollChanged shifts it down by half
     * the scroll offset.
     */
    @BindView(R.id.iv_headpho)
    public SquareImageView ivHeadpho;
    @BindView(R.id.rb_changeheadpho)
    public RoundButton rbChangeheadpho;
    /**
     * Title-bar action that calls submitInfo.
     */
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.stv_nickname)
    public TextView stvNickname;
    @BindView(R.id.layout_nickname)
    public RelativeLayout layoutNickname;
    @BindView(R.id.stv_birthday)
    public TextView stvBirthday;
    @BindView(R.id.layout_birthday)
    public RelativeLayout layoutBirthday;
    @BindView(R.id.stv_area)
    public TextView stvArea;
    @BindView(R.id.layout_area)
    public RelativeLayout layoutArea;
    @BindView(R.id.stv_height)
    public TextView stvHeight;
    @BindView(R.id.layout_height)
    public RelativeLayout layoutHeight;

    @BindView(R.id.selectlabel)
    public FlowLayout selectLabel;
    @BindView(R.id.labelhint)
    public TextView labelHint;
    @BindView(R.id.layout_label)
    public RelativeLayout layoutLabel;


    @BindView(R.id.selectlikelabel)
    public FlowLayout selectLikelabel;
    @BindView(R.id.tv_likelabelhint)
    public TextView tvLikelabelhint;
    @BindView(R.id.layout_likelabel)
    public RelativeLayout layoutLikelabel;

    @BindView(R.id.layout_memosound)
    public RelativeLayout layoutMemoSound;
    @BindView(R.id.iv_resetmemosound)
    public ImageView ivResetmemosound;
    @BindView(R.id.stv_memosound)
    public TextView stvMemosound;

    @BindView(R.id.card_palymemosound)
    public CardView cardPalymemosound;
    @BindView(R.id.stv_memotext)
    public TextView stvMemotext;
    @BindView(R.id.layout_memotext)
    public RelativeLayout layoutMemotext;
    @BindView(R.id.stv_wc)
    public TextView stvWc;
    @BindView(R.id.layout_wc)
    public RelativeLayout layoutWc;
    /**
     * Play/stop icon of the memo sound card; it is swapped between the two drawables by onClick
     * and by the playback callbacks.
     */
    @BindView(R.id.iv_status)
    public ImageView ivStatus;
    /**
     * Shows the memo sound length while idle and the current playback position while the heartbeat
     * runnable ticks, always followed by a double-prime sign.
     */
    @BindView(R.id.tv_countdown)
    public TextView tvCountdown;
    @BindView(R.id.layout_selflabel)
    public LinearLayout layoutSelflabel;
    /**
     * The next three views show each section's count as rich text built with Html.fromHtml by the
     * update*Count methods.
     */
    @BindView(R.id.tv_baseinfocount)
    public TextView tvBaseinfocount;
    @BindView(R.id.tv_selfinfocount)
    public TextView tvSelfinfocount;
    @BindView(R.id.tv_otherinfocount)
    public TextView tvOtherinfocount;
    @BindView(R.id.layout_work)
    public RelativeLayout layoutWork;
    @BindView(R.id.stv_work)
    public TextView stvWork;


    /**
     * Status bar height plus 44dp, set in initView; used as the title bar's height and subtracted
     * from screenWidth to get the fade distance.
     */
    float titleBarHeight;
    float screenWidth;
    /**
     * Title-bar copy of the nickname. fillInfo starts it at alpha 0 and updateTitleAlpha fades it
     * in as the page scrolls.
     */
    @BindView(R.id.topnickname)
    public TextView topNickname;
    @BindView(R.id.layout_selflikeable)
    public LinearLayout layoutSelflikeable;
    @BindView(R.id.layout_emotion)
    public RelativeLayout layoutEmotion;
    @BindView(R.id.tv_emotion)
    public TextView tvEmotion;
    @BindView(R.id.rl_canxxoo)
    public RelativeLayout rlCanxxoo;
    @BindView(R.id.tv_canxxoo)
    public TextView tvCanxxoo;

    @BindView(R.id.rb_examine)
    public RoundButton rb_examine;

    /**
     * The next two hold the last '|'-separated label strings returned by the label screens (result
     * codes 110 and 111).
     */
    private String labelText = "";
    private String likeLabelText = "";
    /**
     * Set by picker, nickname and memo text edits; confirmExit reads it to decide whether to ask
     * about saving. Label, memo sound and head photo changes do not set it.
     */
    private boolean hasChanges = false;
    private String newNickname = "";
    private String newMemoText = "";
    /**
     * Price values are copied from the profile in initData and written back to UserSession and
     * EventBus after a successful save; "0" is used until a profile has been loaded.
     */
    private String soundPrice = "0";
    private String videoPrice = "0";
    private String priceDesc = "";

    /**
     * Read from UserSession only once, when the activity object is created. The UserSession.setSex
     * call in initData does not update it, and submitInfo uses this copy to choose its validation
     * rules.
     */
    private String sex = UserSession.getSex();
    /**
     * Wire values for the dating intent field: "1" shows the dating label and "0" the no-dating
     * label. fillInfo shows any other non-empty value as private.
     */
    private String valueYes = "1";
    private String valueNo = "0";

    /**
     * Replaced by showLabels / showLikeLabels with a new list parsed from the label string each
     * time.
     */
    private List<String> labelList = new ArrayList<>();
    private List<String> likeLabelList = new ArrayList<>();
    UserApi2 userService = new UserApi2();
    FileUploadApi uploader = new FileUploadApi();
    /**
     * Starts as an empty instance, so the counters, click handlers and submitInfo can read its
     * fields before any profile has loaded. initData replaces it with the cached copy and then
     * with the server copy.
     */
    PersonalInfo personalInfo = new PersonalInfo();

    /**
     * URL last passed to Glide; loadHeadpho skips the request when it sees the same URL again, for
     * example when the cached profile and the server profile name the same photo.
     */
    private String lastHeadphoUrl = "";

    int statusBarHeight = 0;//状态栏的高度

    @Override
    protected void getIntentData() {
        // When true, a successful save just finishes; when false it also opens the home screen on
        // its "me" tab.
        needReturn = getIntent().getBooleanExtra("needreturn", false);
    }

    boolean needReturn = false; //是否返回到上个页面

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {

        // With a translucent status bar the layout draws underneath it, so initView pads the title
        // bar down by statusBarHeight.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initStatusBarHeight();

    }

    /**
     * Reads the platform "status_bar_height" dimension. If that resource id is not found it falls
     * back to 20dp; if an exception is thrown, statusBarHeight keeps its initial 0.
     */
    private void initStatusBarHeight() {
        try {
            Resources resources = getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            } else {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }


    }

    /**
     * True for sex "2": the screen then shows and counts the user's own labels. Otherwise it shows
     * and counts the liked labels.
     */
    boolean labelMode = false;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserinfo4;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {

        // For example, with a 72px status bar at density 3, 72 + 132 = 204px.
        titleBarHeight = (float) (statusBarHeight + ScreenUtil.dp2px(this, 44));
        screenWidth = ScreenUtil.getScreenWidth(this);

        // The title bar takes the full width and exactly titleBarHeight; the top padding keeps its
        // content below the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) titleBarHeight);
        ll_title.setLayoutParams(layoutParams);
        ll_title.setPadding(0, statusBarHeight, 0, 0);

        if (UserSession.getSex().equals("2")) {
            labelMode = true;
            // Both branches hide the wc row. They differ only in which label section is shown.
            stvWc.setVisibility(View.GONE);
            layoutWc.setVisibility(View.GONE);
            layoutSelflabel.setVisibility(View.VISIBLE);
            layoutSelflikeable.setVisibility(View.GONE);
        } else {
            labelMode = false;
            stvWc.setVisibility(View.GONE);
            layoutWc.setVisibility(View.GONE);
            layoutSelflabel.setVisibility(View.GONE);
            layoutSelflikeable.setVisibility(View.VISIBLE);

        }

        // Every row shares this activity's onClick, which dispatches on the view id.
        layoutNickname.setOnClickListener(this);
        layoutBirthday.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
        layoutHeight.setOnClickListener(this);
        layoutWc.setOnClickListener(this);
        layoutWork.setOnClickListener(this);
        layoutMemotext.setOnClickListener(this);
        stvMemosound.setOnClickListener(this);  //设置声音签名
        rlCanxxoo.setOnClickListener(this);  //选择交友意向
        layoutEmotion.setOnClickListener(this); //选择情感状态
        layoutLabel.setOnClickListener(this);  //选择标签
        layoutLikelabel.setOnClickListener(this); //选择喜欢的标签
        ivResetmemosound.setOnClickListener(this); // 重置声音签名
        cardPalymemosound.setOnClickListener(this); //播放声音签名


        ivHeadpho.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        rbChangeheadpho.setOnClickListener(this);
        // Drives the title bar fade and the head photo parallax in onScrollChanged.
        obsContent.setOnScrollListener(this);
        ChatHelpers.makeTextBold(topNickname);



    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking for this screen, ended again in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {

        // The cached reply is stored under the user-info URL as its key; an empty string means
        // nothing is cached, and the form keeps its placeholders until the server answers.
        String userInfoData = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.UserUrls.userInfoUrl, "");

        if (!StringUtils.isEmpty(userInfoData)) {

            // The cached text is a full API response, so it is parsed first and only its data part
            // is mapped to PersonalInfo by Gson.
            ApiResponse response = BaseApiClient.parseResponse(userInfoData);
            Gson gson = new Gson();
            personalInfo = gson.fromJson(response.getData(), PersonalInfo.class);
            soundPrice = personalInfo.soundprice;
            videoPrice = personalInfo.videoprice;
            priceDesc= personalInfo.pricedesc;
            // Shows the cached values at once, before the network request below finishes.
            fillInfo(personalInfo);
        }

        // Runs whether or not a cache was found, and passes the current personalInfo to the
        // request.
        userService.loadCallInfoBrief(personalInfo,new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                applyPersonalInfo((PersonalInfo) result);
            }

            // Replaces personalInfo as a whole, so any field the user already changed on screen is
            // overwritten by the server copy. The contact, head photo, price, call-permission and
            // sex values are stored in UserSession before the form is filled again.
            public void applyPersonalInfo(PersonalInfo info) {
                personalInfo = info;
                soundPrice = info.soundprice;
                videoPrice = info.videoprice;
                priceDesc = info.pricedesc;
                UserSession.saveBindPhonenumber(personalInfo.bind_phonenumber);
                UserSession.setBindPhonenumber(personalInfo.bind_phonenumber);
                UserSession.saveHeadpho(personalInfo.headpho);
                UserSession.setHeadpho(personalInfo.headpho);
                UserSession.saveVideoPrice(videoPrice);
                UserSession.saveSoundPrice(soundPrice);
                UserSession.savePriceDesc(priceDesc);
                UserSession.saveCanvideo(info.canvideo);
                UserSession.saveCanvoice(info.canvoice);
                UserSession.saveSex(info.sex);
                UserSession.setSex(info.sex);
                fillInfo(personalInfo);
            }

            @Override
            public void onFail(int code, String msg) {

                // A code of -1 gets a fixed network-failure toast; any other code shows the
                // server's message.
                if (code == -1) {
                    ToastUtil.showToast("网络连接失败，请稍后重试");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });

    }

    /**
     * Fills every row from info, using a grey placeholder prompt for each empty field. The three
     * update*Count calls read personalInfo, which is the same object as info for both callers in
     * initData.
     */
    public void fillInfo(final PersonalInfo info) {

        loadHeadpho(info.headpho);

        if (!StringUtils.isEmpty(info.nickname)) {
            stvNickname.setText(info.nickname);

            // Alpha 0 keeps the title-bar nickname invisible until updateTitleAlpha raises it on
            // scroll.
            topNickname.setTextColor(Color.argb(0, 0x33, 0x33, 0x33));
            topNickname.setText(info.nickname);

        } else {
            stvNickname.setText("请填写昵称");
        }

        if (!StringUtils.isEmpty(info.birthday)) {
            stvBirthday.setText(info.birthday);
        } else {
            stvBirthday.setText("请选择出生年月");
        }

        // married codes: "2" married, "4" in a relationship, "5" private, "0" not chosen. Any
        // other non-empty value, including "1", shows single. An empty value leaves this row to
        // updateBaseInfoCount.
        if (!StringUtils.isEmpty(info.married)) {

            if ("2".equals(info.married)) {
                tvEmotion.setText("已婚");
                tvEmotion.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
            } else if ("4".equals(info.married)) {
                tvEmotion.setText("恋爱中");
                tvEmotion.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
            } else if ("5".equals(info.married)) {
                tvEmotion.setText("保密");
                tvEmotion.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
            } else if ("0".equals(info.married)) {
                tvEmotion.setText("请选择当前情感状态");
                tvEmotion.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));

            } else {
                tvEmotion.setText("单身");
                tvEmotion.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));

            }

        }


        if (!StringUtils.isEmpty(info.memoText)) {



            // Only the first 8 characters are shown here, with no ellipsis. A signature of 12
            // characters shows characters 0..7.
            if(info.memoText.length()>8)
            {
                String memotext=info.memoText.substring(0,8);
                stvMemotext.setText(memotext);
            }else{

                stvMemotext.setText(info.memoText);
            }

        } else {
            stvMemotext.setText("请填写个性签名");
        }

        // Runs after the nickname, birthday, emotion and signature rows are set, because it
        // recolours those rows and puts back placeholders for empty fields.
        updateBaseInfoCount();

        if (!StringUtils.isEmpty(info.height)) {
            // Values from the profile get a "CM" suffix, while the height picker writes " 厘米";
            // both forms can appear on this row.
            stvHeight.setText(info.height + "CM");
        } else {
            stvHeight.setText("请选择身高");
        }

        if (!StringUtils.isEmpty(info.canxxoo)) {

            if (info.canxxoo.equals(valueYes)) {
                tvCanxxoo.setText("可约会");

            } else if (info.canxxoo.equals(valueNo)) {
                tvCanxxoo.setText("不约");

            } else {
                tvCanxxoo.setText("保密");

            }
            // Any non-empty dating value counts as filled and gets the final text colour, even one
            // outside "0"/"1".
            tvCanxxoo.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));

        } else {
            tvCanxxoo.setText("请选择交友意向");
            tvCanxxoo.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));

        }


        if (!StringUtils.isEmpty(info.work)) {
            stvWork.setText(info.work);
        } else {
            stvWork.setText("请选择职业");
        }

        if (!StringUtils.isEmpty(info.area)) {
            stvArea.setText(info.area);
        } else {
            stvArea.setText("请选择城市");
        }


        // Recomputes the counter for height, dating intent, work and area after those rows are
        // filled.
        updateSelfInfoCount();


        // An empty label string leaves the label chips as they are; chips are rebuilt only when
        // labels are present.
        if (!StringUtils.isEmpty(info.label)) {
            showLabels(info.label);
        }


        if (!StringUtils.isEmpty(info.likelabel)) {
            showLikeLabels(info.likelabel);
        }




        if (!StringUtils.isEmpty(info.memoSound)) {

            // Duration is read from the sound file. A result of 0 shows "0″", but the card is
            // still made visible because a URL exists.
            memoSoundDuration = AudioPlayer3.getFileDuration(info.memoSound);

            Logger.debug("TokenListener", memoSoundDuration + "");
            if (memoSoundDuration != 0) {
                String displayTime = TimeFormatter.formatTime(memoSoundDuration, "ss");
                tvCountdown.setText(displayTime +"\u2033");
                // The formatted length is stored back on the profile, so it is sent to the server
                // with the next save.
                info.memomemotime=displayTime;
            } else {
                tvCountdown.setText("0"+"\u2033");
                info.memomemotime="0";
            }

            // With a sound, the play card and reset icon are shown and the record prompt is
            // hidden; without one it is the other way round.
            cardPalymemosound.setVisibility(View.VISIBLE);
            ivResetmemosound.setVisibility(View.VISIBLE);
            stvMemosound.setVisibility(View.GONE);
        } else {
            cardPalymemosound.setVisibility(View.GONE);
            ivResetmemosound.setVisibility(View.GONE);
            stvMemosound.setVisibility(View.VISIBLE);
        }

        updateOtherInfoCount();


    }


    /**
     * 更新基本资料已填写项数
     */
    private void updateBaseInfoCount() {
        // Counts the four basic fields (nickname, birthday, emotion, signature) and resets empty
        // ones to their grey prompt. For example, nickname and birthday set, married "0" and an
        // empty signature gives (2/4).
        int num = 0;


        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            num = num + 1;
            stvNickname.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
        } else {
            stvNickname.setText("请填写昵称");
            stvNickname.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));
        }

        if (!StringUtils.isEmpty(personalInfo.birthday)) {
            num = num + 1;
            stvBirthday.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
        } else {
            stvBirthday.setText("请选择出生年月");
            stvBirthday.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));
        }


        // married "0" is the not-chosen marker, so it counts as unfilled like an empty value.
        if (!StringUtils.isEmpty(personalInfo.married) && !personalInfo.married.equals("0")) {
            num = num + 1;
            tvEmotion.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
        } else {
            tvEmotion.setText("请选择当前情感状态");
            tvEmotion.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));


        }

        if (!StringUtils.isEmpty(personalInfo.memoText)) {
            num = num + 1;

            stvMemotext.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
        } else {
            stvMemotext.setText("请填写个性签名");
            stvMemotext.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));
        }
        // Html.fromHtml honours the font tag, so only the "(n/4)" part is drawn in blue after the
        // section title.
        String strnum = "<font color=\"#0066FF\">" + "(" + num + "/4)" + "</font>";
        tvBaseinfocount.setText(Html.fromHtml("基本资料 " + strnum));
    }

    /**
     * 更新个人信息已填写项数
     */
    private void updateSelfInfoCount() {
        // Same pattern for height, dating intent, work and area. For example, only area and work
        // set gives (2/4).
        int num = 0;


        if (!StringUtils.isEmpty(personalInfo.height)) {
            num = num + 1;
            stvHeight.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
        } else {
            stvHeight.setText("请选择身高");
            stvHeight.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));

        }
        if (!StringUtils.isEmpty(personalInfo.canxxoo)) {
            num = num + 1;

            tvCanxxoo.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
        } else {
            tvCanxxoo.setText("请选择交友意向");
            tvCanxxoo.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));
        }
        if (!StringUtils.isEmpty(personalInfo.work)) {
            num = num + 1;
            stvWork.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
        } else {
            stvWork.setText("请选择职业");
            stvWork.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));
        }
        if (!StringUtils.isEmpty(personalInfo.area)) {
            num = num + 1;
            stvArea.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));

        } else {
            stvArea.setText("请选择城市");
            stvArea.setTextColor(ContextCompat.getColor(this,R.color.TextColorPrimary3));
        }
        String strnum = "<font color=\"#0066FF\">" + "(" + num + "/4)" + "</font>";
        tvSelfinfocount.setText(Html.fromHtml("个人信息 " + strnum));
    }

    /**
     * 更新其他信息已填写项数
     */
    private void updateOtherInfoCount() {
        // Two items: the label set that matches labelMode (own labels for sex "2", liked labels
        // otherwise) and the memo sound. For example, liked labels set without a sound gives
        // (1/2).
        int num = 0;
        if (labelMode) {
            if (!StringUtils.isEmpty(personalInfo.label)) {
                num = num + 1;
            }
        } else {

            if (!StringUtils.isEmpty(personalInfo.likelabel)) {
                num = num + 1;
            }
        }

        if (!StringUtils.isEmpty(personalInfo.memoSound)) {
            num = num + 1;
        }
        String strnum = "<font color=\"#0066FF\">" + "(" + num + "/" + 2 + ")" + "</font>";
        tvOtherinfocount.setText(Html.fromHtml("其他信息 " + strnum));
    }

    /**
     * 发布个人信息
     */
    public void submitInfo() {

        // Checks connectivity before validating, so nothing is checked or sent while offline.
        if (!NetworkUtil.isConnected()) {
            showShortToast("网络异常，请检查网络");
            return;
        }


        // For sex "2", a head photo, nickname, birthday, area and signature are required, checked
        // in that order; the first missing one shows its toast and stops the save. Either the
        // small or the full head photo URL is enough.
        if (sex.equals("2")) {
            if (TextUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
                showShortToast("请上传头像");
                return;
            }
            if (TextUtils.isEmpty(personalInfo.nickname)) {
                showShortToast("请填写您的昵称");
                return;
            }
            if (TextUtils.isEmpty(personalInfo.birthday)) {
                showShortToast("请填写您的生日");
                return;
            }
            if (TextUtils.isEmpty(personalInfo.area)) {
                showShortToast("请填写您的城市");
                return;
            }
            if (TextUtils.isEmpty(personalInfo.memoText)) {
                showShortToast("请填写您的个性签名");
                return;
            }

            // Missing call permissions default to "1". A missing height is sent as the literal
            // text "未知"; the height picker then fails to parse it as an integer and starts at 170.
            if(StringUtils.isEmpty(personalInfo.canvideo))
            {
                personalInfo.canvideo=valueYes;
            }

            if(StringUtils.isEmpty(personalInfo.canvoice))
            {
                personalInfo.canvoice=valueYes;
            }

            if(StringUtils.isEmpty(personalInfo.height))
            {
                personalInfo.height="未知";
            }

        } else {
            // For every other sex value, only a nickname is required.
            if (TextUtils.isEmpty(personalInfo.nickname)) {
                showShortToast("请填写您的昵称");
                return;
            }
        }


        // The loading indicator is dismissed in both callbacks below.
        showActionLoading("提交中");

        // Sends the whole personalInfo. The local state is only committed in onSuccess.
        userService.updateProfileNoSex(personalInfo,new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.info(response);
                dismissLoading();
                showShortToast("资料已经保存");
                // Stores the saved values in UserSession. The head photo is set to the small URL
                // here, while the other head photo paths in this class use the full URL.
                UserSession.saveVideoPrice(videoPrice);
                UserSession.saveSoundPrice(soundPrice);
                UserSession.saveCanvideo(personalInfo.canvideo);
                UserSession.saveCanvoice(personalInfo.canvoice);
                UserSession.setVerify(personalInfo.verify);
                UserSession.saveVerify(personalInfo.verify);
                UserSession.savePriceDesc(priceDesc);
                UserSession.saveNickname(personalInfo.nickname);
                UserSession.setHeadpho(personalInfo.smallheadpho);

                UserSession.saveArea(personalInfo.area);
                UserSession.saveAge(personalInfo.age);
                UserSession.saveSignature(personalInfo.memoText);
                UserSession.saveHeight(personalInfo.height);
                // Clears the "isfrist" setting and sets "SettingParam" to true after any
                // successful save.
                PreferenceHelper.saveSettingBoolean("isfrist", false);
                PreferenceHelper.saveSettingBoolean("SettingParam", true);
                // Other screens listening on EventBus get both new prices and a general refresh
                // signal.
                EventBus.getDefault().post(new PriceChangeEvent("video", videoPrice));
                EventBus.getDefault().post(new PriceChangeEvent("voice", soundPrice));
                EventBus.getDefault().post(new PersonalRefreshEvent());
                // Both paths finish this screen; without needReturn the home screen is opened
                // first.
                if(needReturn)
                {
                    finish();
                }else {
                    IntentNavigator.openHome(SetUserInfoActivity4.this,"me");
                    finish();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                Logger.info(msg);
                dismissLoading();
                if (code == -1) {
                    ToastUtil.showToast("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showToast(msg);
                }

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets onEventBus receive MemoSoundEvent from the memo sound screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any playback and removes the pending tick before the activity goes away.
        stopPlaying();
        releaseHeartBeat();
    }

    /**
     * Length of the memo sound as returned by AudioPlayer3.getFileDuration; it is formatted with
     * TimeFormatter wherever it is shown.
     */
    int memoSoundDuration = 0;

    /**
     * Set from memoSoundDuration when playback starts; each tick lowers it by one.
     */
    int countdownRemaining = 0;

    boolean isPlaying = false;//是否正在播放



    /**
     * Main-looper handler, so each tick can update tvCountdown directly.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs about once a second while playing and shows the player's current position. When
     * countdownRemaining reaches zero it stops rescheduling and reloads the counter for the next
     * play. Playback callbacks and the stop tap also remove it.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            countdownRemaining--;
            if (countdownRemaining <= 0) {
                mMainHandler.removeCallbacks(mHeartBeatRunable);
                countdownRemaining = memoSoundDuration;

            } else {
                int currenttimer = AudioPlayer3.getCurrentPosition();
                Logger.debug("TokenListener", "currposition" + currenttimer);
                // A position of 0 is shown as "0″" rather than being formatted.
                if (currenttimer != 0) {
                    String displayTime = TimeFormatter.formatTime(currenttimer, "ss");
                    tvCountdown.setText(displayTime + "\u2033");
                } else {
                    tvCountdown.setText("0"+"\u2033");
                }
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * topbarheight is the scroll distance over which the title bar fades from clear to opaque.
     * Above it the bar is fully opaque with the dark back icon and dark status bar; below it in
     * bottom mode the white icon and light status bar come back. When isbottom is true and y is
     * past the threshold, nothing changes.
     */
    @Override
    public void onScrollChanged(int x, int y, boolean isbottom) {

        // For example, a 1080px-wide screen with a 204px title bar gives 876px.
        float topbarheight = screenWidth - titleBarHeight;
        if (!isbottom && y <= topbarheight) {
            ll_title.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
            updateTitleAlpha(y, topbarheight);
            updateHeadphoTranslation(y);
        } else if (!isbottom && y > topbarheight) {
            updateTitleAlpha(1, 1);
            ivBack.setImageResource(R.drawable.shanlian_info_back_b);
            spiteLine.setVisibility(View.VISIBLE);
            ActivityHelper.setStatusBarDarkMode(this, true);

        } else if (isbottom && y <= topbarheight) {
            updateTitleAlpha(y, topbarheight);
            updateHeadphoTranslation(y);
            ivBack.setImageResource(R.drawable.shanlian_info_back_w);
            spiteLine.setVisibility(View.GONE);
            ActivityHelper.setStatusBarDarkMode(this, false);

        }
    }

    private void updateTitleAlpha(int y, float topbarheight) {

        // alpha = |y| / |topbarheight| * 255. With topbarheight 876, y = 438 gives 127 and y = 876
        // gives 255. The back icon's background moves the other way, from opaque to clear.
        int alpha = (int) (Math.abs(y) / Math.abs(topbarheight) * 255);
        ll_title.getBackground().setAlpha(alpha);
        topNickname.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
        ivBack.getBackground().setAlpha(255 - alpha);
    }

    private void updateHeadphoTranslation(float y) {

        // Moves the photo down by half of the scroll offset, so it scrolls at half speed.
        ivHeadpho.setTranslationY(y / 2.0F);
    }


    @Override
    public void onClick(View v) {
        // Shared by the cases that start a child screen by class; the label cases build their own
        // intents.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.card_palymemosound:
                // The tap toggles playback. Stopping removes the tick and stops the player;
                // starting reloads the countdown, schedules the first tick one second later and
                // plays the stored URL.
                if (isPlaying) {
                    ivStatus.setImageResource(R.drawable.anuser_chor_sig_icon_play);
                    if (mMainHandler != null) {
                        mMainHandler.removeCallbacks(mHeartBeatRunable);
                    }
                    stopPlaying();
                    isPlaying = false;
                } else {
                    isPlaying = true;
                    ivStatus.setImageResource(R.drawable.user_anchor_sig_icon_stop);
                    countdownRemaining = memoSoundDuration;
                    mMainHandler.postDelayed(mHeartBeatRunable,1000);
                    playMemoSound(personalInfo.memoSound);
                }
                break;
            case R.id.iv_headpho:
                ActivityLauncher.openSingleHeadPhotoPreview(SetUserInfoActivity4.this,personalInfo.headpho);
                break;
            case R.id.iv_back:
                confirmExit();
                break;
            case R.id.rl_canxxoo:
                // Option order sets the selected index: 0 private (stored "2"), 1 dating (stored
                // "1"), 2 no dating (stored "0"). Any other stored value keeps the dialog's
                // default selection.
                String [] datingOptions={"保密","可约会","不约"};
                OptionPickerDialog datingPicker= (OptionPickerDialog) configureWheelView(new OptionPickerDialog(this,datingOptions));
                datingPicker.setCycleDisable(true);
                // The next row offset passed to the wheel; the emotion and height pickers pass the
                // same value.
                datingPicker.setOffset(2);
                try {
                if (personalInfo!=null&&!StringUtils.isEmpty(personalInfo.canxxoo))
                {
                     if(personalInfo.canxxoo.equals("0"))
                     {
                         datingPicker.setSelectedIndex(2);
                     }else if(personalInfo.canxxoo.equals("1"))
                     {
                         datingPicker.setSelectedIndex(1);
                     }else if(personalInfo.canxxoo.equals("2"))
                     {
                         datingPicker.setSelectedIndex(0);
                     }

                }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }

                datingPicker.setOnOptionSelectListener(new OptionPickerDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int position, String selectedOption) {
                        // Options are matched by their text, so the labels here must equal those
                        // in datingOptions.
                        if (selectedOption.equals("不约")) {
                            personalInfo.canxxoo = "0";
                            tvCanxxoo.setText("不约");
                            tvCanxxoo.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        } else if (selectedOption.equals("可约会")) {
                            personalInfo.canxxoo = "1";
                            tvCanxxoo.setText("可约会");
                            tvCanxxoo.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));

                        } else if (selectedOption.equals("保密")) {
                            personalInfo.canxxoo = "2";
                            tvCanxxoo.setText("保密");
                            tvCanxxoo.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));

                        }
                        hasChanges = true;
                        updateSelfInfoCount();

                    }
                });


                datingPicker.show();
                break;

            // Launched with request 101, but onActivityResult matches the nickname on resultCode
            // 101, so the child screen must finish with that result code and a "nickName" extra.
            case R.id.layout_nickname:
                intent.setClass(this, SetNicknameActivity.class);
                if(personalInfo==null)
                {
                    return;
                }
                if (StringUtils.isEmpty(personalInfo.nickname)) {
                    intent.putExtra("nickname", "");
                } else {
                    intent.putExtra("nickname", personalInfo.nickname);
                }
                startActivityForResult(intent, 101);
                break;
            // Same scheme with 102: the child must return result code 102 and a "memotext" extra.
            case R.id.layout_memotext:
                intent.setClass(this, SetMemotextActivity.class);
                if(personalInfo==null)
                {
                    return;
                }
                if (StringUtils.isEmpty(personalInfo.memoText)) {
                    intent.putExtra("memotext", "");
                } else {
                    intent.putExtra("memotext", personalInfo.memoText);
                }
                startActivityForResult(intent, 102);
                break;
            case R.id.layout_area:
                // County is turned off and city on, so picks are normally "province city", joined
                // by one space.
                AreaPickerDialog areadialog = new AreaPickerDialog(this);
                areadialog.setCountyEnabled(false);
                areadialog.setCityEnabled(true);
                areadialog.setOnAreaSelectListener(new AreaPickerDialog.AreaSelectListener() {
                    @Override
                    public void onInitFailed() {
                        showShortToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {

                        // county is null when only province and city are picked; the area is then
                        // "province city".
                        if (county == null) {
                            stvArea.setText(province.getAreaName() + " " + city.getAreaName());
                            personalInfo.area= province.getAreaName() + " " + city.getAreaName();
                            hasChanges = true;
                        } else {
                            stvArea.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());

                            personalInfo.area= province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                            hasChanges = true;
                        }

                        stvArea.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        updateSelfInfoCount();
                    }
                });
                // A stored area is split on spaces to preselect the dialog. For example, "A B C"
                // preselects province A and city B; a single word, an empty part or any exception
                // opens on the fixed default place instead.
                if(personalInfo!=null&&!StringUtils.isEmpty(personalInfo.area))
                {
                    try {
                        String[] strings = personalInfo.area.split(" ");
                        String city="";
                        String province="";
                        for(int i=0 ;i<strings.length;i++)
                        {
                            if(i==0)
                            {
                                province=strings[0];

                            }else if(i==1)
                            {
                                city= strings[1];
                            }
                        }
                        if(!StringUtils.isEmpty(province)&&!StringUtils.isEmpty(city))
                        {
                            areadialog.execute(province, city, "");
                        }else{
                            areadialog.execute("北京", "北京市", "朝阳区");
                        }

                    }catch (Exception e)
                    {
                        areadialog.execute("北京", "北京市", "朝阳区");
                    }


                }else{
                    areadialog.execute("北京", "北京市", "朝阳区");
                }


                break;

            case R.id.layout_work:
                // firstLevel copies the industry categories; secondLevel holds each category's
                // sub-list at the same index. getSecondItems copies the sub-array for the index it
                // is given.
                final List<String> firstLevel = new ArrayList<>();
                for (int i = 0; i < CommonConfig.INDUSTRY_CATEGORIES.length; i++) {
                    firstLevel.add(CommonConfig.INDUSTRY_CATEGORIES[i]);
                }
                final List<String[]> secondLevel = CommonConfig.getSubcategoryLists();
                WorkPickerDialog.WorkDataSource ds = new WorkPickerDialog.WorkDataSource() {
                    @NonNull
                    @Override
                    public List<String> getFirstItems() {
                        return firstLevel;
                    }

                    @NonNull
                    @Override
                    public List<String> getSecondItems(int firstIndex) {

                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < secondLevel.get(firstIndex).length; i++) {
                            strings.add(secondLevel.get(firstIndex)[i]);
                        }
                        return strings;
                    }

                    @Override
                    public boolean isOnlyTwoLevels() {
                        // Two levels only, so getThirdItems returns null and the picked thirdWork
                        // is not used.
                        return true;
                    }

                    @Nullable
                    @Override
                    public List<String> getThirdItems(int firstIndex, int secondIndex) {
                        return null;
                    }
                };
                WorkPickerDialog workPickerDialog = (WorkPickerDialog) configureWheelView(new WorkPickerDialog(this, ds));
                workPickerDialog.setCycleDisable(true);
                // Stored work is "first-second". Each part is looked up by exact text, and a part
                // with no match stays at index 0. For example, a known category with an unknown
                // sub-item selects (i, 0). Text without a second part or any exception selects
                // (0,0).
                if(personalInfo!=null&&!StringUtils.isEmpty(personalInfo.work))
                {
                    try {
                        String[] strings = personalInfo.work.split("-");
                        String twotwo="";
                        String onone="";
                        for(int i=0 ;i<strings.length;i++)
                        {
                            if(i==0)
                            {
                                onone=strings[0];

                            }else if(i==1)
                            {
                                twotwo= strings[1];
                            }
                        }
                        if(!StringUtils.isEmpty(onone)&&!StringUtils.isEmpty(twotwo))
                        {

                            int first=0;
                            int second=0;
                            for(int i=0 ;i<firstLevel.size();i++)
                            {
                                if(firstLevel.get(i).equals(onone))
                                {
                                    first=i;
                                }
                            }

                            for(int i=0 ;i<secondLevel.get(first).length;i++)
                            {
                                if(secondLevel.get(first)[i].equals(twotwo))
                                {
                                    second=i;
                                }
                            }
                            workPickerDialog.setSelectedPosition(first,second);
                        }else { workPickerDialog.setSelectedPosition(0,0);
                        }

                    }catch (Exception e)
                    {
                        workPickerDialog.setSelectedPosition(0,0);
                    }

                }else{  workPickerDialog.setSelectedPosition(0,0);}
                workPickerDialog.setOnWorkSelectListener(new WorkPickerDialog.WorkSelectListener() {
                    @Override
                    public void onWorkPicked(String firstWork, String secondWork, String thirdWork) {
                        // The value is saved in the same "first-second" form that the preselection
                        // above parses.
                        stvWork.setText(firstWork + "-" + secondWork);
                        stvWork.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        personalInfo.work = firstWork + "-" + secondWork;
                        hasChanges = true;
                        updateSelfInfoCount();
                    }
                });
                workPickerDialog.show();
                break;
            // Picker for the wc field: 60 to 120 in steps of 1, starting at 80. initView hides
            // this row in both layouts.
            case R.id.layout_wc:

                HeightPickerDialog wdialog = (HeightPickerDialog) configureWheelView(new HeightPickerDialog(this));
                wdialog.setCycleDisable(true);
                wdialog.setOffset(2);
                wdialog.setRange(60, 120, 1);
                wdialog.setSelectedValue(80);
                wdialog.setLabel("厘米");
                wdialog.setOnHeightSelectListener(new HeightPickerDialog.HeightSelectListener() {
                    @Override
                    public void onNumberPicked(int position, Number selectedValue) {
                        stvWc.setText(selectedValue.intValue() + " 厘米");
                        stvWc.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        personalInfo.wc = String.valueOf(selectedValue.intValue());
                        hasChanges = true;
                    }
                });
                wdialog.show();
                break;
            case R.id.layout_birthday:
                BirthdayPickerDialog birthdayPickerDialog = (BirthdayPickerDialog) configureWheelView(new BirthdayPickerDialog(this));
                birthdayPickerDialog.setCycleDisable(true);
                Calendar calendar = Calendar.getInstance();
                final int yearNow = calendar.get(Calendar.YEAR);
                final int monthNow = calendar.get(Calendar.MONTH);
                final int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
                // The pickable range runs from 1960-1-1 to 2002-12-30.
                birthdayPickerDialog.setEndDate(2002, 12, 30);
                birthdayPickerDialog.setStartDate(1960, 1, 1);



                // A stored "year-month-day" is split on '-' and each part parsed with
                // Integer.valueOf. A non-numeric part throws and is caught, and a missing part
                // falls back; both cases start the wheel at 1990-1-1.
                if(personalInfo!=null&&!StringUtils.isEmpty(personalInfo.birthday))
                {
                    try {
                        String[] strings = personalInfo.birthday.split("-");
                        String threeThree="";
                        String twotwo="";
                        String onone="";
                        for(int i=0 ;i<strings.length;i++)
                        {
                            if(i==0)
                            {
                                onone=strings[0];

                            }else if(i==1)
                            {
                                twotwo= strings[1];
                            }else if(i==2)
                            {
                                threeThree= strings[2];
                            }
                        }
                        if(!StringUtils.isEmpty(onone)&&!StringUtils.isEmpty(twotwo)&&!StringUtils.isEmpty(threeThree))
                        {

                            birthdayPickerDialog.setSelectedDate(Integer.valueOf(onone),Integer.valueOf(twotwo),Integer.valueOf(threeThree));
                        }else {
                            birthdayPickerDialog.setSelectedDate(1990,1,1);
                        }

                    }catch (Exception e)
                    {
                        Logger.debug(e.getMessage());
                        birthdayPickerDialog.setSelectedDate(1990,1,1);
                    }

                }else {
                    birthdayPickerDialog.setSelectedDate(1990,1,1);
                }

                birthdayPickerDialog.setOnDateSelectListener(new BirthdayPickerDialog.BirthdaySelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // The date is rebuilt from the picker's own strings, joined by '-' so the
                        // preselection above can parse it next time.
                        stvBirthday.setText(year + "-" + month + "-" + day);
                        stvBirthday.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        personalInfo.birthday = year + "-" + month + "-" + day;
                        hasChanges = true;
                        updateBaseInfoCount();
                    }
                });


                birthdayPickerDialog.show();
                break;
            case R.id.layout_emotion:
                // Index order: 0 private (stored "5"), 1 single ("1"), 2 in a relationship ("4"),
                // 3 married ("2"). A stored "0" or unknown code keeps the dialog's default
                // selection.
                String [] items={"保密","单身","恋爱中","已婚"};
                OptionPickerDialog dialog= (OptionPickerDialog) configureWheelView(new OptionPickerDialog(this,items));
                dialog.setCycleDisable(true);

                try {
                    if (personalInfo!=null&&!StringUtils.isEmpty(personalInfo.married))
                    {
                         if(personalInfo.married.equals("5"))
                         {
                             dialog.setSelectedIndex(0);
                         }else if(personalInfo.married.equals("4"))
                         {
                             dialog.setSelectedIndex(2);
                         }else if(personalInfo.married.equals("2"))
                         {
                             dialog.setSelectedIndex(3);
                         }else if(personalInfo.married.equals("1"))
                         {
                             dialog.setSelectedIndex(1);
                         }

                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }

                dialog.setOffset(2);
                dialog.setOnOptionSelectListener(new OptionPickerDialog.OptionSelectListener() {

                    @Override
                    public void onOptionSelected(int position, String selectedOption) {

                        // Each option text maps back to its married code. Any other text stores
                        // "0" and shows the grey prompt, which updateBaseInfoCount counts as
                        // unfilled.
                        if(selectedOption.equals("单身"))
                        {
                            personalInfo.married="1";
                            tvEmotion.setText("单身");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        }else if(selectedOption.equals("已婚"))
                        {
                            personalInfo.married="2";
                            tvEmotion.setText("已婚");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        }else if(selectedOption.equals("恋爱中"))
                        {
                            personalInfo.married="4";
                            tvEmotion.setText("恋爱中");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        }else if(selectedOption.equals("保密"))
                        {
                            personalInfo.married="5";
                            tvEmotion.setText("保密");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        }else {
                            personalInfo.married="0";
                            tvEmotion.setText("请选择当前情感状态");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorPrimary3));
                        }
                        hasChanges = true;
                        updateBaseInfoCount();

                    }
                });

                dialog.show();
                break;
            case R.id.layout_height:
                HeightPickerDialog hdialog = (HeightPickerDialog) configureWheelView(new HeightPickerDialog(this));
                hdialog.setCycleDisable(true);
                hdialog.setOffset(2);
                // Heights run from 110 to 230 cm. The stored value must parse as an integer; "未知"
                // or any non-number throws and the wheel starts at 170.
                hdialog.setRange(110, 230, 1);
                hdialog.setLabel("厘米");
                if(personalInfo!=null&&!StringUtils.isEmpty(personalInfo.height))
                {
                    try {
                        hdialog.setSelectedValue(Integer.valueOf(personalInfo.height));
                    } catch (Exception e) {
                        hdialog.setSelectedValue(170);
                    }
                }else{
                    hdialog.setSelectedValue(170);
                }
                hdialog.setOnHeightSelectListener(new HeightPickerDialog.HeightSelectListener() {
                    @Override
                    public void onNumberPicked(int position, Number selectedValue) {
                        stvHeight.setText(selectedValue.intValue() + " 厘米");
                        personalInfo.height = String.valueOf(selectedValue.intValue());
                        hasChanges = true;
                        stvHeight.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this,R.color.TextColorFinal));
                        updateSelfInfoCount();
                    }
                });
                hdialog.show();
                break;
            // Same child-screen pattern with request 104 and an "interest" extra; no result-code
            // branch in onActivityResult handles this screen.
            case R.id.layout_interest:
                intent.setClass(this, SetInterestActivity.class);
                if(personalInfo==null)
                {
                    return;
                }
                if (StringUtils.isEmpty(personalInfo.interest)) {
                    intent.putExtra("interest", "");
                } else {
                    intent.putExtra("interest", personalInfo.interest);
                }
                startActivityForResult(intent, 104);
                break;
            case R.id.layout_label:
                // Loads the cached user lists with "0" before opening the label screen. The chosen
                // labels come back on result code 110 with a "labeltext" extra.
                MiChatApplication.loadCachedUserLists("0");
                Intent moreIntent = new Intent();
                moreIntent.setClass(this, SetUserLabelActivity.class);
                moreIntent.putExtra("labeltext", personalInfo.label);
                moreIntent.putExtra("needReturn", true);
                startActivityForResult(moreIntent, 110);
                break;
            case R.id.layout_likelabel:
                // Same flow for liked labels, returning on result code 111 with "likelabeltext".
                MiChatApplication.loadCachedUserLists("0");
                Intent moreIntent2 = new Intent(this, SetUserLikeLabelActivity.class);
                moreIntent2.putExtra("likelabeltext", personalInfo.likelabel);
                moreIntent2.putExtra("needReturn", true);
                startActivityForResult(moreIntent2, 111);
                break;
            case R.id.rb_changeheadpho:
                // Shows the cover prompt until the user confirms it once. Confirming stores false
                // for "uploadheadphoprompt" and opens the picker; closing the dialog another way
                // leaves the flag set, so the prompt appears again next time. Either way the
                // picker result comes back on request 103.
                if (new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean("uploadheadphoprompt", true)) {
                    CoverPromptDialog coverPromptDialog = new CoverPromptDialog(this);
                    coverPromptDialog.setConfirmListener(new CoverPromptDialog.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            new PreferenceHelper(PreferenceHelper.sysSettingKey).put("uploadheadphoprompt", false);
                            ImagePickerLauncher.launch(SetUserInfoActivity4.this, 103);
                        }

                    });
                    coverPromptDialog.setPromptText(personalInfo.coverprompt);
                    coverPromptDialog.show();
                } else {
                    ImagePickerLauncher.launch(SetUserInfoActivity4.this, 103);
                }
                break;
            case R.id.tv_right:
                submitInfo();
                break;

            // Both the record prompt and the reset icon open the memo sound screen; the new URL
            // comes back through onEventBus, not onActivityResult.
            case R.id.stv_memosound:  //设置语音签名
            case R.id.iv_resetmemosound:
                ActivityLauncher.openSeSelfMemosound(SetUserInfoActivity4.this);
                break;

            default:
                break;

        }
    }

    /**
     * Plays from offset 0. Finishing and failing reset the same state: not playing, play icon,
     * tick removed, and the full length shown again.
     */
    private void playMemoSound(final String url) {

        AudioPlayer3.playFile(url, 0, new PlayCallback2() {
            @Override
            public void onFinish(int state) {

                isPlaying = false;
                ivStatus.setImageResource(R.drawable.anuser_chor_sig_icon_play);

                mMainHandler.removeCallbacks(mHeartBeatRunable);


                if (memoSoundDuration != 0) {
                    String displayTime = TimeFormatter.formatTime(memoSoundDuration, "ss");
                    tvCountdown.setText(displayTime +"\u2033");
                } else {
                    tvCountdown.setText("0"+"\u2033");
                }

            }

            @Override
            public void error(int state) {

                isPlaying = false;
                ivStatus.setImageResource(R.drawable.anuser_chor_sig_icon_play);
                mMainHandler.removeCallbacks(mHeartBeatRunable);

                if (memoSoundDuration != 0) {
                    String displayTime = TimeFormatter.formatTime(memoSoundDuration, "ss");
                    tvCountdown.setText(displayTime + "\u2033");
                } else {
                    tvCountdown.setText("0"+"\u2033");
                }

            }
        });


    }

    /**
     * Also called from onDestroy, so it runs even when nothing is playing.
     */
    private void stopPlaying() {

        AudioPlayer3.stop();
    }

    /**
     * Removes any pending tick and nulls the runnable, so no tick can post again after the
     * activity is destroyed.
     */
    private void releaseHeartBeat() {
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }




    /**
     * status "0" shows the rejected dialog, whose button reopens the image picker on request 103.
     * Any other status shows the under-review notice, whose button does nothing more.
     */
    void showAvatarReviewDialog(String status) {

        if (status.equals("0")) {
            RealNameResultDialog dialog = new RealNameResultDialog(this);
            dialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                    ImagePickerLauncher.launch(SetUserInfoActivity4.this, 103);
                }
            });
            dialog.setCloseListener(new RealNameResultDialog.CloseListener() {
                @Override
                public void onClose() {
                }
            });
            dialog.setTitle("封面头像更换失败");
            dialog.setContent("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
            dialog.setButtonText("重新上传");
            dialog.show();
        } else {

            RealNameResultDialog dialog = new RealNameResultDialog(this);
            dialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {

                }
            });
            dialog.setCloseListener(new RealNameResultDialog.CloseListener() {
                @Override
                public void onClose() {
                }
            });
            dialog.setTitle("已提交，正在审核中...");
            dialog.setContent("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
            dialog.setButtonText("我知道了");
            dialog.show();

        }

    }


    /**
     * Rebuilds the liked-label chips from a '|'-separated string. The regex class "[|]" matches a
     * literal bar, so "a|b|c" gives three chips; trailing empty parts are dropped by split, so
     * "a|b|" gives two. An empty string leaves the current chips and hint as they are.
     */
    void showLikeLabels(String labels) {

        if (!StringUtils.isEmpty(labels)) {
            if (selectLikelabel.getChildCount() > 0) {
                selectLikelabel.removeAllViews();
            }
            tvLikelabelhint.setVisibility(View.GONE);
            selectLikelabel.setVisibility(View.VISIBLE);
            String[] strings = labels.split("[|]");
            if (strings.length > 0) {
                List<String> strings1 = Arrays.asList(strings);
                likeLabelList = new ArrayList<>(strings1);
                for (String string : likeLabelList) {
                    LabelTextviewForUserinfo text = new LabelTextviewForUserinfo(this);
                    text.setText(string);
                    selectLikelabel.addView(text);
                }
            }
        }
    }


    /**
     * Same parsing as showLikeLabels. An empty string shows the hint and hides the chip area.
     */
    void showLabels(String labels) {

        if (!StringUtils.isEmpty(labels)) {
            if (selectLabel.getChildCount() > 0) {
                selectLabel.removeAllViews();
            }
            labelHint.setVisibility(View.GONE);
            selectLabel.setVisibility(View.VISIBLE);
            String[] strings = labels.split("[|]");
            if (strings.length > 0) {
                List<String> strings1 = Arrays.asList(strings);
                labelList = new ArrayList<>(strings1);
                for (String string : labelList) {
                    LabelTextviewForUserinfo text = new LabelTextviewForUserinfo(this);
                    text.setText(string);
                    selectLabel.addView(text);
                }
            }
        } else {
            labelHint.setVisibility(View.VISIBLE);
            selectLabel.setVisibility(View.GONE);
        }

    }


    /**
     * The text results are matched on resultCode alone (110, 111, 101, 102), so the child screens
     * must return those values as result codes. data is read without a null check in these
     * branches. Only the head photo branch checks RESULT_OK and requestCode 103.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 110) {
            labelText = data.getStringExtra("labeltext");
            // Label changes update the chips and the "other" counter but do not set hasChanges.
            personalInfo.label = labelText;
            showLabels(personalInfo.label);
            updateOtherInfoCount();
        }

        if (resultCode == 111) {
            likeLabelText = data.getStringExtra("likelabeltext");
            personalInfo.likelabel = likeLabelText;
            showLikeLabels(personalInfo.likelabel);
            updateOtherInfoCount();
        }

        if (resultCode == 101) {
            hasChanges = true;
            newNickname = data.getStringExtra("nickName");
            stvNickname.setText(newNickname);
            stvNickname.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
            personalInfo.nickname = newNickname;
            updateBaseInfoCount();
        }
        if (resultCode == 102) {
            hasChanges = true;
            newMemoText = data.getStringExtra("memotext");

            // Unlike fillInfo, an ellipsis is added after the first 8 characters here.
            if(newMemoText.length()>8)
            {
                String memotext=newMemoText.substring(0,8);
                stvMemotext.setText(memotext+"...");
            }else{

                stvMemotext.setText(newMemoText);
            }

            stvMemotext.setTextColor(ContextCompat.getColor(this,R.color.TextColorFinal));
            personalInfo.memoText = newMemoText;
            updateBaseInfoCount();
        }
        if (resultCode == RESULT_OK && requestCode == 103) {
            // 封面头像编辑
            showLoading("上传头像中");

            // Takes the first selected image and prefers its compressed path, then the cropped
            // path, then the original path. An empty path or no selection ends the loading with a
            // damaged-file toast.
            List<LocalMedia> selectedImages = PictureResultParser.parseResult(data);
            String path = "";
            if (selectedImages != null && selectedImages.size() > 0) {
                if (selectedImages.get(0).isCompressed()) {
                    path = selectedImages.get(0).getCompressPath();
                } else if (selectedImages.get(0).isCut()) {
                    path = selectedImages.get(0).getCutPath();
                } else {
                    path = selectedImages.get(0).getPath();
                }
            }
            if (!StringUtils.isEmpty(path)) {
                uploadHeadpho(path);
            } else {
                dismissLoading();
                ToastUtil.showToast("图片文件损坏，请重新选择");
            }
        }
        // Runs for every result, after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Uploads the file as an "image" with the "Y" flag. updateStatus "" or "1" means accepted: the
     * new URLs are saved to the profile, shown and stored in UserSession. "0" or "2" opens the
     * review dialog instead. An unknown status only ends the loading.
     */
    private void uploadHeadpho(String filepath) {

        File file = FileUtil.getFileByPath(filepath);
        if (file != null) {

            uploader.uploadSmallPic("image", file, "Y", new LoadCallback(){
                @Override
                public void onSuccess(Object data) {
                    handleUploadResult((PhotoUrls2) data);
                }

                public void handleUploadResult(final PhotoUrls2 photoUrls2) {
                    try {
                        dismissLoading();
                        if (photoUrls2.updateStatus.equals("") || photoUrls2.updateStatus.equals("1")) {
                            if (!StringUtils.isEmpty(photoUrls2.url)) {
                                saveHeadpho(photoUrls2.url, photoUrls2.smallUrl, photoUrls2.midleUrl);
                                // The photo is shown and stored in UserSession right away, while
                                // saveHeadpho updates personalInfo only after the server confirms.
                                loadHeadpho(photoUrls2.url);
                                UserSession.saveHeadpho(photoUrls2.url);
                                UserSession.setHeadpho(photoUrls2.url);
                                EventBus.getDefault().post(new TextValue(photoUrls2.url));
                            }
                        }
                        if (photoUrls2.updateStatus.equals("0") || photoUrls2.updateStatus.equals("2")) {
                            showAvatarReviewDialog(photoUrls2.updateStatus);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFail(int code, final String msg) {

                    Logger.info(msg);
                    // Codes below -101 show the server's message; every other code gets a generic
                    // upload-failed toast.
                    if(code<-101)
                    {
                        ToastUtil.showToast(msg);
                    }else{
                        ToastUtil.showToast( "上传失败，请检查网络重新上传");
                    }
                    dismissLoading();
                }
            });

        } else {
            dismissLoading();
            ToastUtil.showToast("图片文件损坏，请重新选择");
        }

    }

    /**
     * Does nothing when DeviceUtil.canLoadImage says no or the activity is finishing. An empty URL
     * shows the default avatar for the session's sex and relabels the button to "add" instead of
     * "change".
     */
    public void loadHeadpho(String headpho) {

        if (!DeviceUtil.canLoadImage()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (!StringUtils.isEmpty(headpho)) {
            rbChangeheadpho.setText("更换头像");
            // Because of this check, the cached profile and the server profile do not reload the
            // same photo twice.
            if (!headpho.equals(lastHeadphoUrl)) {
                Glide.with(SetUserInfoActivity4.this).load(headpho).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().priority(Priority.HIGH)
                        .error(getResources().getColor(R.color.colorBackground))
                        .into(ivHeadpho);

                lastHeadphoUrl = headpho;
            }
        } else {
            rbChangeheadpho.setText("添加头像");
            Glide.with(SetUserInfoActivity4.this).load(Integer.valueOf(ChatHelpers.getDefaultAvatar(UserSession.getSex()))).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().priority(Priority.HIGH)
                    .into(ivHeadpho);
        }
    }

    public void saveHeadpho(final String headpho, final String smallheadpho, final String midleheadpho) {
        // personalInfo's three head photo fields change only on success, so the sex "2" check in
        // submitInfo sees the new photo only after this call succeeds.
        userService.setHeadPhotos(headpho, smallheadpho, midleheadpho,new LoadCallback<String>(){

            @Override
            public void onSuccess(String data) {
                personalInfo.headpho = headpho;
                personalInfo.smallheadpho = smallheadpho;
                personalInfo.midleheadpho = midleheadpho;
                UserSession.saveHeadpho(headpho);
                UserSession.setHeadpho(headpho);
                // Broadcasts the full, small and middle URLs, in that order, to EventBus
                // subscribers.
                EventBus.getDefault().post(new StringTriple(headpho, smallheadpho, midleheadpho));
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.showToast("网络连接失败，请检查网络后重试");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });

    }


    /**
     * Applies the shared divider, colour, size and padding style to a picker and returns the same
     * instance, which callers cast back to the concrete picker type.
     */
    public PickerBase configureWheelView(PickerBase wheelView) {

        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(getResources().getColor(R.color.primaryDividerColor));
        wheelView.setDividerConfig(dividerConfig);
        wheelView.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        wheelView.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        wheelView.setSelectedTextColor(getResources().getColor(R.color.agreementcolor));
        wheelView.setUnselectedTextColor(getResources().getColor(R.color.agreementcolor));
        wheelView.setShadowColor(getResources().getColor(R.color.divider_color));
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setPadding(ScreenUtil.dp2px(this, 8));
        wheelView.setSize(ScreenUtil.dp2px(this, 300), ScreenUtil.dp2px(this, 225));
        wheelView.setCanceledOnTouchOutside(true);
        return wheelView;
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same unsaved-changes check as the back icon.
        confirmExit();
    }

    public void confirmExit() {
        // With unsaved edits, a dialog that cannot be cancelled offers "save", which runs
        // submitInfo (the screen only finishes once the save succeeds), or "don't save", which
        // finishes at once. Without edits the screen closes directly.
        if (hasChanges) {
            AlertDialogBuilder alertDialog = new AlertDialogBuilder(this).build();
            alertDialog.setMessage("个人资料已修改，退出前是否保存？");
            alertDialog.setPositiveButton("保存", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    submitInfo();
                }
            });
            alertDialog.setNegativeButton("不保存", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            finish();
        }


    }




    /**
     * Called on the main thread when the memo sound screen posts a result. It is ignored once the
     * activity is finishing or destroyed; isDestroyed needs API 17, hence the version check.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final MemoSoundEvent memoSoundEvent) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            // A non-empty URL becomes the new memo sound, and its length is read and shown as in
            // fillInfo. An empty URL clears the sound and its time and shows the record prompt
            // again.
            if (!StringUtils.isEmpty(memoSoundEvent.getUrl())) {
                personalInfo.memoSound = memoSoundEvent.getUrl();
                memoSoundDuration = AudioPlayer3.getFileDuration(personalInfo.memoSound);
                Logger.debug("TokenListener", memoSoundDuration + "");
                if (memoSoundDuration != 0) {
                    String displayTime = TimeFormatter.formatTime(memoSoundDuration, "ss");
                    tvCountdown.setText(displayTime +"\u2033");
                    personalInfo.memomemotime=displayTime;
                } else {
                    tvCountdown.setText("0"+"\u2033");
                    personalInfo.memomemotime="0";
                }
                cardPalymemosound.setVisibility(View.VISIBLE);
                ivResetmemosound.setVisibility(View.VISIBLE);
                stvMemosound.setVisibility(View.GONE);
            } else {
                personalInfo.memoSound = "";
                personalInfo.memomemotime="0";
                cardPalymemosound.setVisibility(View.GONE);
                ivResetmemosound.setVisibility(View.GONE);
                stvMemosound.setVisibility(View.VISIBLE);
            }
            // Keeps the "other" counter in step with the new sound state; hasChanges is not set
            // here.
            updateOtherInfoCount();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
