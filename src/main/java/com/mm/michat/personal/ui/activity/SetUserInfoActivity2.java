/*
 * Lets the user view and edit their profile: avatar and verification photo, nickname, birthday,
 * area, height, wc, work, interest, marital status, signature, a recorded voice memo, call prices,
 * service switches and QQ/WeChat account bindings. initData first shows a cached server response
 * from preferences, then asks the server for fresh data and redraws through handleLoadedInfo and
 * showPersonalInfo. Wheel pickers, child screens (read back in onActivityResult) and upload
 * callbacks write into the shared personalInfo model and set infoEdited. right_1_click validates
 * that model and sends it with updateProfile. The service switches, voice memo, video head photo
 * and account bindings are sent to the server at once rather than waiting for submit.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DeviceUtil;
import unnamed.AudioRecorder;
import unnamed.PictureResultParser;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.StringTriple;
import unnamed.ApiConfig;
import unnamed.BaseApiClient;
import unnamed.ApiResponse;
import unnamed.LoadCallback;
import unnamed.AudioPlayer;
import unnamed.ImagePickerLauncher;
import unnamed.IntentNavigator;
import unnamed.OnlineStatusEvent;
import unnamed.PriceChangeEvent;
import unnamed.UserSession;
import unnamed.VerifyCode;
import unnamed.WxLoginApi;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.RealNameResultDialog;
import unnamed.PhotoUrls2;
import unnamed.UserApi2;
import unnamed.AreaPickerDialog;
import unnamed.FileUploadApi;
import unnamed.ScreenUtil;
import unnamed.FileDownloader2;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.QqLoginCallback;
import unnamed.QqLoginHelper;
import unnamed.WxLoginManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BirthdayPickerDialog;
import unnamed.WorkPickerDialog;
import unnamed.HeightPickerDialog;
import unnamed.PickerBase;

/**
 * 编辑个人资料
 */
public class SetUserInfoActivity2 extends MichatBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,RadioGroup.OnCheckedChangeListener{
    /**
     * Tapping this image opens a full-screen preview of personalInfo.headpho; loadHeadpho draws
     * the chosen avatar URL into it.
     */
    @BindView(R.id.iv_headpho)
    public RoundImageView ivHeadpho;
    /**
     * Starts the image picker with request code 103; onActivityResult uploads the picked file and
     * handleAvatarUpload applies the returned URLs.
     */
    @BindView(R.id.addheadpho)
    public ImageButton addheadpho;
    /**
     * Shows personalInfo.checkHeadpho through loadCheckHeadpho. Its container layoutCheck is set
     * to GONE in both sex branches.
     */
    @BindView(R.id.iv_checkheadpho)
    public RoundImageView ivCheckheadpho;
    /**
     * Starts the verification-photo picker with request code 105, which onActivityResult uploads
     * and hands to handleCheckPhotoUpload.
     */
    @BindView(R.id.addcheckheadpho)
    public ImageButton addcheckheadpho;
    /**
     * Its value text shows the saved nickname, or a prompt when the nickname is empty. The
     * nickname child screen refreshes it on return.
     */
    @BindView(R.id.stv_nickname)
    public SuperTextView stvNickname;
    /**
     * Shown only when sex is "2", together with stvWc and layoutPrice.
     */
    @BindView(R.id.divider01)
    public ImageView divider01;
    @BindView(R.id.stv_birthday)
    public SuperTextView stvBirthday;
    @BindView(R.id.stv_area)
    public SuperTextView stvArea;
    @BindView(R.id.stv_height)
    public SuperTextView stvHeight;
    /**
     * Visible only when sex is "2". Its picker offers 60 to 120 and stores the digits in
     * personalInfo.wc.
     */
    @BindView(R.id.stv_wc)
    public SuperTextView stvWc;
    @BindView(R.id.stv_work)
    public SuperTextView stvWork;
    @BindView(R.id.stv_interest)
    public SuperTextView stvInterest;

    /**
     * The three radio buttons map to personalInfo.married values "1", "3" and "2" (spinsterhood,
     * divorced, married), both in showPersonalInfo and in the RadioGroup listener.
     */
    @BindView(R.id.rb_spinsterhood)
    public RadioButton rbSpinsterhood;
    @BindView(R.id.rb_married)
    public RadioButton rbMarried;
    @BindView(R.id.rb_divorced)
    public RadioButton rbDivorced;
    @BindView(R.id.rg_married)
    public RadioGroup rgMarried;

    /**
     * Shows at most the first 8 characters of personalInfo.memoText. The signature child screen
     * result refreshes it.
     */
    @BindView(R.id.stv_memotext)
    public SuperTextView stvMemotext;
    /**
     * Shows personalInfo.memomemotime followed by a seconds suffix after a memo is loaded or
     * saved.
     */
    @BindView(R.id.tv_memotime)
    public TextView tvMemotime;
    @BindView(R.id.ib_transcribe)
    public ImageButton ibTranscribe;
    /**
     * Exactly one of this layout and layoutHasmemovoice is visible: this one when
     * personalInfo.memoSound is empty.
     */
    @BindView(R.id.layout_nomemovoice)
    public RelativeLayout layoutNomemovoice;
    /**
     * Toggles memo playback. playbackListener swaps its image between the play and the playing
     * drawables.
     */
    @BindView(R.id.ib_play)
    public ImageButton ibPlay;
    @BindView(R.id.ib_replace)
    public ImageButton ibReplace;
    /**
     * Visible once a memo exists. A successful setMemoSound from the recording dialog also
     * switches to it.
     */
    @BindView(R.id.layout_hasmemovoice)
    public RelativeLayout layoutHasmemovoice;

    @BindView(R.id.stv_bindqq)
    public SuperTextView stvbindqq;
    @BindView(R.id.stv_bindweixin)
    public SuperTextView stvbindweixin;
    /**
     * Label shows videoPrice followed by priceDesc. A click opens either a wheel picker or the
     * separate price screen, depending on the "newmymenu" preference.
     */
    @BindView(R.id.videopricecid)
    public SuperTextView stv_videopricecid;
    /**
     * Toggling this switch calls setServiceOnline at once with type "1", instead of waiting for
     * submit.
     */
    @BindView(R.id.sb_videopricecid)
    public SwitchButton sbVideopricecid;
    @BindView(R.id.soundpricecid)
    public SuperTextView stv_soundpricecid;
    /**
     * Toggling this switch calls setServiceOnline at once with type "0", the voice branch.
     */
    @BindView(R.id.sb_soundpricecid)
    public SwitchButton sbSoundpricecid;
    /**
     * Changes only personalInfo.canxxoo locally. The value reaches the server only through
     * updateProfile on submit.
     */
    @BindView(R.id.sb_canxxoo)
    public SwitchButton sbCanxxoo;
    @BindView(R.id.ib_howtomakemoney)
    public ImageButton ibHowtomakemoney;
    @BindView(R.id.layout_makemoney)
    public RelativeLayout layoutMakemoney;
    @BindView(R.id.tv_reference)
    public TextView tvReference;
    /**
     * Holds the price rows. It is visible only when sex is "2".
     */
    @BindView(R.id.layout_price)
    public LinearLayout layoutPrice;
    /**
     * Set to GONE in both branches of the sex visibility rule, in initView as well as in
     * showPersonalInfo.
     */
    @BindView(R.id.layout_check)
    public RelativeLayout layoutCheck;
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;

    /**
     * Starts as "0", is replaced by the intent extra in initView and then by personalInfo.sex in
     * showPersonalInfo. right_1_click chooses its validation rules from it and calls equals on it,
     * so it must be non-null at submit.
     */
    private String sex = "0";
    /**
     * The string written to canvideo, canvoice and canxxoo for "on"; showPersonalInfo compares
     * against it to set the switches.
     */
    private String enabledFlag = "1";
    /**
     * The string written to canvideo, canvoice and canxxoo when a switch is turned off.
     */
    private String disabledFlag = "0";
    /**
     * Prices and their bounds are kept as strings and parsed with Integer.valueOf only when a
     * price picker opens, so each must hold integer text at that point.
     */
    private String soundPrice;
    private String videoPrice;
    /**
     * Unit text appended to price labels and used as the picker label. The constructor sets it to
     * "" so concatenation never yields "null" before data loads.
     */
    private String priceDesc;
    private String minSoundPrice;
    private String maxSoundPrice;
    private String minVideoPrice;
    private String maxVideoPrice;
    /**
     * Network service used for profile load, submit, service switches, video head photos, memo
     * sound and third-party binding.
     */
    private UserApi2 personalService;
    /**
     * Uploads images, video and audio. Callers pass a type string and a "Y" or "N" flag, and
     * receive a PhotoUrls2.
     */
    private FileUploadApi uploadManager;
    /**
     * The single profile model that every editor writes into and that updateProfile sends.
     * handleLoadedInfo replaces the instance.
     */
    private PersonalInfo personalInfo;
    private WxLoginApi wxApi;
    /**
     * Created in initView with stvbindqq and qqLoginCallback. onActivityResult forwards request
     * 11101 to it.
     */
    QqLoginHelper qqLoginHelper;
    /**
     * Local cache file for the memo. It is deleted after a failed download or playback error so
     * the next tap starts clean.
     */
    private File VoiceLocalFile;//本地要播放文件
    /**
     * True while memo playback runs. Only playbackListener sets it, and tapping play releases the
     * player when it is true.
     */
    boolean isPlaying = false;
    /**
     * VOICE_DIR plus the last path segment of memoSound. Playback and download both use this path.
     */
    private String voiceLocalUrl;
    /**
     * Once a memo download fails, later taps show the failure toast without retrying for the rest
     * of this activity's life.
     */
    private boolean tryDownloadedVoiceFail = false;
    private String newNickname;
    private String newMemoText;
    private String newInterest;
    /**
     * Set by each local edit. showExitConfirm asks whether to save only when it is true.
     */
    private boolean infoEdited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class sets up the layout before ButterKnife.bind runs, so the @BindView fields
        // are filled after this call.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets onEventBus and setWxCodeEvent receive posts. It must stay paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the WeChat manager that initView attached to this activity and the bind row.
        WxLoginManager.getInstance().detach();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserinfo2;
    }

    /**
     * Creates the helper services and an empty PersonalInfo, and fills every price string with
     * "0". This keeps Integer.valueOf and the label concatenations working before any data
     * arrives.
     */
    public SetUserInfoActivity2() {
        wxApi = new WxLoginApi();
        personalService = new UserApi2();
        uploadManager = new FileUploadApi();
        personalInfo = new PersonalInfo();
        soundPrice = "0";
        videoPrice = "0";
        minSoundPrice = "0";
        maxSoundPrice = "0";
        minVideoPrice = "0";
        maxVideoPrice = "0";
        priceDesc = "";
    }

    @Override
    protected void initView() {
        // Status bar and title bar styling comes first; the visibility rule below runs before
        // profile data is available.
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        // Uses the caller's sex extra to lay out the screen early. showPersonalInfo later applies
        // the same rule with the server value.
        sex = getIntent().getStringExtra("sex");
        // When the extra is empty, the XML defaults stay until showPersonalInfo runs.
        if (!StringUtils.isEmpty(sex)) {
            if (sex.equals("2")) {
                stvWc.setVisibility(View.VISIBLE);
                layoutCheck.setVisibility(View.GONE);
                divider01.setVisibility(View.VISIBLE);
                layoutPrice.setVisibility(View.VISIBLE);
                layoutMakemoney.setVisibility(View.GONE);
                tvReference.setVisibility(View.GONE);
            } else {
                stvWc.setVisibility(View.GONE);
                layoutCheck.setVisibility(View.GONE);
                divider01.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                layoutMakemoney.setVisibility(View.GONE);
                tvReference.setVisibility(View.GONE);
            }
        }
        // Every editable row and memo button routes to onClick, which switches on the view id.
        stvNickname.setOnClickListener(this);
        ivHeadpho.setOnClickListener(this);
        stvBirthday.setOnClickListener(this);
        stvArea.setOnClickListener(this);
        stvHeight.setOnClickListener(this);
        stvWc.setOnClickListener(this);
        stvWork.setOnClickListener(this);
        addheadpho.setOnClickListener(this);
        addcheckheadpho.setOnClickListener(this);
        stvInterest.setOnClickListener(this);
        stvMemotext.setOnClickListener(this);
        stvbindweixin.setOnClickListener(this);
        stvbindqq.setOnClickListener(this);
        stv_soundpricecid.setOnClickListener(this);
        stv_videopricecid.setOnClickListener(this);
        ibTranscribe.setOnClickListener(this);
        ibPlay.setOnClickListener(this);
        ibReplace.setOnClickListener(this);
        // Shows the back arrow only when the "isfrist" setting is false. onBackPressed checks the
        // same flag, and right_1_click clears it after a successful submit.
        if (!PreferenceHelper.getSettingBoolean("isfrist")) {
            titleBar.setLeftImage(R.drawable.ic_top_back);
        }
        titleBar.setRightText("提交");
        // Registers this activity as the title bar's callback, which is how right_1_click (submit)
        // and left_1_click (exit) are reached.
        titleBar.setTitleBarCall(this);
        // The manager remembers stvbindweixin as the trigger view. setWxCodeEvent checks that id
        // before it binds an account.
        WxLoginManager.getInstance().attach(this, stvbindweixin);
        qqLoginHelper = new QqLoginHelper(this, stvbindqq, qqLoginCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is named by the simple class name and must stay paired with the onPageEnd
        // and onPause calls in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());//友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        // Two-stage load: first the last user-info response cached under the userInfoUrl key, so
        // fields appear without waiting for the network.
        String ret = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.UserUrls.userInfoUrl, "");
        if (!StringUtils.isEmpty(ret)) {
            // The cached text is unwrapped by parseResponse, and its data payload is mapped to
            // PersonalInfo with Gson.
            ApiResponse apiResponse = BaseApiClient.parseResponse(ret);
            personalInfo = new Gson().fromJson(apiResponse.getData(), PersonalInfo.class);
            soundPrice = personalInfo.soundprice;
            videoPrice = personalInfo.videoprice;
            minSoundPrice = personalInfo.minsoundprice;
            maxSoundPrice = personalInfo.maxsoundprice;
            minVideoPrice = personalInfo.minvideoprice;
            maxVideoPrice = personalInfo.maxvideoprice;
            priceDesc = personalInfo.pricedesc;
            // Draws the cached values at once; the network result below may redraw them.
            showPersonalInfo(personalInfo);
        }
        // Passes the current model, cached or the empty one from the constructor. On success
        // handleLoadedInfo replaces it. On failure the cached values stay on screen and a toast is
        // shown.
        personalService.loadCallInfoBrief(personalInfo, new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                handleLoadedInfo((PersonalInfo) result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShort(SetUserInfoActivity2.this, "网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * Adopts the fresh server model and copies its prices and bounds into the string fields used
     * by the pickers. It mirrors avatar, prices, service flags and sex into UserSession, then
     * redraws everything.
     */
    private void handleLoadedInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        soundPrice = personalInfo.soundprice;
        videoPrice = personalInfo.videoprice;
        priceDesc = personalInfo.pricedesc;
        // Both the saved and the in-memory session avatar are updated, so other screens read the
        // new value whether they use storage or memory.
        UserSession.saveHeadpho(personalInfo.headpho);
        UserSession.setHeadpho(personalInfo.headpho);
        UserSession.saveVideoPrice(videoPrice);
        UserSession.saveSoundPrice(soundPrice);
        UserSession.savePriceDesc(priceDesc);
        UserSession.saveCanvideo(personalInfo.canvideo);
        UserSession.saveCanvoice(personalInfo.canvoice);
        UserSession.setSex(personalInfo.sex);
        UserSession.saveSex(personalInfo.sex);
        // The bounds must be copied before the next price picker opens, because setRange parses
        // them.
        minSoundPrice = personalInfo.minsoundprice;
        maxSoundPrice = personalInfo.maxsoundprice;
        minVideoPrice = personalInfo.minvideoprice;
        maxVideoPrice = personalInfo.maxvideoprice;
        showPersonalInfo(this.personalInfo);
    }

    public void showPersonalInfo(PersonalInfo personalInfo) {
        // Overwrites the sex field with the model's value, so right_1_click validates against the
        // server's sex rather than the intent extra.
        sex = personalInfo.sex;
        if (!StringUtils.isEmpty(sex)) {
            // Same rule as in initView: "2" shows stvWc, divider01 and layoutPrice; any other
            // non-empty value hides them. layoutCheck, layoutMakemoney and tvReference are hidden
            // in both branches.
            if (sex.equals("2")) {
                stvWc.setVisibility(View.VISIBLE);
                layoutCheck.setVisibility(View.GONE);
                divider01.setVisibility(View.VISIBLE);
                layoutPrice.setVisibility(View.VISIBLE);
                layoutMakemoney.setVisibility(View.GONE);
                tvReference.setVisibility(View.GONE);
            } else {
                stvWc.setVisibility(View.GONE);
                layoutCheck.setVisibility(View.GONE);
                divider01.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                layoutMakemoney.setVisibility(View.GONE);
                tvReference.setVisibility(View.GONE);
            }
        }

        // A non-empty memoSound URL shows the playback layout with its duration. Otherwise the
        // record-prompt layout is shown.
        if (!StringUtils.isEmpty(personalInfo.memoSound)) {
            layoutNomemovoice.setVisibility(View.GONE);
            layoutHasmemovoice.setVisibility(View.VISIBLE);
            tvMemotime.setText(personalInfo.memomemotime + "秒");
        } else {
            layoutNomemovoice.setVisibility(View.VISIBLE);
            layoutHasmemovoice.setVisibility(View.GONE);
        }

        // Each text row shows its stored value, or a prompt string when the field is empty or
        // null.
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            stvNickname.setValueText(personalInfo.nickname);
        } else {
            stvNickname.setValueText("请填写昵称");
        }
        if (!StringUtils.isEmpty(personalInfo.birthday)) {
            stvBirthday.setValueText(personalInfo.birthday);
        } else {
            stvBirthday.setValueText("请选择生日");
        }
        if (!StringUtils.isEmpty(personalInfo.area)) {
            stvArea.setValueText(personalInfo.area);
        } else {
            stvArea.setValueText("请选择城市");
        }
        if (!StringUtils.isEmpty(personalInfo.height)) {
            // Height and wc are stored as bare digits, so the centimetre unit is appended only for
            // display.
            stvHeight.setValueText(personalInfo.height + "厘米");
        } else {
            stvHeight.setValueText("请选择身高");
        }
        if (!StringUtils.isEmpty(personalInfo.work)) {
            stvWork.setValueText(personalInfo.work);
        } else {
            stvWork.setValueText("请选择职业");
        }
        if (!StringUtils.isEmpty(personalInfo.wc)) {
            stvWc.setValueText(personalInfo.wc + "厘米");
        } else {
            stvWc.setValueText("请选择胸围");
        }
        if (!StringUtils.isEmpty(personalInfo.interest)) {
            // Long interests are cut to the first 8 characters with no ellipsis here. A
            // 10-character interest shows 8 characters, while onActivityResult adds "..." to its
            // cut text.
            if (personalInfo.interest.length() > 8) {
                String realInterest = personalInfo.interest.substring(0, 8);
                stvInterest.setValueText(realInterest);
            } else {
                stvInterest.setValueText(personalInfo.interest);
            }
        } else {
            stvInterest.setValueText("请填写兴趣");
        }
        if (!StringUtils.isEmpty(personalInfo.married)){
            // "2" checks married, "3" divorced, and any other non-empty value checks spinsterhood.
            // An empty value leaves the group unchanged.
            if ("2".equals(personalInfo.married)) {
                rbMarried.setChecked(true);
            }else if ("3".equals(personalInfo.married)) {
                rbDivorced.setChecked(true);
            }else {
                rbSpinsterhood.setChecked(true);
            }
        }
        if (!StringUtils.isEmpty(personalInfo.memoText)) {
            if (personalInfo.memoText.length() > 8) {
                String memoText = personalInfo.memoText.substring(0, 8);
                stvMemotext.setValueText(memoText);
            } else {
                stvMemotext.setValueText(personalInfo.memoText);
            }
        } else {
            stvMemotext.setValueText("请填写个性签名");
        }
        // The label uses the videoPrice field, not personalInfo.videoprice. initData and
        // handleLoadedInfo copy one into the other before this call, so "30" with a priceDesc
        // suffix shows both joined.
        if (!StringUtils.isEmpty(personalInfo.videoprice)) {
            stv_videopricecid.setValueText(videoPrice + priceDesc);
        }
        if (!StringUtils.isEmpty(personalInfo.soundprice)) {
            stv_soundpricecid.setValueText(soundPrice + priceDesc);
        }
        // setCheckedNoEvent sets the initial state without firing onCheckedChanged, so loading
        // data never calls setServiceOnline.
        if (!StringUtils.isEmpty(personalInfo.canvideo)&&personalInfo.canvideo.equals(enabledFlag)) {
            sbVideopricecid.setCheckedNoEvent(true);
        } else {
            sbVideopricecid.setCheckedNoEvent(false);
        }
        if (!StringUtils.isEmpty(personalInfo.canvoice)&&personalInfo.canvoice.equals(enabledFlag)) {
            sbSoundpricecid.setCheckedNoEvent(true);
        } else {
            sbSoundpricecid.setCheckedNoEvent(false);
        }
        if (!StringUtils.isEmpty(personalInfo.canxxoo)&&personalInfo.canxxoo.equals(enabledFlag)) {
            sbCanxxoo.setCheckedNoEvent(true);
        } else {
            sbCanxxoo.setCheckedNoEvent(false);
        }
        // Listeners are attached only after the initial states are set. On a second call, from
        // cache and then network, the radio listener is already attached and rewrites the same
        // married value.
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbCanxxoo.setOnCheckedChangeListener(this);
        rgMarried.setOnCheckedChangeListener(this);
        // Avatar source preference: small, then middle, then full-size head photo, then the video
        // URL as a last resort.
        if (!StringUtils.isEmpty(personalInfo.smallheadpho)) {
            loadHeadpho(personalInfo.smallheadpho);
        } else if (!StringUtils.isEmpty(personalInfo.midleheadpho)) {
            loadHeadpho(personalInfo.midleheadpho);
        } else if (!StringUtils.isEmpty(personalInfo.headpho)) {
            loadHeadpho(personalInfo.headpho);
        }else if (!StringUtils.isEmpty(personalInfo.videourl)) {
            loadHeadpho(personalInfo.videourl);
        }
        // The verification image is loaded only when one exists, so the placeholder stays
        // otherwise.
        if (!StringUtils.isEmpty(personalInfo.checkHeadpho)){
             loadCheckHeadpho(personalInfo.checkHeadpho);
        }
        // Binding rows show the bound account's nickname, or a "go bind" prompt when none is
        // bound.
        if (!StringUtils.isEmpty(personalInfo.bind_qq_nickname)) {
            stvbindqq.setValueText(personalInfo.bind_qq_nickname);
        } else {
            stvbindqq.setValueText("去绑定");
        }
        if (!StringUtils.isEmpty(personalInfo.bind_wx_nickname)) {
            stvbindweixin.setValueText(personalInfo.bind_wx_nickname);
        } else {
            stvbindweixin.setValueText("去绑定");
        }
    }

    @Override
    protected String getBarTitle() {
        return "编辑资料";
    }

    @Override
    public void right_1_click() {
        // Nothing is validated or sent without a connection.
        if (!NetworkUtil.isConnected()) {
            showShortToast("网络异常，请检查网络");
            return;
        }

        // Sex "0" and any value other than "2" need only a nickname. Sex "2" also needs birthday,
        // area, height, work, signature and an avatar (small or full size), checked in that order,
        // and stops at the first missing one.
        if (sex.equals("0")) {
            if (TextUtils.isEmpty(personalInfo.nickname)) {
                showShortToast("请填写您的昵称");
                return;
            }
        } else if (sex.equals("2")) {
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
            if (TextUtils.isEmpty(personalInfo.height)) {
                showShortToast("请填写您的身高");
                return;
            }
            if (TextUtils.isEmpty(personalInfo.work)) {
                showShortToast("请填写您的职业");
                return;
            }
            if (TextUtils.isEmpty(personalInfo.memoText)) {
                showShortToast("请填写您的个性签名");
                return;
            }
            if (TextUtils.isEmpty(personalInfo.smallheadpho)&& TextUtils.isEmpty(personalInfo.headpho)) {
                showShortToast("请上传头像");
                return;
            }
            // Unset service flags default to enabled for sex "2", so a first submit turns video
            // and voice on.
            if (StringUtils.isEmpty(personalInfo.canvideo)) {
                personalInfo.canvideo = enabledFlag;
            }
            if (StringUtils.isEmpty(personalInfo.canvoice)) {
                personalInfo.canvoice = enabledFlag;
            }
            if (StringUtils.isEmpty(personalInfo.height)) {
                personalInfo.height = "未知";
            }
        } else {
            if (TextUtils.isEmpty(personalInfo.nickname)) {
                showShortToast("请填写您的昵称");
                return;
            }
        }
        // The loading indicator is dismissed in both the success and the failure callbacks.
        showLoading("提交中");

        // On success the session values are saved and "isfrist" is cleared, which enables back
        // navigation next time. The video and voice prices are posted as PriceChangeEvents, the
        // home screen opens on the "me" tab, and this activity finishes.
        personalService.updateProfile(personalInfo, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.print(data);
                dismissLoading();
                showShortToast("资料已经提交");
                UserSession.saveHeadpho(personalInfo.headpho);
                UserSession.setHeadpho(personalInfo.headpho);
                UserSession.saveVideoPrice(videoPrice);
                UserSession.saveSoundPrice(soundPrice);
                UserSession.saveCanvideo(personalInfo.canvideo);
                UserSession.saveCanvoice(personalInfo.canvoice);
                UserSession.savePriceDesc(priceDesc);
                PreferenceHelper.saveSettingBoolean("isfrist", false);
                // Marks that the settings step is done; other code reads this preference.
                PreferenceHelper.saveSettingBoolean("SettingParam", true);
                EventBus.getDefault().post(new PriceChangeEvent("video", videoPrice));
                EventBus.getDefault().post(new PriceChangeEvent("voice", soundPrice));
                IntentNavigator.openHome(SetUserInfoActivity2.this, "me");
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.print(errMsg);
                dismissLoading();
                // The server's error message is shown as is, and the user stays on the screen with
                // their edits.
                ToastUtil.show(errMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One Intent is built per click and used only by the child-screen rows. Other cases leave
        // it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_headpho:
                ActivityLauncher.openSingleHeadPhotoPreview(SetUserInfoActivity2.this, personalInfo.headpho);
                break;
            // Request code 105 is handled by the verification-photo branch of onActivityResult.
            case R.id.addcheckheadpho:
                ImagePickerLauncher.pickCheckHeadpho(this, 105);
                break;
            // Request code 103 is handled by the avatar branch of onActivityResult.
            // showAvatarReviewDialog reuses the same code for a retry.
            case R.id.addheadpho:
                ImagePickerLauncher.pickHeadpho(this, 103);
                break;
            case R.id.stv_nickname:
                // The child screen gets the current nickname, or "" when empty. Its result is read
                // in onActivityResult by resultCode 101.
                intent.setClass(SetUserInfoActivity2.this, SetNicknameActivity.class);
                if (personalInfo == null) {
                    return;
                }
                if (StringUtils.isEmpty(personalInfo.nickname)){
                    intent.putExtra("nickname", "");
                }else {
                    intent.putExtra("nickname", personalInfo.nickname);
                }
                startActivityForResult(intent, 101);
                break;
            case R.id.stv_birthday:
                // styleWheelPicker returns the same instance, so the cast back to
                // BirthdayPickerDialog always holds.
                BirthdayPickerDialog birthdayPicker = (BirthdayPickerDialog) styleWheelPicker(new BirthdayPickerDialog(SetUserInfoActivity2.this));
                birthdayPicker.setCycleDisable(true);
                Calendar calendar = Calendar.getInstance();
                int DayOfYear = calendar.get(Calendar.YEAR);
                int DayOfMonth = calendar.get(Calendar.MONTH);
                int DayOfDay = calendar.get(Calendar.DATE);
                // Selectable dates run from 1898-10-1 to 1998-12-30 with 1994-8-29 preselected;
                // these bounds are fixed values, not derived from today's date.
                birthdayPicker.setRangeEnd(1998, 12, 30);
                birthdayPicker.setRangeStart(1898, 10, 1);
                birthdayPicker.setSelectedItem(1994, 8, 29);
                birthdayPicker.setOnDatePickListener(new BirthdayPickerDialog.BirthdaySelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // Stored as year, month and day joined by "-", in whatever text form the
                        // picker passes them.
                        stvBirthday.setValueText(year + "-" + month + "-" + day);
                        personalInfo.birthday = year + "-" + month + "-" + day;
                        infoEdited = true;
                    }
                });
                birthdayPicker.show();
                break;
            case R.id.stv_area:
                AreaPickerDialog areaPicker = new AreaPickerDialog(SetUserInfoActivity2.this);
                // Shows province and city with the county column hidden. The callback still
                // handles a non-null county by adding it as a third space-separated part.
                areaPicker.setHideProvince(false);
                areaPicker.setHideCounty(true);
                areaPicker.setCallback(new AreaPickerDialog.AreaSelectListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        if (county == null) {
                            // With no county the stored area is "Province City", for example the
                            // picker's default "北京 北京市".
                            stvArea.setValueText(province.getAreaName() + " " + city.getAreaName());
                            personalInfo.area = province.getAreaName() + " " + city.getAreaName();
                            infoEdited = true;
                        } else {
                            stvArea.setValueText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                            personalInfo.area = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                            infoEdited = true;
                        }
                    }

                    @Override
                    public void onInitFailed() {
                        showShortToast("数据初始化失败");
                    }
                });
                // Opens the picker with a default province, city and county selection.
                areaPicker.execute("北京", "北京市", "朝阳区");
                break;
            case R.id.stv_height:
                HeightPickerDialog heightPicker = (HeightPickerDialog) styleWheelPicker(new HeightPickerDialog(SetUserInfoActivity2.this));
                heightPicker.setCycleDisable(true);
                heightPicker.setOffset(2);
                // Range 110 to 230 in steps of 1 with 172 preselected. A pick of 172 shows "172
                // 厘米" and stores "172".
                heightPicker.setRange(110, 230, 1);
                heightPicker.setSelectedItem(172);
                heightPicker.setLabel("厘米");
                heightPicker.setOnNumberPickListener(new HeightPickerDialog.HeightSelectListener() {
                    @Override
                    public void onNumberPicked(int position, Number height) {
                        stvHeight.setValueText(height.intValue() + " 厘米");
                        personalInfo.height = String.valueOf(height.intValue());
                        infoEdited = true;
                    }
                });
                heightPicker.show();
                break;
            case R.id.stv_wc:
                HeightPickerDialog wcPicker = (HeightPickerDialog) styleWheelPicker(new HeightPickerDialog(SetUserInfoActivity2.this));
                wcPicker.setCycleDisable(true);
                wcPicker.setOffset(2);
                // Range 60 to 120 in steps of 1 with 80 preselected. Only the digits go into
                // personalInfo.wc.
                wcPicker.setRange(60, 120, 1);
                wcPicker.setSelectedItem(80);
                wcPicker.setLabel("厘米");
                wcPicker.setOnNumberPickListener(new HeightPickerDialog.HeightSelectListener() {
                    @Override
                    public void onNumberPicked(int position, Number wc) {
                        stvWc.setValueText(wc.intValue() + " 厘米");
                        personalInfo.wc = String.valueOf(wc.intValue());
                        infoEdited = true;
                    }
                });
                wcPicker.show();
                break;
            case R.id.stv_work:
                // Two-level data source: first-level names come from INDUSTRY_CATEGORIES, and
                // second-level names from the subcategory array at the same index.
                WorkPickerDialog.WorkDataSource dataSource = new WorkPickerDialog.WorkDataSource() {
                    @Override
                    @NonNull
                    public List<String> getFirstItems() {
                        ArrayList<String> firstList = new ArrayList<>();
                        for (int i = 0; i < CommonConfig.INDUSTRY_CATEGORIES.length; i++) {
                            firstList.add(CommonConfig.INDUSTRY_CATEGORIES[i]);
                        }
                        return firstList;
                    }

                    @Override
                    @NonNull
                    public List<String> getSecondItems(int firstIndex) {
                        ArrayList<String> secondList = new ArrayList<>();
                        List<String[]> workLists = CommonConfig.getSubcategoryLists();
                        // getSubcategoryLists must have an entry for every category index, or
                        // get(firstIndex) throws.
                        for (int i = 0; i < workLists.get(firstIndex).length; i++) {
                            secondList.add(workLists.get(firstIndex)[i]);
                        }
                        return secondList;
                    }

                    @Override
                    @Nullable
                    public List<String> getThirdItems(int firstIndex, int secondIndex) {
                        // No third level: isOnlyTwoLevels returns true and getThirdItems returns
                        // null.
                        return null;
                    }

                    @Override
                    public boolean isOnlyTwoLevels() {
                        return true;
                    }
                };
                WorkPickerDialog workPicker = (WorkPickerDialog) styleWheelPicker(new WorkPickerDialog(SetUserInfoActivity2.this, dataSource));
                workPicker.setCycleDisable(true);
                workPicker.setSelectedIndex(0, 0);
                workPicker.setOnWorkPickListener(new WorkPickerDialog.WorkSelectListener() {
                    @Override
                    public void onWorkPicked(String first, String second, String third) {
                        // The third value is ignored. The stored work is "first-second", for
                        // example a category and subcategory joined by a hyphen.
                        stvWork.setValueText(first + "-" + second);
                        personalInfo.work = first + "-" + second;
                        infoEdited = true;
                    }
                });
                workPicker.show();
                break;
            case R.id.stv_interest:
                // The interest screen's result is read by resultCode 104 in onActivityResult.
                intent.setClass(SetUserInfoActivity2.this, SetInterestActivity.class);
                if (personalInfo == null) {
                    return;
                }
                if (StringUtils.isEmpty(personalInfo.interest)) {
                    intent.putExtra("interest","");
                }else {
                    intent.putExtra("interest", personalInfo.interest);
                }
                startActivityForResult(intent, 104);
                break;
            case R.id.stv_memotext:
                // The signature screen's result is read by resultCode 102 in onActivityResult.
                intent.setClass(SetUserInfoActivity2.this, SetMemotextActivity.class);
                if (personalInfo == null) {
                    return;
                }
                if (StringUtils.isEmpty(personalInfo.memoText)) {
                    intent.putExtra("memotext","");
                }else {
                    intent.putExtra("memotext", personalInfo.memoText);
                }
                startActivityForResult(intent, 102);
                break;
            case R.id.tv_reference:
                showShortToast("真人参考案例");
                break;
            case R.id.soundpricecid:
                // The "newmymenu" preference, default "N", chooses the editor. "N" opens a wheel
                // picker bounded by the server's min and max, while any other value opens the
                // separate price screen for "sound".
                String newmymenu = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("newmymenu", "N");
                if (newmymenu.equals("N")) {
                    HeightPickerDialog soundPricePicker = (HeightPickerDialog) styleWheelPicker(new HeightPickerDialog(SetUserInfoActivity2.this));
                    soundPricePicker.setCycleDisable(true);
                    soundPricePicker.setOffset(2);
                    // With min "10", max "100" and soundPrice "30", the wheel spans 10 to 100 with
                    // 30 selected. Non-integer text here throws NumberFormatException.
                    soundPricePicker.setRange(Integer.valueOf(minSoundPrice),
                            Integer.valueOf(maxSoundPrice), 1);
                    soundPricePicker.setSelectedNumber(Integer.valueOf(soundPrice));
                    soundPricePicker.setLabel(priceDesc);
                    soundPricePicker.setOnNumberPickListener(new HeightPickerDialog.HeightSelectListener() {
                        @Override
                        public void onNumberPicked(int position, Number price) {
                            stv_soundpricecid.setValueText(price.intValue() + priceDesc);
                            // A pick only updates the local field, the model and the label. The
                            // server sees it on submit through updateProfile, which also saves it
                            // into UserSession.
                            soundPrice = String.valueOf(price.intValue());
                            personalInfo.soundprice = soundPrice;
                            infoEdited = true;
                        }
                    });
                    soundPricePicker.show();
                } else {
                    ActivityLauncher.openSetUserPrice(SetUserInfoActivity2.this, "sound");
                }
                break;
            case R.id.videopricecid:
                // Same choice as the sound price, using the video bounds and opening the price
                // screen with "video".
                String newmysnmenu = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("newmymenu", "N");
                if (newmysnmenu.equals("N")) {
                    HeightPickerDialog videoPricePicker = (HeightPickerDialog) styleWheelPicker(new HeightPickerDialog(SetUserInfoActivity2.this));
                    videoPricePicker.setCycleDisable(true);
                    videoPricePicker.setOffset(2);
                    videoPricePicker.setRange(Integer.valueOf(minVideoPrice),
                            Integer.valueOf(maxVideoPrice), 1);
                    videoPricePicker.setSelectedNumber(Integer.valueOf(videoPrice));
                    videoPricePicker.setLabel(priceDesc);
                    videoPricePicker.setOnNumberPickListener(new HeightPickerDialog.HeightSelectListener() {
                        @Override
                        public void onNumberPicked(int position, Number price) {
                            stv_videopricecid.setValueText(price.intValue() + priceDesc);
                            videoPrice = String.valueOf(price.intValue());
                            personalInfo.videoprice = videoPrice;
                            infoEdited = true;
                        }
                    });
                    videoPricePicker.show();
                } else {
                    ActivityLauncher.openSetUserPrice(SetUserInfoActivity2.this, "video");
                }
                break;
            case R.id.ib_transcribe:
                 // Any memo playback is released before the recording dialog opens, so the two
                 // never use the shared player at once.
                 if (isPlaying) {
                    AudioPlayer.getInstance().release();
                }
                showRecordDialog();
                break;
            case R.id.ib_replace:
            if (isPlaying) {
                AudioPlayer.getInstance().release();
            }
            showRecordDialog();
                break;
            case R.id.ib_play:
                if (!StringUtils.isEmpty(personalInfo.memoSound)) {
                    // Keeps the text after the last "/" as the cache file name. For example, a URL
                    // ending in "/v/123.mp3" maps to VOICE_DIR + "123.mp3".
                    String voiceName = personalInfo.memoSound.substring(personalInfo.memoSound.lastIndexOf("/") + 1, personalInfo.memoSound.length());
                    voiceLocalUrl = FileUtil.VOICE_DIR + voiceName;
                }
                VoiceLocalFile = new File(voiceLocalUrl);
                // The player is a shared singleton. The recording dialog installs its own
                // callback, so the memo callback is reinstalled on every tap.
                AudioPlayer.getInstance().setCallback(playbackListener);
                // Acts as a toggle: while playing, a tap releases the player; otherwise it plays
                // the cached file or downloads it first.
                if (isPlaying) {
                    AudioPlayer.getInstance().release();
                } else {
                    try {
                        if (VoiceLocalFile.exists()) {
                            AudioPlayer.getInstance().play(voiceLocalUrl, completionListener, errorListener);
                        } else {
                            // 本地没有该语音文件，先下载再播放
                            if (!tryDownloadedVoiceFail) {
                                // Downloads the memo to voiceLocalUrl and plays it from there once
                                // complete. A failure deletes any partial file and blocks further
                                // attempts.
                                FileDownloader2 fileDownloader = new FileDownloader2(personalInfo.memoSound, new FileDownloader2.DownloadListener() {
                                    @Override
                                    public void downloadComplete(String loadSoundFilePath) {
                                        AudioPlayer.getInstance().play(voiceLocalUrl, completionListener, errorListener);
                                    }

                                    @Override
                                    public void downloadFailed(int code) {
                                        if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                            VoiceLocalFile.delete();
                                        }
                                        tryDownloadedVoiceFail = true;
                                        showShortToast("语音加载失败~");

                                    }

                                    @Override
                                    public void downloading(int progress) {

                                    }

                                }, true);
                                fileDownloader.setSavePath(voiceLocalUrl);
                                fileDownloader.startDownload();
                            } else {
                                showShortToast("语音加载失败~");
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while starting playback deletes the cached file, so the
                        // next tap downloads it again.
                        if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                            VoiceLocalFile.delete();
                        }
                        showShortToast("语音加载失败~");
                    }
                }
                break;
            case R.id.ib_howtomakemoney:
                showShortToast("赚钱攻略");
                break;
            default:
                break;
        }

    }

    //显示头像审核弹窗，0为审核不通过，其他显示审核中
    void showAvatarReviewDialog(String status) {

        // Status "0" shows a rejection dialog whose button reopens the avatar picker with request
        // 103. Any other status, which handleAvatarUpload passes only as "2", shows an "under
        // review" notice with no-op listeners.
        if (status.equals("0")) {
            RealNameResultDialog realNameResultDialog = new RealNameResultDialog(SetUserInfoActivity2.this);
            realNameResultDialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                    ImagePickerLauncher.pickHeadpho(SetUserInfoActivity2.this, 103);
                }
            });
            realNameResultDialog.setCloseListener(new RealNameResultDialog.CloseListener() {
                @Override
                public void onClose() {

                }
            });
            realNameResultDialog.setTitle("封面头像更换失败");
            realNameResultDialog.setContent("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
            realNameResultDialog.setButtonText("重新上传");
            realNameResultDialog.show();
            return;
        } else {
            RealNameResultDialog realNameResultDialog = new RealNameResultDialog(SetUserInfoActivity2.this);
            realNameResultDialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {

                }
            });
            realNameResultDialog.setCloseListener(new RealNameResultDialog.CloseListener() {
                @Override
                public void onClose() {

                }
            });
            realNameResultDialog.setTitle("已提交，正在审核中...");
            realNameResultDialog.setContent("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
            realNameResultDialog.setButtonText("我知道了");
            realNameResultDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 11101 goes to the QQ helper. The checks below then continue with the same
        // result.
        if (requestCode == 11101) {
            qqLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Child-screen results are told apart by resultCode, not requestCode: 101 nickname, 104
        // interest, 102 signature. Each marks the form edited.
        if (resultCode == 101) {
            /*返回的昵称*/
            infoEdited = true;
            newNickname = data.getStringExtra("nickName");
            stvNickname.setValueText(newNickname);
            personalInfo.nickname = newNickname;
        }
        if (resultCode == 104) {
            /*返回的个人兴趣*/
            infoEdited = true;
            newInterest = data.getStringExtra("interest");
            // A returned interest longer than 8 characters shows its first 8 plus "...". For
            // example, 12 characters show as 8 characters plus the ellipsis, while the full text
            // is stored.
            if (newInterest.length() > 8) {
                String realInterest = newInterest.substring(0, 8);
                stvInterest.setValueText(realInterest + "...");
            } else {
                stvInterest.setValueText(newInterest);
            }
            personalInfo.interest = newInterest;
        }
        if (resultCode == 102) {
            /*返回的个性签名*/
            infoEdited = true;
            newMemoText = data.getStringExtra("memotext");
            // Same display rule as interest: more than 8 characters shows the first 8 plus "...",
            // and the full signature goes into the model.
            if (newMemoText.length() > 8) {
                String realMemoText = newMemoText.substring(0, 8);
                stvMemotext.setValueText(realMemoText + "...");
            } else {
                stvMemotext.setValueText(newMemoText);
            }
            personalInfo.memoText = newMemoText;
        }
        // Child-screen resultCodes 101, 102 and 104 differ from RESULT_OK (-1), so after they are
        // applied above they end here. Only OK results reach the upload switch.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case 103://上传头像
                // Takes the first picked item and uploads its compressed path if compressed,
                // otherwise its cropped path, as "image" with flag "Y". With an empty selection no
                // upload is made.
                showLoading("上传头像中");
                List<LocalMedia> getavataResult = PictureResultParser.parse(data);
                if (getavataResult.size() != 0) {
                    File avatorFile = null;
                    if (getavataResult.get(0).isCompressed()){
                        avatorFile = FileUtil.getFileByPath(getavataResult.get(0).getCompressPath());
                    }else{
                        avatorFile = FileUtil.getFileByPath(getavataResult.get(0).getCutPath());
                    }
                    uploadManager.uploadSmallPic("image", avatorFile, "Y", new LoadCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            handleAvatarUpload((PhotoUrls2) result);

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            Logger.print(errMsg);
                            ToastUtil.show(errMsg);
                            dismissLoading();
                        }
                    });
                }
                break;
            case 104://上传视频头像
                showLoading("上传视频中");
                // The recorded video path comes from the "videoPath" extra. handleVideoUpload
                // registers the uploaded URLs as head photos.
                final String videoFilePath = data.getStringExtra("videoPath");
                if (!StringUtils.isEmpty(videoFilePath)) {
                    File videoFile = FileUtil.getFileByPath(videoFilePath);
                    if (videoFile != null) {
                        uploadManager.uploadSmallPic("video", videoFile, "Y", new LoadCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                handleVideoUpload((PhotoUrls2) result);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showShortToast("头像上传失败");
                                dismissLoading();
                            }
                        });
                    }
                }
                break;
            case 105://上传认证头像
                showLoading("上传头像中");
                // Same path choice as the avatar branch: compressed path if compressed, otherwise
                // the cropped path. The result feeds handleCheckPhotoUpload.
                List<LocalMedia> checkavata = PictureResultParser.parse(data);
                //选择后跳转图片裁剪后的返回 得到图片裁剪路径
                if (checkavata.size() != 0) {
                    File checkFile = null;
                    if (checkavata.get(0).isCompressed()){
                        checkFile = FileUtil.getFileByPath(checkavata.get(0).getCompressPath());
                    }else{
                        checkFile = FileUtil.getFileByPath(checkavata.get(0).getCutPath());
                        Logger.d("视频文件地址",checkavata.get(0).getPath());
                    }
                    uploadManager.uploadSmallPic("image",checkFile, "Y", new LoadCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            handleCheckPhotoUpload((PhotoUrls2) result);

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            showShortToast("头像上传失败");
                            dismissLoading();
                        }
                    });
                }
                break;
        }

        // The base class also sees each OK result after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleAvatarUpload(PhotoUrls2 avatarUrls) {
        try {
            // Loading is dismissed first, so it ends even if the status checks below throw.
            dismissLoading();
            // An updateStatus of "" or "1" applies the new URLs at once and clears videourl, so an
            // image avatar replaces a video one. An empty url changes nothing.
            if (avatarUrls.updateStatus.equals("") || avatarUrls.updateStatus.equals("1")) {
                if (StringUtils.isEmpty(avatarUrls.url)) {
                    return;
                } else {
                    personalInfo.headpho = avatarUrls.url;
                    personalInfo.smallheadpho = avatarUrls.smallUrl;
                    personalInfo.midleheadpho = avatarUrls.midleUrl;
                    personalInfo.videourl = "";
                    loadHeadpho(avatarUrls.smallUrl);
                    infoEdited = true;
                }
            }
            // "0" and "2" leave the model untouched and show the review dialog instead. A null
            // updateStatus throws inside the try and is only printed.
            if (avatarUrls.updateStatus.equals("0") || avatarUrls.updateStatus.equals("2")) {//审核不通过----审核中
                showAvatarReviewDialog(avatarUrls.updateStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleVideoUpload(PhotoUrls2 avatarUrls) {
        // Registers the video's thumbnail as all three head-photo sizes plus the video URL on the
        // server. Only after that succeeds are the non-empty URLs copied into the model.
        personalService.setHeadPhotosWithVideo(avatarUrls.thumburl, avatarUrls.thumburl, avatarUrls.thumburl, avatarUrls.url, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(avatarUrls.thumburl)){
                    personalInfo.headpho = avatarUrls.thumburl;
                    Logger.d("视频头像缩览图地址", avatarUrls.thumburl);
                }
                if (!StringUtils.isEmpty(avatarUrls.url)){
                    personalInfo.videourl = avatarUrls.url;
                }
                if (!StringUtils.isEmpty(avatarUrls.smallUrl)) {
                    personalInfo.smallheadpho = avatarUrls.smallUrl;
                    loadHeadpho(avatarUrls.smallUrl);
                }
                infoEdited = true;
                dismissLoading();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showShortToast("头像上传失败");
                dismissLoading();
            }
        });
    }

    private void handleCheckPhotoUpload(PhotoUrls2 checkPhotoUrls) {
        // Only a non-empty URL replaces the verification photo and clears checkvideourl. The form
        // is marked edited either way.
        if (!StringUtils.isEmpty(checkPhotoUrls.url)) {
            personalInfo.checkHeadpho = checkPhotoUrls.url;
            personalInfo.checkvideourl = "";
            loadCheckHeadpho(checkPhotoUrls.url);
        }
        infoEdited = true;
        dismissLoading();
    }

    public void loadHeadpho(String headpho) {
        // Skips loading when DeviceUtil.canLoadImage says no, or when the activity is finishing,
        // so Glide is not started for a closing activity.
        if (DeviceUtil.canLoadImage()) {
            if (isFinishing()) {
                return;
            } else {
                // Bypasses Glide's memory cache but caches all forms on disk, and shows the
                // default drawable when loading fails.
                Glide.with(this)
                        .load(headpho)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .error(R.drawable.shanlian_default).into(ivHeadpho);
            }
        }
    }
    public void loadCheckHeadpho(String headpho) {
        if (DeviceUtil.canLoadImage()) {
            if (isFinishing()) {
                return;
            } else {
                Glide.with(this)
                        .load(headpho)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .error(R.drawable.shanlian_default).into(ivCheckheadpho);
            }
        }
    }

    public PickerBase styleWheelPicker(PickerBase picker) {
        // Applies the shared look to every wheel picker: primary-colour divider, top line and
        // submit text, centred 300 by 225 dp at 8 dp padding, closable by an outside tap. It
        // returns the same object so callers can cast it back.
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.colorPrimary));
        picker.setDividerConfig(config);
        picker.setTopLineColor(this.getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setPressedTextColor(getResources().getColor(R.color.colorPrimary_s));
        picker.setTopBackgroundColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(ScreenUtil.dp2px(this, 8));
        picker.setSize(ScreenUtil.dp2px(this, 300), ScreenUtil.dp2px(this, 225));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // canxxoo only changes locally. The voice and video switches also call setServiceOnline at
        // once with type "0" or "1" and value "1" or "0".
        switch (buttonView.getId()) {

            case R.id.sb_canxxoo:
                if (isChecked) {
                    personalInfo.canxxoo = enabledFlag;
                } else {
                    personalInfo.canxxoo = disabledFlag;
                }
                break;
            case R.id.sb_soundpricecid:
                //语音业务是否上线
                if (isChecked) {
                    personalInfo.canvoice = enabledFlag;
                    setServiceOnline("0", "1");
                } else {
                    personalInfo.canvoice = disabledFlag;
                    setServiceOnline("0", "0");
                }
                break;
            case R.id.sb_videopricecid:
                //视频业务是否上线
                if (isChecked) {
                    personalInfo.canvideo = enabledFlag;
                    setServiceOnline("1", "1");
                } else {
                    personalInfo.canvideo = disabledFlag;
                    setServiceOnline("1", "0");
                }
                break;
        }

    }

    private void setServiceOnline(final String type, final String value) {
        // Type "1" goes to setCanVideo and any other type to setCanVoice. On success an
        // OnlineStatusEvent with the same type and value is posted, for example ("1", "0") after
        // taking video offline.
        if ("1".equals(type)) {
            personalService.setCanVideo(value,
                    new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            String tipMsg;
                            if ("1".equals(value)) {
                                tipMsg = "视频上线成功";
                                EventBus.getDefault().post(new OnlineStatusEvent("1", "1"));
                            } else {
                                tipMsg = "视频下线成功";
                                EventBus.getDefault().post(new OnlineStatusEvent("1", "0"));
                            }
                            Logger.print(data);
                            ToastUtil.showShort(SetUserInfoActivity2.this, tipMsg);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            Logger.print(errorMsg);
                            // On failure only a toast is shown. The switch and personalInfo keep
                            // the new value.
                            showShortToast("设置失败，请检查网络");
                        }
                    });
        } else {
            personalService.setCanVoice(value,
                    new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            String tipMsg;
                            if ("1".equals(value)) {
                                tipMsg = "语音上线成功";
                                EventBus.getDefault().post(new OnlineStatusEvent("0", "1"));
                            } else {
                                tipMsg = "语音下线成功";
                                EventBus.getDefault().post(new OnlineStatusEvent("0", "0"));
                            }
                            Logger.print(data);
                            ToastUtil.showShort(SetUserInfoActivity2.this, tipMsg);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            Logger.print(errMsg);
                            showShortToast("设置失败，请检查网络");
                        }
                    });
        }
    }

    @Override
    public void left_1_click(boolean doubleClick) {
        showExitConfirm();
    }

    @Override
    public void onBackPressed() {
        // While "isfrist" is true the back key does nothing, since super is not called. Otherwise
        // it goes through the same exit check as the title bar arrow.
        if (!PreferenceHelper.getSettingBoolean("isfrist")) {
            showExitConfirm();
        }
    }

    public void showExitConfirm() {
        // With unsaved edits, a dialog that cannot be cancelled offers save, which runs the full
        // submit, or cancel, which finishes and discards the edits. With no edits it finishes at
        // once.
        if (infoEdited) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(SetUserInfoActivity2.this).builder();
            dialog.setMsg("是否保存本次编辑?");
            dialog.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right_1_click();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            finish();
        }
    }
    private void showRecordDialog() {
        // The dialog is built lazily and reused until dismissRecordDialog nulls it. The next open
        // then builds fresh views and reinstalls dialogPlayerListener on the shared player.
        if (recordDialog == null) {
            AudioPlayer.getInstance().setCallback(dialogPlayerListener);
            recordDialog = new Dialog(this, R.style.VoiceRecordActivity);
            recordDialog.setCanceledOnTouchOutside(false);
            recordDialog.setContentView(R.layout.activity_voicerecord);
            recordingView = (ImageView) recordDialog.findViewById(R.id.recording_view);
            recordTimeText = (TextView) recordDialog.findViewById(R.id.redio_time_text);
            playImage = (ImageView) recordDialog.findViewById(R.id.img_play);
            closeRecordImage = (ImageView) recordDialog.findViewById(R.id.close_recod);
            recordButton = (DrawableCenterButton) recordDialog.findViewById(R.id.dcb_record);
            stopRecordButton = (DrawableCenterButton) recordDialog.findViewById(R.id.dcb_stoprecord);
            leftButton = (DrawableCenterButton) recordDialog.findViewById(R.id.leftButton);
            rightButton = (DrawableCenterButton) recordDialog.findViewById(R.id.rightButton);
            recordLayout = (FrameLayout) recordDialog.findViewById(R.id.recod_layout);
            recordBgLayout = (LinearLayout) recordDialog.findViewById(R.id.ll_record_bg);
            saveRecordingLayout = (LinearLayout) recordDialog.findViewById(R.id.layout_save_sound_recording);
            recordStopLayout = (LinearLayout) recordDialog.findViewById(R.id.layout_record_stop);
            playImage.setImageResource(R.drawable.icon_yuyingbofang);
            playImage.setOnClickListener(recordClickListener);
            closeRecordImage.setOnClickListener(recordClickListener);
            recordButton.setOnClickListener(recordClickListener);
            stopRecordButton.setOnClickListener(recordClickListener);
            rightButton.setOnClickListener(recordClickListener);
            leftButton.setOnClickListener(recordClickListener);
            // The screen stays on while the dialog is shown and is released on cancel.
            // dismissRecordDialog uses cancel, so this listener also runs when the dialog is
            // closed from code.
            recordDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SetUserInfoActivity2.this.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
        recordDialog.show();
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Resumes the recording that the record button deferred. audioRecorder was already
            // created there, so only starting it and the timer remains.
            case RECORD:
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    try {
                        audioRecorder.start();
                        recordTimeText.setVisibility(View.VISIBLE);
                        recordHandler.post(recordTimerTask);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The toast shown when microphone permission is denied.
                    ToastUtil.show("请允许情侣使用录音权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }
    private void dismissRecordDialog() {
        // cancel, not dismiss, runs the keep-screen-on cleanup. Nulling the field forces a rebuild
        // on the next open.
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.cancel();
            recordDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen releases any memo or dialog playback and stops the seekbar updates.
        if (isPlaying) {
            AudioPlayer.getInstance().release();
        }
        if (isVoicePlaying) {
            AudioPlayer.getInstance().release();
        }
        handler.removeCallbacks(playbackProgressTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Events arriving after the activity is finishing or destroyed are ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            // The triple carries full, small and middle avatar URLs as first, second and third
            // values. The middle one is displayed.
            personalInfo.headpho = event.firstValue;
            personalInfo.midleheadpho = event.thirdValue;
            personalInfo.smallheadpho = event.secondValue;
            loadHeadpho(event.thirdValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode event) {
        if (event == null) {
            return;
        }
        // Acts only when the WeChat flow was started from this screen's bind row.
        if (WxLoginManager.getInstance().getTriggerViewId() == stvbindweixin.getId()) {
            // 绑定微信
            handleWxCode(event.getCode());
        }

    }

    private void handleWxCode(String wxCode) {

        // Binding runs as a chain: code to access token, to user info (bindWeixin), to server bind
        // (handleWxUserInfo). Any failing step shows a toast and stops there.
        wxApi.requestAccessToken(wxCode, new LoadCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo data) {
                bindWxOpenInfo(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showShortToast("微信绑定失败");
            }
        });
    }

    private void bindWxOpenInfo(WxOpenInfo wxOpenInfo) {
        // The stored token info is read again in handleWxUserInfo, so it must be set before the
        // user-info request is made.
        this.wxOpenInfo = wxOpenInfo;
        if (this.wxOpenInfo != null) {
            bindWeixin(this.wxOpenInfo);
        }
    }

    private WxOpenInfo wxOpenInfo;
    private WxUserInfo wxUserInfo;

    private void bindWeixin(WxOpenInfo wxOpenInfo) {
        wxApi.requestWxUserInfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new LoadCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo data) {
                handleWxUserInfo(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showShortToast("微信绑定失败");
            }
        });
    }

    private void handleWxUserInfo(WxUserInfo wxUserInfo) {
        this.wxUserInfo = wxUserInfo;

        // Binds the "wx" account with the access token, openid and nickname. Only on success does
        // the row show the bound nickname.
        personalService.bindThirdPartyAccount(UserSession.getUserid(),
                "wx", wxOpenInfo.accessToken, this.wxUserInfo.openid, this.wxUserInfo.nickname, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        stvbindweixin.setValueText(wxUserInfo.nickname);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showShortToast("绑定失败，请稍后在试");
                    }
                });
    }

    /**
     * Errors and cancels from the QQ login are ignored. On success the QQ profile is fetched with
     * the SDK's UserInfo and the account is bound as "qq" with openId, accessToken and nickname.
     */
    QqLoginCallback qqLoginCallback = new QqLoginCallback() {
        @Override
        public void onError() {
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onLoginSuccess(final String openId, final String accessToken, Tencent mTencent) {
            UserInfo mUserInfo = new UserInfo(SetUserInfoActivity2.this, mTencent.getQQToken());
            mUserInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    JSONObject jsonObject = (JSONObject) response;
                    final QqUserInfo qqUserInfo = new QqUserInfo();
                    try {
                        // getInt and getString throw when a key is missing. The exception is
                        // caught and printed, and no bind request is sent.
                        qqUserInfo.ret = jsonObject.getInt("ret");
                        qqUserInfo.nickname = jsonObject.getString("nickname");
                        qqUserInfo.gender = jsonObject.getString("gender");
                        qqUserInfo.figureurl_qq_2 = jsonObject.getString("figureurl_qq_2");
                        qqUserInfo.city = jsonObject.getString("city");
                        personalService.bindThirdPartyAccount(UserSession.getUserid(), "qq", openId, accessToken, qqUserInfo.nickname, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                stvbindqq.setValueText(qqUserInfo.nickname);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showShortToast("绑定失败，请稍后在试");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    };

    // 婚姻状况选择
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Writes "3", "2" or "1" into personalInfo.married. It does not set infoEdited, so
        // changing only the marital status does not trigger the save prompt on exit.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_divorced:
                personalInfo.married = "3";
                break;
            case R.id.rb_married:
                personalInfo.married = "2";
                break;
            case R.id.rb_spinsterhood:
                personalInfo.married = "1";
                break;
        }
    }

    /**
     * Playback state of the recording-dialog preview. The play button and dialogPlayerListener
     * both update it.
     */
    boolean isVoicePlaying = false;
    public View.OnClickListener recordClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Drives the recording dialog: record, then stop, then either re-record (leftButton)
            // or save (rightButton). The close button resets everything at any point.
            switch (v.getId()) {
                case R.id.img_play:
                    playImage.setVisibility(View.VISIBLE);
                    // Toggles preview of the file at voicePath and swaps the play/pause icon to
                    // match.
                    if (!StringUtils.isEmpty(voicePath)) {
                        if (isVoicePlaying){
                            isVoicePlaying = false;
                            AudioPlayer.getInstance().release();
                            playImage.setImageResource(R.drawable.icon_yuyingbofang);
                        }else {
                            isVoicePlaying = true;
                            AudioPlayer.getInstance().play(voicePath, completionListener, errorListener);
                            playImage.setImageResource(R.drawable.icon_yuyinzanting);
                        }
                    }
                    break;
                case R.id.close_recod:
                    // Re-enables recording and resets the counter, stops playback, the recorder
                    // and the timer, then dismisses the dialog.
                    recordButton.setEnabled(true);
                    recordSeconds = 0;
                    if (isVoicePlaying) {
                        AudioPlayer.getInstance().release();
                    }
                    if (audioRecorder != null && audioRecorder.isRecording()) {
                        audioRecorder.stop();
                    }
                    recordHandler.removeCallbacks(recordTimerTask);

                    dismissRecordDialog();
                    break;
                case R.id.dcb_record:
                    //开始录音
                    recordSeconds = 0;//录制设置统计的时间为0s
                    // Disabling the button prevents a second recorder starting while one is
                    // running. Failure paths below re-enable it.
                    recordButton.setEnabled(false);
                    recordFile = new File(voicePath);
                    if (!recordFile.exists()) {
                        // mkdir creates only the last directory level of the voice path.
                        recordFile.getParentFile().mkdir();
                        recordFile = new File(voicePath);
                    }
                    audioRecorder = new AudioRecorder(recordFile);
                    // From API 23 the microphone permission is checked at run time. A missing
                    // grant triggers a request, and onRequestPermissionsResult starts the
                    // recording.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                                == PackageManager.PERMISSION_GRANTED) {
                            // 录音功能初始化并开始录音
                            try {
                                audioRecorder.start();
                                recordTimeText.setVisibility(View.VISIBLE);
                                recordHandler.post(recordTimerTask);
                            } catch (IOException e) {
                                e.printStackTrace();
                                recordButton.setEnabled(true);
                                showShortToast("录音失败，请重试");
                            }
                        } else {
                            ActivityCompat.requestPermissions(SetUserInfoActivity2.this,
                                    new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RECORD);
                        }
                    } else {
                        //6.0以下版本直接录音
                        try {
                            audioRecorder.start();
                            recordTimeText.setVisibility(View.VISIBLE);
                            recordHandler.post(recordTimerTask);
                        } catch (IOException e) {
                            e.printStackTrace();
                            recordButton.setEnabled(true);
                            showShortToast("录音失败，请重试");
                        }
                    }
                    break;
                case R.id.rightButton:
                    // Clips under 5 counted seconds are refused. Because the timer counts 1 as
                    // soon as it starts, about 4 real seconds already reach 5.
                    if (recordSeconds<5){
                        ToastUtil.show("录制时长太短");
                        return;
                    }
                    File mp3Record = null;
                    if (!StringUtils.isEmpty(voicePath)) {
                        mp3Record = FileUtil.getFileByPath(voicePath);
                    }
                    if (mp3Record != null) {
                        // Uploads the clip as "audio" with flag "N", then registers its URL and
                        // duration with setMemoSound. The dialog closes as soon as that request is
                        // sent, whatever its result.
                        uploadManager.uploadSmallPic("audio", mp3Record, "N", new LoadCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                handleUploadedMemo((PhotoUrls2) result);
                            }

                            void handleUploadedMemo(final PhotoUrls2 audioUrls) {
                                personalService.setMemoSound(audioUrls.url, String.valueOf(recordSeconds),
                                        new LoadCallback<String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                personalInfo.memoSound = audioUrls.url;
                                                personalInfo.memomemotime = String.valueOf(recordSeconds);
                                                infoEdited = true;
                                                layoutNomemovoice.setVisibility(View.GONE);
                                                layoutHasmemovoice.setVisibility(View.VISIBLE);
                                                tvMemotime.setText(personalInfo.memomemotime + "秒");
                                                showShortToast("保存成功");
                                            }

                                            @Override
                                            public void onFail(int errCode, String errMsg) {
                                                showShortToast("保存失败");
                                            }
                                        });
                                dismissRecordDialog();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                showShortToast("保存失败");
                            }
                        });
                    }
                    break;
                case R.id.dcb_stoprecord:
                    // Stops only an active recorder, then shows the play button and the
                    // save/re-record layout and cancels the timer.
                    if (audioRecorder != null && audioRecorder.isRecording()) {
                        recordStopLayout.setVisibility(View.GONE);
                        recordingView.setVisibility(View.GONE);
                        playImage.setVisibility(View.VISIBLE);
                        playImage.setImageResource(R.drawable.icon_yuyingbofang);
                        saveRecordingLayout.setVisibility(View.VISIBLE);
                        audioRecorder.stop();
                        recordHandler.removeCallbacks(recordTimerTask);
                    }
                    break;
                case R.id.leftButton:
                    recordButton.setEnabled(true);
                    // A new millisecond-timestamped path means a re-recording writes a fresh file
                    // instead of reusing the previous clip. The case then falls through to the
                    // default break.
                    voicePath = FileUtil.VOICE_DIR + System.currentTimeMillis() + ".mp3";
                    recordSeconds = 0;
                    recordStopLayout.setVisibility(View.VISIBLE);
                    saveRecordingLayout.setVisibility(View.GONE);
                    recordingView.setVisibility(View.VISIBLE);
                    recordTimeText.setVisibility(View.GONE);
                    playImage.setVisibility(View.GONE);
                default:
                    break;
            }
        }
    };
    /**
     * Built by showRecordDialog and cleared by dismissRecordDialog. The view fields below belong
     * to it and are replaced on each rebuild.
     */
    Dialog recordDialog;
    private final int recordState = 0;
    ImageView recordingView;
    ImageView playImage;
    ImageView closeRecordImage;
    DrawableCenterButton recordButton, stopRecordButton, leftButton, rightButton;
    TextView recordTimeText;
    FrameLayout recordLayout;
    LinearLayout recordBgLayout;
    LinearLayout recordStopLayout;
    LinearLayout saveRecordingLayout;

    // 保存文件相关的变量
    File recordFile;
    // 用于计时的变量
    private int recordSeconds = 0;
    // 用于计时的Handler
    final Handler recordHandler = new Handler();
    // 用于显示和更新时间的Runnable
    Runnable recordTimerTask = new Runnable() {
        // Each run adds one and reposts itself after 1000 ms. The first run comes straight from
        // post, so the counter reads 1 at start and equals elapsed whole seconds plus one.
        public void run() {
            // 时间+1s
            recordSeconds++;
            recordTimeText.setText("录制时长 " + recordSeconds + " 秒");
            // 每隔一秒更新一次自己，看起来就想一个定时器一样
            recordHandler.postDelayed(recordTimerTask, 1000);
        }
    };
    /**
     * A new recorder is created on each record tap, aimed at the file at voicePath.
     */
    AudioRecorder audioRecorder;
    // 录音权限请求码
    private static final int RECORD = 0;
    /**
     * The dialog's recording target under VOICE_DIR, named by a millisecond timestamp. leftButton
     * replaces it for each re-recording.
     */
    private String voicePath = FileUtil.VOICE_DIR + System.currentTimeMillis() + ".mp3";
    /**
     * Keeps the dialog's play/pause icon and isVoicePlaying in step with the shared player's start
     * and stop.
     */
    public AudioPlayer.PlaybackCallback dialogPlayerListener = new AudioPlayer.PlaybackCallback() {

        @Override
        public void onError() {

        }


        @Override
        public void onStarted() {
            isVoicePlaying = true;
            playImage.setImageResource(R.drawable.icon_yuyinzanting);
        }

        @Override
        public void onStopped() {
            isVoicePlaying = false;
            playImage.setImageResource(R.drawable.icon_yuyingbofang);
        }
    };

    final Handler handler = new Handler();
    /**
     * Every 100 ms converts the player position from milliseconds to whole seconds for the
     * seekbar. For example, 2500 ms sets progress 2.
     */
    Runnable playbackProgressTask = new Runnable() {
        int currentPosition;
        public void run() {
            //代表目前播放音频已经进行了多长时间
            currentPosition = AudioPlayer.getCurrentPosition();
            seekbarTime.setProgress(currentPosition / 1000);
            handler.postDelayed(playbackProgressTask, 100);
        }
    };
    @BindView(R.id.seekbar_time)
    public AppCompatSeekBar seekbarTime;
    public AudioPlayer.PlaybackCallback playbackListener = new AudioPlayer.PlaybackCallback() {

        @Override
        public void onError() {
            //播放失败的回调
        }


        @Override
        public void onStarted() {
            //开启播放进度条
            int memoSoundTime = Integer.parseInt(personalInfo.memomemotime);
            // The seekbar's maximum is the memo length in seconds, so memomemotime must hold
            // integer text or parseInt throws.
            seekbarTime.setMax(memoSoundTime);
            handler.post(playbackProgressTask);
            ibPlay.setImageResource(R.drawable.bg_memosound_transcribe);
            isPlaying = true;
        }

        @Override
        public void onStopped() {
            //播放停止的回调
            seekbarTime.setProgress(0);
            // Stopping resets the seekbar and removes the repeating progress task, so it does not
            // keep posting.
            handler.removeCallbacks(playbackProgressTask);
            ibPlay.setImageResource(R.drawable.bg_memosound_play);
            isPlaying = false;
        }
    };

    /*语音播放完成*/
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Shared by memo playback and the dialog preview: the player is released when the
            // audio reaches its end.
            AudioPlayer.getInstance().release();
        }
    };

    /*语音播放失败*/
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false tells MediaPlayer the error was not handled, so it then calls the
            // completion listener, which releases the player.
            return false;
        }
    };

}
