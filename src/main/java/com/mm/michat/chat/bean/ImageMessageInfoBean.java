package com.mm.michat.chat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageMessageInfoBean {
    @SerializedName("ImageInfoArray")
    private List<ImageInfoBean> imageInfoArray;

    public List<ImageInfoBean> getImageInfoArray() {
        return imageInfoArray;
    }

    /** One size of the image (original, large, thumb) and its URL. */
    public static class ImageInfoBean {
        @SerializedName("URL")
        private String url;

        public String getURL() {
            return url;
        }
    }

}
