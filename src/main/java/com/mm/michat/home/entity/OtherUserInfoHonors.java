/*
 * Holds one record with id, name, image and text fields, start, end and expiry times, is_own and
 * ishide strings, and a list of GiftsListsInfo.GiftBean gifts. It is filled by Gson and passed
 * through a Parcel. The fifteen outer values are parcelled in an order unlike declaration order,
 * starting with desc and ending with the gift list, and the Parcel constructor reads that same
 * order. The nested contributor record parcels five strings in its declaration order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.List;

public class OtherUserInfoHonors implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("reward_explain")
    public String reward_explain;
    @SerializedName("image")
    public String image;
    @SerializedName("starttime")
    public String starttime;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("expirytime")
    public String expirytime;
    @SerializedName("desc")
    public String desc;
    @SerializedName("is_own")
    public String is_own;
    @SerializedName("ishide")
    public String ishide;
    @SerializedName("image_owner")
    public String image_owner;
    @SerializedName("img")
    public String img;
    @SerializedName("keep_time")
    public String keep_time;
    @SerializedName("reward")
    public String reward;
    /**
     * The element type comes from the chat entity package. Its CREATOR rebuilds the list in the
     * Parcel constructor, and writeTypedList needs it to be Parcelable.
     */
    @SerializedName("giftinfo")
    public List<GiftsListsInfo.GiftBean> giftinfo;


    public OtherUserInfoHonors() {

    }

    /**
     * Reads desc first, not id, to match writeToParcel. Reading in declaration order would put
     * desc's value into id and shift every field after it.
     */
    protected OtherUserInfoHonors(Parcel in) {
        desc = in.readString();
        id = in.readString();
        name = in.readString();
        image = in.readString();
        image_owner = in.readString();
        starttime = in.readString();
        endtime = in.readString();
        ishide = in.readString();
        expirytime = in.readString();
        is_own = in.readString();
        reward_explain = in.readString();
        img = in.readString();
        keep_time = in.readString();
        reward = in.readString();
        // This is the last value. It is null when a null list was written.
        giftinfo = in.createTypedArrayList(GiftsListsInfo.GiftBean.CREATOR);
    }

    public static final Creator<OtherUserInfoHonors> CREATOR = new Creator<OtherUserInfoHonors>() {
        @Override
        public OtherUserInfoHonors createFromParcel(Parcel in) {
            return new OtherUserInfoHonors(in);
        }

        @Override
        public OtherUserInfoHonors[] newArray(int size) {
            return new OtherUserInfoHonors[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen writes, with the typed gift list last. A new field needs the same slot here and
        // in the constructor.
        dest.writeString(desc);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(image_owner);
        dest.writeString(starttime);
        dest.writeString(endtime);
        dest.writeString(ishide);
        dest.writeString(expirytime);
        dest.writeString(is_own);
        dest.writeString(reward_explain);
        dest.writeString(img);
        dest.writeString(keep_time);
        dest.writeString(reward);
        dest.writeTypedList(giftinfo);
    }


    /**
     * One contributor to a medal: who gave and the share they gave.
     */
    public static class GiftContributeBean implements Parcelable {
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("headpho")
        public String headpho;
        @SerializedName("gender")
        public String gender;
        /**
         * sum is a string like every other field here, so callers must parse it themselves.
         */
        @SerializedName("sum")
        public String sum;

        public GiftContributeBean() {
        }

        /**
         * Reads userid, nickname, headpho, gender, sum, the order writeToParcel below uses.
         */
        protected GiftContributeBean(Parcel in) {
            userid = in.readString();
            nickname = in.readString();
            headpho = in.readString();
            gender = in.readString();
            sum = in.readString();
        }

        public static final Creator<GiftContributeBean> CREATOR = new Creator<GiftContributeBean>() {
            @Override
            public GiftContributeBean createFromParcel(Parcel in) {
                return new GiftContributeBean(in);
            }

            @Override
            public GiftContributeBean[] newArray(int size) {
                return new GiftContributeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userid);
            dest.writeString(nickname);
            dest.writeString(headpho);
            dest.writeString(gender);
            dest.writeString(sum);
        }
    }
}
