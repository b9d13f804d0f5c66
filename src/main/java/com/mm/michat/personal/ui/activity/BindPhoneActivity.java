/*
 * Lets the user bind a phone number to the account. The number is typed with live "xxx xxxx xxxx"
 * grouping, a text or voice verification code is requested through SMSSDK, and the code is then
 * submitted to the server through UserApi2. Two text watchers keep the phoneNumberValid and
 * authCodeValid flags and the stripped phonenumber and authCode fields current, and
 * refreshCommitButton attaches the commit listener only when both flags hold. A self-reposting
 * runnable on the main-thread handler runs a 60-second countdown that keeps the get-code button
 * off after a request. SMSSDK callbacks are moved to the main thread, failed code requests become
 * dialogs via showSmsError, server bind failures are decoded and shown via showBindError, and the
 * submitting flag blocks a second commit until onSuccess or onFail clears it.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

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

import org.json.JSONObject;

import unnamed.StatusBarHelper;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.OneKeyLoginHelper;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.TagText;
import unnamed.UserApi2;
import unnamed.CryptoUtils;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own View.OnClickListener. setAuthCodeButtonEnabled, refreshCommitButton and the
 * countdown attach it to, or detach it from, the get-code, voice-code and commit views to switch
 * those views on and off.
 */
public class BindPhoneActivity extends MichatBaseActivity implements View.OnClickListener {


    /**
     * Log tag, also used when the bound number is written through FileLogger.
     */
    String TAG = getClass().getSimpleName();

    /**
     * True once the trimmed code field holds at least four characters; for example "123" leaves it
     * false and "1234" sets it.
     */
    boolean authCodeValid;
    /**
     * True whenever the trimmed phone field is non-empty; no length or format check is made, so a
     * single digit "1" counts as valid.
     */
    boolean phoneNumberValid;
    /**
     * Set just before the bind request and cleared in both onSuccess and onFail, so taps on commit
     * during a request return early.
     */
    boolean submitting;
    /**
     * Sent to the server as the bind mode; getIntentData replaces this default with the
     * "bindphonemode" extra.
     */
    private String bindMode = "new";
    /**
     * Country chosen in CountryCodeActivity; its area code is copied into areaCode at the end of
     * initView and again in onActivityResult.
     */
    CityModel selectedCity = new CityModel();
    /**
     * Digits-only form of the phone field, refreshed by the phone watcher while the field is
     * non-empty. Clearing the field leaves the previous value here, and the commit button is then
     * held off by phoneNumberValid instead.
     */
    private String phonenumber;
    @BindView(R.id.tv_right)
    public ImageView tvRight;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.tv_voiceverifycode)
    public TextView tvVoiceverifycode;
    @BindView(R.id.iv_authcodestatus)
    public ImageView ivAuthcodestatus;
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    @BindView(R.id.rb_commit)
    public TextView rbCommit;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_oauth)
    public TextView tvOauth;
    @BindView(R.id.tv_useragreement)
    public AlxUrlTextView tvUseragreement;

    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ll_allcontent)
    public LinearLayout llAllcontent;

    /**
     * Shape backgrounds taken from the layout in initView and recoloured, grey for off and
     * colorPrimary for on, by setAuthCodeButtonEnabled and refreshCommitButton.
     */
    GradientDrawable authCodeButtonBackground;
    GradientDrawable commitButtonBackground;
    /**
     * Seconds left in the resend countdown. The value 60 also marks the idle state, which is why
     * the phone watcher re-enables the get-code button only when it equals 60.
     */
    private long countdownSeconds = 60;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * One countdown tick. It is first posted one second after the user confirms a text or voice
     * code request, then reposts itself each second. Starting from 60, the first run shows
     * "59秒后重新获取", and the sixtieth run reaches 0, resets the counter to 60 and restores both code
     * buttons.
     */
    private java.lang.Runnable mHeartBeatRunable = new java.lang.Runnable() {
        @Override
        public void run() {
            countdownSeconds--;

            if (countdownSeconds <= 0) {
                // Resetting to 60 marks the countdown as idle again for the phone watcher's check.
                countdownSeconds = 60;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setOnClickListener(BindPhoneActivity.this);
                setAuthCodeButtonEnabled(true);
                // Drops any copy still queued, so a stray tick cannot restart the countdown.
                mMainHandler.removeCallbacks(mHeartBeatRunable);
                // The voice-code button starts detached in initView and is detached again on a
                // voice request, so this is the only place it becomes tappable.
                tvVoiceverifycode.setOnClickListener(BindPhoneActivity.this);
            } else {
                tvGetauthcode.setText(countdownSeconds + "秒后重新获取");
                // Keeps the get-code button untappable for each second of the countdown.
                tvGetauthcode.setOnClickListener(null);
                setAuthCodeButtonEnabled(false);
                // Reposting this same runnable is what keeps the countdown going; nothing else
                // schedules the later ticks.
                mMainHandler.postDelayed(this, 1000);

            }
        }
    };
    String userid = "";
    String headpho = "";
    String nickname = "";
    String usersig = "";
    String age = "";
    String password = "";
    String sex = "";
    String username = "";
    /**
     * Area code sent with every code request and with the bind call; if it is empty, those actions
     * are blocked with a toast.
     */
    private String areaCode;
    /**
     * Trimmed text of the code field as of its last non-empty edit.
     */
    private String authCode;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the bind mode passed by the caller; it is used in the bind request and in the -5
        // branch of onFail.
        bindMode = getIntent().getStringExtra("bindphonemode");

    }

    /**
     * Removes pending ticks and drops the runnable, so nothing is reposted once the activity is
     * destroyed; called from onDestroy.
     */
    private void stopCountdown() {
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Light status-bar mode is applied before delegating to the base class.
        StatusBarHelper.setStatusBarLightMode(this, true);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("绑定手机号", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        ChatHelpers.makeTextBold(titleBar.getCenterView());
        // The SMSSDK handler is registered here and again in onResume; onPause and onDestroy
        // unregister it.
        SMSSDK.registerEventHandler((eventHandler));

        // systemUser picks the chat target of the contact-service button in both error dialogs.
        // protocol_url falls back to a built-in address when the preference is empty.
        systemUser = new PreferenceHelper(PreferenceHelper.commonKey).getString("systemuser", "");
        protocol_url = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        if (StringUtils.isEmpty(protocol_url)) {
            protocol_url = "http://api.app.example:8009/views/clientpage/regiter_protocol.php";
        }
        tvUseragreement.setText("已阅读并同意以下协议<a href=\"web://" + protocol_url + "\">隐私权政策</a>");
        // Voice code stays unavailable until a countdown ends; see the countdown runnable.
        tvVoiceverifycode.setOnClickListener(null);
        // The cast requires the layout background to be a GradientDrawable; any other drawable
        // type throws ClassCastException here. Both buttons start with the grey, switched-off
        // look.
        authCodeButtonBackground = (GradientDrawable) tvGetauthcode.getBackground();
        authCodeButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
        commitButtonBackground = (GradientDrawable) rbCommit.getBackground();
        commitButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setBackgroundResource(R.drawable.bg_commit);
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));

        // Limits the keyboard to digits; the spaces added by the watcher come from setText, which
        // the input type does not filter.
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // count is the number of characters just inserted, so 0 means a deletion and 1
                // means a single typed digit. Each setText below fires this watcher again, but
                // with count equal to the whole new length, so only the cases traced here
                // reformat.
                int length = s.toString().length();

                // Keeps the "xxx xxxx xxxx" grouping while deleting or typing
                if (count == 0) {
                    // Deleting "4" from "138 4" leaves "138 " (length 4, space at index 3), which
                    // is cut back to "138"; likewise "138 1234 " becomes "138 1234".
                    if (length == 4 && s.charAt(3) == ' ') {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9 && s.charAt(8) == ' ') {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }


                if (count == 1) {
                    // Typing "4" after "138" gives "1384", which becomes "138 4"; typing the ninth
                    // character of "138 12345" gives "138 1234 5". Pasting several characters at
                    // once has count above 1 and is left ungrouped.
                    if (length == 4) {
                        String head = s.subSequence(0, 3).toString();
                        String end = s.subSequence(3, length).toString();
                        etPhone.setText(head + " " + end);
                    }

                    if (length == 9) {
                        String head = s.subSequence(0, 8).toString();
                        String end = s.subSequence(8, length).toString();
                        etPhone.setText(head + " " + end);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty field: hide the clear icon, switch the get-code button off and mark the
                // number invalid.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    setAuthCodeButtonEnabled(false);
                    phoneNumberValid = false;
                    refreshCommitButton();
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    // Re-enables get-code only when no countdown is running, so editing the number
                    // mid-countdown does not allow an early resend.
                    setAuthCodeButtonEnabled(countdownSeconds == 60);
                    phoneNumberValid = true;
                    refreshCommitButton();
                    // For example "138 1234 5678" is stored as "13812345678".
                    phonenumber = stripPhoneNumber(etPhone.getText().toString().trim());
                }
                // setText in onTextChanged moves the cursor to the start, so it is put back at the
                // end after each change.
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
                    refreshCommitButton();
                } else {
                    authCode = etAuthcode.getText().toString().trim();
                    // Four characters are enough to count as a complete code; longer input is also
                    // accepted.
                    if (authCode.length() >= 4) {
                        authCodeValid = true;
                        refreshCommitButton();
                    } else {
                        authCodeValid = false;
                        refreshCommitButton();
                    }
                }
            }
        });
        // The initial area code comes from the default CityModel until the user picks a country.
        areaCode = selectedCity.getAreaCode();
    }

    /**
     * Removes every "+86" and every non-digit. "+86 138-1234-5678" gives "13812345678", while "+1
     * 555" loses only its "+" and space and gives "1555".
     */
    private String stripPhoneNumber(String phone) {
        String stripPattern = "(\\+86)|[^0-9]";
        Pattern pattern = Pattern.compile(stripPattern);
        Matcher matcher = pattern.matcher(phone);
        String strippedPhoneNumber = matcher.replaceAll("");

        return strippedPhoneNumber;
    }

    /**
     * Switches the get-code button on or off by colour and by attaching or detaching this activity
     * as its click listener; the listener is how a tap reaches the tv_getauthcode branch of
     * onClick.
     */
    public void setAuthCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            authCodeButtonBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(authCodeButtonBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));

            tvGetauthcode.setOnClickListener(BindPhoneActivity.this);
        } else {
            authCodeButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(authCodeButtonBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));

            tvGetauthcode.setOnClickListener(null);
        }

    }

    /**
     * Commit is live only when both validity flags are true; otherwise its listener is removed, so
     * taps no longer reach the rb_commit branch of onClick.
     */
    public void refreshCommitButton() {
        if (authCodeValid && phoneNumberValid) {
            commitButtonBackground.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setBackgroundDrawable(commitButtonBackground);
            rbCommit.setBackgroundResource(R.drawable.bg_commit);
            rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbCommit.setOnClickListener(BindPhoneActivity.this);
        } else {
            commitButtonBackground.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setBackgroundDrawable(commitButtonBackground);
            rbCommit.setBackgroundResource(R.drawable.bg_commit);
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbCommit.setOnClickListener(null);
        }
    }

    @Override
    public void left_1_click(boolean isLongClick) {
        super.left_1_click(isLongClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick method to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so SMSSDK callbacks are not handled while the
        // activity is paused.
        SMSSDK.registerEventHandler(eventHandler);

    }

    @Override
    public void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * Packs the event code, result code and payload into the Message's arg1, arg2 and obj so they
     * survive the hand-off to the main looper.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // SMSSDK calls back off the main thread; hand the result to the UI thread
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;


                    // A successful code request shows the status row. A failed one hides it and,
                    // unless the payload is a UserInterruptException, explains the error through
                    // showSmsError. The countdown already started keeps running either way.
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
                            }
                            showSmsError(data);
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // Submission results are only logged; binding on this screen goes through
                        // UserApi2 in the commit branch of onClick.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.d("处理验证码验证通过的结果" + "-----------------验证码验证通过");


                        } else {
                            Logger.d("处理验证码验证未通过的结果" + "---------------验证码验证未通过");
                            Throwable throwable = (Throwable) data;
                            throwable.printStackTrace();

                        }
                    }

                    // Returning false lets the Handler also run its own handleMessage, which does
                    // nothing for a plain Handler.
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and stopping the countdown keep SMSSDK and the main handler from touching
        // views of a destroyed activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        stopCountdown();
    }

    @OnClick({2131298926, 2131299271, 2131297105, 2131299193})
    public void onViewClicked(View view) {
        // Handles the country-code label, the right-hand arrow and the clear icon; other ids match
        // no case and do nothing.
        switch (view.getId()) {
            case R.id.tv_countrycode:
            case R.id.tv_right:


                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // onActivityResult checks for result code 87 rather than this request code.
                startActivityForResult(intent, 86);

                break;

            case R.id.iv_clean:
                // Emptying the field fires the phone watcher, which hides this icon and switches
                // the get-code and commit buttons off.
                etPhone.setText("");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 87 carries the chosen CityModel in the "citymodel" extra. The label
        // shows the name and then the area code with no separator, and areaCode is updated for
        // later requests.
        if (resultCode == 87) {
            selectedCity = data.getParcelableExtra("citymodel");
            if (selectedCity != null) {
                tvCountrycode.setText(selectedCity.getCityName() + selectedCity.getAreaCode());
                areaCode = selectedCity.getAreaCode();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_getauthcode:
                // The area code and then the number are checked before the confirmation dialog,
                // each failing with a toast.
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }

                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }

                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(BindPhoneActivity.this).builder();
                // The dialog shows the selected area code, a space and the stripped field text,
                // formatted into the smssdk_make_sure_mobile_detail string.
                String codeAndPhone2 = selectedCity.getAreaCode() + " " + stripPhoneNumber(etPhone.getText().toString().trim());
                String confirmMessage2 = String.format(this.getResources().getString(R.string.smssdk_make_sure_mobile_detail), codeAndPhone2);
                alertDialogBuilder2.setTitle("确认手机号码");
                alertDialogBuilder2.setMsg(confirmMessage2);
                alertDialogBuilder2.setPositiveButton("好", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Confirming starts the countdown one second later and sends the text-code
                        // request for areaCode and phonenumber; the result comes back through
                        // eventHandler.
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        SMSSDK.getVerificationCode(areaCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                        FileLogger.writeLogIfEnabled(TAG, "绑定的手机号=" + phonenumber);

                    }
                });

                alertDialogBuilder2.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogBuilder2.dismiss();
                    }
                });
                alertDialogBuilder2.setCancelable(false);
                alertDialogBuilder2.show();

                break;
            case R.id.tv_voiceverifycode:
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }

                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }

                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(BindPhoneActivity.this).builder();
                String codeAndPhone = selectedCity.getAreaCode() + " " + stripPhoneNumber(etPhone.getText().toString().trim());

                alertDialogBuilder.setTitle("友情提示");
                alertDialogBuilder.setMsg("即将呼叫您的手机号码，请输入您听到的4位数验证码");
                alertDialogBuilder.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same as the text request, but asks for a voice call and detaches the
                        // voice button until the countdown finishes.
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        tvVoiceverifycode.setOnClickListener(null);
                        SMSSDK.getVoiceVerifyCode(areaCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                    }
                });

                alertDialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogBuilder.dismiss();
                    }
                });
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.show();

                break;

            case R.id.rb_commit:
                Logger.d("验证手机号 手机号码为" + phonenumber + "----区号为=" + areaCode + "---验证码为" + authCode);

                // The area code, number and code are each required, in that order, with a toast
                // for the first one missing.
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

                // Ignores taps while a bind request is still outstanding.
                if (submitting) {

                    return;
                }

                submitting = true;
                WaitDialogUtils.showWaitDialogTouchOutside(this, "提交中", false);


                // The number is encrypted with the application's AES key text and a config value;
                // if encryption yields an empty string, the plain number is sent instead.
                String phone_text = CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.configValue025);
                if (StringUtils.isEmpty(phone_text)) {
                    phone_text = phonenumber;
                }

                // The bind request carries a fixed "1", the bind mode, the area code, the possibly
                // encrypted number and the code.
                new UserApi2().bindPhone(
                        "1",
                        bindMode,
                        areaCode,
                        phone_text,
                        authCode,

                        new LoadCallback() {

                            @Override
                            public void onSuccess(Object date) {
                                // The success payload is expected to be a VerifyPhonenumberEvent;
                                // any other type throws ClassCastException here.
                                VerifyPhonenumberEvent event = (VerifyPhonenumberEvent) date;
                                onBindSuccess(event);
                            }

                            // Closes the one-key login page and the wait dialog and saves the
                            // number. It then posts a TagText of area code and number joined
                            // without a separator, opens the bind status screen and finishes this
                            // one.
                            public void onBindSuccess(VerifyPhonenumberEvent event) {
                                Logger.d(event);
                                OneKeyLoginHelper.getInstance().finishAuthPage();
                                WaitDialogUtils.dismissWaitDialog();

                                ToastUtil.showSuccessToast("手机绑定成功");
                                // Stores the digits-only number without the area code.
                                UserSession.saveBindPhonenumber(phonenumber);
                                EventBus.getDefault().post(new TagText(areaCode + phonenumber));
                                IntentNavigator.openBindPhoneStatus(BindPhoneActivity.this, areaCode + phonenumber);
                                submitting = false;
                                finish();

                            }

                            @Override
                            public void onFail(int code, String error) {
                                // Every failure dismisses the wait dialog first. Code -5 treats
                                // the error text as JSON, -1 shows a network toast, -6 offers
                                // account recovery, and any other code toasts the raw text.
                                WaitDialogUtils.dismissWaitDialog();
                                if (code == -5) {

                                    // Both bind modes parse the same way, with errno and msg
                                    // defaulting to 0 and "" when absent. For example
                                    // {"errno":468,"msg":"x"} leads to showBindError(468, "x"),
                                    // while a body with neither field reaches the final branch
                                    // there and shows "" with just a confirm button.
                                    if (bindMode.equals("new")) {
                                        try {
                                            String msg = "";
                                            int errno = 0;
                                            JsonParser parser = new JsonParser();
                                            JsonElement jsonElement = parser.parse(error);
                                            if (jsonElement != null && jsonElement.isJsonObject()) {
                                                JsonObject obj = parser.parse(error).getAsJsonObject();
                                                if (obj.has("errno")) {
                                                    errno = obj.get("errno").getAsInt();
                                                }
                                                if (obj.has("msg")) {
                                                    msg = obj.get("msg").getAsString();
                                                }
                                            }
                                            showBindError(errno, msg);
                                        } catch (Exception e) {
                                            // Text that is not JSON, or a field of the wrong type,
                                            // ends in this generic toast.
                                            showShortToast("设置失败，请稍后重试");
                                        }
                                    } else {
                                        try {
                                            String msg = "";
                                            int errno = 0;
                                            JsonParser parser = new JsonParser();
                                            JsonElement jsonElement = parser.parse(error);
                                            if (jsonElement != null && jsonElement.isJsonObject()) {
                                                JsonObject obj = parser.parse(error).getAsJsonObject();
                                                if (obj.has("errno")) {
                                                    errno = obj.get("errno").getAsInt();
                                                }
                                                if (obj.has("msg")) {
                                                    msg = obj.get("msg").getAsString();
                                                }
                                            }
                                            showBindError(errno, msg);
                                        } catch (Exception e) {
                                            showShortToast("设置失败，请稍后重试");
                                        }
                                    }


                                } else if (code == -1) {
                                    ToastUtil.showToast("网络连接失败，请稍后重试");

                                } else if (code == -6) {
                                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(BindPhoneActivity.this).builder();
                                    alertDialogBuilder.setTitle("提示");
                                    alertDialogBuilder.setMsg("该手机已经绑定其他账号，您可以通过找回重新登录账号！");
                                    alertDialogBuilder.setPositiveButton("找回账号", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            DeepLinkRouter.handleUri("in://findaccount", BindPhoneActivity.this);
                                        }
                                    });

                                    alertDialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialogBuilder.dismiss();
                                        }
                                    });
                                    alertDialogBuilder.show();


                                } else {
                                    ToastUtil.showToast(error);

                                }
                                Logger.d("错误码=" + code + "--错误信息=" + error);
                                // Clearing the flag after any failure lets the user retry.
                                submitting = false;

                            }

                        });


                break;
        }
    }

    /**
     * Both are loaded in initView from the common preferences.
     */
    String systemUser;
    String protocol_url;

    /**
     * Maps a server errno to a message and decides whether the dialog offers a contact-service
     * button. For example, 468 gives "验证码错误，请检查后重试" with only a confirm button, 602 gives the
     * region message with the contact button, and an unlisted code shows errMsg as given without
     * that button.
     */
    public void showBindError(int errNo, String errMsg) {
        boolean showCallServiceBtn = true;
        String showMessage = errMsg;
        if (errNo == 600) {
            showCallServiceBtn = false;
            showMessage = "系统繁忙，请稍后再试";
        } else if (errNo == 602 || errNo == 461) {
            showMessage = "暂不支持发送此地区短信，请联系小秘书处理";
        } else if (errNo == 603) {
            showCallServiceBtn = false;
            showMessage = "请填写正确的手机号码";
        } else if (errNo == 604) {
            showMessage = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
        } else if (errNo == 456) {
            showCallServiceBtn = false;
            showMessage = "手机号码或者区号为空,请检查";
        } else if (errNo == 457) {
            showCallServiceBtn = false;
            showMessage = "手机号格式或手机区号不正确,请检查";
        } else if (errNo == 462) {
            showCallServiceBtn = false;
            showMessage = "请求获取短信的次数超过限制,请稍后再试";
        } else if (errNo == 463 || errNo == 464 || errNo == 465 || errNo == 472 || errNo == 476 || errNo == 477 || errNo == 478) {
            showMessage = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errNo == 466) {
            showCallServiceBtn = false;
            showMessage = "验证码为空，请检查后重试";
        } else if (errNo == 467) {
            showCallServiceBtn = false;
            showMessage = "校验验证码请求频繁，请稍后再试";
        } else if (errNo == 468) {
            showCallServiceBtn = false;
            showMessage = "验证码错误，请检查后重试";
        } else if (errNo == -5) {
            showMessage = "验证失败，错误信息：" + errMsg + " 请联系小秘书处理";
        } else {
            if (errNo == -7) {
                showMessage = "验证失败，错误信息：" + errMsg;
            }
            showCallServiceBtn = false;
        }

        // The contact button opens a chat with systemUser, or with a fixed user id when that
        // preference is empty.
        if (showCallServiceBtn) {
            AlertDialogBuilder alertDialogBuilder1 = new AlertDialogBuilder(this).builder();
            alertDialogBuilder1.setMsg(showMessage);
            alertDialogBuilder1.setPositiveButton("联系小秘书", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogBuilder1.dismiss();
                    if (!StringUtils.isEmpty(systemUser)) {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, BindPhoneActivity.this);
                    } else {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", BindPhoneActivity.this);
                    }
                }
            });
            alertDialogBuilder1.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogBuilder1.dismiss();
                }
            });
            alertDialogBuilder1.setCancelable(false);
            alertDialogBuilder1.show();

        } else {
            AlertDialogBuilder alertDialogBuilder1 = new AlertDialogBuilder(this).builder();
            alertDialogBuilder1.setMsg(showMessage);
            alertDialogBuilder1.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogBuilder1.dismiss();
                }
            });

            alertDialogBuilder1.setCancelable(false);
            alertDialogBuilder1.show();
        }
    }

    /**
     * Builds a dialog for a failed SMSSDK code request. The payload's message must be JSON; a
     * parse failure, a null payload or a non-Throwable lands in the catch and is only logged.
     */
    private void showSmsError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;

            // The SDK puts a JSON object with "detail" and "status" into the message
            JSONObject obj = new JSONObject(throwable.getMessage());
            String des = obj.optString("detail");//错误描述
            int status = obj.optInt("status");
            // Without a "detail" text nothing is shown to the user; otherwise status and detail go
            // to the failure reporter before the dialog is built.
            if (!StringUtils.isEmpty(des)) {
                UmengReporter.getInstance().reportAuthorCodeFailed(status, des);

                boolean showCallServiceBtn = true;
                String showMessage = null;
                // Same mapping as showBindError for the shared codes, but 472 is not listed here
                // and falls to the default, which shows the status with the contact button; status
                // 472 gives "获取验证码失败，错误码=472 请联系小秘书处理".
                if (status == 600) {
                    showCallServiceBtn = false;
                    showMessage = "系统繁忙，请稍后再试";
                } else if (status == 602 || status == 461) {
                    showMessage = "暂不支持发送此地区短信，请联系小秘书处理";
                } else if (status == 603) {
                    showCallServiceBtn = false;
                    showMessage = "请填写正确的手机号码";
                } else if (status == 604) {
                    showMessage = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                } else if (status == 456) {
                    showCallServiceBtn = false;
                    showMessage = "手机号码或者区号为空,请检查";
                } else if (status == 457) {
                    showCallServiceBtn = false;
                    showMessage = "手机号格式或手机区号不正确,请检查";
                } else if (status == 462) {
                    showCallServiceBtn = false;
                    showMessage = "请求获取短信的次数超过限制,请稍后再试";
                } else if (status == 463 || status == 464 || status == 465 || status == 476 || status == 477 || status == 478) {
                    showMessage = "请求获取短信的次数超过限制,请联系小秘书处理";
                } else {
                    showCallServiceBtn = true;
                    showMessage = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";

                }
                // As in showBindError, the contact button targets systemUser or the fixed fallback
                // id.
                if (showCallServiceBtn) {
                    AlertDialogBuilder alertDialogBuilder1 = new AlertDialogBuilder(this).builder();
                    alertDialogBuilder1.setMsg(showMessage);
                    alertDialogBuilder1.setPositiveButton("联系小秘书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBuilder1.dismiss();
                            if (!StringUtils.isEmpty(systemUser)) {
                                DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, BindPhoneActivity.this);
                            } else {
                                DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", BindPhoneActivity.this);
                            }
                        }
                    });
                    alertDialogBuilder1.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBuilder1.dismiss();
                        }
                    });
                    alertDialogBuilder1.setCancelable(false);
                    alertDialogBuilder1.show();
                } else {
                    AlertDialogBuilder alertDialogBuilder1 = new AlertDialogBuilder(this).builder();
                    alertDialogBuilder1.setMsg(showMessage);
                    alertDialogBuilder1.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBuilder1.dismiss();
                        }
                    });
                    alertDialogBuilder1.setCancelable(false);
                    alertDialogBuilder1.show();
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Logs the session stored under the preference name "user_session_" plus the username; the
     * user id is written as is.
     */
    void logUserSession(String username) {
        Log.i(TAG, "userid ----= " + new PreferenceHelper("user_session_" + username).getString("userid"));
        // Credentials are only reported as present or absent
        Log.i(TAG, "usersig----- = " + maskSecret(new PreferenceHelper("user_session_" + username).getString("usersig")));
        Log.i(TAG, "password ----- = " + maskSecret(new PreferenceHelper("user_session_" + username).getString("password")));
    }

    /**
     * Returns "" for an empty value and a fixed six asterisks otherwise, so neither the secret nor
     * its length reaches the log.
     */
    private static String maskSecret(String value) {
        return StringUtils.isEmpty(value) ? "" : "******";
    }

}
