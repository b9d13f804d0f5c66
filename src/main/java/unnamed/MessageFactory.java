/*
 * Turns incoming instant-messaging messages into app message objects and small integer codes.
 * createChatMessage picks a ChatMessage subclass from the type of one element. getFilterType reads
 * the first element and, if it is custom, uses its ext string and JSON payload to produce a code,
 * through parseCallType for TRTC call notifications or classifyExtType otherwise. getCallMessage
 * decodes the same kind of payload into a CallMessageType. All methods are static and share no
 * state, and parse failures come back as -1 or null.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CallMessageType;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFactory {

    /**
     * Private so the class is used only through its static methods.
     */
    private MessageFactory() {
    }

    /**
     * 创建消息体
     *
     * @param data TIMMessage消息
     * @return 消息实体
     */
    public static ChatMessage createChatMessage(TIMMessage data, long index) {
        // 根据业务需求解析消息

        TIMElem elem = data.getElement((int) index);
        //构造不同的消息实体
        ChatMessage message = null;
        // The chosen subclass gets the whole TIMMessage rather than the element; only the Custom
        // case also passes the index. Face elements reuse TextMessage, and Sound elements are
        // wrapped in PlayCallback.
        switch (elem.getType()) {
            case Text:
                message = new TextMessage(data);
                break;
            case Image:
                message = new ImageMessage(data);
                break;
            case Sound:
                message = new PlayCallback(data);
                break;
            case Video:
                message = new VideoMessage(data);
                break;
            case File:
                message = new FileMessage(data);
                break;
            case Custom:
                message = new CustomMessage(data, (int) index);
                break;
            case GroupSystem:
                message = new GroupSystemMessage(data);
                break;
            case Face:
                message = new TextMessage(data);
                break;
            // These types, and any type not listed, assign nothing, so message stays null and the
            // caller receives null.
            case GroupTips:
            case Location:
            case Relay:
            case UGC:
            case Invalid:
            case Unknown:
        }
        return message;
    }

    /**
     * Returns a code for the message's first element: -1 when it is not a custom element,
     * otherwise a call code from parseCallType or a classification code from classifyExtType,
     * chosen by the element's ext string.
     */
    public static int getFilterType(TIMMessage data) {
        // The cast is made only after the type check below, so a non-custom first element
        // reaches return -1.
        TIMCustomElem customElement = null;
        try {
            if (data.getElement(0).getType() == TIMElemType.Custom) {
                customElement = (TIMCustomElem) data.getElement(0);
                // If decoding the ext throws, the catch below still classifies the payload with
                // classifyExtType, because customElement is already assigned by then.
                String strExt = new String(customElement.getExt(), "UTF-8");

                Logger.d("MessageFillterUtils", "strExt=" + strExt);

                // Only the exact ext CallNotification_TRTC goes to the call parser; any other ext,
                // including an empty one, goes to classifyExtType.
                if (!StringUtils.isEmpty(strExt) && strExt.equals("CallNotification_TRTC")) {
                    return parseCallType(customElement.getData(),data);

                } else {
                    return classifyExtType(customElement.getData(), data);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return classifyExtType(customElement.getData(), data);
        }
        return -1;
    }


    /**
     * Adds 10000 to the payload's CallType, so CallType 1 yields 10001. A payload without CallType
     * yields 10002, the same code as CallType 2. Failed decoding, malformed JSON or a CallType
     * that cannot be read as an int leaves result at -1.
     */
    private static int parseCallType(byte[] messageData, TIMMessage message) {
        String messageContent = "";
        int result = -1;
        try {
            messageContent = new String(messageData, "UTF-8");
            JSONObject jsonObject = new JSONObject(messageContent);
            //获取CallType
            if (jsonObject.has("CallType")) {
                int type = jsonObject.getInt("CallType");
                return 10000 + type;
            } else {
                return 10002;//默认类型
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 解析多状态消息
     */
    private static int classifyExtType(byte[] messageData, TIMMessage message) {


        // The Ext field is tried first, and a recognized Ext value returns its fixed code at once.
        // An absent or unrecognized Ext falls through to the integer UserAction field. userActiong
        // stays -1 when parsing fails or UserAction is missing.
        String extValue = "";
        String messageContent = "";
        int userActiong = -1;
        try {

            messageContent = new String(messageData, "UTF-8");
            JSONObject jsonObject = new JSONObject(messageContent);
            //获取Ext
            boolean Ext = jsonObject.has("Ext");


            if (Ext) {
                extValue = jsonObject.getString("Ext");
            }


            Logger.i("MessageFactory", "extValue=" + extValue + "\n" + "isSend " + message.isSelf() + "\n" + "isExt =" + Ext + "\n内容：" + messageContent);

            // The whole chain is skipped when Ext is absent, so such payloads are classified by
            // UserAction alone. Each comparison is exact and case-sensitive, and the first match
            // returns. The codes do not follow the order of the checks; for example,
            // video_chat_quit gives 820 and is checked before upload_log, which gives 819.
            if (Ext) {
                //通用消息
                if (!message.isSelf() && extValue.equals("common_msg")) {
                    return 802;
                }
                else if (extValue.equals("call_msg")) {
                    return 803;
                } else if (extValue.equals("tips")) {
                    return 8888;
                } else if (extValue.equals("RevokeMsg")) {//撤回消息
                    return 804;
                } else if (extValue.equals("keep_alive")) {//活跃消息
                    return 806;
                } else if (extValue.equals("ext_SmallGame")) {//小游戏
                    return 808;
                } else if (extValue.equals("ext_LocationData")) {//位置
                    return 809;
                } else if (extValue.equals("askPhotoPay")) {//解锁私密照片
                    return 810;
                } else if (extValue.equals("askPhoto")) {//询问私密照片
                    return 811;
                } else if (extValue.equals("rank")) {//排行榜
                    return 812;
                } else if (extValue.equals("activity")) {//活动
                    return 813;
                } else if (extValue.equals("voice")) {//语音
                    return 814;
                } else if (extValue.equals("video")) {//视频
                    return 815;
                } else if (extValue.equals("BuyPurpleVip")) {//消息气泡购买vip
                    return 816;
                } else if (extValue.equals("private_gift")) {//消息附带礼物
                    return 817;
                } else if (extValue.equals("recommendMsg")) {//推荐消息
                    return 818;
                } else if (extValue.equals("CommonAlertDialog")) {
                    return 821;
                } else if (extValue.equals("video_chat_quit")) {
                    return 820;
                } else if (extValue.equals("upload_log")) {//日志
                    return 819;
                } else if (extValue.equals("live_take_two_heart")) {//加直播间人数的消息
                    return 8887;
                } else if (extValue.equals("video_chat_rem")) {//挂断消息
                    return 8886;
                } else if (extValue.equals("video_chat_offline")) {//对方不在线
                    return 8885;
                } else if (extValue.equals("live_heart")) {//主播在线
                    return 8889;
                } else if (extValue.equals("live_host_force_offline")) {//强制下线
                    return 8890;
                } else if (extValue.equals("live_host_exception_offline")) {//异常下线
                    return 8891;
                } else if (extValue.equals("call_video_close_camear")) {//关闭摄像头
                    return 8892;
                } else if (extValue.equals("anchor_pk")) {//pk消息
                    return 8893;
                } else if (extValue.equals("audience_link_cancel")) {//取消上麦申请
                    return 8894;
                } else if (extValue.equals("simulate_call_video")) {//定时音视频消息
                    return 8896;
                } else if (extValue.equals("simulate_call_video_quit")) {//定制音视频挂断通知
                    return 1203;
                } else if (extValue.equals("change_host_message")) {//限时接待经理替换
                    return 1200;
                } else if (extValue.equals("on_off_camera")) {//开启视频通话权限或者关闭
                    return 1201;
                } else if (extValue.equals("bind_mobile_by_admin")) {//通知更换绑定手机号
                    return 1202;
                } else if (extValue.equals("live_switch_domain_mode")) {//实时音视频
                    return 8895;
                } else if (extValue.equals("hongbao_platform")) {//平台红包消息
                    return 8897;
                } else if (extValue.equals("update_auth_status")) {//更改状态信息
                    return 8898;
                } else if (extValue.equals("custom_join_room_value")) {//直播间共同点
                    return 8899;
                } else if (extValue.equals("custom_checkim_value")) {//消息共同点
                    return 8900;
                } else if (extValue.equals("float_ad_info")) {//进入直播间或者其他可以把消息当广告了
                    return 8901;
                } else if (extValue.equals("warning_msg_info")) {
                    return 8902;
                } else if (extValue.equals("blind_date_invite")) {//盲盒邀请推送
                    return 8904;
                } else if (extValue.equals("dating_link_apply")) {//连麦交友
                    return 8905;
                } else if (extValue.equals("agree_on_mic")) {//上麦操作
                    return 8906;
                } else if (extValue.equals("dating_live_heart")) {//主播心跳
                    return 8908;
                } else if (extValue.equals("dating_live_heart_guest")) {//观众心跳
                    return 8918;
                } else if (extValue.equals("dating_exception_offline")) {//异常下线
                    return 8909;
                } else if (extValue.equals("send_private_chat")) {//发起私聊申请
                    return 8910;
                } else if (extValue.equals("user_upgrade")) {//升级
                    return 8903;
                } else if (extValue.equals("TRTC_CALL_HUNGUP")) {//TRTC语音电话挂断
                    // These share the 10000 range with parseCallType's call codes: 10003 and 10004
                    // sit just above 10001 for CallType 1 and the default 10002.
                    return 10003;
                } else if (extValue.equals("trtc_video_call_quality")) {//TRTC电话质量报告
                    return 10004;
                } else if (extValue.equals("update_user_info")) {//更新用户信息
                    return 8911;
                } else if (extValue.equals("already_on_mic")) {//已经上麦
                    return 8912;
                } else if (extValue.equals("cancel_on_mic")) {//取消麦上消息
                    return 8913;
                } else if (extValue.equals("invite_blind_dialog")) {//邀请盲盒弹框
                    return 8914;
                } else if (extValue.equals("message_feed_back")) {//反馈消息
                    return 8915;
                } else if (extValue.equals("message_ask_gift")) {//直白求赠礼
                    return 8916;
                } else if (extValue.equals("dating_live_kick_guest")) {//交友直播踢出用户
                    return 8919;
                }


            }

            // Reached when Ext is absent, when Ext is unrecognized, or for common_msg on the
            // user's own message. getInt throws JSONException when UserAction is missing or not
            // numeric, which is caught below and leaves -1.
            userActiong = jsonObject.getInt("UserAction");


        } catch (IOException | JSONException e) {
            // The error is reported through the analytics agent along with the raw payload text;
            // messageContent is still empty if decoding failed.
            MobclickAgent.reportError(MiChatApplication.getInstance(), "filterTMVoipCallRecord---parse: 错误:" + e.getMessage() + "消息内容:" + messageContent);
            e.printStackTrace();
        } catch (Exception e) {
            // Other exceptions are handled the same way, so they also end in -1 instead of
            // propagating.
            MobclickAgent.reportError(MiChatApplication.getInstance(), "filterTMVoipCallRecord---parse: 错误:" + e.getMessage() + "消息内容:" + messageContent);
            e.printStackTrace();
        }
        return userActiong;
    }

    /**
     * Returns a fresh, unfilled CallMessageType when the first element is not custom, otherwise
     * the result of parseCallMessage, which can be null. Unlike getFilterType, this does not look
     * at the element's ext.
     */
    public static CallMessageType getCallMessage(TIMMessage data) {
        CallMessageType callMessage = new CallMessageType();
        if (data.getElement(0).getType() == TIMElemType.Custom) {
            TIMCustomElem callMessageElement = (TIMCustomElem) data.getElement(0);
            callMessage = parseCallMessage(callMessageElement.getData(), data);
        }
        return callMessage;
    }


    /**
     * Fills the room id, sender and call type from the JSON payload only when it has no Ext field,
     * so a payload with Ext returns an instance with none of them set. Each field is copied only
     * if its key is present, and absent keys keep the value the new instance starts with.
     */
    private static CallMessageType parseCallMessage(byte[] messageData, TIMMessage message) {
        String extValue = "";
        String messageContent = "";
        CallMessageType callMessageType = new CallMessageType();
        try {

            messageContent = new String(messageData, "UTF-8");
            JSONObject jsonObject = new JSONObject(messageContent);
            //获取Ext
            boolean Ext = jsonObject.has("Ext");
            if (Ext) {
                extValue = jsonObject.getString("Ext");
            }
            Log.i("MessageFactory", "isSend " + message.isSelf() + " isExt =" + Ext + " 内容：" + messageContent);

            if (!Ext) {
                //房间号
                if (jsonObject.has("AVRoomID")) {
                    callMessageType.AVRoomID = jsonObject.getInt("AVRoomID");
                }
                //用户ID
                if (jsonObject.has("Sender")) {
                    callMessageType.Sender = jsonObject.getString("Sender");
                }
                //通话类型
                if (jsonObject.has("CallType")) {
                    callMessageType.CallType = jsonObject.getInt("CallType");
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Any decoding or JSON failure, including a present key of the wrong type, returns
            // null instead of a partly filled object, so callers must check for null.
            return null;
        }
        return callMessageType;
    }


}
