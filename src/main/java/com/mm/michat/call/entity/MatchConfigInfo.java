/*
 * Configuration for the video match flow, filled by Gson from the JSON keys named in each
 * SerializedName and passed between components as a Parcelable. Several fields carry initial
 * values (heartTime 10, heart_error_count 3, calllTimeout 15, callVersion "ilive", matchMusic "",
 * matchTimeout 0). These stay in place when Gson builds the object through the no-argument
 * constructor and the key is missing. The nested rotationHint type is parceled as its own
 * Parcelable inside the outer one. writeToParcel and the Parcel constructor must visit the fields
 * in exactly the same sequence, which differs from the declaration order.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//约视频的网络请求配置
public class MatchConfigInfo implements Parcelable {
    @SerializedName("headpho")
    public String headpho;//头像链接地址

    @SerializedName("call_version")
    public String callVersion = "ilive";//av：拍摄版   ilive：直播版

    @SerializedName("call_scene")
    public String callScene;//活动场景名称

    @SerializedName("call_clicks")
    public int callClicks;//点击开关（大于0表示开启）

    @SerializedName("hearttime")
    public int heartTime = 10;  //心跳间隔时间

    @SerializedName("heart_error_count")
    public int heart_error_count = 3;  //最大心跳错误次数

    @SerializedName("rule_explain_url")
    public String ruleExplainUrl;//规则说明url

    @SerializedName("match_music")
    public String matchMusic = "";//匹配等待铃声

    @SerializedName("call_timeout")
    public int calllTimeout = 15;//连接超时fail,15s

    @SerializedName("match_timeout")
    public int matchTimeout = 0;//匹配超时(s> 0 超时后显示重播界面， s <=0则不会匹配超时)

    @SerializedName("match_success_cdr")
    public List<String> matchSuccess_Cdr;//交友匹配成功日志类型
    @SerializedName("match_headpho_pv")
    public List<String> matchHeadphoPv;//头像曝光
    @SerializedName("match_call_txt")
    public List<String> matchCallTxt;//取自配置文件

    @SerializedName("talent_cover_url")
    public String talentImageUrl;
    @SerializedName("talent_video_url")
    public String talentVideoUrl;
    @SerializedName("talent_video_status")
    public int talentVideoStatus;//0 无导播内容  2 有导播内容

    @SerializedName("rule_explain")
    public String ruleExplain; //规则说明

    @SerializedName("earnings_hint")
    public String earningsHint; //收益说明-tips

    @SerializedName("rotation_hint")
    public rotationHint rotationHint; //轮播条文案


    /**
     * Rotating banner text: the tips list together with retenTime, the rotation interval in
     * seconds; it parcels the list first, then the int, and its Parcel constructor reads them back
     * in that order.
     */
    public static class rotationHint implements Parcelable {
        @SerializedName("tips")
        public List<String> tips; //文案集合

        @SerializedName("reten_time")
        public int retenTime; //轮播频率、S


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.tips);
            dest.writeInt(this.retenTime);
        }

        public rotationHint() {
        }

        protected rotationHint(Parcel in) {
            this.tips = in.createStringArrayList();
            this.retenTime = in.readInt();
        }

        public static final Creator<rotationHint> CREATOR = new Creator<rotationHint>() {
            @Override
            public rotationHint createFromParcel(Parcel source) {
                return new rotationHint(source);
            }

            @Override
            public rotationHint[] newArray(int size) {
                return new rotationHint[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format: ten scalar fields, then the three string lists, then
     * talentImageUrl, talentVideoStatus and talentVideoUrl (status before video URL, unlike the
     * declarations), then the two texts and finally rotationHint.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headpho);
        dest.writeString(this.callVersion);
        dest.writeString(this.callScene);
        dest.writeInt(this.callClicks);
        dest.writeInt(this.heartTime);
        dest.writeInt(this.heart_error_count);
        dest.writeString(this.ruleExplainUrl);
        dest.writeString(this.matchMusic);
        dest.writeInt(this.calllTimeout);
        dest.writeInt(this.matchTimeout);
        dest.writeStringList(this.matchSuccess_Cdr);
        dest.writeStringList(this.matchHeadphoPv);
        dest.writeStringList(this.matchCallTxt);
        dest.writeString(this.talentImageUrl);
        dest.writeInt(this.talentVideoStatus);
        dest.writeString(this.talentVideoUrl);
        dest.writeString(this.ruleExplain);
        dest.writeString(this.earningsHint);
        // writeParcelable records the class name of rotationHint before its contents, so the
        // reading side can rebuild the right type.
        dest.writeParcelable(this.rotationHint, flags);
    }

    public MatchConfigInfo() {
    }

    /**
     * Every field, including those with initial values, is overwritten from the Parcel, so the
     * defaults apply only to objects built through the no-argument constructor.
     */
    protected MatchConfigInfo(Parcel in) {
        this.headpho = in.readString();
        this.callVersion = in.readString();
        this.callScene = in.readString();
        this.callClicks = in.readInt();
        this.heartTime = in.readInt();
        this.heart_error_count = in.readInt();
        this.ruleExplainUrl = in.readString();
        this.matchMusic = in.readString();
        this.calllTimeout = in.readInt();
        this.matchTimeout = in.readInt();
        this.matchSuccess_Cdr = in.createStringArrayList();
        this.matchHeadphoPv = in.createStringArrayList();
        this.matchCallTxt = in.createStringArrayList();
        // Reads talentImageUrl, then talentVideoStatus, then talentVideoUrl to mirror the write
        // sequence; swapping the last two would misalign every later read.
        this.talentImageUrl = in.readString();
        this.talentVideoStatus = in.readInt();
        this.talentVideoUrl = in.readString();
        this.ruleExplain = in.readString();
        this.earningsHint = in.readString();
        // The class loader of the nested rotationHint type is passed so readParcelable can resolve
        // the class name written by writeParcelable.
        this.rotationHint = in.readParcelable(com.mm.michat.call.entity.MatchConfigInfo.rotationHint.class.getClassLoader());
    }

    public static final Creator<MatchConfigInfo> CREATOR = new Creator<MatchConfigInfo>() {
        @Override
        public MatchConfigInfo createFromParcel(Parcel source) {
            return new MatchConfigInfo(source);
        }

        @Override
        public MatchConfigInfo[] newArray(int size) {
            return new MatchConfigInfo[size];
        }
    };
}
