package com.mm.michat.zego.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the room and sheet dialogs. onCreateView inflates the layout the subclass names with
 * getLayoutId() (or getContentView()) and binds its ButterKnife fields and clicks; unbinding
 * happens in onDestroyView. A touch outside the dialog's content is reported to
 * onOutsideTouch(true) and closes the dialog when isCancelOnTouchOutside() is true.
 * disableCancel() keeps the dialog open against back and outside touches until enableCancel().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The host activity, set in onAttach. */
    protected Activity mContext;

    private Unbinder unbinder;
    private boolean cancelDisabled = false;

    /** The layout of the dialog. Subclasses override this one or getContentView(). */
    protected int getLayoutId() {
        return getContentView();
    }

    /** The other name of getLayoutId(). */
    protected int getContentView() {
        return 0;
    }

    /** Whether a touch outside the content closes the dialog. */
    public boolean isCancelOnTouchOutside() {
        return isCancelableOnTouch();
    }

    /** The other name of isCancelOnTouchOutside(). */
    public boolean isCancelableOnTouch() {
        return false;
    }

    /** Called for a touch outside the dialog's content, before the dialog may close. */
    public void onOutsideTouch(boolean isOutside) {
    }

    /** Called once the dialog shows (onStart). */
    public void onDialogShow() {
    }

    /** Called when the dialog goes away (onDismiss). */
    public void onDialogHide() {
    }

    /** Hooks for subclasses that load content in the background. */
    public void onLoadStarted() {
    }

    public void onLoadFinished() {
    }

    /**
     * Hooks the dialogs of this package call once their views are filled, for content loaded after
     * that. Package-private, so the same names in dialogs of other packages stay their own.
     */
    void initData() {
    }

    void refreshContent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            mContext = getActivity();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                if (isOutside(this, event)) {
                    onOutsideTouch(true);
                    if (!cancelDisabled && isCancelOnTouchOutside() && isShowing()) {
                        dismissAllowingStateLoss();
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // While cancelling is disabled the back key is swallowed.
                return keyCode == KeyEvent.KEYCODE_BACK && cancelDisabled;
            }
        });
        return dialog;
    }

    private static boolean isOutside(Dialog dialog, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || dialog.getWindow() == null) {
            return false;
        }
        View decor = dialog.getWindow().getDecorView();
        int slop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
        int x = (int) event.getX();
        int y = (int) event.getY();
        return x < -slop || y < -slop || x > decor.getWidth() + slop || y > decor.getHeight() + slop;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && cancelDisabled) {
            getDialog().setCancelable(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onDialogShow();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onDialogHide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                // Already cleared by a subclass that bound the same views itself.
            }
            unbinder = null;
        }
    }

    /** Lets back and outside touches close the dialog again. */
    public void enableCancel() {
        cancelDisabled = false;
        setCancelable(true);
    }

    /** Keeps the dialog open against back and outside touches. */
    public void disableCancel() {
        cancelDisabled = true;
        setCancelable(false);
    }
}
