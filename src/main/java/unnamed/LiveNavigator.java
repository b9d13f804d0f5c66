/*
 * Static helpers that each build an explicit Intent for one live-streaming screen, copy their
 * arguments into extras under fixed string keys, and start it from the given Context. The Zego
 * entry points first write isSuspended into the static LiveConstants.isLiveSuspended, shared state
 * that outlives the call. The two ZegoLiveActivityK1 entry points catch a failing startActivity
 * and try once more with FLAG_ACTIVITY_NEW_TASK, which Android requires when the Context is not an
 * Activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mm.michat.collect.activity.BlindDateEndActivity;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.ui.HostExitActivity;
import com.mm.michat.liveroom.ui.HostManagerActivity;
import com.mm.michat.liveroom.ui.LiveEndActivity;
import com.mm.michat.liveroom.ui.LivePlaybackActivity;
import com.mm.michat.liveroom.ui.LiveStartActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;

/**
 * LiveNavigator 负责直播相关 Activity 的跳转
 */
public class LiveNavigator {

    /**
     * 去掉 target 后把字符串解析为 LiveListInfo，解析成功则打开 Zego 直播间
     *
     * @param ctx       来源 Context
     * @param intentUrl 含 LiveListInfo JSON 的字符串
     * @param target    需从字符串中去掉的标识，同时作为 target 传递
     */
    public static void openLiveRoom(Context ctx, String intentUrl, String target) {
        // replace drops every occurrence of target, so with target "T" and input "T{...}" only
        // "{...}" is parsed. When parsing yields null, no screen opens.
        String json = intentUrl.replace(target, "");
        LiveListInfo info = JsonUtil.fromJson(json, LiveListInfo.class);
        if (info != null) {
            Intent intent = new Intent(ctx, ZegoLiveActivity.class);
            intent.putExtra("LiveListInfo", info);
            // host false opens the room as a viewer, and the removed target string is still passed
            // along as its own extra.
            intent.putExtra("host", false);
            intent.putExtra("target", target);
            ctx.startActivity(intent);
        }
    }

    /**
     * 跳转到主播管理页
     */
    public static void openHostManager(Context ctx, String anchorId, String pushUrl,
                                       boolean isBlindDate) {
        Intent intent = new Intent(ctx, HostManagerActivity.class);
        intent.putExtra("anchor_id", anchorId);
        // The push URL travels under the key room_id, so HostManagerActivity must read it from
        // that key.
        intent.putExtra("room_id", pushUrl);
        intent.putExtra("blind", isBlindDate);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到开播页
     */
    public static void openLiveStart(Context ctx) {
        Intent intent = new Intent(ctx, LiveStartActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到主播退出页
     */
    public static void openHostExit(Context ctx, long durationSeconds, String countrys,
                                    String validmoney, String pushUrl, String avatarUrl) {
        Intent intent = new Intent(ctx, HostExitActivity.class);
        // Key mapping: duration as a long under live_duration, countrys under watch_num,
        // validmoney under recv_total, pushUrl under room_id and avatarUrl under reason. The
        // receiving activity must read these keys and types.
        intent.putExtra("live_duration", durationSeconds);
        intent.putExtra("watch_num", countrys);
        intent.putExtra("recv_total", validmoney);
        intent.putExtra("room_id", pushUrl);
        intent.putExtra("reason", avatarUrl);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到直播结束页
     */
    public static void openLiveEnd(Context ctx, LiveListInfo liveListInfo,
                                   String presentDetail) {
        Intent intent = new Intent(ctx, LiveEndActivity.class);
        intent.putExtra("LiveListInfo", liveListInfo);
        // presentDetail is stored under the watch_num key.
        intent.putExtra("watch_num", presentDetail);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到视频回放页
     *
     * @param isHost true=主播
     */
    public static void openLivePlayback(Context ctx, LiveListInfo info, boolean isHost) {
        Intent intent = new Intent(ctx, LivePlaybackActivity.class);
        intent.putExtra("LiveListInfo", info);
        intent.putExtra("host", isHost);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到 Zego 直播页（普通直播）
     */
    public static void openZegoLive(Context ctx, LiveListInfo info, boolean isSuspended) {
        // The static flag is written before the launch and is not reset here, so it keeps this
        // value until another call writes it.
        LiveConstants.isLiveSuspended = isSuspended;
        Intent intent = new Intent(ctx, ZegoLiveActivity.class);
        intent.putExtra("LiveListInfo", info);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到 Zego 直播页，带 start_status 参数
     */
    public static void openZegoLiveWithStatus(Context ctx, LiveListInfo info,
                                              boolean isSuspended, String startStatus) {
        LiveConstants.isLiveSuspended = isSuspended;
        Intent intent = new Intent(ctx, ZegoLiveActivity.class);
        intent.putExtra("LiveListInfo", info);
        // A null startStatus still adds the key, with a null value.
        intent.putExtra("start_status", startStatus);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到 ZegoLiveActivityK1（相亲直播），失败时以 NEW_TASK 重试
     */
    public static void openZegoLiveK1(Context ctx, LiveListInfo info, boolean isSuspended) {
        LiveConstants.isLiveSuspended = isSuspended;
        try {
            // An analytics event with an empty message is reported before each attempt to enter
            // the blind-date room.
            UmengReporter.getInstance().reportEventWithMessage(
                    UmengReporter.audienceEntryBlindRoomEvent, "");
            Intent intent = new Intent(ctx, ZegoLiveActivityK1.class);
            intent.putExtra("LiveListInfo", info);
            ctx.startActivity(intent);
        } catch (Exception e) {
            // On failure the same event is reported again with the exception message, and the
            // launch is retried as a new task. If the retry also throws, the exception reaches the
            // caller.
            UmengReporter.getInstance().reportEventWithMessage(
                    UmengReporter.audienceEntryBlindRoomEvent,
                    "通过NEW_TASK进入相亲房间：" + e.getMessage());
            Intent intent = new Intent(ctx, ZegoLiveActivityK1.class);
            intent.putExtra("LiveListInfo", info);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    /**
     * 跳转到 ZegoLiveActivityK1，带 start_status 参数，失败时以 NEW_TASK 重试
     */
    public static void openZegoLiveK1WithStatus(Context ctx, LiveListInfo info,
                                                boolean isSuspended, String startStatus) {
        LiveConstants.isLiveSuspended = isSuspended;
        try {
            Intent intent = new Intent(ctx, ZegoLiveActivityK1.class);
            intent.putExtra("LiveListInfo", info);
            intent.putExtra("start_status", startStatus);
            ctx.startActivity(intent);
        } catch (Exception e) {
            // The retry rebuilds the intent with the same extras plus FLAG_ACTIVITY_NEW_TASK and,
            // unlike openZegoLiveK1, reports nothing; a second failure propagates.
            Intent intent = new Intent(ctx, ZegoLiveActivityK1.class);
            intent.putExtra("LiveListInfo", info);
            intent.putExtra("start_status", startStatus);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    /**
     * 跳转到相亲结束页
     *
     * @param sex        性别
     * @param nickName   昵称
     * @param headUrl    头像
     * @param liveInfo   直播间 id
     * @param isHost     true=主播视角
     */
    public static void openBlindDateEnd(Context ctx, String sex, String nickName,
                                        String headUrl, String liveInfo, boolean isHost) {
        // headUrl is sent under anchor_head and liveInfo under room_id.
        Intent intent = new Intent(ctx, BlindDateEndActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("anchor_head", headUrl);
        intent.putExtra("room_id", liveInfo);
        intent.putExtra("isHost", isHost);
        ctx.startActivity(intent);
    }

    /** 空操作 */
    public static void doNothing(Context ctx) {}
}
