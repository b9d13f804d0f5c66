/*
 * Carries the data for previewing one photo or video: ids, lock and evaluation strings, media
 * URLs, a ShareInfo block and four image-view ints (X, Y, width, height). Gson fills it from JSON
 * and it is passed between components as a Parcelable. The parcel order differs from the
 * declaration order: first all ten strings, then shareInfo, then the four ints. For that reason
 * writeToParcel and the Parcel constructor must be changed together.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.ShareInfo;

public class PhotoPreviewInfo  implements Parcelable {


    @SerializedName("imageViewX")
    public int	imageViewX;
    @SerializedName("imageViewY")
    public int	imageViewY;
    @SerializedName("userid")
    public String	userid;
    @SerializedName("type")
    public String	type;
    @SerializedName("id")
    public String	id;
    @SerializedName("evaluationok")
    public String	evaluationok;
    @SerializedName("evaluationno")
    public String	evaluationno;
    @SerializedName("islock")
    public String	islock;
    @SerializedName("lockhint")
    public String	lockhint;
    @SerializedName("url")
    public String	url;
    @SerializedName("converurl")
    public String	converurl;
    @SerializedName("isvideo")
    public String	isvideo;
    @SerializedName("imageViewWidth")
    public int	imageViewWidth;
    @SerializedName("imageViewHeight")
    public int	imageViewHeight;
    /**
     * The JSON key is share, not the field name. Gson matches on the annotation. The field is
     * written with writeParcelable, so ShareInfo must itself be Parcelable.
     */
    @SerializedName("share")
    public ShareInfo shareInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.islock);
        dest.writeString(this.lockhint);
        dest.writeString(this.url);
        dest.writeString(this.converurl);
        dest.writeString(this.isvideo);
        dest.writeParcelable(this.shareInfo, flags);
        // The ints are written as height, width, X, Y, which is not their declaration order. The
        // constructor reads them in exactly this sequence, so swapping two lines here without the
        // matching lines there would silently exchange the values.
        dest.writeInt(this.imageViewHeight);
        dest.writeInt(this.imageViewWidth);
        dest.writeInt(this.imageViewX);
        dest.writeInt(this.imageViewY);


    }

    public PhotoPreviewInfo() {
    }

    /**
     * Mirrors writeToParcel step for step. Because all four ints are plain readInt calls, a
     * misordered read cannot fail. It just puts, for example, the height into imageViewX.
     */
    protected PhotoPreviewInfo(Parcel in) {
        this.userid = in.readString();
        this.type = in.readString();
        this.id = in.readString();
        this.evaluationok = in.readString();
        this.evaluationno = in.readString();
        this.islock = in.readString();
        this.lockhint = in.readString();
        this.url = in.readString();
        this.converurl = in.readString();
        this.isvideo = in.readString();
        // A null shareInfo was written as a null marker and is restored as null.
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.imageViewHeight = in.readInt();
        this.imageViewWidth = in.readInt();
        this.imageViewX = in.readInt();
        this.imageViewY = in.readInt();
    }

    public static final Creator<PhotoPreviewInfo> CREATOR = new Creator<PhotoPreviewInfo>() {
        @Override
        public PhotoPreviewInfo createFromParcel(Parcel source) {
            return new PhotoPreviewInfo(source);
        }

        @Override
        public PhotoPreviewInfo[] newArray(int size) {
            return new PhotoPreviewInfo[size];
        }
    };
}
