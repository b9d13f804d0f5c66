/*
 * Holds a number and two title strings that Gson fills from the JSON keys number, title_1 and
 * title_2. The Parcelable methods copy the same three values in one fixed order.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LuckWheelButtonEntity implements Parcelable {

    @SerializedName("number")
    private int number;
    @SerializedName("title_1")
    private String title_1;
    @SerializedName("title_2")
    private String title_2;

    /**
     * Reads an int, then two strings, in exactly the order writeToParcel writes them. Changing one
     * order without the other shifts every later value.
     */
    protected LuckWheelButtonEntity(Parcel in) {
        number = in.readInt();
        title_1 = in.readString();
        title_2 = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel. LuckWheelPageWheelEntity also passes it to
     * createTypedArrayList to read its button list.
     */
    public static final Creator<LuckWheelButtonEntity> CREATOR = new Creator<LuckWheelButtonEntity>() {
        @Override
        public LuckWheelButtonEntity createFromParcel(Parcel in) {
            return new LuckWheelButtonEntity(in);
        }

        @Override
        public LuckWheelButtonEntity[] newArray(int size) {
            return new LuckWheelButtonEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(title_1);
        dest.writeString(title_2);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle_1() {
        return title_1;
    }

    public void setTitle_1(String title_1) {
        this.title_1 = title_1;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }
}
