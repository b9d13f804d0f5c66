package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.zego.model.LevelExplainEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.GradeExplainViewBinder;
import unnamed.LiveDialogHelper;

/**
 * One level of the grade explanation: its logo, the level, the experience it needs and its
 * privilege.
 */
public class GradeExplainViewHolder extends BaseViewHolder<LevelExplainEntity.DataBean> {

    public ImageView iv_grade_logo;
    public TextView tv_level;
    public TextView tv_upgrade_experience;
    public TextView tv_privilege;

    public GradeExplainViewHolder(View itemView) {
        super(itemView);
        new GradeExplainViewBinder<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(LevelExplainEntity.DataBean data) {
        if (data == null) {
            return;
        }
        LiveDialogHelper.loadImage(data.getImg(), iv_grade_logo);
        tv_level.setText(data.getLevel());
        tv_upgrade_experience.setText(data.getUpgrade_exp());
        tv_privilege.setText(data.getPrivilege());
    }
}
