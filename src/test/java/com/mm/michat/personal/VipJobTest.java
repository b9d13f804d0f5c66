package com.mm.michat.personal;

import static com.mm.michat.JobScreens.host;
import static com.mm.michat.JobScreens.lastToast;
import static com.mm.michat.JobScreens.loggedIn;
import static com.mm.michat.JobScreens.row;
import static com.mm.michat.JobScreens.shows;
import static com.mm.michat.JobScreens.started;
import static com.mm.michat.JobScreens.tap;
import static com.mm.michat.JobScreens.text;
import static com.mm.michat.JobScreens.until;
import static com.mm.michat.JobScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.backendstub.PayArea;
import com.mm.michat.StartPath;
import com.mm.michat.personal.ui.activity.VipActivity;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;
import com.mm.michat.personal.ui.activity.VipPayActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ActivityLauncher;

/**
 * Job 18, VIP: ActivityLauncher.openVip shows the VIP products (VipActivity), a product its price options
 * (VipChooseTimeActivity), a price the payment page (VipPayActivity) with the pay modes the price takes, where WeChat
 * Pay makes the backend create an unpaid VIP order. The VIP starts only once the order is paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class VipJobTest {

    private BackendStore.User me;

    @Before
    public void setUp() {
        me = loggedIn("Member", "1"); // the store holds the operator's VIP product 黄金会员 with its 30-day price
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void buyingVipMakesAnUnpaidOrderAndOnlyAPaidOneStartsTheVip() throws Exception {
        VipActivity vip = openVip();
        assertEquals("未开通", text(vip, "tv_statutext"));
        tap(row(vip, "黄金会员"));
        final VipChooseTimeActivity prices = started(VipChooseTimeActivity.class);
        until("the price options", () -> shows(prices, "30天"));
        tap(row(prices, "30天"));
        final VipPayActivity pay = started(VipPayActivity.class);
        assertEquals("30天 ￥30", text(pay, "tv_title")); // the price the operator stored

        until("the price's pay modes", () -> shows(pay, "微信支付") && shows(pay, "支付宝"));
        tap(row(pay, "微信支付"));
        until("the order", () -> BackendStandIn.store().orders.size() == 1);
        Map<String, String> order = BackendStandIn.store().orders.values().iterator().next();
        assertEquals("vip", order.get("kind"));
        assertEquals("p30", order.get("priceid"));
        assertEquals(PayArea.UNPAID, order.get("status"));
        until("the SDK's answer", () -> "没有安装微信,或版本太低".equals(lastToast()));
        assertEquals("未开通", text(openVip(), "tv_statutext"));
        assertEquals(0, me.vipUntil);

        assertTrue(PayArea.markPaid(order.get("out_trade_no")));
        VipActivity after = openVip();
        assertTrue(text(after, "tv_statutext").startsWith("有效期至"));
        assertEquals(View.VISIBLE, view(after, "rb_xufei").getVisibility()); // the product now renews
    }

    private VipActivity openVip() throws Exception {
        ActivityLauncher.openVip(host());
        final VipActivity vip = started(VipActivity.class);
        until("the VIP products", () -> shows(vip, "黄金会员"));
        return vip;
    }
}
