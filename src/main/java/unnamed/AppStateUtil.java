package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;

/**
 * State of the app that decides how calls and services behave: whether a call screen is up and in
 * which phase its call is (CallState: isCall once connected, callDirection 1 = placing, 0 =
 * receiving), whether location is switched on, and which phone makers and Android versions need
 * the special handling of foreground services and of call screens started from the background.
 */
public class AppStateUtil {

    private static boolean callScreenOpen() {
        ActivityStackManager stack = ActivityStackManager.getInstance();
        return stack.isActivityRunning(CallVideoActivity.class.getName())
                || stack.isActivityRunning(CallAudioActivity.class.getName());
    }

    /** A call is connected and running. */
    public static boolean isInCall() {
        return CallState.isCall;
    }

    /** The user places a call that the other side has not answered yet. */
    public static boolean isCallWaiting() {
        return !CallState.isCall && CallState.callDirection == 1 && callScreenOpen();
    }

    /** A call screen is up but its call is not connected yet, whoever placed it. */
    public static boolean isCallConnecting() {
        return !CallState.isCall && CallState.callDirection != -1 && callScreenOpen();
    }

    /** A call comes in and rings. */
    public static boolean isCallRinging() {
        return !CallState.isCall && CallState.callDirection == 0 && callScreenOpen();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isLocationServiceEnabled(Context context) {
        return isLocationEnabled(context);
    }

    // ---- phones on which a call screen can't be started from the background, so an interrupted
    // call is reopened when the screen comes on or an activity starts ----

    /** Android 10 and later forbid starting an activity from the background. */
    public static boolean isCallRecoveryNeeded() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** Xiaomi's system blocks background pop-ups unless the user allows them. */
    public static boolean isCallRecoveryPending() {
        return isMaker("xiaomi");
    }

    /** vivo and OPPO systems block background starts as well. */
    public static boolean isCallRecoveryAllowed() {
        return isMaker("vivo") || isMaker("oppo");
    }

    // ---- makers and versions with their own foreground notification handling ----

    public static boolean isHuaweiOreo() {
        return isMaker("huawei") && Build.VERSION.SDK_INT == 26;
    }

    public static boolean isHuaweiOreoMr1() {
        return isMaker("huawei") && Build.VERSION.SDK_INT == 27;
    }

    public static boolean isHuaweiPie() {
        return isMaker("huawei") && Build.VERSION.SDK_INT == 28;
    }

    public static boolean isXiaomiOreo() {
        return isMaker("xiaomi") && Build.VERSION.SDK_INT == 26;
    }

    public static boolean isXiaomiOreoMr1() {
        return isMaker("xiaomi") && Build.VERSION.SDK_INT == 27;
    }

    public static boolean isXiaomiOreoBuild() {
        return isMaker("xiaomi") && Build.VERSION.SDK_INT >= 26;
    }

    private static boolean isMaker(String maker) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(maker);
    }
}
