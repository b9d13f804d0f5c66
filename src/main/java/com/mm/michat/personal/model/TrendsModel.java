/*
 * A data record that Gson fills from the JSON keys named in @SerializedName and that is passed
 * between Android components through a Parcel. writeToParcel lets the AdBaseBean parent write its
 * part first. It then writes the string fields, the share object and the nested PicturesBean list.
 * The Parcel constructor reads them back in exactly that order, so the two methods must always be
 * changed together. PicturesBean uses the same pattern for each picture entry.
 * convertToOtherUserInfo turns a few user fields into a JSON request string.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mm.michat.collect.bean.AdBaseBean;
import com.mm.michat.collect.widget.more.StatusType;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.List;

import unnamed.StatusHolder;

/**
 * Implements StatusHolder so a list can attach a StatusType to each item; that status lives only
 * in memory, because neither parcel method touches it.
 */
public class TrendsModel extends AdBaseBean implements StatusHolder{
    /**
     * Not parcelled, so after a round trip through a Parcel getStatus returns null until setStatus
     * is called again.
     */
    private StatusType statusType;
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("title")
    public String title;
    @SerializedName("is_up")
    public String is_up;
    @SerializedName("is_down")
    public String is_down;
    @SerializedName("evaluationok")
    public String evaluationok;
    @SerializedName("evaluationno")
    public String evaluationno;
    @SerializedName("comments")
    public String comments;
    @SerializedName("unlocktick")
    public String unlocktick;
    @SerializedName("price")
    public String price;
    @SerializedName("islock")
    public String islock;
    @SerializedName("lockhint")
    public String lockhint;
    @SerializedName("isvideo")
    public String isvideo;
    /**
     * status starts as "0" and reason as "" when an object comes from the no-arg constructor, or
     * from Gson with the key missing; the Parcel constructor overwrites both with whatever was
     * written, which may be null.
     */
    @SerializedName("status")
    public String status = "0";
    @SerializedName("reason")
    public String reason = "";
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("timedes")
    public String timedes;
    /**
     * The JSON key is is_online although the field is named onlineDes; accusationUrl is likewise
     * read from accusation_url.
     */
    @SerializedName("is_online")
    public String onlineDes;
    @SerializedName("gender")
    public String gender;
    @SerializedName("age")
    public String age;
    @SerializedName("dist")
    public String dist;
    @SerializedName("address")
    public String address;
    @SerializedName("accusation_url")
    public String accusationUrl;
    @SerializedName("viewmode")
    public String viewmode;
    @SerializedName("isfollow")
    public String isfollow;
    @SerializedName("go_to_live")
    public String go_to_live;
    @SerializedName("go_to_dating")
    public String go_to_dating;
    @SerializedName("theme_id")
    public String theme_id;
    @SerializedName("theme_name")
    public String theme_name;
    @SerializedName("share")
    public ShareInfo share;
    @SerializedName("pictures")
    public List<PicturesBean> pictures;
    public String picturesJson;
    public String shareJson;

    /**
     * Not parcelled; the field initializer runs in every constructor, so an unparcelled copy
     * starts at true again.
     */
    public boolean showLine = true;

    @Override
    public void setStatus(StatusType statusType) {
        this.statusType = statusType;
    }

    @Override
    public StatusType getStatus() {
        return statusType;
    }

    /**
     * Android reads this static CREATOR to rebuild TrendsModel objects from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<TrendsModel> CREATOR = new Parcelable.Creator<TrendsModel>() {
        @Override
        public TrendsModel createFromParcel(Parcel source) {
            return new TrendsModel(source);
        }

        @Override
        public TrendsModel[] newArray(int size) {
            return new TrendsModel[size];
        }
    };

    /**
     * Leaves every field at its initializer; Gson and callers then set the public fields directly.
     */
    public TrendsModel() {
    }

    /**
     * The parent state must be read first because writeToParcel writes it first; any mismatch in
     * order shifts every later value into the wrong field.
     */
    protected TrendsModel(Parcel in) {
        super(in);
        this.trendid = in.readString();
        this.userid = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.smallheadpho = in.readString();
        this.title = in.readString();
        this.is_up = in.readString();
        this.is_down = in.readString();
        this.evaluationok = in.readString();
        this.evaluationno = in.readString();
        this.comments = in.readString();
        this.unlocktick = in.readString();
        this.price = in.readString();
        this.islock = in.readString();
        this.lockhint = in.readString();
        this.isvideo = in.readString();
        this.status = in.readString();
        this.reason = in.readString();
        this.dateline = in.readString();
        this.timedes = in.readString();
        this.onlineDes = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
        // theme_id and theme_name are read right after age, not in declaration order, to match
        // their place in writeToParcel.
        this.theme_id = in.readString();
        this.theme_name = in.readString();
        this.dist = in.readString();
        this.address = in.readString();
        this.accusationUrl = in.readString();
        this.viewmode = in.readString();
        this.isfollow = in.readString();
        this.go_to_live = in.readString();
        this.go_to_dating = in.readString();
        this.picturesJson = in.readString();
        this.shareJson = in.readString();
        // The ShareInfo class loader lets readParcelable find that class; a null share written by
        // writeParcelable reads back as null.
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        // Gives null if writeTypedList was given a null list, otherwise a new ArrayList built
        // entry by entry through PicturesBean.CREATOR.
        this.pictures = in.createTypedArrayList(PicturesBean.CREATOR);
    }

    /**
     * Copies only userid, nickname, usernum, isfollow and smallheadpho into the request object. A
     * default Gson leaves out null fields, so for example a record with no isfollow yields JSON
     * without that key.
     */
    public String convertToOtherUserInfo(){
        OtherUserInfoReqParam reqParam=new OtherUserInfoReqParam();
        reqParam.userid=userid;
        reqParam.nickname=nickname;
        reqParam.usernum=usernum;
        reqParam.isfollow=isfollow;
        reqParam.smallheadpho=smallheadpho;
        return new Gson().toJson(reqParam);
    }

    /**
     * Writes the parent part first, then each string in the constructor's read order, then share
     * and finally the picture list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.trendid);
        dest.writeString(this.userid);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.title);
        dest.writeString(this.is_up);
        dest.writeString(this.is_down);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.comments);
        dest.writeString(this.unlocktick);
        dest.writeString(this.price);
        dest.writeString(this.islock);
        dest.writeString(this.lockhint);
        dest.writeString(this.isvideo);
        dest.writeString(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.dateline);
        dest.writeString(this.timedes);
        dest.writeString(this.onlineDes);
        dest.writeString(this.gender);
        dest.writeString(this.age);
        dest.writeString(this.theme_id);
        dest.writeString(this.theme_name);
        dest.writeString(this.dist);
        dest.writeString(this.address);
        dest.writeString(this.accusationUrl);
        dest.writeString(this.viewmode);
        dest.writeString(this.isfollow);
        dest.writeString(this.go_to_live);
        dest.writeString(this.go_to_dating);
        dest.writeString(this.picturesJson);
        dest.writeString(this.shareJson);
        dest.writeParcelable(this.share, flags);
        dest.writeTypedList(this.pictures);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One entry of the pictures list, with its own Parcel round trip; width and height are
     * primitives, so they stay 0 when the JSON omits them.
     */
    public static class PicturesBean implements Parcelable{
        @SerializedName("url")
        public String url;
        @SerializedName("converurl")
        public String converurl;
        @SerializedName("isvideo")
        public String isvideo;
        @SerializedName("width")
        public int width=0;
        @SerializedName("height")
        public int height=0;

        public static final Parcelable.Creator<PicturesBean> CREATOR = new Parcelable.Creator<PicturesBean>() {
            @Override
            public PicturesBean createFromParcel(Parcel source) {
                return new PicturesBean(source);
            }

            @Override
            public PicturesBean[] newArray(int size) {
                return new PicturesBean[size];
            }
        };

        public PicturesBean() {
        }

        /**
         * The order is url, converurl, isvideo, then the two ints, matching writeToParcel below.
         */
        protected PicturesBean(Parcel in) {
            this.url = in.readString();
            this.converurl = in.readString();
            this.isvideo = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.converurl);
            dest.writeString(this.isvideo);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }
    }

}
