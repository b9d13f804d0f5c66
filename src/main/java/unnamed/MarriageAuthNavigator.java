package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen openings used by the marriage, gift and match-call screens, handing on to
 * ActivityLauncher and CallLauncher.
 */
public class MarriageAuthNavigator {

    /** Full-screen preview of the given image urls or paths, starting at position. */
    public static void showImagePreview(Activity activity, List<String> images, int position) {
        ActivityLauncher.openHeadPhotoPreview(activity, new ArrayList<String>(images), position);
    }

    public static void preview(Activity activity, List<String> images, int position) {
        showImagePreview(activity, images, position);
    }

    /** Opens the identity verification screen. */
    public static void openAuth(Activity activity) {
        ActivityLauncher.openAnchorVerify(activity);
    }

    /** Opens the recharge screen. */
    public static void openPay(Context context) {
        ActivityLauncher.openPayMoney(context);
    }

    public static void openVideo(Activity activity, String url, String cover) {
        ActivityLauncher.playVideo(activity, url, cover);
    }

    /** Opens the screen named by route; "invitecall" is the invite-to-video-call screen. */
    public static void navigate(Activity activity, String route) {
        if ("invitecall".equals(route)) {
            CallLauncher.openInviteCallVideo(activity);
        }
    }
}
