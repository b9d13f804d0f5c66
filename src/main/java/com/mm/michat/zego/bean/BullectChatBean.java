package com.mm.michat.zego.bean;

public class BullectChatBean {
    private TextBean text;

    public TextBean getText() {
        return text;
    }

    public static class TextBean {
        private String is_blind;

        public String getIs_blind() {
            return is_blind;
        }

    }

}
