/*
 * Screen for recovering an account through a WX login, a QQ login or a phone flow. A WX code
 * arrives as a VerifyCode event and is exchanged through WxLoginApi for open info, whose openid is
 * sent to findAccount with type "WX". A QQ result comes in through onActivityResult to
 * QqLoginHelper, whose callback sends its access token to findAccount with type "QQ". A non-empty
 * string from UserApi2.findAccount is passed to AccountSwitcher to log in. EventBus registration,
 * the WX manager attachment and the QQ helper all begin in onCreate or initView and are released
 * in onDestroy.
 */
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.WxOpenInfo;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountSwitcher;
import unnamed.AlertDialogBuilder;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.QqLoginCallback;
import unnamed.QqLoginHelper;
import unnamed.ScreenUtil;
import unnamed.StatusBarHelper;
import unnamed.ActivityHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.VerifyCode;
import unnamed.WaitDialogUtils;
import unnamed.WxLoginApi;
import unnamed.WxLoginManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindAccountActivity extends MichatBaseActivity implements View.OnClickListener {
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
    /**
     * Status bar height in pixels, set in beforeCreate and used by initView to size the status
     * background; it falls back to 20dp when the system dimension is absent, not positive, or its
     * lookup throws.
     */
    private int statusBarHeight = 0;
    private WxLoginApi findAccountService = new WxLoginApi();
    /**
     * Created in initView; onActivityResult and onDestroy call it, so both expect initView to have
     * run first.
     */
    private QqLoginHelper qqLoginHelper;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // A translucent status bar lets content draw beneath it, which is why ivStatusbg is later
        // sized to statusBarHeight.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Catches both a missing resource, where the id is 0 and the field stays 0, and a
            // dimension that came back as zero.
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
        return R.layout.activity_findaccount;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        StatusBarHelper.setLightStatusBar(this, true);
        // Full width and exactly the status bar height, so the background covers only the area
        // under the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        stvFindbywx.setOnClickListener(this);
        stvFindbyqq.setOnClickListener(this);
        // setWxCodeEvent later compares the manager's getCurrentViewId with this button's id, and
        // onDestroy detaches the manager.
        WxLoginManager.getInstance().attach(this, stvFindbywx);
        qqLoginHelper = new QqLoginHelper(this, stvFindbyqq, qqLoginCallback);
        ChatHelpers.makeTextBold(tvCentertitle);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is forwarded to the QQ helper; any other result is ignored.
        switch (requestCode) {
            // QQ login request code
            case 11101:
                qqLoginHelper.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Runs on the main thread and is delivered only while the activity is registered with
     * EventBus, from onCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode wxCodeEvent) {
        if (wxCodeEvent != null) {
            Logger.d("TESTWXLOGINCODE", "wxCodeEvent" + wxCodeEvent.getCode());
            Logger.d("TESTWXLOGINCODE", "getCurrViewId" + WxLoginManager.getInstance().getCurrentViewId());
            Logger.d("TESTWXLOGINCODE", "stvFindbywx" + stvFindbywx.getId());

            // The code is used only when the manager's current view is this screen's WX button;
            // otherwise the event is ignored.
            if (WxLoginManager.getInstance().getCurrentViewId() == stvFindbywx.getId()) {
                findAccountByWxCode(wxCodeEvent.getCode());
            }
        }
    }

    private void findAccountByWxCode(String wxCode) {
        // On success the result is cast to WxOpenInfo and its openid goes to findAccount as type
        // "WX"; on failure the wait dialog is dismissed and a toast is shown.
        findAccountService.requestAccessToken(wxCode, new LoadCallback(){

            @Override
            public void onSuccess(Object data) {
                WxOpenInfo wxOpenInfo = (WxOpenInfo) data;
                handleWxInfo(wxOpenInfo);


            }
            public  void handleWxInfo(WxOpenInfo wxOpenInfo){
                findAccount("WX", wxOpenInfo.openid);

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                hideLoading();
                showShortToast("微信找回账号失败");
            }
        });
    }

    QqLoginCallback qqLoginCallback = new QqLoginCallback() {
        @Override
        public void onSuccess(String openId, String accessToken, Tencent mTencent) {
            // The access token, not the open id, is the lookup parameter sent for type "QQ".
            findAccount("QQ", accessToken);
        }

        @Override
        public void onError() {
            hideLoading();
            showShortToast("QQ找回账号失败");
        }

        @Override
        public void onCancel() {
            hideLoading();
            showShortToast("用户取消找回账号");
        }
    };



    /**
     * The two callers pass loginType "WX" with an openid or "QQ" with an access token; the string
     * the server returns is handed to loginWithEncryptedInfo together with the same loginType.
     */
    public void findAccount(String loginType, String param) {

        new  UserApi2().findAccount(loginType,param,new LoadCallback<String>() {

            @Override
            public void onSuccess(String m_password) {

                // An empty result counts as a failure: a retry toast is shown and no login is
                // attempted.
                if (StringUtils.isEmpty(m_password)) {
                    ToastUtil.showToast("找回失败，请重试");
                    return;
                }
                AccountSwitcher.getInstance().loginWithEncryptedInfo(loginType, m_password, FindAccountActivity.this);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Error -1 shows a network toast; -900 dismisses the wait dialog and shows the
                // server message in a dialog; any other code shows the server message as a toast.
                if (errorCode == -1) {
                    ToastUtil.showToast("网络链接失败，请检查网络重试");
                } else if (errorCode == -900) {
                    hideLoading();
                    showMessageDialog(errorMsg);
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        });


    }


    public void showMessageDialog(String msg) {

        // The dialog holds only a title, the message and one button whose listener has an empty
        // body.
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
        // Fills the @BindView fields and wires onViewClicked for the back arrow and the phone
        // option.
        ButterKnife.bind(this);
        // Required for setWxCodeEvent to receive VerifyCode events; matched by the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
        ActivityHelper.setFullScreen(this, true);
    }

    @OnClick({R.id.iv_topback, R.id.stv_findbyphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.stv_findbyphone:
                // The phone option opens its screen through DeepLinkRouter and a URI rather than
                // an explicit Intent.
                DeepLinkRouter.handleUri("in://findaccountbyphone", this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from onCreate and the WX manager attachment and QQ
        // helper from initView.
        EventBus.getDefault().unregister(this);
        WxLoginManager.getInstance().detach();
        qqLoginHelper.releaseResource();
    }
}
