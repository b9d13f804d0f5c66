// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served): a parsed SVGA movie. Only the movie's
// size, frame rate and frame count are kept; its sprites are not (the renderer is not rebuilt).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final float videoWidth;
    private final float videoHeight;
    private final int fps;
    private final int frames;

    public SVGAVideoEntity(float videoWidth, float videoHeight, int fps, int frames) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fps = fps;
        this.frames = frames;
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
