/*
 * Holds one payable product as Gson decodes it from the JSON keys named in the @SerializedName
 * annotations, and makes it Parcelable so it can be passed between Android components. The outer
 * object nests two title blocks, each made of two lists of LineParam rows, plus a list of
 * Modeschong items. For each class, writeToParcel and the Parcel constructor walk the fields in
 * the same fixed order, so a field added to one must be added at the same position in the other.
 * Null lists and null nested parcelables come back as null after the round trip.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayProductsInfo implements Parcelable {


    @SerializedName("productid")
    public String   productid;
    @SerializedName("url")
    public String   url;
    @SerializedName("appstoreid")
    public String   appstoreid;
    @SerializedName("modes")
    public String   modes;
    @SerializedName("title1")
    public Title1   title1;
    @SerializedName("title2")
    public Title1 title2;
    @SerializedName("maintitle")
    public String   maintitle;
    @SerializedName("subtitle")
    public String   subtitle;
    @SerializedName("money")
    public String   money;
    @SerializedName("type")
    public String  type;
    @SerializedName("modeschong")
    public List<Modeschong>  modeschong;
    @SerializedName("otherTitle")
    public String otherTitle;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor reads the same
        // twelve values in the same sequence, and one mismatch shifts every value read after it.
        dest.writeString(this.productid);
        dest.writeString(this.url);
        dest.writeString(this.appstoreid);
        dest.writeString(this.modes);
        // writeParcelable records the class name before the body, so a null title is written as a
        // null marker and reads back as null.
        dest.writeParcelable(this.title1, flags);
        dest.writeParcelable(this.title2, flags);
        dest.writeString(this.maintitle);
        dest.writeString(this.subtitle);
        dest.writeString(this.money);
        dest.writeString(this.type);
        // writeTypedList writes the size first, or -1 for a null list. createTypedArrayList turns
        // -1 back into null, not into an empty list.
        dest.writeTypedList(this.modeschong);
        dest.writeString(this.otherTitle);
    }

    /**
     * No-arg constructor for Gson's reflective instantiation and for callers that fill the public
     * fields by hand.
     */
    public PayProductsInfo() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. It is protected, so other code
     * normally gets instances through CREATOR.
     */
    protected PayProductsInfo(Parcel in) {
        this.productid = in.readString();
        this.url = in.readString();
        this.appstoreid = in.readString();
        this.modes = in.readString();
        // Both titles are read with Title1's class loader to match their declared type.
        this.title1 = in.readParcelable(Title1.class.getClassLoader());
        this.title2 = in.readParcelable(Title1.class.getClassLoader());
        this.maintitle = in.readString();
        this.subtitle = in.readString();
        this.money = in.readString();
        this.type = in.readString();
        this.modeschong = in.createTypedArrayList(Modeschong.CREATOR);
        this.otherTitle = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling the class. newArray lets the
     * framework build typed arrays of this class.
     */
    public static final Creator<PayProductsInfo> CREATOR = new Creator<PayProductsInfo>() {
        @Override
        public PayProductsInfo createFromParcel(Parcel source) {
            return new PayProductsInfo(source);
        }

        @Override
        public PayProductsInfo[] newArray(int size) {
            return new PayProductsInfo[size];
        }
    };

    /**
     * Two lists of LineParam rows, parceled as two typed lists with line1 before line2. The
     * constructor reads them back in that order.
     */
    public static class Title1 implements Parcelable{
        @SerializedName("line1")
        public List<LineParam> line1;
        @SerializedName("line2")
        public List<LineParam> line2;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.line1);
            dest.writeTypedList(this.line2);
        }

        public Title1() {
        }

        protected Title1(Parcel in) {
            this.line1 = in.createTypedArrayList(LineParam.CREATOR);
            this.line2 = in.createTypedArrayList(LineParam.CREATOR);
        }

        public static final Creator<Title1> CREATOR = new Creator<Title1>() {
            @Override
            public Title1 createFromParcel(Parcel source) {
                return new Title1(source);
            }

            @Override
            public Title1[] newArray(int size) {
                return new Title1[size];
            }
        };
    }

    /**
     * One row of a title line: an int followed by two strings, parceled in the order s, c, t.
     */
    public static class LineParam implements Parcelable {
        @SerializedName("s")
        public int s;
        @SerializedName("c")
        public String c;
        @SerializedName("t")
        public String t;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int goes first, so the constructor must call readInt before the two readString
            // calls.
            dest.writeInt(this.s);
            dest.writeString(this.c);
            dest.writeString(this.t);
        }

        public LineParam() {
        }

        protected LineParam(Parcel in) {
            this.s = in.readInt();
            this.c = in.readString();
            this.t = in.readString();
        }

        public static final Creator<LineParam> CREATOR = new Creator<LineParam>() {
            @Override
            public LineParam createFromParcel(Parcel source) {
                return new LineParam(source);
            }

            @Override
            public LineParam[] newArray(int size) {
                return new LineParam[size];
            }
        };
    }

    /**
     * Same fields and parcel order as Title1, but a separate type with its own CREATOR.
     */
    public static class Title2 implements Parcelable {
        @SerializedName("line1")
        public List<LineParam> line1;
        @SerializedName("line2")
        public List<LineParam> line2;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.line1);
            dest.writeTypedList(this.line2);
        }

        public Title2() {
        }

        protected Title2(Parcel in) {
            this.line1 = in.createTypedArrayList(LineParam.CREATOR);
            this.line2 = in.createTypedArrayList(LineParam.CREATOR);
        }

        public static final Creator<Title2> CREATOR = new Creator<Title2>() {
            @Override
            public Title2 createFromParcel(Parcel source) {
                return new Title2(source);
            }

            @Override
            public Title2[] newArray(int size) {
                return new Title2[size];
            }
        };
    }
}
