package com.mm.michat.common.share.interfaces;

/**
 * What a share carries: text, a picture, a web page or music.
 */
public enum ContentType {
    TEXT,
    PICTURE,
    WEBPAG,
    MUSIC
}
