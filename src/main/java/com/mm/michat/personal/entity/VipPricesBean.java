/*
 * Holds one VIP price option that Gson decodes from the keys in its @SerializedName annotations,
 * including a list of Modeschong entries. It is Parcelable so a VipProductsBean can carry a list
 * of these between components. writeToParcel and the Parcel constructor both handle eight strings
 * and then the list, in declaration order, and must stay aligned.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipPricesBean implements Parcelable {

    @SerializedName("priceid")
    public String   priceid;
    @SerializedName("name")
    public String   name;
    @SerializedName("name_color")
    public String   name_color;
    @SerializedName("url")
    public String   url;
    @SerializedName("money")
    public String   money;
    /**
     * The field name matches the JSON key orgin_money exactly, so renaming the key in the
     * annotation would stop Gson filling it.
     */
    @SerializedName("orgin_money")
    public String   orgin_money;
    @SerializedName("modes")
    public String   modes;
    @SerializedName("title")
    public String   title;
    @SerializedName("modeschong")
    public List<Modeschong>  modeschong;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.priceid);
        dest.writeString(this.name);
        dest.writeString(this.name_color);
        dest.writeString(this.url);
        dest.writeString(this.money);
        dest.writeString(this.orgin_money);
        dest.writeString(this.modes);
        dest.writeString(this.title);
        // The list goes last. Each element is written by its own writeToParcel, and a null list is
        // written as -1 and reads back as null.
        dest.writeTypedList(this.modeschong);
    }

    public VipPricesBean() {
    }

    protected VipPricesBean(Parcel in) {
        this.priceid = in.readString();
        this.name = in.readString();
        this.name_color = in.readString();
        this.url = in.readString();
        this.money = in.readString();
        this.orgin_money = in.readString();
        this.modes = in.readString();
        this.title = in.readString();
        // Must stay the final read, matching the final write above.
        this.modeschong = in.createTypedArrayList(Modeschong.CREATOR);
    }

    /**
     * VipProductsBean's Parcel constructor uses this creator to rebuild its price list.
     */
    public static final Creator<VipPricesBean> CREATOR = new Creator<VipPricesBean>() {
        @Override
        public VipPricesBean createFromParcel(Parcel source) {
            return new VipPricesBean(source);
        }

        @Override
        public VipPricesBean[] newArray(int size) {
            return new VipPricesBean[size];
        }
    };
}
