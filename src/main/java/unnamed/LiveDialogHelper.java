/*
 * Static helpers shared by the live-room and blind-date screens: Glide wrappers load images into
 * views, dialog launchers build argument Bundles and show fragments, and small senders push custom
 * peer-to-peer IM messages through ChatService. Grade and medal binders turn a numeric level into
 * a background, an icon and one digit image per decimal digit, using the level lookups at the end
 * of the class. Settings live in SharedPreferences, either global or suffixed with the current
 * user id. Cached query results go through PreferenceHelper, stored under a time key plus a
 * matching data key. Mutable static fields are shared process-wide by every caller: the click
 * debounce time, the overlay flag, the invite timers and liveMode.
 */
package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.bean.UserInviteDialogBean;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.collect.dialog.CenterCommonDialog;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;
import com.mm.michat.collect.dialog.InviteLoveDialog;
import com.mm.michat.collect.dialog.LoveRankListDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.dialog.RequestLoveListDialog;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.collect.dialog.SingleDogTeamDialog;
import com.mm.michat.collect.dialog.SingleDogTeamSBDialog;
import com.mm.michat.collect.dialog.WithGirlInviteDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.dialog.FragmentforPkRankList;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistLiver;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistViewer;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.liveroom.ui.NoLiveAnchorActivity;
import com.mm.michat.liveroom.ui.RecommendAnchorActivity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.AnchorChallengeDialog;
import com.mm.michat.zego.dialog.BuyFirstPunchDialog;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.ChallengeDescDialog;
import com.mm.michat.zego.dialog.ChallengeGiftDialog;
import com.mm.michat.zego.dialog.ChallengeSuccessDialog;
import com.mm.michat.zego.dialog.FansPropBagDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.dialog.LiveMenuDialog;
import com.mm.michat.zego.dialog.LiveStickersDialog;
import com.mm.michat.zego.dialog.LuckTurntableDialog;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.dialog.StickersGravityDialog;
import com.mm.michat.zego.dialog.UserUpgradeDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import com.mm.michat.zego.model.UserUpgradeEntity;
import com.mm.michat.zego.ui.BuyMountsActivity;
import com.mm.michat.zego.ui.MountsShopActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.TIMConversationType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class LiveDialogHelper {
    /**
     * When true, showInvitePopupIfNeeded returns before doing anything else, so no invite request
     * is made.
     */
    public static boolean skipInviteCheck;
    public static boolean inviteCheckDone;
    public static String pendingRoomId;
    /**
     * Holds "0" by default. The invite dialog's confirm path sets it to "1" just before it opens
     * the live room.
     */
    public static String liveMode = "0";
    public static String knapsackKey = "knapsack";
    public static String liveTitleKey = "liveTitle";
    /**
     * Passed as the key prefix to saveUserPref by saveImageAndNotify, so the real preference key
     * is this text followed by the current user id.
     */
    public static String liveVersionKey = "liveVersion";
    /**
     * The three flag keys below are stored without the user id suffix, so their values are shared
     * by every account on the device.
     */
    public static String livePkEnabledKey = "enable_live_pk";
    public static String liveMicroEnabledKey = "enable_live_micro";
    public static String beforeLiveMicroKey = "before_live_mirco";
    /**
     * 180000 ms is three minutes. It is the same number that defaultCacheMs computes below as 3 *
     * 60 * 1000.
     */
    public static long cacheDurationMs = 180000L;
    /**
     * The three query-time key values must match the string literals tested in isQueryRecent and
     * saveQueryTime. Those methods compare against the literals, not these constants.
     */
    public static final String queryActivityTimeKey = "query_activity_time";
    public static final String queryGiftTimeKey = "query_gift_time";
    public static final String queryBlindGiftTimeKey = "query_blind_gift_time";
    /**
     * Preference key under which saveQueryTime stores the JSON for the activity query, and where
     * isQueryRecent reads it back.
     */
    public static String liveActivityJsonKey = "live_activity_json";
    /**
     * Wall-clock time in ms of the last invite response that carried a room id.
     * showInvitePopupIfNeeded skips the network call until 30 minutes have passed since this
     * value.
     */
    public static long lastInviteTime;
    public static long pendingInviteTime;
    public static long defaultCacheMs = 3L * 60L * 1000L;
    /**
     * Time in ms of the previous checkClickInterval call. Zero means no call has been made yet, or
     * resetClickTime cleared it, so the next check always passes.
     */
    private static long lastClickTime = 0;
    private static int clickIntervalMs = 1000;
    /**
     * 0 means no overlay; setOverlayActive writes 1. Only the zero or non-zero state is read back.
     */
    private static int overlayState = 0;
    public static List<TempMountsBean> tempMounts = new ArrayList<>();
    /**
     * Indexed by a single decimal digit 0 to 9. The grade and medal binders turn each character of
     * a level string into one of these images, so index i must stay the image for digit i.
     */
    private static int[] levelIcons = {R.drawable.level0, R.drawable.level1, R.drawable.level2, R.drawable.level3, R.drawable.level4, R.drawable.level5, R.drawable.level6, R.drawable.level7, R.drawable.level8, R.drawable.level9};
    /**
     * Cache key for the normal gift list: the gift list URL with the list type appended.
     * isQueryRecent and saveQueryTime use it as the data key for "query_gift_time".
     */
    public static String giftQueryKey = ApiConfig.GiftUrls.giftListUrl + GiftListType.NORMAL;
    public static String blindGiftQueryKey = ApiConfig.GiftUrls.giftListUrl + GiftListType.BLIND_DATE;

    /**
     * Shows the default placeholder while the image loads, at high priority and without a fade.
     * The memory cache is skipped, and only the transformed result is cached on disk. Any
     * exception while building the request is printed and swallowed, so the view simply keeps what
     * it showed.
     */
    public static void loadImage(String url, ImageView imageview)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).placeholder(R.drawable.shanlian_default).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * The error image is the gender-specific default avatar from ChatHelpers. It replaces the
     * placeholder only when the load fails. DiskCacheStrategy.ALL keeps both the source and the
     * result on disk.
     */
    public static void loadImageWithError(String url, ImageView imageview, String sex)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).placeholder(R.drawable.shanlian_default).error(ChatHelpers.getDefaultAvatar(sex)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * The view's context builds a RoundedCornersTransform2 that is applied as the bitmap
     * transform. No placeholder is set, so the view keeps its previous drawable until the new
     * bitmap arrives.
     */
    public static void loadBlurredImage(String url, ImageView imageview)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundedCornersTransform2(imageview.getContext(), 8, 25)).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * The same gender avatar is used as both placeholder and error image, so a missing or broken
     * URL still leaves a sensible avatar in place.
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageview, String sex)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).placeholder(ChatHelpers.getDefaultAvatar(sex)).diskCacheStrategy(DiskCacheStrategy.RESULT).error(ChatHelpers.getDefaultAvatar(sex)).dontAnimate().into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Uses the same request chain as loadImage: default placeholder, high priority, no animation,
     * memory cache skipped, result-only disk cache.
     */
    public static void loadImageHighPriority(String url, ImageView imageview)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).placeholder(R.drawable.shanlian_default).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * No placeholder is given, so the old image stays visible while loading, and also stays if the
     * load fails.
     */
    public static void loadImageNoPlaceholder(String url, ImageView imageview)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Falls back to the gender default avatar only on failure. Before the load ends, the view
     * shows whatever it held.
     */
    public static void loadImageHighWithError(String url, ImageView imageview, String sex)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).error(ChatHelpers.getDefaultAvatar(sex)).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Transforms run in the order given. The image is center-cropped to the view's size first,
     * then the radius-6 corner rounding is applied to the cropped bitmap, so the corners line up
     * with the view's edges.
     */
    public static void loadRoundedImage(String url, ImageView imageview)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).transform(new BitmapTransformation[] {
                new CenterCrop(imageview.getContext()), new RoundCornerTransform(imageview.getContext(), 6)
            }).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Like loadRoundedImage, but the corner radius is supplied by the caller and the gender
     * default avatar is used as placeholder and error image.
     */
    public static void loadCornerImage(String url, ImageView imageview, int radius, String sex)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).placeholder(ChatHelpers.getDefaultAvatar(sex)).transform(new BitmapTransformation[] {
                new CenterCrop(imageview.getContext()), new RoundCornerTransform(imageview.getContext(), radius)
            }).diskCacheStrategy(DiskCacheStrategy.RESULT).error(ChatHelpers.getDefaultAvatar(sex)).dontAnimate().into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * The drawable id is boxed with Integer.valueOf so Glide treats it as a resource model rather
     * than a URL string. The same crop-then-round chain as the URL loaders is applied with the
     * caller's radius.
     */
    public static void loadResourceImage(int resId, ImageView imageview, int radius)
    {
        try
        {
            Glide.with(imageview.getContext()).load(Integer.valueOf(resId)).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).transform(new BitmapTransformation[] {
                new CenterCrop(imageview.getContext()), new RoundCornerTransform(imageview.getContext(), radius)
            }).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Loads a local file with center crop and radius-6 corners. If the file cannot be decoded, the
     * default drawable is shown as the error image.
     */
    public static void loadFileImage(File file, ImageView imageview)
    {
        try
        {
            Glide.with(imageview.getContext()).load(file).error(R.drawable.shanlian_default).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).transform(new BitmapTransformation[] {
                new CenterCrop(imageview.getContext()), new RoundCornerTransform(imageview.getContext(), 6)
            }).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Loads a local file without transforms. The default drawable is shown only while loading,
     * with no error fallback.
     */
    public static void loadFileImageWithPlaceholder(File file, ImageView imageview)
    {
        try
        {
            Glide.with(imageview.getContext()).load(file).placeholder(R.drawable.shanlian_default).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Unlike the other loaders this one keeps the memory cache (skipMemoryCache(false)) and caches
     * everything on disk. The two bitmap transforms apply in sequence: RoundedCornersTransform2,
     * then a BrightnessTransform with -0.2F.
     */
    public static void loadCircleBlurImage(String url, ImageView imageview)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).priority(Priority.HIGH).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(
                new RoundedCornersTransform2(imageview.getContext(), 4, 3), new BrightnessTransform(imageview.getContext(), -0.2F)
            ).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Memory cache is skipped but both source and result are cached on disk. A
     * RoundedCornersTransform2 is applied, and the default drawable is shown if loading fails.
     */
    public static void loadBlurImageWithError(String url, ImageView imageview)
    {
        try
        {
            Glide.with(imageview.getContext()).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.shanlian_default).bitmapTransform(new RoundedCornersTransform2(imageview.getContext(), 8, 3)).into(imageview);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Builds a type-1 heartbeat payload and hands it to the LiveTakeTwoTimer singleton. The two
     * methods below differ only in the type value and, for type 3, the stream id.
     */
    public static void sendHeartOne(String userId, String roomId)
    {
        LiveTakeTwoHeart livetaketwoheart = new LiveTakeTwoHeart();
        livetaketwoheart.type = 1;
        livetaketwoheart.roomId = roomId;
        livetaketwoheart.userId = userId;
        LiveTakeTwoTimer.getInstance().start(livetaketwoheart);
    }

    public static void sendHeartTwo(String userId, String roomId)
    {
        LiveTakeTwoHeart livetaketwoheart = new LiveTakeTwoHeart();
        livetaketwoheart.type = 2;
        livetaketwoheart.roomId = roomId;
        livetaketwoheart.userId = userId;
        LiveTakeTwoTimer.getInstance().start(livetaketwoheart);
    }

    /**
     * The only variant that fills streamId. Types 1 and 2 leave it at the LiveTakeTwoHeart
     * default.
     */
    public static void sendHeartWithStream(String userId, String roomId, String streamId)
    {
        LiveTakeTwoHeart livetaketwoheart = new LiveTakeTwoHeart();
        livetaketwoheart.type = 3;
        livetaketwoheart.roomId = roomId;
        livetaketwoheart.userId = userId;
        livetaketwoheart.streamId = streamId;
        LiveTakeTwoTimer.getInstance().start(livetaketwoheart);
    }

    /**
     * Stops the singleton's timer before clearing its ids, so no scheduled tick runs with
     * half-cleared state. Exceptions from either call are swallowed silently.
     */
    public static void stopHeartSync() {
        try {
            LiveTakeTwoTimer.getInstance().stopHeartTimer();
            LiveTakeTwoTimer.getInstance().clearIds();
        } catch (Exception e) {
        }
    }

    /**
     * Asks Glide for the image as a bitmap sized for an 800 by 800 target, encodes it to bytes,
     * and writes them to FileUtil.LIVE_IMAGE_PATH. The work is asynchronous, so this method
     * returns before the file exists, and a failed load writes nothing.
     */
    public static void saveImageBytes(Context context, String url)
    {
        try
        {
            Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]> (800, 800) {

                @Override
                public void onResourceReady(byte bytes[], GlideAnimation<? super byte[]> glidetransition)
                {
                    FileUtil.writeBytes(FileUtil.LIVE_IMAGE_PATH, bytes);
                }

                @Override
                public void onLoadFailed(Exception exception, Drawable drawable)
                {
                }
            });
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Same download as saveImageBytes, but the version string is saved only inside
     * onResourceReady, after the bytes are written. If the load fails, the stored version stays at
     * its old value.
     */
    public static void saveImageAndNotify(Context context, String url, String version)
    {
        try
        {
            Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]> (800, 800) {

                @Override
                public void onResourceReady(byte bytes[], GlideAnimation<? super byte[]> glidetransition)
                {
                    FileUtil.writeBytes(FileUtil.LIVE_IMAGE_PATH, bytes);
                    saveUserPref(context, version, liveVersionKey);
                    return;
                }

                @Override
                public void onLoadFailed(Exception exception, Drawable drawable)
                {
                    return;
                }
            });
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Writes into the package-named preferences file in private mode (0). The key is the given key
     * with the current user id appended, so "liveVersion" for user "42" becomes "liveVersion42".
     * commit() writes synchronously on the calling thread.
     */
    public static void saveUserPref(Context context, String value, String key)
    {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString((new StringBuilder()).append(key).append(UserSession.getUserid()).toString(), value);
        editor.commit();
    }

    /**
     * Reads the key built the same way as saveUserPref: the key plus the current user id. It
     * returns the empty string when nothing has been stored for this user.
     */
    public static String getUserPref(Context context, String key)
    {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        return preferences.getString((new StringBuilder()).append(key).append(UserSession.getUserid()).toString(), "");
    }

    /**
     * Global flag, not suffixed with the user id. isLivePkEnabled treats a missing value as true,
     * so the feature is on until something writes false.
     */
    public static void setLivePkEnabled(Context context, boolean enabled)
    {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(livePkEnabledKey, enabled);
        editor.commit();
    }

    public static boolean isLivePkEnabled(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        return preferences.getBoolean(livePkEnabledKey, true);
    }

    /**
     * Stored under liveMicroEnabledKey without a user suffix. The matching getter defaults to
     * true.
     */
    public static void setLiveMicroEnabled(Context context, boolean enabled)
    {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(liveMicroEnabledKey, enabled);
        editor.commit();
    }

    public static boolean isLiveMicroEnabled(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        return preferences.getBoolean(liveMicroEnabledKey, true);
    }

    /**
     * Stored under beforeLiveMicroKey, whose string value is used exactly as declared. The getter
     * below also defaults to true when unset.
     */
    public static void setBeforeLiveMicroEnabled(Context context, boolean enabled)
    {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(beforeLiveMicroKey, enabled);
        editor.commit();
    }

    public static boolean isBeforeLiveMicroEnabled(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        return preferences.getBoolean(beforeLiveMicroKey, true);
    }

    /**
     * A true click value is the submit button: it dismisses, then opens the live room for info
     * with the last argument false. A false value only dismisses. Button texts and their grey and
     * yellow colours are fixed here, and any exception while building or showing the dialog is
     * printed and swallowed.
     */
    public static void showGoLiveDialog(final Context context, String message, final LiveListInfo info)
    {
        try
        {
            (new TwoButtonDialog(context, R.style.CustomDialog, message, new TwoButtonDialog.OnButtonClickListener() {

                @Override
                public void onClick(Dialog dialog, boolean which)
                {
                    if(which)
                    {
                        dialog.dismiss();
                        LiveNavigator.openZegoLive(context, info, false);
                    } else
                    {
                        dialog.dismiss();
                    }
                }
            })).setCancelText("\u53D6\u6D88").setSubmitText("\u53BB\u76F4\u64AD\u95F4").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * When the JSON has a "data" object, it is parsed into LiveListInfo and the go-live dialog is
     * shown with "content" as its message, even if content is empty. Without "data", only a
     * non-empty content is shown as a toast. Malformed JSON is caught and printed.
     */
    public static void showLiveNotice(Context context, String json)
    {
        try
        {
            String content = "";
            JSONObject jsonobject = new JSONObject(json);
            if(jsonobject.has("content"))
                content = jsonobject.getString("content");
            if(jsonobject.has("data"))
            {
                LiveListInfo livelistinfo = JsonUtil.fromJson(jsonobject.getString("data"), LiveListInfo.class);
                if(livelistinfo != null)
                    showGoLiveDialog(context, content, livelistinfo);
            } else
            if(!TextUtils.isEmpty(content))
            {
                ToastUtil.show(content);
                return;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Parses the cached system-parameter JSON that PreferenceHelper stores under the sysParam URL
     * key. It returns "" when nothing parses or the config section is absent; otherwise it returns
     * the show_live_protocol field as stored, which can itself be null.
     */
    public static String getLiveProtocol()
    {
        SysParamBean sysparambean = SysParamBean.paseSysPamData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, ""));
        if(sysparambean == null)
            return "";
        if(sysparambean.config == null)
            return "";
        else
            return sysparambean.config.show_live_protocol;
    }

    /**
     * A null gift does nothing. Otherwise the gift image is loaded with the application context,
     * so the request is not tied to any activity's lifecycle. When the bitmap is ready, an
     * AppEntry is posted on the default EventBus with mode 2 when toAll is true, mode 1 otherwise.
     * A failed load posts nothing.
     */
    public static void sendGiftEffect(final ChatEntity.GiftdataBean gift, final boolean toAll)
    {
        if(gift != null)
            try
            {
                Glide.with(MiChatApplication.getInstance()).load(gift.getGifturl()).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glidetransition)
                    {
                        String topActivityName = PackageUtils.getTopActivityName(MiChatApplication.getInstance());
                        if(toAll)
                        {
                            // The count is turned into a string by appending it to "", so a count
                            // of 5 is posted as "5".
                            OpenState.AppEntry appentry = new OpenState.AppEntry(topActivityName, (new StringBuilder()).append("").append(gift.getCount()).toString(), bitmap, 2);
                            EventBus.getDefault().post(appentry);
                        } else
                        {
                            OpenState.AppEntry appentry1 = new OpenState.AppEntry(topActivityName, (new StringBuilder()).append("").append(gift.getCount()).toString(), bitmap, 1);
                            EventBus.getDefault().post(appentry1);
                            return;
                        }
                    }

                });
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
    }

    /**
     * Tries to open the default camera and write back its own parameters; any exception marks it
     * unavailable. Camera.open returns null when there is no back camera, and the following call
     * then throws into the same catch, giving false. The camera is released whenever it was
     * opened, so the check does not keep it locked.
     */
    public static boolean isCameraAvailable()
    {
        boolean flag = true;
        Camera camera = null;
        try
        {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        }
        catch(Exception exception)
        {
            flag = false;
        }

        if(camera != null)
            camera.release();
        return flag;
    }

    /**
     * The result is rounded to two places using BigDecimal rounding mode 4 (HALF_UP). Example: 2/3
     * gives 0.67. The division is done in float first, so denominator equal to 0 yields Infinity or NaN, and
     * BigDecimal then throws.
     */
    public static double ratioScaled(int numerator, int denominator)
    {
        return (new BigDecimal((float)numerator / (float)denominator)).setScale(2, 4).doubleValue();
    }

    /**
     * Each ASCII digit gets its own foreground span, so "Lv12" colours positions 2 and 3 and
     * leaves "Lv" as is. Color.parseColor runs once per digit: a bad colour string throws on the
     * first digit, and text with no digits never parses it.
     */
    public static SpannableStringBuilder colorDigits(String text, String color)
    {
        int i;
        SpannableStringBuilder spannablestringbuilder;
        spannablestringbuilder = new SpannableStringBuilder(text);
        i = 0;
        while(i < text.length()) 
        {
            char c = text.charAt(i);
            if(c >= '0' && c <= '9')
                spannablestringbuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i++;
        }
        return spannablestringbuilder;
    }

    /**
     * Passes only when more than 1000 ms have gone by since the previous call. The time is stored
     * on every call, including rejected ones, so taps at 0, 600 and 1200 ms all fail after the
     * first. All debounced dialog launchers share this one timestamp.
     */
    public static boolean checkClickInterval() {
        long currentTime = System.currentTimeMillis();
        boolean passed = (currentTime - lastClickTime) > clickIntervalMs;
        lastClickTime = currentTime;
        return passed;
    }

    /**
     * Setting the time to zero makes the next checkClickInterval pass at once, because the gap to
     * zero is far above the interval.
     */
    public static void resetClickTime() {
        lastClickTime = 0;
    }

    /**
     * An empty grade leaves every view untouched. Otherwise grade must be a plain non-negative
     * decimal: Integer.parseInt and the per-digit lookups are not guarded, so "a" or "-1" throws
     * to the caller. The guard icon is shown for type "16" or "17" and hidden otherwise. The medal
     * card needs both title and grade to be non-empty.
     */
    public static void bindUserLevelView(Context context, String grade, String guardType, LinearLayout gradeBg, ImageView gradeIcon, LinearLayout gradeStars, ImageView guardIcon, FrameLayout cardFrame, View cardBg, ImageView cardIcon, LinearLayout cardStars, TextView cardName, String cardTitle, String cardGrade) {
        if (TextUtils.isEmpty(grade)) {
            return;
        }
        int gradeVal = Integer.parseInt(grade);
        gradeBg.setBackgroundResource(getGradeBackground(gradeVal));
        gradeIcon.setImageResource(getGradeIcon(gradeVal));
        // Records the bind time on the icon under the iv_grade_icon key id. Anything reading that
        // tag sees when the grade was last bound.
        gradeIcon.setTag(R.id.iv_grade_icon, System.currentTimeMillis());
        // Clearing first matters when a view is bound again, for example in a recycled list row.
        // Without it the digits of the new grade would be appended after the old ones.
        gradeStars.removeAllViews();
        char[] gradeDigits = grade.toCharArray();
        for (int i = 0; i < gradeDigits.length; i++) {
            // One image per character: grade "23" adds levelIcons[2] then levelIcons[3]. A
            // character outside 0 to 9 makes parseInt throw.
            int starRes = levelIcons[Integer.parseInt(gradeDigits[i] + "")];
            ImageView starView = new ImageView(context);
            starView.setImageResource(starRes);
            gradeStars.addView(starView);
        }
        // A single digit gets a 7 dp right margin and longer grades get 6 dp. The cast below
        // requires gradeStars to sit inside a LinearLayout, since it reads its params as
        // LinearLayout.LayoutParams.
        int rightMargin = gradeDigits.length == 1 ? ScreenUtil.dp2px(context, 7.0f) : ScreenUtil.dp2px(context, 6.0f);
        LinearLayout.LayoutParams starsParams = (LinearLayout.LayoutParams) gradeStars.getLayoutParams();
        starsParams.rightMargin = rightMargin;
        gradeStars.setLayoutParams(starsParams);

        if ("16".equals(guardType)) {
            guardIcon.setImageResource(R.drawable.icon_guard_silver);
            guardIcon.setVisibility(View.VISIBLE);
        } else if ("17".equals(guardType)) {
            guardIcon.setImageResource(R.drawable.icon_guard_gold);
            guardIcon.setVisibility(View.VISIBLE);
        } else {
            guardIcon.setVisibility(View.GONE);
        }

        // When either the title or the grade is empty the card is hidden, so a card never shows
        // with a missing level.
        if (TextUtils.isEmpty(cardTitle) || TextUtils.isEmpty(cardGrade)) {
            cardFrame.setVisibility(View.GONE);
        } else {
            cardFrame.setVisibility(View.VISIBLE);
            int cardGradeVal = Integer.parseInt(cardGrade);
            cardStars.removeAllViews();
            char[] cardDigits = cardGrade.toCharArray();
            for (int i = 0; i < cardDigits.length; i++) {
                int starRes = levelIcons[Integer.parseInt(cardDigits[i] + "")];
                ImageView starView = new ImageView(context);
                starView.setImageResource(starRes);
                cardStars.addView(starView);
            }
            cardBg.setBackgroundResource(getMedalBackground(cardGradeVal));
            cardIcon.setImageResource(getMedalIcon(cardGradeVal));
            cardName.setText(cardTitle);
        }
    }

    /**
     * Does the grade part of bindUserLevelView alone: background, icon, tag, digit images and
     * margin, with the same early return on an empty grade and the same parse rules.
     */
    public static void bindGradeView(Context context, String grade, LinearLayout gradeBg, ImageView gradeIcon, LinearLayout gradeStars) {
        if (TextUtils.isEmpty(grade)) {
            return;
        }
        int gradeVal = Integer.parseInt(grade);
        gradeBg.setBackgroundResource(getGradeBackground(gradeVal));
        gradeIcon.setImageResource(getGradeIcon(gradeVal));
        gradeIcon.setTag(R.id.iv_grade_icon, System.currentTimeMillis());
        gradeStars.removeAllViews();
        char[] gradeDigits = grade.toCharArray();
        for (int i = 0; i < gradeDigits.length; i++) {
            int starRes = levelIcons[Integer.parseInt(gradeDigits[i] + "")];
            ImageView starView = new ImageView(context);
            starView.setImageResource(starRes);
            gradeStars.addView(starView);
        }
        int rightMargin = gradeDigits.length == 1 ? ScreenUtil.dp2px(context, 7.0f) : ScreenUtil.dp2px(context, 6.0f);
        LinearLayout.LayoutParams starsParams = (LinearLayout.LayoutParams) gradeStars.getLayoutParams();
        starsParams.rightMargin = rightMargin;
        gradeStars.setLayoutParams(starsParams);
    }

    /**
     * Unlike bindUserLevelView, only the title is required. An empty grade uses level 0, giving
     * the medal_0 icon and bg_medal0 background. In that case the digit images are neither cleared
     * nor rebuilt, so cardStars keeps whatever it held before.
     */
    public static void bindMedalView(Context context, FrameLayout cardFrame, View cardBg, ImageView cardIcon, LinearLayout cardStars, TextView cardName, String cardTitle, String cardGrade) {
        if (!TextUtils.isEmpty(cardTitle)) {
            cardFrame.setVisibility(View.VISIBLE);
            int cardGradeVal = 0;
            if (!TextUtils.isEmpty(cardGrade)) {
                cardGradeVal = Integer.parseInt(cardGrade);
                cardStars.removeAllViews();
                char[] cardDigits = cardGrade.toCharArray();
                for (int i = 0; i < cardDigits.length; i++) {
                    int starRes = levelIcons[Integer.parseInt(cardDigits[i] + "")];
                    ImageView starView = new ImageView(context);
                    starView.setImageResource(starRes);
                    cardStars.addView(starView);
                }
            }
            cardBg.setBackgroundResource(getMedalBackground(cardGradeVal));
            cardIcon.setImageResource(getMedalIcon(cardGradeVal));
            cardName.setText(cardTitle);
        } else {
            cardFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true for exactly the two guard codes that bindUserLevelView turns into the silver or
     * gold icon.
     */
    public static boolean isGuardLevel(String level) {
        return "16".equals(level) || "17".equals(level);
    }

    /**
     * getRealMetrics is called by reflection to get the full physical height. display.getHeight()
     * gives the height apps can use, and the difference is the soft-key bar, for example 2340
     * minus 2210 is 130 px. Any reflection failure leaves the result at 0.
     */
    public static int getSoftKeyHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int softKeyHeight = 0;
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, dm);
            softKeyHeight = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return softKeyHeight;
    }

    /**
     * Looks up the platform dimen by name. If the name is missing the identifier is 0, and
     * getDimensionPixelSize then throws Resources.NotFoundException to the caller, since nothing
     * here catches it.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    /**
     * Uses the platform status_bar_height dimen when it exists and is positive. Otherwise it falls
     * back to 20 dp converted to pixels. An exception anywhere is logged and returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = 0;
            if (resourceId > 0) {
                height = context.getResources().getDimensionPixelSize(resourceId);
            }
            if (height <= 0) {
                height = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0f);
            }
            return height;
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return 0;
        }
    }

    /**
     * Debounced through checkClickInterval: a second tap within a second of any debounced launch
     * opens nothing. The URL goes to the dialog under "web_url", and the fragment tag is fixed.
     */
    public static void showAnchorChallengeDialog(FragmentManager fragmentManager, String url) {
        try {
            if (checkClickInterval()) {
                AnchorChallengeDialog dialog = new AnchorChallengeDialog();
                Bundle args = new Bundle();
                args.putString("web_url", url);
                dialog.setArguments(args);
                dialog.show(fragmentManager, "anchor_challenge");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounced. The URL, anchor id and room id travel as fragment arguments, so they are rebuilt
     * with the dialog if it is recreated.
     */
    public static void showLuckTurntableDialog(FragmentManager fragmentManager, String url, String anchorId, String roomId) {
        try {
            if (checkClickInterval()) {
                LuckTurntableDialog dialog = new LuckTurntableDialog();
                Bundle args = new Bundle();
                args.putString("web_url", url);
                args.putString("anchor_id", anchorId);
                args.putString("room_id", roomId);
                dialog.setArguments(args);
                dialog.show(fragmentManager, "luck_turntable");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounced wishlist sheet for the anchor side. The viewer variant below also passes the
     * anchor name.
     */
    public static void showWishlistLiverDialog(FragmentManager fragmentManager, String anchorId, String roomId) {
        try {
            if (checkClickInterval()) {
                FragmentforWishlistLiver dialog = new FragmentforWishlistLiver();
                Bundle args = new Bundle();
                args.putString("anchor_id", anchorId);
                args.putString("room_id", roomId);
                dialog.setArguments(args);
                dialog.show(fragmentManager, "luck_wishlist_liver");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showWishlistViewerDialog(FragmentManager fragmentManager, String anchorId, String anchorName, String roomId) {
        try {
            if (checkClickInterval()) {
                FragmentforWishlistViewer dialog = new FragmentforWishlistViewer();
                Bundle args = new Bundle();
                args.putString("anchor_id", anchorId);
                args.putString("anchor_name", anchorName);
                args.putString("room_id", roomId);
                dialog.setArguments(args);
                dialog.show(fragmentManager, "luck_wishlist_viewer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not debounced: it neither checks nor updates lastClickTime, so it can open right after
     * another debounced dialog.
     */
    public static void showTurntableMainDialog(FragmentManager fragmentManager, String anchorId, String roomId) {
        try {
            FragmentforTurntableMain dialog = new FragmentforTurntableMain();
            Bundle args = new Bundle();
            args.putString("anchor_id", anchorId);
            args.putString("room_id", roomId);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "luckturntable");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is cast to ArrayList for the Bundle. Any other List type throws ClassCastException,
     * which is caught and printed, and no dialog is shown.
     */
    public static void showChallengeDescDialog(FragmentManager fragmentManager, List<String> treasureChestMark) {
        try {
            if (checkClickInterval()) {
                ChallengeDescDialog dialog = new ChallengeDescDialog();
                Bundle args = new Bundle();
                args.putStringArrayList("treasure_chest_mark", (ArrayList<String>) treasureChestMark);
                dialog.setArguments(args);
                dialog.show(fragmentManager, "anchor_challenge_desc");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * tab goes to the dialog as "pageIndex", choosing the page the rank list opens on.
     */
    public static void showPkRankListDialog(FragmentManager fragmentManager, String anchorId, String roomId, int tab) {
        try {
            if (checkClickInterval()) {
                FragmentforPkRankList dialog = new FragmentforPkRankList();
                Bundle args = new Bundle();
                args.putString("anchor_id", anchorId);
                args.putString("room_id", roomId);
                args.putInt("pageIndex", tab);
                dialog.setArguments(args);
                dialog.show(fragmentManager, "PkRankList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same fragment tag, "anchor_challenge_desc", as showChallengeDescDialog. A lookup by
     * that tag can find either dialog. The ArrayList cast rule above applies here too.
     */
    public static void showChallengeGiftDialog(FragmentManager fragmentManager, List<OpenLiveBoxEntity.DataBean> boxGifts) {
        try {
            if (checkClickInterval()) {
                ChallengeGiftDialog dialog = new ChallengeGiftDialog();
                Bundle args = new Bundle();
                args.putParcelableArrayList("box_gift", (ArrayList<OpenLiveBoxEntity.DataBean>) boxGifts);
                dialog.setArguments(args);
                dialog.show(fragmentManager, "anchor_challenge_desc");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the dialog with commitAllowingStateLoss instead of show, so it can be added after the
     * activity has saved its state. The arguments use the "box_gift" key, as in the challenge gift
     * dialog.
     */
    public static void showFirstPunchDialog(FragmentManager fragmentManager, List<LiveActivityEntity.FirstPunchListBean> boxGifts) {
        try {
            if (checkClickInterval()) {
                BuyFirstPunchDialog dialog = new BuyFirstPunchDialog();
                Bundle args = new Bundle();
                args.putParcelableArrayList("box_gift", (ArrayList<LiveActivityEntity.FirstPunchListBean>) boxGifts);
                dialog.setArguments(args);
                fragmentManager.beginTransaction().add(dialog, "first_punch_success").commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is a fixed string. The cancel button is shown only when cancelText is non-empty.
     * The listener is attached after show(), which only schedules the fragment transaction. Any
     * exception is swallowed without being printed.
     */
    public static void showCenterTipsDialog(FragmentManager fragmentManager, String content, String confirmText, String cancelText, CenterTipsDialog.ClickListener listener) {
        try {
            boolean hasCancel = !TextUtils.isEmpty(cancelText);
            Bundle args = new Bundle();
            args.putString(CenterTipsDialog.TITLE_KEY, "温馨提示");
            args.putString(CenterTipsDialog.CONTENT_KEY, content);
            args.putBoolean(CenterTipsDialog.SHOW_CANCEL_KEY, hasCancel);
            args.putString(CenterTipsDialog.CONFIRM_KEY, confirmText);
            args.putString(CenterTipsDialog.CANCEL_KEY, cancelText);
            CenterTipsDialog dialog = new CenterTipsDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "center_tips");
            if (listener != null) {
                dialog.setListener(listener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Identical to showCenterTipsDialog except for the fixed title string, and it reuses the
     * "center_tips" tag.
     */
    public static void showCenterSorryDialog(FragmentManager fragmentManager, String content, String confirmText, String cancelText, CenterTipsDialog.ClickListener listener) {
        try {
            boolean hasCancel = !TextUtils.isEmpty(cancelText);
            Bundle args = new Bundle();
            args.putString(CenterTipsDialog.TITLE_KEY, "很遗憾");
            args.putString(CenterTipsDialog.CONTENT_KEY, content);
            args.putBoolean(CenterTipsDialog.SHOW_CANCEL_KEY, hasCancel);
            args.putString(CenterTipsDialog.CONFIRM_KEY, confirmText);
            args.putString(CenterTipsDialog.CANCEL_KEY, cancelText);
            CenterTipsDialog dialog = new CenterTipsDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "center_tips");
            if (listener != null) {
                dialog.setListener(listener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same construction as the two tips dialogs, but the title comes from the caller and the
     * CenterCommonDialog key constants and listener type are used. The fragment tag is also
     * "center_tips".
     */
    public static void showCenterCommonDialog(FragmentManager fragmentManager, String title, String content, String confirmText, String cancelText, CenterCommonDialog.CenterCommonDialogListener listener) {
        try {
            boolean hasCancel = !TextUtils.isEmpty(cancelText);
            Bundle args = new Bundle();
            args.putString(CenterCommonDialog.TITLE_KEY, title);
            args.putString(CenterCommonDialog.CONTENT_KEY, content);
            args.putBoolean(CenterCommonDialog.SHOW_CANCEL_KEY, hasCancel);
            args.putString(CenterCommonDialog.CONFIRM_KEY, confirmText);
            args.putString(CenterCommonDialog.CANCEL_KEY, cancelText);
            CenterCommonDialog dialog = new CenterCommonDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "center_tips");
            if (listener != null) {
                dialog.setListener(listener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Debounced. isAnchor tells the menu which side of the live room opened it.
     */
    public static void showLiveMenuDialog(FragmentManager fragmentManager, boolean isAnchor) {
        try {
            if (checkClickInterval()) {
                LiveMenuDialog dialog = new LiveMenuDialog();
                Bundle args = new Bundle();
                args.putBoolean("isAnchor", isAnchor);
                dialog.setArguments(args);
                dialog.show(fragmentManager, "live_menu");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not debounced, so a result dialog always shows even right after another launch.
     */
    public static void showChallengeSuccessDialog(FragmentManager fragmentManager, String checkpoints) {
        try {
            ChallengeSuccessDialog dialog = new ChallengeSuccessDialog();
            Bundle args = new Bundle();
            args.putString("checkpoints", checkpoints);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "challenge_success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFansPropBagDialog(FragmentManager fragmentManager, String giftImg, String giftCount, String giftName) {
        try {
            Bundle args = new Bundle();
            args.putString("gift_img", giftImg);
            args.putString("gift_count", giftCount);
            args.putString("gift_name", giftName);
            FansPropBagDialog dialog = new FansPropBagDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "fans_prop_bag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback is attached only when non-null and after show() has scheduled the dialog. A
     * null callback leaves the dialog with none.
     */
    public static void showGoLuckDialog(FragmentManager fragmentManager, String giftCount, GoLuckDialog.ConfirmCallback callback) {
        try {
            Bundle args = new Bundle();
            GoLuckDialog dialog = new GoLuckDialog();
            args.putString("count", giftCount);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "go_lucky_bag");
            if (callback != null) {
                dialog.setListener(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entity goes into the Bundle as a Parcelable under "data", so it must stay Parcelable for
     * the dialog to be created.
     */
    public static void showUserUpgradeDialog(FragmentManager fragmentManager, UserUpgradeEntity data) {
        try {
            Bundle args = new Bundle();
            UserUpgradeDialog dialog = new UserUpgradeDialog();
            args.putParcelable("data", data);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "user_upgrade");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shown dialog so the caller can keep a handle on it, or null when building or
     * showing failed.
     */
    public static OnLiveBoxDialog showOnLiveBoxDialog(FragmentManager fragmentManager, String chestId, List<OnlineBoxContentEntity> contents, int boxTime) {
        try {
            Bundle args = new Bundle();
            OnLiveBoxDialog dialog = new OnLiveBoxDialog();
            args.putString("chest_id", chestId);
            args.putInt("box_time", boxTime);
            args.putParcelableArrayList("data", (ArrayList<OnlineBoxContentEntity>) contents);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "online_box");
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The arguments Bundle is empty. The listener is set before show(), unlike the tips dialogs,
     * and the tag is shared with showStickersGravityDialog.
     */
    public static void showLiveStickersDialog(FragmentManager fragmentManager, LiveStickersDialog.StickerListener listener) {
        try {
            Bundle args = new Bundle();
            LiveStickersDialog dialog = new LiveStickersDialog();
            dialog.setArguments(args);
            dialog.setListener(listener);
            dialog.show(fragmentManager, "choose_stickers");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is passed as the initially selected item and uses the same "choose_stickers" tag as
     * the sticker picker.
     */
    public static void showStickersGravityDialog(FragmentManager fragmentManager, int position, StickersGravityDialog.OnItemSelectedListener listener) {
        try {
            Bundle args = new Bundle();
            args.putInt("position", position);
            StickersGravityDialog dialog = new StickersGravityDialog();
            dialog.setArguments(args);
            dialog.setListener(listener);
            dialog.show(fragmentManager, "choose_stickers");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showRequestLoveDialog(FragmentManager fragmentManager, String roomId, String anchorId) {
        try {
            Bundle args = new Bundle();
            RequestLoveListDialog dialog = new RequestLoveListDialog();
            args.putString("room_id", roomId);
            args.putString("anchor_id", anchorId);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "request_love");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The price and link time are ints under the on_mic keys. isReceive tells the dialog which
     * side of the request it shows.
     */
    public static void showRequestOnMicDialog(boolean isReceive, int price, int duration, FragmentManager fragmentManager, RequestOnMicDialog.RequestOnMicListener listener) {
        try {
            Bundle args = new Bundle();
            args.putBoolean("isReceive", isReceive);
            args.putInt("on_mic_price", price);
            args.putInt("on_mic_link_time", duration);
            RequestOnMicDialog dialog = new RequestOnMicDialog();
            dialog.setArguments(args);
            if (listener != null) {
                dialog.setListener(listener);
            }
            dialog.show(fragmentManager, "request_mic");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * uid is only appended to the tag, not put into the arguments. Checks for different users then
     * get distinct tags, such as "check_mic42" and "check_mic43".
     */
    public static void showCheckOnMicDialog(FragmentManager fragmentManager, String uid, String avatar, String name, String genderInfo, CheckOnMicSingleDialog.CheckOnMicSingleDialogListener listener) {
        try {
            Bundle args = new Bundle();
            args.putString("head", avatar);
            args.putString("name", name);
            args.putString("sex", genderInfo);
            CheckOnMicSingleDialog dialog = new CheckOnMicSingleDialog();
            dialog.setArguments(args);
            if (listener != null) {
                dialog.setListener(listener);
            }
            dialog.show(fragmentManager, "check_mic" + uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both single-dog dialogs use the tag "single_dog". The SB variant below passes a user count
     * and an int gender instead of hideInvite.
     */
    public static void showSingleDogTeamDialog(FragmentManager fragmentManager, String anchorId, String roomId, boolean hideInvite) {
        try {
            Bundle args = new Bundle();
            args.putString("anchor_id", anchorId);
            args.putString("room_id", roomId);
            args.putBoolean("hideInvite", hideInvite);
            SingleDogTeamDialog dialog = new SingleDogTeamDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "single_dog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSingleDogTeamSBDialog(FragmentManager fragmentManager, String anchorId, String roomId, int userCount, int gender) {
        try {
            Bundle args = new Bundle();
            args.putString("anchor_id", anchorId);
            args.putString("room_id", roomId);
            args.putInt("count", userCount);
            args.putInt("sex", gender);
            SingleDogTeamSBDialog dialog = new SingleDogTeamSBDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "single_dog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four identifiers travel as string arguments under snake_case keys.
     */
    public static void showLoveRankDialog(FragmentManager fragmentManager, String anchorId, String userName, String roomId, String userId) {
        try {
            Bundle args = new Bundle();
            args.putString("anchor_id", anchorId);
            args.putString("user_name", userName);
            args.putString("room_id", roomId);
            args.putString("user_id", userId);
            LoveRankListDialog dialog = new LoveRankListDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "love_rank");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is set before the arguments and before show(). The catch block rebuilds a fresh
     * dialog with the same arguments and listener rather than reusing the one whose show failed.
     * If that second attempt also throws, nothing is shown and nothing is reported.
     */
    public static void showInviteLoveDialog(FragmentManager fragmentManager, LiveListInfo liveListInfo, InviteLoveDialog.InviteClickListener listener) {
        try {
            Bundle args = new Bundle();
            args.putParcelable("liveListInfo", liveListInfo);
            InviteLoveDialog dialog = new InviteLoveDialog();
            dialog.setInviteListener(listener);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "invite_love");
        } catch (Exception e) {
            // showing can fail after state is saved; fall back to a state-loss commit
            try {
                Bundle args = new Bundle();
                args.putParcelable("liveListInfo", liveListInfo);
                InviteLoveDialog dialog = new InviteLoveDialog();
                dialog.setInviteListener(listener);
                dialog.setArguments(args);
                fragmentManager.beginTransaction().add(dialog, "invite_love").commitAllowingStateLoss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Same two-attempt pattern as showInviteLoveDialog: show() first, then a state-loss add with a
     * new instance. A failure of the second attempt is silently dropped.
     */
    public static void showInviteLoveWithGirlDialog(FragmentManager fragmentManager, LiveListInfo liveListInfo, WithGirlInviteDialog.OnInviteListener listener) {
        try {
            Bundle args = new Bundle();
            args.putParcelable("liveListInfo", liveListInfo);
            WithGirlInviteDialog dialog = new WithGirlInviteDialog();
            dialog.setListener(listener);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "invite_love_with_girl");
        } catch (Exception e) {
            try {
                Bundle args = new Bundle();
                args.putParcelable("liveListInfo", liveListInfo);
                WithGirlInviteDialog dialog = new WithGirlInviteDialog();
                dialog.setListener(listener);
                dialog.setArguments(args);
                fragmentManager.beginTransaction().add(dialog, "invite_love_with_girl").commitAllowingStateLoss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * tag is appended to the fragment tag and is not part of the arguments. The fallback repeats
     * the same Bundle so both attempts show identical content.
     */
    public static void showMicTimeOutDialog(FragmentManager fragmentManager, String price, String time, String tag, String lastTime, String userName, int type, OnMicTimeOutDialog.OnMicTimeOutListener listener) {
        try {
            Bundle args = new Bundle();
            args.putString("price", price);
            args.putString("time", time);
            args.putString("lastTime", lastTime);
            args.putString("user_name", userName);
            args.putInt("type", type);
            OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
            dialog.setListener(listener);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "mic_time_out" + tag);
        } catch (Exception e) {
            try {
                Bundle args = new Bundle();
                args.putString("price", price);
                args.putString("time", time);
                args.putString("lastTime", lastTime);
                args.putString("user_name", userName);
                args.putInt("type", type);
                OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
                dialog.setListener(listener);
                dialog.setArguments(args);
                fragmentManager.beginTransaction().add(dialog, "mic_time_out" + tag).commitAllowingStateLoss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The two body strings and the button texts use the dialog's own key constants. The listener
     * is set only when non-null, before show().
     */
    public static void showBlindDateTipsDialog(FragmentManager fragmentManager, String body1, String body2, String confirmText, String cancelText, BlindDateTipsDialog.BlindDateTipsDialogListener listener) {
        try {
            Bundle args = new Bundle();
            BlindDateTipsDialog dialog = new BlindDateTipsDialog();
            args.putString(BlindDateTipsDialog.FIRST_CONTENT_KEY, body1);
            args.putString(BlindDateTipsDialog.SECOND_CONTENT_KEY, body2);
            args.putString(BlindDateTipsDialog.CONFIRM_KEY, confirmText);
            args.putString(BlindDateTipsDialog.CANCEL_KEY, cancelText);
            dialog.setArguments(args);
            if (listener != null) {
                dialog.setListener(listener);
            }
            dialog.show(fragmentManager, "video_tips");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the dialog directly, not through a FragmentManager, so it is not restored
     * after the activity is recreated. It returns the dialog, or null when construction or show()
     * throws.
     */
    public static InviteOnMicDialog showBottomDialog(Context context, String title, String content, String confirmText, String cancelText, String cancelTitle, String hint, int type) {
        try {
            InviteOnMicDialog bottomDialog = new InviteOnMicDialog(context, R.style.BottomDialogEx, 6, title, content, confirmText, cancelText, cancelTitle, hint, type);
            bottomDialog.show();
            return bottomDialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The dialog is shown only when ClickFilter.isAllowed(666) returns false.
     */
    public static void showBottomDialogWithTips(Context context, String tips, String title, String content) {
        try {
            if (!ClickFilter.isAllowed(666)) {
                UserInfoDialog userInfoDialog = new UserInfoDialog(context, R.style.BottomDialogEx, tips, title, content);
                userInfoDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True after setOverlayActive until clearOverlayActive. The flag is static, so one
     * process-wide value is shared by every screen.
     */
    public static boolean isOverlayActive() {
        return overlayState != 0;
    }

    public static void setOverlayActive() {
        overlayState = 1;
    }

    public static void clearOverlayActive() {
        overlayState = 0;
    }

    /**
     * Passes the anchor fields and errMsg as intent extras. The keys here must match the ones
     * RecommendAnchorActivity reads.
     */
    public static void startRecommendAnchor(Context context, String watchNum, String anchorId, String anchorName, String anchorHead, boolean isAttention, String errMsg) {
        Intent intent = new Intent(context, RecommendAnchorActivity.class);
        intent.putExtra("anchor_id", anchorId);
        intent.putExtra("anchor_name", anchorName);
        intent.putExtra("anchor_head", anchorHead);
        intent.putExtra("watch_num", watchNum);
        intent.putExtra("is_attention", isAttention);
        intent.putExtra("errMsg", errMsg);
        context.startActivity(intent);
    }

    /**
     * Same extras as startRecommendAnchor except errMsg, for the no-live-anchor screen.
     */
    public static void startNoLiveAnchor(Context context, String watchNum, String anchorId, String anchorName, String anchorHead, boolean isAttention) {
        Intent intent = new Intent(context, NoLiveAnchorActivity.class);
        intent.putExtra("anchor_id", anchorId);
        intent.putExtra("anchor_name", anchorName);
        intent.putExtra("anchor_head", anchorHead);
        intent.putExtra("watch_num", watchNum);
        intent.putExtra("is_attention", isAttention);
        context.startActivity(intent);
    }

    public static void startMountsShop(Context context) {
        Intent intent = new Intent(context, MountsShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * The position travels in a Bundle under "index", which the shop screen presumably uses to
     * pick its starting tab.
     */
    public static void startMountsShopAt(Context context, int position) {
        Intent intent = new Intent(context, MountsShopActivity.class);
        Bundle args = new Bundle();
        args.putInt("index", position);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * An empty or null product id returns without starting anything.
     */
    public static void startBuyMounts(Context context, String productId) {
        if (TextUtils.isEmpty(productId)) return;
        Intent intent = new Intent(context, BuyMountsActivity.class);
        Bundle args = new Bundle();
        args.putString("productid", productId);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Cuts at the last dot: "a.png" gives "a" and "x.tar.gz" gives "x.tar". A leading dot gives an
     * empty result (".cfg" becomes ""). A name with no dot, and a null or empty name, are returned
     * unchanged.
     */
    public static String stripFileExtension(String fileName) {
        if (fileName == null || fileName.length() <= 0) {
            return fileName;
        }
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex <= -1 || dotIndex >= fileName.length()) {
            return fileName;
        }
        return fileName.substring(0, dotIndex);
    }

    /**
     * Animates the view's rotation in degrees from from to to over 600 ms, slowing toward the end.
     * The listener holds the view until the animation finishes.
     */
    public static void animateRotation(final View target, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Sends an empty CustomMessage to userId as a one-to-one (C2C) conversation. Success and
     * failure callbacks do nothing, and construction errors are swallowed.
     */
    public static void sendCustomMessage(String userId) {
        try {
            ChatService chatService = new ChatService(userId, TIMConversationType.C2C);
            chatService.sendMessage(new CustomMessage(), new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    onSent((ChatMessage) data);
                }

                public void onSent(ChatMessage message) {
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Divides by 10000 and formats with "#.00" plus the ten-thousand unit character only when the
     * result exceeds 1. "25000" gives "2.50" plus the unit, "12345" gives "1.23" plus the unit,
     * while "10000" gives exactly 1 and is returned unchanged. Empty input gives "". Non-numeric
     * or beyond-int input is returned as given.
     */
    public static String formatWanCount(String countStr) {
        try {
            if (TextUtils.isEmpty(countStr)) {
                return "";
            }
            int count = Integer.parseInt(countStr);
            double wanValue = count / 10000.0;
            if (wanValue > 1) {
                return new DecimalFormat("#.00").format(wanValue) + "万";
            }
            return countStr;
        } catch (Exception e) {
            return countStr;
        }
    }

    // Recent only if cached data exists and the stored query time is within the timeout
    public static boolean isQueryRecent(String key) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        long lastQueryTime = preferenceHelper.getLong(key);
        String cachedData = "";
        if ("query_activity_time".equals(key)) {
            cachedData = preferenceHelper.getString(liveActivityJsonKey);
        } else if ("query_gift_time".equals(key)) {
            cachedData = preferenceHelper.getString(giftQueryKey);
        } else if ("query_blind_gift_time".equals(key)) {
            cachedData = preferenceHelper.getString(blindGiftQueryKey);
        }
        // The age limit is the application's sessionTimeoutMillis, not the constants in this
        // class. With a 180000 timeout, a query stored 100000 ms ago counts as recent. A key not
        // in the three cases leaves cachedData empty and always returns false.
        return !TextUtils.isEmpty(cachedData) && System.currentTimeMillis() - lastQueryTime < MiChatApplication.sessionTimeoutMillis;
    }

    /**
     * The timestamp is written for any key, but data is stored only for the three known query
     * keys. For any other key, isQueryRecent still finds no cached data and reports stale.
     */
    public static void saveQueryTime(String key, String data) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        preferenceHelper.put(key, System.currentTimeMillis());
        if ("query_activity_time".equals(key)) {
            preferenceHelper.putString(liveActivityJsonKey, data);
        } else if ("query_gift_time".equals(key)) {
            preferenceHelper.putString(giftQueryKey, data);
        } else if ("query_blind_gift_time".equals(key)) {
            preferenceHelper.putString(blindGiftQueryKey, data);
        }
    }

    public static String getStoredString(String key) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        return preferenceHelper.getString(key);
    }

    /**
     * Marks targetId as the pending on-mic partner before sending. It also overwrites the user id
     * and ext of the passed bean, so the caller's object is changed. Success clears the pending id
     * and request. Failure logs, shows a toast and leaves the pending id set.
     */
    public static void sendAgreeOnMic(ReceiveOnMicIMBean data, String targetId) {
        try {
            RoomFragmentK1.onMicTargetId = targetId;
            data.setUserId(UserSession.getUserid());
            data.setExt("agree_on_mic");
            ChatService chatService = new ChatService(targetId, TIMConversationType.C2C);
            chatService.sendMessage(new CustomMessage(data), new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    onSent((ChatMessage) data);
                }

                public void onSent(ChatMessage message) {
                    RoomFragmentK1.onMicTargetId = "";
                    RoomFragmentK1.onMicRequest = null;
                    FileLogger.writeLogIfEnabled("相亲接口", "同意对方的上麦请求发送成功");
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    FileLogger.writeLogIfEnabled("相亲接口", "同意对方的上麦请求error:" + errorCode + "----message:" + errorMsg);
                    ToastUtil.show("网络异常，同意请求发送失败");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends a CustomMessage built from the "already_on_mic" string. Results are ignored and
     * exceptions swallowed, as in sendCancelOnMic below.
     */
    public static void sendAlreadyOnMic(String targetId) {
        try {
            ChatService chatService = new ChatService(targetId, TIMConversationType.C2C);
            chatService.sendMessage(new CustomMessage("already_on_mic"), new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    onSent((ChatMessage) data);
                }

                public void onSent(ChatMessage message) {
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                }
            });
        } catch (Exception e) {
        }
    }

    public static void sendCancelOnMic(String targetId) {
        try {
            ChatService chatService = new ChatService(targetId, TIMConversationType.C2C);
            chatService.sendMessage(new CustomMessage("cancel_on_mic"), new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    onSent((ChatMessage) data);
                }

                public void onSent(ChatMessage message) {
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends a CustomMessage whose only set field is the feed message type. Delivery outcome is
     * ignored.
     */
    public static void sendCustomMessageType(int msgType, String targetId) {
        try {
            ChatService chatService = new ChatService(targetId, TIMConversationType.C2C);
            CustomMessage message = new CustomMessage();
            message.setFeedMsgType(msgType);
            chatService.sendMessage(message, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    onSent((ChatMessage) data);
                }

                public void onSent(ChatMessage message) {
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends a CustomMessage carrying the blind-date feedback type and its int value to targetId.
     * The callbacks do nothing.
     */
    public static void sendCustomMessageWithValue(int feedbackType, String targetId, int value) {
        try {
            ChatService chatService = new ChatService(targetId, TIMConversationType.C2C);
            CustomMessage message = new CustomMessage();
            message.setBlindFeedBack(feedbackType, value);
            chatService.sendMessage(message, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    onSent((ChatMessage) data);
                }

                public void onSent(ChatMessage message) {
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Compares each running service's class name for exact equality with serviceName.
     * Integer.MAX_VALUE asks for the full list. On newer Android versions getRunningServices
     * reports only the calling app's own services.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services.size() <= 0) {
            return false;
        }
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Non-empty age and height get their suffixes and empty parts are dropped. The separator " | "
     * goes only between parts that are kept, so age and occupation alone give "age | occupation".
     * All three empty give "".
     */
    public static String formatUserInfo(String age, String height, String occupation) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(age)) {
            parts.add(age + "岁");
        }
        if (!TextUtils.isEmpty(height)) {
            parts.add(height + "cm");
        }
        if (!TextUtils.isEmpty(occupation)) {
            parts.add(occupation);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            sb.append(parts.get(i));
            if (i != parts.size() - 1) {
                sb.append(" | ");
            }
        }
        return sb.toString();
    }

    /**
     * "2" selects the first label and matching background. Any other value, including null,
     * selects the second. The tag is made visible in both cases.
     */
    public static void bindMatchmakerTag(String matchmakerType, TextView titleView, LinearLayout tagBg) {
        if ("2".equals(matchmakerType)) {
            titleView.setText("红娘");
            tagBg.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
        } else {
            titleView.setText("月老");
            tagBg.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
        }
        tagBg.setVisibility(View.VISIBLE);
    }

    /**
     * Same "2" versus anything-else rule as bindMatchmakerTag, returning just the label.
     */
    public static String getMatchmakerLabel(String matchmakerType) {
        if ("2".equals(matchmakerType)) {
            return "红娘";
        }
        return "月老";
    }

    /**
     * Gives up early when the app-check flag is "1", live is suspended, the network status is not
     * 0, a guest is on mic, or skipInviteCheck is set. It also gives up when the top activity name
     * contains "SplashActivity2". Otherwise it asks the server for an invite at most once per 30
     * minutes, measured from lastInviteTime.
     */
    public static void showInvitePopupIfNeeded() {
        if ("1".equals(MiChatApplication.isappcheck)) return;
        if (LiveConstants.isLiveSuspended) return;
        if (MiChatApplication.networkStatus != 0) return;
        if (BaseLiveActivityK1.girlOnMic || BaseLiveActivityK1.maleOnMic) return;
        if (skipInviteCheck) return;

        String topActivity = PackageUtils.getTopActivityName(MiChatApplication.getInstance());
        if (!TextUtils.isEmpty(topActivity) && topActivity.contains("SplashActivity2")) {
            Logger.error("?????", "启动页不要弹");
            return;
        }

        // lastInviteTime is updated only inside the response callback. Calls made while a request
        // is in flight therefore each start another request.
        if (System.currentTimeMillis() - lastInviteTime > 30 * 60 * 1000L) {
            BlindDateHttpApi.getInstance().getUserInvite(new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    onInviteData((UserInviteDialogBean) data);
                }

                public void onInviteData(UserInviteDialogBean bean) {
                    try {
                        // A non-zero errno, missing data or an empty room id returns before
                        // lastInviteTime is updated. The next call after these cases queries the
                        // server again.
                        if (bean.getErrno() != 0) return;
                        UserInviteDialogBean.DataBean inviteData = bean.getData();
                        if (inviteData == null) return;
                        if (TextUtils.isEmpty(inviteData.getRoom_id())) return;

                        final String gotoUrl = bean.getData().getGotoUrl();
                        // The current context is cast to AppCompatActivity. If that throws, the
                        // catch below swallows it and the invite time is not recorded.
                        AppCompatActivity activity = (AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext();
                        FragmentManager fm = activity.getSupportFragmentManager();
                        // Checks the same "invite_love" tag that showInviteLoveDialog uses, so a
                        // second invite is not stacked on one already showing. The invite time is
                        // still recorded in that case.
                        if (fm.findFragmentByTag("invite_love") == null) {
                            final LiveListInfo info = new LiveListInfo();
                            info.nick_name = inviteData.getNickname();
                            String roomId = inviteData.getRoom_id();
                            String anchorId = inviteData.getAnchor_id();
                            info.room_id = roomId;
                            info.header = inviteData.getHeadpho();
                            info.anchor = anchorId;
                            info.usernum = inviteData.getAnchor_usernum();
                            info.sex = inviteData.getSex();
                            info.price = inviteData.getPrice();
                            // The room counts as open for going on mic only when have_guest is 0.
                            // The raw have_guest value is also copied.
                            info.is_on_mic = inviteData.getHave_guest() == 0;
                            info.type = inviteData.getType();
                            info.have_guest = inviteData.getHave_guest();

                            LiveDialogHelper.showInviteLoveDialog(fm, info, new InviteLoveDialog.InviteClickListener() {
                                @Override
                                public void onGetLove(InviteLoveDialog dialog, boolean close) {
                                    // Does nothing when the "blind_request_mic" key is active.
                                    // Otherwise a non-empty gotoUrl with close false is routed as
                                    // a deep link. Every other case dismisses the dialog, sets
                                    // liveMode to "1", and opens the room.
                                    if (PackageUtils.isKeyActive((AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext(), "blind_request_mic")) return;
                                    if (!TextUtils.isEmpty(gotoUrl) && !close) {
                                        DeepLinkRouter.handleUri(gotoUrl, MiChatApplication.getInstance().getBaseContext());
                                    } else {
                                        dialog.dismiss();
                                        LiveDialogHelper.liveMode = "1";
                                        LiveNavigator.openZegoLiveK1((AppCompatActivity) ActivityStackManager.getInstance().getCurrentContext(), info, false);
                                        // After the new room is launched, the previous live
                                        // activity, if that is the current one, is finished so two
                                        // live rooms are not kept in the back stack.
                                        WeakReference<Activity> ref = MiChatApplication.getInstance().getCurrentActivity();
                                        if (ref != null && ref.get() instanceof ZegoLiveActivity) {
                                            ref.get().finish();
                                        }
                                    }
                                }
                            });
                        }
                        LiveDialogHelper.lastInviteTime = System.currentTimeMillis();
                        LiveDialogHelper.pendingInviteTime = 0;
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFail(int code, String error) {
                }
            });
        }
    }

    /**
     * Alias that returns exactly what isInviteLimited returns, including its toast.
     */
    public static boolean checkFriendFeeLimit() { return isInviteLimited(); }

    /**
     * When hideAttention is set, shows a toast naming the friend_fee threshold (1000 when
     * friend_fee is 0) and returns true to block the action. Otherwise it returns false and shows
     * nothing.
     */
    public static boolean isInviteLimited(){
        if (MyselfUserInfoforXianqinActivity.hideAttention) {
            String msg="亲密度未达到"+(RoomFragmentK1.friend_fee != 0?RoomFragmentK1.friend_fee:1000)+"，无法使用该功能";
            ToastUtil.show(msg);
            return true;
        }
        return false;
    }

    /**
     * Bands of ten: 0 to 9, 10 to 19, and so on up to 40 to 49, with 50 and above sharing the last
     * icon. Level 25 gets the third icon. Negative levels fall into the first band.
     */
    public static int getGradeIcon(int level) {
        if (level <= 9) {
            return R.drawable.icon_star;
        } else if (level <= 19) {
            return R.drawable.icon_moon;
        } else if (level <= 29) {
            return R.drawable.icon_sun;
        } else if (level <= 39) {
            return R.drawable.icon_crown_three;
        } else if (level <= 49) {
            return R.drawable.icon_crown_four;
        } else {
            return R.drawable.icon_crown_five;
        }
    }

    /**
     * Uses the same ten-wide bands as getGradeIcon, so the icon and background always change at
     * the same levels.
     */
    public static int getGradeBackground(int level) {
        if (level <= 9) {
            return R.drawable.bg_grade1;
        } else if (level <= 19) {
            return R.drawable.bg_grade2;
        } else if (level <= 29) {
            return R.drawable.bg_grade3;
        } else if (level <= 39) {
            return R.drawable.bg_grade4;
        } else if (level <= 49) {
            return R.drawable.bg_grade5;
        } else {
            return R.drawable.bg_grade6;
        }
    }

    /**
     * Level 0 has its own icon. Then five-wide bands 1 to 5, 6 to 10, up to 21 to 25, with 26 and
     * above on the last icon. Level 13 gets medal_11, and negative levels fall into the 1-to-5
     * band.
     */
    public static int getMedalIcon(int level) {
        if (level == 0) {
            return R.drawable.medal_0;
        } else if (level < 6) {
            return R.drawable.medal_1;
        } else if (level < 11) {
            return R.drawable.medal_6;
        } else if (level < 16) {
            return R.drawable.medal_11;
        } else if (level < 21) {
            return R.drawable.medal_16;
        } else if (level < 26) {
            return R.drawable.medal_21;
        } else {
            return R.drawable.medal_26;
        }
    }

    /**
     * Uses the same bands as getMedalIcon, keeping the medal background and icon in step for each
     * level.
     */
    public static int getMedalBackground(int level) {
        if (level == 0) {
            return R.drawable.bg_medal0;
        } else if (level < 6) {
            return R.drawable.bg_medal1;
        } else if (level < 11) {
            return R.drawable.bg_medal2;
        } else if (level < 16) {
            return R.drawable.bg_medal3;
        } else if (level < 21) {
            return R.drawable.bg_medal4;
        } else if (level < 26) {
            return R.drawable.bg_medal5;
        } else {
            return R.drawable.bg_medal6;
        }
    }

}
