/*
 * Runs the app's one-tap phone authorization flows: number prefetch, the verifySmsOneKey phone
 * flow, phone registration and login, in-app phone binding, account recovery and password
 * verification. Each flow method builds an AuthPageConfig, sets it on the shared OneKeyAuthManager
 * and then calls requestLoginToken. The token callback passes the token JSON through
 * OneKeyBindInfo2 and hands the result code to a matching handle…Result method, which calls a
 * UserApi2 or IMLoginService endpoint. Outcomes go to UserSession, EventBus posts, toasts and
 * IntentNavigator screens, and most paths close the authorization page through finishAuthPage.
 * Prefetch callbacks only write the shared MiChatApplication.isSplashShown flag.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.entity.OneKeyBindInfo2;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.model.PersonalInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * 一键登录工具类（单例）
 * 封装预取号、一键登录、一键绑定、一键找回账号、一键验证、关闭授权页等流程
 */
public class OneKeyLoginHelper {

    /**
     * volatile is required by the double-checked locking in getInstance: without it another thread
     * could see a non-null reference to an object that is not fully constructed.
     */
    private static volatile OneKeyLoginHelper instance;

    private OneKeyLoginHelper() {
    }

    /**
     * Lazy singleton. The first null check skips locking once the instance exists. The second
     * check inside the lock stops two threads that both passed the first check from creating two
     * instances.
     */
    public static OneKeyLoginHelper getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginHelper.class) {
                if (instance == null) {
                    instance = new OneKeyLoginHelper();
                }
            }
        }
        return instance;
    }


    //一键登录预取号手机号
    public void preFetchPhoneNumber(final Context context, int requestCode) {

        // With READ_PHONE_STATE granted, the prefetch listener is registered only if one-tap SDK
        // init succeeded. Otherwise permission is requested under requestCode, and the caller's
        // permission result handling must call this again to get a listener.
        if (PermissionHelper.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            //读电话权限已开
            if (MiChatApplication.isOneKeyLoginReady) {
                //加速取号
                OneKeyAuthManager.getInstance().setPreGetNumberListener(new PreGetNumberListener() {
                    @Override
                    public void onPreGetNumber(int code, String msg) {
                        Logger.d("OneKeyLogin", "code=" + code + "----message=" + msg);
                        // Only code 1022 counts as a successful prefetch here. Every other code
                        // clears isSplashShown and reports code and message through UmengReporter,
                        // so a later prefetch result overwrites an earlier one.
                        if (code == 1022) {
                            //预取号成功
                            MiChatApplication.isSplashShown = true;
                        } else {
                            //预取号失败，上报失败原因
                            MiChatApplication.isSplashShown = false;
                            UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, msg, "预取号失败");
                        }
                    }
                });
            }

        } else {
            //请求读电话权限
            PermissionHelper.requestPermission(context, "此应用需要访问您的设备信息", requestCode,
                    Manifest.permission.READ_PHONE_STATE);
        }
    }

    //启动就加速取号
    public void prefetchNumberOnStart() {

        Logger.d("OneKeyLogin", "CMCC_ISINITSUCCESS=" + MiChatApplication.isOneKeyLoginReady);

        // Same listener as preFetchPhoneNumber but without a permission check. It also clears
        // isSplashShown when the SDK is not ready, so the flag cannot stay true from an earlier
        // run.
        if (MiChatApplication.isOneKeyLoginReady) {
            //加速取号
            OneKeyAuthManager.getInstance().setPreGetNumberListener(new PreGetNumberListener() {
                @Override
                public void onPreGetNumber(int code, String msg) {
                    Logger.d("OneKeyLogin", "code=" + code + "----message=" + msg);
                    if (code == 1022) {
                        //预取号成功
                        MiChatApplication.isSplashShown = true;
                    } else {
                        //预取号失败，上报失败原因
                        MiChatApplication.isSplashShown = false;
                        UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, msg, "预取号失败");
                    }
                }
            });
        } else {
            MiChatApplication.isSplashShown = false;
        }

    }

    //关闭授权页
    public void finishAuthPage() {
        // Shared by every handler below so that each result path can close the SDK page. Several
        // paths call it more than once.
        OneKeyAuthManager.getInstance().dismissAuthPage();
    }


    //一键绑定授权,传入账号
    public void oneKeyLogin(final Context context, final String account) {

        // The config is set on the shared manager before requestLoginToken, so the page shown is
        // the login dialog with the account prefilled and not a config left behind by another
        // flow.
        AuthPageConfig loginDialogConfig = AuthDialogFactory.buildLoginDialog(MiChatApplication.getInstance(), account);
        OneKeyAuthManager.getInstance().setAuthPageConfig(loginDialogConfig);

        OneKeyAuthManager.getInstance().requestLoginToken(false, new AuthPageListener() {
            @Override
            public void onPageStatus(int code, String msg) {
                Logger.d("OneKeyLogin", "code=" + code + "----message=" + msg);
                // Any page status other than 1000 means the SDK page did not come up, so the user
                // is sent to the SMS registration screen with the same account.
                if (code != 1000) {
                    //授权页拉起失败,改用验证码方式
                    IntentNavigator.openRegisterUserWithTitle(context, account);
                }
            }
        }, new TokenCallback() {
            @Override
            public void onTokenResult(int code, String token) {
                try {
                    Logger.d("OneKeyLogin", "code=" + code);
                    Gson gson = new Gson();
                    // Parsing into OneKeyBindInfo2 and serializing back keeps only the fields that
                    // class maps. Malformed JSON throws inside the try and is only logged, so no
                    // handler runs for that result.
                    OneKeyBindInfo2 bindInfo = gson.fromJson(token, OneKeyBindInfo2.class);
                    String bindInfoJson = gson.toJson(bindInfo);
                    handleLoginResult(code, bindInfoJson, context, account);

                } catch (Exception e) {
                    Logger.d("OneKeyLogin", "error=" + e.getMessage());
                }
            }
        });

    }


    /**
     * Code 1000 is the only code that reaches the server. 1011, which the log marks as a cancel,
     * only logs and leaves the page as it is. Any other code closes the page and falls back to SMS
     * registration with the phone argument.
     */
    public void handleLoginResult(int code, String token, Context context, String phone) {
        if (code == 1000) {
            UserApi2 userApi2 = new UserApi2();
            userApi2.verifySmsOneKey(token, new LoadCallback<LoginParam>() {
                @Override
                public void onSuccess(LoginParam loginParam) {
                    handleLoginParam(loginParam);
                }

                public void handleLoginParam(LoginParam loginParam) {
                    finishAuthPage();
                    // A result counts as bound only when loginParam is non-null and carries a
                    // non-empty encrypted phone. A null or phone-less result takes the SMS
                    // fallback, as if the call had failed.
                    if (loginParam != null && !StringUtils.isEmpty(loginParam.phone)) {

                        EventBus.getDefault().post(new LoginModeHolder("login"));

                        Logger.d("userservice", "OneKeyBindInfo" + loginParam.loginmode);
                        // The login mode is posted on EventBus and saved before the phone is
                        // handled, so subscribers and the session agree on the mode.
                        UserSession.saveLoginModeWithDefault(loginParam.loginmode);

                        Context currentContext = ActivityStackManager.getInstance().getCurrentContext();

                        // The server sends the phone encrypted. It is decrypted with the app-wide
                        // AES key and configValue025, then written both to runtime and to
                        // persistent session state before the TagText event, so subscribers
                        // reading UserSession already see the new number.
                        String bind_phone = CryptoUtils.decrypt(loginParam.phone, MiChatApplication.aesKeyText, AppConfig.configValue025);  //手机号
                        UserSession.setBindPhonenumber(bind_phone);   //运行期使用
                        UserSession.saveBindPhonenumber(bind_phone);  //做持久化
                        EventBus.getDefault().post(new TagText(bind_phone));   //发布通知

                        ToastUtil.showToast("手机号绑定成功");
                        //未设置个人信息的，去设置个人信息
                        if (loginParam.is_setinfo.equals("1")) {
                            // When is_setinfo equals "1", profile setup opens with empty head,
                            // name, age and sex. The string must not be null, because equals is
                            // called on it.
                            registerNewUser(currentContext, "", "", "", "");
                        }
                    } else {
                        // Failure clears isSplashShown and opens the SMS registration screen on
                        // whatever activity is current, since the flow may have moved on from the
                        // original context.
                        MiChatApplication.isSplashShown = false;
                        //一键绑定失败，改用手机验证码绑定
                        ToastUtil.showToast("一键绑定失败，请尝试手机验证码绑定");
                        IntentNavigator.openRegisterUserWithTitle(ActivityStackManager.getInstance().getCurrentContext(), phone);
                    }
                }

                @Override
                public void onFail(int fialcode, String errormsg) {
                    finishAuthPage();

                    // -6 carries JSON in errormsg. Its user_list field is decrypted and parsed
                    // into FindAccountInfoBean, and the app then switches to that existing
                    // account. If user_list is absent, nothing is shown.
                    if (fialcode == -6) {
                        //绑定的账号
                        try {
                            Context currentContext = ActivityStackManager.getInstance().getCurrentContext();
                            JSONObject jsonObject = new JSONObject(errormsg);
                            //账号信息的解析
                            if (jsonObject.has("user_list")) {
                                String loginInfoStr = jsonObject.getString("user_list");
                                loginInfoStr = CryptoUtils.decrypt(loginInfoStr, MiChatApplication.aesKeyText, AppConfig.configValue025);

                                FindAccountInfoBean info = new FindAccountInfoBean();
                                info = new Gson().fromJson(loginInfoStr, FindAccountInfoBean.class);
                                if (info != null) {
                                    Toast.makeText(currentContext, "账号登录中...", Toast.LENGTH_SHORT).show();
                                    AccountSwitcher.getInstance().applyAccount(currentContext, info.getNickname(), info.getHeadpho(), info.getUserid(), info.getUsersig(), info.getPassword(), info.getAge(), info.getSex(), info.getUsername());

                                } else {
                                    Toast.makeText(currentContext, "账号解析失败,请重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed errormsg is only printed: the user sees no toast, and
                            // the auth page was already closed above.
                            e.printStackTrace();
                        }
                    } else if (fialcode == -803) {
                        //一键绑定失败，请尝试手机验证码绑定
                        Context currentContext = ActivityStackManager.getInstance().getCurrentContext();
                        // -803 falls back to SMS registration, the same as a non-1000 token code.
                        ToastUtil.showToast("一键绑定失败，请尝试手机验证码绑定");
                        IntentNavigator.openRegisterUserWithTitle(currentContext, phone);
                    } else if (fialcode == -1) {
                        // -1 only shows a network toast and keeps the user on the current screen,
                        // so they can retry.
                        ToastUtil.showToast("网络连接失败，请重试");
                    } else {
                        ToastUtil.showToast(errormsg);
                    }
                }
            });
        } else if (code == 1011) {
            Logger.d("OneKeyLogin", "用户取消绑定");
        } else {
            // Closed before navigating so that the SDK page does not stay on top of the
            // registration screen.
            finishAuthPage();

            //一键绑定失败，请尝试手机验证码绑定
            ToastUtil.showToast("一键绑定失败，请尝试手机验证码绑定");
            IntentNavigator.openRegisterUserWithTitle(ActivityStackManager.getInstance().getCurrentContext(), phone);
        }
    }


    /**
     * 注册新用户，跳转到个人信息设置
     */
    private void registerNewUser(Context context, String head, String name, String age, String sex) {

        // The final empty string is the fifth NewUserInfo field. Callers pass empty strings so
        // that the user fills everything in on the sex-choice screen.
        NewUserInfo newUserInfo = new NewUserInfo(head, name, age, sex, "");
        IntentNavigator.openChooseSex4(context, newUserInfo);
    }


    //一键登录授权，传入账号和手机号前缀
    public void oneKeyBind(final Context context, final String account, final String mobilePre) {

        // This variant passes mobilePre as well, and its fallbacks open openRegisterUser with
        // account and mobilePre rather than the titled registration screen.
        AuthPageConfig loginDialogConfig = AuthDialogFactory.buildOtherLoginWithCloseDialog(MiChatApplication.getInstance(), account, mobilePre);
        OneKeyAuthManager.getInstance().setAuthPageConfig(loginDialogConfig);

        OneKeyAuthManager.getInstance().requestLoginToken(false, new AuthPageListener() {
            @Override
            public void onPageStatus(int code, String msg) {

                Logger.d("OneKeyLogin", "code=" + code + "----message=" + msg);
                // A failed page launch is reported with the tag "授权页拉起失败" before falling back, so
                // page failures can be told apart from token failures in the reports.
                if (code != 1000) {
                    //授权页拉起失败,改用验证码方式
                    UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, msg, "授权页拉起失败");
                    IntentNavigator.openRegisterUser(context, account, mobilePre);
                }
            }
        }, new TokenCallback() {
            @Override
            public void onTokenResult(int code, String token) {
                try {
                    Logger.d("OneKeyLogin", "code=" + code);
                    Gson gson = new Gson();
                    OneKeyBindInfo2 bindInfo = gson.fromJson(token, OneKeyBindInfo2.class);
                    String bindInfoJson = gson.toJson(bindInfo);

                    // The wait dialog is shown before the handler runs. Every path in
                    // handleBindResult dismisses it.
                    WaitDialogUtils.showWaitDialog(context, "登录中");
                    handleBindResult(code, bindInfoJson, context, account, mobilePre);
                } catch (Exception e) {
                    Logger.d("OneKeyLogin", "error=" + e.getMessage());
                }
            }
        });
    }

    public void handleBindResult(int code, String token, Context context, String account, String mobilePre) {
        if (code == 1000) {
            // A random 12-character alphanumeric password is generated and saved before
            // registering, because registerByPhone needs it. On success saveLoginInfo replaces it
            // with personalInfo.pwd from the server.
            String password = StringUtils.randomAlphaNum(12);
            UserSession.savePassword(password);

            UserApi2 userApi2 = new UserApi2();
            // The "2" literal and the info built by IMLoginService select the one-key registration
            // form. The normalized token is the last argument of buildOneKeyRegisterInfo.
            userApi2.registerByPhone("2", IMLoginService.buildOneKeyRegisterInfo(mobilePre, account, password, "", token), new LoadCallback<PersonalInfo>() {
                @Override
                public void onSuccess(PersonalInfo personalInfo) {
                    handlePersonalInfo(personalInfo);
                }

                public void handlePersonalInfo(PersonalInfo personalInfo) {
                    WaitDialogUtils.dismissWaitDialog();
                    // Null personalInfo is handled like a -1 failure: toast, SMS registration,
                    // then the page is closed.
                    if (personalInfo != null) {   //登录成功
                        saveLoginInfo(context, personalInfo);
                    } else {
                        //一键登录失败，请尝试手机号验证码登录
                        ToastUtil.showToast("一键登录失败，请用验证码登录重试");
                        IntentNavigator.openRegisterUser(context, account, mobilePre);
                        finishAuthPage();
                    }
                }

                @Override
                public void onFail(int fialcode, String errormsg) {
                    WaitDialogUtils.dismissWaitDialog();
                    // -1 and -803 both fall back to SMS registration. Any other code only shows
                    // the server message and closes the page, so the user stays where they were.
                    if (fialcode == -1) {
                        //一键登录失败，请尝试手机号验证码登录
                        ToastUtil.showToast("一键登录失败，请用验证码登录重试");
                        IntentNavigator.openRegisterUser(context, account, mobilePre);
                        finishAuthPage();
                    } else if (fialcode == -803) {
                        //一键登录失败，请尝试手机号验证码登录
                        ToastUtil.showToast("一键登录失败，请用验证码登录重试");
                        IntentNavigator.openRegisterUser(context, account, mobilePre);
                        finishAuthPage();
                    } else {
                        ToastUtil.showToast(errormsg);
                        finishAuthPage();
                    }
                }
            });
        } else if (code == 1011) {
            // A cancel only dismisses the wait dialog, which is needed because the dialog was
            // shown before this handler ran. The auth page is left open.
            Logger.d("OneKeyLogin", "用户取消登录");
            WaitDialogUtils.dismissWaitDialog();
        } else {
            // The raw normalized token is reported as the message along with the code, before
            // falling back to SMS registration.
            UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, token, "登录失败");
            WaitDialogUtils.dismissWaitDialog();

            IntentNavigator.openRegisterUser(context, account, mobilePre);
            finishAuthPage();
        }
    }

    /**
     * Called only with a non-null personalInfo. Order matters: the account is applied first,
     * session fields are set, the session is persisted and reloaded, and the home screen opens
     * before the auth page closes.
     */
    private void saveLoginInfo(Context context, PersonalInfo personalInfo) {
        AccountUtils.getInstance().applyAccount(context, personalInfo.userid);

        // The phone is optional in the response. An empty value leaves the previously bound phone
        // untouched instead of overwriting it.
        if (!StringUtils.isEmpty(personalInfo.phone)) {
            String phone = CryptoUtils.decrypt(personalInfo.phone, MiChatApplication.aesKeyText, AppConfig.configValue025);
            UserSession.saveBindPhonenumber(phone);   //持久化
            UserSession.setBindPhonenumber(phone);    //运行期使用
        }
        UserSession.setUserid(personalInfo.userid);
        UserSession.setPassword(personalInfo.pwd);
        UserSession.setUsersig(personalInfo.usersig);
        UserSession.setSex(personalInfo.sex);
        UserSession.setUsernum(personalInfo.usernum);

        UserSession.savePassword(personalInfo.pwd);   //持久化密码

        // Runs after all the setters so that the persisted session contains this userid, password,
        // usersig, sex and usernum. loadSession then reloads state from what was just saved.
        UserSession.persistSessionIfLoggedIn();
        UserSession.loadSession();

        // The analytics app key returned by the server is stored under the system settings
        // preference file.
        PreferenceHelper mUserPrefs = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        mUserPrefs.putString("umappkey", personalInfo.umappkey);

        //预登录直播
        LoginManager.getInstance().requestILiveLogin();

        PreferenceHelper.saveSettingBoolean("SettingParam", true);
        // "first" marks this home launch as the first after login. SettingParam is set to true
        // just before it.
        IntentNavigator.openHome(context, "first");

        finishAuthPage();

    }

    /**
     * 通过token注册并登录
     */
    public void loginByUserToken(final Context context, String token) {
        // Same pattern as handleBindResult: a fresh random password is saved before register, and
        // saveLoginInfo overwrites it with the server's pwd on success.
        String password = StringUtils.randomAlphaNum(12);
        UserSession.savePassword(password);

        IMLoginService.register(token, password, "", new LoadCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                handlePersonalInfo(personalInfo);
            }

            public void handlePersonalInfo(PersonalInfo personalInfo) {
                WaitDialogUtils.dismissWaitDialog();
                // Null personalInfo is ignored without a message. Only the wait dialog, if the
                // caller opened one, is dismissed.
                if (personalInfo != null) {   //登录成功
                    saveLoginInfo(context, personalInfo);

                }
            }

            @Override
            public void onFail(int fialcode, String errormsg) {
                WaitDialogUtils.dismissWaitDialog();
                // -1 gets a fixed network message. Every other code shows the server's errormsg as
                // is.
                if (fialcode == -1) {
                    ToastUtil.showToast("网络连接失败，请检查后重试");
                } else {
                    ToastUtil.showToast(errormsg);
                }
            }
        });

    }


    /************************************************  应用内绑定账号 ************************************************/

    //绑定手机号授权
    public void authorizeBindFlow(final Context context, final String type) {
        // The result of this call is not used. The config actually applied is chosen below.
        AuthDialogFactory.buildBindDialog(MiChatApplication.getInstance());

        AuthPageConfig defaultConfig = null;
        // type must not be null, because equals is called on it. "dialog" selects the
        // find-account-style bind dialog, and any other value selects the plain bind dialog.
        if (type.equals("dialog")) {
            defaultConfig = AuthDialogFactory.buildBindFindAccountDialog(MiChatApplication.getInstance());
        } else {
            defaultConfig = AuthDialogFactory.buildBindDialog(MiChatApplication.getInstance());
        }
        OneKeyAuthManager.getInstance().setAuthPageConfig(defaultConfig);

        OneKeyAuthManager.getInstance().requestLoginToken(false, new AuthPageListener() {
            @Override
            public void onPageStatus(int code, String msg) {

                Logger.d("OneKeyLogin", "code=" + code + "----message=" + msg);
                if (code != 1000) {
                    //授权页拉起失败,改用验证码方式
                    UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, msg, "授权页拉起失败");
                    // Page failure opens the bind-phone screen in "new" mode, which is also the
                    // fallback used by handleBindAccountResult.
                    IntentNavigator.openBindPhone(context, "new");
                }
            }
        }, new TokenCallback() {
            @Override
            public void onTokenResult(int code, String token) {

                try {

                    Logger.d("OneKeyLogin", "code=" + code);
                    Gson gson = new Gson();
                    OneKeyBindInfo2 bindInfo = gson.fromJson(token, OneKeyBindInfo2.class);
                    String bindInfoJson = gson.toJson(bindInfo);

                    // type is passed on as source. The handler reads only code, token and context.
                    handleBindAccountResult(code, bindInfoJson, context, type);
                } catch (Exception e) {
                    Logger.d("OneKeyLogin", "error=" + e.getMessage());
                }
            }
        });
    }

    public void handleBindAccountResult(int code, String token, Context context, String source) {
        // Code 1000 verifies through verifySmsOneKey, as in handleLoginResult, but on success it
        // only stores and announces the phone. It posts no login mode and does not open profile
        // setup.
        if (code == 1000) {
            UserApi2 userApi2 = new UserApi2();
            userApi2.verifySmsOneKey(token, new LoadCallback<LoginParam>() {
                @Override
                public void onSuccess(LoginParam loginParam) {
                    handleLoginParam(loginParam);
                }

                public void handleLoginParam(LoginParam loginParam) {
                    finishAuthPage();
                    //绑定成功
                    if (loginParam != null && !StringUtils.isEmpty(loginParam.phone)) {
                        // The decrypted phone is saved persistently and in memory before TagText
                        // is posted, so listeners reading UserSession get the new value.
                        String phone = CryptoUtils.decrypt(loginParam.phone, MiChatApplication.aesKeyText, AppConfig.configValue025);
                        //给用户提示
                        ToastUtil.showToast("绑定成功");
                        //保存绑定的手机号
                        UserSession.saveBindPhonenumber(phone);
                        UserSession.setBindPhonenumber(phone);
                        EventBus.getDefault().post(new TagText(phone));
                    } else {
                        // A null or phone-less result clears isSplashShown and opens bind-phone in
                        // "new" mode, the same as a -803 failure.
                        MiChatApplication.isSplashShown = false;
                        //一键绑定失败，改用手机验证码绑定
                        ToastUtil.showToast("一键绑定失败，请尝试手机验证码绑定");
                        IntentNavigator.openBindPhone(context, "new");
                    }
                }

                @Override
                public void onFail(int fialcode, String errormsg) {
                    finishAuthPage();
                    //已经绑定,绑定失败
                    if (fialcode == -6) {
                        final Context currentContext = ActivityStackManager.getInstance().getCurrentContext();
                        final AlertDialogBuilder dialog = new AlertDialogBuilder(currentContext).create();
                        dialog.setTitle("提示");
                        dialog.setMessage("该手机已经绑定其他账号，您可以通过找回重新登录账号或者更换其他手机账号绑定！");
                        dialog.setPositiveButton("找回账号", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //跳转找回账号
                                DeepLinkRouter.handleUri("in://findaccount", currentContext);

                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        dialog.show();
                    } else if (fialcode == -803) {
                        //一键绑定失败，请尝试手机号验证码绑定
                        ToastUtil.showToast("一键绑定失败，请尝试手机验证码绑定");
                        // -803 retries through the SMS bind screen. -1 only shows a network toast,
                        // and other codes show the server message.
                        IntentNavigator.openBindPhone(context, "new");
                    } else if (fialcode == -1) {
                        ToastUtil.showToast("网络连接失败，请重试");
                    } else {
                        ToastUtil.showToast(errormsg);
                    }
                }
            });
        } else if (code == 1011) {
            Logger.d("OneKeyLogin", "用户取消绑定");
        } else {
            // The token is reported with the tag "绑定失败". Then SMS binding opens before the auth
            // page is closed.
            UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, token, "绑定失败");

            //一键绑定失败，请尝试手机号验证码绑定
            ToastUtil.showToast("一键绑定失败，请尝试手机验证码绑定");
            IntentNavigator.openBindPhone(context, "new");
            finishAuthPage();
        }
    }


    /***************************************************  通过绑定的手机号找回登录 **************************************************/

    //授权
    public void authorizeFindAccount(final Context context) {
        // Account recovery config. Page failure here falls back to phone-number recovery, and
        // token failure only shows a toast.
        AuthPageConfig config = AuthDialogFactory.buildFindAccountDialog(MiChatApplication.getInstance());

        OneKeyAuthManager.getInstance().setAuthPageConfig(config);

        OneKeyAuthManager.getInstance().requestLoginToken(false, new AuthPageListener() {
            @Override
            public void onPageStatus(int code, String msg) {

                Logger.d("OneKeyLogin", "code=" + code + "----message=" + msg);
                if (code != 1000) {
                    //授权页拉起失败,改用手机号找回
                    UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, msg, "授权页拉起失败");
                    // Reported first, then openPhoneFindAccount runs with the caller's context.
                    IntentNavigator.openPhoneFindAccount(context);
                }

            }
        }, new TokenCallback() {

            @Override
            public void onTokenResult(int code, String token) {

                try {
                    Logger.d("OneKeyLogin", "code=" + code);
                    Gson gson = new Gson();
                    OneKeyBindInfo2 bindInfo = gson.fromJson(token, OneKeyBindInfo2.class);
                    String bindInfoJson = gson.toJson(bindInfo);
                    handleFindAccountResult(code, bindInfoJson, context);
                } catch (Exception e) {
                    Logger.d("OneKeyLogin", "error=" + e.getMessage());
                }
            }
        });

    }


    public void handleFindAccountResult(int code, String token, Context context) {
        // On 1000, findAccountByOneKey returns a user id. A non-empty id logs in through
        // AccountSwitcher with "phone" as the method. An empty id shows a retry toast, and in both
        // cases the page is closed afterwards.
        if (code == 1000) {
            UserApi2 userApi2 = new UserApi2();
            userApi2.findAccountByOneKey(token, new LoadCallback<String>() {
                @Override
                public void onSuccess(String userId) {
                    if (!StringUtils.isEmpty(userId)) {
                        AccountSwitcher.getInstance().loginWithEncryptedInfo("phone", userId, context);

                    } else {
                        ToastUtil.showToast("找回失败，请重试");
                    }
                    finishAuthPage();
                }

                @Override
                public void onFail(int fialcode, String errormsg) {
                    finishAuthPage();
                    if (fialcode == -1) {
                        ToastUtil.showToast("网络链接失败，请检查网络重试");
                    } else if (fialcode == -900) {
                        // -900 shows errormsg in a blocking alert rather than a toast.
                        showAlert(errormsg, "提示");
                    } else {
                        ToastUtil.showToast(errormsg);
                    }
                }
            });
        } else if (code == 1011) {
            Logger.d("OneKeyLogin", "用户取消找回");
        } else {
            // Unlike the bind flows, a failed recovery token opens no fallback screen. The user
            // gets a toast and the page closes.
            UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, token, "找回失败");

            ToastUtil.showToast("一键找回失败，请尝试手机验证码找回");
            finishAuthPage();
        }
    }


    /**
     * Builds the dialog on the current activity, not on a caller's context, so it can be shown
     * after the auth page has closed. The button's listener has an empty body.
     */
    public void showAlert(String message, String title) {

        final Context currentContext = ActivityStackManager.getInstance().getCurrentContext();
        final AlertDialogBuilder dialog = new AlertDialogBuilder(currentContext).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dialog.show();
        // The message is also shown as a toast right after the dialog.
        ToastUtil.showToast(message);
    }

    /***************************************************  通过绑定的手机号验证 **************************************************/


    //授权
    public void authorizeForValidation(final Context context) {

        // Verification config. This flow has no fallback screen: page and token failures are only
        // reported and shown.
        AuthPageConfig config = AuthDialogFactory.buildVerifyDialog(MiChatApplication.getInstance());

        OneKeyAuthManager.getInstance().setAuthPageConfig(config);

        OneKeyAuthManager.getInstance().requestLoginToken(false, new AuthPageListener() {
            @Override
            public void onPageStatus(int code, String msg) {

                Logger.d("OneKeyLogin", "code=" + code + "----message=" + msg);
                if (code != 1000) {
                    //授权页拉起失败
                    UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, msg, "授权页拉起失败");
                }
            }
        }, new TokenCallback() {

            @Override
            public void onTokenResult(int code, String token) {

                try {
                    Logger.d("OneKeyLogin", "code=" + code);
                    Gson gson = new Gson();
                    OneKeyBindInfo2 bindInfo = gson.fromJson(token, OneKeyBindInfo2.class);
                    String bindInfoJson = gson.toJson(bindInfo);
                    handleValidateResult(code, bindInfoJson, context);
                } catch (Exception e) {
                    Logger.d("OneKeyLogin", "error=" + e.getMessage());
                }
            }
        });

    }


    public void handleValidateResult(int code, String token, Context context) {
        // getAuthUserInfoByOneKey returns an encrypted payload, named password in the callback. A
        // non-empty payload is checked by validatePassword, and the page is closed after that call
        // returns in both branches.
        if (code == 1000) {
            UserApi2 userApi2 = new UserApi2();
            userApi2.getAuthUserInfoByOneKey(token, new LoadCallback<String>() {

                @Override
                public void onSuccess(String password) {
                    if (!StringUtils.isEmpty(password)) {
                        validatePassword(password);
                    } else {

                        ToastUtil.showToast("验证失败，请确认绑定QQ或者微信是否一致");
                    }
                    finishAuthPage();
                }

                @Override
                public void onFail(int fialcode, String errormsg) {
                    finishAuthPage();
                    if (fialcode == -1) {
                        ToastUtil.showToast("网络链接失败，请检查网络重试");
                    } else if (fialcode == -900) {
                        // As in recovery, -900 uses showAlert and -1 shows a fixed network
                        // message.
                        showAlert(errormsg, "提示");
                    } else {
                        ToastUtil.showToast(errormsg);
                    }
                }
            });
        } else if (code == 1011) {
            Logger.d("OneKeyLogin", "用户取消找回");
        } else {
            // Reported with the tag "验证失败". Unlike other failure paths, there is no navigation.
            UmengReporter.getInstance().reportShanyanGetPhoneFailed(code, token, "验证失败");
            ToastUtil.showToast("一键验证失败，请尝试手机验证码找回");
            finishAuthPage();
        }
    }


    public void validatePassword(String token) {
        // The argument is the encrypted payload from getAuthUserInfoByOneKey. It is decrypted with
        // the same app-wide AES key and configValue025 used for phones, and the result must be a
        // JSON object.
        String info = CryptoUtils.decrypt(token, MiChatApplication.aesKeyText, AppConfig.configValue025);
        try {
            String userid = "";
            String password = "";
            JSONObject jsonObject = new JSONObject(info);
            // Missing keys leave userid and password as empty strings, which the check below
            // rejects.
            if (jsonObject.has("userid")) {
                userid = jsonObject.getString("userid");
            }
            if (jsonObject.has("password")) {
                password = jsonObject.getString("password");
            }

            // Verification passes only when both fields are non-empty and userid equals the
            // logged-in user's id. For example, with payload {"userid":"123","password":"p"} and a
            // session id of "456", the failure toast is shown and nothing is stored.
            if (StringUtils.isEmpty(userid) || StringUtils.isEmpty(password) || !userid.equals(UserSession.getUserid())) {
                ToastUtil.showToast("验证失败，请联系小秘书处理");
            } else {
                // The recovered password replaces both the in-memory and the persisted password.
                UserSession.setPassword(password);
                UserSession.savePassword(password);
                finishAuthPage();
                ToastUtil.showToast("验证成功");
            }

        } catch (JSONException e) {
            // A payload that does not decrypt to valid JSON gets the same failure toast as a
            // mismatched user.
            e.printStackTrace();
            ToastUtil.showToast("验证失败，请联系小秘书处理");

        }
    }

}
