package com.mm.michat.liveroom.model;

public class LiveNoSpeakAndRemoveInfo {
    public String userid;
    public String nickname;
    public String age;
    public String punish_time;
    public String headpho;
    public String sex;

}
