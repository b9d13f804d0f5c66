/*
 * Binds a phone number to the account, or replaces one, in three steps: ask SMSSDK for an SMS or
 * voice code, type it in, then send number and code to the server through bindPhone. Two text
 * watchers keep phoneValid and authCodeValid in step with the inputs. Through setAuthCodeEnabled
 * and updateCommitButton they decide which buttons have a click listener at all. Confirming a code
 * request starts a one-second handler loop that counts countdownSeconds down from 60, and each
 * expiry spends one of remainingSmsAttempts until the voice-code link is offered. SMSSDK results
 * arrive off the main thread and are re-posted to the main looper, where failures become dialogs
 * via handleSmsError; submit failures are turned into dialogs by showBindError.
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
import android.view.View.OnClickListener;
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
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.UserSession;
import unnamed.TagText;
import unnamed.UserApi2;
import unnamed.CryptoUtils;
import unnamed.ScreenUtil;
import unnamed.ActivityHelper;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.BugReporter;
import unnamed.FileLogger;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述：验证手机号码
 */
public class BindPhoneActivity2 extends MichatBaseActivity implements OnClickListener {

    /**
     * Log tag, also passed to FileLogger when a code is requested.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.tv_right)
    public ImageView tvRight;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.tv_findaccount)
    public AlxUrlTextView tvFindaccount;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ll_allcontent)
    public LinearLayout llAllcontent;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_voiceverifycode)
    public TextView tvVoiceverifycode;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.iv_authcodestatus)
    public ImageView ivAuthcodestatus;
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    @BindView(R.id.tv_commit)
    public TextView rbCommit;
    /**
     * Area code of the selected country; starts from the default CityModel and is checked for
     * emptiness before every request or submit.
     */
    private String areaCode;
    /**
     * Digits-only form of the phone field, written by the phone watcher through normalizePhone; it
     * keeps its last value when the field is emptied.
     */
    private String phonenumber;
    /**
     * Last non-empty text of the code field; emptying the field does not clear it, but
     * authCodeValid then goes false and the commit button loses its listener.
     */
    private String authCode;

    /**
     * Pixel height of the system status bar, filled in beforeCreate and used in initView to size
     * the status background image.
     */
    private int statusBarHeight = 0;
    /**
     * Overwritten in getIntentData by the intent extra; the value is sent with bindPhone and
     * compared with "new" when a -5 failure comes back.
     */
    private String bindMode = "new";//表示第一次绑定 old表示更换了
    /**
     * User id read from preferences for the contact deep link; when empty the contact button opens
     * a fixed id instead.
     */
    String systemUser;
    /**
     * Starts as an empty CityModel, so areaCode may be empty until a country is picked in
     * CountryCodeActivity; the empty checks in onClick stop requests in that case.
     */
    CityModel selectedCity = new CityModel();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindphone2;
    }


    @Override
    protected void beforeCreate(Bundle savedInstanceState) {

        //修改状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Reads the platform's status_bar_height dimen; if the resource id is 0 or the size is not
        // positive, the height falls back to ScreenUtil.dp2px of 20, and any exception is only
        // logged, leaving whatever value was reached.
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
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
        // The extra's value replaces the "new" default as-is, with no check of its content.
        bindMode = getIntent().getStringExtra("bindphonemode");

    }

    @Override
    protected void initData() {

    }

    /**
     * Removes the pending tick and drops the runnable; onDestroy calls it so no tick touches views
     * after the screen is gone.
     */
    private void stopCountdown() {
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarMode(this, true);
        // The status background image gets exactly the status bar height, so with the translucent
        // status flag set in beforeCreate the content below starts under the bar instead of behind
        // it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(this.getResources().getColor(R.color.transparent0), false);
        // onResume registers the same handler again and onPause unregisters it, so SMS results are
        // handled while the screen is in the foreground.
        SMSSDK.registerEventHandler(smsEventHandler);
        try {
            // Stored attempt count as text; Integer.valueOf throws on null or non-numeric text,
            // and the catch then sets 2.
            remainingSmsAttempts = Integer.valueOf(new PreferenceHelper(PreferenceHelper.commonKey).getString(PreferenceHelper.smsNumKey));

        } catch (Exception e) {
            remainingSmsAttempts = 2;
        }

        systemUser = new PreferenceHelper(PreferenceHelper.commonKey).getString("systemuser", "");


        tvFindaccount.setSpanColor("#0066ff");
        tvFindaccount.setText("找回第三方绑定的账号？点击<a href=\"in://findaccount\">找回账号</a>");

        tvVoiceverifycode.setText(Html.fromHtml("没收到短信？点击<font color='#0066ff'>获取语音验证码</font>"));
        // The voice link starts with no listener; the countdown runnable attaches one when a code
        // request's countdown expires.
        tvVoiceverifycode.setOnClickListener(null);

        // Both buttons start in the grey look with no click listener; their GradientDrawable
        // backgrounds are kept in fields so setAuthCodeEnabled and updateCommitButton can recolor
        // them later.
        authCodeBgDrawable = (GradientDrawable) tvGetauthcode.getBackground();
        authCodeBgDrawable.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));

        commitBgDrawable = (GradientDrawable) rbCommit.getBackground();
        commitBgDrawable.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));

        // Numeric keypad only; the spaces in the field come from the watcher below, and
        // normalizePhone strips them again.
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Insertion side of the grouping: typing a fourth digit after three gives "1381",
                // rewritten as "138 1"; a ninth character as in "138 12345" is rewritten as "138
                // 1234 5", giving 3-4-4 groups.
                int length = s.toString().length();
                // count == 0 means a deletion. When the text shrinks to 4 or 9 characters ending in
                // the separator, it is cut back to 3 or 8 characters. For example, deleting
                // from "138 1" leaves "138 " and then "138".
                if (count == 0) {

                    if (length == 4 && s.charAt(3) == ' ') {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9 && s.charAt(8) == ' ') {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                // setText re-enters this watcher with count equal to the whole new length (for
                // example 5 or 10), so neither branch fires a second time.
                if (count == 1) {

                    if (length == 4) {
                        String s1 = s.subSequence(0, 3).toString();
                        String s2 = s.subSequence(3, length).toString();
                        etPhone.setText(s1 + " " + s2);
                    }
                    if (length == 9) {
                        String s1 = s.subSequence(0, 8).toString();
                        String s2 = s.subSequence(8, length).toString();
                        etPhone.setText(s1 + " " + s2);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, after trim, hides the clear icon, disables the get-code button and
                // marks the phone invalid; text of any length or format counts as valid here.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    /*判断phone无内容*/
                    ivClean.setVisibility(View.INVISIBLE);
                    setAuthCodeEnabled(false);
                    phoneValid = false;
                    updateCommitButton();
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    // countdownSeconds is 60 only when no countdown is running, because the
                    // runnable resets it to 60 at expiry; typing during a countdown therefore
                    // leaves the get-code button disabled.
                    setAuthCodeEnabled(countdownSeconds == 60);
                    phoneValid = true;
                    updateCommitButton();//更新按钮样式
                    // Example: "138 1234 5678" becomes "13812345678", which is what requests and
                    // bindPhone use.
                    phonenumber = normalizePhone(etPhone.getText().toString().trim());
                }
                // setText in onTextChanged moves the cursor to the start, so it is put back at the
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
            public void afterTextChanged(Editable editable) {
                // Four or more characters make the code valid: "123" keeps commit disabled, "1234"
                // enables it once phoneValid is also true.
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
                    authCodeValid = false;
                    updateCommitButton();//更新按钮样式
                } else {
                    authCode = etAuthcode.getText().toString().trim();

                    if (authCode.length() >= 4) {
                        authCodeValid = true;
                        updateCommitButton();//更新按钮样式
                    } else {
                        authCodeValid = false;
                        updateCommitButton();//更新按钮样式
                    }

                }
            }
        });

        // Initial value from the default CityModel; onActivityResult replaces it when a country is
        // chosen.
        areaCode = selectedCity.getAreaCode();


    }

    /**
     * Removes every "+86" group and every non-digit in one pass, so "+86 138 1234 5678" gives
     * "13812345678" and an empty or all-space string gives "".
     */
    private String normalizePhone(String phone) {
        Pattern pat = Pattern.compile("(\\+86)|[^0-9]");
        Matcher matcher = pat.matcher(phone);
        return matcher.replaceAll("");
    }


    /**
     * Set by the code field watcher; read together with phoneValid in updateCommitButton.
     */
    boolean authCodeValid;
    GradientDrawable authCodeBgDrawable;
    GradientDrawable commitBgDrawable;

    /**
     * Recolors the saved drawable and swaps the click listener; with the null listener, taps on
     * the get-code button reach no handler. Called by the phone watcher and on every countdown
     * tick and expiry.
     */
    public void setAuthCodeEnabled(boolean isEnabled) {
        if (isEnabled) {
            authCodeBgDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(authCodeBgDrawable);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        } else {

            authCodeBgDrawable.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(authCodeBgDrawable);

            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }
    }

    /*手机号和验证码都有效时才可提交*/
    public void updateCommitButton() {
        // Both inputs must be valid; otherwise the listener is removed, so the tv_commit branch of
        // onClick can only run in the enabled state.
        if (authCodeValid && phoneValid) {
            commitBgDrawable.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setBackgroundDrawable(commitBgDrawable);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbCommit.setOnClickListener(this);
        } else {
            commitBgDrawable.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setBackgroundDrawable(commitBgDrawable);
            rbCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbCommit.setOnClickListener(null);
        }
    }

    /*手机号码是否合法*/
    boolean phoneValid;

    /*重发计数*/
    private long countdownSeconds = 60;


    /*短信重发次数*/
    private int remainingSmsAttempts = 2;

    /**
     * Main-looper handler, so the countdown runnable may update views directly.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run decrements the counter: a first tick one second after confirming shows 59, and the
     * sixtieth tick reaches 0 and takes the expiry branch. With the default of 2 attempts, the
     * first expiry leaves 1 and the second leaves 0, which shows the toast and the voice link; the
     * count is not restored here, so later expiries repeat the toast.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                //发送语音验证码
                remainingSmsAttempts--;
                if (remainingSmsAttempts <= 0) {
                    ToastUtil.showToast("收不到短信？请尝试语音验证");
                    tvVoiceverifycode.setVisibility(View.VISIBLE);
                    tvVoiceverifycode.setOnClickListener(BindPhoneActivity2.this);
                }
                countdownSeconds = 60;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setOnClickListener(BindPhoneActivity2.this);
                setAuthCodeEnabled(true);
                // Not re-posting is what ends the loop; removeCallbacks also clears any other copy
                // of this runnable still queued on the handler.
                mMainHandler.removeCallbacks(mHeartBeatRunable);
                // The voice link becomes clickable after every expiry, while its visibility is
                // only changed once attempts run out.
                tvVoiceverifycode.setOnClickListener(BindPhoneActivity2.this);
            } else {
                tvGetauthcode.setText(countdownSeconds + "秒后重新获取");
                tvGetauthcode.setOnClickListener(null);
                setAuthCodeEnabled(false);
                // Schedules the next tick; the loop continues until the expiry branch stops
                // re-posting.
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
     * 每个事件的回调都会发生在子线程中，需要在接口实现中处理逻辑后在UI线程中更新UI
     **/
    EventHandler smsEventHandler = new EventHandler() {
        // afterEvent runs on an SMSSDK worker thread; event, result and data are packed into a
        // Message and sent to a fresh Handler on the main looper, so the callback below can touch
        // views.
        @Override
        public void afterEvent(int event, int result, Object data) {
            // 此代码非UI线程，需要手动处理在UI线程处理
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;

            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;

                    // A successful code request shows the status row; a failure hides it and,
                    // unless the user interrupted the request, hands the error to handleSmsError.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码返回
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.d("处理获取验证码成功的结果");
                            llAuthcodestatus.setVisibility(View.VISIBLE);

                        } else {
                            llAuthcodestatus.setVisibility(View.INVISIBLE);
                            Logger.d("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();

                            // A user interrupt ends handling without any dialog.
                            if (data != null && data instanceof UserInterruptException) {
                                return false;
                            } else {
                                handleSmsError(data);

                            }
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//验证码验证 ，返回
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.d("处理验证码验证通过的结果-----------------验证码验证通过");

                        } else {
                            Logger.d("处理验证码验证未通过的结果---------------验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to its four views.
        ButterKnife.bind(this);
        ActivityHelper.setup(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    /**
     * While paused, SMSSDK results are not handled by this screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    protected void onDestroy() {
        // Unregisters and stops the countdown so neither callback reaches views of a destroyed
        // screen.
        super.onDestroy();
        SMSSDK.unregisterEventHandler(smsEventHandler);
        stopCountdown();
    }


    @OnClick({R.id.tv_right, R.id.tv_countrycode, R.id.iv_clean, R.id.iv_close})
    public void onViewClicked(View view) {
        // Country views open the picker; clearing the phone text runs the watcher, which disables
        // the get-code and commit buttons.
        switch (view.getId()) {
            case R.id.tv_right:
            case R.id.tv_countrycode:
                //选择城市
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                // The request code is not checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(intent, 0x56);
                break;
            case R.id.iv_clean:
                etPhone.setText("");
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x57 is accepted; the picked city comes from the "citymodel" parcelable
        // extra, and its name and area code are joined with no separator for the label.
        if (resultCode == 0x57) {
            selectedCity = (CityModel) data.getParcelableExtra("citymodel");
            if (selectedCity != null) {
                tvCountrycode.setText(selectedCity.getCityName() + selectedCity.getAreaCode());
                areaCode = selectedCity.getAreaCode();
            }
        }
    }

    /**
     * Guards against a second bindPhone call while one is running; set before the request and
     * cleared in both callbacks.
     */
    boolean submitting = false;

    @Override
    public void onClick(View v) {
        // Handles the three views whose listeners are switched at runtime, unlike onViewClicked's
        // fixed @OnClick bindings.
        switch (v.getId()) {
            /*获取验证码*/
            case R.id.tv_getauthcode:

                /*发送验证码*/
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }

                /*弹出确认框*/
                final AlertDialogBuilder c = new AlertDialogBuilder(BindPhoneActivity2.this).builder();
                // The dialog text is the string resource formatted with the area code, a space and
                // the digits, for example areaCode + " 13812345678".
                String phone = selectedCity.getAreaCode() + " " + normalizePhone(etPhone.getText().toString().trim());
                String msg = String.format(getResources().getString(R.string.smssdk_make_sure_mobile_detail), phone);
                c.setTitle("确认手机号码");
                c.setMsg(msg);
                c.setPositiveButton("好", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The countdown starts one second after the user confirms, not when the
                        // button is first pressed. Confirming again before it expires drops the
                        // pending tick first, so one countdown runs.
                        mMainHandler.removeCallbacks(mHeartBeatRunable);
                        // The countdown starts one second after the user confirms, not when the
                        // get-code button is first pressed. Confirming again first drops the
                        // pending tick, so one countdown runs.
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        // The outcome comes back asynchronously through smsEventHandler.
                        SMSSDK.getVerificationCode(areaCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
                        FileLogger.writeLogIfEnabled(TAG, "绑定的手机号=" + phonenumber);
                        BugReporter.getInstance().reportErrorInfo("绑定--获取验证码动作" + phonenumber,BugReporter.bindGetModCodeEvent);
                    }

                });
                c.setNegativeButton("取消", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        c.dismiss();
                    }
                });
                c.setCancelable(false);
                c.show();
                break;
            /*点击获取语音验证码*/
            case R.id.tv_voiceverifycode:

                /*发送验证码*/
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }


                /*弹出确认框*/
                final AlertDialogBuilder voiceCallDialog = new AlertDialogBuilder(BindPhoneActivity2.this).builder();
                String callPhone = selectedCity.getAreaCode() + " " + normalizePhone(etPhone.getText().toString().trim());
                voiceCallDialog.setTitle("友情提示");
                voiceCallDialog.setMsg("即将呼叫您的手机号码，请输入您听到的4位数验证码");
                voiceCallDialog.setPositiveButton("确认", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Starts the same countdown and detaches the voice link, which the
                        // runnable reattaches at the next expiry.
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        tvVoiceverifycode.setOnClickListener(null);
                        // Result is delivered to smsEventHandler like an SMS request.
                        SMSSDK.getVoiceVerifyCode(areaCode, phonenumber);
                        BugReporter.getInstance().reportErrorInfo("绑定--获取语音验证码动作" + phonenumber,BugReporter.bindGetModCodeEvent);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + areaCode);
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
            /*点击提交*/
            case R.id.tv_commit:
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
                // A tap while a submit is pending is ignored.
                if (submitting) {//已经提交了
                    return;
                }
                submitting = true;
                WaitDialogUtils.showWaitDialogTouchOutside(this, "提交中", false);
                // The number is encrypted with the application key and IV; if that yields an empty
                // string, the plain digits are sent instead.
                String phoenurml = CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.aesIvText);
                if (StringUtils.isEmpty(phoenurml)) {
                    phoenurml = phonenumber;
                }
                BugReporter.getInstance().reportErrorInfo("绑定--mod提交手机号和验证码",BugReporter.bindCommitModCodeEvent);
                // Sends a literal "1", the bind mode, area code, encrypted number and code; the
                // callback reports success or an error code with a message.
                new UserApi2().bindPhone("1", bindMode, areaCode, phoenurml, authCode,
                        new LoadCallback<VerifyPhonenumberEvent>() {
                    @Override
                    public void onSuccess(VerifyPhonenumberEvent result) {
                        Logger.d(result);
                        // On success: closes the one-key login page, stores the plain number,
                        // posts area code and number joined with no separator on EventBus, then
                        // finishes this screen.
                        OneKeyLoginHelper.getInstance()
                                .finishAuthPage();
                        WaitDialogUtils.dismissWaitDialog();
                        ToastUtil.showSuccessToast("手机绑定成功");
                        UserSession.saveBindPhonenumber(phonenumber);
                        EventBus.getDefault()
                                .post(new TagText(areaCode + phonenumber));
                        submitting = false;
                        finish();


                    }



                    @Override
                    public void onFail(int errorCode, String errorMessage) {//失败结果，errorCode id 表示错误码，errorMessage表示错误信息
                        WaitDialogUtils.dismissWaitDialog();
                        // For -5 the message is parsed as JSON for "errno" and "msg"; both bind
                        // modes run the same parsing. Text that parses but is not an object leaves
                        // id 0 and an empty msg, so showBindError shows an empty confirm dialog;
                        // text Gson cannot parse lands in the catch and shows a toast.
                        if (errorCode == -5) {//表示校验验证码错误
                            if (bindMode.equals("new")) {//第一次绑定

                                try {
                                    String msg = "";
                                    int id = 0;
                                    //解析错误信息
                                    JsonParser parser2 = new JsonParser();  //创建json解析器
                                    JsonElement je2 = parser2.parse(errorMessage);
                                    if (je2 != null && je2.isJsonObject()) {
                                        JsonObject jo2 = parser2.parse(errorMessage).getAsJsonObject();
                                        if (jo2.has("errno")) {
                                            id = jo2.get("errno").getAsInt();
                                        }
                                        if (jo2.has("msg")) {
                                            msg = jo2.get("msg").getAsString();
                                        }
                                    }
                                    showBindError(id, msg);
                                } catch (Exception e) {
                                    showShortToast("设置失败，请稍后重试");
                                }
                            } else {//更换了
                                try {
                                    String msg = "";
                                    int id = 0;
                                    //解析错误信息
                                    JsonParser parser2 = new JsonParser();  //创建json解析器
                                    JsonElement je2 = parser2.parse(errorMessage);
                                    if (je2 != null && je2.isJsonObject()) {
                                        JsonObject jo2 = parser2.parse(errorMessage).getAsJsonObject();
                                        if (jo2.has("errno")) {
                                            id = jo2.get("errno").getAsInt();
                                        }
                                        if (jo2.has("msg")) {
                                            msg = jo2.get("msg").getAsString();
                                        }
                                    }
                                    showBindError(id, msg);
                                } catch (Exception e) {
                                    showShortToast("设置失败，请稍后重试");
                                }
                            }


                        } else if (errorCode == -1) {//网络连接失败
                            ToastUtil.showToast("网络连接失败，请稍后重试");

                        } else if (errorCode == -6) {//表示手机已经被绑定了
                            final AlertDialogBuilder c = new AlertDialogBuilder(BindPhoneActivity2.this).builder();
                            c.setTitle("提示");
                            c.setMsg("该手机已经绑定其他账号，您可以通过找回重新登录账号！");
                            c.setPositiveButton("找回账号", new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    DeepLinkRouter.open("in://findaccount",BindPhoneActivity2.this);
                                }
                            });
                            c.setNegativeButton("取消", new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    c.dismiss();
                                }
                            });
                            c.show();

                        } else {
                            // Any other code shows the server message as a toast.
                            ToastUtil.showToast(errorMessage);

                        }
                        Logger.d("错误码=" + errorCode + "--错误信息=" + errorMessage);
                        // Cleared after every failure path so the user can submit again.
                        submitting = false;

                    }
                });
                break;
        }
    }

    /**
     * Maps a server error id to a fixed message and picks the dialog: a two-button one offering
     * contact, or a single confirm. Ids not listed keep the caller's msg, and -7 prefixes it; for
     * example id 468 shows the code-error text with confirm only, while id 0 shows msg unchanged
     * with confirm only.
     */
    public void showBindError(int id, String msg) {
        boolean needShowConnectServer = true;
        if (id == 600) {//系统繁忙
            needShowConnectServer = false;
            msg = "系统繁忙，请稍后再试";
        } else if (id == 602 || id == 461) {//暂不支持发送此地区短信，请联系小秘书处理
            needShowConnectServer = true;
            msg = "暂不支持发送此地区短信，请联系小秘书处理";
        } else if (id == 603) {//请填写正确的手机号码
            needShowConnectServer = false;
            msg = "请填写正确的手机号码";
        } else if (id == 604) {//当前服务暂不支持此国家，请选择其它国家或联系小秘书处理
            needShowConnectServer = true;
            msg = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
        } else if (id == 456) {//手机号码或者区号为空,请检查
            needShowConnectServer = false;
            msg = "手机号码或者区号为空,请检查";
        } else if (id == 457) {//手机号格式或手机区号不正确,请检查
            needShowConnectServer = false;
            msg = "手机号格式或手机区号不正确,请检查";
        } else if (id == 467) {//校验验证码请求频繁，请稍后再试
            needShowConnectServer = false;
            msg = "校验验证码请求频繁，请稍后再试";
        } else if (id == 468) {//验证码错误，请检查后重试
            needShowConnectServer = false;
            msg = "验证码错误，请检查后重试";
        } else if (id == 462) {//请求获取短信的次数超过限制,请稍后再试
            needShowConnectServer = false;
            msg = "请求获取短信的次数超过限制,请稍后再试";
        } else if (id == 463 || id == 464 || id == 465 || id == 472 || id == 476||id == 477 || id == 478) {//请求获取短信的次数超过限制,请联系小秘书处理
            needShowConnectServer = true;
            msg = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (id == 466) {//验证码为空，请检查后重试
            needShowConnectServer = false;
            msg = "验证码为空，请检查后重试";
        } else if (id == -5) {//表示校验验证码错误
            needShowConnectServer = true;
            msg = "验证失败，错误信息：" + msg + " 请联系小秘书处理";
        } else {
            if (id == -7) {
                msg = "验证失败，错误信息：" + msg;
            }
            needShowConnectServer = false;
        }
        if (needShowConnectServer) {
            final AlertDialogBuilder c = new AlertDialogBuilder(this).builder();
            c.setMsg(msg);
            c.setPositiveButton("联系小秘书", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    c.dismiss();
                    if (!StringUtils.isEmpty(systemUser)) {
                        DeepLinkRouter.open("in://sendmsg?userid=" + systemUser,BindPhoneActivity2.this);

                    } else {
                        DeepLinkRouter.open("in://sendmsg?userid=3515265",BindPhoneActivity2.this);

                    }
                }
            });
            c.setNegativeButton("取消", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    c.dismiss();
                }
            });
            c.setCancelable(false);
            c.show();
        } else {

            // Single confirm dialog; it cannot be cancelled by back or outside touch.
            final AlertDialogBuilder c = new AlertDialogBuilder(this).builder();
            c.setMsg(msg);
            c.setPositiveButton("确认", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    c.dismiss();
                }
            });
            c.setCancelable(false);
            c.show();
        }

    }

    /**
     * Expects the SMSSDK error as a Throwable whose message is JSON; optString and optInt give ""
     * and 0 for absent "detail" and "status". No dialog appears when detail is empty, and any
     * exception, such as non-JSON text or a non-Throwable, is only logged. Unlike showBindError,
     * an unlisted status shows the contact dialog with the code, e.g. status 999 gives
     * "获取验证码失败，错误码=999 请联系小秘书处理".
     */
    private void handleSmsError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");
            int status = object.optInt("status");
            if (!StringUtils.isEmpty(des)) {
                // The detail text and number are reported before any dialog is built.
                BugReporter.getInstance().reportErrorInfo("mod验证码获取失败" + des + "--号码" + phonenumber, BugReporter.bindGetModCodeFailedEvent);
                BugReporter.getInstance().reportAuthorCodeFailed(status, des);
                String msg = "";
                boolean needShowConnectServer = true;
                if (status == 600) {//系统繁忙
                    needShowConnectServer = false;
                    msg = "系统繁忙，请稍后再试";
                } else if (status == 602 || status == 461) {//暂不支持发送此地区短信，请联系小秘书处理
                    needShowConnectServer = true;
                    msg = "暂不支持发送此地区短信，请联系小秘书处理";
                } else if (status == 603) {//请填写正确的手机号码
                    needShowConnectServer = false;
                    msg = "请填写正确的手机号码";
                } else if (status == 604) {//当前服务暂不支持此国家，请选择其它国家或联系小秘书处理
                    needShowConnectServer = true;
                    msg = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
                } else if (status == 456) {//手机号码或者区号为空,请检查
                    needShowConnectServer = false;
                    msg = "手机号码或者区号为空,请检查";
                } else if (status == 457) {//手机号格式或手机区号不正确,请检查
                    needShowConnectServer = false;
                    msg = "手机号格式或手机区号不正确,请检查";
                }  else if (status == 462) {//请求获取短信的次数超过限制,请稍后再试
                    needShowConnectServer = false;
                    msg = "请求获取短信的次数超过限制,请稍后再试";
                } else if (status == 463 || status == 464 || status == 465 || status == 476 || status == 477 || status == 478) {//请求获取短信的次数超过限制,请联系小秘书处理
                    needShowConnectServer = true;
                    msg = "请求获取短信的次数超过限制,请联系小秘书处理";
                }  else {
                    msg = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
                    needShowConnectServer = true;
                }

                if (needShowConnectServer) {
                    final AlertDialogBuilder c = new AlertDialogBuilder(this).builder();
                    c.setMsg(msg);
                    c.setPositiveButton("联系小秘书", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            c.dismiss();
                            if (!StringUtils.isEmpty(systemUser)) {
                                DeepLinkRouter.open("in://sendmsg?userid=" + systemUser,BindPhoneActivity2.this);

                            } else {
                                DeepLinkRouter.open("in://sendmsg?userid=3515265",BindPhoneActivity2.this);

                            }
                        }
                    });
                    c.setNegativeButton("取消", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            c.dismiss();
                        }
                    });
                    c.setCancelable(false);
                    c.show();
                } else {
                    final AlertDialogBuilder c = new AlertDialogBuilder(this).builder();
                    c.setMsg(msg);
                    c.setPositiveButton("确认", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            c.dismiss();
                        }
                    });
                    c.setCancelable(false);
                    c.show();
                }
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }


    /**
     * Reads three values from the per-user preference store "user_session_" + userid, creating a
     * new PreferenceHelper for each read.
     */
    void logSessionInfo(String userid) {
        String sessionKey = "user_session_" + userid;
        Log.i(TAG, "userid ----= " + new PreferenceHelper(sessionKey).getString("userid"));
        // 凭据只记录是否存在，不输出明文
        Log.i(TAG, "usersig----- = " + (StringUtils.isEmpty(new PreferenceHelper(sessionKey).getString("usersig")) ? "" : "******"));
        // As with usersig, the password is logged as "******" when present and as "" when empty.
        Log.i(TAG, "password ----- = " + (StringUtils.isEmpty(new PreferenceHelper(sessionKey).getString("password")) ? "" : "******"));
    }
}
