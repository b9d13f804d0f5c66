package com.mm.michat.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.home.ui.fragment.AccusationDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityLauncher;
import unnamed.IntentNavigator;
import unnamed.SchemeRouter;

/**
 * Job 29, share / report / web pages: a web link of a menu or banner opens WebActivity through the
 * ".intent.action.webActivity" action, with the signed-in user's headers only on the app's own host; AccusationDialog
 * reports another user's photo with the reason picked, and the backend keeps the report; a user reported on the report
 * page (a profile's 举报) is offered 撤销举报 on her profile, which withdraws the report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class ShareReportWebJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void webLinkOpensWebActivityWithTheUsersHeaders() throws Exception {
        SignedInApp app = SignedInApp.start();
        String link = "http://" + BackendStandIn.HOST + "/faq?from=me";
        ActivityLauncher.handleLink(app.home, SchemeRouter.resolveType(link), link, "帮助中心", "", "");
        app.run(1000);
        WebActivity web = (WebActivity) app.current();
        assertEquals("帮助中心", ((TextView) SignedInApp.find(web.getWindow().getDecorView(), "tv_title")).getText().toString());
        WebView page = (WebView) SignedInApp.find(web.getWindow().getDecorView(), "webview");
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertEquals(app.user().userid, headers.get("X-API-USERID"));
        assertEquals(app.user().pwd, headers.get("X-API-PASSWORD"));
    }

    @Test
    public void webLinkOnAnotherHostOpensWithoutTheUsersPassword() throws Exception {
        SignedInApp app = SignedInApp.start();
        String link = "https://help.example/faq?from=me";
        ActivityLauncher.handleLink(app.home, SchemeRouter.resolveType(link), link, "帮助中心", "", "");
        app.run(1000);
        WebView page = (WebView) SignedInApp.find(app.current().getWindow().getDecorView(), "webview");
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertFalse(headers.containsKey("X-API-PASSWORD"));
        assertFalse(headers.containsKey("X-API-USERID"));
    }

    @Test
    public void reportOfAPhotoIsKeptWithTheReasonPicked() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User other = BackendStandIn.store().createUser();
        other.profile.put("nickname", "小红");
        new AccusationDialog(other.userid, "1", "photo-7").showDialog(((FragmentActivity) app.home).getSupportFragmentManager());
        app.run(500);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RadioButton reason = (RadioButton) SignedInApp.find(dialog, "saorao");
        JobScreens.touch(reason);
        JobScreens.touch(SignedInApp.find(dialog, "commit"));
        app.run(1000);

        assertEquals(1, BackendStandIn.store().reports.size());
        Map<String, String> report = BackendStandIn.store().reports.get(0);
        assertEquals(app.user().userid, report.get("from"));
        assertEquals(other.userid, report.get("userid"));
        assertEquals("1", report.get("type"));
        assertEquals("photo-7", report.get("dataid"));
        assertEquals("骚扰谩骂", report.get("content")); // the reason's word
    }

    @Test
    public void aUserReportedOnTheReportPageCanBeWithdrawnFromHerProfile() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User other = BackendStandIn.store().createUser();
        other.profile.put("nickname", "小红");
        other.profile.put("sex", "2");
        // her profile's 更多 -> 举报 opens the report page (report_url) in WebActivity; its form sends a reason
        IntentNavigator.openUserInfo(app.home, other.userid);
        app.run(1500);
        Activity profile = app.current();
        JobScreens.tap(JobScreens.view(profile, "iv_more"));
        JobScreens.tap(menuEntry(profile, "ll_manager_4"));
        app.run(1000);
        WebView page = (WebView) SignedInApp.find(app.current().getWindow().getDecorView(), "webview");
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.getOutputStream().write("content=诈骗".getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(JobScreens.readAll(form.getInputStream()), StandardCharsets.UTF_8).contains("举报成功"));
        assertEquals(1, BackendStandIn.store().reports.size());
        app.current().finish();
        profile.finish();
        app.run(500);

        // her profile again: the menu offers 撤销举报, which withdraws the report
        IntentNavigator.openUserInfo(app.home, other.userid);
        app.run(1500);
        profile = app.current();
        JobScreens.tap(JobScreens.view(profile, "iv_more"));
        TextView entry = (TextView) JobScreens.texts(menuEntry(profile, "ll_manager_4"), "举报").get(0);
        assertEquals("撤销举报", entry.getText().toString());
        JobScreens.tap(menuEntry(profile, "ll_manager_4"));
        JobScreens.until("the withdrawal", () -> BackendStandIn.store().reports.isEmpty());
    }

    /** An entry of the menu (ChatManagerDialog) shown last. */
    private static View menuEntry(Activity a, String idName) {
        return ShadowDialog.getLatestDialog().findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    @Test
    public void reportWithoutAReasonSendsNothing() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore.User other = BackendStandIn.store().createUser();
        AccusationDialog accusation = new AccusationDialog(other.userid, "2", "trend-3");
        accusation.showDialog(((FragmentActivity) app.home).getSupportFragmentManager());
        app.run(500);
        JobScreens.touch(SignedInApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "commit"));
        app.run(1000);
        assertFalse(accusation.isVisible());
        assertTrue(BackendStandIn.store().reports.isEmpty());
    }
}
