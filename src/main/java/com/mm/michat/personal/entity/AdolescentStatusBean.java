/*
 * Holds the status, mobile, pwd and content values that Gson maps from JSON, and lets them travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the four fields in the same order, because a Parcel is read back by position and CREATOR links
 * the two.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdolescentStatusBean implements Parcelable {
    @SerializedName("status")
    public String isAdolescentStatus;
    @SerializedName("mobile")
    public String phonenumber;
    @SerializedName("pwd")
    public String password;
    @SerializedName("content")
    public ArrayList<String> adolescentContent;



    @Override
    public String toString() {
        // Lists all four fields, password included, in a single string.
        return "AdolescentStatusBean{" +
                "isAdolescentStatus='" + isAdolescentStatus + '\'' +
                ", phonenumber='" + phonenumber + '\'' +
                ", password='" + password + '\'' +
                ", adolescentContent=" + adolescentContent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.isAdolescentStatus);
        parcel.writeString(this.phonenumber);
        parcel.writeString(this.password);
        // writeStringList stores the list length and then each element; a null list is written as
        // a marker, so createStringArrayList on the read side gives null back.
        parcel.writeStringList(this.adolescentContent);

    }

    public AdolescentStatusBean() {
    }

    protected AdolescentStatusBean(Parcel in) {
        this.isAdolescentStatus = in.readString();
        this.phonenumber = in.readString();
        this.password = in.readString();
        this.adolescentContent = in.createStringArrayList();
    }

    /**
     * Android looks this field up by name when unparceling; createFromParcel and newArray pass
     * straight to the typed helpers readFromParcel and createArray.
     */
    public static final Parcelable.Creator<AdolescentStatusBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }

        public AdolescentStatusBean readFromParcel(Parcel parcel)
        {
            return new AdolescentStatusBean(parcel);
        }

        public AdolescentStatusBean[] createArray(int size)
        {
            return new AdolescentStatusBean[size];
        }
    };
}
