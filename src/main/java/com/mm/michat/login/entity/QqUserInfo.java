/*
 * Parcelable holder for a profile record with two int status fields (ret and is_lost) and fifteen
 * String fields. There are no serialization annotations, so the public field names are used as
 * they stand. Apart from its fields, the class has only the Parcelable read and write pair, and
 * those two must stay in step field by field.
 */
package com.mm.michat.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QqUserInfo implements Parcelable {

    public int ret;
    public String msg;
    public int is_lost;
    /**
     * nickname, gender, city and figureurl_qq_2 start with non-null defaults. The other strings
     * start as null and stay null until someone sets them.
     */
    public String nickname = "";
    public String gender = "男";
    public String province;
    public String city = "";
    public String figureurl;
    public String figureurl_1;
    public String figureurl_2;
    public String figureurl_qq_1;
    public String figureurl_qq_2 = "";
    public String is_yellow_vip;
    public String vip;
    public String yellow_vip_level;
    public String level;
    public String is_yellow_year_vip;


    /**
     * Leaves the field defaults as they are, so a new object has its default gender text and empty
     * nickname, city and figureurl_qq_2.
     */
    public QqUserInfo() {
    }

    /**
     * Rebuilding from a Parcel overwrites every field, defaults included, with whatever was
     * written. If the writer had a null nickname, it comes back null, not empty.
     */
    protected QqUserInfo(Parcel in) {
        ret = in.readInt();
        msg = in.readString();
        is_lost = in.readInt();
        nickname = in.readString();
        gender = in.readString();
        province = in.readString();
        city = in.readString();
        figureurl = in.readString();
        figureurl_1 = in.readString();
        figureurl_2 = in.readString();
        figureurl_qq_1 = in.readString();
        figureurl_qq_2 = in.readString();
        is_yellow_vip = in.readString();
        vip = in.readString();
        yellow_vip_level = in.readString();
        level = in.readString();
        is_yellow_year_vip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // ints and strings are interleaved in the same sequence the constructor reads them. If one
        // writeInt is moved without moving its readInt, every later value is read from the wrong
        // position.
        parcel.writeInt(ret);
        parcel.writeString(msg);
        parcel.writeInt(is_lost);
        parcel.writeString(nickname);
        parcel.writeString(gender);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(figureurl);
        parcel.writeString(figureurl_1);
        parcel.writeString(figureurl_2);
        parcel.writeString(figureurl_qq_1);
        parcel.writeString(figureurl_qq_2);
        parcel.writeString(is_yellow_vip);
        parcel.writeString(vip);
        parcel.writeString(yellow_vip_level);
        parcel.writeString(level);
        parcel.writeString(is_yellow_year_vip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QqUserInfo> CREATOR = new Creator<QqUserInfo>() {
        @Override
        public QqUserInfo createFromParcel(Parcel in) {
            return new QqUserInfo(in);
        }

        @Override
        public QqUserInfo[] newArray(int size) {
            return new QqUserInfo[size];
        }
    };
}
