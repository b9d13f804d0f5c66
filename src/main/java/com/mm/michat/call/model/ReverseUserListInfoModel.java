package com.mm.michat.call.model;

public class ReverseUserListInfoModel {
    public String headpho;
    public String nickname;

}
