/*
 * Holds headpho, relation and relation_have strings, filled from JSON and carried through a Parcel
 * as three strings in declaration order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GuardInfo implements Parcelable {
    @SerializedName("headpho")
    public String headpho;
    /**
     * The field is named relation but binds to the JSON key "relation_img". A "relation" key in
     * the JSON would not fill it.
     */
    @SerializedName("relation_img")
    public String relation;
    @SerializedName("relation_have")
    public String relation_have;

    public GuardInfo() {

    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected GuardInfo(Parcel in) {
        headpho = in.readString();
        relation = in.readString();
        relation_have = in.readString();
    }

    public static final Creator<GuardInfo> CREATOR = new Creator<GuardInfo>() {
        @Override
        public GuardInfo createFromParcel(Parcel in) {
            return new GuardInfo(in);
        }

        @Override
        public GuardInfo[] newArray(int size) {
            return new GuardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headpho);
        dest.writeString(relation);
        dest.writeString(relation_have);
    }

}
