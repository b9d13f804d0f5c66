package com.mm.michat.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.KeepLiveService.PixelActivity;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.activity.CommonSystemDialog;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.LoginManager;
import unnamed.NetworkState;

/**
 * Job 30, server-pushed popups and the background: a "common_msg" the server's IM account sends reaches
 * ImMessageDispatcher through the app's IM service and opens CommonSystemDialog, whose button opens its link, and a
 * "CommonAlertDialog" one (filter 821) opens CommonHintDialog; the network and screen receivers the application
 * registers post the network event and the screen state, and the IM service's keep-alive receiver opens PixelActivity
 * while the screen is off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class PushPopupJobTest {

    private final List<Boolean> networkEvents = new ArrayList<>();

    @Subscribe
    public void onNetwork(NetworkState event) {
        networkEvents.add(event.isConnected());
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void serverPushOpensTheSystemDialogAndItsButton() throws Exception {
        SignedInApp app = SignedInApp.start();
        assertEquals(app.user().userid, TIMManager.getInstance().getLoginUser());
        pushWhileAway(app, "{\"Ext\":\"common_msg\",\"type\":\"1\",\"nickname\":\"系统消息\",\"headphoto\":\"\","
                + "\"text\":\"您的资料已通过审核\",\"botton\":[{\"name\":\"去设置\",\"url\":\"in://settings\"}]}");

        CommonSystemDialog dialog = (CommonSystemDialog) app.current();
        View root = dialog.getWindow().getDecorView();
        assertEquals("您的资料已通过审核", ((TextView) SignedInApp.find(root, "txt_content")).getText().toString());
        assertEquals("系统消息", ((TextView) SignedInApp.find(root, "txt_nikename")).getText().toString());
        assertEquals("去设置", ((TextView) SignedInApp.find(root, "btn_1")).getText().toString());
        app.tap(dialog, "btn_1");
        app.run(1000);
        assertTrue(dialog.isFinishing());
        assertTrue(app.current() instanceof SystemSettingActivity2);
    }

    @Test
    public void commonAlertPushOpensTheHintDialogAndItsButton() throws Exception {
        SignedInApp app = SignedInApp.start();
        pushWhileAway(app, "{\"Ext\":\"CommonAlertDialog\",\"hintTitle\":\"活动提醒\",\"hintContent\":\"今晚八点有直播\","
                + "\"positiveName\":\"去设置\",\"positiveShortLink\":\"in://settings\"}");

        CommonHintDialog dialog = (CommonHintDialog) app.current();
        assertEquals("活动提醒", dialog.tvHinttitle.getText().toString());
        assertEquals("今晚八点有直播", dialog.tvHintcontent.getText().toString());
        assertEquals("去设置", dialog.tvPositive.getText().toString());
        app.tap(dialog, "tv_positive");
        app.run(1000);
        assertTrue(dialog.isFinishing());
        assertTrue(app.current() instanceof SystemSettingActivity2);
    }

    /** The backend's IM account sends this custom message while the user is away; the app gets it on logging in again. */
    private static void pushWhileAway(SignedInApp app, String json) throws Exception {
        String me = app.user().userid;
        TIMManager.getInstance().login("admin", TIMManager.genUserSig("admin"), null);
        app.run(200);
        TIMMessage push = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        push.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, me).sendMessage(push, null);
        app.run(200);
        LoginManager.getInstance().requestImLogin();
        app.run(2000);
    }

    @Test
    public void networkAndScreenReceiversPostTheirEvents() throws Exception {
        SignedInApp app = SignedInApp.start();
        Application application = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        try {
            application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            app.run(200);
            assertEquals("[true]", networkEvents.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }

        PowerManager power = application.getSystemService(PowerManager.class);
        shadowOf(power).setIsInteractive(false);
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.run(200);
        assertEquals(0, MiChatApplication.isScreenOn);
        Activity pixel = app.current();
        assertTrue(pixel instanceof PixelActivity); // the IM service's keep-alive receiver opens it while the screen is off
        shadowOf(power).setIsInteractive(true);
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.run(200);
        assertEquals(1, MiChatApplication.isScreenOn);
        assertTrue(pixel.isFinishing());
        List<Intent> sent = shadowOf(application).getBroadcastIntents();
        assertEquals("finish", sent.get(sent.size() - 1).getAction()); // the screen-on tells the other screens to close
        application.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.run(200);
        assertEquals(2, MiChatApplication.isScreenOn);
    }
}
