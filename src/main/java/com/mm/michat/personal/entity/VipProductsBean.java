/*
 * Describes one VIP product tier that Gson decodes from JSON, with display strings and a nested
 * list of VipPricesBean options under the JSON key prices. It is parceled for passing between
 * components. Writes and reads follow declaration order: ten strings, then the price list. Each
 * VipPricesBean in that list writes and rebuilds itself through its own writeToParcel and CREATOR.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipProductsBean implements Parcelable {


    @SerializedName("productid")
    public String productid;
    @SerializedName("name")
    public String name;
    @SerializedName("name_next")
    public String name_next;
    @SerializedName("hint")
    public String hint;
    @SerializedName("validity")
    public String validity;
    @SerializedName("url")
    public String url;
    @SerializedName("lager_url")
    public String lager_url;
    @SerializedName("right_name")
    public String right_name;
    @SerializedName("right_url")
    public String right_url;
    @SerializedName("back_color")
    public String back_color;
    /**
     * The Java name differs from the JSON key. Gson matches on the annotation value prices, so
     * renaming this field does not change parsing.
     */
    @SerializedName("prices")
    public List<VipPricesBean> vipPricesBeen;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productid);
        dest.writeString(this.name);
        dest.writeString(this.name_next);
        dest.writeString(this.hint);
        dest.writeString(this.validity);
        dest.writeString(this.url);
        dest.writeString(this.lager_url);
        dest.writeString(this.right_name);
        dest.writeString(this.right_url);
        dest.writeString(this.back_color);
        // Each price is written by VipPricesBean.writeToParcel, which also writes its nested
        // Modeschong list. A null list is written as -1.
        dest.writeTypedList(this.vipPricesBeen);
    }

    public VipProductsBean() {
    }

    protected VipProductsBean(Parcel in) {
        this.productid = in.readString();
        this.name = in.readString();
        this.name_next = in.readString();
        this.hint = in.readString();
        this.validity = in.readString();
        this.url = in.readString();
        this.lager_url = in.readString();
        this.right_name = in.readString();
        this.right_url = in.readString();
        this.back_color = in.readString();
        // VipPricesBean.CREATOR rebuilds each element in the order written. A -1 size gives null,
        // not an empty list.
        this.vipPricesBeen = in.createTypedArrayList(VipPricesBean.CREATOR);
    }

    /**
     * Android finds this static field by name when unparcelling, and newArray builds typed arrays
     * of this class.
     */
    public static final Creator<VipProductsBean> CREATOR = new Creator<VipProductsBean>() {
        @Override
        public VipProductsBean createFromParcel(Parcel source) {
            return new VipProductsBean(source);
        }

        @Override
        public VipProductsBean[] newArray(int size) {
            return new VipProductsBean[size];
        }
    };
}
