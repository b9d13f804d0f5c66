/*
 * Describes one head photo entry that may be a video, with an image URL, a video URL and sex, and
 * lets it travel in a Parcel. The constructors set the video flag and photo URL, and one also sets
 * sex. videourl is set only through its setter. Reading and writing follow the same order: flag
 * byte, headpho, videourl, sex.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserHeadphoBean implements Parcelable {

    private boolean isvideo;
    private String headpho;
    private String videourl;
    private  String sex;

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public boolean isIsvideo() {
        return isvideo;
    }

    public void setIsvideo(boolean isvideo) {
        this.isvideo = isvideo;
    }

    public String getHeadpho() {
        return headpho;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Leaves videourl and sex null.
     */
    public UserHeadphoBean(boolean isvideo, String headpho) {
        this.isvideo = isvideo;
        this.headpho = headpho;

    }

    public UserHeadphoBean(boolean isvideo, String headpho, String sex) {
        this.isvideo = isvideo;
        this.headpho = headpho;
        this.sex = sex;

    }

    public UserHeadphoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written first as a single byte, 1 or 0, so the reading constructor must
        // read that byte before any string.
        dest.writeByte(this.isvideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.headpho);
        dest.writeString(videourl);
        dest.writeString(sex);
    }

    protected UserHeadphoBean(Parcel in) {
        // Any nonzero byte reads back as true.
        this.isvideo = in.readByte() != 0;
        this.headpho = in.readString();
        this.videourl = in.readString();
        this.sex = in.readString();
    }

    public static final Creator<UserHeadphoBean> CREATOR = new Creator<UserHeadphoBean>() {
        @Override
        public UserHeadphoBean createFromParcel(Parcel source) {
            return new UserHeadphoBean(source);
        }

        @Override
        public UserHeadphoBean[] newArray(int size) {
            return new UserHeadphoBean[size];
        }
    };
}
