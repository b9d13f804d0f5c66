package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.backendstub.PayArea;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.fragment.BlinddatePersonalPhotoFragment;
import com.mm.michat.collect.fragment.PersonalFragmentXiangqin;
import com.mm.michat.home.ui.activity.FriendActivity;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.SetCoverPhoActivity;
import com.mm.michat.personal.ui.activity.SetCoverVideoActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.zego.HostPhone;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import unnamed.IntentNavigator;

/**
 * Job 24, the "me" tab: PersonalFragmentXiangqin shows the signed-in user from get_my_param.php, and a row of its
 * server-driven menu opens its page through ActivityLauncher.handleLink and DeepLinkRouter; it offers 开通会员 until the
 * user's VIP is paid, then shows its mark. Its 我的相册 row opens MyPhotoActivity, where the user adds a picture to the
 * album; another user sees it on his profile's photo page. Its 封面照 and 才艺视频 rows open the screens where the user
 * uploads, sees listed and deletes her cover photos and video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class MeTabJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void meTabShowsTheUserAndItsSettingsRowOpensSettings() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User user = app.user();
        app.tapTab("我");
        View me = meTab(app.home);
        assertEquals(user.get("nickname"), text(me, "tv_nickname"));
        assertEquals("ID:" + user.usernum, text(me, "tv_usernum"));
        assertTrue(SignedInApp.find(me, "ll_buy").isShown()); // no VIP yet: 开通会员
        HostPhone.post(user, "/pay/get_vip_order_info.php", "productid", "vip1", "pricesid", "p30", "mode", "wxpay");
        assertTrue(PayArea.markPaid(BackendStandIn.store().orders.keySet().iterator().next())); // his VIP order, paid
        app.tapTab("直播");
        app.tapTab("我");
        assertTrue(SignedInApp.find(me, "iv_goldcarmen").isShown()); // the mark of 黄金会员 instead
        assertFalse(SignedInApp.find(me, "ll_buy").isShown());
        JobScreens.touch(JobScreens.texts(me, "关注").get(0)); // the count of those he follows, under its word
        app.run(1000);
        assertTrue(app.current() instanceof FriendActivity);
        app.current().finish(); // back to the me tab

        JobScreens.touch(row(me, "设置"));
        app.run(1000);
        assertTrue(app.current() instanceof SystemSettingActivity2);
    }

    @Test
    public void photoAddedToTheAlbumIsListedAndShownOnTheProfile() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User user = app.user();
        app.tapTab("我");
        JobScreens.tap(row(meTab(app.home), "我的相册"));
        app.run(1000);
        MyPhotoActivity album = (MyPhotoActivity) app.current();
        app.tap(album, "ll_addphone");
        ShadowActivity.IntentForResult picker = shadowOf(album).getNextStartedActivityForResult();
        assertNotNull("the picture picker was opened", picker);
        File picture = new File(album.getCacheDir(), "lake.jpg");
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JobScreens.until("the photo uploaded and listed", () -> album.easyrecyclerview.getChildCount() == 1
                && !SignedInApp.find(album.easyrecyclerview.getChildAt(0), "pv_cm").isShown()); // no longer the upload's placeholder
        List<Map<String, String>> kept = BackendStandIn.store().photos.get(user.userid);
        assertEquals(1, kept.size());

        JobScreens.loggedIn("Lily", "2"); // the app now signed in as another user
        IntentNavigator.openUserInfo(app.home, user.userid);
        app.run(2000);
        MyselfUserInfoforXianqinActivity profile = (MyselfUserInfoforXianqinActivity) app.current();
        JobScreens.tap(JobScreens.texts(profile.getWindow().getDecorView(), "相册1").get(0)); // the photo page's tab, with its count
        RecyclerView photos = Shown.fragment(profile, BlinddatePersonalPhotoFragment.class).easyrectclerview.getRecyclerView();
        assertEquals(1, photos.getChildCount());
        JobScreens.tap(SignedInApp.find(photos.getChildAt(0), "iv_photo"));
        app.run(1000);
        PhotoPreViewActivity2 preview = (PhotoPreViewActivity2) app.current();
        assertFalse(preview.ivTopmore.isShown()); // no delete for her
        app.tap(preview, "layout_evaluationok");
        assertEquals("1", preview.tvEvaluationok.getText().toString());
        assertEquals("1", kept.get(0).get("evaluationok"));
    }

    @Test
    public void coverPhotosAndVideoOpenedByTheirRowsAreUploadedListedAndDeleted() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User user = app.user();
        BackendStore store = BackendStandIn.store();
        File picture = new File(app.home.getCacheDir(), "face.jpg");
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
        user.profile.put("headpho", Uri.fromFile(picture).toString()); // set before: the first of the covers
        app.tapTab("我");
        SetCoverPhoActivity covers = (SetCoverPhoActivity) open(app, "封面照");
        JobScreens.tap(covers.gridview.getChildAt(1)); // the add cell after the head photo
        pick(covers, Uri.fromFile(picture));
        JobScreens.until("the cover kept", () -> store.coverPhotos.containsKey(user.userid));
        covers.finish();
        SetCoverPhoActivity listed = (SetCoverPhoActivity) open(app, "封面照");
        assertEquals(3, listed.gridview.getChildCount()); // the head photo, the cover, the add cell
        JobScreens.tap(listed.gridview.getChildAt(2)); // a second cover
        pick(listed, Uri.fromFile(picture));
        JobScreens.until("the second cover kept", () -> store.coverPhotos.get(user.userid).size() == 2);
        JobScreens.tap(listed.gridview.getChildAt(1));
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").get(0));
        JobScreens.until("the cover deleted", () -> store.coverPhotos.get(user.userid).size() == 1);
        listed.finish();

        SetCoverVideoActivity video = (SetCoverVideoActivity) open(app, "才艺视频");
        app.tap(video, "rl_addcovervideo");
        File clip = new File(video.getCacheDir(), "show.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        assertEquals("video/*", pick(video, Uri.fromFile(clip)).getType());
        JobScreens.until("the video kept", () -> store.coverVideos.containsKey(user.userid));
        video.finish();
        SetCoverVideoActivity shown = (SetCoverVideoActivity) open(app, "才艺视频");
        assertEquals("请上传本人才艺视频（1/1）", shown.tvCoverhint.getText().toString());
        app.tap(shown, "ll_delete");
        JobScreens.until("the video deleted", () -> !store.coverVideos.containsKey(user.userid));
    }

    /** The screen the me tab's row opens. */
    public static Activity open(SignedInApp app, String row) throws Exception {
        JobScreens.tap(row(meTab(app.home), row));
        app.run(1000);
        return app.current();
    }

    /** The system's picker, opened by the screen, answers with the file; returns what the screen asked it for. */
    private static Intent pick(Activity screen, Uri file) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        return picker.intent;
    }

    /** The me tab's view on HomeActivity. */
    static View meTab(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragmentXiangqin) {
                return f.getView();
            }
        }
        throw new AssertionError("HomeActivity has no me tab");
    }

    static String text(View root, String idName) {
        return ((TextView) SignedInApp.find(root, idName)).getText().toString();
    }

    /** The menu row showing name. */
    static View row(View root, String name) {
        View row = findRow(root, name);
        if (row == null) {
            throw new AssertionError("the me tab has no menu row " + name);
        }
        return row;
    }

    private static View findRow(View v, String name) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c instanceof TextView && name.equals(((TextView) c).getText().toString()) && g.isClickable()) {
                    return g;
                }
                View found = findRow(c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
