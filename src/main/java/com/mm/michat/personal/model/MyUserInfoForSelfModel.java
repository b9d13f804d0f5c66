/*
 * Stores a type tag alongside a raw JSON response string, extends DBFlow's BaseModel so instances
 * carry its persistence methods, and implements Parcelable by writing type then responsejson and
 * reading them back in that same order through CREATOR.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MyUserInfoForSelfModel extends BaseModel implements Parcelable {
    public String type;

    /**
     * Starts as "" rather than null, but a null written to a parcel still reads back as null.
     */
    public String responsejson = "";

    public MyUserInfoForSelfModel() {
    }

    protected MyUserInfoForSelfModel(Parcel in) {
        type = in.readString();
        responsejson = in.readString();
    }

    public static final Creator<MyUserInfoForSelfModel> CREATOR = new Creator<MyUserInfoForSelfModel>() {
        @Override
        public MyUserInfoForSelfModel createFromParcel(Parcel in) {
            return new MyUserInfoForSelfModel(in);
        }

        @Override
        public MyUserInfoForSelfModel[] newArray(int size) {
            return new MyUserInfoForSelfModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(responsejson);
    }
}
