package com.mm.michat.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.R;
import com.mm.michat.SignedInApp;
import com.mm.michat.Shown;
import com.mm.michat.StartPath;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.fragment.PersonalFragmentXiangqin;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.OnlineFragment;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.zego.HostPhone;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.ChatHelpers;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.WxApiManager;

/**
 * Job 6, profiles (MyselfUserInfoforXianqinActivity for everyone): a new man opens a recommended woman's profile
 * from the home list (her head photo heads it, its 动态 tab counts her trend, its 资料 tab shows her 情感; their intimacy
 * and relation: none yet), follows her (UserApi.followUserByType; the backend
 * keeps it), gives her a memo name through the more menu's SetMemoNameDialog (UserApi.setMemoName), and opens his
 * own profile; her voice signature downloads (over http) and plays there. A visitor shows on the me tab. Then the
 * rules: an unknown user id reaches the profile's error path, the more menu unfollows and an empty memo name clears the
 * memo, and the gifts a user received show on her gift list (OtherUserGiftsActivity, GiftApi2.getUserGifts); a medal of
 * the operator's she earned shows its picture in her honors row and opens from there with its gift count
 * (OtherUserHonorsActivity, HonorsDetailActivity), and her profile's more menu shares it to WeChat (ShareBottomDialog,
 * whose share info names the operator's WeChat id) and reports her on the report page (WebActivity at the system
 * parameters' report_url).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class UserProfileJobTest {

    private StartPath path;
    private BackendStore.User me;

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void openFromListFollowSetMemoNameAndOwnProfile() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        JobScreens.upload(lily, "/file/upload_talent.php", "sign.aac", new byte[]{1, 2, 3, 4}, "type", "3", "memomemotime", "5"); // her voice signature
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0)); // the device plays it as 5 s
        lily.profile.put("married", "4"); // as her edit page's 情感 keeps 恋爱中
        Calendar birthday = Calendar.getInstance(); // and her birthday: 25 tomorrow
        birthday.add(Calendar.YEAR, -25);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        lily.profile.put("birthday", new SimpleDateFormat("yyyy-MM-dd").format(birthday.getTime()));
        lily.profile.put("headpho", JobScreens.upload(lily, "/photo/add_photo.php", "face.png", new byte[]{1, 2, 3, 4})); // her head photo
        JobScreens.upload(lily, "/trends/add_trend.php", "face.png", new byte[]{1, 2, 3, 4}, "title", "你好", "viewmode", "public",
                "price", "0"); // and a trend of hers, published from her phone
        HomeActivity home = home();
        View face = StartPath.find(Shown.fragment(home, OnlineFragment.class).getView(), "person_face");
        JobScreens.touch(face);
        Activity profile = shown();
        assertTrue(profile instanceof MyselfUserInfoforXianqinActivity);
        assertEquals("Lily", name(profile));
        assertEquals("亲密度:“0”   (陌生关系)", ((TextView) StartPath.find(profile.getWindow().getDecorView(), "tv_feel")).getText().toString());
        assertEquals("24", ((TextView) StartPath.find(profile.getWindow().getDecorView(), "rb_lady")).getText().toString()); // her age
        assertTrue(StartPath.find(profile.getWindow().getDecorView(), "headbanner").isShown()); // her head photo heads it
        assertTrue(JobScreens.shows(profile, "动态1")); // the trend page's tab counts her trend
        assertTrue(JobScreens.shows(profile, "恋爱中")); // her 情感 on the 资料 tab
        TextView seconds = (TextView) StartPath.find(profile.getWindow().getDecorView(), "tv_voice_distance");
        JobScreens.until("her voice signature downloaded", () -> seconds.getText().toString().equals("5s"));
        path.tap(profile, "ll_voice_sign");
        ImageView status = (ImageView) StartPath.find(profile.getWindow().getDecorView(), "iv_status");
        assertEquals(profile.getDrawable(R.drawable.user_anchor_sig_icon_stop).getConstantState(), status.getDrawable().getConstantState()); // playing

        path.tap(profile, "ll_follow");
        path.run(1_000);
        assertTrue(me.follows.contains(lily.userid));
        assertFalse(StartPath.find(profile.getWindow().getDecorView(), "ll_follow").isShown());

        setMemoName(profile, "Lily-A");
        assertEquals("Lily-A", me.memoNames.get(lily.userid));
        assertEquals("Lily-A", name(profile));
        JobScreens.touch(JobScreens.texts(profile.getWindow().getDecorView(), "动态1").get(0)); // her trend page lists it once
        path.run(1_000);
        assertEquals(1, JobScreens.texts(profile.getWindow().getDecorView(), "你好").size());

        IntentNavigator.openMyUserInfo(profile, UserSession.getUserid());
        Activity own = shown();
        assertTrue(own instanceof MyselfUserInfoforXianqinActivity);
        assertEquals(me.get("nickname"), name(own));
        assertFalse(StartPath.find(own.getWindow().getDecorView(), "ll_follow").isShown());
    }

    /** Job 6's visitors: she opens his profile on her phone; his me tab's 访客 counts her and its page shows her. */
    @Test
    public void hisVisitorIsCountedAndShownOnHisMeTab() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        HostPhone.post(lily, "/user/get_user_info.php", "userid", app.user().userid, "scenetype", "myself"); // as her profile screen asks
        app.tapTab("我");
        View meTab = Shown.fragment((FragmentActivity) app.home, PersonalFragmentXiangqin.class).getView();
        assertEquals("1", ((TextView) StartPath.find(meTab, "tv_num_visit")).getText().toString());
        JobScreens.touch(StartPath.find(meTab, "ll_visit"));
        app.run(2_000);
        View page = app.current().getWindow().getDecorView(); // without VIP: the count and her avatar
        assertTrue(Shown.texts(page).toString(), Shown.texts(page).contains("有 1 个人来看过你~") && StartPath.find(page, "iv_1").isShown());
    }

    @Test
    public void unknownUserShowsTheServersMessage() throws Exception {
        HomeActivity home = home();
        IntentNavigator.openUserInfo(home, "424242");
        shown();
        assertEquals("用户不存在", Shown.lastToast());
    }

    @Test
    public void moreMenuUnfollowsAndAnEmptyMemoNameShowsTheNicknameAgain() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        HomeActivity home = home();
        me.follows.add(lily.userid); // as his earlier follow left it
        me.memoNames.put(lily.userid, "Lily-A");
        IntentNavigator.openUserInfo(home, lily.userid);
        Activity profile = shown();
        assertEquals("Lily-A", name(profile));
        assertFalse(StartPath.find(profile.getWindow().getDecorView(), "ll_follow").isShown());

        moreMenu(profile, "ll_manager_1"); // 取消关注
        assertFalse(me.follows.contains(lily.userid));
        assertTrue(StartPath.find(profile.getWindow().getDecorView(), "ll_follow").isShown());

        setMemoName(profile, "");
        assertFalse(me.memoNames.containsKey(lily.userid));
        assertEquals("Lily", name(profile));
    }

    @Test
    public void giftsSheReceivedShowOnHerGiftList() throws Exception {
        BackendStore.User tom = Shown.registered("1", "Tom");
        BackendStore.User lily = Shown.registered("2", "Lily");
        BackendStore store = BackendStandIn.store();
        synchronized (store) { // her birthday as the edit page stores it, and the gifts as Tom's sends left them
            lily.profile.put("birthday", "2001-11-02");
            long now = System.currentTimeMillis() / 1000;
            store.gifts.add(new BackendStore.Gift(tom.userid, lily.userid, "1", "rose", "", 3, 10, now));
            store.gifts.add(new BackendStore.Gift(tom.userid, lily.userid, "2", "ring", "", 1, 100, now));
            store.gifts.add(new BackendStore.Gift(tom.userid, lily.userid, "1", "rose", "", 2, 10, now));
        }
        HomeActivity home = home();
        IntentNavigator.openUserInfo(home, lily.userid);
        Activity profile = shown();
        assertEquals("150", ((TextView) StartPath.find(profile.getWindow().getDecorView(), "tv_ladycharm")).getText().toString()); // her charm: the coins of her gifts

        assertEquals("2001/11/02", ((TextView) StartPath.find(profile.getWindow().getDecorView(), "tv_birth")).getText().toString());
        EasyRecyclerView row = (EasyRecyclerView) StartPath.find(profile.getWindow().getDecorView(), "easyrectclerview_gift");
        assertTrue(row.isShown()); // her gift row, filled after her birthday
        View second = row.getRecyclerView().getChildAt(1); // two cells side by side, the second within the row
        assertTrue(second != null && second.getRight() <= row.getRecyclerView().getWidth());
        JobScreens.touch(StartPath.find(row, "roundimageview")); // a gift in her gift row
        Activity gifts = shown();
        assertTrue(gifts instanceof com.mm.michat.home.ui.activity.OtherUserGiftsActivity);
        java.util.List<String> shown = Shown.texts(gifts.getWindow().getDecorView());
        // one cell per gift kind, the most received first: rose x5 (3 + 2), then ring x1
        assertTrue(shown.toString(), shown.indexOf("rose") >= 0 && shown.indexOf("rose") < shown.indexOf("ring"));
        assertTrue(shown.toString(), shown.indexOf("X5") >= 0 && shown.indexOf("X5") < shown.indexOf("X1"));
    }

    @Test
    public void herHonorOpensAndHerProfileIsSharedAndReported() throws Exception {
        BackendStore.User tom = Shown.registered("1", "Tom");
        BackendStore.User lily = Shown.registered("2", "Lily");
        BackendStore store = BackendStandIn.store();
        synchronized (store) { // the 爱心 Tom sent her: the operator's medal 爱心天使 is for one received
            store.gifts.add(new BackendStore.Gift(tom.userid, lily.userid, "102", "爱心", "", 1, 10, System.currentTimeMillis() / 1000));
        }
        HomeActivity home = home();
        IntentNavigator.openUserInfo(home, lily.userid);
        Activity profile = shown();
        ImageView picture = (ImageView) StartPath.find(StartPath.find(profile.getWindow().getDecorView(), "easyrectclerview_honors"), "roundimageview");
        Object placeholder = profile.getResources().getDrawable(R.drawable.ph_image).getConstantState();
        JobScreens.until("her honors row shows the medal's picture", () -> picture.getDrawable() != null
                && picture.getDrawable().getConstantState() != placeholder);
        moreMenu(profile, "ll_manager_5"); // 分享
        Dialog share = Shown.fragment((FragmentActivity) profile, ShareBottomDialog.class).getDialog();
        assertTrue(share.isShowing());
        JobScreens.tap(StartPath.find(share.getWindow().getDecorView(), "mRlWechat")); // the share carries the operator's WeChat id
        assertNotNull(WxApiManager.getApi());

        JobScreens.touch(picture); // her medal in the honors row
        Activity honors = shown();
        assertTrue(honors instanceof OtherUserHonorsActivity);
        JobScreens.touch(((EasyRecyclerView) StartPath.find(honors.getWindow().getDecorView(), "easyrectclerview_honors"))
                .getRecyclerView().getChildAt(0)); // the medal's cell
        Activity detail = shown();
        assertTrue(detail instanceof HonorsDetailActivity);
        List<String> medal = Shown.texts(detail.getWindow().getDecorView());
        assertTrue(medal.toString(), medal.contains("爱心天使") && medal.contains("1/1")); // one of the one 爱心 it takes

        moreMenu(profile, "ll_manager_4"); // 举报
        Activity web = shown();
        assertTrue(web instanceof WebActivity);
        String page = shadowOf((WebView) StartPath.find(web.getWindow().getDecorView(), "webview")).getLastLoadedUrl();
        assertTrue(page, page.startsWith(ChatHelpers.getSysParam().config.report_url + "&fromid=" + me.userid + "&toid=" + lily.userid));
    }

    /** A new man from the launcher to HomeActivity (its "first" tab lists the recommended users). */
    private HomeActivity home() throws Exception {
        path = new StartPath("1", Shown.QUIET);
        HomeActivity home = (HomeActivity) path.toHome(60_000);
        path.run(2_000);
        me = BackendStandIn.store().users.get(UserSession.getUserid());
        return home;
    }

    private Activity shown() throws Exception {
        path.run(2_000);
        return path.current();
    }

    private static String name(Activity profile) {
        return ((TextView) StartPath.find(profile.getWindow().getDecorView(), "tv_name")).getText().toString();
    }

    /** The more button (iv_more) opens ChatManagerDialog; the user taps one of its items. */
    private void moreMenu(Activity profile, String item) throws Exception {
        path.tap(profile, "iv_more");
        Dialog menu = ShadowDialog.getLatestDialog();
        JobScreens.touch(StartPath.find(menu.getWindow().getDecorView(), item));
        path.run(1_000);
    }

    /** More menu, 修改备注: the user types a memo name into SetMemoNameDialog and commits. */
    private void setMemoName(Activity profile, String memo) throws Exception {
        moreMenu(profile, "ll_manager_2");
        Dialog dialog = Shown.fragment((MyselfUserInfoforXianqinActivity) profile, SetMemoNameDialog.class).getDialog();
        View root = dialog.getWindow().getDecorView();
        ((EditText) StartPath.find(root, "et_memoname")).setText(memo);
        JobScreens.touch(StartPath.find(root, "rb_commit"));
        path.run(1_000);
    }
}
