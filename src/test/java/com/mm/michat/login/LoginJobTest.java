package com.mm.michat.login;

import static com.mm.michat.login.AccountScreens.toastSaid;
import static com.mm.michat.login.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.StartPath;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.ui.activity.ChooseSexActivity;
import com.mm.michat.login.ui.activity.ChooseSexActivity4;
import com.mm.michat.login.ui.activity.RegisterUserActivity4;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;
import com.mm.michat.personal.ui.activity.SetMemotextActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;

import cn.smssdk.SMSSDK;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.IntentNavigator;
import unnamed.OneKeyLoginHelper;
import unnamed.UserSession;

/**
 * Job 3, logging in on RegisterUserActivity4 as HomeActivity's bind-phone card opens it (IntentNavigator
 * .openRegisterUserWithTitle), on a device the splash's quick login found no account for: by an SMS code (a new number
 * goes on to ChooseSexActivity4, job 2's profile step; another account's number switches to that account), by password
 * (also one reset by SMS code on ForgetUserLoginActivity), and the QQ and one-key logins that are not available here
 * and fall back to the phone-code screen. Also job 2's registration of a woman on ChooseSexActivity. The profile
 * screens' avatars go up to the backend (FileUploadApi.uploadSmallPic).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class LoginJobTest {

    private static final String ZONE = "+86";
    private static final String PHONE = "13800138000";

    private final AccountScreens screens = new AccountScreens();

    @After
    public void stopBackend() throws Exception {
        BackendStandIn.stop();
        AccountScreens.newProcess(); // leaves no logged-in session to the tests after
    }

    private RegisterUserActivity4 openLogin() throws Exception {
        screens.quickLogin();
        IntentNavigator.openRegisterUserWithTitle(AccountScreens.application(), "");
        return screens.waitFor(RegisterUserActivity4.class);
    }

    @Test
    public void newNumberLogsInByCodeAndFillsInTheProfile() throws Exception {
        RegisterUserActivity4 login = openLogin();
        screens.type(login, "et_phone", PHONE);
        screens.tap(login, "tv_getauthcode");
        String code = SMSSDK.peekSentCode(ZONE, PHONE);
        assertNotNull("the code was sent", code);
        assertEquals("验证码已通过短信发送至+86 " + PHONE, ((TextView) view(login, "tv_hint")).getText().toString());
        assertTrue("the hint shows", view(login, "tv_hint").isShown());
        screens.type(login, "et_authcode", code);
        screens.tap(login, "tv_commit");

        ChooseSexActivity4 profile = screens.waitFor(ChooseSexActivity4.class);
        screens.tap(profile, "iv_headpho");
        pickPicture(profile);
        screens.tap(profile, "iv_girl");
        for (int i = 0; i < 10; i++) { // 换一个 past the screen's own ten names: the operator's come
            screens.tap(profile, "iv_nextname");
        }
        assertEquals(BackendStandIn.store().randNicknames.get(0), ((TextView) view(profile, "et_nickname")).getText().toString());
        ((TextView) view(profile, "et_nickname")).setText("");
        screens.type(profile, "et_nickname", "小雨");
        screens.tap(profile, "rb_commit");
        screens.run(2000);

        assertTrue(profile.isFinishing());
        assertTrue("the login screen closes once the profile is in", login.isFinishing());
        BackendStore.User user = BackendStandIn.store().users.get(BackendStandIn.store().userByPhone.get(PHONE));
        assertEquals("2", user.get("sex"));
        assertEquals("小雨", user.get("nickname"));
        assertTrue("her avatar is kept", JobScreens.served(user.get("headpho")).length > 0);
        assertEquals(PHONE, UserSession.getBindPhonenumber());
        assertEquals("1", UserSession.getUserLoginMode());
    }

    /**
     * Job 2 as a woman: ChooseSexActivity opens the quick profile, which keeps her until her avatar and the rest are in;
     * she picks a picture (uploaded and kept as her avatar), her birthday, city and signature, saves, and HomeActivity
     * opens.
     */
    @Test
    public void womanRegistersWithHerAvatarAndTheRestAndReachesHome() throws Exception {
        BackendStore.User me = screens.registerOnThisDevice("ll_girl");
        SetUserInfoActivity4 profile = screens.waitFor(SetUserInfoActivity4.class);
        screens.tap(profile, "tv_right"); // she has the nickname the registration gave
        assertTrue(toastSaid("请上传头像"));
        assertFalse(profile.isFinishing());

        screens.tap(profile, "rb_changeheadpho");
        assertEquals(3, Shown.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size()); // title, the operator's prompt, button
        tapText(ShadowDialog.getLatestDialog(), "我知道了"); // the prompt before the first cover photo
        pickPicture(profile);
        assertTrue("her avatar is kept", JobScreens.served(me.get("headpho")).length > 0);

        screens.tap(profile, "layout_birthday");
        tapText(ShadowDialog.getLatestDialog(), "确定");
        screens.tap(profile, "layout_area");
        tapText(ShadowDialog.getLatestDialog(), "确定");
        screens.tap(profile, "layout_memotext");
        SetMemotextActivity signature = screens.waitFor(SetMemotextActivity.class);
        screens.type(signature, "et_input", "爱旅行");
        screens.tap(signature, "titlebar_right_1");
        screens.tap(screens.waitFor(SetUserInfoActivity4.class), "tv_right");

        screens.waitFor(HomeActivity.class);
        assertEquals("爱旅行", me.get("memotext"));
        assertFalse(me.get("birthday").isEmpty() || me.get("area").isEmpty());
    }

    /** Job 2: a new user who submits without ticking the agreement is asked for consent; no account is made until he agrees. */
    @Test
    public void registrationWaitsForTheAgreement() throws Exception {
        screens.quickLogin();
        IntentNavigator.openChooseSex(screens.caller(), "");
        ChooseSexActivity chooseSex = screens.waitFor(ChooseSexActivity.class);
        int accounts = BackendStandIn.store().users.size();
        screens.tap(chooseSex, "ll_boy");
        screens.tap(chooseSex, "tv_commit");
        screens.run(2000);
        assertEquals("no account without consent", accounts, BackendStandIn.store().users.size());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        JobScreens.touch(StartPath.find(consent.getWindow().getDecorView(), "tv_agree"));
        screens.run(2000);
        assertNotNull("registered once he agreed", BackendStandIn.store().users.get(UserSession.getUserid()));
    }

    /** The system's picture picker that the screen opened answers with one picture file; the upload is answered. */
    private void pickPicture(Activity screen) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the picture picker was opened", picker);
        File picture = new File(screen.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        screens.run(2000);
    }

    /** The user taps the text shown in the dialog (its buttons that have no id). */
    private void tapText(Dialog dialog, String text) throws Exception {
        JobScreens.tap(JobScreens.texts(dialog.getWindow().getDecorView(), text).get(0));
        screens.run(300);
    }

    /**
     * The code login with a number another account holds (from the bind-phone card of a user registered on this
     * device) switches to that account, logged in: the app restarts to HomeActivity without the card, and its tabs open.
     */
    @Test
    public void codeLoginWithAnotherAccountsNumberSwitchesToIt() throws Exception {
        screens.registerOnThisDevice("ll_boy");
        BackendStore.User owner = registeredWithPassword("secret123");
        IntentNavigator.openRegisterUserWithTitle(screens.current(), "");
        RegisterUserActivity4 login = screens.waitFor(RegisterUserActivity4.class);
        screens.type(login, "et_phone", PHONE);
        screens.tap(login, "tv_getauthcode");
        screens.type(login, "et_authcode", SMSSDK.peekSentCode(ZONE, PHONE));
        screens.tap(login, "tv_commit");
        screens.run(2000);
        assertEquals(owner.userid, UserSession.getUserid());
        assertEquals("1", UserSession.getUserLoginMode());
        assertEquals(1, screens.launcherStarts());

        screens.restart();
        HomeActivity home = screens.waitFor(HomeActivity.class);
        screens.run(2000);
        assertEquals(View.GONE, view(home, "cv_bindphonehint").getVisibility());
        JobScreens.tap(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_once_permission"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view(home, "bottomCommonTabsIndicator")).getChildAt(0);
        JobScreens.touch(tabs.getChildAt(tabs.getChildCount() - 1)); // the "me" tab
        screens.run(1000);
        assertSame(home, screens.current());
    }

    @Test
    public void passwordLoginSwitchesTheDeviceToTheAccount() throws Exception {
        BackendStore.User owner = registeredWithPassword("secret123");
        RegisterUserActivity4 login = openLogin();
        screens.tap(login, "tv_switchauthwordmode");
        screens.type(login, "et_phone", PHONE);
        screens.type(login, "et_password", "secret123");
        screens.tap(login, "tv_login");
        screens.run(2000);

        assertEquals(owner.userid, UserSession.getUserid());
        assertEquals("the app restarts as that account", 1, screens.launcherStarts());
    }

    /** A forgotten password: ForgetUserLoginActivity resets it with an SMS code and hands it back; the login screen logs in with it. */
    @Test
    public void forgottenPasswordIsResetByCodeAndLogsIn() throws Exception {
        BackendStore.User owner = registeredWithPassword("secret123");
        RegisterUserActivity4 login = openLogin();
        screens.tap(login, "tv_switchauthwordmode");
        screens.tap(login, "tv_forgetpassword");
        ForgetUserLoginActivity forget = screens.waitFor(ForgetUserLoginActivity.class);
        screens.type(forget, "et_phone", PHONE);
        screens.tap(forget, "tv_getauthcode");
        screens.type(forget, "et_authcode", SMSSDK.peekSentCode(ZONE, PHONE));
        screens.type(forget, "et_password", "newsecret1");
        screens.tap(forget, "tv_commit");
        screens.run(2000);

        assertEquals("newsecret1", owner.loginPwd);
        assertTrue(forget.isFinishing());
        assertEquals(owner.userid, UserSession.getUserid());
        assertEquals(1, screens.launcherStarts());
    }

    /** A Macau number: the code goes to the area code picked on CountryCodeActivity, and the reset is checked for it. */
    @Test
    public void forgottenPasswordOfAnotherRegionsNumberIsResetByCode() throws Exception {
        BackendStore.User owner = registeredWithPassword("secret123");
        BackendStandIn.store().bindPhone(owner, "+853", "66123456");
        RegisterUserActivity4 login = openLogin();
        screens.tap(login, "tv_switchauthwordmode");
        screens.tap(login, "tv_forgetpassword");
        ForgetUserLoginActivity forget = screens.waitFor(ForgetUserLoginActivity.class);
        screens.tap(forget, "ll_countrycode");
        JobScreens.touch(JobScreens.texts(screens.waitFor(CountryCodeActivity.class).getWindow().getDecorView(), "澳门").get(0));
        assertSame(forget, screens.waitFor(ForgetUserLoginActivity.class));
        screens.type(forget, "et_phone", "66123456");
        screens.tap(forget, "tv_getauthcode");
        screens.type(forget, "et_authcode", SMSSDK.peekSentCode("+853", "66123456"));
        screens.type(forget, "et_password", "newsecret1");
        screens.tap(forget, "tv_commit");
        screens.run(2000);

        assertEquals("newsecret1", owner.loginPwd);
        assertTrue(forget.isFinishing());
    }

    /** Refusals keep the user on the login screen: a code that was not sent, a wrong password, an account without one. */
    @Test
    public void refusedCodeOrPasswordKeepsTheLoginScreen() throws Exception {
        RegisterUserActivity4 login = openLogin();
        screens.type(login, "et_phone", PHONE);
        screens.tap(login, "tv_getauthcode");
        String wrong = SMSSDK.peekSentCode(ZONE, PHONE).equals("0000") ? "1111" : "0000";
        screens.type(login, "et_authcode", wrong);
        screens.tap(login, "tv_commit");
        screens.run(1000);
        assertTrue(toastSaid("验证码错误"));
        assertNull("no account for a wrong code", BackendStandIn.store().userByPhone.get(PHONE));
        assertFalse(login.isFinishing());

        BackendStore.User owner = registeredWithPassword("secret123");
        screens.tap(login, "tv_switchauthwordmode");
        screens.type(login, "et_password", "wrong-one");
        screens.tap(login, "tv_login");
        screens.run(1000);
        assertTrue(toastSaid("密码错误"));
        assertEquals("", UserSession.getUserid());

        owner.loginPwd = null; // the account never set a password: the screen goes back to the code login
        screens.tap(login, "tv_login");
        screens.run(1000);
        assertEquals(View.VISIBLE, view(login, "ll_authwodbox").getVisibility());
        assertEquals(View.GONE, view(login, "ll_passwordbox").getVisibility());
        assertEquals(0, screens.launcherStarts());
    }

    /** One-key login can't open its page here, so the phone-code screen opens; QQ there answers "not available". */
    @Test
    public void oneKeyAndQqLoginFallBackToThePhoneCodeScreen() throws Exception {
        screens.quickLogin();
        OneKeyLoginHelper.getInstance().oneKeyLogin(AccountScreens.application(), "");
        RegisterUserActivity4 login = screens.waitFor(RegisterUserActivity4.class);
        screens.tap(login, "iv_qqregister");
        assertTrue(toastSaid("QQ登录失败"));
        assertFalse(login.isFinishing());
        assertEquals("", UserSession.getUserid());
    }

    /** An account registered by another device with this number and a login password. */
    private static BackendStore.User registeredWithPassword(String password) {
        BackendStore store = BackendStandIn.store();
        BackendStore.User owner = store.createUser();
        store.bindPhone(owner, ZONE, PHONE);
        owner.profile.put("sex", "2");
        owner.profile.put("nickname", "小雨");
        owner.loginPwd = password;
        return owner;
    }
}
