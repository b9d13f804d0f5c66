/*
 * Holds a user's short-video settings and lists, filled by Gson from the JSON keys in the
 * annotations and passed between components in a Parcel. Upload limits arrive as ints with
 * defaults. The video list is a typed list of ShortVideoModel that is written with writeTypedList
 * and rebuilt with that class's CREATOR. The reading constructor and writeToParcel share one field
 * order, and the nested ShortVideoListBean keeps its own order of name, type and count.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.util.ArrayList;
import java.util.List;

public class UserShortVideoModel implements Parcelable {
    /**
     * Bound to the JSON key video_title, and each entry is a ShortVideoListBean.
     */
    @SerializedName("video_title")
    public List<ShortVideoListBean> shortVideoListBeans ;
    @SerializedName("shortvideo_request")
    public String shortVideoRequest = "";
    @SerializedName("shortvideoexample_url")
    public String shortVideoExampleUrl = "";
    @SerializedName("shortvideoexample_imgurl")
    public String shortVideoExampleImgurl = "";

    @SerializedName("video_count")
    public String videoCount = "";//视频数量
    @SerializedName("video_heat")
    public String videoHeat = "";//视频热度
    /**
     * Defaults when the JSON omits them are maxSize 20, maxTime 180 and compressLevel 2. In the
     * parcel these three ints come after the video list.
     */
    @SerializedName("max_size")
    public int maxSize = 20;
    @SerializedName("max_time")
    public int maxTime = 180;
    @SerializedName("compress_level")
    public int compressLevel = 2;
    /**
     * Declared as an ArrayList because createTypedArrayList in the reading constructor returns
     * one.
     */
    @SerializedName("shortvideo_list")
    public ArrayList<ShortVideoModel> shortVideoModelList;

    public UserShortVideoModel() {
    }


    /**
     * Reads five strings, then the typed list, then three ints, the same order writeToParcel uses.
     * If the writer's list was null, createTypedArrayList returns null, so shortVideoModelList can
     * be null after unparcelling.
     */
    protected UserShortVideoModel(Parcel in) {
        shortVideoRequest = in.readString();
        shortVideoExampleUrl = in.readString();
        shortVideoExampleImgurl = in.readString();
        videoCount = in.readString();
        videoHeat = in.readString();
        shortVideoModelList = in.createTypedArrayList(ShortVideoModel.CREATOR);
        maxSize = in.readInt();
        maxTime = in.readInt();
        compressLevel = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shortVideoRequest);
        dest.writeString(shortVideoExampleUrl);
        dest.writeString(shortVideoExampleImgurl);
        dest.writeString(videoCount);
        dest.writeString(videoHeat);
        // writeTypedList writes each ShortVideoModel without its class name. That is why the
        // reader uses ShortVideoModel.CREATOR directly rather than a class loader.
        dest.writeTypedList(shortVideoModelList);
        dest.writeInt(maxSize);
        dest.writeInt(maxTime);
        dest.writeInt(compressLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserShortVideoModel> CREATOR = new Creator<UserShortVideoModel>() {
        @Override
        public UserShortVideoModel createFromParcel(Parcel in) {
            return new UserShortVideoModel(in);
        }

        @Override
        public UserShortVideoModel[] newArray(int size) {
            return new UserShortVideoModel[size];
        }
    };

    public static class ShortVideoListBean implements Parcelable{
        @SerializedName("name")
        public String name;

        @SerializedName("type")
        public String type;

        /**
         * An int that stays 0 when the JSON omits count.
         */
        @SerializedName("count")
        public int count;

        public ShortVideoListBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(type);
            dest.writeInt(count);
        }

        /**
         * Reads name, type and count, the same order writeToParcel uses above.
         */
        protected ShortVideoListBean(Parcel in) {
            name = in.readString();
            type = in.readString();
            count = in.readInt();
        }

        public static final Creator<ShortVideoListBean> CREATOR = new Creator<ShortVideoListBean>() {
            @Override
            public ShortVideoListBean createFromParcel(Parcel in) {
                return new ShortVideoListBean(in);
            }

            @Override
            public ShortVideoListBean[] newArray(int size) {
                return new ShortVideoListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
