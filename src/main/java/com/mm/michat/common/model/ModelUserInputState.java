/*
 * Pairs a user id with an integer state. It extends the DBFlow BaseModel so the library can store
 * it, and it parcels the id, then the state.
 */
package com.mm.michat.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ModelUserInputState extends BaseModel implements Parcelable {

    public ModelUserInputState() {
    }

    public int state;
    public String userid;

    /**
     * The read order (string, then int) mirrors writeToParcel but not the field declaration order,
     * so both methods must change together.
     */
    protected ModelUserInputState(Parcel in) {
        userid = in.readString();
        state = in.readInt();
    }

    public static final Creator<ModelUserInputState> CREATOR = new Creator<ModelUserInputState>() {
        @Override
        public ModelUserInputState createFromParcel(Parcel in) {
            return new ModelUserInputState(in);
        }

        @Override
        public ModelUserInputState[] newArray(int size) {
            return new ModelUserInputState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeInt(state);
    }
}
