package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.JobScreens;
import com.mm.michat.R;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.ui.activity.DenialListActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;
import com.mm.michat.personal.ui.activity.YoungDetailActivity;
import com.mm.michat.personal.ui.activity.YoungPwdActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.ActivityLauncher;
import unnamed.ApiConfig;
import unnamed.LoadCallback;
import unnamed.PreferenceHelper;
import unnamed.UserApi;

/**
 * Job 25, settings (SystemSettingActivity2 from ActivityLauncher.openSystemSetting): the blacklist a user was put
 * on from a profile shows in DenialListActivity and a tap takes them off it; then the rules of the teen mode
 * (a password turns it on, only that password turns it off) and of the app lock (the next start asks for its
 * password; a wrong one is refused); and the server's rows of the settings page: its switches show and keep what a tap
 * sets, and a page row opens SystemSettingItemActivity with its own switches; the notice settings' do-not-disturb period.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class SettingsJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void blacklistedUserShowsInSettingsAndIsTakenOff() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User other = otherUser("小红");
        final List<String> answers = new ArrayList<>();
        new UserApi().fetchUserStatus(other.userid, callback(answers)); // the profile page's "blacklist"
        await(answers);
        assertEquals("[" + other.userid + "]", app.user().denials.toString());

        ActivityLauncher.openSystemSetting(app.home);
        app.run(1000);
        Activity settings = app.current();
        app.tap(settings, "stv_denial");
        app.run(1000);
        DenialListActivity denials = (DenialListActivity) app.current();
        RecyclerView list = denials.easyrectclerview.getRecyclerView();
        assertEquals("shown: " + list.getVisibility() + " children " + list.getChildCount() + " items " + list.getAdapter().getItemCount(), 1, rows(list).size());
        View row = rows(list).get(0);
        assertEquals("小红", ((TextView) SignedInApp.find(row, "txt_nickname")).getText().toString());

        JobScreens.touch(JobScreens.texts(row, "移出黑名单").get(0));
        app.run(1000);
        assertEquals(0, rows(list).size());
        assertTrue(app.user().denials.isEmpty());

        denials.finish(); // back in the settings, its about page checks for an upgrade
        app.tap(settings, "stv_about");
        app.run(1000);
        Activity about = app.current();
        app.tap(about, "stv_checkversion");
        assertEquals("已是最新版本", JobScreens.lastToast());
        app.tap(about, "rb_lianxikefu"); // 联系客服: the chat with the operator's support account
        app.run(1000);
        assertTrue(app.current() instanceof MiChatActivity);
        assertEquals(BackendStandIn.store().support.userid, ((MiChatActivity) app.current()).getFriendInfo().userid);
    }

    /** 关于我们's 检查更新 with a published upgrade: a download that fails (nothing at its address) gives 立即更新 back. */
    @Test
    public void aFailedUpgradeDownloadGivesTheUpdateButtonBack() throws Exception {
        SignedInApp app = SignedInApp.start();
        Map<String, String> upgrade = new HashMap<>();
        upgrade.put("version", "99");
        upgrade.put("url", "http://" + BackendStandIn.HOST + ":" + ApiConfig.port + "/nothing.apk");
        BackendStandIn.store().upgrade = upgrade;
        shadowOf(app.home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.home.getPackageManager()).installPackage(downloads);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityLauncher.openSystemSetting(app.home);
        app.run(1000);
        app.tap(app.current(), "stv_about");
        app.run(1000);
        app.tap(app.current(), "stv_checkversion");
        View update = ShadowDialog.getLatestDialog().findViewById(R.id.rb_up);
        JobScreens.touch(update);
        app.run(3000);
        assertTrue(update.isShown());
    }

    /** Taking the last user off the blacklist shows the list's empty view (暂无黑名单用户哦~). */
    @Test
    public void takingTheLastUserOffTheBlacklistShowsTheEmptyView() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User other = otherUser("小红");
        final List<String> answers = new ArrayList<>();
        new UserApi().fetchUserStatus(other.userid, callback(answers));
        await(answers);

        ActivityLauncher.openDenialList(app.home);
        app.run(1000);
        DenialListActivity denials = (DenialListActivity) app.current();
        View row = rows(denials.easyrectclerview.getRecyclerView()).get(0);
        JobScreens.touch(JobScreens.texts(row, "移出黑名单").get(0));
        app.run(1000);
        assertTrue(denials.easyrectclerview.getEmptyView().isShown());
    }

    /**
     * 帮助中心 of the settings (opened from the me tab's 设置) shows the operator's help page; 关于我们 links the user
     * agreement, the operator's page (its 隐私政策 opens the privacy policy's page through the same handler).
     */
    @Test
    public void helpCenterAndAgreementsShowTheOperatorsPages() throws Exception {
        SignedInApp app = SignedInApp.start();
        app.tapTab("我");
        Activity settings = MeTabJobTest.open(app, "设置");
        app.tap(settings, "stv_userhelp");
        assertTrue(shownPage(app).contains(BackendStandIn.store().helpText));

        app.current().finish();
        app.tap(settings, "stv_about");
        Activity about = app.current();
        app.tap(about, "stv_useragreement");
        assertTrue(shownPage(app).contains(BackendStandIn.store().protocolText));
    }

    /** The page the WebActivity on top loaded, as the backend serves it. */
    private static String shownPage(SignedInApp app) throws Exception {
        app.run(1000);
        assertTrue(app.current() instanceof WebActivity);
        WebView page = (WebView) SignedInApp.find(app.current().getWindow().getDecorView(), "webview");
        return new String(JobScreens.served(shadowOf(page).getLastLoadedUrl()), StandardCharsets.UTF_8);
    }

    @Test
    public void teenModeGoesOffOnlyWithItsPassword() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStandIn.store().bindPhone(app.user(), "+86", "13800138000"); // the phone bound before
        ActivityLauncher.openSystemSetting(app.home);
        app.run(1000);
        app.tap(app.current(), "stv_youngmode");
        app.run(1000);
        YoungDetailActivity detail = (YoungDetailActivity) app.current();
        assertEquals("青少年模式未开启", detail.tvAdolescenttitle.getText().toString());

        app.tap(detail, "tv_commit");
        YoungPwdActivity pwd = (YoungPwdActivity) app.current();
        type(app, pwd, "1234");
        type(app, pwd, "1234");
        app.run(1000);
        assertTrue(pwd.isFinishing());
        assertTrue(detail.isFinishing()); // told by the NoteText event
        assertEquals("1234", app.user().youngPwd);

        ActivityLauncher.openYoungDetail(app.home);
        app.run(1000);
        detail = (YoungDetailActivity) app.current();
        assertEquals("青少年模式已开启", detail.tvAdolescenttitle.getText().toString());
        app.tap(detail, "tv_commit");
        pwd = (YoungPwdActivity) app.current();
        type(app, pwd, "4321");
        assertFalse(pwd.isFinishing());
        assertEquals("密码错误，请重新输入", SignedInApp.lastToast());
        assertEquals("1234", app.user().youngPwd);
        type(app, pwd, "1234");
        app.run(1000);
        assertTrue(pwd.isFinishing());
        assertNull(app.user().youngPwd);
    }

    @Test
    public void appLockAsksForItsPasswordOnTheNextStart() throws Exception {
        SignedInApp app = SignedInApp.start();
        app.tapTab("我");
        MeTabJobTest.open(app, "账号锁");
        View lock = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) SignedInApp.find(lock, "et_lockpd")).setText("secret1");
        ((EditText) SignedInApp.find(lock, "et_lockpdagain")).setText("secret1");
        JobScreens.touch(SignedInApp.find(lock, "tv_commit"));
        app.run(300); // a user's taps come apart in time (ButterKnife ignores a second tap before the looper runs)
        assertFalse(app.home.isFinishing()); // fewer than 8 characters: not locked
        ((EditText) SignedInApp.find(lock, "et_lockpd")).setText("secret-123");
        ((EditText) SignedInApp.find(lock, "et_lockpdagain")).setText("secret-124");
        JobScreens.touch(SignedInApp.find(lock, "tv_commit"));
        app.run(300);
        assertFalse(app.home.isFinishing()); // the two differ: not locked
        ((EditText) SignedInApp.find(lock, "et_lockpdagain")).setText("secret-123");
        JobScreens.touch(SignedInApp.find(lock, "tv_commit"));
        app.run(1000);
        assertTrue(app.home.isFinishing());
        String kept = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.lockPasswordKey, "");
        assertFalse(kept, kept.isEmpty() || kept.contains("secret-123")); // kept hashed, not as typed

        app.launch();
        app.run(3000);
        View unlock = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText password = (EditText) SignedInApp.find(unlock, "et_deblockpd");
        password.setText("secret-999");
        JobScreens.touch(SignedInApp.find(unlock, "rb_commit"));
        app.run(1000);
        assertEquals("密码错误，请确认后重新填写", SignedInApp.lastToast());
        assertEquals("SplashActivity2", app.current().getClass().getSimpleName());

        password.setText("secret-123");
        JobScreens.touch(SignedInApp.find(unlock, "rb_commit"));
        app.run(5000);
        assertTrue(app.current() instanceof HomeActivity);
    }

    @Test
    public void serverSwitchRowsShowAndToggleAndAPageRowOpensItsRows() throws Exception {
        SignedInApp app = SignedInApp.start(); // the operator's rows: a page (隐私设置) of one more switch
        ActivityLauncher.openSystemSetting(app.home);
        app.run(1000);
        SystemSettingActivity2 settings = (SystemSettingActivity2) app.current();
        RecyclerView list = settings.easyrectclerview.getRecyclerView();
        assertEquals("[消息免打扰, 关注的人上线提醒, 弹窗通知, 隐私设置]", shown(list).toString());

        JobScreens.touch(SignedInApp.find(row(list, 2), "sb_switchbutton"));
        app.run(1000);
        assertEquals("开启成功", SignedInApp.lastToast());
        assertEquals("1", app.user().configs.get("popup_notice"));

        JobScreens.touch(SignedInApp.find(row(list, 3), "stv_page"));
        app.run(1000);
        RecyclerView pageRows = ((SystemSettingItemActivity) app.current()).easyrectclerview.getRecyclerView();
        assertEquals("[隐藏位置]", shown(pageRows).toString());
        JobScreens.touch(SignedInApp.find(row(pageRows, 0), "sb_switchbutton"));
        app.run(1000);
        assertEquals("1", app.user().configs.get("hide_location"));

        app.current().finish();
        settings.finish();
        ActivityLauncher.openSystemSetting(app.home); // opened again, the page shows what was set
        app.run(1000);
        list = ((SystemSettingActivity2) app.current()).easyrectclerview.getRecyclerView();
        assertTrue(((SwitchButton) SignedInApp.find(row(list, 2), "sb_switchbutton")).isChecked());
        assertFalse(((SwitchButton) SignedInApp.find(row(list, 0), "sb_switchbutton")).isChecked());
    }

    /**
     * The notice settings (新消息通知) with 免打扰 on show its period row with the period kept before (on another device);
     * the period the user confirms in its picker is kept.
     */
    @Test
    public void doNotDisturbPeriodIsShownAndKept() throws Exception {
        SignedInApp app = SignedInApp.start();
        app.user().configs.put("not_disturb_enable", "1");
        app.user().configs.put("not_disturb_starttime", "22:00");
        ActivityLauncher.openSystemSetting(app.home);
        app.run(1000);
        app.tap(app.current(), "stv_newmsg");
        app.run(1000);
        SystemSettingMessageActivity notices = (SystemSettingMessageActivity) app.current();
        assertEquals("22:00至08:00", notices.stvChoosetime.getRightTextView().getText().toString());

        JobScreens.touch(notices.stvChoosetime);
        app.run(500);
        JobScreens.touch(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").get(0));
        app.run(1000);
        assertEquals("22:00", app.user().configs.get("not_disturb_starttime"));
        assertEquals("08:00", app.user().configs.get("not_disturb_endtime"));
    }

    /** The names of the setting rows, each scrolled into the list's view as the user does: a switch's, or a page row's. */
    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            View page = SignedInApp.find(row, "stv_page");
            names.add(page != null ? ((SuperTextView) page).getLeftString() : ((TextView) SignedInApp.find(row, "tv_buttoname")).getText().toString());
        }
        return names;
    }

    /** The row at this position, scrolled into the list's view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("row " + position + " on screen", row != null && row.getGlobalVisibleRect(new Rect()));
        return row;
    }

    /** The user rows the list shows (not its footer). */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SignedInApp.find(list.getChildAt(i), "txt_nickname") != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static BackendStore.User otherUser(String nickname) {
        BackendStore.User u = BackendStandIn.store().createUser();
        u.profile.put("sex", "2");
        u.profile.put("nickname", nickname);
        return u;
    }

    /** Types the four digits of a password into YoungPwdActivity's code field. */
    private static void type(SignedInApp app, Activity pwd, String code) throws Exception {
        ((EditText) SignedInApp.find(pwd.getWindow().getDecorView(), "vcedcode")).setText(code);
        app.run(1000);
    }

    private static LoadCallback<String> callback(final List<String> answers) {
        return new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                answers.add("ok " + data);
            }

            @Override
            public void onFail(int code, String msg) {
                answers.add("fail " + code + " " + msg);
            }
        };
    }

    private static void await(List<String> answers) throws InterruptedException {
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("ok"));
    }
}
