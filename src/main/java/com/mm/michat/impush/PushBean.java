package com.mm.michat.impush;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable {
    private String userid;
    private String shortLink;

    public String getUserid() {
        return userid;
    }

    public String getShortLink() {
        return shortLink;
    }

    public PushBean() {
    }

    protected PushBean(Parcel in) {
        userid = in.readString();
        shortLink = in.readString();
    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(shortLink);
    }

}
