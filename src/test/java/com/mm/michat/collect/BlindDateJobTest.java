package com.mm.michat.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.R;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.mm.michat.collect.activity.ServiceAgreementActivity;
import com.mm.michat.collect.dialog.LoveRankListDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.dialog.RequestLoveListDialog;
import com.mm.michat.collect.dialog.SingleDogTeamDialog;
import com.mm.michat.collect.dialog.SingleDogTeamSBDialog;
import com.mm.michat.collect.fragment.BlindDateListFragment;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.ui.activity.AnchorVerifyActivity;
import com.mm.michat.zego.HostPhone;
import com.mm.michat.zego.LiveRoomJobTest;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BlindDateHttpApi;
import unnamed.InviteOnMicDialog;
import unnamed.LoadCallback;
import unnamed.UserConfigManager;
import unnamed.UserInfoDialog;
import unnamed.UserSession;
import unnamed.ZegoManager;

/**
 * Job 14, the blind-date room: a matchmaker opens her room from her phone, a signed-in user finds it on the live tab's
 * blind-date page, enters it in ZegoLiveActivityK1, watches her stream and says a line she hears. Then the rule rooms
 * are entered by: only an open room (a closed or unknown one gets -3, on which the room screen closes). Inside the room
 * its bottom menu's 礼物 opens the gift panel and her name her card; he asks to go on mic, and the request reaches the
 * matchmaker's list until he takes it back; the x closes the room and reports that he left. A woman becomes a
 * matchmaker and opens her room; she agrees to a man's request from her list and he is on mic, paying for his time,
 * until it runs out; with too few coins he is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class BlindDateJobTest {

    private final ZegoLiveRoom matchmakerZego = new ZegoLiveRoom();
    private BackendStore.User matchmaker;
    /** The room messages her phone heard. */
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        matchmakerZego.logoutRoom();
        BackendStandIn.stop();
        // the rooms a viewer entered (the room pager's pages) live in the app's process, which ends with each test
        LiveConstants.liveListCache.clear();
    }

    @Test
    public void userEntersAMatchmakersRoomFromTheBlindDatePage() throws Exception {
        String room = matchmakerOpensRoom("Rose");
        SignedInApp app = SignedInApp.start();
        app.user().coins = 19;

        // live tab -> the "相亲" page lists Rose's room; a tap on it opens the room
        app.tapTab("直播");
        FragmentActivity home = (FragmentActivity) app.home;
        tapClickable(JobScreens.texts(Shown.fragment(home, LiveVideoListFragment.class).getView(), "相亲").get(0));
        app.run(2_000);
        BlindDateListFragment list = Shown.fragment(home, BlindDateListFragment.class);
        JobScreens.tap(StartPath.find(LiveRoomJobTest.row(list.getView(), "Rose"), "ll_base"));
        app.run(3_000);

        // the room: RoomFragmentK1 inside ZegoLiveActivityK1, not the matchmaker's start page, Rose's stream playing
        ZegoLiveActivityK1 screen = (ZegoLiveActivityK1) app.current();
        assertEquals(room, screen.roomId);
        assertTrue(Shown.fragment(screen, RoomFragmentK1.class) != null);
        assertFalse(JobScreens.view(screen, "btn_start").isShown());
        assertTrue(ZegoManager.getInstance().getLiveRoom().isPlaying(room));
        // nobody in her room shut a mic: its three mic icons (hers, the man's, the woman's) show open
        for (String icon : new String[]{"iv_mic_matchmaker", "iv_mic_user", "iv_mic_girl"}) {
            assertEquals(icon, R.drawable.blind_date_mic_true,
                    shadowOf(((ImageView) JobScreens.view(screen, icon)).getDrawable()).getCreatedFromResId());
        }
        // the room's messages open with the operator's official notice; the bar names the operator's price of going on
        // mic (join_room.php's price for link_time seconds)
        assertFalse(JobScreens.texts(Shown.fragment(screen, RoomFragmentK1.class).getView(), "官方提示：请文明互动").isEmpty());
        assertEquals("20聊币/10分钟", JobScreens.text(screen, "tv_request_love_money"));

        // a line typed in the room's chat (its 发送) reaches Rose's phone
        JobScreens.tap(JobScreens.view(screen, "tv_chat"));
        ((EditText) JobScreens.view(screen, "send_edit")).setText("hi Rose");
        JobScreens.tap(JobScreens.view(screen, "txt_send_msg"));
        app.run(1_000);
        assertTrue(heard.toString(), heard.get(heard.size() - 1).contains("\"j\":\"hi Rose\""));

        // the room's bottom menu (join_room.php's dating_menu): its 礼物 opens the gift panel with the operator's gifts and
        // his 19 coins
        Thread.sleep(1_000);
        ViewGroup menu = (ViewGroup) StartPath.find(JobScreens.view(screen, "bottom_menu"), "ll_base");
        assertEquals(3, menu.getChildCount());
        JobScreens.tap(menu.getChildAt(1));
        app.run(1_000);
        GivingGifDialogK1 gifts = Shown.fragment(screen, GivingGifDialogK1.class);
        assertFalse(JobScreens.texts(gifts.getView(), "爱心").isEmpty());
        assertEquals(MiChatApplication.goldName + " 19", gifts.tv_money.getText().toString());
        assertEquals("送99聊币礼物可以加好友", gifts.tv_tips.getText().toString()); // the operator's friend fee
        gifts.dismiss();
        app.run(500);

        // Rose's name in the room opens her card (UserInfoDialog): her name (get_user_info.php), 私信 and 举报
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(screen, "layout_host_info_sub"));
        app.run(1_000);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof UserInfoDialog && card.isShowing());
        View shown = card.getWindow().getDecorView();
        assertEquals("Rose", ((TextView) StartPath.find(shown, "tv_name")).getText().toString());
        assertFalse(JobScreens.texts(shown, "私信").isEmpty());
        assertFalse(JobScreens.texts(shown, "举报").isEmpty());
        card.dismiss();

        // "上麦相亲": his request to go on mic reaches Rose's request list for men; a second tap takes it back
        String him = "\"userId\":\"" + app.user().userid + "\"";
        JobScreens.tap(JobScreens.view(screen, "rb_invite_user"));
        app.run(1_000);
        assertTrue(requests(room).contains(him));
        assertFalse(JobScreens.view(screen, "tv_apply_mic_new").isShown()); // the bar reads 取消申请 only
        // her phone's poll of the room (member_list.php) counts him online and his request
        String poll = HostPhone.post(matchmaker, "/dating/member_list.php", "room_id", room, "anchor", matchmaker.userid, "type", "2");
        assertTrue(poll, poll.contains("\"total_online_member\":1") && poll.contains("\"apply_num\":1"));
        // and her 房间嘉宾 page (the member_list page of get_sys_param's room_menu) lists him
        String guests = HostPhone.post(matchmaker, "/dating/bachelor_group_list.php", "anchor", matchmaker.userid, "room_id", room,
                "pagenum", "0", "type", "member_list", "sex", "");
        assertTrue(guests, guests.contains("\"userid\":\"" + app.user().userid + "\""));
        JobScreens.tap(JobScreens.view(screen, "rb_invite_user"));
        app.run(1_000);
        assertFalse(requests(room).contains(him));

        // Rose's 爱慕榜 lists him with the 20 coins of the gifts he gave her in the room
        BackendStore.Gift given = new BackendStore.Gift(app.user().userid, matchmaker.userid, "102", "爱心", "", 2, 10, 0);
        given.room = room;
        BackendStandIn.store().gifts.add(given);
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(screen, "adoration_rank_matchmaker"));
        app.run(1_000);
        LoveRankListDialog rank = Shown.fragment(screen, LoveRankListDialog.class);
        assertFalse(JobScreens.texts(LiveRoomJobTest.row(rank.getView(), app.user().get("nickname")), "20").isEmpty());
        rank.dismiss();
        app.run(500);

        // "单身团 +" makes him one of Rose's 单身团
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(screen, "rl_single"));
        JobScreens.until("his joining", () -> "加入成功".equals(JobScreens.lastToast()));

        // a second touch opens the 单身团 list: him, under 单身团嘉宾(1), and the button that takes him out
        JobScreens.tap(JobScreens.view(screen, "rl_single"));
        app.run(1_000);
        SingleDogTeamDialog team = Shown.fragment(screen, SingleDogTeamDialog.class);
        assertFalse(JobScreens.texts(team.getView(), app.user().get("nickname")).isEmpty());
        assertEquals("单身团嘉宾(1)", team.tv_title.getText().toString());
        assertEquals("退出单身团", team.rb_join.getText().toString());
        team.dismiss();
        app.run(500);

        // the x closes the room, as the back key does (RoomFragmentK1.tryExitRoom), and tells the server he left: when
        // Rose ends her room nobody is in it
        JobScreens.tap(JobScreens.view(screen, "img_live_exit"));
        app.run(1_000);
        assertTrue(screen.isFinishing());
        String end = HostPhone.post(matchmaker, "/dating/end_live.php", "room_id", room);
        assertTrue(end, end.contains("\"look_num\":\"0\""));
    }

    /**
     * A certified woman becomes a matchmaker and opens her room on her phone (herRoom), whose bottom menu is hers, and
     * shuts her mic. A man in her room asks to go on mic; she agrees from her request list (RequestLoveListDialog), which
     * needs her room id. On his phone (the same app, signed in as him) her seat's mic shows shut, and her agreement puts
     * him on mic in her room, paying the operator's price for its link time, until the time runs out and the seat is
     * free again. Invited on mic by her with too few coins, his 接受 is refused.
     */
    @Test
    public void matchmakerAgreesToHisRequestAndHisTimeOnMicRunsOut() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User tom = app.user();
        tom.coins = 50;
        BackendStandIn.store().datingLinkTime = 30; // the operator's link time: 30 seconds on mic for the price
        ZegoLiveActivityK1 hers = herRoom(app);
        String room = hers.roomId;

        // her room's bottom menu (start_live.php's dating_menu): its 礼物 opens the gift panel with the operator's gifts
        Thread.sleep(1_000);
        JobScreens.tap(((ViewGroup) StartPath.find(JobScreens.view(hers, "bottom_menu"), "ll_base")).getChildAt(1));
        app.run(1_000);
        GivingGifDialogK1 herGifts = Shown.fragment(hers, GivingGifDialogK1.class);
        assertFalse(JobScreens.texts(herGifts.getView(), "爱心").isEmpty());
        herGifts.dismiss();
        app.run(500);
        // she shuts her mic by a touch (关闭麦克风)
        JobScreens.tap(JobScreens.view(hers, "iv_mic_matchmaker"));
        app.run(1_000);

        // his phone enters her room and asks to go on mic (上麦相亲, as the test above taps it)
        HostPhone.post(tom, "/dating/join_room.php", "room_id", room, "anchor", matchmaker.userid);
        HostPhone.post(tom, "/dating/link_apply.php", "room_id", room, "anchor", matchmaker.userid, "type", "1");

        // her request list lists him; its button sends him her agreement
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(hers, "request_love_person"));
        app.run(2_000);
        RequestLoveListDialog requests = Shown.fragment(hers, RequestLoveListDialog.class);
        JobScreens.tap(StartPath.find(LiveRoomJobTest.row(requests.getView(), tom.get("nickname")), "rb_request"));
        app.run(1_000);
        requests.dismiss();

        // the app is his phone, in her room: her agreement puts him on mic: 正在相亲, his gift panel's coins 50 - 20
        ZegoLiveActivityK1 his = hisPhoneEnters(app, hers, tom);
        assertEquals("正在相亲", JobScreens.text(his, "tv_on_mic_type"));
        assertFalse(JobScreens.view(his, "rl_user_bg").isShown()); // the man's seat is his
        assertEquals(R.drawable.blind_date_mic_false, // her seat's mic shows shut
                shadowOf(((ImageView) JobScreens.view(his, "iv_mic_matchmaker")).getDrawable()).getCreatedFromResId());
        Thread.sleep(1_000);
        ViewGroup menu = (ViewGroup) StartPath.find(JobScreens.view(his, "bottom_menu"), "ll_base");
        JobScreens.tap(menu.getChildAt(1));
        app.run(1_000);
        GivingGifDialogK1 gifts = Shown.fragment(his, GivingGifDialogK1.class);
        assertEquals(MiChatApplication.goldName + " 30", gifts.tv_money.getText().toString());
        gifts.dismiss();

        // his 30 seconds run out: he is off mic and the man's seat is free again (its 上麦相亲)
        app.run(30_000);
        assertTrue(JobScreens.view(his, "rl_user_bg").isShown());
        assertEquals("上麦相亲", JobScreens.text(his, "rb_invite_user"));

        // with 10 coins, invited on mic by her (link_invite.php from her phone): his 接受 on the invite is refused, he
        // stays off mic and the seat free (the refusal's recharge page, data.gotourl, does not open: BlindDateHttpApi
        // hands DeepLinkRouter the application's context, from which no screen starts without FLAG_ACTIVITY_NEW_TASK)
        tom.coins = 10;
        HostPhone.post(matchmaker, "/dating/link_invite.php", "anchor", matchmaker.userid, "room_id", room, "to_userid", tom.userid,
                "sex", "1");
        app.run(2_000);
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(invite), invite instanceof InviteOnMicDialog && invite.isShowing());
        JobScreens.tap(StartPath.find(invite.getWindow().getDecorView(), "btn_accept"));
        app.run(2_000);
        assertSame(his, app.current());
        assertTrue(JobScreens.view(his, "rl_user_bg").isShown());
        assertFalse("正在相亲".equals(JobScreens.text(his, "tv_on_mic_type")));
    }

    /**
     * A man on mic whom the matchmaker keeps there as his time runs low (留在麦上) pays nothing for it and keeps his seat.
     * Once he left it, her seat's 邀请上麦 opens the room's guests (房间嘉宾, SingleDogTeamSBDialog), and her touch on his
     * 邀请相亲 there reaches his phone as her invite (InviteOnMicDialog).
     */
    @Test
    public void matchmakerKeepsAManOnMicAndInvitesHimBack() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStandIn.store().datingLinkTime = 30;
        ZegoLiveActivityK1 hers = herRoom(app);
        String room = hers.roomId;

        // Jack's phone, with the 20 coins of one link time, goes on mic in her room for 40 seconds (link_start.php, his
        // room message 上麦相亲 as his app sends it, his stream); with 30 seconds left her phone offers to keep him on mic
        // (OnMicTimeOutDialog, 留在麦上), which is free for him: his seat stays his after his time
        BackendStore.User jack = Shown.registered("1", "Jack");
        jack.coins = 20;
        ZegoLiveRoom jackZego = new ZegoLiveRoom();
        ZegoLiveRoom.setUser(jack.userid, "Jack");
        jackZego.initSDK(1, new byte[]{1});
        jackZego.loginRoom(room, ZegoConstants.RoomRole.Audience, null);
        ZegoLiveRoom.setUser(matchmaker.userid, "Rose");
        String jackStream = UserConfigManager.getInstance().getStreamPrefix(jack.userid) + "blind_user";
        HostPhone.post(jack, "/dating/join_room.php", "room_id", room, "anchor", matchmaker.userid);
        HostPhone.post(jack, "/dating/link_start.php", "room_id", room, "anchor", matchmaker.userid, "stream_id", jackStream, "sex", "1");
        jackZego.sendRoomMessage(3, 1, "{\"g\":\"Jack\",\"s\":\"1\",\"i\":\"\",\"h\":\"" + jack.userid + "\",\"k\":3,\"m\":\"0\",\"o\":\"\","
                + "\"t\":\"\",\"msgid\":-1,\"j\":\"上麦相亲了\",\"v\":-1,\"c_is\":\"0\",\"c_room\":\"\",\"blind\":{\"anchor_friend\":0,"
                + "\"guest_friend\":0,\"mic_time\":40,\"delay_time\":0}}", null);
        app.run(500);
        jackZego.startPublishing(jackStream, "", 0);
        app.run(11_000);
        JobScreens.tap(StartPath.find(Shown.fragment(hers, OnMicTimeOutDialog.class).getDialog().getWindow().getDecorView(), "tv_sure"));
        app.run(35_000);
        assertFalse(JobScreens.view(hers, "rl_user_bg").isShown());
        // he leaves the mic (link_over.php): the man's seat is free again
        jackZego.stopPublishing();
        HostPhone.post(jack, "/dating/link_over.php", "room_id", room, "anchor", matchmaker.userid, "stream_id", jackStream, "type", "1");
        jackZego.logoutRoom();
        app.run(1_000);
        assertTrue(JobScreens.view(hers, "rl_user_bg").isShown());

        // her seat's 邀请上麦 lists the room's guests, him among them; her touch on his 邀请相亲 invites him
        Thread.sleep(1_000);
        JobScreens.tap(JobScreens.view(hers, "rb_invite_user"));
        app.run(2_000);
        View guests = Shown.fragment(hers, SingleDogTeamSBDialog.class).getDialog().getWindow().getDecorView();
        tapClickable(JobScreens.texts(LiveRoomJobTest.row(guests, "Jack"), "邀请相亲").get(0));
        JobScreens.until("her invite sent", () -> "邀请成功".equals(JobScreens.lastToast()));

        // the app is his phone, in her room: her invite shows
        hisPhoneEnters(app, hers, jack);
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(invite), invite instanceof InviteOnMicDialog && invite.isShowing());
    }

    /**
     * Her phone (the app, signed in as Rose, certified as LiveRoomJobTest's host certifies) becomes a matchmaker's and
     * opens her room: the live tab's start button, 相亲, opens for a woman who is no matchmaker yet the matchmaker's
     * service agreement (LiveVideoListFragment.handleLiveType), whose 同意 does nothing while it counts down; once read,
     * it makes her a matchmaker, as her certification page then says; then 相亲 opens her room's start page, whose start
     * opens her room (start_live.php).
     */
    private ZegoLiveActivityK1 herRoom(SignedInApp app) throws Exception {
        matchmaker = Shown.registered("2", "Rose");
        matchmaker.certification.put("verify", "1");
        matchmaker.certification.put("is_certified", "1");
        phoneOf(matchmaker);
        imOnline(matchmaker);
        FragmentActivity home = (FragmentActivity) app.home;
        app.tapTab("直播");
        startButton(app, home, "相亲");
        Activity agreement = app.current();
        assertTrue(agreement instanceof ServiceAgreementActivity);
        assertTrue(JobScreens.text(agreement, "tv_to_agree").endsWith("s）"));
        JobScreens.tap(JobScreens.view(agreement, "tv_to_agree"));
        app.run(1_000);
        assertSame(agreement, app.current());
        app.run(10_000);
        JobScreens.tap(JobScreens.view(agreement, "tv_to_agree"));
        app.run(2_000);
        Activity verify = app.current();
        assertTrue(verify instanceof AnchorVerifyActivity);
        assertTrue(JobScreens.shows(verify, "恭喜您！认证红娘已成功"));
        JobScreens.tap(JobScreens.view(verify, "rb_affirm"));
        app.run(1_000);
        startButton(app, home, "相亲");
        ZegoLiveActivityK1 hers = (ZegoLiveActivityK1) app.current();
        JobScreens.tap(JobScreens.view(hers, "btn_start"));
        app.run(3_000);
        return hers;
    }

    /**
     * Her phone goes on in her room (its stream) while the app is his phone: he enters her room from the blind-date page
     * and his IM comes online.
     */
    private ZegoLiveActivityK1 hisPhoneEnters(SignedInApp app, ZegoLiveActivityK1 hers, BackendStore.User him) throws Exception {
        String room = hers.roomId;
        hers.finish();
        app.run(1_000);
        ZegoLiveRoom.setUser(matchmaker.userid, "Rose");
        matchmakerZego.initSDK(1, new byte[]{1});
        matchmakerZego.loginRoom(room, ZegoConstants.RoomRole.Anchor, null);
        matchmakerZego.startPublishing(room, "", 0);
        phoneOf(him);
        FragmentActivity home = (FragmentActivity) app.home;
        app.tapTab("直播");
        tapClickable(JobScreens.texts(Shown.fragment(home, LiveVideoListFragment.class).getView(), "相亲").get(0));
        app.run(2_000);
        JobScreens.tap(StartPath.find(LiveRoomJobTest.row(Shown.fragment(home, BlindDateListFragment.class).getView(), "Rose"), "ll_base"));
        app.run(3_000);
        ZegoLiveActivityK1 his = (ZegoLiveActivityK1) app.current();
        assertEquals(room, his.roomId);
        imOnline(him);
        app.run(3_000);
        return his;
    }

    /** The live tab's start button (iv_addtrends), then the choice of its dialog: 直播 or 相亲. */
    private static void startButton(SignedInApp app, FragmentActivity home, String choice) throws Exception {
        JobScreens.tap(StartPath.find(Shown.fragment(home, LiveVideoListFragment.class).getView(), "iv_addtrends"));
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice).get(0));
        app.run(2_000);
    }

    /** The app is now this user's phone: signed in as the user (the session and the live SDK's user). */
    private static void phoneOf(BackendStore.User u) {
        UserSession.setUserid(u.userid);
        UserSession.saveUserid(u.userid);
        UserSession.setPassword(u.pwd);
        UserSession.savePassword(u.pwd);
        UserSession.setSex(u.get("sex"));
        UserSession.saveSex(u.get("sex"));
        UserSession.getUserInfo().nickname = u.get("nickname");
        UserSession.saveVerify(u.certified("verify"));
        UserSession.saveIsCertified(u.certified("is_certified"));
        ZegoLiveRoom.setUser(u.userid, u.get("nickname"));
    }

    /** The phone's IM comes online as the user (as the app's LoginManager logs in); messages waiting for her reach it. */
    private static void imOnline(BackendStore.User u) {
        ILiveLoginManager.getInstance().iLiveLogin(u.userid, TIMManager.genUserSig(u.userid), null);
    }

    private String requests(String room) throws Exception {
        return HostPhone.post(matchmaker, "/dating/link_apply_list.php", "room_id", room, "anchor", matchmaker.userid, "sex", "1");
    }

    @Test
    public void onlyAnOpenRoomCanBeEntered() throws Exception {
        String room = matchmakerOpensRoom("Rose");
        SignedInApp.start();

        assertEquals("fail -3", enter(matchmaker.userid, "424242"));
        assertEquals("ok", enter(matchmaker.userid, room));
        HostPhone.post(matchmaker, "/dating/end_live.php", "room_id", room);
        assertEquals("fail -3", enter(matchmaker.userid, room));
    }

    /** Her phone: logged into her room (named as ZegoLiveActivityK1 names a matchmaker's), publishing, start_live.php. */
    private String matchmakerOpensRoom(String nickname) throws Exception {
        matchmaker = Shown.registered("2", nickname);
        String room = UserConfigManager.getInstance().getStreamPrefix(matchmaker.userid) + "blind_anchor";
        ZegoLiveRoom.setUser(matchmaker.userid, nickname);
        matchmakerZego.initSDK(1, new byte[]{1});
        matchmakerZego.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUserUpdate(ZegoUserState[] users, int type) {
            }

            @Override
            public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages) {
                for (ZegoRoomMessage m : messages) {
                    heard.add(m.content);
                }
            }

            @Override
            public void onUpdateOnlineCount(String roomId, int count) {
            }

            @Override
            public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages) {
            }
        });
        matchmakerZego.loginRoom(room, ZegoConstants.RoomRole.Anchor, null);
        matchmakerZego.startPublishing(room, "", 0);
        HostPhone.post(matchmaker, "/dating/start_live.php", "room_id", room, "stream_id", room, "type", "2");
        return room;
    }

    private static String enter(String anchor, String roomId) throws Exception {
        final String[] result = {null};
        BlindDateHttpApi.getInstance().joinLiveRoom(roomId, anchor, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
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

    private static void tapClickable(View v) throws Exception {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        JobScreens.tap(v);
    }
}
