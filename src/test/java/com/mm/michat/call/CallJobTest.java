package com.mm.michat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.chat.ChatJobTest;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.home.ui.activity.MissCallActivity;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.tencent.TIMManager;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CallUtils;
import unnamed.ChatLauncher;
import unnamed.IntentNavigator;
import unnamed.LoginManager;
import unnamed.UserSession;

/**
 * Job 10, 1:1 voice and video calls (engine 0, the iLive call SDK): a new man calls a woman from her profile's call
 * button (CallUtils.callAudioOrVideo, scene "userinfo"; his call screen names her from the profile it loaded); the backend checks the call from what it stores and gives the
 * seconds his coins pay for; his call screen dials through CallController. Her phone comes online (her iLive login;
 * the call SDK stand-in serves both phones in this one process) and the SDK hands her the call through CallController's
 * incoming path (CallLauncher.acceptAudioCall / acceptVideoCall); she answers on her call screen, both screens count
 * the call time, she hangs up and both screens close. The call leaves its row in his chat with her (CallController's
 * end report), whether that chat is open or not: the call time (her profile's 私信 shows it, and a touch on the row
 * calls her again), 对方拒接，点击回拨 when she refused, or 已取消，点击重拨 when her line was busy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class CallJobTest {

    @Before
    public void newProcess() throws Exception {
        ChatJobTest.freshProcess();
    }

    @After
    public void stopBackend() {
        LoginManager.getInstance().logout();
        BackendStandIn.stop();
    }

    /**
     * A voice call from her profile's 语音: her phone answers it (through its own call SDK: this process's
     * CallController stands for his phone) and he hangs up. No chat is open, yet her profile's 私信 then shows the
     * call's row, the call time his screen showed, and a touch on the row calls her again.
     */
    @Test
    public void voiceCallIsPlacedAcceptedAndHungUp() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        Activity[] screens = placedFromHerProfile(app, 1001, "soundprice", CallAudioActivity.class, lily);
        Activity profile = screens[0], his = screens[1], hers = screens[2];
        assertEquals(0, ILVCallManager.getInstance().acceptCall(hers.getIntent().getIntExtra("CallId", 0),
                new ILVCallOption(app.user().userid).setCallType(1)));
        app.run(1_000);
        assertTrue(JobScreens.shows(his, "通话时长"));

        Thread.sleep(2_100); // the screen takes a hang-up tap only 2 s (by the clock) after the answer
        LoginManager.getInstance().requestILiveLogin(); // his phone is the one acting
        app.tap(his, "iv_hangup");
        app.run(1_000);
        assertTrue(his.isFinishing());
        assertEquals(0, MiChatApplication.networkStatus);
        String time = JobScreens.texts(his.getWindow().getDecorView(), "通话时长:").get(0).getText().toString()
                .substring("通话时长:".length());
        assertTrue(time, time.matches("\\d\\d:\\d\\d(:\\d\\d)?"));

        JobScreens.touch(JobScreens.view(profile, "ll_chat")); // her profile, shown again: its 私信
        app.run(2_000);
        Activity chat = app.current();
        TextView row = null;
        for (TextView shown : JobScreens.texts(chat.getWindow().getDecorView(), time)) {
            row = shown.getText().toString().equals(time) ? shown : row;
        }
        assertTrue("her chat shows the call's row " + time, row != null);
        JobScreens.touch(row);
        app.run(2_000);
        Activity again = app.current();
        assertEquals(CallAudioActivity.class, again.getClass());
        assertEquals(lily.userid, again.getIntent().getStringExtra("FriendID"));
    }

    /**
     * A video call from her profile's 视频: she answers on her call screen; he turns his camera off, which her screen
     * tells her (对方已关闭摄像头), and his screen tells him of the server's content check turning her camera off; she
     * hangs up there and both screens close.
     */
    @Test
    public void videoCallIsPlacedAcceptedAndHungUp() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        Activity[] screens = placedFromHerProfile(app, 1000, "videoprice", CallVideoActivity.class, lily);
        Activity his = screens[1], hers = screens[2];
        app.tap(hers, "iv_answer");
        app.run(1_000);
        assertTrue(JobScreens.shows(his, "通话时长") && JobScreens.shows(hers, "通话时长"));

        LoginManager.getInstance().requestILiveLogin(); // his phone is the one acting: he turns his camera off
        app.run(500);
        app.tap(his, "iv_close_camera");
        herPhoneComesOnline(lily); // her phone gets his camera's notice
        app.run(1_000);
        assertTrue(JobScreens.shows(hers, "对方已关闭摄像头"));
        // the server's content check turns her camera off (on_off_camera, action 2): his screen tells him why
        JobScreens.serverSends(UserSession.getUserid(), "{\"Ext\":\"on_off_camera\",\"callid\":" + hers.getIntent().getIntExtra("CallId", 0)
                + ",\"userid\":\"" + lily.userid + "\",\"action\":2,\"countdown\":10,\"text\":\"对方画面违规\"}");
        assertTrue(Shown.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("对方画面违规"));
        herPhoneComesOnline(lily);
        app.run(1_000);

        Thread.sleep(2_100); // the screens take a hang-up tap only 2 s (by the clock) after the answer
        app.tap(hers, "iv_hangup");
        app.run(1_000);
        assertTrue(his.isFinishing() && hers.isFinishing());
        assertEquals(0, MiChatApplication.networkStatus);
    }

    /**
     * He (100 coins) calls her (price 10 a minute) from her profile's 语音 (call type 1001) or 视频 (1000) and her
     * phone comes online and rings: her profile, his call screen and hers.
     */
    private static Activity[] placedFromHerProfile(SignedInApp app, int type, String priceKey,
                                                   Class<? extends Activity> screen, BackendStore.User lily) throws Exception {
        lily.profile.put(priceKey, "10");
        app.user().coins = 100;

        IntentNavigator.openUserInfo(app.home, lily.userid);
        app.run(2_000);
        Activity profile = app.current();
        JobScreens.touch(JobScreens.view(profile, type == 1000 ? "ll_video" : "ll_phone")); // her profile's 视频 / 语音
        app.run(2_000);
        Activity his = app.current();
        assertEquals(screen, his.getClass());
        assertEquals(600, his.getIntent().getIntExtra("maxCallTime", 0)); // 100 coins at 10 a minute
        assertTrue("his call screen names her", JobScreens.shows(his, "Lily"));
        assertEquals(1, MiChatApplication.networkStatus);

        herPhoneComesOnline(lily);
        app.run(2_000);
        Activity hers = app.current();
        assertNotSame(his, hers);
        assertEquals(screen, hers.getClass());
        assertEquals(0, hers.getIntent().getIntExtra("isCall", -1));
        return new Activity[]{profile, his, hers};
    }

    /** He calls her (call type 1000 video, 1001 voice) and her phone comes online and rings: his screen and hers. */
    private static Activity[] ringing(SignedInApp app, int type, BackendStore.User her) throws Exception {
        CallUtils.callAudioOrVideo(app.home, type, her.userid, "userinfo", "", "Lily", "");
        app.run(2_000);
        Activity his = app.current();
        herPhoneComesOnline(her);
        app.run(2_000);
        Activity hers = app.current();
        assertNotSame(his, hers);
        return new Activity[]{his, hers};
    }

    /** Her phone logs in to the call SDK (as her app's LoginManager does); calls waiting for her reach it. */
    private static void herPhoneComesOnline(BackendStore.User her) {
        ILiveLoginManager.getInstance().iLiveLogin(her.userid, TIMManager.genUserSig(her.userid), null);
    }

    /**
     * The backend's check refuses a call to a user it doesn't know or one who blacklisted the caller (the reason is
     * shown), and one his coins can't pay a minute of (the top-up screen opens); no call screen starts.
     */
    @Test
    public void checkRefusesUnknownCalleeBlacklistAndTooFewCoins() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        lily.profile.put("videoprice", "30");
        BackendStore.User rose = Shown.registered("2", "Rose");
        SignedInApp app = SignedInApp.start();
        app.user().coins = 20;
        rose.denials.add(app.user().userid);

        CallUtils.callAudioOrVideo(app.home, 1000, "999999", "userinfo", "", "", "");
        app.run(1_000);
        assertEquals("该用户不存在", JobScreens.lastToast());
        CallUtils.callAudioOrVideo(app.home, 1001, rose.userid, "userinfo", "", "Rose", "");
        app.run(1_000);
        assertEquals("对方拒绝接听你的通话", JobScreens.lastToast());
        assertTrue(app.current() == app.home);

        CallUtils.callAudioOrVideo(app.home, 1000, lily.userid, "userinfo", "", "Lily", "");
        app.run(1_000);
        assertEquals(PayMoneyActivity.class, app.current().getClass());
        assertEquals(0, MiChatApplication.networkStatus);
    }

    /**
     * Calls he places from his chat with her leave their rows there: she refuses his video call (both screens close,
     * 对方拒接，点击回拨), and her phone answers his voice call with a busy line (she is in another call: his screen
     * closes, 已取消，点击重拨, as for a call nobody answered).
     */
    @Test
    public void refusedAndBusyCallsLeaveTheirRowsInHisChat() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();

        Activity[] screens = ringingFromHisChat(app, "btn_call_video", lily);
        Activity chat = screens[0], his = screens[1], hers = screens[2];
        app.tap(hers, "iv_reject");
        app.run(1_000);
        assertTrue(his.isFinishing() && hers.isFinishing());
        assertEquals(0, MiChatApplication.networkStatus);
        assertTrue(JobScreens.shows(chat, "对方拒接，点击回拨"));

        LoginManager.getInstance().requestILiveLogin(); // his phone is the one acting
        screens = ringingFromHisChat(app, "btn_call_audio", lily);
        assertEquals(0, ILVCallManager.getInstance().responseLineBusy(screens[2].getIntent().getIntExtra("CallId", 0)));
        app.run(1_000);
        assertTrue(screens[1].isFinishing());
        assertTrue(JobScreens.shows(screens[0], "已取消，点击重拨"));
    }

    /**
     * He opens his chat with her (as her profile does) and touches its call button (btn_call_audio, btn_call_video);
     * her phone comes online and rings: his chat, his call screen and hers.
     */
    private static Activity[] ringingFromHisChat(SignedInApp app, String button, BackendStore.User her) throws Exception {
        ChatLauncher.navToChatByUserId(her.userid);
        app.run(2_000);
        Activity chat = app.current();
        JobScreens.touch(JobScreens.view(chat, button));
        app.run(2_000);
        Activity his = app.current();
        assertNotSame(chat, his);
        herPhoneComesOnline(her);
        app.run(2_000);
        Activity hers = app.current();
        assertNotSame(his, hers);
        return new Activity[]{chat, his, hers};
    }

    /**
     * He hangs up before she answers: the call SDK sends her the caller's cancel (UserAction 131) over the IM, and her
     * phone opens the missed-call page with his call.
     */
    @Test
    public void cancelledCallOpensHerMissedCalls() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String him = app.user().get("nickname");

        Activity[] screens = ringing(app, 1001, lily);
        Activity his = screens[0], hers = screens[1];
        LoginManager.getInstance().requestILiveLogin(); // his phone is the one acting
        app.tap(his, "iv_hangup");
        app.run(1_000);
        assertTrue(his.isFinishing() && hers.isFinishing());

        Activity missed = herMissedCalls(app, lily);
        assertTrue(JobScreens.shows(missed, him));
        assertTrue(JobScreens.shows(missed, "你有" + MiChatApplication.missedCallRecords.size() + "个未接来电"));
    }

    /**
     * Calls ring out while her phone is away, two of Tom's and one of Sam's (each man's phone calls her through the call
     * SDK): back online, her missed-call page shows each man with his own count.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void missedCallsAreCountedPerCaller() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        BackendStore.User tom = Shown.registered("1", "Tom"), sam = Shown.registered("1", "Sam");
        SignedInApp app = SignedInApp.start();
        for (BackendStore.User man : new BackendStore.User[]{tom, tom, sam}) {
            ILiveLoginManager.getInstance().iLiveLogin(man.userid, TIMManager.genUserSig(man.userid), null);
            app.run(500);
            ILVCallManager.getInstance().makeCall(lily.userid, new ILVCallOption(man.userid).setCallType(1).setTimeOut(1));
            app.run(1_500);
        }

        Activity missed = herMissedCalls(app, lily);
        ListView list = (ListView) JobScreens.view(missed, "listview_miss_call");
        Field records = MissCallActivity.class.getDeclaredField("records"); // the caller of each row, in order
        records.setAccessible(true);
        List<MissCallRecordBean> callers = (List<MissCallRecordBean>) records.get(missed);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = Shown.texts(list.getChildAt(i));
            assertTrue(row.toString(), row.contains(callers.get(i).getUserId().equals(tom.userid) ? "(2)" : "(1)"));
        }
    }

    /** Her phone's app, signed in as her, comes online and takes the IM's messages: it shows her missed calls. */
    private static Activity herMissedCalls(SignedInApp app, BackendStore.User her) throws Exception {
        UserSession.setUserid(her.userid);
        UserSession.setSex("2");
        herPhoneComesOnline(her);
        app.run(2_000);
        Activity missed = app.current();
        assertEquals(MissCallActivity.class, missed.getClass());
        return missed;
    }

    /** A call the SDK never enters (the caller's call SDK login is gone): "通话异常" and the screen closes. */
    @Test
    public void callTheSdkCannotPlaceClosesTheScreen() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        LoginManager.getInstance().logoutILive();
        app.run(500);

        CallUtils.callAudioOrVideo(app.home, 1001, lily.userid, "userinfo", "", "Lily", "");
        app.run(2_000);
        Activity his = app.current();
        assertEquals(CallAudioActivity.class, his.getClass());
        assertEquals("通话异常，请重试", JobScreens.lastToast());
        assertTrue(his.isFinishing());
        assertEquals(0, MiChatApplication.networkStatus);
    }
}
