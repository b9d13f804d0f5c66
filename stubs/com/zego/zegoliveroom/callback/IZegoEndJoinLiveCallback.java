// Stand-in for the Zego live SDK (com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback).
package com.zego.zegoliveroom.callback;

public interface IZegoEndJoinLiveCallback {
    void onEndJoinLive(int result, String roomID);
}
