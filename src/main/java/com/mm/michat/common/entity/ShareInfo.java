/*
 * Carries sharing data parsed by Gson from JSON: a body, a title, an image URL, a link URL, and
 * app id and key fields prefixed wx_ and qq_. It moves between Android components as a Parcelable,
 * writing and reading its eight strings in one fixed order.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareInfo implements Parcelable {
    @SerializedName("body")
    public String body;

    @SerializedName("title")
    public String title;

    @SerializedName("imgurl")
    public String imgurl;

    @SerializedName("wx_shareappid")
    public String wx_shareappid;

    @SerializedName("wx_shareapp_key")
    public String wx_shareapp_key;

    @SerializedName("qq_shareappid")
    public String qq_shareappid;

    @SerializedName("qq_shareapp_key")
    public String qq_shareapp_key;

    @SerializedName("url")
    public String url;

    public ShareInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the strings back in exactly this order. A new field must be
        // added at the same position in both places, or every later field would be read into the
        // wrong member.
        dest.writeString(this.body);
        dest.writeString(this.title);
        dest.writeString(this.imgurl);
        dest.writeString(this.wx_shareappid);
        dest.writeString(this.wx_shareapp_key);
        dest.writeString(this.qq_shareappid);
        dest.writeString(this.qq_shareapp_key);
        dest.writeString(this.url);
    }

    /**
     * Null fields survive the round trip, because writeString and readString both carry null
     * strings.
     */
    protected ShareInfo(Parcel in) {
        this.body = in.readString();
        this.title = in.readString();
        this.imgurl = in.readString();
        this.wx_shareappid = in.readString();
        this.wx_shareapp_key = in.readString();
        this.qq_shareappid = in.readString();
        this.qq_shareapp_key = in.readString();
        this.url = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel and newArray forward to the helper
     * methods, which construct from the Parcel and allocate the array.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        public ShareInfo[] newShareInfoArray(int size) {
            return new ShareInfo[size];
        }

        public ShareInfo parseShareInfo(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return parseShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return newShareInfoArray(size);
        }
    };
}
