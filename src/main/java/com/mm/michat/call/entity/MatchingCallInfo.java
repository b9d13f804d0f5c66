/*
 * Describes the other party in a matched call (target user id, user number, nickname, avatar URL
 * and call id). It is filled by Gson, passed through Parcels, and has plain getters and setters
 * around package-private fields. The strings start as empty and callid as 0, and Gson keeps these
 * values when the matching key is absent from the JSON.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MatchingCallInfo implements Parcelable {


    @SerializedName("to_userid")
    String toUserid = "";
    @SerializedName("userNum")
    String userNum = "";
    @SerializedName("nickName")
    String nickName = "";
    @SerializedName("headUrl")
    String headUrl = "";
    @SerializedName("callid")
    int callid = 0;   //呼叫时没有，挂断有


    public MatchingCallInfo() {
    }


    /**
     * Restores the fields in the order writeToParcel writes them: four strings, then callid.
     */
    protected MatchingCallInfo(Parcel in) {
        this.toUserid = in.readString();
        this.userNum = in.readString();
        this.nickName = in.readString();
        this.headUrl = in.readString();
        this.callid = in.readInt();
    }


    public String getToUserid() {
        return toUserid;
    }

    public void setToUserid(String toUserid) {
        this.toUserid = toUserid;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getCallid() {
        return callid;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes toUserid, userNum, nickName, headUrl and callid in that order; the Parcel constructor
     * depends on this exact sequence, so a new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toUserid);
        dest.writeString(this.userNum);
        dest.writeString(this.nickName);
        dest.writeString(this.headUrl);
        dest.writeInt(this.callid);
    }

    public static final Creator<MatchingCallInfo> CREATOR = new Creator<MatchingCallInfo>() {
        @Override
        public MatchingCallInfo createFromParcel(Parcel source) {
            return new MatchingCallInfo(source);
        }

        @Override
        public MatchingCallInfo[] newArray(int size) {
            return new MatchingCallInfo[size];
        }
    };
}
