package com.mm.michat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.home.ui.fragment.RankContentFragment;
import com.mm.michat.home.ui.fragment.RankListFragment;
import com.mm.michat.personal.MeTabJobTest;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 23, rankings: RankActivity (the me tab's 排行榜, in://ranking) shows the system parameters' rank menus, each a
 * RankContentFragment of RankListFragment pages (UserListApi.loadRankings), ranked from the gifts the backend
 * keeps: the charm list ("nvshen") by the coins received, the rich list ("fuhao") by the coins sent. The first
 * three stand on the page's podium, also when fewer than three are ranked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class RankJobTest {

    private static final long DAY = 24 * 3600;

    private SignedInApp app;
    private RankActivity rank;
    private android.view.View shown;

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void charmListRanksUsersByTheGiftsTheyReceived() throws Exception {
        BackendStore.User tom = Shown.registered("1", "Tom");
        BackendStore.User lily = Shown.registered("2", "Lily");
        BackendStore.User ann = Shown.registered("2", "Ann");
        gift(tom, lily, 1, 5, 0);
        gift(tom, ann, 3, 10, 0);
        open();

        page(0, 0); // two ranked: both on the podium, the first in its middle
        assertEquals("Ann 30魅力值, Lily 5魅力值", podium("frist") + ", " + podium("secode"));
        JobScreens.touch(StartPath.find(shown, "civ_fristrankhead")); // below the level to reach her, he is asked to upgrade
        app.run(1_000);
        assertTrue(rank.getSupportFragmentManager().findFragmentByTag("user_upgrade") != null);
    }

    @Test
    public void timeRangesCountOnlyTheirGiftsAndTheRichListRanksSenders() throws Exception {
        BackendStore.User tom = Shown.registered("1", "Tom");
        BackendStore.User jim = Shown.registered("1", "Jim");
        BackendStore.User lily = Shown.registered("2", "Lily");
        gift(tom, lily, 1, 10, 0);
        gift(jim, lily, 2, 50, 3 * DAY);
        open();

        assertTrue(page(0, 0).contains("10魅力值"));  // today: Tom's gift only
        assertTrue(page(0, 1).contains("110魅力值")); // this week: both
        List<String> rich = page(1, 1);
        assertEquals("Jim 100富豪值, Tom 10富豪值", podium("frist") + ", " + podium("secode"));
        assertFalse(rich.contains("Lily"));
    }

    @Test
    public void noGiftsGiveAnEmptyRanking() throws Exception {
        Shown.registered("2", "Lily");
        open();
        assertFalse(page(0, 2).contains("Lily"));
        assertFalse(page(1, 2).contains("Lily"));
    }

    /** The name and value a place of the shown page's podium (frist, secode, third) shows. */
    private String podium(String place) {
        return ((TextView) StartPath.find(shown, "tv_" + place + "rankname")).getText() + " "
                + ((TextView) StartPath.find(shown, "tv_" + place + "rankcharmvalue")).getText();
    }

    /** A gift as the sender's send leaves it: count pieces at price coins, sent `ago` seconds ago. */
    private static void gift(BackendStore.User from, BackendStore.User to, int count, int price, long ago) {
        BackendStore store = BackendStandIn.store();
        synchronized (store) {
            store.gifts.add(new BackendStore.Gift(from.userid, to.userid, "1", "rose", "", count, price,
                    System.currentTimeMillis() / 1000 - ago));
        }
    }

    /** A new man reaches HomeActivity and opens the rankings from his me tab's menu (排行榜). */
    private void open() throws Exception {
        app = SignedInApp.start();
        app.tapTab("我");
        rank = (RankActivity) MeTabJobTest.open(app, "排行榜");
        app.run(1_000); // its pages load
    }

    /** The user picks rank menu (0 charm, 1 rich) and time page (0 day, 1 week, 2 month); returns what it shows. */
    private List<String> page(int menu, int time) throws Exception {
        ((ViewPager) StartPath.find(rank.getWindow().getDecorView(), "viewPager")).setCurrentItem(menu);
        app.run(1_000);
        RankContentFragment content = null;
        for (android.support.v4.app.Fragment f : rank.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankContentFragment && f.getUserVisibleHint()) {
                content = (RankContentFragment) f;
            }
        }
        ((ViewPager) StartPath.find(content.getView(), "viewPager")).setCurrentItem(time);
        app.run(1_000);
        String datatype = menu == 0 ? "nvshen" : "fuhao";
        String timetype = new String[]{"day", "week", "month"}[time];
        for (android.support.v4.app.Fragment f : content.getChildFragmentManager().getFragments()) {
            if (f instanceof RankListFragment && timetype.equals(f.getArguments().getString("timetype"))) {
                assertEquals(datatype, f.getArguments().getString("datatype"));
                shown = f.getView();
                return Shown.texts(shown);
            }
        }
        throw new AssertionError("no " + datatype + "/" + timetype + " page");
    }
}
