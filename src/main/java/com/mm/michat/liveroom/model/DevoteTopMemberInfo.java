package com.mm.michat.liveroom.model;

public class DevoteTopMemberInfo {
    public String age;
    public String num;
    public String ranking;
    public String nickname;
    public String promote_num;
    public String sex;
    public String headpho;
    public String userid;
    public String earnedmoney;

}
