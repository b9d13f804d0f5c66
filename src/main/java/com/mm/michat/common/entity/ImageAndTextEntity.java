/*
 * Holds an image string and a text string, filled from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageAndTextEntity implements Parcelable {
    /**
     * Gson accepts image, orderDetail1 or advert as the JSON key when reading this field, but
     * always writes it as image.
     */
    @SerializedName(value = "image", alternate = {"orderDetail1", "advert"})
    public String image;
    @SerializedName("text")
    public String text;

    public ImageAndTextEntity() {
    }

    /**
     * The Parcelable creator forwards to its two helper methods, which build the array and read an
     * entity from the Parcel.
     */
    public static final Creator<ImageAndTextEntity> CREATOR = new Creator<ImageAndTextEntity>() {
        public ImageAndTextEntity[] newEntityArray(int size) {
            return new ImageAndTextEntity[size];
        }

        public ImageAndTextEntity parseEntity(Parcel source) {
            return new ImageAndTextEntity(source);
        }

        @Override
        public ImageAndTextEntity createFromParcel(Parcel source) {
            return parseEntity(source);
        }

        @Override
        public ImageAndTextEntity[] newArray(int size) {
            return newEntityArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: image first, then
        // text.
        dest.writeString(image);
        dest.writeString(text);
    }

    protected ImageAndTextEntity(Parcel in) {
        this.image = in.readString();
        this.text = in.readString();

    }
}
