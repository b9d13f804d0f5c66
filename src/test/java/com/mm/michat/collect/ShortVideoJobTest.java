package com.mm.michat.collect;

import static com.mm.michat.JobScreens.host;
import static com.mm.michat.JobScreens.loggedIn;
import static com.mm.michat.JobScreens.showing;
import static com.mm.michat.JobScreens.started;
import static com.mm.michat.JobScreens.tap;
import static com.mm.michat.JobScreens.until;
import static com.mm.michat.JobScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.StartPath;
import com.mm.michat.collect.activity.BlinddateShortVideoActivity;
import com.mm.michat.collect.fragment.ShortVideoListFragment;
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

import unnamed.ActivityLauncher;
import unnamed.PictureResultParser;

/**
 * Job 20, short videos: the short-video tab (ShortVideoListFragment) lists the stored videos and a video opens in
 * ShortVideoPlayerActivity; MyShortVideoActivity's add button picks a video, which FileUploadApi uploads and the
 * backend stores as the user's; her empty 喜欢 tab leads on to the blind-date short videos.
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

        final Activity tab = showing(ShortVideoListFragment.newInstance("shortvideo"));
        until("the stored video", () -> firstRow(tab) != null);
        tap(firstRow(tab));
        ShortVideoPlayerActivity player = started(ShortVideoPlayerActivity.class);
        ArrayList<ShortVideoModel> played = player.getIntent().getParcelableArrayListExtra("ShortVideoModelList");
        assertEquals(1, played.size());
        assertEquals("v1", played.get(0).videoid);
        assertEquals("Creator", played.get(0).nickname);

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
        started(BlinddateShortVideoActivity.class);

        mine.right_1_click(); // the add icon of the title bar
        JobScreens.run(300);
        ShadowActivity.IntentForResult picker = shadowOf(mine).getNextStartedActivityForResult();
        assertNotNull("the video picker was opened", picker);
        File clip = new File(mine.getCacheDir(), "clip.mp4");
        File cover = new File(mine.getCacheDir(), "clip.jpg");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Files.write(cover.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia(clip.getPath(), 3000);
        media.setCoverPath(cover.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(mine).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureResultParser.EXTRA_RESULT_SELECTION, picked));
        until("the upload", () -> BackendStandIn.store().shortVideos.size() == 2);
        List<Map<String, String>> stored = BackendStandIn.store().shortVideos;
        assertEquals(me.userid, stored.get(1).get("userid"));
        assertEquals(8, new File(java.net.URI.create(stored.get(1).get("video_url"))).length());
    }

    private static View firstRow(Activity tab) {
        RecyclerView list = findList(tab.getWindow().getDecorView());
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
