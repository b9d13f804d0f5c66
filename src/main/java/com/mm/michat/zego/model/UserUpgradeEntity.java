package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserUpgradeEntity implements Parcelable {
    public String hintTitle;
    public String hintContent;
    public String negativeName;
    public String negativeShortLink;
    public String middleName;
    public String middleShortLink;
    public String webTitle;
    public String webRightName;
    public String webRightLink;
    public String positiveName;
    public String positiveShortLink;

    public UserUpgradeEntity() {
    }

    protected UserUpgradeEntity(Parcel in) {
        hintTitle = in.readString();
        hintContent = in.readString();
        negativeName = in.readString();
        negativeShortLink = in.readString();
        middleName = in.readString();
        middleShortLink = in.readString();
        webTitle = in.readString();
        webRightName = in.readString();
        webRightLink = in.readString();
        positiveName = in.readString();
        positiveShortLink = in.readString();
    }

    public static final Creator<UserUpgradeEntity> CREATOR = new Creator<UserUpgradeEntity>() {
        @Override
        public UserUpgradeEntity createFromParcel(Parcel in) {
            return new UserUpgradeEntity(in);
        }

        @Override
        public UserUpgradeEntity[] newArray(int size) {
            return new UserUpgradeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hintTitle);
        dest.writeString(hintContent);
        dest.writeString(negativeName);
        dest.writeString(negativeShortLink);
        dest.writeString(middleName);
        dest.writeString(middleShortLink);
        dest.writeString(webTitle);
        dest.writeString(webRightName);
        dest.writeString(webRightLink);
        dest.writeString(positiveName);
        dest.writeString(positiveShortLink);
    }

}
