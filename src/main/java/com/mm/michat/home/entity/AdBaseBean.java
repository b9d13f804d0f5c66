/*
 * Maps an ad entry from JSON through the Gson @SerializedName keys and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the four strings and then the content
 * list. The Parcel constructor reads them back in that same order, and the nested AdContent does
 * the same with its two strings. Each CREATOR is what Parcel calls to rebuild an instance, or an
 * array of them, from the written data.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告实体类
 */

public class AdBaseBean implements Parcelable {

    /**
     * The string fields start as empty strings only when the no-arg constructor is used.
     * Unparcelling overwrites them with whatever was written, which can be null.
     */
    @SerializedName("itemtype")
    public String itemtype = "";
    @SerializedName("key")
    public String key = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("mode")
    public String mode = "";
    /**
     * This may be null. writeTypedList then writes a null marker, and createTypedArrayList gives
     * null back rather than an empty list.
     */
    @SerializedName("content")
    public List<AdContent> content;

    public static class AdContent implements Parcelable {

        @SerializedName("url")
        public String url;
        @SerializedName("shortlink")
        public String shortlink;



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.shortlink);
        }

        public AdContent() {
        }

        /**
         * The order here must match writeToParcel above: url first, then shortlink.
         */
        protected AdContent(Parcel in) {
            this.url = in.readString();
            this.shortlink = in.readString();
        }

        public static final Creator<AdContent> CREATOR = new Creator<AdContent>() {
            @Override
            public AdContent createFromParcel(Parcel source) {
                return new AdContent(source);
            }

            @Override
            public AdContent[] newArray(int size) {
                return new AdContent[size];
            }
        };
    }

    public AdBaseBean() {
    }

    /**
     * The reads must follow the exact order of writeToParcel: itemtype, key, url, mode, then
     * content. Swapping any two would put values into the wrong fields.
     */
    protected AdBaseBean(Parcel in) {
        this.itemtype = in.readString();
        this.key = in.readString();
        this.url = in.readString();
        this.mode = in.readString();
        // This uses AdContent.CREATOR to rebuild each element that writeTypedList wrote in
        // writeToParcel.
        this.content = in.createTypedArrayList(AdContent.CREATOR);
    }

    public static final Creator<AdBaseBean> CREATOR = new Creator<AdBaseBean>() {
        @Override
        public AdBaseBean createFromParcel(Parcel source) {
            return new AdBaseBean(source);
        }

        @Override
        public AdBaseBean[] newArray(int size) {
            return new AdBaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemtype);
        dest.writeString(this.key);
        dest.writeString(this.url);
        dest.writeString(this.mode);
        dest.writeTypedList(this.content);
    }
}
