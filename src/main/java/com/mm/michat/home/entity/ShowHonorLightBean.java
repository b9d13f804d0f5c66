/*
 * Carries the text and link for an honor prompt: an image or hint URL, a title, a body, a button
 * label and the short link that button points to. It can be filled all at once through the
 * five-argument constructor, mapped from JSON by Gson, or passed as a Parcelable. writeToParcel
 * and the Parcel constructor handle the five strings in the same fixed order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShowHonorLightBean implements Parcelable {

    @SerializedName("hintUrl")
    public String hintUrl;
    @SerializedName("hintTitle")
    public String hintTitle;//标题
    @SerializedName("hintContent")
    public String hintContent;//详情
    @SerializedName("positiveName")
    public String positiveName;//按钮
    @SerializedName("positiveShortLink")
    public String positiveShortLink;//短链地址

    /**
     * The arguments are taken in the same order the fields are parcelled. Any of them may be null,
     * since no check is made.
     */
    public ShowHonorLightBean(String hintUrl, String hintTitle, String hintContent, String positiveName, String positiveShortLink) {
        this.hintUrl = hintUrl;
        this.hintTitle = hintTitle;
        this.hintContent = hintContent;
        this.positiveName = positiveName;
        this.positiveShortLink = positiveShortLink;
    }

    /**
     * The reads follow writeToParcel exactly: hintUrl, hintTitle, hintContent, positiveName,
     * positiveShortLink.
     */
    protected ShowHonorLightBean(Parcel in) {
        hintUrl = in.readString();
        hintTitle = in.readString();
        hintContent = in.readString();
        positiveName = in.readString();
        positiveShortLink = in.readString();
    }

    public static final Creator<ShowHonorLightBean> CREATOR = new Creator<ShowHonorLightBean>() {
        @Override
        public ShowHonorLightBean createFromParcel(Parcel in) {
            return new ShowHonorLightBean(in);
        }

        @Override
        public ShowHonorLightBean[] newArray(int size) {
            return new ShowHonorLightBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding it at the same position here and in the Parcel constructor.
        dest.writeString(hintUrl);
        dest.writeString(hintTitle);
        dest.writeString(hintContent);
        dest.writeString(positiveName);
        dest.writeString(positiveShortLink);
    }
}
