package com.mm.michat.chat.bean;

public class AccountListBean {
    private String userid;
    private String nickname;
    private String usernum;
    private String index;
    private String headphp;
    private String usersig;
    private String password;

    public AccountListBean() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getHeadphp() {
        return headphp;
    }

    public void setHeadphp(String headphp) {
        this.headphp = headphp;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
