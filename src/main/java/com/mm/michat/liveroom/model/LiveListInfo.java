/*
 * Describes one live-room entry in lists, filled by Gson from JSON and passed between Android
 * components as a Parcelable built on AdBaseBean. Both constructors set the same defaults, so an
 * object created by Gson, which calls the no-argument constructor when one exists, or rebuilt from
 * a Parcel starts with is_live true, is_sys "0" and empty strings for usernum, nick_name and both
 * corner marks. The Parcel constructor and writeToParcel must list fields in the same order and
 * with matching types, after the AdBaseBean part, because a Parcel stores values with no field
 * names. Adding a field therefore means changing both methods at the same position.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.collect.bean.AdBaseBean;

// 所有直播间都使用此model
public class LiveListInfo extends AdBaseBean {

    /**
     * 第一个view显示
     */
    @SerializedName("is_live")
    public boolean is_live = true;

    @SerializedName("usernum")
    public String usernum = "";

    @SerializedName("anchor")
    public String anchor;

    @SerializedName("header")
    public String header;

    @SerializedName("nick_name")
    public String nick_name = "";

    @SerializedName("sex")
    public String sex;

    @SerializedName("title")
    public String title;

    @SerializedName("room_id")
    public String room_id;

    @SerializedName("cover_img")
    public String cover_img;

    @SerializedName("location_area")
    public String location_area;

    @SerializedName("age")
    public String age;

    @SerializedName("look_num")
    public String look_num;

    @SerializedName("isfollow")
    public String isfollow;

    /**
     * Kept as a string, so code checking the room kind compares text such as "2", not an int.
     */
    @SerializedName("type") //1:纯聊, 2:语音速配, 3:情侣约会, 4:服务器预留
    public String type;

    @SerializedName("video_cover_url")
    public String video_cover_url;

    @SerializedName("video_url")
    public String video_url;

    /**
     * 1:解锁, 2,上锁
     */
    @SerializedName("gethongbao")
    public int gethongbao;

    /**
     * 1:关注主播直播间  2:非关注主播直播间
     */
    @SerializedName("is_sys")
    public String is_sys;
    /**
     * 1:连麦中, 2:未连麦
     */
    @SerializedName("linkStatus")
    public int linkStatus;
    /**
     * 多久轮一次
     */
    @SerializedName("hold_time")
    public int hold_time;

    /**
     * 开播时间 Unix格式
     */
    @SerializedName("start_time")
    public long start_time;

    /**
     * 清除模式 1:完全清除  2:只保留内容 3:只保留标题
     */
    @SerializedName("clear_mode")
    public String clear_mode;

    /**
     * popup, height, area and price are plain strings with no default, null when absent.
     */
    @SerializedName("popup")
    public String popup;

    @SerializedName("height")
    public String height;

    @SerializedName("area")
    public String area;

    @SerializedName("price")
    public String price;

    /**
     * 被使用
     */
    @SerializedName("blind_age")
    public String blind_age;
    @SerializedName("blind_area")
    public String blind_area;
    @SerializedName("blind_sex")
    public String blind_sex;
    @SerializedName("blind_nickname")
    public String blind_name;
    @SerializedName("blind_headpho")
    public String blind_head;
    /**
     * 是否正在上麦
     */
    @SerializedName("is_on_mic")
    public boolean is_on_mic = false;
    /**
     * 角标链接
     */
    @SerializedName("corner_mark")
    public String corner_mark = "";
    /**
     * 角标链接1
     */
    @SerializedName("corner_mark_key")
    public String corner_mark_key = "";

    /**
     * 1:有嘉宾在麦序  0:没有嘉宾
     */
    @SerializedName("have_guest")
    public int have_guest = 0;


    /**
     * Last field in the Parcel order; 0 when the key is missing.
     */
    @SerializedName("stay_time")
    public int stay_time;

    /**
     * Repeats the field initializers and also sets is_sys to "0", whose field has none; since Gson
     * calls this constructor, an entry without is_sys reads "0" instead of null.
     */
    public LiveListInfo() {
        is_live = true;
        usernum = "";
        nick_name = "";
        is_on_mic = false;
        corner_mark = "";
        corner_mark_key = "";
        have_guest = 0;
        is_sys = "0";
    }

    protected LiveListInfo(Parcel in) {
        // Must run first so AdBaseBean consumes its own values before these fields, matching
        // super.writeToParcel being called first on the writing side.
        super(in);
        is_live = true;
        usernum = "";
        nick_name = "";
        is_on_mic = false;
        corner_mark = "";
        corner_mark_key = "";
        have_guest = 0;
        // is_sys and have_guest are not read below, so a rebuilt copy carries "0" and 0 from these
        // lines whatever the sender held.
        is_sys = "0";

        // Booleans travel as ints: any value other than 1 becomes false.
        is_live = in.readInt() == 1;
        usernum = in.readString();
        anchor = in.readString();
        header = in.readString();
        nick_name = in.readString();
        sex = in.readString();
        title = in.readString();
        room_id = in.readString();
        cover_img = in.readString();
        location_area = in.readString();
        age = in.readString();
        look_num = in.readString();
        isfollow = in.readString();
        type = in.readString();
        video_cover_url = in.readString();
        video_url = in.readString();
        // readInt here must line up with writeInt(gethongbao) at the same position in
        // writeToParcel, or every later field shifts.
        gethongbao = in.readInt();
        linkStatus = in.readInt();
        hold_time = in.readInt();
        // start_time is a long, so readLong pairs with writeLong; swapping for readInt would
        // misalign every later read.
        start_time = in.readLong();
        clear_mode = in.readString();
        popup = in.readString();
        height = in.readString();
        area = in.readString();
        price = in.readString();
        blind_age = in.readString();
        blind_area = in.readString();
        blind_sex = in.readString();
        blind_name = in.readString();
        blind_head = in.readString();
        is_on_mic = in.readInt() == 1 ? true : false;
        corner_mark = in.readString();
        corner_mark_key = in.readString();
        // Final read; it pairs with the final write of stay_time.
        stay_time = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first, before this class's fields, mirroring super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // Written as 1 or 0 so the reader can test == 1.
        dest.writeInt(is_live ? 1 : 0);
        dest.writeString(usernum);
        dest.writeString(anchor);
        dest.writeString(header);
        dest.writeString(nick_name);
        dest.writeString(sex);
        dest.writeString(title);
        dest.writeString(room_id);
        dest.writeString(cover_img);
        dest.writeString(location_area);
        dest.writeString(age);
        dest.writeString(look_num);
        dest.writeString(isfollow);
        dest.writeString(type);
        dest.writeString(video_cover_url);
        dest.writeString(video_url);
        dest.writeInt(gethongbao);
        dest.writeInt(linkStatus);
        dest.writeInt(hold_time);
        dest.writeLong(start_time);
        dest.writeString(clear_mode);
        dest.writeString(popup);
        dest.writeString(height);
        dest.writeString(area);
        dest.writeString(price);
        dest.writeString(blind_age);
        dest.writeString(blind_area);
        dest.writeString(blind_sex);
        dest.writeString(blind_name);
        dest.writeString(blind_head);
        dest.writeInt(is_on_mic ? 1 : 0);
        dest.writeString(corner_mark);
        dest.writeString(corner_mark_key);
        dest.writeInt(stay_time);
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild LiveListInfo objects,
     * including arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<LiveListInfo> CREATOR = new Parcelable.Creator<LiveListInfo>() {

        @Override
        public LiveListInfo createFromParcel(Parcel source) {
            return new LiveListInfo(source);
        }

        @Override
        public LiveListInfo[] newArray(int size) {
            // Returns an array of nulls of the given size, which the framework then fills.
            return new LiveListInfo[size];
        }
    };
}
