package com.mm.michat.zego.bean;

public class BullectChatBean {
    private TextBean text;

    public TextBean getText() {
        return text;
    }

    public static class TextBean {
        private String is_blind;
        private String headpho;
        private String nickname;
        private String content;

        public String getHeadpho() {
            return headpho;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getIs_blind() {
            return is_blind;
        }

    }

}
