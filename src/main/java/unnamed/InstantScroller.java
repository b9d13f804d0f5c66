/*
 * A Scroller that eases with a quintic ease-out curve. It can be told to skip animation, so that
 * every startScroll runs with zero duration and finishes at once.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class InstantScroller extends Scroller {

    /**
     * Computes (t-1)^5 + 1, so progress rises fast and settles slowly; for example, t = 0.5 gives
     * 0.96875.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public boolean noDuration = false;

    public void setNoDuration(boolean noDuration) {
        this.noDuration = noDuration;
    }

    public InstantScroller(Context context) {
        this(context, sInterpolator);
    }

    public InstantScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (noDuration) {
            super.startScroll(startX, startY, dx, dy, 0);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
