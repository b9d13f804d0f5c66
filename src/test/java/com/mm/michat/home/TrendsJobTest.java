package com.mm.michat.home;

import static com.mm.michat.JobScreens.host;
import static com.mm.michat.JobScreens.loggedIn;
import static com.mm.michat.JobScreens.row;
import static com.mm.michat.JobScreens.shows;
import static com.mm.michat.JobScreens.showing;
import static com.mm.michat.JobScreens.started;
import static com.mm.michat.JobScreens.tap;
import static com.mm.michat.JobScreens.text;
import static com.mm.michat.JobScreens.texts;
import static com.mm.michat.JobScreens.trendsTab;
import static com.mm.michat.JobScreens.until;
import static com.mm.michat.JobScreens.user;
import static com.mm.michat.JobScreens.view;
import static com.mm.michat.StartPath.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.StartPath;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.ui.activity.TrendDetailActivity;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityLauncher;
import unnamed.LoadCallback;
import unnamed.UserApi2;

/**
 * Job 19, trends: a user posts two trends with a picture each from AddTrendsActivity (opened as LiveAndTrendDialog
 * opens it), the trends tab (HallFragment's 推荐 page) lists them, a row opens TrendDetailActivity, where a like raises
 * the count; the row's own menu deletes its trend and the row goes. Another user's row follows her (关注) and opens a
 * chat with her (打招呼), and his comment on her trend is listed under it, without 回复 as it is his own; a second
 * comment adds one row, and the count reads two, on the detail and on her row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class TrendsJobTest {

    private BackendStore.User me;

    @Before
    public void setUp() {
        me = loggedIn("Poster", "1");
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void postedTrendsAreListedLikedAndDeleted() throws Exception {
        post("春天的花");
        post("夏天的雨");
        assertEquals(2, BackendStandIn.store().trends.size());
        String trendid = BackendStandIn.store().trends.get(1).get("trendid");
        assertEquals(1, BackendStandIn.store().trendPictures.get(trendid).size());

        final View page = trendsTab().getChildFragmentManager().getFragments().get(0).getView(); // its first page, 推荐
        com.mm.michat.JobScreens.run(1000);
        tap(find(row(page, "夏天的雨"), "tv_title")); // the newest first, a tap on its words (its picture opens the picture)
        final TrendDetailActivity detail = started(TrendDetailActivity.class);
        until("the trend's detail", () -> shows(detail, "夏天的雨"));
        for (String shown : com.mm.michat.Shown.texts(detail.getWindow().getDecorView())) {
            assertFalse("placeholder " + shown, shown.matches("[a-z][a-z ]*")); // no English placeholder words
        }
        assertEquals("0", text(detail, "tv_evaluationok"));
        tap(view(detail, "layout_evaluationok"));
        until("the like", () -> "1".equals(text(detail, "tv_evaluationok")));
        assertTrue(BackendStandIn.store().trendLikes.get(trendid).contains(me.userid));
        tap(view(detail, "layout_evaluationok")); // a second tap on the liked trend likes it no more
        com.mm.michat.JobScreens.run(1000); // the list's row takes the like (its change settles)
        assertEquals("1", text(detail, "tv_evaluationok"));

        tap(find(row(page, "夏天的雨"), "iv_more")); // the own trend's menu
        menuChoice("ll_manager_1"); // 删除
        AlertDialog confirm = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            confirm = d.isShowing() && d instanceof AlertDialog ? (AlertDialog) d : confirm;
        }
        assertEquals("是否确认删除该条动态?", shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE)); // 确认
        until("the deletion", () -> BackendStandIn.store().trends.size() == 1);
        until("its row gone, the other one's up", () -> texts(page, "夏天的雨").isEmpty() && !texts(page, "春天的花").isEmpty());
    }

    @Test
    public void aTrendNeedsATitleAndOnlyItsUserMayDeleteIt() throws Exception {
        AddTrendsActivity add = openAddTrends();
        pickPicture(add);
        tap(view(add, "tv_right"));
        assertEquals("请填写您的标题", com.mm.michat.JobScreens.lastToast());
        assertTrue(BackendStandIn.store().trends.isEmpty());

        BackendStore.User other = user("Other", "2");
        BackendStandIn.store().trends.add(trendOf(other, "别人的动态"));
        BackendStandIn.store().trendPictures.put("t-other", new java.util.ArrayList<>()); // her pictures left aside
        final String[] result = new String[1];
        new UserApi2().likeTrend("t-other", new LoadCallback<String>() { // the delete call of the trend rows
            @Override
            public void onSuccess(String data) {
                result[0] = "deleted";
            }

            @Override
            public void onFail(int code, String msg) {
                result[0] = msg;
            }
        });
        until("the answer", () -> result[0] != null);
        assertEquals("只能删除自己的动态", result[0]);
        assertEquals(1, BackendStandIn.store().trends.size());

        final View page = trendsTab().getChildFragmentManager().getFragments().get(0).getView(); // her trend, listed
        until("her trend", () -> !texts(page, "别人的动态").isEmpty());
        tap(texts(find(row(page, "别人的动态"), "ll_follow"), "关注").get(0));
        until("the follow", () -> me.follows.contains(other.userid));
        tap(texts(find(row(page, "别人的动态"), "ll_hello"), "打招呼").get(0));
        started(MiChatActivity.class); // the chat with her

        // her trend's detail: his comment (发送) is listed under it, and his own comment offers no 回复
        tap(find(row(page, "别人的动态"), "tv_title"));
        final TrendDetailActivity detail = started(TrendDetailActivity.class);
        until("her trend's detail", () -> shows(detail, "别人的动态"));
        until("her trend's comments, none yet", () -> !view(detail, "tv_discuss_title").isShown());
        ((EditText) view(detail, "et_chat")).setText("好看");
        tap(view(detail, "rb_send"));
        until("the comment sent and listed", () -> text(detail, "et_chat").isEmpty() && shows(detail, "好看"));
        assertTrue(texts(row(detail, "好看"), "回复").isEmpty());
        ((EditText) view(detail, "et_chat")).setText("真漂亮"); // a second one: each comment listed once, and counted
        tap(view(detail, "rb_send"));
        until("the second comment listed", () -> shows(detail, "真漂亮"));
        assertEquals(1, texts(detail.getWindow().getDecorView(), "好看").size());
        assertEquals("评论内容(2)", text(detail, "tv_discuss_title"));
        assertEquals("2", ((TextView) find(row(page, "别人的动态"), "tv_discuss_count")).getText().toString()); // her row counts them
    }

    /** The thumb on a row of the list likes her trend, and a second tap takes the like back: 0, 1, then 0 again. */
    @Test
    public void aRowsThumbLikesAndASecondTapTakesItBack() throws Exception {
        BackendStore.User other = user("Other", "2");
        BackendStandIn.store().trends.add(trendOf(other, "别人的动态"));
        BackendStandIn.store().trendPictures.put("t-other", new java.util.ArrayList<>());
        final View page = trendsTab().getChildFragmentManager().getFragments().get(0).getView();
        until("her trend", () -> !texts(page, "别人的动态").isEmpty());
        assertEquals("0", ((TextView) find(row(page, "别人的动态"), "tv_evaluationok")).getText().toString());
        tap(find(row(page, "别人的动态"), "iv_good"));
        until("the like", () -> "1".equals(((TextView) find(row(page, "别人的动态"), "tv_evaluationok")).getText().toString()));
        tap(find(row(page, "别人的动态"), "iv_good"));
        com.mm.michat.JobScreens.run(1000);
        assertEquals("0", ((TextView) find(row(page, "别人的动态"), "tv_evaluationok")).getText().toString());
        assertFalse(BackendStandIn.store().trendLikes.get("t-other").contains(me.userid));
    }

    /** The user writes a title, adds a picture and publishes. */
    private void post(String title) throws Exception {
        final AddTrendsActivity add = openAddTrends();
        ((EditText) view(add, "et_title")).setText(title);
        pickPicture(add);
        tap(view(add, "tv_right"));
        until("the trend published", () -> add.isFinishing());
    }

    private AddTrendsActivity openAddTrends() throws Exception {
        ActivityLauncher.openNewAddTrendsForResult(host(), 1001);
        return started(AddTrendsActivity.class);
    }

    /** The add cell, then "照片"; the system's picture picker answers with one picture file. */
    private static void pickPicture(AddTrendsActivity add) throws Exception {
        tap(view(add, "ll_add"));
        menuChoice("ll_manager_1");
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        assertNotNull("the picture picker was opened", picker);
        File picture = new File(add.getCacheDir(), "flower.jpg");
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        com.mm.michat.JobScreens.run(300);
    }

    /** The user picks an entry of the bottom menu (ChatManagerDialog) shown last. */
    private static void menuChoice(String idName) throws Exception {
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        tap(menu.findViewById(menu.getContext().getResources().getIdentifier(idName, "id", menu.getContext().getPackageName())));
    }

    private static Map<String, String> trendOf(BackendStore.User u, String title) {
        Map<String, String> t = new java.util.LinkedHashMap<>();
        t.put("trendid", "t-other");
        t.put("userid", u.userid);
        t.put("title", title);
        t.put("viewmode", "public");
        t.put("price", "0");
        t.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        return t;
    }
}
