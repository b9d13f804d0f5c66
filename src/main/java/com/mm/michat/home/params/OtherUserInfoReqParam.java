package com.mm.michat.home.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoShortVideo;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.PhotoModel;

import java.util.List;

/**
 * A user's profile: sent with the get*header/getfriendly flags as the request of the user-info
 * call and filled by Gson from its answer (the JSON keys are the field names, except memosound's). Parcelable because
 * screens hand it on in an Intent.
 */
public class OtherUserInfoReqParam implements Parcelable {
    public String userid;
    public String nickname;
    public String sex;
    public String usernum;
    public String age;
    public String verify;
    public String area;
    @SerializedName("memosound")
    public String memoSound;
    public PersonalListBean.VipInfo vipInfo;
    public FriendInfo friendInfo;
    public ShareInfo share;
    public String getphotoheader;
    public String gettrendheader;
    public String gethonorheader;
    public String getgiftheader;
    public String getevalheader;
    public String getfriendly;
    public String married;
    public String midleheadpho;
    public String headpho;
    public String smallheadpho;
    public String charmvalue;
    public String plutevalue;
    public String birthday;
    public String work;
    public String isblack;
    public String memotext;
    public String label;
    public String likelabel;
    public String soundprice;
    public String videoprice;
    public String pricedesc;
    public String isfollow;
    public String height;
    public String cover_url;
    public String canxxoo;
    public String isexclusivegift;
    public String live_status;
    public String responseRate;
    public String assess;
    public String locks_msg;
    public String cancel_report;
    public String getRelationMe;
    public String getRelationMax;
    public String wc;
    public String status;
    public String giftscount;
    public String friendly;
    public String friendtitle;
    public String is_locks;
    public String bachelor_group_counts;
    public String anchor_type;
    public String trendscount;
    public String photoscount;
    public String medalscount;
    public String medalsusercount;
    public String shortvideocount;
    public String memomemotime;
    public List<String> qrm_content;
    public String qrm_img;
    public String qrm_top;
    public String go_to_live;
    public String go_to_dating;
    public String jump_index;
    public String is_greet;
    public String level;
    public String is_friend;
    public String where;
    public String verify_name;
    public String verify_color;
    public String videourl;
    public String is_msg_top;
    public String anchor;
    public List<String> warning_notice_new;
    public List<SelfCoverlInfo.CoverPho> coverList;
    public List<PhotoModel> photosList;
    public List<OtherUserInfoTrends> trendsList;
    public List<OtherUserInfoGifts> giftsList;
    public List<OtherUserInfoHonors> medalsList;
    public List<OtherUserInfoShortVideo> shortVideoList;
    public List<OtherUserEvalInfo> evalList;

    public OtherUserInfoReqParam() {
    }

    protected OtherUserInfoReqParam(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        sex = in.readString();
        usernum = in.readString();
        age = in.readString();
        verify = in.readString();
        area = in.readString();
        memoSound = in.readString();
        vipInfo = in.readParcelable(PersonalListBean.VipInfo.class.getClassLoader());
        friendInfo = in.readParcelable(FriendInfo.class.getClassLoader());
        share = in.readParcelable(ShareInfo.class.getClassLoader());
        getphotoheader = in.readString();
        gettrendheader = in.readString();
        gethonorheader = in.readString();
        getgiftheader = in.readString();
        getevalheader = in.readString();
        getfriendly = in.readString();
        married = in.readString();
        midleheadpho = in.readString();
        headpho = in.readString();
        smallheadpho = in.readString();
        charmvalue = in.readString();
        plutevalue = in.readString();
        birthday = in.readString();
        work = in.readString();
        isblack = in.readString();
        memotext = in.readString();
        label = in.readString();
        likelabel = in.readString();
        soundprice = in.readString();
        videoprice = in.readString();
        pricedesc = in.readString();
        isfollow = in.readString();
        height = in.readString();
        cover_url = in.readString();
        canxxoo = in.readString();
        isexclusivegift = in.readString();
        live_status = in.readString();
        responseRate = in.readString();
        assess = in.readString();
        locks_msg = in.readString();
        cancel_report = in.readString();
        getRelationMe = in.readString();
        getRelationMax = in.readString();
        wc = in.readString();
        status = in.readString();
        giftscount = in.readString();
        friendly = in.readString();
        friendtitle = in.readString();
        is_locks = in.readString();
        bachelor_group_counts = in.readString();
        anchor_type = in.readString();
        trendscount = in.readString();
        photoscount = in.readString();
        medalscount = in.readString();
        medalsusercount = in.readString();
        shortvideocount = in.readString();
        memomemotime = in.readString();
        qrm_content = in.createStringArrayList();
        qrm_img = in.readString();
        qrm_top = in.readString();
        go_to_live = in.readString();
        go_to_dating = in.readString();
        jump_index = in.readString();
        is_greet = in.readString();
        level = in.readString();
        is_friend = in.readString();
        where = in.readString();
        verify_name = in.readString();
        verify_color = in.readString();
        videourl = in.readString();
        is_msg_top = in.readString();
        anchor = in.readString();
        warning_notice_new = in.createStringArrayList();
        coverList = in.createTypedArrayList(SelfCoverlInfo.CoverPho.CREATOR);
        photosList = in.createTypedArrayList(PhotoModel.CREATOR);
        trendsList = in.createTypedArrayList(OtherUserInfoTrends.CREATOR);
        giftsList = in.createTypedArrayList(OtherUserInfoGifts.CREATOR);
        medalsList = in.createTypedArrayList(OtherUserInfoHonors.CREATOR);
        shortVideoList = in.createTypedArrayList(OtherUserInfoShortVideo.CREATOR);
        evalList = in.createTypedArrayList(OtherUserEvalInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(usernum);
        dest.writeString(age);
        dest.writeString(verify);
        dest.writeString(area);
        dest.writeString(memoSound);
        dest.writeParcelable(vipInfo, flags);
        dest.writeParcelable(friendInfo, flags);
        dest.writeParcelable(share, flags);
        dest.writeString(getphotoheader);
        dest.writeString(gettrendheader);
        dest.writeString(gethonorheader);
        dest.writeString(getgiftheader);
        dest.writeString(getevalheader);
        dest.writeString(getfriendly);
        dest.writeString(married);
        dest.writeString(midleheadpho);
        dest.writeString(headpho);
        dest.writeString(smallheadpho);
        dest.writeString(charmvalue);
        dest.writeString(plutevalue);
        dest.writeString(birthday);
        dest.writeString(work);
        dest.writeString(isblack);
        dest.writeString(memotext);
        dest.writeString(label);
        dest.writeString(likelabel);
        dest.writeString(soundprice);
        dest.writeString(videoprice);
        dest.writeString(pricedesc);
        dest.writeString(isfollow);
        dest.writeString(height);
        dest.writeString(cover_url);
        dest.writeString(canxxoo);
        dest.writeString(isexclusivegift);
        dest.writeString(live_status);
        dest.writeString(responseRate);
        dest.writeString(assess);
        dest.writeString(locks_msg);
        dest.writeString(cancel_report);
        dest.writeString(getRelationMe);
        dest.writeString(getRelationMax);
        dest.writeString(wc);
        dest.writeString(status);
        dest.writeString(giftscount);
        dest.writeString(friendly);
        dest.writeString(friendtitle);
        dest.writeString(is_locks);
        dest.writeString(bachelor_group_counts);
        dest.writeString(anchor_type);
        dest.writeString(trendscount);
        dest.writeString(photoscount);
        dest.writeString(medalscount);
        dest.writeString(medalsusercount);
        dest.writeString(shortvideocount);
        dest.writeString(memomemotime);
        dest.writeStringList(qrm_content);
        dest.writeString(qrm_img);
        dest.writeString(qrm_top);
        dest.writeString(go_to_live);
        dest.writeString(go_to_dating);
        dest.writeString(jump_index);
        dest.writeString(is_greet);
        dest.writeString(level);
        dest.writeString(is_friend);
        dest.writeString(where);
        dest.writeString(verify_name);
        dest.writeString(verify_color);
        dest.writeString(videourl);
        dest.writeString(is_msg_top);
        dest.writeString(anchor);
        dest.writeStringList(warning_notice_new);
        dest.writeTypedList(coverList);
        dest.writeTypedList(photosList);
        dest.writeTypedList(trendsList);
        dest.writeTypedList(giftsList);
        dest.writeTypedList(medalsList);
        dest.writeTypedList(shortVideoList);
        dest.writeTypedList(evalList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserInfoReqParam> CREATOR = new Creator<OtherUserInfoReqParam>() {
        @Override
        public OtherUserInfoReqParam createFromParcel(Parcel in) {
            return new OtherUserInfoReqParam(in);
        }

        @Override
        public OtherUserInfoReqParam[] newArray(int size) {
            return new OtherUserInfoReqParam[size];
        }
    };

    @Override
    public String toString() {
        return "OtherUserInfoReqParam{userid=" + userid + ", nickname=" + nickname + ", sex=" + sex + ", usernum=" + usernum + "}";
    }
}
