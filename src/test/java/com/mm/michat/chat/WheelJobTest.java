package com.mm.michat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.liveroom.turntable.FragmentforTurntablePage;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LoginManager;

/**
 * The lucky wheel (幸运转盘) of the chat's "+" panel (FragmentforTurntableMain): his touch on the wheel's pointer with no
 * 幸运券 opens the 获取幸运券 card over the wheel; he buys ten 幸运券 by sending her ten 幸运星 from it, touches the common wheel's
 * pointer and wins a prize for one of them, which 我的记录 lists and which lies in the gift panel's 背包, from where he sends
 * it without coins; 获奖名单 opened over the result takes a touch where 再玩一次 showed; the exalted wheel asks for more
 * 幸运券 than the nine he has left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class WheelJobTest {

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
    public void luckyStarsBuyCouponsThatSpinTheWheelIntoTheBag() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        app.user().coins = 200;
        MiChatActivity chat = ChatJobTest.openChat(app, lily.userid);
        ChatJobTest.tapCell(app, chat, "幸运转盘");
        FragmentforTurntableMain sheet = Shown.fragment(chat, FragmentforTurntableMain.class);
        app.run(1_000);

        JobScreens.touch(page(sheet, 1).wheelSurfView); // its pointer, with no 幸运券: the card opens over the wheel
        app.run(500);
        inSight(sheet, sheet.tv_send);
        JobScreens.touch(sheet.tv_get_coupon);
        JobScreens.touch(sheet.tv_num10);
        JobScreens.touch(sheet.tv_send);
        app.run(2_000);
        assertEquals(100, app.user().coins); // ten 幸运星
        assertEquals(10, app.user().coupons);
        assertEquals("10", sheet.tv_mycoupon.getText().toString());

        JobScreens.touch(page(sheet, 1).wheelSurfView); // its pointer
        app.run(8_000);
        assertEquals(9, app.user().coupons);
        assertEquals("9", sheet.tv_mycoupon.getText().toString());
        assertEquals(1, app.user().bag.size());
        Map.Entry<String, Long> prize = new AbstractMap.SimpleEntry<>(app.user().bag.entrySet().iterator().next());
        String name = giftName(prize.getKey());
        assertTrue(Shown.texts(sheet.recycle_reslut).toString(), Shown.texts(sheet.recycle_reslut).contains(name + " *" + prize.getValue()));
        inSight(sheet, sheet.tv_send_again); // 再玩一次
        Rect again = new Rect();
        sheet.tv_send_again.getGlobalVisibleRect(again);
        JobScreens.touch(sheet.iv_right);
        JobScreens.touch(sheet.layout_right_awardlist); // 获奖名单, over the result
        app.run(1_000);
        tapAt(sheet, again.exactCenterX(), again.exactCenterY()); // where 再玩一次 showed: the list takes the touch
        app.run(2_000);
        assertTrue(sheet.layout_awardlist.isShown());
        assertEquals("9", sheet.tv_mycoupon.getText().toString());
        JobScreens.touch(sheet.iv_back_awardlist);
        JobScreens.touch(sheet.layout_result_close); // the result lies over the wheels
        JobScreens.touch(sheet.iv_right);
        JobScreens.touch(sheet.layout_right_mylist); // 我的记录
        app.run(1_000);
        List<String> mine = Shown.texts(sheet.recycler_mylist);
        assertTrue(mine.toString(), mine.contains("普通转盘") && mine.contains(name + " *" + prize.getValue()));
        JobScreens.touch(sheet.iv_back_mylist); // the list lies over the wheels

        JobScreens.touch(sheet.commonTabLayout.getTitleView(1)); // 高级转盘: ten 幸运券 a turn
        app.run(500);
        JobScreens.touch(page(sheet, 2).wheelSurfView);
        app.run(500);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Shown.texts(ask).toString(), Shown.texts(ask).contains("高级转盘需要更多的幸运券哦，快去给对方赠送幸运星吧"));
        assertEquals(9, app.user().coupons);
        JobScreens.touch(JobScreens.texts(ask, "取消").get(0));
        sheet.getDialog().onBackPressed();
        app.run(1_000);

        JobScreens.touch(chat.ekBar.getSendGiftBtn()); // the gift panel, its 背包 page
        app.run(1_000);
        JobScreens.touch(JobScreens.texts(chat.sendGiftView, "背包").get(0));
        app.run(500);
        View owned = JobScreens.texts(chat.sendGiftView, "x" + prize.getValue()).get(0);
        assertTrue(Shown.texts(chat.sendGiftView).contains(name));
        JobScreens.touch(owned);
        app.run(300);
        JobScreens.touch(SignedInApp.find(chat.sendGiftView, "btn_gift_send"));
        app.run(2_000);
        assertEquals(100, app.user().coins);
        assertEquals(prize.getValue() - 1, app.user().bag.containsKey(prize.getKey()) ? (long) app.user().bag.get(prize.getKey()) : 0L);
    }

    /** v shows whole in the sheet as it is, where the user sees it without scrolling the sheet to it. */
    private static void inSight(FragmentforTurntableMain sheet, View v) {
        Rect shown = new Rect();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(v.getResources().getResourceEntryName(v.getId()) + " at y " + at[1] + " of the sheet's "
                + sheet.getDialog().getWindow().getDecorView().getHeight() + " px",
                v.isShown() && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight());
    }

    /** A finger's tap at (x, y) of the sheet's window, on whatever shows there. */
    private static void tapAt(FragmentforTurntableMain sheet, float x, float y) {
        View root = sheet.getDialog().getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The sheet's wheel page of index 1 (common) or 2 (exalted). */
    private static FragmentforTurntablePage page(FragmentforTurntableMain sheet, int index) {
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentforTurntablePage && f.getArguments().getInt("index") == index) {
                return (FragmentforTurntablePage) f;
            }
        }
        throw new AssertionError("the sheet shows no wheel " + index);
    }

    private static String giftName(String id) {
        for (Map<String, String> g : BackendStandIn.store().giftCatalog) {
            if (id.equals(g.get("id"))) {
                return g.get("name");
            }
        }
        throw new AssertionError("no gift " + id);
    }
}
