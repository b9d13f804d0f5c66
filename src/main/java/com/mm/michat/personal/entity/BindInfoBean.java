/*
 * Carries account-binding data from the server as strings: QQ and WeChat nicknames, the bound
 * mobile and its flag, tips, showBind, destoryUrl and the t and mm values. The bean is Parcelable
 * so it can be passed through an Intent or Bundle. All nine fields are written and read back in
 * one fixed order, so a new field has to be added at the same position in both writeToParcel and
 * the Parcel constructor.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：个人中心绑定bean类
 */

public class BindInfoBean implements Parcelable {
    @SerializedName("qq_nickname")
    public String qq_nickname;
    @SerializedName("wx_nickname")
    public String wx_nickname;
    @SerializedName("bindmobile")
    public String bindmobile;
    /**
     * The JSON key t is stored in the field tmob, so Gson fills tmob even though the key is
     * shorter.
     */
    @SerializedName("t")
    public String tmob;
    @SerializedName("is_bindmobile")
    public String is_bindmobile;
    @SerializedName("tips")
    public String tips;
    @SerializedName("showBind")
    public String showBind;
    @SerializedName("destoryUrl")
    public String destoryUrl;

    @SerializedName("mm")
    public String mm;

    public BindInfoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.qq_nickname);
        parcel.writeString(this.wx_nickname);
        parcel.writeString(this.bindmobile);
        parcel.writeString(this.tmob);
        parcel.writeString(this.is_bindmobile);
        parcel.writeString(this.tips);
        parcel.writeString(this.showBind);
        parcel.writeString(this.destoryUrl);
        parcel.writeString(this.mm);
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel wrote them; a mismatch would shift
     * every later value into the wrong field.
     */
    protected BindInfoBean(Parcel in) {
        this.qq_nickname = in.readString();
        this.wx_nickname = in.readString();
        this.bindmobile = in.readString();
        this.tmob = in.readString();
        this.is_bindmobile = in.readString();
        this.tips = in.readString();
        this.showBind = in.readString();
        this.destoryUrl = in.readString();
        this.mm = in.readString();
    }

    /**
     * createFromParcel and newArray are declared with Object results and pass to readFromParcel
     * and createArray, which build the actual BindInfoBean values.
     */
    public static final Creator<BindInfoBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }

        public BindInfoBean readFromParcel(Parcel parcel)
        {
            return new BindInfoBean(parcel);
        }

        public BindInfoBean[] createArray(int size)
        {
            return new BindInfoBean[size];
        }
    };
}
