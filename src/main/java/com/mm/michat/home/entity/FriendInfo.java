/*
 * Holds friendly, title, link and coin strings for the current user and a set of other* fields,
 * filled by Gson and passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle twenty values in declaration order, with kickingvalue as the only int. Both
 * methods must change together, because any mismatch in type or position corrupts every value
 * after it.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FriendInfo implements Parcelable {
    @SerializedName("friendly")
    public String friendly;
    @SerializedName("friendtitle")
    public String friendtitle;
    /**
     * The "" defaults here and on the other* fields below hold when Gson fills an object made by
     * the no-arg constructor and the key is missing. A null read back from a Parcel replaces them.
     */
    @SerializedName("friendhide")
    public String friendhide="";
    @SerializedName("nexttitle")
    public String nexttitle="";
    @SerializedName("otherheadpho")
    public String otherheadpho;
    @SerializedName("othersmallheadpho")
    public String othersmallheadpho;
    @SerializedName("otherfriendly")
    public String otherfriendly;
    @SerializedName("otherfriendtitle")
    public String otherfriendtitle;
    /**
     * This is the only int field. It sits ninth and is written with writeInt and read with
     * readInt, so changing its type means changing both calls.
     */
    @SerializedName("kickingvalue")
    public int kickingvalue;
    @SerializedName("othernexttitle")
    public String othernexttitle;
    @SerializedName("goldcoin")
    public String goldcoin;
    @SerializedName("friendly_tips")
    public String friendly_tips;
    @SerializedName("friendly_link_one")
    public String friendly_link_one;
    @SerializedName("friendly_link_two")
    public String friendly_link_two;
    @SerializedName("otheruserid")
    public String otheruserid="";
    @SerializedName("otherfollow")
    public String otherfollow="";
    @SerializedName("othernickname")
    public String othernickname="";
    @SerializedName("othergoldcoin")
    public String othergoldcoin="";
    @SerializedName("otherfriendhide")
    public String otherfriendhide="";
    @SerializedName("istop")
    public String istop;


    public FriendInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. A string read where the int was written, or
     * the reverse, misaligns all later fields.
     */
    protected FriendInfo(Parcel in) {
        friendly = in.readString();
        friendtitle = in.readString();
        friendhide = in.readString();
        nexttitle = in.readString();
        otherheadpho = in.readString();
        othersmallheadpho = in.readString();
        otherfriendly = in.readString();
        otherfriendtitle = in.readString();
        kickingvalue = in.readInt();
        othernexttitle = in.readString();
        goldcoin = in.readString();
        friendly_tips = in.readString();
        friendly_link_one = in.readString();
        friendly_link_two = in.readString();
        otheruserid=in.readString();
        otherfollow=in.readString();
        othernickname=in.readString();
        othergoldcoin=in.readString();
        otherfriendhide=in.readString();
        istop=in.readString();

    }



    public static final Creator<FriendInfo> CREATOR = new Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel in) {
            return new FriendInfo(in);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must go in the same slot here and in the constructor above. Appending it after
     * istop in both is simplest.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendly);
        dest.writeString(friendtitle);
        dest.writeString(friendhide);
        dest.writeString(nexttitle);
        dest.writeString(otherheadpho);
        dest.writeString(othersmallheadpho);
        dest.writeString(otherfriendly);
        dest.writeString(otherfriendtitle);
        dest.writeInt(kickingvalue);
        dest.writeString(othernexttitle);
        dest.writeString(goldcoin);
        dest.writeString(friendly_tips);
        dest.writeString(friendly_link_one);
        dest.writeString(friendly_link_two);
        dest.writeString(otheruserid);
        dest.writeString(otherfollow);
        dest.writeString(othernickname);
        dest.writeString(othergoldcoin);
        dest.writeString(otherfriendhide);
        dest.writeString(istop);

    }


}
