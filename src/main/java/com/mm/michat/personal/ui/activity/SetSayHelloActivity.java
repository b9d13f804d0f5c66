/*
 * Shows a greeting-phrase screen that reuses the activity_denaillist layout. Its only work is in
 * initView, which styles the title bar, sets a bold centre title and registers the activity as the
 * bar's callback; initData and initTopTitleBar are empty.
 */
package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.ChatHelpers;

public class SetSayHelloActivity extends MichatBaseActivity{

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_denaillist;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("打招呼用语", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
    }
    @Override
    protected void initTopTitleBar() {

    }


}
