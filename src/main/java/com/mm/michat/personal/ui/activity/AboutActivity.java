package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.CenterCommonDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.Upgrade;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUpgradeDialog;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.SystemApi;
import unnamed.ToastUtil;

/**
 * Registers itself as the click listener of every row and button in initView, so onClick
 * dispatches by view id.
 */
public class AboutActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.app_name)
    public TextView appName;
    @BindView(R.id.tv_versionname)
    public TextView tvVersionname;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.stv_checkversion)
    public SuperTextView stvCheckversion;
    @BindView(R.id.stv_useragreement)
    public SuperTextView stvUseragreement;
    @BindView(R.id.stv_privacypolicy)
    public SuperTextView stvPrivacypolicy;
    @BindView(R.id.tv_companyname)
    public TextView tvCompanyname;
    @BindView(R.id.tv_bianhao)
    public TextView tvBianhao;
    @BindView(R.id.rb_lianxikefu)
    public RoundButton rbLianxikefu;
    @BindView(R.id.stv_userhelp)
    public SuperTextView stvUserhelp;
    @BindView(R.id.stv_lvzhou_privacypolicy)
    public SuperTextView stvLvzhouPrivacypolicy;
    @BindView(R.id.stv_lvzhou_server)
    public SuperTextView stvLvzhouServer;
    /**
     * Read in initView from the system-settings preferences, with an empty default.
     */
    String systemUser;
    String brandName = "";
    String filingNumber = "";

    /**
     * Stays null until onSuccess delivers a non-null Upgrade; a null result leaves it as it was.
     */
    Upgrade upgrade;
    /**
     * Set only by onFail, and nothing in this class clears it; a stored Upgrade still takes
     * precedence in onClick.
     */
    boolean loadFailed = false;
    /**
     * Set once the upgrade check callback has returned, whether it succeeded or failed.
     */
    boolean upgradeChecked = false;
    /**
     * Both URLs are read once in initView from the common preferences.
     */
    String protocolUrl = "";
    String privacyPolicyUrl = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Before the upgrade callback arrives, upgrade is null and loadFailed is false, so an
            // early tap only reports that the check is still running.
            case R.id.stv_checkversion:
                // A stored Upgrade opens the upgrade dialog; otherwise the two flags pick the
                // toast. For example, onFail with code -900 sets upgradeChecked but not
                // loadFailed, so a tap shows the already-latest toast. onFail with any other code
                // shows the network-failure toast instead.
                if (upgrade != null) {
                    AppUpgradeDialog.getInstance().showUpdateDialog(upgrade, this);
                } else {
                    if (!upgradeChecked) {
                        ToastUtil.d(this, "正在检查更新，请稍后");
                    } else if (loadFailed) {
                        ToastUtil.d(this, "网络访问失败");
                    } else {
                        ToastUtil.d(this, "已是最新版本");
                    }

                }
                break;
            // Both privacy rows open the same privacy policy URL through DeepLinkRouter.
            case R.id.stv_privacypolicy:
            case R.id.stv_lvzhou_privacypolicy:
                DeepLinkRouter.handleUri(privacyPolicyUrl, this);
                break;
            // Both of these rows open the user agreement URL.
            case R.id.stv_lvzhou_server:
            case R.id.stv_useragreement:
                DeepLinkRouter.handleUri(protocolUrl, this);
                break;
            case R.id.rb_lianxikefu:
                if (!StringUtils.isEmpty(systemUser)) {
                    DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, this);
                } else {
                    DeepLinkRouter.handleUri("in://sendmsg?userid=3515265", this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        systemUser = preferenceHelper.getString("systemuser", "");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("关于我们", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        // Each call uses a fresh PreferenceHelper on the common key; a missing key yields an empty
        // string.
        protocolUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("protocol_url", "");
        privacyPolicyUrl = new PreferenceHelper(PreferenceHelper.commonKey).getString("privacy_policy_url", "");
        // Hides each link row whose URL is empty, so a click on it can never route an empty link.
        if (!StringUtils.isEmpty(protocolUrl)) {
            stvUseragreement.setVisibility(View.VISIBLE);
        } else {
            stvUseragreement.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(privacyPolicyUrl)) {
            stvPrivacypolicy.setVisibility(View.VISIBLE);
        } else {
            stvPrivacypolicy.setVisibility(View.GONE);
        }

        tvVersionname.setText("版本: " + PackageUtils.getAppVersionName(this));
        stvUserhelp.setOnClickListener(this);
        stvCheckversion.setOnClickListener(this);
        stvUseragreement.setOnClickListener(this);
        stvPrivacypolicy.setOnClickListener(this);
        stvLvzhouPrivacypolicy.setOnClickListener(this);
        stvLvzhouServer.setOnClickListener(this);
        rbLianxikefu.setOnClickListener(this);

        setBrandName(this);
        setFilingNumber(this);
        tvCompanyname.setText("Copyright © 2021 " + brandName + "\nAll Rights Reserved");
        // An empty filing number hides the line, whether the package is unlisted or is mapped to
        // an empty string.
        if (!StringUtils.isEmpty(filingNumber)) {
            tvBianhao.setText(filingNumber);
            tvBianhao.setVisibility(View.VISIBLE);
        } else {
            tvBianhao.setVisibility(View.GONE);
        }

        // compares the build's package name with the lvzhou package name
        if ("com.mitera.tanliao".equals("com.mitera.lvzhou")) {
            showLvzhouLayout();
        }
    }

    private void showLvzhouLayout() {
        appName.setVisibility(View.GONE);
        tvVersionname.setVisibility(View.GONE);
        stvCheckversion.setVisibility(View.GONE);
        stvUseragreement.setVisibility(View.GONE);
        stvPrivacypolicy.setVisibility(View.GONE);
        rbLianxikefu.setVisibility(View.GONE);
        stvLvzhouPrivacypolicy.setVisibility(View.VISIBLE);
        stvLvzhouServer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Fires the upgrade request on each initData call; the callback only stores results in
        // fields, and the dialog opens only when the user taps the check row.
        new SystemApi().checkUpgrade(new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                // setUpgrade runs before upgradeChecked is set, so by the time the flag is true
                // any Upgrade is already stored.
                setUpgrade((Upgrade) data);
                upgradeChecked = true;
            }

            /**
             * 设置升级信息
             * @param upgrade
             */
            public void setUpgrade(Upgrade upgrade) {
                // A null result does not clear an Upgrade stored earlier.
                if (upgrade != null) {
                    AboutActivity.this.upgrade = upgrade;
                }
            }


            @Override
            public void onFail(int errorCode, String msg) {
                //如果没有更新的版本
                if (errorCode != -900) {
                    // Any code other than -900 marks the check as failed; -900 leaves loadFailed
                    // false.
                    loadFailed = true;
                }
                upgradeChecked = true;
                Logger.d(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("TokenListener", "页面onresume");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 10086 and passes every other code to the superclass. The
        // result arrays are not read; the current state is queried again with checkSelfPermission.
        if (requestCode == 10086) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // When Android reports that a rationale should be shown, the permission is
                // requested again with the same code, so this method runs again with the new
                // result.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    List<String> permissionsList = new ArrayList<>();
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 10086);
                } else {
                    try {
                        LiveDialogHelper.showCenterCommonDialog(getSupportFragmentManager(), "很遗憾",
                                "由于无法获取存储权限，目前无法为你更新下载", "去开启", "取消", new CenterCommonDialog.CenterCommonDialogListener() {
                                    @Override
                                    public void onSure() {
                                        DeepLinkRouter.handleUri("in://power?type=camera", AboutActivity.this);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            } else { //说明权限已经被授予了
                // With permission granted, clicking the upgrade dialog's action button carries on
                // with that dialog's action; nothing happens if it has no action button.
                if (AppUpgradeDialog.getInstance().actionButton != null) {
                    AppUpgradeDialog.getInstance().actionButton.performClick();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setBrandName(Context context) {
        if ("com.mm.shanai".equals(context.getPackageName())) {
            brandName = "brightpeak";
        } else if ("com.mm.michat".equals(context.getPackageName())) {
            brandName = "brightpeak";
        } else if ("com.mm.yueliao".equals(context.getPackageName())) {
            brandName = "brightpeak";
        } else if ("com.mm.tchyueliao".equals(context.getPackageName())) {
            brandName = "silverbrook";
        } else if ("com.mm.peiliao".equals(context.getPackageName())) {
            brandName = "redmaple";
        } else if ("com.mm.youliao".equals(context.getPackageName())) {
            brandName = "bluestone";
        } else if ("com.mm.miliao".equals(context.getPackageName())) {
            brandName = "greenfield";
        } else if ("com.mm.yaoyiyao".equals(context.getPackageName())) {
            brandName = "greenfield";
        } else if ("com.mm.piaoiuping".equals(context.getPackageName())) {
            brandName = "oakridge";
        } else if ("com.mm.xingliao".equals(context.getPackageName())) {
            brandName = "sunhollow";
        } else if ("com.mm.tongchengshiyue".equals(context.getPackageName())) {
            brandName = "clearwater";
        } else if ("com.mm.shanliao".equals(context.getPackageName())) {
            brandName = "highmoor";
        } else if ("com.mm.zhiya".equals(context.getPackageName())) {
            brandName = "Harborlight";
        } else if ("com.mm.niuliao".equals(context.getPackageName())) {
            brandName = "Pinecrest";
        } else if ("com.mm.tutu".equals(context.getPackageName())) {
            brandName = "Meadowlark";
        } else if ("com.fengliao.app.live".equals(context.getPackageName())) {
            brandName = "Windmere Ltd.";
        } else if ("com.mm.shanshanzhibo".equals(context.getPackageName())) {
            brandName = "brightpeak";
        } else if ("com.fungo.loveshow.fennen".equals(context.getPackageName())) {
            brandName = "Starfall";
        } else if ("com.shan.mmzb".equals(context.getPackageName())) {
            brandName = "Ironvale Ltd.";
        } else if ("com.diying.huliao".equals(context.getPackageName())) {
            brandName = "Harborlight";
        } else if ("com.shudong.shanai".equals(context.getPackageName())) {
            brandName = "Foxglen Ltd.";
        } else if ("com.lightlove".equals(context.getPackageName())) {
            brandName = "Brookhaven Ltd.";
        } else if ("com.mitera.tanliao".equals(context.getPackageName())) {
            brandName = "Elmwood Ltd.";
        }
    }

    /**
     * Works like setBrandName for the filing line, but the two lists differ. Some packages appear
     * only here or only there, and one maps to an empty string, which initView treats as having no
     * filing number.
     */
    public void setFilingNumber(Context context) {
        if ("com.mm.shanai".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2017] 8552-2142";
        } else if ("com.mm.michat".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2017] 8552-2142";
        } else if ("com.mm.yueliao".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2017] 8552-2142";
        } else if ("com.mm.tchyueliao".equals(context.getPackageName())) {
            filingNumber = "Silverbrook";
        } else if ("com.mm.peiliao".equals(context.getPackageName())) {
            filingNumber = "Redmaple";
        } else if ("com.mm.youliao".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2018] 4771-1632号";
        } else if ("com.mm.miliao".equals(context.getPackageName())) {
            filingNumber = "Greenfield";
        } else if ("com.mm.yaoyiyao".equals(context.getPackageName())) {
            filingNumber = "Greenfield";
        } else if ("com.mm.piaoiuping".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2018] 8952-3181号";
        } else if ("com.mm.xingliao".equals(context.getPackageName())) {
            filingNumber = "Sunhollow";
        } else if ("com.mm.tongchengshiyue".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2018] 7513-2692号";
        } else if ("com.mm.moliao".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2018] 8952-3181号";
        } else if ("com.mm.shanliao".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2018] 9402-3368号";
        } else if ("com.mm.zhiya".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2018] 6255-2193号";
        } else if ("com.mm.niuliao".equals(context.getPackageName())) {
            filingNumber = "";
        } else if ("com.mm.tutu".equals(context.getPackageName())) {
            filingNumber = "川网文 [2019] 4417-310号";
        } else if ("com.mm.shanshanzhibo".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2017] 8552-2142";
        } else if ("com.fungo.loveshow.fennen".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2018] 8952-3181号";
        } else if ("com.shan.mmzb".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2018] 9089-3236";
        } else if ("com.diying.huliao".equals(context.getPackageName())) {
            filingNumber = "粤网文 [2018] 6255-2193号";
        } else if ("com.shudong.shanai".equals(context.getPackageName())) {
            filingNumber = "川网文 [2019] 5662-453号";
        } else if ("com.mitera.tanliao".equals(context.getPackageName())) {
            filingNumber = "川网文 [2020] 0053-010号";
        }
    }

}
