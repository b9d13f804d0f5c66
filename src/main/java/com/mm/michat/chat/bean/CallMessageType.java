/*
 * Holds the fields of a call signaling message and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor form one wire format, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.mm.michat.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CallMessageType implements Parcelable {

    public int UserAction;
    public int AVRoomID;
    public int CallType;
    public int CallDate;
    public String Sender;
    public String CallUUID;
    public String CallTip;
    public String CallSponsor;
    public String IMGroupID;
    public String IMGroupType;
    public String CustomParam;
    public List<String> Targets;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UserAction);
        dest.writeInt(this.AVRoomID);
        dest.writeInt(this.CallType);
        dest.writeInt(this.CallDate);
        dest.writeString(this.Sender);
        dest.writeString(this.CallUUID);
        dest.writeString(this.CallTip);
        dest.writeString(this.CallSponsor);
        dest.writeString(this.IMGroupID);
        dest.writeString(this.IMGroupType);
        dest.writeString(this.CustomParam);
        dest.writeStringList(this.Targets);
    }

    public CallMessageType() {
    }

    protected CallMessageType(Parcel in) {
        this.UserAction = in.readInt();
        this.AVRoomID = in.readInt();
        this.CallType = in.readInt();
        this.CallDate = in.readInt();
        this.Sender = in.readString();
        this.CallUUID = in.readString();
        this.CallTip = in.readString();
        this.CallSponsor = in.readString();
        this.IMGroupID = in.readString();
        this.IMGroupType = in.readString();
        this.CustomParam = in.readString();
        // Reads back the list written by writeStringList as a new ArrayList; a null Targets list
        // comes back as null.
        this.Targets = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CallMessageType> CREATOR = new Parcelable.Creator<CallMessageType>() {
        @Override
        public CallMessageType createFromParcel(Parcel source) {
            return new CallMessageType(source);
        }

        @Override
        public CallMessageType[] newArray(int size) {
            return new CallMessageType[size];
        }
    };
}
