/*
 * Listens for headset plug broadcasts and passes the plug state to the mode listener given at
 * construction. It then asks the shared audio route manager to refresh the route.
 */
package com.mm.michat.chat.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;

import unnamed.AudioRouteManager;
import unnamed.ModeListener;

public class HeadsetReceiver extends BroadcastReceiver {

    public ModeListener audioModeController = null;

    public HeadsetReceiver(ModeListener controller) {
        audioModeController = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The route refresh below runs after every received action, not only after headset plug
        // events.
        switch (intent.getAction()) {
            case Intent.ACTION_HEADSET_PLUG:
                // A missing extra counts as 0. Values other than 0 and 1 are logged but not
                // forwarded to the listener.
                int state = intent.getIntExtra("state", 0);
                if (state == 1) {
                    audioModeController.setMode(state);
                } else if (state == 0) {
                    audioModeController.setMode(state);
                }
                Log.i("HeadsetReceiver", "state = " + state);
                break;
            default:
                break;
        }
        AudioRouteManager.getInstance().refresh(MiChatApplication.getInstance());
    }
}
