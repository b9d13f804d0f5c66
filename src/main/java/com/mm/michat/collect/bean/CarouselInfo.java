package com.mm.michat.collect.bean;

public class CarouselInfo {

    public static class CarouselContent {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

    }

}
