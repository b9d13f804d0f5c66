/*
 * Carries one purchasable product, filled by Gson from the JSON keys named in the annotations and
 * passed between components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same nine values in the same order, with pay_modes as a typed list of FastPayBean records in the
 * fifth slot.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FastModel implements Parcelable{
    /**
     * Has no annotation, so Gson matches it by its field name. The initializer supplies "product"
     * only when that key is absent. It is still parcelled first.
     */
    public String productType="product";
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("price")
    public String price;
    @SerializedName("pay_modes")
    public List<FastPayBean> pay_modes;
    @SerializedName("productid")
    public String productid;
    @SerializedName("label")
    public String label;
    @SerializedName("pro_modes")
    public String pro_modes;
    @SerializedName("pricesid")
    public String pricesid;


    public FastModel() {

    }


    protected FastModel(Parcel in) {
        productType = in.readString();
        name = in.readString();
        desc = in.readString();
        price = in.readString();
        // createTypedArrayList gives null when a null list was written, so pay_modes can be null
        // after unparcelling as well as after JSON parsing.
        pay_modes = in.createTypedArrayList(FastPayBean.CREATOR);
        productid=in.readString();
        label=in.readString();
        pro_modes=in.readString();
        pricesid=in.readString();
    }


    public static final Creator<FastModel> CREATOR = new Creator<FastModel>() {
        @Override
        public FastModel createFromParcel(Parcel in) {
            return new FastModel(in);
        }

        @Override
        public FastModel[] newArray(int size) {
            return new FastModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productType);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(price);
        dest.writeTypedList(pay_modes);
        dest.writeString(productid);
        dest.writeString(label);
        dest.writeString(pro_modes);
        dest.writeString(pricesid);
    }
}
