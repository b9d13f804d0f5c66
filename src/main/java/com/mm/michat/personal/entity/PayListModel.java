/*
 * Describes payment-list data: an ad height and URL, a money value and its description, a list of
 * PayProductsInfo products and a CustomData block. CustomData holds othermoneyid, otherrate and
 * the auto-recharge Modeschong list. Gson builds the whole tree from JSON, and Parcelable support
 * lets it move between components. Lists go through writeTypedList and createTypedArrayList, and
 * CustomData is nested with writeParcelable and readParcelable.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能：支付列表
 */

public class PayListModel implements Parcelable {

    @SerializedName("adheight")
    public String adheight; //广告位高度
    @SerializedName("mainadurl")
    public String mainadurl;
    @SerializedName("money")
    public String money;
    @SerializedName("moneydesc")
    public String moneydesc;
    /**
     * PayProductsInfo has to provide a CREATOR, which the Parcel constructor passes to
     * createTypedArrayList.
     */
    @SerializedName("products")
    public List<PayProductsInfo>  products;
    @SerializedName("customdata")
    public CustomData customdata;

    public PayListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.adheight);
        parcel.writeString(this.mainadurl);
        parcel.writeString(this.money);
        parcel.writeString(this.moneydesc);
        parcel.writeTypedList(this.products);
        // writeParcelable writes the class name before the object so the reader can find the
        // matching Creator; a null customdata is written as a null marker and read back as null.
        parcel.writeParcelable(this.customdata, i);
    }

    protected PayListModel(Parcel in) {
        this.adheight = in.readString();
        this.mainadurl = in.readString();
        this.money = in.readString();
        this.moneydesc = in.readString();
        this.products = in.createTypedArrayList(PayProductsInfo.CREATOR);
        // The CustomData class loader lets readParcelable resolve the nested class named in the
        // parcel; this read has to come after the products list because that is the write order.
        this.customdata = in.readParcelable(CustomData.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayListModel> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }

        public PayListModel readFromParcel(Parcel parcel)
        {
            return new PayListModel(parcel);
        }

        public PayListModel[] createArray(int size)
        {
            return new PayListModel[size];
        }
    };


    /**
     * Nested block under the customdata key; its three fields are written and read in the order
     * othermoneyid, otherrate, modeschong.
     */
    public static class CustomData implements Parcelable {


        @SerializedName("othermoneyid")
        public String othermoneyid;
        @SerializedName("otherrate")
        public String otherrate;
        @SerializedName("modeschong")
        public List<Modeschong>  modeschong ;  //自动充值模式




        public CustomData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.othermoneyid);
            parcel.writeString(this.otherrate);
            parcel.writeTypedList(this.modeschong);
        }

        /**
         * Rebuilds the modeschong list with Modeschong.CREATOR, matching the writeTypedList call
         * on the write side.
         */
        protected CustomData(Parcel in) {
            this.othermoneyid = in.readString();
            this.otherrate = in.readString();
            this.modeschong = in.createTypedArrayList(Modeschong.CREATOR);
        }

        public static final Parcelable.Creator<CustomData> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return readFromParcel(parcel);
            }

            @Override
            public Object[] newArray(int i) {
                return createArray(i);
            }

            public CustomData readFromParcel(Parcel parcel)
            {
                return new CustomData(parcel);
            }

            public CustomData[] createArray(int size)
            {
                return new CustomData[size];
            }
        };
    }
}
