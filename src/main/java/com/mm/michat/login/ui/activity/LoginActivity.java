/*
 * Runs the sign-in screen: it shows the WX, QQ and quick-login entries according to the bind mode
 * in the intent, starts third-party authorization through helper objects, and registers the user
 * on the server. A third-party flow ends by fetching the provider's profile and storing token and
 * open id in fields. It then either asks for a sex through ChooseSexDialog or calls
 * loginThirdParty at once when a sex is already known. A RegisterInfo event on the EventBus, or an
 * activity result with REQUEST_SEX, later resumes the flow from those stored fields, so they must
 * be filled before the dialog opens. Both registration paths write the session through
 * UserSession, request the live login, open the next screen and finish.
 */
package com.mm.michat.login.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.ui.dialog.ChooseSexDialog;
import com.mm.michat.personal.model.PersonalInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccountUtils;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.LoadCallback;
import unnamed.LoginCallback;
import unnamed.LoginManager;
import unnamed.LoginResponse;
import unnamed.LoginRouteConfig;
import unnamed.IMLoginService;
import unnamed.IntentNavigator;
import unnamed.PackageUtils;
import unnamed.PreferenceHelper;
import unnamed.QqLoginCallback;
import unnamed.QqLoginHelper;
import unnamed.ServiceInfo;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UserModels;
import unnamed.UserSession;
import unnamed.VerifyCode;
import unnamed.WaitDialogUtils;
import unnamed.WxLoginApi;
import unnamed.WxLoginManager;
import unnamed.ActivityLauncher;

public class LoginActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult; the returned data must carry "sex" and
     * "thirdlogintype" extras for the sign-in to continue.
     */
    public static final int REQUEST_SEX = 0x457;

    /**
     * Comes from the "hasbindmode" extra and may be null; initView handles "01", "10" and "11",
     * and any other value, null included, shows all three entries.
     */
    String hasBindMode;
    /**
     * Loaded from the common preferences in initView, with empty string as the default.
     */
    String protocol_url;

    @BindView(R.id.iv_loginbgtop)
    public ImageView ivLoginbgtop;
    @BindView(R.id.iv_loginbgdown)
    public ImageView ivLoginbgdown;
    @BindView(R.id.activity_login)
    public RelativeLayout activityLogin;
    @BindView(R.id.rl_wxlogin)
    public RelativeLayout rlWxlogin;
    @BindView(R.id.tv_quicklogin)
    public TextView tvQuicklogin;
    @BindView(R.id.rl_quicklogin)
    public RelativeLayout rlQuicklogin;
    @BindView(R.id.rl_qqlogin)
    public RelativeLayout rlQqlogin;
    private Handler mHandler = new Handler();
    /**
     * Last token response from the WX token request, set in requestWxAccessToken before the
     * profile request.
     */
    private WxOpenInfo wxOpenInfo;
    /**
     * Sends the WX token request, the WX profile request and the server registration.
     */
    private WxLoginApi loginRepository = new WxLoginApi();
    /**
     * Starts from the intent and is replaced by a RegisterInfo event or a REQUEST_SEX result;
     * while empty, a third-party login asks for a sex before registering.
     */
    private String sex;
    /**
     * Starts empty and is replaced only by a RegisterInfo event; loginThirdParty turns a null or
     * empty value into "".
     */
    private String invite_num = "";
    /**
     * Both profile holders start non-null, so setSexInfo and onActivityResult can read their
     * fields even if that provider never answered.
     */
    private WxUserInfo wxUserInfo = new WxUserInfo();
    private QqUserInfo qqUserInfo = new QqUserInfo();
    /**
     * Shared by the WX and QQ callbacks and read again when the sex choice resumes the flow;
     * whichever provider finished last wins.
     */
    String openId;
    String accessToken;
    /**
     * Created in initView; onActivityResult and onDestroy call it, so both depend on initView
     * having run.
     */
    private QqLoginHelper qqLoginHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Either extra may be missing, which leaves the field null.
        hasBindMode = getIntent().getStringExtra("hasbindmode");
        sex = getIntent().getStringExtra("sex");
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        protocol_url = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");

        rlQuicklogin.setOnClickListener(this);
        // "01" shows only QQ and "10" only WX. "11" shows both, and the quick-login entry stays
        // visible but greyed, with its listener removed so taps do nothing.
        if ("01".equals(hasBindMode)) {
            rlWxlogin.setVisibility(View.INVISIBLE);
            rlQqlogin.setVisibility(View.VISIBLE);
            rlQuicklogin.setVisibility(View.INVISIBLE);
        } else if ("10".equals(hasBindMode)) {
            rlWxlogin.setVisibility(View.VISIBLE);
            rlQqlogin.setVisibility(View.INVISIBLE);
            rlQuicklogin.setVisibility(View.INVISIBLE);
        } else if ("11".equals(hasBindMode)) {
            rlWxlogin.setVisibility(View.VISIBLE);
            rlQqlogin.setVisibility(View.VISIBLE);
            tvQuicklogin.setTextColor(getResources().getColor(R.color.DividerColor));
            rlQuicklogin.setClickable(false);
            rlQuicklogin.setOnClickListener(null);
        } else {
            rlWxlogin.setVisibility(View.VISIBLE);
            rlQqlogin.setVisibility(View.VISIBLE);
            rlQuicklogin.setVisibility(View.VISIBLE);
        }

        // Shared by the WX and QQ entries. If the matching app is not installed it shows a toast
        // and returns before any wait dialog opens. Otherwise it shows a wait dialog that cannot
        // be cancelled, which hideLoading dismisses later. Type values other than "WX" and "QQ"
        // skip the check.
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onLoginClick(boolean fromButton, String type) {
                if (type.equals("WX")) {
                    if (!PackageUtils.isPackageInstalled(MiChatApplication.getInstance(), "com.tencent.mm")) {
                        ToastUtil.showToast("本机未安装微信应用");
                        return;
                    }
                } else if (type.equals("QQ")) {
                    if (!PackageUtils.isPackageInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq")) {
                        ToastUtil.showToast("本机未安装QQ应用");
                        return;
                    }
                }
                WaitDialogUtils.showNonCancelableWaitDialog(LoginActivity.this, "正在登录中...");
            }
        };
        // Detached again in onDestroy; the WX authorization code comes back as a VerifyCode event
        // handled by setWxCodeEvent.
        WxLoginManager.getInstance().attach(this, rlWxlogin, callback);
        qqLoginHelper = new QqLoginHelper(this, rlQqlogin, callback, new QqLoginCallback() {

            @Override
            public void onLoginSuccess(String accessToken_, String openId_, Tencent tencent) {
                // The QQ access token is saved as the password before the profile is fetched.
                UserSession.savePassword(accessToken_);
                UserInfo info = new UserInfo(LoginActivity.this, tencent.getQQToken());
                //获取用户信息
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject obj = (JSONObject) response;
                        // If a key is missing, getString throws, which skips the fields after it;
                        // the token and open id below are still stored.
                        try {
                            qqUserInfo.ret = obj.getInt("ret");
                            qqUserInfo.nickname = obj.getString("nickname");
                            qqUserInfo.gender = obj.getString("gender");
                            qqUserInfo.figureurl_qq_2 = obj.getString("figureurl_qq_2");
                            qqUserInfo.city = obj.getString("city");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        accessToken = accessToken_;
                        openId = openId_;
                        // With no sex yet, the dialog opens with the "qqlogin" tag, which matches
                        // the QQ branches in setSexInfo and onActivityResult; otherwise
                        // registration starts right away.
                        if (StringUtils.isEmpty(sex)) {
                            if (StringUtils.isEmpty(qqUserInfo.gender)) {
                                qqUserInfo.gender = "";
                            }

                            new ChooseSexDialog(false, "qqlogin").show(getSupportFragmentManager());

                        } else {
                            loginThirdParty("qq", sex, qqUserInfo.city, qqUserInfo.figureurl_qq_2, accessToken, openId, qqUserInfo.nickname, invite_num);
                        }
                        // Runs in both branches, so the wait dialog closes whether the sex dialog
                        // opens or the registration request starts.
                        hideLoading();
                    }

                    @Override
                    public void onError(UiError e) {
                        hideLoading();
                        showShortToast("登录错误");
                    }

                    @Override
                    public void onCancel() {
                        hideLoading();
                        showShortToast("登录取消");
                    }
                });
            }

            @Override
            public void onError() {
                hideLoading();
                showShortToast("QQ绑定失败");
            }

            @Override
            public void onCancel() {
                hideLoading();
                showShortToast("取消绑定");
            }
        });
        // Both background images run their own animation resource with a linear interpolator.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loginbg);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        ivLoginbgtop.startAnimation(operatingAnim);//开始动画

        Animation operatingAnim2 = AnimationUtils.loadAnimation(this, R.anim.loginbg2);
        LinearInterpolator lin2 = new LinearInterpolator();
        operatingAnim2.setInterpolator(lin2);
        ivLoginbgdown.startAnimation(operatingAnim2);//开始动画
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set right after the base onCreate.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ButterKnife.bind(this);
        // Registers for the RegisterInfo, FlagResult and VerifyCode events handled below;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Opens the sex dialog with an empty tag; setSexInfo treats an event with an empty pwd as
        // quick registration.
        if (v.getId() == R.id.rl_quicklogin) {
            //快速登陆
            new ChooseSexDialog(false, "").show(getSupportFragmentManager());

        }


    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open wait dialog, then releases the EventBus registration, the WX binding
        // and the QQ helper.
        hideLoading();
        EventBus.getDefault().unregister(this);
        WxLoginManager.getInstance().detach();
        qqLoginHelper.releaseResource();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSexInfo(UserModels.RegisterInfo getRegisterInfo) {
        // isDestroyed exists only from API 17, so this check runs only there; below API 17 every
        // event is handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (getRegisterInfo != null) {
            sex = getRegisterInfo.getSex();
            invite_num = getRegisterInfo.getInviteNum();
            // An empty pwd means quick registration, with a random 12-character alphanumeric
            // password saved first. "wxlogin" or "qqlogin" resumes that provider with the stored
            // profile and token. Any other value does nothing.
            if (StringUtils.isEmpty(getRegisterInfo.getPwd())) {
                String password = StringUtils.randomAlphaNum(12);
                UserSession.savePassword(password);
                quickRegister(sex, password, invite_num);
            } else {
                if ("wxlogin".equals(getRegisterInfo.getPwd())) {
                    loginThirdParty("wx", sex, wxUserInfo.city, wxUserInfo.headimgurl, accessToken, openId, wxUserInfo.nickname, invite_num);
                } else if ("qqlogin".equals(getRegisterInfo.getPwd())) {
                    loginThirdParty("qq", sex, qqUserInfo.city, qqUserInfo.figureurl_qq_2, accessToken, openId, qqUserInfo.nickname, invite_num);
                }

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(UserModels.FlagResult flagResult) {
        // A true flag closes this screen.
        if (flagResult.isFlag()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode verifyCode) {
        // The VerifyCode carries the WX authorization code and starts the chain: token request,
        // then profile request, then registration.
        if (verifyCode != null) {
            requestWxAccessToken(verifyCode.getCode());
        }
    }

    /**
     * EventBus picks the overload by event class; this one only dismisses the wait dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode.VerifyCodeDefaults verifyCode) {
        if (verifyCode != null) {
            hideLoading();
        }
    }

    private void requestWxAccessToken(String code) {
        loginRepository.requestAccessToken(code, new LoadCallback() {
            @Override
            public void onSuccess(Object getWxOpenInfo) {
                handleWxOpenInfo((WxOpenInfo) getWxOpenInfo);
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                hideLoading();
                showShortToast("微信绑定失败");
            }

            // Stores the token response and saves its access token as the password, then asks for
            // the profile. A null response stops the flow with a toast.
            public void handleWxOpenInfo(WxOpenInfo getWxOpenInfo) {
                wxOpenInfo = getWxOpenInfo;
                if (wxOpenInfo != null) {
                    UserSession.savePassword(wxOpenInfo.accessToken);

                    requestWxUserInfo(wxOpenInfo);

                } else {
                    hideLoading();
                    showShortToast("微信绑定失败");
                }
            }
        });
    }

    private void requestWxUserInfo(final WxOpenInfo wxOpenInfo) {
        loginRepository.requestWxUserInfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new LoadCallback() {

            @Override
            public void onSuccess(Object getWxUserInfo) {
                handleWxUserInfo((WxUserInfo) getWxUserInfo);
            }


            @Override
            public void onFail(int errorCode, String errorInfo) {
                hideLoading();
                showShortToast("微信绑定失败");
            }

            public void handleWxUserInfo(WxUserInfo getWxUserInfo) {
                wxUserInfo = getWxUserInfo;
                // Reads the final parameter, which is the same object stored in the field by
                // handleWxOpenInfo.
                accessToken = wxOpenInfo.accessToken;
                openId = wxOpenInfo.openid;
                // Without a sex the dialog opens with the "wxlogin" tag; otherwise WX registration
                // starts at once.
                if (StringUtils.isEmpty(sex)) {
                    new ChooseSexDialog(false, "wxlogin").show(getSupportFragmentManager());


                } else {
                    loginThirdParty("wx", sex, wxUserInfo.city, wxUserInfo.headimgurl, accessToken, openId, wxUserInfo.nickname, invite_num);
                }
            }
        });
    }

    void hideLoading() {
        WaitDialogUtils.dismissWaitDialog();
    }

    /**
     * Turns every null or empty argument into "" before the request. The access token is sent both
     * as token and as password, and is later stored as the session password.
     */
    private void loginThirdParty(String logintype, String sex, String city, String headimgurl, String accessToken,
                                 String openId, String nickname, String invite_num) {

        logintype = StringUtils.isEmpty(logintype) ? "" : logintype;
        sex = StringUtils.isEmpty(sex) ? "" : sex;
        city = StringUtils.isEmpty(city) ? "" : city;
        headimgurl = StringUtils.isEmpty(headimgurl) ? "" : headimgurl;
        accessToken = StringUtils.isEmpty(accessToken) ? "" : accessToken;
        openId = StringUtils.isEmpty(openId) ? "" : openId;
        nickname = StringUtils.isEmpty(nickname) ? "" : nickname;
        // Kept in locals that the callback captures. For example, a sex of "2" stays "2" for the
        // branch in handleLoginResponse.
        String password = accessToken;
        String selectedSex = sex;
        invite_num = StringUtils.isEmpty(invite_num) ? "" : invite_num;
        loginRepository.registerUser(logintype, sex, city, headimgurl, accessToken, openId, nickname, accessToken, invite_num, new LoadCallback() {
            @Override
            public void onSuccess(Object getLoginResponse) {
                handleLoginResponse((LoginResponse) getLoginResponse);
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                hideLoading();
                // Code 612 carries a JSON body parsed into ServiceInfo. Its message is shown in a
                // dialog that cannot be dismissed by back or outside taps. The contact button
                // opens gotourl only if QQ is installed. Every other code shows a generic toast.
                if (errorCode == 612) {


                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonElement element = parser.parse(errorInfo);  //创建JsonElement
                    ServiceInfo serviceInfo = new Gson().fromJson(element, ServiceInfo.class);

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage(serviceInfo.message);
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PackageUtils.isPackageInstalled(LoginActivity.this, "com.tencent.mobileqq")) {
                                DeepLinkRouter.handleUri(serviceInfo.gotourl, LoginActivity.this);
                            } else {
                                showShortToast("本机未安装QQ应用");
                            }


                        }
                    });


                    builder.setCancelable(false);
                    // Skips showing the dialog when the activity is already finishing.
                    if (!isFinishing()) {
                        builder.show();
                    }

                } else {
                    showShortToast("登录失败，请重新登录");
                }


            }

            public void handleLoginResponse(LoginResponse getLoginResponse) {
                // Fills the session from the response and stores the access token as the password.
                // It then persists and reloads the session and saves the analytics key before
                // requesting the live login.
                AccountUtils.getInstance().applyAccount(LoginActivity.this, getLoginResponse.userid);
                UserSession.setUserid(getLoginResponse.userid);
                UserSession.setPassword(password);
                UserSession.setUsersig(getLoginResponse.usersig);
                UserSession.setSex(getLoginResponse.sex);
                UserSession.setUsernum(getLoginResponse.usernum);
                UserSession.savePassword(password);
                UserSession.persistSessionIfLoggedIn();
                UserSession.loadSession();
                PreferenceHelper umappkeyP = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                umappkeyP.putString("umappkey", getLoginResponse.umappkey);
                FileLogger.writeLog("userRegister", "第三方注册成功");

                FileLogger.writeLog("ILIVELoginService", "第三方注册登陆正在登陆LogToILVE");
                LoginManager.getInstance().requestILiveLogin();
                // With sex "2" and haveUserInfo 0, the quick profile screen opens. With
                // haveUserInfo set, or any other sex such as "1", home opens with "first", the two
                // setting flags are written, and the screen finishes.
                if (selectedSex.equals("2")) {
                    if (getLoginResponse.haveUserInfo == 0) {
                        //无用户信息
                        ActivityLauncher.openQuickSetUserInfo(LoginActivity.this, false);
                        finish();

                    } else {
                        IntentNavigator.openHome(LoginActivity.this, "first");
                        PreferenceHelper.saveSettingBoolean("isfrist", false);
                        PreferenceHelper.saveSettingBoolean("SettingParam", true);
                        finish();

                    }


                } else {
                    IntentNavigator.openHome(LoginActivity.this, "first");
                    PreferenceHelper.saveSettingBoolean("isfrist", false);
                    PreferenceHelper.saveSettingBoolean("SettingParam", true);
                    finish();
                }

            }
        });
    }


    /**
     * Does nothing when a user id and user signature are both already in the session.
     */
    public void quickRegister(String sex, final String password, final String invite_num) {
        if (!TextUtils.isEmpty(UserSession.getUserid()) && !TextUtils.isEmpty(UserSession.getUsersig())) {
            return;
        }
        IMLoginService.register(sex, password, invite_num, new LoadCallback() {

            @Override
            public void onSuccess(Object getPersonalInfo) {
                handlePersonalInfo((PersonalInfo) getPersonalInfo);
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                // -1 gets a network message; any other code shows the server's errorInfo text.
                if (errorCode == -1) {
                    ToastUtil.showToast("注册失败,请检查网络后重试");
                } else {
                    ToastUtil.showToast(errorInfo);
                }

            }


            public void handlePersonalInfo(final PersonalInfo getPersonalInfo) {
                // A null result ends silently, with no navigation or toast.
                if (getPersonalInfo != null) {
                    AccountUtils.getInstance().applyAccount(LoginActivity.this, getPersonalInfo.userid);
                    UserSession.setUserid(getPersonalInfo.userid);
                    UserSession.setPassword(password);
                    UserSession.setUsersig(getPersonalInfo.usersig);
                    UserSession.setSex(sex);
                    UserSession.setUsernum(getPersonalInfo.usernum);

                    UserSession.savePassword(password);
                    UserSession.persistSessionIfLoggedIn();

                    UserSession.loadSession();

                    PreferenceHelper umappkeyP = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                    umappkeyP.putString("umappkey", getPersonalInfo.umappkey);
                    LoginManager.getInstance().requestILiveLogin();

                    FileLogger.writeLog("ILIVELoginService", "快速注册登陆正在登陆LogToILVE");
                    PreferenceHelper.saveSettingBoolean("isfrist", false);

                    // Sex "1" goes home; any other value opens the quick profile screen. The
                    // third-party path instead branches on "2".
                    if (sex.equals("1")) {
                        IntentNavigator.openHome(LoginActivity.this, "first");
                    } else {
                        ActivityLauncher.openQuickSetUserInfo(LoginActivity.this, false);
                    }
                    finish();
                }
            }

        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume reads the newest extras.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (null == intent) return;
        // A missing extra gives 2, which does nothing. With 1, the WX open id and token are copied
        // into a new intent marked with login way 4.
        int loginflag = intent.getIntExtra("com.tencent.tls.WX_LOGIN", 2);
        switch (loginflag) {
            case 1: {
                Intent intent_ret = new Intent();
                intent_ret.putExtra("com.tencent.tls.LOGIN_WAY", 4);
                intent_ret.putExtra("com.tencent.tls.WX_LOGIN", 1);

                String openid = intent.getStringExtra("com.tencent.tls.WX_OPENID");
                String access_token = intent.getStringExtra("com.tencent.tls.WX_ACCESS_TOKEN");
                intent_ret.putExtra("com.tencent.tls.WX_OPENID", openid);
                intent_ret.putExtra("com.tencent.tls.WX_ACCESS_TOKEN", access_token);

                // 对方APP的包名和入口名
                if (LoginRouteConfig.packageName != null && LoginRouteConfig.className != null) {
                    // With a configured target the intent starts that activity; otherwise it
                    // becomes this activity's result. The screen finishes in both cases.
                    intent_ret.setClassName(LoginRouteConfig.packageName, LoginRouteConfig.className);
                    startActivity(intent_ret);
                } else {
                    setResult(RESULT_OK, intent_ret);
                }
                finish();
                break;
            }
            case 2: {
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login results go to the helper. REQUEST_SEX results need data with a non-empty "sex"
        // and then resume WX or QQ registration by "thirdlogintype".
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN
                ) {
            qqLoginHelper.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_SEX) {
            if (data == null) {
                return;
            }
            if (StringUtils.isEmpty(data.getStringExtra("sex"))) {
                return;
            }
            sex = data.getStringExtra("sex");

            String thirdlogintype = data.getStringExtra("thirdlogintype");
            if (thirdlogintype.equals("wxlogin")) {
                loginThirdParty("wx", sex, wxUserInfo.city, wxUserInfo.headimgurl, accessToken, openId, wxUserInfo.nickname, invite_num);

            } else if (thirdlogintype.equals("qqlogin")) {

                loginThirdParty("qq", sex, qqUserInfo.city, qqUserInfo.figureurl_qq_2, accessToken, openId, qqUserInfo.nickname, invite_num);
            }

        }
        // The base handler runs for every request code, including the early returns above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
