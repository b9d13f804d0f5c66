package com.mm.michat.chat.bean;

public class CommonMsgBean {
    public String text;
    public String nickname;
    private String botton;
    private String type;
    private String headphoto;

    public String getBotton() {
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
