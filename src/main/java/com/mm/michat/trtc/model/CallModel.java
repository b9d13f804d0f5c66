/*
 * Holds the fields of one call-signaling message, each mapped to a fixed JSON key through Gson's
 * SerializedName so the Java names and the wire names can differ (aVRoomID travels as "AVRoomID",
 * CustomParam as "CustomParam"). The field initializers give the defaults, and reset puts every
 * field back to those same values so one instance can be reused from one call to the next.
 */
package com.mm.michat.trtc.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

public class CallModel implements Serializable {
    public static final String TCKEY_MEMBERS = "Memebers";
    /**
     * Equal to the JSON key of the CustomParam field below.
     */
    public static final String TCKEY_USERINFO = "CustomParam";

    /**
     * Creates targets up front so reset can clear it without a null check, and a fresh model
     * serializes Targets as an empty list rather than omitting it.
     */
    public CallModel() {
        targets = new ArrayList<>();
    }

    @SerializedName("UserAction")
    public int userAction;
    /**
     * 音视频房间号
     */
    @SerializedName("AVRoomID")
    public int aVRoomID;
    /**
     * 通话发起者 or 群组发起者
     */
    @SerializedName("CallSponsor")
    public String callSponsor = "";
    @SerializedName("IMGroupID")
    public String imGroupID = "";
    @SerializedName("IMGroupType")
    public String imGroupType = "";
    @SerializedName("CallTip")
    public String callTip = "";
    @SerializedName("CallType")
    public int callType;
    @SerializedName("CallDate")
    public long callDate;
    @SerializedName("Sender")
    public String sender = "";
    @SerializedName("CallUUID")
    public String CallUUID = "";
    @SerializedName("Targets")
    public List<String> targets;
    @SerializedName("CustomParam")
    public String CustomParam = "";
    @SerializedName("callScene")
    public String callScene = "";
    @SerializedName("calledTips")
    public String calledTips = "";
    @SerializedName("callPrice")
    public String callPrice = "";
    @SerializedName("callFrom")
    public String callFrom = "";

    /**
     * The three video settings start at 0, while custom_camera_data below starts at 1, and reset
     * restores exactly these starting values.
     */
    @SerializedName("video_resolution")
    public int video_resolution = 0;
    @SerializedName("video_fps")
    public int video_fps = 0;
    @SerializedName("video_bitrate")
    public int video_bitrate = 0;
    @SerializedName("custom_camera_data")
    public int custom_camera_data = 1;


    /**
     * Leaves out CallUUID, callScene, calledTips, callPrice and callFrom, so logged output does
     * not show those fields.
     */
    @Override
    public String toString() {
        return "CallModel{" +
                "userAction=" + userAction +
                ", aVRoomID=" + aVRoomID +
                ", callSponsor='" + callSponsor + '\'' +
                ", imGroupID='" + imGroupID + '\'' +
                ", imGroupType='" + imGroupType + '\'' +
                ", callTip='" + callTip + '\'' +
                ", callType=" + callType +
                ", callDate=" + callDate +
                ", sender='" + sender + '\'' +
                ", targets=" + targets +
                ", CustomParam='" + CustomParam + '\'' +
                ", video_resolution=" + video_resolution +
                ", video_fps=" + video_fps +
                ", video_bitrate=" + video_bitrate +
                ", custom_camera_data=" + custom_camera_data +
                '}';
    }

    /**
     * Empties targets in place instead of assigning a new list, so any caller still holding that
     * list reference also sees it empty afterwards.
     */
    public void reset() {
        Logger.d("reset->enter");
        this.userAction = 0;
        this.aVRoomID = 0;
        this.callSponsor = "";
        this.imGroupID = "";
        this.imGroupType = "";
        this.callTip = "";
        this.callType = 0;
        this.callDate = 0;
        this.sender = "";
        this.CallUUID = "";
        this.targets.clear();
        this.CustomParam = "";
        this.callScene = "";
        this.calledTips = "";
        this.callPrice = "";
        this.callFrom = "";
        this.video_resolution = 0;
        this.video_fps = 0;
        this.video_bitrate = 0;
        this.custom_camera_data = 1;
    }
}
