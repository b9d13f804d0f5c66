/*
 * Builds explicit or implicit Intents and starts the app's screens through static helpers, so
 * callers never assemble extras themselves. Each helper packs its arguments under fixed string
 * keys, either in a Bundle merged with putExtras or straight on the Intent. Those keys must match
 * what the target screen reads, including their exact case. Helpers that take an Activity, or cast
 * to one, call overridePendingTransition right after startActivity so a custom enter animation
 * replaces the default one. handleLink, reached directly or through launch, turns a numeric link
 * type into an action-based Intent, a view Intent or a hand-off to DeepLinkRouter. The class has
 * no fields, so nothing is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.faceunity.ui.BeautySettingActivity;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.AnchorCenterActivity;
import com.mm.michat.collect.activity.ServiceAgreementActivity;
import com.mm.michat.chat.ui.activity.PlayVideoActivity;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.home.ui.activity.PlayShortVideoActivity;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.entity.VipProductsBean;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.personal.ui.activity.AddIdentityVerifyActivity;
import com.mm.michat.personal.ui.activity.AnchorSettingActivity;
import com.mm.michat.personal.ui.activity.AnchorVerifyActivity;
import com.mm.michat.personal.ui.activity.AnchorVideoAuthActivity;
import com.mm.michat.personal.ui.activity.DenialListActivity;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.ForgetYoungPwdActivity;
import com.mm.michat.personal.ui.activity.HeadPhoPreviewActivity;
import com.mm.michat.personal.ui.activity.MyAccessActivity;
import com.mm.michat.personal.ui.activity.MyKnapsack;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;
import com.mm.michat.personal.ui.activity.SeSelfMemosoundActivity;
import com.mm.michat.personal.ui.activity.SetCoverPhoActivity;
import com.mm.michat.personal.ui.activity.SetCoverVideoActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity;
import com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.NewTrendsActivity;
import com.mm.michat.personal.ui.activity.VipActivity;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;
import com.mm.michat.personal.ui.activity.VipPayActivity;
import com.mm.michat.personal.ui.activity.YoungDetailActivity;
import com.mm.michat.personal.ui.activity.YoungPwdActivity;
import com.mm.michat.shortvideo.ui.activity.MyShortVideoActivity;
import com.mm.michat.shortvideo.ui.activity.RecommendedVideoCasesActivity;
import com.mm.michat.zego.ui.MineMedalActivity;
import com.mm.michat.zego.ui.MyGradeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityLauncher {

    /**
     * None of these intents add FLAG_ACTIVITY_NEW_TASK, so callers are expected to pass an
     * Activity; Android rejects startActivity from a non-Activity context without that flag on
     * most versions. This helper starts any given screen class with no extras.
     */
    public static void startActivityOfClass(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void openMyAccess(Context context) {
        context.startActivity(new Intent(context, MyAccessActivity.class));
    }

    public static void openFeedback(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    public static void openDenialList(Context context) {
        context.startActivity(new Intent(context, DenialListActivity.class));
    }

    /**
     * The type string travels under the key "type"; a null type is stored as null in the Bundle
     * rather than being dropped.
     */
    public static void openAddIdentityVerify(Context context, String type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        intent.setClass(context, AddIdentityVerifyActivity.class);
        context.startActivity(intent);
    }

    public static void openAnchorSetting(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AnchorSettingActivity.class);
        context.startActivity(intent);
    }

    public static void openBeautySetting(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BeautySettingActivity.class);
        context.startActivity(intent);
    }

    public static void openSetCoverPhoto(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SetCoverPhoActivity.class);
        context.startActivity(intent);
    }

    public static void openSetCoverVideo(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SetCoverVideoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The scene string is the only extra and goes under "scene".
     */
    public static void openMyShortVideo(Context context, String scene) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        intent.putExtras(bundle);
        intent.setClass(context, MyShortVideoActivity.class);
        context.startActivity(intent);
    }

    public static void openRecommendedVideoCases(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendedVideoCasesActivity.class);
        context.startActivity(intent);
    }

    public static void openSeSelfMemosound(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SeSelfMemosoundActivity.class);
        context.startActivity(intent);
    }

    public static void openMyGrade(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyGradeActivity.class);
        context.startActivity(intent);
    }

    public static void openMineMedal(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MineMedalActivity.class);
        context.startActivity(intent);
    }

    public static void openAnchorVerify(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AnchorVerifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the same screen as openAnchorVerify but adds "type" and "state". setClass may come
     * before putExtras because neither step depends on the other.
     */
    public static void openAnchorVerifyWithState(Context context, String type, String state) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(context, AnchorVerifyActivity.class);
        bundle.putString("type", type);
        bundle.putString("state", state);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openAnchorVideoAuth(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AnchorVideoAuthActivity.class);
        context.startActivity(intent);
    }

    public static void openMyKnapsack(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyKnapsack.class);
        context.startActivity(intent);
    }

    /**
     * The flag is stored under the all-lower-case key "needreturn".
     */
    public static void openSetUserInfo(Context context, boolean needReturn) {
        Intent intent = new Intent(context, SetUserInfoActivity4.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("needreturn", needReturn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds exactly the same intent as openSetUserInfo: the same screen and the same single
     * extra.
     */
    public static void openQuickSetUserInfo(Context context, boolean needReturn) {
        Intent intent = new Intent(context, SetUserInfoActivity4.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("needreturn", needReturn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * MiChatApplication.loadCachedUserLists is called with "0" before the intent is built, so it
     * always runs first. The existing label text goes under "likelabeltext", and needReturn is
     * always false here. That key has a capital R, unlike "needreturn" in openSetUserInfo, and
     * Bundle keys are case-sensitive.
     */
    public static void openSetUserLikeLabel(Context context, String text) {
        MiChatApplication.loadCachedUserLists("0");

        Intent intent = new Intent(context, SetUserLikeLabelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("likelabeltext", text);
        bundle.putBoolean("needReturn", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Follows the same steps as openSetUserLikeLabel, but the text goes under "labeltext" and the
     * target is SetUserLabelActivity.
     */
    public static void openSetUserLabel(Context context, String text) {
        MiChatApplication.loadCachedUserLists("0");

        Intent intent = new Intent(context, SetUserLabelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("labeltext", text);
        bundle.putBoolean("needReturn", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openYoungDetail(Context context) {
        context.startActivity(new Intent(context, YoungDetailActivity.class));
    }

    /**
     * All three arguments ride in one Bundle under "isYoungModel", "phonenumber" and "pwd".
     * openForgetYoungPwd uses the same "phonenumber" key.
     */
    public static void openYoungPwd(Context context, boolean isYoungModel, String phoneNumber, String pwd) {
        Intent intent = new Intent(context, YoungPwdActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isYoungModel", isYoungModel);
        bundle.putString("phonenumber", phoneNumber);
        bundle.putString("pwd", pwd);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openForgetYoungPwd(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ForgetYoungPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phonenumber", phoneNumber);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The price type goes under "type", the same key name the verify helpers use for their own
     * screens.
     */
    public static void openSetUserPrice(Context context, String type) {
        Intent intent = new Intent(context, SetUserPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openSystemSetting(Context context) {
        context.startActivity(new Intent(context, SystemSettingActivity2.class));
    }


    public static void openMyPhoto(Context context) {
        context.startActivity(new Intent(context, MyPhotoActivity.class));
    }


    /**
     * The cast to Serializable succeeds only for list implementations that are Serializable, such
     * as ArrayList; any other List type throws ClassCastException before anything starts. "show"
     * is always "1" here. On API 21 and up the new screen enters with scale_in and the current one
     * gets no exit animation (0). Below 21 the default transition is used.
     */
    public static void openTrendsPhotoPreview(Activity context, List<TrendsModel.PicturesBean> photoInfo, int currentItem, boolean isSelf) {
        Intent intent = new Intent(context, TrendsPhoPreViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TRENDSPHOTO_INFO", (Serializable) photoInfo);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        bundle.putString("show", "1");
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= 21) {
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.scale_in, 0);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Carries the same extras as openTrendsPhotoPreview. A plain Context has no
     * overridePendingTransition, so the screen opens with the default transition on every API
     * level.
     */
    public static void openTrendsPhotoPreviewInContext(Context context, List<TrendsModel.PicturesBean> photoInfo, int currentItem, boolean isSelf) {
        Intent intent = new Intent(context, TrendsPhoPreViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TRENDSPHOTO_INFO", (Serializable) photoInfo);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        bundle.putString("show", "1");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Differs from openTrendsPhotoPreview only in passing the caller's show value instead of the
     * fixed "1".
     */
    public static void openTrendsPhotoPreviewWithShow(Activity context, List<TrendsModel.PicturesBean> photoInfo, int currentItem, boolean isSelf, String show) {
        Intent intent = new Intent(context, TrendsPhoPreViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TRENDSPHOTO_INFO", (Serializable) photoInfo);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        bundle.putString("show", show);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= 21) {
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.scale_in, 0);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * photoInfo must be a Serializable List, which an ArrayList is, or the cast throws
     * ClassCastException. The user id goes under the lower-case key "userid", while the other keys
     * are upper case.
     */
    public static void openPhotoPreview(Context context, String userid, List<PhotoModel> photoInfo, int currentItem, boolean isSelf) {
        Intent intent = new Intent(context, PhotoPreViewActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PHOTO_INFO", (Serializable) photoInfo);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        bundle.putString("userid", userid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Adds LEFT, TOP, WIDTH, HEIGHT and FROM to the extras that openPhotoPreview sends. context is
     * then cast to Activity to apply the zoom_in enter animation, so any other Context throws
     * ClassCastException after the screen has already been started.
     */
    public static void openPhotoPreviewWithBounds(Context context, String userid, List<PhotoModel> photoInfo, int currentItem, boolean isSelf, int left, int top, int width, int height, int from) {
        Intent intent = new Intent(context, PhotoPreViewActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PHOTO_INFO", (Serializable) photoInfo);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        bundle.putString("userid", userid);
        bundle.putInt("LEFT", left);
        bundle.putInt("TOP", top);
        bundle.putInt("WIDTH", width);
        bundle.putInt("HEIGHT", height);
        bundle.putInt("FROM", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.zoom_in, 0);
    }

    /**
     * The list is cast to ArrayList for putStringArrayListExtra, so callers must pass an
     * ArrayList; other List types throw ClassCastException. currentItem is sent as an int extra
     * under "currentItem".
     */
    public static void openHeadPhotoPreview(Context context, List<String> userHeadphoUrl, int currentItem) {
        Intent intent = new Intent(context, HeadPhoPreviewActivity.class);
        intent.putStringArrayListExtra("userHeadphoUrl", (ArrayList<String>) userHeadphoUrl);
        intent.putExtra("currentItem", currentItem);
        context.startActivity(intent);
    }

    /**
     * Shows one image URL by forwarding to openSingleHeadPhotoPreview, so the URL ends up under
     * "userHeadphoUrl".
     */
    public static void openImage(Context context, String url) { openSingleHeadPhotoPreview(context, url); }

    public static void openSingleHeadPhotoPreview(Context context, String userHeadphoUrl) {
        Intent intent = new Intent(context, SingleHeadPhoPreviewActivity.class);
        intent.putExtra("userHeadphoUrl", userHeadphoUrl);
        context.startActivity(intent);
    }

    /**
     * Takes the user id before the context, unlike most helpers here; the id travels under
     * "userid".
     */
    public static void openTrends(String userId, Context context) {
        Intent intent = new Intent(context, NewTrendsActivity.class);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    /**
     * The list must be an ArrayList for the cast to succeed. The cast to ArrayList<? extends
     * Parcelable> is unchecked, so only the ArrayList type is tested at this point.
     */
    public static void openPlayShortVideo(Context context, List<TrendsModel> TrendsModelList, int position) {
        Intent intent = new Intent(context, PlayShortVideoActivity.class);
        intent.putParcelableArrayListExtra("TrendsModelList", (ArrayList<? extends Parcelable>) TrendsModelList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Uses PlayVideoActivity.EXTRA_VIDEO_PATH so the key stays in step with the player. On API 21
     * and up it adds the scale_in enter animation; otherwise it behaves like playVideo.
     */
    public static void playVideoWithTransition(Activity activity, String url, String cover) {
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra(PlayVideoActivity.EXTRA_VIDEO_PATH, url);
        intent.putExtra("cover", cover);

        if (Build.VERSION.SDK_INT >= 21) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.scale_in, 0);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Sends the same extras as playVideoWithTransition with the default transition, for callers
     * that hold only a Context.
     */
    public static void playVideo(Context context, String url, String cover) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra(PlayVideoActivity.EXTRA_VIDEO_PATH, url);
        intent.putExtra("cover", cover);

        context.startActivity(intent);
    }

    /**
     * Forwards every argument unchanged to handleLink.
     */
    public static void launch(Context context, int type, String link, String title, String righttitle, String righturl) { handleLink(context, type, link, title, righttitle, righturl); }

    /**
     * Chooses a launch path by type, and any type other than 1 to 4 does nothing. For types 1 and
     * 2 a missing handler raises ActivityNotFoundException, and the raw link then goes to
     * DeepLinkRouter.handleUri so it is still acted on. For type 3 every exception from
     * startActivity is swallowed with no fallback.
     */
    public static void handleLink(Context context ,int type, String link, String title, String righttitle, String righturl) {
        // Type 1 builds an implicit intent whose action SchemeRouter derives from link. It names
        // no component, so Android resolves it to whichever activity declares that action.
        // UserSession.loadSession runs before getUserid, and a null id is sent as an empty string
        // rather than null.
        if (type == 1) {
            Intent intent = new Intent();
            UserSession.loadSession();
            String userid = UserSession.getUserid();
            intent.putExtra("userid", userid == null ? "" : userid);
            intent.putExtra("title", title);
            intent.setAction(SchemeRouter.toIntentAction(link));
            try {
               context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DeepLinkRouter.handleUri(link, context);
            }
        } else if (type == 2) {
            Intent intent = new Intent();
            intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.webActivity");
            Bundle bundle = new Bundle();
            bundle.putString("URI", link);
            bundle.putString("title", title);
            intent.putExtra("righttitle", righttitle);
            intent.putExtra("righturl", righturl);
            intent.putExtras(bundle);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DeepLinkRouter.handleUri(link, context);
            }
        } else if (type == 3) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link.replace("goto://", "")));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else if (type == 4) {
            // Type 4 hands the link straight to DeepLinkRouter without trying an intent first.
            DeepLinkRouter.handleUri(link, context);
        }
    }

    /**
     * The new screen's result comes back to instance.onActivityResult with this requestCode, which
     * the caller uses to tell the result apart from others.
     */
    public static void openNewAddTrendsForResult( Activity instance,  int requestCode) {
        Intent intent = new Intent(instance, AddTrendsActivity.class);
        instance.startActivityForResult(intent, requestCode);
    }
    /**
     * Both keys are constants declared on PayOrderInfoActivity, so sender and receiver share one
     * definition. The product info is written with putParcelable.
     */
    public static void openPayOrderInfo(String moneyDesc, PayProductsInfo payProductsInfo, Context context ) {
        Intent intent = new Intent(context, PayOrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PayOrderInfoActivity.PRODUCT_INFO_EXTRA, payProductsInfo);
        bundle.putString(PayOrderInfoActivity.MONEY_DESC_EXTRA , moneyDesc);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPayMoney(Context context) {
        context.startActivity(new Intent(context, PayMoneyActivity.class));
    }

    public static void openVip(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    /**
     * The product bean travels as a Parcelable under VipChooseTimeActivity.VIP_PRODUCTS_KEY.
     */
    public static void openVipChooseTime(VipProductsBean productsBean, Context context) {
        Intent intent = new Intent(context, VipChooseTimeActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable(VipChooseTimeActivity.VIP_PRODUCTS_KEY, productsBean);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The product and price beans both go as Parcelables, under keys declared on VipPayActivity.
     */
    public static void openVipPay(VipProductsBean productsBean, VipPricesBean bean, Context context) {
        Intent intent = new Intent(context, VipPayActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable(VipPayActivity.PRODUCTS_EXTRA_KEY, productsBean);
        bundle.putParcelable(VipPayActivity.PRICES_EXTRA_KEY, bean);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Explicit counterpart of handleLink type 2: it uses the same four keys (URI, title,
     * righttitle, righturl) but names WebActivity by class instead of by action.
     */
    public static void openWeb(String rightTitle, String title, String uri, Context context, String rightUrl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URI", uri);
        intent.putExtra("title", title);
        intent.putExtra("righttitle", rightTitle);
        intent.putExtra("righturl", rightUrl);
        context.startActivity(intent);
    }

    public static void openAnchorCenter(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AnchorCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * The unValid argument travels under the key "is_certified", next to "type".
     */
    public static void openServiceAgreement(Context context, String type, String unValid) {
        Intent intent = new Intent(context, ServiceAgreementActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("is_certified", unValid);
        context.startActivity(intent);
    }


}
