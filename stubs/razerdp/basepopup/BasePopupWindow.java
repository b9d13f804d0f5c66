// Stand-in for BasePopup 2.x's BasePopupWindow (razerdp.basepopup; the served 3.x is AndroidX with another API): a
// popup built from the content view its subclass makes, shown centred in the window or beside an anchor view, with
// the subclass's show and dismiss animations, dismissed by a touch outside when allowed.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    public enum GravityMode {
        /** The popup is put outside the anchor, on the side the gravity names. */
        RELATIVE_TO_ANCHOR
    }

    /** Told when the popup has been dismissed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final View contentView;
    private GravityMode gravityMode;
    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean autoLocatePopup;
    private boolean dismissing;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /** The popup's content; called once, from the constructor. */
    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Called when an auto-located popup is put above its anchor. */
    public void onAnchorTop() {
    }

    /** Called when an auto-located popup is put below its anchor. */
    public void onAnchorBottom() {
    }

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    protected Animation getDefaultScaleAnimation() {
        return getDefaultScaleAnimation(true);
    }

    protected Animation getDefaultScaleAnimation(boolean in) {
        ScaleAnimation animation = new ScaleAnimation(in ? 0f : 1f, in ? 1f : 0f, in ? 0f : 1f, in ? 1f : 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    /** When the popup does not fit on the gravity's side of its anchor, put it on the other side. */
    public void setAutoLocatePopup(boolean autoLocatePopup) {
        this.autoLocatePopup = autoLocatePopup;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        popupWindow.setOutsideTouchable(allow);
        popupWindow.setFocusable(allow);
    }

    public void setPopupGravity(GravityMode mode, int gravity) {
        this.gravityMode = mode;
        this.popupGravity = gravity;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup in the middle of its activity's window. */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View parent = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        startShowAnimation();
    }

    /** Shows the popup beside the anchor, on the side set by setPopupGravity (below it by default). */
    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        if (gravityMode == null || popupGravity == Gravity.NO_GRAVITY) {
            popupWindow.showAsDropDown(anchor);
            startShowAnimation();
            return;
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int screenHeight = anchor.getRootView().getHeight();
        int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;

        int x;
        if (horizontal == Gravity.LEFT) {
            x = location[0] - popupWidth;
        } else if (horizontal == Gravity.RIGHT) {
            x = location[0] + anchor.getWidth();
        } else {
            x = location[0] + (anchor.getWidth() - popupWidth) / 2;
        }
        boolean above = vertical == Gravity.TOP;
        if (autoLocatePopup) {
            if (above && location[1] - popupHeight < 0) {
                above = false;
            } else if (!above && location[1] + anchor.getHeight() + popupHeight > screenHeight
                    && location[1] - popupHeight >= 0) {
                above = true;
            }
        }
        int y;
        if (vertical == Gravity.CENTER_VERTICAL) {
            y = location[1] + (anchor.getHeight() - popupHeight) / 2;
        } else {
            y = above ? location[1] - popupHeight : location[1] + anchor.getHeight();
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        if (autoLocatePopup) {
            if (above) {
                onAnchorTop();
            } else {
                onAnchorBottom();
            }
        }
        startShowAnimation();
    }

    private void startShowAnimation() {
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /** Runs the dismiss animation, if any, then closes the popup. */
    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
