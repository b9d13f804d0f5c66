/*
 * Gson-mapped holder for two string lists, match_success_cdr and match_headpho_pv, that can also
 * be passed through a Parcel. writeToParcel and the Parcel constructor handle the same two lists
 * in the same order, so a new field must be added to both at matching positions.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchCallLog implements Parcelable {
    @SerializedName("match_success_cdr")
    public List<String> matchSuccess_Cdr;//交友匹配成功日志类型
    @SerializedName("match_headpho_pv")
    public List<String> matchHeadphoPv;//头像曝光

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.matchSuccess_Cdr);
        dest.writeStringList(this.matchHeadphoPv);
    }

    public MatchCallLog() {
    }

    /**
     * Reads back in the order writeToParcel wrote; a list written as null comes back as null.
     */
    protected MatchCallLog(Parcel in) {
        this.matchSuccess_Cdr = in.createStringArrayList();
        this.matchHeadphoPv = in.createStringArrayList();
    }

    public static final Creator<MatchCallLog> CREATOR = new Creator<MatchCallLog>() {
        @Override
        public MatchCallLog createFromParcel(Parcel source) {
            return new MatchCallLog(source);
        }

        @Override
        public MatchCallLog[] newArray(int size) {
            return new MatchCallLog[size];
        }
    };
}
