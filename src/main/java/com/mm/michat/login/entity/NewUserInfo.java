/*
 * Holds the profile values that ChooseSexActivity fills in, turns into JSON with Gson and sends
 * encrypted when registering. Gson uses the @SerializedName keys, and the Parcelable methods let
 * an instance travel in an Intent or Bundle. Every field is a public String. writeToParcel and the
 * Parcel constructor must list the fields in the same order, because a Parcel holds values by
 * position only.
 */
package com.mm.michat.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewUserInfo implements Parcelable {

    /**
     * Sets every field to an empty string rather than null, so Gson writes every key. This lets a
     * caller set only sex and invite_num and still send a complete object.
     */
    public NewUserInfo() {
        this.headpho = "";
        this.midleheadpho = "";
        this.smallheadpho = "";
        this.sex = "";
        this.nickname = "";
        this.city = "";
        this.invite_num = "";
    }

    /**
     * midleheadpho and smallheadpho are always empty here. The other five come from the caller,
     * and any null among them is left out of Gson's JSON output.
     */
    public NewUserInfo(String headpho, String sex, String nickname, String city, String invite_num) {
        this.headpho = headpho;
        this.midleheadpho = "";
        this.smallheadpho = "";
        this.sex = sex;
        this.nickname = nickname;
        this.city = city;
        this.invite_num = invite_num;
    }

    @SerializedName("headpho")
    public  String headpho ;
    @SerializedName("midleheadpho")
    public  String midleheadpho  ;
    @SerializedName("smallheadpho")
    public  String smallheadpho ;
    @SerializedName("sex")
    public  String sex  ;
    @SerializedName("nickname")
    public  String nickname  ; // 昵称
    @SerializedName("city")
    public  String city ;
    @SerializedName("invite_num")
    public  String invite_num ;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later field lands in the wrong slot.
     */
    protected NewUserInfo(Parcel in) {
        headpho = in.readString();
        midleheadpho = in.readString();
        smallheadpho = in.readString();
        sex = in.readString();
        nickname = in.readString();
        city = in.readString();
        invite_num = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(headpho);
        parcel.writeString(midleheadpho);
        parcel.writeString(smallheadpho);
        parcel.writeString(sex);
        parcel.writeString(nickname);
        parcel.writeString(city);
        parcel.writeString(invite_num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel hands the Parcel to
     * the protected constructor.
     */
    public static final Creator<NewUserInfo> CREATOR = new Creator<NewUserInfo>() {
        @Override
        public NewUserInfo createFromParcel(Parcel in) {
            return new NewUserInfo(in);
        }

        @Override
        public NewUserInfo[] newArray(int size) {
            return new NewUserInfo[size];
        }
    };
}
