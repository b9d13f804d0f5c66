// Stand-in for shizhefei ViewPagerIndicator's ColorBar (com.shizhefei.view.indicator.slidebar, not served): the plain
// coloured bar a ScrollIndicatorView draws under its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class ColorBar {
    private final int color;
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
    }

    /** A width of 0 (the default) makes the bar as wide as the tab. */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getColor() {
        return color;
    }
}
