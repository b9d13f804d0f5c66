package com.mm.michat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginManager;
import unnamed.MessageFactory;
import unnamed.UserSession;

/**
 * Job 9, a gift in the chat: the man opens the gift panel of MiChatActivity (SendGiftsViewPager2 with a GiftFragment
 * page), picks a gift and sends it; the backend takes its price from his coins, the panel shows what is left, and
 * QuickSendServer sends her the gift message; the count row offers the server's counts (seng_gift_num). A gift picked in
 * the gift shop (GiftShopActivity, "查看更多礼物") is sent from its ChooseGiftCountDialog. Then the rules of send_gift: too few coins open the recharge page
 * (PayMoneyActivity), a user the backend does not know gets its message; neither takes coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class GiftJobTest {

    @Before
    public void newProcess() throws Exception {
        ChatJobTest.freshProcess();
    }

    @After
    public void stopBackend() {
        LoginManager.getInstance().logout();
        BackendStandIn.stop();
    }

    @Test
    public void giftPickedInTheChatIsPaidFromHisCoinsAndReachesHer() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        String me = UserSession.getUserid();
        app.user().coins = 200; // a recharge paid before

        MiChatActivity chat = ChatJobTest.openChat(app, lily.userid);
        openPanel(app, chat);
        assertTrue(Shown.texts(chat.sendGiftView).contains("金币: 200"));
        JobScreens.touch(SignedInApp.find(chat.sendGiftView, "ll_choose_count")); // the counts the server offers
        app.run(300);
        JobScreens.touch(itemShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "10"));
        send(app, chat, "爱心");

        assertEquals(100, app.user().coins);
        assertTrue(Shown.texts(chat.sendGiftView).toString(), Shown.texts(chat.sendGiftView).contains("金币: 100"));
        BackendStore.Gift kept = BackendStandIn.store().gifts.get(0);
        assertEquals(me + ">" + lily.userid + " 102 x10", kept.fromid + ">" + kept.toid + " " + kept.giftid + " x" + kept.count);

        TIMMessage got = ChatJobTest.newestFrom(app, lily.userid, me);
        CustomMessage gift = (CustomMessage) MessageFactory.createChatMessage(got, 0L);
        assertEquals(CustomMessage.CustomType.CUSTOM_GIFT, gift.getCustomType());
        assertEquals("102", new JSONObject(gift.getDesc()).getJSONObject("CustomInfo").getString("giftid"));
    }

    @Test
    public void tooFewCoinsOpenTheRechargePageAndAnUnknownUserGetsTheServersMessage() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        app.user().coins = 5;

        MiChatActivity chat = ChatJobTest.openChat(app, lily.userid);
        openPanel(app, chat);
        send(app, chat, "爱心");
        assertTrue(app.current().getClass().getName(), app.current() instanceof PayMoneyActivity);
        assertEquals(5, app.user().coins);
        assertTrue(BackendStandIn.store().gifts.isEmpty());

        MiChatActivity unknown = ChatJobTest.openChat(app, "999999");
        openPanel(app, unknown);
        send(app, unknown, "爱心");
        assertEquals("用户不存在", ChatJobTest.toastText());
        assertEquals(5, app.user().coins);
        assertTrue(BackendStandIn.store().gifts.isEmpty());
    }

    @Test
    public void giftPickedInTheShopIsSent() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        app.user().coins = 100;

        MiChatActivity chat = ChatJobTest.openChat(app, lily.userid);
        openPanel(app, chat);
        JobScreens.touch(SignedInApp.find(chat.sendGiftView, "tv_more")); // 查看更多礼物
        app.run(2_000);
        GiftShopActivity shop = (GiftShopActivity) app.current();
        JobScreens.touch(itemShowing(shop.getWindow().getDecorView(), "爱心"));
        app.run(500);
        JobScreens.touch(SignedInApp.find(Shown.fragment(shop, ChooseGiftCountDialog.class).getDialog().getWindow().getDecorView(), "rb_commitsend"));
        app.run(2_000);

        assertEquals(90, app.user().coins);
        BackendStore.Gift kept = BackendStandIn.store().gifts.get(0);
        assertEquals(lily.userid + " 102 x1", kept.toid + " " + kept.giftid + " x" + kept.count);
    }

    /** The user taps the gift button of the chat's input bar. */
    private static void openPanel(SignedInApp app, MiChatActivity chat) throws Exception {
        JobScreens.touch(chat.ekBar.getSendGiftBtn());
        app.run(1_000);
        assertEquals(View.VISIBLE, chat.sendGiftView.getVisibility());
    }

    /** The user taps the gift shown as name in the panel, then the panel's send button. */
    private static void send(SignedInApp app, MiChatActivity chat, String name) throws Exception {
        View item = itemShowing(chat.sendGiftView, name);
        assertTrue("no gift " + name + " in " + Shown.texts(chat.sendGiftView), item != null);
        JobScreens.touch(JobScreens.texts(item, "聊币").get(0)); // its price, under its picture and name in the page
        app.run(300);
        JobScreens.touch(SignedInApp.find(chat.sendGiftView, "btn_gift_send"));
        app.run(2_000);
    }

    /** The list item (a child of a RecyclerView) under v that shows text. */
    private static View itemShowing(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            View item = v;
            while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item.getParent() instanceof RecyclerView ? item : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = itemShowing(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
