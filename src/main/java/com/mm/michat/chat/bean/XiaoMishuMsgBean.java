package com.mm.michat.chat.bean;

public class XiaoMishuMsgBean {
    public String title;
    private String href;
    private String img;

    public String getHref() {
        return href;
    }

    public String getImg() {
        return img;
    }

}
