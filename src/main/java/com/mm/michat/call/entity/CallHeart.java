/*
 * A call record that is parcelled between components, with defaults set at construction: an empty
 * target list, UserAction 0x88 (136), room 0, call type -1 and the sender taken from UserSession
 * when the object is made.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;

public class CallHeart implements Parcelable {


    public List<String> Targets = new ArrayList<String>();
    public int UserAction = 0x88;
    public int AVRoomID = 0;
    public int CallType = -1;
    /**
     * Read once per instance; a later change of session user does not update an existing object.
     */
    public String Sender = UserSession.getUserid();
    public String friendid = "";
    public String callVersion = "QAVCALL";

    public CallHeart() {
    }

    /**
     * Field initialisers run first, so UserSession is still queried before the parcel values
     * overwrite them. The read order must match writeToParcel: list, three ints, three strings.
     */
    protected CallHeart(Parcel in) {
        Targets = in.createStringArrayList();
        UserAction = in.readInt();
        AVRoomID = in.readInt();
        CallType = in.readInt();
        Sender = in.readString();
        friendid = in.readString();
        callVersion = in.readString();
    }

    public static final Creator<CallHeart> CREATOR = new Creator<CallHeart>() {
        @Override
        public CallHeart createFromParcel(Parcel in) {
            return new CallHeart(in);
        }

        @Override
        public CallHeart[] newArray(int size) {
            return new CallHeart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(Targets);
        dest.writeInt(UserAction);
        dest.writeInt(AVRoomID);
        dest.writeInt(CallType);
        dest.writeString(Sender);
        dest.writeString(friendid);
        dest.writeString(callVersion);
    }
}
