/*
 * Shows an empty marriage-profile screen with one button that leads either to publishing or to
 * verification. initView sets up the white title bar and the button. On a tap, a fast repeat or a
 * true result from checkAuthRequired ends the handler. After that, a status of "1" opens the
 * publish screen and closes this one. Any other status shows a tips dialog whose wording and
 * confirm action depend on whether the status is "0".
 */
package com.mm.michat.collect.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import unnamed.AppInstallUtils;
import unnamed.ClickFilter;
import unnamed.ImageLoader2;
import unnamed.MarriageAuthNavigator;
import unnamed.Navigator;
import unnamed.StatusBarHelper;
import unnamed.TitleBarStyler;
import unnamed.UserPrefs;

public class MineMarriageEmptyActivity extends MichatBaseActivity {
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setFullScreen(this, true);
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("我的征婚资料", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        TitleBarStyler.styleCenterView(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);

        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that ClickFilter judges too soon after the last one for this
                // button's id.
                if (ClickFilter.isFastClick(view.getId())) {
                    return;
                }
                if (AppInstallUtils.checkAuthRequired(MineMarriageEmptyActivity.this, "publish_marriage")) {
                    return;
                }
                String authPass = UserPrefs.getAuthPass();
                // Either the static status in ImageLoader2 or the stored pass value equal to "1"
                // is enough, and comparing from the literal keeps a null status from throwing.
                if ("1".equals(ImageLoader2.authStatus) || "1".equals(authPass)) {
                    //已认证
                    Navigator.openMarriagePublish(MineMarriageEmptyActivity.this);
                    finish();
                } else {
                    //authStatus: 0 已上传认证中，1 已认证
                    final String authStatus = ImageLoader2.authStatus;
                    String tiptext = "为了保证相亲角资料真实性，发布相亲角征婚需要本人认证";
                    String okText = "去认证";

                    //审核中
                    if ("0".equals(authStatus)) {
                        tiptext = "认证资料已上传，请耐心等待审核";
                        okText = "我知道了";
                    }
                    ImageLoader2.showTipsDialog(getSupportFragmentManager(), tiptext, okText, "取消",
                            new CenterTipsDialog.TipsDialogListener() {
                                @Override
                                public void onConfirm() {
                                    // With review pending, confirm does nothing here; any other
                                    // status, null included, opens verification.
                                    if (!"0".equals(authStatus)) {
                                        MarriageAuthNavigator.openAuth(MineMarriageEmptyActivity.this);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_marriage_empty;
    }

    /**
     * Left empty because initView sets up the title bar.
     */
    @Override
    protected void initTopTitleBar() {

    }
}
