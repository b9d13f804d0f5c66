package com.mm.michat.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.backendstub.PayArea;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.liveroom.ui.HostExitActivity;
import com.mm.michat.liveroom.ui.HostManagerActivity;
import com.mm.michat.personal.ui.activity.AnchorVerifyActivity;
import com.mm.michat.personal.ui.activity.AnchorVideoAuthActivity;
import com.mm.michat.zego.ui.AdminNameListActivity;
import com.mm.michat.zego.ui.OpenGuardActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.File;
import java.io.FileOutputStream;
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
import unnamed.LoadCallback;
import unnamed.UserSession;
import unnamed.ZegoManager;

/**
 * Jobs 12 and 13, live rooms, over the live SDK stand-in (its settings reach the app as the server's IM message at
 * sign-in) and the backend's live endpoints: a signed-in user opens the live tab, finds the room another user opened,
 * watches it in ZegoLiveActivity, says something there and leaves; a user certifies as an anchor on the app's
 * certification pages, starts her own room from the live tab with a cover and a title, another user finds and watches
 * it, and she ends it. Then the rule rooms are entered by: only an open room.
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
        String me = UserSession.getUserid();
        app.user().coins = 100;

        // the live tab lists Lily's room; a tap on it opens the room
        FragmentActivity home = (FragmentActivity) app.home;
        tapTab(home, "直播");
        app.run(2_000);
        LiveListFragment list = Shown.fragment(home, LiveListFragment.class);
        assertFalse(JobScreens.view(home, "rb_reloading").isShown()); // the loaded list's footer is no error footer
        JobScreens.tap(StartPath.find(row(list.getView(), "Lily"), "img_cover"));
        app.run(3_000);
        ZegoLiveActivity room = (ZegoLiveActivity) app.current();
        JobScreens.tap(JobScreens.view(room, "ll_guide")); // the first visit's guide goes with a tap on it

        // in the room, not the host's start page: Lily's stream plays, the room knows the viewer, Lily's phone sees him
        assertFalse(JobScreens.view(room, "btn_start").isShown());
        assertTrue(ZegoManager.getInstance().getLiveRoom().isPlaying(host.roomId()));
        assertEquals("1", BackendStandIn.store().liveRooms.get(0).get("look_num"));
        assertEquals("[" + me + "]", host.joined.toString());
        // the room's messages open with the operator's official notice
        assertFalse(JobScreens.texts(room.getRoomFragment().getView(), "官方提示：请文明互动").isEmpty());
        // what a first fan medal of Lily's takes, behind the medal bar: gifts of 1 coin
        assertTrue(JobScreens.text(room, "tv_medal_desc").startsWith("当天累计赠送1聊币"));

        // the gift panel shows his 100 coins; he sends Lily 爱心 (10 coins) twice
        JobScreens.tap(JobScreens.view(room, "img_live_gift"));
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertEquals(MiChatApplication.goldName + " 100",
                ((TextView) StartPath.find(gifts.getWindow().getDecorView(), "tv_money")).getText().toString());
        JobScreens.tap(JobScreens.texts(gifts.getWindow().getDecorView(), "爱心").get(0));
        for (int i = 0; i < 2; i++) {
            JobScreens.tap(StartPath.find(gifts.getWindow().getDecorView(), "btn_gift_send"));
            app.run(500);
        }
        gifts.onBackPressed();

        // 守护 (a second after the room's last tap): Lily has no guards, and the viewer's bar offers to become one
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(room, "rl_guard"));
        app.run(1_000);
        Dialog guard = ShadowDialog.getLatestDialog();
        assertTrue(StartPath.find(guard.getWindow().getDecorView(), "rb_guard").isShown());
        guard.onBackPressed();

        // 贡献榜 (a second later): its tab lists him with the 20 coins of his gifts
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(room, "rl_ranking"));
        app.run(1_000);
        View board = StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "recycler_view");
        assertFalse(JobScreens.texts(row(board, app.user().get("nickname")), "20贡献值").isEmpty());
        ShadowDialog.getLatestDialog().onBackPressed();

        // Lily's card (her name at the top) offers 私信: the private chat with her is titled with her name
        JobScreens.tap(JobScreens.view(room, "layout_host_info_sub"));
        app.run(1_000);
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "私信").get(0));
        app.run(1_000);
        Dialog letter = ShadowDialog.getLatestDialog();
        assertEquals("Lily", ((TextView) StartPath.find(letter.getWindow().getDecorView(), "txt_title")).getText().toString());
        letter.dismiss();

        // a message typed in the room (its 发送) shows in the room's message list and reaches Lily
        JobScreens.tap(JobScreens.view(room, "tv_chat"));
        ((EditText) JobScreens.view(room, "send_edit")).setText("hi Lily");
        JobScreens.tap(JobScreens.view(room, "txt_send_msg"));
        app.run(1_000);
        assertFalse(JobScreens.texts(room.getRoomFragment().getView(), "hi Lily").isEmpty());
        ZegoRoomMessage said = host.heard.get(host.heard.size() - 1);
        assertEquals(me, said.userID);
        assertTrue(said.content, said.content.contains("hi Lily"));
        // a tap on a message opens its sender's card, with his name
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.texts(room.getRoomFragment().getView(), "hi Lily").get(0));
        app.run(1_000);
        Dialog card = ShadowDialog.getLatestDialog();
        assertFalse(JobScreens.texts(card.getWindow().getDecorView(), app.user().get("nickname")).isEmpty());
        card.dismiss();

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
     * A viewer who wears Lily's fan medal, bought and wears a mount and guards her enters her room, where she had muted
     * him: he is told so, his entry shows his guard badge and her medal and announces his mount, and her phone gets his
     * join with them; her message from before shows her level, the room's medal bar her medal, and 守护 when his guard
     * ends. He follows her (the room's 关注); her message from before, tapped, opens her card, which reads 已关注 and
     * her number.
     */
    @Test
    public void viewerWithHerMedalHisMountAndHerGuardIsShownSoOnEntering() throws Exception {
        host = HostPhone.opensRoom("Lily");
        BackendStore.User lily = host.user;
        host.call("/medal/medal_anchor_editor.php", "name", "莉粉"); // the name she gives her fan medal
        lily.profile.put("exp", "4500"); // LV10
        host.call("/livecase/upload_live_room_msg.php", "roomId", host.roomId(), "message", "欢迎");
        SignedInApp app = SignedInApp.start();
        BackendStore.User me = app.user();
        BackendStore store = BackendStandIn.store();
        // what he did before: gifts to her of 120 coins (her fan medal, level 2), which he wears; a mount and her guard,
        // paid, and the mount put on; and she muted him
        me.coins = 120;
        HostPhone.post(me, "/gift/send_gift.php", "userid", lily.userid, "giftid", "102", "count", "12");
        HostPhone.post(me, "/medal/medal_user_list_editor.php", "watchmanid", lily.userid, "authwear", "1");
        HostPhone.post(me, "/mounts/get_mounts_order_info.php", "productid", "mount1", "pricesid", "mount1_30", "mode", "wxpay");
        String mount = store.orders.keySet().iterator().next();
        HostPhone.post(me, "/pay/get_vip_order_info.php", "productid", "16", "pricesid", "16_30", "mode", "wxpay",
                "anotherid", lily.userid);
        for (String order : new ArrayList<>(store.orders.keySet())) {
            assertTrue(PayArea.markPaid(order));
        }
        HostPhone.post(me, "/mounts/add_mounts_user_status.php", "id", mount, "status", "1");
        host.call("/livecase/remove_live.php", "anchor", lily.userid, "remove_uid", me.userid, "type", "1", "reason", "扰乱秩序");

        ZegoLiveActivity room = enterFromLiveTab(app, "Lily");
        Dialog muted = ShadowDialog.getLatestDialog();
        assertFalse(JobScreens.texts(muted.getWindow().getDecorView(), "提示").isEmpty());
        assertFalse(JobScreens.texts(muted.getWindow().getDecorView(), "你已被禁言").isEmpty());
        muted.dismiss();
        JobScreens.tap(JobScreens.view(room, "ll_guide"));

        // his entry, once his mount's effect has played: 开着"跑车"进入直播间, with the guard badge and her medal
        View messages = room.getRoomFragment().getView();
        JobScreens.until("his mount announced", () -> !JobScreens.texts(messages, "开着\"跑车\"进入直播间").isEmpty());
        View entry = row(messages, "开着\"跑车\"进入直播间");
        assertTrue(StartPath.find(entry, "iv_guard_logo").isShown());
        assertEquals("莉粉", ((TextView) StartPath.find(entry, "tv_fans_name")).getText().toString());
        String join = null;
        for (ZegoRoomMessage m : host.heard) {
            join = m.userID.equals(me.userid) && m.content.contains("跑车") ? m.content : join;
        }
        assertTrue(String.valueOf(join), join != null && join.contains("莉粉"));
        // her message from before shows her level, LV10 (two digits)
        assertEquals(2, ((ViewGroup) StartPath.find(row(messages, "欢迎"), "ll_level")).getChildCount());
        // the room's medal bar shows her medal with his level, not 未开通
        TextView medalBar = (TextView) StartPath.find(JobScreens.view(room, "ll_anchor_medal"), "tv_fans_name");
        assertEquals("莉粉", medalBar.getText().toString());

        // 守护: his bar says when his guard of her ends, and its button opens the guard page
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(room, "rl_guard"));
        app.run(1_000);
        View guard = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(JobScreens.texts(guard, "到期时间").isEmpty());
        JobScreens.tap(StartPath.find(guard, "rb_guard"));
        app.run(1_000);
        assertTrue(String.valueOf(app.current()), app.current() instanceof OpenGuardActivity);
        app.current().finish();
        app.run(500);

        // he follows her; her message's card reads 已关注 and her number
        JobScreens.tap(JobScreens.view(room, "layout_follow"));
        app.run(1_000);
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.texts(messages, "欢迎").get(0));
        app.run(1_000);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(JobScreens.texts(card, "已关注").isEmpty());
        assertFalse(JobScreens.texts(card, "ID:" + lily.usernum).isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        JobScreens.tap(JobScreens.view(room, "img_live_exit")); // he leaves
        app.run(1_000);
    }

    /** A viewer's room whose PK reaches its punishment phase (the room's PK timer's call each second) shows the PK bar. */
    @Test
    public void aPkInItsPunishmentPhaseShowsThePkBar() throws Exception {
        host = HostPhone.opensRoom("Lily");
        SignedInApp app = SignedInApp.start();
        ZegoLiveActivity room = enterFromLiveTab(app, "Lily");
        room.showPkStatus("02:59", room.pkStateResult);
        assertTrue(room.getRoomFragment().pkLayout.isShown());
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

    /** The user opens the live tab and taps the anchor's room in its list. */
    private static ZegoLiveActivity enterFromLiveTab(SignedInApp app, String anchor) throws Exception {
        FragmentActivity home = (FragmentActivity) app.home;
        tapTab(home, "直播");
        app.run(2_000);
        JobScreens.tap(StartPath.find(row(Shown.fragment(home, LiveListFragment.class).getView(), anchor), "img_cover"));
        app.run(3_000);
        return (ZegoLiveActivity) app.current();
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
    public void userCertifiedOnTheAppStartsARoomThatOthersFindAndWatchAndEndsIt() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User me = app.user();
        me.profile.put("headpho", "http://img.local/me.png"); // her photo, the cover the server hands back at first

        FragmentActivity home = (FragmentActivity) app.home;
        tapTab(home, "直播");
        app.run(1_000);
        View startLive = StartPath.find(Shown.fragment(home, LiveVideoListFragment.class).getView(), "iv_addtrends");

        // not certified yet: the live tab's "start live" leads to the certification page; she records her video there
        AnchorVerifyActivity verify = certificationPage(app, startLive);
        JobScreens.tap(JobScreens.view(verify, "round_auth"));
        app.run(1_000);
        AnchorVideoAuthActivity video = (AnchorVideoAuthActivity) app.current();
        JobScreens.tap(JobScreens.view(video, "layout_record"));
        app.run(5_000);
        JobScreens.tap(JobScreens.view(video, "layout_record"));
        JobScreens.tap(JobScreens.view(video, "titlebar_right_1")); // the title bar's "提交"
        app.run(2_000);
        verify.onBackPressed();

        // on the page again her video counts: she photographs both sides of her ID card and submits them
        verify = certificationPage(app, startLive);
        for (String side : new String[]{"iv_addidentityfront", "iv_addidentityback"}) {
            JobScreens.tap(JobScreens.view(verify, side));
            JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去拍摄").get(0));
            shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888)));
        }
        JobScreens.tap(JobScreens.view(verify, "rb_commit"));
        app.run(2_000);
        assertEquals("1", me.certified("is_certified"));
        JobScreens.tap(JobScreens.view(verify, "rb_affirm"));

        // certified: "start live" offers 直播 and 相亲; 直播 opens her room as its host; she picks a cover, types a title,
        // "start" publishes it
        JobScreens.tap(startLive);
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直播").get(0));
        app.run(2_000);
        ZegoLiveActivity room = (ZegoLiveActivity) app.current();
        JobScreens.tap(JobScreens.view(room, "layout_modify_cover")); // the cover shown (her photo), to change it
        File photo = new File(room.getCacheDir(), "cover.jpg");
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        ((EditText) JobScreens.view(room, "edit_cover_title")).setText("Evening songs");
        JobScreens.tap(JobScreens.view(room, "btn_start"));
        app.run(2_000);

        // her room's menu, a moment later (the room's taps are a second apart on the wall clock): each row shows its
        // word, and 字号 opens the text size setting
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(room, "fl_menu"));
        app.run(1_000);
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] rows = {"ll_anchor_beauty", "美颜", "ll_camera", "翻转镜头", "ll_gift", "礼物", "ll_luck", "幸运", "ll_mounts", "座驾",
                "ll_text", "字号", "ll_wishlist", "心愿单"};
        for (int i = 0; i < rows.length; i += 2) {
            assertFalse(rows[i], JobScreens.texts(StartPath.find(menu, rows[i]), rows[i + 1]).isEmpty());
        }
        JobScreens.tap(JobScreens.texts(menu, "字号").get(0));
        app.run(1_000);
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("set_size") != null);
        ShadowDialog.getLatestDialog().onBackPressed();

        // 幸运 in her menu opens the app's own wheel, as the operator sets for her room (her room id asks for it), not
        // a blank web page
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(room, "fl_menu"));
        app.run(1_000);
        JobScreens.tap(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ll_luck"));
        app.run(1_000);
        Fragment wheel = room.getSupportFragmentManager().findFragmentByTag("luckturntable");
        assertTrue(String.valueOf(wheel), wheel instanceof FragmentforTurntableMain);
        ((FragmentforTurntableMain) wheel).dismiss();
        app.run(500);

        // her name opens her card, with her nickname; its 管理 leads to her room managers' list
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(room, "layout_host_info_sub"));
        app.run(1_000);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(JobScreens.texts(card, me.get("nickname")).isEmpty());
        JobScreens.tap(JobScreens.texts(card, "管理").get(0));
        app.run(1_000);
        assertTrue(app.current() instanceof AdminNameListActivity);
        app.current().finish();
        app.run(500);

        // 连麦 (her invite icon, a second later) is off until she turns it on there
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(room, "img_invite_auchor"));
        TextView link = (TextView) StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_link_switch");
        assertEquals("开启连麦", link.getText().toString());
        JobScreens.tap(link);
        app.run(1_000);
        assertEquals("关闭连麦", link.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // a viewer comes in (his app enters her room, where he may ask to link): on her 在线用户 list his card offers
        // her 管理, her tools for him
        Map<String, String> listed = BackendStandIn.store().liveRooms.get(0);
        BackendStore.User tom = Shown.registered("1", "Tom");
        String entered = HostPhone.post(tom, "/livecase/new_add_live_member.php", "anchor", me.userid, "room_id", listed.get("room_id"));
        assertTrue(entered, entered.contains("\"anchorLinkSwitch\":\"1\""));
        tom.coins = 100; // he sends her two 爱心 (10 coins each) in her room
        HostPhone.post(tom, "/gift/send_gift.php", "userid", me.userid, "giftid", "102", "count", "2", "room_id", listed.get("room_id"));
        JobScreens.until("her room's poll counts him", () -> JobScreens.view(room, "txt_online_user_num").isShown());
        Thread.sleep(1_000);
        Dialog online = cardFromOnlineList(app, room, "Tom");
        // she follows him from his card (关注); his card then reads 已关注
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关注").get(0));
        app.run(1_000);
        assertTrue(me.follows.contains(tom.userid));
        online.dismiss();
        Thread.sleep(1_000);
        online = cardFromOnlineList(app, room, "Tom");
        assertFalse(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已关注").isEmpty());
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "管理").get(0));
        View tools = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String[] row : new String[][]{{"tv_operate_admin", "任命管理员"}, {"tv_forbidden", "禁言"}, {"tv_kick", "踢出房间"}}) {
            assertFalse(row[1], JobScreens.texts(StartPath.find(tools, row[0]), row[1]).isEmpty());
        }
        // she mutes him for 扰乱秩序 (确认 on the prompt): her 管理记录 lists him among the muted
        JobScreens.tap(StartPath.find(tools, "tv_forbidden"));
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扰乱秩序").get(0));
        JobScreens.tap(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "submit"));
        app.run(1_000);
        assertEquals("禁言成功", JobScreens.lastToast());
        online.dismiss();
        Thread.sleep(1_000);
        online = cardFromOnlineList(app, room, "Tom");
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "管理").get(0));
        JobScreens.tap(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "tv_manager_history"));
        app.run(2_000);
        Activity history = app.current();
        assertTrue(history instanceof HostManagerActivity);
        assertTrue(JobScreens.shows(history, "Tom"));
        JobScreens.touch(StartPath.find(row(history.getWindow().getDecorView(), "Tom"), "layout_revoke")); // 撤销: he may speak again
        JobScreens.until("the mute lifted", () -> "撤销成功".equals(JobScreens.lastToast()));
        online.dismiss();
        history.finish();
        app.run(500);

        // another user finds the room, with her title and the cover she picked, in the backend's list and her stream in
        // the live room
        assertEquals(me.userid, listed.get("anchor"));
        assertEquals("Evening songs", listed.get("title"));
        assertFalse(listed.get("cover_img").equals(me.get("headpho")));
        assertTrue(JobScreens.served(listed.get("cover_img")).length > 0);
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

        // she ends her room (the x, then "确认"): her summary screen ends it on the server, so it leaves the list
        JobScreens.tap(JobScreens.view(room, "img_live_exit"));
        JobScreens.tap(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "submit"));
        app.run(2_000);
        assertTrue(app.current() instanceof HostExitActivity);
        assertEquals(listed.get("room_id"), app.current().getIntent().getStringExtra("room_id")); // her room's id
        assertEquals("20", JobScreens.text(app.current(), "txt_recv_total")); // 本场收益: Tom's two 爱心
        assertTrue(BackendStandIn.store().liveRooms.isEmpty());
    }

    /**
     * A certified host's 心愿单 (her room's menu): closed at once while its gifts load, her room stays; opened again, a
     * slot she fills anew with another gift frees the first one, which her next slot then takes. Then she ends her room.
     */
    @Test
    public void hostsWishlistSlotFilledAnewFreesItsFormerGift() throws Exception {
        SignedInApp app = SignedInApp.start();
        app.user().certification.put("verify", "1");
        app.user().certification.put("is_certified", "1");
        FragmentActivity home = (FragmentActivity) app.home;
        tapTab(home, "直播");
        app.run(1_000);
        View startLive = StartPath.find(Shown.fragment(home, LiveVideoListFragment.class).getView(), "iv_addtrends");
        JobScreens.tap(JobScreens.view(certificationPage(app, startLive), "rb_affirm")); // her page: certified
        JobScreens.tap(startLive);
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直播").get(0));
        app.run(2_000);
        ZegoLiveActivity room = (ZegoLiveActivity) app.current();
        JobScreens.tap(JobScreens.view(room, "btn_start"));
        app.run(2_000);
        for (int open = 0; open < 2; open++) {
            Thread.sleep(1_000);
            JobScreens.tap(JobScreens.view(room, "fl_menu"));
            app.run(1_000);
            JobScreens.tap(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ll_wishlist"));
            app.run(1_000);
            if (open == 0) { // a slot, and back while its gifts still load (the backend, held here, is slow to answer)
                synchronized (BackendStandIn.store()) {
                    JobScreens.touch(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "layout_gift1"));
                    ShadowDialog.getLatestDialog().onBackPressed();
                    app.run(500);
                }
                app.run(2_000);
            }
        }
        View wish = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[][] picks = {{"layout_gift1", "棒棒糖"}, {"layout_gift1", "爱心"}, {"layout_gift2", "棒棒糖"}};
        for (String[] pick : picks) {
            JobScreens.tap(StartPath.find(wish, pick[0]));
            app.run(1_000);
            JobScreens.tap(JobScreens.texts(StartPath.find(wish, "viewPager"), pick[1]).get(0));
            JobScreens.tap(StartPath.find(wish, "tv_btn_sure"));
        }
        assertEquals("棒棒糖*1", ((TextView) StartPath.find(wish, "tv_gift_name2")).getText().toString());
        ShadowDialog.getLatestDialog().onBackPressed(); // she ends her room
        JobScreens.tap(JobScreens.view(room, "img_live_exit"));
        JobScreens.tap(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "submit"));
        app.run(2_000);
    }

    /** Her room's 在线用户 list, and the card of the member it shows by that name opened from it: the list. */
    private static Dialog cardFromOnlineList(SignedInApp app, Activity room, String name) throws Exception {
        JobScreens.tap(JobScreens.view(room, "txt_online_user_num"));
        app.run(1_000);
        Dialog online = ShadowDialog.getLatestDialog();
        JobScreens.tap(JobScreens.texts(online.getWindow().getDecorView(), name).get(0));
        app.run(1_000);
        return online;
    }

    /** "start live" of a user not certified, then "去认证" on its prompt: the certification page. */
    private static AnchorVerifyActivity certificationPage(SignedInApp app, View startLive) throws Exception {
        JobScreens.tap(startLive);
        JobScreens.tap(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "submit"));
        app.run(2_000);
        return (AnchorVerifyActivity) app.current();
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
}
