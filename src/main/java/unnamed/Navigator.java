package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.collect.activity.MarriageInfoActivity;
import com.mm.michat.collect.activity.MineMarriageEmptyActivity;
import com.mm.michat.collect.activity.PublishMarriageFirstActivity;
import com.mm.michat.collect.activity.PublishMarriageFivActivity;
import com.mm.michat.collect.activity.PublishMarriageForActivity;
import com.mm.michat.collect.activity.PublishMarriageGirlFivActivity;
import com.mm.michat.collect.activity.PublishMarriageSecActivity;
import com.mm.michat.collect.activity.PublishMarriageSevActivity;
import com.mm.michat.collect.activity.PublishMarriageSixActivity;
import com.mm.michat.collect.activity.PublishMarriageThrActivity;
import com.mm.michat.collect.activity.QuickInfoFirstActivity;
import com.mm.michat.collect.activity.QuickInfoFourActivity;
import com.mm.michat.collect.activity.QuickInfoSecondActivity;
import com.mm.michat.collect.activity.QuickInfoThirdActivity;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen openings of the marriage publishing steps, the quick profile steps and a few shared
 * targets. Each step hands the PersonalInfo it filled in ("personalInfo") to the next step; the
 * next step of the publishing flow depends on the step that asks:
 * 1 → 2 → (3 when the user value is "2") → 4 → 5 → (girl's wishes when type "2") → 6 → 7,
 * and the quick profile 1 → 2 → 3 → 4 → home.
 */
public class Navigator {

    // ---- publishing / quick profile steps ----

    /** The step after the one the caller shows. */
    public static void toNextStep(Activity activity, PersonalInfo info) {
        Class<?> next = null;
        if (activity instanceof PublishMarriageFirstActivity) {
            next = PublishMarriageSecActivity.class;
        } else if (activity instanceof PublishMarriageSecActivity || activity instanceof PublishMarriageThrActivity) {
            next = PublishMarriageForActivity.class;
        } else if (activity instanceof PublishMarriageForActivity) {
            next = PublishMarriageFivActivity.class;
        } else if (activity instanceof PublishMarriageFivActivity || activity instanceof PublishMarriageGirlFivActivity) {
            next = PublishMarriageSixActivity.class;
        } else if (activity instanceof PublishMarriageSixActivity) {
            next = PublishMarriageSevActivity.class;
        } else if (activity instanceof QuickInfoFirstActivity) {
            next = QuickInfoSecondActivity.class;
        } else if (activity instanceof QuickInfoSecondActivity) {
            next = QuickInfoThirdActivity.class;
        } else if (activity instanceof QuickInfoThirdActivity) {
            next = QuickInfoFourActivity.class;
        }
        if (next == null) {
            return;
        }
        startStep(activity, new Intent(activity, next), info);
    }

    public static void openNext(Activity activity, PersonalInfo info) {
        toNextStep(activity, info);
    }

    public static void startNext(Activity activity, PersonalInfo info) {
        toNextStep(activity, info);
    }

    public static void launch(Activity activity, PersonalInfo info) {
        toNextStep(activity, info);
    }

    public static void toNextPage(Activity activity, PersonalInfo info) {
        toNextStep(activity, info);
    }

    public static void toPublishStepThree(Activity activity, PersonalInfo info) {
        startStep(activity, new Intent(activity, PublishMarriageThrActivity.class), info);
    }

    public static void toPublishStepFour(Activity activity, PersonalInfo info) {
        startStep(activity, new Intent(activity, PublishMarriageForActivity.class), info);
    }

    /** The girl's wishes step (income, car, house), taken by type "2" after step five. */
    public static void toStudyStep(Activity activity, PersonalInfo info) {
        startStep(activity, new Intent(activity, PublishMarriageGirlFivActivity.class), info);
    }

    private static void startStep(Activity activity, Intent intent, PersonalInfo info) {
        intent.putExtra("personalInfo", info);
        activity.startActivity(intent);
    }

    // ---- marriage screens ----

    /** The first publishing step. */
    public static void openMarriagePublish(Activity activity) {
        activity.startActivity(new Intent(activity, PublishMarriageFirstActivity.class));
    }

    public static void openPublish(Activity activity) {
        openMarriagePublish(activity);
    }

    /** The first publishing step as an edit of the published card. */
    public static void openEdit(Activity activity, boolean isUpdate, String introduce, String requirement,
                                String marryTime, List<String> images) {
        Intent intent = new Intent(activity, PublishMarriageFirstActivity.class);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("introduce", introduce);
        intent.putExtra("requirement", requirement);
        intent.putExtra("marry_time", marryTime);
        intent.putStringArrayListExtra("marriage_img", images == null ? new ArrayList<String>() : new ArrayList<>(images));
        activity.startActivity(intent);
    }

    /** The marriage card of a user, with the extras MarriageInfoActivity reads, in its order. */
    public static void openMarriageDetail(Activity activity, String userId, String blindId, String userName,
                                          String userHead, String sex, String age) {
        Intent intent = new Intent(activity, MarriageInfoActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("blind_id", blindId);
        intent.putExtra("user_name", userName);
        intent.putExtra("user_head", userHead);
        intent.putExtra("sex", sex);
        intent.putExtra("age", age);
        activity.startActivity(intent);
    }

    /** The own marriage page of a user who has published nothing yet. */
    public static void openMarriageInfo(Activity activity) {
        activity.startActivity(new Intent(activity, MineMarriageEmptyActivity.class));
    }

    // ---- shared targets ----

    public static void openHome(Activity activity, String location) {
        IntentNavigator.openHome(activity, location);
    }

    public static void start(Activity activity, String location) {
        openHome(activity, location);
    }

    public static void openUserInfo(Context context, String userId) {
        IntentNavigator.openUserInfo(context, userId);
    }

    public static void openProfile(Context context, String userId) {
        openUserInfo(context, userId);
    }

    public static void openUserProfile(Context context, String userId) {
        openUserInfo(context, userId);
    }

    /** Plays the mounts (entrance effects) of the given urls. */
    public static void showMounts(Context context, List<String> urls) {
        IntentNavigator.startMountsService(context, urls instanceof ArrayList ? urls : new ArrayList<>(urls));
    }

    /** The gift shop, with its list mode, source, user and the rest of openGiftShop's arguments. */
    public static void navigate(Context context, String mode, String imMode, String userId, String type,
                                String timeType, String fromUserId) {
        IntentNavigator.openGiftShop(context, mode, imMode, userId, type, timeType, fromUserId);
    }

    /** A trend's detail; the topic id and name are not read by the detail screen. */
    public static void toTrendDetail(Activity activity, String trendId, int position, String goToLive,
                                     String themeId, String themeName) {
        IntentNavigator.openTrendDetail(activity, trendId, position, goToLive);
    }
}
