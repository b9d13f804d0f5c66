package com.mm.michat.zego.model;

public class UploadLiveResultEntity {
    private DataBean data;
    private String content;

    public DataBean getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public static class DataBean {
        private String stickers_content;
        private String stickers_gravity;
        private String stickers_bg;

        public String getStickers_content() {
            return stickers_content;
        }

        public String getStickers_gravity() {
            return stickers_gravity;
        }

        public String getStickers_bg() {
            return stickers_bg;
        }

    }

}
