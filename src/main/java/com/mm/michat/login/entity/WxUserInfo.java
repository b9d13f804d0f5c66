/*
 * Profile reply that Gson maps from JSON keys through @SerializedName, made Parcelable so it can
 * be passed between components. sex is the only int field; all the others are strings.
 */
package com.mm.michat.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WxUserInfo implements Parcelable {

    /**
     * Because an explicit no-arg constructor exists, Gson calls it and the field initializers run.
     * As a result, nickname, city and headimgurl stay empty rather than null when the JSON leaves
     * them out.
     */
    public WxUserInfo() {
    }



    @SerializedName("openid")
    public  String openid;
    @SerializedName("nickname")
    public  String nickname = "";
    @SerializedName("sex")
    public int sex;
    @SerializedName("language")
    public String language;
    @SerializedName("city")
    public  String city = "";
    @SerializedName("province")
    public  String province;
    @SerializedName("country")
    public String country;
    @SerializedName("headimgurl")
    public  String headimgurl = "";
    @SerializedName("unionid")
    public  String unionid;

    /**
     * Reads the int sex third, matching its position in writeToParcel. Moving it in one method but
     * not the other puts every field after it out of place.
     */
    protected WxUserInfo(Parcel in) {
        openid = in.readString();
        nickname = in.readString();
        sex = in.readInt();
        language = in.readString();
        city = in.readString();
        province = in.readString();
        country = in.readString();
        headimgurl = in.readString();
        unionid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(openid);
        parcel.writeString(nickname);
        parcel.writeInt(sex);
        parcel.writeString(language);
        parcel.writeString(city);
        parcel.writeString(province);
        parcel.writeString(country);
        parcel.writeString(headimgurl);
        parcel.writeString(unionid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WxUserInfo> CREATOR = new Creator<WxUserInfo>() {
        @Override
        public WxUserInfo createFromParcel(Parcel in) {
            return new WxUserInfo(in);
        }

        @Override
        public WxUserInfo[] newArray(int size) {
            return new WxUserInfo[size];
        }
    };
}
