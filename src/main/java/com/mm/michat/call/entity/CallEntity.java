/*
 * Holds one call signalling record whose JSON keys are fixed by the SerializedName annotations,
 * and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the ten fields in the same order and width: int, long, four strings,
 * int, long, string, string list. Reordering one side alone shifts every later field.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallEntity implements Parcelable {

    public static final String TCKEY_MEMBERS = "Memebers";
    public static final String TCKEY_USERINFO = "CustomParam";

    @SerializedName("UserAction")
    public int userAction;

    @SerializedName("AVRoomID")
    public long aVRoomID;

    @SerializedName("CallSponsor")
    public String callSponsor;

    @SerializedName("IMGroupID")
    public String imGroupID;

    @SerializedName("IMGroupType")
    public String imGroupType;

    @SerializedName("CallTip")
    public String callTip;

    @SerializedName("CallType")
    public int callType;

    @SerializedName("CallDate")
    public long callDate;

    @SerializedName("Sender")
    public String sender;

    @SerializedName("Targets")
    public List<String> targets;

    /**
     * Only CREATOR calls this. Any field added must go at the same position here and in
     * writeToParcel.
     */
    protected CallEntity(Parcel in) {
        userAction = in.readInt();
        aVRoomID = in.readLong();
        callSponsor = in.readString();
        imGroupID = in.readString();
        imGroupType = in.readString();
        callTip = in.readString();
        callType = in.readInt();
        callDate = in.readLong();
        sender = in.readString();
        // Returns a new ArrayList, or null when writeStringList was given a null list.
        targets = in.createStringArrayList();
    }

    public static final Creator<CallEntity> CREATOR = new Creator<CallEntity>() {
        @Override
        public CallEntity createFromParcel(Parcel in) {
            return new CallEntity(in);
        }

        @Override
        public CallEntity[] newArray(int size) {
            return new CallEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userAction);
        dest.writeLong(aVRoomID);
        dest.writeString(callSponsor);
        dest.writeString(imGroupID);
        dest.writeString(imGroupType);
        dest.writeString(callTip);
        dest.writeInt(callType);
        dest.writeLong(callDate);
        dest.writeString(sender);
        // A null targets list is written as a length of -1 and comes back as null.
        dest.writeStringList(targets);
    }
}
