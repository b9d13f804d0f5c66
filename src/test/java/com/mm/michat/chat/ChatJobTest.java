package com.mm.michat.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaFormat;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.faceunity.ui.VideoRecordAndEidtActivity;
import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomVoiceInfo;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.HostPhone;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppConstants;
import unnamed.AudioPlayer2;
import unnamed.ChatLauncher;
import unnamed.ChatRecordManager;
import unnamed.ChatService;
import unnamed.CommonConfig;
import unnamed.LoginManager;
import unnamed.MediaPlayerManager;
import unnamed.PreferenceHelper;
import unnamed.TextMessage;
import unnamed.TimMessageNotifier;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Job 7, text chat: a new man opens the chat with a woman (ChatLauncher.navToChatByUserId, as her profile does), who is
 * his friend (no 加好友 offer), takes back his report of her through the chat's manager dialog, types a text in
 * MiChatActivity's input and sends it; the chat shows it, the message tab lists the conversation, and she finds it from
 * him when she logs in to the IM. Then: a text she sends him comes in through ImMessageDispatcher, after her voice
 * message, as a row of the message tab with two unread, whose tap opens the chat with her text and her voice,
 * downloaded over http, which plays on a tap; there an empty input is not sent; and the cells of the chat's "+" panel
 * send what their names say (a recorded video with its cover).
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
        HttpURLConnection page = JobScreens.post(app.user(), "/web/report.php?type=user&fromid=" + me + "&toid=" + lily.userid,
                "application/x-www-form-urlencoded"); // he reported her before, on the report page (WebActivity's form)
        page.getOutputStream().write(("content=" + URLEncoder.encode("骚扰广告", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, page.getResponseCode());
        HostPhone.post(app.user(), "/friend/follow_user.php", "userid", lily.userid); // they follow each other: friends
        HostPhone.post(lily, "/friend/follow_user.php", "userid", me);

        MiChatActivity chat = openChat(app, lily.userid);
        assertFalse(Shown.texts(chat.getWindow().getDecorView()).contains("加好友")); // no 送个礼物成为好友 to a friend
        manage(app, chat, "撤销举报"); // the manager dialog (the title's right icon) takes his report back
        assertEquals("已撤销", toastText());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        String voiceUrl = JobScreens.upload(lily, "/file/upload_msg.php", "hi.aac", new byte[]{1, 2, 3, 4}); // her voice arrives while the chat is open
        TIMManager.getInstance().sendAsServer(lily.userid, me, new CustomMessage(new CustomVoiceInfo(voiceUrl, 3, "/her/hi.aac", me)).getMessage());
        app.run(2_000);
        touchVoice(app, chat);
        chat.ekBar.getEtChat().setText("你好 Lily");
        JobScreens.touch(chat.ekBar.getBtnSend());
        app.run(2_000);
        assertEquals("", chat.ekBar.getEtChat().getText().toString());
        List<String> shown = Shown.texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Lily") && shown.contains("你好 Lily"));
        JobScreens.press(JobScreens.texts(chat.msg_listview, "你好 Lily").get(0)); // a long press offers 复制/删除/撤回
        assertTrue(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "撤回").size() > 0);
        ShadowDialog.getLatestDialog().dismiss();

        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        backTo(app, app.home);
        List<String> rows = messageTab(app);
        assertTrue(rows.toString(), rows.contains("Lily") && rows.contains("你好 Lily")); // her name, from the profile the chat loaded

        TIMMessage got = newestFrom(app, lily.userid, me);
        assertEquals("你好 Lily", ((TIMTextElem) got.getElement(0)).getText());
    }

    @Test
    public void herTextIsListedUnreadAndItsRowOpensTheChatWhereEmptyInputIsNotSent() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();

        // She writes him from her own device while the app is away from the IM; the app gets her text when it logs
        // him in again.
        LoginManager.getInstance().logout();
        app.run(500);
        TIMManager.getInstance().login(lily.userid, TIMManager.genUserSig(lily.userid), null);
        app.run(500);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0)); // the device plays any sound as 10 s
        String voiceUrl = JobScreens.upload(lily, "/file/upload_msg.php", "hi.aac", new byte[]{1, 2, 3, 4}); // her voice message
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, me)
                .sendMessage(new CustomMessage(new CustomVoiceInfo(voiceUrl, 3, "/her/hi.aac", me)).getMessage(), null);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, me).sendMessage(new TextMessage("在吗").getMessage(), null);
        app.run(500);
        TIMManager.getInstance().logout(null);
        LoginManager.getInstance().requestILiveLogin();
        app.run(2_000);

        List<String> rows = messageTab(app);
        assertTrue(rows.toString(), rows.contains("Lily") && rows.contains("在吗") && rows.contains("2")); // her name fetched for the row
        SessionListFragment sessions = Shown.fragment((FragmentActivity) app.home, SessionListFragment.class);
        JobScreens.touch(sessions.recyclerView.getRecyclerView().getChildAt(0)); // he opens her chat from its row
        app.run(2_000);
        MiChatActivity chat = (MiChatActivity) app.current();
        assertTrue(chatRows(app, chat).contains("在吗")); // read from the chat's table before her profile came
        touchVoice(app, chat);

        List<TIMMessage> sent = new ChatService(lily.userid, TIMConversationType.C2C).getConversation().getLastMsgs(10);
        chat.ekBar.getEtChat().setText("   ");
        JobScreens.touch(chat.ekBar.getBtnSend());
        app.run(1_000);
        assertEquals("消息不能为空哦~", toastText());
        assertEquals(sent, new ChatService(lily.userid, TIMConversationType.C2C).getConversation().getLastMsgs(10));

        // he takes back a text of his with 撤回; she takes back her 在吗 (the newest in sent)
        chat.ekBar.getEtChat().setText("说错了");
        JobScreens.touch(chat.ekBar.getBtnSend());
        app.run(1_000);
        JobScreens.press(JobScreens.texts(chat.msg_listview, "说错了").get(0));
        JobScreens.touch(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "撤回").get(0));
        TIMMessage hers = sent.get(0);
        TIMManager.getInstance().sendAsServer(lily.userid, me, new CustomMessage(lily.userid, "", hers.getRand(), hers.timestamp(), hers.getSeq()).getMessage());
        app.run(1_000);
        List<String> revoked = Arrays.asList("你撤回了一条消息", "对方撤回了一条消息");
        rows = chatRows(app, chat);
        assertTrue(rows.toString(), rows.containsAll(revoked) && !rows.contains("说错了") && !rows.contains("在吗")); // the chat still open
        chat.onBackPressed();
        backTo(app, app.home);
        List<String> reopened = chatRows(app, openChat(app, lily.userid)); // kept, and only the notices show
        assertTrue(reopened.toString(), reopened.containsAll(revoked) && !reopened.contains("charge") && !reopened.contains("已读"));
    }

    /** The "+" panel's cells by name: 本地照片 (request 188) sends the picked photo, 猜拳 and 骰子 a small game each. */
    @Test
    public void plusPanelSendsAPickedPhotoAndSmallGames() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();
        MiChatActivity chat = openChat(app, lily.userid);

        tapCell(app, chat, "本地照片");
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.run(1_000);
        tapCell(app, chat, "猜拳");
        tapCell(app, chat, "骰子");
        JobScreens.touch(SignedInApp.find(chat.msg_listview, "michat_iv_msgitem_photo")); // his photo bubble opens the photo
        app.run(1_000);
        String opened = ((SingleHeadPhoPreviewActivity) app.current()).getIntent().getStringExtra("userHeadphoUrl");

        LoginManager.getInstance().logout();
        app.run(500);
        TIMManager.getInstance().login(lily.userid, TIMManager.genUserSig(lily.userid), null);
        app.run(500);
        List<TIMMessage> got = TIMManager.getInstance().getConversation(TIMConversationType.C2C, me).getLastMsgs(3); // newest first
        assertEquals(((TIMImageElem) got.get(2).getElement(0)).getPath(), opened);
        Bitmap sentPhoto = BitmapFactory.decodeFile(opened); // its compressed copy
        assertEquals(64, sentPhoto.getWidth());
        assertEquals(48, sentPhoto.getHeight());
        JSONObject rps = new JSONObject(new String(((TIMCustomElem) got.get(1).getElement(0)).getData(), StandardCharsets.UTF_8));
        JSONObject dice = new JSONObject(new String(((TIMCustomElem) got.get(0).getElement(0)).getData(), StandardCharsets.UTF_8));
        assertEquals("caiquan", rps.getString("gameType"));
        assertTrue(rps.toString(), rps.getInt("gameResult") >= 1 && rps.getInt("gameResult") <= 3);
        assertEquals("touzi", dice.getString("gameType"));
        assertTrue(dice.toString(), dice.getInt("gameResult") >= 1 && dice.getInt("gameResult") <= 6);
    }

    /**
     * The picture panel's 拍摄视频 (request 911): the recorder films a clip and answers it with its first frame as the
     * cover; the chat uploads the clip and the video message, with its cover, reaches her.
     */
    @Test
    public void recordedVideoGoesOutWithItsCover() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();
        MiChatActivity chat = openChat(app, lily.userid);

        JobScreens.tap(chat.ekBar.btnImage); // the picture button's panel
        app.run(500);
        JobScreens.tap(cell(chat.ekBar, "拍摄视频"));
        app.run(1_000);
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(911, asked.requestCode);
        VideoRecordAndEidtActivity recorder = (VideoRecordAndEidtActivity) app.current();
        View record = SignedInApp.find(recorder.getWindow().getDecorView(), "fu_base_take_pic");
        JobScreens.tap(record);
        Field out = VideoRecordAndEidtActivity.class.getDeclaredField("mVideoOutFile");
        out.setAccessible(true);
        // the device's decoder finds a picture as the clip's first frame
        ShadowMediaMetadataRetriever.addFrame(((File) out.get(recorder)).getPath(), 0, Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888));
        Thread.sleep(2_100); // she films for two seconds (the recorder takes the wall clock's time)
        JobScreens.tap(record);
        assertTrue(recorder.isFinishing());
        Intent answer = shadowOf(recorder).getResultIntent();
        String cover = answer.getStringExtra("coverPath");
        assertTrue(cover, new File(cover).length() > 0);
        shadowOf(chat).receiveResult(asked.intent, shadowOf(recorder).getResultCode(), answer); // as the system hands it back
        backTo(app, chat);
        app.run(2_000);

        JSONObject video = new JSONObject(new String(((TIMCustomElem) newestFrom(app, lily.userid, me).getElement(0)).getData(), StandardCharsets.UTF_8));
        assertEquals("video", video.getString("Ext"));
        assertEquals(cover, video.getString("video_conver_path"));
        assertArrayEquals(Files.readAllBytes(new File(video.getString("video_path")).toPath()), JobScreens.served(video.getString("video_url"))); // the upload
    }

    /** Her 25 texts: the chat opens on the newest 20, and scrolling up brings the older 5, none left out. */
    @Test
    public void scrollingUpShowsEveryOlderText() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();
        MiChatActivity chat = openChat(app, lily.userid);
        for (int i = 1; i <= 25; i++) {
            TIMManager.getInstance().sendAsServer(lily.userid, me, new TextMessage("第" + i + "条").getMessage());
            app.run(1_000);
        }
        chat.onBackPressed();
        backTo(app, app.home);

        List<String> rows = chatRows(app, openChat(app, lily.userid)); // the user scrolls up to the first
        for (int i = 1; i <= 25; i++) {
            assertTrue(rows.toString(), rows.contains("第" + i + "条"));
        }
    }

    /** Her mp3 voice (the app's own recording format) plays on a tap on its bubble, and a second tap stops it. */
    @Test
    public void secondTapOnAPlayingMp3VoiceStopsIt() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();
        MiChatActivity chat = openChat(app, lily.userid);
        String voiceUrl = JobScreens.upload(lily, "/file/upload_msg.php", "hi.mp3", new byte[]{1, 2, 3, 4});
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(FileUtil.VOICE_DIR + voiceUrl.substring(voiceUrl.lastIndexOf('/') + 1)),
                MediaFormat.createAudioFormat("audio/mpeg", 16000, 1), new byte[32 << 20]); // the device decodes it as a long sound
        TIMManager.getInstance().sendAsServer(lily.userid, me, new CustomMessage(new CustomVoiceInfo(voiceUrl, 60, "/her/hi.mp3", me)).getMessage());
        app.run(2_000);
        View bubble = SignedInApp.find(chat.msg_listview, "michat_tv_msgitem_message");
        JobScreens.touch(bubble);
        assertTrue(AudioPlayer2.getInstance().isPlaying());
        JobScreens.touch(bubble);
        assertFalse(AudioPlayer2.getInstance().isPlaying());
    }

    /** The user taps the chat's right title icon, then the manager dialog's row named row. */
    private static void manage(SignedInApp app, MiChatActivity chat, String row) throws Exception {
        JobScreens.touch(SignedInApp.find(chat.getWindow().getDecorView(), "iv_right"));
        app.run(500);
        List<TextView> rows = JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
        assertTrue(Shown.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(), rows.size() > 0);
        JobScreens.touch((View) rows.get(0).getParent());
        app.run(1_000);
    }

    /**
     * Each test stands for a new start of the app's process: the static state of the app and of its event bus (the
     * session user in memory and the names of the settings kept per user, the screens and the IM service registered for
     * events and messages, the message database it opened, the toast it reuses, the times of its greeting pop-up, the
     * chat marked open) begins empty, as a new process has it.
     */
    public static void freshProcess() throws Exception {
        SessionListFragment.chattingUserId = "";
        Field session = UserSession.class.getDeclaredField("userInfo");
        session.setAccessible(true);
        session.set(null, new PersonalInfo());
        PreferenceHelper.isFirstKey = "isfrist"; // the settings' names, without an earlier user's suffix
        PreferenceHelper.defaultMessageKey = "defaultmessage";
        PreferenceHelper.sysSettingKey = "sys_setting";
        CommonConfig.SYSTEM_SETTING_KEY = AppConstants.SYSTEM_SETTING_KEY;
        CommonConfig.USER_INFO_BY_SEND_CALL = "userinfo_by_sendcall";
        UserSession.PREF_NAME = "user_session";
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TimMessageNotifier.getInstance().deleteObservers();
        if (ChatRecordManager.dbHelper != null) {
            ChatRecordManager.dbHelper.close();
        }
        ChatRecordManager.db = null;
        ChatRecordManager.dbHelper = null;
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        MiChatApplication.lastForegroundTime = 0;
        MiChatApplication.lastBackgroundTime = 0;
        MiChatApplication.isLocationGranted = false;
        MiChatApplication.missedCallRecords.clear();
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

    /** The user touches the chat's first voice bubble, downloaded, and it plays. */
    static void touchVoice(SignedInApp app, MiChatActivity chat) throws Exception {
        for (int i = 0; i < chat.msg_listview.getAdapter().getItemCount(); i++) {
            chat.msg_listview.scrollToPosition(i);
            app.run(200);
            View row = chat.msg_listview.findViewHolderForAdapterPosition(i).itemView;
            if (SignedInApp.find(row, "michat_iv_msgitem_voice_anim") != null) {
                JobScreens.touch(SignedInApp.find(row, "michat_tv_msgitem_message"));
                break;
            }
        }
        JobScreens.until("her voice plays", () -> MediaPlayerManager.getInstance().isPlaying());
    }

    /** The chat with userid, opened as the profile screen opens it. */
    static MiChatActivity openChat(SignedInApp app, String userid) throws Exception {
        ChatLauncher.navToChatByUserId(userid);
        app.run(2_000);
        return (MiChatActivity) app.current();
    }

    /** The user opens the chat's "+" panel (unless it shows) and taps its cell named name. */
    static void tapCell(SignedInApp app, MiChatActivity chat, String name) throws Exception {
        if (!chat.ekBar.lyKvml.isShown()) {
            JobScreens.touch(chat.ekBar.btnPlus);
            app.run(500);
        }
        View cell = cell(chat.ekBar, name);
        assertNotNull(name, cell);
        JobScreens.touch(cell);
        app.run(1_000);
    }

    private static View cell(View v, String name) {
        if (v instanceof TextView && v.isShown() && name.contentEquals(((TextView) v).getText())) {
            return (View) v.getParent();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = cell(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the chat's message list shows, row by row from the newest at the bottom, as the user scrolls up. */
    static List<String> chatRows(SignedInApp app, MiChatActivity chat) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < chat.msg_listview.getAdapter().getItemCount(); i++) {
            chat.msg_listview.scrollToPosition(i);
            app.run(200);
            RecyclerView.ViewHolder row = chat.msg_listview.findViewHolderForAdapterPosition(i);
            if (row != null) {
                shown.addAll(Shown.texts(row.itemView));
            }
        }
        return shown;
    }

    /** The user taps the message tab of HomeActivity; returns what its conversation list shows. */
    static List<String> messageTab(SignedInApp app) throws Exception {
        CommonTabLayout tabs = (CommonTabLayout) SignedInApp.find(app.home.getWindow().getDecorView(), "bottomCommonTabsIndicator");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTitleView(i).getText().toString().equals("消息")) {
                JobScreens.touch((View) tabs.getTitleView(i).getParent().getParent());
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
