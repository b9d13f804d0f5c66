/*
 * Shows a full-screen, title-less prompt whose title and body text come from the launching intent.
 * The cancel button closes it, and the confirm button opens a deep link. The confirm path prefers
 * a help URL stored in system settings under "helps_url". When none is stored, it falls back to
 * the URI passed as the "permissionType" extra.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.DeepLinkRouter;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;

public class CommonPermissionDialog extends MichatBaseActivity {


    @BindView(R.id.tv_hinttilte)
    public TextView tvHinttilte;
    @BindView(R.id.tv_hintcontent)
    public TextView tvHintcontent;
    @BindView(R.id.rb_cancle)
    public com.mm.framework.widget.RoundButton rbCancle;
    @BindView(R.id.rb_commit)
    public com.mm.framework.widget.RoundButton rbCommit;
    @BindView(R.id.ll_permissiondialog)
    public LinearLayout llPermissiondialog;
    @BindView(R.id.iv_pmtype)
    public ImageView ivPmtype;


    /**
     * These are defaults for the three texts. getIntentData replaces each one with its intent
     * extra, so a missing extra leaves the field null. For the URI, the confirm handler guards
     * against this with its isEmpty check.
     */
    String permissionUri = "in://power?type=start";
    String hintContent = "自启动权限没有开启，语音和视频来电可能会无法及时接听哦~";
    String hintTitle = "自启动权限未开启";

    @Override
    protected void getIntentData() {
         hintTitle = getIntent().getStringExtra("hintTitle");
         hintContent = getIntent().getStringExtra("hintContent");
         permissionUri = getIntent().getStringExtra("permissionType");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Both window calls change the window before its content is set, because
        // requestWindowFeature throws if it is called after the content view exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        tvHintcontent.setText(hintContent);
        tvHinttilte.setText(hintTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rb_cancle, R.id.rb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_cancle:
                finish();
                break;
            case R.id.rb_commit:
                // An empty string is the default when no help URL is stored, so the isEmpty check
                // sends control to the intent's URI. The dialog stays open after either link is
                // handled, because this branch does not call finish.
                String url = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("helps_url", "");
                if (!StringUtils.isEmpty(url)) {
                    DeepLinkRouter.handleUri(url, this);
                } else {
                    if (!StringUtils.isEmpty(permissionUri)) {
                        DeepLinkRouter.handleUri(permissionUri, CommonPermissionDialog.this);
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_permission;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
