package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The guide mask over an activity's content: shows its pages one after another (each page's
 * layout on the page's mask colour); remove() goes to the next page, and after the last one takes
 * the mask away and tells the listener.
 */
public class GuideMaskView extends FrameLayout {

    private final Activity activity;
    private final List<GuideMaskConfig> pages;
    private final GuideMaskListener listener;
    private int current = -1;
    private boolean removed;

    GuideMaskView(Activity activity, List<GuideMaskConfig> pages, GuideMaskListener listener) {
        super(activity);
        this.activity = activity;
        this.pages = pages;
        this.listener = listener;
        setClickable(true);
    }

    /** Puts the mask over the activity's content with its first page. */
    void show() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null || pages.isEmpty()) {
            return;
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    private void showPage(int index) {
        current = index;
        removeAllViews();
        GuideMaskConfig page = pages.get(index);
        setBackgroundColor(page.backgroundColor);
        setOnClickListener(page.everywhereCancelable ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        } : null);
        setClickable(true);
        if (page.layoutRes == 0) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(page.layoutRes, this, false);
        addView(view);
        for (int id : page.closeIds) {
            View close = view.findViewById(id);
            if (close != null) {
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove();
                    }
                });
            }
        }
        if (page.inflateListener != null) {
            page.inflateListener.onLayoutInflated(view, this);
        }
    }

    /** The next page, or, after the last one, the mask is taken away. */
    public void remove() {
        if (removed) {
            return;
        }
        if (current + 1 < pages.size()) {
            showPage(current + 1);
            return;
        }
        removed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}
