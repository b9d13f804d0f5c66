// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served): what an SVGAImageView reports while it plays.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    /** frame: the frame shown; percentage: how far the loop has played, 0 to 1. */
    void onStep(int frame, double percentage);
}
