package com.mm.michat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog2;
import com.mm.michat.login.ui.activity.ChooseSexActivity;
import com.mm.michat.zego.HostPhone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PreferenceHelper;
import unnamed.UserSession;

/**
 * The start job: from the launcher intent, a new user accepts privacy and permissions, registers as a man on
 * ChooseSexActivity (the profile goes AES-encrypted to the backend, which must read it), picks a label and reaches
 * HomeActivity with the five tabs of the system parameters, on RunApp's screen, while a host's room is listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartPath.SavedBackendHost.class) // RunApp's screen
public class StartJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void newUserFromLauncherToHomeTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiChatApplication);
        BackendStore.User host = Shown.registered("2", "Lily");
        HostPhone.post(host, "/livecase/start_live.php", "room_id", host.userid, "stream_id", host.userid); // her room is listed
        final Map<String, List<String>> dialogs = new HashMap<>();
        StartPath path = new StartPath("1", new StartPath.Observer() {
            @Override
            public void screen(Activity activity) {
                if (activity instanceof ChooseSexActivity) { // he was invited: the toggle shows the code's box
                    JobScreens.touch(StartPath.find(activity.getWindow().getDecorView(), "layout_invate_click"));
                    EditText code = (EditText) StartPath.find(activity.getWindow().getDecorView(), "et_invieationcode");
                    assertTrue(code.isShown());
                    code.setText("8866");
                }
            }

            @Override
            public void dialog(Activity owner, Dialog dialog, String name) {
                dialogs.put(name, Shown.texts(dialog.getWindow().getDecorView()));
            }
        });
        Activity home = path.toHome(60_000);
        path.run(3_000); // the live tab's list shows her room, all of it on this screen

        List<String> screens = new ArrayList<>(path.reached());
        screens.retainAll(Arrays.asList("SplashActivity2", "PrivacyAlertDialog", "ChooseSexActivity",
                "SetUserLikeLabelActivity", "HomeActivity"));
        assertEquals("[SplashActivity2, PrivacyAlertDialog, ChooseSexActivity, SetUserLikeLabelActivity, HomeActivity]",
                screens.toString());

        BackendStore.User user = BackendStandIn.store().users.get(UserSession.getUserid());
        assertEquals("1", user.get("sex"));
        assertEquals("8866", user.get("invite_num"));
        assertFalse("home reported the client's login", user.get("logintime").isEmpty());
        assertTrue(dialogs.toString(), dialogs.get("OncePermissionDialog").containsAll(Arrays.asList("相册", "相机", "位置", "麦克风"))
                && dialogs.get("AdolescentModeDialog").containsAll(Arrays.asList("进入青少年模式", "我知道了")));

        assertTrue(home instanceof HomeActivity);
        CommonTabLayout tabs = (CommonTabLayout) StartPath.find(home.getWindow().getDecorView(), "bottomCommonTabsIndicator");
        assertEquals(5, tabs.getTabCount());
        assertTrue("the tab bar lies under the pages", tabs.getTop() > StartPath.find(home.getWindow().getDecorView(), "viewPger").getTop());
        assertEquals(5, ((ViewPager) StartPath.find(home.getWindow().getDecorView(), "viewPger")).getAdapter().getCount());
        StringBuilder titles = new StringBuilder();
        for (TextView t : texts(tabs)) {
            titles.append(t.getText()).append(' ');
        }
        assertEquals("直播 首页 动态 消息 我 ", titles.toString());
    }

    /**
     * A user who refused the permissions at an earlier start refuses them again from the explanation dialog; while the
     * settings dialog (SplashPermissionDialog2) shows, the splash is re-created (the device turned) and shows it again.
     */
    @Test
    public void settingsDialogComesBackWhenTheSplashIsRecreated() throws Exception {
        new PreferenceHelper(PreferenceHelper.commonKey).put("isagree_privacyalert", true);
        new PreferenceHelper(PreferenceHelper.commonKey).put("isreject_permission", true);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity2> splash = Robolectric.buildActivity(SplashActivity2.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        JobScreens.until("the permission explanation", () -> Shown.fragment(splash.get(), SplashPermissionDialog.class) != null);
        JobScreens.touch(StartPath.find(Shown.fragment(splash.get(), SplashPermissionDialog.class).getDialog().getWindow().getDecorView(), "confirmbutton"));
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        JobScreens.run(300);
        assertTrue(Shown.fragment(splash.get(), SplashPermissionDialog2.class).getDialog().isShowing());

        splash.recreate();
        JobScreens.run(300);
        assertTrue(Shown.fragment(splash.get(), SplashPermissionDialog2.class).getDialog().isShowing());
    }

    private static List<TextView> texts(View v) {
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }
}
