package com.mm.michat.liveroom.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.zego.model.GuardPrivilegeEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.GuardPrivilegeViewBinder;
import unnamed.LiveDialogHelper;

/**
 * One privilege of a guard package; the detail mark shows only when the privilege has a detail.
 */
public class GuardPrivilegeViewHolder extends BaseViewHolder<GuardPrivilegeEntity> {

    public ImageView iv_img;
    public TextView tv_privilege_name;
    public TextView tv_privilege_remark;
    public ImageView iv_detail;

    public GuardPrivilegeViewHolder(View itemView) {
        super(itemView);
        new GuardPrivilegeViewBinder<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(GuardPrivilegeEntity data) {
        if (data == null) {
            return;
        }
        LiveDialogHelper.loadImage(data.getRes_url(), iv_img);
        tv_privilege_name.setText(data.getPrivilege_name());
        tv_privilege_remark.setText(data.getPrivilege_remark());
        iv_detail.setVisibility(TextUtils.isEmpty(data.getPrivilege_detail()) ? View.GONE : View.VISIBLE);
    }
}
