/*
 * Holds an upgrade notice that Gson decodes from JSON and that is parceled between components.
 * title, message, url and headphoto start as empty strings, so when Gson builds the object through
 * the no-arg constructor, a key missing from the JSON keeps "". forces and filesize start as null.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Upgrade implements Parcelable {


    @SerializedName("forces")
    public String forces;

    @SerializedName("version")
    public int version;

    @SerializedName("title")
    public String title          = "";
    @SerializedName("message")
    public String message        = "";
    @SerializedName("url")
    public String url            = "";
    @SerializedName("headphoto")
    public String headphoto      = "";
    @SerializedName("filesize")
    public String filesize;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings go out before the int version, and the constructor reads the same seven
        // values in this order. A string field that was null when written comes back null, not as
        // the "" default, because readString overwrites the initializer.
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.url);
        dest.writeString(this.headphoto);
        dest.writeString(this.forces);
        dest.writeString(this.filesize);
        dest.writeInt(this.version);
    }

    public Upgrade() {
    }

    protected Upgrade(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.url = in.readString();
        this.headphoto = in.readString();
        this.forces = in.readString();
        this.filesize = in.readString();
        this.version = in.readInt();
    }

    public static final Creator<Upgrade> CREATOR = new Creator<Upgrade>() {
        @Override
        public Upgrade createFromParcel(Parcel source) {
            return new Upgrade(source);
        }

        @Override
        public Upgrade[] newArray(int size) {
            return new Upgrade[size];
        }
    };
}
