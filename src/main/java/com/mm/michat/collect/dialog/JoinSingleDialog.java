/*
 * Bottom-anchored dialog that shows one user's card: avatar, nickname, signature, a sex badge
 * carrying the age, and optional height and area. Depending on the type argument it also shows
 * either an identity row with a join button or a gift image in a tappable row. onCreate takes the
 * BlindUserInfoBean and type from the arguments, onCreateView restyles the window, and
 * onViewCreated fills the views, so the arguments must be set before the fragment is created. Taps
 * dismiss the dialog and then either open the user's profile or call the JoinListener, which is
 * also told when the dialog is dismissed.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindUserInfoBean;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import unnamed.ButtonStyler;
import unnamed.Navigator;
import unnamed.ImageLoader2;

public class JoinSingleDialog extends BaseDialogFragment {

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_sign)
    public TextView tv_sign;
    @BindView(R.id.rb_man)
    public RoundButton rb_man;
    @BindView(R.id.rb_lady)
    public RoundButton rb_lady;
    @BindView(R.id.rb_height)
    public RoundButton rb_height;
    @BindView(R.id.rb_area)
    public RoundButton rb_area;
    @BindView(R.id.ll_make_love)
    public LinearLayout ll_make_love;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.ll_identity)
    public LinearLayout ll_identity;
    @BindView(R.id.tv_identity)
    public TextView tv_identity;
    @BindView(R.id.rb_join)
    public RoundButton rb_join;

    private JoinListener listener;
    private BlindUserInfoBean userInfo;
    /**
     * 0 selects the identity and join layout, and any other value selects the gift layout. It
     * stays 0 when the arguments are missing or have no "type" key.
     */
    private int type = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userInfo stays null and initView leaves every view as laid out.
        if (getArguments() != null) {
            userInfo = getArguments().getParcelable("user_info");
            type = getArguments().getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog gets its content, because requesting a window feature after
        // content is added throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            decor.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is full width, as tall as its content, pinned to the bottom, uses the
            // BottomDialog_Animation style, and has a transparent background.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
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

    private void initView() {
        // A null bean leaves all text, badges and the type-dependent rows at their layout
        // defaults.
        if (userInfo != null) {
            String name = userInfo.getNick_name();
            String head = userInfo.getHead();
            String sex = userInfo.getSex();
            tv_name.setText(name);
            tv_sign.setText(userInfo.getSign());
            bindUserDetails(userInfo.getSex(), userInfo.getAge(), userInfo.getHeight(), userInfo.getArea());
            ImageLoader2.loadHead(head, cir_head, sex);
        }
    }

    private void bindUserDetails(String sex, String age, String height, String area) {
        // Only the string "2" picks the lady badge; null, "1" or any other value falls through to
        // the man badge. The age is applied to whichever badge is visible.
        if ("2".equals(sex)) {
            rb_lady.setVisibility(View.VISIBLE);
            rb_man.setVisibility(View.GONE);
            ButtonStyler.apply(getContext(), rb_lady, age, 0, 0, 0, 0);
        } else {
            rb_lady.setVisibility(View.GONE);
            rb_man.setVisibility(View.VISIBLE);
            ButtonStyler.apply(getContext(), rb_man, age, 0, 0, 0, 0);
        }
        // An empty or null height keeps rb_height at its layout visibility. Otherwise a height of
        // "175" is shown as "175cm".
        if (!TextUtils.isEmpty(height)) {
            rb_height.setVisibility(View.VISIBLE);
            rb_height.setText(height + "cm");
        }
        if (!TextUtils.isEmpty(area)) {
            rb_area.setVisibility(View.VISIBLE);
            rb_area.setText(area);
        }

        // Reached only from initView after its null check, so userInfo is non-null when
        // getGift_url is called here.
        if (type == 0) {
            ImageLoader2.setIdentity(sex, tv_identity, ll_identity);
            rb_join.setVisibility(View.VISIBLE);
        } else {
            ImageLoader2.loadGift(userInfo.getGift_url(), iv_gift);
            ll_make_love.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @OnClick({R.id.rb_join, R.id.ll_make_love, R.id.cir_head})
    public void onViewClick(View view) {
        // Dismisses before acting, so the profile screen or join callback runs while the dialog is
        // already closing.
        dismiss();
        switch (view.getId()) {
            case R.id.cir_head:
                if (userInfo != null) {
                    Navigator.openProfile(getContext(), userInfo.getUserid());
                }
                break;
            // The gift row and the join button share one callback; bindUserDetails makes one of
            // them visible depending on type.
            case R.id.ll_make_love:
            case R.id.rb_join:
                if (listener != null) {
                    listener.onJoinClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_join_single;
    }

    public void setListener(JoinListener listener) {
        this.listener = listener;
    }

    /**
     * onJoinClick fires from the join button or the gift row, and onDismiss fires whenever the
     * dialog is dismissed, if a listener is set.
     */
    public interface JoinListener {

        void onCancel();

        void onDismiss();

        void onJoinClick();
    }
}
