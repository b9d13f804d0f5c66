package com.mm.michat.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.backendstub.PayArea;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.ui.BuyMountsActivity;
import com.mm.michat.zego.ui.MountsShopActivity;
import com.mm.michat.zego.ui.MyGradeActivity;
import com.mm.michat.zego.ui.OpenGuardActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DeepLinkRouter;
import unnamed.LiveDialogHelper;

/**
 * Job 16, the live extras: a signed-in user opens his grade (the "me" menu's link in://mygrade), the mounts shop
 * (from the room or "my mounts") and a host's guard page (the room's guard dialog), each showing what the backend keeps;
 * then he buys a mount in the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class LiveExtrasJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void gradeMountsAndGuardPagesShowWhatTheBackendKeeps() throws Exception {
        SignedInApp app = SignedInApp.start();
        app.user().profile.put("level", "7");
        BackendStore.User lily = Shown.registered("2", "Lily");

        DeepLinkRouter.handleUri("in://mygrade", app.home);
        app.run(2_000);
        Activity grade = app.current();
        assertTrue(grade instanceof MyGradeActivity);
        List<String> shown = Shown.texts(grade.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("LV7"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("等级标识", "进场特效"))); // the operator's level privileges

        LiveDialogHelper.startMountsShop(grade);
        app.run(2_000);
        Activity shop = app.current();
        assertTrue(shop instanceof MountsShopActivity);
        shown = Shown.texts(shop.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("跑车"));

        Intent guard = new Intent(shop, OpenGuardActivity.class); // as the room's guard dialog opens it
        guard.putExtra("room_id", lily.userid);
        guard.putExtra("anchor_id", lily.userid);
        guard.putExtra("anchor_head", "");
        shop.startActivity(guard);
        app.run(2_000);
        Activity guardPage = app.current();
        assertTrue(guardPage instanceof OpenGuardActivity);
        shown = Shown.texts(guardPage.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("守护标识"));
    }

    /**
     * Buying a mount: its buy button in the shop opens BuyMountsActivity once the mount's effect is downloaded; there
     * a price and the pay dialog's "确定" make the backend store an order for it, unpaid.
     */
    @Test
    public void mountBoughtInTheShopIsAnUnpaidOrder() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore store = BackendStandIn.store();
        LiveDialogHelper.startMountsShop(app.home);
        app.run(2_000);
        Activity shop = app.current();

        JobScreens.tap(SignedInApp.find(JobScreens.row(shop, "跑车"), "tv_buy"));
        for (int i = 0; i < 20 && app.current() == shop; i++) {
            app.run(500); // the effect downloads first
        }
        Activity buy = app.current();
        assertTrue(buy instanceof BuyMountsActivity);
        JobScreens.until("its price", () -> JobScreens.shows(buy, "30天"));
        JobScreens.tap(SignedInApp.find(JobScreens.row(buy, "30天"), "rb_buy"));
        PayMountsDialog pay = Shown.fragment((FragmentActivity) buy, PayMountsDialog.class);
        JobScreens.tap(SignedInApp.find(pay.getDialog().getWindow().getDecorView(), "rb_sure"));
        JobScreens.until("the order", () -> store.orders.size() == 1);
        Map<String, String> order = store.orders.values().iterator().next();
        assertEquals("mount mount1 mount1_30 " + app.user().userid, order.get("kind") + " " + order.get("productid") + " "
                + order.get("priceid") + " " + order.get("for"));
        assertEquals(PayArea.UNPAID, order.get("status"));
    }

}
