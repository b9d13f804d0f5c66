package com.mm.michat.common.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the dialogs shown in the middle of the screen. onCreateView inflates the layout named
 * by getLayoutRes() and hands the view to the set-up hook the subclass overrides (bindView,
 * bindViews, initView or initViews). onStart sizes the window: a part of the screen width
 * (setWidthRatio / setScale / setWidthScale, 0.8 by default; the whole screen when
 * isFullScreen()), the height from getHeight() (wrap content when it is not above 0), dimmed
 * behind by getDimAmount(), on a transparent background.
 */
public abstract class BaseCenterDialog extends DialogFragment {

    private static final float DEFAULT_DIM = 0.6f;
    private static final double DEFAULT_WIDTH_RATIO = 0.8d;

    private float dimAmount = DEFAULT_DIM;
    private double widthRatio = DEFAULT_WIDTH_RATIO;

    /** The layout of the dialog. */
    @LayoutRes
    public abstract int getLayoutRes();

    // ---------------------------------------------------------------- set-up hooks (one is overridden)

    public void bindView(View view) {
    }

    public void bindViews(View view) {
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    // ---------------------------------------------------------------- look

    /** Whether a touch outside the dialog closes it; by default isCancelOutside(). */
    public boolean isCancelOnTouchOutside() {
        return isCancelOutside();
    }

    public boolean isCancelOutside() {
        return true;
    }

    /** A full-screen dialog fills the window in both directions. */
    public boolean isFullScreen() {
        return false;
    }

    /** The window height in pixels; not above 0 means wrap content. */
    public int getHeight() {
        return -1;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(double dimAmount) {
        this.dimAmount = (float) dimAmount;
    }

    /** The window width as a part of the screen width. */
    public void setWidthRatio(double ratio) {
        this.widthRatio = ratio;
    }

    public void setScale(double scale) {
        setWidthRatio(scale);
    }

    public void setWidthScale(double scale) {
        setWidthRatio(scale);
    }

    // ---------------------------------------------------------------- life cycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCancelOnTouchOutside());
        }
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        bindViews(view);
        initView(view);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (isFullScreen()) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            params.width = (int) (metrics.widthPixels * widthRatio);
            params.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    // ---------------------------------------------------------------- showing

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    /** Shows the dialog over the screen of the fragment manager. */
    public void show(FragmentManager manager) {
        if (manager == null || isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, getFragmentTag());
        transaction.commitAllowingStateLoss();
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    /** Shows the dialog over the fragment, as one of its child fragments. */
    public void show(Fragment parent) {
        if (parent != null) {
            show(parent.getChildFragmentManager());
        }
    }

    public void showDialog(Fragment parent) {
        show(parent);
    }

    /** Closes the dialog; a dialog that was never shown has nothing to close. */
    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
