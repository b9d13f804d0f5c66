package com.mm.michat.chat.ui.keyboard.data;

public class PageSetEntity {
    private String uuid;
    private String iconUri;

    public String getUuid() {
        return uuid;
    }

    public String getIconUri() {
        return iconUri;
    }

}
