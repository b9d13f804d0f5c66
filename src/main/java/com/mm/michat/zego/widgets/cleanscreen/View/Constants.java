package com.mm.michat.zego.widgets.cleanscreen.View;

/**
 * Constants of the clean-screen (swipe to clear) views.
 */
public class Constants {

    /** The side the screen is swiped towards to clear it. */
    public enum Orientation {
        LEFT, RIGHT
    }
}
