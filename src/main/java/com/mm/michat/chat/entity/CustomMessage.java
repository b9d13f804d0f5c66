/*
 * Builds and reads the JSON payloads of custom chat messages sent over the Tencent TIM SDK. Each
 * building constructor or setter writes one kind of JSON object into a TIMCustomElem, appends that
 * element to the wrapped TIMMessage, and usually records the raw JSON in desc and a local
 * CustomType. The (TIMMessage, index) constructor goes the other way: parsePayload decodes the
 * element's bytes and picks a CustomType, first from the "Ext" key and then from "UserAction". It
 * sometimes also fills callEntity. getPreviewText turns the resulting type into a bracketed list
 * label, while getDesc hands back the raw JSON.
 */
package com.mm.michat.chat.entity;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.model.CallVideoCamera;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.CustomVideoInfo;
import com.mm.michat.chat.model.CustomVoiceInfo;
import com.mm.michat.chat.model.KeepAlive;
import com.mm.michat.chat.model.VideoCallNetQuality;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkCancelMsgEntity;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityForegroundTracker;
import unnamed.Logger;
import unnamed.MediaUrlInfo;
import unnamed.MessageActions;
import unnamed.UserSession;

/**
 * 自定义消息实体
 */
public class CustomMessage extends ChatMessage {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name rather than
     * "CustomMessage".
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Set only by parsePayload for a typing action, where it holds the action parameter that is
     * checked against the end-of-input value. The building constructors use a local variable of
     * the same name and leave this field alone.
     */
    private String data;
    private String rawJson;
    /**
     * The raw JSON text of the payload. It is null after the CustomType, int-action and CallHeart
     * constructors, which never assign it, and after parsing null bytes, because the decode throws
     * before the assignment.
     */
    private String desc;
    private final int msgType = 14;
    /**
     * Compared with CallEntity.callType in the default UserAction branch of parsePayload: 1
     * selects CALL_AUDIO and 2 selects CALL_VIDEO.
     */
    private final int CALL_TYPE_AUDIO = 1;
    private final int CALL_TYPE_VIDEO = 2;
    /**
     * Filled only by the Gson branch of parsePayload. It stays null for locally built messages and
     * for received actions 14, 800, 801, 1000 and 1001.
     */
    private CallEntity callEntity;
    /**
     * Stays null when a constructor does not assign it, and getPreviewText treats null as a video
     * chat.
     */
    private CustomType customType;
    /**
     * Used only by parsePayload to read the whole payload into a CallEntity.
     */
    private Gson gson = new Gson();

    /**
     * Bracketed preview labels; getPreviewText returns exactly one of these for every message.
     */
    public static String VIDEO_CHAT_DESC = "[视频聊天]";
    public static String VOICE_CHAT_DESC = "[语音聊天]";
    public static String SYSTEM_MSG_DESC = "[系统消息]";
    public static String UNKNOWN_MSG_DESC = "[未知消息]";
    public static String GIFT_MSG_DESC = "[礼物消息]";
    public static String EXCLUSIVE_GIFT_DESC = "[专属礼物]";
    public static String CARD_MSG_DESC = "[名片消息]";
    public static String SMALL_GAME_DESC = "[小游戏]";
    public static String ASK_PHOTO_DESC = "[索要照片]";
    public static String PHOTO_DESC = "[照片]";
    public static String LOCATION_DESC = "[位置信息]";
    public static String XIAOMISHU_MSG_DESC = "[小秘书消息]";
    public static String VOICE_DESC = "[语音]";
    public static String SHORT_VIDEO_DESC = "[小视频]";
    public static String ASK_GIFT_DESC = "[索要礼物]";
    /** Which screen the current gift reward comes from; the gift dialog sets it and resets it to 0. */
    public static int fromIndex = 0;

    /**
     * INVALID is the starting value of every parse and also marks an end-of-typing notice. Values
     * such as CUSTOM_KEEP_VOICE_RECOG, CUSTOM_JOIN_ROOM_VALUE and CUSTOM_ACCEPT_PRIVATE_CALL are
     * never assigned inside this class. Because the field is private, they can only arrive through
     * setCustomType.
     */
    public enum CustomType {
        INVALID,            //非法
        TYPING,             //正在输入
        CALL_AUDIO,         //语音通话
        CALL_VIDEO,         //视频通话
        SYSTEM_TEXT,        //系统消息
        SYSTEM_UNKNOWN,     //未知类型消息
        CUSTOM_GIFT,        //礼物消息
        CUSTOM_CARD,        //名片消息
        CUSTOM_SMALLGAME,   //小游戏消息
        CUSTOM_DEMANDPHO,   //索要照片消息
        CUSTOM_DEMANDPHORESULT,//索要照片回复消息
        CUSTOM_LOCATION,     //位置消息
        CUSTOM_CANCEL_MSG,    //撤回消息
        CUSTOM_KEEP_ALIVE,    //保持存活消息
        CUSTOM_KEEP_VOICE_RECOG,
        XIAOMISHU_TEXT,     //小秘书
        CUSTOM_VOICE_MSG,   //语音消息
        CUSTOM_VIDEO_MSG,   //视频消息
        CUSTOM_PRIVATE_GIFT, //专属礼物
        CUSTOM_LIVE_TAKE_TWO_HEART_MSG,   //直播心跳消息
        CUSTOM_LIVE_TAKE_TWO_FORCE_OFFICE,
        CUSTOM_LIVE_LINK,    //直播间连线
        CUSTOM_LIVE_LINK_CANCEL,    //直播间取消连线
        CUSTOM_SIMULATE_CALL_VIDEO, //模拟通话视频邀请信息
        CUSTOM_JOIN_ROOM_VALUE,
        CUSTOM_ACCEPT_PRIVATE_CALL,
        CUSTOM_ALREADY_MIC,   //已上麦
        CUSTOM_CANCEL_MIC,   //下麦
        CUSTOM_BLIND_FEED_BACK,
        CUSTOM_ASK_GIFT,   //索要礼物

    }

    /**
     * Creates an empty TIMMessage with no element and with null type and desc. The setFeedMsgType,
     * setAskGiftJson and setBlindFeedBack methods are what give it a payload.
     */
    public CustomMessage() {
        message = new TIMMessage();
    }

    public CallEntity getCallEntity() {
        return callEntity;
    }

    /**
     * Appends a feedback element tagged with the Ext "message_feed_back". Each call adds one more
     * element, so calling it twice leaves two elements while desc and customType describe only the
     * last one.
     */
    public void setFeedMsgType(int feedMsgType) {
        if (message == null) {
            return;
        }
        // If any put throws, data stays "" and an element with zero bytes is still appended below.
        // The same holds in every builder in this class.
        String data = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", UserSession.getDisplayName());
            jsonObject.put("user_id", UserSession.getUserid());
            jsonObject.put("feedMsgType", feedMsgType);
            jsonObject.put("Ext", "message_feed_back");
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        // String.getBytes uses the platform charset, which is UTF-8 on Android. That matches the
        // UTF-8 decode in parsePayload.
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);

        // This classification is local to the sender. parsePayload has no branch for
        // "message_feed_back", so a receiver decoding this element gets SYSTEM_UNKNOWN.
        this.customType = CustomType.CUSTOM_BLIND_FEED_BACK;
    }

    /**
     * The gift JSON is stored as a plain string value, so it arrives as escaped text that the
     * receiver must parse a second time. Its Ext "message_ask_gift" decodes to CUSTOM_ASK_GIFT, so
     * sender and receiver agree on the type.
     */
    public void setAskGiftJson(String giftJson) {
        if (message == null) {
            return;
        }
        String data = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", UserSession.getDisplayName());
            jsonObject.put("user_id", UserSession.getUserid());
            jsonObject.put("gift_json", giftJson);
            jsonObject.put("Ext", "message_ask_gift");
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);

        this.customType = CustomType.CUSTOM_ASK_GIFT;
    }

    /**
     * Uses the same Ext as setFeedMsgType but also adds user_sex and where. parsePayload does not
     * look at those keys, so both kinds of feedback decode alike, as SYSTEM_UNKNOWN.
     */
    public void setBlindFeedBack(int feedMsgType, int where) {
        if (message == null) {
            return;
        }
        String data = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", UserSession.getDisplayName());
            jsonObject.put("user_id", UserSession.getUserid());
            jsonObject.put("user_sex", UserSession.getSex());
            jsonObject.put("feedMsgType", feedMsgType);
            jsonObject.put("where", (where));
            jsonObject.put("Ext", "message_feed_back");
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);

        this.customType = CustomType.CUSTOM_BLIND_FEED_BACK;
    }


    /**
     * Only TYPING produces a payload, {"UserAction":14,"ActionParam":"EIMAMSG_InputStatus_Ing"},
     * which parsePayload reads back as TYPING. Any other type appends an element with zero bytes.
     * Neither customType nor desc is set here.
     */
    public CustomMessage(CustomType type) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            switch (type) {
                case TYPING:
                    jsonObj.put("UserAction", 14);
                    jsonObj.put("ActionParam", "EIMAMSG_InputStatus_Ing");
                    data = jsonObj.toString();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e(TAG, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /**
     * 打电话
     */
    public CustomMessage(int action) {
        // Call signal whose JSON holds only UserAction. The type and desc stay null, so the local
        // preview reads as a video chat.
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserAction", action);
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        // This tag goes into the element's ext field, not into the JSON. parsePayload reads only
        // the data bytes, so it never sees this value.
        elem.setExt("CallNotification".getBytes());
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /**
     * Action and parameter constructor. For example, (1001, "x") writes
     * {"UserAction":1001,"ActionParam":"x"} and is typed CALL_AUDIO. Every other action, 1000
     * included, is typed CALL_VIDEO locally, and a received 1000 also decodes to CALL_VIDEO.
     */
    public CustomMessage(int action, String param) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserAction", action);
            jsonObj.put("ActionParam", param);
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        if (action == 1001) {
            this.customType = CustomType.CALL_AUDIO;
        } else {
            this.customType = CustomType.CALL_VIDEO;
        }
    }

    /**
     * 小游戏
     */
    public CustomMessage(String mGameType, String mGameResult) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            // Both game values are stored as the strings given. The Ext "ext_SmallGame" decodes to
            // CUSTOM_SMALLGAME on receipt.
            jsonObj.put("gameType", mGameType);
            jsonObj.put("gameResult", mGameResult);
            jsonObj.put("Ext", "ext_SmallGame");
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_SMALLGAME;
    }

    /**
     * 小视频
     */
    public CustomMessage(CustomVideoInfo customVideoInfo) {
        // Both the local file paths and the remote URLs of the video go into the payload. A null
        // customVideoInfo throws inside the try, so the element still goes out with an empty
        // payload.
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("video_duration", customVideoInfo.videoDuration);
            jsonObj.put("video_path", customVideoInfo.videoPath);
            jsonObj.put("video_conver_path", customVideoInfo.videoConverPath);
            jsonObj.put("video_url", customVideoInfo.videoUrl);
            jsonObj.put("video_conver_url", customVideoInfo.videoConverUrl);
            // The video message uses an "Ext" of "video", which parsePayload maps back to
            // CUSTOM_VIDEO_MSG.
            jsonObj.put("video_receive_id", customVideoInfo.receiveId);
            jsonObj.put("Ext", "video");
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_VIDEO_MSG;
    }

    /**
     * 语音
     */
    public CustomMessage(CustomVoiceInfo customVoiceInfo) {
        // Same layout as the video builder, with voice_ keys. A null customVoiceInfo likewise
        // yields an empty payload.
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("voice_duration", customVoiceInfo.voiceDuration);
            jsonObj.put("voice_path", customVoiceInfo.voicePath);
            jsonObj.put("voice_url", customVoiceInfo.voiceUrl);
            jsonObj.put("voice_receive_id", customVoiceInfo.receiveId);
            // Likewise, parsePayload maps the "voice" Ext back to CUSTOM_VOICE_MSG.
            jsonObj.put("Ext", "voice");
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_VOICE_MSG;
    }


    /**
     * Decodes an existing message. index must point at a custom element.
     */
    public CustomMessage(TIMMessage message, int index) {
        this.message = message;
        // The cast sits outside any try, so an element of another kind throws ClassCastException
        // to the caller before any parsing starts.
        parsePayload(((TIMCustomElem) message.getElement(index)).getData());
    }

    /**
     * Parse消息
     */
    private void parsePayload(byte[] data) {
        customType = CustomType.INVALID;
        try {
            // null bytes make this throw, which the catch turns into SYSTEM_UNKNOWN. UTF-8 is
            // always supported, so the charset name itself never fails.
            String rawJson = new String(data, "UTF-8");
            Logger.i(TAG, "data=" + rawJson);
            desc = rawJson;
            // Text that is not a JSON object throws here, and the result becomes SYSTEM_UNKNOWN.
            JSONObject jsonObj = new JSONObject(rawJson);
            if (jsonObj.has("Ext")) {
                String jsonExt = jsonObj.getString("Ext");
                if (jsonExt.equals("ext_SmallGame")) {
                    customType = CustomType.CUSTOM_SMALLGAME;
                    return;
                } else if (jsonExt.equals("askPhotoPay")) {
                    customType = CustomType.CUSTOM_DEMANDPHO;
                    return;
                } else if (jsonExt.equals("askPhoto")) {
                    customType = CustomType.CUSTOM_DEMANDPHORESULT;
                    return;
                } else if (jsonExt.equals("ext_LocationData")) {
                    customType = CustomType.CUSTOM_LOCATION;
                    return;
                } else if (jsonExt.equals("tips")) {
                    customType = CustomType.SYSTEM_TEXT;
                    return;
                } else if (jsonExt.equals("activity")) {
                    customType = CustomType.XIAOMISHU_TEXT;
                    return;
                } else if (jsonExt.equals("private_gift")) {
                    customType = CustomType.CUSTOM_PRIVATE_GIFT;
                    return;
                } else if (jsonExt.equals("message_ask_gift")) {
                    customType = CustomType.CUSTOM_ASK_GIFT;
                    return;
                } else if (jsonExt.equals("voice")) {
                    customType = CustomType.CUSTOM_VOICE_MSG;
                    return;
                } else if (jsonExt.equals("video")) {
                    customType = CustomType.CUSTOM_VIDEO_MSG;
                    return;
                }
                else {
                    customType = CustomType.SYSTEM_UNKNOWN;
                }
            }

            // For example, {"Ext":"anchor_pk"} has no UserAction, so it keeps the SYSTEM_UNKNOWN
            // set above.
            if (jsonObj.has("UserAction")) {
                int action = jsonObj.getInt("UserAction");
                switch (action) {
                    case 14:
                        this.customType = CustomType.TYPING;
                        // The key is read as "ActionParam", or "actionParam" when that is absent.
                        // A payload without either throws, and the catch below turns the message
                        // into SYSTEM_UNKNOWN.
                        this.data = jsonObj.has("ActionParam") ? jsonObj.getString("ActionParam") : jsonObj.getString("actionParam");
                        // An end-of-input notice ends up INVALID, the same as a payload with
                        // neither key.
                        if (this.data.equals("EIMAMSG_InputStatus_End")) {
                            this.customType = CustomType.INVALID;
                        }
                        break;
                    case 1001:
                        this.customType = CustomType.CALL_AUDIO;
                        break;
                    case 1000:
                        this.customType = CustomType.CALL_VIDEO;
                        break;
                    case 800:
                        this.customType = CustomType.CUSTOM_GIFT;
                        break;
                    case 801:
                        this.customType = CustomType.CUSTOM_CARD;
                        break;
                    // Any other action reads the whole raw JSON into a CallEntity. A callType
                    // other than 1 or 2 leaves the earlier value in place: INVALID, or
                    // SYSTEM_UNKNOWN if an unknown Ext came first. A Gson failure goes to the
                    // catch.
                    default:
                        callEntity = gson.fromJson(rawJson, CallEntity.class);
                        if (callEntity.callType == CALL_TYPE_AUDIO) {
                            this.customType = CustomType.CALL_AUDIO;
                        } else if (callEntity.callType == CALL_TYPE_VIDEO) {
                            this.customType = CustomType.CALL_VIDEO;
                        }
                        Log.i(TAG, "parse type = " + customType);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "parse json error");
            this.customType = CustomType.SYSTEM_UNKNOWN;
        }
    }

    /**
     * Ordinary gift. The gift fields sit in a nested "CustomInfo" object, and animType is written
     * under "animaltype". UserAction 800 and the sender's user id as ActionParam make a receiver
     * decode it as CUSTOM_GIFT.
     */
    public CustomMessage(CustomGiftInfo customGiftInfo) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject jsonCustomInfo = new JSONObject();
            jsonCustomInfo.put("gifturl", customGiftInfo.gifturl);
            jsonCustomInfo.put("userid", customGiftInfo.userid);
            jsonCustomInfo.put("count", customGiftInfo.count);
            jsonCustomInfo.put("giftid", customGiftInfo.giftid);
            jsonCustomInfo.put("name", customGiftInfo.name);
            jsonCustomInfo.put("animaltype", customGiftInfo.animType);
            jsonCustomInfo.put("jifens", customGiftInfo.jifens);
            jsonObj.put("CustomInfo", jsonCustomInfo);

            jsonObj.put("UserAction", 800);
            jsonObj.put("ActionParam", UserSession.getUserInfo().userid);

            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_GIFT;
    }

    /**
     * Exclusive gift with the same nested "CustomInfo" but with Ext "private_gift" instead of a
     * UserAction. Ext is checked first in parsePayload, so it decodes to CUSTOM_PRIVATE_GIFT.
     */
    public CustomMessage(CustomGiftInfo customGiftInfo, String string) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject jsonCustomInfo = new JSONObject();
            jsonCustomInfo.put("gifturl", customGiftInfo.gifturl);
            jsonCustomInfo.put("userid", customGiftInfo.userid);
            jsonCustomInfo.put("count", customGiftInfo.count);
            jsonCustomInfo.put("giftid", customGiftInfo.giftid);
            jsonCustomInfo.put("name", customGiftInfo.name);
            jsonCustomInfo.put("animaltype", customGiftInfo.animType);
            jsonCustomInfo.put("jifens", customGiftInfo.jifens);
            jsonObj.put("CustomInfo", jsonCustomInfo);

            jsonObj.put("Ext", "private_gift");
            jsonObj.put("ActionParam", UserSession.getUserInfo().userid);


            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_PRIVATE_GIFT;
    }


    /**
     * Business card. Arguments map to keys by position, not by name: userTitle goes to "title",
     * vedioid to "age", bwh to "bhw" and userheight to "height".
     */
    public CustomMessage(String sex, String author, String url, String userTitle, String vedioid, String bwh, String userheight, String desrc, String userid) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject jsonCustomInfo = new JSONObject();
            jsonCustomInfo.put("sex", sex);
            jsonCustomInfo.put("author", author);
            jsonCustomInfo.put("url", url);
            jsonCustomInfo.put("userid", userid);
            jsonCustomInfo.put("title", userTitle);
            jsonCustomInfo.put("age", vedioid);
            jsonCustomInfo.put("bhw", bwh);
            jsonCustomInfo.put("height", userheight);
            jsonCustomInfo.put("desrc", desrc);

            // The nested key here is lowercase "customInfo", unlike the gift builders'
            // "CustomInfo", so readers must match each spelling.
            jsonObj.put("customInfo", jsonCustomInfo);

            // UserAction 801 decodes to CUSTOM_CARD on the receiving side.
            jsonObj.put("UserAction", 801);
            jsonObj.put("ActionParam", UserSession.getUserInfo().userid);

            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_CARD;
    }

    public CustomType getCustomType() {
        return customType;
    }

    /**
     * Changes only the local classification; the payload bytes already in the message stay as they
     * are.
     */
    public void setCustomType(CustomType customType) {
        this.customType = customType;
    }

    public int getMsgType() {
        return 1;
    }

    /**
     * Returns the raw JSON, or null where it was never assigned; the list label comes from
     * getPreviewText.
     */
    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * A null type yields the video-chat label. That covers the int-action, CallHeart, camera,
     * network-quality and CustomType constructors, plus String cmd and on-mic messages whose
     * command matches none of the typed cases.
     */
    @Override
    public String getPreviewText() {
        // Logs on every call, so it runs each time a preview is built.
        Log.i(TAG, "type = " + customType);
        if (customType == null) {
            return VIDEO_CHAT_DESC;
        } else if (customType == CustomType.CALL_AUDIO) {
            return VOICE_CHAT_DESC;
        } else if (customType == CustomType.CALL_VIDEO) {
            return VIDEO_CHAT_DESC;
        } else if (customType == CustomType.SYSTEM_TEXT) {

            return SYSTEM_MSG_DESC;
        } else if (customType == CustomType.XIAOMISHU_TEXT) {

            return XIAOMISHU_MSG_DESC;
        } else if (customType == CustomType.CUSTOM_GIFT) {

            return GIFT_MSG_DESC;
        } else if (customType == CustomType.CUSTOM_PRIVATE_GIFT) {

            return EXCLUSIVE_GIFT_DESC;
        } else if (customType == CustomType.CUSTOM_SMALLGAME) {

            return SMALL_GAME_DESC;
        } else if (customType == CustomType.CUSTOM_DEMANDPHO) {

            return ASK_PHOTO_DESC;
        } else if (customType == CustomType.CUSTOM_DEMANDPHORESULT) {

            return PHOTO_DESC;
        } else if (customType == CustomType.CUSTOM_LOCATION) {

            return LOCATION_DESC;
        } else if (customType == CustomType.CUSTOM_CARD) {

            return CARD_MSG_DESC;
        } else if (customType == CustomType.CUSTOM_VOICE_MSG) {

            return VOICE_DESC;
        } else if (customType == CustomType.CUSTOM_VIDEO_MSG) {

            return SHORT_VIDEO_DESC;
        } else if (customType == CustomType.CUSTOM_ASK_GIFT) {

            return ASK_GIFT_DESC;
        }
        else if (customType == CustomType.SYSTEM_UNKNOWN) {
            return UNKNOWN_MSG_DESC;
        }
        // Types without their own branch, such as TYPING, INVALID and the live or mic types, all
        // fall back to the unknown-message text.
        return UNKNOWN_MSG_DESC;
    }

    @Override
    public void save() {
        Log.i("CustomMessage", "save");

    }

    @Override
    public void bindView(MessageActions.ActionListener actionListener, Context context) {

    }

    /**
     * Link-cancel notice. The payload is {"cmdType":"<where>","Ext":"audience_link_cancel"}, with
     * where written as a string, so a where of 2 becomes "2". parsePayload has no branch for this
     * Ext, so it decodes as SYSTEM_UNKNOWN.
     */
    public CustomMessage(LinkCancelMsgEntity msgEntity, int where) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("cmdType", where + "");
            jsonObj.put("Ext", "audience_link_cancel");
            data = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_LIVE_LINK_CANCEL;

    }

    /**
     * PK link request. It copies the entity's room, stream, invite and timing fields, stores where
     * as "type", and adds the sender's nickname, number and head photo from UserSession. Its Ext
     * "anchor_pk" decodes as SYSTEM_UNKNOWN.
     */
    public CustomMessage(AnchorLinkMsgEntity msgEntity, int where) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("mode", msgEntity.getMode());
            jsonObj.put("to_room_id", msgEntity.getTo_room_id());
            jsonObj.put("to_stream_id", msgEntity.getTo_stream_id());
            jsonObj.put("room_id", msgEntity.getRoom_id());
            jsonObj.put("stream_id", msgEntity.getStream_id());
            jsonObj.put("beInvite", msgEntity.getBeInvite());
            jsonObj.put("invite", msgEntity.getInvite());
            jsonObj.put("timeOut", msgEntity.getTimeOut());
            jsonObj.put("pkTime", msgEntity.getPkTime());
            jsonObj.put("pkPuniTime", msgEntity.getPkPuniTime());
            jsonObj.put("type", where);
            jsonObj.put("nickname", UserSession.getNickname());
            jsonObj.put("usernum", UserSession.getUserName());
            jsonObj.put("headpho", UserSession.getSmallheadpho());
            jsonObj.put("Ext", "anchor_pk");
            data = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);

        this.customType = CustomType.CUSTOM_LIVE_LINK;
    }

    public CustomMessage(LiveTakeTwoHeart liveTakeTwoHeart) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("roomId", liveTakeTwoHeart.roomId);
            jsonObj.put("userId", liveTakeTwoHeart.userId);
            // The type picks the Ext: 0 for a take-two heartbeat, 1 for a live heartbeat, 2 for a
            // dating host and 3 for a dating guest. Only type 3 adds streamId. Any other type
            // writes no Ext at all, so the payload holds just roomId and userId and decodes as
            // INVALID.
            if(liveTakeTwoHeart.type == 0){
                jsonObj.put("Ext", "live_take_two_heart");
            }
            if(liveTakeTwoHeart.type == 1){
                jsonObj.put("Ext", "live_heart");
            }
            if(liveTakeTwoHeart.type  == 2){
                jsonObj.put("Ext", "dating_live_heart");
            }
            if(liveTakeTwoHeart.type  == 3){
                jsonObj.put("Ext", "dating_live_heart_guest");
                jsonObj.put("streamId", liveTakeTwoHeart.streamId);
            }
            data = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_LIVE_TAKE_TWO_HEART_MSG;
    }

    public CustomMessage(ReceiveOnMicIMBean receiveOnMicIMBean) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        // Created before the try, so the element is appended even when building the JSON fails.
        TIMCustomElem elem = new TIMCustomElem();
        try {
            jsonObj.put("userId",receiveOnMicIMBean.getUserId());
            jsonObj.put("room_id",receiveOnMicIMBean.getRoom_id());
            jsonObj.put("nickName",receiveOnMicIMBean.getNickName());
            jsonObj.put("usernum",receiveOnMicIMBean.getUsernum());
            jsonObj.put("headpho",receiveOnMicIMBean.getHeadpho());
            jsonObj.put("sex",receiveOnMicIMBean.getSex());
            jsonObj.put("isRepeat",receiveOnMicIMBean.isRepeat());
            // The Ext is whatever the bean carries, which lets one constructor serve several mic
            // commands.
            jsonObj.put("Ext",receiveOnMicIMBean.getExt());
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        //上麦消息显示者以文字形式展示不显示样式
        if("agree_on_mic".equals(receiveOnMicIMBean.getExt())){
            this.customType = CustomType.SYSTEM_TEXT;
        }
    }

    /**
     * Sends a command whose payload is {"Ext":cmd}. Only "cancel_on_mic" adds the sender's name
     * and id.
     */
    public CustomMessage(String cmd) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        TIMCustomElem elem = new TIMCustomElem();
        try {
            if("cancel_on_mic".equals(cmd)){
                jsonObj.put("user_name",UserSession.getDisplayName());
                jsonObj.put("user_id",UserSession.getUserid());
            }
            jsonObj.put("Ext",cmd);
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        // "askPhotoPay" is typed CUSTOM_DEMANDPHO and also decodes that way. The two mic commands
        // get their own local types, but parsePayload has no branch for them, so receivers see
        // SYSTEM_UNKNOWN. Any other command leaves the type null.
        if("askPhotoPay".equals(cmd)){
            this.customType = CustomType.CUSTOM_DEMANDPHO;
        }else if("already_on_mic".equals(cmd)){
            this.customType = CustomType.CUSTOM_ALREADY_MIC;
        }else if("cancel_on_mic".equals(cmd)){
            this.customType = CustomType.CUSTOM_CANCEL_MIC;
        }
    }

    /**
     * 通话心跳
     */
    public CustomMessage(CallHeart callHeart) {
        // Call heartbeat. The JSON carries UserAction and AVRoomID, while the call version is
        // carried in the element's ext tag. Neither desc nor customType is set.
        message = new TIMMessage();
        // Runs outside the try, so callVersion must be non-null. "TRTC" selects
        // "CallNotification_TRTC", and any other value selects "CallNotification".
        String ext = callHeart.callVersion.equals("TRTC") ? "CallNotification_TRTC" : "CallNotification";
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserAction", callHeart.UserAction);
            jsonObj.put("AVRoomID", callHeart.AVRoomID);
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("CallHeartService", new Object[]{data});

        TIMCustomElem elem = new TIMCustomElem();
        elem.setExt(ext.getBytes());
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /**
     * 模拟视频通话邀请
     */
    public CustomMessage(InviteCalledUserInfo inviteCalledUserInfo) {
        // Simulated video invite carrying only the invite type. It is typed
        // CUSTOM_SIMULATE_CALL_VIDEO locally, but its Ext decodes as SYSTEM_UNKNOWN.
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", inviteCalledUserInfo.getType());
            jsonObj.put("Ext", "simulate_call_video");
            data = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_SIMULATE_CALL_VIDEO;
    }

    /**
     * 位置
     */
    public CustomMessage(LocationInfoBean locationInfoBean) {
        // Location. The keys are read exactly as spelled here, including "locationAdress", and the
        // Ext "ext_LocationData" decodes to CUSTOM_LOCATION.
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("locationLat", locationInfoBean.getLat());
            jsonObj.put("locationLng", locationInfoBean.getLng());
            jsonObj.put("locationPoi", locationInfoBean.getPoi());
            jsonObj.put("locationImgUrl", locationInfoBean.getImgUrl());
            jsonObj.put("locationAdress", locationInfoBean.getAddress());
            jsonObj.put("Ext", "ext_LocationData");
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_LOCATION;
    }

    /**
     * 视频通话摄像头开关
     */
    public CustomMessage(CallVideoCamera callVideoCamera) {
        // Camera switch during a video call. The status is taken from param and the sender from
        // sender_userId. No type is set, so the preview is the video-chat label.
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("camera_status", callVideoCamera.param);
            jsonObj.put("userId", callVideoCamera.sender_userId);
            jsonObj.put("Ext", "call_video_close_camear");
            data = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
    }

    /**
     * 保持存活
     */
    public CustomMessage(KeepAlive keepAlive) {
        // Keep-alive message carrying an "active" flag written as the string "0" or "1".
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("Ext", "keep_alive");
            String active;
            // The screen check comes first, so a screen that is off sends "0" even while an
            // activity is in the foreground. With the screen on, the foreground tracker alone
            // decides; activityCount is only logged.
            if (MiChatApplication.isScreenOn == 0) {
                active = "0";
                Logger.d("SendKeepAliveMessage", new Object[]{"isScreenOn == " + MiChatApplication.isScreenOn});
            } else if (ActivityForegroundTracker.getInstance().isForeground()) {
                Logger.d("SendKeepAliveMessage", new Object[]{"mActivityCount == " + MiChatApplication.activityCount});
                active = "1";
            } else {
                Logger.d("SendKeepAliveMessage", new Object[]{"mActivityCount == " + MiChatApplication.activityCount});
                active = "0";
            }
            Logger.d("SendKeepAliveMessage", new Object[]{"active == " + active});
            jsonObj.put("active", active);
            data = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_KEEP_ALIVE;
    }

    /**
     * 视频通话网络质量
     */
    public CustomMessage(VideoCallNetQuality videoCallNetQuality) {
        // Network-quality report during a call. No type is set.
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("quality", videoCallNetQuality.quality);
            jsonObj.put("Ext", "trtc_video_call_quality");
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
    }

    /**
     * 索要照片回复
     */
    public CustomMessage(MediaUrlInfo mediaUrlInfo) {
        // Reply to a photo request, carrying both image URLs and the request's timestamp. Its Ext
        // "askPhoto" decodes to CUSTOM_DEMANDPHORESULT, while the request itself uses
        // "askPhotoPay".
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("smallurl", mediaUrlInfo.smallUrl);
            jsonObj.put("url", mediaUrlInfo.url);
            jsonObj.put("msgTimestamp", mediaUrlInfo.msgTimestamp);
            jsonObj.put("Ext", "askPhoto");
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_DEMANDPHORESULT;
    }

    /**
     * 勋章分享: the honor's fields under ShareHororInfo's JSON names, the sender as "sendid". No receiver in the
     * tree parses this Ext, so the other side reads it as SYSTEM_UNKNOWN.
     */
    public CustomMessage(com.mm.michat.personal.entity.ShareHororInfo shareInfo) {
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("sendid", shareInfo.sendid);
            jsonObj.put("userid", shareInfo.userid);
            jsonObj.put("nickname", shareInfo.nickname);
            jsonObj.put("headpho", shareInfo.headpho);
            jsonObj.put("honorid", shareInfo.honorid);
            jsonObj.put("honorname", shareInfo.honorname);
            jsonObj.put("honorurl", shareInfo.honorurl);
            jsonObj.put("inputtext", shareInfo.inputtext);
            jsonObj.put("Ext", "ext_ShareHonor");
            data = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.SYSTEM_UNKNOWN;
    }

    /**
     * 撤回消息
     */
    public CustomMessage(String targets, String extra, long msgRandom, long timestamp, long msgSeq) {
        // Withdraw notice carrying the targets and the message's random, timestamp and sequence
        // values, with an empty RevokeDesc. It is typed CUSTOM_CANCEL_MSG locally, but the
        // "RevokeMsg" Ext decodes as SYSTEM_UNKNOWN.
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("Targets", targets);
            jsonObj.put("MsgRandom", msgRandom);
            jsonObj.put("Timestamp", timestamp);
            jsonObj.put("MsgSeq", msgSeq);
            jsonObj.put("Ext", "RevokeMsg");
            jsonObj.put("RevokeDesc", "");
            data = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        this.desc = data;
        message.addElement(elem);
        this.customType = CustomType.CUSTOM_CANCEL_MSG;
    }
}
