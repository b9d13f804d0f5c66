package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlineBoxContentEntity implements Parcelable {

    public OnlineBoxContentEntity() {
    }

    protected OnlineBoxContentEntity(Parcel in) {
        url = in.readString();
        name = in.readString();
        num = in.readString();
    }

    public static final Creator<OnlineBoxContentEntity> CREATOR = new Creator<OnlineBoxContentEntity>() {
        @Override
        public OnlineBoxContentEntity createFromParcel(Parcel in) {
            return new OnlineBoxContentEntity(in);
        }

        @Override
        public OnlineBoxContentEntity[] newArray(int size) {
            return new OnlineBoxContentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(num);
    }

    private String url;
    private String name;
    private String num;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

}
