/*
 * Holds a region name, a sort letter and a dialing code, starting out as mainland China under Z
 * with +86. It can be sent through a Parcel, where the three strings go in the order CityName,
 * NameSort, AreaCode.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CityModel implements Parcelable {

    private String CityName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor below, or the name, sort key and code would
        // land in each other's fields.
        parcel.writeString(this.CityName);
        parcel.writeString(this.NameSort);
        parcel.writeString(this.AreaCode);

    }

    protected CityModel(Parcel in) {
        this.CityName = in.readString();
        this.NameSort = in.readString();
        this.AreaCode = in.readString();
    }

    public static final Parcelable.Creator<CityModel> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }

        public CityModel readFromParcel(Parcel parcel)
        {
            return new CityModel(parcel);
        }

        public CityModel[] createArray(int size)
        {
            return new CityModel[size];
        }

    };

    /**
     * Declared below CREATOR but still part of the parcel layout; only the order of the write and
     * read calls matters, not where the fields are declared.
     */
    private String NameSort;

    private String AreaCode;

    /**
     * Fills a default entry so a new instance carries the mainland China name, sort key Z and code
     * +86 instead of nulls.
     */
    public CityModel() {
        this.CityName = "中国大陆";
        this.NameSort = "Z";
        this.AreaCode = "+86";
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getNameSort() {
        return NameSort;
    }

    public void setNameSort(String nameSort) {
        NameSort = nameSort;
    }
}
