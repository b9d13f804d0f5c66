package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of the home screen's bottom bar as the system parameters configure it: icon url, grey
 * icon url, key (live, first, trends, message, me) and name.
 */
public class BottomMenuBean implements Parcelable {
    public String ico;
    public String ico_gray;
    public String key;
    public String name;

    public BottomMenuBean() {
    }

    public BottomMenuBean(String ico, String ico_gray, String key, String name) {
        this.ico = ico;
        this.ico_gray = ico_gray;
        this.key = key;
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public String getIco_gray() {
        return ico_gray;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    protected BottomMenuBean(Parcel in) {
        ico = in.readString();
        ico_gray = in.readString();
        key = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ico);
        dest.writeString(ico_gray);
        dest.writeString(key);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BottomMenuBean> CREATOR = new Creator<BottomMenuBean>() {
        @Override
        public BottomMenuBean createFromParcel(Parcel in) {
            return new BottomMenuBean(in);
        }

        @Override
        public BottomMenuBean[] newArray(int size) {
            return new BottomMenuBean[size];
        }
    };
}
