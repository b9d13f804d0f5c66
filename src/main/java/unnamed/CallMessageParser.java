/*
 * Turns JSON message payloads into type codes, strings or model objects for calls, gifts, small
 * games and locations, parsing with org.json and using Gson only to serialize in toJson2. Each
 * method works on its own input and shares no state. Parsing failures never propagate: the type
 * methods fall back to a default code, the string methods return their input or a placeholder, and
 * the object parsers print the stack trace and return null.
 */
package unnamed;

import com.google.gson.Gson;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.chat.model.SmallGameMessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CallMessageParser {

    /**
     * Ext takes priority, and a known Ext value maps to a fixed code, e.g. {"Ext":"voice"} gives
     * 814. An unknown or missing Ext falls through to the integer UserAction, so
     * {"Ext":"x","UserAction":5} gives 5; with no UserAction, or for null or invalid JSON, the
     * result is -1.
     */
    public static int getMessageType(String jsonString){
        int type = -1;
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if(jsonObject.has("Ext")){
                    // getString returns non-string values as their text, so a numeric Ext is
                    // compared by that text.
                    String ext = jsonObject.getString("Ext");

                    if(ext.equals("call_msg")){//通话消息
                        return 803;
                    }
                    if (ext.equals("tips")) {//tips
                        return 8888;
                    }

                    if (ext.equals("RevokeMsg")) {//撤回消息
                        return 804;
                    }
                    if (ext.equals("activity")) {
                        return 813;
                    }
                    if (ext.equals("voice")) {
                        return 814;
                    }
                    if (ext.equals("video")) {
                        return 815;
                    }
                    if (ext.equals("ext_LocationData")) {
                        return 809;//定位消息
                    }
                    if (ext.equals("private_gift")) {//赠送礼物
                        return 817;
                    }

                }

                type = jsonObject.getInt("UserAction");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return type;
    }

    /**
     * These aliases return exactly what the method they delegate to returns.
     */
    public static int getCustomType(String jsonString) { return getMessageType(jsonString); }

    public static int parseUserAction(String jsonString) { return getMessageType(jsonString); }

    public static String getHtmlContent(String jsonString) { return getTextFromJson(jsonString); }

    public static CallSettings parseCallCheck(String jsonString) { return parseCallMessage(jsonString); }

    /**
     * Gives 1001 only when CallType is 1. Any other integer CallType, a missing CallType, a
     * non-integer CallType or invalid JSON all give 1000; only null input gives 1.
     */
    public static int getCallMessageType(String jsonString){
        int type = 1;
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if(jsonObject.has("CallType")){
                    int callType = jsonObject.getInt("CallType");

                    type = (callType == 1) ? 1001 : 1000;
                    if (callType != 2) {
                        return type;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception ex){
                ex.printStackTrace();
            }
            type = 1000;
        }
        return type;
    }

    /**
     * Null input gives a placeholder text; invalid JSON or a missing key returns the input
     * unchanged, so "hello" comes back as "hello".
     */
    public static String getJsonString(String jsonString, String key){
        String text = jsonString;
        if(jsonString == null){
            text = "未知类型";
        }else{
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                text = jsonObject.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return text;
    }

    /**
     * Same fallbacks as getJsonString, with the key fixed to "text".
     */
    public static String getTextFromJson(String jsonString){
        String text = jsonString;
        if(jsonString == null){
            text = "未知类型";
        }else{
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                text = jsonObject.getString("text");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return text;
    }
    /**
     * 封装消息对象，更好的操作数据
     */
    public static CallSettings parseCallMessage(String jsonString) {
        // Each optional key is copied only if it is present, so absent keys leave the CallSettings
        // defaults in place; the whole result becomes null for null or invalid input, or if any
        // present value cannot be read as the required type.
        CallSettings callSettings = null;
        try {
            callSettings = new CallSettings();
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("content")) {
                callSettings.setContent(jsonObject.getString("content"));
            }
            if (jsonObject.has("calltime")) {
                // The JSON keys go to setters with other names, e.g. calltime to setMaxSeconds,
                // is_video_chat to setRetryCount and callVersion to setCallType; renaming either
                // side needs these pairs kept.
                callSettings.setMaxSeconds(jsonObject.getInt("calltime"));
            }
            if (jsonObject.has("is_video_chat")) {
                callSettings.setRetryCount(jsonObject.getInt("is_video_chat"));
            }

            if (jsonObject.has("to_prompt_content")) {
                callSettings.setExtraInfo(jsonObject.getString("to_prompt_content"));
            }

            if (jsonObject.has("callPrice")) {
                callSettings.setCallPrice(jsonObject.getString("callPrice"));
            }
            if(jsonObject.has("callFrom")){
                callSettings.setCallFrom(jsonObject.getString("callFrom"));
            }

            if (jsonObject.has("data")) {
                // getString gives the text of data whether it is a nested object or an encoded
                // string, and that text is parsed again here; if it is not a JSON object, the
                // whole result is null.
                String data = jsonObject.getString("data");
                if (data != null) {
                    JSONObject jsonObject1 = new JSONObject(data);
                    if (jsonObject1.has("buttonname") ) {
                        callSettings.setTitleAlt(jsonObject1.getString("buttonname"));
                    } else {
                        // optString("") gives an empty string unless the object has an empty key.
                        // So a missing buttonname or gotourl normally leaves an empty value.
                        callSettings.setTitleAlt(jsonObject1.optString(""));
                    }
                    if (jsonObject1.has("gotourl")) {
                        try {
                            // A gotourl that fails to decode stores a fixed error text instead of
                            // discarding the whole settings object.
                            String gotourl = UrlDecoder.decodeUrl(jsonObject1.getString("gotourl"));
                            callSettings.setGotourl(gotourl);
                        } catch (Exception e) {
                            callSettings.setGotourl("数据解析错误");
                        }
                    } else {
                        callSettings.setGotourl(jsonObject1.optString(""));
                    }

                }
            }


            if (jsonObject.has("callVersion")) {
                callSettings.setCallType(jsonObject.getInt("callVersion"));
            }

            if (jsonObject.has("video_resolution")) {
                callSettings.setVideoResolution(jsonObject.getInt("video_resolution"));
            }

            if (jsonObject.has("video_fps")) {
                callSettings.setVideoFps(jsonObject.getInt("video_fps"));
            }

            if (jsonObject.has("video_bitrate")) {
                callSettings.setVideoBitrate(jsonObject.getInt("video_bitrate"));
            }

            if (jsonObject.has("custom_camera_data")) {
                callSettings.setCustomCameraData(jsonObject.getInt("custom_camera_data"));
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            callSettings = null;
        }

        return callSettings;
    }

    /**
     * 赠送礼物消息
     */
    public static GiftMessageInfo parseGiftMessage(String jsonString) {
        // Null or empty input returns null before any parsing.
        GiftMessageInfo greetingInfo = null;
        if (jsonString == null) {
            return null;
        }
        if (jsonString.equals("")) {
            return null;
        }
        try {
            greetingInfo = new GiftMessageInfo();
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("UserAction")) {
                greetingInfo.setUserAction(jsonObject.getString("UserAction"));
            }
            // Ext is applied after UserAction, so when both are present, Ext wins.
            if (jsonObject.has("Ext")) {
                greetingInfo.setUserAction(jsonObject.getString("Ext"));
            }
            // ActionParam is required; without it, the method returns null.
            String actionParam = jsonObject.getString("ActionParam");
            greetingInfo.setActionParam(actionParam);

            // Inside either block, gifturl, userid, count, giftid and name are required, and a
            // missing one makes the result null. If both CustomInfo and customInfo are present,
            // the lowercase block is applied last and overrides the shared fields.
            if (jsonObject.has("CustomInfo")) {
                String CustomInfo = jsonObject.getString("CustomInfo");
                if (CustomInfo != null) {
                    JSONObject jsonObject1 = new JSONObject(CustomInfo);
                    greetingInfo.setGifturl(jsonObject1.getString("gifturl"));
                    greetingInfo.setUserid(jsonObject1.getString("userid"));
                    greetingInfo.setCount(jsonObject1.getInt("count"));
                    greetingInfo.setgiftid(jsonObject1.getString("giftid"));
                    greetingInfo.setName(jsonObject1.getString("name"));
                    if (jsonObject1.has("animaltype")) {
                        greetingInfo.setAnimType(jsonObject1.getString("animaltype"));
                    } else {
                        greetingInfo.setAnimType("0");
                    }
                    // jifens is read only from the capitalized block.
                    if (jsonObject1.has("jifens")) {
                        greetingInfo.setJifens(jsonObject1.getString("jifens"));
                    } else {
                        greetingInfo.setJifens("");
                    }



                }
            }
            if (jsonObject.has("customInfo")) {
                String CustomInfo = jsonObject.getString("customInfo");
                if (CustomInfo != null) {
                    JSONObject jsonObject1 = new JSONObject(CustomInfo);
                    greetingInfo.setGifturl(jsonObject1.getString("gifturl"));
                    greetingInfo.setUserid(jsonObject1.getString("userid"));
                    greetingInfo.setCount(jsonObject1.getInt("count"));
                    greetingInfo.setgiftid(jsonObject1.getString("giftid"));
                    greetingInfo.setName(jsonObject1.getString("name"));
                    if (jsonObject1.has("animaltype")) {
                        greetingInfo.setAnimType(jsonObject1.getString("animaltype"));
                    } else {
                        greetingInfo.setAnimType("0");
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            greetingInfo = null;
        }

        return greetingInfo;
    }

    /**
     * 赠送小游戏礼物消息
     */
    public static SmallGameMessageInfo parseSmallGameMessage(String jsonString) {
        SmallGameMessageInfo smallgameInfo = null;
        if (jsonString == null) {
            return null;
        }
        if (jsonString.equals("")) {
            return null;
        }
        try {
            smallgameInfo = new SmallGameMessageInfo();
            JSONObject jsonObject = new JSONObject(jsonString);
            // Both fields are required; if either is missing, the result is null.
            smallgameInfo.setGameResult(jsonObject.getString("gameResult"));
            smallgameInfo.setGameType(jsonObject.getString("gameType"));
        } catch (Exception ex) {
            ex.printStackTrace();
            smallgameInfo = null;
        }
        return smallgameInfo;
    }


    public static LocationInfoBean parseLocationMessage(String jsonString) {
        if(StringUtils.isEmpty(jsonString)){
            return null;
        }
        LocationInfoBean locationInfoBean = null;
        try {
            locationInfoBean = new LocationInfoBean();
            JSONObject jsonObject = new JSONObject(jsonString);
            // All five keys are required, with the address key spelled locationAdress; a missing
            // key or a non-numeric coordinate returns null.
            locationInfoBean.setLat(jsonObject.getDouble("locationLat"));
            locationInfoBean.setLng(jsonObject.getDouble("locationLng"));
            locationInfoBean.setPoi(jsonObject.getString("locationPoi"));
            locationInfoBean.setAddress(jsonObject.getString("locationAdress"));
            locationInfoBean.setImgUrl(jsonObject.getString("locationImgUrl"));
        } catch (Exception e) {
            e.printStackTrace();
            locationInfoBean = null;
        }
        return locationInfoBean;
    }




    /**
     * Uses a fresh default Gson, so the output names follow the object's Java field names.
     */
    public static String toJson2(Object o) {
        Gson g = new Gson();
        return g.toJson(o);
    }
}
