/*
 * Runs a repeating background timer. On each tick, while the network status is 0, it logs back
 * into IM if the last keep-alive was not confirmed, restarts IMEventService if that service is not
 * running, and sends a keep-alive custom message on every third tick. All state is static and
 * shared between the timer thread and callers. sendKeepAlive starts the timer only while isSend is
 * false, and only stopTimer clears that flag.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.KeepAlive;
import com.mm.michat.impush.IMEventService;
import com.tencent.TIMConversationType;

import java.util.Timer;
import java.util.TimerTask;

public class KeepAliveManager {

    /**
     * Cleared after each keep-alive send and set again only when the send's failure callback
     * reports IMErrorCodes.keepAliveOkCode; while it is false and the network is connected, each
     * tick starts a login.
     */
    private static  boolean keepAliveOk = true; //保持在线OK


    private static Timer timer;

    public static String keepAliveUser = "demo_user";
    private static boolean isSend;
    private static String TAG = "dxs";
    /**
     * stopTimer does not reset this count, so a restarted timer continues from where the old one
     * stopped.
     */
    private static int tickCount;

    /**
     * 发送保持在线消息
     */
    public static void sendKeepAlive() {
        try {
            if (!isSend) {
                Logger.i(TAG,"sendKeepAliveMessage开始发送");
                stopTimer();
                startTimer();
            }else{
                Logger.i(TAG,"sendKeepAliveMessage正在发送");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Read only when startTimer schedules the task, so a change applies from the next start; with
     * the 1000 ms initial delay, ticks fall at 1 s, 61 s, 121 s and so on.
     */
    public static int intervalMs = 60 * 1000;

    public static void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        isSend = true;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                if(MiChatApplication.networkStatus == 0) {

                    if (!keepAliveOk && MiChatApplication.isNetworkConnected) {
                        Logger.d(TAG,"start login im");
                        FileLogger.writeLog(TAG, "start login im");
                        MiChatApplication.isLoggedOut = false;

                        //进行登陆操作
                        LoginManager.getInstance().requestILiveLogin();
                        FileLogger.writeLog("ILIVELoginService","保持在线正在登陆LogToILVE");
                    }

                    if (!PackageUtils.isServiceRunning(MiChatApplication.getInstance(), IMEventService.class.getName())) {
                        //服务没有在运行
                        Logger.d("IMEventService 没有在运行");
                        MiChatApplication.getInstance().startImService();
                    } else {
                        //服务正在运行
                        Logger.d("IMEventService 正在运行");
                    }


                    tickCount++;
                    // With the default 60 s period, the third tick comes 120 s after the first,
                    // and a keep-alive then goes out every 180 s.
                    if (tickCount == 3) {

                        sendMsg();
                        keepAliveOk = false;
                        tickCount=0;
                    }

                }


            }
        }, 1000, intervalMs);
    }

    public static void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule new tasks, so it is dropped and startTimer creates
            // a new one.
            timer.cancel();
            timer = null;
            isSend = false;

        }
    }

    public static void sendMsg() {
        Log.i(TAG, "start sendMsg");
        ChatService chatService = new ChatService(keepAliveUser, TIMConversationType.C2C);
        CustomMessage customMessage = new CustomMessage(new KeepAlive());
        chatService.sendKeepLiveMessage(customMessage, new LoadCallback() {

            @Override
            public void onSuccess(Object data) {
                ChatMessage message =  (ChatMessage)data;
                onSendSuccess(message);

            }

            public void onSendSuccess(ChatMessage message) {
                Log.i(TAG, " sendMsg 1111111111");

            }


            @Override
            public void onFail(int i, String s) {
                Log.i(TAG, "保持在线 sendMsg error=" + i + "---message=" + s);

                // The confirmation arrives through onFail: only the code equal to keepAliveOkCode
                // counts as a confirmed keep-alive.
                if(IMErrorCodes.keepAliveOkCode == i ) {
                    FileLogger.writeLog(TAG, "OK");
                    keepAliveOk = true;
                    Log.i(TAG, " sendMsg ok");
                }else{
                    FileLogger.writeLog(TAG, "保持在线 sendMsg error=" + i + "---message=" + s);
                }

            }

        });
    }

}
