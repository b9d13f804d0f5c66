package com.mm.michat.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AnchorVerifyManager;
import unnamed.AppConfig;
import unnamed.CryptoUtils;
import unnamed.LoadCallback;
import unnamed.UserSession;
import unnamed.ZegoManager;

/**
 * Jobs 12 and 13, live rooms, over the live SDK stand-in and the backend's live endpoints: a signed-in user opens the
 * live tab, finds the room another user opened, watches it in ZegoLiveActivity, says something there and leaves; a
 * certified user starts her own room from the live tab and another user finds and watches it. Then the rule rooms
 * are entered by: only an open room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class LiveRoomJobTest {

    private HostPhone host;

    @After
    public void tearDown() throws Exception {
        if (host != null) {
            host.zego.logoutRoom();
        }
        BackendStandIn.stop();
    }

    @Test
    public void viewerWatchesAnotherUsersRoomFromTheLiveTab() throws Exception {
        host = HostPhone.opensRoom("Lily");
        SignedInApp app = SignedInApp.start();
        liveConfigArrives();
        String me = UserSession.getUserid();

        // the live tab lists Lily's room; a tap on it opens the room
        FragmentActivity home = (FragmentActivity) app.home;
        tapTab(home, "直播");
        app.run(2_000);
        LiveListFragment list = Shown.fragment(home, LiveListFragment.class);
        JobScreens.tap(StartPath.find(row(list.getView(), "Lily"), "img_cover"));
        app.run(3_000);
        ZegoLiveActivity room = (ZegoLiveActivity) app.current();

        // in the room: Lily's stream plays, the room knows the viewer, Lily's phone sees the viewer come in
        assertTrue(ZegoManager.getInstance().getLiveRoom().isPlaying(host.roomId()));
        assertEquals("1", BackendStandIn.store().liveRooms.get(0).get("look_num"));
        assertEquals("[" + me + "]", host.joined.toString());

        // a message typed in the room shows in the room's message list and reaches Lily
        EditText input = (EditText) JobScreens.view(room, "send_edit");
        input.setText("hi Lily");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.run(1_000);
        assertFalse(JobScreens.texts(room.getRoomFragment().getView(), "hi Lily").isEmpty());
        ZegoRoomMessage said = host.heard.get(host.heard.size() - 1);
        assertEquals(me, said.userID);
        assertTrue(said.content, said.content.contains("hi Lily"));

        // leaving: "exit" on the follow prompt; the viewer is out of the room on both sides
        JobScreens.tap(JobScreens.view(room, "img_live_exit"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        JobScreens.tap(StartPath.find(prompt.getWindow().getDecorView(), "cancel"));
        app.run(1_000);
        assertTrue(room.isFinishing());
        assertEquals("[" + me + "]", host.left.toString());
        assertEquals("0", BackendStandIn.store().liveRooms.get(0).get("look_num"));
    }

    /**
     * Entering a room (RoomFragment.joinRoom's call): a room never opened and a room whose host ended it get the
     * "live ended" answer (-3, on which the room screen drops the room from the list and shows other rooms);
     * an open room lets the viewer in.
     */
    @Test
    public void onlyAnOpenRoomCanBeEntered() throws Exception {
        host = HostPhone.opensRoom("Lily");
        SignedInApp.start();

        String lily = host.user.userid;
        String room = host.roomId();

        assertEquals("fail -3", enter(lily, "424242"));
        assertEquals("ok", enter(lily, room));
        host.endsLive();
        host = null;
        assertEquals("fail -3", enter(lily, room));
    }

    private static String enter(String anchor, String roomId) throws Exception {
        final String[] result = {null};
        AnchorVerifyManager.getInstance().addLiveMember(anchor, roomId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                result[0] = "ok";
            }

            @Override
            public void onFail(int error, String message) {
                result[0] = "fail " + error;
            }
        });
        JobScreens.until("an answer to entering room " + roomId, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0];
    }

    @Test
    public void certifiedUserStartsARoomThatOthersFindAndWatch() throws Exception {
        SignedInApp app = SignedInApp.start();
        liveConfigArrives();
        BackendStore.User me = app.user();
        me.profile.put("headpho", "http://img.local/me.png"); // her photo, the cover the server hands back

        // the live tab's "start live" button opens her room as its host; "start" publishes it
        FragmentActivity home = (FragmentActivity) app.home;
        tapTab(home, "直播");
        app.run(1_000);
        UserSession.saveIsCertified("1"); // the anchor certification the server granted (see the report)
        UserSession.saveVerify("1");
        JobScreens.tap(StartPath.find(Shown.fragment(home, LiveVideoListFragment.class).getView(), "iv_addtrends"));
        app.run(2_000);
        ZegoLiveActivity room = (ZegoLiveActivity) app.current();
        JobScreens.tap(JobScreens.view(room, "btn_start"));
        app.run(2_000);
        assertEquals(me.userid, ZegoManager.getInstance().getLiveRoom().getPublishingStream());

        // another user finds the room in the backend's list and her stream in the live room
        Map<String, String> listed = BackendStandIn.store().liveRooms.get(0);
        assertEquals(me.userid, listed.get("anchor"));
        final List<String> streams = new ArrayList<>();
        ZegoLiveRoom other = new ZegoLiveRoom();
        ZegoLiveRoom.setUser("other", "other");
        other.initSDK(1, new byte[]{1});
        other.loginRoom(listed.get("room_id"), ZegoConstants.RoomRole.Audience, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int error, ZegoStreamInfo[] infos) {
                for (ZegoStreamInfo info : infos) {
                    streams.add(info.userID + "/" + info.streamID);
                }
            }
        });
        app.run(500);
        assertEquals("[" + me.userid + "/" + me.userid + "]", streams.toString());
        other.logoutRoom();
    }

    private static void tapTab(FragmentActivity home, String name) throws Exception {
        View tab = JobScreens.texts(StartPath.find(home.getWindow().getDecorView(), "bottomCommonTabsIndicator"), name).get(0);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        JobScreens.tap(tab);
    }

    /** The list row (a RecyclerView's child) under root that shows the text. */
    public static View row(View root, String text) {
        View v = JobScreens.texts(root, text).get(0);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The live SDK's settings, as the server hands them to the app (encrypted with the app's key). */
    public static void liveConfigArrives() {
        String key = MiChatApplication.aesKeyText;
        String iv = AppConfig.decryptIv;
        ZegoManager.getInstance().reinitZego(CryptoUtils.encrypt("1", key, iv),
                CryptoUtils.encrypt("c3RhbmQtaW4ta2V5", key, iv), CryptoUtils.encrypt("live.local", key, iv));
    }
}
