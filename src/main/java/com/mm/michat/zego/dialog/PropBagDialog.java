/*
 * Shows a centered confirm dialog that the user can leave only through its confirm button, because
 * initView disables cancelling. On confirm the dialog dismisses itself and then calls the optional
 * OnConfirmListener. It then asks AnchorVerifyManager to open the free gift for the signed-in
 * user. On success it posts a RoomMessageData("refresh_gift") on the default EventBus; a failure
 * is silent. The gif_img, gif_type and gif_describe arguments are read in onCreate.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import unnamed.AnchorVerifyManager;
import unnamed.LoadCallback;
import unnamed.RoomMessageData;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;

public class PropBagDialog extends BaseDialogFragment {

    private String gifImg;
    private String gifType;
    private String gifDescribe;

    @BindView(R.id.iv_gif)
    public ImageView iv_gif;
    @BindView(R.id.tv_gif)
    public TextView tv_gif;
    @BindView(R.id.tv_describe)
    public TextView tv_describe;

    /**
     * Optional; a null listener is skipped on confirm.
     */
    private OnConfirmListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            gifImg = bundle.getString("gif_img");
            gifType = bundle.getString("gif_type");
            gifDescribe = bundle.getString("gif_describe");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            wl.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(wl);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView(){
        // The base dialog's cancel is turned off, so rb_sure is the only way out.
        this.disableCancel();
    }

    @OnClick({R.id.rb_sure })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_sure:
                dismiss();
                // The listener runs before the gift request is sent and does not wait for its
                // result.
                if (listener != null) {
                    listener.onConfirm();
                }
                requestGiftRefresh();
                break;
        }
    }

    private void requestGiftRefresh(){
        // The request carries the current user id from UserSession. Only success produces an
        // event; onFail does nothing.
        AnchorVerifyManager.getInstance().openFreeGift(UserSession.getUserid(), new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new RoomMessageData("refresh_gift"));

            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prop_bag;
    }

}
