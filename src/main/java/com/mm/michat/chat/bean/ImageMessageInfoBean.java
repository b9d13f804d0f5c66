package com.mm.michat.chat.bean;

public class ImageMessageInfoBean {
    private String imageInfoArray;

    public String getImageInfoArray() {
        return imageInfoArray;
    }

}
