package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One prize sector of the luck wheel: its image, count and name. Parcelled inside
 * LuckWheelPageWheelEntity's gift list.
 */
public class LuckWheelPageTurnGiftEntity implements Parcelable {
    private String img;
    private String num;
    private String name;

    protected LuckWheelPageTurnGiftEntity(Parcel in) {
        img = in.readString();
        num = in.readString();
        name = in.readString();
    }

    public static final Creator<LuckWheelPageTurnGiftEntity> CREATOR = new Creator<LuckWheelPageTurnGiftEntity>() {
        @Override
        public LuckWheelPageTurnGiftEntity createFromParcel(Parcel in) {
            return new LuckWheelPageTurnGiftEntity(in);
        }

        @Override
        public LuckWheelPageTurnGiftEntity[] newArray(int size) {
            return new LuckWheelPageTurnGiftEntity[size];
        }
    };

    public String getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(num);
        dest.writeString(name);
    }
}
