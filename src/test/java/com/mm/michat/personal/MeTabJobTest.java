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
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.fragment.BlinddatePersonalPhotoFragment;
import com.mm.michat.collect.fragment.PersonalFragmentXiangqin;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import unnamed.IntentNavigator;

/**
 * Job 24, the "me" tab: PersonalFragmentXiangqin shows the signed-in user from get_my_param.php, and a row of its
 * server-driven menu opens its page through ActivityLauncher.handleLink and DeepLinkRouter. Its 我的相册 row opens
 * MyPhotoActivity, where the user adds a picture to the album; another user sees it on his profile's photo page.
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
