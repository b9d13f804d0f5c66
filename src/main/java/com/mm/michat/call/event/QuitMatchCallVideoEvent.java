/*
 * Event object holding a tips string and a show_tips integer, built directly through the
 * two-argument constructor or rebuilt from a Parcel through CREATOR.
 */
package com.mm.michat.call.event;

import android.os.Parcel;
import android.os.Parcelable;

public class QuitMatchCallVideoEvent implements Parcelable {
   public String tips   ;
   public int show_tips;


    public QuitMatchCallVideoEvent(String tips, int show_tips) {
        this.tips = tips;
        this.show_tips = show_tips;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tips);
        dest.writeInt(this.show_tips);
    }

    /**
     * Reads tips before show_tips, the same order writeToParcel uses; both methods must change
     * together when a field is added.
     */
    protected QuitMatchCallVideoEvent(Parcel in) {
        this.tips = in.readString();
        this.show_tips = in.readInt();
    }

    public static final Creator<QuitMatchCallVideoEvent> CREATOR = new Creator<QuitMatchCallVideoEvent>() {
        @Override
        public QuitMatchCallVideoEvent createFromParcel(Parcel source) {
            return new QuitMatchCallVideoEvent(source);
        }

        @Override
        public QuitMatchCallVideoEvent[] newArray(int size) {
            return new QuitMatchCallVideoEvent[size];
        }
    };
}
