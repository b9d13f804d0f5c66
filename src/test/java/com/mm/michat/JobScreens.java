package com.mm.michat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.ui.fragment.HallFragment;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ApiConfig;
import unnamed.LoginManager;
import unnamed.UserSession;

/**
 * What the job tests do as the device and the user once the app is up (with StartPath.SavedBackendHost): a user who
 * logged in before (the credentials the app saved), the screens the app starts, taps, and waiting while the backend
 * stand-in answers on its own threads.
 */
public final class JobScreens {

    /** The latest time on the app's clock that a test of this run reached. */
    private static long clockSeen;

    private JobScreens() {
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        clockSeen = Math.max(clockSeen, SystemClock.elapsedRealtime());
        Thread.sleep(15);
    }

    /**
     * A registered user of the backend whose login the app saved on this device, as after an earlier login; the app is
     * past its splash screen.
     */
    public static BackendStore.User loggedIn(String nickname, String sex) {
        BackendStore.User u = user(nickname, sex);
        UserSession.setUserid(u.userid);
        UserSession.saveUserid(u.userid);
        UserSession.setPassword(u.pwd);
        UserSession.savePassword(u.pwd);
        UserSession.saveLoginModeWithDefault("1");
        MiChatApplication.sessionCount = 1; // this run of the app came up through SplashActivity2, which counts it
        // Robolectric sets the clock back for each test while the app's statics (ClickFilter's last taps) stay:
        // the device's clock has moved on since the taps of an earlier run.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, clockSeen + 3_600_000 - SystemClock.elapsedRealtime())));
        return u;
    }

    /** Another registered user (one who is not on this device). */
    public static BackendStore.User user(String nickname, String sex) {
        BackendStore store = BackendStandIn.store();
        BackendStore.User u = store.createUser();
        u.profile.put("nickname", nickname);
        u.profile.put("sex", sex);
        return u;
    }

    /** A screen of the app's own for the launchers to start from (they need an activity's context). */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A page of the app's (as HomeActivity's tabs hold them) shown in a screen of the app's own. */
    public static BaseHintActivity showing(Fragment page) {
        BaseHintActivity screen = Robolectric.buildActivity(BaseHintActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return screen;
    }

    /** The user opens the app again (signed in as before) and taps its trends tab (HomeActivity's HallFragment). */
    public static HallFragment trendsTab() throws Exception {
        SignedInApp app = SignedInApp.start();
        app.tapTab("动态");
        for (Fragment tab : ((FragmentActivity) app.home).getSupportFragmentManager().getFragments()) {
            if (tab instanceof HallFragment) {
                return (HallFragment) tab;
            }
        }
        throw new AssertionError("HomeActivity shows no trends tab");
    }

    /** Runs the main looper (in app time) until the condition holds, letting the backend answer; fails after 20 s. */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("never came: " + what);
            }
            step();
        }
    }

    /** Lets the app run for about ms of app time (answers that are awaited but may not come). */
    public static void run(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            step();
        }
    }

    /** The screen the app started last, brought up as the system does; fails when the app started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        ActivityController<T> screen = Robolectric.buildActivity(expected, next).create();
        firstFrame(screen.get());
        T shown = screen.start().postCreate(null).resume().visible().get();
        remeasure(shown.getWindow().getDecorView());
        return shown;
    }

    /**
     * The window's own first pass, once it is attached, measures and lays out every view again (a pager creates its
     * pages only in a window); the pass done before it was attached would otherwise stand in its place.
     */
    private static void remeasure(View v) {
        v.forceLayout();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                remeasure(((ViewGroup) v).getChildAt(i));
            }
        }
        if (v.getParent() == null || !(v.getParent() instanceof View)) {
            v.requestLayout();
        }
    }

    /**
     * A device lays the new screen out in its first frame, long before any answer from the network; here the
     * backend answers at once, so the first layout is done right after onCreate, before the looper runs on.
     */
    private static void firstFrame(Activity a) {
        View decor = a.getWindow().getDecorView();
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }

    /** The view id/idName of the screen: the one shown where several have that id. */
    public static View view(Activity a, String idName) {
        View root = a.getWindow().getDecorView();
        int id = root.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = id == 0 ? null : shown(root, id);
        v = v != null || id == 0 ? v : root.findViewById(id);
        if (v == null) {
            throw new AssertionError(a.getClass().getSimpleName() + " has no view id/" + idName);
        }
        return v;
    }

    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(Activity a, String idName) {
        return ((TextView) view(a, idName)).getText().toString();
    }

    /** The user taps the view, then the app runs on a little. */
    public static void tap(View v) throws Exception {
        touch(v);
        run(300);
    }

    /**
     * A finger's tap on v, as the device delivers it: once v's window is laid out and drawn (and v scrolled into
     * sight where its scrolling parents can bring it), a touch down and up at the middle of what v shows on screen,
     * dispatched through that window's root view (an Activity's, a Dialog's or a popup's); then the click it posts
     * runs. Fails when a finger can't reach v's listener there: v shows no area (0 px, gone, outside the window), a
     * dialog's or popup's window over it takes the touch, or the touch lands on no view or on one not in v's line
     * (v, inside v, or around v) that listens.
     */
    public static void touch(View v) {
        touch(v, 0);
    }

    /** A finger held on v for a long press. */
    public static void press(View v) {
        touch(v, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private static void touch(View v, long holdMillis) {
        View root = v.getRootView();
        if (!v.isAttachedToWindow() || root.getParent() == null) {
            throw new AssertionError(name(v) + " is in no window on screen");
        }
        frames(root);
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown) || shown.width() * shown.height() < v.getWidth() * v.getHeight()) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // the user scrolls to it
            settle(); // and looks before tapping: what the scroll loaded comes in
            frames(root);
        }
        if (!v.isShown() || !v.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            throw new AssertionError("a finger can't touch " + name(v) + ": it " + (!v.isShown() ? "is not shown"
                    : v.getWidth() == 0 || v.getHeight() == 0 ? "is " + v.getWidth() + "x" + v.getHeight() + " px"
                    : "is " + v.getWidth() + "x" + v.getHeight() + " px at (" + at[0] + "," + at[1] + ") of its "
                    + root.getWidth() + "x" + root.getHeight() + " px window, outside it or outside what its parents show"));
        }
        View over = windowOver(root);
        if (over != null) {
            throw new AssertionError("a finger can't touch " + name(v) + ": a window over it takes every touch, " + Shown.texts(over));
        }
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, x, y)); // what the window's callback answers is not what took it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        View hit = touched(root);
        boolean reached = hit != null && (within(hit, v) ? listens(hit, true) : within(v, hit) && listens(hit, false) && !listens(v, false));
        root.dispatchTouchEvent(event(t, reached ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL, x, y));
        if (!reached) {
            throw new AssertionError("a finger on " + name(v) + " at (" + (int) x + "," + (int) y + ") of its window reaches "
                    + (hit == null ? "no view that takes a touch" : name(hit) + (within(hit, v) || within(v, hit) ? ", which has no listener" : " over it")));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle() {
        try {
            run(300);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The frames a device shows before the finger comes down: the window laid out and drawn (drawing is where
     * scrolling views such as ViewPager move on to their page, in computeScroll).
     */
    private static void frames(View root) {
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame's time: its layout and animation callbacks
            Picture picture = new Picture();
            root.draw(picture.beginRecording(root.getWidth(), root.getHeight()));
            picture.endRecording();
            if (!root.isLayoutRequested()) {
                return;
            }
        }
    }

    /**
     * A window of root's screen (a dialog, a popup) over root's that takes every touch, if any: an activity's own window
     * lies under the other windows of its screen, which lie in the order shown.
     */
    private static View windowOver(View root) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        List<View> roots = ReflectionHelpers.getField(windows, "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(windows, "mParams");
        int at = roots.indexOf(root);
        int base = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        int passes = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        for (int i = 0; at >= 0 && i < roots.size(); i++) {
            WindowManager.LayoutParams p = params.get(i);
            if (i != at && p.type != base && (i > at || params.get(at).type == base) && roots.get(i).isShown()
                    && (p.flags & passes) == 0 && p.token != null && (p.token == params.get(at).token || p.token == root.getWindowToken())) {
                return roots.get(i);
            }
        }
        return null;
    }

    private static MotionEvent event(long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, downTime, action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        return e;
    }

    /** The view that took the touch down: the end of the touch targets' chain from the root (none when it ends there). */
    private static View touched(View root) {
        View v = root;
        Object target;
        while (v instanceof ViewGroup && (target = ReflectionHelpers.getField(v, "mFirstTouchTarget")) != null) {
            v = ReflectionHelpers.getField(target, "child");
        }
        return v == root ? null : v;
    }

    private static boolean within(View v, View outer) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** Whether v answers a tap: a listener set on it, or (withOwnHandling) a widget class's own touch or click handling. */
    private static boolean listens(View v, boolean withOwnHandling) {
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        if (v.hasOnClickListeners() || info != null && (ReflectionHelpers.getField(info, "mOnTouchListener") != null
                || ReflectionHelpers.getField(info, "mOnLongClickListener") != null)
                || v instanceof AdapterView && ((AdapterView<?>) v).getOnItemClickListener() != null) {
            return true;
        }
        try {
            return withOwnHandling && (v.getClass().getMethod("performClick").getDeclaringClass() != View.class
                    || !v.getClass().getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass().getName().startsWith("android."));
        } catch (NoSuchMethodException e) {
            throw new AssertionError(e);
        }
    }

    private static String name(View v) {
        String id;
        try {
            id = v.getId() == View.NO_ID ? "" : " id/" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException generated) {
            id = " id/0x" + Integer.toHexString(v.getId());
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }

    /** The shown text views under root whose text contains part. */
    public static List<TextView> texts(View root, String part) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            out.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i), part));
            }
        }
        return out;
    }

    public static boolean shows(Activity a, String part) {
        return !texts(a.getWindow().getDecorView(), part).isEmpty();
    }

    /** The list row (a RecyclerView's child) that shows the text part. */
    public static View row(Activity a, String part) {
        return row(a.getWindow().getDecorView(), part);
    }

    public static View row(View root, String part) {
        List<TextView> found = texts(root, part);
        if (found.isEmpty()) {
            throw new AssertionError(root + " shows no \"" + part + "\"");
        }
        View v = found.get(0);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The text of the toast shown last (the app's toasts show their text in a view of their own). */
    public static String lastToast() {
        return SignedInApp.lastToast();
    }

    /** A file the backend stand-in serves at url (an upload or an operator's picture), read over http as the app reads it. */
    public static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return readAll(in);
        }
    }

    /**
     * Another user's app uploading file as the multipart part "attachment", with the fields kv, to the backend stand-in
     * under that user's credentials; returns the URL the reply's data names ("" where it names none).
     */
    public static String upload(BackendStore.User user, String path, String filename, byte[] file, String... kv) throws Exception {
        HttpURLConnection http = post(user, path, "multipart/form-data; boundary=part");
        try (OutputStream out = http.getOutputStream()) {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                out.write(("--part\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--part\r\nContent-Disposition: form-data; name=\"attachment\"; filename=\"" + filename + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(file);
            out.write("\r\n--part--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)).getJSONObject("data").optString("url");
        }
    }

    /** A POST of that user's app to the backend stand-in, with her credentials, ready for its body. */
    public static HttpURLConnection post(BackendStore.User user, String path, String contentType) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + BackendStandIn.HOST + ":" + ApiConfig.port + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("X-API-USERID", user.userid);
        http.setRequestProperty("X-API-PASSWORD", user.pwd);
        http.setRequestProperty("Content-Type", contentType);
        return http;
    }

    public static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            all.write(buf, 0, n);
        }
        return all.toByteArray();
    }

    /**
     * The server's account sends user the custom IM message json while the app is away from the IM; the app gets it when
     * it logs the user in again.
     */
    public static void serverSends(String user, String json) throws Exception {
        LoginManager.getInstance().logout();
        run(500);
        TIMManager.getInstance().login("admin", TIMManager.genUserSig("admin"), null);
        run(300);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        TIMMessage push = new TIMMessage();
        push.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, user).sendMessage(push, null);
        run(300);
        TIMManager.getInstance().logout(null);
        LoginManager.getInstance().requestILiveLogin();
        run(1_000);
    }
}
