/*
 * Registers a new account from a phone number and an SMS verification code. Text watchers on the
 * phone and code fields keep phoneValid and authCodeValid current, and they recolor and arm or
 * disarm the get-code and commit buttons. Tapping get-code starts a one-second countdown on the
 * main handler and posts the encrypted phone details. Tapping commit encrypts the number, saves a
 * random 12-character password and calls registerByPhone; on success, saveUserInfo fills the user
 * session and opens the home screen. The loggingIn and submitting flags block overlapping submits,
 * and any EventMessage2 on the bus closes the screen.
 */
package com.mm.michat.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.Editable;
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatusBarHelper;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.LoginManager;
import unnamed.IntentNavigator;
import unnamed.ServiceInfo;
import unnamed.UserSession;
import unnamed.PhoneInfo;
import unnamed.EventMessage2;
import unnamed.IMLoginService;
import unnamed.UserApi2;
import unnamed.AccountUtils;
import unnamed.CryptoUtils;
import unnamed.PackageUtils;
import unnamed.DeviceInfoUtil;
import unnamed.ScreenUtil;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterUserActivityforother extends MichatBaseActivity implements View.OnClickListener {

    String TAG = getClass().getSimpleName();

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    /**
     * Measured in beforeCreate and read in initView to size the ivStatusbg spacer, so beforeCreate
     * must run before initView.
     */
    private int statusBarHeight = 0;

    /**
     * Background shapes of the get-code button and the commit button, captured in initView.
     * setGetCodeEnabled and updateCommitButton recolor them, so neither method may run before
     * initView has set these fields.
     */
    GradientDrawable e, f;

    /**
     * Passed unchanged to buildFullRegisterInfo; nothing in this class assigns another value.
     */
    String invite_num = "";

    /**
     * getIntentData replaces these defaults with the intent extras, which are null when the caller
     * leaves an extra out.
     */
    private String sex = "1";
    private String nickname = "";

    /**
     * True from a commit tap until a registration callback clears it. While true, get-code taps,
     * further commits and the close button are refused with a toast.
     */
    private boolean loggingIn = false;

    /**
     * Taken from cityModel and updated when a country is picked; onClick refuses to send while it
     * is empty.
     */
    private String areaCode;
    /**
     * Digits-only form of the phone field, rewritten by the phone watcher through
     * cleanPhoneNumber.
     */
    private String phonenumber;

    /**
     * Last trimmed content of the code field. When the field is cleared the old value stays, but
     * authCodeValid turns false, so commit is disarmed.
     */
    private String authCode;

    CityModel cityModel = new CityModel();

    private int configType = 2;

    /**
     * Commit is armed only when both are true; each text watcher updates its own flag and then
     * calls updateCommitButton.
     */
    boolean authCodeValid, phoneValid;

    /**
     * Blocks a second registerByPhone call until the first one reports back; both callbacks reset
     * it.
     */
    boolean submitting = false;

    private long countdown = 60;		//计时时间
    /**
     * Stops a second get-code tap from starting another countdown chain while one is running.
     */
    private boolean countingDown = false;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs once a second on the main looper. While the countdown is above zero it shows the
     * seconds left and keeps the button disarmed. At zero it restores 60, clears countingDown and
     * rearms the button. Example: the first tick after a tap turns 60 into 59, and after 59 more
     * ticks the value reaches 0 and the button resets.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            // Pre-decrement, so the value is compared after it is lowered. A countdown forced to 1
            // ends on the very next tick.
            if (--countdown <= 0) {
                countdown = 60;
                countingDown = false;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setOnClickListener(RegisterUserActivityforother.this);
                setGetCodeEnabled(true);
                // Drops any tick still queued, so the chain ends here.
                mMainHandler.removeCallbacks(mHeartBeatRunable);
            } else {
                tvGetauthcode.setText(countdown + "秒后重新获取");
                // Removing the listener makes taps do nothing while the countdown runs; the branch
                // above reattaches it.
                tvGetauthcode.setOnClickListener(null);
                setGetCodeEnabled(false);
                mMainHandler.postDelayed(this, 1000 );
            }
        }
    };

    @Override
    protected void getIntentData() {
        super.getIntentData();
        sex = getIntent().getStringExtra("sex");
        nickname = getIntent().getStringExtra("nickname");
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registeruserforother;
    }

    /**
     * Makes the status bar translucent and then finds its height, so the layout can leave room for
     * it under the bar.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            // Looks up the system status bar dimension by name; a return of 0 means the resource
            // is not present.
            int statusBarHeightId = getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            }
            // If the lookup fails or gives zero, uses 20dp instead so the spacer still has some
            // height.
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventBus receives messages only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Binds the @BindView fields and the @OnClick handler through
        // RegisterUserActivityforother_ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarTextDark(this, true);

        // The spacer takes exactly the measured status bar height across the full width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        //注意这里是protocol_url
        new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");

        // A missing or non-numeric SMS preference throws, and the catch keeps the default 2.
        try {
            configType = Integer.valueOf(new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.smsNumKey));
        } catch (Exception e) {
            configType = 2;
        }

        // Both buttons start grey and disarmed. The shapes are kept so the enable methods can
        // recolor them later.
        e = (GradientDrawable) tvGetauthcode.getBackground();
        e.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));

        f = (GradientDrawable) tvCommit.getBackground();
        f.setColor(getResources().getColor(R.color.DividerColor));
        tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));

        // The default CityModel supplies the starting code; it changes only when onActivityResult
        // receives a picked country.
        areaCode = cityModel.getAreaCode();

        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Shows the number as groups of 3, 4 and 4 digits. When one character makes the length 4
        // or 9, a space is put before the last character: typing a fourth digit turns "1381" into
        // "138 1". When a deletion leaves a trailing space at length 4 or 9, that space is cut:
        // "138 " becomes "138".
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                //*************这里所有的手机号做了处理最终拿到紧凑的phonenumber

                if (count == 0) {
                    if (length == 4 && s.charAt(3) == ' ') {
                        etPhone.setText(s.subSequence(0, 3));
                    }

                    if (length == 9 && s.charAt(8) == ' ') {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }

                // count 1 means a single character was typed. The setText calls fire this watcher
                // again with the new length as count, so that second pass takes neither branch.
                if (count == 1) {
                    if (length == 4) {
                        String prefix = s.subSequence(0, 3).toString();
                        String end = s.subSequence(3, length).toString();
                        etPhone.setText(prefix + " " + end);
                    }

                    if (length == 9) {
                        String prefix = s.subSequence(0, 8).toString();
                        String end = s.subSequence(8, length).toString();
                        etPhone.setText(prefix + " " + end);
                    }
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after each edit, including the reformatting above. An empty field hides the
            // clean icon and disarms get-code. Otherwise the digits-only number is stored.
            @Override public void afterTextChanged(Editable s) {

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
                    phonenumber = cleanPhoneNumber(etPhone.getText().toString().trim());
                }
                // setText moves the cursor to the start, so it is placed back at the end after
                // every edit.
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });

        etAuthcode.setInputType(InputType.TYPE_CLASS_NUMBER);

            // The code counts as valid once the trimmed text has 4 or more characters; fewer
            // disarm commit.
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
     * Serializes the number, the area code and the device id to JSON with Gson, then encrypts the
     * JSON with the application AES key. If encryption yields an empty string, no request is sent,
     * but the countdown already started in onClick keeps running.
     */
    private void requestAuthCode(String phone, final String areaCode) {

        PhoneInfo phoneInfo = new PhoneInfo(phone, areaCode, DeviceInfoUtil.getDeviceUniqueId());
        String phoneInfoJson = new Gson().toJson(phoneInfo, PhoneInfo.class);
        String phoneInfoEncrypter = CryptoUtils.encrypt(phoneInfoJson, MiChatApplication.aesKeyText, AppConfig.configValue025);

        if (!StringUtils.isEmpty(phoneInfoEncrypter)) {
            new UserApi2().submitInfo(phoneInfoEncrypter, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // Shows the status row that tells the user the code was sent.
                    llAuthcodestatus.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFail(int errno, final String errmsg) {
                    UmengReporter.getInstance().reportErrorInfo("验证码获取失败" + errmsg + "--号码" + phonenumber, UmengReporter.getOtherCodeFailedEvent);

                    llAuthcodestatus.setVisibility(View.INVISIBLE);
                    // Shortens the wait so the next tick ends the countdown and rearms get-code
                    // after a failure.
                    countdown = 1;

                    // errno -1 gets a network toast; any other error shows the server message in a
                    // dialog.
                    if(errno == -1){
                        ToastUtil.showToast("网络失败，请稍后再试");
                    } else {
                        showErrorDialog(errno, errmsg);
                    }
                }
            });
        }
    }

    /**
     * Applies the armed or disarmed style and attaches or removes this as the click listener.
     * Commit is clickable only when the phone and the code are both valid.
     */
    public void updateCommitButton() {
        if (authCodeValid && phoneValid) {
            f.setColor(getResources().getColor(R.color.colorPrimary));
            tvCommit.setBackgroundDrawable(f);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvCommit.setOnClickListener(this);
        } else {
            f.setColor(getResources().getColor(R.color.DividerColor));
            tvCommit.setBackgroundDrawable(f);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvCommit.setOnClickListener(null);
        }

    }

    /**
     * Same pattern as updateCommitButton for get-code. The countdown runnable and the phone
     * watcher both call it.
     */
    public void setGetCodeEnabled(boolean enabled) {

        if (enabled) {
            e.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(e);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        } else {
            e.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(e);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }
    }

    /**
     * The alternation removes a "+86" prefix as a whole and then every other non-digit. Example:
     * "+86 138 1234 5678" becomes "13812345678". With a plain non-digit class alone, the "86"
     * would stay.
     */
    private String cleanPhoneNumber(String phonenumber) {
        String regex = "(\\+86)|[^0-9]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phonenumber);
        return matcher.replaceAll("");
    }

    void dismissProgress() {
        WaitDialogUtils.dismissWaitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops queued ticks, which would otherwise keep updating tvGetauthcode after the activity
        // is gone.
        releaseCountdown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getauthcode:
                // The checks run in order: a commit in progress, then an empty area code, then an
                // empty number. Each failure shows a toast and sends nothing.
                if (loggingIn) {
                    ToastUtil.showToast("正在登录中。。。");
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

                //开启定时器
                if (countingDown) {
                    return;
                }
                countingDown = true;
                // The first tick comes one second later, and the runnable keeps posting itself
                // until it reaches zero.
                mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                //提交手机号码
                requestAuthCode(phonenumber, areaCode);
                Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                FileLogger.writeLogIfEnabled(TAG, "绑定的手机号=" + phonenumber);

                UmengReporter.getInstance().reportErrorInfo("获取验证码动作" + phonenumber, UmengReporter.getOtherCodeEvent);

                break;

            case R.id.tv_commit:

                if (loggingIn) {
                    ToastUtil.showToast("正在登录中。。。");
                    return;
                }
                // Set before validation. Each failed check below clears it again so the user can
                // retry.
                loggingIn = true;

                Logger.d("验证手机号 手机号码为" + phonenumber + "----区号为=" + areaCode + "---验证码为" + authCode);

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

                if (StringUtils.isEmpty(authCode)) {
                    ToastUtil.showToast("提交的验证码不可为空");
                    loggingIn = false;
                    return;
                }

                // A request is already in flight, so this tap does nothing further.
                if(submitting){
                    return;
                }

                submitting = true;

                WaitDialogUtils.showWaitDialogWithFlags(RegisterUserActivityforother.this, "登录中", false, false);

                String phoneNumber_en = CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.configValue025);
                // If encryption gives an empty string, the plain digits are sent instead.
                if (StringUtils.isEmpty(phoneNumber_en)) {
                    phoneNumber_en = phonenumber;
                }

                // A random 12-character password is saved before the call; on success saveUserInfo
                // overwrites it with the pwd the server returns.
                final String password = StringUtils.randomAlphaNum(12);
                UserSession.savePassword(password);
                UmengReporter.getInstance().reportErrorInfo("提交手机号和验证码", UmengReporter.commitOtherCodeEvent);

                new UserApi2().registerByPhone("3", IMLoginService.buildFullRegisterInfo(nickname, sex, password, invite_num,
                        areaCode, phoneNumber_en, authCode), new LoadCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo info) {
                        WaitDialogUtils.dismissWaitDialog();

                        if (info != null) {
                            saveUserInfo(info);
                        } else {
                           ToastUtil.showToast("登录失败，请重试");
                        }

                        loggingIn = false;
                        submitting = false;
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        UmengReporter.getInstance().reportErrorInfoEvent(errno + errmsg, UmengReporter.mobRegisterFailedEvent);
                        WaitDialogUtils.dismissWaitDialog();

                        // Maps the error: -1 means network failure and -804 means a wrong code.
                        // For 612 the message body is handed to showServiceDialog, which parses it
                        // as JSON. Any other errno shows the raw message.
                        if(errno == -1){
                            ToastUtil.showToast("网络连接失败，请检查后重试");
                        } else if(errno == -804){
                            ToastUtil.showToast("验证码错误");
                        } else if(errno == 612){
                            showServiceDialog(errmsg);
                        } else {
                            ToastUtil.showToast(errmsg);
                        }
                        loggingIn = false;

                        submitting = false;
                    }
                });
                break;
        }
    }

    @OnClick({R.id.iv_clean, R.id.iv_close, R.id.tv_countrycode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the country picker with request code 86; onActivityResult reads the result.
            case R.id.tv_countrycode:
                //切换区号
                Intent i = new Intent();
                i.setClass(this, CountryCodeActivity.class);
                startActivityForResult(i, 86);
                break;
            case R.id.iv_clean:
                // Clearing the field fires the phone watcher, which disarms get-code and commit.
                etPhone.setText("");
                break;
            case R.id.iv_close:
                // Closing is refused while a registration is in progress.
                if (loggingIn) {
                    ToastUtil.showToast("正在登录中。。。");
                    return;
                }
                finish();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage2 msg) {
        // isFinishing and isDestroyed are checked only on API 18 and above, so the activity is not
        // finished twice.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Any EventMessage2 closes the screen, whatever its content.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 86 with result code 87 carries a chosen country. If the parcel is null, the
        // previous area code and its label stay.
        if (requestCode == 86) {
            if (resultCode == 87) {
                cityModel = data.getParcelableExtra("citymodel");
                if (cityModel != null) {
                    areaCode = cityModel.getAreaCode();
                    tvCountrycode.setText(areaCode);
                }
            }
        }
    }

    /**
     * Removes queued ticks and drops the runnable; the null check makes a second call do nothing.
     */
    private void releaseCountdown() {
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    /**
     * Shows the server message in a dialog with one confirm button, which alone can close it
     * because back-press cancel is off.
     */
    private void showErrorDialog(int errno, String msg){
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
        dialog.setMsg(msg);
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Registers through IMLoginService with the given account and a fresh random password. Success
     * goes through saveUserInfo as commit does. Both callbacks clear loggingIn, but neither clears
     * submitting.
     */
    public void loginByAccount(Context context, String account) {

        final String password = StringUtils.randomAlphaNum(12);
        UserSession.savePassword(password);

        IMLoginService.register(account, password, "", new LoadCallback<PersonalInfo>() {

            @Override
            public void onSuccess(PersonalInfo response) {
                WaitDialogUtils.dismissWaitDialog();

                if (response != null) {
                    saveUserInfo(response);
                } else {
                    ToastUtil.showToast("数据解析失败，请检查后重试");
                }
                loggingIn = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                WaitDialogUtils.dismissWaitDialog();
                if(errCode == -1){
                    ToastUtil.showToast("网络连接失败，请检查后重试");
                } else {
                    ToastUtil.showToast(errMsg);
                }
                loggingIn = false;
            }

        });
    }

    /**
     * In order, this applies the account, stores the decrypted bound phone if the server sent one,
     * fills the session fields and saves the session. It then stores umappkey, starts the live
     * login, sets the settings flag, opens the home screen with "first", and finishes this screen.
     */
    private void saveUserInfo(PersonalInfo result) {
        AccountUtils.getInstance().applyAccount(this, result.userid);

        if (!StringUtils.isEmpty(result.phone)) {
            // The server sends the phone encrypted with the same key and config value used for
            // sending it.
            String phone = CryptoUtils.decrypt(result.phone, MiChatApplication.aesKeyText, AppConfig.configValue025);
            UserSession.saveBindPhonenumber(phone);
            UserSession.setBindPhonenumber(phone);
        }

        UserSession.setUserid(result.userid);
        UserSession.setPassword(result.pwd);
        UserSession.setUsersig(result.usersig);
        UserSession.setSex(result.sex);
        UserSession.setUsernum(result.usernum);
        // Replaces the random password saved before the request with the one the server returned.
        UserSession.savePassword(result.pwd);

        UserSession.loadSession();
        UserSession.persistSession();

        PreferenceHelper clientInfoHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        clientInfoHelper.putString("umappkey", result.umappkey);

        LoginManager.getInstance().requestILiveLogin();

        PreferenceHelper.saveSettingBoolean("SettingParam", true);
        IntentNavigator.openHome(this, "first");
        finish();
    }

    /**
     * Parses the error message as JSON into ServiceInfo and shows its message. The contact button
     * follows gotourl through DeepLinkRouter only when the package checked below is installed;
     * otherwise it shows a toast.
     */
    private void showServiceDialog(String msg) {

        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(msg);
        final ServiceInfo serviceInfo = new Gson().fromJson(element, ServiceInfo.class);
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
        dialog.setMsg(serviceInfo.message);

        dialog.setPositiveButton("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (PackageUtils.isAppInstalled(RegisterUserActivityforother.this, "com.tencent.mobileqq")) {
                    DeepLinkRouter.handleUri(serviceInfo.gotourl, RegisterUserActivityforother.this);
                } else {
                    showShortToast("本机未安装QQ应用");
                }
            }
        });
        dialog.setCancelable(false);
        // Skips showing the dialog if the activity is already closing.
        if(!isFinishing()){
            dialog.show();
        }
    }


}
