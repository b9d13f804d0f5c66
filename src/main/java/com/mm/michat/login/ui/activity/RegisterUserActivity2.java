/*
 * Runs a phone-number registration and login screen, with WeChat and QQ login and a skip button
 * that registers a new account without a phone. Text watchers on the phone, SMS code and
 * fixed-password fields keep three validity flags that set the button colours. The phone watcher
 * also spaces the digits as they are typed and keeps a digits-only copy in phonenumber. Tapping
 * the get-code button shows a confirm dialog, starts a 60-second countdown on the main handler and
 * asks SMSSDK for an SMS or voice code; smsEventHandler receives the SDK's answers on the main
 * thread. Submitting encrypts the phone, builds the register info and calls registerByPhone; the
 * phone and skip paths both end in saveUserAndFinish, which fills UserSession and opens home,
 * while the WeChat and QQ paths end in registerWithThirdParty. The loggingIn and submitting flags
 * block repeated taps until a callback clears them.
 */
package com.mm.michat.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StatusBarHelper;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.LoginManager;
import unnamed.IntentNavigator;
import unnamed.ServiceInfo;
import unnamed.LoginResponse;
import unnamed.UserSession;
import unnamed.VerifyCode;
import unnamed.IMLoginService;
import unnamed.WxLoginApi;
import unnamed.ActivityLauncher;
import unnamed.UserApi2;
import unnamed.AccountUtils;
import unnamed.CryptoUtils;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.AppConfig;
import unnamed.LoginCallback;
import unnamed.QqLoginCallback;
import unnamed.QqLoginHelper;
import unnamed.WxLoginManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterUserActivity2 extends MichatBaseActivity implements View.OnClickListener{
    /**
     * Tag passed to FileLogger when the bound phone number is written to the file log.
     */
    String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_agreement)
    public AlxUrlTextView tvAgreement;

    @BindView(R.id.ll_wxlogin)
    public LinearLayout llWxlogin;
    @BindView(R.id.ll_qqlogin)
    public LinearLayout llQqlogin;

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * Status bar height in pixels, set in beforeCreate and used in initView as the height and top
     * padding of the ivStatusbg spacer.
     */
    private int statusBarHeight = 0;

    /**
     * HTML for the agreement line, built in initView from the two policy URLs stored in the common
     * preferences.
     */
    private String agreementText = "";

    /**
     * Sends the WeChat access-token and user-info requests, and also the third-party registerUser
     * request used by both WeChat and QQ.
     */
    private WxLoginApi registerRepository = new WxLoginApi();

    /**
     * Set from the WeChat access-token response and kept even when that response is null.
     */
    private WxOpenInfo wxOpenInfo;

    /**
     * Replaced by the WeChat profile response before registerWithThirdParty reads city, headimgurl
     * and nickname from it.
     */
    private WxUserInfo wxUserInfo = new WxUserInfo();

    /**
     * Created in initView to handle the QQ button; it receives QQ activity results and is released
     * in onDestroy.
     */
    private QqLoginHelper loginHelper;
    /**
     * Filled field by field from the QQ get_user_info JSON; a field that fails to parse keeps its
     * earlier value.
     */
    private QqUserInfo qqUserInfo = new QqUserInfo();

    /**
     * 邀请码
     */
    String invite_num = "";
    /**
     * Sex code sent by every register call here; no code in this class assigns it again, so
     * registerWithThirdParty's check for "2" compares against this "1".
     */
    private String sex = "1";
    /**
     * registerType 注册类型
     */
    private String registerType = "";

    /**
     * Status row that the SMS handler shows when a code request succeeds and hides when it fails.
     */
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;

    @BindView(R.id.et_authcode)
    public EditText etAuthcode;

    @BindView(R.id.et_authword)
    public EditText etAuthword;

    @BindView(R.id.et_invieationcode)
    public EditText etInvieationcode;
    @BindView(R.id.rl_code)
    public RelativeLayout rlCode;
    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    @BindView(R.id.tv_voiceverifycode)
    public TextView tvVoiceverifycode;
    /**
     * True when the phone field holds any non-blank text; only updateCommitButton reads it.
     */
    boolean phoneValid;
    /**
     * True when the SMS code field holds at least 4 characters after trimming.
     */
    boolean authCodeValid;
    /**
     * True when the fixed-password field, used only for test numbers, holds at least 4 characters.
     */
    boolean authWordValid;
    /**
     * The commit button's own GradientDrawable, taken in initView and recoloured by
     * updateCommitButton.
     */
    GradientDrawable commitBackground;
    /**
     * The get-code button's own GradientDrawable, recoloured by updateGetCodeButton.
     */
    GradientDrawable authcodeBackground;
    /**
     * QQ or WeChat openid, stored just before registerWithThirdParty is called.
     */
    String openId;
    /**
     * QQ or WeChat access token, stored before registration and passed to the server as the client
     * token.
     */
    String accessToken;
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;

    /**
     * 电话号码
     */
    private String phonenumber;

    /**
     * 区号
     */
    private String areaCode;

    /**
     * 验证码
     */
    private String authCode;

    /**
     * 固定密码
     */
    private String authWord;

    /**
     * Set when a commit or skip starts and cleared on every early return and in every callback of
     * those requests; while it is true, the commit, get-code, voice and skip taps only show a
     * toast.
     */
    private boolean loggingIn = false;
    /**
     * Holds the default area code until the country picker returns a replacement; the get-code and
     * voice dialogs also read it to show the number.
     */
    CityModel selectedCity = new CityModel();
    /**
     * QQ login results arrive in onActivityResult with this request code and are passed to
     * loginHelper.
     */
    private static final int REQUEST_CODE_QQ = 11101;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registeruser2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Null when the extra is missing; initView checks it with isEmpty before comparing it.
        registerType = getIntent().getStringExtra("registerType");

    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // With a translucent status bar the layout draws under the bar, which is why initView
        // sizes a spacer view to the bar's height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Reads the system status_bar_height dimension; when the id is missing or the size is
            // not positive, the code falls back to 20dp converted to pixels, for example 60 px at
            // density 3.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(id);
            }
            if(statusBarHeight<=0){
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with EventBus lets the two @Subscribe WeChat handlers below receive events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Binds the @BindView fields and links the @OnClick handler onViewClicked to the clean,
        // country-code and skip views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarMode(this, true);
        // The spacer takes the full width and exactly the status bar's height, so content starts
        // below the translucent bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        this.setImmersive(getResources().getColor(R.color.transparent0), false);
        // Both URLs default to empty, which leaves the agreement links with an empty href.
        String prootol= new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        String privacyPolicy= new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");
        try {
            // The SMS retry budget comes from the preferences; a missing or non-numeric value
            // makes Integer.valueOf throw, and the catch falls back to 2 retries.
            String smsNum= new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.smsNumKey);
            smsRetryCount = Integer.valueOf(smsNum);
        }catch (Exception e){
            smsRetryCount = 2;
        }
        //短信事件回调
        cn.smssdk.SMSSDK.registerEventHandler(smsEventHandler);
        // Only the text is set here; the link gets a click listener once the SMS retries are used
        // up.
        tvVoiceverifycode.setText(Html.fromHtml("没收到短信？点击<font color='#0066ff'>获取语音验证码</font>"));
        agreementText= "注册使用即为表示同意<a href=\""+prootol+"\">《使用协议》</a>和<a href=\""+privacyPolicy+"\">《隐私协议》</a>";
        tvAgreement.setSpanColor("#0066ff");
        tvAgreement.setText(agreementText);
        // The skip button shows only for registerType "new"; "phone", any other value and a
        // missing value all hide it.
        if (!StringUtils.isEmpty(registerType)) {
            if(registerType.equals("new")){
                tvSkip.setVisibility(View.VISIBLE);
            }else if(registerType.equals("phone")){
                tvSkip.setVisibility(View.GONE);
            }else {
                tvSkip.setVisibility(View.GONE);
            }
        } else {
            tvSkip.setVisibility(View.GONE);
        }

        // The get-code button starts in the divider colour; it has no click listener until the
        // phone watcher enables it.
        authcodeBackground = (GradientDrawable) tvGetauthcode.getBackground();
        authcodeBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));

        // The commit button also starts in the disabled colour; it stays clickable, because
        // onClick runs its own checks.
        commitBackground = (GradientDrawable) tvCommit.getBackground();
        commitBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));

        // The WeChat and QQ buttons both report taps through thirdPartyLoginCallback; QQ success,
        // error and cancel come back through qqLoginCallback.
        WxLoginManager.getInstance().bind(this, llWxlogin, thirdPartyLoginCallback);
        loginHelper = new QqLoginHelper(this, llQqlogin, thirdPartyLoginCallback, qqLoginCallback);
        //默认区号
        areaCode = selectedCity.getAreaCode();
        // A numeric keyboard for the phone field; the spaces come from the watcher, not from the
        // user.
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text here includes the spaces the watcher inserted before, so the positions
                // 3 and 8 are positions in the spaced form.
                String phone = s.toString();
                int len = phone.length();
                // count == 0 is a deletion. When a delete leaves the length at 4 or 9 with the
                // separator space last, the space is trimmed: "138 " becomes "138".
                // setText re-enters this watcher with the new text.
                if (count == 0) {
                    if (len == 4 && s.charAt(3) == ' ') {
                        //保留3个数开头
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (len == 9 && s.charAt(8) == ' ') {
                        //保留8个数开头
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }

                // A single inserted character at length 4 or 9 adds a space before it: typing
                // "1381" gives "138 1", and later "138 12345" gives "138 1234 5". The setText call
                // re-enters this watcher with length 5 or 10, which matches neither case.
                if (count == 1) {
                    if (len == 4) {
                        phone = s.subSequence(0, 3).toString() + " " + s.subSequence(3, len).toString();
                        etPhone.setText(phone);
                    }
                    if (len == 9) {
                        phone = s.subSequence(0, 8).toString() + " " + s.subSequence(8, len).toString();
                        etPhone.setText(phone);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables the get-code button and clears phonenumber; any text
                // enables it, even before the number is complete.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    updateGetCodeButton(false);
                    phoneValid = false;
                    phonenumber = "";
                    updateCommitButton();
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    updateGetCodeButton(true);
                    phoneValid = true;
                    updateCommitButton();
                    // phonenumber drops the spaces, for example "138 1234 5678" becomes
                    // "13812345678", before the test-number check.
                    phonenumber = stripPhoneNumber(etPhone.getText().toString().trim());
                    checkTestPhone(phonenumber);
                }
                // setText moves the cursor, so it is put back at the end after every change.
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
                // Emptying the field only clears the flag; authCode keeps its last value until
                // commit or the clean button resets it.
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
                    authCodeValid = false;
                    updateCommitButton();
                } else {
                    authCode = etAuthcode.getText().toString().trim();
                    // At least four characters count as a complete code: "123" leaves the commit
                    // button grey, "1234" turns it to the primary colour.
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
        etAuthword.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAuthword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the SMS code field, applied to the fixed password used by test
                // numbers.
                if (StringUtils.isEmpty(etAuthword.getText().toString().trim())) {
                    authWordValid = false;
                    updateCommitButton();
                } else {
                    authWord = etAuthword.getText().toString().trim();
                    if (authWord.length() >= 4) {
                        authWordValid = true;
                        updateCommitButton();
                    } else {
                        authWordValid = false;
                        updateCommitButton();
                    }
                }
            }
        });
        // Commit taps go to onClick, which handles the commit, get-code and voice-code buttons.
        tvCommit.setOnClickListener(this);
    }

    //是否输入测试电话号码
    private void checkTestPhone(String phone){
        //此为测试号码，特殊判断
        for (int i=0;i<testPhones.length;i++){
            // A match switches to test mode (code field and get-code button hidden, password field
            // shown) and returns. Each entry that does not match resets normal mode, so a number
            // that matches none of them ends in normal mode.
            if(testPhones[i].equals(phone)){
                etAuthcode.setVisibility(View.GONE);
                tvGetauthcode.setVisibility(View.GONE);
                etAuthcode.setText("");
                etAuthword.setVisibility(View.VISIBLE);
                usingTestPhone = true;
                return;
            }
            etAuthcode.setVisibility(View.VISIBLE);
            tvGetauthcode.setVisibility(View.VISIBLE);
            etAuthword.setText("");
            etAuthword.setVisibility(View.GONE);
            usingTestPhone = false;
        }
    }

    /**
     * Only changes colour and text: primary colour when the phone is present and either the code
     * or the password has 4 or more characters, the divider colour otherwise.
     */
    public void updateCommitButton() {
        if (phoneValid && ( authCodeValid|| authWordValid)) {
            commitBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvCommit.setBackgroundDrawable(commitBackground);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
        } else {
            commitBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvCommit.setBackgroundDrawable(commitBackground);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }
    }

    /**
     * Besides the colour, it attaches or removes the click listener, so a disabled get-code button
     * ignores taps.
     */
    public void updateGetCodeButton(boolean canvalid) {
        if (canvalid) {
            authcodeBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(authcodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        } else {
            authcodeBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(authcodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }
    }

    /**
     * Removes every "+86" and every non-digit: "+86 138-1234 5678" becomes "13812345678".
     */
    private String stripPhoneNumber(String phone) {
        Pattern pattern = Pattern.compile("(\\+86)|[^0-9]");
        Matcher matcher = pattern.matcher(phone);
        phone = matcher.replaceAll("");
        return phone;
    }

    public void dismissLoading() {
        WaitDialogUtils.dismissWaitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SMS handler is registered while the screen is in front and unregistered in onPause,
        // so SDK results arrive only then.
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering again on destroy, then stopping the countdown, EventBus, the WeChat
        // binding and the QQ helper in that order.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        // Cancels a pending countdown tick so it cannot touch views after the screen is gone.
        releaseCountdown();
        EventBus.getDefault().unregister(this);
        WxLoginManager.getInstance().detach();
        loginHelper.releaseResource();
    }

    /**
     * 实现倒计时
     */
    private int smsRetryCount = 2;  //短信重试次数N次
    /**
     * Second guard used only by the commit path; it is cleared together with loggingIn in the
     * registerByPhone callbacks.
     */
    boolean submitting = false;
    /**
     * Seconds left in the current countdown; it is reset to 60 whenever a countdown ends.
     */
    private long countdownSeconds = 60;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each tick takes one second off and posts itself again. Starting from 60, the first tick
     * shows 59 and the 59th shows 1; the 60th reaches 0, spends one SMS retry and enables the
     * button again. With the default of 2 retries, the second expired countdown reveals the
     * voice-code link.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                smsRetryCount--;
                //如果短信重试次数已经用完，提示用户试试语音验证码
                if(smsRetryCount<=0){
                    ToastUtil.showToast("收不到短信？请尝试语音验证");
                    tvVoiceverifycode.setVisibility(View.VISIBLE);
                    tvVoiceverifycode.setOnClickListener(RegisterUserActivity2.this);
                }
                countdownSeconds = 60;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setOnClickListener(RegisterUserActivity2.this);
                updateGetCodeButton(true);
                // Stops the loop; the next code request posts the runnable again.
                mMainHandler.removeCallbacks(mHeartBeatRunable);
            } else {
                tvGetauthcode.setText(countdownSeconds + "秒后重新获取");
                tvGetauthcode.setOnClickListener(null);
                updateGetCodeButton(false);

                //循环计时
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Numbers that skip the SMS code: when one is entered, the fixed-password field takes the code
     * field's place, and its value is sent as the code.
     */
    private String[] testPhones = new String[]{
            "10000000222",
            "10000000333",
            "10000000444",
            "10000000555",
            "10000000666",
            "10000000777",
            "10000000888",
            "10000000999"
    };

    /**
     * Set by checkTestPhone; decides whether commit requires authWord or authCode and which one it
     * sends.
     */
    private boolean usingTestPhone=false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提交
            case R.id.tv_commit:
                // A repeated tap while a login is running only shows a toast.
                if (loggingIn) {
                    ToastUtil.showToast("正在登录中...");
                    return;
                }
                loggingIn = true;
                //提交验证码
                Logger.d("验证手机号 手机号码为" + phonenumber +
                        "----区号为="+areaCode);
                // Each failed check clears loggingIn again so the user can correct the input and
                // retry.
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    loggingIn = false;
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    loggingIn = false;
                    return;
                }
                if(usingTestPhone){
                    if (StringUtils.isEmpty(authWord)) {
                        ToastUtil.showToast("提交的密码不可为空");
                        loggingIn = false;
                        return;
                    }
                }else {
                    if (StringUtils.isEmpty(authCode)) {
                        ToastUtil.showToast("提交的验证码不可为空");
                        loggingIn = false;
                        return;
                    }
                }
                //submitting=true时候不提交
                if (submitting) {
                    // Returns without clearing loggingIn; the callbacks of the request already in
                    // flight clear both flags.
                    return;
                }
                submitting = true;
                //弹出提示框
                WaitDialogUtils.showWaitDialogWithFlags(RegisterUserActivity2.this, "登录中", false, false);
                //加密传送
                String encryptPhone = CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.aesIv);
                if (StringUtils.isEmpty(encryptPhone)) {
                    encryptPhone = phonenumber;
                }
                // A random 12-character alphanumeric password is stored for the new account before
                // the request is sent.
                String randomPassword = StringUtils.randomAlphaNum(12);
                UserSession.savePassword(randomPassword);
                PersonalInfo info;
                if(usingTestPhone){
                    // In test mode the fixed password goes where the SMS code would go; otherwise
                    // the SMS code is sent.
                    info = IMLoginService.buildFullRegisterInfo("", sex, randomPassword, invite_num, areaCode, encryptPhone, authWord);
                }else {
                    info = IMLoginService.buildFullRegisterInfo("", sex, randomPassword, invite_num, areaCode, encryptPhone, authCode);
                }
                // Clearing the fields re-runs their watchers, which clear the validity flags and
                // grey out the commit button.
                etAuthcode.setText("");
                authCode="";
                etAuthword.setText("");
                authWord="";
                // A null PersonalInfo on success is treated as a failure with a toast; either way
                // both guard flags are cleared.
                new UserApi2().registerByPhone("1", info, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handlePersonalInfo((PersonalInfo) data);
                    }

                    public void handlePersonalInfo(PersonalInfo personalInfo) {
                        dismissLoading();
                        if(personalInfo!=null){
                            saveUserAndFinish(personalInfo);
                        }else {
                            ToastUtil.showToast("登录失败，请重试");
                        }
                        loggingIn = false;
                        submitting = false;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoading();
                        // -1 means a network failure and 612 means msg holds a JSON service
                        // message for showServiceDialog; any other code shows msg as it is.
                        if (code == -1) {
                            ToastUtil.showToast("网络连接失败，请检查后重试");
                        } else if(code == -804) {
                            ToastUtil.showToast("登录失败，");
                        }else if (code == 612) {
                            showServiceDialog(msg);
                        } else {
                            ToastUtil.showToast(msg);
                        }
                        loggingIn = false;
                        submitting = false;
                    }
                });

                break;
            //获取验证码
            case R.id.tv_getauthcode:
                if (loggingIn) {
                    ToastUtil.showToast("正在登录中...");
                    return;
                }
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }
                //弹出dialog
                AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
                // The dialog shows the selected area code, a space and the digits-only phone,
                // formatted into the resource string.
                String rawPhone = etPhone.getText().toString().trim();
                String phone = selectedCity.getAreaCode() + " " + stripPhoneNumber(rawPhone);
                String smssdk_make_sure_mobile_detail = getResources().getString(R.string.smssdk_make_sure_mobile_detail);
                String make_sure_sms_detail = String.format(smssdk_make_sure_mobile_detail, phone);
                dialog.setTitle("确认手机号码");
                dialog.setMsg(make_sure_sms_detail);
                dialog.setPositiveButton("好", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the runnable before posting keeps a single countdown running
                        // even if the dialog is confirmed again.
                        mMainHandler.removeCallbacks(mHeartBeatRunable);
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        // The request uses the areaCode and phonenumber fields, not the text shown
                        // in the dialog.
                        SMSSDK.getVerificationCode(areaCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                        // Writes the number to the file log only when file logging is enabled.
                        FileLogger.writeLogIfEnabled(TAG, "绑定的手机号=" + phonenumber);
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.tv_voiceverifycode:
                // The voice path runs the same checks as get-code, but it is reachable only after
                // the retry budget is used up.
                if (loggingIn) {
                    ToastUtil.showToast("正在登录中...");
                    return;
                }
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }
                //弹出dialog
                AlertDialogBuilder finishDialog = new AlertDialogBuilder(this).builder();
                String rawPhoneNumber = etPhone.getText().toString().trim();
                String unpackPhoneNumber = selectedCity.getAreaCode() + " " + stripPhoneNumber(rawPhoneNumber);
                finishDialog.setTitle("友情提示");
                finishDialog.setMsg("即将呼叫您的手机号码，请输入您听到的4位数验证码");
                finishDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restarts the shared countdown; the voice link is detached until a
                        // countdown ends with the retry budget at or below zero, which attaches it
                        // again.
                        mMainHandler.removeCallbacks(mHeartBeatRunable);
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        tvVoiceverifycode.setOnClickListener(null);
                        SMSSDK.getVoiceVerifyCode(areaCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                    }
                });
                finishDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishDialog.dismiss();
                    }
                });
                finishDialog.setCancelable(false);
                finishDialog.show();
                break;
        }
    }

    @OnClick({R.id.iv_clean, R.id.tv_countrycode, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Clearing the phone re-runs its watcher, which empties phonenumber, disables
                // get-code and clears phoneValid.
                etPhone.setText("");
                etAuthcode.setText("");
                authCode = "";
                etAuthword.setText("");
                authWord = "";
                break;
            case R.id.tv_countrycode:
                //转跳到选择国家
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // The country picker is expected to answer with result code 87 and a "citymodel"
                // extra; onActivityResult checks both.
                startActivityForResult(intent, 86);
                break;
            case R.id.tv_skip:
                if (loggingIn) {
                    ToastUtil.showToast("正在登录中...");
                    return;
                }
                // Skip registers a new account with no phone through quickLogin; only loggingIn
                // guards this path.
                loggingIn = true;
                //弹出提示框
                WaitDialogUtils.showWaitDialogWithFlags(RegisterUserActivity2.this, "登录中", false, false);
                quickLogin(RegisterUserActivity2.this, sex);
                break;
        }
    }

    /**
     * EventHandler是请求事件回调
     */
    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // The event, result and data are packed into a Message and handled by a main-looper
            // Handler, so the view changes below run on the UI thread.
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            (new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // For code requests, success shows the status row; failure hides it, ignores a
                    // UserInterruptException and passes any other error to showSendCodeError.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.d("处理获取验证码成功的结果");
                            llAuthcodestatus.setVisibility(View.VISIBLE);
                        } else {
                            llAuthcodestatus.setVisibility(View.INVISIBLE);
                            Logger.d("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();
                            if (data != null && data instanceof UserInterruptException) {
                                return false;
                            } else {
                                //请求验证码失败，提示原因
                                showSendCodeError(data);
                            }
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {    //处理验证码验证通过的结果
                        // Code-submit results are only logged; registration checks the code on the
                        // server through registerByPhone.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.d("处理验证码验证通过的结果"
                                    + "-----------------"
                                    + "验证码验证通过");
                        } else {
                            Logger.d("处理验证码验证未通过的结果"
                                    + "---------------"
                                    + "验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            })).sendMessage(msg);
        }
    };

    LoginCallback thirdPartyLoginCallback = new LoginCallback() {
        @Override
        public void onLoginClick(boolean success, String message) {
            // Before showing the wait dialog, "WX" and "QQ" require the matching app package to be
            // installed; any other message skips the check.
            if (message.equals("WX")) {
                if (!PackageUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mm")) {
                    ToastUtil.showToast("本机未安装微信应用");
                    return;
                }
            } else if (message.equals("QQ")) {
                if (!PackageUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq")) {
                    ToastUtil.showToast("本机未安装QQ应用");
                    return;
                }
            }
            WaitDialogUtils.showNonCancelableWaitDialog(RegisterUserActivity2.this, "正在登录中...");
        }
    };

    QqLoginCallback qqLoginCallback = new QqLoginCallback() {
        @Override
        public void onLoginSuccess(final String token, final String openid, Tencent tencent) {
            // The QQ button stays unclickable for the rest of this screen's life once QQ login
            // succeeds.
            llQqlogin.setClickable(false);
            // The QQ token is stored as the session password before the profile is fetched.
            UserSession.savePassword(token);

            UserInfo userInfo = new UserInfo(RegisterUserActivity2.this, tencent.getQQToken());
            IUiListener listener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    // A missing key throws and stops the parsing at that field; registration still
                    // goes ahead with whatever was filled.
                    JSONObject response = (JSONObject) o;
                    try {
                        qqUserInfo.ret = response.getInt("ret");
                        qqUserInfo.nickname = response.getString("nickname");
                        qqUserInfo.gender = response.getString("gender");
                        qqUserInfo.figureurl_qq_2 = response.getString("figureurl_qq_2");
                        qqUserInfo.city = response.getString("city");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    accessToken = token;
                    openId = openid;
                    // Registers with QQ profile data, then closes the wait dialog while the
                    // registration request is still running.
                    registerWithThirdParty("qq", sex, qqUserInfo.city, qqUserInfo.figureurl_qq_2, accessToken, openId, qqUserInfo.nickname, invite_num);
                    dismissLoading();
                }

                @Override
                public void onError(UiError uiError) {
                    dismissLoading();
                    showShortToast("登录错误");
                }

                @Override
                public void onCancel() {
                    dismissLoading();
                    showShortToast("登录取消");
                }
            };
            userInfo.getUserInfo(listener);
        }

        @Override
        public void onError() {
            dismissLoading();
            showShortToast("QQ登录失败");
        }

        @Override
        public void onCancel() {
            dismissLoading();
            showShortToast("取消登录");
        }
    };


    /**
     * 国家号码回调给电话回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK's result is forwarded so loginHelper can finish the login and call
        // qqLoginCallback.
        if (requestCode == REQUEST_CODE_QQ) {
            loginHelper.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 86 && resultCode == 87) {//回调选择的国家电话号码前缀
            // The picked CityModel replaces the default; the area code and label change only when
            // it is not null.
            selectedCity = data.getParcelableExtra("citymodel");
            if (selectedCity != null) {
                areaCode = selectedCity.getAreaCode();
                tvCountrycode.setText(areaCode);
            }
        }

    }

    /**
     * 释放倒计时线程资源
     */
    private void releaseCountdown() {
        // The field is nulled after removal, so a second call does nothing.
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    //请求验证码失败，提示原因
    private void showSendCodeError(Object data) {
        // Default text, used when the status code matches none of the cases below.
        String text = "获取验证码失败，可尝试语音验证。";
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            // The error message is expected to be JSON with "detail" and "status"; a message that
            // is not JSON throws, and the catch only logs it, with no dialog.
            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");//错误描述
            int status = object.optInt("status");//错误代码
            // The failure is reported and a dialog shown only when "detail" is present. Status 603
            // shows the wrong-number text; an unmatched status such as 999 keeps the default and
            // appends "错误码=999".
            if (!StringUtils.isEmpty(des)) {
                UmengReporter.getInstance().reportAuthorCodeFailed(status, des);
                if (status == 600) {
                    text = "系统繁忙，请稍后再试";
                } else if (status == 603) {
                    text = "请填写正确的手机号码";
                } else if (status == 604) {
                    text = "当前服务暂不支持此国家，请选择其它国家";
                } else if (status == 602 || status == 461) {
                    text = "暂不支持发送此地区短信，";
                } else if (status == 456) {
                    text = "手机号码或者区号为空,请检查";
                } else if (status == 457) {
                    text = "手机号格式或手机区号不正确,请检查";
                } else if (status == 462) {
                    text = "请求获取短信的次数超过限制,请稍后再试";
                } else if (status == 463) {
                    text = "请求获取短信的次数超过限制，可尝试语音验证";
                } else if (status == 464) {
                    text = "请求获取短信的次数超过限制，可尝试语音验证";
                } else if (status == 465) {
                    text = "请求获取短信的次数超过限制，可尝试语音验证";
                } else if (status == 476) {
                    text = "请求获取短信的次数超过限制，可尝试语音验证";
                } else if (status == 477) {
                    text = "请求获取短信的次数超过限制，可尝试语音验证";
                } else if (status == 478) {
                    text = "请求获取短信的次数超过限制，可尝试语音验证";
                } else {
                    text += "错误码=" + status;
                }
                AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
                dialog.setMsg(text);
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    //微信登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode wxCode) {
        // Acts only when the WeChat manager's current login view is this screen's button, so a
        // code meant for another screen is ignored.
        if (wxCode != null && WxLoginManager.getInstance().getLoginViewId() == llWxlogin.getId()) {
            loginWithWxCode(wxCode.getCode());
        }
    }

    /**
     * 微信登录
     */
    private void loginWithWxCode(String code) {
        // Exchanges the WeChat auth code for an openid and access token, then fetches the profile
        // and registers.
        registerRepository.requestAccessToken(code, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleWxOpenInfo((WxOpenInfo) data);
            }

            public void handleWxOpenInfo(WxOpenInfo wxOpenInfo) {
                // A null response ends the chain here, with no toast.
                RegisterUserActivity2.this.wxOpenInfo = wxOpenInfo;
                if (wxOpenInfo != null) {
                    //保存用户密码
                    UserSession.savePassword(wxOpenInfo.accessToken);
                    fetchWxUserInfo(wxOpenInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoading();
                showShortToast("微信绑定失败");
            }
        });
    }

    /**
     * 微信登录
     */
    private void fetchWxUserInfo(final WxOpenInfo wxOpenInfo) {
        // Fetches nickname, city and avatar with the openid and token from the first step.
        registerRepository.requestWxUserInfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleWxUserInfo((WxUserInfo) data);
            }

            public void handleWxUserInfo(WxUserInfo wxUserInfo) {
                RegisterUserActivity2.this.wxUserInfo = wxUserInfo;
                // The token and openid come from the first response; the profile supplies only the
                // display fields.
                accessToken = wxOpenInfo.accessToken;
                openId = wxOpenInfo.openid;
                registerWithThirdParty("wx", sex, RegisterUserActivity2.this.wxUserInfo.city, RegisterUserActivity2.this.wxUserInfo.headimgurl, accessToken, openId, RegisterUserActivity2.this.wxUserInfo.nickname, invite_num);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoading();
                showShortToast("微信绑定失败");
            }
        });
    }

    //微信错误返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode.VerifyCodeDefaults event) {
        // A WeChat error or cancel event only closes the wait dialog; the login buttons stay as
        // they are.
        if (event != null) {
            dismissLoading();
        }
    }

    /**
     * Turns every null or empty argument into "" before sending; the client token is passed twice,
     * in two positions of registerUser.
     */
    private void registerWithThirdParty(String type, String sex, String city, String imgurl, String clientToken, String openid, String nickname, String inviteNum) {
        type = StringUtils.isEmpty(type) ? "" : type;
        sex = StringUtils.isEmpty(sex) ? "" : sex;
        city = StringUtils.isEmpty(city) ? "" : city;
        imgurl = StringUtils.isEmpty(imgurl) ? "" : imgurl;
        clientToken = StringUtils.isEmpty(clientToken) ? "" : clientToken;
        openid = StringUtils.isEmpty(openid) ? "" : openid;
        nickname = StringUtils.isEmpty(nickname) ? "" : nickname;
        inviteNum = StringUtils.isEmpty(inviteNum) ? "" : inviteNum;

        // Final copies let the callback use the normalised token and sex.
        final String curToken = clientToken;
        final String curSex = sex;

        registerRepository.registerUser(type, sex, city, imgurl, clientToken, openid, nickname, clientToken, inviteNum, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoginResponse((LoginResponse) data);
            }

            public void handleLoginResponse(LoginResponse loginResponse) {
                // Fills the session in order: account, decrypted bound phone if present, ids and
                // signature, the token as password, then saves and reloads the session before the
                // ILive login.
                AccountUtils.getInstance().applyAccount(RegisterUserActivity2.this, loginResponse.userid);
                if (!StringUtils.isEmpty(loginResponse.phone)) {
                    String rawPhone = loginResponse.phone;
                    String decryptedPhone = CryptoUtils.decrypt(rawPhone, MiChatApplication.aesKeyText, AppConfig.aesIv);
                    UserSession.saveBindPhonenumber(decryptedPhone);
                    UserSession.setBindPhonenumber(decryptedPhone);
                }
                UserSession.setUserid(loginResponse.userid);
                UserSession.setPassword(curToken);
                UserSession.setUsersig(loginResponse.usersig);
                UserSession.setSex(loginResponse.sex);
                UserSession.setUsernum(loginResponse.usernum);
                UserSession.savePassword(curToken);
                UserSession.persistSessionIfLoggedIn();
                UserSession.loadSession();
                PreferenceHelper settingPref = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                settingPref.putString("umappkey", loginResponse.umappkey);
                FileLogger.writeLog("userRegister", "第三方注册成功");
                FileLogger.writeLog("ILIVELoginService", "第三方注册登陆正在登陆LogToILVE");
                LoginManager.getInstance().requestILiveLogin();
                // Sex "2" with haveUserInfo 0 opens the quick profile setup; every other case
                // opens home and sets the first-run and settings flags.
                if (curSex.equals("2")) {
                    if (loginResponse.haveUserInfo == 0) {
                        ActivityLauncher.openQuickSetUserInfo(RegisterUserActivity2.this, false);
                        finish();
                    } else {
                        IntentNavigator.openHome(RegisterUserActivity2.this, "first");
                        PreferenceHelper.saveSettingBoolean("isfrist", false);
                        PreferenceHelper.saveSettingBoolean("SettingParam", true);
                        finish();
                    }
                } else {
                    IntentNavigator.openHome(RegisterUserActivity2.this, "first");
                    PreferenceHelper.saveSettingBoolean("isfrist", false);
                    PreferenceHelper.saveSettingBoolean("SettingParam", true);
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoading();
                // 612 carries a JSON service message; any other failure shows a generic retry
                // toast.
                if (code == 612) {
                    showServiceDialog(msg);
                } else {
                    showShortToast("登录失败，请重新登录");
                }
            }
        });
    }

    /**
     * Registers a new account with only the sex and a fresh 12-character random password;
     * loggingIn is cleared on success, on a null result and on failure.
     */
    public void quickLogin(final Context context, final String sex) {
        final String randomPassword = StringUtils.randomAlphaNum(12);
        UserSession.savePassword(randomPassword);
        IMLoginService.register(sex, randomPassword, "", new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handlePersonalInfo((PersonalInfo) data);
            }

            public void handlePersonalInfo(PersonalInfo personalInfo) {
                WaitDialogUtils.dismissWaitDialog();
                if(personalInfo!=null){
                    saveUserAndFinish(personalInfo);
                }else {
                    ToastUtil.showToast("数据解析失败，请检查后重试");
                }
                loggingIn = false;
            }

            @Override
            public void onFail(int code, String msg) {
                WaitDialogUtils.dismissWaitDialog();
                if (code == -1) {
                    ToastUtil.showToast("网络连接失败，请检查后重试");
                } else {
                    ToastUtil.showToast(msg);
                }
                loggingIn = false;
            }
        });
    }


    /**
     * Shared by phone registration and quick registration: it stores the account and session from
     * the server's answer, saves the server's umappkey, starts the ILive login, opens home and
     * closes this screen.
     */
    private void saveUserAndFinish(PersonalInfo personalInfo){
        AccountUtils.getInstance().applyAccount(RegisterUserActivity2.this, personalInfo.userid);
        if (!StringUtils.isEmpty(personalInfo.phone)) {
            String rawPhone = personalInfo.phone;
            // The server returns the bound phone encrypted; it is decrypted with the same key and
            // IV used to encrypt it on commit.
            String decryptedPhone = CryptoUtils.decrypt(rawPhone, MiChatApplication.aesKeyText, AppConfig.aesIv);
            UserSession.saveBindPhonenumber(decryptedPhone);
            UserSession.setBindPhonenumber(decryptedPhone);
        }
        UserSession.setUserid(personalInfo.userid);
        UserSession.setPassword(personalInfo.pwd);
        UserSession.setUsersig(personalInfo.usersig);
        UserSession.setSex(personalInfo.sex);
        UserSession.setUsernum(personalInfo.usernum);
        // Unlike the third-party path, the password saved here is the one the server returned, not
        // the local random one.
        UserSession.savePassword(personalInfo.pwd);
        UserSession.persistSessionIfLoggedIn();
        UserSession.loadSession();
        PreferenceHelper settingPref = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        settingPref.putString("umappkey", personalInfo.umappkey);
        LoginManager.getInstance().requestILiveLogin();
        PreferenceHelper.saveSettingBoolean("SettingParam", true);
        IntentNavigator.openHome(RegisterUserActivity2.this, "first");
        finish();
    }

    /**
     * 显示服务
     **/
    private void showServiceDialog(final String msg) {
        // msg must be JSON that maps to ServiceInfo; its message becomes the dialog text and its
        // gotourl the link target.
        JsonElement jsonElement = new JsonParser().parse(msg);
        final ServiceInfo serviceInfo = new Gson().fromJson(jsonElement, ServiceInfo.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(serviceInfo.message);
        builder.setPositiveButton("联系客服", (dialog, which) -> {
            // The contact button opens gotourl through DeepLinkRouter only when QQ is installed;
            // otherwise it shows a toast.
            if (PackageUtils.isAppInstalled(RegisterUserActivity2.this, "com.tencent.mobileqq")) {
                DeepLinkRouter.handleUri(serviceInfo.gotourl, RegisterUserActivity2.this);
            } else {
                showShortToast("本机未安装QQ应用");
            }
        });
        builder.setCancelable(false);
        // The dialog is shown only while the activity is not finishing, because a finishing
        // activity cannot host a new window.
        if (!isFinishing()) {
            builder.show();
        }

    }
}
