package com.mm.michat;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/**
 * For tests in other packages: the app started from its launcher by StartPath, a new user registered on the way
 * (a man, sex "1") and signed in on HomeActivity; then the device goes on running it (new screens come up, dialogs
 * get their go-on tap) while the test acts as the user. Needs @Config(shadows = StartPath.SavedBackendHost.class).
 */
public final class SignedInApp {

    private final StartPath path = new StartPath("1", new StartPath.Observer() {
        @Override
        public void screen(Activity activity) {
        }

        @Override
        public void dialog(Activity owner, Dialog dialog, String name) {
        }
    });
    /** The HomeActivity reached. */
    public final Activity home;

    private SignedInApp() throws Exception {
        home = path.toHome(60_000);
        path.run(2000); // the home tabs load their first pages
    }

    public static SignedInApp start() throws Exception {
        return new SignedInApp();
    }

    /** The signed-in user as the backend stand-in keeps it. */
    public BackendStore.User user() {
        return BackendStandIn.store().users.get(UserSession.getUserid());
    }

    /** Runs the app for about ms of app time. */
    public void run(long ms) throws Exception {
        path.run(ms);
    }

    /** The user opens the app again from the launcher. */
    public void launch() {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(launch);
    }

    /** Taps the home tab with this title (直播 首页 动态 消息 我), as the user switches tabs. */
    public void tapTab(String title) throws Exception {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) find(home.getWindow().getDecorView(), "bottomCommonTabsIndicator")).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (shows(tabs.getChildAt(i), title)) {
                JobScreens.touch(tabs.getChildAt(i));
                path.run(1000);
                return;
            }
        }
        throw new AssertionError("HomeActivity has no tab " + title);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView) {
            return text.contentEquals(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screen on top. */
    public Activity current() {
        return path.current();
    }

    /** Taps the view id/idName of the activity, then lets the app run a moment. */
    public void tap(Activity activity, String idName) throws Exception {
        path.tap(activity, idName);
        path.run(500);
    }

    /** The text of the last toast shown: a plain one, or the app's own toast view (ToastUtil's toastText). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView() == null ? null : find(toast.getView(), "toastText");
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static View find(View root, String idName) {
        return StartPath.find(root, idName);
    }
}
