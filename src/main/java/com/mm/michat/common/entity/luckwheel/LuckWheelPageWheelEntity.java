/*
 * Combines two lists parsed by Gson: gift entries under the key gift and button entries under the
 * key button. It parcels both as typed lists and hands each element to its own class's CREATOR.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LuckWheelPageWheelEntity implements Parcelable {

    @SerializedName("gift")
    private ArrayList<LuckWheelPageTurnGiftEntity> gift;

    @SerializedName("button")
    private ArrayList<LuckWheelButtonEntity> button;

    public ArrayList<LuckWheelPageTurnGiftEntity> getGift() {
        return gift;
    }

    public void setGift(ArrayList<LuckWheelPageTurnGiftEntity> gift) {
        this.gift = gift;
    }

    public ArrayList<LuckWheelButtonEntity> getButton() {
        return button;
    }

    public void setButton(ArrayList<LuckWheelButtonEntity> button) {
        this.button = button;
    }


    /**
     * The gift list must be read before the button list because writeToParcel writes them in that
     * order. Each read consumes a length prefix, then that many elements.
     */
    protected LuckWheelPageWheelEntity(Parcel in) {
        gift = in.createTypedArrayList(LuckWheelPageTurnGiftEntity.CREATOR);
        button = in.createTypedArrayList(LuckWheelButtonEntity.CREATOR);
    }

    public static final Creator<LuckWheelPageWheelEntity> CREATOR = new Creator<LuckWheelPageWheelEntity>() {
        @Override
        public LuckWheelPageWheelEntity createFromParcel(Parcel in) {
            return new LuckWheelPageWheelEntity(in);
        }

        @Override
        public LuckWheelPageWheelEntity[] newArray(int size) {
            return new LuckWheelPageWheelEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts null and writes a -1 length, which createTypedArrayList turns
        // back into null.
        dest.writeTypedList(gift);
        dest.writeTypedList(button);
    }


}
