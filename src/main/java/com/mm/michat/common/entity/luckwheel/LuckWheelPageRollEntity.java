/*
 * Holds one roll entry of four strings (time, name, type, product) that Gson reads from the same
 * JSON keys. They are parcelled as strings in declaration order.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LuckWheelPageRollEntity implements Parcelable {

    @SerializedName("time")
    public String time;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("product")
    public String product;

    /**
     * Gson and any code building an entry by hand can use this public no-arg constructor; the
     * Parcel constructor is protected and reached through CREATOR.
     */
    public LuckWheelPageRollEntity() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; a null field round-trips as
     * null.
     */
    protected LuckWheelPageRollEntity(Parcel in) {
        time = in.readString();
        name = in.readString();
        type = in.readString();
        product = in.readString();
    }


    public static final Creator<LuckWheelPageRollEntity> CREATOR = new Creator<LuckWheelPageRollEntity>() {
        @Override
        public LuckWheelPageRollEntity createFromParcel(Parcel in) {
            return new LuckWheelPageRollEntity(in);
        }

        @Override
        public LuckWheelPageRollEntity[] newArray(int size) {
            return new LuckWheelPageRollEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(product);
    }

}
