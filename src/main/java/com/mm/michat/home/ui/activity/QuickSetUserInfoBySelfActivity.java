/*
 * Lets the signed-in user edit their own profile: nickname, signature, head photo or video avatar,
 * video and voice call prices, and whether video and voice calls are switched on. initData first
 * fills the form from user-info JSON cached in preferences, then asks the server for fresh call
 * info and fills the form again. Price picks and uploads change the shared personalInfo object and
 * set hasUnsavedChanges. The switches instead go to the server at once through updateOnlineState.
 * The title bar's done button validates the form and submits personalInfo with updateProfile,
 * while back navigation offers to save when there are unsaved edits. EventBus registration in
 * initView is paired with unregistration in onDestroy, and StringTriple events replace the head
 * photo URLs.
 */
package com.mm.michat.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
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
import unnamed.OnlineStatusEvent;
import unnamed.PriceChangeEvent;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.RealNameResultDialog;
import unnamed.PhotoUrls2;
import unnamed.UserApi2;
import unnamed.FileUploadApi;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HeightPickerDialog;
import unnamed.PickerBase;

/**
 * Both price switches report to onCheckedChanged through this listener interface, and personalInfo
 * is the one object that every edit, upload and submit reads and writes.
 */
public class QuickSetUserInfoBySelfActivity extends MichatBaseActivity implements   CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.iv_cleannickname)
    public ImageView ivCleannickname;
    @BindView(R.id.et_memotext)
    public EditText etMemotext;
    String userid;
    /**
     * Read from the "title" intent extra and returned by getBarTitle as the centred bar text.
     */
    String title;
    @BindView(R.id.addheadpho)
    public ImageView addheadpho;
    @BindView(R.id.iv_headpho)
    public ImageView ivHeadpho;
    @BindView(R.id.videopricecid)
    public SuperTextView videopricecid;
    @BindView(R.id.soundpricecid)
    public SuperTextView soundpricecid;
    @BindView(R.id.layout_price)
    public LinearLayout layoutPrice;

    /**
     * Set by price picks and uploads and read by handleBackAction to decide whether to ask before
     * leaving. Switch toggles do not set it, because onCheckedChanged sends them to the server at
     * once.
     */
    private boolean hasUnsavedChanges = false;

    @BindView(R.id.iv_cleanmemotext)
    public ImageView ivCleanmemotext;
    private String unusedTextOne = "";
    private String unusedTextTwo="";
    private String unusedTextThree="";

    @BindView(R.id.sb_videopricecid)
    public SwitchButton sbVideopricecid;

    @BindView(R.id.sb_soundpricecid)
    public SwitchButton sbSoundpricecid;
    /**
     * Prices are kept as decimal strings and parsed with Integer.valueOf only when a picker opens.
     * Each must hold an integer, or that call throws NumberFormatException.
     */
    private String soundPrice = "0";
    private String videoPrice = "0";
    /**
     * The min and max values bound the picker wheel. For example, minVideoPrice "10" and
     * maxVideoPrice "50" give choices 10 through 50 in steps of 1.
     */
    private String minSoundPrice = "0";
    private String maxSoundPrice = "0";
    private String minVideoPrice = "0";
    private String maxVideoPrice = "0";
    /**
     * Appended after a price for display and used as the picker label. For example, videoPrice
     * "30" is shown as "30" followed by this text.
     */
    private String priceDescription = "";
    /**
     * The string values stored in canvideo and canvoice. A switch counts as on only when the field
     * equals onFlag.
     */
    private String onFlag="1",offFlag="0";
    UserApi2 userApi = new UserApi2();
    FileUploadApi fileUploader = new FileUploadApi();
    /**
     * Starts as an empty object so that loadCallInfoBrief still gets a non-null argument when no
     * cached JSON exists.
     */
    PersonalInfo personalInfo = new PersonalInfo();
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself;
    }
    @Override
    protected void getIntentData() {
        // Both extras are read before the base class's own intent handling runs. A missing extra
        // leaves the field null.
        userid = getIntent().getStringExtra("userid");
        title=getIntent().getStringExtra("title");
        super.getIntentData();
    }
    @Override
    protected void initTopTitleBar() {
    }
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background );
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        // A null or empty title skips initTitleText, so the bar keeps whatever the base class set.
        if(!StringUtils.isEmpty(title))
            initTitleText(new String[]{title});
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText("完成",R.color.TitleBarTextColorPrimary);
        // Registers this activity for the bar's callbacks, which this class overrides as
        // right_1_click for the done button and left_1_click for the back arrow.
        titleBar.setTitleBarCall(this);
        // Must be undone in onDestroy. Between the two calls, StringTriple events reach
        // onEventBus.
        EventBus.getDefault().register(this);
    }
    /**
     * With exactly two strings, it shows a main text and a sub text; otherwise it falls back to
     * getBarTitle. initView passes a one-element array, so with length 1 the else branch runs and
     * the centre text becomes title.
     */
    void initTitleText(String[] titles){
        if (hasTitleBar()) {
            titleBar.setVisibility(View.VISIBLE);
            if (titles != null && titles.length == 2) {
                titleBar.setCenterMainSubText(titles[0], titles[1]);
            } else {
                titleBar.setCenterText(getBarTitle(), R.color.TitleBarTextColorPrimary);
            }
            ChatHelpers.makeTextBold(titleBar.getCenterView());
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }
    @Override
    protected String[] getMainSubBarTitle() {
        return super.getMainSubBarTitle();
    }
    @Override
    protected String getBarTitle() {
        return title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, and every @BindView field is used only once it is
        // bound.
        ButterKnife.bind(this);
    }

    /**
     * Works in two phases: cached data fills the form at once, then the network result replaces
     * personalInfo and fills the form again.
     */
    @Override
    protected void initData() {
        // Reads the JSON saved under the user-info URL key in the system-setting preferences. The
        // empty default skips the cached phase entirely.
        String userInfoJson = new PreferenceHelper(
                CommonConfig.SYSTEM_SETTING_KEY).getString(
                ApiConfig.UserUrls.userInfoUrl, "");
        if (!StringUtils.isEmpty(userInfoJson)) {
            // parseResponse unwraps the stored response envelope, and only its data part is mapped
            // onto PersonalInfo by Gson.
            ApiResponse apiResponse = BaseApiClient.parseResponse(userInfoJson);
            personalInfo = new Gson().fromJson(apiResponse.getData(),PersonalInfo.class);
            soundPrice =  personalInfo.soundprice;
            videoPrice = personalInfo.videoprice;
            minSoundPrice = personalInfo.minsoundprice;
            maxSoundPrice = personalInfo.maxsoundprice;
            minVideoPrice = personalInfo.minvideoprice;
            maxVideoPrice =  personalInfo.maxvideoprice;
            priceDescription =  personalInfo.pricedesc;
            fillProfileForm(personalInfo);
        }


        // The callback is untyped, so onSuccess casts its Object to PersonalInfo.
        userApi.loadCallInfoBrief(personalInfo, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                applyPersonalInfo((PersonalInfo) data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Only a toast is shown on failure; the cached values, if any, stay in the form.
                ToastUtil.showToast(QuickSetUserInfoBySelfActivity.this,"网络连接失败，请稍后重试");
            }

            // Replaces the whole personalInfo and copies its prices into the activity fields. It
            // saves prices, the price description and both flags to UserSession so that other
            // screens see the server values.
            public void applyPersonalInfo(PersonalInfo personalInfo) {
                QuickSetUserInfoBySelfActivity.this.personalInfo=personalInfo;
                QuickSetUserInfoBySelfActivity.this.soundPrice = personalInfo.soundprice;
                QuickSetUserInfoBySelfActivity.this.videoPrice = personalInfo.videoprice;
                QuickSetUserInfoBySelfActivity.this.priceDescription = personalInfo.pricedesc;

                UserSession.saveVideoPrice(QuickSetUserInfoBySelfActivity.this.videoPrice);
                UserSession.saveSoundPrice(QuickSetUserInfoBySelfActivity.this.soundPrice );
                UserSession.savePriceDesc(QuickSetUserInfoBySelfActivity.this.priceDescription);
                UserSession.saveCanvoice(personalInfo.canvoice);
                UserSession.saveCanvideo(personalInfo.canvideo);
                QuickSetUserInfoBySelfActivity.this.minSoundPrice = personalInfo.minsoundprice;
                QuickSetUserInfoBySelfActivity.this.maxSoundPrice = personalInfo.maxsoundprice;
                QuickSetUserInfoBySelfActivity.this.minVideoPrice = personalInfo.minvideoprice;
                QuickSetUserInfoBySelfActivity.this.maxVideoPrice = personalInfo.maxvideoprice;
                // The price fields are assigned above before this call, because fillProfileForm
                // builds the price labels from the activity fields rather than from its argument.
                fillProfileForm(QuickSetUserInfoBySelfActivity.this.personalInfo);
            }
        });
    }

    public void fillProfileForm(PersonalInfo personalInfo) {
        // Empty text shows a hint instead of clearing the field. The same applies to the nickname
        // below.
        if (!StringUtils.isEmpty(personalInfo.memoText)) {
            etMemotext.setText(personalInfo.memoText);
        } else {
            etMemotext.setHint("请填写个性签名");
        }
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            etNickname.setText(personalInfo.nickname);
        } else {
            etNickname.setHint("请填写昵称");
        }
        // The check reads the argument's videoprice, but the label is built from the activity's
        // videoPrice and priceDescription. For example, "30" plus the description gives the shown
        // value.
        if (!StringUtils.isEmpty(personalInfo.videoprice)) {
            videopricecid.setValueText(videoPrice+priceDescription);
        }
        if (!StringUtils.isEmpty(personalInfo.soundprice)) {
            soundpricecid.setValueText(soundPrice+priceDescription);
        }
        sbVideopricecid.setOnCheckedChangeListener(null);
        sbSoundpricecid.setOnCheckedChangeListener(null);
        // Only the exact string "1" turns the switch on. A null, empty or any other value leaves
        // it off.
        if (!StringUtils.isEmpty(personalInfo.canvideo)&&personalInfo.canvideo.equals(onFlag)) {
            sbVideopricecid.setChecked(true);
        }else{
            sbVideopricecid.setChecked(false);
        }
        if (!StringUtils.isEmpty(personalInfo.canvoice)&&personalInfo.canvoice.equals(onFlag)) {
            sbSoundpricecid.setChecked(true);
        }else{
            sbSoundpricecid.setChecked(false);
        }
        // Picks the first non-empty image in this order: smallheadpho, midleheadpho, headpho, then
        // videourl. When all are empty, nothing is loaded and the view keeps its current image.
        if (StringUtils.isEmpty(personalInfo.smallheadpho)) {
            if (StringUtils.isEmpty(personalInfo.midleheadpho)) {
                if (StringUtils.isEmpty(personalInfo.headpho)) {
                    if (StringUtils.isEmpty(personalInfo.videourl)) {
                    }else{
                        loadHeadImage(personalInfo.videourl);
                    }
                }else{
                    loadHeadImage(personalInfo.headpho);
                }
            }else{
                loadHeadImage(personalInfo.midleheadpho);
            }
        }else{
            loadHeadImage(personalInfo.smallheadpho);
        }
        // Caps the signature at 72 GB18030 bytes using the filter defined near the end of the
        // class.
        etMemotext.setFilters(new InputFilter[]{byteLimit72Filter});
        // Moves the cursor to the end of any prefilled text.
        etMemotext.setSelection(etMemotext.getText().length());
        etMemotext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text, and the text colour is reset
                // to black on every change.
                if (TextUtils.isEmpty(etMemotext.getText())) {
                    ivCleanmemotext.setVisibility(View.GONE);
                } else {
                    ivCleanmemotext.setVisibility(View.VISIBLE);
                }
                etMemotext.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
             }
        });
        // Caps the nickname at 16 GB18030 bytes.
        etNickname.setFilters(new InputFilter[]{byteLimit16Filter});
        etNickname.setSelection(etNickname.getText().length());
                etNickname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (TextUtils.isEmpty(etNickname.getText())) {
                            ivCleannickname.setVisibility(View.GONE);
                        } else {
                            ivCleannickname.setVisibility(View.VISIBLE);
                        }
                        etNickname.setTextColor(Color.BLACK);
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
        // Listeners are detached before setChecked above and attached again here, so filling the
        // form does not trigger server calls, even when fillProfileForm runs a second time.
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbSoundpricecid.setOnCheckedChangeListener(this);

    }

    /**
     * Returns early when DeviceUtil.canLoadImage is false or the activity is finishing, so Glide
     * is not started for a closing screen.
     */
    public  void loadHeadImage(String headImageUrl){
        if(!DeviceUtil.canLoadImage()||isFinishing()){
            return;
        }
        // Skips Glide's memory cache but uses its disk cache for all variants. A failed load shows
        // the default drawable.
        Glide.with(this).load(headImageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .error(R.drawable.shanlian_default)
                .into(ivHeadpho);
    }
    /**
     * Clear icons empty their field, and the avatar controls pick or preview a photo. The two
     * price rows open a number wheel bounded by the stored min and max.
     */
    @OnClick({R.id.iv_cleannickname, R.id.iv_cleanmemotext, R.id.addheadpho, R.id.iv_headpho,R.id.videopricecid, R.id.soundpricecid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cleannickname:
                etNickname.setText("");

                break;
            case R.id.iv_cleanmemotext:
                etMemotext.setText("");
                break;
            case R.id.addheadpho:
                // Request code 103 is handled by onActivityResult as a head image upload.
                ImagePickerLauncher.pickImage(this, 103);
                break;

            case R.id.iv_headpho:
                // The preview always uses the full-size headpho URL.
                ActivityLauncher.openSingleHeadPhotoPreview(this, personalInfo.headpho);
                break;
            case R.id.videopricecid:
                // configureWheelDialog applies shared styling and returns PickerBase, so the
                // result is cast back to HeightPickerDialog.
                HeightPickerDialog dialog = (HeightPickerDialog) this.configureWheelDialog(new HeightPickerDialog(this));
                dialog.setCycleDisable(true);
                dialog.setOffset(2);
                // The range and the preselected value come from the string fields. For example,
                // min "10", max "50" and price "30" open the wheel on 30 of the 41 choices.
                dialog.setRange(Integer.valueOf(minVideoPrice), Integer.valueOf(maxVideoPrice), 1);
                dialog.setSelectedNumber(Integer.valueOf(videoPrice));
                dialog.setLabel(priceDescription);
                // A pick changes only local state: label, videoPrice and personalInfo.videoprice.
                // Nothing is sent until the done button, which is why hasUnsavedChanges is set.
                dialog.setOnNumberPickListener(new HeightPickerDialog.HeightSelectListener() {
                    @Override
                    public void onNumberPicked(int displayHeightNum, Number selectNum) {
                        videopricecid.setValueText(selectNum.intValue() + priceDescription);
                        videoPrice = String.valueOf(selectNum.intValue());
                        personalInfo.videoprice = videoPrice;
                        hasUnsavedChanges = true;
                    }
                });
                dialog.show();
                break;

            case R.id.soundpricecid:
                // Reuses the dialog variable declared in the video case, since every case of a
                // Java switch shares one scope.
                dialog = (HeightPickerDialog) this.configureWheelDialog(new HeightPickerDialog(this));
                dialog.setCycleDisable(true);
                dialog.setOffset(2);
                dialog.setRange(Integer.valueOf(minSoundPrice), Integer.valueOf(maxSoundPrice), 1);
                dialog.setSelectedNumber(Integer.valueOf(soundPrice));
                dialog.setLabel(priceDescription);
                dialog.setOnNumberPickListener(new HeightPickerDialog.HeightSelectListener() {
                    @Override
                    public void onNumberPicked(int displayHeightNum, Number selectNum) {
                        soundpricecid.setValueText(selectNum.intValue() + priceDescription);
                        soundPrice = String.valueOf(selectNum.intValue());
                        personalInfo.soundprice = soundPrice;
                        hasUnsavedChanges = true;
                    }
                });
                dialog.show();
                break;




            default:
        }
    }
    /**
     * Checks run in this order, and each failure shows a toast and returns before anything is
     * sent: network connection, nickname, signature, then head photo.
     */
    @Override
    public void right_1_click() {
        if (!NetworkUtil.isConnected()) {
            this.showShortToast("网络异常，请检查网络");
            return;
        }
        // The trimmed nickname is copied into personalInfo so that updateProfile sends the edited
        // value.
        String nickname = etNickname.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            this.showShortToast("请填写您的昵称");
            return;
        }else if(!personalInfo.nickname.equals(nickname)){
            personalInfo.nickname = nickname;
        }

        String memotext = etMemotext.getText().toString().trim();
        if (StringUtils.isEmpty(memotext)) {
            this.showShortToast("请填写您的个性签名");
            return;
        }else if(!personalInfo.memoText.equals(memotext)){
            personalInfo.memoText = memotext;
        }
        // Passes when either the small or the full head photo URL is set. A video avatar upload
        // sets headpho from the thumbnail when one is returned.
        if (TextUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho) ) {
            showShortToast("请上传头像");
            return;
        }
        // The loading indicator is dismissed in both callbacks below.
        showLoading("提交中");
        // Sends the whole personalInfo, including prices changed by the pickers.
        userApi.updateProfile(personalInfo, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                showShortToast("资料已经提交");
                // On success, the same values are saved locally that initData saves after loading,
                // so the rest of the app matches what was submitted.
                UserSession.saveVideoPrice(videoPrice);
                UserSession.saveSoundPrice(soundPrice );

                // saveCanvoice receives canvoice and saveCanvideo receives canvideo, the same
                // pairing used when loading in initData.
                UserSession.saveCanvoice(personalInfo.canvoice);
                UserSession.saveCanvideo(personalInfo.canvideo);
                UserSession.savePriceDesc(priceDescription);
                // The "video" event carries videoPrice and the "voice" event carries soundPrice.
                EventBus.getDefault().post(new PriceChangeEvent("video",videoPrice));
                EventBus.getDefault().post(new PriceChangeEvent("voice", soundPrice));

                // The activity closes only after a successful save. This is also how the save
                // button in handleBackAction leaves the screen.
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the screen stays open with the server's message, so the user can
                // retry.
                Logger.log(errMsg);
                dismissLoading();
                ToastUtil.showMessage(errMsg);
            }
        });
    }
    @Override
    public void left_1_click(boolean isVisible) {
        handleBackAction();
    }
    @Override
    public void onBackPressed() {
        handleBackAction();
    }
    /**
     * The back arrow and the system back button both come here. With unsaved edits, the save
     * choice runs the full validation and submit in right_1_click, while the cancel choice
     * discards the edits and finishes.
     */
    public void handleBackAction() {

        if (this.hasUnsavedChanges) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(this).builder();
            builder.setMsg("是否保存本次编辑?");
            builder.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    right_1_click();
                }
            });
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // The prompt cannot be dismissed without picking one of the two buttons.
            builder.setCancelable(false);
            builder.show();
        } else {
            this.finish();
        }
    }
    /**
     * Applies the shared colours, a centred position, 8 dp padding, a 300 by 225 dp size and
     * dismissal on an outside touch. It returns the same dialog object for the caller to cast.
     */
    public PickerBase configureWheelDialog(PickerBase dialog) {
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(getResources().getColor(R.color.colorPrimary));
        dialog.setDividerConfig(dividerConfig);

        dialog.setTopLineColor(getResources().getColor(R.color.colorPrimary));
        dialog.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        dialog.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.setPressedTextColor(getResources().getColor(R.color.colorPrimary_s));
        dialog.setTopBackgroundColor(getResources().getColor(R.color.divider_color));

        dialog.setGravity(Gravity.CENTER);
        dialog.setPadding(ScreenUtil.dp2px(this, 8.0F));
        dialog.setSize(ScreenUtil.dp2px(this, 300.0F), ScreenUtil.dp2px(this, 225.0F));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_videopricecid:
                if (isChecked) {
                    updateOnlineState("1", "1");
                    personalInfo.canvideo = onFlag;

                } else {
                    updateOnlineState("1", "0");
                    personalInfo.canvideo = offFlag;
                }
                break;

            case R.id.sb_soundpricecid:
                if (isChecked) {
                    updateOnlineState("0", "1");
                    personalInfo.canvoice = onFlag;
                } else {
                    updateOnlineState("0", "0");
                    personalInfo.canvoice = offFlag;
                }

                break;


            default:
        }
    }
    /**
     * Type "1" calls setCanVideo, and any other type calls setCanVoice. On success it shows a
     * toast and posts an OnlineStatusEvent with the same type and flag pair. For example, ("0",
     * "1") turns voice on and posts ("0", "1").
     */
    private void updateOnlineState(String type, String flag ) {

        if ("1".equals(type)) {
            userApi.setCanVideo(flag, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String text = "";
                    if ("1".equals(flag)) {
                        text = "视频上线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "1"));
                    } else {
                        text = "视频下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "0"));
                    }
                    Logger.log(data);
                    ToastUtil.showToast(QuickSetUserInfoBySelfActivity.this,text);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.log(errMsg);
                    // On failure only a toast is shown; the switch position and personalInfo are
                    // left as toggled.
                    showShortToast("设置失败，请检查网络");
                }
            });
        } else {
            userApi.setCanVoice(flag, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String text = "";
                    if ("1".equals(flag)) {
                        text = "语音上线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "1"));
                    } else {
                        text = "语音下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "0"));
                    }
                    Logger.log(data);
                    ToastUtil.showToast(QuickSetUserInfoBySelfActivity.this,text);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.log(errMsg);
                    showShortToast("设置失败，请检查网络");
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Code 103 is a head image, 104 a video avatar, and
        // 105 an image stored as checkHeadpho.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 103:
                    showLoading("上传头像中");
                    File headImageFile;
                    List<LocalMedia> selectList = PictureResultParser.parse(data);
                    if (selectList.size() != 0) {
                        // A compressed pick uploads its compressed file; otherwise the cropped
                        // file is used.
                        if (selectList.get(0).isCompressed()) {
                            headImageFile = FileUtil.getFileByPath(selectList.get(0).getCompressPath());
                        } else {
                            headImageFile = FileUtil.getFileByPath(selectList.get(0).getCutPath());
                        }
                        // The image is uploaded first, and the returned URLs decide what changes
                        // locally.
                        fileUploader.uploadSmallPic("image", headImageFile, "Y", new LoadCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                final PhotoUrls2 photo = (PhotoUrls2) data;
                                handleUploadResult(photo);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                Logger.log(errMsg);
                                ToastUtil.showMessage(errMsg);
                                dismissLoading();
                            }

                            // An updateStatus of "" or "1" with a non-empty url sets all three
                            // photo URLs and clears videourl, so the image replaces any video
                            // avatar. "0" or "2" opens showReviewDialog instead. For example, "2"
                            // leaves the URLs untouched and shows the under-review dialog.
                            // Exceptions, such as a null status, are caught and printed.
                            public void handleUploadResult(final PhotoUrls2 photo) {
                                try {
                                    dismissLoading();
                                    hasUnsavedChanges = true;
                                    if (photo.updateStatus.equals("") || photo.updateStatus.equals("1")) {
                                        if (StringUtils.isEmpty(photo.url)) {

                                        } else {
                                            personalInfo.headpho = photo.url;
                                            personalInfo.smallheadpho = photo.smallUrl;
                                            personalInfo.midleheadpho = photo.midleUrl;
                                            personalInfo.videourl = "";

                                            loadHeadImage(photo.smallUrl);
                                            hasUnsavedChanges = true;
                                        }
                                    }
                                    if (photo.updateStatus.equals("0") || photo.updateStatus.equals("2")) {
                                        showReviewDialog(photo.updateStatus);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    break;

                case 104:
                    showLoading("上传视频中");
                    // The picker returns its file path in the "videoPath" extra. An empty path or
                    // a null file starts no upload.
                    String videoFilePath = data.getStringExtra("videoPath");
                    if (!StringUtils.isEmpty(videoFilePath)) {
                        File videoFile = FileUtil.getFileByPath(videoFilePath);
                        if (videoFile != null) {
                            fileUploader.uploadSmallPic("video", videoFile, "Y", new LoadCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    handleVideoUpload((PhotoUrls2) data);
                                }

                                public void handleVideoUpload(final PhotoUrls2 videoInfo) {

                                    // After the video upload, a second call registers the video as
                                    // the avatar, passing its thumbnail URL for all three photo
                                    // sizes plus the video URL.
                                    userApi.setHeadPhotosWithVideo(videoInfo.thumburl, videoInfo.thumburl, videoInfo.thumburl, videoInfo.url, new LoadCallback<String>() {
                                        @Override
                                        public void onFail(int errCode, String errMsg) {
                                            showShortToast("头像上传失败");
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onSuccess(String data) {
                                            // Each field is overwritten only when the server
                                            // returned a value, and the view reloads only when
                                            // smallUrl is present.
                                            if (!StringUtils.isEmpty(videoInfo.thumburl)) {
                                                personalInfo.headpho = videoInfo.thumburl;
                                                Logger.d("视频头像缩览图地址", videoInfo.thumburl);
                                            }
                                            if (!StringUtils.isEmpty(videoInfo.url)) {
                                                personalInfo.videourl = videoInfo.url;
                                            }
                                            if (!StringUtils.isEmpty(videoInfo.smallUrl)) {
                                                personalInfo.smallheadpho = videoInfo.smallUrl;
                                                loadHeadImage(videoInfo.smallUrl);
                                            }
                                            hasUnsavedChanges = true;
                                            dismissLoading();
                                        }
                                    });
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

                case 105:
                    showLoading("上传头像中");
                    File li;
                    List<LocalMedia> list = PictureResultParser.parse(data);
                    if (list.size() != 0) {
                        if (list.get(0).isCompressed()) {
                            li = FileUtil.getFileByPath(list.get(0).getCompressPath());
                        } else {
                            li = FileUtil.getFileByPath(list.get(0).getCutPath());
                            Logger.d("视频文件地址", list.get(0).getPath());
                        }
                        fileUploader.uploadSmallPic("image", li, "Y", new LoadCallback()
                        {
                            @Override
                            public void onSuccess(Object data) {
                                final PhotoUrls2 photo = (PhotoUrls2) data;
                                handleUploadResult(photo);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                            }

                            // A non-empty url is stored as checkHeadpho and clears checkvideourl;
                            // the regular head photo fields are not touched.
                            public void handleUploadResult(final PhotoUrls2 license) {
                                if(!StringUtils.isEmpty(license.url)){
                                    personalInfo.checkHeadpho= license.url;
                                    personalInfo.checkvideourl="";
                                }
                                hasUnsavedChanges=true;
                                dismissLoading();
                            }
                        });
                    }
                    break;


            }
        }
        // Runs for every result, including codes and results this method ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }


    // Limits the signature to 72 bytes in GB18030 encoding
    InputFilter byteLimit72Filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Compares the current text without the replaced range dstart..dend plus the
                // whole incoming text. Example: 70 bytes stored plus 4 incoming is 74, over 72, so
                // the input is rejected whole rather than cut down.
                int destLength = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceLength = source.toString().getBytes("GB18030").length;
                if (destLength + sourceLength > 72) {
                    return "";
                }

                // A deletion has an empty source, which removes the whole range.
                return source;
            } catch (UnsupportedEncodingException e) {
                // An encoding failure rejects the input.
                e.printStackTrace();
                return "";
            }
        }
    };

    // Limits the nickname to 16 bytes in GB18030 encoding
    InputFilter byteLimit16Filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Common Chinese characters take 2 bytes in GB18030 and ASCII letters take 1. With
                // 7 Chinese characters stored (14 bytes), one more reaches 16 and is accepted,
                // while a ninth would reach 18 and is refused. So the field holds at most 8
                // Chinese characters or 16 letters.
                int destLength = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceLength = source.toString().getBytes("GB18030").length;
                // An insertion that would pass 16 bytes is refused whole, never cut to fit.
                if (destLength + sourceLength > 16) {
                    return "";
                }

                // A deletion has an empty source, which removes the whole range.
                return source;
            } catch (UnsupportedEncodingException e) {
                // An encoding failure rejects the input.
                e.printStackTrace();
                return "";
            }
        }
    };
    /**
     * Status "0" shows a rejection dialog whose button reopens the image picker with code 103,
     * leading back into the same upload path. Any other status shows an under-review notice whose
     * listeners do nothing.
     */
    void showReviewDialog(String status) {
        if (status.equals("0")) {
            final RealNameResultDialog rearnameDialog = new RealNameResultDialog(this);
            rearnameDialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                    ImagePickerLauncher.pickImage(QuickSetUserInfoBySelfActivity.this, 103);
                }
            });
            rearnameDialog.setCloseListener(new RealNameResultDialog.CloseListener() {
                @Override
                public void onClose() {
                }
            });
            rearnameDialog.setTitle("封面头像更换失败");
            rearnameDialog.setContent("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
            rearnameDialog.setButtonText("重新上传");
            rearnameDialog.show();
        } else {
            final RealNameResultDialog rearnameDialog = new RealNameResultDialog(this);
            rearnameDialog.setCommitListener(new RealNameResultDialog.CommitListener() {
                @Override
                public void onCommit() {
                }
            });
            rearnameDialog.setCloseListener(new RealNameResultDialog.CloseListener() {
                @Override
                public void onClose() {
                }
            });
            rearnameDialog.setTitle("已提交，正在审核中...");
            rearnameDialog.setContent("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
            rearnameDialog.setButtonText("我知道了");
            rearnameDialog.show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. After this call no more StringTriple events
        // arrive.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread. The values map as follows: the first goes to headpho, the second to
     * smallheadpho and the third to midleheadpho, and the middle image is then displayed. It does
     * not set hasUnsavedChanges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple strings) {
        try {
            // isDestroyed needs API 17, so older devices skip the check and only rely on the catch
            // below.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (this.isFinishing() || this.isDestroyed()) {
                    return;
                }
            }
            personalInfo.headpho = strings.firstValue;
            personalInfo.midleheadpho = strings.thirdValue;
            personalInfo.smallheadpho = strings.secondValue;
            loadHeadImage(personalInfo.midleheadpho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
