package com.mm.michat.personal;

import static com.mm.michat.login.AccountScreens.toastSaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.StartPath;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.AccountScreens;
import com.mm.michat.personal.ui.activity.AccountListActivity;
import com.mm.michat.personal.ui.activity.BindPhoneActivity2;
import com.mm.michat.personal.ui.activity.BindPhoneStatusActivity;
import com.mm.michat.personal.ui.activity.ChangeBindPhoneActivity;
import com.mm.michat.personal.ui.activity.FindAccountActivity;
import com.mm.michat.personal.ui.activity.PhoneFindAccountActivity;
import com.mm.michat.personal.ui.activity.PhoneVerifyAccountActivity;
import com.mm.michat.personal.ui.activity.SetUserPwdActivity;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;

import cn.smssdk.SMSSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ChatRecordManager;
import unnamed.IntentNavigator;
import unnamed.UserSession;

/**
 * Job 4, from the account settings (SystemSettingAccountActivity): a user registered on this device (ChooseSexActivity,
 * no phone yet) binds a phone on the screen IntentNavigator.openBindPhone chooses (BindPhoneActivity2 on the default SMS
 * channel) with the SMS code, verifies the account by it (PhoneVerifyAccountActivity), sets a login password for it on
 * SetUserPwdActivity, and changes the phone; the backend keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class BindPhoneJobTest {

    private static final String ZONE = "+86";
    private static final String PHONE = "13900139000";
    private static final String NEW_PHONE = "13700137000";

    private final AccountScreens screens = new AccountScreens();

    @After
    public void stopBackend() throws Exception {
        BackendStandIn.stop();
        AccountScreens.newProcess(); // leaves no logged-in session to the tests after
    }

    /** A new device user registers as a man on ChooseSexActivity (as the start does); the backend's account for it. */
    private BackendStore.User registerOnThisDevice() throws Exception {
        return screens.registerOnThisDevice("ll_boy");
    }

    /** On the bind screen: the number and its code (or another), submitted. */
    private BindPhoneActivity2 bind(String phone, boolean rightCode) throws Exception {
        BindPhoneActivity2 bind = screens.waitFor(BindPhoneActivity2.class);
        byCode(bind, phone, rightCode);
        screens.run(1500);
        return bind;
    }

    /** On a screen that asks for a phone's SMS code: the number, "get code" and its confirmation, the code (or another), submit. */
    private void byCode(Activity screen, String phone, boolean rightCode) throws Exception {
        screens.type(screen, "et_phone", phone);
        screens.tap(screen, "tv_getauthcode");
        screens.confirm();
        String sent = SMSSDK.peekSentCode(ZONE, phone);
        assertNotNull("the code was sent", sent);
        screens.type(screen, "et_authcode", rightCode ? sent : sent.equals("0000") ? "1111" : "0000");
        screens.tap(screen, "tv_commit");
    }

    private static String text(Activity activity, String id) {
        return ((TextView) AccountScreens.view(activity, id)).getText().toString();
    }

    @Test
    public void userBindsAPhoneAndSetsAPassword() throws Exception {
        BackendStore.User me = registerOnThisDevice();
        IntentNavigator.openAccountSetting(screens.current());
        SystemSettingAccountActivity settings = screens.waitFor(SystemSettingAccountActivity.class);
        assertEquals("未绑定", text(settings, "tv_hintcontent"));
        screens.tap(settings, "rl_bindphone"); // IntentNavigator.openBindPhone(this, "new")
        BindPhoneActivity2 bind = bind(PHONE, true);
        assertTrue(toastSaid("手机绑定成功"));
        assertTrue(bind.isFinishing());
        assertEquals(PHONE, me.phone);
        assertEquals(me.userid, BackendStandIn.store().userByPhone.get(PHONE));
        assertEquals(PHONE, UserSession.getBindPhonenumber());
        assertEquals(PHONE, text(screens.waitFor(SystemSettingAccountActivity.class), "tv_hintcontent"));

        IntentNavigator.openPhoneVerifyAccount(settings); // the server's in://verifyaccountbyphone: she verifies by the bound phone
        PhoneVerifyAccountActivity verify = screens.waitFor(PhoneVerifyAccountActivity.class);
        byCode(verify, PHONE, true);
        screens.run(1500);
        assertTrue(toastSaid("验证成功"));
        assertTrue(verify.isFinishing());
        screens.waitFor(SystemSettingAccountActivity.class);

        screens.tap(settings, "rl_setuserpwd"); // no password yet: SetUserPwdActivity sets one
        SetUserPwdActivity setPwd = screens.waitFor(SetUserPwdActivity.class);
        screens.tap(setPwd, "tv_commit"); // nothing typed yet
        assertEquals("密码不能为空", JobScreens.lastToast());
        screens.type(setPwd, "et_password", "secret123");
        screens.type(setPwd, "et_passwordagain", "secret123");
        screens.tap(setPwd, "tv_commit");
        screens.run(1500);
        assertTrue(toastSaid("密码设置成功"));
        assertTrue(setPwd.isFinishing());
        assertEquals("secret123", me.loginPwd);
        assertEquals("已设置", text(screens.waitFor(SystemSettingAccountActivity.class), "tv_setpwdhintcontent"));
    }

    /** Deleting a middle digit of the number on the bind screen keeps the digits typed after it. */
    @Test
    public void deletingAMiddleDigitKeepsTheDigitsAfterIt() throws Exception {
        registerOnThisDevice();
        IntentNavigator.openAccountSetting(screens.current());
        screens.tap(screens.waitFor(SystemSettingAccountActivity.class), "rl_bindphone");
        BindPhoneActivity2 bind = screens.waitFor(BindPhoneActivity2.class);
        screens.type(bind, "et_phone", "13900139");
        assertEquals("139 0013 9", text(bind, "et_phone"));
        ((TextView) AccountScreens.view(bind, "et_phone")).getEditableText().delete(6, 7);
        assertEquals("139 003 9", text(bind, "et_phone"));
    }

    /** Changing the bound phone (BindPhoneStatusActivity, ChangeBindPhoneActivity): the old number no longer leads to the account. */
    @Test
    public void userChangesTheBoundPhone() throws Exception {
        BackendStore.User me = registerOnThisDevice();
        IntentNavigator.openBindPhone(screens.current(), "new");
        bind(PHONE, true);
        IntentNavigator.openAccountSetting(screens.current());
        SystemSettingAccountActivity settings = screens.waitFor(SystemSettingAccountActivity.class);
        screens.tap(settings, "rl_bindphone"); // bound: the status screen
        screens.tap(screens.waitFor(BindPhoneStatusActivity.class), "rb_changephonenumber");
        ChangeBindPhoneActivity change = screens.waitFor(ChangeBindPhoneActivity.class);
        screens.type(change, "et_phone", NEW_PHONE);
        screens.tap(change, "rb_next"); // the new number is free: the code is sent
        screens.type(change, "et_authcode", SMSSDK.peekSentCode(ZONE, NEW_PHONE));
        screens.tap(change, "rb_commit");
        screens.run(1500);

        assertTrue(change.isFinishing());
        assertEquals(NEW_PHONE, me.phone);
        assertEquals(me.userid, BackendStandIn.store().userByPhone.get(NEW_PHONE));
        assertNull(BackendStandIn.store().userByPhone.get(PHONE));
        screens.waitFor(BindPhoneStatusActivity.class);
    }

    /**
     * Refused binds leave the account without a phone: a code that was not sent (the server's message), and a number
     * another account holds (the app's "bound to another account" dialog), whose button leads to account recovery: by
     * phone with the SMS code, the device switches to that account, logged in.
     */
    @Test
    public void anotherAccountsPhoneIsNotBoundButRecoversThatAccount() throws Exception {
        BackendStore.User me = registerOnThisDevice();
        IntentNavigator.openBindPhone(screens.current(), "new");
        BindPhoneActivity2 bind = bind(PHONE, false);
        assertTrue(toastSaid("验证码错误"));
        assertFalse(bind.isFinishing());
        assertNull(me.phone);
        assertNull(BackendStandIn.store().userByPhone.get(PHONE));

        BackendStore.User other = BackendStandIn.store().createUser();
        BackendStandIn.store().bindPhone(other, ZONE, PHONE);
        other.profile.put("sex", "2"); // her sex chosen: the restart leads to her home
        bind.finish();
        IntentNavigator.openBindPhone(bind, "new");
        bind = bind(PHONE, true);
        assertFalse(bind.isFinishing());
        assertNull(me.phone);
        assertEquals(other.userid, BackendStandIn.store().userByPhone.get(PHONE));
        screens.confirm(); // "找回账号"
        screens.tap(screens.waitFor(FindAccountActivity.class), "stv_findbyphone");
        PhoneFindAccountActivity find = screens.waitFor(PhoneFindAccountActivity.class);
        byCode(find, PHONE, true);
        screens.run(1000);
        Dialog offer = ShadowDialog.getLatestDialog(); // AccountSwitchDialog: the account found
        assertTrue(offer.isShowing());
        JobScreens.touch(offer.findViewById(find.getResources().getIdentifier("submit", "id", find.getPackageName())));
        screens.run(2000);
        assertEquals(other.userid, UserSession.getUserid());
        assertEquals("1", UserSession.getUserLoginMode());
        assertEquals(1, screens.launcherStarts());
        assertTrue(ChatRecordManager.db.getPath().endsWith("im_message_" + other.userid + ".db")); // its chats, its table

        screens.restart(); // its home; then 账号管理 switches back to the first account
        screens.waitFor(HomeActivity.class);
        screens.run(2000);
        IntentNavigator.openAccountList(screens.current());
        JobScreens.touch(JobScreens.row(screens.waitFor(AccountListActivity.class), me.usernum));
        JobScreens.touch(ShadowDialog.getLatestDialog().findViewById(find.getResources().getIdentifier("submit", "id", find.getPackageName())));
        screens.run(2000);
        assertEquals(me.userid, UserSession.getUserid());
        assertTrue(ChatRecordManager.db.getPath().endsWith("im_message_" + me.userid + ".db"));
        assertEquals(2, screens.launcherStarts());
    }

    /** The switch to the account found fails on the network: the "账号切换中" spinner goes, the account stays. */
    @Test
    public void aFailedSwitchLeavesNoSpinner() throws Exception {
        BackendStore.User me = registerOnThisDevice();
        BackendStore.User other = BackendStandIn.store().createUser();
        BackendStandIn.store().bindPhone(other, ZONE, PHONE);
        IntentNavigator.openPhoneFindAccount(screens.current());
        PhoneFindAccountActivity find = screens.waitFor(PhoneFindAccountActivity.class);
        byCode(find, PHONE, true);
        screens.run(1000);
        Dialog offer = ShadowDialog.getLatestDialog(); // AccountSwitchDialog: the account found
        assertTrue(offer.isShowing());
        BackendStandIn.stop(); // loading the system parameters fails
        JobScreens.touch(offer.findViewById(find.getResources().getIdentifier("submit", "id", find.getPackageName())));
        screens.run(2000);
        Dialog spinner = ShadowDialog.getLatestDialog(); // WaitDialogUtils: "账号切换中...."
        assertTrue(spinner instanceof ProgressDialog);
        assertFalse(spinner.isShowing());
        assertTrue(toastSaid("网络连接失败，请重试"));
        assertEquals(me.userid, UserSession.getUserid());
    }

    /** Changing the password takes the old one: a wrong old password leaves it as it was. */
    @Test
    public void changingThePasswordNeedsTheOldOne() throws Exception {
        BackendStore.User me = registerOnThisDevice();
        IntentNavigator.openBindPhone(screens.current(), "new");
        bind(PHONE, true);
        me.loginPwd = "secret123"; // set before
        IntentNavigator.openAccountSetting(screens.current());
        screens.tap(screens.waitFor(SystemSettingAccountActivity.class), "rl_setuserpwd"); // has one: the change form
        SetUserPwdActivity change = screens.waitFor(SetUserPwdActivity.class);
        screens.type(change, "et_oldpwd", "not-the-one");
        screens.type(change, "et_newpwd", "another123");
        screens.type(change, "et_newpwdagain", "another123");
        screens.tap(change, "tv_commit");
        screens.run(1500);
        assertTrue(toastSaid("原密码错误"));
        assertEquals("secret123", me.loginPwd);
    }
}
