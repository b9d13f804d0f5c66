/*
 * Holds a price-setting response that Gson fills from the JSON keys in the annotations, and lets
 * it travel between Android components in a Parcel. The outer bean carries two lists of PricesBean
 * options. Each option has a price string, a description and two int flags. A Parcel is read back
 * by position, so the outer class and the nested class must each read their fields in exactly the
 * order they write them.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PriceSettingBean implements Parcelable{


    @SerializedName("my_acd")
    public String my_acd;
    @SerializedName("desc")
    public String desc;
    @SerializedName("prices")
    public List<PricesBean> prices;
    @SerializedName("prices2")
    public List<PricesBean> prices2;

    public PriceSettingBean() {
    }


    public static class PricesBean  implements Parcelable{

        @SerializedName("price")
        public String price;
        @SerializedName("is_checked")
        public int is_checked = 0;
        @SerializedName("can_checked")
        public int can_checked = 0;
        @SerializedName("desc")
        public String desc ;

        public PricesBean() {
        }


        /**
         * Reads price, is_checked, can_checked and desc in the order writeToParcel writes them. If
         * one side changes without the other, every later value shifts.
         */
        protected PricesBean(Parcel in) {
            price = in.readString();
            is_checked = in.readInt();
            can_checked = in.readInt();
            desc = in.readString();
        }

        public static final Creator<PricesBean> CREATOR = new Creator<PricesBean>() {
            @Override
            public PricesBean createFromParcel(Parcel in) {
                return new PricesBean(in);
            }

            @Override
            public PricesBean[] newArray(int size) {
                return new PricesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(price);
            dest.writeInt(is_checked);
            dest.writeInt(can_checked);
            dest.writeString(desc);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both lists are created empty before readList fills them, so prices and prices2 are not null
     * after unparcelling. readList appends the entries and uses the PricesBean class loader to
     * rebuild the Parcelable items that writeList stored.
     */
    protected PriceSettingBean(Parcel in) {
        my_acd = in.readString();
        desc = in.readString();
        prices = new ArrayList<>();
        prices2 = new ArrayList<>();
        in.readList(prices,PricesBean.class.getClassLoader());
        in.readList(prices2,PricesBean.class.getClassLoader());
    }

    public static final Creator<PriceSettingBean> CREATOR = new Creator<PriceSettingBean>() {
        @Override
        public PriceSettingBean createFromParcel(Parcel in) {
            return new PriceSettingBean(in);
        }

        @Override
        public PriceSettingBean[] newArray(int size) {
            return new PriceSettingBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(my_acd);
        dest.writeString(desc);
        // writeList stores each PricesBean together with its class name, which lets readList
        // rebuild it. prices must be written before prices2 to match the read order.
        dest.writeList(prices);
        dest.writeList(prices2);
    }
}
