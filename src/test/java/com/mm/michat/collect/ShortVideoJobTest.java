package com.mm.michat.collect;

import static com.mm.michat.JobScreens.host;
import static com.mm.michat.JobScreens.loggedIn;
import static com.mm.michat.JobScreens.started;
import static com.mm.michat.JobScreens.tap;
import static com.mm.michat.JobScreens.texts;
import static com.mm.michat.JobScreens.trendsTab;
import static com.mm.michat.JobScreens.until;
import static com.mm.michat.JobScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.michat.JobScreens;
import com.mm.michat.StartPath;
import com.mm.michat.collect.activity.BlinddateShortVideoActivity;
import com.mm.michat.collect.fragment.ShortVideoListFragment;
import com.mm.michat.home.ui.fragment.HallFragment;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.shortvideo.ui.activity.MyShortVideoActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import unnamed.ActivityLauncher;
import unnamed.BaseRecyclerAdapter2;

/**
 * Job 20, short videos: the trends tab's 视频 page (ShortVideoListFragment) lists the stored videos and a video opens in
 * ShortVideoPlayerActivity, where the heart likes it and takes the like back and the share sheet's 微信 hands it to the
 * WeChat SDK; MyShortVideoActivity's add button picks a video, which FileUploadApi uploads and the backend stores as
 * the user's, and the player's 更多 deletes it again; her empty 喜欢 tab leads on to the blind-date short videos, paged
 * as the server says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class ShortVideoJobTest {

    private BackendStore.User me;

    @Before
    public void setUp() {
        me = loggedIn("Viewer", "1");
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void storedVideosAreListedAndPlayedAndAnUploadIsStored() throws Exception {
        BackendStore.User creator = user("Creator", "2");
        Map<String, String> video = new LinkedHashMap<>();
        video.put("video_id", "v1");
        video.put("userid", creator.userid);
        video.put("video_url", "file:///sdcard/v1.mp4");
        video.put("video_imgurl", "file:///sdcard/v1.jpg");
        BackendStandIn.store().shortVideos.add(video);

        HallFragment hall = trendsTab();
        JobScreens.run(1000);
        tap(texts(hall.getView(), "视频").get(0)); // the trends tab's 视频 page
        final View tab = hall.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ShortVideoListFragment).findFirst().get().getView();
        until("the stored video", () -> firstRow(tab) != null);
        tap(firstRow(tab));
        ShortVideoPlayerActivity player = started(ShortVideoPlayerActivity.class);
        ArrayList<ShortVideoModel> played = player.getIntent().getParcelableArrayListExtra("ShortVideoModelList");
        assertEquals(1, played.size());
        assertEquals("v1", played.get(0).videoid);
        assertEquals("Creator", played.get(0).nickname);
        // not liked yet: the heart is off; a touch likes the video, a second one takes the like back
        final ShineButton heart = (ShineButton) JobScreens.view(player, "sb_evaluationok");
        assertFalse(heart.isChecked());
        JobScreens.touch(heart);
        until("the like kept", () -> BackendStandIn.store().videoLikes.containsKey("v1")
                && BackendStandIn.store().videoLikes.get("v1").contains(me.userid));
        assertTrue(heart.isChecked());
        assertEquals("1", JobScreens.text(player, "tv_evaluationcount"));
        assertTrue(JobScreens.view(player, "tv_evaluationcount").getGlobalVisibleRect(new Rect())); // on screen, not 0 px
        JobScreens.touch(heart);
        until("the like taken back", () -> BackendStandIn.store().videoLikes.get("v1").isEmpty());
        JobScreens.run(300);
        assertFalse(heart.isChecked());
        // 分享, then 微信 on the share sheet: the video's share reaches the WeChat SDK (no WeChat here, so it stops there)
        JobScreens.touch(JobScreens.view(player, "ll_sharevideo"));
        JobScreens.run(500);
        JobScreens.touch(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "mRlWechat"));
        until("the share at the WeChat SDK", () -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq")));

        ActivityLauncher.openMyShortVideo(host(), "mine");
        final MyShortVideoActivity mine = started(MyShortVideoActivity.class);
        JobScreens.run(1000);

        // her 喜欢 (liked) tab is empty; its button opens the blind-date short videos
        View likes = JobScreens.texts(mine.getWindow().getDecorView(), "喜欢").get(0);
        while (!likes.isClickable()) {
            likes = (View) likes.getParent();
        }
        tap(likes);
        JobScreens.run(1000);
        tap(JobScreens.texts(mine.getWindow().getDecorView(), "去看精彩视频").get(0));
        BlinddateShortVideoActivity blindDate = started(BlinddateShortVideoActivity.class);
        assertTrue(JobScreens.shows(blindDate, "推荐") && JobScreens.shows(blindDate, "关注")); // the server's pages
        tap(JobScreens.texts(blindDate.getWindow().getDecorView(), "推荐").get(0));
        until("the stored video on the 推荐 page", () -> JobScreens.shows(blindDate, "Creator"));

        tap(JobScreens.view(mine, "titlebar_right_1")); // the add icon of the title bar
        JobScreens.run(300);
        ShadowActivity.IntentForResult picker = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals("video/*", picker.intent.getType());
        File clip = new File(mine.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // the device's decoder knows the clip: 3 s long, its first frame a picture
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        shadowOf(mine).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        until("the upload", () -> BackendStandIn.store().shortVideos.size() == 2);
        final List<Map<String, String>> stored = BackendStandIn.store().shortVideos;
        assertEquals(me.userid, stored.get(1).get("userid"));
        assertEquals(8, JobScreens.served(stored.get(1).get("video_url")).length);
        assertTrue(JobScreens.served(stored.get(1).get("video_imgurl")).length > 0); // the cover frame
        // the list's placeholder of the upload gives way to the stored video
        final RecyclerView list = findList(mine.getWindow().getDecorView());
        until("her video listed", () -> stored.get(1).get("video_id").equals(((ShortVideoModel) ((BaseRecyclerAdapter2) list.getAdapter()).getItem(0)).videoid));
        JobScreens.run(1000);
        assertEquals(1, list.getChildCount());

        // her own video in the player: 更多 offers 删除, which deletes it once she confirms
        tap(list.getChildAt(0));
        ShortVideoPlayerActivity own = started(ShortVideoPlayerActivity.class);
        JobScreens.run(500);
        JobScreens.touch(JobScreens.view(own, "ll_videomore"));
        JobScreens.run(500);
        JobScreens.touch(StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "rl_shanchu"));
        JobScreens.run(500);
        JobScreens.touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)); // 删除
        until("her video deleted", () -> stored.size() == 1);
        assertEquals("v1", stored.get(0).get("video_id"));
    }

    private static View firstRow(View tab) {
        RecyclerView list = findList(tab);
        return list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
