// Stand-in for Tencent iLive's com.tencent.livesdk.ILVLiveConfig: the live SDK's settings (its message listener).
package com.tencent.livesdk;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

public class ILVLiveConfig {
    private ILVLiveMsgListener liveMsgListener;

    public ILVLiveConfig setLiveMsgListener(ILVLiveMsgListener l) {
        liveMsgListener = l;
        return this;
    }

    public ILVLiveMsgListener getLiveMsgListener() {
        return liveMsgListener;
    }

    /** Receives the messages of the room the user is in. */
    public interface ILVLiveMsgListener {
        void onNewTextMsg(ILVText text, String senderId, TIMUserProfile profile);

        void onNewCustomMsg(ILVCustomCmd cmd, String senderId, TIMUserProfile profile);

        void onNewOtherMsg(TIMMessage message);
    }
}
