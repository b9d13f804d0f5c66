/*
 * Ad item read from JSON through Gson's @SerializedName keys and passed between Android components
 * as a Parcelable. Its content list of AdContent entries, each holding an image url and a
 * shortlink, is nested inside and parceled as a typed list.
 */
package com.mm.michat.collect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdBaseBean implements Parcelable {
    /**
     * The string fields start as empty strings; content has no initializer and stays null when it
     * is not supplied.
     */
    @SerializedName("itemtype")
    public String itemtype = "";

    @SerializedName("key")
    public String key = "";

    @SerializedName("url")
    public String url = "";

    @SerializedName("mode")
    public String mode = "";

    @SerializedName("content")
    public List<AdContent> content;     //内容

    public static class AdContent implements Parcelable {
        @SerializedName("url")
        public String url;

        @SerializedName("shortlink")
        public String shortlink;


        public AdContent() {
        }

        /**
         * Reads url and then shortlink, the order writeToParcel writes them; changing one side
         * alone shifts every later value.
         */
        protected AdContent(Parcel in) {
            url = in.readString();
            shortlink = in.readString();
        }

        public static final Creator<AdContent> CREATOR = new Creator<AdContent>() {
            @Override
            public AdContent createFromParcel(Parcel in) {
                return new AdContent(in);
            }

            @Override
            public AdContent[] newArray(int size) {
                return new AdContent[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(shortlink);
        }
    }

    public AdBaseBean() {
    }

    /**
     * The read order must match writeToParcel exactly: itemtype, key, url, mode, content.
     */
    protected AdBaseBean(Parcel in) {
        itemtype = in.readString();
        key = in.readString();
        url = in.readString();
        mode = in.readString();
        // A null list written by writeTypedList comes back null here, not empty.
        content = in.createTypedArrayList(AdContent.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemtype);
        dest.writeString(key);
        dest.writeString(url);
        dest.writeString(mode);
        dest.writeTypedList(content);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdBaseBean> CREATOR = new Creator<AdBaseBean>() {
        @Override
        public AdBaseBean createFromParcel(Parcel in) {
            return new AdBaseBean(in);
        }

        @Override
        public AdBaseBean[] newArray(int size) {
            return new AdBaseBean[size];
        }
    };

}
