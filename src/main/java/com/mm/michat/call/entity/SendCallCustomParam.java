/*
 * Carries the caller's profile fields, each defaulting to an empty string, both as a Gson JSON
 * object and as a Parcelable. getSendcallinfo serialises a whole instance through one shared Gson.
 * sendcallinfo has no SerializedName, but as a public non-transient field Gson still writes it
 * under its own name when it is non-null. The Parcel constructor and writeToParcel keep the same
 * nine-string order.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * desc   :主叫发起帧
 */
public class SendCallCustomParam implements Parcelable {
    @SerializedName("userid")
    public String userid = "";
    @SerializedName("nickname")
    public String nickname = "";
    @SerializedName("plutevalue")
    public String plutevalue = "";
    @SerializedName("charmvalue")
    public String charmvalue = "";
    @SerializedName("headpho")
    public String headpho = "";
    @SerializedName("sex")
    public String sex = "";
    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("memotext")
    public String memoText = "";

    /**
     * Starts null, unlike the other fields; a null string survives a Parcel round trip as null.
     */
    public String sendcallinfo;

    /**
     * Lists seven of the nine fields; memoText and usernum are not printed.
     */
    @Override
    public String toString() {
        return "SendCallCustomParam{" +
                "userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", plutevalue='" + plutevalue + '\'' +
                ", charmvalue='" + charmvalue + '\'' +
                ", headpho='" + headpho + '\'' +
                ", sex='" + sex + '\'' +
                ", sendcallinfo='" + sendcallinfo + '\'' +
                '}';
    }


    /**
     * Fields are read here in the same order writeToParcel writes them, usernum last.
     */
    protected SendCallCustomParam(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        plutevalue = in.readString();
        charmvalue = in.readString();
        headpho = in.readString();
        sex = in.readString();
        // sendcallinfo sits between sex and memoText on both sides, so any field inserted near it
        // must be placed at the matching position in writeToParcel.
        sendcallinfo = in.readString();
        memoText = in.readString();
        usernum = in.readString();
    }

    public static final Creator<SendCallCustomParam> CREATOR = new Creator<SendCallCustomParam>() {
        @Override
        public SendCallCustomParam createFromParcel(Parcel in) {
            return new SendCallCustomParam(in);
        }

        @Override
        public SendCallCustomParam[] newArray(int size) {
            return new SendCallCustomParam[size];
        }
    };

    /**
     * One Gson instance is shared by every call; Gson instances are thread-safe for toJson.
     */
    static Gson gson = new Gson();
    /**
     * Keys come from SerializedName. A fresh instance gives "userid":"", "nickname":"" and so on,
     * with the null sendcallinfo left out. A null argument yields the text "null".
     */
    public static String getSendcallinfo(SendCallCustomParam sendCallCustomParam) {
        return gson.toJson(sendCallCustomParam);
    }

    /**
     * Leaves every annotated field as an empty string and sendcallinfo as null.
     */
    public SendCallCustomParam() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(plutevalue);
        dest.writeString(charmvalue);
        dest.writeString(headpho);
        dest.writeString(sex);
        dest.writeString(sendcallinfo);
        dest.writeString(memoText);
        dest.writeString(usernum);
    }
}
