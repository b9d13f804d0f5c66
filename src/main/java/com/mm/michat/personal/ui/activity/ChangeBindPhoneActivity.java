/*
 * Runs the screen where the user binds or changes the account's phone number: first a phone entry
 * panel, then an auth code panel. The next button encrypts the number and asks getBindInfoByToken
 * whether it is already bound; if it is not, the code asks SMSSDK to send a verification code.
 * SMSSDK results arrive on a worker thread and are handed to the main looper. A successful send
 * starts a 60-second countdown on the get-code label. The commit button sends country code,
 * encrypted number, code and bindMode to verifySmsWithInfo, and on success saves the number, posts
 * an event, opens the status screen and finishes. The text watchers and the country picker result
 * keep the phonenumber, authCode and countryCode fields current for the click handlers.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.BindInfoBean;
import com.mm.michat.personal.entity.CityModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.StatusBarHelper;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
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
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;

/**
 * 修改绑定手机首页
 */
public class ChangeBindPhoneActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Reads the bind mode from the launching intent. The value is passed as-is as the mode
     * argument of verifySmsWithInfo and is compared with "new" in that call's failure handler.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        bindMode = getIntent().getStringExtra("bindphonemode");
    }
    //绑定模式，由 intent 的 bindphonemode 传入，默认为 change
    private String bindMode = "change";
    /**
     * Submit button for the auth code step. setCommitEnabled attaches its click listener only once
     * the code field holds at least 4 characters.
     */
    @BindView(R.id.rb_commit)
    public TextView rbCommit;
    /**
     * Button that leaves the phone entry step. setNextEnabled attaches its click listener whenever
     * the phone field is not blank.
     */
    @BindView(R.id.rb_next)
    public TextView rbNext;
    String userid = "";
    String headpho = "";

    String nickname = "";
    String usersig = "";
    String age = "";
    String password = "";
    String sex = "";
    String username = "";
    /**
     * Shared API instance used by the next button's bind lookup. The commit path builds its own
     * local instance instead.
     */
    UserApi2 accountApi = new UserApi2();
    /**
     * Removes any pending countdown tick from the main handler and drops the runnable, so no later
     * tick can touch this activity's views; it is called from onDestroy.
     */
    private void stopCountdown() {
        if (null != mHeartBeatRunable) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Status bar mode is applied before the base class runs its own creation steps.
        StatusBarHelper.setStatusBarMode(this, true);
        super.beforeCreate(savedInstanceState);
    }
    /**
     * Left empty on purpose because initView configures the title bar instead.
     */
    @Override
    protected void initTopTitleBar() {
    }
    /**
     * Drawables captured from the two buttons' original backgrounds in initView. setCommitEnabled
     * and setNextEnabled recolor them between the primary color and the divider color.
     */
    GradientDrawable commitBackground;
    GradientDrawable nextBackground;
    @BindView(R.id.ll_authcodestatus)
    public LinearLayout llAuthcodestatus;
    @BindView(R.id.tv_authcodestatus)
    public TextView tvAuthcodestatus;
    @BindView(R.id.ll_fillinphonenumber)
    public LinearLayout llFillinphonenumber;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.ll_fillinauthcode)
    public LinearLayout llFillinauthcode;
    @BindView(R.id.tv_voiceverifycode)
    public TextView tvVoiceverifycode;
    @BindView(R.id.tv_getauthcode)
    public TextView tvGetauthcode;
    @BindView(R.id.iv_cleanauthcode)
    public ImageView ivCleanauthcode;
    @BindView(R.id.iv_cleanphonenumber)
    public ImageView ivCleanphonenumber;
    @BindView(R.id.tv_authhintcontent)
    public TextView tvAuthhintcontent;
    @BindView(R.id.tv_authcodehint)
    public TextView tvAuthcodehint;
    @BindView(R.id.tv_countrycode)
    public TextView tvCountrycode;
    @BindView(R.id.tv_right)
    public ImageView tvRight;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.newphone)
    public TextView newphone;
    @BindView(R.id.iv_authcodestatus)
    public ImageView ivAuthcodestatus;
    /**
     * Starts as a default CityModel whose area code seeds countryCode. The country picker result
     * replaces it in onActivityResult, and both get-code dialogs read its area code for the number
     * they display.
     */
    CityModel selectedCity = new CityModel();
    /**
     * User id read from the system settings preferences. Both error dialogs use it as the chat
     * recipient for their contact button.
     */
    String systemUser;
    /**
     * Sets up the title bar, registers the SMS callback and puts both buttons in their disabled
     * look. It then wires the click listeners and the two text watchers, and finally seeds
     * countryCode.
     */
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("更换手机号", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        // An empty string here makes the contact buttons fall back to their fixed user id.
        systemUser = preferenceHelper.getString("systemuser", "");
        //注册一个事件回调，用于处理SMSSDK发送验证码后是否成功的返回结果
        SMSSDK.registerEventHandler(smsEventHandler); //注册短信回调
        // The cast requires the layout to give rb_commit a GradientDrawable background. It is read
        // before setBackgroundResource swaps in bg_commit, so the field keeps the original
        // drawable.
        commitBackground = (GradientDrawable) rbCommit.getBackground();
        commitBackground.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setBackgroundResource(R.drawable.bg_commit);
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        nextBackground = (GradientDrawable) rbNext.getBackground();
        nextBackground.setColor(getResources().getColor(R.color.DividerColor));
        rbNext.setBackgroundResource(R.drawable.bg_commit);
        rbNext.setTextColor(getResources().getColor(R.color.TextColorFinal));
        // Voice verification starts with no listener; the countdown runnable attaches one only
        // when it reaches zero.
        tvVoiceverifycode.setOnClickListener(null);
        ivCleanphonenumber.setOnClickListener(this);
        ivCleanauthcode.setOnClickListener(this);
        tvGetauthcode.setOnClickListener(this);
        tvCountrycode.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Groups the typed digits 3-4-4 with spaces. Typing the fourth digit of "1381" gives
        // length 4 with count 1, which becomes "138 1". The ninth character of "138 12345" is
        // split the same way into "138 1234 5".
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.toString().length();

                // A deletion (count 0) that leaves a trailing space at index 3 or 8 strips it. For
                // example, deleting the "1" of "138 1" leaves "138 ", which becomes "138".
                if (count == 0) {
                    if (len == 4 && s.charAt(3) == ' ') {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (len == 9 && s.charAt(8) == ' ') {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                // setText inside this callback re-enters onTextChanged with count equal to the
                // whole new length (5 for "138 1"). For these lengths neither branch fires again,
                // so the rewrite does not loop.
                if (count == 1) {
                    if (len == 4) {
                        String one = s.subSequence(0, 3).toString();
                        String two = s.subSequence(3, len).toString();
                        etPhone.setText(one + " " + two);
                    }
                    if (len == 9) {
                        String one = s.subSequence(0, 8).toString();
                        String two = s.subSequence(8, len).toString();
                        etPhone.setText(one + " " + two);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input hides the clear icon and disables next. Any other input enables next
                // and stores the digits-only number that the click handlers read.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivCleanphonenumber.setVisibility(View.INVISIBLE);
                    setNextEnabled(false);
                } else {
                    ivCleanphonenumber.setVisibility(View.VISIBLE);
                    setNextEnabled(true);
                    //更改为普通格式进行处理
                    phonenumber = normalizePhone(etPhone.getText().toString().trim());
                }
                // setText resets the selection, so the cursor is moved back to the end after each
                // change.
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });
        etAuthcode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Keeps authCode in step with the field and enables commit only from 4 characters on. For
        // example, "123" keeps the button disabled and "1234" enables it.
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
                    ivCleanauthcode.setVisibility(View.INVISIBLE);
                    setCommitEnabled(false);
                } else {
                    ivCleanauthcode.setVisibility(View.VISIBLE);
                    authCode = etAuthcode.getText().toString().trim();
                    if (authCode.length() >= 4) {
                        setCommitEnabled(true);
                    } else {
                        setCommitEnabled(false);
                    }
                }
            }
        });
        // The default CityModel may give no area code. In that case every request path stops at
        // its "区号不可为空" check until a country is picked.
        countryCode = selectedCity.getAreaCode();
    }

    /**
     * Strips the grouping spaces and any country prefix. The alternation tries "+86" before the
     * single non-digit class at the same position, so "+86 138 1234 5678" becomes "13812345678"
     * rather than "8613812345678".
     */
    private String normalizePhone(String inputText) {

        Pattern p = Pattern.compile("(\\+86)|[^0-9]");
        Matcher m = p.matcher(inputText);
        return m.replaceAll("");
    }

    /**
     * The enabled state is carried by the text color and by whether this activity is the click
     * listener. With the listener set to null, taps on the button do nothing.
     */
    public void setCommitEnabled(boolean enable) {
        if (enable) {
            commitBackground.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setBackgroundDrawable(commitBackground);
            rbCommit.setBackgroundResource(R.drawable.bg_commit);
            rbCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbCommit.setOnClickListener(this);
        } else {
            commitBackground.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setBackgroundDrawable(commitBackground);
            rbCommit.setBackgroundResource(R.drawable.bg_commit);
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbCommit.setOnClickListener(null);
        }
    }

    /**
     * Mirrors setCommitEnabled for the next button. The phone text watcher calls it on every
     * change.
     */
    public void setNextEnabled(boolean enable) {

        if (enable) {
            nextBackground.setColor(getResources().getColor(R.color.colorPrimary));
            rbNext.setBackgroundDrawable(nextBackground);
            rbNext.setBackgroundResource(R.drawable.bg_commit);
            rbNext.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            rbNext.setOnClickListener(this);
        } else {
            nextBackground.setColor(getResources().getColor(R.color.DividerColor));
            rbNext.setBackgroundDrawable(nextBackground);
            rbNext.setBackgroundResource(R.drawable.bg_commit);
            rbNext.setTextColor(getResources().getColor(R.color.TextColorFinal));
            rbNext.setOnClickListener(null);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void left_1_click(boolean isChangeBg) {
        super.left_1_click(isChangeBg);
    }

    /**
     * Layout that holds both the phone entry panel and the auth code panel toggled by this
     * activity.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_changebindphone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind resources using ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the SMS callback again on each resume, because onPause unregisters it. Events
        // that arrive while the screen is paused never reach this handler.
        SMSSDK.registerEventHandler(smsEventHandler); //注册短信回调
    }

    @Override
    public void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister resources
        SMSSDK.unregisterEventHandler(smsEventHandler);
        // Stops the countdown after unregistering, so no queued tick runs against the destroyed
        // views.
        stopCountdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 87 is what the country picker, started with request code 86, returns. The
        // label shows the city name directly followed by its area code, and countryCode is
        // replaced only when the result carries a CityModel.
        if (resultCode == 87) {
            selectedCity = data.getParcelableExtra("citymodel");
            if (null != selectedCity) {
                tvCountrycode.setText(selectedCity.getCityName() + selectedCity.getAreaCode());
                countryCode = selectedCity.getAreaCode();
            }
        }
    }

    /**
     * Blocks a second verify request while one is in flight. It is set only after validation
     * passes and cleared in both the success and failure callbacks.
     */
    boolean submitting = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order: country code, phone number, auth code, then the in-flight
            // guard. Each failed check shows a toast and returns without setting submitting.
            case R.id.rb_commit:
                Logger.d("验证手机号 手机号码为" + phonenumber + "----区号为=" + countryCode);
                if (StringUtils.isEmpty(countryCode)) {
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
                // The number is AES-encrypted with the application key and IV. If encryption
                // returns an empty string, the plain number is sent instead.
                String phoneenc = CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.aesIv);
                if (StringUtils.isEmpty(phoneenc)) {
                    phoneenc = phonenumber;
                }
                UserApi2 accountApi = new UserApi2();
                accountApi.verifySmsWithInfo("1", bindMode,countryCode, phoneenc, authCode, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onDataLoaded((VerifyPhonenumberEvent) data);
                    }


                    // On success the code saves the bound number and posts a TagText holding the
                    // country code and number joined with no separator. It then opens the bind
                    // status screen with the same string and finishes this activity.
                    public void onDataLoaded(VerifyPhonenumberEvent data) {
                        Logger.d(data);
                        WaitDialogUtils.dismissWaitDialog();
                        ToastUtil.showTip("手机绑定成功");
                        UserSession.saveBindPhonenumber(phonenumber);
                        EventBus.getDefault().post(new TagText(countryCode + phonenumber));
                        IntentNavigator.openBindPhoneStatus(ChangeBindPhoneActivity.this, countryCode + phonenumber);
                        submitting = false;
                        ChangeBindPhoneActivity.this.finish();

                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        WaitDialogUtils.dismissWaitDialog();
                        if (errno == -5) {

                            if ("new".equals(bindMode)) {
                                try {
                                    int errno1 = 0;
                                    String msg1 = "";
                                    JsonParser parser = new JsonParser();
                                    JsonElement element = parser.parse(errmsg);
                                    if (element != null && element.isJsonObject()) {
                                        JsonObject jo = parser.parse(errmsg).getAsJsonObject();
                                        if (jo.has("errno")) {
                                            errno1 = jo.get("errno").getAsInt();
                                        }

                                        if (jo.has("msg")) {
                                            msg1 = jo.get("msg").getAsString();
                                        }

                                    }

                                    showErrorDialog(errno1, msg1);
                                } catch (Exception ex) {
                                    showShortToast("设置失败，请稍后重试");
                                }
                            } else {
                                try {
                                    int errno1 = 0;
                                    String msg1 = "";
                                    JsonParser parser = new JsonParser();
                                    JsonElement element = parser.parse(errmsg);
                                    if (element != null && element.isJsonObject()) {
                                        JsonObject jo = parser.parse(errmsg).getAsJsonObject();
                                        if (jo.has("errno")) {
                                            errno1 = jo.get("errno").getAsInt();
                                        }

                                        if (jo.has("msg")) {
                                            msg1 = jo.get("msg").getAsString();
                                        }

                                    }

                                    showErrorDialog(errno1, msg1);
                                } catch (Exception ex) {
                                    showShortToast("设置失败，请稍后重试");
                                }
                            }

                        } else if (errno == -1) {
                            ToastUtil.showToast("网络连接失败，请稍后重试");
                        } else if (errno == -6) {
                            final AlertDialogBuilder dialog = new AlertDialogBuilder(ChangeBindPhoneActivity.this).builder();
                            dialog.setTitle("提示");
                            dialog.setMsg("该手机已经绑定其他账号，您可以通过找回重新登录账号！");
                            dialog.setPositiveButton("找回账号", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DeepLinkRouter.handleUri("in://findaccount", ChangeBindPhoneActivity.this);
                                }
                            });
                            dialog.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.showToast(errmsg);
                        }
                        Logger.d("错误码=" + errno + "--错误信息=" + errmsg);
                        // The in-flight flag is cleared after every failure branch, so the user
                        // can submit again.
                        submitting = false;
                    }
                });


                break;
            // Clearing a field fires its text watcher, which hides the clear icon and disables the
            // matching button.
            case R.id.iv_cleanauthcode:
                etAuthcode.setText("");
                break;
            case R.id.iv_cleanphonenumber:
                etPhone.setText("");
                break;
            // Encrypts the number and asks the server whether it is already bound. An
            // is_bindmobile of "1" shows the server's tips, or a default message, in a dismissable
            // dialog. Any other value switches to the auth code panel and asks SMSSDK to send a
            // code.
            case R.id.rb_next:
                WaitDialogUtils.showWaitDialogTouchOutside(this, "提交中", false);
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showTip("请填写手机号码");
                    return;
                }
                String phoneenc1 = CryptoUtils.encrypt(phonenumber, MiChatApplication.aesKeyText, AppConfig.aesIv);
                this.accountApi.getBindInfoByToken(phoneenc1, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onDataLoaded((BindInfoBean) data);
                    }


                    public void onDataLoaded(BindInfoBean data) {
                        Logger.d(data.toString());
                        WaitDialogUtils.dismissWaitDialog();
                        if (!StringUtils.isEmpty(data.is_bindmobile) && data.is_bindmobile.equals("1")) {

                            final AlertDialogBuilder dialog = new AlertDialogBuilder(ChangeBindPhoneActivity.this).builder();
                            if (!StringUtils.isEmpty(data.tips)) {
                                dialog.setMsg(data.tips);
                            } else {
                                dialog.setMsg("该手机已绑定其他账号，请更换手机重新绑定");
                            }

                            dialog.setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelable(true);
                            dialog.show();
                        } else {
                            llFillinphonenumber.setVisibility(View.GONE);
                            llFillinauthcode.setVisibility(View.VISIBLE);
                            // The outcome of this request arrives through smsEventHandler, which
                            // starts the countdown and shows the hint panel on success.
                            SMSSDK.getVerificationCode(countryCode, phonenumber);
                        }


                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        Logger.d(errmsg);
                        WaitDialogUtils.dismissWaitDialog();
                        if (errno == -1) {
                            ToastUtil.showToast("网络连接失败，请检查后重试");
                        } else {
                            ToastUtil.showToast(errmsg);
                        }
                    }
                });
                break;
            // Asks the user to confirm before requesting a voice call code. The same country code
            // and number checks as the other request paths run first.
            case R.id.tv_voiceverifycode:
                if (StringUtils.isEmpty(countryCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }
                final AlertDialogBuilder dialog = new AlertDialogBuilder(ChangeBindPhoneActivity.this).builder();
                String phonenumberOredit = selectedCity.getAreaCode() + " " + normalizePhone(etPhone.getText().toString().trim());
                dialog.setTitle("友情提示");
                dialog.setMsg("即将呼叫您的手机号码，请输入您听到的4位数验证码");
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The countdown starts as soon as the user confirms, without waiting for
                        // an SMS event. The earlier removeCallbacks keeps the handler from holding
                        // two copies of the tick, which would make it count down twice per second.
                        mMainHandler.removeCallbacks(mHeartBeatRunable);
                        mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                        // The voice link stays inactive until the countdown runnable reattaches it
                        // at zero.
                        tvVoiceverifycode.setOnClickListener(null);
                        SMSSDK.getVoiceVerifyCode(countryCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + countryCode);
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();

                break;
            // Both the country label and the right-hand icon open the picker. Its result is
            // handled in onActivityResult.
            case R.id.tv_countrycode:
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                this.startActivityForResult(intent, 86);
                break;
            // Shows the area code and digits-only number, filled into the
            // smssdk_make_sure_mobile_detail string, for confirmation. Only the "好" button
            // actually requests the SMS code.
            case R.id.tv_getauthcode:
                if (StringUtils.isEmpty(countryCode)) {
                    ToastUtil.showToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showToast("提交的手机号码不可为空");
                    return;
                }
                final AlertDialogBuilder voiceCallDialog = new AlertDialogBuilder(this).builder();
                String phonenumberOredit2 = selectedCity.getAreaCode() + " " + normalizePhone(etPhone.getText().toString().trim());
                String makeSureMobile2 = String.format(getResources().getString(R.string.smssdk_make_sure_mobile_detail
                ), phonenumberOredit2);
                voiceCallDialog.setTitle("确认手机号码");
                voiceCallDialog.setMsg(makeSureMobile2);
                voiceCallDialog.setPositiveButton("好", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SMSSDK.getVerificationCode(countryCode, phonenumber);
                        Logger.d("请求获取验证码 手机号码为" + phonenumber + "----区号为=" + countryCode);
                    }
                });
                voiceCallDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        voiceCallDialog.dismiss();
                    }
                });
                voiceCallDialog.setCancelable(false);
                voiceCallDialog.show();

                break;

        }
    }

    /**
     * Turns a server error code into the dialog text and decides whether the dialog offers a
     * contact button. Codes not listed keep the server's msg and get a plain confirm dialog. For
     * example, 468 becomes "验证码错误，请检查后重试" with one confirm button, while 463 gets the limit text
     * plus "联系小秘书".
     */
    public void showErrorDialog(int errno1, String msg1) {
        boolean needContact = true;
        if (errno1 == 600) {
            msg1 = "系统繁忙，请稍后再试";
            needContact = false;
        } else if (errno1 == 602 || errno1 == 461) {
            msg1 = "暂不支持发送此地区短信，请联系小秘书处理";
        } else if (errno1 == 603) {
            msg1 = "请填写正确的手机号码";
            needContact = false;
        } else if (errno1 == 604) {
            msg1 = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
        } else if (errno1 == 456) {
            msg1 = "手机号码或者区号为空,请检查";
            needContact = false;
        } else if (errno1 == 457) {
            msg1 = "手机号格式或手机区号不正确,请检查";
            needContact = false;
        } else if (errno1 == 462) {
            msg1 = "请求获取短信的次数超过限制,请稍后再试";
            needContact = false;
        } else if (errno1 == 463) {
            msg1 = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errno1 == 464) {
            msg1 = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errno1 == 465) {
            msg1 = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errno1 == 466) {
            msg1 = "验证码为空，请检查后重试";
            needContact = false;
        } else if (errno1 == 467) {
            msg1 = "校验验证码请求频繁，请稍后再试";
            needContact = false;
        } else if (errno1 == 468) {
            msg1 = "验证码错误，请检查后重试";
            needContact = false;
        } else if (errno1 == 472) {
            msg1 = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errno1 == 476) {
            msg1 = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errno1 == 477) {
            msg1 = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errno1 == 478) {
            msg1 = "请求获取短信的次数超过限制,请联系小秘书处理";
        } else if (errno1 == -5) {
            msg1 = "验证失败，错误信息：" + msg1 + " 请联系小秘书处理";
        } else if (errno1 == -7) {
            msg1 = "验证失败，错误信息：" + msg1;
            needContact = false;
        } else {
            needContact = false;
        }
        // The contact dialog cannot be cancelled by touching outside it, so the user must pick one
        // of its two buttons.
        if (needContact) {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(ChangeBindPhoneActivity.this).builder();
            dialog.setMsg(msg1
            );
            dialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Opens a chat with the configured system user, or with the fixed id when the
                    // preference is empty.
                    if (!StringUtils.isEmpty(systemUser)) {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, ChangeBindPhoneActivity.this);
                    } else {
                        DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", ChangeBindPhoneActivity.this);
                    }
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(ChangeBindPhoneActivity.this).builder();
            dialog.setMsg(msg1

            );
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Main looper handler that schedules every countdown tick, so the tick always runs on the UI
     * thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left before the get-code label re-enables. Each tick decrements it, and it is reset
     * to 60 when it reaches zero.
     */
    private long countdownSeconds = 60;

    /**
     * Shared state read by the click handlers. The auth code watcher writes authCode, the phone
     * watcher writes phonenumber, and initView and onActivityResult write countryCode.
     */
    private String authCode;
    private String countryCode;
    private String phonenumber;
    /**
     * Each run decrements first and then either reschedules itself one second later or finishes.
     * From 60, the first run shows "59秒后重新获取", and the sixtieth run reaches 0 and restores the
     * label and both click listeners.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
                tvGetauthcode.setText("获取验证码");
                tvGetauthcode.setTextColor(getResources().getColor(R.color.text_blue1));
                tvGetauthcode.setOnClickListener(ChangeBindPhoneActivity.this);
                // The finishing branch does not repost, and removing callbacks also drops any
                // other queued copy of this tick.
                mMainHandler.removeCallbacks(mHeartBeatRunable);
                tvVoiceverifycode.setOnClickListener(ChangeBindPhoneActivity.this);
            } else {
                tvGetauthcode.setText(countdownSeconds + "秒后重新获取");
                tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
                tvGetauthcode.setOnClickListener(null);
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Receives SMSSDK results on a worker thread. Each event is packed into a Message whose arg1
     * is the event, arg2 the result and obj the payload, then sent to a new main-looper Handler so
     * the callback can touch views.
     */
    EventHandler smsEventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
//afterEvent会在子线程被调用，因此如果后续有UI相关操作，需要将数据发送到UI线程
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
                    // A sent code starts the countdown, swaps the phone panel for the status panel
                    // and shows the number in blue HTML. A failed send restores the phone panel. A
                    // UserInterruptException returns there with no dialog; any other error goes to
                    // handleSmsError.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.d("处理获取验证码成功的结果");
                            mMainHandler.postDelayed(mHeartBeatRunable, 1000);
                            llAuthcodestatus.setVisibility(View.VISIBLE);
                            llFillinphonenumber.setVisibility(View.GONE);
                            String hinttext = "我们将发送验证码短信到这个号码：<font color=\"#1173CB\">" + countryCode + " " + phonenumber + "</font> ，请及时填写正确的验证码";
                            tvAuthhintcontent.setText(Html.fromHtml(hinttext));
                        } else {
                            llAuthcodestatus.setVisibility(View.GONE);
                            llFillinphonenumber.setVisibility(View.VISIBLE);
                            Logger.d("处理获取验证码错误的结果");
                            ((Throwable) data).printStackTrace();
                            if (data != null && data instanceof UserInterruptException) {
                                return false;
                            }
                            handleSmsError(data);
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger.d("处理验证码验证通过的结果");
                        } else {
                            Logger.d("处理验证码验证未通过的结果");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    // Returning false lets the Handler's own handleMessage run, which for this
                    // plain Handler does nothing.
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    /**
     * Expects the throwable's message to be JSON with detail and status fields. When detail is
     * empty the method returns without any dialog; otherwise the failure is reported through
     * reportAuthorCodeFailed before a dialog is shown. A message that is not JSON throws inside
     * the try and is only logged.
     */
    private void handleSmsError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");//错误描述
            int status = object.optInt("status");//错误代码
            if (!StringUtils.isEmpty(des)) {
                UmengReporter.getInstance().reportAuthorCodeFailed(status, des);
            } else {
                return;
            }
            // Unlisted statuses keep this generic text and the contact button, unlike
            // showErrorDialog, which gives unknown codes a plain dialog. For example, status 500
            // yields "获取验证码失败，错误码=500 请联系小秘书处理" with "联系小秘书", while 462 yields the wait-and-retry
            // text with only "确认".
            String hintstr = "获取验证码失败，错误码=" + status + " 请联系小秘书处理";
            boolean needContact = true;
            if (status == 600) {
                hintstr = "系统繁忙，请稍后再试";
                needContact = false;
            } else if (status == 602 || status == 461) {
                hintstr = "暂不支持发送此地区短信，请联系小秘书处理";
            } else if (status == 603) {
                hintstr = "请填写正确的手机号码";
                needContact = false;
            } else if (status == 604) {
                hintstr = "当前服务暂不支持此国家，请选择其它国家或联系小秘书处理";
            } else if (status == 456) {
                hintstr = "手机号码或者区号为空,请检查";
                needContact = false;
            } else if (status == 457) {
                hintstr = "手机号格式或手机区号不正确,请检查";
                needContact = false;
            } else if (status == 462) {
                hintstr = "请求获取短信的次数超过限制,请稍后再试";
                needContact = false;
            } else if (status == 463 || status == 464 || status == 465 || status == 476 || status == 477 || status == 478) {
                hintstr = "请求获取短信的次数超过限制,请联系小秘书处理";
            }
            if (needContact) {
                final AlertDialogBuilder dialog = new AlertDialogBuilder(ChangeBindPhoneActivity.this).builder();
                dialog.setMsg(hintstr);
                dialog.setPositiveButton("联系小秘书", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Same contact routing as showErrorDialog: the configured system user if
                        // it is set, otherwise the fixed id.
                        if (!StringUtils.isEmpty(systemUser)) {
                            DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, ChangeBindPhoneActivity.this);
                        } else {
                            DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", ChangeBindPhoneActivity.this);
                        }
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                final AlertDialogBuilder dialog = new AlertDialogBuilder(ChangeBindPhoneActivity.this).builder();
                dialog.setMsg(hintstr);
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            // Any cast, JSON or dialog failure ends here, so a bad payload cannot crash the SMS
            // callback.
            Logger.e(e.getMessage());
        }
    }
}
