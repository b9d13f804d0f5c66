/*
 * Sends named analytics events to Umeng through MobclickAgent.onEvent, and every call passes the
 * application object from MiChatApplication as the context. Callers go through the lazily created
 * shared instance and choose an event id from the public static String constants. Most methods
 * build a fresh HashMap of string attributes: the current user id from UserSession, a timestamp
 * run through TimeFormatter, the network type, the device model and the Android SDK string, plus
 * fields for that event. A few methods take the event id as a parameter instead of using a fixed
 * constant. Some methods wrap their work in try/catch and print or discard failures, while others
 * let exceptions reach the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.NetworkUtil;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UmengReporter {

    /**
     * Holds the shared reporter. It starts null and is filled by the first getInstance call, which
     * is the only place in this class that writes it.
     */
    public static UmengReporter instance;

    /**
     * Returns the stored instance and creates one only while the field is still null, so later
     * calls get the same object.
     */
    public static UmengReporter getInstance() {
        if (instance == null) {
            instance = new UmengReporter();
        }
        return instance;
    }

    /**
     * Event id constants passed as the event argument to MobclickAgent.onEvent. The string value,
     * not the field name, is what gets reported, so changing a value changes the id sent. Some of
     * these are used by the methods below. The rest are not referenced in this class and reach
     * Umeng only when a caller passes them to reportEvent, reportEventWithReason,
     * reportEventWithMessage, reportErrorInfo or reportErrorInfoEvent.
     */
    public static String callBusyEvent = "umeng_call_busy";
    public static String getPushTokenEvent = "umeng_get_push_token";
    public static String iliveLoginFailedEvent = "umeng_ilive_login_failed";
    public static String recordPcmFailedEvent = "umeng_record_pcm_failed";
    public static String voiceFileDownloadFailedEvent = "umeng_voicefile_download_failed";
    public static String adapterIsNullEvent = "umeng_michat_adapter_isnull";
    public static String httpErrorEvent = "umeng_httperror";
    public static String httpErrorRequestEvent = "umeng_httperror_request";
    public static String sendRecommendEvent = "umeng_sendrecommend";
    public static String cancelRecommendEvent = "umeng_canclerecommend";
    public static String recommendFailedEvent = "umeng_recommendfailed";
    public static String liveTakeTwoVideoAcceptEvent = "live_take_two_video_accept";
    public static String liveTakeTwoMainTabEvent = "live_take_two_main_tab";
    public static String liveTakeTwoStartClickEvent = "live_take_two_start_click";
    public static String blindAudienceBeAgreeMicEvent = "blind_audience_be_agree_mic";
    public static String blindAudienceBeAgreeMicFailedEvent = "blind_audience_be_agree_mic_failed";
    public static String blindAnchorRenewMicEvent = "blind_anchor_renew_mic";
    public static String blindAudienceRenewMicEvent = "blind_audience_renew_mic";
    public static String blindAudienceRenewMicFailedEvent = "blind_audience_renew_mic_failed";

    /**
     * This group is not referenced inside this class, except randSendMessageEvent, which
     * reportChatRandSendMessage uses.
     */
    public static String mobRegisterFailedEvent = "umeng_mobregisterfailed";
    public static String getModCodeEvent = "umeng_getmodcode";
    public static String commitModCodeEvent = "umeng_commitmodcode";
    public static String bindGetModCodeEvent = "umeng_bindgetmodcode";
    public static String bindGetModCodeFailedEvent = "umeng_bindgetmodcodefailed";
    public static String bindCommitModCodeEvent = "umeng_bindcommitmodcode";

    public static String getOtherCodeEvent = "umeng_getothercode";
    public static String getOtherCodeFailedEvent = "umeng_getothercodefailed";
    public static String commitOtherCodeEvent = "umeng_commitothercode";
    public static String bindGetOtherCodeEvent = "umeng_bindgetothercode";
    public static String bindGetOtherCodeFailedEvent = "umeng_bindgetothercodefailed";
    public static String bindCommitOtherCodeEvent = "umeng_bindcommitothercode";
    public static String randSendMessageEvent = "umeng_new_randsendmessage";


    /**
     * Each of these five ids has its own method below, which fills in the attribute map for it.
     */
    public static String sendCallFailedEvent = "umeng_sendcall_failed";
    public static String sendMessageFailedEvent = "umeng_sendmessage_failed";
    public static String liveVideoFailedEvent = "umeng_livevideo_failed";
    public static String chatVideoNumEvent = "show_chat_video_num";
    public static String endCallResultEvent = "umeng_endcall_result";

    /**
     * Used by reportEntryLiveCoverUserId and reportLiveEntry respectively.
     */
    public static String entryLiveCoverUserIdEvent = "entry_live_cover_userid";
    public static String liveEntryEvent = "live_entry_event";

    /**
     * Used only by reportAvrootRegisterFailed.
     */
    public static String avrootRegisterFailedEvent = "umeng_AvrootViewOrientationListener_registerfailed";

    /**
     * The tab-switch methods that use these ids send a single sub_page_type attribute instead of
     * the common user and device fields. trendsTabSwitchEvent is shared by reportTrendsTabSwitch
     * and reportTrendsTabSwitchPage.
     */
    public static String mainTabSubPageSwitchCountEvent = "main_tab_sub_page_switch_count";
    public static String mainMessageTabSwitchCountEvent = "main_message_tab_switch_count";
    public static String messageTabChatFriendSubSwitchCountEvent = "main_message_tab_chat_friend_sub_switch_count";
    public static String trendsTabSwitchEvent = "main_trends_tab_switch";

    /**
     * entryChatPageCountEvent is not referenced here. The other three are sent by
     * reportOtherPersonInfo, reportMinePage and reportGiftMenu, each with only a sub_page_type
     * attribute.
     */
    public static String entryChatPageCountEvent = "entry_chat_page_count";
    public static String otherPersonInfoEvent = "other_person_info";
    public static String minePageEvent = "mine_tab_page";
    public static String giftMenuEvent = "gift_menu";

    /**
     * anchorGetCodeFailedEvent is shared by reportAuthorCodeFailed and reportAnchorCodeFailed, so
     * both failures arrive under one id and differ only in their errormessage text.
     */
    public static String anchorGetCodeFailedEvent = "umeng_getanchorcode_failed";
    public static String shanyanGetPhoneFailedEvent = "umeng_shanyangetphone_failed";
    public static String simulatorCallCountEvent = "simulater_call_count";
    public static String anchorEntryLiveRoomEvent = "anchor_entry_live_room";
    public static String audienceEntryLiveRoomEvent = "audience_entry_live_room";
    public static String cameraInfoEvent = "camera_info";

    //盲约
    public static String anchorEntryBlindRoomEvent = "anchor_entry_blind_room";
    /**
     * Like anchorEntryBlindRoomEvent just above, these ids are not referenced in this class.
     * Callers supply them to the methods that take an event id.
     */
    public static String audienceEntryBlindRoomEvent = "audience_entry_blind_room";
    public static String blindAudienceRequestMicEvent = "blind_audience_request_mic";
    public static String blindAudienceRequestMicFailedEvent = "blind_audience_request_mic_failed";

    /**
     * Sends an event with no attributes. Because the whole body is inside the try, any Exception
     * from the context lookup or onEvent is printed and swallowed, and the caller continues.
     */
    public void reportEvent(String event) {
        try {
            MobclickAgent.onEvent(MiChatApplication.getInstance(), event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //直播主tab
    public void reportLiveTakeTwoMainTab() {
        // This method has no try/catch, so an exception from UserSession, NetworkUtil,
        // TimeFormatter or onEvent reaches the caller. It sends sex but no phoneType.
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("sex", UserSession.getSex());
        map.put("android OS", android.os.Build.VERSION.SDK);
        // This passes the millisecond clock straight to TimeFormatter, whereas most methods here
        // divide it by 1000 first.
        map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis()));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        MobclickAgent.onEvent(MiChatApplication.getInstance(), liveTakeTwoMainTabEvent, map);
    }

    // 记录忙线时状态
    public void reportCallBusy(int endResult, String endInfo, int cameraType) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            // Dividing by 1000 turns milliseconds into whole seconds before formatting; for
            // example, 5,250 ms becomes 5.
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            // Int arguments are turned into strings by concatenating an empty string, because the
            // map is typed Map<String, String>.
            map.put("callType", cameraType + "");
            map.put("endInfo", endInfo);
            map.put("endResult", endResult + "");
            // Every attribute is gathered first, but only these three end codes are sent. For
            // example, endResult 101 sends callBusyEvent with endResult "101", while 200 builds
            // the map and drops it.
            if (endResult == 8008 || endResult == 101 || endResult == 5) MobclickAgent.onEvent(MiChatApplication.getInstance(), callBusyEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportGetPushToken(String token, String brand, String name) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            // arg1 joins the token, a fixed label and the device model, so the model appears both
            // here and under phoneType.
            map.put("arg1", token + "---手机类型" + DeviceInfoUtil.getModel());
            map.put("arg2", brand);
            map.put("arg3", name);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), getPushTokenEvent, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the error code as a string and stores errMessage and module exactly as given.
     * HashMap accepts null values, so a null argument is stored here rather than rejected. Any
     * exception is printed and swallowed.
     */
    public void reportIliveLoginFailed(int errCode, String errMessage,String module) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("errorcode", errCode + "");
            map.put("errormessage", errMessage );
            map.put("android OS", android.os.Build.VERSION.SDK);
            map.put("module",module);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), iliveLoginFailedEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the common fields plus errormessage under recordPcmFailedEvent. Failures are printed
     * and swallowed.
     */
    public void reportRecordPcmFailed(String errMessage) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            map.put("errormessage", errMessage);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), recordPcmFailedEvent, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same shape as reportRecordPcmFailed, but the errormessage attribute goes under
     * voiceFileDownloadFailedEvent.
     */
    public void reportVoiceFileDownloadFailed(String errMessage) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            map.put("errormessage", errMessage);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), voiceFileDownloadFailedEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape again, under adapterIsNullEvent. Only the caller's message distinguishes one
     * report from another.
     */
    public void reportAdapterIsNull(String errMessage) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            map.put("errormessage", errMessage);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), adapterIsNullEvent, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the common fields plus errormessage under httpErrorEvent. Unlike
     * reportHttpErrorRequest, it carries no URL or code of its own.
     */
    public void reportHttpError(String errMessage) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            map.put("errormessage", errMessage);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), httpErrorEvent, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL is stored alone under errorurl and again inside the combined message, and the user
     * id is read a second time for that message. The keys erroeMessage and erroecode are the
     * literal attribute names sent, so changing their spelling changes the reported keys.
     */
    public void reportHttpErrorRequest(String errUrl, String errMessage, String errCode) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("errorurl", errUrl);
            map.put("erroeMessage", "错误内容=" + errMessage + "--错误码" + errCode + "---错误url" + errUrl + "-错误的userid=" + UserSession.getUserid());
            map.put("android OS", android.os.Build.VERSION.SDK);
            map.put("erroecode", errCode);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), httpErrorRequestEvent, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the caller's event id with the common fields. failedReason is added only when
     * StringUtils.isEmpty does not report it empty. For example, passing sendRecommendEvent with
     * "" sends just the common fields.
     */
    public void reportEventWithReason(String event, String failedReason) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);

            if (!StringUtils.isEmpty(failedReason)) {
                map.put("failedReason", failedReason);
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), event, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to reportSendCallFailed, so both names produce the same event.
     */
    public void reportCallError() { reportSendCallFailed(); }

    /**
     * Sends only the common user and device fields under sendCallFailedEvent. It takes no error
     * detail.
     */
    public void reportSendCallFailed() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), sendCallFailedEvent, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each text attribute is prefixed with the error code, so sender, receiver, message and
     * content can be matched to the code in reports. errorCode is also kept alone under errcode.
     */
    public void reportSendMessageFailed(String errorCode, String errInfo, String content, String userid) {
        try {
            Map<String, String> map = new HashMap<>();
            // There is no separator between the code and the following label. For example, code
            // "6014" and sender id "42" give "错误码=6014发送者42".
            map.put("userid", "错误码=" + errorCode +"发送者" + UserSession.getUserid());
            map.put("receiveUserid", "错误码=" + errorCode +"--接收者="+userid);
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("errcode", errorCode);
            map.put("android OS", android.os.Build.VERSION.SDK);
            // ILiveLoginManager.getInstance().isLogin() and the package name are read when this
            // report runs. The message therefore shows the login state at report time.
            map.put("errmessage", "错误码=" + errorCode + "--错误信息=" + errInfo+"--ilivelogin="+ILiveLoginManager.getInstance().isLogin()+"--错误包"+ MiChatApplication.getInstance().getPackageName());
            map.put("msgcontent", "错误码=" + errorCode + "--内容信息=" + content);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), sendMessageFailedEvent, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores errorCode and errInfo as given under errcode and errmessage, plus the module string.
     * Any exception is printed and swallowed.
     */
    public void reportLiveVideoFailed(String errorCode, String errInfo,String module) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("errcode", errorCode);
            map.put("errmessage", errInfo);
            map.put("android OS", android.os.Build.VERSION.SDK);
            map.put("module",module);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), liveVideoFailedEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the error text under errmessage with the common fields. Failures are printed and
     * swallowed.
     */
    public void reportAvrootRegisterFailed(String error) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("errmessage", error);
            map.put("android OS", android.os.Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), avrootRegisterFailedEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method has no try/catch. The boolean becomes "YES" or "NO" under support_video_chat,
     * and, like reportLiveTakeTwoMainTab, it formats the raw millisecond clock rather than
     * seconds.
     */
    public void reportChatVideoNum(boolean isVideo) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        if (isVideo) {
            map.put("support_video_chat", "YES");
        } else {
            map.put("support_video_chat", "NO");
        }
        map.put("sex", UserSession.getSex());
        map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis()));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        MobclickAgent.onEvent(MiChatApplication.getInstance(), chatVideoNumEvent, map);
    }

    /**
     * Forwards all five arguments unchanged to reportEndCallResult.
     */
    public void reportHangup(String trueCalling, String urCalling, String roomId, String stopReason, String stopResult) { reportEndCallResult(trueCalling, urCalling, roomId, stopReason, stopResult); }

    /**
     * This method has no try/catch, so failures reach the caller. endcallresult joins caller,
     * callee, room id and stop reason, and ends with the current user id as the hang-up side.
     * stopResult is stored as given under endcallresultstatistics.
     */
    public void reportEndCallResult(String trueCalling, String urCalling, String roomId, String stopReason, String stopResult) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        map.put("phoneType", DeviceInfoUtil.getModel());
        map.put("android OS", android.os.Build.VERSION.SDK);
        map.put("endcallresult", "主叫=" + trueCalling + "--被叫=" + urCalling + "--房间号=" + roomId + "--通话结束原因=" + stopReason + "--挂断方--" + UserSession.getUserid());
        map.put("endcallresultstatistics", stopResult);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), endCallResultEvent, map);
    }

    /**
     * Sends only the common user and device fields under entryLiveCoverUserIdEvent.
     */
    public void reportEntryLiveCoverUserId() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), entryLiveCoverUserIdEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isHost is encoded as "1" or "0", and the int code is turned into a string. For example,
     * reportLiveEntry(false, -1) sends isHost "0" and errCode "-1".
     */
    public void reportLiveEntry(boolean isHost, int errorCode) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            map.put("errCode", errorCode + "");
            if (isHost) {
                map.put("isHost", "1");
            } else {
                map.put("isHost", "0");
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), liveEntryEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取验证码失败
    public void reportAuthorCodeFailed(int errCode, String errInfo) {
        // The same text goes to FileLogger.writeLogIfEnabled before the analytics event. With no
        // try/catch, an exception from the logger stops the method before any event is sent. The
        // event id is anchorGetCodeFailedEvent, shared with reportAnchorCodeFailed.
        FileLogger.writeLogIfEnabled("GETAUTHORCODEFAILED", "错误的userid=" + UserSession.getUserid() + "---获取验证码失败 错误码=" + errCode + "---错误信息= " + errInfo);
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        map.put("phoneType", DeviceInfoUtil.getModel());
        map.put("android OS", android.os.Build.VERSION.SDK);
        map.put("errormessage", "错误的userid=" + UserSession.getUserid() + "---获取验证码失败 错误码=" + errCode + "---错误信息= " + errInfo);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), anchorGetCodeFailedEvent, map);
    }

    //获取验证码失败
    public void reportAnchorCodeFailed(int errCode, String errInfo) {
        // Uses the same event id and common fields as reportAuthorCodeFailed, but writes no file
        // log and uses a shorter message text. This method has no try/catch.
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        map.put("phoneType", DeviceInfoUtil.getModel());
        map.put("android OS", android.os.Build.VERSION.SDK);
        map.put("errormessage", "错误的userid=" + UserSession.getUserid() + "---错误码=" + errCode + "---错误信息= " + errInfo);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), anchorGetCodeFailedEvent, map);
    }

    /**
     * The type and code appear only inside the errormessage text, not as keys of their own.
     * Exceptions are not caught here.
     */
    public void reportShanyanGetPhoneFailed(int errCode, String info, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        map.put("phoneType", DeviceInfoUtil.getModel());
        map.put("android OS", android.os.Build.VERSION.SDK);
        map.put("errormessage", "错误的userid=" + UserSession.getUserid() + "---错误类型=" + type + "---错误码=" + errCode);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), shanyanGetPhoneFailedEvent, map);
    }

    /**
     * The size check runs before the try, so an empty list returns without sending. A null list
     * throws from size() and the exception reaches the caller.
     */
    public void reportMainTabSubPageSwitch(List<String> mSubPage, int index) {
        if (mSubPage.size() == 0) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            // An out-of-range index throws inside the try and is dropped. For example, a list of 3
            // with index 3 raises IndexOutOfBoundsException and no event is sent.
            map.put("sub_page_type", mSubPage.get(index));
            MobclickAgent.onEvent(MiChatApplication.getInstance(), mainTabSubPageSwitchCountEvent, map);
        } catch (Exception e) {
            // The caught exception is turned into a string and discarded, so nothing is printed or
            // rethrown.
            e.toString();
        }
    }

    /**
     * Same checks as reportMainTabSubPageSwitch: an empty list returns, a null list throws before
     * the try, and a bad index is caught and dropped.
     */
    public void reportMainMessageTabSwitch(List<String> mSubPage, int index) {
        if (mSubPage.size() == 0) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("sub_page_type", mSubPage.get(index));
            MobclickAgent.onEvent(MiChatApplication.getInstance(), mainMessageTabSwitchCountEvent, map);
        } catch (Exception e) {
            e.toString();
        }
    }

    public void reportMessageChatFriendSubSwitch(List<SysParamBean.MenuBean.SumMenu> mSubPage, int index) {
        // A null or empty list returns early.
        if (mSubPage == null || mSubPage.size() == 0) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            // The type field of the chosen SumMenu entry is sent. A bad index, or a null entry in
            // the list, throws inside the try and is dropped.
            map.put("sub_page_type", mSubPage.get(index).type);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), messageTabChatFriendSubSwitchCountEvent, map);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * There is no null check here, so a null list throws from size() and the exception reaches the
     * caller. An empty list returns quietly.
     */
    public void reportTrendsTabSwitch(List<SysParamBean.MenuBean.SumMenu> mSubPage, int index) {
        if (mSubPage.size() == 0) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            // A bad index is caught below, so nothing is sent for it.
            map.put("sub_page_type", mSubPage.get(index).type);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), trendsTabSwitchEvent, map);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Shares trendsTabSwitchEvent with reportTrendsTabSwitch, but takes the page string directly.
     * The method returns without sending when StringUtils.isEmpty reports page empty.
     */
    public void reportTrendsTabSwitchPage(String page) {
        if (StringUtils.isEmpty(page)) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("sub_page_type", page);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), trendsTabSwitchEvent, map);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Forwards to reportOtherPersonInfo. Despite its name, it always sends otherPersonInfoEvent,
     * never an event chosen by the caller.
     */
    public void onEvent(String page) { reportOtherPersonInfo(page); }

    /**
     * Returns early when StringUtils.isEmpty reports page empty. Otherwise it sends page as
     * sub_page_type and swallows any exception.
     */
    public void reportOtherPersonInfo(String page) {
        if (StringUtils.isEmpty(page)) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("sub_page_type", page);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), otherPersonInfoEvent, map);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Same pattern as reportOtherPersonInfo, sending under minePageEvent.
     */
    public void reportMinePage(String page) {
        if (StringUtils.isEmpty(page)) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("sub_page_type", page);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), minePageEvent, map);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Same pattern again, sending under giftMenuEvent.
     */
    public void reportGiftMenu(String page) {
        if (StringUtils.isEmpty(page)) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("sub_page_type", page);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), giftMenuEvent, map);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Sends only the common user and device fields under simulatorCallCountEvent. Failures are
     * printed and swallowed.
     */
    public void reportSimulatorCallCount() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());

            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), simulatorCallCountEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds usersex and a fixed application_id string to the common fields. The
     * reportAudienceEnterLiveRoom and reportEventWithMessage methods send these same two extra
     * keys.
     */
    public void reportAnchorEnterLiveRoom() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("usersex", UserSession.getSex());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), anchorEntryLiveRoomEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to reportAnchorEnterLiveRoom except that it sends audienceEntryLiveRoomEvent.
     */
    public void reportAudienceEnterLiveRoom() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("usersex", UserSession.getSex());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), audienceEntryLiveRoomEvent, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the caller's event id with the same fields as the live-room methods. It also adds a
     * message attribute that joins the current user id with errInfo.
     */
    public void reportEventWithMessage(String event, String errInfo) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("usersex", UserSession.getSex());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceInfoUtil.getModel());
            map.put("android OS", android.os.Build.VERSION.SDK);
            map.put("message", "userid=" + UserSession.getUserid() + "---信息= " + errInfo);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), event, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event id comes from sName. This method has no try/catch, so failures reach the caller.
     * The map it builds is the same one reportErrorInfoEvent builds.
     */
    public void reportErrorInfo(String errInfo, String sName) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        map.put("phoneType", DeviceInfoUtil.getModel());
        map.put("android OS", android.os.Build.VERSION.SDK);
        map.put("errormessage", "错误的userid=" + UserSession.getUserid() + "---错误信息= " + errInfo);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), sName, map);
    }


    /**
     * Same body as reportErrorInfo, with the event id taken from eventName.
     */
    public void reportErrorInfoEvent(String errInfo, String eventName) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("timestamp", TimeFormatter.formatTimestamp(System.currentTimeMillis() / 1000));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        map.put("phoneType", DeviceInfoUtil.getModel());
        map.put("android OS", android.os.Build.VERSION.SDK);
        map.put("errormessage", "错误的userid=" + UserSession.getUserid() + "---错误信息= " + errInfo);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
    }



    /**
     * Sends a fixed softver value of "2" and no timestamp or netType. This method has no
     * try/catch.
     */
    public void reportCameraInfo(String errInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("softver", "2");
        map.put("phoneType", DeviceInfoUtil.getModel());
        map.put("android OS", android.os.Build.VERSION.SDK);
        map.put("errormessage", "错误的userid=" + UserSession.getUserid() + "---错误信息= " + errInfo);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), cameraInfoEvent, map);
    }

    /**
     * Each key is added only when TextUtils.isEmpty is false for its argument, meaning the
     * argument is neither null nor empty, so an all-empty call sends an empty map.
     */
    public void reportChatRandSendMessage(String day, String body, String thred) {
        try {
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(day)) {
                // For day and body, the argument only decides whether the key is present, and the
                // value stored is the current user id. For example, ("", "hi", "3") sends body set
                // to the user id and times set to "3", with no day key.
                map.put("day", UserSession.getUserid());
            }
            if (!TextUtils.isEmpty(body)) {
                map.put("body", UserSession.getUserid());
            }
            if (!TextUtils.isEmpty(thred)) {
                map.put("times", thred);
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), randSendMessageEvent, map);
        } catch (Exception e) {
            // Failures are turned into a string and discarded, so nothing is printed.
            e.toString();
        }
    }
}
