package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.collect.fragment.PersonalFragmentXiangqin;
import com.mm.michat.personal.ui.activity.SetNicknameActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ActivityLauncher;

/**
 * Job 21, editing one's profile: from ActivityLauncher.openSetUserInfo the signed-in user opens SetNicknameActivity,
 * types a new nickname, confirms it, saves the profile; the backend keeps it and the me tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class ProfileEditJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void newNicknameIsSavedAndShownOnTheMeTab() throws Exception {
        SignedInApp app = SignedInApp.start();
        ActivityLauncher.openSetUserInfo(app.home, true);
        app.run(1000);
        SetUserInfoActivity4 edit = (SetUserInfoActivity4) app.current();

        app.tap(edit, "layout_nickname");
        Activity nickname = app.current();
        assertTrue(nickname instanceof SetNicknameActivity);
        ((EditText) SignedInApp.find(nickname.getWindow().getDecorView(), "et_input")).setText("山间清风");
        app.tap(nickname, "titlebar_right_1");
        assertTrue(nickname.isFinishing());
        shadowOf(edit).receiveResult(nickname.getIntent(), shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("山间清风", edit.stvNickname.getText().toString());

        app.tap(edit, "tv_right");
        app.run(1000);
        assertTrue(edit.isFinishing());
        assertEquals("山间清风", app.user().get("nickname"));
        assertEquals("山间清风", meTabNickname(app.home));
    }

    @Test
    public void nicknameScreenRefusesEmptyEmojiAndOverlongNames() throws Exception {
        SignedInApp app = SignedInApp.start();
        String old = app.user().get("nickname");
        ActivityLauncher.openSetUserInfo(app.home, true);
        app.run(1000);
        app.tap(app.current(), "layout_nickname");
        Activity nickname = app.current();
        EditText input = (EditText) SignedInApp.find(nickname.getWindow().getDecorView(), "et_input");
        assertEquals(old, input.getText().toString());

        input.setText("一二三四五六七八九"); // 18 bytes in GB18030: more than the 16 the field takes
        assertEquals("", input.getText().toString());
        app.tap(nickname, "titlebar_right_1");
        assertEquals("请输入昵称", SignedInApp.lastToast());
        input.setText("\uD83D\uDE00"); // an emoji
        app.tap(nickname, "titlebar_right_1");
        assertEquals("昵称不能包含特殊字符", SignedInApp.lastToast());
        assertFalse(nickname.isFinishing());

        input.setText(old); // unchanged: the screen closes with no result
        app.tap(nickname, "titlebar_right_1");
        assertTrue(nickname.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(nickname).getResultCode());
    }

    private static String meTabNickname(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragmentXiangqin) {
                return ((TextView) SignedInApp.find(f.getView(), "tv_nickname")).getText().toString();
            }
        }
        throw new AssertionError("HomeActivity has no me tab");
    }
}
