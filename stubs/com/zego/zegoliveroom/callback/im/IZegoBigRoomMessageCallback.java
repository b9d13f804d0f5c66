// Stand-in for the Zego live SDK (com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback).
package com.zego.zegoliveroom.callback.im;

public interface IZegoBigRoomMessageCallback {
    void onSendBigRoomMessage(int errorCode, String roomID, String messageID);
}
