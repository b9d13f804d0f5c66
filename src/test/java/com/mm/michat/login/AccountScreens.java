package com.mm.michat.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.ui.activity.ChooseSexActivity;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatRecordManager;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.LoginInfo;
import unnamed.SystemApi;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * The device's and the user's part on the account screens: the main looper runs with time going on while the backend
 * stand-in answers on its own threads; each screen the app starts comes up (the one it covers stops); the user types
 * and taps by view id. Use with @Config(shadows = StartPath.SavedBackendHost.class).
 */
public final class AccountScreens {

    private static final Duration STEP = Duration.ofMillis(100);

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new IdentityHashMap<>();
    private final Deque<Activity> stack = new ArrayDeque<>();
    private Activity current;
    private int launcherStarts;
    private Intent restart;
    private Activity caller;

    /**
     * What the splash has done in this process before any other screen: it marked the session started
     * (SplashActivity2.beforeCreate; without it every screen restarts the app), loaded the system parameters, which the
     * app keeps for its later screens (SystemApi.loadSysParams), and made its first-run quick login on this device
     * (UserApi2.getUserIdInfo), so the backend knows the device and the key it encrypts with. A new device has no
     * account yet ("no id").
     */
    public void quickLogin() throws Exception {
        newProcess();
        MiChatApplication.sessionCount = 1;
        Answered<SysParamBean> params = new Answered<>();
        new SystemApi().loadSysParams(true, params);
        await(params, "the system parameters");
        MiChatApplication.appMode = params.answer.config.is_mobilelogin; // the login mode the splash takes from them
        Answered<LoginInfo> login = new Answered<>();
        new UserApi2().getUserIdInfo(login);
        await(login, "the quick login");
    }

    /** A callback that notes that the backend answered, and its answer. */
    private static final class Answered<T> implements LoadCallback<T> {
        boolean done;
        T answer;

        @Override
        public void onSuccess(T answer) {
            this.answer = answer;
            done = true;
        }

        @Override
        public void onFail(int errno, String msg) {
            done = true;
        }
    }

    private void await(Answered<?> answer, String what) throws Exception {
        for (int i = 0; i < 300 && !answer.done; i++) {
            step();
        }
        assertTrue("no answer to " + what, answer.done);
    }

    /** Runs until the app shows a screen of this class (started by the app), within 30 s of real time. */
    public <T extends Activity> T waitFor(Class<T> cls) throws Exception {
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            if (cls.isInstance(current) && !current.isFinishing()) {
                return cls.cast(current);
            }
            step();
        }
        throw new AssertionError("no " + cls.getSimpleName() + "; on " + current);
    }

    /** Runs about ms of app time. */
    public void run(long ms) throws Exception {
        for (long t = 0; t < ms; t += STEP.toMillis()) {
            step();
        }
    }

    /** 100 ms of the main looper, the backend's answers, then what the app asked of the device: back from a screen that finished, or a new one. */
    public void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(STEP);
        Thread.sleep(10);
        back();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            start(next);
        }
    }

    /**
     * As the system does when screens finish: they are destroyed; when the top one went, the one below gets its result
     * (if it set one) and comes up again.
     */
    private void back() {
        for (Activity a : new ArrayList<>(stack)) {
            if (a.isFinishing() && a != current) {
                controllers.remove(a).destroy();
                stack.remove(a);
            }
        }
        if (current == null || !current.isFinishing()) {
            return;
        }
        Activity finished = current;
        ActivityController<? extends Activity> controller = controllers.remove(finished);
        stack.remove(finished);
        current = stack.peekLast();
        if (current != null) {
            org.robolectric.shadows.ShadowActivity result = shadowOf(finished);
            if (result.getResultCode() != Activity.RESULT_CANCELED || result.getResultIntent() != null) {
                shadowOf(current).receiveResult(finished.getIntent(), result.getResultCode(), result.getResultIntent());
            }
            controllers.get(current).restart().resume();
        }
        controller.pause().stop().destroy();
    }

    private void start(Intent intent) throws Exception {
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null || !target.activityInfo.packageName.equals(app.getPackageName())) {
            return;
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher != null && target.activityInfo.name.equals(launcher.getComponent().getClassName())) {
            launcherStarts++; // the app restarts itself (another account): counted, played only by restart()
            restart = intent;
            return;
        }
        show(Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent);
    }

    private void show(Class<? extends Activity> cls, Intent intent) {
        Activity previous = current;
        if (previous != null) {
            controllers.get(previous).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        controllers.put(current, controller);
        stack.addLast(current);
        if (previous != null) {
            controllers.get(previous).stop();
        }
    }

    /**
     * Plays the app's last restart of itself: its launcher screen comes up, on a device where the user granted the
     * permissions it asks for before.
     */
    public void restart() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        show(Class.forName(restart.getComponent().getClassName()).asSubclass(Activity.class), restart);
    }

    /** A new device user registers on ChooseSexActivity (as the start does) by tapping ll_boy or ll_girl and ticking the agreement; the backend's account for it. */
    public BackendStore.User registerOnThisDevice(String sexButton) throws Exception {
        quickLogin();
        IntentNavigator.openChooseSex(caller(), ""); // as the splash does for a device without an account
        ChooseSexActivity chooseSex = waitFor(ChooseSexActivity.class);
        tap(chooseSex, sexButton);
        tap(chooseSex, "cb_hint");
        tap(chooseSex, "tv_commit");
        run(2000);
        BackendStore.User me = BackendStandIn.store().users.get(UserSession.getUserid());
        assertTrue("registered and logged in", me != null);
        return me;
    }

    /** How often the app restarted itself from its launcher screen. */
    public int launcherStarts() {
        return launcherStarts;
    }

    /** A plain screen standing for the app's screen that opens the next one (such as the splash) where one is needed. */
    public Activity caller() {
        if (caller == null) {
            caller = Robolectric.buildActivity(Activity.class).setup().get();
        }
        return caller;
    }

    public Activity current() {
        return current;
    }

    public static View view(Activity activity, String idName) {
        return JobScreens.view(activity, idName);
    }

    /** Types the text into the field, one character after the other, as a keyboard does. */
    public void type(Activity activity, String idName, String text) throws Exception {
        TextView field = (TextView) view(activity, idName);
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        run(300);
    }

    public void tap(Activity activity, String idName) throws Exception {
        JobScreens.touch(view(activity, idName));
        run(300);
    }

    /** Taps the positive button of the app's AlertDialog showing last. */
    public void confirm() throws Exception {
        AlertDialog alert = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                alert = (AlertDialog) d;
            }
        }
        assertTrue("no AlertDialog showing on " + current, alert != null);
        JobScreens.touch(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        run(300);
    }

    /**
     * Whether a toast shown said this. ToastUtil shows its own view (id/toastText) in one Toast it keeps and reuses (so
     * only its latest text can be read); the screens' own toasts are plain ones.
     */
    public static boolean toastSaid(String text) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier("toastText", "id",
                RuntimeEnvironment.getApplication().getPackageName());
        return ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, id);
    }

    /**
     * Robolectric gives each test a new application but keeps static fields: the session UserSession keeps in memory
     * is emptied, no message database is open (ChatRecordManager's, another test's file), and ButterKnife's guard
     * against double taps (a static flag a posted runnable sets again, lost when an earlier test ended first) is open,
     * as a new process on this device has them.
     */
    public static void newProcess() throws Exception {
        Field tapsEnabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        tapsEnabled.setAccessible(true);
        tapsEnabled.setBoolean(null, true);
        PersonalInfo fresh = new PersonalInfo();
        for (Field f : PersonalInfo.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(UserSession.getUserInfo(), f.get(fresh));
            }
        }
        if (ChatRecordManager.dbHelper != null) {
            ChatRecordManager.dbHelper.close();
        }
        ChatRecordManager.db = null;
        ChatRecordManager.dbHelper = null;
    }

    public static MiChatApplication application() {
        return (MiChatApplication) RuntimeEnvironment.getApplication();
    }
}
