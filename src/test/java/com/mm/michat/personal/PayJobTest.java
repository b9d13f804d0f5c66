package com.mm.michat.personal;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import androidx.test.platform.app.InstrumentationRegistry;

import com.mitera.tanliao.wxapi.WXPayEntryActivity;
import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.backendstub.PayArea;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.StartPath;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;
import com.mm.michat.zego.dialog.PayGuardDialog;
import com.mm.michat.zego.ui.OpenGuardActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ActivityLauncher;
import unnamed.BaseRecyclerAdapter2;

/**
 * Job 17, recharge: PayMoneyActivity lists the products and the balance, a product opens PayOrderInfoActivity, and
 * WeChat Pay there makes the backend create an unpaid order that the app hands to the WeChat SDK. WeChat's answer
 * comes back through WXPayEntryActivity. Coins come only from an order the payment service (here: the test) paid. The
 * page shows its balance and products on every opening, also when they come before its first layout. A typed amount
 * and a guard for a host (PayGuardDialog) are unpaid orders too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class PayJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStore.User me;

    @Before
    public void setUp() {
        me = loggedIn("Payer", "1"); // the store holds the operator's recharge product: 60 coins (+10) for 6 yuan
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void rechargeIsCreditedOnlyOnceTheOrderIsPaid() throws Exception {
        PayOrderInfoActivity order = openOrderOfFirstProduct();
        assertEquals("60聊币", text(order, "tv_liaobi"));

        assertTrue(shows(order, "微信支付") && shows(order, "支付宝支付")); // the pay buttons' words
        tap(view(order, "stv_weixin"));
        until("the order", () -> BackendStandIn.store().orders.size() == 1);
        final Map<String, String> stored = BackendStandIn.store().orders.values().iterator().next();
        assertEquals(me.userid, stored.get("userid"));
        assertEquals(PayArea.UNPAID, stored.get("status"));
        // the app handed the order to the WeChat SDK, which finds no WeChat on this device
        until("the SDK's answer", () -> "没有安装微信,或版本太低".equals(lastToast()));

        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", lastToast());
        assertEquals("0", balanceShown());

        assertTrue(PayArea.markPaid(stored.get("out_trade_no")));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", lastToast());
        assertEquals("70", balanceShown());
    }

    @Test
    public void aSuccessAnswerForAnUnpaidOrderAddsNoCoins() throws Exception {
        PayOrderInfoActivity order = openOrderOfFirstProduct();
        tap(view(order, "stv_weixin"));
        until("the order", () -> BackendStandIn.store().orders.size() == 1);
        until("the SDK's answer", () -> "没有安装微信,或版本太低".equals(lastToast()));

        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", lastToast()); // the app believes WeChat...
        assertEquals("0", balanceShown()); // ...but the backend adds nothing for an order it holds unpaid
        assertEquals(0, me.coins);
    }

    @Test
    public void customAmountMakesAnUnpaidOrderOfItsCoins() throws Exception {
        PayMoneyActivity pay = openPayMoney();
        tap(view(pay, "aurb_money"));
        assertEquals("请输入充值金额", lastToast());

        ((EditText) view(pay, "et_money")).setText("5");
        assertEquals("50", text(pay, "tv_number")); // the backend's rate: 1 yuan = 10 coins
        tap(view(pay, "aurb_money"));
        PayOrderInfoActivity order = started(PayOrderInfoActivity.class);
        assertEquals("￥5", text(order, "tv_money"));

        tap(view(order, "stv_zhifubao"));
        until("the order", () -> BackendStandIn.store().orders.size() == 1);
        Map<String, String> stored = BackendStandIn.store().orders.values().iterator().next();
        assertEquals("5 yuan, 50 coins, " + PayArea.UNPAID, stored.get("money") + " yuan, " + stored.get("coins") + " coins, " + stored.get("status"));
    }

    /** 联系客服 on the order page opens the chat with the operator's support account. */
    @Test
    public void supportOpensTheChatWithTheSupportAccount() throws Exception {
        tap(view(openOrderOfFirstProduct(), "tv_kefu"));
        until("the chat", () -> shadowOf(app).peekNextStartedActivity() != null);
        final MiChatActivity chat = started(MiChatActivity.class);
        until("the support account's name", () -> "客服".equals(chat.tvNickname.getText().toString()));
    }

    /** A guard for a host, bought on OpenGuardActivity's price row through PayGuardDialog, is an unpaid guard order. */
    @Test
    public void guardBoughtForAHostIsAnUnpaidGuardOrder() throws Exception {
        BackendStore.User lily = JobScreens.user("Lily", "2");
        Intent intent = new Intent(app, OpenGuardActivity.class); // as the room's guard dialog opens it
        intent.putExtra("room_id", lily.userid);
        intent.putExtra("anchor_id", lily.userid);
        intent.putExtra("anchor_head", "");
        JobScreens.host().startActivity(intent);
        final OpenGuardActivity guard = started(OpenGuardActivity.class);
        until("the guard product and what it grants", () -> shows(guard, "守护标识"));

        tap(view(guard, "rb_buy"));
        final View dialog = Shown.fragment(guard, PayGuardDialog.class).getDialog().getWindow().getDecorView();
        until("the pay modes", () -> !JobScreens.texts(dialog, "微信支付").isEmpty());
        for (String nameAndPrice : new String[]{"守护*30天", "30元"}) {
            assertTrue(nameAndPrice, JobScreens.texts(dialog, nameAndPrice).get(0).getGlobalVisibleRect(new Rect()));
        }
        tap(row(dialog, "微信支付"));
        tap(StartPath.find(dialog, "rb_guard"));
        until("the order", () -> BackendStandIn.store().orders.size() == 1);
        Map<String, String> stored = BackendStandIn.store().orders.values().iterator().next();
        assertEquals("guard for " + lily.userid + ", " + PayArea.UNPAID, stored.get("kind") + " for " + stored.get("anotherid") + ", " + stored.get("status"));
        until("the SDK's answer", () -> "没有安装微信,或版本太低".equals(lastToast()));
    }

    /** The guard's success tip, shown once WeChat answers a paid guard order, goes away without a crash though he has left the screen. */
    @Test
    public void guardSuccessTipOutlivesLeavingTheScreen() throws Exception {
        BackendStore.User lily = JobScreens.user("Lily", "2");
        Intent intent = new Intent(app, OpenGuardActivity.class);
        intent.putExtra("anchor_id", lily.userid);
        intent.putExtra("anchor_head", "");
        JobScreens.host().startActivity(intent);
        final OpenGuardActivity guard = started(OpenGuardActivity.class);
        until("the guard product", () -> shows(guard, "守护标识"));
        tap(view(guard, "rb_buy"));
        final View dialog = Shown.fragment(guard, PayGuardDialog.class).getDialog().getWindow().getDecorView();
        until("the pay modes", () -> !JobScreens.texts(dialog, "微信支付").isEmpty());
        tap(row(dialog, "微信支付"));
        tap(StartPath.find(dialog, "rb_guard"));
        until("the order", () -> BackendStandIn.store().orders.size() == 1);
        assertTrue(PayArea.markPaid(BackendStandIn.store().orders.values().iterator().next().get("out_trade_no")));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        until("the success tip", () -> guard.getSupportFragmentManager().findFragmentByTag("guard_success") != null);

        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(guard, new Bundle()); // he leaves it
        JobScreens.run(4_000);
    }

    /** The recharge page, as on a device whose server answers its products before the page's first layout. */
    private PayMoneyActivity openPayMoney() throws Exception {
        ActivityLauncher.openPayMoney(JobScreens.host());
        ActivityController<PayMoneyActivity> opening = Robolectric.buildActivity(PayMoneyActivity.class,
                shadowOf(app).getNextStartedActivity()).create();
        final PayMoneyActivity pay = opening.get();
        until("the answer, before the first layout", () -> ((BaseRecyclerAdapter2<?>) pay.easyrectclerview.getAdapter()).getCount() > 0);
        opening.start().postCreate(null).resume().visible();
        until("the products", () -> shows(pay, "送10聊币"));
        return pay;
    }

    private PayOrderInfoActivity openOrderOfFirstProduct() throws Exception {
        PayMoneyActivity pay = openPayMoney();
        assertEquals("0", text(pay, "tv_money"));
        tap(row(pay, "送10聊币"));
        return started(PayOrderInfoActivity.class);
    }

    /** The balance a freshly opened recharge screen shows. */
    private String balanceShown() throws Exception {
        final PayMoneyActivity pay = openPayMoney();
        return text(pay, "tv_money");
    }

    /** WeChat sends its pay result back to the app's WXPayEntryActivity, through the SDK's message channel. */
    private void weChatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        WXPayEntryActivity entry = started(WXPayEntryActivity.class);
        JobScreens.run(300);
        assertTrue(entry.isFinishing());
    }
}
