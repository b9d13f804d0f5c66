package com.mm.michat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.personal.ui.activity.AddGreetingActivity;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.LoginManager;
import unnamed.UserSession;

/**
 * Job 8, greet at once: on the message settings (SystemSettingMessageActivity) the man turns the greeting
 * recommendation on and writes two greetings (GreetingActivity lists them, AddGreetingActivity; the backend keeps
 * them); the server pushes its "recommendMsg" IM message, ImMessageDispatcher asks for women to greet and opens
 * RandSendUserActivity with them and his greeting; he types his own and taps send, and QuickSendServer sends it to each.
 * Then the rules of that screen and its push: nobody ticked sends nothing, and a second push soon after opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class GreetJobTest {

    private static final String[] WOMEN = {"Lily", "Rose", "Amy"};

    @Before
    public void newProcess() throws Exception {
        ChatJobTest.freshProcess();
    }

    @After
    public void stopBackend() {
        LoginManager.getInstance().logout();
        BackendStandIn.stop();
    }

    @Test
    public void pushedGreetScreenSendsHisGreetingToTheWomenShown() throws Exception {
        BackendStore.User[] women = register();
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();

        app.home.startActivity(new Intent(app.home, SystemSettingMessageActivity.class)); // as the settings page opens it
        app.run(2_000);
        Activity settings = app.current();
        app.tap(settings, "sb_sayhello_set"); // the greeting recommendation on (it starts off)
        app.run(1_000);
        app.tap(settings, "txt_sayhello_set");
        Activity greetings = app.current();
        for (String text : new String[]{"你好，交个朋友吧", "在做什么呢"}) {
            app.tap(greetings, "layout_add_greet");
            AddGreetingActivity add = (AddGreetingActivity) app.current();
            ((EditText) SignedInApp.find(add.getWindow().getDecorView(), "et_content")).setText(text);
            app.tap(add, "titlebar_right_1");
            assertTrue(add.isFinishing());
            ChatJobTest.backTo(app, greetings);
        }
        List<String> listed = Shown.texts(greetings.getWindow().getDecorView());
        assertTrue(listed.toString(), listed.contains("你好，交个朋友吧") && listed.contains("在做什么呢"));
        greetings.onBackPressed();
        ChatJobTest.backTo(app, settings);
        settings.onBackPressed();
        ChatJobTest.backTo(app, app.home);
        ChatJobTest.messageTab(app); // where he is when the push comes (the greet pop-up waits for a tab other than live)

        RandSendUserActivity greet = (RandSendUserActivity) pushRecommendation(app, me);
        List<String> shown = Shown.texts(greet.getWindow().getDecorView());
        for (String name : WOMEN) {
            assertTrue(shown.toString(), shown.contains(name));
        }
        assertEquals("你好，交个朋友吧", greet.etSayhellow.getText().toString());
        greet.etSayhellow.setText("晚上好"); // he types his own greeting into the box
        app.tap(greet, "rb_sendmessage");
        assertTrue(greet.isFinishing());

        for (BackendStore.User woman : women) {
            TIMMessage got = ChatJobTest.newestFrom(app, woman.userid, me);
            assertEquals("晚上好", ((TIMTextElem) got.getElement(0)).getText());
        }
        // a chat with a woman he sent no gift opens with the card offering his greetings
        List<String> card = Shown.texts(ChatJobTest.openChat(app, women[0].userid).getWindow().getDecorView());
        assertTrue(card.toString(), card.contains("打个招呼，认识一下吧") && card.contains("你好，交个朋友吧"));
    }

    @Test
    public void nobodyTickedSendsNothingAndASecondPushSoonAfterOpensNothing() throws Exception {
        BackendStore.User[] women = register();
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();
        List<TIMMessage> before = TIMManager.getInstance().getConversation(TIMConversationType.C2C, women[0].userid).getLastMsgs(10);
        ChatJobTest.messageTab(app);

        RandSendUserActivity greet = (RandSendUserActivity) pushRecommendation(app, me);
        RecyclerView rows = greet.easyrectclerview.getRecyclerView(); // every row comes ticked: the user unticks each
        assertEquals(WOMEN.length, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            JobScreens.touch(SignedInApp.find(rows.getChildAt(i), "rl_item"));
        }
        app.tap(greet, "rb_sendmessage");
        assertFalse(greet.isFinishing());
        assertEquals("请至少选择一个打招呼的朋友哦~", ChatJobTest.toastText());
        assertEquals(before, TIMManager.getInstance().getConversation(TIMConversationType.C2C, women[0].userid).getLastMsgs(10));

        app.tap(greet, "iv_close");
        assertTrue(greet.isFinishing());
        ChatJobTest.backTo(app, app.home);
        assertTrue(pushRecommendation(app, me) == app.home);
    }

    private static BackendStore.User[] register() {
        BackendStore.User[] women = new BackendStore.User[WOMEN.length];
        for (int i = 0; i < WOMEN.length; i++) {
            women[i] = Shown.registered("2", WOMEN[i]);
        }
        return women;
    }

    /**
     * The server's push: its account sends user the custom IM message {"Ext":"recommendMsg"} while the app is away
     * from the IM, and the app gets it when it logs the user in again. Returns the screen on top afterwards.
     */
    private static Activity pushRecommendation(SignedInApp app, String user) throws Exception {
        JobScreens.serverSends(user, "{\"Ext\":\"recommendMsg\"}");
        app.run(2_000);
        return app.current();
    }
}

