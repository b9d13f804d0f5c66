/*
 * Registration step where the user picks a sex, may enter an invitation code and must accept the
 * usage and privacy agreements before submitting. On submit, login reads the code and sendUserInfo
 * fills a NewUserInfo, turns it into JSON, encrypts it and posts it through UserApi2.setRegData.
 * On success, saveUserInfo stores the returned account in UserSession, calls
 * LoginManager.requestILiveLogin, opens the next page chosen by sex and finishes. The isLoggingIn
 * flag blocks further taps once login starts, and only a failed request clears it. The sex field
 * ("1", "2" or empty) drives both the selection display and the branch taken after registration.
 */
package com.mm.michat.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.personal.model.PersonalInfo;

import unnamed.BaseApiClient;
import unnamed.LoadCallback;
import unnamed.LoginManager;
import unnamed.LoginModeHolder;
import unnamed.PrivacyAlertDialog2;
import unnamed.UserApi2;
import unnamed.AccountUtils;
import unnamed.CryptoUtils;
import unnamed.ScreenUtil;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringHelper;
import unnamed.ToastUtil;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.StatusBarHelper;
import unnamed.LogUtil;
import unnamed.UserSession;
import unnamed.ActivityLauncher;

public class ChooseSexActivity extends MichatBaseActivity {

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_boy)
    public ImageView ivBoy;
    @BindView(R.id.tv_boy)
    public TextView tvBoy;
    @BindView(R.id.ll_boy)
    public LinearLayout llBoy;
    @BindView(R.id.iv_girl)
    public ImageView ivGirl;
    @BindView(R.id.tv_girl)
    public TextView tvGirl;
    @BindView(R.id.ll_girl)
    public LinearLayout llGirl;
    @BindView(R.id.img_invate_tips_off)
    public ImageView imgInvateTipsOff;
    @BindView(R.id.img_invate_tips_on)
    public ImageView imgInvateTipsOn;
    @BindView(R.id.layout_invate_click)
    public LinearLayout layoutInvateClick;
    @BindView(R.id.et_invieationcode)
    public EditText etInvieationcode;
    @BindView(R.id.layout_invate_code)
    public LinearLayout layoutInvateCode;
    @BindView(R.id.cb_hint)
    public CheckBox cbHint;
    @BindView(R.id.tv_useagreement2)
    public AlxUrlTextView tvUseagreement2;
    @BindView(R.id.layout_useagreement)
    public RelativeLayout layoutUseagreement;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;

    /**
     * Pixel height used to size the status-bar placeholder view. beforeCreate fills it in, and
     * initView reads it.
     */
    private int statusBarHeight = 0;
    /**
     * login sets this, and only the failure callback clears it. While it is true, taps on sex,
     * invitation and submit are refused with a toast.
     */
    private boolean isLoggingIn = false;
    private String invite_num = "";
    String protocolUrl = "";
    String privacyPolicyUrl = "";
    // 性别
    private String sex = "";

    String password = "";


    /**
     * Only sex and invite_num are filled in before sending. The remaining fields keep the empty
     * strings from the no-arg constructor.
     */
    NewUserInfo userInfo = new NewUserInfo();
    private String registerType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosesex;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        registerType = getIntent().getStringExtra("registerType");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // Looks up the platform status_bar_height dimension by name. getIdentifier returns 0
            // if it is missing; in that case statusBarHeight stays 0 and the 20dp fallback below
            // is used.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {


        StatusBarHelper.setStatusBarStyle(this,true);

        // The placeholder spans the full width at exactly the status bar's height. This keeps the
        // content below the bar while the window is full screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        setImmersive(getResources().getColor(R.color.transparent0), false);

        password = UserSession.getPassword();
        protocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        privacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");
        // Builds HTML with two links whose targets are the URLs stored in common preferences.
        // AlxUrlTextView draws the links in the span colour set just before.
        String hintStr = "注册使用即为表示同意" + "<a href=" + "\"" + protocolUrl + "\">" + "《使用协议》" + "</a>和" +
                "<a href=" + "\"" + privacyPolicyUrl + "\">" + "《隐私协议》" + "</a>";
        tvUseagreement2.setSpanColor("#0066ff");
        tvUseagreement2.setText(hintStr);
        // Called with the starting empty sex, so both options first show their normal images.
        updateSexSelection(sex);

    }

    /**
     * The chosen option gets its selected image and the TextColorPrimary colour. Any value other
     * than "1" or "2" shows both options unselected.
     */
    private void updateSexSelection(String sex) {
        if (sex.equals("1")) {
            ivBoy.setImageResource(R.drawable.registered_selectedl_boy);
            tvBoy.setTextColor(getResources().getColor(R.color.TextColorPrimary));
            ivGirl.setImageResource(R.drawable.registered_normal_girl);
            tvGirl.setTextColor(getResources().getColor(R.color.TextColorFinal));

        } else if (sex.equals("2")) {
            ivBoy.setImageResource(R.drawable.registered_normal_boy);
            tvBoy.setTextColor(getResources().getColor(R.color.TextColorFinal));
            ivGirl.setImageResource(R.drawable.registered_selectedl_girl);
            tvGirl.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        } else {
            ivBoy.setImageResource(R.drawable.registered_normal_boy);
            tvBoy.setTextColor(getResources().getColor(R.color.TextColorFinal));
            ivGirl.setImageResource(R.drawable.registered_normal_girl);
            tvGirl.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }
    }

    @OnClick({R.id.ll_boy, R.id.ll_girl, R.id.layout_invate_click, R.id.tv_useagreement2,
            R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_boy:
                if (isLoggingIn) {
                    ToastUtil.showToast("正在登录中...");
                    return;
                }

                sex = "1";
                updateSexSelection(sex);
                break;
            case R.id.ll_girl:
                if (isLoggingIn) {
                    ToastUtil.showToast("正在登录中。。。");
                    return;
                }
                sex = "2";
                updateSexSelection(sex);
                break;
            case R.id.layout_invate_click:
                if (isLoggingIn) {
                    ToastUtil.showToast("正在登录中...");
                    return;
                }
                // Shows or hides the invitation-code field and swaps the on and off tip images
                // along with it.
                if (layoutInvateCode.getVisibility() == View.GONE) {
                    layoutInvateCode.setVisibility(View.VISIBLE);
                    imgInvateTipsOn.setVisibility(View.VISIBLE);
                    imgInvateTipsOff.setVisibility(View.GONE);

                } else {
                    layoutInvateCode.setVisibility(View.GONE);
                    imgInvateTipsOn.setVisibility(View.GONE);
                    imgInvateTipsOff.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_useagreement2:
                // Unlike the other cases, this one is not blocked by isLoggingIn.
                toggleHintCheckbox();
                break;
            case R.id.tv_commit:
                // The checks run in this order: a sex has been chosen, no login is in progress,
                // and the agreement box is checked. The sex is saved through UserSession before
                // the in-progress check, so it is stored even when that tap goes no further.
                if (StringHelper.isEmpty(sex)) {
                    ToastUtil.showToast("请选择您的用户性别");
                    return;
                }
                UserSession.saveSex(sex);

                if (isLoggingIn) {
                    ToastUtil.showToast("正在登录中...");
                    return;
                }
                if (!cbHint.isChecked()) {
                    // With the box unchecked, the agreement text is shown in a dialog, and its
                    // confirm button goes on to login.
                    showConfirmDialog(tvUseagreement2.getText().toString());
                    return;
                }
                login();
                break;
            default:
                break;
        }
    }

    /**
     * Tapping the agreement text flips the checkbox; submit asks for consent while it is unchecked.
     */
    private void toggleHintCheckbox() {
        if (cbHint != null) {
            cbHint.setChecked(!cbHint.isChecked());
        }
    }


    public void login() {
        // An empty or whitespace-only code ends up as "", so sendUserInfo always reads a non-null
        // invite_num.
        invite_num = etInvieationcode.getText().toString().trim();
        if (StringHelper.isEmpty(invite_num)) {
            invite_num = "";
        }
        // Set before the request is sent, so taps made during the network call are refused.
        isLoggingIn = true;

        WaitDialogUtils.showWaitDialogWithFlags(this, "登录中...", false, false);
        sendUserInfo();
    }

    /**
     * Cancel leaves the box unchecked. Confirm checks the box and calls login directly; the sex
     * was already checked in onViewClicked before this dialog opened.
     */
    private void showConfirmDialog(String message) {
        new PrivacyAlertDialog2(this, false, false, message,
                "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbHint.setChecked(false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbHint.setChecked(true);
                login();
            }
        }).show();
    }

    public void sendUserInfo() {
        // Example: choosing girl with code "abc" gives JSON with sex "2", invite_num "abc" and
        // every other key "". That JSON is then encrypted using MiChatApplication.aesKeyText and
        // AppConfig.aesIvText.
        userInfo.sex = sex;
        userInfo.invite_num = invite_num;
        Gson gson = new Gson();
        String userInfo2 = gson.toJson(userInfo, NewUserInfo.class);
        String phone = CryptoUtils.encrypt(userInfo2, MiChatApplication.aesKeyText, AppConfig.aesIvText);
        UserApi2 userApi = new UserApi2();
        // The encrypted JSON, held in the variable phone, is what setRegData sends. Its callback
        // runs either onSuccess or onFail.
        userApi.setRegData(phone, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new LoginModeHolder.LoginModeDefaults());
                WaitDialogUtils.dismissWaitDialog();
                // The two setting flags are written only when sex is "1"; for any other sex they
                // keep their earlier values.
                if (sex.equals("1")) {
                    PreferenceHelper.saveSettingBoolean("isfrist", false);
                    PreferenceHelper.saveSettingBoolean("SettingParam", true);
                }
                // The reply's data is the new account (userid, pwd, usersig): saveUserInfo keeps it
                // as the session, logs in and opens the next step.
                saveUserInfo(new Gson().fromJson(BaseApiClient.parseResponse(data).getData(), PersonalInfo.class));

            }

            @Override
            public void onFail(int resultCode, String message) {
                WaitDialogUtils.dismissWaitDialog();
                // A resultCode of -1 shows a fixed connection-failure toast; any other code shows
                // the message passed in.
                if (resultCode == -1) {
                    Toast.makeText(ChooseSexActivity.this, "连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChooseSexActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                // Clearing the flag lets the user change the choice and submit again.
                isLoggingIn = false;
            }


        });

    }


    /**
     * Every UserSession setter runs before persistSessionIfLoggedIn and loadSession, so both calls
     * see the new userid, password, usersig, sex and usernum. The umappkey is then saved,
     * requestILiveLogin is called, and the next page is opened.
     */
    private void saveUserInfo(PersonalInfo info) {

        AccountUtils.getInstance().applyAccount(this, info.userid);
        // phone arrives encrypted. It is decrypted with the same key and IV used for the upload,
        // and it is stored only when it is not empty.
        if (!StringHelper.isEmpty(info.phone)) {
            String phone = CryptoUtils.decrypt(info.phone, MiChatApplication.aesKeyText, AppConfig.aesIvText);
            UserSession.setBindPhonenumber(phone);
            UserSession.saveBindPhonenumber(phone);
        }
        UserSession.setUserid(info.userid);
        UserSession.setPassword(info.pwd);
        UserSession.setUsersig(info.usersig);
        // The sex stored here comes from the choice made on this screen, not from the server
        // reply.
        UserSession.setSex(sex);
        UserSession.setUsernum(info.usernum);
        UserSession.savePassword(info.pwd);
        UserSession.persistSessionIfLoggedIn();
        UserSession.loadSession();
        PreferenceHelper settings = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        settings.putString("umappkey", info.umappkey);
        LoginManager.getInstance().requestILiveLogin();
        // Sex "1" opens the like-label page; any other value opens quick profile setup. finish
        // then removes this screen, so pressing back does not return to it.
        if (!sex.equals("1")) {
            ActivityLauncher.openQuickSetUserInfo(ChooseSexActivity.this, false);
        } else {
            ActivityLauncher.openSetUserLikeLabel(ChooseSexActivity.this, "");
        }
        finish();

    }

}
