/*
 * Receives WeChat pay results and forwards them to the callback held by WxPayManager. onCreate
 * shows the result layout and registers the SDK client, and both onCreate and onNewIntent pass the
 * intent to onResp.
 */
package com.mitera.tanliao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.michat.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfig;
import unnamed.PayCallback;
import unnamed.WxPayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, AppConfig.shareAppId, true);
		api.registerApp(AppConfig.shareAppId);

        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so later getIntent calls see the newest one, not the first
		// launch.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are forwarded, and only they finish the activity; other types leave
		// it open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			PayCallback callback = WxPayManager.getCallback();
			switch (resp.errCode) {
			// 0 means success and passes the full PayResp; -2 is a user cancel; any other code
			// goes to onError with that code, e.g. -1 gives onError(-1). A missing callback drops
			// the result.
			case 0:
				if (callback != null && resp instanceof PayResp) {
					final PayResp payResp = (PayResp) resp;
					callback.onPayResp(payResp);
				}
				break;
			case -2:
				if (callback != null && resp instanceof PayResp) {
					callback.onCancel();
				}
				break;
			default:
				if (callback != null && resp instanceof PayResp) {
					callback.onError(resp.errCode);
				}
				break;
			}
			finish();
		}
	}
}
