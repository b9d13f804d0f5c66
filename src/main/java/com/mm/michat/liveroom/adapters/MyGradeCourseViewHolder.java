package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.zego.model.MineGradeEntity;

import butterknife.internal.Finder;
import unnamed.BaseViewHolder;
import unnamed.LiveDialogHelper;
import unnamed.MyGradeCourseViewHolderBinding;

/**
 * One way to raise the user's grade: its picture, name and description.
 */
public class MyGradeCourseViewHolder extends BaseViewHolder<MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean> {

    public ImageView iv_img;
    public TextView tv_course_name;
    public TextView tv_detail;

    public MyGradeCourseViewHolder(View itemView) {
        super(itemView);
        new MyGradeCourseViewHolderBinding<>(this, Finder.VIEW, itemView);
    }

    @Override
    public void setData(MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean data) {
        if (data == null) {
            return;
        }
        LiveDialogHelper.loadImage(data.getImg(), iv_img);
        tv_course_name.setText(data.getName());
        tv_detail.setText(data.getDetail());
    }
}
