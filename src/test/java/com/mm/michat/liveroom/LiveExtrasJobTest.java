package com.mm.michat.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.backendstub.PayArea;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.personal.ui.activity.MyKnapsack;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.ui.BuyMountsActivity;
import com.mm.michat.zego.ui.MineMountsActivity;
import com.mm.michat.zego.ui.MountsShopActivity;
import com.mm.michat.zego.ui.MyGradeActivity;
import com.mm.michat.zego.ui.GradeExplainActivity;
import com.mm.michat.zego.ui.FansMedalActivity;
import com.mm.michat.zego.ui.MineMedalActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityLauncher;
import unnamed.DeepLinkRouter;
import unnamed.LiveDialogHelper;

/**
 * Job 16, the live extras: a signed-in user opens his grade (the "me" menu's link in://mygrade) and from it the level
 * list, his fan medals (in://fans_medal; as a host he names his own) and the mounts shop (from the room or "my
 * mounts"), each showing what the backend keeps or computes; then he buys a mount in the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class LiveExtrasJobTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void gradeMedalsAndMountsPagesShowWhatTheBackendKeeps() throws Exception {
        SignedInApp app = SignedInApp.start();
        app.user().profile.put("exp", "4000"); // LV9 takes 3600, LV10 4500
        BackendStore.User lily = Shown.registered("2", "Lily");
        BackendStandIn.store().gifts.add(new BackendStore.Gift(app.user().userid, lily.userid, "102", "爱心", "", 12, 10, 0));
        BackendStore.User mia = Shown.registered("2", "Mia");
        mia.profile.put("medal_name", "米粉"); // the name she gave her fan medal
        BackendStandIn.store().gifts.add(new BackendStore.Gift(app.user().userid, mia.userid, "101", "棒棒糖", "", 1, 10, 0));

        DeepLinkRouter.handleUri("in://mygrade", app.home);
        app.run(2_000);
        Activity grade = app.current();
        assertTrue(grade instanceof MyGradeActivity);
        List<String> shown = Shown.texts(grade.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("LV9", "44%", "还需500点经验值升级，下一级开启进场特效")));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("等级标识", "进场特效"))); // the operator's level privileges
        app.tap(grade, "rb_check");
        Activity levels = app.current();
        assertTrue(levels instanceof GradeExplainActivity);
        shown = Shown.texts(levels.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("LV2", "100", "LV3", "300"))); // the experience each level takes

        DeepLinkRouter.handleUri("in://fans_medal", levels);
        app.run(2_000);
        Activity medals = app.current();
        assertTrue(medals instanceof MineMedalActivity);
        shown = Shown.texts(medals.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Lily", "120/500", "Mia", "米粉", "10/100"))); // 120 coins given: fan level 2 of 500
        JobScreens.touch(SignedInApp.find(JobScreens.row(medals, "Mia"), "ll_state")); // 佩戴
        JobScreens.until("her medal worn", () -> "佩戴成功".equals(JobScreens.lastToast()));
        assertEquals(mia.userid, app.user().get("wear_medal"));
        JobScreens.touch(SignedInApp.find(medals.getWindow().getDecorView(), "ll_auto")); // 自动佩戴勋章: on
        JobScreens.until("auto wear set", () -> "设置成功".equals(JobScreens.lastToast()));
        // as a certified host he names his own fan medal: 勋章申请, the name, 一键生成 and 确认 on the once-a-year prompt;
        // his medals page then opens it as his (一键修改)
        app.user().certification.put("is_certified", "1");
        DeepLinkRouter.handleUri("in://fans_medal", medals);
        app.run(2_000);
        medals = app.current();
        app.tap(medals, "titlebar_right_1");
        Activity naming = app.current();
        assertTrue(naming instanceof FansMedalActivity);
        ((EditText) JobScreens.view(naming, "et_fans_name")).setText("星光");
        app.tap(naming, "rb_sure");
        JobScreens.tap(JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").get(0));
        JobScreens.until("his medal named", () -> "星光".equals(app.user().get("medal_name")));
        DeepLinkRouter.handleUri("in://fans_medal", naming);
        app.run(2_000);
        medals = app.current();
        app.tap(medals, "titlebar_right_1");
        assertEquals("一键修改", JobScreens.text(app.current(), "rb_sure"));

        LiveDialogHelper.startMountsShop(medals);
        app.run(2_000);
        Activity shop = app.current();
        assertTrue(shop instanceof MountsShopActivity);
        shown = Shown.texts(shop.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("跑车"));
    }

    /**
     * Buying a mount: its buy button in the shop opens BuyMountsActivity once the mount's effect is downloaded; there
     * a price, WeChat Pay and the pay dialog's "确定" make the backend store an order for it, unpaid. Once paid it is in
     * the knapsack with the days it has left, where its wear switch puts it on; once they have run out it is not hers.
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
        View pay = Shown.fragment((FragmentActivity) buy, PayMountsDialog.class).getDialog().getWindow().getDecorView();
        JobScreens.tap(SignedInApp.find(pay, "ll_wechat"));
        JobScreens.tap(SignedInApp.find(pay, "rb_sure"));
        JobScreens.until("the order", () -> store.orders.size() == 1);
        Map<String, String> order = store.orders.values().iterator().next();
        assertEquals("mount mount1 mount1_30 wxpay " + app.user().userid, order.get("kind") + " " + order.get("productid") + " "
                + order.get("priceid") + " " + order.get("mode") + " " + order.get("for"));
        assertEquals(PayArea.UNPAID, order.get("status"));

        // paid ten days ago: the knapsack lists it with the 20 days left of its 30, and she puts it on
        assertTrue(PayArea.markPaid(order.get("out_trade_no")));
        order.put("paid", String.valueOf(System.currentTimeMillis() / 1000 - 10 * 86400L));
        ActivityLauncher.openMyKnapsack(buy);
        app.run(2_000);
        Activity bag = app.current();
        assertTrue(bag instanceof MyKnapsack);
        JobScreens.until("her mount", () -> JobScreens.shows(bag, "有效期20天"));
        JobScreens.touch(SignedInApp.find(JobScreens.row(bag, "跑车"), "ll_wear"));
        JobScreens.until("it worn", () -> "1".equals(order.get("wear")));

        // paid 35 days ago, its 30 days have run out: the shop's 我的坐骑 lists it no more
        order.put("paid", String.valueOf(System.currentTimeMillis() / 1000 - 35 * 86400L));
        LiveDialogHelper.startMountsShop(bag);
        app.run(2_000);
        app.tap(app.current(), "rb_mine");
        Activity mine = app.current();
        assertTrue(mine instanceof MineMountsActivity);
        JobScreens.until("her mounts", () -> JobScreens.shows(mine, "你还没有自己的专属座驾"));
        assertFalse(JobScreens.shows(mine, "跑车"));
    }

    /** A mount price the operator offers for WeChat Pay only: the pay dialog's "确定", untapped, asks for a way to pay. */
    @Test
    public void mountOfferedForWechatOnlyIsNotOrderedByAlipay() throws Exception {
        SignedInApp app = SignedInApp.start();
        BackendStore store = BackendStandIn.store();
        store.mounts.get(0).put("modes", "wxpay");
        LiveDialogHelper.startMountsShop(app.home);
        app.run(2_000);
        Activity shop = app.current();
        JobScreens.tap(SignedInApp.find(JobScreens.row(shop, "跑车"), "tv_buy"));
        for (int i = 0; i < 20 && app.current() == shop; i++) {
            app.run(500);
        }
        Activity buy = app.current();
        JobScreens.until("its price", () -> JobScreens.shows(buy, "30天"));
        JobScreens.tap(SignedInApp.find(JobScreens.row(buy, "30天"), "rb_buy"));
        View pay = Shown.fragment((FragmentActivity) buy, PayMountsDialog.class).getDialog().getWindow().getDecorView();
        JobScreens.tap(SignedInApp.find(pay, "rb_sure"));
        app.run(1_000);
        assertEquals("请选择支付方式", JobScreens.lastToast());
        assertTrue(store.orders.isEmpty());
    }

}
