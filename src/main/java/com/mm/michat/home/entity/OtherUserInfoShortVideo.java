/*
 * Holds one short-video entry with id, name, price, num, mark, url, converurl, nickname and
 * headpho strings, filled from JSON and passed through a Parcel as nine strings. The Parcel order
 * puts url second and converurl last rather than following declaration order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherUserInfoShortVideo implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public String price;
    @SerializedName("num")
    public String num;
    @SerializedName("mark")
    public String mark;
    @SerializedName("url")
    public String url;
    /**
     * The "" default holds only while neither Gson nor the Parcel constructor assigns it. A null
     * written to the Parcel comes back as null.
     */
    @SerializedName("converurl")
    public String converurl = "";
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headpho")
    public String headpho;


    public OtherUserInfoShortVideo() {

    }

    /**
     * Reads the same nine strings, in the same order, that writeToParcel writes. converurl is the
     * last of them.
     */
    protected OtherUserInfoShortVideo(Parcel in) {
        id = in.readString();
        url = in.readString();
        num = in.readString();
        name = in.readString();
        mark = in.readString();
        price = in.readString();
        headpho = in.readString();
        nickname = in.readString();
        converurl = in.readString();
    }

    /**
     * Android rebuilds instances and arrays of this type through this static field, which must
     * keep the name CREATOR.
     */
    public static final Creator<OtherUserInfoShortVideo> CREATOR = new Creator<OtherUserInfoShortVideo>() {
        @Override
        public OtherUserInfoShortVideo createFromParcel(Parcel in) {
            return new OtherUserInfoShortVideo(in);
        }

        @Override
        public OtherUserInfoShortVideo[] newArray(int size) {
            return new OtherUserInfoShortVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: id, url, num, name, mark, price, headpho, nickname,
     * converurl.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(num);
        dest.writeString(name);
        dest.writeString(mark);
        dest.writeString(price);
        dest.writeString(headpho);
        dest.writeString(nickname);
        dest.writeString(converurl);
    }


}
