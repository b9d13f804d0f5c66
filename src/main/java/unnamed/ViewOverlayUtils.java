package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * An overlay emulated for views without a platform one: a layer placed as the last child of the
 * screen's content view that draws the added drawables over the host view, and shows the added
 * views at their places within the host. One overlay per host view.
 */
class ViewOverlayUtils implements DrawableCollection {

    private static final Map<View, ViewOverlayUtils> OVERLAYS = new WeakHashMap<>();

    protected OverlayViewGroup overlayViewGroup;

    ViewOverlayUtils(Context context, ViewGroup hostView, View requestingView) {
        overlayViewGroup = new OverlayViewGroup(context, hostView, requestingView);
    }

    /** The overlay of a view group (a GroupViewWrapper, which also takes views). */
    static ViewOverlayUtils createFrom(ViewGroup hostView) {
        ViewOverlayUtils overlay = OVERLAYS.get(hostView);
        if (overlay == null) {
            overlay = new GroupViewWrapper(hostView.getContext(), hostView, hostView);
            track(hostView, overlay);
        }
        return overlay;
    }

    static DrawableCollection forView(View view) {
        ViewOverlayUtils overlay = OVERLAYS.get(view);
        if (overlay == null) {
            ViewGroup host = view instanceof ViewGroup ? (ViewGroup) view : contentOf(view);
            overlay = new ViewOverlayUtils(view.getContext(), host, view);
            track(view, overlay);
        }
        return overlay;
    }

    /** Maps {@code view} to its overlay while the view is attached to a window. */
    private static void track(View view, final ViewOverlayUtils overlay) {
        OVERLAYS.put(view, overlay);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!OVERLAYS.containsKey(v)) {
                    OVERLAYS.put(v, overlay);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (OVERLAYS.get(v) == overlay) {
                    OVERLAYS.remove(v);
                }
            }
        });
    }

    /** The screen's content view above {@code view}, or its top-most group. */
    static ViewGroup contentOf(View view) {
        ViewGroup top = null;
        ViewParent parent = view instanceof ViewGroup ? (ViewGroup) view : view.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            if (group.getId() == android.R.id.content) {
                return group;
            }
            top = group;
            parent = group.getParent();
        }
        return top;
    }

    @Override
    public void add(@NonNull Drawable drawable) {
        overlayViewGroup.add(drawable);
    }

    @Override
    public void remove(@NonNull Drawable drawable) {
        overlayViewGroup.remove(drawable);
    }

    @Override
    public void clear() {
        overlayViewGroup.clear();
    }

    /** The layer itself; attached to the content view while it has something to show. */
    static class OverlayViewGroup extends ViewGroup {
        private final ViewGroup hostView;
        private final View requestingView;
        private final ArrayList<Drawable> drawables = new ArrayList<>();
        /** The place (left, top, width, height) of each added view within the host. */
        private final Map<View, int[]> places = new WeakHashMap<>();
        private final int[] hostLocation = new int[2];
        private final int[] ownLocation = new int[2];

        OverlayViewGroup(Context context, ViewGroup hostView, View requestingView) {
            super(context);
            this.hostView = hostView;
            this.requestingView = requestingView;
            setWillNotDraw(false);
            setClickable(false);
        }

        void add(Drawable drawable) {
            if (!drawables.contains(drawable)) {
                drawables.add(drawable);
                drawable.setCallback(this);
                attach();
                invalidate();
            }
        }

        void remove(Drawable drawable) {
            if (drawables.remove(drawable)) {
                drawable.setCallback(null);
            }
            invalidate();
            detachIfEmpty();
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable drawable) {
            invalidate();
        }

        void add(View child) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            places.put(child, new int[]{child.getLeft(), child.getTop(), child.getWidth(), child.getHeight()});
            attach();
            addView(child);
        }

        void remove(View child) {
            removeView(child);
            detachIfEmpty();
        }

        void clear() {
            removeAllViews();
            for (Drawable d : drawables) {
                d.setCallback(null);
            }
            drawables.clear();
            invalidate();
            detachIfEmpty();
        }

        private void attach() {
            if (getParent() != null || hostView == null) {
                return;
            }
            ViewGroup container = contentOf(hostView);
            if (container == null) {
                container = hostView;
            }
            container.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        private void detachIfEmpty() {
            if (getChildCount() == 0 && drawables.isEmpty() && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }

        /** Offset of the host (the requesting view) inside this layer. */
        private void hostOffset(int[] out) {
            View anchor = requestingView != null ? requestingView : hostView;
            anchor.getLocationInWindow(hostLocation);
            getLocationInWindow(ownLocation);
            out[0] = hostLocation[0] - ownLocation[0];
            out[1] = hostLocation[1] - ownLocation[1];
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int[] offset = new int[2];
            hostOffset(offset);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int[] place = places.get(child);
                if (place == null) {
                    continue;
                }
                int left = offset[0] + place[0];
                int top = offset[1] + place[1];
                child.layout(left, top, left + place[2], top + place[3]);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int[] offset = new int[2];
            hostOffset(offset);
            canvas.save();
            canvas.translate(offset[0], offset[1]);
            for (Drawable d : drawables) {
                d.draw(canvas);
            }
            canvas.restore();
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
            return false;
        }
    }
}
