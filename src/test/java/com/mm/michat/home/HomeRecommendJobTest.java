package com.mm.michat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.SearchActivity;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.home.ui.fragment.MainFragmentforhuliao;
import com.mm.michat.home.ui.fragment.OnlineFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BaseRecyclerAdapter2;

/**
 * Job 5, the home "first" tab: a new man reaches HomeActivity; its first tab (MainFragmentforhuliao) shows the
 * users the backend recommends to him (OnlineFragment over UserListApi), and its search bar finds a user by number
 * (UserApi2.getOtherUserInfoByNum) and opens that user's profile. The live tab's search screen (SearchActivity) with
 * an empty box is the filter search: the first tab's list then shows the users its filters find (ListRefreshEvent,
 * UserListApi.searchUserList), on its next pages too. Scrolled to its end, the list pages on by the backend's cursor and
 * stops after the last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class HomeRecommendJobTest {

    private StartPath path;

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void firstTabShowsRecommendedUsersAndSearchOpensOneByNumber() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        Shown.registered("2", "Rose");
        Shown.registered("1", "Tom"); // a man is not recommended to a man
        MainFragmentforhuliao first = firstTab();

        List<String> shown = Shown.texts(Shown.fragment(first.getActivity(), OnlineFragment.class).getView());
        assertTrue(shown.toString(), shown.contains("Lily") && shown.contains("Rose"));
        assertFalse(shown.toString(), shown.contains("Tom"));

        Activity profile = search(first, lily.usernum);
        assertTrue(profile instanceof MyselfUserInfoforXianqinActivity);
        assertEquals("Lily", ((TextView) StartPath.find(profile.getWindow().getDecorView(), "tv_name")).getText().toString());
    }

    @Test
    public void emptyStoreShowsTheEmptyViewAndAnUnknownNumberTheServersMessage() throws Exception {
        MainFragmentforhuliao first = firstTab();

        assertTrue(Shown.texts(Shown.fragment(first.getActivity(), OnlineFragment.class).getView())
                .contains("还没有人哦，请下拉刷新~"));

        Activity after = search(first, "999999");
        assertTrue(after instanceof HomeActivity);
        assertEquals("用户不存在", Shown.lastToast());
    }

    @Test
    public void emptySearchFromTheLiveTabFiltersTheFirstTabsUsersByAge() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <= 20; i++) { // more than a page of each
            Shown.registered("2", "Lily").profile.put("birthday", (year - 25) + "-05-01");
            Shown.registered("2", "Rose").profile.put("birthday", (year - 65) + "-05-01");
        }
        SignedInApp app = SignedInApp.start();
        OnlineFragment users = Shown.fragment((HomeActivity) app.home, OnlineFragment.class);
        assertTrue(Shown.texts(users.getView()).containsAll(Arrays.asList("Lily", "Rose")));

        app.tapTab("直播");
        JobScreens.touch(StartPath.find(Shown.fragment((HomeActivity) app.home, LiveVideoListFragment.class).getView(), "iv_search"));
        app.run(2_000);
        Activity search = app.current();
        assertTrue(search instanceof SearchActivity);
        // beside the ages, the chips of the server's labels and area
        List<String> labels = chips(search, "easyrectclerview_search");
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("温柔", "上进"))); // the first and the last
        assertEquals("[不限地区]", chips(search, "easyrectclerview_search_area").toString());
        app.tap(search, "tv_sure"); // the box left empty: the filters as they start (the ages of search_age, 18 to 60)
        assertTrue(search.isFinishing());
        app.run(1_000);
        app.tapTab("首页");
        List<String> shown = Shown.texts(users.getView());
        assertTrue(shown.toString(), shown.contains("Lily") && !shown.contains("Rose"));

        // scrolled to its end, the list's next page keeps the filter
        for (int i = 0; i < 2; i++) {
            users.recyclerView.getRecyclerView().scrollBy(0, 100_000);
            app.run(1_000);
        }
        assertTrue(users.recyclerView.getAdapter().getItemCount() > 21);
        shown = Shown.texts(users.getView());
        assertTrue(shown.toString(), shown.contains("Lily") && !shown.contains("Rose"));
    }

    /**
     * Scrolled to its end, the first tab's list brings the next page; past the last page nothing more comes (the list
     * asks again on each scroll at its end, and the backend answers an empty page).
     */
    @Test
    public void scrollingToTheEndBringsTheNextPageAndThenNoMore() throws Exception {
        for (int i = 1; i <= 25; i++) { // more women than one page holds
            Shown.registered("2", "W" + i);
        }
        MainFragmentforhuliao first = firstTab();
        RecyclerView list = Shown.fragment(first.getActivity(), OnlineFragment.class).recyclerView.getRecyclerView();
        List<?> users = ((BaseRecyclerAdapter2<?>) list.getAdapter()).getAllData();
        assertEquals(20, users.size());
        scrollToEnd(list);
        scrollToEnd(list);
        Set<String> names = new HashSet<>();
        for (Object user : users) {
            names.add(((UserlistInfo) user).nickname);
        }
        assertEquals(25, names.size());
        int rows = users.size();
        scrollToEnd(list);
        assertEquals(rows, users.size());
    }

    /** The user flings the list to its last row. */
    private void scrollToEnd(RecyclerView list) throws Exception {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        path.run(1_000);
    }

    /** The names of the chips that a filter list of the search screen shows. */
    private static List<String> chips(Activity search, String list) {
        return Shown.texts(StartPath.find(search.getWindow().getDecorView(), list));
    }

    /** A new man from the launcher to HomeActivity, on its "first" tab. */
    private MainFragmentforhuliao firstTab() throws Exception {
        path = new StartPath("1", Shown.QUIET);
        HomeActivity home = (HomeActivity) path.toHome(60_000);
        path.run(2_000);
        MainFragmentforhuliao first = Shown.fragment(home, MainFragmentforhuliao.class);
        assertNotNull(first);
        assertTrue(first.getUserVisibleHint());
        return first;
    }

    /** The user opens the search bar, types a number and taps search; returns the screen then shown. */
    private Activity search(MainFragmentforhuliao first, String number) throws Exception {
        View root = first.getView();
        JobScreens.touch(StartPath.find(root, "iv_search"));
        ((EditText) StartPath.find(root, "et_search")).setText(number);
        JobScreens.touch(StartPath.find(root, "tv_search"));
        path.run(2_000);
        return path.current();
    }
}
