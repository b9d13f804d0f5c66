package com.mm.michat.chat.model;

/**
 * Content of a voice chat message: uploaded url, duration, local file and receiver.
 */
public class CustomVoiceInfo {
    public String voiceUrl;
    public long voiceDuration;
    public String voicePath;
    public String receiveId;

    public CustomVoiceInfo(String voiceUrl, long voiceDuration, String voicePath, String receiveId) {
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.voicePath = voicePath;
        this.receiveId = receiveId;
    }
}
