/*
 * Shows a centered dialog announcing an honor the user has lit up, filling its image, title and
 * reward text from an OtherUserInfoHonors given to the constructor. getLayoutRes names the layout,
 * initViews binds the views with ButterKnife and fills them, the single button dismisses the
 * dialog, and onDestroyView releases the binding made in initViews.
 */
package com.mm.michat.personal.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.OtherUserInfoHonors;

import unnamed.StringUtils;

@SuppressLint("ValidFragment")
public class HonorContributeListDialog extends BaseCenterDialog {

    @BindView(R.id.iv_honors) public ImageView iv_honors;
    @BindView(R.id.rb_ok) public RoundButton rb_ok;
    @BindView(R.id.iv_honor_name) public TextView iv_honor_name;
    @BindView(R.id.iv_honor_reward) public TextView iv_honor_reward;
    Unbinder unbinder;

    /**
     * Stays null when the no-argument constructor is used; initViews then leaves every view as the
     * layout defines it.
     */
    OtherUserInfoHonors honors;

    public HonorContributeListDialog(){

    }

    public HonorContributeListDialog(OtherUserInfoHonors honors) {
        this.honors = honors;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        // Requests a width ratio of 0.78 from the base dialog, narrower than the 1.0 used by the
        // share dialog.
        setWidthRatio(0.78D);
    }

    @Override
    public void initViews(View view) {
        // Binding has to happen before the fields below are touched; the returned Unbinder is kept
        // so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        if(null != honors){
            // Each value is checked on its own, so a missing image, name or reward leaves only
            // that view at its layout default.
            if (!StringUtils.isEmpty(honors.image_owner)) {

                // DiskCacheStrategy.ALL caches both the source and the resized image on disk; if
                // loading fails, default_img is shown instead.
                Glide.with(getContext()).load(honors.image_owner).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_img).into(iv_honors);
            }

            if (!TextUtils.isEmpty(honors.name)) {
                // The honor name is wrapped in quotation marks inside a fixed greeting.
                iv_honor_name.setText("恭喜您，点亮“" + honors.name + "”");
            }

            if (!TextUtils.isEmpty(honors.reward)) {
                iv_honor_reward.setText(honors.reward);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if initViews never ran, so the check avoids a
        // NullPointerException on teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.rb_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_ok:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_honor_ranklist;
    }
}
