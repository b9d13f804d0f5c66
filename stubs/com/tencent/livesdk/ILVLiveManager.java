// Stand-in for Tencent iLive's com.tencent.livesdk.ILVLiveManager: the live layer over the room stand-in. Custom
// commands and texts go to the room's IM group as custom/text elements; the room's group messages that reach the
// logged-in user are handed to the configured live message listener.
package com.tencent.livesdk;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class ILVLiveManager {
    public static final String MODULE = "ILVBLive";
    private static final ILVLiveManager INSTANCE = new ILVLiveManager();

    private ILVLiveConfig config;
    private final TIMMessageListener roomListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            ILVLiveConfig.ILVLiveMsgListener l = config == null ? null : config.getLiveMsgListener();
            if (l == null || !ILiveRoomManager.getInstance().isEnterRoom()) return false;
            String room = String.valueOf(ILiveRoomManager.getInstance().getRoomId());
            for (TIMMessage m : msgs) {
                boolean group = m.getConversation().getType() == TIMConversationType.Group;
                if (group && !room.equals(m.getConversation().getPeer())) continue;
                TIMElem e = m.getElementCount() > 0 ? m.getElement(0) : null;
                if (e instanceof TIMCustomElem && CMD_DESC.equals(((TIMCustomElem) e).getDesc())) {
                    ILVCustomCmd cmd = toCmd((TIMCustomElem) e);
                    if (cmd != null) {
                        cmd.setType(group ? ILVText.ILVTextType.eGroupMsg : ILVText.ILVTextType.eC2CMsg);
                        l.onNewCustomMsg(cmd, m.getSender(), m.getSenderProfile());
                        continue;
                    }
                }
                if (group && e instanceof TIMTextElem) {
                    l.onNewTextMsg(new ILVText(((TIMTextElem) e).getText(), room, ILVText.ILVTextType.eGroupMsg),
                            m.getSender(), m.getSenderProfile());
                } else if (group) {
                    l.onNewOtherMsg(m);
                }
            }
            return false;
        }
    };
    private static final String CMD_DESC = "ILVCustomCmd";

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public int init(ILVLiveConfig config) {
        this.config = config;
        TIMManager.getInstance().addMessageListener(roomListener);
        return 0;
    }

    public int createRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        return ILiveRoomManager.getInstance().createRoom(roomId, option, cb);
    }

    public int joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        return ILiveRoomManager.getInstance().joinRoom(roomId, option, cb);
    }

    public int switchRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        return ILiveRoomManager.getInstance().switchRoom(roomId, option, cb);
    }

    public int quitRoom(ILiveCallBack cb) {
        return ILiveRoomManager.getInstance().quitRoom(cb);
    }

    /** Sends a command to the room (group) or to one user (C2C, to its dest id). */
    public int sendCustomCmd(ILVCustomCmd cmd, final ILiveCallBack cb) {
        boolean c2c = cmd.getType() == ILVText.ILVTextType.eC2CMsg;
        if (!c2c && !ILiveRoomManager.getInstance().isEnterRoom()) {
            ILiveSDK.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(MODULE, ILiveRoomManager.ERR_NOT_IN_ROOM, "not in room");
                }
            });
            return ILiveRoomManager.ERR_NOT_IN_ROOM;
        }
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject o = new JSONObject();
            o.put("cmd", cmd.getCmd());
            o.put("param", cmd.getParam());
            elem.setData(o.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        elem.setDesc(CMD_DESC);
        msg.addElement(elem);
        TIMConversation conv = c2c
                ? TIMManager.getInstance().getConversation(TIMConversationType.C2C, cmd.getDestId())
                : TIMManager.getInstance().getConversation(TIMConversationType.Group,
                String.valueOf(ILiveRoomManager.getInstance().getRoomId()));
        conv.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) cb.onError("IMSDK", code, desc);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(TIMMessage m) {
                if (cb != null) cb.onSuccess(m);
            }
        });
        return 0;
    }

    private static ILVCustomCmd toCmd(TIMCustomElem e) {
        try {
            JSONObject o = new JSONObject(new String(e.getData(), StandardCharsets.UTF_8));
            ILVCustomCmd cmd = new ILVCustomCmd();
            cmd.setCmd(o.getInt("cmd"));
            cmd.setParam(o.optString("param"));
            return cmd;
        } catch (JSONException ex) {
            return null;
        }
    }
}
