package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.michat.liveroom.model.LiveListInfo;

/**
 * One user of a user list (online, nearby, search, marriage square); Gson fills it from the list
 * answer, whose keys are the field names. Parcelable because the marriage screens pass it in an Intent.
 */
public class UserlistInfo implements Parcelable {
    public String userid;
    public String usernum;
    public String nickname;
    public String sex;
    public String age;
    public String headpho;
    public String midleheadpho;
    public String cover_url;
    public String verify;
    public String verify_name;
    public String verify_color;
    public String plutevalue;
    public String memotext;
    public String online;
    public String height;
    public String distance;
    public String work;
    public String pfc;
    public String area;
    public String wc;
    public String videourl;
    public String corner_mark;
    public String corner_mark_key;
    public String blind_id;
    public String jump_index;
    public LiveListInfo living_info;

    public UserlistInfo() {
    }

    /** sex "2" is a woman, as everywhere in the app. */
    public boolean isLady() {
        return "2".equals(sex);
    }

    protected UserlistInfo(Parcel in) {
        userid = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        sex = in.readString();
        age = in.readString();
        headpho = in.readString();
        midleheadpho = in.readString();
        cover_url = in.readString();
        verify = in.readString();
        verify_name = in.readString();
        verify_color = in.readString();
        plutevalue = in.readString();
        memotext = in.readString();
        online = in.readString();
        height = in.readString();
        distance = in.readString();
        work = in.readString();
        pfc = in.readString();
        area = in.readString();
        wc = in.readString();
        videourl = in.readString();
        corner_mark = in.readString();
        corner_mark_key = in.readString();
        blind_id = in.readString();
        jump_index = in.readString();
        living_info = in.readParcelable(LiveListInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(headpho);
        dest.writeString(midleheadpho);
        dest.writeString(cover_url);
        dest.writeString(verify);
        dest.writeString(verify_name);
        dest.writeString(verify_color);
        dest.writeString(plutevalue);
        dest.writeString(memotext);
        dest.writeString(online);
        dest.writeString(height);
        dest.writeString(distance);
        dest.writeString(work);
        dest.writeString(pfc);
        dest.writeString(area);
        dest.writeString(wc);
        dest.writeString(videourl);
        dest.writeString(corner_mark);
        dest.writeString(corner_mark_key);
        dest.writeString(blind_id);
        dest.writeString(jump_index);
        dest.writeParcelable(living_info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserlistInfo> CREATOR = new Creator<UserlistInfo>() {
        @Override
        public UserlistInfo createFromParcel(Parcel in) {
            return new UserlistInfo(in);
        }

        @Override
        public UserlistInfo[] newArray(int size) {
            return new UserlistInfo[size];
        }
    };
}
