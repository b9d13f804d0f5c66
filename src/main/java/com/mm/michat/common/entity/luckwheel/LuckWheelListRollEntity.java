/*
 * Models a response envelope: Gson fills an error number, a content string and the data array as a
 * list of roll entries. The Parcelable methods copy those three values in a fixed order, so the
 * object can travel inside an Intent or Bundle.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckWheelListRollEntity implements Parcelable {
    @SerializedName("errno")
    private int errno;
    @SerializedName("content")
    private String content;
    @SerializedName("data")
    public List<LuckWheelPageRollEntity> list;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LuckWheelPageRollEntity> getList() {
        return list;
    }

    public void setList(List<LuckWheelPageRollEntity> list) {
        this.list = list;
    }


    protected LuckWheelListRollEntity(Parcel in) {
        errno = in.readInt();
        content = in.readString();
        // createTypedArrayList needs the element CREATOR, and it returns null when writeTypedList
        // was given a null list. A missing data array therefore stays null after unparcelling.
        list = in.createTypedArrayList(LuckWheelPageRollEntity.CREATOR);
    }

    public static final Creator<LuckWheelListRollEntity> CREATOR = new Creator<LuckWheelListRollEntity>() {
        @Override
        public LuckWheelListRollEntity createFromParcel(Parcel in) {
            return new LuckWheelListRollEntity(in);
        }

        @Override
        public LuckWheelListRollEntity[] newArray(int size) {
            return new LuckWheelListRollEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(content);
        dest.writeTypedList(list);
    }

}
