package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * 私人定制礼物：列出自己定制的礼物，可以新增（进入 TailorGiftCompileActivity）或进入删除状态。
 */
public class PersonalTailorGiftActivity extends MichatBaseActivity {

    public TextView tvCentertitle;
    public ImageView ivTopback;
    public TextView tvDelete;
    public RelativeLayout rlTitlebar;
    public ImageView ivGiftexplain;
    public EasyRecyclerView giftrecycleyview;
    public LinearLayout llGiftlist;
    public RelativeLayout rlAddgift;
    public CheckBox cbSelectcount;
    public TextView tvSelectcount;
    public TextView tvCommitdelete;
    public RelativeLayout rlDeletestate;
    public TextView tvCancle;
    public RelativeLayout rlAddtailorgift;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personaltailorgift;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        tvCentertitle.setText("私人定制");
        rlDeletestate.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_delete:
                rlDeletestate.setVisibility(View.VISIBLE);
                rlAddgift.setVisibility(View.GONE);
                break;
            case R.id.tv_cancle:
            case R.id.tv_commitdelete:
                rlDeletestate.setVisibility(View.GONE);
                rlAddgift.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_addgift:
                startActivity(new Intent(this, TailorGiftCompileActivity.class));
                break;
        }
    }

    public class GiftInfoViewHolder {
        public RelativeLayout rlTailorgiftitem;
        public RoundImageView ivGift;
        public ImageView ivNewgift;
        public CheckBox cbIsselected;
        public TextView tvGiftname;
        public TextView tvGiftprice;
    }
}
