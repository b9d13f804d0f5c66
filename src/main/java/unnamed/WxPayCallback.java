package unnamed;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Result of a WeChat payment started through WxPayManager (WxPayLauncher, PayLauncher), with the
 * names these screens use.
 */
public abstract class WxPayCallback implements PayCallback {

    public abstract void onSuccess(PayResp resp);

    @Override
    public void onPayResp(PayResp payResp) {
        onSuccess(payResp);
    }

    @Override
    public void onWxNotInstalled() {
        onNotInstalled();
    }

    /** WeChat is missing or too old; hands on to onNoWechat unless overridden. */
    public void onNotInstalled() {
        onNoWechat();
    }

    public void onNoWechat() {
    }
}
