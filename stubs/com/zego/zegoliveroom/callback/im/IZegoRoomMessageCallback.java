// Stand-in for the Zego live SDK (com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback).
package com.zego.zegoliveroom.callback.im;

public interface IZegoRoomMessageCallback {
    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
