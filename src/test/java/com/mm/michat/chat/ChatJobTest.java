package com.mm.michat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.personal.model.PersonalInfo;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatLauncher;
import unnamed.ChatRecordManager;
import unnamed.ChatService;
import unnamed.LoginManager;
import unnamed.TextMessage;
import unnamed.TimMessageNotifier;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Job 7, text chat: a new man opens the chat with a woman (ChatLauncher.navToChatByUserId, as her profile does),
 * types a text in MiChatActivity's input and sends it; the chat shows it, the message tab lists the conversation,
 * and she finds it from him when she logs in to the IM. Then the rules: an empty input is not sent, and a text she
 * sends him comes in through ImMessageDispatcher as a row of the message tab with one unread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class ChatJobTest {

    @Before
    public void newProcess() throws Exception {
        freshProcess();
    }

    @After
    public void stopBackend() {
        LoginManager.getInstance().logout();
        BackendStandIn.stop();
    }

    @Test
    public void textTypedInTheChatReachesHerAndListsTheConversation() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();
        assertNotNull(app.user()); // the new account is the session (ChooseSexActivity keeps the reply)

        MiChatActivity chat = openChat(app, lily.userid);
        chat.ekBar.getEtChat().setText("你好 Lily");
        chat.ekBar.getBtnSend().performClick();
        app.run(2_000);
        assertEquals("", chat.ekBar.getEtChat().getText().toString());
        List<String> shown = Shown.texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Lily") && shown.contains("你好 Lily"));

        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        backTo(app, app.home);
        List<String> rows = messageTab(app);
        assertTrue(rows.toString(), rows.contains(lily.userid) && rows.contains("你好 Lily")); // her name comes with her profile

        TIMMessage got = newestFrom(app, lily.userid, me);
        assertEquals("你好 Lily", ((TIMTextElem) got.getElement(0)).getText());
    }

    @Test
    public void emptyInputIsNotSentAndHerTextIsListedUnread() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();

        MiChatActivity chat = openChat(app, lily.userid);
        List<TIMMessage> sent = new ChatService(lily.userid, TIMConversationType.C2C).getConversation().getLastMsgs(10);
        chat.ekBar.getEtChat().setText("   ");
        chat.ekBar.getBtnSend().performClick();
        app.run(1_000);
        assertEquals("消息不能为空哦~", toastText());
        assertEquals(sent, new ChatService(lily.userid, TIMConversationType.C2C).getConversation().getLastMsgs(10));
        chat.onBackPressed();
        backTo(app, app.home);

        // She writes him from her own device while the app is away from the IM; the app gets her text when it logs
        // him in again.
        LoginManager.getInstance().logout();
        app.run(500);
        TIMManager.getInstance().login(lily.userid, TIMManager.genUserSig(lily.userid), null);
        app.run(500);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, me).sendMessage(new TextMessage("在吗").getMessage(), null);
        app.run(500);
        TIMManager.getInstance().logout(null);
        LoginManager.getInstance().requestILiveLogin();
        app.run(2_000);

        List<String> rows = messageTab(app);
        assertTrue(rows.toString(), rows.contains(lily.userid) && rows.contains("在吗") && rows.contains("1"));
    }

    /**
     * Each test stands for a new start of the app's process: the static state of the app and of its event bus
     * (the session user in memory, the screens and the IM service registered for events and messages, the message
     * database it opened, the toast it reuses, the times of its greeting pop-up) begins empty, as a new process has it.
     */
    static void freshProcess() throws Exception {
        Field session = UserSession.class.getDeclaredField("userInfo");
        session.setAccessible(true);
        session.set(null, new PersonalInfo());
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TimMessageNotifier.getInstance().deleteObservers();
        ChatRecordManager.db = null;
        ChatRecordManager.dbHelper = null;
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        MiChatApplication.lastForegroundTime = 0;
        MiChatApplication.lastBackgroundTime = 0;
        MiChatApplication.isLocationGranted = false;
    }

    /** The text of the toast shown last (ToastUtil shows its text in its own view). */
    static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView text = (TextView) SignedInApp.find(t.getView(), "toastText");
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** The chat with userid, opened as the profile screen opens it. */
    static MiChatActivity openChat(SignedInApp app, String userid) throws Exception {
        ChatLauncher.navToChatByUserId(userid);
        app.run(2_000);
        return (MiChatActivity) app.current();
    }

    /** The user taps the message tab of HomeActivity; returns what its conversation list shows. */
    static List<String> messageTab(SignedInApp app) throws Exception {
        CommonTabLayout tabs = (CommonTabLayout) SignedInApp.find(app.home.getWindow().getDecorView(), "bottomCommonTabsIndicator");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTitleView(i).getText().toString().equals("消息")) {
                ((View) tabs.getTitleView(i).getParent().getParent()).performClick();
            }
        }
        app.run(2_000);
        SessionListFragment sessions = Shown.fragment((FragmentActivity) app.home, SessionListFragment.class);
        return Shown.texts(sessions.getView());
    }

    /** The newest message from peer that user finds when it logs in to the IM (in place of the app's user). */
    static TIMMessage newestFrom(SignedInApp app, String user, String peer) throws Exception {
        LoginManager.getInstance().logout();
        app.run(500);
        TIMManager.getInstance().login(user, TIMManager.genUserSig(user), null);
        app.run(500);
        List<TIMMessage> newestFirst = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getLastMsgs(1);
        assertEquals(1, newestFirst.size());
        assertEquals(peer, newestFirst.get(0).getSender());
        return newestFirst.get(0);
    }

    /**
     * The device's part that StartPath leaves out: when the screen on top finishes, the system pauses it, brings the
     * one below back (restart, resume) and destroys it, through the controllers StartPath built them with.
     */
    @SuppressWarnings("unchecked")
    static void backTo(SignedInApp app, Activity below) throws Exception {
        Field path = SignedInApp.class.getDeclaredField("path");
        path.setAccessible(true);
        Field controllers = StartPath.class.getDeclaredField("controllers");
        controllers.setAccessible(true);
        Field current = StartPath.class.getDeclaredField("current");
        current.setAccessible(true);
        Map<Activity, ActivityController<? extends Activity>> all =
                (Map<Activity, ActivityController<? extends Activity>>) controllers.get(path.get(app));
        Activity top = app.current();
        current.set(path.get(app), below);
        assertTrue(top.isFinishing());
        all.get(top).pause();
        all.get(below).restart().resume();
        all.remove(top).stop().destroy();
        app.run(1_000);
    }
}
