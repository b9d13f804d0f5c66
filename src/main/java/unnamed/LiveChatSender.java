/*
 * Builds live-room chat and control messages from session data and entity objects, turns them into
 * compact JSON and sends them through the ZegoLiveRoom given to setZegoLiveRoom. The room senders
 * pick the normal or the big-room channel by guest count. Most public senders fill a ChatEntity
 * and pass it to sendChatEntity, which runs buildExtraJson and then one of the two callback
 * senders. Chat text can first be saved locally and uploaded for server review in
 * uploadRoomMessage, and it is broadcast only when the server's answer allows it. Anchor link
 * invites and cancels go instead as one-to-one custom messages through ChatService, and the
 * dispatch methods turn incoming JSON into Handler messages. setZegoLiveRoom must be called before
 * any room send.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkCancelMsgEntity;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.PkDataUpdateEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.tencent.TIMConversationType;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播间聊天消息发送
 */
public class LiveChatSender {


    /**
     * Tag for the Logger and FileLogger output, taken from the runtime simple name of the class.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Created lazily by getInstance. The sender methods below also call getInstance rather than
     * using this, so they still act on this one shared object.
     */
    private static LiveChatSender instance;
    /**
     * Stays null until setZegoLiveRoom is called. A room send made before then throws inside the
     * sender's try block, which logs it and shows the send-error toast, and the caller's callback
     * is never called.
     */
    private ZegoLiveRoom zegoRoom = null;


    /**
     * Guest count at which the room senders switch channels. With LiveConstants.guestCount at 90
     * the normal room message API is used; at 91 the big-room API is used. Type 4103 and
     * sendBigRoomMessageWithCallback do not consult it.
     */
    private int bigRoomThreshold = 90;

    /**
     * Double-checked creation. The outer null test skips locking once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static LiveChatSender getInstance() {
        if (instance == null) {
            synchronized (LiveChatSender.class) {
                if (instance == null) {
                    instance = new LiveChatSender();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the SDK room object that every zego send in this class uses; it replaces any object
     * set earlier.
     */
    public void setZegoLiveRoom(ZegoLiveRoom zegoRoom) {
        this.zegoRoom = zegoRoom;
    }

    public ChatCallback messageListener;

    public void setMessageListener(ChatCallback chatListener) {
        this.messageListener = chatListener;
    }

    public ChatCallback getMessageListener() {
        return messageListener;
    }

    public void updateMessageListener(ChatCallback chatListener) {
        this.messageListener = chatListener;
    }

    /**
     * Both fields are overwritten on each link invite, and the conversation field is also replaced
     * by sendLinkCancel, whose own message is a local variable with the same name.
     */
    ChatMessage customMessage;
    private ChatService conversation;
    /**
     * 带回调的zego消息发送
     *
     * @param type    发送到房间的SEQ，如果传值为0，则使用sdk生成的消息ID
     * @param content 消息内容
     * @param chatEntity 回调消息内容
     */
    public void sendRoomMessageWithCallback(final int type, final String content, final ChatEntity chatEntity,final ChatListener callback) {
        try {

            // The channel is chosen again on every call from the current guest count, so two sends
            // of the same message can use different APIs if the count crosses the threshold
            // between them. On success the callback gets the caller's chatEntity back, not
            // anything from the SDK, and only after the SDK reports errorCode 0.
            if (LiveConstants.guestCount <= bigRoomThreshold) {
                zegoRoom.sendRoomMessage(type, 1,
                        content, new IZegoRoomMessageCallback() {
                            @Override
                            public void onSendRoomMessage(int errorCode, String roomId, long msgId) {
                                if(errorCode==0) {
                                    if (callback != null) {
                                        callback.onChatMessage(chatEntity);
                                    }
                                }else {
                                    if (callback != null) {
                                        // Room sends report a numeric message id, which is turned
                                        // into text here so both channels call onError with the
                                        // same String argument. sendCommonMessage later compares
                                        // this text with "0".
                                        callback.onError(roomId,errorCode,msgId+"");
                                    }
                                }

                            }
                        });
            } else {
                zegoRoom.sendBigRoomMessage(type, 1,
                        content, new IZegoBigRoomMessageCallback() {
                            @Override
                            public void onSendBigRoomMessage(int errorCode, String roomId, String msgId) {
                                if(errorCode==0) {
                                    if (callback != null) {
                                        callback.onChatMessage(chatEntity);
                                    }
                                }else {
                                    if (callback != null) {
                                        // The big-room id is already a String. Concatenation turns
                                        // a null id into the text "null", so onError always gets a
                                        // non-null value.
                                        callback.onError(roomId,errorCode,msgId+"");
                                    }
                                }
                            }
                        });
            }

        } catch (Exception e) {
            // Exceptions thrown while starting the send end here, for example when no room object
            // has been set. They are printed, written to the file log if enabled and shown as a
            // toast, but the callback is never invoked, so a caller waiting on it gets no answer.
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG, "sendMsg exception = " + e.toString());

            ToastUtil.showToast("发送消息异常");
        }
    }

    /**
     * 带回调的zego消息发送
     *
     * @param type    发送到房间的SEQ，如果传值为0，则使用sdk生成的消息ID
     * @param content 消息内容
     * @param chatEntity 回调消息内容
     */
    public void sendBigRoomMessageWithCallback(final int type, final String content, final ChatEntity chatEntity,final ChatListener callback) {
        try {
            // Always uses the big-room API, whatever the guest count. The success and error
            // handling is the same as in the big-room branch of sendRoomMessageWithCallback.
            zegoRoom.sendBigRoomMessage(type, 1,
                    content, new IZegoBigRoomMessageCallback() {
                        @Override
                        public void onSendBigRoomMessage(int errorCode, String roomId, String msgId) {
                            if(errorCode==0) {
                                if (callback != null) {
                                    callback.onChatMessage(chatEntity);
                                }
                            }else {
                                if (callback != null) {
                                    callback.onError(roomId,errorCode,msgId+"");
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG, "sendMsg exception = " + e.toString());

            ToastUtil.showToast("发送消息异常");
        }
    }

    /**
     * zego消息发送
     *
     * @param type     发送到房间的SEQ，如果传值为0，则使用sdk生成的消息ID
     * @param content     消息内容
     */
    public void sendRoomText(final int type, final String content, final RequestCallback callback) {
        try {
            // Same channel choice as sendRoomMessageWithCallback, but on success the callback gets
            // back the content string that was sent, which is the JSON text built by sendStatus or
            // sendPkData.
            if (LiveConstants.guestCount <= bigRoomThreshold) {
                zegoRoom.sendRoomMessage(type, 1,
                        content, new IZegoRoomMessageCallback() {
                            @Override
                            public void onSendRoomMessage(int errorCode, String roomId, long msgId) {

                                if(errorCode==0) {
                                    if (callback != null) {
                                        callback.onSuccess(content);
                                    }
                                }else {
                                    if (callback != null) {
                                        callback.onError(roomId,errorCode,msgId+"");
                                    }
                                }
                            }
                        });
            } else {
                zegoRoom.sendBigRoomMessage(type, 1,
                        content, new IZegoBigRoomMessageCallback() {
                            @Override
                            public void onSendBigRoomMessage(int errorCode, String roomId, String msgId) {

                                if(errorCode==0) {
                                    if (callback != null) {
                                        callback.onSuccess(content);
                                    }
                                }else {
                                    if (callback != null) {
                                        callback.onError(roomId,errorCode,msgId+"");
                                    }
                                }
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG, "sendMsg exception = " + e.toString());
            ToastUtil.showToast("发送消息异常");
        }
    }

    /**
     * zego消息发送
     *
     * @param type    发送到房间的SEQ，如果传值为0，则使用sdk生成的消息ID
     * @param content 消息内容
     */
    public void sendRoomTextWithPayload(final int type, final String content,final Object payload, final RequestCallback callback) {
        try {
            // Like sendRoomText, except that success hands back payload. This lets
            // sendStreamUpdate and sendLinkMemberInfo return their original entity object instead
            // of its JSON text.
            if (LiveConstants.guestCount <= bigRoomThreshold) {
                zegoRoom.sendRoomMessage(type, 1,
                        content, new IZegoRoomMessageCallback() {
                            @Override
                            public void onSendRoomMessage(int errorCode, String roomId, long msgId) {

                                if(errorCode==0) {
                                    if (callback != null) {
                                        callback.onSuccess(payload);
                                    }
                                }else {
                                    if (callback != null) {
                                        callback.onError(roomId,errorCode,msgId+"");
                                    }
                                }
                            }
                        });
            } else {
                zegoRoom.sendBigRoomMessage(type, 1,
                        content, new IZegoBigRoomMessageCallback() {
                            @Override
                            public void onSendBigRoomMessage(int errorCode, String roomId, String msgId) {

                                if(errorCode==0) {
                                    if (callback != null) {
                                        callback.onSuccess(payload);
                                    }
                                }else {
                                    if (callback != null) {
                                        callback.onError(roomId,errorCode,msgId+"");
                                    }
                                }
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG, "sendMsg exception = " + e.toString());

            ToastUtil.showToast("发送消息异常");
        }
    }

    /**
     * 直播消息发送
     *
     * @param entity 聊天消息体
     * @param type   聊天类型
     */
    public void sendChatEntity(int type,final ChatEntity entity, final ChatListener callback) {
        // The JSON is built before the type is checked, so every type shares one body format. If
        // building fails, the body is the value buildExtraJson returns from its catch path, and it
        // is still sent.
        String dataStr = buildExtraJson(entity);

        // 4103类型走大房间发送
        if (type == 4103) {
            sendBigRoomMessageWithCallback(type,dataStr,entity,callback);
        } else {
            // Every type other than 4103, including the gift type 4115 and all blind-date types,
            // depends on the guest-count threshold.
            sendRoomMessageWithCallback(type,dataStr,entity,callback);
        }
    }

    /***
     * 构建消息体json数据
     * @param entity
     * @return
     */
    private String buildExtraJson(ChatEntity entity) {
        // Returned unchanged when any JSON call throws, because the catch block only prints the
        // stack trace.
        String dataStr = "";
        try {
            // The gift object is filled whenever gift data exists, but it is attached under "u"
            // only when the gift id is non-empty. With an empty gift id it is built and then
            // dropped, and the non-gift branch runs instead.
            JSONObject giftdataobj = new JSONObject();
            if (null != entity.getGiftdata()) {
                giftdataobj.put("a", entity.getGiftdata().getGifturl());
                giftdataobj.put("b", entity.getGiftdata().getUserid());
                giftdataobj.put("c", entity.getGiftdata().getCount());
                giftdataobj.put("d", entity.getGiftdata().getGiftid());
                giftdataobj.put("e", entity.getGiftdata().getName());
                giftdataobj.put("f", entity.getGiftdata().getAnimaltype());
                giftdataobj.put("g", entity.getGiftdata().getGift_price());
                // The double-hint count controls three keys. With a count of 3 only "a5"=3 is
                // written. With 0, "a2" and "a3" are written when their strings are non-empty and
                // "a5" is left out. With -1, "a2", "a3" and "a5"=-1 are all written.
                int count = entity.getGiftdata().getDoubleHintCount();
                if (!TextUtils.isEmpty(entity.getGiftdata().getDesc()) && count <= 0) {
                    giftdataobj.put("a2", entity.getGiftdata().getDesc());
                }
                if (!TextUtils.isEmpty(entity.getGiftdata().getSvg_url()) && count <= 0) {
                    giftdataobj.put("a3", entity.getGiftdata().getSvg_url());
                }
                if (0 != entity.getGiftdata().getDoubleHintCount()) {
                    giftdataobj.put("a5", count);
                }
            }

            //警告弹窗数据
            JSONObject warningJson = new JSONObject();
            if (null != entity.getWarningMsg()) {
                warningJson.put("cc1", entity.getWarningMsg().getUsertitle()); //Dialog title
                warningJson.put("cc2", entity.getWarningMsg().getUsertitlecolor()); //title color
                warningJson.put("cc3", entity.getWarningMsg().getUserdescribe()); //description
                warningJson.put("cc4", entity.getWarningMsg().getUserdescribecolor());
                warningJson.put("cc5", entity.getWarningMsg().getUserbutton());//button text
                warningJson.put("cc6", entity.getWarningMsg().getUserbuttoncolor());
                warningJson.put("cc7", entity.getWarningMsg().getUserbuttonbackgroundcolor()); //button background color
            }

            JSONObject infoobj = new JSONObject();
            // Nickname, sex and head image fall back to the session user when the entity's own
            // value is empty. This lets bare entities, such as the warning, close-room and
            // blind-date notice messages, still show the sender.
            infoobj.put("g", !TextUtils.isEmpty(entity.getNickname()) ? entity.getNickname() : UserSession.getDisplayName());
            infoobj.put("s", !TextUtils.isEmpty(entity.getSex()) ? entity.getSex() : UserSession.getSex());
            infoobj.put("i", !TextUtils.isEmpty(entity.getHeadurl()) ? entity.getHeadurl() : UserSession.getHeadpho());
            // Always the logged-in user's id, even where the entity's userid was set to someone
            // else, as sendBlindDatePrivate and sendGroupCmd do.
            infoobj.put("h", UserSession.getUserid());
            infoobj.put("k", entity.getType());
            infoobj.put("m", entity.getUser_level());
            infoobj.put("o", entity.getGuard_id());
            // Written as an empty string when the entity has no user number, so the "t" key is
            // always present.
            infoobj.put("t", !TextUtils.isEmpty(entity.getUsernum()) ? entity.getUsernum() : "");
            // Age is left out both when it is empty and when it is the text "0", so an age of 0 is
            // never sent.
            if (!TextUtils.isEmpty(entity.getAge()) && !"0".equals(entity.getAge())) {
                infoobj.put("b1", entity.getAge());
            }
            if (!TextUtils.isEmpty(entity.getArea())) {
                infoobj.put("b2", entity.getArea());
            }
            // The senders set this to a random number, and uploadRoomMessage replaces it with the
            // server's id after a known rejection. Entities whose sender never sets it send
            // whatever ChatEntity holds by default.
            infoobj.put("msgid", entity.getMsg_id());
            // Written before the branch so that gift messages also carry the target nickname. The
            // non-gift branch writes the same value again.
            if (!TextUtils.isEmpty(entity.getPointnickname())) {
                infoobj.put("n", entity.getPointnickname());
            }
            // Gift branch: only "u" is added here. Content, target id, guard days, mounts, medals,
            // close flags and warning are all skipped for a message with a gift id, though the
            // blind-date part below is still added.
            if (null != entity.getGiftdata() && !TextUtils.isEmpty(entity.getGiftdata().getGiftid())) {

                infoobj.put("u", giftdataobj);

            } else {
                // Non-gift branch. Content is always written, the optional text fields only when
                // they are non-empty, and "v" always, whatever the dazzle value is.
                infoobj.put("j", entity.getMsgContent());
                if (!TextUtils.isEmpty(entity.getPointid())) {
                    infoobj.put("l", entity.getPointid());
                }
                if (!TextUtils.isEmpty(entity.getPointnickname())) {
                    infoobj.put("n", entity.getPointnickname());
                }
                if (!TextUtils.isEmpty(entity.getGuard_days())) {
                    infoobj.put("p", entity.getGuard_days());
                }
                if (!TextUtils.isEmpty(entity.getMounts_name())) {
                    infoobj.put("q", entity.getMounts_name());
                }
                if (!TextUtils.isEmpty(entity.getMount_url())) {
                    infoobj.put("a1", entity.getMount_url());
                }
                infoobj.put("v", entity.getDan_dazzle());
                if (!TextUtils.isEmpty(entity.getFirst_punch())) {
                    infoobj.put("x", entity.getFirst_punch());
                }

                if (!TextUtils.isEmpty(entity.getFans_medal_name())) {
                    infoobj.put("y", entity.getFans_medal_name());
                }
                if (!TextUtils.isEmpty(entity.getFans_medal_level())) {
                    infoobj.put("z", entity.getFans_medal_level());
                }
                // The close-room pair is left out only for entity type 4098. The test reads the
                // entity's own type, not the type passed to sendChatEntity, and the two differ in
                // sendCustomGift (200 against 4103).
                if (4098 != entity.getType()) {
                    infoobj.put("c_is", entity.getIs_close());
                    infoobj.put("c_room", entity.getClose_liveroom());
                }

                //有警告数据时才带上cc字段
                if (null != entity.getWarningMsg()) {
                    infoobj.put("cc", warningJson);
                }
            }

            // In the blind-date part each int field is left out when it equals -1 and each text
            // field when it is empty, while "mic_time" is always written. A mute of 0 is therefore
            // still sent, since only -1 is skipped.
            if (null != entity.getBlind_date()) {
                JSONObject blindJson = new JSONObject();
                ChatEntity.BlindDate blindDate = entity.getBlind_date();
                if (!TextUtils.isEmpty(blindDate.getInfo())) {
                    blindJson.put("info", blindDate.getInfo());
                }
                if (blindDate.getAnchor_friend() != -1) {
                    blindJson.put("anchor_friend", blindDate.getAnchor_friend());
                }
                if (blindDate.getGuest_friend() != -1) {
                    blindJson.put("guest_friend", blindDate.getGuest_friend());
                }
                if (!TextUtils.isEmpty(blindDate.getNotice_id())) {
                    blindJson.put("notice_id", blindDate.getNotice_id());
                }
                if (blindDate.getMute() != -1) {
                    blindJson.put("mute", blindDate.getMute());
                }
                if (blindDate.getIsPrivate() != -1) {
                    blindJson.put("isPrivate", blindDate.getIsPrivate());
                }
                if (blindDate.getIn_back() != -1) {
                    blindJson.put("in_back", blindDate.getIn_back());
                }
                if (blindDate.getAuto_pay() != -1) {
                    blindJson.put("auto_pay", blindDate.getAuto_pay());
                }
                blindJson.put("mic_time", blindDate.getMic_time());
                if (blindDate.getDelay_time() != -1) {
                    blindJson.put("delay_time", blindDate.getDelay_time());
                }

                infoobj.put("blind", blindJson);
            }

            dataStr = infoobj.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return dataStr;
    }

    /**
     * 消息分发，根据消息类型，通过Handler分发
     *
     * @param what    消息类型
     * @param content 消息内容
     */
    public void dispatchChatEntity(int what, String content, Handler handler) {
        try {

            // Parses the JSON into a ChatEntity and posts it to the handler as a one-item list
            // under the bundle key "data", with what as the message code, so the receiver must
            // read that key. Any exception while parsing or posting is printed, and nothing is
            // posted.
            ChatEntity entity = JsonUtil.fromJson(content, ChatEntity.class);

            Bundle bundle =
                    new Bundle();
            ArrayList values = new ArrayList<>();
            values.add(entity);
            bundle.putStringArrayList("data", values);

            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);

            // Handler.sendMessage may be called from any thread; the handler processes the message
            // on its own looper thread.
            handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same packaging as dispatchChatEntity, but the JSON is parsed into a StreamUpdateEntity.
     */
    public void dispatchStreamUpdate(int what, String content, Handler handler) {
        try {

            StreamUpdateEntity entity = JsonUtil.fromJson(content, StreamUpdateEntity.class);

            Bundle bundle =
                    new Bundle();
            ArrayList values = new ArrayList<>();
            values.add(entity);
            bundle.putStringArrayList("data", values);

            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);

            handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same packaging as dispatchChatEntity, but the JSON is parsed into a LinkMemberInfo.
     */
    public void dispatchLinkMember(int what, String content, Handler handler) {
        try {

            LinkMemberInfo entity = JsonUtil.fromJson(content, LinkMemberInfo.class);

            Bundle bundle =
                    new Bundle();
            ArrayList values = new ArrayList<>();
            values.add(entity);
            bundle.putStringArrayList("data", values);

            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);

            handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息分发，根据消息类型，通过Handler分发
     *
     * @param what    消息类型
     * @param content 消息内容
     */
    public void dispatchRawString(int what, String content, Handler handler) {
        // Unlike the other dispatchers, nothing is parsed here. The raw content string goes into
        // the "data" list, so the receiver has to parse it itself.
        try {

            Bundle bundle =
                    new Bundle();
            ArrayList<String> values = new ArrayList<>();
            values.add(content);
            bundle.putStringArrayList("data", values);

            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);

            handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主播连麦消息发送（单聊）
     *
     * @param entity
     * @param callback
     */
    public void sendAnchorLinkInvite(final AnchorLinkMsgEntity entity, final int type, final ChatMessageCallback callback) {
        try {
            String targetId;
            // The target is always the other party. If the current user is the inviter, the
            // message goes to the invitee; otherwise it goes to the inviter. With current user A,
            // inviter A and invitee B it goes to B; with inviter B it also goes to B.
            if (entity.getInvite().equals(UserSession.getUserid())) {
                targetId = entity.getBeInvite();
            } else {
                targetId = entity.getInvite();
            }
            FileLogger.writeLogIfEnabled(TAG, "sendAuchorLinkMsg 0000000000000");

            // Both the conversation and the message are kept in fields, and the worker thread
            // uses the copies taken for this call.
            conversation = new ChatService(targetId, TIMConversationType.C2C);
            final ChatService linkConversation = conversation;

            FileLogger.writeLogIfEnabled(TAG, "sendAuchorLinkMsg 111111111111111");
            // The link entity is wrapped together with the caller's type code. Because this
            // happens inside the outer try, a failure here still reaches the toast and the
            // callback below.
            customMessage = new CustomMessage(entity, type);
            final ChatMessage linkMessage = customMessage;
            FileLogger.writeLogIfEnabled(TAG, "sendAuchorLinkMsg 222222222222222222");

            // The send call runs on a new thread. Exceptions thrown there are logged, and the
            // caller's callback gets onFail.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Logger.info(TAG, "sendAuchorLinkMsg thread sendmessage");
                        FileLogger.writeLogIfEnabled(TAG, "sendAuchorLinkMsg thread sendmessage");
                        // The result from ChatService arrives through LoadCallback. On success,
                        // data is cast to ChatMessage and passed on; on failure, the error code
                        // and text are passed on unchanged, with file logging in both cases.
                        linkConversation.sendMessage(linkMessage,
                                new LoadCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        ChatMessage chatMessage = (ChatMessage) data;
                                        FileLogger.writeLogIfEnabled(TAG, "sendAuchorLinkMsg thread sendmessage ok =" + chatMessage.getDesc());

                                        if (callback != null) {
                                            callback.onSuccess(chatMessage);
                                        }
                                    }

                                    @Override
                                    public void onFail(int error, String errorMsg) {
                                        Logger.info(TAG, "error =-" + error + " message = " + errorMsg);
                                        FileLogger.writeLogIfEnabled(TAG, "sendAuchorLinkMsg thread sendmessage error =-" + error + " message = " + errorMsg);
                                        if (callback != null) {
                                            callback.onFail(error, errorMsg);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        Logger.error("tmessages", e.getMessage());
                        if (callback != null) {
                            callback.onFail(-1, e.toString());
                        }
                    }

                }
            }).start();
        } catch (Exception e) {


            // A failure while preparing the message shows this toast and is passed to the
            // callback.
            ToastUtil.showToast("发送请求异常，无法通知到对方");
            if (callback != null) {
                callback.onFail(-1, e.toString());
            }
        }
    }


    /**
     * 取消连麦消息发送（单聊）
     *
     * @param targetId
     * @param callback
     */
    public void sendLinkCancel(final String targetId, final int type, final ChatMessageCallback callback) {
        try {
            // Runs on the calling thread, unlike sendAnchorLinkInvite, and sends directly to the
            // given target id as a one-to-one conversation.
            conversation = new ChatService(targetId, TIMConversationType.C2C);


            LinkCancelMsgEntity linkCancelMsgEntity = new LinkCancelMsgEntity();
            // This local variable shares the field's name, so the field keeps the last invite
            // message rather than this cancel message.
            CustomMessage customMessage = new CustomMessage(linkCancelMsgEntity, type);
            conversation.sendMessage(customMessage,
                    new LoadCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            ChatMessage chatMessage = (ChatMessage) data;
                            if (callback != null) {
                                callback.onSuccess(chatMessage);
                            }
                        }

                        @Override
                        public void onFail(int error, String errorMsg) {
                            Logger.info(TAG, "error =-" + error + " message = " + errorMsg);
                            if (callback != null) {
                                callback.onFail(error, errorMsg);
                            }
                        }
                    });
        } catch (Exception e) {


            // Preparation failures here only show a toast. The callback is not called, so a caller
            // waiting for onFail will not hear about them.
            ToastUtil.showToast("发送请求异常，无法通知到对方");
        }
    }

    /**
     * 主播发送流数据改变消息
     *
     * @param type
     * @param entity
     * @param callback
     */
    public void sendStreamUpdate(int type, final StreamUpdateEntity entity, final RequestCallback callback) {
        try {
            // Copies eight entity fields into JSON under the key names the receiver reads. JSON
            // errors are only logged, and the callback is not called.
            JSONObject argJson = new JSONObject();
            argJson.put("room_id", entity.getRoom_id());
            argJson.put("type", entity.getType());
            argJson.put("user_id", entity.getUser_id());
            argJson.put("stream_id", entity.getStream_id());
            argJson.put("mix_stream_id", entity.getMix_stream_id());
            argJson.put("timeOut", entity.getTimeOut());

            argJson.put("pkTime", entity.getPkTime());
            argJson.put("pkPuniTime", entity.getPkPuniTime());


            // The entity is passed as payload, so on success the callback receives the
            // StreamUpdateEntity itself rather than the JSON text.
            sendRoomTextWithPayload(type, argJson.toString(), entity, callback);
        } catch (Exception e) {
            Logger.info(TAG, "sendStreamUpdateGrounpMsg exception  = " + e.toString());
        }
    }

    /**
     * 发送连麦成员信息
     *
     * @param type
     * @param entity
     * @param callback
     */
    public void sendLinkMemberInfo(int type, final LinkMemberInfo entity, final RequestCallback callback) {
        try {
            // Copies six member fields into JSON. As in sendStreamUpdate, the entity is returned
            // on success, and a JSON error is only logged, with the same log text.
            JSONObject argJson = new JSONObject();
            argJson.put("nickname", entity.getNickname());
            argJson.put("userId", entity.getUserId());
            argJson.put("headurl", entity.getHeadurl());
            argJson.put("streamid", entity.getStreamid());
            argJson.put("userNum", entity.getUserNum());
            argJson.put("linkTime", entity.getLinkTime());

            sendRoomTextWithPayload(type, argJson.toString(), entity, callback);
        } catch (Exception e) {
            Logger.info(TAG, "sendStreamUpdateGrounpMsg exception  = " + e.toString());
        }
    }

    /**
     * 发送状态消息
     *
     * @param type
     * @param status
     * @param callback
     */
    public void sendStatus(int type, final int status, final RequestCallback callback) {
        try {
            // The body is a one-key object; status 2, for example, gives {"status":2}. Because
            // this goes through sendRoomText, that text is what the callback gets on success.
            JSONObject argJson = new JSONObject();
            argJson.put("status", status);
            sendRoomText(type, argJson.toString(), callback);
        } catch (Exception e) {
            Logger.info(TAG, "sendStreamUpdateGrounpMsg exception  = " + e.toString());
        }
    }


    /**
     * 主播PK时发送PK数据
     *
     * @param type
     * @param entity
     * @param callback
     */
    public void sendPkData(int type, final PkDataUpdateEntity entity, final RequestCallback callback) {
        try {
            // Four PK values are sent. On success the JSON text is passed back, not the entity,
            // because this goes through sendRoomText.
            JSONObject argJson = new JSONObject();
            argJson.put("self_pk_result_value", entity.getSelf_pk_result_value());
            argJson.put("other_pk_result_value", entity.getOther_pk_result_value());
            argJson.put("pk_status", entity.getPk_status());
            argJson.put("pk_remain_time", entity.getPk_remain_time());

            sendRoomText(type, argJson.toString(), callback);
        } catch (Exception e) {
            try {
                // The log call has its own guard, so nothing thrown while logging escapes this
                // method.
                Logger.info(TAG, "sendPKDaatToGroup exception  = " + e.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * 过滤内容后保存并上传，再发送聊天消息
     *
     * @param content
     * @param guard_id
     * @param first_punch
     * @param fans_medal_name
     * @param fans_medal_lelvel
     * @param chatType
     */
    public void sendFanMessage(String content,
                               String guard_id,
                               String first_punch,
                               String fans_medal_name,
                               String fans_medal_lelvel,
                               int chatType) {
        // filterMsg gets the content twice, and whatever it returns is what is stored and sent.
        // Unlike sendCheckedMessage, there is no violation check first.
        String msgContent = KeywordFilter.getInstance().filterMsg(content, content);
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(msgContent);
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setHeadurl(UserSession.getHeadpho());
        chatEntity.setSex(UserSession.getSex());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFirst_punch(first_punch);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_lelvel);
        // A random id from 0 to 99,999,999. It is used both as the upload id in uploadRoomMessage
        // and as the JSON "msgid".
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        // Saved locally before the upload, so the message is stored even when the server rejects
        // it. uploadRoomMessage updates the stored entity for the rejection codes it handles.
        AnchorLinkController.getInstance().saveChatEntity(chatEntity);

        // Broadcasting waits for the upload result inside uploadRoomMessage, so the room may see
        // the message later than the sender does, or not at all.
        uploadRoomMessage(chatType, chatEntity);
    }


    /**
     * 保存并直接发送聊天消息
     *
     * @param content
     * @param guard_id
     * @param first_punch
     * @param fans_medal_name
     * @param fans_medal_lelvel
     * @param chatType
     */
    public void sendPlainMessage(String content,
                                 String guard_id,
                                 String first_punch,
                                 String fans_medal_name,
                                 String fans_medal_lelvel,
                                 int chatType) {
        // Content is neither filtered nor uploaded for review. The entity is saved locally and
        // then broadcast at once through sendCommonMessage.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(content);
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setHeadurl(UserSession.getHeadpho());
        chatEntity.setSex(UserSession.getSex());
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFirst_punch(first_punch);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_lelvel);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        AnchorLinkController.getInstance().saveChatEntity(chatEntity);


        sendCommonMessage(chatType, chatEntity);
    }


    /**
     * 发送简单聊天消息
     *
     * @param content
     * @param chatType
     */
    public void sendSimpleMessage(String content,
                                  int chatType) {
        // No local save and no upload. Only the session's username, nickname, id and level are
        // set, so buildExtraJson takes sex and head image from the session.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(content);
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setMsg_id(new Random().nextInt(100000000));

        sendCommonMessage(chatType, chatEntity);
    }

    /**
     * 发送带in_back的相亲消息
     *
     * @param content
     * @param inBack
     * @param chatType
     */
    public void sendBlindDateInBack(String content,
                                    int inBack,
                                    int chatType) {
        // Like sendSimpleMessage, plus a blind-date part that sets only in_back. buildExtraJson
        // writes in_back unless it is -1.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(content);
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setMsg_id(new Random().nextInt(100000000));

        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setIn_back(inBack);
        chatEntity.setBlind_date(blindDate);
        sendCommonMessage(chatType, chatEntity);
    }

    /**
     * 保存消息
     *
     * @param content
     * @param usernum
     * @param nickname
     * @param userid
     * @param guard_id
     * @param chatType
     */
    public void saveMessage(String content,
                            String usernum,
                            String nickname,
                            String userid,
                            String guard_id,
                            int chatType) {

        // Only stores the entity locally; nothing is sent. The user fields come from the
        // arguments, but the level is always the session user's.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(content);
        chatEntity.setUsernum(usernum);
        chatEntity.setNickname(nickname);
        chatEntity.setUserid(userid);
        chatEntity.setGuard_id(guard_id);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        AnchorLinkController.getInstance().saveChatEntity(chatEntity);
    }

    /**
     * Static and shared across calls. Each upload overwrites it, while each upload callback acts
     * on its own entity.
     */
    private static ChatEntity lastChatEntity;

    /***
     * 上传房间消息，按结果再发送
     * @param chatType
     * @param tempEntity
     */
    void uploadRoomMessage(final int chatType, final ChatEntity tempEntity) {
        // Anchor and room come from the current live list entry when there is one. Otherwise the
        // current user is taken as the anchor and LiveConstants.modeValue as the room. Null values
        // become empty strings before the upload.
        String anchorId = "";
        String roomId = "";
        if (LiveConstants.liveListInfo != null) {
            anchorId = LiveConstants.liveListInfo.anchor;
            roomId = LiveConstants.liveListInfo.room_id;
        } else {

            anchorId = UserSession.getUserid();
            roomId = LiveConstants.modeValue;
        }
        anchorId = null == anchorId ? "" : anchorId;
        roomId = null == roomId ? "" : roomId;

        lastChatEntity = tempEntity;
        String sendMsg = lastChatEntity.getMsgContent();

        // The filter text is removed only from the uploaded copy and then cleared, so it applies
        // to a single upload. For example, content "hi @x" with filter "@x" uploads "hi ", while
        // the broadcast entity still says "hi @x".
        if (!TextUtils.isEmpty(messageFilter)) {
            sendMsg = sendMsg.replace(messageFilter, "");
            messageFilter = "";
        }

        // Broadcasting depends on this result. Success sends the entity unchanged through
        // sendCommonMessage, and the two error codes below have their own handling. Any other
        // error code is only logged, so nothing is sent.
        AnchorVerifyManager.getInstance().uploadLiveRoomMsg(anchorId, roomId, lastChatEntity.getMsg_id() + "",
                sendMsg, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.info("UploadLiveRoomMsgUtils", "uploadRoomMsg onSuccess data =  " + data);
                        //上传成功后发送消息
                        sendCommonMessage(chatType, tempEntity);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.info("UploadLiveRoomMsgUtils", "uploadRoomMsg failed error =  " + error + " message = " + message);
                        String messageContent = "";
                        long messageId = -1;
                        int isWithdraw = 1;
                        try {
                            // For -1101 the message is a JSON body; its text and id replace the
                            // entity's, and the stored copy is updated. The entity is broadcast
                            // only when isWithdraw is 0. Because the default is 1, a body without
                            // that key sends nothing, and a body without an id leaves the id at
                            // -1.
                            if (error == -1101) {

                                JSONObject resultObj = new JSONObject(message);
                                if (resultObj.has("message")) {
                                    messageContent = resultObj.getString("message");
                                }
                                if (resultObj.has("messageId")) {
                                    messageId = resultObj.getLong("messageId");
                                }
                                if (resultObj.has("isWithdraw")) {
                                    isWithdraw = resultObj.getInt("isWithdraw");
                                }
                                tempEntity.setMsg_id(messageId);
                                tempEntity.setMsgContent(messageContent);
                                AnchorLinkController.getInstance().updateChatEntity(tempEntity);
                                if (isWithdraw == 0) {// 0:不撤回   1:撤回
                                    sendCommonMessage(chatType, tempEntity);
                                }
                            } else if (error == -8888) {
                                //需要绑定手机号
                                EventBus.getDefault().post(new MessageHolder(tempEntity.getMsgContent()));
                                // The event is posted before the content is replaced, so it
                                // carries the text the user typed. After that, the server's text
                                // and id are stored, and the bind-phone page is opened from the
                                // current context. Nothing is broadcast.
                                JSONObject jsonObject = new JSONObject(message);
                                if (jsonObject.has("message")) {
                                    messageContent = jsonObject.getString("message");
                                }
                                if (jsonObject.has("messageId")) {
                                    messageId = jsonObject.getLong("messageId");
                                }
                                tempEntity.setMsg_id(messageId);
                                tempEntity.setMsgContent(messageContent);
                                AnchorLinkController.getInstance().updateChatEntity(tempEntity);
                                PackageUtils.openBindPhone(ActivityStackManager.getInstance().getCurrentContext());
                            }
                        } catch (Exception e) {
                            // A body that is not valid JSON ends up here. Only -8888 tells the
                            // user; a -1101 body that fails to parse is dropped silently.
                            if (error == -8888) {
                                ToastUtil.showToast("请先绑定手机");
                            }
                        }


                    }
                });
    }

    /**
     * Shared broadcast step used after uploads and by the plain senders. Its fixed listener logs
     * success and shows failures as a toast.
     */
    void sendCommonMessage(int chatType, ChatEntity chatEntity) {
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity recvChat) {
                Logger.info(TAG, "sendCommonMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "sendCommonMsg failed errCode|" + errCode + "|errMsg|" + errMsg);
                // errMsg is the message-id text from the send callback, so a failure that reports
                // id 0 arrives as "0" and shows no toast.
                if (!"0".equals(errMsg)) {
                    ToastUtil.showToast(errMsg);
                }
            }
        });
    }

    /**
     * 违规检查、过滤内容后保存并上传，再发送聊天消息
     *
     * @param danDazzle
     * @param guard_id
     * @param first_punch
     * @param content
     * @param fans_medal_name
     * @param fans_medal_lelvel
     * @param chatType
     */
    public void sendCheckedMessage(int danDazzle,
                                   String guard_id,
                                   String first_punch,
                                   String content,
                                   String fans_medal_name,
                                   String fans_medal_lelvel,
                                   int chatType) {
        // A violation stops the method before anything is saved or uploaded; only the toast is
        // shown.
        if (KeywordFilter.getInstance().isViolation(content)) {
            ToastUtil.showToast("消息违规或留联系方式，请检查后发送");
            return;
        }
        // After the check, this follows sendFanMessage with the dazzle value added: the content is
        // filtered, saved, uploaded and sent on success. Unlike sendFanMessage it sets no sex or
        // head image, so buildExtraJson takes them from the session.
        String msgContent = KeywordFilter.getInstance().filterMsg(content, content);
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setDan_dazzle(danDazzle);
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFirst_punch(first_punch);
        chatEntity.setMsgContent(msgContent);
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setType(chatType);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_lelvel);
        chatEntity.setMsg_id(new Random().nextInt(100000000));
        AnchorLinkController.getInstance().saveChatEntity(chatEntity);

        uploadRoomMessage(chatType, chatEntity);
    }

    /**
     * 发送警告弹窗消息
     *
     * @param warningMsg
     * @param chatType
     */
    public void sendWarningMsg(final int chatType, final ChatEntity.WarningMsgBean warningMsg) {
        // The entity carries only the type and the warning. Having no gift, it goes through the
        // non-gift branch of buildExtraJson, which is the only branch that writes "cc".
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setType(chatType);
        chatEntity.setWarningMsg(warningMsg);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon showWarnindDialog onSuccess");

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 发送关闭直播间消息
     *
     * @param is_close
     * @param close_liveroom
     * @param chatType
     */
    public void sendCloseRoom(final int chatType, String is_close, String close_liveroom) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setType(chatType);
        chatEntity.setIs_close(is_close);
        chatEntity.setClose_liveroom(close_liveroom);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon showWarnindDialog onSuccess");
                // The event tells listeners whether the broadcast went out: "1" on success, "0" on
                // an SDK error. If starting the send throws, neither event is posted.
                EventBus.getDefault().post(new CloseRoomEvent("1"));

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                EventBus.getDefault().post(new CloseRoomEvent("0"));
            }
        });
    }

    /**
     * 发送礼物消息
     *
     * @param pointId
     * @param pointNickname
     * @param entity
     * @param guardId
     * @param fansMedalName
     * @param fansMedalLevel
     */
    public void sendCustomGift(String pointId, String pointNickname, ChatEntity.GiftdataBean entity,
                               String guardId, String fansMedalName, String fansMedalLevel, int giftType) {
        int entityType;
        int chatType;
        // A giftType of 0 or less uses entity type 200 and goes through the big-room path as chat
        // type 4103. A positive giftType uses 4115 for both and follows the guest-count threshold.
        // So -1 gives 200 and 4103, and 3 gives 4115 and 4115.
        if (giftType <= 0) {
            entityType = 200;
            chatType = 4103;
        } else {
            entityType = 4115;
            chatType = 4115;
        }
        ChatEntity chatEntity = new ChatEntity();
        // Set to empty; buildExtraJson does not write it anyway when the gift id is non-empty.
        chatEntity.setMsgContent("");
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setSex(UserSession.getSex());
        chatEntity.setHeadurl(UserSession.getHeadpho());
        chatEntity.setUsernum(UserSession.getUserName());
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setGiftdata(entity);
        chatEntity.setPointid(pointId);
        chatEntity.setPointnickname(pointNickname);
        chatEntity.setType(entityType);
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setGuard_id(guardId);
        chatEntity.setFans_medal_name(fansMedalName);
        chatEntity.setFans_medal_level(fansMedalLevel);
        // Only a giftType of exactly -1 skips the local save; 0, -5 and all positive types are
        // saved.
        if (-1 != giftType) {
            AnchorLinkController.getInstance().saveChatEntity(chatEntity);
        }

        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendCustomGiftMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * Fixed type 4111 carrying only the envelope id. Unlike sendCommonMessage, every failure text
     * is shown as a toast, including "0".
     */
    public void sendEnvelopeOpened(String envelopes_id) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setEnvelopes_id(envelopes_id);
        LiveChatSender.getInstance().sendEnvelopeMessage(4111, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendCommonMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "sendCommonMsg failed errCode|" + errCode + "|errMsg|" + errMsg);
                ToastUtil.showToast(errMsg);
            }
        });
    }

    /**
     * 红包消息发送
     *
     * @param entity 聊天消息体
     * @param type   聊天类型
     */
    public void sendEnvelopeMessage(int type, final ChatEntity entity, final ChatListener callback) {
        // Uses buildEnvelopeJson, not buildExtraJson, so the body holds only "w" and no sender
        // fields. It always follows the guest-count threshold.
        String dataStr = buildEnvelopeJson(entity);
        sendRoomMessageWithCallback(type, dataStr, entity, callback);
    }

    private String buildEnvelopeJson(ChatEntity entity) {
        String dataStr = "";
        try {
            // On a JSON error the stack trace is printed and the initial value is returned, which
            // sendEnvelopeMessage still sends.
            JSONObject argJson = new JSONObject();
            argJson.put("w", entity.getEnvelopes_id());

            dataStr = argJson.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataStr;
    }

    /**
     * Single-use text set by setUploadFilter. The next uploadRoomMessage consumes it; the send
     * paths that skip the upload leave it in place.
     */
    private String messageFilter;

    public void setUploadFilter(String filter) {
        messageFilter = filter;
    }

    /**
     * 相亲私密状态消息发送
     *
     * @param pointId
     * @param pointname
     * @param userLevel
     * @param isPrivate
     */
    public void sendBlindDatePrivate(String pointId, String pointname, String userLevel, boolean isPrivate) {
        // Type 1. The entity's userid is the target, but buildExtraJson still writes the session
        // user under "h". isPrivate true becomes 1 and false becomes 0, and both are sent, since
        // only -1 is skipped.
        int chatType;
        chatType = 1;
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent("");
        chatEntity.setUserid(pointId);
        chatEntity.setUser_level(userLevel);
        chatEntity.setNickname(pointname);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setIsPrivate(isPrivate ? 1 : 0);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(chatType);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 相亲公告消息发送
     *
     * @param noticeId
     * @param sex
     */
    public void sendBlindDateNotice(String noticeId, String sex) {
        int chatType;
        // Type 2, with only sex and the notice id set; buildExtraJson takes the name and head
        // image from the session.
        chatType = 2;

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setSex(sex);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(chatType);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 上麦相亲消息发送
     *
     * @param info
     */
    public void sendBlindDateOnMic(String info, String sex, int anchor_angel, int guest_angel, int mic_time, int delay_time) {
        int chatType;
        // Type 3. mic_time is always written. delay_time, anchor_friend and guest_friend are
        // written unless they are -1, so an argument of -1 leaves that key out. info is written
        // when non-empty.
        chatType = 3;

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setMsgContent("上麦相亲了");
        chatEntity.setHeadurl(UserSession.getHeadpho());
        chatEntity.setNickname(UserSession.getDisplayName());
        chatEntity.setSex(sex);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setMic_time(mic_time);
        blindDate.setDelay_time(delay_time);
        blindDate.setInfo(info);
        blindDate.setAnchor_friend(anchor_angel);
        blindDate.setGuest_friend(guest_angel);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(chatType);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 相亲禁言消息发送（notice_id mute sex）
     *
     * @param noticeId
     * @param sex
     */
    public void sendBlindDateMute(String noticeId, boolean mute, String sex) {
        int chatType;
        // Type 4; mute true becomes 1 and false becomes 0, and both are sent.
        chatType = 4;

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setSex(sex);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        blindDate.setMute(mute ? 1 : 0);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(chatType);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }


    /**
     * 用户进入直播间（带地区与年龄）
     *
     * @param chatType
     * @param pointid
     * @param pointlevel
     * @param guard_id
     * @param pointnickname
     * @param pointusernum
     */
    public void sendGroupCmdWithAgeArea(
            final int chatType, String pointid, String pointlevel,
            String guard_id, String first_punch,
            String pointnickname, String pointusernum,
            String fans_medal_name, String fans_medal_lelvel,
            String mounts_url, String mounts_name, String age, String area) {
        // Describes another user from the arguments. Age and area reach the JSON as "b1" and "b2"
        // only when non-empty, and an age of "0" is dropped. Mount name and URL are set only when
        // non-empty.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent("");
        chatEntity.setUserid(pointid);
        chatEntity.setAge(age);
        chatEntity.setArea(area);
        chatEntity.setUser_level(pointlevel);
        chatEntity.setNickname(pointnickname);
        chatEntity.setUsernum(pointusernum);
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFirst_punch(first_punch);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_lelvel);
        if (!TextUtils.isEmpty(mounts_name))
            chatEntity.setMounts_name(mounts_name);
        if (!TextUtils.isEmpty(mounts_url))
            chatEntity.setMount_url(mounts_url);
        chatEntity.setType(chatType);

        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 相亲消息（类型5）
     *
     * @param noticeId
     */
    public void sendBlindDateType5(String noticeId) {
        int chatType;
        // Type 5, carrying only the notice id. The sender fields come from the session in
        // buildExtraJson.
        chatType = 5;

        ChatEntity chatEntity = new ChatEntity();
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(noticeId);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(chatType);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 相亲消息（类型6），失败时提示
     *
     * @param userid
     */
    public void sendBlindDateCancel(String userid) {
        int chatType;
        // Type 6. The argument goes into the notice id field, not userid, and failures are also
        // shown as a toast.
        chatType = 6;

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(userid);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(chatType);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                ToastUtil.showToast(errMsg);
            }
        });
    }

    /**
     * 相亲消息（类型7），由调用方处理回调
     *
     * @param userid
     */
    public void sendBlindDateWithCallback(String userid,ChatListener chatListener) {
        int chatType;
        // Type 7, sent with the caller's listener. A null listener is allowed, since both send
        // callbacks check for null before calling it.
        chatType = 7;

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(userid);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(chatType);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, chatListener);
    }

    /**
     * 相亲消息（类型8）
     *
     * @param userid
     */
    public void sendBlindDateType8(String userid) {
        int chatType;
        // Type 8, with the argument in the notice id field and only log output for either result.
        chatType = 8;

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        ChatEntity.BlindDate b = new ChatEntity.BlindDate();
        b.setNotice_id(userid);
        chatEntity.setBlind_date(b);
        chatEntity.setType(chatType);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 相亲消息（类型10），noticeId为空时不发送
     *
     * @param noticeId
     */
    public void sendBlindDateNoticeIfAny(String noticeId) {
        // An empty or null notice id returns before any entity is built. Types 5 to 8 have no such
        // check.
        if (TextUtils.isEmpty(noticeId)) {
            return;
        }

        int chatType;
        chatType = 10;

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        ChatEntity.BlindDate apply = new ChatEntity.BlindDate();
        apply.setNotice_id(noticeId);
        chatEntity.setBlind_date(apply);
        chatEntity.setType(chatType);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 加入了单身团
     */
    public void sendJoinGroup() {
        int chatType;
        // Type 9. The entity is saved locally before sending, so the join line is stored even if
        // the broadcast fails.
        chatType = 9;
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setNickname(UserSession.getDisplayName());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setMsgContent("加入了单身团");
        chatEntity.setHeadurl(UserSession.getHeadpho());
        AnchorLinkController.getInstance().saveChatEntity(chatEntity);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 退出了单身团
     */
    public void sendLeaveGroup() {
        int chatType;
        // Type 12. As with the join message, the leave line is saved locally before it is
        // broadcast.
        chatType = 12;
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setNickname(UserSession.getDisplayName());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setMsgContent("退出了单身团");
        chatEntity.setHeadurl(UserSession.getHeadpho());
        AnchorLinkController.getInstance().saveChatEntity(chatEntity);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 发送类型15消息，并保存
     *
     * @param userid
     */
    public void sendGroupType15(String userid) {
        int chatType;
        // Type 15, with the argument as the target id; saved locally before broadcasting.
        chatType = 15;
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setPointid(userid);
        chatEntity.setNickname(UserSession.getDisplayName());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setHeadurl(UserSession.getHeadpho());
        AnchorLinkController.getInstance().saveChatEntity(chatEntity);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    public void sendMicTimeMessage(String userid, int packet_id) {
        int chatType;
        // Type 13. The packet id goes into the mic_time field, which buildExtraJson always writes.
        // auto_pay is set to 1 only while BaseLiveActivityK1.isLinking is true; otherwise it keeps
        // its default and is written unless that default is -1.
        chatType = 13;
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setPointid(userid);
        chatEntity.setNickname(UserSession.getDisplayName());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setHeadurl(UserSession.getHeadpho());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setMic_time(packet_id);
        if (BaseLiveActivityK1.isLinking) {
            blindDate.setAuto_pay(1);
        }
        chatEntity.setBlind_date(blindDate);
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 发送类型14消息
     *
     * @param userid
     */
    public void sendGroupType14(String userid) {
        int chatType;
        // Type 14, with the argument as the target id. Unlike type 15, it is not saved locally.
        chatType = 14;
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setPointid(userid);
        chatEntity.setNickname(UserSession.getDisplayName());
        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setType(chatType);
        chatEntity.setHeadurl(UserSession.getHeadpho());
        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 管理员操作：移除（4100）、禁言（4101），其他类型为解除禁言
     *
     * @param adminType
     * @param anchorid
     * @param roomid
     * @param userid
     * @param usernickname
     * @param duration
     * @param reason
     */
    public void sendAdminAction(int adminType, final String anchorid, final String roomid, final String userid,
                                final String usernickname, final int duration, final String reason) {

        // An empty anchor id falls back to the current user.
        String anchor = TextUtils.isEmpty(anchorid) ? UserSession.getUserid() : anchorid;
        // Remove (4100) and mute (4101) go to the server first and are broadcast only when it
        // answers errno 0. Any other type is broadcast at once, with no server call, as the unmute
        // text.
        if (adminType == 4100 || adminType == 4101) {
            AnchorLinkController.getInstance().performAdminAction(anchor, roomid, duration + "", userid, reason, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    ApiResponse response = (ApiResponse) data;
                    if (response.getErrno() == 0) {

                        ChatEntity chatEntity = new ChatEntity();
                        String cmdStr = "";
                        // Only 4100 and 4101 reach this callback, so cmdStr always ends up as one
                        // of the two texts.
                        if (adminType == 4100) {
                            cmdStr = " 被管理员移除直播间";
                        } else if (adminType == 4101) {
                            cmdStr = " 被管理员禁言";
                        }
                        chatEntity.setMsgContent(cmdStr);
                        chatEntity.setNickname(UserSession.getNickname());
                        chatEntity.setUsernum(UserSession.getUserName());
                        chatEntity.setUserid(UserSession.getUserid());
                        chatEntity.setPointid(userid);
                        chatEntity.setPointnickname(usernickname);

                        chatEntity.setType(adminType);
                        LiveChatSender.getInstance().sendChatEntity(adminType, chatEntity, new ChatListener() {
                            @Override
                            public void onChatMessage(ChatEntity chatEntity) {
                                Logger.info(TAG, "sendCustomRemoveMsg onSuccess");
                                ToastUtil.showToast(adminType == 4100 ? "移除成功" : "禁言成功");
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                            }
                        });


                    } else {
                        // A non-zero errno shows the server's content as a toast and sends
                        // nothing.
                        ToastUtil.showToast(response.getContent());
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    // Only error -2 is shown to the user; other failures pass silently.
                    if (error == -2) {
                        ToastUtil.showToast(message);
                    }
                }
            });

        } else {

            ChatEntity chatEntity = new ChatEntity();

            chatEntity.setMsgContent(" 被管理员解除禁言");
            chatEntity.setNickname(UserSession.getNickname());
            chatEntity.setUserid(UserSession.getUserid());
            chatEntity.setPointid(userid);
            chatEntity.setPointnickname(usernickname);
            chatEntity.setType(adminType);
            LiveChatSender.getInstance().sendChatEntity(adminType, chatEntity, new ChatListener() {
                @Override
                public void onChatMessage(ChatEntity chatEntity) {
                    Logger.info(TAG, "sendCustomRemoveMsg onSuccess");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                }
            });
        }
    }

    /**
     * 设置管理员状态
     *
     * @param type
     * @param userid
     * @param usernickname
     * @param roomId
     * @param value
     */
    public void operateAdmin(final int type, final String userid, final String usernickname, String roomId, final String value) {
        // The server is called first. On errno 0 a holder is posted whose flag is true only for
        // value "1", and then a message of the given type naming the target is broadcast.
        // Otherwise the server content is shown, or, on failure, the event is only logged.
        AnchorLinkController.getInstance().setAdminState(roomId, userid, value, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiResponse response = (ApiResponse) data;
                Logger.info(TAG, "operationAdmin onSuccess");
                if (response.getErrno() == 0) {
                    if ("1".equals(value)) {
                        EventBus.getDefault().post(new ChatEntityHolder(null, true));
                    } else {
                        EventBus.getDefault().post(new ChatEntityHolder(null, false));
                    }

                    ChatEntity chatEntity = new ChatEntity();
                    chatEntity.setMsgContent("");
                    chatEntity.setNickname(UserSession.getNickname());
                    chatEntity.setUserid(UserSession.getUserid());
                    chatEntity.setPointid(userid);
                    chatEntity.setPointnickname(usernickname);
                    chatEntity.setType(type);
                    LiveChatSender.getInstance().sendChatEntity(type, chatEntity, new ChatListener() {
                        @Override
                        public void onChatMessage(ChatEntity chatEntity) {
                            Logger.info(TAG, "sendCustomRemoveMsg onSuccess");
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                        }
                    });

                } else {
                    ToastUtil.showToast(response.getContent());
                }
            }

            @Override
            public void onFail(int error, String message) {
                Logger.info(TAG, "operationAdmin onFail");
            }
        });
    }


    /**
     * 用户进入直播间（带坐骑）
     *
     * @param chatType
     * @param pointid
     * @param pointlevel
     * @param guard_id
     * @param pointnickname
     * @param pointusernum
     */
    public void sendGroupCmdWithMount(final int chatType, String pointid, String pointlevel,
                                      String guard_id, String first_punch,
                                      String pointnickname, String pointusernum,
                                      String fans_medal_name, String fans_medal_lelvel,
                                      String mounts_url, String mounts_name) {
        // Same as sendGroupCmdWithAgeArea but without age and area. Mount name and URL are set
        // only when non-empty.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent("");
        chatEntity.setUserid(pointid);
        chatEntity.setUser_level(pointlevel);
        chatEntity.setNickname(pointnickname);
        chatEntity.setUsernum(pointusernum);
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFirst_punch(first_punch);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_lelvel);
        if (!TextUtils.isEmpty(mounts_name))
            chatEntity.setMounts_name(mounts_name);
        if (!TextUtils.isEmpty(mounts_url))
            chatEntity.setMount_url(mounts_url);
        chatEntity.setType(chatType);

        LiveChatSender.getInstance().sendChatEntity(chatType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }

    /**
     * 发送群组命令消息
     *
     * @param type
     */
    public void sendGroupCmd(final int type, String pointid, String pointlevel,
                             String pointnickname, String pointusernum, String guard_id) {
        // Minimal form describing the user from the arguments, with no medals, mounts or
        // first-punch value; buildExtraJson fills sex and head image from the session.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent("");
        chatEntity.setUserid(pointid);
        chatEntity.setUser_level(pointlevel);
        chatEntity.setNickname(pointnickname);
        chatEntity.setUsernum(pointusernum);
        chatEntity.setGuard_id(guard_id);
        chatEntity.setType(type);
        LiveChatSender.getInstance().sendChatEntity(type, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendGroupCmdCommon onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }


    /***
     * 发红包
     * @param envelopesType
     * @param vip_level
     * @param fans_medal_name
     * @param fans_medal_level
     */
    public void sendEnvelope(final int envelopesType, String vip_level,
                             String fans_medal_name, String fans_medal_level) {

        String nick = TextUtils.isEmpty(UserSession.getNickname()) ? UserSession.getUserName() : UserSession.getNickname();
        // An empty or null VIP level becomes "0" and is sent in the guard id field under key "o";
        // for example, null gives "o":"0".
        vip_level = TextUtils.isEmpty(vip_level) ? "0" : vip_level;
        String envelopesName = "在直播间发了一个红包";

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgContent(envelopesName);
        chatEntity.setUserid(UserSession.getUserid());
        chatEntity.setNickname(UserSession.getNickname());
        chatEntity.setUsernum(UserSession.getUserName());

        chatEntity.setUser_level(UserSession.getLevel());
        chatEntity.setGuard_id(vip_level);
        chatEntity.setPointid("");
        chatEntity.setPointnickname("");
        // The envelope type is also the send type. The body comes from buildExtraJson, not from
        // the envelope-only builder, and there is no local save.
        chatEntity.setType(envelopesType);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        LiveChatSender.getInstance().sendChatEntity(envelopesType, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity chatEntity) {
                Logger.info(TAG, "sendEnvelopes onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.info(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }


}
