/*
 * Drives an account-recovery screen where the user enters a phone number, receives a verification
 * code by SMS or voice call, and submits it to find their account. The phone field's watcher
 * formats and normalizes the number into phonenumber, and two fill flags gate the commit button.
 * Requesting a code starts a one-second countdown on the main-thread handler. SMSSDK results come
 * back through smsEventHandler and are moved to the main looper. Submitting sends the area code,
 * the encrypted number and the code to the server, then hands the returned data to the account
 * switcher to log in.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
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

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.CityModel;

import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.StatusBarHelper;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.UserApi2;
import unnamed.CryptoUtils;
import unnamed.ScreenUtil;
import unnamed.ActivityHelper;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.AccountSwitcher;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.AppConfig;

public class PhoneFindAccountActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Log tag, and also the tag passed to FileLogger when a code is requested.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.tv_voiceverifycode)
    public TextView tvVoiceverifycode;
    @BindView(R.id.tv_commit)
    public TextView rbCommit;
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;
    @BindView(R.id.iv_authcodestatus)
    public ImageView ivAuthcodestatus;
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    @BindView(R.id.tv_right)
    public ImageView tvRight;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.ll_allcontent)
    public LinearLayout llAllcontent;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * Last non-empty trimmed text of the code field; set only by its watcher and sent as-is on
     * commit.
     */
    private String authCode;
    /**
     * Digits-only phone number from normalizePhone, refreshed on each non-empty edit; used for
     * both the SMS request and the commit.
     */
    private String phonenumber;

    /**
     * Area code sent with every request; starts from a default CityModel and is replaced when a
     * country is picked.
     */
    private String areaCode;
    /**
     * Height in pixels used to size the status-bar background view; filled in beforeCreate.
     */
    private int statusBarHeight = 0;
    /**
     * Overwritten by the "bindphonemode" intent extra in getIntentData, and becomes null when that
     * extra is absent.
     */
    private String bindPhoneMode = "new";
    /**
     * Country picked on the country-code screen; its area code is also the one shown in the
     * confirmation dialogs.
     */
    CityModel cityModel = new CityModel();
    /**
     * Chat target for the contact button in the error dialogs, read from preferences with an
     * empty-string default.
     */
    String systemUser;
    /**
     * Drawable taken from the code button's background in initView; its color is swapped between
     * the divider color and the primary color to show the button as off or on.
     */
    GradientDrawable getAuthCodeBackground;
    GradientDrawable commitBackground;
    /**
     * Set while a find-account request is in flight so that repeated commit taps return early;
     * cleared in both callbacks.
     */
    boolean submitting = false;

    /**
     * No title bar; the layout draws its own close button under a translucent status bar.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Runs before the layout is set, so the status bar is made translucent first and its height is
     * measured for initView to use.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform dimen by name; a result of 0 means it was not found, and that
            // case leaves the height at 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Fallback when the lookup fails or returns 0: 20dp converted to pixels, e.g. 40px on
            // a 2.0-density screen.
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
        // May be null when the launching intent carries no such extra.
        bindPhoneMode = getIntent().getStringExtra("bindphonemode");
    }

    /**
     * Seconds left before the code button can be tapped again; reset to 60 each time a countdown
     * ends.
     */
    private long countdownSeconds = 60;
    /**
     * Countdowns that can end before the voice-code option appears; loaded from preferences in
     * initView, default 2.
     */
    private int remainingRetries = 2;

    /**
     * All countdown ticks run on the main looper, so the runnable may touch views directly.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ticks once a second while a countdown runs. With 60 seconds, the first tick shows 59, and
     * the 60th tick brings the count to 0 and takes the reset branch.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                // Each finished countdown uses up one retry. With remainingRetries = 2, the first
                // finish leaves 1 and the second leaves 0, which shows the voice prompt; later
                // finishes keep it shown.
                remainingRetries--;
                if (remainingRetries <= 0) {
                    ToastUtil.showToast("收不到短信？请尝试语音验证");
                    tvVoiceverifycode.setVisibility(View.VISIBLE);
                    tvVoiceverifycode.setOnClickListener(PhoneFindAccountActivity.this);
                }
                // Resets for the next request and turns the code button back on; no further tick
                // is posted, so the countdown stops here.
                countdownSeconds = 60;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setOnClickListener(PhoneFindAccountActivity.this);
                updateGetAuthCodeButton(true);
                mMainHandler.removeCallbacks(mHeartBeatRunable); //停止刷新
                tvVoiceverifycode.setOnClickListener(PhoneFindAccountActivity.this);
            } else {
                // While counting, the button shows the seconds left and its listener is removed so
                // a second request cannot start; the tick reschedules itself one second later.
                tvGetauthcode.setText(countdownSeconds + "秒后重新获取");
                tvGetauthcode.setOnClickListener(null);
                updateGetAuthCodeButton(false);
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Removes pending ticks and drops the runnable so nothing posts to the handler after the
     * activity is gone.
     */
    private void stopCountdown() {
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    /**
     * Wires the views after binding: status-bar spacing, the SMS callback, retry count and chat
     * target from preferences, the grey starting look of both buttons, and the field watchers.
     */
    @Override
    protected void initView() {
        StatusBarHelper.setStatusBar(this, true);
        // Gives the status background view the measured height so the content starts below the
        // translucent status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        // Also registered in onResume; the two registrations pair with the unregistrations in
        // onPause and onDestroy.
        SMSSDK.registerEventHandler(smsEventHandler);
        try {
            // Stored as a string; a missing or non-numeric value throws, which the catch turns
            // into the default of 2.
            remainingRetries = Integer.valueOf(new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.smsNumKey));
        } catch (Exception e) {
            remainingRetries = 2;
        }
        systemUser = new PreferenceHelper(PreferenceHelper.commonKey).getString("systemuser", "");
        // The voice prompt's listener is cleared until a countdown runs out of retries.
        tvVoiceverifycode.setText(Html.fromHtml("没收到短信？点击<font color='#0066ff'>获取语音验证码</font>"));
        tvVoiceverifycode.setOnClickListener(null);
        // The drawables are captured before the views' resource backgrounds are reset, so the
        // update methods can recolor them later.
        getAuthCodeBackground = (GradientDrawable) tvGetauthcode.getBackground();
        getAuthCodeBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
        commitBackground = (GradientDrawable) rbCommit.getBackground();
        commitBackground.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        // Digits-only keypad; spaces in this field come only from the formatting watcher.
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Formats the number as "xxx xxxx xxxx" while typing and removes the separator on delete
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 0 means a deletion and a count of 1 means one typed character. A
                // whole-text replacement, such as the setText calls here, has a larger count and
                // skips both branches, so this watcher does not loop on its own edits.
                String vString = s.toString();
                int vLength = vString.length();
                if (count == 0) {
                    // Deleting the digit after a separator would leave "138 "; trimming to "138"
                    // removes the dangling space. The same applies at the second separator, e.g.
                    // "138 1234 " becomes "138 1234".
                    if (vLength == 4 && s.charAt(3) == ' ') {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (vLength == 9 && s.charAt(8) == ' ') {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) {
                    // Typing the 4th character: "1381" becomes "138 1". Typing the 9th: "138
                    // 12345" becomes "138 1234 5", which gives the 3-4-4 grouping.
                    if (vLength == 4) {
                        String vStartString = s.subSequence(0, 3).toString();
                        String vEndString = s.subSequence(3, vLength).toString();
                        etPhone.setText(vStartString + " " + vEndString);
                    }
                    if (vLength == 9) {
                        String vStartString = s.subSequence(0, 8).toString();
                        String vEndString = s.subSequence(8, vLength).toString();
                        etPhone.setText(vStartString + " " + vEndString);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text turns the code button on, whatever its length; an empty field
                // turns it off and clears phoneFilled.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    updateGetAuthCodeButton(false);
                    phoneFilled = false;
                    updateCommitButton();
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    updateGetAuthCodeButton(true);
                    phoneFilled = true;
                    updateCommitButton();
                    // Stores the number with the grouping removed, e.g. "138 1234 5678" becomes
                    // "13812345678".
                    phonenumber = normalizePhone(etPhone.getText().toString().trim());
                }
                // setText resets the cursor, so it is moved back to the end after every edit.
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
                // Clearing the field only drops the flag; authCode keeps its previous value.
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
                    authCodeFilled = false;
                    updateCommitButton();
                } else {
                    authCode = etAuthcode.getText().toString().trim();
                    // Four or more digits count as filled, e.g. "123" keeps commit off and "1234"
                    // turns it on when a phone number is also present.
                    if (authCode.length() >= 4) {
                        authCodeFilled = true;
                        updateCommitButton();
                    } else {
                        authCodeFilled = false;
                        updateCommitButton();
                    }
                }
            }
        });
        // Default area code taken from a freshly built CityModel, before any country is picked.
        areaCode = cityModel.getAreaCode();
    }

    /**
     * Strips a literal "+86" anywhere in the text and then every non-digit, e.g. "+86 138-1234"
     * becomes "1381234".
     */
    private String normalizePhone(String phone) {
        return Pattern.compile("(\\+86)|[^0-9]").matcher(phone).replaceAll("");
    }

    /**
     * true shows the primary color and attaches this activity as the listener; false greys the
     * button out and removes the listener, so taps do nothing.
     */
    public void updateGetAuthCodeButton(boolean status) {
        if (status) {
            getAuthCodeBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(getAuthCodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        } else {
            getAuthCodeBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(getAuthCodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }

    }

    /**
     * Filled flags kept by the two field watchers; updateCommitButton needs both to be true.
     */
    boolean authCodeFilled;
    boolean phoneFilled;

    /**
     * Same on/off styling as the code button, driven by both flags: the commit listener is
     * attached only when phone and code are both filled.
     */
    public void updateCommitButton() {
        if (authCodeFilled && phoneFilled) {
            commitBackground.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setBackgroundDrawable(commitBackground);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbCommit.setOnClickListener(this);
        } else {
            commitBackground.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setBackgroundDrawable(commitBackground);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbCommit.setOnClickListener(null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(PhoneFindAccountActivity.this);
        ActivityHelper.init(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the SMS callback again on every return to the foreground, after onPause
        // removed it.
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Results that arrive while paused are not delivered to this screen.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback and stops the countdown so neither touches views after
        // destruction.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        stopCountdown();
    }

    /**
     * The SDK may call afterEvent off the main thread, so each result is copied into a Message and
     * handled on the main looper, where the views can be touched.
     */
    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // arg1 carries the event, arg2 the result, and obj the payload, which is a Throwable
            // in the failure paths.
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // A new main-looper handler is built for each event; returning false from its callback
            // has no further effect because the default handleMessage does nothing.
            Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // 2: code requested, 3: code submitted; -1: completed
                    if (event == 2) {
                        if (result == -1) {
                            Logger.d("处理获取验证码成功的结果");
                            llAuthcodestatus.setVisibility(View.VISIBLE);
                        } else {
                            llAuthcodestatus.setVisibility(View.INVISIBLE);
                            Logger.d("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();
                            // An interrupted request is dropped silently without an error dialog.
                            if (data != null && data instanceof UserInterruptException) {
                                return false;
                            }
                            // Failed code requests are parsed for a status and shown as a dialog;
                            // failed checks in the event 3 branch are only logged.
                            handleVerifyError(data);
                        }
                    } else if (event == 3) {
                        if (result == -1) {
                            Logger.d("处理验证码验证通过的结果-----------------" + "验证码验证通过");
                        } else {
                            Logger.d("处理验证码验证未通过的结果---------------" + "验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            });
            handler.sendMessage(msg);
        }
    };

    /**
     * Clear, close and country selection are bound through annotations, so they work whatever
     * state the code and commit buttons are in.
     */
    @OnClick({R.id.iv_clean, R.id.iv_close, R.id.tv_countrycode, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                etPhone.setText("");
                break;
            case R.id.tv_countrycode:
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // The picker's answer is handled in onActivityResult, which checks only the result
                // code.
                startActivityForResult(intent, 86);
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 87 means the data intent carries a "citymodel" parcelable; other result
        // codes leave the country unchanged.
        if (resultCode == 87) {
            cityModel = data.getParcelableExtra("citymodel");
            if (cityModel != null) {
                // The label shows the name followed by the area code, and areaCode is updated for
                // later requests.
                tvCountrycode.setText(cityModel.getCityName() + cityModel.getAreaCode());
                areaCode = cityModel.getAreaCode();
            }
        }
    }


        /**
         * Reaches the code, commit and voice views only while their listener is attached by the
         * update methods or the countdown.
         */
        @Override
        public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getauthcode:
                // The same empty checks guard all three actions; phonenumber stays empty until the
                // user has typed into the phone field.
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }
                AlertDialogBuilder registercodeDialog = new AlertDialogBuilder(this).builder();
                // The confirmation text uses the picked country's area code and the number re-read
                // from the field, formatted into a string resource.
                String dialogText = cityModel.getAreaCode() + " " + normalizePhone(etPhone.getText().toString().trim());
                dialogText = String.format(getResources().getString(R.string.smssdk_make_sure_mobile_detail), dialogText);
                registercodeDialog.setTitle("确认手机号码");
                registercodeDialog.setMsg(dialogText);
                registercodeDialog.setPositiveButton("好", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first tick runs one second after confirming, at the same time the
                        // SMS request goes out.
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        SMSSDK.getVerificationCode(areaCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                        FileLogger.writeLogIfEnabled(TAG, "绑定的手机号=" + phonenumber);

                    }
                });
                registercodeDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        registercodeDialog.dismiss();
                    }
                });
                registercodeDialog.setCancelable(false);
                registercodeDialog.show();
                break;
            case R.id.tv_commit:
                // The commit listener is attached only when both fields look filled, but the empty
                // checks below still run.
                Logger.d("验证手机号 手机号码为" + phonenumber + "----区号为=" + areaCode + "---验证码为" + authCode);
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

                // Ignores taps while a request is pending; the flag is set before the wait dialog
                // and the network call.
                if(submitting){
                    return;
                }
                submitting = true;

                WaitDialogUtils.showWaitDialogTouchOutside(this,"提交中",false);

                // Encrypts with the app key and IV; if encryption returns an empty string, the
                // plain digits are sent instead.
                String phonenumberEncrypt = CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.aesIv);
                if (StringUtils.isEmpty(phonenumberEncrypt)) {
                    phonenumberEncrypt = phonenumber;
                }

                UserApi2 userApi2 = new UserApi2();
                // Both callbacks close the wait dialog and clear submitting, so another attempt
                // can be made after either outcome.
                userApi2.findAccountByCode(areaCode, phonenumberEncrypt, authCode, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.d(result);
                        // 登录
                        WaitDialogUtils.dismissWaitDialog();
                        // An empty success body is treated as a failure; otherwise the body is
                        // passed to the account switcher for a phone-type login.
                        if (StringUtils.isEmpty(result)) {
                            ToastUtil.showToast("找回失败，请重试");
                        } else {
                            AccountSwitcher.getInstance().loginWithEncryptedInfo("phone", result, PhoneFindAccountActivity.this);
                        }
                        submitting = false;
                    }

                    @Override
                    public void onFail(int errCode, final String msg) {
                        WaitDialogUtils.dismissWaitDialog();
                        // -1 gives a fixed network message, -900 shows the server's message in a
                        // dialog, and any other code shows the message as a toast.
                        if (errCode == -1) {
                            ToastUtil.showToast("网络链接失败，请检查网络重试");
                        } else if (errCode == -900) {
                            showMessageDialog(msg);
                        } else {
                            ToastUtil.showToast(msg);
                        }
                        Logger.d("错误码=" + errCode + "--错误信息=" + msg);
                        submitting = false;
                    }
                });
                // Runs right after the request is dispatched, not when it finishes; the watcher
                // then clears authCodeFilled, which turns commit off.
                etAuthcode.setText("");
                break;
            // Reachable only after the voice prompt's listener is attached, which happens when a
            // countdown ends.
            case R.id.tv_voiceverifycode:
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }
            final AlertDialogBuilder voicecodeDialog = new AlertDialogBuilder(this).builder();
            String dialogText1 = cityModel.getAreaCode() + " " + normalizePhone(etPhone.getText().toString().trim());
                voicecodeDialog.setTitle("友情提示");
                voicecodeDialog.setMsg("即将呼叫您的手机号码，请输入您听到的4位数验证码");
                voicecodeDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Drops any tick already queued before posting a new one, so a countdown
                        // already running does not tick twice as fast.
                        mMainHandler.removeCallbacks(mHeartBeatRunable);
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        // The voice prompt stays inert until the new countdown ends and attaches
                        // the listener again.
                        tvVoiceverifycode.setOnClickListener(null);
                        SMSSDK.getVoiceVerifyCode(areaCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);

                    }
                });
                voicecodeDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        voicecodeDialog.dismiss();
                    }
                });
                voicecodeDialog.setCancelable(false);
                voicecodeDialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * Plain message dialog; its only button has an empty handler.
     */
    public void showMessageDialog(String msg) {
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
        dialog.setTitle("提示");
        dialog.setMsg(msg);
        dialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    /**
     * Maps an SMS error code to a message and chooses between a dialog with a contact button and
     * one with a single confirm button. Codes not listed keep the caller's msg and show only the
     * confirm button.
     */
    public void showSmsErrorDialog(int errCode, final String msg) {
        String showMsg = msg;
        boolean showServiceButton = true;
        // Each branch sets the text and, where the user cannot fix the problem alone, keeps the
        // contact button; e.g. 600 gives a busy message with confirm only, while 602 or 461 keep
        // the contact button.
        if (errCode == 600) {
            showServiceButton = false;
            showMsg = "系统繁忙，请稍后再试";
        } else if (errCode == 602 || errCode == 461) {
            showMsg = "暂不支持发送此地区短信，请联系小秘书处理";
        } else if (errCode == 603) {
            showServiceButton = false;
            showMsg = "请填写正确的手机号码";
        } else if (errCode == 604) {
            showMsg = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
        } else if (errCode == 456) {
            showServiceButton = false;
            showMsg = "手机号码或者区号为空,请检查";
        } else if (errCode == 457) {
            showServiceButton = false;
            showMsg = "手机号格式或手机区号不正确,请检查";
        } else if (errCode == 462) {
            showServiceButton = false;
            showMsg = "请求获取短信的次数超过限制,请稍后再试";
        } else if (errCode == 463 || errCode == 464 || errCode == 465 || errCode == 472 || errCode == 476 || errCode == 477 || errCode == 478) {
            showMsg = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errCode == 466) {
            showServiceButton = false;
            showMsg = "验证码为空，请检查后重试";
        } else if (errCode == 467) {
            showServiceButton = false;
            showMsg = "校验验证码请求频繁，请稍后再试";
        } else if (errCode == 468) {
            showServiceButton = false;
            showMsg = "验证码错误，请检查后重试";
        } else if (errCode == -5) {
            // -5 and -7 both embed the caller's msg in the text; only -5 keeps the contact button.
            showMsg = "验证失败，错误信息：" + msg + " 请联系小秘书处理";
        } else if (errCode == -7) {
            showMsg = "验证失败，错误信息：" + msg;
            showServiceButton = false;
        } else {
            showServiceButton = false;
        }
        // Both dialogs are made non-cancelable, so they close only through their buttons.
        if (showServiceButton) {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
            dialog.setMsg(showMsg);
            dialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Opens a chat with the user id from preferences, or with a built-in default
                    // id when none is stored.
                    if (!StringUtils.isEmpty(systemUser)) {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, PhoneFindAccountActivity.this);
                    } else {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", PhoneFindAccountActivity.this); //默认
                    }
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
        } else {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
            dialog.setMsg(showMsg);
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();

        }
    }


    /**
     * Expects a Throwable whose message is a JSON object with "detail" and "status"; anything else
     * fails the cast or the parse and is only logged.
     */
    private void handleVerifyError(Object data) {
        try {
            Throwable throwable = (Throwable) data;
            throwable.printStackTrace();
            // optString returns "" and optInt returns 0 for missing keys, so a JSON body without
            // "detail" shows nothing.
            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");
            int status = object.optInt("status");
            if (!StringUtils.isEmpty(des)) {
                // The failure is reported with its status and detail before any dialog is built.
                UmengReporter.getInstance().reportAuthorCodeFailed(status, des);
                String showMsg = "";
                boolean showServiceButton = true;
                // The same code-to-text mapping as showSmsErrorDialog, but the fallback text
                // includes the status and keeps the contact button, e.g. status 999 gives a
                // message containing "错误码=999".
                if (status == 600) {
                    showServiceButton = false;
                    showMsg = "系统繁忙，请稍后再试";
                } else if (status == 602 || status == 461) {
                    showMsg = "暂不支持发送此地区短信，请联系小秘书处理";
                } else if (status == 603) {
                    showServiceButton = false;
                    showMsg = "请填写正确的手机号码";
                } else if (status == 604) {
                    showMsg = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                } else if (status == 456) {
                    showServiceButton = false;
                    showMsg = "手机号码或者区号为空,请检查";
                } else if (status == 457) {
                    showServiceButton = false;
                    showMsg = "手机号格式或手机区号不正确,请检查";
                } else if (status == 462) {
                    showServiceButton = false;
                    showMsg = "请求获取短信的次数超过限制,请稍后再试";
                } else if (status == 463 || status == 464 || status == 465 || status == 476 || status == 477 || status == 478) {
                    showMsg = "请求获取短信的次数超过限制,请联系小秘书处理";
                } else {
                    showMsg = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
                }
                if (showServiceButton) {
                    final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
                    dialog.setMsg(showMsg);
                    dialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (!StringUtils.isEmpty(systemUser)) {
                                DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, PhoneFindAccountActivity.this);
                            } else {
                                DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", PhoneFindAccountActivity.this); //默认
                            }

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
                } else {
                    final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
                    dialog.setMsg(showMsg);
                    dialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();

                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    // Logs the stored session of the given user; credentials are masked
    void logUserSession(String uid) {
        // Reads the preference file named after the uid, e.g. uid "42" reads "user_session_42".
        // The user id is logged as stored, and the other two values appear as an empty string when
        // empty.
        String sessionFileName = "user_session_" + uid;
        Log.i(TAG, "userid ----= " + new PreferenceHelper(sessionFileName).getString("userid"));
        Log.i(TAG, "usersig----- = " + (StringUtils.isEmpty(new PreferenceHelper(sessionFileName).getString("usersig")) ? "" : "******"));
        Log.i(TAG, "password ----- = " + (StringUtils.isEmpty(new PreferenceHelper(sessionFileName).getString("password")) ? "" : "******"));
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phonefindaccount;
    }

    /**
     * Nothing to load: all state comes from preferences, the intent and user input in the methods
     * above.
     */
    @Override
    protected void initData() {

    }
}
