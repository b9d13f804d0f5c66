/*
 * Holds a url, a tips text and a toast text from a server response and carries them across
 * components as a Parcelable, with the three strings written and read in the order url, tips,
 * toast.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InterfaceVisitBean implements Parcelable {

    public InterfaceVisitBean() {
    }

    @SerializedName("url")
    public String url;
    @SerializedName("tips")
    public String tips;
    @SerializedName("toast")
    public String toast;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeString(this.tips);
        parcel.writeString(this.toast);
    }

    /**
     * Must read in the same order that writeToParcel writes, or tips and toast would swap.
     */
    protected InterfaceVisitBean(Parcel in) {
        this.url = in.readString();
        this.tips = in.readString();
        this.toast = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparceling; the helpers below build a single object
     * or a typed array of the requested size.
     */
    public static final Parcelable.Creator<InterfaceVisitBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }

        public InterfaceVisitBean readFromParcel(Parcel parcel)
        {
            return new InterfaceVisitBean(parcel);
        }

        public InterfaceVisitBean[] createArray(int size)
        {
            return new InterfaceVisitBean[size];
        }
    };
}
