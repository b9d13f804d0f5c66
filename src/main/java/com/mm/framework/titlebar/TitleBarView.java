package com.mm.framework.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mm.framework.R;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.titlebar.barHelper.BarPosition;

import unnamed.BarItem;
import unnamed.BarItemFactory;
import unnamed.TitleBarCallback;
import unnamed.TitleBarController;
import unnamed.TitleBarIds;

/**
 * The screens' title bar: up to two items on the left, one in the centre and three on the right,
 * each in a fixed slot (view ids titlebar_left_1 ... titlebar_right_3). Taps on an item are told
 * to the {@link TitleBarCallback} by slot. With setStatusBarEnabled the bar also reaches under the
 * translucent status bar and paints that strip with the status bar resource or colour.
 */
public class TitleBarView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private final TitleBarController controller;
    private final BarItemFactory factory;
    private TitleBarCallback callback;

    private boolean statusBarEnabled;
    private int statusBarHeight;
    private Drawable statusBarDrawable;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        controller = new TitleBarController(this);
        factory = new BarItemFactory(this);
    }

    public void setTitleBarCall(TitleBarCallback callback) {
        this.callback = callback;
    }

    // ---------------------------------------------------------------- status bar strip

    /** Makes the status bar translucent and lets the bar reach under it. */
    public void setStatusBarEnabled(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        if (!statusBarEnabled) {
            statusBarEnabled = true;
            setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
            setClipToPadding(false); // the items, centred in the whole bar, reach into the strip
        }
        requestLayout();
    }

    public void setStatusBarResource(Activity activity, @DrawableRes int res) {
        statusBarDrawable = getResources().getDrawable(res);
        invalidate();
    }

    public void setStatusBarColor(Activity activity, @ColorInt int color) {
        statusBarDrawable = new ColorDrawable(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (statusBarEnabled && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec) + statusBarHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (statusBarEnabled && statusBarDrawable != null && statusBarHeight > 0) {
            statusBarDrawable.setBounds(0, 0, getWidth(), statusBarHeight);
            statusBarDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    public void setTitleBarBackColor(@ColorRes int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    // ---------------------------------------------------------------- items

    private void put(BarPosition position, BarItem item) {
        if (item != null) {
            controller.addItem(item);
        }
    }

    public void setCenterText(String text) {
        setCenterText(text, 0);
    }

    public void setCenterText(String text, @ColorRes int color) {
        controller.clearPosition(BarPosition.Center);
        put(BarPosition.Center, factory.createTextItem(BarPosition.Center, text, color, false, true));
    }

    public void setCenterMainSubText(String main, String sub) {
        controller.clearPosition(BarPosition.Center);
        put(BarPosition.Center, factory.createMainSubItem(BarPosition.Center, main, sub, 0, true));
    }

    public void setLeftImage(@DrawableRes int res) {
        controller.removeViewById(TitleBarIds.leftIdFor(BarOrder.First));
        put(BarPosition.Left, factory.createImageItem(BarPosition.Left, res));
    }

    public void setRightText(String text) {
        setRightText(text, 0);
    }

    public void setRightText(String text, @ColorRes int color) {
        setRightText(text, color, true);
    }

    public void setRightText(String text, @ColorRes int color, boolean isClickable) {
        controller.removeViewById(TitleBarIds.rightIdFor(BarOrder.First));
        put(BarPosition.Right, factory.createTextItem(BarPosition.Right, text, color, false, isClickable));
    }

    public void setRightImage(@DrawableRes int res) {
        controller.removeViewById(TitleBarIds.rightIdFor(BarOrder.First));
        put(BarPosition.Right, factory.createImageItem(BarPosition.Right, res));
    }

    public View getCenterView() {
        return findViewById(TitleBarIds.centerId());
    }

    public View getLeftView(BarOrder order) {
        return findViewById(TitleBarIds.leftIdFor(order));
    }

    public View getRightView(BarOrder order) {
        return findViewById(TitleBarIds.rightIdFor(order));
    }

    /** The item in the given slot of the right side, where the screens keep their actions. */
    public View getBarView(BarOrder order) {
        return getRightView(order);
    }

    /** Shows the right item again (enabled), e.g. after a load it stood for finished. */
    public void showRightView() {
        View right = getRightView(BarOrder.First);
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setEnabled(true);
        }
    }

    public void stopRightLoading() {
        showRightView();
    }

    // ---------------------------------------------------------------- taps

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.titlebar_left_1) {
            callback.left_1_click(false);
        } else if (id == R.id.titlebar_left_2) {
            callback.left_2_click();
        } else if (id == R.id.titlebar_center) {
            callback.center_click();
        } else if (id == R.id.titlebar_right_1) {
            callback.right_1_click();
        } else if (id == R.id.titlebar_right_2) {
            callback.right_2_click();
        } else if (id == R.id.titlebar_right_3) {
            callback.right_3_click();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (callback != null && v.getId() == R.id.titlebar_left_1) {
            callback.left_1_click(true);
            return true;
        }
        return false;
    }
}
