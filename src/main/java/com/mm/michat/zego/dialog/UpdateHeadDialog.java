/*
 * Presents a full-width sheet at the bottom of the screen for changing the avatar, with choices
 * for local selection, camera capture or cancel above an example image. onCreate reads the
 * arguments, and onCreateView anchors the window to the bottom with the bottom-dialog animation.
 * initView then shows either the image at the given URL or a built-in example. Every click routed
 * to onViewClick dismisses the dialog first, then calls the matching Listener callback if a
 * listener is set.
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
 * 更换头像dialog（拍照 / 本地选择）
 */
public class UpdateHeadDialog extends BaseDialogFragment {

    private String desc;
    /**
     * Example image URL from the "img_beauty" argument; when it is null or empty, initView falls
     * back to a built-in drawable.
     */
    private String beautyImageUrl;
    @BindView(R.id.iv_beauty)
    public ImageView iv_beauty;
    @BindView(R.id.tv_choose_local)
    public TextView tv_choose_local;
    @BindView(R.id.tv_camera)
    public TextView tv_camera;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;

    private Listener listener;

    /**
     * One callback per choice; without a listener, each choice only closes the dialog.
     */
    public interface Listener {
        void onTakeCamera();

        void onChooseLocal();

        void onCancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_head;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            beautyImageUrl = getArguments().getString("img_beauty");
            desc = getArguments().getString("desc");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the decor padding lets the full-width sheet reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Bottom gravity with wrapped height keeps the sheet only as tall as its content,
            // flush with the bottom edge.
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.BottomDialog_Animation;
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
    }

    private void initView() {
        // With no URL, a stored preference value of "2" selects the lady example; any other value,
        // including null, selects the man example.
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

    @OnClick({R.id.tv_choose_local, R.id.tv_camera, R.id.tv_cancel})
    public void onViewClick(View view) {
        // Because dismiss runs before the switch, every routed click closes the dialog, even an id
        // that matches no case.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_choose_local:
                if (listener != null)
                    listener.onChooseLocal();
                break;
            case R.id.tv_camera:
                if (listener != null)
                    listener.onTakeCamera();
                break;
            case R.id.tv_cancel:
                if (listener != null)
                    listener.onCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off all three callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
