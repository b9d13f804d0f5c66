/*
 * Turns connectivity-change broadcasts into a NetworkState(true) event on EventBus. The event is
 * posted only when NetworkUtil reports an available network; losing the network posts nothing.
 */
package com.mm.michat.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.mm.michat.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import unnamed.NetworkState;

public class NetBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("RecommendFragment", "NetworkStateEvent onReceive");
         // Every other action is ignored.
         if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // 当网络连接时
            if (NetworkUtil.isNetworkAvailable()) {
                Log.i("RecommendFragment", "NetworkStateEvent onReceive222222");
                EventBus.getDefault().post(new NetworkState(true));
            }
        }
    }

}
