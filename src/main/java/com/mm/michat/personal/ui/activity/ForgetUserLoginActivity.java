/*
 * Runs a password-reset screen. The user enters a phone number or is given one, requests an SMS
 * verification code through SMSSDK, types the code and a new password, and submits them encrypted
 * to the server. Text watchers on the three inputs keep phonenumber, authCode and newPassword and
 * their validity flags in step; those flags set the commit button's colour and whether the
 * get-code button can be tapped. SMSSDK callbacks are moved onto the main thread, where a
 * successful send starts a 60-second countdown on mMainHandler and a failure shows a dialog chosen
 * by the error status. A country picker opened for a result supplies areaCode, which the SMS
 * request and the reset request both use, and a successful reset hands the phone number and
 * password back to the caller.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.CityModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatusBarHelper;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.ModeEvent;
import unnamed.UserApi2;
import unnamed.CryptoUtils;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the get-code, commit, clear and country-code views, and as the
 * checked-change listener for the show-password box.
 */
public class ForgetUserLoginActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_phonenumhint)
    public TextView tvPhonenumhint;
    @BindView(R.id.ll_countrycode)
    public LinearLayout ll_countrycode;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.iv_cleanphone)
    public ImageView ivCleanphone;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.cb_hidepassword)
    public CheckBox cbHidepassword;
    @BindView(R.id.iv_clearpassword)
    public ImageView ivClearpassword;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.ll_setpager)
    public LinearLayout llSetpager;
    /**
     * Fetched on first use by showInputSoft or hiddenInputSoft, which then share it.
     */
    private InputMethodManager inputMethodManager = null;

    /**
     * Pixel height of the status bar placeholder; set in beforeCreate so it is ready when initView
     * sizes ivStatusbg.
     */
    private int statusBarHeight = 0;
    /**
     * Seconds left before the get-code button is enabled again; set back to 60 whenever a code is
     * sent successfully.
     */
    private long countdownSeconds = 60l;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Countdown tick on the main looper. Each run takes one from countdownSeconds and posts itself
     * again a second later while the value stays positive. At zero it resets to 60, relabels the
     * button and re-enables it. Example: a successful send posts it with 60, so the first run
     * shows 59秒 at once, and the sixtieth run reaches 0 and stops.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            // 倒计时每秒减一
            countdownSeconds--;
            if(countdownSeconds <= 0) {
                countdownSeconds = 60;
                tvGetauthcode.setText("重新发送");
                setGetCodeEnabled(true);
                tvGetauthcode.setOnClickListener(ForgetUserLoginActivity.this);
                // Drops every queued post of this runnable, so any tick chain still pending also
                // ends here.
                mMainHandler.removeCallbacks( mHeartBeatRunable);
            }
            else {
                tvGetauthcode.setText( countdownSeconds + "秒");
                // The listener is cleared on every tick as well as by setGetCodeEnabled(false), so
                // taps during the countdown do nothing.
                tvGetauthcode.setOnClickListener(null);
                setGetCodeEnabled(false);
                mMainHandler.postDelayed( this, 1000);
            }
        }
    };

    /**
     * Digits-only number sent in both requests; it comes from the intent extra, or from etPhone
     * with its spaces stripped when the user types it.
     */
    private String phonenumber = "";
    private boolean phoneValid = false;
    /**
     * Default model until the country picker returns one; initView copies its area code over the
     * "+86" starting value of areaCode.
     */
    CityModel selectedCity = new CityModel();
    private String areaCode = "+86";//86
    /**
     * The text of each input plus a flag for it; the two flags together decide the commit colour,
     * but the commit handler checks the strings, not the flags.
     */
    private String authCode = "";
    boolean authCodeValid = false;
    private String newPassword = "";
    boolean passwordValid = false;

    UserApi2 api = new UserApi2();
    /**
     * Read from preferences in initView; picks the chat target for the contact button of the SMS
     * error dialog.
     */
    String systemUser;
    /**
     * Background of tvGetauthcode captured in initView and recoloured by setGetCodeEnabled.
     */
    GradientDrawable getCodeBackground;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // A translucent status bar lets the layout draw beneath it, which is why initView gives a
        // placeholder the height statusBarHeight.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            //状态栏高度
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if(resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if(statusBarHeight <= 0){
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        }
        catch(Exception ex){
            Logger.e(ex.getMessage());
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Optional number from the caller; when present, the phone input is hidden and this number
        // is used unchanged.
        phonenumber = getIntent().getStringExtra("phonenumber");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgetloginpwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        cbHidepassword.setOnCheckedChangeListener(this);
        ChatHelpers.makeTextBold(tvCentertitle);
        //设置透明沉浸式状态栏
        StatusBarHelper.applyStatusBar(ForgetUserLoginActivity.this, true);
        //调整状态栏高度
        RelativeLayout.LayoutParams statusBarLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(statusBarLp);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0),false);

        systemUser = new PreferenceHelper(PreferenceHelper.commonKey).getString("systemuser","");
        // The cast needs the layout's background for this view to be a GradientDrawable; it starts
        // in the disabled divider colour.
        getCodeBackground = (GradientDrawable)tvGetauthcode.getBackground();
        getCodeBackground.setColor(this.getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(this.getResources().getColor(R.color.TextColorFinal));



        // With a number supplied, only the hint shows and the button is enabled at once; otherwise
        // the phone watcher enables it once the field holds text.
        if(!StringUtils.isEmpty(phonenumber)){
            tvPhonenumhint.setText("您的密保手机号是+86 " + phonenumber + "，点击获取验证码");
            tvPhonenumhint.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.GONE);
            setGetCodeEnabled(true);
        }else{
            rlPhone.setVisibility(View.VISIBLE);
            tvPhonenumhint.setVisibility(View.GONE);
        }
        // Registration is repeated in onResume and undone in onPause and onDestroy.
        SMSSDK.registerEventHandler(smsEventHandler);
        // Replaces the "+86" default with the default city's code before any picker result
        // arrives.
        areaCode = selectedCity.getAreaCode();
        /**
         * 设置返回按钮点击操作
         */
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 设置按钮点击
         */
        tvCommit.setOnClickListener(this);
        ivCleanphone.setOnClickListener(this);
        ivClearpassword.setOnClickListener(this);
        ll_countrycode.setOnClickListener(this);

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
                // Trims the entry; a code counts as valid once it has at least 4 characters, so
                // "12" leaves the flag false and "1234" sets it. Emptying the field clears only
                // the flag, so authCode keeps its last non-empty value.
                if(StringUtils.isEmpty(etAuthcode.getText().toString().trim())){
                    authCodeValid = false;
                    updateCommitButton();
                }else{
                    authCode = etAuthcode.getText().toString().trim();
                    if(authCode.length() >= 4) {
                        authCodeValid = true;
                        updateCommitButton();
                    }else {
                        authCodeValid = false;
                        updateCommitButton();
                    }
                }
            }
        });


        // The password starts hidden; the checkbox swaps between the two transformation methods.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Any non-empty password is valid, and it is not trimmed, so spaces stay in
                    // newPassword.
                    if (StringUtils.isEmpty(etPassword.getText().toString())) {
                        ivClearpassword.setVisibility(View.INVISIBLE);
                        passwordValid = false;
                        newPassword = "";
                        updateCommitButton();
                    } else {
                        // The commit colour is refreshed after passwordValid becomes true.
                        ivClearpassword.setVisibility(View.VISIBLE);
                        passwordValid = true;
                        updateCommitButton();
                        newPassword = etPassword.getText().toString();
                    }
                    // Moves the cursor to the end after each change; anything thrown in this
                    // watcher is swallowed by the empty catch.
                    etPassword.setSelection(etPassword.getText().toString().length());
                } catch (Exception ex) {
                }
            }
        });



        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Groups the digits as 3-4-4 by inserting spaces at positions 3 and 8, for example
            // "1381" becomes "138 1" and "138 00131" becomes "138 0013 1". The count==0 branch is
            // a deletion: when a deletion leaves the text at length 4 or 9 ending in the
            // separator space, that space is cut off.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //电话号码 规则为三位-四位-四位 中间用空格隔开
                int length = s.toString().length();
                if (count == 0) {
                    if (length == 4 && s.charAt(3) == ' ') {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    //无论删除 多少格式 都会保证号码的 自适应空格隔开显示
                    if (length == 9 && s.charAt(8) == ' ') {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                // count == 1 means one typed character. Reaching length 4 or 9 means a digit has
                // just landed where a separator belongs, so a space is put in before it. Each
                // setText here re-enters this watcher with count equal to the whole new length (5
                // or 10 after an insert, 3 or 8 after a cut), so neither branch fires again.
                if (count == 1) {
                    if (length == 4) {
                        String left = s.subSequence(0, 3).toString();
                        String right = s.subSequence(3, length).toString();
                        etPhone.setText(left + " " + right);
                    }
                    if (length == 9) {
                        String left = s.subSequence(0, 8).toString();
                        String right = s.subSequence(8, length).toString();
                        etPhone.setText(left + " " + right);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


                // A non-empty field enables the get-code button and sets phonenumber to the field
                // with every non-digit removed, so "138 0013 1" gives "13800131".
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivCleanphone.setVisibility(View.INVISIBLE);
                    setGetCodeEnabled(false);
                    phoneValid = false;
                } else {
                    ivCleanphone.setVisibility(View.VISIBLE);
                    setGetCodeEnabled(true);
                    phoneValid = true;
                    phonenumber = stripPhoneNumber(etPhone.getText().toString());
                }
                // Puts the cursor back at the end after the reformatting setText calls in
                // onTextChanged.
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });
    }

    /**
     * Removes a literal "+86" and then every non-digit character, so "+86 138 0013" becomes
     * "1380013". Because "+86" is matched as one unit before the single-character rule, its 8 and
     * 6 are not kept.
     */
    private String stripPhoneNumber(String ss) {
        Pattern pattern = Pattern.compile("(\\+86)|[^0-9]");
        Matcher matcher = pattern.matcher(ss);
        return matcher.replaceAll("");
    }



    /**
     * Only colours the commit text; taps on commit are handled whatever the flags say, and onClick
     * makes its own emptiness checks.
     */
    public void updateCommitButton(){
        if(authCodeValid && passwordValid){
            tvCommit.setTextColor(this.getResources().getColor(R.color.agreementcolor));
        }else{
            tvCommit.setTextColor(this.getResources().getColor(R.color.TextColorFinal));
        }
    }

    /**
     * Enabling paints the captured background in the primary colour and attaches this activity as
     * the click listener; disabling uses the divider colour and removes the listener, so taps are
     * ignored.
     */
    public void setGetCodeEnabled(boolean enabled){
        if(enabled){
            getCodeBackground.setColor(this.getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(getCodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(this.getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        }else{
            getCodeBackground.setColor(this.getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(getCodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(this.getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 发送验证码
             */
            case R.id.tv_getauthcode:
                if(StringUtils.isEmpty(areaCode)){
                    ToastUtil.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                // The SMS request and resetPassword both send the selected areaCode, so the code
                // is checked for the region it was sent to.
                SMSSDK.getVerificationCode(areaCode, phonenumber);
                break;
            // Checks the area code, phone, code and password in that order; the first empty one
            // shows a message and stops. The validity flags play no part here.
            case R.id.tv_commit:
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(authCode)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(newPassword)) {
                    Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                resetPassword(authCode, phonenumber, newPassword);
                break;
            case R.id.iv_cleanphone:
                // Emptying the field also runs the phone watcher, which disables the get-code
                // button.
                etPhone.setText("");
                phoneValid = false;
                updateCommitButton();
                ivCleanphone.setVisibility(View.GONE);
                break;
            case R.id.iv_clearpassword:
                // This setText also runs the password watcher, which clears newPassword and
                // updates the commit colour.
                etPassword.setText("");
                passwordValid = false;
                ivClearpassword.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_countrycode:
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // Request code 86 is matched in onActivityResult together with result code 87.
                startActivityForResult(intent, 86);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_hidepassword:
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 87 for request 86 is used; a null model leaves areaCode and its label as
        // they were.
        if(requestCode == 86 && resultCode == 87){
            selectedCity = data.getParcelableExtra("citymodel");
            if(selectedCity != null){
                areaCode = selectedCity.getAreaCode();
                tvCountrycode.setText(areaCode);
            }
        }
    }

    /**
     * 提交重置密码请求
     */
    private void resetPassword(String authCode, String phonenumber, String newPassword) {
        // Fields are keyed t, code, zone and xmm; the JSON text is encrypted with the
        // application's AES key and the configured IV, and the API call receives that cipher text.
        JSONObject Jobj = new JSONObject();
        try {
            Jobj.put("t", phonenumber);////接收验证码的手机号
            Jobj.put("code", authCode);//短信验证码
            Jobj.put("zone", areaCode);//国家代码
            Jobj.put("xmm", newPassword);//要设置的新密码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = CryptoUtils.encrypt(Jobj.toString(), MiChatApplication.aesKeyText, AppConfig.cipherIv);
        // The encrypted params go through api.requestSmsCode, whose callback runs one of the two
        // branches below.
        api.requestSmsCode(params, new LoadCallback<String>() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(ForgetUserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                // Posts a "forget" ModeEvent on the default EventBus, then returns result code 89
                // carrying the phone number and the new password.
                EventBus.getDefault().post(new ModeEvent("forget"));
                Intent intent = new Intent();
                intent.putExtra("phonenumber", phonenumber);
                intent.putExtra("password", newPassword);
                setResult(89, intent);
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                // -1 is reported as a network failure; any other code shows the server's text, and
                // -110 also ends the screen with result code 88.
                if(errorCode == -1){
                    ToastUtil.show("网络连接失败，请稍后重试");
                }else{
                    ToastUtil.show(errorInfo);
                    if(errorCode == -110){
                        Intent intent = new Intent();
                        setResult(88, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * SMSSDK calls afterEvent with an event type, a result and a payload. They are copied into a
     * Message and handled by a new main-looper Handler, so the view updates below run on the main
     * thread whatever thread the callback came from.
     */
    EventHandler smsEventHandler = new EventHandler(){
        @Override
        public void afterEvent(int event, int result, Object data) {
            final Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //处理获取验证码成功的结果
                            Logger.d("处理获取验证码成功的结果");
                            // A successful send resets the countdown to 60 and posts the tick at
                            // once, which shows 59秒 right away.
                            tvPhonenumhint.setText("您的密保手机号是+86 " + phonenumber + "短信验证码已发送");

                            countdownSeconds = 60l;
                            mMainHandler.post( mHeartBeatRunable);
                        } else {
                            tvPhonenumhint.setText("您的密保手机号是+86 " + phonenumber + "，请点击获取验证码");
                            //处理获取验证码的错误结果
                            Logger.d("处理获取验证码错误的结果");
                            // On failure the payload is cast to Throwable. An interruption by the
                            // user ends handling with no dialog; otherwise countdownSeconds is
                            // zeroed and showSmsError picks the message.
                            Throwable throwable = (Throwable) data;
                            throwable.printStackTrace();
                            if (data instanceof UserInterruptException) {
                                // 用户中断，不弹出错误提示
                                return false;
                            }
                            countdownSeconds = 0l;
                            showSmsError(data);
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // Submit events are only logged; no view changes follow from them.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //处理验证码验证通过的结果
                            Logger.d("处理验证码验证通过的结果-----------------验证码验证通过");
                        } else {
                            //处理验证码错误的结果
                            Logger.d("处理验证码验证未通过的结果---------------验证码验证未通过");
                            Throwable throwable = (Throwable) data;
                            throwable.printStackTrace();
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    /**
     * 停止倒计时
     */
    private void stopCountdown(){
        if( mHeartBeatRunable != null){
            mMainHandler.removeCallbacks( mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    /**
     * For 11 or more characters, keeps the first three and the characters at indices 7 to 10, so
     * "13800138000" becomes "138****8000"; anything past index 10 is dropped, and shorter input is
     * returned unchanged.
     */
    private String maskPhoneNumber(String phonenum){
        if(phonenum.length() >= 11) {
            return phonenum.substring(0, 3) + "****" + phonenum.substring(7, 11);
        }
        return phonenum;
    }

    /**
     * Makes the view focusable and forces the keyboard up; a null view is ignored.
     */
    public void showInputSoft(final View editText){
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (editText != null) {
            editText.setFocusable(true);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    public void hiddenInputSoft(View editText){
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Hides the keyboard only while the view is attached to a window, that is, while it has a
        // window token.
        if (editText.getWindowToken() != null){
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so the handler is attached again each time the
        // screen returns to the foreground.
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(smsEventHandler);
        // Unregisters and stops the countdown, so no tick or SMSSDK callback touches the views
        // after destruction.
        stopCountdown();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those from the reset callbacks and the back arrow, plays the
        // left slide exit animation.
        overridePendingTransition(R.anim.left, R.anim.left_exit);
    }

    /**
     * Parses the throwable's message as JSON with detail and status fields; with a non-empty
     * detail it reports the failure and maps the status to a message. Statuses 600, 603, 456, 457
     * and 462 get a dialog with one confirm button; every other status, unlisted ones included,
     * gets a dialog that can also open a chat. A message that is not JSON, or an empty detail,
     * shows nothing, and parse errors are only logged.
     */
    private void showSmsError(Object data){
        try{
            Throwable throwable = (Throwable) data;
            throwable.printStackTrace();
            JSONObject object = new JSONObject(throwable.getMessage());
            final String des = object.optString("detail");//错误描述
            int status = object.optInt("status");//错误代码
            if (!StringUtils.isEmpty(des)) {
                UmengReporter.getInstance().reportAuthorCodeFailed(status, des);

                String msg = "";
                boolean isneedtoast = true;
                if (status == 600) {
                    msg = "系统繁忙，请稍后再试";
                    isneedtoast = false;
                }else if(status == 602 || status == 461){
                    msg = "暂不支持发送此地区短信，请联系小秘书处理";
                }else if(status == 603){
                    msg = "请填写正确的手机号码";
                    isneedtoast = false;
                }else if(status == 604){
                    msg = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                }else if(status == 456){
                    msg = "手机号码或者区号为空,请检查";
                    isneedtoast = false;
                }else if(status == 457){
                    msg = "手机号格式或手机区号不正确,请检查";
                    isneedtoast = false;
                }else if(status == 462){
                    msg = "请求获取短信的次数超过限制,请稍后再试";
                    isneedtoast = false;
                }else if(status == 463 || status == 464 || status == 465 ||  status == 476 || status == 477 ||  status == 478){
                    msg = "请求获取短信的次数超过限制,请联系小秘书处理";
                }else{
                    msg = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
                }

                if(isneedtoast){
                    AlertDialogBuilder builder = new AlertDialogBuilder(this).builder();
                    builder.setMessage(msg);
                    builder.setPositiveButton("联系小秘书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                            // Uses the stored systemuser id when there is one, otherwise a fixed
                            // id.
                            if(!StringUtils.isEmpty(systemUser)){
                                DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, ForgetUserLoginActivity.this);
                            }else{
                                DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", ForgetUserLoginActivity.this);
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }else{
                    AlertDialogBuilder builder = new AlertDialogBuilder(this).builder();
                    builder.setMessage(msg);
                    builder.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }catch (Exception ex){
            Logger.e(ex.getMessage());
        }
    }
}
