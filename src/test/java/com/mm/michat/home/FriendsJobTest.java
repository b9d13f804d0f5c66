package com.mm.michat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.StartPath;
import com.mm.michat.home.ui.activity.FriendActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.FollowFragment;
import com.mm.michat.home.ui.fragment.FollowerFragment;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.IntentNavigator;
import unnamed.UserSession;

/**
 * Job 22, friends / follows / fans: FriendActivity (IntentNavigator.openFriends, as the "me" tab opens it) shows in
 * its three pages the backend's friends (TalkFriendFragment, "all": both follow), follows (FollowFragment) and fans
 * (FollowerFragment), read through UserListApi. Then the rules: on the follow page a follow ends only after the
 * confirm dialog (UserApi.cancelFollow), and on the fan page "关注" follows back (UserApi.addFollow).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class FriendsJobTest {

    private StartPath path;
    private FriendActivity friends;
    private BackendStore.User me, lily, rose, ann;

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void pagesShowFriendsFollowsAndFans() throws Exception {
        open(0);
        assertTrue(names(TalkFriendFragment.class, 0).contains("Ann"));
        assertFalse(names(TalkFriendFragment.class, 0).contains("Lily"));
        List<String> follows = names(FollowFragment.class, 1);
        assertTrue(follows.toString(), follows.contains("Lily") && follows.contains("Ann") && !follows.contains("Rose"));
        List<String> fans = names(FollowerFragment.class, 2);
        assertTrue(fans.toString(), fans.contains("Rose") && fans.contains("Ann") && !fans.contains("Lily"));
    }

    @Test
    public void followPageUnfollowsAfterConfirmingAndFansPageFollowsBack() throws Exception {
        open(1);
        FollowFragment follow = page(FollowFragment.class, 1);
        View lilyRow = row(follow, "Lily");
        JobScreens.touch(StartPath.find(lilyRow, "ll_follow"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        JobScreens.touch(StartPath.find(confirm.getWindow().getDecorView(), "submit"));
        path.run(1_000);
        assertFalse(me.follows.contains(lily.userid));
        assertEquals("关注", ((android.widget.TextView) StartPath.find(row(follow, "Lily"), "tv_follow")).getText().toString());

        List<String> fanNames = names(FollowerFragment.class, 2); // Lily, not a fan, has no row there to change
        assertTrue(fanNames.toString(), fanNames.contains("Rose") && fanNames.contains("Ann"));
        FollowerFragment fans = page(FollowerFragment.class, 2);
        JobScreens.touch(StartPath.find(row(fans, "Rose"), "ll_follow"));
        path.run(1_000);
        assertTrue(me.follows.contains(rose.userid));
    }

    /** His pull on the follow page, when he follows nobody any more, empties it and leaves it open. */
    @Test
    public void followPageRefreshedToNoRowsStaysOpen() throws Exception {
        open(1);
        FollowFragment follow = page(FollowFragment.class, 1);
        me.follows.clear();
        follow.onRefresh(); // what the pull calls
        path.run(2_000);
        List<String> follows = names(FollowFragment.class, 1);
        assertFalse(follows.toString(), follows.contains("Lily") || follows.contains("Ann"));
    }

    /** Lily: he follows her; Rose: she follows him; Ann: both. Then FriendActivity at page position. */
    private void open(int position) throws Exception {
        lily = Shown.registered("2", "Lily");
        rose = Shown.registered("2", "Rose");
        ann = Shown.registered("2", "Ann");
        path = new StartPath("1", Shown.QUIET);
        HomeActivity home = (HomeActivity) path.toHome(60_000);
        me = BackendStandIn.store().users.get(UserSession.getUserid());
        me.follows.add(lily.userid);
        me.follows.add(ann.userid);
        rose.follows.add(me.userid);
        ann.follows.add(me.userid);
        IntentNavigator.openFriends(home, position);
        path.run(2_000);
        friends = (FriendActivity) path.current();
    }

    /** The user swipes to page position; returns its fragment once loaded. */
    private <T extends Fragment> T page(Class<T> cls, int position) throws Exception {
        ((ViewPager) StartPath.find(friends.getWindow().getDecorView(), "viewPager")).setCurrentItem(position);
        path.run(1_000);
        T f = Shown.fragment(friends, cls);
        assertEquals(position, ((ViewPager) StartPath.find(friends.getWindow().getDecorView(), "viewPager")).getCurrentItem());
        return f;
    }

    private List<String> names(Class<? extends Fragment> cls, int position) throws Exception {
        return Shown.texts(page(cls, position).getView());
    }

    /** The list row (item layout) that shows name. */
    private static View row(Fragment page, String name) {
        View v = find(page.getView(), name);
        while (v != null && StartPath.find(v, "ll_follow") == null) {
            v = (View) v.getParent();
        }
        assertTrue("no row of " + name, v != null);
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
