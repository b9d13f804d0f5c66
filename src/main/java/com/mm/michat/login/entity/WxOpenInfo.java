/*
 * Holds a token reply: access token, expiry, refresh token, openid and scope. Gson maps these
 * fields from JSON keys through @SerializedName, and the class is Parcelable so it can be passed
 * between components. expiresIn is kept as a String, not a number.
 */
package com.mm.michat.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WxOpenInfo implements Parcelable {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public String expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openid;
    @SerializedName("scope")
    public String scope;

    /**
     * The only constructor. It reads the five strings in the order writeToParcel writes them.
     */
    protected WxOpenInfo(Parcel in) {
        accessToken = in.readString();
        expiresIn = in.readString();
        refreshToken = in.readString();
        openid = in.readString();
        scope = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(accessToken);
        parcel.writeString(expiresIn);
        parcel.writeString(refreshToken);
        parcel.writeString(openid);
        parcel.writeString(scope);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WxOpenInfo> CREATOR = new Creator<WxOpenInfo>() {
        @Override
        public WxOpenInfo createFromParcel(Parcel in) {
            return new WxOpenInfo(in);
        }

        @Override
        public WxOpenInfo[] newArray(int size) {
            return new WxOpenInfo[size];
        }
    };
}
