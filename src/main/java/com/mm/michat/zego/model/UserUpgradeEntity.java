package com.mm.michat.zego.model;

public class UserUpgradeEntity {
    public String hintTitle;
    public String hintContent;
    public String negativeName;
    public String negativeShortLink;
    public String middleName;
    public String middleShortLink;
    public String webTitle;
    public String webRightName;
    public String webRightLink;
    public String positiveName;
    public String positiveShortLink;

    public UserUpgradeEntity() {
    }

}
