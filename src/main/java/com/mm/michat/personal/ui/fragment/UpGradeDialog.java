/*
 * A centred dialog that offers an app update described by an Upgrade object. bindView fills in the
 * title and message and prepares an Intent for DownloadService2 that carries the download url. The
 * update button starts that service through the application context: at once on Wi-Fi, otherwise
 * only after a non-cancellable confirm dialog. The wait button, the cancel choice and a missing
 * Upgrade each just dismiss the dialog.
 */
package com.mm.michat.personal.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.service.DownloadService2;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.utils.NetworkUtil;

import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Hides the lint warning about the constructor that takes an argument. When the system recreates
 * the dialog, it uses the no-arg constructor, so upgrade is null and bindView dismisses the
 * dialog.
 */
@SuppressLint("ValidFragment")
public class UpGradeDialog extends BaseCenterDialog {
    @BindView(R.id.rb_wait)
    public RoundButton rbWait;
    @BindView(R.id.rb_up)
    public RoundButton rbUp;
    @BindView(R.id.iv_upgrade_headpho)
    public CircleImageView ivUpgradeHeadpho;
    @BindView(R.id.tv_upgradetitle)
    public TextView tvUpgradetitle;
    @BindView(R.id.tv_upmessage)
    public TextView tvUpmessage;
    @BindView(R.id.ll_upgrade)
    public LinearLayout llUpgrade;
    Unbinder unbinder;
    Upgrade upgrade;
    /**
     * Filled once in bindView and reused by both start paths in onViewClicked.
     */
    Intent intent = new Intent();

    public UpGradeDialog() {

    }

    public UpGradeDialog(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_upgrade;
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // A dialog created without an Upgrade, or recreated by the system, closes itself before
        // touching any views.
        if (upgrade == null) {
            Logger.d("UpGradeDialog", "upgrade == null");
            dismiss();
            return;
        }
        Logger.d("UpGradeDialog", "upgrade bindView 不为空");
        intent.putExtra("url", upgrade.url);
        intent.setClass(getContext(), DownloadService2.class);
        // An empty title or message leaves the layout's default text in place.
        if (!StringUtils.isEmpty(upgrade.title)) {
            tvUpgradetitle.setText(upgrade.title);
        }
        if (!StringUtils.isEmpty(upgrade.message)) {
            tvUpmessage.setText(upgrade.message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rb_wait, R.id.rb_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_wait:
                dismiss();
                break;
            case R.id.rb_up:
                if (NetworkUtil.isWifiConnected()) {
                    ToastUtil.showToast("正在后台下载更新");
                    // Started on the application context, so the download does not depend on this
                    // dialog, which is dismissed right after.
                    MiChatApplication.getInstance().startService(intent);
                    dismiss();
                } else {
                    final AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getContext()).builder();
                    dialogBuilder.setMsg("您当前未处于wifi状态下，是否确认下载更新?");
                    dialogBuilder.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast("正在后台下载更新");
                            MiChatApplication.getInstance().startService(intent);
                            dismiss();
                        }
                    });
                    dialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    // Non-cancellable, so the user must pick confirm or cancel. Both choices end
                    // by dismissing the update dialog.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show();
                }

                break;
        }
    }


}
