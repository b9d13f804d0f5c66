/*
 * Abstract base for the Android view that renders one bar item, positioned with RelativeLayout
 * params inside TitleBarView. Subclasses copy fields from their item in the constructor. getView
 * then runs applyLayout, which picks left, right or center params from the helpers here, sets the
 * id, listener and background, and returns the built view. The side helpers chain slots: the
 * second left item sits right of the first, and the second and third right items stack leftward
 * from the first.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

public abstract class BarItemView {
    protected TitleBarView titleBar = null;
    protected int viewId = -1;
    protected BarPosition position = null;
    protected BarType type = BarType.TImageView;
    /**
     * Each view gets its own state-list background from TitleBarUtils. The subclasses shown apply
     * it only when the item is clickable.
     */
    protected Drawable background = TitleBarUtils.createPressedBackground();
    protected boolean clickable = true;
    protected Context context;

    public BarItemView(TitleBarView barView){
        this.titleBar  = barView;
        this.context  = barView.getContext();
    }

    protected abstract void applyLayout();

    protected abstract int getWidth();

    protected int getHeight(){
        // The default height is 46dp converted to pixels, e.g. 92px at a density of 2.0.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, context.getResources().getDisplayMetrics()));
    }

    protected abstract View getItemView();

    /**
     * applyLayout must run before the view is returned, because it attaches the layout params and
     * the id that the bar and the slot lookup rely on.
     */
    public View getView() {
        applyLayout();
        return getItemView();
    }

    protected RelativeLayout.LayoutParams leftLayoutParams() {
        RelativeLayout.LayoutParams lp;
        // Custom views keep their own params, which CustomItemView guarantees are RelativeLayout
        // params. The rules below are added to that same object.
        if (type == BarType.TCustomView) {
            lp = (RelativeLayout.LayoutParams) getItemView().getLayoutParams();
        } else {
            lp = new RelativeLayout.LayoutParams(getWidth(), getHeight());
        }
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Only the second left slot is chained to the first. Any other id, including -1, is pinned
        // to the parent's left edge.
        if (viewId == R.id.titlebar_left_2) {
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.titlebar_left_1);
        }else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        return lp;
    }

    protected RelativeLayout.LayoutParams rightLayoutParams() {
        RelativeLayout.LayoutParams lp;
        if (type == BarType.TCustomView) {
            lp = (RelativeLayout.LayoutParams) getItemView().getLayoutParams();
        } else {
            lp = new RelativeLayout.LayoutParams(getWidth(), getHeight());
        }
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Right slots chain leftward: slot 2 sits left of slot 1, slot 3 left of slot 2, and slot
        // 1 at the parent's right edge.
        if (viewId == R.id.titlebar_right_2) {
            lp.addRule(RelativeLayout.LEFT_OF, R.id.titlebar_right_1);
        }else if(viewId == R.id.titlebar_right_3){
            lp.addRule(RelativeLayout.LEFT_OF, R.id.titlebar_right_2);
        }else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        return lp;
    }

    protected RelativeLayout.LayoutParams centerLayoutParams() {
        RelativeLayout.LayoutParams lp;
        if (type == BarType.TCustomView) {
            lp = (RelativeLayout.LayoutParams) getItemView().getLayoutParams();
        } else {
            // Center items ignore getWidth and getHeight and wrap their content.
            lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }
}
