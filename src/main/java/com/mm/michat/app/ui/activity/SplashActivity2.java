/*
 * Runs app startup. It checks a stored account-lock flag, restores the saved session, fetches
 * server parameters, and then moves the user through privacy consent, runtime permissions and
 * login before opening the home screen or sex selection. Network callbacks for the parameter and
 * login requests post Messages to a main-thread Handler, which handles the outcomes as codes 1
 * (parameters done), 2 (login data) and 3 (login error). Shared state lives in fields: isFirst and
 * isAgree come from preferences and are refreshed by refreshLoginState, sysParam holds the parsed
 * parameters, and retryCount limits parameter retries. The order is: parameters, then init, then
 * permissions, then proceedAfterPermission, which either requests login or navigates directly. A
 * locked account stops this chain until a successful LoginEvent restarts it.
 */
package com.mm.michat.app.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.faceunity.entity.EffectsHelperUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog2;
import com.mm.michat.personal.model.SysParamBean;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.OneKeyLoginHelper;
import unnamed.PrivacyAlertDialog;
import unnamed.ApiConfig;
import unnamed.BaseApiClient;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.LoginManager;
import unnamed.IntentNavigator;
import unnamed.ChatTag;
import unnamed.LoginEvent;
import unnamed.ServiceInfo;
import unnamed.UserSession;
import unnamed.CommonConfig;
import unnamed.LoginInfo;
import unnamed.SystemApi;
import unnamed.UserApi2;
import unnamed.AccountUtils;
import unnamed.CryptoUtils;
import unnamed.PackageUtils;
import unnamed.FloatPermissionSettings;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.app.AlertDialog;

public class SplashActivity2 extends MichatBaseActivity {
    // 加载SysParams
    SysParamBean sysParam;
    /**
     * True when no stored userid or usersig exists; proceedAfterPermission uses it to choose
     * between a login request and routing from the saved session.
     */
    boolean isFirst;
    /**
     * Privacy consent state: read from the common preferences, and forced to true by
     * refreshLoginState whenever a session exists, so returning users never see the privacy
     * dialog.
     */
    boolean isAgree;
    boolean isSettingParamSaved;

    private static final String TAG = "SplashActivity2";
    SplashPermissionDialog2 permissionDialog2;
    SplashPermissionDialog permissionDialog;
    /**
     * Request code for the first system permission prompt; onRequestPermissionsResult records a
     * denial under it and then continues anyway.
     */
    private final int readWritePermRequestCode = 188;
    /**
     * Request code for the prompt raised from the explanation dialog; a denial under it leads to
     * the settings dialog instead of continuing.
     */
    private final int settingPermRequestCode = 189;
    /**
     * Read from the lock preference in initView; while true, startup waits for a LoginEvent
     * instead of requesting parameters.
     */
    boolean isAccountBlocked = false;
    boolean isPermissionRejected = false;
    /**
     * Counts consecutive parameter loads that left no cached response; reset to zero when the
     * network error dialog appears.
     */
    int retryCount = 0;
    UserApi2 loginRequest = new UserApi2();
    SystemApi sysParamRequest = new SystemApi();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Returns before any preference reads or network requests, so bringing an existing task to
        // the front does not restart startup.
        if (finishIfPressedHome()) {
            return;
        }
        isFirst = PreferenceHelper.getSettingBoolean("isfrist");
        isSettingParamSaved = PreferenceHelper.getSettingBoolean("SettingParam");
        isAccountBlocked = new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean(PreferenceHelper.lockEnabledKey, false);
        isAgree = new PreferenceHelper(PreferenceHelper.commonKey).getBoolean("isagree_privacyalert", false);
        MiChatApplication.loadCachedUserLists("0");
        // print_log is written by applySysParam, so logging follows the value from the last
        // fetched parameters, not the current fetch.
        if ("Y".equals(new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("print_log", "N"))) {
            PackageUtils.enableLogPrint();
        }
        // A locked account shows only the unlock dialog; the session refresh and parameter request
        // wait for onEventBus.
        if (isAccountBlocked) {
            new DeblockingAccountDialog().show(getSupportFragmentManager());
        } else {
            // refreshLoginState must run before requestSysParam so that isFirst and isAgree
            // reflect the stored session by the time the Handler calls init.
            refreshLoginState();
            requestSysParam();
        }
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LoginEvent event) {
        // isDestroyed exists only on newer API levels, so the finishing check sits behind a
        // version test; a finished splash must not start the IM service or new requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event == null || !event.isSuccess()) {
            return;
        }
        MiChatApplication.getInstance().startImService();
        // Clears the lock flag and stored lock password, so the next launch's initView goes
        // straight to the normal path.
        new PreferenceHelper(PreferenceHelper.sysSettingKey).put(PreferenceHelper.lockEnabledKey, false);
        new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.lockPasswordKey, "");
        refreshLoginState();
        requestSysParam();
    }

    protected boolean finishIfPressedHome() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when the launcher reuses an existing task; the
        // splash then finishes and the task's current screen shows.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i("callvideo", "splash--pressHomeNoExittaskId" + getTaskId());
            finish();
            return true;
        }
        return false;
    }

    /**
     * Returns true when the reloaded session lacks a userid or usersig. It also writes the isfrist
     * preference and updates the isFirst and isAgree fields, so callers get both the result and
     * refreshed state.
     */
    private boolean refreshLoginState() {
        UserSession.loadSession();
        if (TextUtils.isEmpty(UserSession.getUserid()) || TextUtils.isEmpty(UserSession.getUsersig())) {
            // 首次登录
            Logger.d("REGISTERTEST", "SPNAME_ISFRIST= " + PreferenceHelper.isFirstKey);
            PreferenceHelper.saveSettingBoolean("isfrist", true);
            isFirst = true;
        } else {
            // 非首次登录
            EffectsHelperUtils.getInstance().getStickersIconsList();
            Logger.d("REGISTERTEST", "SPNAME_ISFRIST= " + PreferenceHelper.isFirstKey);
            PreferenceHelper.saveSettingBoolean("isfrist", false);
            isFirst = false;
            isAgree = true;// 非首次登录默认已同意隐私政策
        }
        return isFirst;
    }

    // 1: 系统参数请求结束，2: 快速登录成功，3: 登录失败
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Success is judged by whether a cached response string exists, not by which
                // callback fired; onSuccess and onFail both send code 1.
                if (loadCachedSysParam()) {
                    init();
                } else {
                    // Example: the first and second empty checks call requestSysParam again; on
                    // the third, retryCount reaches 3, is reset to 0, and the error dialog
                    // appears.
                    retryCount++;
                    if (retryCount >= 3) {
                        retryCount = 0;
                        showNetworkErrorDialog();
                    } else {
                        requestSysParam();
                    }
                }
            } else if (msg.what == 2) {// 快速登录
                LoginInfo loginInfo = (LoginInfo) msg.obj;
                handleLoginInfo(loginInfo);
            } else if (msg.what == 3) {
                Logger.d("REGISTERTEST", "SP_USER_SESSION= " + UserSession.PREF_NAME);
                // arg1 carries the error code and obj the server message text, as set by
                // requestLogin's onFail or by handleLoginInfo's null branch.
                handleLoginError(msg.arg1, (String) msg.obj);
            }
            return false;
        }
    });

    /**
     * Applies the login result. A missing userid or usersig means a new account, which goes to sex
     * selection. A null result becomes error code 2.
     */
    private void handleLoginInfo(LoginInfo loginInfo) {
        if (loginInfo != null) {
            if (StringUtils.isEmpty(loginInfo.userid) || StringUtils.isEmpty(loginInfo.usersig)) {
                IntentNavigator.openChooseSex(this, "new");
                finish();
                return;
            }
            // The in-memory UserSession fields are set first, and then persisted together with the
            // password before the IM login is requested.
            AccountUtils.getInstance().applyAccount(this, loginInfo.userid);

            UserSession.setUserid(loginInfo.userid);
            UserSession.setPassword(loginInfo.pwd);
            UserSession.setSex(loginInfo.sex);
            UserSession.setUsersig(loginInfo.usersig);
            UserSession.setUsernum(loginInfo.usernum);
            UserSession.savePassword(loginInfo.pwd);
            UserSession.persistSessionIfLoggedIn();
            LoginManager.getInstance().requestILiveLogin();

            if (!StringUtils.isEmpty(loginInfo.phonenumber)) {
                // The phone number arrives encrypted and is decrypted with the application's AES
                // key and IV before it is cached and saved.
                String phone = CryptoUtils.decrypt(loginInfo.phonenumber, MiChatApplication.aesKeyText, AppConfig.aesIvText);
                UserSession.setBindPhonenumber(phone);
                UserSession.saveBindPhonenumber(phone);
            }
            // Only a login mode of exactly "1" is kept as "1"; empty or any other value is stored
            // as "2".
            if (!StringUtils.isEmpty(loginInfo.loginmode) && loginInfo.loginmode.equals("1")) {
                UserSession.setUserLoginMode("1");
                UserSession.saveUserLoginMode("1");
            } else {
                UserSession.setUserLoginMode("2");
                UserSession.saveUserLoginMode("2");
            }
            PreferenceHelper.saveSettingBoolean("isfrist", false);
        } else {
            // Code 2 with an empty message falls into handleLoginError's last branch, which
            // rechecks the stored session.
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = 2;
            msg.obj = "";
            handler.sendMessage(msg);
        }
    }

    /**
     * Three cases: -1 shows the server's message with a contact option; 1 sends the user to sex
     * selection; any other code rechecks the stored session and either offers a retry or routes by
     * sex.
     */
    private void handleLoginError(int errorCode, String errmsg) {
        if (errorCode == -1) { // 服务器返回的错误信息
            // errmsg is parsed as the server's JSON body, and its message and gotourl fields are
            // read through ServiceInfo.
            JsonElement jsonElement = new JsonParser().parse(errmsg);
            ServiceInfo serviceInfo = new Gson().fromJson(jsonElement, ServiceInfo.class);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(serviceInfo.message);
            dialogBuilder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The contact button opens gotourl only if one specific messaging package is
                    // installed; otherwise it shows a toast. The activity finishes in both cases.
                    if (PackageUtils.isAppInstalled(SplashActivity2.this, "com.tencent.mobileqq")) {
                        if (null != serviceInfo && !StringUtils.isEmpty(serviceInfo.gotourl)) {
                            DeepLinkRouter.handleUri(serviceInfo.gotourl, SplashActivity2.this);
                        }
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                    finish();
                }
            });
            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // Not cancelable, so the user must pick a button, and both buttons finish the splash.
            dialogBuilder.setCancelable(false);
            if (!SplashActivity2.this.isFinishing()) {
                dialogBuilder.show();
            }
        } else if (errorCode == 1) {
            IntentNavigator.openChooseSex(this, "new");
            finish();
        } else {
            // refreshLoginState reloads the session. True means there is still no usable session,
            // so the dialog offers a retry that calls requestLogin directly, skipping the
            // parameter request.
            if (refreshLoginState()) {// 如果是首次登录
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage("应用访问需连接网络，请检查您的网络设置或切换网络后再次尝试");
                dialogBuilder.setPositiveButton("重新连接", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLogin();
                    }
                });
                dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialogBuilder.setCancelable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                }
                dialogBuilder.show();
            } else if (!StringUtils.isEmpty(UserSession.getSex()) && UserSession.getSex().equals("2")) {
                PreferenceHelper.saveSettingBoolean("SettingParam", true);

                navigateToMain();
            } else if (!StringUtils.isEmpty(UserSession.getSex()) && UserSession.getSex().equals("1")) {
                PreferenceHelper.saveSettingBoolean("SettingParam", true);

                navigateToMain();
            } else {
                // 没有选择性别 就跳转到性别选择界面 为防止用户通过返回键跳转到主页面 加上finish之前那个activity
                IntentNavigator.openChooseSex(this, "new");
                finish();
            }
        }
    }

    /**
     * Called from the Handler once parameters are cached. With consent already given, the SDKs
     * start and permissions are checked. Without it, the privacy text from sysParam is shown when
     * present.
     */
    private void init() {
        Logger.d("REGISTERTEST", "isAgree= " + isAgree);
        if (isAgree) {// 已同意隐私政策协议
            MiChatApplication.getInstance().initMainProcessSdks();
            checkPermissions();
            // Reports the granted privacy policy to the Mob SDK after the main-process SDKs are
            // initialized.
            MobSDK.submitPolicyGrantResult(true, null);
        } else {
            if (sysParam != null && !StringUtils.isEmpty(sysParam.config.protocolPrivacyAlert)) {
                showPrivacyDialog(sysParam.config.protocolPrivacyAlert);
            } else {
                // With no privacy text available, permissions are checked without initializing the
                // SDKs or recording consent.
                checkPermissions();
            }
        }
    }

    private void showPrivacyDialog(String content) {
        if (null == SplashActivity2.this) {
            return;
        }
        if (SplashActivity2.this.isFinishing()) {
            return;
        }
        // The first listener ("暂不使用") finishes the activity. The second accepts: it starts the
        // SDKs, checks permissions and stores the consent flag that initView reads on the next
        // launch.
        PrivacyAlertDialog dialog = new PrivacyAlertDialog(SplashActivity2.this, false, false,
                content, "暂不使用", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiChatApplication.getInstance().initMainProcessSdks();
                checkPermissions();
                new PreferenceHelper(PreferenceHelper.commonKey).put("isagree_privacyalert", true);
                MobSDK.submitPolicyGrantResult(true, null);
            }
        });
        // Checked again right before showing, since the window of a finishing or destroyed
        // activity can no longer host the dialog.
        if (SplashActivity2.this.isFinishing() || SplashActivity2.this.isDestroyed()) {
            return;
        }
        dialog.show();
    }

    /**
     * Relays the login result through the Handler as code 2 with the LoginInfo, or code 3 with the
     * error code in arg1 and the message in obj.
     */
    private void requestLogin() {
        loginRequest.getUserIdInfo(new LoadCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo data) {
                sendLoginMessage(data);
            }

            public void sendLoginMessage(LoginInfo loginInfo) {
                Message msg = new Message();
                msg.obj = loginInfo;
                msg.what = 2;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = errorCode;
                msg.obj = errorMsg;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * If ReadAndWritePerms are all granted, startup continues at once. A stored earlier rejection
     * shows the explanation dialog instead of the system prompt. Otherwise, only the missing
     * permissions are requested.
     */
    private void checkPermissions() {
        if (PermissionHelper.hasPermissions(this, ReadAndWritePerms)) {
            proceedAfterPermission();
        } else {
            isPermissionRejected = new PreferenceHelper(PreferenceHelper.commonKey).getBoolean("isreject_permission", false);
            if (isPermissionRejected) {
                showPermissionDialog();
            } else {
                List<String> missingPermissions = new ArrayList<>();
                // Below API 23 permissions are granted at install, so startup continues without a
                // prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
                    }
                    if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    if (missingPermissions.size() == 0) {
                        proceedAfterPermission();
                    } else {
                        // Example: if only storage is missing, the array holds one entry, and the
                        // result returns under request code 188.
                        requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), readWritePermRequestCode);
                    }
                } else {
                    proceedAfterPermission();
                }
            }
        }
    }

    /**
     * Both request codes lead to proceedAfterPermission when granted. A denial after the first
     * prompt is remembered; a denial after the explanation dialog opens the settings dialog.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case readWritePermRequestCode:
                // The rejection is stored and startup continues anyway, so the app runs with
                // reduced permissions and the next launch shows the explanation dialog.
                if (!PermissionHelper.hasPermissions(this, ReadAndWritePerms)) {
                    new PreferenceHelper(PreferenceHelper.commonKey).put("isreject_permission", true);
                }
                proceedAfterPermission();
                break;
            case settingPermRequestCode:
                if (PermissionHelper.hasPermissions(this, ReadAndWritePerms)) {
                    proceedAfterPermission();
                } else {
                    showSettingsDialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Ends the permission stage. First-time users get a login request; returning users are routed
     * by the stored sex value: "2" or "1" opens home, anything else opens sex selection and
     * finishes.
     */
    private void proceedAfterPermission() {
        // The number prefetch for one-key login runs only when the phone-state permissions are
        // granted.
        if (PermissionHelper.hasPermissions(this, readPhoneStatePerms)) {
            OneKeyLoginHelper.getInstance().prefetchNumberOnStart();
        }

        if (isFirst) { // 首次登录
            requestLogin();
        } else {
            if (UserSession.getSex().equals("2")) {        // 非首次登录
                navigateToMain();
            } else if (UserSession.getSex().equals("1")) {
                navigateToMain();
            } else {
                IntentNavigator.openChooseSex(this, "new");
                finish();
            }
        }
    }

    /**
     * Returns true when a response string is cached under the parameter URL key. That string is
     * parsed only if sysParam is still null, so parameters just applied by applySysParam are not
     * replaced. Example: an empty cache returns false, whatever sysParam holds.
     */
    private boolean loadCachedSysParam() {
        boolean notEmptyString;
        Logger.d("REGISTERTEST", "SP_SETTING= " + CommonConfig.SYSTEM_SETTING_KEY);
        String responseSysParam = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, "");
        if (StringUtils.isEmpty(responseSysParam)) {
            notEmptyString = false;
            if (sysParam == null && !StringUtils.isEmpty(responseSysParam)) {
                sysParam = SysParamBean.paseSysPamData(responseSysParam);
            }
        } else {
            notEmptyString = true;
            if (sysParam == null && !StringUtils.isEmpty(responseSysParam)) {
                sysParam = SysParamBean.paseSysPamData(responseSysParam);
            }
        }
        return notEmptyString;
    }

    /**
     * Shown after three failed parameter loads; "重新连接" starts a new request with retryCount
     * already reset, and "取消" finishes the splash.
     */
    private void showNetworkErrorDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashActivity2.this);
        dialogBuilder.setMessage("应用访问需连接网络，请检查您的网络设置或切换网络后再次尝试");
        dialogBuilder.setPositiveButton("重新连接", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestSysParam();
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialogBuilder.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        dialogBuilder.show();
    }

    /**
     * A single Message is built per request and sent from whichever callback fires. On success the
     * data is applied before sending, so the Handler's cache check and init see the new sysParam.
     */
    private void requestSysParam() {
        Message message = new Message();
        message.what = 1;
        sysParamRequest.loadSysParams(true, new LoadCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                sendSysParamMessage(data);
            }

            public void sendSysParamMessage(SysParamBean sysParamBean) {
                if (sysParamBean != null) {
                    applySysParam(sysParamBean);
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Copies server configuration into globals and preferences in order. Any exception is
     * caught and logged, so every step after the failing one is skipped for this response.
     */
    public void applySysParam(SysParamBean data) {
        try {
            sysParam = data;
            // Umeng is initialized once per activity instance. It uses the server key when
            // present, otherwise the stored umappkey, and otherwise the built-in default.
            if (!isUmengInited) {
                Logger.d("parseSystemData==initumeng");
                isUmengInited = true;
                if (!StringUtils.isEmpty(sysParam.config.umappkey)) {
                    MiChatApplication.getInstance().initUmeng(sysParam.config.umappkey);
                } else {
                    MiChatApplication.getInstance().initUmeng(new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("umappkey", AppConfig.defaultUmAppKey));
                }
            }
            // isappcheck is overwritten only when the server sends "1"; other values leave the
            // earlier global value in place.
            if ("1".equals(sysParam.config.isappcheck)) {
                MiChatApplication.isappcheck = sysParam.config.isappcheck;
            }
            if (!StringUtils.isEmpty(sysParam.config.sms_type)) {
                MiChatApplication.coinCount = sysParam.config.sms_type;
            }
            if (!StringUtils.isEmpty(sysParam.config.is_mobilelogin)) {
                MiChatApplication.appMode = sysParam.config.is_mobilelogin;
            }
            // The host prefixes are loaded into the API client before the same list is saved to
            // preferences below.
            BaseApiClient.loadHostPrefixes(sysParam.config.prefix_list);
            new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.smsNumKey, sysParam.config.sms_num);
            new PreferenceHelper(PreferenceHelper.commonKey).putString("protocol_url", sysParam.config.protocol_url);
            new PreferenceHelper(PreferenceHelper.commonKey).putString("privacy_policy_url", sysParam.config.privacy_policy_url);
            new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.hostListKey, sysParam.config.dList);
            new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.ipListKey, sysParam.config.iList);
            new PreferenceHelper(PreferenceHelper.commonKey).putString("prefix_list", sysParam.config.prefix_list);
            new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.privacyContentKey, sysParam.config.protocolPrivacyAlert);
            new PreferenceHelper(PreferenceHelper.commonKey).putString("live_app_id", sysParam.appid);
            new PreferenceHelper(PreferenceHelper.commonKey).putString("live_app_app", sysParam.key);
            new PreferenceHelper(PreferenceHelper.commonKey).putString("zego_init_domain_name", sysParam.zego_init_domain_name);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("ranking_help", sysParam.config.ranking_help);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("trends_help", sysParam.config.trends_help);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("pay_help", sysParam.config.pay_help);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("systemuser", sysParam.config.systemUser);
            new PreferenceHelper(PreferenceHelper.commonKey).putString("systemuser", sysParam.config.systemUser);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxappid", sysParam.config.wx_appid);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxappsecret", sysParam.config.wx_appsecret);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("qqappid", sysParam.config.qq_appid);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("qqappkey", sysParam.config.qq_appsecret);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxtixianappid", sysParam.config.wx_tixianappid);
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxtixianappsecret", sysParam.config.wx_tixianappsecret);
            // Each credential pair is taken from the server only when both id and secret are
            // non-empty; otherwise the matching selector in AppConfig chooses them.
            if (!StringUtils.isEmpty(sysParam.config.qq_appid) && !StringUtils.isEmpty(sysParam.config.qq_appsecret)) {
                AppConfig.vendorAppIdCandidate = sysParam.config.qq_appid;
                AppConfig.vendorAppSecretCandidate = sysParam.config.qq_appsecret;
            } else {
                AppConfig.selectVendorCredentials(MiChatApplication.getInstance());
            }

            if (!StringUtils.isEmpty(sysParam.config.wx_appid) && !StringUtils.isEmpty(sysParam.config.wx_appsecret)) {
                AppConfig.shareAppId = sysParam.config.wx_appid;
                AppConfig.shareAppSecret = sysParam.config.wx_appsecret;
            } else {
                AppConfig.selectShareCredentials(MiChatApplication.getInstance());
            }
            if (!StringUtils.isEmpty(sysParam.config.wx_tixianappid) && !StringUtils.isEmpty(sysParam.config.wx_tixianappsecret)) {
                AppConfig.bannerAppId = sysParam.config.wx_tixianappid;
                AppConfig.bannerAppSecret = sysParam.config.wx_tixianappsecret;
            } else {
                AppConfig.selectBannerCredentials(MiChatApplication.getInstance());
            }
            // The voice adapter values are saved as ints for the speaker and inside audio mode and
            // route settings.
            PreferenceHelper.saveSettingInt(PreferenceHelper.speakAudioModeConfTypeKey, sysParam.voiceadapter.v3);
            PreferenceHelper.saveSettingInt(PreferenceHelper.speakAudioRouteKey, sysParam.voiceadapter.v4);
            PreferenceHelper.saveSettingInt(PreferenceHelper.insideAudioModeConfTypeKey, sysParam.voiceadapter.v11);
            PreferenceHelper.saveSettingInt(PreferenceHelper.insideAudioRouteKey, sysParam.voiceadapter.v12);
            if (!StringUtils.isEmpty(sysParam.config.help_text)) {
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("quickreplymessage", sysParam.config.help_text);
            }

            if (!StringUtils.isEmpty(sysParam.config.video_chat_tips)) {
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("videochat_tips", sysParam.config.video_chat_tips);
            }
            if (!StringUtils.isEmpty(sysParam.config.print_log)) {
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("print_log", sysParam.config.print_log);
            }
            PreferenceHelper sharedPreferences = new PreferenceHelper(PreferenceHelper.defaultMessageKey);
            // Every hi_message entry not already in the global list is added to it. Only the first
            // three are also saved as defaultone, defaulttwo and defaultthree. Entries past the
            // third are not persisted.
            for (int i = 0; i < sysParam.defaultmessage.hi_message.size(); i++) {
                if (!MiChatApplication.recentSearchWords.contains(sysParam.defaultmessage.hi_message.get(i)))
                    MiChatApplication.recentSearchWords.add(sysParam.defaultmessage.hi_message.get(i));
                if (i == 0) {
                    sharedPreferences.putString("defaultone", sysParam.defaultmessage.hi_message.get(i));
                }
                if (i == 1) {
                    sharedPreferences.putString("defaulttwo", sysParam.defaultmessage.hi_message.get(i));
                }
                if (i == 2) {
                    sharedPreferences.putString("defaultthree", sysParam.defaultmessage.hi_message.get(i));
                }
            }
            // Only the first three refuse messages are saved, under fixed keys; unlike the hi
            // messages, none are added to a global list.
            PreferenceHelper sharedPreferences1 = new PreferenceHelper("refusemessage");
            for (int i = 0; i < sysParam.defaultmessage.refuse_message.size(); i++) {
                if (i == 0) {
                    sharedPreferences1.putString("refuseone", sysParam.defaultmessage.refuse_message.get(i));
                }
                if (i == 1) {
                    sharedPreferences1.putString("refusetwo", sysParam.defaultmessage.refuse_message.get(i));
                }
                if (i == 2) {
                    sharedPreferences1.putString("refusethree", sysParam.defaultmessage.refuse_message.get(i));
                }
            }
            // Empty or missing lists leave the current globals untouched, so an earlier non-empty
            // value survives.
            if (sysParam.reportlist != null && sysParam.reportlist.size() > 0) {
                MiChatApplication.blockedUserIds = sysParam.reportlist;
            }
            if (sysParam.label != null) {
                if (sysParam.label.girl.size() > 0) {
                    MiChatApplication.followedUserIds = sysParam.label.girl;
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.girlLabelKey, StringUtils.join("|", sysParam.label.girl));
                }
                if (sysParam.label.boy.size() > 0) {
                    MiChatApplication.groupIdCache = sysParam.label.boy;
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.boyLabelKey, StringUtils.join("|", sysParam.label.boy));
                }
            }
            if (!StringUtils.isEmpty(sysParam.config.goldName)) {
                MiChatApplication.goldName = sysParam.config.goldName;
            }
            if (sysParam.search_label != null && sysParam.search_label.size() > 0) {
                // Example: labels (value a, name A) and (value b, name B) give "a|A:b|B"; the last
                // entry gets no trailing colon.
                StringBuilder searchLabel = new StringBuilder();
                // The tag list is cleared first, so repeated applies replace the tags instead of
                // duplicating them.
                MiChatApplication.chatTagList.clear();
                for (int i = 0; i < sysParam.search_label.size(); i++) {
                    SysParamBean.SearchLableBean lableBean = sysParam.search_label.get(i);
                    ChatTag chatTag = new ChatTag();
                    chatTag.setKey(lableBean.key);
                    chatTag.setName(lableBean.name);
                    chatTag.setValue(lableBean.value);
                    chatTag.setStatus("0");
                    MiChatApplication.chatTagList.add(chatTag);
                    if (i != sysParam.search_label.size() - 1) {
                        searchLabel.append(lableBean.value);
                        searchLabel.append("|");
                        searchLabel.append(lableBean.name);
                        searchLabel.append(":");
                    } else {
                        searchLabel.append(lableBean.value);
                        searchLabel.append("|");
                        searchLabel.append(lableBean.name);
                    }
                }
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.searchLabelKey, searchLabel.toString());
            }
            // Example: min "18" and max "30" save "18|30" and ints 18 and 30. Non-numeric text
            // makes Integer.valueOf throw, which the catch logs after the string has already been
            // saved.
            if (sysParam.search_age != null && !TextUtils.isEmpty(sysParam.search_age.min) && !TextUtils.isEmpty(sysParam.search_age.max)) {
                MiChatApplication.loginUserId = sysParam.search_age.min;
                MiChatApplication.loginUserToken = sysParam.search_age.max;
                new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.searchAgeKey, sysParam.search_age.min + "|" + sysParam.search_age.max);
                new PreferenceHelper("ScreenDialog").put("minAge", Integer.valueOf(sysParam.search_age.min).intValue());
                new PreferenceHelper("ScreenDialog").put("maxAge", Integer.valueOf(sysParam.search_age.max).intValue());
            }
        } catch (Exception e) {
            Logger.e(TAG + " applySysParam: " + e);
        }

    }

    /**
     * Finishes after opening home, so the back button does not return to the splash.
     */
    public void navigateToMain() {
        IntentNavigator.openHome(this, "first");
        finish();
    }

    /**
     * Explains a previously rejected permission. The first button asks again under request code
     * 189; the second continues without the permissions. Each button dismisses the dialog, and
     * exceptions while showing are logged.
     */
    public void showPermissionDialog() {
        try {
            permissionDialog = new SplashPermissionDialog(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    requestPermissions(ReadAndWritePerms, settingPermRequestCode);
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                }
            },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            proceedAfterPermission();
                            if (permissionDialog != null) {
                                permissionDialog.dismiss();
                            }
                        }
                    });
            permissionDialog.setCancelable(false);
            permissionDialog.show(getSupportFragmentManager());
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Code 999 comes from the settings screen opened by showSettingsDialog; startup continues
     * whatever the user changed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            proceedAfterPermission();
        }
    }

    /**
     * Offered after a second denial. The first button opens the system settings for request 999;
     * the second continues without the permissions.
     */
    public void showSettingsDialog() {
        try {
            permissionDialog2 = new SplashPermissionDialog2(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = FloatPermissionSettings.getSettingsIntent(SplashActivity2.this);
                    startActivityForResult(intent, 999);
                    if (permissionDialog2 != null) {
                        permissionDialog2.dismiss();
                    }
                }
            },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            proceedAfterPermission();
                            if (permissionDialog2 != null) {
                                permissionDialog2.dismiss();
                            }
                        }
                    });
            permissionDialog2.show(getSupportFragmentManager());
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        MiChatApplication.sessionCount = 1;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    /**
     * Per-instance guard in applySysParam, so Umeng is initialized once even when parameters are
     * applied more than once.
     */
    boolean isUmengInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("启动时间优化=闪屏页开始", "" + System.currentTimeMillis());
        // Registration lets onEventBus receive LoginEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    @TargetApi(23)
    protected void onResume() {
        super.onResume();
        // Page and session analytics start here and end in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Logger.d("启动时间优化=闪屏页结束", "" + System.currentTimeMillis());
    }
}
