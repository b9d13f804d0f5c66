/*
 * Bottom dialog with a seek bar for the anchor text size. The bar starts at the value stored in
 * UserSession, and each change saves the new value and passes it to an optional listener. The
 * window is made full-width and bottom-aligned before the base class supplies the view, and
 * getLayoutId names the layout to use.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.R;

import com.jaygoo.widget.OnRangeChangedListener;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;

public class SetTextSizeDialog extends BaseDialogFragment {
    @BindView(R.id.sb_text_size)
    public RangeSeekBar sb_text_size;

    private SetTextSizeDialog.OnTextSizeChangedListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveDialogHelper.resetClickTime();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is adjusted before delegating, so the base class's view is shown full-width
        // at the bottom with a transparent background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached after setProgress, so this initial positioning is not reported
        // through it.
        sb_text_size.setProgress(UserSession.getAnchorSize());
        sb_text_size.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                UserSession.saveAnchorSize(min);
                // The listener is optional; without one the new size is still saved.
                if (listener != null) {
                    listener.onTextSizeChanged(min);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_text_size;
    }

    /**
     * Replaces any earlier listener; changes made before it is set are saved but not reported to
     * it.
     */
    public void setOnTextSizeChangedListener(SetTextSizeDialog.OnTextSizeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTextSizeChangedListener {
        void onTextSizeChanged(float textSize);
    }
}
