/*
 * Holds cover photo, voice and video fields that Gson fills from the JSON keys in the annotations.
 * Only the nested CoverPho is Parcelable, so a single cover entry can be passed between components
 * but the outer object cannot.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelfCoverlInfo {
    @SerializedName("coverexample_url")
    public String coverExampleUrl;
    @SerializedName("cover_request")
    public String coverRequest;
    @SerializedName("cover_list")
    public List<CoverPho> coverList;

    @SerializedName("voice_url")
    public String voiceUrl;
    @SerializedName("voice_request")
    public String voiceRequest;

    /**
     * The video fields start as non-null defaults, so they stay non-null when the JSON leaves a
     * key out.
     */
    @SerializedName("video_request")
    public String videoRequest = "";
    @SerializedName("videoexample_url")
    public String videoExampleUrl = "";
    @SerializedName("videoexample_imgurl")
    public String videoExampleImgurl = "";
    @SerializedName("video_url")
    public String videoUrl = "";
    @SerializedName("video_imgurl")
    public String videoImgurl = "";

    /**
     * Bound to cover_id at the top level, the same JSON key that CoverPho.id reads inside each
     * cover list entry.
     */
    @SerializedName("cover_id")
    public String id = "";

    /**
     * Stored as a string and defaults to "0" when the JSON has no video_status.
     */
    @SerializedName("video_status")
    public String videoStatus = "0";


    public static class CoverPho implements Parcelable {

        @SerializedName("cover_id")
        public String id;

        @SerializedName("cover_url")
        public String coverpho;

        public CoverPho() {
        }

        /**
         * Reads id and then coverpho, the same order writeToParcel uses.
         */
        protected CoverPho(Parcel in) {
            id = in.readString();
            coverpho = in.readString();
        }


        public static final Creator<CoverPho> CREATOR = new Creator<CoverPho>() {
            @Override
            public CoverPho createFromParcel(Parcel in) {
                return new CoverPho(in);
            }

            @Override
            public CoverPho[] newArray(int size) {
                return new CoverPho[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(coverpho);
        }
    }
}
