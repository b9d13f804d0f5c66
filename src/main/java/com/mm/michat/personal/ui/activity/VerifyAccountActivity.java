package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.WxOpenInfo;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.AlertDialogBuilder;
import unnamed.AppConfig;
import unnamed.ChatHelpers;
import unnamed.CryptoUtils;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.QqLoginCallback;
import unnamed.QqLoginHelper;
import unnamed.ScreenUtil;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.VerifyCode;
import unnamed.WaitDialogUtils;
import unnamed.WxLoginApi;
import unnamed.WxLoginManager;

/**
 * Screen for verifying that the logged-in account is the user's own, through WeChat, QQ or phone.
 * The sibling of FindAccountActivity: WeChat and QQ look the account up the same way, but the
 * account found must be the current one, whose password is then stored again; the phone option
 * goes to in://verifyaccountbyphone.
 */
public class VerifyAccountActivity extends MichatBaseActivity {
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;

    @BindView(R.id.stv_findbywx)
    public SuperTextView stvFindbywx;
    @BindView(R.id.stv_findbyqq)
    public SuperTextView stvFindbyqq;
    @BindView(R.id.stv_findbyphone)
    public SuperTextView stvFindbyphone;
    private int statusBarHeight = 0;
    private WxLoginApi wxLoginApi = new WxLoginApi();
    private QqLoginHelper qqLoginHelper;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verifyaccount;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        StatusBarHelper.setLightStatusBar(this, true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        tvCentertitle.setText("验证账号");
        WxLoginManager.getInstance().attach(this, stvFindbywx);
        qqLoginHelper = new QqLoginHelper(this, stvFindbyqq, qqLoginCallback);
        ChatHelpers.makeTextBold(tvCentertitle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // QQ login request code
            case 11101:
                qqLoginHelper.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode wxCodeEvent) {
        // Only a code requested by this screen's WeChat entry is used.
        if (wxCodeEvent != null && WxLoginManager.getInstance().getCurrentViewId() == stvFindbywx.getId()) {
            wxLoginApi.requestAccessToken(wxCodeEvent.getCode(), new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    verifyAccount("WX", ((WxOpenInfo) data).openid);
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    hideLoading();
                    showShortToast("微信验证账号失败");
                }
            });
        }
    }

    QqLoginCallback qqLoginCallback = new QqLoginCallback() {
        @Override
        public void onSuccess(String openId, String accessToken, Tencent mTencent) {
            verifyAccount("QQ", accessToken);
        }

        @Override
        public void onError() {
            hideLoading();
            showShortToast("QQ验证账号失败");
        }

        @Override
        public void onCancel() {
            hideLoading();
            showShortToast("用户取消验证账号");
        }
    };

    /**
     * Looks up the account bound to the WeChat or QQ login; it passes only when it is the logged-in
     * user, whose password is then stored.
     */
    public void verifyAccount(String loginType, String param) {
        new UserApi2().findAccount(loginType, param, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                if (StringUtils.isEmpty(result)) {
                    ToastUtil.showToast("验证失败，请确认绑定QQ或者微信是否一致");
                    return;
                }
                handleVerifyResult(result);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                hideLoading();
                if (errorCode == -1) {
                    ToastUtil.showToast("网络链接失败，请检查网络重试");
                } else if (errorCode == -900) {
                    showMessageDialog(errorMsg);
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    public void handleVerifyResult(String result) {
        try {
            String userKey = CryptoUtils.decrypt(result, MiChatApplication.aesKeyText, AppConfig.aesIvText);
            JSONObject object = new JSONObject(userKey);
            String userid = object.optString("userid", "");
            String password = object.optString("password", "");
            if (!StringUtils.isEmpty(userid) && !StringUtils.isEmpty(password) && userid.equals(UserSession.getUserid())) {
                UserSession.setPassword(password);
                UserSession.savePassword(password);
                ToastUtil.show("验证成功");
                finish();
            } else {
                ToastUtil.show("验证失败，请联系小秘书处理");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("验证失败，请联系小秘书处理");
        }
    }

    public void showMessageDialog(String msg) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this).initDialog();
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    void hideLoading() {
        WaitDialogUtils.dismissWaitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ActivityHelper.setFullScreen(this, true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.stv_findbyphone:
                // Phone verification is handled by another screen through this in-app route.
                DeepLinkRouter.handleUri("in://verifyaccountbyphone", this);
                break;
        }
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
}
