/*
 * Shows a centred prompt asking the user to complete their avatar, with an optional description
 * and an example image. onCreate reads both values from the arguments, onCreateView styles the
 * window, and initView then pushes the values into the bound views. A click on either the confirm
 * view or the close view dismisses the dialog and then notifies the Listener set through
 * setListener, if there is one.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;

import unnamed.ImageLoader2;
import unnamed.UserPrefs;

/**
 * 完善头像引导dialog
 */
public class PerfectHeadDialog extends BaseDialogFragment {

    /**
     * Optional text from the "desc" argument; when it is null or empty, the layout's own text
     * stays.
     */
    private String desc;
    /**
     * Optional example image URL from the "img_beauty" argument; when it is null or empty, a
     * built-in drawable is shown instead.
     */
    private String beautyImageUrl;
    @BindView(R.id.iv_beauty)
    public ImageView iv_beauty;
    @BindView(R.id.tv_describe)
    public TextView tv_describe;

    private Listener listener;

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perfect_head;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null, which initView treats the same as empty
        // values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            desc = bundle.getString("desc");
            beautyImageUrl = bundle.getString("img_beauty");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The title feature has to be removed before content is added to the window, so this runs
        // before the base class creates the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            attributes.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
            // A transparent background leaves only the inflated layout visible, with no default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // provided by BaseDialogFragment
        initData();
    }

    private void initView() {

        if (!TextUtils.isEmpty(desc)) {
            tv_describe.setText(desc);
        }

        // With no URL, the fallback depends on the stored preference: a value of "2" gives the
        // lady example, and anything else, including null, gives the man example.
        if (TextUtils.isEmpty(beautyImageUrl)) {
            String la = UserPrefs.getSex();
            if ("2".equals(la)) {
                iv_beauty.setImageResource(R.drawable.beauty_eg_lady);
            } else {
                iv_beauty.setImageResource(R.drawable.beauty_eg_man);
            }
        } else {
            ImageLoader2.loadImage(beautyImageUrl, iv_beauty);
        }


    }

    @OnClick({R.id.rb_sure, R.id.iv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_sure:
                // On both branches the dialog is dismissed before the callback runs.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.iv_close:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off both callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
