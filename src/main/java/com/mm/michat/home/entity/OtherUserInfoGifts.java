/*
 * Holds one gift record with id, name, price, num, mark, url, nickname and headpho strings, filled
 * from JSON and passed through a Parcel. The nested GiftSendBean is a separate five-string
 * Parcelable. Its writer and reader follow declaration order, while the outer class uses its own
 * order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherUserInfoGifts implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    /**
     * Like every field here, price arrives as a string and nothing in this class parses it.
     */
    @SerializedName("price")
    public String price;
    @SerializedName("num")
    public String num;
    @SerializedName("mark")
    public String mark;
    @SerializedName("url")
    public String url;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headpho")
    public String headpho;


    public OtherUserInfoGifts() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, url, num, name, mark, price, headpho, nickname, which differs from
     * declaration order. The constructor below reads that same sequence, so any reorder must be
     * made on both sides.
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
    }

    /**
     * Matches the write order above. Reading in declaration order instead would put url's value
     * into name and shift the rest.
     */
    protected OtherUserInfoGifts(Parcel in) {
        id = in.readString();
        url = in.readString();
        num = in.readString();
        name = in.readString();
        mark = in.readString();
        price = in.readString();
        headpho = in.readString();
        nickname = in.readString();
    }

    public static final Creator<OtherUserInfoGifts> CREATOR = new Creator<OtherUserInfoGifts>() {
        @Override
        public OtherUserInfoGifts createFromParcel(Parcel in) {
            return new OtherUserInfoGifts(in);
        }

        @Override
        public OtherUserInfoGifts[] newArray(int size) {
            return new OtherUserInfoGifts[size];
        }
    };






    /**
     * One sender of a gift on the gift wall: who sent it and how many.
     */
    public static class GiftSendBean implements Parcelable {
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("headpho")
        public String headpho;
        @SerializedName("gender")
        public String gender;
        @SerializedName("num")
        public String num;

        public GiftSendBean() {
        }

        /**
         * Reads userid, nickname, headpho, gender, num in the same order writeToParcel below
         * writes them.
         */
        protected GiftSendBean(Parcel in) {
            userid = in.readString();
            nickname = in.readString();
            headpho = in.readString();
            gender = in.readString();
            num = in.readString();
        }

        public static final Creator<GiftSendBean> CREATOR = new Creator<GiftSendBean>() {
            @Override
            public GiftSendBean createFromParcel(Parcel in) {
                return new GiftSendBean(in);
            }

            @Override
            public GiftSendBean[] newArray(int size) {
                return new GiftSendBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A field added here must be read at the same position in the constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userid);
            dest.writeString(nickname);
            dest.writeString(headpho);
            dest.writeString(gender);
            dest.writeString(num);
        }
    }
}
