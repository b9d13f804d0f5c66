/*
 * Carries an honor shared from a sender to a receiver: the sender and receiver ids, the receiver's
 * nickname and avatar, the honor's id, name and image, and the entered text. Gson fills it from
 * JSON keys of the same names, and it moves between Android components as a Parcelable. The eight
 * strings are written and read by position, so writeToParcel and the Parcel constructor must list
 * them in the same order. A new field has to be added at the same place in both.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareHororInfo implements  Parcelable{

    @SerializedName("sendid")
       public  String sendid ;//发送者的Id
    @SerializedName("userid")
      public  String userid  ; // 被给的人 userid
    @SerializedName("nickname")
     public  String nickname ; //被送者的 nickName
    @SerializedName("headpho")
     public  String headpho ; // 被送者的 头像
    @SerializedName("honorid")
     public  String honorid   ; // 荣耀Id
    @SerializedName("honorname")
     public  String honorname ; // 荣耀名称
    @SerializedName("honorurl")
     public  String honorurl  ;  // 荣耀图片 URl
    @SerializedName("inputtext")
     public  String inputtext ;  // 输入文本的信息

    /**
     * A raw Creator whose overrides forward to the typed parseParcel and allocArray. Android looks
     * it up by the name CREATOR when unparcelling.
     */
    public static final Creator<ShareHororInfo> CREATOR = new Creator() {
        public ShareHororInfo parseParcel(Parcel parcel) {
            return new ShareHororInfo(parcel);
        }

        public ShareHororInfo[] allocArray(int size) {
            return new ShareHororInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return this.parseParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return this.allocArray(size);
        }
    };

    /**
     * Leaves every field null. Gson can use this no-argument constructor before setting fields
     * from JSON.
     */
    public ShareHororInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.sendid);
        parcel.writeString(this.userid);
        parcel.writeString(this.nickname);
        parcel.writeString(this.headpho);
        parcel.writeString(this.honorid);
        parcel.writeString(this.honorname);
        parcel.writeString(this.honorurl);
        parcel.writeString(this.inputtext);
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them. Swapping any two reads
     * would put each value into the wrong field.
     */
    protected ShareHororInfo(Parcel parcel) {
        this.sendid = parcel.readString();
        this.userid = parcel.readString();
        this.nickname = parcel.readString();
        this.headpho = parcel.readString();
        this.honorid = parcel.readString();
        this.honorname = parcel.readString();
        this.honorurl = parcel.readString();
        this.inputtext = parcel.readString();
    }
}
