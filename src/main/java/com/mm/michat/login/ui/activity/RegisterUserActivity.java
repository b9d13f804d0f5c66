/*
 * Phone-number registration screen: the user picks an area code, types a number, requests an SMS
 * or voice code through SMSSDK, enters the code, and submits it with a generated password to
 * create and log in an account. Text watchers on the two inputs set phoneValid and authCodeValid,
 * and these two flags together enable the commit button. A main-thread Runnable drives the
 * 60-second resend countdown and, once smsAttemptsLeft runs out, reveals the voice-code option.
 * SMSSDK callbacks are relayed to the main thread before they touch views. On success
 * finishRegistration stores the session fields and opens the home screen, while isLoggingIn and
 * isSubmitting block repeat actions during a request.
 */
package com.mm.michat.login.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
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
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StatusBarHelper;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.AppConstants;
import unnamed.LoginManager;
import unnamed.IntentNavigator;
import unnamed.ServiceInfo;
import unnamed.UserSession;
import unnamed.EventMessage2;
import unnamed.IMLoginService;
import unnamed.UserApi2;
import unnamed.AccountUtils;
import unnamed.CryptoUtils;
import unnamed.PackageUtils;
import unnamed.Base64Decoder;
import unnamed.ScreenUtil;
import unnamed.ActivityHelper;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnClickListener so the same onClick can be attached to and detached from the
 * get-code, voice-code and commit views as their enabled state changes.
 */
public class RegisterUserActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_voiceverifycode)
    public TextView tvVoiceverifycode;
    /**
     * Background drawables of the get-code and commit buttons, captured in initView and recoloured
     * whenever each button is enabled or disabled.
     */
    GradientDrawable authCodeBackground;
    GradientDrawable commitBackground;
    /**
     * Both must be true for updateCommitButton to enable submit; they are set by the phone and
     * code text watchers.
     */
    boolean authCodeValid, phoneValid;
    String TAG = getClass().getSimpleName();
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * Pixel height of the system status bar, resolved in beforeCreate and used in initView to size
     * the status background view.
     */
    private int statusBarHeight = 0;
    /**
     * Sent as the invite value in the registration info; nothing in this class assigns it, so it
     * stays empty.
     */
    String invite_num = "";
    private String sex = "1";
    private String nickname = "";
    /**
     * Set when a submit starts and cleared in its callbacks; while true, code requests, submit and
     * close all show a "logging in" toast instead of acting.
     */
    private boolean isLoggingIn = false;
    /**
     * Default country model until CountryCodeActivity returns another one; its area code feeds
     * areaCode and the confirmation text.
     */
    CityModel cityModel = new CityModel();
    /**
     * Key built in initView and used both to encrypt the phone on submit and to decrypt the bound
     * phone in finishRegistration.
     */
    String encryptKey = "";
    /**
     * Number of full resend countdowns allowed before the voice-code option is revealed; loaded
     * from preferences, with a fallback of 2.
     */
    private int smsAttemptsLeft = 2;
    /**
     * Guards against a second registration request before the first one's callback runs.
     */
    boolean isSubmitting = false;
    /**
     * Last digits-only phone, trimmed code text and selected area code, kept current by the
     * watchers and onActivityResult and read when requesting codes and submitting.
     */
    private String authCode, phonenumber, areaCode;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The caller's extras replace the defaults; a missing extra leaves sex or nickname null,
        // and that value is then passed into the registration info.
        sex = getIntent().getStringExtra("sex");
        nickname = getIntent().getStringExtra("nickname");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registeruser;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The translucent status bar lets the layout draw underneath it, which is why initView
        // places a spacer of statusBarHeight at the top.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform's status_bar_height dimension by name; an id of 0 means the
            // dimension is absent.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Falls back to 20dp when the system value is missing or not positive.
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so an EventMessage2 posted elsewhere can
        // close this screen.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        ActivityHelper.init(this, true);
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarStyle(this, true);
        // Sizes the status background to exactly the status bar height so content starts below it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");
        try {
            // The preference stores the attempt count as a string; a missing or non-numeric value
            // throws and the count resets to 2.
            smsAttemptsLeft = Integer.valueOf(new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.smsNumKey));
        } catch (Exception e) {
            smsAttemptsLeft = 2;
        }
        // Also registered in onResume; onPause and onDestroy unregister it.
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调
        // Joined from two Base64-decoded configuration constants, the second decoded twice;
        // decrypting the server's phone in finishRegistration only works if this matches the key
        // used at submit.
        encryptKey = new String(Base64Decoder.decode(AppConstants.ENCODED_VALUE)) + new String(Base64Decoder.decode(Base64Decoder.decode(AppConfig.configValue026)));
        tvVoiceverifycode.setText(Html.fromHtml("没收到短信？点击<font color='#0066ff'>获取语音验证码</font>"));
        // Both buttons start disabled, with a grey background, muted text and no click listener,
        // until their watchers enable them.
        authCodeBackground = (GradientDrawable) tvGetauthcode.getBackground();
        authCodeBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
        commitBackground = (GradientDrawable) tvCommit.getBackground();
        commitBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        // Initial area code from the default CityModel; it is replaced when a country is picked.
        areaCode = cityModel.getAreaCode();
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Formats the number as groups of 3-4-4 by inserting spaces after the third and
                // eighth characters. For example, typing the fourth digit of "1381" gives length 4
                // with count 1, so the text becomes "138 1". Each setText re-enters this watcher
                // with the longer text, which matches no branch.
                int length = s.toString().length();
                // A count of 0 means a deletion; if the text now ends in one of the inserted
                // spaces, that space is removed too, so "138 " becomes "138".
                if (count == 0) {
                    if (length == 4 && s.charAt(3) == ' ') {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9 && s.charAt(8) == ' ') {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                // Only single-character inserts are formatted; a paste with count greater than 1
                // is left as typed.
                if (count == 1) {
                    if (length == 4) {
                        String a = s.subSequence(0, 3).toString();
                        String b = s.subSequence(3, length).toString();
                        etPhone.setText(a + " " + b);
                    }
                    if (length == 9) {
                        String a = s.subSequence(0, 8).toString();
                        String b = s.subSequence(8, length).toString();
                        etPhone.setText(a + " " + b);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank text counts as a valid phone here; length and format are not
                // checked before the buttons are enabled.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    updateGetAuthCodeButton(false);
                    phoneValid = false;
                    updateCommitButton();
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    updateGetAuthCodeButton(true);
                    phoneValid = true;
                    updateCommitButton();
                    // Stores digits only, so "138 1234 5678" becomes "13812345678" for the code
                    // request and the submission.
                    phonenumber = stripNonDigits(etPhone.getText().toString().trim());
                }
                // The setText calls in onTextChanged reset the cursor, so it is moved back to the
                // end after every change.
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
                    // A code of at least 4 characters enables submit; shorter input such as "123"
                    // leaves authCodeValid false.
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
    }


    /**
     * Enables submit only when both flags are true, by recolouring the button and attaching this
     * activity as its click listener; otherwise it greys the button and removes the listener, so
     * taps do nothing.
     */
    public void updateCommitButton() {
        if (authCodeValid && phoneValid) {
            commitBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvCommit.setBackgroundDrawable(commitBackground);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvCommit.setOnClickListener(this);
        } else {
            commitBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvCommit.setBackgroundDrawable(commitBackground);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvCommit.setOnClickListener(null);
        }
    }

    /**
     * Uses the same enable and disable pattern for the get-code button; it is called by the phone
     * watcher and by the countdown, which disables the button while counting.
     */
    public void updateGetAuthCodeButton(boolean isValid) {
        if (isValid) {
            authCodeBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(authCodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        } else {
            authCodeBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(authCodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);

        }
    }

    /**
     * Removes every literal "+86" sequence and every non-digit character. For example, "+86 138
     * 1234" loses "+86" and then the spaces, giving "1381234".
     */
    private String stripNonDigits(String input) {
        Pattern nonDigits = Pattern.compile("(\\+86)|[^0-9]");
        return nonDigits.matcher(input).replaceAll("");
    }

    void hideWaitDialog() {
        WaitDialogUtils.dismissWaitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on each resume because onPause unregisters it.
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        // Stops the countdown so the main-thread Handler no longer holds the Runnable after the
        // activity is gone.
        releaseCountdown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getauthcode:
                // The three code and submit actions share the same checks: nothing happens while a
                // login is running, and both the area code and the phone must be set.
                if (isLoggingIn) {
                    ToastUtil.show("正在登录中。。。");
                    return;
                }
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.show("提交的手机号码不可为空");
                    return;
                }
                // Shows the area code and digits-only number for confirmation; the code is
                // requested only when the user taps the positive button.
                final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
                String phoneNum = cityModel.getAreaCode() + " " + stripNonDigits(etPhone.getText().toString().trim());
                String content = String.format(getResources().getString(R.string.smssdk_make_sure_mobile_detail), phoneNum);
                dialog.setTitle("确认手机号码");
                dialog.setMessage(content);
                dialog.setPositiveButton("好", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing any pending tick before posting a new one keeps a single
                        // countdown running even if the user requests again; the first tick runs
                        // after one second.
                        mMainHandler.removeCallbacks(mHeartBeatRunable);
                        mMainHandler.postDelayed(mHeartBeatRunable, 1 * 1000);
                        // The result arrives asynchronously in eventHandler.afterEvent.
                        SMSSDK.getVerificationCode(areaCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                        FileLogger.write(TAG, "绑定的手机号=" + phonenumber);
                        UmengReporter.getInstance().reportErrorInfo("获取验证码动作" + phonenumber, UmengReporter.getModCodeEvent);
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
                if (isLoggingIn) {
                    ToastUtil.show("正在登录中。。。");
                    return;
                }
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.show("提交的手机号码不可为空");
                    return;
                }
                final AlertDialogBuilder voiceCallDialog = new AlertDialogBuilder(this).builder();
                String phoneNum2 = cityModel.getAreaCode() + " " + stripNonDigits(etPhone.getText().toString().trim());
                voiceCallDialog.setTitle("友情提示");
                voiceCallDialog.setMessage("即将呼叫您的手机号码，请输入您听到的4位数验证码");
                voiceCallDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMainHandler.removeCallbacks(mHeartBeatRunable);
                        mMainHandler.postDelayed(mHeartBeatRunable, 1 * 1000);
                        // Detaches the voice link so it cannot be tapped again until a later
                        // countdown ends with no attempts left and reattaches it.
                        tvVoiceverifycode.setOnClickListener(null);
                        SMSSDK.getVoiceVerifyCode(areaCode, phonenumber);
                        UmengReporter.getInstance().reportErrorInfo("获取语音验证码动作" + phonenumber, UmengReporter.getModCodeEvent);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                    }
                });
                voiceCallDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voiceCallDialog.dismiss();
                    }
                });
                voiceCallDialog.setCancelable(false);
                voiceCallDialog.show();
                break;
            case R.id.tv_commit:
                if (isLoggingIn) {
                    ToastUtil.show("正在登录中。。。");
                    return;
                }

                Logger.d("验证手机号 手机号码为" + phonenumber + "----区号为=" + areaCode);

                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.show("提交的手机号码不可为空");
                    return;
                }
                if (StringUtils.isEmpty(authCode)) {
                    ToastUtil.show("提交的验证码不可为空");
                    return;
                }
                isLoggingIn = true;

                // A second tap while a request is pending returns here without sending another
                // request.
                if (isSubmitting) {
                    return;
                }
                isSubmitting = true;
                WaitDialogUtils.showWaitDialogWithFlags(this, "登录中", false, false);

                // Encrypts the digits-only phone with encryptKey; if the result is empty, the
                // plain number is sent instead.
                String encrypted = CryptoUtils.encrypt(phonenumber, encryptKey, AppConfig.configValue025);
                String descPhone = StringUtils.isEmpty(encrypted) ? phonenumber : encrypted;
                // 提交短信验证码注册
                String password = StringUtils.randomAlphaNum(12);
                // A fresh random 12-character password is saved before the request is sent; on
                // success, the server's pwd replaces it in finishRegistration.
                UserSession.savePassword(password);
                UmengReporter.getInstance().reportErrorInfo("提交手机号", UmengReporter.commitModCodeEvent);
                // Registers with the nickname and sex from the intent, the new password,
                // invite_num, the area code, the phone and the typed code; the callback routes the
                // PersonalInfo result to finishRegistration.
                new UserApi2().registerByPhoneWithCode("1", IMLoginService.buildFullRegisterInfo(nickname, sex, password, invite_num, areaCode, descPhone, authCode), new LoadCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        PersonalInfo resultData = (PersonalInfo) response;
                        handleResult(resultData);
                    }

                    // A null result counts as a failure; both flags are reset either way so the
                    // user can submit again.
                    public void handleResult(PersonalInfo resultData) {
                        WaitDialogUtils.dismissWaitDialog();
                        if (resultData != null) {
                            finishRegistration(resultData);
                        } else {
                            ToastUtil.show("登录失败，请重试");
                        }
                        isLoggingIn = false;
                        isSubmitting = false;
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        UmengReporter.getInstance().reportErrorInfoEvent(errorMessage, UmengReporter.mobRegisterFailedEvent);
                        WaitDialogUtils.dismissWaitDialog();
                        // Maps known codes to messages: -1 means a network failure, -804 a wrong
                        // code, and 612 opens the service dialog built from errorMessage as JSON;
                        // any other code shows the server's message.
                        if (errorCode == -1) {
                            ToastUtil.show("网络连接失败，请检查后重试");
                        } else if (errorCode == -804) {
                            ToastUtil.show("验证码错误");
                        } else if (errorCode == 612) {
                            showServiceErrorDialog(errorMessage);
                        } else {
                            ToastUtil.show(errorMessage);
                        }
                        isLoggingIn = false;
                        isSubmitting = false;
                    }
                });
                break;
        }
    }

    /**
     * Bound to the main looper, so the countdown can update views directly.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left in the resend countdown; reset to 60 when it ends.
     */
    private long countdownSeconds = 60;
    /**
     * Each tick decrements countdownSeconds and reposts itself one second later. Starting from 60,
     * the button reads "59秒后重新获取" after the first tick and becomes active again when the count
     * reaches 0, about 60 seconds after the request.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds -= 1;
            if (countdownSeconds <= 0) {
                // Each finished countdown uses one attempt; with the default of 2, the voice
                // option appears at the end of the second countdown and stays available after
                // that.
                smsAttemptsLeft -= 1;
                if (smsAttemptsLeft <= 0) {
                    ToastUtil.show("收不到短信？请尝试语音验证");
                    tvVoiceverifycode.setVisibility(View.VISIBLE);
                    tvVoiceverifycode.setOnClickListener(RegisterUserActivity.this);
                }
                countdownSeconds = 60;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setOnClickListener(RegisterUserActivity.this);
                updateGetAuthCodeButton(true);
                mMainHandler.removeCallbacks(mHeartBeatRunable);
            } else {
                tvGetauthcode.setText(countdownSeconds + "秒后重新获取");
                tvGetauthcode.setOnClickListener(null);
                updateGetAuthCodeButton(false);
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Copies the event, result and data into a Message and hands it to a main-looper Handler, so
     * the view updates below run on the main thread whatever thread SMSSDK calls back on.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // 此回调用于处理验证码操作的结果
            Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {//申请验证码成功
                            Logger.d("处理获取验证码成功的结果");
                            // The code-sent status row appears only after a successful send
                            // request; a failure hides it.
                            llAuthcodestatus.setVisibility(View.VISIBLE);
                        } else {
                            llAuthcodestatus.setVisibility(View.INVISIBLE);
                            Logger.d("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();
                            // A user-interrupt result is dropped without a dialog; other errors go
                            // to showSendCodeError.
                            if (data != null && data instanceof UserInterruptException) {
                                return false;
                            }
                            showSendCodeError(data);
                        }

                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // Verification results are only logged here; the typed code is checked
                        // through registerByPhoneWithCode on submit.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.d("处理验证码验证通过的结果-----------------验证码验证通过");
                        } else {
                            Logger.d("处理验证码验证未通过的结果---------------验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    // Returning false lets the Handler fall through to its own handleMessage,
                    // which does nothing in a plain Handler.
                    return false;
                }
            });

            handler.sendMessage(msg);
        }
    };

    @OnClick({R.id.iv_close, R.id.iv_clean, R.id.tv_countrycode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing is blocked while a login is running.
                if (isLoggingIn) {
                    ToastUtil.show("正在登录中。。。");
                    return;
                }
                finish();
                break;
            case R.id.iv_clean:
                etPhone.setText("");
                break;
            case R.id.tv_countrycode:
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // Request code 86 is matched in onActivityResult together with result code 87.
                startActivityForResult(intent, 86);
                break;
        }
    }

    /**
     * @param eventMessage 传递过来的消息实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage2 eventMessage) {
        // The finishing or destroyed check runs only on API 18 and above; on older versions the
        // activity is finished without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Any EventMessage2 posted on the bus closes this screen, whatever it carries.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 87 for request 86 is applied; a returned model updates areaCode
        // and the country label.
        if (requestCode == 86 && resultCode == 87) {
            cityModel = data.getParcelableExtra("citymodel");
            if (cityModel != null) {
                areaCode = cityModel.getAreaCode();
                tvCountrycode.setText(areaCode);
            }
        }
    }

    /**
     * Removes pending ticks and drops the Runnable reference; a second call does nothing because
     * of the null check.
     */
    private void releaseCountdown() {
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    /**
     * SMSSDK reports failures as a Throwable whose message is JSON with status and detail. A
     * dialog appears only when detail is non-empty, and any parsing or cast failure is just
     * logged.
     */
    private void showSendCodeError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            String resultDetail = ((Throwable) data).getMessage();
            JSONObject object = new JSONObject(resultDetail);
            String detail = object.optString("detail");
            int status = object.optInt("status");
            if (!StringUtils.isEmpty(detail)) {
                UmengReporter.getInstance().reportAuthorCodeFailed(status, detail);
                String resultTip = "";
                // Each status maps to a user message; for example, 463 to 465 and 476 to 478
                // suggest voice verification, and an unlisted status such as 999 is shown as
                // "错误码=999".
                if (status == 600) {
                    resultTip = "系统繁忙，请稍后再试";
                } else if (status == 602 || status == 461) {
                    resultTip = "暂不支持发送此地区短信，";
                } else if (status == 603) {
                    resultTip = "请填写正确的手机号码";
                } else if (status == 604) {
                    resultTip = "当前服务暂不支持此国家，请选择其它国家";
                } else if (status == 456) {
                    resultTip = "手机号码或者区号为空,请检查";
                } else if (status == 457) {
                    resultTip = "手机号格式或手机区号不正确,请检查";
                } else if (status == 462) {
                    resultTip = "请求获取短信的次数超过限制,请稍后再试";
                } else if (status == 463 || status == 464 || status == 465
                        || status == 476 || status == 477 || status == 478) {
                    resultTip = "请求获取短信的次数超过限制，可尝试语音验证";
                } else {
                    resultTip = "获取验证码失败，可尝试语音验证。错误码=" + status;
                }
                final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
                dialog.setMessage(resultTip);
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

    /**
     * Alternate registration path that submits only a verify code and a new random password
     * through IMLoginService.register; it handles results like the commit flow but resets only
     * isLoggingIn.
     */
    public void registerUser(Context context, String verifyCode) {
        String password = StringUtils.randomAlphaNum(12);
        UserSession.savePassword(password);
        IMLoginService.register(verifyCode, password, "", new LoadCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResult((PersonalInfo) response);
            }

            public void handleResult(PersonalInfo personalInfo) {
                WaitDialogUtils.dismissWaitDialog();
                if (personalInfo != null) {
                    finishRegistration(personalInfo);
                } else {
                    ToastUtil.show("数据解析失败，请检查后重试");
                }
                isLoggingIn = false;
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                WaitDialogUtils.dismissWaitDialog();
                if (errorCode == -1) {
                    ToastUtil.show("网络连接失败，请检查后重试");
                } else {
                    ToastUtil.show(errorMessage);
                }
                isLoggingIn = false;
            }
        });
    }


    /**
     * Applies the account, decrypts and stores the bound phone when present, and copies the
     * remaining identity fields into UserSession. It then persists and loads the session, starts
     * the follow-up login and opens the home screen; the activity finishes last.
     */
    private void finishRegistration(PersonalInfo personalInfo) {
        AccountUtils.getInstance().applyAccount(this, personalInfo.userid);
        if (!StringUtils.isEmpty(personalInfo.phone)) {
            // Uses the same encryptKey and config value as the submit path, so the server's
            // encrypted phone decrypts back to the plain number.
            String decodeBindPhone = CryptoUtils.decrypt(personalInfo.phone, encryptKey, AppConfig.configValue025);
            UserSession.saveBindPhonenumber(decodeBindPhone);
            UserSession.setBindPhonenumber(decodeBindPhone);
        }
        UserSession.setUserid(personalInfo.userid);
        UserSession.setPassword(personalInfo.pwd);
        UserSession.setUsersig(personalInfo.usersig);
        UserSession.setSex(personalInfo.sex);
        UserSession.setUsernum(personalInfo.usernum);
        // The server's pwd overwrites the random password saved before the request.
        UserSession.savePassword(personalInfo.pwd);
        UserSession.persistSessionIfLoggedIn();
        UserSession.loadSession();
        new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("umappkey", personalInfo.umappkey);
        LoginManager.getInstance().requestILiveLogin();
        PreferenceHelper.saveSettingBoolean("SettingParam", true);
        // 跳转到主页
        IntentNavigator.openHome(RegisterUserActivity.this, "first");
        RegisterUserActivity.this.finish();
    }

    /**
     * errorMessage is parsed as JSON into ServiceInfo; its message becomes the dialog text and
     * gotourl becomes the link target.
     */
    private void showServiceErrorDialog(String result) {
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(result);
        Gson gson = new Gson();
        final ServiceInfo serviceInfo = gson.fromJson(element, ServiceInfo.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(serviceInfo.message);
        builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The link is opened only when the package named in the string is installed;
                // otherwise a toast says the app is missing.
                if (PackageUtils.isAppInstalled(RegisterUserActivity.this, "com.tencent.mobileqq")) {
                    DeepLinkRouter.handleUri(serviceInfo.gotourl, RegisterUserActivity.this);
                } else {
                    showShortToast("本机未安装QQ应用");
                }
            }
        });
        builder.setCancelable(false);
        // Skips showing the dialog when the activity is finishing, to avoid attaching it to a
        // closing window.
        if (!this.isFinishing()) {
            builder.show();
        }
    }

}
