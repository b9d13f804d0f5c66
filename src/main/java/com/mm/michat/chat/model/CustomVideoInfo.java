package com.mm.michat.chat.model;

/**
 * Content of a video chat message: uploaded cover and video urls, duration, the local files and the
 * receiver.
 */
public class CustomVideoInfo {
    public String videoConverUrl;
    public String videoUrl;
    public long videoDuration;
    public String videoPath;
    public String videoConverPath;
    public String receiveId;

    public CustomVideoInfo(String videoConverUrl, String videoUrl, long videoDuration, String videoPath, String videoConverPath, String receiveId) {
        this.videoConverUrl = videoConverUrl;
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.videoPath = videoPath;
        this.videoConverPath = videoConverPath;
        this.receiveId = receiveId;
    }
}
