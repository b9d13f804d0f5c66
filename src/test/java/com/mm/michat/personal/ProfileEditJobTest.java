package com.mm.michat.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.michat.JobScreens;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.collect.fragment.PersonalFragmentXiangqin;
import com.mm.michat.personal.ui.activity.SeSelfMemosoundActivity;
import com.mm.michat.personal.ui.activity.SetNicknameActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ActivityLauncher;

/**
 * Job 21, editing one's profile: from ActivityLauncher.openSetUserInfo the signed-in user sees the label he liked
 * counted on SetUserLikeLabelActivity, opens SetNicknameActivity, types a new nickname, confirms it, saves the profile;
 * the backend keeps it and the me tab shows it. She records a voice signature on SeSelfMemosoundActivity, which is
 * uploaded and kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartPath.SavedBackendHost.class, ProfileEditJobTest.Microphone.class})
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
        app.tap(edit, "layout_likelabel"); // the label he liked at sign-up is counted on its screen
        Activity likes = app.current();
        assertEquals("确认（1/5）", ((TextView) SignedInApp.find(likes.getWindow().getDecorView(), "rb_commit")).getText().toString());
        likes.finish();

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

    /**
     * The profile's 语音签名 row opens SeSelfMemosoundActivity, where she holds the record button for five seconds (the
     * microphone was allowed at the start) and submits. The backend keeps the recording, the profile shows its length,
     * and the screen opened again offers the kept signature to play.
     */
    @Test
    public void recordedVoiceSignatureIsKeptAndShown() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(Microphone::length);
        SignedInApp app = SignedInApp.start();
        ActivityLauncher.openSetUserInfo(app.home, true);
        app.run(1000);
        SetUserInfoActivity4 edit = (SetUserInfoActivity4) app.current();
        app.tap(edit, "stv_memosound");
        app.run(500);
        SeSelfMemosoundActivity memo = (SeSelfMemosoundActivity) app.current();
        assertFalse(memo.viewError.isShown());

        hold(memo.imgVoiceSmallbj, () -> memo.tvVoicetime.getText().toString().equals("00:05"));
        app.tap(memo, "titlebar_right_1");
        JobScreens.until("the signature is uploaded", memo::isFinishing);

        assertArrayEquals(Files.readAllBytes(new File(Microphone.recording).toPath()), JobScreens.served(app.user().get("memosound")));
        String seconds = String.format("%02d", Microphone.recorded / 1000);
        assertEquals(View.VISIBLE, edit.cardPalymemosound.getVisibility());
        assertEquals(seconds + "\u2033", edit.tvCountdown.getText().toString());

        app.tap(edit, "iv_resetmemosound");
        app.run(1000);
        SeSelfMemosoundActivity again = (SeSelfMemosoundActivity) app.current();
        assertTrue(again != memo && again.imgStartPlay.isShown() && again.imgResetRecord.isShown() && !again.imgVoiceSmallbj.isShown());
        assertTrue(again.tvVoicetime.getText().toString().endsWith(":" + seconds));
    }

    /** The user's finger on the middle of v until done holds, then lifted there. */
    private static void hold(View v, Callable<Boolean> done) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        JobScreens.until("the finger is held", done);
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The device's microphone: a recording is written when it stops, its length in ms first (as an MP4's header holds
     * it), then its sound at the bit rate the app asked for; the device's player reads that length back.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        static String recording;
        static long recorded;
        private long started;

        @Implementation
        @Override
        protected void start() {
            super.start();
            started = System.currentTimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            recorded = System.currentTimeMillis() - started;
            recording = getOutputPath();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(recording))) {
                out.writeLong(recorded);
                out.write(new byte[(int) (recorded * getAudioEncodingBitRate() / 8000)]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        static ShadowMediaPlayer.MediaInfo length(DataSource source) {
            String s = ReflectionHelpers.getField(source, "dataSource");
            try (DataInputStream in = new DataInputStream(s.startsWith("http") ? new ByteArrayInputStream(JobScreens.served(s))
                    : new FileInputStream(s))) { // streamed from the backend, or a file of the device's
                return new ShadowMediaPlayer.MediaInfo((int) in.readLong(), 0);
            } catch (Exception e) {
                return null;
            }
        }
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
