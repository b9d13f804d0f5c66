/*
 * Starts chat, video playback and home screens with intents, mostly passing an
 * OtherUserInfoReqParam under the "personal_info" extra. Methods that receive an Activity start
 * from it. navToChatByUserId, navToHomeByUserId and navToChat's self-start case start from the
 * application context and add FLAG_ACTIVITY_NEW_TASK. openChat, launch, startChat and
 * openOtherUserInfo all forward to navToChat.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.activity.PlayVideoActivity;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import org.greenrobot.eventbus.EventBus;

/**
 * 聊天Intent管理器
 */
public class ChatLauncher {

    /**
     * 跳转到私聊页面，并带上会话索引
     *
     * @param activity
     */
    public static void navToChatWithIndex(final Activity activity, OtherUserInfoReqParam otherUserInfoReqParam, int messageSignIndex) {
        Intent Intent = new Intent(activity, MiChatActivity.class);
        Intent.putExtra("personal_info", otherUserInfoReqParam);
        // The message index travels beside the user info under the "Conversation_index" key, and a
        // log line is written before the start.
        Intent.putExtra("Conversation_index", messageSignIndex);

        FileLogger.writeLog("ChatIntentManager", "navToMiChatActivity001");
        activity.startActivity(Intent);
    }

    /**
     * 跳转到私聊
     *
     * @param activity
     * @param otherUserInfoReqParam
     */
    public static void navToChat(Activity activity, OtherUserInfoReqParam otherUserInfoReqParam) {
        try {
            // When a chat screen is already running, CloseChatEvent is posted before the new chat
            // is started.
            if (ActivityStackManager.getInstance().isMichatActivityRunning()) {
                EventBus.getDefault().post(new CloseChatEvent());

            }
            Intent Intent = new Intent(activity, MiChatActivity.class);
            Intent.putExtra("personal_info", otherUserInfoReqParam);

            // Called from a MiChatActivity itself, the chat starts from the application context
            // with FLAG_ACTIVITY_NEW_TASK; only the exact class name matches, not subclasses.
            // Intent is the local variable here, so Intent.FLAG_ACTIVITY_NEW_TASK reads the static
            // constant through it.
            if (activity.getClass().getName().equals(MiChatActivity.class.getName())) {
                Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MiChatApplication.getInstance().startActivity(Intent);
            } else {
                activity.startActivity(Intent);
            }
        } catch (Exception e) {
            // Any exception is logged by its message and the navigation is dropped.
            Logger.e(e.getMessage());
        }
    }

    public static void openChat(Activity activity, OtherUserInfoReqParam otherUserInfoReqParam) { navToChat(activity, otherUserInfoReqParam); }

    public static void launch(Activity activity, OtherUserInfoReqParam otherUserInfoReqParam) { navToChat(activity, otherUserInfoReqParam); }

    public static void startChat(Activity activity, OtherUserInfoReqParam otherUserInfoReqParam) { navToChat(activity, otherUserInfoReqParam); }

    public static void openOtherUserInfo(Activity activity, OtherUserInfoReqParam otherUserInfoReqParam) { navToChat(activity, otherUserInfoReqParam); }

    /**
     * 跳转到私聊页面
     *
     * @param activity
     */
    public static void navToChatWithInfo(final Activity activity, OtherUserInfoReqParam otherUserInfoReqParam, String userId) {
        Intent Intent = new Intent(activity, MiChatActivity.class);
        Intent.putExtra("personal_info", otherUserInfoReqParam);

        // This overwrites userid on the caller's own parameter object.
        otherUserInfoReqParam.userid = userId;
        activity.startActivity(Intent);
    }

    /**
     * 跳转视频播放
     *
     * @param path
     */

    public static void navToPlayVideo(Activity activity, String path) {
        Intent Intent = new Intent(activity, PlayVideoActivity.class);
        Intent.putExtra("video_path", path);
        activity.startActivity(Intent);
    }

    /**
     * 通过userId 跳转到私聊页面
     *
     * @param userId
     */
    public static void navToChatByUserId(String userId) {
        // Navigates only when neither mic flag is set and live is not suspended; otherwise it
        // returns without feedback. REORDER_TO_FRONT brings an existing chat activity in the task
        // forward instead of stacking a new one.
        if (!BaseLiveActivityK1.maleOnMic && !BaseLiveActivityK1.girlOnMic) {//未在麦上
            if (!LiveConstants.isLiveSuspended) {
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = userId;

                Intent Intent = new Intent(MiChatApplication.getInstance(), MiChatActivity.class);
                Intent.putExtra("personal_info", otherUserInfoReqParam);
                Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                MiChatApplication.getInstance().startActivity(Intent);
            }
        }
    }

    /**
     * 跳转到私聊页面
     *
     * @param activity
     * @param otherUserInfoReqParam
     */
    public static void navToChatFromParam(Activity activity, OtherUserInfoReqParam otherUserInfoReqParam) {
        Intent Intent = new Intent(activity, MiChatActivity.class);
        Intent.putExtra("personal_info", otherUserInfoReqParam);
        activity.startActivity(Intent);
    }

    /**
     * Activity是否存活
     */
    public static boolean isActivityAlive(final Activity activity) {

        // isDestroyed needs API 17 (JELLY_BEAN_MR1), so on older versions every activity is
        // reported as not alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing() && !activity.isDestroyed();
        } else {
            return false;
        }


    }

    public static void restartApp() {
        Intent intent = MiChatApplication.getInstance().getPackageManager().getLaunchIntentForPackage("com.mm.michat");
        MiChatApplication.getInstance().startActivity(intent);
    }

    /**
     * 通过userId 跳转到home页面
     *
     * @param userId
     */
    public static void navToHomeByUserId(String userId) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        // Targets the home activity by package and class name strings, so renaming that class or
        // package breaks this without a compile error.
        ComponentName comp = new ComponentName("com.mm.michat", "com.mm.michat.home.ui.activity.HomeActivity");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.MAIN");

        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = userId;
        intent.putExtra("personal_info", otherUserInfoReqParam);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        MiChatApplication.getInstance().startActivity(intent);
    }

}
