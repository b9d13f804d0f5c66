/*
 * Runs a sign-in and registration screen that offers phone plus SMS or voice code, phone plus
 * password, and QQ or WeChat login. Text watchers on the phone, password and code fields set
 * validity flags, and each button is only wired to onClick when its flags allow it. Code requests
 * go either through SMSSDK, whose results come back through smsEventHandler, or through the app
 * server; either way a one-second countdown on mMainHandler then drives the retry and voice-code
 * buttons. Submitting a code, a password or a third-party token goes through userApi. Each result
 * then finishes the screen, opens profile completion or hands over to AccountSwitcher, and login
 * state is broadcast over EventBus.
 */
package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.OneKeyLoginHelper;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.PhoneInfo;
import unnamed.LoginModeHolder;
import unnamed.VerifyCode;
import unnamed.WxLoginApi;
import unnamed.TagText;
import unnamed.LoginInfo;
import unnamed.UserApi2;
import unnamed.CryptoUtils;
import unnamed.PackageUtils;
import unnamed.DeviceInfoUtil;
import unnamed.ScreenUtil;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.AccountSwitcher;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.AppConfig;
import unnamed.LoginCallback;
import unnamed.QqLoginCallback;
import unnamed.QqLoginHelper;
import unnamed.WxLoginManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册页面4
 * 手机号验证码/密码的快速登录注册,以及微信登录和QQ登录
 */

public class RegisterUserActivity4 extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Tag string for this screen; no other use of it is shown here.
     */
    String TAG = getClass().getSimpleName();

    /**
     * ButterKnife fills these views in onCreate's ButterKnife.bind call, so none of them may be
     * used before that call.
     */
    @BindView(R.id.tv_getauthcode)
    public AppCompatTextView tvGetauthcode;          //获取验证码
    @BindView(R.id.tv_getvoiceauthcode)
    public AppCompatTextView tvGetvoiceauthcode;          //语音验证码
    @BindView(R.id.et_phone)
    public EditText etPhone;               //电话
    @BindView(R.id.tv_countrycode)
    public AppCompatTextView tvCountrycode;             //区号
    @BindView(R.id.et_password)
    public EditText etPassword;           //密码
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;           //验证码
    @BindView(R.id.cb_hidepassword)
    public CheckBox cbHidepassword;              //隐藏或者显示密码
    @BindView(R.id.cb_useragreement)
    public CheckBox cbUseragreement;                //使用协议
    @BindView(R.id.tv_commit)
    public AppCompatTextView tvCommit;          //提交
    @BindView(R.id.tv_login)
    public AppCompatTextView tvLogin;          //登陆
    @BindView(R.id.tv_titlecontent)
    public AppCompatTextView tvTitlecontent;          //标题
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;          //提示
    @BindView(R.id.ll_qqwxtitle)
    public LinearLayout llQqwxtitle;           //qq和微信图标文字描述
    @BindView(R.id.ll_qqandwx)
    public LinearLayout llQqandwx;       //第三方登录
    @BindView(R.id.tv_useagreement)
    public AlxUrlTextView tvUseagreement;                  //协议
    @BindView(R.id.ll_authwodbox)
    public LinearLayout llAuthwodbox;                    //验证码使用框
    @BindView(R.id.ll_passwordbox)
    public LinearLayout llPasswordbox;                   //密码登录框
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;           //底部
    @BindView(R.id.tv_switchauthwordmode)
    public AppCompatTextView tvSwitchauthwordmode;                    //切换验证码模式
    @BindView(R.id.tv_forgetpassword)
    public AppCompatTextView tvForgetpassword;                       //找回密码
    @BindView(R.id.rl_switchandforget)
    public RelativeLayout rlSwitchandforget;               //切换和找回密码
    @BindView(R.id.iv_cleanphone)
    public ImageView ivClean;
    @BindView(R.id.iv_clearpassword)
    public ImageView ivClearpassword;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;
    @BindView(R.id.iv_qqregister)
    public ImageView ivQqregister;                  //qq
    @BindView(R.id.iv_wxregister)
    public ImageView ivWxregister;                  //微信
    @BindView(R.id.layout_useagreement)
    public LinearLayout layoutUseagreement;                 //协议
    /**
     * Container whose width onCreate sets from the screen width.
     */
    @BindView(R.id.rl_register)
    public RelativeLayout rl_register;
    // ---------------------------------------------------------------------//
    private String agreementText = "";
    //微信
    private WxLoginApi wxLoginService = new WxLoginApi();
    /**
     * Filled by loginWithWxCode and later read by completeThirdPartyLogin to fetch the WeChat
     * profile; it stays null until a WeChat code has been exchanged.
     */
    private WxOpenInfo wxOpenInfo;//微信开放平台账号授权登录的信息
    private WxUserInfo wxUserInfo = new WxUserInfo();//微信用户的信息
    // --------------------------------------------------------------------//
    //QQ
    private QqUserInfo qqUserInfo = new QqUserInfo();//QQ开放平台的QQ用户信息信息
    /**
     * Created on each QQ icon tap. It stays null until then, and onDestroy releases it only if it
     * exists.
     */
    private QqLoginHelper qqLoginHelper;
    /**
     * Token and openid from the last QQ or WeChat authorisation, passed straight on to
     * loginThirdParty.
     */
    String qqAccessToken;
    String qqOpenid;
    String wxAccessToken;
    String wxOpenid;
    // --------------------------------------------------------------------//
    String invite_num = "";//推荐码
    private String sex = "1";
    private String genderText = "";
    CityModel cityModel = new CityModel();
    //短信验证码剩余重试次数,用完后显示语音验证码
    private int smsRetryCount = 2;

    /**
     * Layout used by the base activity for this screen.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registeruser4;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Reads the optional title passed by the caller; initView falls back to a welcome line when it
     * is empty.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        titleContent = getIntent().getStringExtra("titlecontent");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Makes the status bar translucent; this hook runs before creation in the base activity.
        ChatHelpers.setTranslucentStatus(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);    //xml初始化了
        // Sizes the register card to the screen width minus 66dp on both sides together, with
        // wrap-content height. For example, a 1080px-wide screen at density 3 gives 1080 − 198 =
        // 882px.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_register.getLayoutParams();
        linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        linearParams.width = ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 66f);
        rl_register.setLayoutParams(linearParams);
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        //隐藏或者显示密码
        cbHidepassword.setOnCheckedChangeListener(this);
        cbUseragreement.setOnCheckedChangeListener(this);                    //用户协议
        if (!StringUtils.isEmpty(titleContent)) {
            tvTitlecontent.setText(titleContent);
        } else {
            tvTitlecontent.setText("HI~欢迎来到" + getResources().getString(R.string.app_name));
        }
        //协议和隐私政策的url
        String userAgreementUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        // Both URLs come from common preferences and default to empty; they are inserted into the
        // agreement HTML further down.
        String privacyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");
        //震动动画
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        // smsRetryCount comes from a stored string. A missing or non-numeric value throws, and the
        // catch falls back to 2, which is the number of finished countdowns before the voice-code
        // button can appear.
        try {
            smsRetryCount = Integer.valueOf(new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.smsNumKey));
        } catch (Exception igone) {
            smsRetryCount = 2;
        }
        //控制qq和微信是否显示
        if (MiChatApplication.appMode.equals("1")) {
            // When the application mode is "1", the QQ and WeChat icons and their caption are
            // hidden; any other mode shows them.
            llQqandwx.setVisibility(View.GONE);
            llQqwxtitle.setVisibility(View.GONE);
        } else {
            llQqandwx.setVisibility(View.VISIBLE); //显示QQ微信
            llQqwxtitle.setVisibility(View.VISIBLE);
        }


        // Picks the code channel from the app-wide coinCount: "0" gives channel "1" (SMSSDK) and
        // "1" gives channel "3" (app server). Any other value keeps the field default "1".
        // submitVerifyCode can later change both values.
        if (MiChatApplication.coinCount.equals("0")) {
            verifyChannel = "1";
        } else if (MiChatApplication.coinCount.equals("1")) {
            verifyChannel = "3";//进入新的线路
        }
        Logger.d("lastVerifyCodeChannel= " + verifyChannel);
        // Registers the SMSSDK listener; onDestroy unregisters the same instance.
        SMSSDK.registerEventHandler(smsEventHandler);

        // Builds HTML with two links, which AlxUrlTextView renders in the primary color.
        agreementText = "阅读并同意<a href=\"" + userAgreementUrl + "\">《注册协议》</a>和<a href=\"" + privacyUrl + "\">《隐私政策》</a>";
        tvUseagreement.setSpanColor(PackageUtils.getColor(R.color.colorPrimary, this));
        tvUseagreement.setText(agreementText);
        //获取验证码的背景颜色
        authcodeButtonBackground = (GradientDrawable) tvGetauthcode.getBackground();
        // Starts all three buttons in their disabled colors. The click listeners are attached
        // later only by the update methods.
        authcodeButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode2);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
        //提交按钮
        commitButtonBackground = (GradientDrawable) tvCommit.getBackground();
        commitButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        //登录
        loginButtonBackground = (GradientDrawable) tvLogin.getBackground();
        loginButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvLogin.setBackgroundResource(R.drawable.bg_registerbuttom);
        tvLogin.setTextColor(getResources().getColor(R.color.TextColorFinal));
        //区号
        areaCode = cityModel.getAreaCode();
        //设置输入类型为纯数字
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Formats the phone number as 3-4-4 digits while typing and keeps phonenumber in sync with
        // the digits only.
        etPhone.addTextChangedListener(new TextWatcher() {
            //输入之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //输入的时候
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 手机号码第四位 和 第九位 设置
                int current_len = s.toString().length();
                // count == 0 means a deletion. If the text is left ending in the separator space,
                // it is dropped too. For example, deleting the "1" from "138 1" leaves "138 ",
                // which becomes "138".
                if (count == 0) { // 删除第四位和第九位后面的空格
                    if (current_len == 4 && s.charAt(3) == ' ') {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (current_len == 9 && s.charAt(8) == ' ') {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                // count == 1 means one typed character. A space is inserted before the 4th and 9th
                // digits: "1381" becomes "138 1", and "138 12345" becomes "138 1234 5". The nested
                // setText replaces the whole text, so count is then larger than 1 and no second
                // insert happens.
                if (count == 1) { // 增加第四位和第九位的空格
                    if (current_len == 4) {
                        String head = s.subSequence(0, 3).toString();
                        String tail = s.subSequence(3, current_len).toString();
                        etPhone.setText(head + " " + tail);      //输入手机号
                    }
                    if (current_len == 9) {
                        String head = s.subSequence(0, 8).toString();
                        String tail = s.subSequence(8, current_len).toString();
                        etPhone.setText(head + " " + tail);
                    }
                }
            }

            //输入之后
            @Override
            public void afterTextChanged(Editable s) {
                // Empty input disables the code button and clears phone validity. Otherwise
                // normalizePhone strips the spaces, so "138 1234 5678" is stored as "13812345678".
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    updateAuthCodeButton(false);
                    isPhoneValid = false;
                    updateLoginButton();   //更新按钮
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    updateAuthCodeButton(true);
                    isPhoneValid = true;
                    updateLoginButton();   //更新按钮
                    phonenumber = normalizePhone(etPhone.getText().toString());
                }
                // Keeps the cursor at the end, because the setText calls above would otherwise
                // move it.
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });

        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Tracks password presence for the login button. An empty field clears isPasswordValid but
        // leaves the last non-empty value in password.
        etPassword.addTextChangedListener(new TextWatcher() {
            //输入之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //输入的时候
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //输入之后
            @Override
            public void afterTextChanged(Editable s) {
                // Any exception thrown while updating the views or the selection is swallowed, so
                // typing never crashes the screen.
                try {
                    if (StringUtils.isEmpty(etPassword.getText().toString())) {
                        ivClearpassword.setVisibility(View.INVISIBLE);
                        isPasswordValid = false;
                        updateLoginButton();
                    } else {
                        ivClearpassword.setVisibility(View.VISIBLE);
                        isPasswordValid = true;
                        updateLoginButton();
                        password = etPassword.getText().toString();
                    }
                    etPassword.setSelection(etPassword.getText().toString().length());
                } catch (Exception igone) {
                }
            }
        });

        //设置输入验证码类型为纯数字
        etAuthcode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The code counts as valid only from 4 characters up, and the commit button needs both a
        // valid code and a valid phone.
        etAuthcode.addTextChangedListener(new TextWatcher() {
            //输入之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //输入的时候
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //输入之后
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied code field also refreshes the login button, although that button
                // depends only on phone and password.
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
                    isAuthCodeValid = false;
                    updateCommitButton();//更新完按钮
                    updateLoginButton();   //更新按钮
                } else {
                    verifyCode = etAuthcode.getText().toString().trim();//提交到服务器
                    // verifyCode is stored even when shorter than 4 characters; only the validity
                    // flag depends on the length.
                    if (verifyCode.length() >= 4) {
                        isAuthCodeValid = true;
                        updateCommitButton();
                    } else {
                        isAuthCodeValid = false;
                        updateCommitButton();

                    }
                }
            }
        });

    }

    /**
     * Colors the code button and attaches or removes this activity as its click listener. While
     * disabled, taps on it never reach onClick.
     */
    public void updateAuthCodeButton(boolean enable) { //当有电话输入他就有颜色提示
        if (enable) {
            authcodeButtonBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(authcodeButtonBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode2);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        } else {
            authcodeButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(authcodeButtonBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode2);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }
    }

    /**
     * The commit button is clickable only while both isAuthCodeValid and isPhoneValid are true; it
     * is re-evaluated from the code and phone watchers.
     */
    public void updateCommitButton() { //验证码和电话都有效时才可提交
        if (isAuthCodeValid //验证码
                && isPhoneValid
        ) {
            commitButtonBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvCommit.setBackgroundDrawable(commitButtonBackground);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvCommit.setOnClickListener(this);

        } else {
            commitButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvCommit.setBackgroundDrawable(commitButtonBackground);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvCommit.setOnClickListener(null);
        }
    }

    /**
     * The password-login button is clickable only while both phone and password are non-empty.
     */
    public void updateLoginButton() { //电话和密码都有效时才可登录
        if (isPhoneValid && isPasswordValid) {
            loginButtonBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvLogin.setBackgroundDrawable(loginButtonBackground);
            tvLogin.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvLogin.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvLogin.setOnClickListener(this);
        } else {
            loginButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvLogin.setBackgroundDrawable(loginButtonBackground);
            tvLogin.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvLogin.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvLogin.setOnClickListener(null);
        }

    }

    /**
     * Removes every "+86" occurrence and then any non-digit. For example, "+86 138 1234" becomes
     * "1381234".
     */
    private String normalizePhone(String phoneString) {
        //去掉+86前缀和所有非数字字符
        Matcher m_phone = Pattern.compile("(\\+86)|[^0-9]").matcher(phoneString);
        // The regex alternation matches "+86" as a unit before the [^0-9] branch can remove only
        // the "+".
        return m_phone.replaceAll("");
    }


    /**
     * Dismisses the shared wait dialog, used by the third-party failure paths.
     */
    void hideLoading() {
        WaitDialogUtils.dismissWaitDialog();
    }

    /**
     * isResumed gates smsEventHandler: SMSSDK results that arrive while the screen is paused are
     * dropped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Undoes everything onCreate and initView registered, and stops the countdown so the runnable
     * no longer touches views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(smsEventHandler);
        stopCountdown();//马上停止倒计时
        EventBus.getDefault().unregister(this);
        WxLoginManager.getInstance().detach();

        // The QQ helper exists only if the QQ icon was tapped.
        if (qqLoginHelper != null) {
            qqLoginHelper.releaseResource();
        }

    }
    //------------------------------------------------------------------------------------------------------//

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Handles both checkboxes: one switches the password between masked and plain text, the
        // other mirrors the agreement checkbox into isAgreementChecked.
        switch (buttonView.getId()) {
            case R.id.cb_hidepassword: //隐藏或者显示密码
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.cb_useragreement: //用户协议
                if (isChecked) {
                    isAgreementChecked = true;
                } else {
                    isAgreementChecked = false;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Reached only from buttons that the update methods or the countdown have wired to this
        // listener.
        switch (v.getId()) {
            // Code submission needs an area code, a phone number and a code. isRegistering blocks
            // repeat taps until a server callback clears it.
            case R.id.tv_commit: //提交
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }
                if (StringUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToast("提交的验证码不可为空");
                    return;
                }
                // The guard comes after the empty checks, so a rejected tap never sets the flag.
                if (isRegistering) {//防止多次点击
                    return;
                }
                isRegistering = true;
                WaitDialogUtils.showWaitDialogTouchOutside(this, "提交中", false);
                submitVerifyCode();

                break;
            case R.id.tv_getauthcode: //获取验证码

                // Both code requests need the agreement checked; otherwise the agreement row
                // shakes and a toast is shown.
                if (!isAgreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    Toast.makeText(this, "请先阅读并勾选注册及隐私协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isLoggingIn is only read in the code shown here, so this guard depends on its
                // initial false value.
                if (isLoggingIn) {//防止多次提交
                    Toast.makeText(this, "正在登录中...", Toast.LENGTH_SHORT).show();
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

                // isVoiceCode selects SMS or voice inside requestAuthCode, so it must be set
                // before that call.
                isVoiceCode = false;
                requestAuthCode(phonenumber, areaCode);
                break;
            case R.id.tv_getvoiceauthcode: //获取语音验证码
                if (!isAgreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    Toast.makeText(this, "请先阅读并勾选注册及隐私协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isLoggingIn) {//防止多次提交
                    Toast.makeText(this, "正在登录中...", Toast.LENGTH_SHORT).show();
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

                // Voice-code path. This button is made visible and clickable only by the countdown
                // runnable once the SMS retries are used up.
                isVoiceCode = true;
                requestAuthCode(phonenumber, areaCode);
                break;
            case R.id.tv_login: //登录
                if (!isAgreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    Toast.makeText(this, "请先阅读并勾选注册及隐私协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // isLoginInProgress stays set until loginWithPassword's callback clears it on
                // success or failure.
                if (isLoginInProgress) {//防止多次提交
                    Toast.makeText(this, "正在登录中...", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(phonenumber)) {
                    Toast.makeText(this, "提交的手机号码不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    Toast.makeText(this, "提交的密码不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sets the flag and shows the dialog before the request, so a second tap during
                // the network call is rejected.
                isLoginInProgress = true;
                WaitDialogUtils.showWaitDialog(RegisterUserActivity4.this, "登录中...");
                //密码框组装
                JSONObject jsonObject = new JSONObject();

                // Payload shape is {"t": phone digits, "mm": password}. JSONException is only
                // printed, so the payload could be sent incomplete.
                try {
                    jsonObject.put("t", phonenumber);      //手机

                    jsonObject.put("mm", password);                      //密码

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The JSON string is encrypted with the app-wide key and the IV from AppConfig
                // before it is sent.
                String params11 = jsonObject.toString();
                String encryptedText = CryptoUtils.encrypt(params11, MiChatApplication.aesKeyText, AppConfig.cryptoIv);
                //调用登录接口
                loginWithPassword(encryptedText);
                break;
        }
    }

    /**
     * Sends the encrypted phone and password through userApi.requestVoiceCode and handles the
     * login result.
     */
    private void loginWithPassword(String encryptedText) {
        // Callbacks always dismiss the wait dialog and reset isLoginInProgress, on both success
        // and failure.
        userApi.requestVoiceCode(encryptedText, new LoadCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo response) {
                WaitDialogUtils.dismissWaitDialog();
                // A null response only shows a parse-failure toast.
                if (response != null) {
                    //判断是不是同一个账号
                    if (UserSession.getUserid().equals(response.userid)) {
                        // The returned user matches the session user: the login mode is saved, a
                        // "login" LoginModeHolder is posted and the screen closes. Otherwise
                        // AccountSwitcher switches to the returned account.
                        UserSession.saveLoginModeWithDefault(response.loginmode); //登录模式
                        /**
                         * 登录的时候发送
                         */
                        EventBus.getDefault().post(new LoginModeHolder("login"));
                        finish();
                    } else {
                        AccountSwitcher.getInstance().applyAccount(RegisterUserActivity4.this, "", "", response.userid, response.usersig, response.pwd, "", response.sex, response.usernum);
                    }
                } else {
                    Toast.makeText(RegisterUserActivity4.this, "网络解析失败，请重试", Toast.LENGTH_SHORT).show();
                }
                // Closes the one-key login auth page after any non-failing response, including a
                // null one.
                OneKeyLoginHelper.getInstance().finishAuthPage();
                isLoginInProgress = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                WaitDialogUtils.dismissWaitDialog();
                // -1 is treated as a network failure. -110 switches the UI into code mode, as the
                // switch button does, and shows the server message.
                if (errCode == -1) {
                    ToastUtil.showToast("网络连接失败，请稍后重试");
                } else if (errCode == -110) {
                    llAuthwodbox.setVisibility(View.VISIBLE);
                    llPasswordbox.setVisibility(View.GONE);
                    tvForgetpassword.setVisibility(View.GONE);
                    tvSwitchauthwordmode.setText("手机号密码登录");
                    loginMode = "1";
                    ToastUtil.showToast(errMsg);
                } else {
                    ToastUtil.showToast(errMsg);
                }
                isLoginInProgress = false;
            }
        });
    }


    @OnClick({R.id.et_phone, R.id.iv_cleanphone, R.id.iv_clearpassword, R.id.iv_close, R.id.ll_countrycode, R.id.iv_wxregister, R.id.iv_qqregister, R.id.layout_useagreement, R.id.tv_forgetpassword, R.id.tv_switchauthwordmode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_phone://获取焦点
                if (StringUtils.isEmpty(etPhone.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_cleanphone: //清理掉手机号码
                etPhone.setText("");
                isPhoneValid = false;
                updateLoginButton();
                ivClean.setVisibility(View.GONE);
                break;
            case R.id.iv_clearpassword: //清理掉密码
                etPassword.setText("");
                isPasswordValid = false;
                updateLoginButton();
                ivClearpassword.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_close: //关闭
                finish();
                break;
            case R.id.iv_qqregister:
                if (!isAgreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    Toast.makeText(this, "请先阅读并勾选注册及隐私协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Creating QqLoginHelper is the only step taken here. The results arrive through
                // qqLoginListener and through onActivityResult request code 11101, which is
                // forwarded to this helper.
                qqLoginHelper = new QqLoginHelper(this, thirdPartyLoginListener, qqLoginListener);
                break;
            case R.id.iv_wxregister:
                if (!isAgreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    Toast.makeText(this, "请先阅读并勾选注册及隐私协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts WeChat login tied to ivWxregister. The code comes back as a VerifyCode
                // EventBus event, filtered in setWxCodeEvent by that view's id.
                WxLoginManager.getInstance().startLogin(this, ivWxregister, thirdPartyLoginListener);
                break;
            case R.id.layout_useagreement:
                // setChecked also fires onCheckedChanged, which sets the same flag, so the flag
                // and the checkbox stay in agreement.
                if (isAgreementChecked) {
                    cbUseragreement.setChecked(false);
                    isAgreementChecked = false;
                } else {
                    cbUseragreement.setChecked(true);
                    isAgreementChecked = true;

                }

                break;
            case R.id.ll_countrycode: //选择区号
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // Request code 86 is matched in onActivityResult, where result code 87 carries the
                // chosen CityModel.
                startActivityForResult(intent, 86);
                break;

            case R.id.tv_forgetpassword://忘记密码
                Intent forgetPasswordIntent = new Intent();
                forgetPasswordIntent.setClass(this, ForgetUserLoginActivity.class);
                forgetPasswordIntent.putExtra("phonenumber", "");
                // Request code 87 is matched in onActivityResult: result 88 switches to code mode,
                // and result 89 returns a phone and password to log in with.
                startActivityForResult(forgetPasswordIntent, 87);
                break;
            case R.id.tv_switchauthwordmode://切换登录模式
                // Toggles between the code box and the password box. loginMode records the visible
                // box: "1" for code and "2" for password.
                if (llAuthwodbox.getVisibility() == View.VISIBLE) {
                    llAuthwodbox.setVisibility(View.GONE);
                    llPasswordbox.setVisibility(View.VISIBLE);
                    tvForgetpassword.setVisibility(View.VISIBLE);
                    tvSwitchauthwordmode.setText("手机号验证码登录");
                    loginMode = "2";
                } else {

                    llAuthwodbox.setVisibility(View.VISIBLE);
                    llPasswordbox.setVisibility(View.GONE);
                    tvForgetpassword.setVisibility(View.GONE);
                    tvSwitchauthwordmode.setText("手机号密码登录");
                    loginMode = "1";
                }

                break;
        }
    }

//--------------------------------------------------------------------------------------------//

    private long countdownSeconds = 60;
    private String titleContent = "";
    /**
     * Handler on the main looper that runs the countdown runnable, so its view updates happen on
     * the UI thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last non-empty password typed or filled in. The watcher updates it, and the result-89 path
     * reads it after etPassword.setText.
     */
    private String password = "";
    private String verifyCode = "";
    /**
     * Set to "1" or "2" whenever the visible box changes; no read of it appears in this class.
     */
    private String loginMode = "1";//登录模式 1.验证码 2.密码
    /**
     * Validity flags written by the text watchers and clear buttons, and read by the button-update
     * methods.
     */
    private boolean isPhoneValid = false;//电话
    boolean isAuthCodeValid = false;//验证码
    private boolean isPasswordValid = false;
    /**
     * Starts true, so every agreement check passes until the user unticks the box.
     */
    private boolean isAgreementChecked = true;//默认同意

//--------------------------------------------------------------------------------------------//
    private boolean isVoiceCode = false;//是不是语音验证码
    /**
     * "1" routes code requests to SMSSDK and "3" to the app server; any other value makes
     * requestAuthCode do nothing. It is also sent with the code in submitVerifyCode.
     */
    private String verifyChannel = "1";//走的默认线路
    /**
     * Repeat-tap guards for code submission and password login, each cleared in the matching
     * callback.
     */
    boolean isRegistering = false;//提交信息的时候是否正在提交中
    boolean isLoginInProgress = false;//登录是否在提交中
    private boolean isLoggingIn = false;//是否正在提交中
    private Boolean pendingFlag = false;
    private boolean isResumed = false;
    private Animation shakeAnimation; //震动

    /**
     * Digits-only phone number from normalizePhone. It is not cleared when the field is emptied,
     * so the empty checks in onClick see the last non-empty value.
     */
    private String phonenumber = ""; //纯手机号码
    /**
     * Defaults to "+86", then is overwritten in initView from a new CityModel and later by the
     * country-code result.
     */
    private String areaCode = "+86";//区号
    // -------------------------------------------------------------//
    GradientDrawable commitButtonBackground;
    /**
     * Background drawables captured in initView; the update methods recolor them.
     */
    GradientDrawable authcodeButtonBackground;
    GradientDrawable loginButtonBackground;
    /**
     * Shared API client for code submission, password login, third-party login and account lookup.
     */
    UserApi2 userApi = new UserApi2();

    /**
     * Sends the phone and code for verification and routes the outcome.
     */
    private void submitVerifyCode() {
        //验证码提交
        String encryptedPhone =
                CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.cryptoIv);
        // If encryption returns an empty string, the phone is sent unencrypted instead.
        if (StringUtils.isEmpty(encryptedPhone)) {
            encryptedPhone = phonenumber;
        }
        // Arguments: channel ("1" or "3"), the fixed "new" marker, area code, phone and code.
        userApi.verifySmsWithInfo(verifyChannel, "new", areaCode, encryptedPhone, verifyCode, new LoadCallback<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent response) {
                WaitDialogUtils.dismissWaitDialog();
                // On success the bound phone is stored in the session and persisted, and a "login"
                // event is posted.
                UserSession.saveLoginModeWithDefault(response.getLoginmode());
                //保存绑定好的手机
                UserSession.setBindPhonenumber(phonenumber);
                UserSession.saveBindPhonenumber(phonenumber);
                //发送账号切换
                EventBus.getDefault().post(new LoginModeHolder("login"));
                // Posts the full number; for example "+86" and "13812345678" give
                // "+8613812345678".
                EventBus.getDefault().post(new TagText(areaCode + phonenumber));
                // is_setinfo "1" opens profile completion with empty fields; any other value
                // closes the screen.
                if (response.getIs_setinfo().equals("1")) {//未补全资料,可以填写资料
                    openPerfectInfo("", "", "", "");
                } else { //已经填写过资料
                    finish();
                }
                OneKeyLoginHelper.getInstance().finishAuthPage();
                isRegistering = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                WaitDialogUtils.dismissWaitDialog();
                Logger.d("错误码=" + errCode + "--错误信息=" + errMsg);
                if (errCode == -1) {
                    ToastUtil.showToast("网络连接失败，请稍后重试");
                } else if (errCode == -6) {//用户存在
                    // -6 means the account exists. errMsg is parsed as JSON, and its encrypted
                    // user_list is decrypted into a FindAccountInfoBean, which AccountSwitcher
                    // then signs in to. A JSON error is only printed.
                    try {
                        JSONObject jsonObject = new JSONObject(errMsg);
                        if (jsonObject.has("user_list")) {
                            String decryptText = CryptoUtils.decrypt(jsonObject.getString("user_list"), MiChatApplication.aesKeyText,
                                    AppConfig.cryptoIv);
                            FindAccountInfoBean bean = new FindAccountInfoBean();
                            bean = new Gson().fromJson(decryptText, FindAccountInfoBean.class);
                            if (bean != null) {
                                AccountSwitcher.getInstance().applyAccount(RegisterUserActivity4.this, bean.getNickname(), bean.getHeadpho(), bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(), bean.getSex(), bean.getUsername());
                            } else {
                                Toast.makeText(RegisterUserActivity4.this, "账号解析失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (errCode == -807) {//切换到备用通道
                    // -807 moves both the app-wide coinCount and this screen to channel "3", and
                    // -808 moves both back to "1". Later screens then start on the same channel
                    // through initView.
                    MiChatApplication.coinCount = "1";
                    verifyChannel = "3";
                    showErrorDialog(errCode, errMsg);
                } else if (errCode == -808) {//切换回默认通道
                    MiChatApplication.coinCount = "0";
                    verifyChannel = "1";
                    showErrorDialog(errCode, errMsg);
                } else {
                    ToastUtil.showToast(errMsg);
                }
                // Cleared on every failure, so the commit button accepts taps again.
                isRegistering = false;
            }
        });

    }

    /**
     * Logs in with a QQ or WeChat openid and token; type is "QQ" or "WX" and also selects the
     * profile source on success.
     */
    private void loginThirdParty(String type, String openId, String accessToken) {
        // Success follows the same is_setinfo rule as submitVerifyCode, but incomplete profiles go
        // through completeThirdPartyLogin to prefill the data.
        userApi.verifySmsCode(type, openId, accessToken, new LoadCallback<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent response) {
                //返回参数
                UserSession.saveLoginModeWithDefault(response.getLoginmode());
                //发送账号切换
                EventBus.getDefault().post(new LoginModeHolder("login"));
                //将第三方获取到的相关资料完善进去
                if (response.getIs_setinfo().equals("1")) {//未补全资料
                    // For QQ this reads qqUserInfo, which the separate getUserInfo request in
                    // qqLoginListener fills only when its onComplete arrives.
                    completeThirdPartyLogin(type);
                } else { //已经填写过资料
                    finish();
                }
                OneKeyLoginHelper.getInstance().finishAuthPage();
                isRegistering = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.d("错误码=" + errCode + "--错误信息=" + errMsg);
                if (errCode == -1) {
                    ToastUtil.showToast("网络连接失败，请稍后重试");
                } else if (errCode == -6) {//用户存在
                    try {
                        JSONObject jsonObject = new JSONObject(errMsg);
                        if (jsonObject.has("user_list")) {
                            String decryptText = CryptoUtils.decrypt(jsonObject.getString("user_list"), MiChatApplication.aesKeyText,
                                    AppConfig.cryptoIv);
                            FindAccountInfoBean bean = new FindAccountInfoBean();
                            bean = new Gson().fromJson(decryptText, FindAccountInfoBean.class);
                            if (bean != null) {
                                AccountSwitcher.getInstance().applyAccount(RegisterUserActivity4.this, bean.getNickname(), bean.getHeadpho(), bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(), bean.getSex(), bean.getUsername());
                            } else {
                                Toast.makeText(RegisterUserActivity4.this, "账号解析失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException igonre) {
                    }
                } else {
                    ToastUtil.showToast(errMsg);
                }
                isRegistering = false;
            }
        });
    }


    /**
     * Shows a non-cancelable dialog with the message and a confirm button that only dismisses it;
     * errCode does not affect the dialog.
     */
    private void showErrorDialog(int errCode, String message) {
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).init();
        dialog.setMessage(message);
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Non-cancelable, so only the confirm button closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    //获取验证码失败时,根据返回的状态码提示
    private void handleSendCodeError(Object data) {
        // Expects data to be a Throwable whose message is a JSON object with "detail" and
        // "status". Any other shape throws, and the error is only logged.
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            JSONObject jsonObject = new JSONObject(throwable.getMessage());
            String detail = jsonObject.optString("detail");
            int status = jsonObject.optInt("status");
            // An empty detail shows no dialog and reports nothing.
            if (!StringUtils.isEmpty(detail)) {
                UmengReporter.getInstance().reportAuthorCodeFailed(status, detail);
                String message;
                // Maps status codes to user messages. For example, 462 means too many requests,
                // 463–465 and 476–478 suggest the voice code, and unknown codes show the raw
                // status.
                if (status == 600) {
                    message = "系统繁忙，请稍后再试";
                } else if (status == 602 || status == 461) {
                    message = "暂不支持发送此地区短信，";
                } else if (status == 603) {
                    message = "请填写正确的手机号码";
                } else if (status == 604) {
                    message = "当前服务暂不支持此国家，请选择其它国家";
                } else if (status == 456) {
                    message = "手机号码或者区号为空,请检查";
                } else if (status == 457) {
                    message = "手机号格式或手机区号不正确,请检查";
                } else if (status == 462) {
                    message = "请求获取短信的次数超过限制,请稍后再试";
                } else if (status == 463 || status == 464 || status == 465
                        || status == 476 || status == 477 || status == 478) {
                    message = "请求获取短信的次数超过限制，可尝试语音验证";
                } else {
                    message = "获取验证码失败，可尝试语音验证。错误码=" + status;
                }
                showErrorDialog(status, message);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


    //停止倒计时
    private void stopCountdown() {
        //定时器停止
        if (mHeartBeatRunable != null) {
            // Removes pending ticks and nulls the runnable. After this, any later post of
            // mHeartBeatRunable would post null, so it is called only from onDestroy.
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    //点击获取验证码
    private void sendSmsCode(String number, String areaCode) {
        // Requests an SMS code from SMSSDK; the outcome arrives in smsEventHandler as
        // EVENT_GET_VERIFICATION_CODE.
        SMSSDK.getVerificationCode(areaCode, number);
    }


    /**
     * Countdown tick: it decrements each second and re-posts itself. At zero it resets to 60,
     * re-enables the code button as "重新获取" and decides whether to show the voice button.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            // Failure paths set countdownSeconds to 0, so a running countdown ends on its next
            // tick instead of running its full minute.
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                // Each finished countdown uses one retry. With the default of 2, the voice button
                // appears after the second finished countdown, but only on a channel ending in
                // "1".
                smsRetryCount--;
                if (smsRetryCount <= 0 && verifyChannel.endsWith("1")) {//重试次数达到最大允许走语音验证码通道
                    tvGetvoiceauthcode.setVisibility(View.VISIBLE);
                    tvGetvoiceauthcode.setOnClickListener(RegisterUserActivity4.this);
                } else {
                    tvGetvoiceauthcode.setVisibility(View.GONE);
                    tvGetvoiceauthcode.setOnClickListener(null);
                }
                // Reset here so a later start counts a full minute even if no caller resets it.
                countdownSeconds = 60;
                tvGetauthcode.setText("重新获取");

                updateAuthCodeButton(true);
                tvGetauthcode.setOnClickListener(RegisterUserActivity4.this);
                // Stops the chain; it only continues after a new post from a success callback.
                mMainHandler.removeCallbacks(mHeartBeatRunable);
            } else {
                // While counting, the button shows the remaining seconds (for example "59秒") and
                // stays disabled.
                tvGetauthcode.setText(countdownSeconds + "秒");
                tvGetauthcode.setOnClickListener(null);
                updateAuthCodeButton(false);
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Sends the code request on the current channel. It is synchronized on the activity, and
     * isVoiceCode must already be set by the caller.
     */
    private synchronized void requestAuthCode(String number, String areaCode) {//申请验证码
        // Channel "1": SMSSDK voice call or SMS, both answered in smsEventHandler.
        if (verifyChannel.equals("1")) {
            Logger.d("0代表默认的mobtech通道 ");
            //1.mobtech通道
            if (isVoiceCode)   //true 为语音验证码
            {
                SMSSDK.getVoiceVerifyCode(areaCode, number);
            } else {
                sendSmsCode(number, areaCode);//调用
            }
        } else if (verifyChannel.equals("3")) {//走新线路
            // Channel "3": the request goes to the app server; isVoiceCode does not matter on this
            // path.
            Logger.d("1代表类似腾讯云的自己服务器验证的通道 ");
            requestServerAuthCode(number, areaCode);
        }
    }

    /**
     * Serialises phone, area code and device id with Gson, encrypts the JSON and posts it. If
     * encryption yields an empty string, no request is sent.
     */
    private void requestServerAuthCode(String number, String areaCode) {
        //手机号码的类
        PhoneInfo phoneInfo = new PhoneInfo(number, areaCode, DeviceInfoUtil.getDeviceUniqueId());
        Gson gson3 = new Gson();
        String bodyJson3 = gson3.toJson(phoneInfo, PhoneInfo.class);
        //转成json字符串后进行加密处理
        String result2 = CryptoUtils.encrypt(bodyJson3, MiChatApplication.aesKeyText, AppConfig.cryptoIv);
        if (!StringUtils.isEmpty(result2)) {
            new UserApi2().submitInfo(result2, new LoadCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // On success the countdown restarts from 60 and the hint shows the target
                    // number, for example "+86 13812345678".
                    countdownSeconds = 60;
                    mMainHandler.post(mHeartBeatRunable);//继续倒计时
                    tvHint.setText("验证码已通过短信发送至" + RegisterUserActivity4.this.areaCode + " " + phonenumber);
                    tvHint.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    UmengReporter.getInstance().reportErrorInfo("验证码获取失败" + errMsg + "--号码" + phonenumber, UmengReporter.getOtherCodeFailedEvent);
                    // Failure reports the error and ends any running countdown. -1 gets a network
                    // toast, and any other code gets a dialog with the server message.
                    countdownSeconds = 0;
                    if (errCode == -1) {
                        ToastUtil.showToast("网络失败，请稍后再试");
                    } else {
                        showErrorDialog(errCode, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Receives SMSSDK results and repacks event, result and data into a Message handled on the
     * main looper, so the views can be updated there.
     */
    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // A new Handler with a Callback is created per event; sendMessage queues it on the
            // main thread.
            Message msg = new Message();
            msg.arg1 = event;//事件
            msg.arg2 = result;//结果
            msg.obj = data;
            Logger.d("event = " + event + "---result = " + result + "---data = " + data.toString());
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    /**
                     * 回调完成
                     */
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // Results arriving while the screen is not resumed are dropped entirely,
                    // including the countdown start.
                    if (isResumed) {
                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//请求验证码
                            if (result == SMSSDK.RESULT_COMPLETE) { //成功
                                Logger.d("处理获取验证码成功的结果");
                                // Each success restarts from 60 and posts the runnable again.
                                countdownSeconds = 60; //多次点击会执行不只一次
                                mMainHandler.post(mHeartBeatRunable);
                                tvHint.setText("验证码已通过短信发送至" + areaCode + " " + phonenumber);
                            } else {//失败,是否弹出对话
                                Logger.d("处理获取验证码错误的结果");
                                ((Throwable) data).printStackTrace();
                                // A UserInterruptException is ignored without an error dialog.
                                if (data != null && data instanceof UserInterruptException) {
                                    return false;
                                }
                                //失败
                                countdownSeconds = 0;///立马可以继续获取
                                // Other SMS failures end the countdown and show the mapped error
                                // dialog.
                                handleSendCodeError(data);
                            }
                        } else if (event == SMSSDK.EVENT_GET_VOICE_VERIFY_CODE) { //请求语音验证码
                            if (result == SMSSDK.RESULT_COMPLETE) { //成功
                                //更新界面
                                countdownSeconds = 60; //多次点击会执行不只一次
                                mMainHandler.post(mHeartBeatRunable);
                                // After a voice code is sent, the voice button is hidden until the
                                // retry rule in the countdown shows it again.
                                tvGetvoiceauthcode.setVisibility(View.GONE);//使用后隐藏
                                tvGetvoiceauthcode.setOnClickListener(null);
                            } else {//失败
                                handleSendCodeError(data);
                            }
                        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码
                            if (result == SMSSDK.RESULT_COMPLETE) {//成功验证
                                Logger.d("处理验证码验证通过的结果-----------------验证码验证通过");
                            } else {
                                Logger.d("处理验证码验证未通过的结果---------------验证码验证未通过");
                                ((Throwable) data).printStackTrace();
                            }
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };


    //第三方登录的回调
    LoginCallback thirdPartyLoginListener = new LoginCallback() {
        @Override
        public void onLoginPlatform(boolean isInstalled, String appType) {
            // Only checks that the WeChat or QQ package is installed, using its package name, and
            // shows a toast when it is missing; the return does not stop any later step here.
            if (appType.equals("WX")) {
                boolean result = PackageUtils.isPackageInstalled(MiChatApplication.getInstance(), "com.tencent.mm");
                if (!result) {
                    ToastUtil.showToast("本机未安装微信应用");
                    return;
                }
            } else if (appType.equals("QQ")) {
                boolean result = PackageUtils.isPackageInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq");
                if (!result) {
                    ToastUtil.showToast("本机未安装QQ应用");
                    return;
                }
            }
        }
    };

    //-----------------------------------------------------------------------------------------------------------------//
    //QQ接口独立的回调
    QqLoginCallback qqLoginListener = new QqLoginCallback() {
        @Override
        public void onLoginSuccess(String accessToken, String openId, Tencent tencent) {
            // Requests the QQ profile asynchronously while the server login below starts at once;
            // the two proceed independently.
            UserInfo mUserInfo = new UserInfo(RegisterUserActivity4.this, tencent.getQQToken());
            mUserInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    JSONObject response = (JSONObject) o;
                    try {
                        // Copies ret, nickname, gender, avatar URL and city. A missing key throws
                        // and leaves the remaining fields unchanged.
                        qqUserInfo.ret = response.getInt("ret");
                        qqUserInfo.nickname = response.getString("nickname");
                        qqUserInfo.gender = response.getString("gender");
                        qqUserInfo.figureurl_qq_2 = response.getString("figureurl_qq_2");
                        qqUserInfo.city = response.getString("city");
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
            // Stores the token and openid, then logs in to the app server as "QQ".
            qqAccessToken = accessToken;
            qqOpenid = openId;
            loginThirdParty("QQ", qqOpenid, qqAccessToken);
        }

        @Override
        public void onError() {
            //登录失败回调
            hideLoading();
            showShortToast("QQ登录失败");
        }

        @Override
        public void onCancel() {
            hideLoading();
            //取消登录回调
            showShortToast("取消登录");
        }
    };

    /**
     * Routes activity results: 11101 to the QQ helper, 86 to the country code and 87 to the
     * forgot-password outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only to the helper created by the QQ tap.
        if (requestCode == 11101) { //qq登录回掉
            qqLoginHelper.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 86) { //选择区号的回掉
            // Only result code 87 carries a "citymodel" extra; if it is null the area code is left
            // unchanged.
            if (resultCode == 87) { //返回resultCode==87,判断区号
                cityModel = data.getParcelableExtra("citymodel");
                if (cityModel != null) {
                    areaCode = cityModel.getAreaCode();
                    tvCountrycode.setText(areaCode);
                }
            }
        } else if (requestCode == 87) { //忘记密码后的切换
            // Result 88 switches to code login, using the same view changes as the mode switch.
            if (resultCode == 88) {
                llAuthwodbox.setVisibility(View.VISIBLE);
                llPasswordbox.setVisibility(View.GONE);
                tvForgetpassword.setVisibility(View.GONE);
                tvSwitchauthwordmode.setText("手机号密码登录");
                loginMode = "1";
            } else if (resultCode == 89) {//重置密码登录
                // etPhone.setText and etPassword.setText fire the watchers synchronously, which
                // set phonenumber and this.password. The checks below read those fields rather
                // than the extras.
                String phonenumberT = data.getStringExtra("phonenumber");
                String password = data.getStringExtra("password");
                etPhone.setText(phonenumberT);
                etPassword.setText(password);
                if (!isAgreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    Toast.makeText(this, "请先阅读并勾选注册及隐私协议", Toast.LENGTH_SHORT).show();
                } else {

                    if (isLoginInProgress) {//防止多次提交
                        Toast.makeText(this, "正在登录中...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Same validation, encryption and login call as the tv_login branch in
                    // onClick.
                    if (StringUtils.isEmpty(phonenumber)) {
                        Toast.makeText(this, "提交的手机号码不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(this.password)) {
                        Toast.makeText(this, "提交的密码不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isLoginInProgress = true;
                    WaitDialogUtils.showWaitDialog(RegisterUserActivity4.this, "登录中...");
                    //密码框组装
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("t", phonenumber);      //手机
                        jsonObject.put("mm", this.password);                      //密码
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String params11 = jsonObject.toString();
                    String encryptedText = CryptoUtils.encrypt(params11, MiChatApplication.aesKeyText, AppConfig.cryptoIv);
                    //调用登录接口
                    loginWithPassword(encryptedText);
                }
            }
        }
    }

    //---------------------------------------------------------------------------------//
    //微信
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode wxCodeEvent) {
        // Ignores null events and codes from a WeChat login not started by ivWxregister.
        if (wxCodeEvent == null
                || WxLoginManager.getInstance().getPendingViewId() != ivWxregister.getId()) {
            return;
        }
        String wxcode = wxCodeEvent.getCode();
        loginWithWxCode(wxcode);
    }

    /**
     * Exchanges the WeChat code for WxOpenInfo, keeps it for the profile fetch and logs in as "WX"
     * with the openid and token.
     */
    private void loginWithWxCode(String wxcode) {
        //得到微信code,然后进行授权
        wxLoginService.requestAccessToken(wxcode, new LoadCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo response) {//返回的是token和过期时间、刷新令牌、openId等授权信息
                // wxOpenInfo must be stored here, because completeThirdPartyLogin skips the WeChat
                // profile when it is null.
                wxOpenInfo = response;
                wxAccessToken = wxOpenInfo.accessToken;
                wxOpenid = wxOpenInfo.openid;
                loginThirdParty("WX", wxOpenid, wxAccessToken);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                hideLoading();
                showShortToast("微信绑定失败");
            }
        });

    }

    /**
     * Second WeChat event type; receiving it only hides the wait dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode.VerifyCodeDefaults codeDefaults) {
        if (codeDefaults != null) {
            hideLoading();
        }
    }

    /**
     * Looks up an account by country code and phone, decrypts the response into
     * FindAccountInfoBean and switches to it. An empty response does nothing, and -900 only hides
     * the loading dialog.
     */
    public void fetchAccountList(String mobilePhone, String countryCode) { //换取账号列表,进行切换登录
        userApi.findAccountByCode(countryCode, mobilePhone, "", new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    String decryptText = CryptoUtils.decrypt(response, MiChatApplication.aesKeyText, AppConfig.cryptoIv);
                    FindAccountInfoBean bean = new FindAccountInfoBean();
                    bean = new Gson().fromJson(decryptText, FindAccountInfoBean.class);
                    // AccountSwitcher receives the same profile fields as in the -6 branches.
                    AccountSwitcher.getInstance().applyAccount(RegisterUserActivity4.this, bean.getNickname(), bean.getHeadpho(), bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(), bean.getSex(), bean.getUsername());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (errCode == -1) {
                    ToastUtil.showToast("网络链接失败，请检查网络重试");
                } else if (errCode == -900) {
                    hideLoading();
                } else {
                    ToastUtil.showToast(errMsg);
                }
            }
        });
    }


    //第三方登录（微信或qq）
    public void completeThirdPartyLogin(String type) {
        // QQ gender "男" maps to "1"; any other value, including null, maps to "2". WeChat sex 1
        // maps to "1" and anything else to "2", after a profile fetch.
        if (type.equals("QQ")) {
            if (qqUserInfo != null) {
                String sex;
                sex = "男".equals(qqUserInfo.gender) ? "1" : "2";
                openPerfectInfo(qqUserInfo.figureurl_qq_2, sex, qqUserInfo.nickname, qqUserInfo.city);
            }
        } else if (type.equals("WX")) {
            if (wxOpenInfo != null) {
                fetchWxUserInfo(wxOpenInfo);
            }
        }
    }

    /**
     * Fetches the WeChat profile with the stored openid and token. Failure still opens profile
     * completion, with empty fields.
     */
    private void fetchWxUserInfo(WxOpenInfo wxonOpenInfo) {
        wxLoginService.requestWxUserInfo(wxonOpenInfo.openid, wxonOpenInfo.accessToken, new LoadCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo response) {
                wxUserInfo = response;
                openPerfectInfo(wxUserInfo.headimgurl, wxUserInfo.sex == 1 ? "1" : "2", wxUserInfo.nickname, wxUserInfo.city); //用微信的头像等资料去完善资料
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                hideLoading();
                // 初始化资料给一个默认值
                openPerfectInfo("", "", "", "");
            }
        });
    }

    /**
     * Opens the sex-selection step with the prefilled data, unless this activity is finishing or
     * already destroyed.
     */
    private void openPerfectInfo(String headimg, String sex, String nickname, String city) {
        if (!isFinishing() && !isDestroyed()) {
            //第三方的性别需要传过去
            IntentNavigator.openChooseSex4(RegisterUserActivity4.this, new NewUserInfo(headimg, sex, nickname, city, ""));
        }
    }


    /**
     * Any LoginModeDefaults event closes this screen; finish is wrapped so an exception is only
     * printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEventBus(LoginModeHolder.LoginModeDefaults loginModeDefaults) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//-----------------------------------------------------------------------------------------------//

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes touches straight to the default dispatch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when both fields exist and the touch lies strictly outside both
     * rectangles; a touch exactly on an edge counts as outside.
     */
    private boolean isTouchOutsideInputs(MotionEvent ev) {
        // 排除手机号输入框和密码输入框
        if (etPhone != null && etPassword != null) {
            // Each rectangle is built from the view's window position plus its width and height;
            // for example, x 40 and width 600 give a right edge of 640.
            int[] etPhoneLocation = {0, 0};
            etPhone.getLocationInWindow(etPhoneLocation);
            int etPhoneX = etPhoneLocation[0];
            int etPhoneY = etPhoneLocation[1];
            int etPhoneRight = etPhoneX + etPhone.getWidth();
            int etPhoneBottom = etPhoneY + etPhone.getHeight();
            //密码框
            int[] etPasswordLocation = {0, 0};
            etPassword.getLocationInWindow(etPasswordLocation);
            int etPasswordX = etPasswordLocation[0];
            int etPasswordY = etPasswordLocation[1];
            int etPasswordRight = etPasswordX + etPassword.getWidth();
            int etPasswordBottom = etPasswordY + etPassword.getHeight();

            // 判断当前点击事件是否在 etPhone 或 etPassword 的范围内
            if ((ev.getX() > etPhoneX && ev.getX() < etPhoneRight
                    && ev.getY() > etPhoneY && ev.getY() < etPhoneBottom)) {
                return false;

            }
            if ((ev.getX() > etPasswordX && ev.getX() < etPasswordRight
                    && ev.getY() > etPasswordY && ev.getY() < etPasswordBottom)) {
                return false;
            }
            // Outside both fields; if either view is null the method returns false instead.
            return true;
        }
        return false;
    }

}
