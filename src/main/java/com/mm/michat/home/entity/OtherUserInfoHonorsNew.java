/*
 * Holds honor data for another user's profile as mapped by Gson: a title, two long refresh values,
 * a list of title/content rule entries, a content string, a medal list and a gift-contribution
 * list. The whole tree is Parcelable. writeToParcel and the Parcel constructor walk the fields in
 * one fixed order. Each list is rebuilt through the CREATOR of its own element type. The only
 * constructors shown here take a Parcel, for both the outer class and InfoHonorsList.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherUserInfoHonorsNew implements Parcelable {

    @SerializedName("title")
    public String title;
    /**
     * Both refresh values are written and read as longs and default to 0 when absent. Their order
     * in the parcel is max first, then mini.
     */
    @SerializedName("refresh_max")
    public long refresh_max;
    @SerializedName("refresh_mini")
    public long refresh_mini;
    @SerializedName("ruler")
    public List<InfoHonorsList> ruler;
    @SerializedName("content")
    public String content;
    @SerializedName("medal")
    public List<OtherUserInfoHonors> medal;
    /**
     * The Java name differs from the JSON key "send". Renaming the field is safe, but changing the
     * annotation value breaks parsing.
     */
    @SerializedName("send")
    public List<OtherUserInfoHonors.GiftContributeBean> honorList;

    public static class InfoHonorsList implements Parcelable {

        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;

        /**
         * Reads title and then content, the same order writeToParcel uses below.
         */
        protected InfoHonorsList(Parcel in) {
            title = in.readString();
            content = in.readString();
        }

        public static final Creator<InfoHonorsList> CREATOR = new Creator<InfoHonorsList>() {
            @Override
            public InfoHonorsList createFromParcel(Parcel in) {
                return new InfoHonorsList(in);
            }

            @Override
            public InfoHonorsList[] newArray(int size) {
                return new InfoHonorsList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeString(content);
        }
    }

    /**
     * The sequence is title, refresh_max, refresh_mini, ruler, content, medal, honorList. It must
     * stay identical to writeToParcel, because Parcel data carries no field names.
     */
    protected OtherUserInfoHonorsNew(Parcel in) {
        title = in.readString();
        refresh_max = in.readLong();
        refresh_mini = in.readLong();
        ruler = in.createTypedArrayList(InfoHonorsList.CREATOR);
        content = in.readString();
        // medal and honorList hold different element types, so each needs its own CREATOR.
        // OtherUserInfoHonors.CREATOR is used for medal and the nested GiftContributeBean.CREATOR
        // for honorList.
        medal = in.createTypedArrayList(OtherUserInfoHonors.CREATOR);
        honorList = in.createTypedArrayList(OtherUserInfoHonors.GiftContributeBean.CREATOR);
    }

    public static final Creator<OtherUserInfoHonorsNew> CREATOR = new Creator<OtherUserInfoHonorsNew>() {
        @Override
        public OtherUserInfoHonorsNew createFromParcel(Parcel in) {
            return new OtherUserInfoHonorsNew(in);
        }

        @Override
        public OtherUserInfoHonorsNew[] newArray(int size) {
            return new OtherUserInfoHonorsNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(refresh_max);
        dest.writeLong(refresh_mini);
        // writeTypedList accepts a null list and records it so that createTypedArrayList returns
        // null on the reading side.
        dest.writeTypedList(ruler);
        dest.writeString(content);
        dest.writeTypedList(medal);
        dest.writeTypedList(honorList);
    }
}
