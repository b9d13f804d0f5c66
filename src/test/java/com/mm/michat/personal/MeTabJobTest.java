package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.collect.fragment.PersonalFragmentXiangqin;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 24, the "me" tab: PersonalFragmentXiangqin shows the signed-in user from get_my_param.php, and a row of its
 * server-driven menu opens its page through ActivityLauncher.handleLink and DeepLinkRouter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class MeTabJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void meTabShowsTheUserAndItsSettingsRowOpensSettings() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User user = app.user();
        app.tapTab("我");
        View me = meTab(app.home);
        assertEquals(user.get("nickname"), text(me, "tv_nickname"));
        assertEquals("ID:" + user.usernum, text(me, "tv_usernum"));

        JobScreens.touch(row(me, "设置"));
        app.run(1000);
        assertTrue(app.current() instanceof SystemSettingActivity2);
    }

    /** The me tab's view on HomeActivity. */
    static View meTab(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragmentXiangqin) {
                return f.getView();
            }
        }
        throw new AssertionError("HomeActivity has no me tab");
    }

    static String text(View root, String idName) {
        return ((TextView) SignedInApp.find(root, idName)).getText().toString();
    }

    /** The menu row showing name. */
    static View row(View root, String name) {
        View row = findRow(root, name);
        if (row == null) {
            throw new AssertionError("the me tab has no menu row " + name);
        }
        return row;
    }

    private static View findRow(View v, String name) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c instanceof TextView && name.equals(((TextView) c).getText().toString()) && g.isClickable()) {
                    return g;
                }
                View found = findRow(c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
