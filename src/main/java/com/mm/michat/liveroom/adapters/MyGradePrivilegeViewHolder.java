package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.zego.model.MineGradeEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.LiveDialogHelper;
import unnamed.MyGradePrivilegeViewHolderBinding;

/**
 * One privilege of the grade list: picture, explanation and the level that opens it.
 */
public class MyGradePrivilegeViewHolder extends BaseViewHolder<MineGradeEntity.DataBeanX.LevelPrivilegeBean> {

    public ImageView iv_img;
    public TextView tv_privilege_name;
    public RoundButton rb_guard;

    public MyGradePrivilegeViewHolder(View itemView) {
        super(itemView);
        new MyGradePrivilegeViewHolderBinding<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(MineGradeEntity.DataBeanX.LevelPrivilegeBean data) {
        if (data == null) {
            return;
        }
        LiveDialogHelper.loadImage(data.getImg(), iv_img);
        tv_privilege_name.setText(data.getPrivilege_explain());
        rb_guard.setText(data.getLevel());
    }
}
