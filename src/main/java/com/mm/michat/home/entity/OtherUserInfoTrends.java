/*
 * Holds one trend item with id, trendid, url, converurl, islock, locakhint, evaluationok,
 * evaluationno and isvideo strings, filled from JSON and passed through a Parcel. The writer and
 * reader both use the order id, trendid, islock, evaluationok, evaluationno, isvideo, locakhint,
 * converurl, url, which differs from declaration order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherUserInfoTrends implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("url")
    public String url;
    @SerializedName("converurl")
    public String converurl;
    @SerializedName("islock")
    public String islock;
    /**
     * The field and key are both spelled locakhint, so Gson fills it only from that exact key.
     */
    @SerializedName("locakhint")
    public String locakhint;
    @SerializedName("evaluationok")
    public String evaluationok;
    @SerializedName("evaluationno")
    public String evaluationno;
    @SerializedName("isvideo")
    public String isvideo;



    public OtherUserInfoTrends() {

    }


    /**
     * Matches writeToParcel's order, with url read last. Parcel values carry no names, so one
     * swapped line shifts every later field.
     */
    protected OtherUserInfoTrends(Parcel in) {
        id = in.readString();
        trendid = in.readString();
        islock = in.readString();
        evaluationok = in.readString();
        evaluationno = in.readString();
        isvideo = in.readString();
        locakhint = in.readString();
        converurl = in.readString();
        url = in.readString();
    }

    public static final Creator<OtherUserInfoTrends> CREATOR = new Creator<OtherUserInfoTrends>() {
        @Override
        public OtherUserInfoTrends createFromParcel(Parcel in) {
            return new OtherUserInfoTrends(in);
        }

        @Override
        public OtherUserInfoTrends[] newArray(int size) {
            return new OtherUserInfoTrends[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(trendid);
        dest.writeString(islock);
        dest.writeString(evaluationok);
        dest.writeString(evaluationno);
        dest.writeString(isvideo);
        dest.writeString(locakhint);
        dest.writeString(converurl);
        dest.writeString(url);


    }

}
