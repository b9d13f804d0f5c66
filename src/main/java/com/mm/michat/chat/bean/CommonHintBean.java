/*
 * Holds the content of a hint: a title, a title image with its jump link, body text, two named
 * actions with their short links, a hint url, a time, a web url with its width and height, and a
 * close flag. Gson fills it from JSON through the SerializedName keys, and it is passed between
 * components as a Parcelable.
 */
package com.mm.michat.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommonHintBean implements Parcelable {

    @SerializedName("hintTitle")
    public String hintTitle;
    @SerializedName("hintTitleUrl")
    public String hintTitleImg;

    @SerializedName("imgJumpUrl")
    public String imgJumpUrl;
    @SerializedName("hintContent")
    public String hintContent;
    @SerializedName("positiveName")
    public String positiveName;
    @SerializedName("positiveShortLink")
    public String positiveShortLink;
    @SerializedName("negativeName")
    public String negativeName;
    @SerializedName("negativeShortLink")
    public String negativeShortLink;
    @SerializedName("hintUrl")
    public String hintUrl;
    @SerializedName("time")
    public long time;
    @SerializedName("webUrl")
    public String webUrl;
    @SerializedName("webWidth")
    public int webwidth;
    @SerializedName("webHeight")
    public int webheight;
    /**
     * Without SerializedName, Gson maps this field from the JSON key needClose, the field's own
     * name.
     */
    public int needClose;

    public CommonHintBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hintTitle);
        dest.writeString(this.hintTitleImg);
        dest.writeString(this.hintContent);
        dest.writeString(this.hintUrl);
        dest.writeString(this.imgJumpUrl);
        dest.writeString(this.positiveName);
        dest.writeString(this.positiveShortLink);
        dest.writeString(this.negativeName);
        dest.writeString(this.negativeShortLink);
        dest.writeLong(this.time);
        dest.writeString(this.webUrl);
        dest.writeInt(this.webwidth);
        dest.writeInt(this.webheight);
        dest.writeInt(this.needClose);
    }

    protected CommonHintBean(Parcel in) {
        this.hintTitle = in.readString();
        this.hintTitleImg = in.readString();
        this.hintContent = in.readString();
        this.hintUrl = in.readString();
        this.imgJumpUrl = in.readString();
        this.positiveName = in.readString();
        this.positiveShortLink = in.readString();
        this.negativeName = in.readString();
        this.negativeShortLink = in.readString();
        this.time = in.readLong();
        this.webUrl = in.readString();
        this.webwidth = in.readInt();
        this.webheight = in.readInt();
        this.needClose = in.readInt();
    }

    public static final Creator<CommonHintBean> CREATOR = new Creator<CommonHintBean>() {
        @Override
        public CommonHintBean createFromParcel(Parcel source) {
            return new CommonHintBean(source);
        }

        @Override
        public CommonHintBean[] newArray(int size) {
            return new CommonHintBean[size];
        }
    };
}
