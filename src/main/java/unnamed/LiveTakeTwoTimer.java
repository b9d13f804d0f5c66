/*
 * Keeps one repeating heartbeat running for a user and room. start stores the heart payload and
 * ids, rebuilds a C2C chat sender and schedules a Timer whose task posts message 0 to a
 * main-looper handler, which wraps the stored payload in a CustomMessage and sends it. One lazily
 * built instance holds the ids and payload, while the timer and sender are static and so shared by
 * all callers. A start with the stored ids is dropped until clearIds or a start with other ids
 * changes them. stopHeartTimer cancels the timer but keeps the ids.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.tencent.TIMConversationType;

import java.util.Timer;
import java.util.TimerTask;

public class LiveTakeTwoTimer {
    String TAG = "LiveTakeTwoTimer";

    /**
     * volatile so the double-checked read in getInstance never sees a half-built object.
     */
    private static volatile LiveTakeTwoTimer instance;

    public static Timer heartTimer;

    private String userId = "";

    private String roomId = "";

    public static ChatService sender;

    LiveTakeTwoHeart takeTwoHeart;

    private LiveTakeTwoTimer() {
    }

    public static LiveTakeTwoTimer getInstance() {
        if (instance == null) {
            synchronized (LiveTakeTwoTimer.class) {
                if (instance == null) {
                    instance = new LiveTakeTwoTimer();
                }
            }
        }
        return instance;
    }


    /**
     * takeTwoHeart must be non-null. Its ids are stored even when userId is empty and nothing is
     * scheduled, so repeating that same call is then dropped as a duplicate.
     */
    public synchronized void start(LiveTakeTwoHeart takeTwoHeart) {
        if (userId.equals(takeTwoHeart.userId)
                && roomId.equals(takeTwoHeart.roomId)) {
            Logger.debug(TAG, ("startHeartTimer 重复请求"));
            return;
        }
        this.takeTwoHeart = takeTwoHeart;
        userId = takeTwoHeart.userId == null ? "" : takeTwoHeart.userId;
        roomId = takeTwoHeart.roomId;
        if (!StringUtils.isEmpty(userId)) {
            createSender();
            startHeartTimer();
        } else {
            Logger.debug(TAG, ("心跳发送userid为空"));
            FileLogger.writeLogIfEnabled(TAG, "心跳发送userid为空，心跳消息没有发送");
        }
    }

    private synchronized void createSender() {
        // Addressed to KeepAliveManager.keepAliveUser rather than to the heart's userId; each
        // successful start replaces the shared sender.
        sender = new ChatService(KeepAliveManager.keepAliveUser, TIMConversationType.C2C);
    }

    // sends a heart message every 10 seconds via the main-thread handler
    private synchronized void startHeartTimer() {
        // Cancelling any running timer first keeps at most one schedule alive, so a start with new
        // ids doesn't double the send rate.
        stopHeartTimer();
        heartTimer = new Timer();
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so the send is posted rather than
                // called directly.
                handler.sendEmptyMessage(0);
                Logger.info(TAG, "send calling heart");
            }
        }, 100, 10000);
    }

    /**
     * Reads takeTwoHeart at each tick, so after a start with other ids the new payload goes out
     * from the next tick on.
     */
    private void sendHeart() {
        if (takeTwoHeart != null) {
            CustomMessage message = new CustomMessage(takeTwoHeart);
            sendMessage(message);
        } else {
            Logger.debug(TAG, ("callHeart为null 心跳消息没有发送"));
            FileLogger.writeLogIfEnabled(TAG, "callHeart为null，心跳消息没有发送");
        }
    }

    private void sendMessage(ChatMessage message) {
        if (sender == null)
            createSender();
        sender.sendLiveTakeTwoMessage(message, new LoadCallback<ChatMessage>() {


            @Override
            public void onSuccess(ChatMessage data) {
                Logger.info(TAG, "sendMessage onSuccess" + data);

            }

            @Override
            public void onFail(int error, String msg) {
                Logger.info(TAG, "sendMessage onFailerror" + error + "---s" + msg);
            }
        });
    }

    /**
     * 停止 调用心跳
     */
    public synchronized void stopHeartTimer() {
        Logger.debug(TAG, "stopHeartTimer---roomId=" + roomId);
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        } else {
            Logger.debug(TAG, "heartTimer == null");
        }
    }


    /**
     * 清空 id
     */
    public synchronized void clearIds() {
        userId = "";
        roomId = "";
    }

    Handler handler = new Handler(MiChatApplication.getInstance()
            .getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                sendHeart();
            }
            super.handleMessage(msg);
        }
    };


}
