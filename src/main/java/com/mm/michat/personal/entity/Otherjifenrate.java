/*
 * Holds three string values, max, min and rate, which Gson fills from JSON keys of the same names
 * and Android passes between components as a Parcelable. The parcel stores the strings by position
 * only, so writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Otherjifenrate implements Parcelable {
    @SerializedName("max")
    public String max;

    @SerializedName("min")
    public String min;

    @SerializedName("rate")
    public String rate;

    /**
     * A raw Creator whose Object-returning overrides delegate to the typed parseParcel and
     * allocArray. Android finds it by the name CREATOR to rebuild instances.
     */
    public static final Creator<Otherjifenrate> CREATOR = new Creator() {
        public Otherjifenrate parseParcel(Parcel parcel) {
            return new Otherjifenrate(parcel);
        }

        public Otherjifenrate[] allocArray(int size) {
            return new Otherjifenrate[size];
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

    public Otherjifenrate() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.max);
        parcel.writeString(this.min);
        parcel.writeString(this.rate);
    }

    /**
     * Reads in the order writeToParcel wrote: max, min, rate.
     */
    protected Otherjifenrate(Parcel parcel) {
        this.max = parcel.readString();
        this.min = parcel.readString();
        this.rate = parcel.readString();
    }
}
