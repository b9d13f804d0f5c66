/*
 * Holds one entry of the auto-recharge mode list: a name, a type and an image string taken from
 * the chong_name, chong_type and chong_img JSON keys. PayListModel.CustomData keeps a list of
 * these and parcels it with writeTypedList, which calls writeToParcel below for each element.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：自动充值模式购买包裹  bean 类
 */

public class Modeschong implements Parcelable {


    @SerializedName("chong_name")
    public String chongName;
    @SerializedName("chong_type")
    public String chongType;
    @SerializedName("chong_img")
    public String chongImg;




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.chongName);
        parcel.writeString(this.chongType);
        parcel.writeString(this.chongImg);
    }

    public Modeschong() {
    }

    /**
     * Reads name, type and image in the order that writeToParcel writes them, so each entry of a
     * typed list lines up.
     */
    protected Modeschong(Parcel in) {
        this.chongName = in.readString();
        this.chongType = in.readString();
        this.chongImg = in.readString();
    }

    /**
     * PayListModel.CustomData passes this Creator to createTypedArrayList when it rebuilds its
     * modeschong list.
     */
    public static final Parcelable.Creator<Modeschong> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }

        public Modeschong readFromParcel(Parcel parcel)
        {
            return new Modeschong(parcel);
        }

        public Modeschong[] createArray(int size)
        {
            return new Modeschong[size];
        }
    };
}
