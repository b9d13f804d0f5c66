package com.mm.michat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.activity.MyLocationActivity;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserSession;

/**
 * Job 26, sharing a location in a chat: the chat's "+" panel cell 位置 opens MyLocationActivity (request 1111), which
 * shows the places near the user's fix and hands the one picked back as a LocationInfoBean; the chat sends it as a
 * location message that the other user receives. The AMap SDKs are the served ones and run here (map view,
 * location client, POI search), but with no network the location service gives no fix and the search fails; so
 * once they have answered so, the test hands the activity what they would on a phone (a fix, the places around
 * it) through the same callbacks. A tap on the location row opens the place (SeeLocationActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class LocationJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void placePickedFromTheChatsPanelReachesHer() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();
        MiChatActivity chat = ChatJobTest.openChat(app, lily.userid);
        Dialog before = ShadowDialog.getLatestDialog();
        ChatJobTest.tapCell(app, chat, "位置");
        MyLocationActivity location = (MyLocationActivity) app.current();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            app.run(300); // the served location client answers, here with no fix: "获取位置失败"
        }
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").get(0));

        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setCity("北京市");
        location.onLocationChanged(fix);
        RecyclerView list = location.mRvPOI.getRecyclerView();
        for (int i = 0; i < 1000 && list.isShown(); i++) {
            app.run(300); // the served search goes out for the places around the fix and, with no network, fails
        }
        ArrayList<PoiItem> places = new ArrayList<>();
        places.add(new PoiItem("B000A60DA1", new LatLonPoint(39.9087, 116.3975), "天安门广场", "东城区东长安街"));
        places.add(new PoiItem("B000A7BD6C", new LatLonPoint(39.9163, 116.3972), "故宫博物院", "东城区景山前街4号"));
        PoiResult found = PoiResult.createPagedResult(null, null, null, null, 30, 1, places);
        for (int i = 0; i == 0 || (i < 20 && !list.isShown()); i++) {
            location.onPoiSearched(found, 1000); // the places found; a late answer of the served search hides them again
            app.run(500);
        }
        assertTrue(list.isShown());

        list.scrollToPosition(1);
        app.run(200);
        JobScreens.touch(list.findViewHolderForAdapterPosition(1).itemView); // the user picks the second place
        app.run(500);
        app.tap(location, "tv_right");
        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        LocationInfoBean picked = shadowOf(location).getResultIntent().getParcelableExtra("location");
        assertEquals("故宫博物院", picked.getPoi());
        assertEquals("东城区景山前街4号", picked.getAddress());
        assertEquals(39.9163, picked.getLat(), 1e-6);
        assertEquals(116.3972, picked.getLng(), 1e-6);

        shadowOf(chat).receiveResult(location.getIntent(), Activity.RESULT_OK, shadowOf(location).getResultIntent()); // the system's part
        ChatJobTest.backTo(app, chat);
        assertTrue(ChatJobTest.chatRows(app, chat).contains("故宫博物院"));
        chat.msg_listview.scrollToPosition(0); // back at the newest row
        app.run(300);
        JobScreens.touch(JobScreens.texts(chat.getWindow().getDecorView(), "故宫博物院").get(0)); // the row opens the place
        app.run(1_000);
        assertEquals("故宫博物院", JobScreens.text(app.current(), "tv_adresstitle"));
        TIMMessage got = ChatJobTest.newestFrom(app, lily.userid, me);
        JSONObject place = new JSONObject(new String(((TIMCustomElem) got.getElement(0)).getData(), StandardCharsets.UTF_8));
        assertEquals("故宫博物院", place.getString("locationPoi"));
        assertEquals(39.9163, place.getDouble("locationLat"), 1e-6);
    }

    /** Leaving the screen by its back arrow stops its location client, which would otherwise keep locating. */
    @Test
    public void leavingTheScreenStopsItsLocationClient() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        MiChatActivity chat = ChatJobTest.openChat(app, lily.userid);
        ChatJobTest.tapCell(app, chat, "位置");
        MyLocationActivity location = (MyLocationActivity) app.current();
        assertTrue(location.locationClient.isStarted());
        app.tap(location, "iv_topback");
        ChatJobTest.backTo(app, chat);
        JobScreens.until("its client stopped", () -> !location.locationClient.isStarted()); // on the client's own thread
    }
}
