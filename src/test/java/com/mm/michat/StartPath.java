package com.mm.michat;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.backendstub.BackendStandIn;
import com.mm.michat.app.MiChatApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import unnamed.PreferenceHelper;

/**
 * The app's start from its launcher, played under Robolectric by the device and by a new user.
 * The device's part: it starts the activities and services the app asks for, answers permission requests, and runs
 * the main looper with time going on while the backend stand-in answers on its own threads. The user's part: accept
 * the privacy consent and the permission dialogs, choose a sex, pick a label, and so reach HomeActivity.
 * RunApp prints and saves each screen; StartJobTest checks the path.
 */
public final class StartPath {

    /** Told of each screen and dialog reached, once, before the user acts on it. */
    public interface Observer {
        void screen(Activity activity) throws Exception;

        void dialog(Activity owner, Dialog dialog, String name) throws Exception;
    }

    /**
     * The backend setting, as it would be saved on a device before the app starts: before MiChatApplication.onCreate
     * (which reads its hosts from the saved setting) the backend stand-in is started and the saved host points at
     * it; then the app's own onCreate runs unchanged. Install with @Config(shadows = StartPath.SavedBackendHost.class).
     */
    @Implements(MiChatApplication.class)
    public static class SavedBackendHost extends ShadowApplication {
        @RealObject
        MiChatApplication app;

        @Implementation
        public void onCreate() throws Exception {
            BackendStandIn.start();
            new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.currentHostKey, BackendStandIn.HOST);
            reflector(AppOnCreate.class, app).onCreate();
        }
    }

    @ForType(MiChatApplication.class)
    interface AppOnCreate {
        @Direct
        void onCreate();
    }

    /** The buttons a user taps to go on: privacy consent, the permission explanations, the one-time permission sheet, and "not now" on the adolescent-mode notice. */
    static final List<String> GO_ON = Arrays.asList("tv_agree", "confirmbutton", "btn_once_permission", "tv_nextcancel");

    private static final Duration STEP = Duration.ofMillis(100);
    /** A screen counts as settled after this many quiet steps (2 s of app time). */
    private static final int SETTLE_STEPS = 20;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Observer observer;
    private final String sex;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new IdentityHashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private final List<String> reached = new ArrayList<>();
    private Activity current;
    private int quiet;
    private int startId;
    private int toasts;

    /** sex "1" or "2": what the user picks on ChooseSexActivity. */
    public StartPath(String sex, Observer observer) {
        this.sex = sex;
        this.observer = observer;
        // ButterKnife's click debounce is one static flag that a runnable on the main looper sets back; a test that
        // ended between a tap and that runnable would leave every ButterKnife click of the next test in this JVM off.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Simple class names of the screens and dialogs reached, in order. */
    List<String> reached() {
        return reached;
    }

    public Activity current() {
        return current;
    }

    /** From the launcher intent to HomeActivity; throws when the path stops before it within timeoutMs of real time. */
    public Activity toHome(long timeoutMs) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("the manifest has no launcher activity");
        }
        start(launch);
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            step();
            if (current.getClass().getSimpleName().equals("HomeActivity") && reached.contains("HomeActivity")) {
                return current;
            }
        }
        throw new AssertionError("the start stopped at " + current.getClass().getName() + "; reached " + reached
                + (seen.contains(current) ? "" : "; the screen had not settled"));
    }

    /** Runs the app for about ms of app time (the main looper, the backend's answers, dialogs, new screens). */
    public void run(long ms) throws Exception {
        for (long t = 0; t < ms; t += STEP.toMillis()) {
            step();
        }
    }

    /** One step: 100 ms of the main looper, then whatever the app asked of the device or the user since. */
    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(STEP);
        Thread.sleep(10); // the backend stand-in and OkHttp answer on their own threads
        startServices();
        printToasts();
        if (answerPermissions()) {
            return;
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            start(next);
            return;
        }
        Dialog dialog = newDialog();
        if (dialog != null) {
            settle();
            if (dialog.isShowing()) { // one that came and went by itself (a wait dialog) leaves the screen to the user
                report(current);
                String name = name(dialog);
                reached.add(name);
                observer.dialog(current, dialog, name);
                goOn(dialog);
            }
            return;
        }
        if (++quiet >= SETTLE_STEPS && !seen.contains(current)) {
            report(current);
            act(current);
        }
    }

    /** A dialog's name: that of the DialogFragment that shows it, else its own class. */
    private String name(Dialog dialog) {
        if (current instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == dialog) {
                    return f.getClass().getSimpleName();
                }
            }
        }
        return dialog.getClass().getSimpleName();
    }

    private void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
        }
    }

    private void report(Activity activity) throws Exception {
        if (activity != null && !seen.contains(activity) && !activity.isFinishing()) {
            seen.add(activity);
            reached.add(activity.getClass().getSimpleName());
            observer.screen(activity);
        }
    }

    /** As the system does: the new activity comes up; the one it covers stops, or is destroyed when it finished. */
    private void start(Intent intent) throws Exception {
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null || !target.activityInfo.packageName.equals(app.getPackageName())) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                System.out.println("-- not opened (no screen of the app): " + intent);
            }
            return;
        }
        Class<? extends Activity> cls = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        // Only a screen of the app covers the current one: a permission request's intent, which Robolectric hands on
        // last in first out and so may be after the screen its answer opened, leaves that screen to the user.
        report(current);
        Activity previous = current;
        if (previous != null) {
            controllers.get(previous).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        controllers.put(current, controller);
        quiet = 0;
        if (previous != null) {
            ActivityController<? extends Activity> old = controllers.get(previous);
            old.stop();
            if (previous.isFinishing()) {
                old.destroy();
                controllers.remove(previous);
            }
        }
        System.out.println("-- started " + cls.getName());
    }

    /** As the system does for startService/startForegroundService: the service is created once and gets each start. */
    private void startServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    services.put(name, service);
                    System.out.println("-- service created " + name);
                }
                service.withIntent(intent).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new AssertionError("started service not found: " + intent, e);
            }
        }
    }

    /** The user allows what the app asks for in the system's permission dialog. */
    private boolean answerPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        if (request == null || seen.contains(request)) {
            return false;
        }
        seen.add(request);
        System.out.println("-- permission request " + Arrays.toString(request.requestedPermissions) + ": allowed");
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        quiet = 0;
        return true;
    }

    private Dialog newDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !seen.contains(d) && !ofAnEarlierTest(d)) {
                seen.add(d);
                quiet = 0;
                return d;
            }
        }
        return null;
    }

    /** A dialog of a screen that an earlier test's app (another Application in this JVM) left open: no phone shows it. */
    private boolean ofAnEarlierTest(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && ((Activity) c).getApplication() != app;
    }

    private void printToasts() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("-- toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    /** Taps the dialog's go-on button, if it has one (a wait dialog has none and goes by itself). */
    private void goOn(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        for (String id : GO_ON) {
            View button = find(root, id);
            if (button != null && button.isShown()) {
                System.out.println("-- tap " + id);
                JobScreens.touch(button);
                quiet = 0;
                return;
            }
        }
    }

    /** The user's part on the screens of the start that wait for the user. */
    private void act(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (name.equals("ChooseSexActivity")) {
            tap(activity, sex.equals("1") ? "ll_boy" : "ll_girl");
            tap(activity, "tv_commit");
        } else if (name.equals("SetUserLikeLabelActivity")) {
            View label = firstOfClass(activity.getWindow().getDecorView(), "LabelTextview");
            if (label != null) {
                System.out.println("-- tap label \"" + ((TextView) label).getText() + "\"");
                JobScreens.touch(label);
                settle();
                tap(activity, "rb_commit");
            } else {
                tap(activity, "tv_skip");
            }
        }
    }

    public void tap(Activity activity, String idName) {
        View v = find(activity.getWindow().getDecorView(), idName);
        if (v == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " has no view id/" + idName);
        }
        System.out.println("-- tap " + idName);
        JobScreens.touch(v);
        settle(); // a user's taps come apart in time (ButterKnife ignores a second tap before the looper runs)
        quiet = 0;
    }

    public static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static View firstOfClass(View v, String simpleName) {
        if (v.getClass().getSimpleName().equals(simpleName) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = firstOfClass(g.getChildAt(i), simpleName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
