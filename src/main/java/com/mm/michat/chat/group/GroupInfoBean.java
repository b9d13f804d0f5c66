/*
 * Holds one group's details as a plain bean that Gson fills from JSON and that Android can pass
 * between components as a Parcelable. Each field's SerializedName gives the exact JSON key, so
 * Gson matches by those strings, not by the Java names. writeToParcel and the Parcel constructor
 * walk the same 22 fields in the same order, and CREATOR ties that constructor to Android's
 * unparceling. The getters and setters only read and write the fields, with no checks and no
 * defaults beyond Java's null and 0.
 */
package com.mm.michat.chat.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupInfoBean implements Parcelable {
    /**
     * 群组基础信息，包括群id、群名称、群创建时间、群成员数等
     */
    @SerializedName("GroupId")
    String groupId;
    @SerializedName("GroupType")
    String groupType;
    @SerializedName("GroupName")
    String groupName;
    @SerializedName("Introduction")
    String introduction;
    @SerializedName("Notification")
    String notification;
    @SerializedName("FaceUrl")
    String faceUrl;
    @SerializedName("Owner_Account")
    String ownerAccount;
    /**
     * Times and counts here are Java ints, so Gson needs a JSON number that fits in 32 bits; a
     * missing key leaves the field at 0.
     */
    @SerializedName("CreateTime")
    int createTime;
    @SerializedName("MemberNum")
    int memberNum;
    @SerializedName("MaxMemberNum")
    int maxMemberNum;
    @SerializedName("LastInfoTime")
    int lastInfoTime;
    @SerializedName("LastMsg")
    String lastMsg;
    @SerializedName("LastMsgTime")
    int lastMsgTime;
    /**
     * This key is the only one that starts with a lowercase letter; Gson matches keys
     * case-sensitively, so the JSON must spell it exactly this way for the count to be filled.
     */
    @SerializedName("unReadNum")
    int unReadNum;
    /**
     * Kept as an int rather than a boolean, so the JSON must send a number here; a JSON true or
     * false would not parse into it.
     */
    @SerializedName("IsSilenceAll")
    int isSilenceAll;
    @SerializedName("GroupNickname")
    String groupNickname;
    @SerializedName("JoinTime")
    int joinTime;
    @SerializedName("IsSilence")
    int isSilence;
    @SerializedName("RecvOpt")
    String recvOpt;
    @SerializedName("FansHeat")
    int fansHeat;
    @SerializedName("FansLever")
    int fansLever;
    @SerializedName("ApplyJoinOption")
    String applyJoinOption;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public void setMaxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public int getLastInfoTime() {
        return lastInfoTime;
    }

    public void setLastInfoTime(int lastInfoTime) {
        this.lastInfoTime = lastInfoTime;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(int lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getIsSilenceAll() {
        return isSilenceAll;
    }

    public void setIsSilenceAll(int isSilenceAll) {
        this.isSilenceAll = isSilenceAll;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public int getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }

    public int getIsSilence() {
        return isSilence;
    }

    public void setIsSilence(int isSilence) {
        this.isSilence = isSilence;
    }

    public String getRecvOpt() {
        return recvOpt;
    }

    public void setRecvOpt(String recvOpt) {
        this.recvOpt = recvOpt;
    }

    public int getFansHeat() {
        return fansHeat;
    }

    public void setFansHeat(int fansHeat) {
        this.fansHeat = fansHeat;
    }

    public int getFansLever() {
        return fansLever;
    }

    public void setFansLever(int fansLever) {
        this.fansLever = fansLever;
    }

    public String getApplyJoinOption() {
        return applyJoinOption;
    }

    public void setApplyJoinOption(String applyJoinOption) {
        this.applyJoinOption = applyJoinOption;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, since all are Strings and ints, so no content
        // flags are reported.
        return 0;
    }

    /**
     * Writes seven Strings, then four ints, then a mix of the two, 22 values in all, with no keys
     * stored in the Parcel; the reading constructor must take them in this exact order and type.
     * For example, swapping the createTime and memberNum writes would silently swap those two
     * values on read, while moving a String in among the ints would shift every later value onto
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupType);
        dest.writeString(this.groupName);
        dest.writeString(this.introduction);
        dest.writeString(this.notification);
        dest.writeString(this.faceUrl);
        dest.writeString(this.ownerAccount);
        dest.writeInt(this.createTime);
        dest.writeInt(this.memberNum);
        dest.writeInt(this.maxMemberNum);
        dest.writeInt(this.lastInfoTime);
        dest.writeString(this.lastMsg);
        dest.writeInt(this.lastMsgTime);
        dest.writeInt(this.unReadNum);
        dest.writeInt(this.isSilenceAll);
        dest.writeString(this.groupNickname);
        dest.writeInt(this.joinTime);
        dest.writeInt(this.isSilence);
        dest.writeString(this.recvOpt);
        dest.writeInt(this.fansHeat);
        dest.writeInt(this.fansLever);
        dest.writeString(this.applyJoinOption);
    }

    /**
     * Gson builds instances through this no-argument constructor, leaving every field null or 0
     * until a matching key is read.
     */
    public GroupInfoBean() {
    }

    /**
     * Mirrors writeToParcel field for field, so a field added to one method must go at the same
     * position in the other. It is protected, so code outside the package and subclasses reaches
     * it through CREATOR.
     */
    protected GroupInfoBean(Parcel in) {
        this.groupId = in.readString();
        this.groupType = in.readString();
        this.groupName = in.readString();
        this.introduction = in.readString();
        this.notification = in.readString();
        this.faceUrl = in.readString();
        this.ownerAccount = in.readString();
        this.createTime = in.readInt();
        this.memberNum = in.readInt();
        this.maxMemberNum = in.readInt();
        this.lastInfoTime = in.readInt();
        this.lastMsg = in.readString();
        this.lastMsgTime = in.readInt();
        this.unReadNum = in.readInt();
        this.isSilenceAll = in.readInt();
        this.groupNickname = in.readString();
        this.joinTime = in.readInt();
        this.isSilence = in.readInt();
        this.recvOpt = in.readString();
        this.fansHeat = in.readInt();
        this.fansLever = in.readInt();
        this.applyJoinOption = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a GroupInfoBean
     * from a Parcel; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<GroupInfoBean> CREATOR = new Parcelable.Creator<GroupInfoBean>() {
        @Override
        public GroupInfoBean createFromParcel(Parcel source) {
            return new GroupInfoBean(source);
        }

        // Returns an array of the requested size with every slot null, for Parcel to fill when it
        // reads arrays of this type.
        @Override
        public GroupInfoBean[] newArray(int size) {
            return new GroupInfoBean[size];
        }
    };
}
