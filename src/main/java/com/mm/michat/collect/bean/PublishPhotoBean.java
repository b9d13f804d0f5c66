package com.mm.michat.collect.bean;

/**
 * A photo picked for a marriage publication, and whether it can be deleted.
 */
public class PublishPhotoBean {
    private String photo;
    private boolean delete;

    public PublishPhotoBean() {
    }

    public PublishPhotoBean(String photo, boolean delete) {
        this.photo = photo;
        this.delete = delete;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
