/*
 * Shows a quick-purchase screen for up to three products passed in the launching Intent, lets the
 * user pick a product and a payment method, and starts the payment. On commit, onClick reads both
 * radio groups, then doPay asks PaymentApi for an order. Depending on the pay mode and the
 * returned PayInfo, it hands the order to the Alipay SDK helper, to WxPayManager, to a WeChat
 * share, to a mini program, or to an off-screen WebView whose PayWebViewClient passes pay-scheme
 * URLs to the external app. The WebView route sets waitingPayReturn and outTradeNo, and onResume
 * uses them once to query the order status when the user comes back. setWxAppId switches the
 * WeChat app id per order before the WeChat routes run.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.ui.widget.MyRadioGroup;
import com.mm.michat.personal.entity.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.LoadCallback;
import unnamed.AppIdHolder;
import unnamed.ResultCallback2;
import unnamed.PayCallback;
import unnamed.AlipayPayHelper;
import unnamed.WxPayManager;
import unnamed.ShareContent;
import unnamed.WeChatShareHandler;
import unnamed.ShareListener;
import unnamed.ActivityLauncher;
import unnamed.PaymentApi;
import unnamed.PackageUtils;
import unnamed.UrlDecoder;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppConfig;

/**
 * 快捷支付
 */
public class FastActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ib_close)
    public ImageButton ibClose;
    @BindView(R.id.layout_vip1)
    public RelativeLayout layoutVip1;
    @BindView(R.id.rb_vip1)
    public RadioButton rbVip1;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.layout_vip2)
    public RelativeLayout layoutVip2;
    @BindView(R.id.rb_vip2)
    public RadioButton rbVip2;
    @BindView(R.id.tv_name2)
    public TextView tvName2;
    @BindView(R.id.tv_price2)
    public TextView tvPrice2;
    @BindView(R.id.tv_desc2)
    public TextView tvDesc2;
    @BindView(R.id.layout_vip3)
    public RelativeLayout layoutVip3;
    @BindView(R.id.rb_vip3)
    public RadioButton rbVip3;
    @BindView(R.id.tv_name3)
    public TextView tvName3;
    @BindView(R.id.tv_price3)
    public TextView tvPrice3;
    @BindView(R.id.tv_desc3)
    public TextView tvDesc3;
    /**
     * title and subtitle start as empty strings, but getIntentData overwrites them with the raw
     * extras, which are null when the launcher omitted them.
     */
    private String title = "";
    private String subtitle = "";
    /**
     * Starts null; it is set by the checked-change listener and recomputed from the pay-method
     * group on commit.
     */
    private String paymode;
    private String content;
    /**
     * Chooses what the "more" button opens: 1 opens the buy-points screen, 0 opens the VIP screen,
     * and any other value does nothing.
     */
    private int moreAction;
    @BindView(R.id.rb_alipay)
    public RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    public RadioButton rbWxpay;
    @BindView(R.id.rb_wxxiaochengxupay)
    public RadioButton rbWxxiaochengxupay;
    @BindView(R.id.rg_zhifufangshi)
    public RadioGroup rgZhifufangshi;
    @BindView(R.id.rb_commitpay)
    public RoundButton rbCommitpay;
    /**
     * Starts as an empty FastModel, so if no product button is checked, commit sends a model with
     * no product data.
     */
    FastModel selectedModel = new FastModel();
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title2)
    public TextView tvTitle2;
    @BindView(R.id.more)
    public RoundButton more;
    @BindView(R.id.rg_chanpin)
    public MyRadioGroup rgChanpin;
    private String pendingText;
    /**
     * Replaced by the Intent extra in getIntentData and can become null there; bindProductViews
     * guards against that.
     */
    private List<FastModel> fastModels = new ArrayList<>();

    /**
     * Android only honours requestWindowFeature before any content view is set, so these window
     * flags must stay in this pre-create hook rather than move to initView.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        //无标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // This is null if the "fastinfo" extra is missing, which makes bindProductViews return
        // without showing any product rows.
        fastModels = getIntent().getParcelableArrayListExtra("fastinfo");
        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
        // When the extra is absent it defaults to 1, so the "more" button then leads to the
        // buy-points screen.
        moreAction = getIntent().getIntExtra("more", 1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fastvip;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Resets the WeChat registration to the share app id each time the screen opens;
        // setWxAppId may later switch it to an order-specific id.
        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);
        WxPayManager.init(this);

        ibClose.setOnClickListener(this);
        rbCommitpay.setOnClickListener(this);
        more.setOnClickListener(this);
        rbAlipay.setOnCheckedChangeListener(this);
        rbWxpay.setOnCheckedChangeListener(this);
        rbWxxiaochengxupay.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // waitingPayReturn is only true after a WebView-based payment was started, so this query
        // runs when the user returns from the external pay app, not on the first resume.
        if (waitingPayReturn && !StringUtils.isEmpty(outTradeNo)) {
            // The stored trade number is decoded with UrlDecoder before being sent; only a
            // successful reply shows a toast, and failures stay silent.
            new PaymentApi().queryOrderStatus(UrlDecoder.decodeBytes(outTradeNo.getBytes()), new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastUtil.showToast(s);
                }

                @Override
                public void onFail(int code, String message) {

                }
            });
        }
        // The flags are cleared on every resume whether or not a query ran, so each WebView
        // payment triggers at most one status check.
        outTradeNo = "";
        waitingPayReturn = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(title);
        tvTitle2.setText(subtitle);

        bindProductViews(fastModels);
    }

    /**
     * Fills at most three fixed product rows: list entries past the third are ignored, and rows
     * without an entry keep their layout visibility. Only the first product's pay modes affect the
     * pay buttons, and only when it has exactly one mode (size greater than 0 and less than 2).
     * For example, a single "wxpay" mode hides Alipay and shows WeChat, while two modes or an
     * unknown type leave both buttons as laid out.
     */
    private void bindProductViews(List<FastModel> fastModels) {
        if (fastModels == null || fastModels.size() == 0) {
            return;
        }
        for (int i = 0; i < fastModels.size(); i++) {
            if (i == 0) {
                layoutVip1.setVisibility(View.VISIBLE);
                tvName.setText(fastModels.get(0).name);
                tvPrice.setText(fastModels.get(0).price);
                tvDesc.setText(fastModels.get(0).desc);
                if (fastModels.get(0).pay_modes.size() > 0 && fastModels.get(0).pay_modes.size() < 2) {
                    if (fastModels.get(0).pay_modes.get(0).type.equals("alipay")) {
                        rbAlipay.setVisibility(View.VISIBLE);
                        rbWxpay.setVisibility(View.INVISIBLE);
                    } else if (fastModels.get(0).pay_modes.get(0).type.equals("wxpay")) {
                        rbAlipay.setVisibility(View.INVISIBLE);
                        rbWxpay.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (i == 1) {
                layoutVip2.setVisibility(View.VISIBLE);
                tvName2.setText(fastModels.get(1).name);
                tvPrice2.setText(fastModels.get(1).price);
                tvDesc2.setText(fastModels.get(1).desc);
            }
            if (i == 2) {
                layoutVip3.setVisibility(View.VISIBLE);
                tvName3.setText(fastModels.get(2).name);
                tvPrice3.setText(fastModels.get(2).price);
                tvDesc3.setText(fastModels.get(2).desc);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's views; any code that reads those fields
        // depends on this having run.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases WxPayManager and destroys the off-screen pay WebView so it does not outlive the
        // activity.
        WxPayManager.detach();
        if (payWebView != null) {
            payWebView.destroy();
            payWebView = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_commitpay://微信或支付宝支付按钮
                // Both selections are read fresh from the radio groups at commit time, rather than
                // trusting the paymode cached by onCheckedChanged.
                paymode = getSelectedPayMode();
                selectedModel = getSelectedProduct();
                startPay(paymode, selectedModel);
                break;
            case R.id.ib_close://关闭按钮
                finish();
                break;
            case R.id.more://查看更多按钮
                // Both navigation branches close this dialog-like screen, while an unmatched
                // moreAction leaves it open and does nothing.
                if (moreAction == 1) {//购买积分
                    ActivityLauncher.openPayMoney(this);
                    finish();
                } else if (moreAction == 0) {//开通vip
                    ActivityLauncher.openVip(this);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * isChecked is not consulted, so an uncheck event also writes paymode; the value that counts
     * is the one getSelectedPayMode recomputes on commit.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_alipay:
                paymode = "alipay";
                break;
            case R.id.rb_wxxiaochengxupay:
                paymode = "wxxiaochengxu";
                break;
            case R.id.rb_wxpay:
                paymode = "wxpay";
                break;
        }
    }

    /**
     * If no button in the group is checked (id -1), no case matches and the previous paymode is
     * returned, which is null if nothing was ever chosen.
     */
    public String getSelectedPayMode() {
        int id = rgZhifufangshi.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rb_wxxiaochengxupay:
                paymode = "wxxiaochengxu";
                break;
            case R.id.rb_wxpay:
                paymode = "wxpay";
                break;
            case R.id.rb_alipay:
                paymode = "alipay";
                break;
        }
        return paymode;
    }

    /**
     * Maps the three product buttons to list indexes 0, 1 and 2, so the list needs at least as
     * many entries as the position of the checked button; with nothing checked, the previous
     * selectedModel is returned.
     */
    FastModel getSelectedProduct() {
        int id = rgChanpin.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rb_vip1:
                selectedModel = fastModels.get(0);
                break;
            case R.id.rb_vip2:
                selectedModel = fastModels.get(1);
                break;
            case R.id.rb_vip3:
                selectedModel = fastModels.get(2);
                break;
        }
        return selectedModel;
    }

    /**
     * Keeps ordinary pages inside the off-screen WebView and sends the WeChat H5 pay scheme and
     * the Alipay platform scheme to an external app through an ACTION_VIEW intent.
     */
    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:" + "---------" + url);
            if (!(url.startsWith("weixin://wap/pay?")) && !url.startsWith("alipays://platformapi")) {
                // Each in-WebView load carries extraHeaders; the map is never cleared, so a
                // Referer put there by an earlier WeChat order is still sent on later loads.
                view.loadUrl(url, extraHeaders);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    // 否则不做任何处理，以阻止WebView因无法处理未知协议崩溃。
                }
            }
            // Returning true for every URL means the WebView never loads anything by itself; each
            // navigation goes through the loadUrl call above or the intent.
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling on any certificate error stops the page load, so the payment fails rather
            // than continuing over that connection.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * One PaymentApi instance serves both order endpoints used by doPay.
     */
    PaymentApi payApi = new PaymentApi();

    /**
     * This field and outTradeNo are written by the WebView pay routes and read and reset in
     * onResume.
     */
    public boolean waitingPayReturn = false;

    public String outTradeNo = "";

    Map<String, String> extraHeaders = new HashMap<>();

    /**
     * Only one pay WebView exists at a time. It is never added to the view hierarchy and only
     * drives redirects off-screen.
     */
    private WebView payWebView;

    /**
     * Destroys any previous pay WebView before creating a new one, so repeated commits do not pile
     * up live WebViews.
     */
    private WebView newPayWebView() {
        if (payWebView != null) {
            payWebView.destroy();
        }
        payWebView = new WebView(FastActivity.this);
        return payWebView;
    }

    public void startPay(String paymode, FastModel model) {
        doPay(paymode, model);
    }

    /**
     * Products with pro_modes "2" are ordered by product and price id, and only alipay and wxpay
     * are handled there. All other products use createAlipayOrder, which covers every pay mode. A
     * synchronous exception here, such as a null pro_modes, ends in the generic "支付异常" toast.
     */
    public void doPay(final String payMode, FastModel fastModel) {
        try {
            if (fastModel.pro_modes.equals("2")) {
                payApi.createPriceOrder(fastModel.productid, fastModel.pricesid, payMode, new LoadCallback<PayInfo>() {

                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        if (payMode.equals("alipay")) {
                            // The order string comes URL-encoded in payInfo.data and is decoded to
                            // a String before being passed to the Alipay helper.
                            String payInfostr = new String(UrlDecoder.decode(payInfo.data));
                            AlipayPayHelper.pay(FastActivity.this, payInfostr, new ResultCallback2() {
                                @Override
                                public void onResult(String memo, String result) {
                                    ToastUtil.showMessage(FastActivity.this, result);
                                }
                            });
                        } else if (payMode.equals("wxpay")) {
                            // An empty mweb_url means a native in-app WeChat payment through the
                            // SDK; otherwise the order is an H5 page that has to be opened in the
                            // WebView.
                            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                                WxPayManager.pay(PayInfo.getWeixinPayReq(payInfo), new PayCallback() {
                                    @Override
                                    public void onPayResp(PayResp payResp) {
                                        ToastUtil.showToast("支付成功");
                                    }

                                    @Override
                                    public void onError(int error) {
                                        ToastUtil.showToast("支付失败");
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil.showToast("支付取消");
                                    }

                                    @Override
                                    public void onWxNotInstalled() {
                                        ToastUtil.showToast("没有安装微信,或版本太低");
                                    }
                                });

                            } else {
                                // Set before the page loads, so returning from WeChat after the
                                // redirect triggers the order query in onResume.
                                waitingPayReturn = true;
                                // webview set up
                                WebView webView = newPayWebView();
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient webViewClient = new PayWebViewClient();
                                // Stored in extraHeaders so every load made by PayWebViewClient
                                // carries this Referer.
                                extraHeaders.put("Referer", payInfo.referrer);
                                outTradeNo = payInfo.out_trade_no;
                                webView.setWebViewClient(webViewClient);
                                webView.loadUrl(payInfo.mweb_url);
                                webViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                            }

                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.showToast(message);
                    }
                });
            } else {
                payApi.createAlipayOrder(fastModel.productid, payMode, new LoadCallback<PayInfo>() {

                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        // payInfo.paymode comes from the server and picks the route: "alipaywap"
                        // means a wap URL opened in the WebView, and anything else means an
                        // encoded order string for the Alipay SDK.
                        if (payMode.equals("alipay") || payMode.equals("huabei")) {

                            if (payInfo.paymode.equals("alipaywap")) {
                                // The wap route only ends in a hand-off to the installed Alipay
                                // app, so without the app it stops at a toast and no order
                                // tracking is set.
                                if (PackageUtils.isAlipayInstalled(FastActivity.this)) {
                                    waitingPayReturn = true;
                                    // webview set up
                                    WebView webView = newPayWebView();
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    PayWebViewClient webViewClient = new PayWebViewClient();
                                    outTradeNo = payInfo.out_trade_no;
                                    webView.setWebViewClient(webViewClient);
                                    // In this branch payInfo.data holds a URL, while in the SDK
                                    // branch below the same field holds the encoded order string.
                                    webView.loadUrl(payInfo.data);
                                    webViewClient.shouldOverrideUrlLoading(webView, payInfo.data);
                                } else {
                                    ToastUtil.showToast("您的手机未安装支付宝");
                                }
                            } else {
                                // The SDK reports its result through the callback, so no status
                                // query is needed on resume.
                                waitingPayReturn = false;
                                String payInfostr = new String(UrlDecoder.decode(payInfo.data));
                                AlipayPayHelper.pay(FastActivity.this, payInfostr, new ResultCallback2() {
                                    @Override
                                    public void onResult(String memo, String result) {
                                        ToastUtil.showMessage(FastActivity.this, result);
                                    }
                                });
                            }
                        } else if (payMode.equals("wxpay") || payMode.equals("wxpay1")) {
                            // Switches WeChat to the order's app id before either WeChat route
                            // runs; an empty id keeps the current one.
                            setWxAppId(payInfo.appid);
                            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                                waitingPayReturn = false;
                                WxPayManager.pay(PayInfo.getWeixinPayReq(payInfo), new PayCallback() {
                                    @Override
                                    public void onPayResp(PayResp payResp) {
                                        ToastUtil.showToast("支付成功");
                                    }

                                    @Override
                                    public void onError(int error) {
                                        ToastUtil.showToast("支付失败");
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil.showToast("支付取消");
                                    }

                                    @Override
                                    public void onWxNotInstalled() {
                                        ToastUtil.showToast("没有安装微信,或版本太低");
                                    }
                                });

                            } else {
                                waitingPayReturn = true;
                                // webview set up
                                WebView webView = newPayWebView();
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient webViewClient = new PayWebViewClient();
                                extraHeaders.put("Referer", payInfo.referrer);
                                outTradeNo = payInfo.out_trade_no;
                                webView.setWebViewClient(webViewClient);
                                webView.loadUrl(payInfo.mweb_url);
                                webViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                            }

                        } else if (payMode.equals("wxgongzhonghao")) {
                            // This mode pays by sharing a web page to WeChat using the order's app
                            // id; the share listener ignores all outcomes, so the user gets no
                            // feedback here.
                            setWxAppId(payInfo.appid);
                            ShareContent content = new ShareContent();
                            content.content = payInfo.body;
                            content.title = payInfo.title;
                            content.url = payInfo.url;
                            // The description slot of the share content carries the image URL from
                            // the order.
                            content.description = payInfo.imgurl;
                            content.contentType = ContentType.WEBPAG;
                            content.shareType = ShareType.WECHAT;
                            WeChatShareHandler handler = new WeChatShareHandler(FastActivity.this, payInfo.appid);
                            handler.share(content, new ShareListener() {
                                @Override
                                public void onError(Exception e) {

                                }

                                @Override
                                public void onComplete(Object result) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else if (payMode.equals("wxxiaochengxu")) {
                            setWxAppId(payInfo.appid);
                            // The order fields are converted into a mini-program launch request,
                            // and payment continues inside the mini program.
                            WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));
                        } else if (payMode.equals("unionpay")) {

                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Code -1 gets a generic retry message instead of the server text; every
                        // other failure shows the server's message.
                        if (code == -1) {
                            ToastUtil.showToast("获取订单失败，请重试");
                        } else {
                            ToastUtil.showToast(message);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("支付异常");
        }
    }

    /**
     * Re-initialises whenever appId is non-empty, so an order with the default share id resets
     * the holder after an earlier order switched it.
     */
    public void setWxAppId(String appId) {
        if (!StringUtils.isEmpty(appId)) {
            AppIdHolder.getInstance().setAppId(appId);
            WxPayManager.init(this);
        }
    }
}
