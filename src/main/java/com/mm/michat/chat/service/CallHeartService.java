/*
 * Sends a call heartbeat message to one peer on a fixed schedule while the service runs.
 * onStartCommand reads a CallHeart from the start intent and builds a one-to-one ChatService
 * conversation for its friendid, then starts a Timer. Each Timer tick posts to a main-looper
 * Handler, which wraps the CallHeart in a CustomMessage and sends it through that conversation.
 * The String event "stopself" or service destruction cancels the Timer, and the static Timer and
 * conversation are shared by every instance.
 */
package com.mm.michat.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.tencent.TIMConversationType;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatService;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class CallHeartService extends Service {
    String TAG = "CallHeartService";
    /**
     * Replaced on every start that has a non-empty userId; sendMessage reads it, so the timer must
     * not tick before createConversation has run.
     */
    public static ChatService conversation;
    String userId = "";
    CallHeart callHeart = new CallHeart();
    public static String callHeartExtra = "callheart";
    /**
     * Static and guarded by the synchronized start/stop pair: startHeartTimer cancels any previous
     * Timer first, so restarting the service replaces the schedule rather than adding a second
     * one.
     */
    public static Timer heartTimer;
    /**
     * Timer ticks run on the Timer's own thread; routing them through this main-looper Handler
     * makes sendHeart and the SDK send call run on the main thread. Only what == 0 triggers a
     * send.
     */
    Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                sendHeart();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(String message) {
        if (message.equals("stopself")) {
            Logger.d("stopcallheartservice");
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        FileLogger.writeLogIfEnabled(TAG, "心跳service" + "=" + "onDestroy");
        Logger.d("ILiveSDKManager", "onDestroy");
        // Cancelling before super.onDestroy stops the Timer from queuing further heartbeats once
        // the service is gone.
        stopHeartTimer();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Each start replaces the heartbeat payload and the peer id with the ones carried by
            // the new intent.
            callHeart = intent.getParcelableExtra(callHeartExtra);
            userId = callHeart.friendid;
        } else {
            FileLogger.writeLogIfEnabled(TAG, "心跳获取的intent为空，心跳消息没有发送");
        }
        Log.d(TAG, "onStartCommand()" + " userId = " + userId);
        // With an empty userId neither the conversation nor the Timer is created, so no heartbeat
        // is sent for this start.
        if (!StringUtils.isEmpty(userId)) {
            createConversation(userId);
            startHeartTimer();
        } else {
            FileLogger.writeLogIfEnabled(TAG, "心跳发送userid为空，心跳消息没有发送");
        }

        return super.onStartCommand(intent, flags, startId);
    }

    void createConversation(String sender) {
        conversation = new ChatService(sender, TIMConversationType.C2C);
    }

    /**
     * A fresh CustomMessage is built from the current callHeart on every tick, so a later start's
     * payload is used from its next tick on.
     */
    public void sendHeart() {
        if (callHeart != null) {
            ChatMessage sendMessage = new CustomMessage(callHeart);
            sendMessage(sendMessage);
        } else {
            FileLogger.writeLogIfEnabled(TAG, "callHeart为null，心跳消息没有发送");
        }
    }

    /**
     * The outcome is only logged; a failed send is not retried, and the next tick simply sends
     * another heartbeat.
     */
    private void sendMessage(ChatMessage message) {
        //发送消息
        conversation.sendCallHeartMessage(message, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                logSuccess((ChatMessage) data);
            }

            public void logSuccess(ChatMessage msg) {
                Log.i(TAG, "sendMessage onSuccess" + msg);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                //发送消息失败
                Log.i(TAG, "sendMessage failed  error = " + errorCode + " msessage = " + errorMessage);
            }
        });
    }

    public synchronized void stopHeartTimer() {
        Logger.d("ILiveSDKManager", "stopHeartTimer");
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        }
    }

    /**
     * The first heartbeat goes out 2000 ms after scheduling and then every 10000 ms, for example
     * at 2 s, 12 s and 22 s after the start.
     */
    public synchronized void startHeartTimer() {
        stopHeartTimer();
        heartTimer = new Timer();
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
                Log.i(TAG, "send calling heart");
            }
        }, 2000, 10 * 1000);
    }
}
