/*
 * Carries one short-video entry, with its uploader's profile fields, counters and share data, so
 * Gson can fill it from JSON and Android can pass it between components as a Parcel. Each
 * @SerializedName ties a field to a JSON key. The protected Parcel constructor and writeToParcel
 * must handle the same fields in the same order. CREATOR rebuilds instances through that
 * constructor.
 */
package com.mm.michat.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.ShareInfo;

public class ShortVideoModel implements Parcelable {

    /**
     * Android finds this static CREATOR field by name when unparceling. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<ShortVideoModel> CREATOR = new Creator<ShortVideoModel>() {
        @Override
        public ShortVideoModel createFromParcel(Parcel in) {
            return new ShortVideoModel(in);
        }

        @Override
        public ShortVideoModel[] newArray(int size) {
            return new ShortVideoModel[size];
        }
    };
    @SerializedName("video_id")
    public String videoid;
    @SerializedName("video_url")
    public String videourl;
    @SerializedName("video_imgurl")
    public String videoimgurl;
    @SerializedName("userid")
    public String userid;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("nickname")
    public String nickname;
    /**
     * Literal defaults like this "0" hold only for objects made with the no-arg constructor, so
     * Gson keeps them when a JSON key is absent. The Parcel constructor always overwrites them
     * with whatever was written, including null.
     */
    @SerializedName("gender")
    public String sex = "0";
    @SerializedName("isfollow")
    public String isfollow;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("top")
    public String top = "0";
    @SerializedName("is_up")
    public String isUp;
    @SerializedName("praise")
    public int praise;
    @SerializedName("views")
    public int views;
    @SerializedName("shares")
    public int shares;
    @SerializedName("share")
    public ShareInfo share;
    @SerializedName("heat")
    public int heat;
    @SerializedName("call_num")
    public int callcount;
    @SerializedName("prices_prompt")
    public String pricesPrompt;
    @SerializedName("prompt")
    public String prompt;
    @SerializedName("time_tip")
    public String timeTip;
    @SerializedName("title")
    public String title;
    @SerializedName("status")
    public String status = "";
    @SerializedName("is_simulation_video")
    public String isSimulationVideo = "0";
    @SerializedName("liveinfo")
    public String LiveInfo = "";
    @SerializedName("user_status")
    public String user_status = "";
    @SerializedName("age")
    public String age = "";
    public boolean isUpload = false;
    public int progress;
    /**
     * Gives Gson a constructor to call, which keeps the field initializers above in effect.
     */
    public ShortVideoModel() {

    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A Parcel stores no field names,
     * so a missing, extra or swapped read shifts every later value. For example, progress and
     * isUpload sit between LiveInfo and user_status on both sides, and share comes last.
     */
    protected ShortVideoModel(Parcel in) {
        videoid = in.readString();
        videourl = in.readString();
        videoimgurl = in.readString();
        userid = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        sex = in.readString();
        isfollow = in.readString();
        smallheadpho = in.readString();
        top = in.readString();
        isUp = in.readString();
        praise = in.readInt();
        views = in.readInt();
        shares = in.readInt();
        heat = in.readInt();
        callcount = in.readInt();
        pricesPrompt = in.readString();
        prompt = in.readString();
        timeTip = in.readString();
        title = in.readString();
        status = in.readString();
        isSimulationVideo = in.readString();
        LiveInfo = in.readString();
        progress = in.readInt();
        // The boolean travels as one byte. writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isUpload = in.readByte() != 0;
        user_status = in.readString();
        age = in.readString();
        // Uses ShareInfo's class loader so the nested Parcelable can be resolved. A null share
        // written by writeParcelable reads back as null.
        share = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoid);
        dest.writeString(videourl);
        dest.writeString(videoimgurl);
        dest.writeString(userid);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(isfollow);
        dest.writeString(smallheadpho);
        dest.writeString(top);
        dest.writeString(isUp);
        dest.writeInt(praise);
        dest.writeInt(views);
        dest.writeInt(shares);
        dest.writeInt(heat);
        dest.writeInt(callcount);
        dest.writeString(pricesPrompt);
        dest.writeString(prompt);
        dest.writeString(timeTip);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(isSimulationVideo);
        dest.writeString(LiveInfo);
        dest.writeInt(progress);
        dest.writeByte((byte) (isUpload ? 1 : 0));
        dest.writeString(user_status);
        dest.writeString(age);
        dest.writeParcelable(share, flags);
    }


}
