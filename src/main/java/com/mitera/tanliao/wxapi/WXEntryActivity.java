/*
 * Receives WeChat login and share results. onCreate builds and registers the SDK client, then
 * handleIntent passes the launching intent's response to onResp. onResp shows a toast chosen by
 * error code and response type, then hands the response to handleResult for the four known codes
 * or to handleAuthResult otherwise. Both of these publish a VerifyCode or ShareResultEvent on the
 * EventBus, and the activity finishes once onResp is done.
 */
package com.mitera.tanliao.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mm.michat.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.ShareResultEvent;
import unnamed.ToastUtil;
import unnamed.VerifyCode;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Compared with resp.getType(): 1 is a login (SendAuth) response, 2 a share response; any
     * other type falls to a default branch.
     */
    private static final int AUTH_TYPE = 1;
    private static final int SHARE_TYPE = 2;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The third argument asks the SDK to check the app signature; the same app id is then
        // registered before the intent is handled.
        api = WXAPIFactory.createWXAPI(this, AppConfig.shareAppId, true);
        // 将应用的appid注册到微信
        api.registerApp(AppConfig.shareAppId);
        // Dispatches the response carried by the launching intent to onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Toast text uses share wording only for type 2; type 1 and every other type get login
        // wording.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (SHARE_TYPE == resp.getType()) {
                    ToastUtil.show("分享失败");
                } else {
                    ToastUtil.show("登录失败");
                }
                handleResult(resp);
                break;

            case BaseResp.ErrCode.ERR_UNSUPPORT:
                // The string is shown as a toast, then handleResult runs for this code.
                ToastUtil.show(getString(R.string.errcode_unsupported));
                handleResult(resp);
                break;

            case BaseResp.ErrCode.ERR_OK:
                if (SHARE_TYPE == resp.getType()) {
                    ToastUtil.show("分享成功");
                } else {
                    ToastUtil.show("登录成功");
                }
                handleResult(resp);
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (SHARE_TYPE == resp.getType()) {
                    ToastUtil.show("分享取消");
                } else {
                    ToastUtil.show("登录取消");
                }
                handleResult(resp);
                break;
            // Other error codes go to handleAuthResult, which shows a toast and posts a failure
            // for share responses.
            default:
                handleAuthResult(resp);

        }
        // Runs for every error code, so the activity closes once a result has been handled.
        finish();
    }

    /**
     * 登录获取微信code（包括分享结果）
     */
    private void handleResult(BaseResp resp){
        switch (resp.getType()) {
            //微信登录返回的消息
            case AUTH_TYPE :
                // Type 1 is a SendAuth response, so the cast yields the code, which is posted
                // as-is even if null.
                SendAuth.Resp authResponse = (SendAuth.Resp)resp;
                String authCode = authResponse.code;
                // Only whether a code exists is logged, never its value.
                Logger.log("code = "+(authCode != null ? "***" : null));
                EventBus.getDefault().post(new VerifyCode(authCode));
                break;

            //微信分享返回的消息
            case SHARE_TYPE :
                // errCode 0 is ERR_OK, so denied, unsupported and cancelled shares all post "fail"
                // with the same transaction id.
                if (resp.errCode == 0) {
                    EventBus.getDefault().post(new ShareResultEvent("success", resp.transaction));
                } else {
                    EventBus.getDefault().post(new ShareResultEvent("fail", resp.transaction));
                }
                break;

            default:
                // An unrecognised response type still produces a default VerifyCode event.
                EventBus.getDefault().post(new VerifyCode.VerifyCodeDefaults());
                break;
        }
    }


    /**
     * Handles codes outside the four in onResp; for type 2 it shows the only toast, since onResp's
     * default branch shows none.
     */
    private void handleAuthResult(BaseResp resp){
        switch (resp.getType()) {
            //微信登录返回的消息
            case AUTH_TYPE :
                String openId = resp.openId;
                String authCode = ((SendAuth.Resp) resp).code; // 临时票据
                // Logs the error string, code, transaction and open id with the auth code masked.
                Logger.log("code = "+(authCode != null ? "***" : null)+ "---errStr="+resp.errStr+"---errCode="+resp.errCode+"---transaction="+resp.transaction+"---openId="+resp.openId);
                EventBus.getDefault().post(new VerifyCode(authCode));
                break;

            //微信分享返回的消息
            case SHARE_TYPE :
                ToastUtil.show("分享失败");
                EventBus.getDefault().post(new ShareResultEvent("fail", resp.transaction));
                break;

            default:
                EventBus.getDefault().post(new VerifyCode.VerifyCodeDefaults());
                break;
        }
    }
}
