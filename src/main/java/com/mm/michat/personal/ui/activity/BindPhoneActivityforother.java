/*
 * Lets the user bind a phone number by requesting an SMS code and then submitting it. The phone
 * field's watcher formats the digits, stores a digits-only copy in phonenumber and switches the
 * get-code button on or off. The code field's watcher sets authCodeValid, and updateCommitButton
 * attaches the submit click only while both authCodeValid and phoneValid are true. A get-code
 * click starts a one-second countdown on a main-thread Handler and sends an encrypted PhoneInfo
 * payload; submit encrypts the number, calls bindPhone with bindPhoneMode, and turns failure codes
 * into toasts or dialogs through showVerifyError and showBindError.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.CityModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AlertDialogBuilder;
import unnamed.AppConfig;
import unnamed.CryptoUtils;
import unnamed.DeepLinkRouter;
import unnamed.DeviceInfoUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.OneKeyLoginHelper;
import unnamed.PhoneInfo;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TagText;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.WaitDialogUtils;

/**
 * The activity is its own View.OnClickListener, and that listener is attached to and removed from
 * tvGetauthcode and rbCommit at runtime, so a click on either button only reaches onClick while
 * that button is enabled; the other buttons go through ButterKnife's onViewClicked.
 */
public class BindPhoneActivityforother extends MichatBaseActivity implements View.OnClickListener {
    String TAG = getClass().getSimpleName();
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;//状态栏背景
    @BindView(R.id.iv_close)
    public ImageView ivClose;//关闭按钮
    @BindView(R.id.tv_findaccount)
    public AlxUrlTextView tvFindaccount;//找回账号
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;//国代码
    @BindView(R.id.iv_clean)
    public ImageView ivClean;//清除手机号
    @BindView(R.id.et_phone)
    public EditText etPhone;//手机号
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;//获取验证码
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;//验证码提示
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;//验证码提醒布局
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;//验证码
    @BindView(R.id.iv_authcodestatus)
    public ImageView ivAuthcodestatus;//验证码成功表情
    @BindView(R.id.tv_commit)
    public TextView rbCommit;//提交按钮
    @BindView(R.id.tv_right)
    public ImageView tvRight;//国家代码右侧箭头
    @BindView(R.id.ll_content)
    public LinearLayout llContent;//输入内容布局
    @BindView(R.id.ll_allcontent)
    public LinearLayout llAllcontent;//全部内容布局

    boolean authCodeValid;//验证码是否有效（至少4位）
    /**
     * Read from preferences in initView; it becomes the userid in the contact deep link of the
     * error dialogs, and a fixed id is used instead when it is empty.
     */
    String systemUser;
    boolean phoneValid;//手机号码是否已填写
    /**
     * Taken from the two buttons' backgrounds in initView, then recoloured by setGetCodeEnabled
     * and updateCommitButton each time a button's state changes.
     */
    GradientDrawable authCodeBg, commitBg;
    /**
     * Computed in beforeCreate, before any view exists, and used in initView as the height of the
     * status-bar spacer view.
     */
    private int statusBarHeight = 0;
    /**
     * Holds the last non-empty trimmed code text and is not cleared when the field is emptied, so
     * the submit button's state depends on authCodeValid rather than on this value.
     */
    private String authCode;
    private String areaCode;
    /**
     * Digits-only form of the phone field, produced by normalizePhone. It keeps its last value
     * when the field is cleared; the get-code button is disabled at that point, so the stale value
     * cannot be sent from there.
     */
    private String phonenumber;
    /**
     * Defaults to "new", but getIntentData overwrites it with the intent extra, which is null when
     * the caller did not supply "bindphonemode".
     */
    private String bindPhoneMode = "new";

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The translucent-status flag is requested, so the layout draws under the status bar.
        // ivStatusbg is then sized to the status bar height in initView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The system dimension is looked up by name; if it is missing or resolves to zero or less,
        // a 20dp fallback is used instead so the spacer still has a height.
        try {
            int resourceId = getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when the extra is absent, so the "new" default is lost;
        // bindPhone then receives null, and the -5 failure path takes its non-"new" branch.
        bindPhoneMode = this.getIntent().getStringExtra("bindphonemode");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindphoneforother;
    }

    /**
     * Replaced by the selection returned from CountryCodeActivity; this first instance supplies
     * the initial areaCode at the end of initView.
     */
    CityModel cityModel = new CityModel();
    /**
     * Set just before bindPhone is called and reset in both of its callbacks, so repeated submit
     * taps are ignored while a request is in flight.
     */
    boolean submitting = false;

    /**
     * Bound to the main looper so that the countdown runnable can update views directly.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Decremented once per tick and restored to 60 when the countdown ends; sendAuthCode's failure
     * callback sets it to 1 so that the next tick ends the countdown early.
     */
    private long countdownSeconds = 60;//验证码间隔。
    private boolean countingDown = false;
    private int accountType = 2;//短信平台

    /**
     * One countdown tick. The first run comes one second after the click and turns 60 into 59,
     * showing "59秒后重新获取". It reposts itself every second until the 60th run brings the value to 0,
     * about 60 seconds after the click.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            // At zero the value is reset, countingDown is cleared so onClick accepts a new
            // request, and the button is re-enabled; setGetCodeEnabled(true) runs here whether or
            // not the phone field still holds text.
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
                countingDown = false;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setOnClickListener(BindPhoneActivityforother.this);
                setGetCodeEnabled(true);
                mMainHandler.removeCallbacks(mHeartBeatRunable);
            } else {
                tvGetauthcode.setText(countdownSeconds + "秒后重新获取");
                // While counting down, the click listener is removed and the button is greyed out,
                // so taps do nothing until the countdown ends.
                tvGetauthcode.setOnClickListener(null);
                setGetCodeEnabled(false);
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        // Called from onDestroy, so that no pending tick runs after the activity is gone. The
        // field is nulled afterwards, which means the countdown cannot be restarted on this
        // instance.
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarMode(this, true);
        // The spacer view fills the status-bar area that the translucent flag set in beforeCreate
        // leaves uncovered.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(lp);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        //获取短信平台
        try {
            // The stored value is parsed as an integer; a missing or non-numeric preference
            // throws, and 2 is kept as the default.
            accountType = Integer.valueOf(new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.smsNumKey));
        } catch (Exception e) {
            accountType = 2;
        }
        systemUser = new PreferenceHelper(PreferenceHelper.commonKey).getString("systemuser", "");
        tvFindaccount.setSpanColor("#0066ff");
        tvFindaccount.setText("找回第三方绑定的账号？点击<a href=\"in://findaccount\">找回账号</a>");
        // The cast requires the layout to give tvGetauthcode a GradientDrawable background (and
        // rbCommit, a few lines below); any other drawable type throws a ClassCastException here.
        authCodeBg = (GradientDrawable) tvGetauthcode.getBackground();
        authCodeBg.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
        commitBg = (GradientDrawable) rbCommit.getBackground();
        commitBg.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        // Only digits can be typed, so any spaces in the field come from the formatting watcher
        // below.
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inserts a space after the 3rd and 8th digits, so typing "13812345678" shows as
                // "138 1234 5678". When count is 0 (a deletion) that leaves length 4 or 9 ending in
                // the separator, the trailing separator is dropped along with the character before
                // it, so backspacing over a space does not leave it stranded. Each setText call
                // fires this watcher again with the new text.
                int length = s.length();
                if (count == 0) {
                    if (length == 4 && s.charAt(3) == ' ') {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9 && s.charAt(8) == ' ') {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) {
                    if (length == 4) {
                        String firphone = s.subSequence(0, 3).toString();
                        String lastphone = s.subSequence(3, length).toString();
                        etPhone.setText(firphone + " " + lastphone);
                    }
                    // Example: typing the fifth digit after "138 " makes "138 12345", length 9,
                    // which is rewritten as "138 1234 5".
                    if (length == 9) {
                        String firphone = s.subSequence(0, 8).toString();
                        String lastphone = s.subSequence(8, length).toString();
                        etPhone.setText(firphone + " " + lastphone);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides both the clear icon and the get-code button. For
                // non-empty input the formatted text is normalized, so "138 1234 5678" is stored
                // as "13812345678".
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    setGetCodeEnabled(false);
                    phoneValid = false;
                    updateCommitButton();

                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    setGetCodeEnabled(true);
                    phoneValid = true;
                    updateCommitButton();
                    phonenumber = normalizePhone(etPhone.getText().toString().trim());
                }
                // Each setText made by onTextChanged moves the caret, so it is put back at the end
                // of the text after every edit.
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });
        etAuthcode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
                    authCodeValid = false;
                    updateCommitButton();
                } else {
                    authCode = etAuthcode.getText().toString().trim();
                    // At least four characters count as a usable code: "123" keeps submit
                    // disabled, while "1234" enables it if phoneValid is also true.
                    if (authCode.length() >= 4) {
                        authCodeValid = true;
                        updateCommitButton();
                    } else {
                        authCodeValid = false;
                        updateCommitButton();
                    }
                }


            }
        });
        // Initial area code from the default CityModel; it is replaced only when onActivityResult
        // receives a selection.
        areaCode = cityModel.getAreaCode();
    }

    /**
     * 去掉手机号中的 +86 前缀和非数字字符
     * @param telPhone 输入的手机号
     * @return 只含数字的手机号
     */
    private String normalizePhone(String telPhone) {
        String phone = telPhone;
        // The alternation removes "+86" as a unit and every other non-digit one character at a
        // time. For example, "+86 138-1234" becomes "1381234", while "+44 7700" becomes "447700"
        // because only the plus sign is removed.
        Pattern pattern = Pattern.compile("(\\+86)|[^0-9]");
        Matcher matcher = pattern.matcher(phone);
        phone = matcher.replaceAll("");
        return phone;
    }
    /**
     * 设置获取验证码按钮是否可用
     * @param isEnabled 是否可用
     */
    public void setGetCodeEnabled(boolean isEnabled) {
        if (isEnabled) {
            authCodeBg.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(authCodeBg);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);

            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            // The click listener is switched together with the colours, so a greyed button also
            // has no listener and ignores taps.
            tvGetauthcode.setOnClickListener(this);
        } else {
            authCodeBg.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(authCodeBg);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }
    }

    /**
     * 是否可提交数据并测试数据是否可提交
     */
    public void updateCommitButton() {
        // Both flags come from the text watchers. The listener change in each branch is what
        // actually makes submit usable or not; the colours only reflect it.
        if (authCodeValid && phoneValid) {
            commitBg.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setBackgroundDrawable(commitBg);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbCommit.setOnClickListener(this);
        } else {
            commitBg.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setBackgroundDrawable(commitBg);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbCommit.setOnClickListener(null);
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and registers the @OnClick handler below.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown tick so it cannot run after the activity is destroyed.
        stopCountdown();

    }

    /**
     * ButterKnife routes only these four ids here; tv_getauthcode and tv_commit are handled by
     * onClick through the listeners toggled at runtime.
     */
    @OnClick({R.id.iv_close, R.id.iv_clean, R.id.tv_right, R.id.tv_countrycode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clean:
                // Clearing the text triggers the phone watcher, which hides the clear icon,
                // disables get-code and clears phoneValid.
                etPhone.setText("");
                break;
            case R.id.tv_countrycode:
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // Request code 86 starts the picker; onActivityResult recognises the answer by
                // result code 87 and does not check the request code.
                startActivityForResult(intent, 86);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 87) {
            cityModel = (CityModel) data.getParcelableExtra("citymodel");
            if (cityModel != null) {
                // The label joins the city name and area code with no separator, and areaCode
                // follows the new selection.
                tvCountrycode.setText(cityModel.getCityName() + cityModel.getAreaCode());
                areaCode = cityModel.getAreaCode();
            }
        }

    }
    String userid = "";
    String headpho = "";
    String nickname = "";
    String usersig = "";
    String age = "";
    String password = "";
    String sex = "";
    String username = "";
    //发送短信验证码接口
    private void sendAuthCode(String phone, String areacode) {
        // The phone, area code and device id are serialized with Gson and encrypted. If encryption
        // yields an empty string, no request is sent, and the countdown already started by onClick
        // runs to its end.
        String deviceno = DeviceInfoUtil.getDeviceUniqueId();//获取设备id

        PhoneInfo phoneInfo = new PhoneInfo(phone, areacode, deviceno);
        Gson gson = new Gson();
        String json = gson.toJson(phoneInfo, PhoneInfo.class);
        String encrypted = CryptoUtils.encrypt(json,
                MiChatApplication.aesKeyText,
                AppConfig.configValue025);
        if (!StringUtils.isEmpty(encrypted)) {
            UserApi2 userApi = new UserApi2();
            userApi.submitInfo(encrypted, new LoadCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    // Reveals the status row below the phone field once the server has accepted
                    // the request.
                    llAuthcodestatus.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFail(int code, String response) {
                    UmengReporter.getInstance().reportErrorInfo("验证码获取失败" + response + "--号码" + phonenumber, UmengReporter.bindGetOtherCodeFailedEvent);
                    llAuthcodestatus.setVisibility(View.INVISIBLE);
                    // Setting the value to 1 makes the next tick decrement it to 0, which ends the
                    // countdown and re-enables the button within about a second so the user can
                    // retry.
                    countdownSeconds = 1;
                    // -1 is treated as a network failure and gets a toast; every other code goes
                    // to showBindError with the server response.
                    if (code == -1) {
                        ToastUtil.showToast("网络失败，请稍后再试");
                    } else {
                        showBindError(code, response);
                    }
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getauthcode://获取验证码
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }
                // Only the countdown runnable clears countingDown, so a second tap is ignored
                // until the countdown reaches zero or is cut short by a failure.
                if (countingDown) {
                    return;
                }
                countingDown = true;
                // The first tick is scheduled before the request is sent, so the button locks no
                // matter how the request turns out.
                mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                sendAuthCode(phonenumber, areaCode);
                Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                FileLogger.writeLogIfEnabled(TAG, "绑定的手机号=" + phonenumber);
                UmengReporter.getInstance().reportErrorInfo("绑定--获取验证码动作" + phonenumber, UmengReporter.bindGetOtherCodeEvent);
                break;
            case R.id.tv_commit://提交数据

                Logger.d("验证手机号 手机号码为" + phonenumber + "----区号为=" + areaCode);
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }
                if (StringUtils.isEmpty(authCode)) {
                    ToastUtil.showToast("提交的验证码不可为空");
                    return;
                }
                if (submitting) {
                    return;
                }
                submitting = true;
                WaitDialogUtils.showWaitDialogTouchOutside(this, "提交中", false);
                // The phone number is encrypted with the same key and config value as the get-code
                // payload; if the result is empty, the plain digits are sent instead.
                String encrypt = CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.configValue025);
                if (StringUtils.isEmpty(encrypt)) {
                    encrypt = phonenumber;
                }
                UmengReporter.getInstance().reportErrorInfo("绑定--提交手机号", UmengReporter.bindCommitOtherCodeEvent);
                UserApi2 api = new UserApi2();
                // The first argument is a fixed "3", and the mode comes from the launching intent.
                api.bindPhone("3", bindPhoneMode, areaCode, encrypt, authCode, new LoadCallback<VerifyPhonenumberEvent>() {
                    @Override
                    public void onSuccess(VerifyPhonenumberEvent data) {
                        Logger.d(data);
                        OneKeyLoginHelper.getInstance().finishAuthPage();
                        WaitDialogUtils.dismissWaitDialog();
                        ToastUtil.showSuccessToast("手机绑定成功");
                        OneKeyLoginHelper.getInstance().finishAuthPage();
                        UserSession.saveBindPhonenumber(phonenumber);
                        // Posts the area code and number joined with no separator, for example
                        // areaCode plus "13812345678".
                        EventBus.getDefault().post(new TagText(areaCode + phonenumber));
                        submitting = false;
                        finish();
                    }

                    @Override
                    public void onFail(int code, String response) {
                        WaitDialogUtils.dismissWaitDialog();
                        // -5 carries a JSON body. errno and msg are read when present, so a
                        // non-object body leaves errno 0 and msg "", which matches no branch in
                        // showVerifyError and gives a confirm dialog with an empty message. Both
                        // bindPhoneMode branches run the same parsing.
                        if (code == -5) {
                            if ("new".equals(bindPhoneMode)) {
                                try {
                                    String msg = "";
                                    int errno = 0;
                                    JsonParser jsonParser = new JsonParser();
                                    JsonElement je = jsonParser.parse(response);
                                    if (je != null && je.isJsonObject()) {
                                        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                                        if (jsonObject != null) {
                                            if (jsonObject.has("errno")) {
                                                errno = jsonObject.get("errno").getAsInt();
                                            }
                                            if (jsonObject.has("msg")) {
                                                msg = jsonObject.get("msg").getAsString();
                                            }
                                        }
                                    }
                                    showVerifyError(errno, msg);
                                } catch (Exception e) {
                                    showShortToast("设置失败，请稍后重试");
                                }
                            } else {
                                try {
                                    String msg = "";
                                    int errno = 0;
                                    JsonParser jsonParser = new JsonParser();
                                    JsonElement je = jsonParser.parse(response);
                                    if (je != null && je.isJsonObject()) {
                                        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                                        if (jsonObject != null) {
                                            if (jsonObject.has("errno")) {
                                                errno = jsonObject.get("errno").getAsInt();
                                            }
                                            if (jsonObject.has("msg")) {
                                                msg = jsonObject.get("msg").getAsString();
                                            }
                                        }
                                    }
                                    showVerifyError(errno, msg);
                                } catch (Exception e) {
                                    showShortToast("设置失败，请稍后重试");
                                }

                            }
                        } else if (code == -1) {
                            ToastUtil.showToast("网络连接失败，请稍后重试");
                        } else if (code == -6) {//手机号已绑定其他账号
                            // -6 means the number is already bound to another account; the dialog
                            // offers the find-account deep link or dismissal.
                            AlertDialogBuilder contactdialog = new AlertDialogBuilder(BindPhoneActivityforother.this).builder();
                            contactdialog.setTitle("提示");
                            contactdialog.setMessage("该手机已经绑定其他账号，您可以通过找回重新登录账号！");

                            contactdialog.setPositiveButton("找回账号", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DeepLinkRouter.handleUri("in://findaccount", BindPhoneActivityforother.this);
                                }
                            });
                            contactdialog.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contactdialog.dismiss();
                                }
                            });
                            contactdialog.show();
                        } else {
                            // Any other code shows the raw response text as a toast.
                            ToastUtil.showToast(response);

                        }
                        Logger.d("错误码=" + code + "--错误信息=" + response);
                        // Reset after every failure path, so the user can submit again once the
                        // dialog or toast appears.
                        submitting = false;
                    }
                });
                break;
            default:
                break;
        }

    }


    /**
     * 根据错误码弹出提示框
     *
     * @param errno   错误码
     * @param message 错误信息
     */
    public void showVerifyError(int errno, String message) {
        // Each known errno is turned into a fixed message and a dialog style. An errno that
        // matches no branch keeps the caller's message and shows a plain confirm dialog, because
        // showSystem stays false.
        String msg = message;
        boolean showSystem = false;
        if (errno == 600) {//    错误码600,提示：系统繁忙，请稍后再试
            msg = "系统繁忙，请稍后再试";
            showSystem = false;
        } else if ((errno == 602) || (errno == 461)) {//  错误码602 or 461,提示：暂不支持发送此地区短信，请联系小秘书处理
            msg = "暂不支持发送此地区短信，请联系小秘书处理";
            showSystem = true;
        } else if (errno == 603) {//  错误码603,提示：请填写正确的手机号码
            msg = "请填写正确的手机号码";
            showSystem = false;

        } else if (errno == 604) {//  错误码604,提示：当前服务暂不支持此国家，请选择其它国家或联系小秘书处理
            msg = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
            showSystem = true;

        } else if (errno == 456) {//  错误码456,提示：手机号码或者区号为空,请检查
            msg = "手机号码或者区号为空,请检查";
            showSystem = false;
        } else if (errno == 457) {//  错误码457,提示：手机号格式或手机区号不正确,请检查
            msg = "手机号格式或手机区号不正确,请检查";
            showSystem = false;
        } else if ((errno == 462)) {//  错误码462,提示：请求获取短信的次数超过限制，请稍后再试
            msg = "请求获取短信的次数超过限制,请稍后再试";
            showSystem = false;

        } else if ((errno == 463) || (errno == 464) || (errno == 465) || (errno == 472) || (errno == 476) || (errno == 477) || (errno == 478)) {//  错误码463,464,465,472,476,477,478 提示：请求获取短信的次数超过限制，请联系小秘书处理
            msg = "请求获取短信的次数超过限制,请联系小秘书处理";
            showSystem = true;
        } else if (errno == 466) {//  错误码466,提示：验证码为空，请检查后重试
            msg = "验证码为空，请检查后重试";
            showSystem = false;

        } else if (errno == 467) {//  错误码467,提示：校验验证码请求频繁，请稍后再试
            msg = "校验验证码请求频繁，请稍后再试";
            showSystem = false;

        } else if (errno == 468) {//  错误码468,提示：验证码错误，请检查后重试
            msg = "验证码错误，请检查后重试";
            showSystem = false;

        } else if (errno == -5) {
            msg = "验证失败，错误信息：" + message + " 请联系小秘书处理";
            showSystem = true;
        } else if (errno == -7) {
            msg = "验证失败，错误信息：" + message;
            showSystem = false;
        }
        // When showSystem is true, the dialog offers a button that opens a message to the support
        // user; otherwise it offers only a confirm button.
        if (showSystem) {
            AlertDialogBuilder showDialog = new AlertDialogBuilder(BindPhoneActivityforother.this).builder();
            showDialog.setMessage(msg);
            showDialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog.dismiss();
                    // An empty systemUser falls back to the fixed userid in the URI.
                    if (!StringUtils.isEmpty(systemUser)) {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, BindPhoneActivityforother.this);
                    } else {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", BindPhoneActivityforother.this);
                    }
                }
            });
            showDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog.dismiss();
                }
            });
            // The dialog cannot be cancelled from outside, so the user has to tap one of its
            // buttons.
            showDialog.setCancelable(false);
            showDialog.show();
        } else {
            AlertDialogBuilder showDialog = new AlertDialogBuilder(BindPhoneActivityforother.this).builder();
            showDialog.setMessage(msg);
            showDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog.dismiss();

                }
            });
            showDialog.setCancelable(false);
            showDialog.show();

        }


    }

    /**
     * 获取验证码失败时弹出提示框
     */
    private void showBindError(int code, String message) {
        // Called only for get-code failures other than -1. Code -805 gets the contact-support
        // dialog; every other code shows the server message with a single confirm button.
        if (code == -805) {
            AlertDialogBuilder showDialog = new AlertDialogBuilder(BindPhoneActivityforother.this).builder();
            showDialog.setMessage(message);
            showDialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog.dismiss();
                    if (!StringUtils.isEmpty(systemUser)) {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, BindPhoneActivityforother.this);
                    } else {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", BindPhoneActivityforother.this);
                    }
                }
            });
            showDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog.dismiss();
                }
            });
            showDialog.setCancelable(false);
            showDialog.show();
        } else {
            AlertDialogBuilder showDialog = new AlertDialogBuilder(BindPhoneActivityforother.this).builder();
            showDialog.setMessage(message);
            showDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog.dismiss();

                }
            });
            showDialog.setCancelable(false);
            showDialog.show();

        }


    }
}
