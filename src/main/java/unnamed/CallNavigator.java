package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

/**
 * Opens the screens reached from the call and trends pages: the video-match page, and (through
 * ActivityLauncher) the video player, the photo previews and the short-video pages.
 */
public class CallNavigator {
    private CallNavigator() {
    }

    /** The video-match page; {@code backToFront} when it only comes back to the front. */
    public static void openCallPage(Activity activity, boolean backToFront) {
        Intent intent = new Intent(activity, MatchVideoCallReadyActivity.class);
        intent.putExtra("backtofront", backToFront);
        activity.startActivity(intent);
    }

    public static void playVideoWithTransition(Activity activity, String url, String cover) {
        ActivityLauncher.playVideoWithTransition(activity, url, cover);
    }

    public static void playVideo(Context context, String url, String cover) {
        ActivityLauncher.playVideo(context, url, cover);
    }

    public static void openTrendsPhotoPreviewInContext(Context context, List<TrendsModel.PicturesBean> photos, int position, boolean isSelf) {
        ActivityLauncher.openTrendsPhotoPreviewInContext(context, photos, position, isSelf);
    }

    public static void openMyShortVideo(Context context, String scene) {
        ActivityLauncher.openMyShortVideo(context, scene);
    }

    public static void openNewAddTrendsForResult(Activity activity, int requestCode) {
        ActivityLauncher.openNewAddTrendsForResult(activity, requestCode);
    }

    public static void openPhotoPreview(Context context, String userId, List<PhotoModel> photos, int position, boolean isSelf) {
        ActivityLauncher.openPhotoPreview(context, userId, photos, position, isSelf);
    }
}
