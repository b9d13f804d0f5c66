/*
 * Holds a name and a num string, filled from JSON and parcelled as name then num. writeToParcel
 * and the constructor must keep that order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherUserEvalInfo implements Parcelable {
    @SerializedName("name")
    public String name;
    /**
     * num is kept as a String. Nothing here converts it to a number.
     */
    @SerializedName("num")
    public String num;


    public OtherUserEvalInfo() {

    }

    protected OtherUserEvalInfo(Parcel in) {
        name = in.readString();
        num = in.readString();
    }

    public static final Creator<OtherUserEvalInfo> CREATOR = new Creator<OtherUserEvalInfo>() {
        @Override
        public OtherUserEvalInfo createFromParcel(Parcel in) {
            return new OtherUserEvalInfo(in);
        }

        @Override
        public OtherUserEvalInfo[] newArray(int size) {
            return new OtherUserEvalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(num);
    }

}
