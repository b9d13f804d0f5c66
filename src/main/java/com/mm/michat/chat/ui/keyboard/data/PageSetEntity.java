package com.mm.michat.chat.ui.keyboard.data;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A set of emoticon pages shown under one toolbar button (for example all emoji pages). The uuid
 * ties the toolbar button to the set; the pager shows every page of every set in order.
 */
public class PageSetEntity<T extends PageEntity> {
    private String uuid = UUID.randomUUID().toString();
    private String iconUri;
    private String setName;
    private boolean showIndicator = true;
    protected ArrayList<T> pageEntityList = new ArrayList<T>();

    public PageSetEntity() {
    }

    public PageSetEntity(String iconUri, String setName, ArrayList<T> pages) {
        this.iconUri = iconUri;
        this.setName = setName;
        if (pages != null) {
            this.pageEntityList = pages;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public int getPageCount() {
        return pageEntityList == null ? 0 : pageEntityList.size();
    }

    public ArrayList<T> getPageEntityList() {
        return pageEntityList;
    }

    public void addPageEntity(T pageEntity) {
        pageEntityList.add(pageEntity);
    }
}
