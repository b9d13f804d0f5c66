package com.mm.michat.common.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the sheets that rise from the bottom of the screen. onCreateView inflates the layout
 * named by getLayoutRes() and hands the view to the set-up hook the subclass overrides (bindView,
 * initView or initViews). onStart lays the window along the bottom edge, the full screen width
 * and getHeight() high (wrap content when it is not above 0), dimmed behind by getDimAmount().
 * A touch outside closes it when isCancelOutside().
 */
public abstract class BaseBottomDialog extends DialogFragment {

    private static final float DEFAULT_DIM = 0.2f;

    @LayoutRes
    public abstract int getLayoutRes();

    public void bindView(View view) {
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    /** The sheet height in pixels; not above 0 means wrap content. */
    public int getHeight() {
        return -1;
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    public boolean isCancelOutside() {
        return true;
    }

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
            dialog.setCanceledOnTouchOutside(isCancelOutside());
        }
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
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
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    /** Shows the sheet over the screen of the fragment manager. */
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

    /** Shows the sheet over the fragment, as one of its child fragments. */
    public void show(Fragment parent) {
        if (parent != null) {
            show(parent.getChildFragmentManager());
        }
    }

    public void showDialog(Fragment parent) {
        show(parent);
    }

    /** Closes the sheet; one that was never shown has nothing to close. */
    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
