/*
 * A Java-serialisable bean describing an invitation: type, video link, tips, profile fields,
 * follow flag, call id, timestamp, timeout, mode and the inviter's backend version. Every field is
 * public and also reachable through getter/setter pairs, so both paths read and write the same
 * value. No setter validates its input. Defaults are empty strings and zeros, except
 * callInfoModel, which starts as "nomal".
 */
package com.mm.michat.call.model;

import java.io.Serializable;

public class InviteCalledUserInfo implements Serializable{

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type : 0
     * talent_video_url :
     * call_tips :
     * userId : 1
     * nickName :
     * headUrl :
     * isFollow : 1
     * callid : 21
     * timestamp : 13
     * timeout : 10
     * userNum : 1
     * inviteCallVersion:0 //表示邀请人的后台版本号,默认是0
     * callInfoModel:"nomal" 表示邀请模式
     */

    public int type = 0;
    public String talent_video_url = "";
    public String call_tips = "";
    public String userId = "";
    public String nickName = "";
    public String headUrl = "";
    /**
     * The follow state is an int flag, 0 by default; the sample in the block comment shows 1.
     */
    public int isFollow = 0;
    public int callid = 0;
    /**
     * Stored as a long, while callid and timeout are ints, so a timestamp above Integer.MAX_VALUE
     * still fits.
     */
    public long timestamp = 0;
    public int timeout = 0;
    public String userNum = "";
    /**
     * This exact string is the default mode value; the block comment above describes it as the
     * invitation mode.
     */
    public String callInfoModel = "nomal";
    /**
     * Defaults to 0 as the block comment states. It is reached through getInviteVersion and
     * setInviteVersion, whose names differ from the field's name.
     */
    public int inviteCallVersion = 0;

    /**
     * inviteCallVersion is printed under the label inviteVersion, matching its accessor names
     * rather than the field name.
     */
    @Override
    public String toString() {
        return "InviteCalledUserInfo{" +
                "type=" + type +
                ", talent_video_url='" + talent_video_url + '\'' +
                ", call_tips='" + call_tips + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", isFollow=" + isFollow +
                ", callid=" + callid +
                ", timestamp=" + timestamp +
                ", timeout=" + timeout +
                ", userNum='" + userNum + '\'' +
                ", callInfoModel='" + callInfoModel + '\'' +
                ", inviteVersion=" + inviteCallVersion +
                '}';
    }

    /**
     * Returns "nomal" until a setter or a direct field write replaces it.
     */
    public String getCallInfoModel() {
        return callInfoModel;
    }

    public void setCallInfoModel(String callInfoModel) {
        this.callInfoModel = callInfoModel;
    }

    /**
     * The accessor pair for inviteCallVersion; serialisation still uses the field name
     * inviteCallVersion.
     */
    public int getInviteVersion() {
        return inviteCallVersion;
    }

    public void setInviteVersion(int version) {
        this.inviteCallVersion = version;
    }

    public String getTalent_video_url() {
        return talent_video_url;
    }

    public void setTalent_video_url(String talent_video_url) {
        this.talent_video_url = talent_video_url;
    }

    public String getCall_tips() {
        return call_tips;
    }

    public void setCall_tips(String call_tips) {
        this.call_tips = call_tips;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getCallid() {
        return callid;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
