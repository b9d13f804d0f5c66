/*
 * Holds one payment-mode record inside a FastModel, filled from JSON and carried through a Parcel.
 * writeToParcel puts type first and then follows declaration order, and the Parcel constructor
 * reads the seven strings in that same sequence.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FastPayBean implements Parcelable{
    @SerializedName("sign")
    public String sign;
    @SerializedName("appid")
    public String appid;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("type")
    public String type;
    @SerializedName("timestamp")
    public String timestamp;

    public FastPayBean() {

    }

    protected FastPayBean(Parcel in) {
        // Parcel values carry no names, so moving a read here or a write below, but not both,
        // shifts every later value into the wrong field.
        type = in.readString();
        sign = in.readString();
        appid = in.readString();
        noncestr = in.readString();
        partnerid = in.readString();
        prepayid = in.readString();
        timestamp = in.readString();
    }

    public static final Creator<FastPayBean> CREATOR = new Creator<FastPayBean>() {
        @Override
        public FastPayBean createFromParcel(Parcel in) {
            return new FastPayBean(in);
        }

        @Override
        public FastPayBean[] newArray(int size) {
            return new FastPayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type is written first, ahead of its declaration position, because the constructor's
        // first read is type.
        dest.writeString(type);
        dest.writeString(sign);
        dest.writeString(appid);
        dest.writeString(noncestr);
        dest.writeString(partnerid);
        dest.writeString(prepayid);
        dest.writeString(timestamp);
    }
}
