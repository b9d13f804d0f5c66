package com.mm.michat.chat.bean;

import java.util.List;

public class CommonMsgBean {
    public String text;
    public String nickname;
    private List<Botton> botton;
    private String type;
    private String headphoto;

    public List<Botton> getBotton() {
        return botton;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getHeadphoto() {
        return headphoto;
    }

    public static class Botton {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

    }

}
