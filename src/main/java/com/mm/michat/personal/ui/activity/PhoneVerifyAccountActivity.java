/*
 * Runs a screen where the user proves ownership of the signed-in account by phone: they pick a
 * country code, type a number that is auto-spaced as they go, and ask SMSSDK for an SMS or voice
 * code. A tap on the get-code or voice link only starts the request and the 60-second countdown
 * after a confirm dialog. A main-thread Runnable drives that countdown and re-enables the button
 * when it ends. Once the stored retry count is used up, it also reveals the voice-code link.
 * Submitting sends the area code, the encrypted number and the typed code through UserApi2, then
 * decrypts the reply as JSON and saves the returned password only if its userid matches the
 * current session. SMSSDK events reach smsEventHandler, which hops to the main thread and turns
 * send failures into explanatory dialogs.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatusBarHelper;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.UserSession;
import unnamed.UserApi2;
import unnamed.CryptoUtils;
import unnamed.ScreenUtil;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.AppConfig;

public class PhoneVerifyAccountActivity extends MichatBaseActivity implements OnClickListener {


    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then. Note
     * that rbCommit is bound to tv_commit.
     */
    @BindView(R.id.tv_right)
    public ImageView tvRight;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_commit)
    public TextView rbCommit;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.ll_allcontent)
    public LinearLayout llAllcontent;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.tv_voiceverifycode)
    public TextView tvVoiceverifycode;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_authcodestatus)
    public ImageView ivAuthcodestatus;
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    String TAG = getClass().getSimpleName();
    /**
     * Background drawables taken from the get-code and commit views in initView;
     * setGetAuthCodeEnabled and updateCommitButton recolor them to show enabled or disabled.
     */
    GradientDrawable getAuthCodeBg;
    GradientDrawable commitBg;
    /**
     * areaCode comes from cityModel. phonenumber holds only the digits the phone watcher
     * extracted. authCode is the trimmed text of the code field.
     */
    private String areaCode, phonenumber, authCode;
    /**
     * Both flags must be true for updateCommitButton to enable submission; the two text watchers
     * keep them current.
     */
    boolean authCodeValid,phoneValid;
    /**
     * Status bar height in pixels, computed in beforeCreate and used in initView to size the
     * status-bar placeholder image.
     */
    private int statusBarHeight = 0;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // A translucent status bar lets the layout draw underneath it, which is why ivStatusbg is
        // later sized to exactly statusBarHeight.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // getIdentifier returns 0 when the platform dimen is missing, so the > 0 check skips
            // the pixel lookup in that case.
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = this.getResources()
                        .getDimensionPixelSize(resourceId);
            }
            // Fallback when the lookup failed or gave 0: 20dp converted to pixels for the current
            // density.
            if (statusBarHeight <= 0) {
                statusBarHeight =  ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0f);
            }

        } catch (Exception exception) {
            Logger.error(exception.getMessage());
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when the extra is absent, which replaces the "new" default
        // set on the field.
        bindPhoneMode = getIntent().getStringExtra("bindphonemode");

    }

    private String bindPhoneMode="new";
/**
 * Starts as a default CityModel and is replaced by the country picker's result in
 * onActivityResult.
 */
CityModel cityModel=new CityModel();
    /**
     * Re-entry guard for the commit request; it is set before the API call and cleared in both
     * onSuccess and onFail.
     */
    boolean submitting=false;
/**
 * A value of 60 means no countdown is running. afterTextChanged relies on this to decide whether
 * the get-code button may be enabled.
 */
private long countdownSeconds=60;
/**
 * Number of full countdowns allowed before the voice-code link appears; initView overwrites it
 * from preferences, with 2 as the fallback.
 */
private int retryCount=2;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ticks once per second on the main looper. Example: started with countdownSeconds at 60, the
     * first run shows 59 and reposts itself. After 60 runs it reaches 0, retryCount drops from 2
     * to 1, and the button re-enables with no voice link. The next full countdown drops retryCount
     * to 0 and reveals the voice link.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                retryCount--;
                // retryCount keeps falling on later countdowns, so once it is at or below 0 the
                // toast and the voice link reappear after every countdown.
                if (retryCount <= 0){//重试次数用完后提示语音验证
                    ToastUtil.show("收不到短信？请尝试语音验证");
                    tvVoiceverifycode.setVisibility(View.VISIBLE);
                    tvVoiceverifycode.setOnClickListener(PhoneVerifyAccountActivity.this);
                }
                countdownSeconds = 60;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setOnClickListener(PhoneVerifyAccountActivity.this);
                setGetAuthCodeEnabled(true);
                // Drops any other queued copy of this runnable, for example from a second start,
                // so the countdown really stops at 60.
                mMainHandler.removeCallbacks(mHeartBeatRunable);
                // Re-attaches the voice link, which is detached when a voice call is requested, so
                // it becomes tappable again after each countdown.
                tvVoiceverifycode.setOnClickListener(PhoneVerifyAccountActivity.this);
            } else {
                tvGetauthcode.setText(String.valueOf(countdownSeconds) +"秒后重新获取");
                // Detaching the listener makes taps during the countdown do nothing;
                // setGetAuthCodeEnabled(false) does the same and also greys the button.
                tvGetauthcode.setOnClickListener(null);
                setGetAuthCodeEnabled(false);
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Cancels pending ticks and drops the runnable reference. onDestroy calls it so no tick
     * touches views after the activity is gone.
     */
    private void stopHeartBeat() {
        if (mHeartBeatRunable!=null){
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        StatusBarHelper.setStatusBarMode(this, true);
        // The placeholder spans the width at exactly the status bar height, filling the area left
        // open by the translucent status bar.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
        ivStatusbg.setLayoutParams(para);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        // Registering here as well as in onResume means the handler is active from the first
        // layout; onPause and onDestroy unregister it.
        SMSSDK.registerEventHandler(smsEventHandler);
        try {
            // Integer.valueOf throws on a missing or non-numeric stored value; any such failure
            // falls back to 2 retries.
            retryCount = Integer.valueOf(new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.smsNumKey));
        } catch (Exception e) {
            retryCount = 2;
        }
        // Id used by the contact-support deep link; an empty value makes the dialogs fall back to
        // a fixed id.
        systemUser = new PreferenceHelper(PreferenceHelper.commonKey).getString("systemuser","");
        // Html.fromHtml renders the font tag, so only the trailing link phrase appears in the blue
        // color.
        tvVoiceverifycode.setText(Html.fromHtml("没收到短信？点击<font color='#0066ff'>获取语音验证码</font>"));
        // The voice link starts without a listener; the countdown runnable attaches one once
        // retries run out.
        tvVoiceverifycode.setOnClickListener(null);
        // This cast requires the layout to give tv_getauthcode a GradientDrawable background; any
        // other drawable type throws ClassCastException here.
        getAuthCodeBg = (GradientDrawable) tvGetauthcode.getBackground();
        getAuthCodeBg.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
        commitBg = (GradientDrawable) rbCommit.getBackground();
        commitBg.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        // The keyboard is numeric only; the grouping spaces are inserted in code through setText
        // in the watcher below.
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Groups digits as 3-4-4. On a one-character insert at length 4, "1381" becomes
                // "138 1", and at length 9, "138 12345" becomes "138 1234 5". The nested setText
                // re-enters this method with count equal to the full new length, not 0 or 1, so it
                // does not loop.
                int length = s.toString().length();
                // count 0 means a deletion. If the text now ends in a grouping space, for example
                // "138 " after deleting the digit behind it, the space is removed too, giving
                // "138".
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
                        String phone1 = s.subSequence(0, 3).toString();
                        String phone2 = s.subSequence(3, length).toString();
                        etPhone.setText(phone1 + " " + phone2);
                    }
                    if (length == 9) {
                        String phone1 = s.subSequence(0, 8).toString();
                        String phone2 = s.subSequence(8, length).toString();
                        etPhone.setText(phone1 + " " + phone2);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts as valid; no length check is made here.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    setGetAuthCodeEnabled(false);
                    phoneValid = false;
                    updateCommitButton();
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    // The get-code button is enabled only when no countdown is running, that is,
                    // when countdownSeconds is back at its idle value of 60.
                    setGetAuthCodeEnabled(countdownSeconds == 60);
                    phoneValid = true;
                    updateCommitButton();
                    // phonenumber is refreshed only in this non-empty branch; clearing the field
                    // leaves the previous digits in it.
                    phonenumber = cleanPhoneNumber(etPhone.getText().toString().trim());
                }

                // setText in onTextChanged moves the caret to the start, so it is pushed back to
                // the end after every change.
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
                    // A code counts as valid at 4 or more characters: "123" keeps commit disabled,
                    // "1234" enables it when the phone is also valid.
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
        // Seeds the area code from the default CityModel so a request can be made before the user
        // opens the picker.
        areaCode =cityModel.getAreaCode();
    }

    /**
     * Strips every "+86" and every non-digit. Example: "+86 138 1234 5678" becomes "13812345678".
     * At the "+", the "+86" branch of the alternation matches first, so the 86 is removed along
     * with the plus.
     */
    private String cleanPhoneNumber(String inputText){
        Pattern pattern = Pattern.compile("(\\+86)|[^0-9]");
        Matcher matcher = pattern.matcher(inputText);
        return matcher.replaceAll("");
    }
    /**
     * Disabling also removes the click listener, so the view ignores taps rather than just looking
     * grey.
     */
    public void setGetAuthCodeEnabled(boolean enabled){
        if (enabled){
            getAuthCodeBg.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(getAuthCodeBg);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        }else {
            getAuthCodeBg.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(getAuthCodeBg);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }
    }
    /**
     * Called by both text watchers; commit is clickable only while both authCodeValid and
     * phoneValid are true.
     */
    public void updateCommitButton(){
        if(authCodeValid&&phoneValid){
            commitBg.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setBackgroundDrawable(commitBg);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbCommit.setOnClickListener(this);
        }else {
            commitBg.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setBackgroundDrawable(commitBg);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbCommit.setOnClickListener(null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterEventHandler in onPause, so SMS events are handled only while the
        // screen is in the foreground.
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
        // Stops the countdown so no queued tick runs against a destroyed activity.
        stopHeartBeat();
    }


    @OnClick({R.id.iv_clean, R.id.iv_close, R.id.tv_right, R.id.tv_countrycode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_countrycode:
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // Opens the country picker with request code 86; onActivityResult reacts to result
                // code 87, not to this request code.
                startActivityForResult(intent, 86);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clean:
                // Setting empty text runs the watchers, which hide the clear icon, disable
                // get-code and mark the phone invalid.
                etPhone.setText("");
                break;
        }
    }

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 87 is handled; the returned model updates the label and areaCode only when
    // it is non-null.
    if (resultCode == 87) {
        cityModel = data.getParcelableExtra("citymodel");
        if(cityModel!=null){
            tvCountrycode.setText(cityModel.getCityName()+cityModel.getAreaCode());
            areaCode=cityModel.getAreaCode();
        }
    }
}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getauthcode:
                // Each request path checks the area code first, then the phone digits, and shows a
                // toast and stops at the first empty one.
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.show("提交的手机号码不可为空");
                    return;
                }
                // Nothing is sent until the user confirms the number; Cancel just dismisses the
                // dialog.
                final AlertDialogBuilder dialog = new AlertDialogBuilder(this).create();
                String text = String.format(getResources().getString(R.string.smssdk_make_sure_mobile_detail), "" +cityModel.getAreaCode()+" "+cleanPhoneNumber(etPhone.getText().toString().trim()));
                dialog.setTitle("确认手机号码");
                dialog.setMessage(text);
                dialog.setPositiveButton("好", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the countdown one second later and asks SMSSDK for an SMS code.
                        // The outcome arrives asynchronously in smsEventHandler as
                        // EVENT_GET_VERIFICATION_CODE.
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        SMSSDK.getVerificationCode(areaCode, phonenumber);
                        Logger.debug("请求获取验证码 手机号码为"+phonenumber+"----区号为="+areaCode);
                        FileLogger.writeLogIfEnabled(TAG, "绑定的手机号=" +phonenumber );
                    }
                });
                dialog.setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.tv_voiceverifycode:
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.show("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.show("提交的手机号码不可为空");
                    return;
                }
                final AlertDialogBuilder voiceCallDialog = new AlertDialogBuilder(this).create();
                String text2 ="" +cityModel.getAreaCode()+" "+cleanPhoneNumber(etPhone.getText().toString().trim());
                voiceCallDialog.setTitle("友情提示");
                voiceCallDialog.setMessage("即将呼叫您的手机号码，请输入您听到的4位数验证码");
                voiceCallDialog.setPositiveButton("确认", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detaching the voice link stops repeated calls while the countdown runs;
                        // the runnable attaches it again when the countdown ends.
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        tvVoiceverifycode.setOnClickListener(null);
                        SMSSDK.getVoiceVerifyCode(areaCode, phonenumber);
                        Logger.debug("请求获取验证码 手机号码为"+phonenumber+"----区号为="+areaCode);
                    }
                });
                voiceCallDialog.setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voiceCallDialog.dismiss();
                    }
                });
                voiceCallDialog.setCancelable(false);
                voiceCallDialog.show();
                break;
            // Validates area code, phone and code in that order, then uses submitting to ignore
            // taps until the server answers.
            case R.id.tv_commit:
                Logger.debug("验证手机号 手机号码为" + phonenumber + "----区号为=" + areaCode + "---验证码为" + authCode);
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
                if (submitting) {
                    return;
                }

                submitting = true;
                WaitDialogUtils.showWaitDialogTouchOutside(this, "提交中", false);

                //加密手机号，加密失败时提交明文
                String encryptPhone = CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.aesIvText);
                // The same application key and AppConfig IV are used to decrypt the server reply
                // in handleVerifyResult.
                String phonenumberSent = StringUtils.isEmpty(encryptPhone) ? phonenumber : encryptPhone;

                // Asynchronous request; both callbacks close the wait dialog and clear submitting,
                // so the user can retry after any outcome.
                new UserApi2().getAuthUserInfoByCode(areaCode, phonenumberSent, authCode, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.debug(result);
                        WaitDialogUtils.dismissWaitDialog();
                        // A non-empty reply is treated as ciphertext and handed on for decryption;
                        // an empty one shows a failure toast.
                        if (!StringUtils.isEmpty(result)) {
                            handleVerifyResult(result);
                        } else {
                            ToastUtil.show("验证失败，请确认绑定QQ或者微信是否一致");
                        }
                        submitting = false;
                    }

                    @Override
                    public void onFail(int code, String message) {
                        WaitDialogUtils.dismissWaitDialog();
                        // Code -1 gets a network toast, -900 shows the server message in a dialog,
                        // and any other code shows the message as a toast.
                        if (code == -1) {
                            ToastUtil.show("网络链接失败，请检查网络重试");
                        } else if (code == -900) {
                            showErrorDialog(message);
                        } else {
                            ToastUtil.show(message);
                        }
                        Logger.debug("错误码=" + code + "--错误信息=" + message);
                        submitting = false;
                    }
                });
                // Clears the code field as soon as the request is sent. The watcher then marks the
                // code invalid and disables commit, but authCode keeps its last value because the
                // empty branch does not reset it.
                etAuthcode.setText("");
                break;
        }
    }

    /**
     * Decrypts the reply with the shared key and IV and parses it as JSON. It accepts only a
     * non-empty userid and password whose userid equals the signed-in user.
     */
    public void handleVerifyResult(String result) {
        String userKey = CryptoUtils.decrypt(result, MiChatApplication.aesKeyText, AppConfig.aesIvText);
        try {
            JSONObject object = new JSONObject(userKey);
            String userid="";
            String password="";
            // A missing key leaves the value as "", which fails the acceptance check and leads to
            // the failure toast.
            if (object.has("userid")){
                userid = object.getString("userid");
            }
            if (object.has("password")){
                password = object.getString("password");
            }
            if (!StringUtils.isEmpty(userid) &&
                    !StringUtils.isEmpty(password ) &&
                    userid.equals(UserSession.getUserid())
                    ) {
                // On a match, the password is given to both UserSession calls before the screen
                // closes and the success toast is shown.
                UserSession.setPassword(password);
                UserSession.savePassword(password);
                finish();
                ToastUtil.show("验证成功");
            } else {
                ToastUtil.show("验证失败，请联系小秘书处理");
            }
        } catch (JSONException e) {
            // Malformed JSON lands here and shows the same failure toast as a userid mismatch.
            e.printStackTrace();
            ToastUtil.show("验证失败，请联系小秘书处理");;
        }

    }

    /**
     * Shows a one-button notice; the commit path uses it for server code -900 with the server's
     * own message.
     */
    public void showErrorDialog(String message) {
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).create();
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setPositiveButton("我知道了", new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }
    /**
     * Maps an SMS error code to a message and decides whether to offer a contact-support button.
     * Example: 462 gives a plain "try later" dialog, while 463 gives the contact dialog. For -5
     * and -7 the incoming message is embedded in the new text. Unknown codes keep the incoming
     * message and get a plain dialog.
     */
    public void showSmsErrorDialog(int errorcode,String message) {
        boolean showConnectSecretary = true;
        if (errorcode == 600) {
            showConnectSecretary = false;
            message = "系统繁忙，请稍后再试";
        } else if (errorcode == 602 || errorcode == 461) {
            showConnectSecretary = true;
            message = "暂不支持发送此地区短信，请联系小秘书处理";
        } else if (errorcode == 603) {
            showConnectSecretary = false;
            message = "请填写正确的手机号码";
        } else if (errorcode == 604) {
            showConnectSecretary = true;
            message = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
        } else if (errorcode == 456) {
            showConnectSecretary = false;
            message = "手机号码或者区号为空,请检查";
        } else if (errorcode == 457) {
            showConnectSecretary = false;
            message = "手机号格式或手机区号不正确,请检查";
        } else if (errorcode == 462) {
            showConnectSecretary = false;
            message = "请求获取短信的次数超过限制,请稍后再试";
        } else if (errorcode == 463 || errorcode == 464 || errorcode == 465 || errorcode == 472
                || errorcode == 476 || errorcode == 477 || errorcode == 478) {
            showConnectSecretary = true;
            message = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errorcode == 466){ //验证码为空，请检查后重试
            showConnectSecretary = false;
            message = "验证码为空，请检查后重试";
        }else if (errorcode ==467){ //467	校验验证码请求频繁，请稍后再试
            showConnectSecretary = false;
            message = "校验验证码请求频繁，请稍后再试";
        } else if (errorcode == 468) {
            showConnectSecretary = false;
            message = "验证码错误，请检查后重试";
        } else if (errorcode == -5) {
            message = "验证失败，错误信息：" + message + " 请联系小秘书处理";
            showConnectSecretary = true;
        } else if (errorcode == -7){
            message = "验证失败，错误信息：" + message;
            showConnectSecretary = false;
        } else {
            showConnectSecretary = false;
        }
        // The contact variant has a button that opens a chat deep link plus a Cancel button; the
        // other variant has a single confirm button. Neither can be dismissed by tapping outside.
        if (showConnectSecretary) {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this).create();
            dialog.setMessage(message);
            dialog.setPositiveButton("联系小秘书", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Uses the preference-supplied support id when present, otherwise the fixed id
                    // in the deep link.
                    if (!StringUtils.isEmpty(systemUser)) {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser,PhoneVerifyAccountActivity.this);
                    } else {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=" + 3515265,PhoneVerifyAccountActivity.this);
                    }
                }
            });
            dialog.setNegativeButton("取消", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this).create();
            dialog.setMessage(message);
            dialog.setPositiveButton("确认", new OnClickListener() {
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
     * Expects data to be a Throwable whose message is a JSON object with "status" and "detail". A
     * failed cast, null data or non-JSON message falls to the catch and shows a network toast.
     */
    private void handleSendCodeError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;

            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");
            int status = object.optInt("status");
            // With an empty detail, nothing is reported and no dialog is shown.
            if (!StringUtils.isEmpty(des)) {
                // Each failure that does produce a dialog is first reported to UmengReporter with
                // its status and detail.
                UmengReporter.getInstance().reportAuthorCodeFailed(status, des);
                boolean showConnectSecretary = true;
                String message;
                if (status == 600) {
                    showConnectSecretary = false;
                    message = "系统繁忙，请稍后再试";
                } else if (status == 602 || status == 461) {
                    showConnectSecretary = true;
                    message = "暂不支持发送此地区短信，请联系小秘书处理";
                } else if (status == 603) {
                    showConnectSecretary = false;
                    message = "请填写正确的手机号码";
                } else if (status == 604) {
                    showConnectSecretary = true;
                    message = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                } else if (status == 456) {
                    showConnectSecretary = false;
                    message = "手机号码或者区号为空,请检查";
                } else if (status == 457) {
                    showConnectSecretary = false;
                    message = "手机号格式或手机区号不正确,请检查";
                } else if (status == 462) {
                    showConnectSecretary = false;
                    message = "请求获取短信的次数超过限制,请稍后再试";
                } else if (status == 463 || status == 464 || status == 465
                        || status == 476 || status == 477 || status == 478) {
                    showConnectSecretary = true;
                    message = "请求获取短信的次数超过限制,请联系小秘书处理";
                } else {
                    // Any unmapped status gets the contact-support dialog, with the code in the
                    // text, for example "错误码=520".
                    showConnectSecretary = true;
                    message = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
                }
                if (showConnectSecretary) {
                    final AlertDialogBuilder dialog = new AlertDialogBuilder(this).create();
                    dialog.setMessage(message);
                    dialog.setPositiveButton("联系小秘书", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (!StringUtils.isEmpty(systemUser)) {
                                DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser,PhoneVerifyAccountActivity.this);
                            } else {
                                DeepLinkRouter.handleUri("in://sendmsg?userid=" + 3515265,PhoneVerifyAccountActivity.this);
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    final AlertDialogBuilder dialog = new AlertDialogBuilder(this).create();
                    dialog.setMessage(message);
                    dialog.setPositiveButton("确认", new OnClickListener() {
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
            Logger.error(e.getMessage());
            ToastUtil.show("获取验证码失败，请检查网络后重试");
        }

    }

    /**
     * Copies event, result and data into a Message and sends it to a new main-looper Handler, so
     * every view update below runs on the UI thread.
     */
    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(), new Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //处理获取验证码成功的结果
                            Logger.debug("处理获取验证码成功的结果");
                            // The status row is shown only after a successful send and hidden
                            // again on a failed one.
                            llAuthcodestatus.setVisibility(View.VISIBLE);
                        } else {
                            llAuthcodestatus.setVisibility(View.INVISIBLE);
                            //获取验证码失败
                            Logger.debug("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();
                            // A UserInterruptException returns before any error dialog, so user
                            // cancellations stay silent.
                            if (data != null && data instanceof UserInterruptException) {
                                return false;
                            }
                            handleSendCodeError(data);
                        }

                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //处理验证码验证通过的结果
                            Logger.debug("处理验证码验证通过的结果-----------------" + "验证码验证通过");
                        } else {
                            //处理验证码验证未通过的结果
                            Logger.debug("处理验证码验证未通过的结果---------------" + "验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    // Returning false means the Handler's own handleMessage also runs, which does
                    // nothing for a plain Handler.
                    return false;
                }
            }).sendMessage(msg);
        }
    };


    /**
     * Reads the per-user preference file "user_session_<userid>" and logs the stored userid.
     * usersig and password are logged only as asterisks when set, or as an empty string when not.
     */
    void logUserSession(String userid){
        String sessionName = "user_session_" + userid;
        Log.i(TAG,"userid ----= "+new PreferenceHelper(sessionName).getString("userid"));
        Log.i(TAG,"usersig----- = "+(StringUtils.isEmpty(new PreferenceHelper(sessionName).getString("usersig")) ? "" : "******"));
        Log.i(TAG,"password ----- = "+(StringUtils.isEmpty(new PreferenceHelper(sessionName).getString("password")) ? "" : "******"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phoneverifyaccount;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Support-chat user id, loaded from common preferences in initView and read by both
     * contact-support dialogs.
     */
    String systemUser;
}
