// Stand-in for the Zego live SDK (com.zego.zegoliveroom.constants.ZegoAvConfig): video settings, from a preset level (0 lowest .. 5 highest).
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    private static final int[][] PRESETS = {
            // capture w, h, encode w, h, fps, bitrate
            {240, 320, 240, 320, 15, 300000},
            {360, 640, 360, 640, 15, 400000},
            {480, 640, 480, 640, 15, 600000},
            {540, 960, 540, 960, 15, 800000},
            {720, 1280, 720, 1280, 15, 1000000},
            {1080, 1920, 1080, 1920, 15, 1500000},
    };

    private int captureWidth, captureHeight, encodeWidth, encodeHeight, fps, bitrate;

    public ZegoAvConfig(int level) {
        int[] p = PRESETS[Math.max(0, Math.min(PRESETS.length - 1, level))];
        captureWidth = p[0];
        captureHeight = p[1];
        encodeWidth = p[2];
        encodeHeight = p[3];
        fps = p[4];
        bitrate = p[5];
    }

    public void setVideoEncodeResolution(int w, int h) {
        encodeWidth = w;
        encodeHeight = h;
    }

    public void setVideoCaptureResolution(int w, int h) {
        captureWidth = w;
        captureHeight = h;
    }

    public int getVideoEncodeResolutionWidth() {
        return encodeWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return encodeHeight;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getVideoFPS() {
        return fps;
    }
}
