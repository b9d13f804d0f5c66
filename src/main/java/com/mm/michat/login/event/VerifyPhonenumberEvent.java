/*
 * Event object carrying two strings, is_setinfo and loginmode, read and changed through getters
 * and setters. It is also Parcelable, so it can be put into an Intent or Bundle.
 */
package com.mm.michat.login.event;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyPhonenumberEvent implements Parcelable {

    /**
     * The public constructor overwrites this value with its argument, and that argument may be
     * null.
     */
    String is_setinfo="2";
    /**
     * The public constructor does not set this. It stays null until setLoginmode is called or a
     * Parcel supplies a value.
     */
    String loginmode;

    public VerifyPhonenumberEvent(String is_setinfo) {
        this.is_setinfo = is_setinfo;
    }

    /**
     * Reads is_setinfo and then loginmode, the same order writeToParcel uses.
     */
    protected VerifyPhonenumberEvent(Parcel in) {
        is_setinfo = in.readString();
        loginmode = in.readString();
    }

    public static final Creator<VerifyPhonenumberEvent> CREATOR = new Creator<VerifyPhonenumberEvent>() {
        @Override
        public VerifyPhonenumberEvent createFromParcel(Parcel in) {
            return new VerifyPhonenumberEvent(in);
        }

        @Override
        public VerifyPhonenumberEvent[] newArray(int size) {
            return new VerifyPhonenumberEvent[size];
        }
    };

    public String getIs_setinfo() {
        return is_setinfo;
    }

    public void setIs_setinfo(String is_setinfo) {
        this.is_setinfo = is_setinfo;
    }

    public String getLoginmode() {
        return loginmode;
    }

    public void setLoginmode(String loginmode) {
        this.loginmode = loginmode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(is_setinfo);
        parcel.writeString(loginmode);
    }
}
