package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.personal.entity.BindInfoBean;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStackManager;
import unnamed.AlertDialogBuilder;
import unnamed.ApiResponse;
import unnamed.BaseApiClient;
import unnamed.DeepLinkRouter;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.LoginManager;
import unnamed.QqLoginCallback;
import unnamed.QqLoginHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.VerifyCode;
import unnamed.WaitDialogUtils;
import unnamed.WxLoginApi;
import unnamed.WxLoginManager;

/**
 * Settings page "account and security": the bound phone, the WeChat and QQ bindings, the account
 * list, the login password, closing the account, the app lock and logging out. The state comes
 * from the server's bind info (UserApi2.getBindInfo) and is reloaded whenever the page shows.
 */
public class SystemSettingAccountActivity extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.devide01)
    public ImageView devide01;
    @BindView(R.id.rl_bindphone)
    public RelativeLayout rlBindphone;
    @BindView(R.id.stv_bindweixin)
    public SuperTextView stvBindweixin;
    @BindView(R.id.stv_bindqq)
    public SuperTextView stvBindqq;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_hintcontent)
    public TextView tvHintcontent;
    @BindView(R.id.iv_hinticon)
    public ImageView ivHinticon;
    @BindView(R.id.rl_account_manager)
    public RelativeLayout rlAccountManager;
    @BindView(R.id.stv_destoryuserid)
    public SuperTextView stvDestoryuserid;
    @BindView(R.id.stv_lockapp)
    public SuperTextView stvLockapp;
    @BindView(R.id.rl_setuserpwd)
    public RelativeLayout rlSetuserpwd;
    @BindView(R.id.iv_setpwdmore)
    public ImageView ivSetpwdmore;
    @BindView(R.id.tv_setpwdhintcontent)
    public TextView tvSetpwdhintcontent;
    @BindView(R.id.iv_setpwdhinticon)
    public ImageView ivSetpwdhinticon;
    @BindView(R.id.stv_exitlogin)
    public SuperTextView stvExitlogin;

    private UserApi2 userApi = new UserApi2();
    private WxLoginApi wxLoginApi = new WxLoginApi();
    private QqLoginHelper qqLoginHelper;
    private BindInfoBean bindInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemsettingaccount;
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("账号与安全", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        rlBindphone.setOnClickListener(this);
        rlAccountManager.setOnClickListener(this);
        stvDestoryuserid.setOnClickListener(this);
        stvLockapp.setOnClickListener(this);
        rlSetuserpwd.setOnClickListener(this);
        stvExitlogin.setOnClickListener(this);
        // The WeChat and QQ rows start their own logins when tapped; the results bind the account.
        WxLoginManager.getInstance().attach(this, stvBindweixin);
        qqLoginHelper = new QqLoginHelper(this, stvBindqq, qqLoginCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBindInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WxLoginManager.getInstance().detach();
        if (qqLoginHelper != null) {
            qqLoginHelper.releaseResource();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login request code
        if (requestCode == 11101 && qqLoginHelper != null) {
            qqLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void left_1_click(boolean longClick) {
        finish();
    }

    void loadBindInfo() {
        userApi.getBindInfo(new LoadCallback<BindInfoBean>() {
            @Override
            public void onSuccess(BindInfoBean data) {
                if (isFinishing() || data == null) {
                    return;
                }
                bindInfo = data;
                showBindInfo(data);
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    void showBindInfo(BindInfoBean data) {
        if ("1".equals(data.is_bindmobile) && !StringUtils.isEmpty(data.bindmobile)) {
            tvHintcontent.setText(data.bindmobile);
            ivHinticon.setVisibility(View.GONE);
        } else {
            tvHintcontent.setText(StringUtils.isEmpty(data.tips) ? "未绑定" : data.tips);
            ivHinticon.setVisibility(View.VISIBLE);
        }

        // showBind "0" hides the WeChat and QQ bindings.
        int thirdParty = "0".equals(data.showBind) ? View.GONE : View.VISIBLE;
        stvBindweixin.setVisibility(thirdParty);
        stvBindqq.setVisibility(thirdParty);
        devide01.setVisibility(thirdParty);
        stvBindweixin.setRightText(StringUtils.isEmpty(data.wx_nickname) ? "未绑定" : data.wx_nickname);
        stvBindqq.setRightText(StringUtils.isEmpty(data.qq_nickname) ? "未绑定" : data.qq_nickname);
        // A bound account is not bound again.
        stvBindweixin.setEnabled(StringUtils.isEmpty(data.wx_nickname));
        stvBindqq.setEnabled(StringUtils.isEmpty(data.qq_nickname));

        stvDestoryuserid.setVisibility(StringUtils.isEmpty(data.destoryUrl) ? View.GONE : View.VISIBLE);

        if (StringUtils.isEmpty(data.mm)) {
            tvSetpwdhintcontent.setText("未设置");
            ivSetpwdhinticon.setVisibility(View.VISIBLE);
        } else {
            tvSetpwdhintcontent.setText("已设置");
            ivSetpwdhinticon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bindphone:
                if (bindInfo != null && "1".equals(bindInfo.is_bindmobile) && !StringUtils.isEmpty(bindInfo.bindmobile)) {
                    IntentNavigator.openBindPhoneStatus(this, bindInfo.bindmobile);
                } else {
                    IntentNavigator.openBindPhone(this, "new");
                }
                break;
            case R.id.rl_account_manager:
                IntentNavigator.openAccountList(this);
                break;
            case R.id.stv_destoryuserid:
                if (bindInfo != null && !StringUtils.isEmpty(bindInfo.destoryUrl)) {
                    DeepLinkRouter.handleUri(bindInfo.destoryUrl, this);
                }
                break;
            case R.id.stv_lockapp:
                new LockSelfAccountDialog().showDialog(getSupportFragmentManager());
                break;
            case R.id.rl_setuserpwd:
                IntentNavigator.openSetUserPwd(this, bindInfo == null ? "" : bindInfo.bindmobile, bindInfo == null ? "" : bindInfo.mm);
                break;
            case R.id.stv_exitlogin:
                AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
                dialog.setTitle("提示");
                dialog.setMessage("确认退出登录");
                dialog.setPositiveButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginManager.getInstance().logoutILive();
                        ActivityStackManager.getInstance().exit();
                    }
                });
                dialog.setNegativeButton("再看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode wxCodeEvent) {
        if (wxCodeEvent == null || WxLoginManager.getInstance().getCurrentViewId() != stvBindweixin.getId()) {
            return;
        }
        wxLoginApi.requestAccessToken(wxCodeEvent.getCode(), new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                WxOpenInfo info = (WxOpenInfo) data;
                bindThirdParty("WX", info.accessToken, info.openid);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                WaitDialogUtils.dismissWaitDialog();
                showShortToast("微信绑定失败");
            }
        });
    }

    QqLoginCallback qqLoginCallback = new QqLoginCallback() {
        @Override
        public void onSuccess(String openId, String accessToken, Tencent mTencent) {
            bindThirdParty("QQ", accessToken, openId);
        }

        @Override
        public void onError() {
            WaitDialogUtils.dismissWaitDialog();
            showShortToast("QQ绑定失败");
        }

        @Override
        public void onCancel() {
            WaitDialogUtils.dismissWaitDialog();
            showShortToast("用户取消绑定");
        }
    };

    void bindThirdParty(String type, String token, String openid) {
        userApi.bindThirdPartyAccount(UserSession.getUserid(), type, token, openid, "", new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                WaitDialogUtils.dismissWaitDialog();
                // The reply comes back raw, success or not.
                ApiResponse result = BaseApiClient.parseResponse(response);
                if (result != null && result.isSuccess()) {
                    ToastUtil.showToast("绑定成功");
                    loadBindInfo();
                } else {
                    ToastUtil.showToast(result == null || StringUtils.isEmpty(result.getContent()) ? "绑定失败" : result.getContent());
                }
            }

            @Override
            public void onFail(int code, String message) {
                WaitDialogUtils.dismissWaitDialog();
                ToastUtil.showToast("网络链接失败，请检查网络重试");
            }
        });
    }
}
