/*
 * Shows one product chosen for payment, lists the payment channels it offers, and starts a payment
 * through the channel the user taps. A tap passes the channel string to startPay, which creates a
 * server order and hands the returned PayInfo to a per-channel branch: an SDK call, a WeChat
 * share, or a WebView that forwards the payment URL to an external app through PayWebViewClient.
 * The web flows set waitingForWebPay and outTradeNo. When the user comes back, onResume reads
 * them, queries the order once and clears them. onDestroy releases the WebView and the WeChat
 * launcher.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResultCallback;
import unnamed.ShareContent;
import unnamed.PayLauncher;
import unnamed.WxPayLauncher;
import unnamed.AlipayCallback;
import unnamed.WxPayCallback;
import unnamed.PayConfig;
import unnamed.DeepLinkRouter;
import unnamed.DividerItemDecoration;
import unnamed.ListAdapter;
import unnamed.Logger;
import unnamed.BaseViewHolder;
import unnamed.TitleBarStyler;
import unnamed.DimenUtils;
import unnamed.ByteCodec;
import unnamed.AppInstallUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.SharedPrefs;
import unnamed.AppConfig;
import unnamed.OrderQuery;
import unnamed.MarriageApi;
import unnamed.ShareListener;
import unnamed.WxShareHelper;

/**
 * Acts as its own click listener, but only for the customer-service text; channel rows get their
 * own adapter item listener in initView.
 */
public class PayOrderInfo2Activity extends MichatBaseActivity  implements View.OnClickListener {

    @BindView(R.id.rv_newpaytype)
    public EasyRecyclerView rvNewpaytype;
    /**
     * Intent extra key under which the caller must put a PayProductsInfo parcelable; initView
     * reads its fields without a null check.
     */
    public static String productInfoKey = "PayProductsInfo";
    @BindView(R.id.tv_liaobi)
    public TextView tv_liaobi;
    @BindView(R.id.tv_send)
    public TextView tv_send;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_kefu)
    public TextView tv_kefu;

    /**
     * Declared but not called anywhere in this class; all order creation and querying goes through
     * orderApi or a fresh OrderQuery.
     */
    MarriageApi payHelper = new MarriageApi();
    OrderQuery orderApi = new OrderQuery();
    PayProductsInfo payProductsInfo = new PayProductsInfo();
    String moneydesc;
    /**
     * Intent extra key for moneydesc, read in initView next to the product.
     */
    public static String moneyDescKey = "moneydesc";
    String systemUser;
    /**
     * Set true only when a web flow hands the payment to an external app. onResume reads it
     * together with outTradeNo and always resets it, so at most one status query runs per return
     * to this screen.
     */
    public boolean waitingForWebPay = false;
    /**
     * Trade number of the order now being paid in a web flow; an empty value keeps onResume from
     * querying.
     */
    public String outTradeNo = "";

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payorderinfo2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields after the base onCreate has run, so the TextViews and the
        // list are non-null only from this point on.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WeChat launcher that initView and setWxAppId initialised against this
        // activity.
        WxPayLauncher.detach();
        // The pay WebView exists only if a web flow ran, so it may still be null here.
        if (payWebView != null) {
            payWebView.destroy();
            payWebView = null;
        }
    }

    @Override
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        // The configured app id is stored before the launcher is initialised, the same order
        // setWxAppId uses when an order brings its own id.
        PayConfig.getInstance().setAppId(AppConfig.shareAppId);

        WxPayLauncher.init(this);

        payProductsInfo = getIntent().getParcelableExtra(productInfoKey);
        moneydesc = getIntent().getStringExtra(moneyDescKey);

        // Customer-service user id saved in preferences, or empty when none is stored; onClick
        // checks it for emptiness.
        systemUser = new SharedPrefs(SharedPrefs.PREFS_NAME).getString("systemuser", "");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("支付方式", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        tv_kefu.setOnClickListener(this);

        TitleBarStyler.apply(titleBar.getCenterView());

        tv_liaobi.setText(payProductsInfo.maintitle);
        String sendStr = StringUtils.isEmpty(payProductsInfo.otherTitle) ? "" : payProductsInfo.otherTitle;
        tv_send.setText(sendStr);
        // A non-empty product type adds a yuan sign, so money "30" shows as "￥30"; with an empty
        // type the raw "30" is shown.
        String moneyStr = !StringUtils.isEmpty(payProductsInfo.type) ? "￥" + payProductsInfo.money : payProductsInfo.money;
        tv_money.setText(moneyStr);
        // The channel list is shown only when the product carries at least one Modeschong entry; a
        // null or empty list hides the view and no payment can be started from it.
        if (payProductsInfo.modeschong != null && payProductsInfo.modeschong.size() > 0) {
            rvNewpaytype.setVisibility(View.VISIBLE);

            rvNewpaytype.setLayoutManager(new LinearLayoutManagerWrapper(this));
            // A light grey divider 0.3 dp thick, drawn above the first row and between rows but
            // not after the last one.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(Color.parseColor("#e5e5e5"), DimenUtils.dp(this, 0.3f), 0, 0);
            itemDecoration.setShowFirstDivider(true);
            itemDecoration.setShowLastDivider(false);
            rvNewpaytype.addItemDecoration(itemDecoration);


            payTypeAdapter = new ListAdapter<Modeschong>(this) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new PayTypeViewHolder(parent);
                }
            };
            // payTypeList keeps the same list the adapter shows, so a clicked position indexes
            // straight back into it.
            payTypeList = payProductsInfo.modeschong;
            payTypeAdapter.addAll(payTypeList);

            payTypeAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The row's chongType is used as the channel string that startPay matches, for
                    // example "alipay" or "wxpay".
                    payWithChannel(payTypeList.get(position).chongType);
                }
            });
            rvNewpaytype.setAdapter(payTypeAdapter);
            // Turning the item animator off keeps rows from animating when the list is filled.
            rvNewpaytype.setItemAnimator(null);
        } else {
            rvNewpaytype.setVisibility(View.GONE);
        }
    }

    ListAdapter<Modeschong> payTypeAdapter;
    List<Modeschong> payTypeList = new ArrayList<>();
    /**
     * Row view for one payment channel, built from item_paytype with an icon and a name.
     */
    public class PayTypeViewHolder extends BaseViewHolder {

        private ImageView iconImage;//图像
        private TextView nameText;//名称

        public PayTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_paytype);

            iconImage = (ImageView) findView(R.id.iv_type);
            nameText = (TextView) findView(R.id.tv_type);
        }

        @Override
        public void setData(Object o) {
            // The adapter passes items as Object; the cast holds because the adapter only ever
            // receives Modeschong items.
            bindData((Modeschong) o);
        }

        public void bindData(Modeschong data) {

            // Calls the base setData so the holder still stores the bound item before the views
            // are filled.
            super.setData(data);

            // Loads the channel icon from its URL at high priority. It bypasses the memory cache
            // and keeps the source image on disk, and shows a default drawable until loading
            // finishes.
            Glide.with(getContext())
                    .load(data.chongImg)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.shanlian_default)
                    .into(iconImage);

            nameText.setText(data.chongName);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_kefu:
                // Opens a chat with the stored customer-service user through a deep link; when no
                // id is stored, the same link is built with a fixed fallback id.
                if (!StringUtils.isEmpty(systemUser)) {
                    DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser,this);
                } else {
                    DeepLinkRouter.handleUri("in://sendmsg?userid=3515265",this);
                }
                break;
        }
    }

    /**
     * Entry point from a channel row tap; it only delegates to startPay.
     */
    public void payWithChannel(String channel) {
        startPay(channel);
    }

    /**
     * Creates the order and routes the returned PayInfo by channel. The two halves differ only in
     * the createOrder overload: a non-empty product type also sends the amount, an empty type
     * sends just product id and channel. A channel that matches no branch creates an order that is
     * then left unused.
     */
    public void startPay(String channel){
        if(!StringUtils.isEmpty(payProductsInfo.type)){
            orderApi.createOrder(payProductsInfo.money, payProductsInfo.productid, channel, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    handlePayInfo((PayInfo) data);
                }

                @Override
                public void onFail(int errcode, String errmsg) {
                    // An error code of -1 gets a generic retry message; any other code shows the
                    // server's own message.
                    if(errcode == -1){
                        ToastUtils.show("获取订单失败，请重试");
                    }else{
                        ToastUtils.show(errmsg);
                    }
                }

                public void handlePayInfo(PayInfo payInfo) {
                    if (channel.equals("alipay") || channel.equals("huabei")) {
                        // For the alipay and huabei channels, paymode "alipaywap" means data holds
                        // a web URL to load rather than an encoded order string for the SDK.
                        if(payInfo.paymode.equals("alipaywap")){
                            // The web flow is started only if the install check passes; otherwise
                            // the user is told the app is missing and nothing is armed.
                            if (AppInstallUtils.isAppInstalled(PayOrderInfo2Activity.this)) {
                                waitingForWebPay = true;

                                WebView mWebView = newPayWebView();

                                WebSettings webSettings = mWebView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                mWebView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient alipayWapClient = new PayWebViewClient();
                                // Stored before the page loads so that onResume can query this
                                // order once the external app returns control.
                                outTradeNo = payInfo.out_trade_no;
                                mWebView.setWebViewClient(alipayWapClient);
                                mWebView.loadUrl(payInfo.data);
                                // Calling the client's override method directly hands the URL to
                                // it at once: an app scheme starts the external app, and any other
                                // URL is loaded again with webViewHeaders.
                                alipayWapClient.shouldOverrideUrlLoading(mWebView,payInfo.data);// 直接交给客户端处理，支付链接会跳转到对应应用

                            } else {
                                ToastUtils.show("您的手机未安装支付宝");
                            }

                            return;
                        }
                        // SDK path: clear any web flag left from an earlier attempt so onResume
                        // does not query this order.
                        waitingForWebPay = false;

                        // The SDK order string arrives encoded in data and is decoded with
                        // ByteCodec before PayLauncher receives it.
                        String data = new String(ByteCodec.decode(payInfo.data));
                        PayLauncher.pay(PayOrderInfo2Activity.this, data, new AlipayCallback() {

                            @Override
                            public void onResult(String status, String result) {
                                ToastUtils.showPayResult(PayOrderInfo2Activity.this,
                                        result);
                            }

                        });
                    } else if (channel.equals("wxpay") || channel.equals("wxpay1")) {
                        // An order may carry its own WeChat app id, which must be applied before
                        // any launcher call below.
                        setWxAppId(payInfo.appid);
                        // An empty mweb_url selects the native SDK payment, whose outcome comes
                        // back through the WxPayCallback; a non-empty one selects the web flow.
                        if(StringUtils.isEmpty(payInfo.mweb_url)){
                            waitingForWebPay = false;
                            WxPayLauncher.pay(PayInfo.getWeixinPayReq(payInfo), new WxPayCallback() {

                                @Override
                                public void onSuccess(PayResp resp) {
                                    ToastUtils.show("支付成功");
                                }

                                @Override
                                public void onError(int errCode) {
                                    ToastUtils.show("支付失败");
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtils.show("支付取消");

                                }

                                @Override
                                public void onNotInstalled() {
                                    ToastUtils.show("没有安装微信,或版本太低");

                                }
                            });
                        }else{
                            waitingForWebPay = true;

                            WebView mWebView = newPayWebView();
                            WebSettings webSettings = mWebView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            mWebView.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient webClient = new PayWebViewClient();
                            // The referrer goes into the shared header map, which PayWebViewClient
                            // attaches to every URL it loads through the WebView. An earlier
                            // order's value stays until this key is overwritten.
                            webViewHeaders.put("Referer",
                                    payInfo.referrer);
                            outTradeNo = payInfo.out_trade_no;
                            mWebView.setWebViewClient(webClient);
                            mWebView.loadUrl(payInfo.mweb_url);
                            webClient.shouldOverrideUrlLoading(mWebView,payInfo.mweb_url);// 直接交给客户端处理，支付链接会跳转到对应应用
                        }
                    } else if(channel.equals("unionpay")){


                    }else if (channel.equals("wxgongzhonghao")) {
                        // This channel sends a WeChat web-page share instead of a payment request.
                        // The order body, title and url fill the share; the image URL goes into
                        // description.
                        setWxAppId(payInfo.appid);
                        ShareContent content = new ShareContent();
                        content.content = payInfo.body;
                        content.title = payInfo.title;
                        content.url = payInfo.url;
                        content.description = payInfo.imgurl;
                        content.contentType = ContentType.WEBPAG;
                        content.shareType = ShareType.WECHAT;
                        WxShareHelper helper = new WxShareHelper(PayOrderInfo2Activity.this, payInfo.appid);
                        helper.share(content, new ShareListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    } else if (channel.equals("wxxiaochengxu")) {
                        // Launches the payment with a request built from PayInfo and passes no
                        // callback, so no result toast appears for this channel.
                        setWxAppId(payInfo.appid);
                        WxPayLauncher.pay(PayInfo.getwxXiaochengxuPayReq(payInfo));
                    }
                }
            });
        }else {
            // Same routing as above; this order call omits the amount because the product type is
            // empty.
            orderApi.createOrder(payProductsInfo.productid, channel, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    handlePayInfo((PayInfo) data);
                }

                @Override
                public void onFail(int errcode, String errmsg) {
                    if(errcode == -1){
                        ToastUtils.show("获取订单失败，请重试");
                    }else{
                        ToastUtils.show(errmsg);
                    }
                }

                public void handlePayInfo(PayInfo payInfo) {
                    if (channel.equals("alipay") || channel.equals("huabei")) {
                        // Same alipaywap check as in the typed branch: data is a web URL here, not
                        // an encoded SDK order string.
                        if(payInfo.paymode.equals("alipaywap")){
                            if (AppInstallUtils.isAppInstalled(PayOrderInfo2Activity.this)) {
                                waitingForWebPay = true;

                                WebView mWebView = newPayWebView();

                                WebSettings webSettings = mWebView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                mWebView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient alipayWapClient = new PayWebViewClient();
                                outTradeNo = payInfo.out_trade_no;
                                mWebView.setWebViewClient(alipayWapClient);
                                mWebView.loadUrl(payInfo.data);
                                alipayWapClient.shouldOverrideUrlLoading(mWebView,payInfo.data);// 直接交给客户端处理，支付链接会跳转到对应应用

                            } else {
                                ToastUtils.show("您的手机未安装支付宝");
                            }

                            return;
                        }
                        // Clears any stale web flag before the SDK payment so onResume will not
                        // query for it.
                        waitingForWebPay = false;

                        // The order string is decoded with ByteCodec before PayLauncher receives
                        // it, just as in the typed branch.
                        String data = new String(ByteCodec.decode(payInfo.data));
                        PayLauncher.pay(PayOrderInfo2Activity.this, data, new AlipayCallback() {

                            @Override
                            public void onResult(String status, String result) {
                                ToastUtils.showPayResult(PayOrderInfo2Activity.this,
                                        result);
                            }

                        });
                    } else if (channel.equals("wxpay") || channel.equals("wxpay1")) {
                        setWxAppId(payInfo.appid);
                        // Empty mweb_url means native SDK payment; otherwise the web flow below
                        // runs with the order's referrer header.
                        if(StringUtils.isEmpty(payInfo.mweb_url)){
                            waitingForWebPay = false;
                            WxPayLauncher.pay(PayInfo.getWeixinPayReq(payInfo), new WxPayCallback() {

                                @Override
                                public void onSuccess(PayResp resp) {
                                    ToastUtils.show("支付成功");
                                }

                                @Override
                                public void onError(int errCode) {
                                    ToastUtils.show("支付失败");
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtils.show("支付取消");

                                }

                                @Override
                                public void onNotInstalled() {
                                    ToastUtils.show("没有安装微信,或版本太低");

                                }
                            });
                        }else{
                            waitingForWebPay = true;
                            WebView mWebView = newPayWebView();
                            WebSettings webSettings = mWebView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            mWebView.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient webClient = new PayWebViewClient();
                            // Written into the shared map so every later loadUrl in
                            // PayWebViewClient sends this Referer.
                            webViewHeaders.put("Referer",
                                    payInfo.referrer);
                            outTradeNo = payInfo.out_trade_no;
                            mWebView.setWebViewClient(webClient);
                            mWebView.loadUrl(payInfo.mweb_url);
                            webClient.shouldOverrideUrlLoading(mWebView,payInfo.mweb_url);// 直接交给客户端处理，支付链接会跳转到对应应用
                        }
                    }  else if(channel.equals("unionpay")){

                    } else if (channel.equals("wxgongzhonghao")) {
                        // Shares the order page to WeChat instead of paying, filling the share
                        // from the order fields as in the typed branch.
                        setWxAppId(payInfo.appid);
                        ShareContent content = new ShareContent();
                        content.content = payInfo.body;
                        content.title = payInfo.title;
                        content.url = payInfo.url;
                        content.description = payInfo.imgurl;
                        content.contentType = ContentType.WEBPAG;
                        content.shareType = ShareType.WECHAT;
                        WxShareHelper helper = new WxShareHelper(PayOrderInfo2Activity.this, payInfo.appid);
                        helper.share(content, new ShareListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    } else if (channel.equals("wxxiaochengxu")) {
                        // The mini-program request is built from PayInfo and launched with no
                        // callback attached.
                        setWxAppId(payInfo.appid);
                        WxPayLauncher.pay(PayInfo.getwxXiaochengxuPayReq(payInfo));
                    }
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, but queries only when a web flow armed
        // both values. The trade number is sent encoded with ByteCodec, and the returned text is
        // shown as a toast.
        if (waitingForWebPay && !StringUtils.isEmpty(outTradeNo)) {
            new OrderQuery().query(ByteCodec.encode(outTradeNo.getBytes()), new ResultCallback<String>() {

                @Override
                public void onSuccess(String data) {
                    ToastUtils.show(data);
                }

                @Override
                public void onFail(int errorCode, String errorInfo) {

                }

            });
        }
        // Cleared whether or not a query ran, so a second resume for the same order does not query
        // again.
        outTradeNo = "";
        waitingForWebPay = false;
    }

    /**
     * The app id from the order replaces the configured one whenever it is non-empty; the WeChat
     * launcher is then initialised again so later calls use that id.
     */
    public void setWxAppId(String appid){
        if(!StringUtils.isEmpty(appid)){
            PayConfig.getInstance().setAppId(appid);
            WxPayLauncher.init(this);
        }
    }

    /**
     * The one WebView used by the web flows, kept so that a new flow and onDestroy can destroy it.
     */
    private WebView payWebView;

    /**
     * Destroys any previous pay WebView before creating a new one, so at most one exists at a
     * time.
     */
    private WebView newPayWebView() {
        if (payWebView != null) {
            payWebView.destroy();
        }
        payWebView = new WebView(PayOrderInfo2Activity.this);
        return payWebView;
    }

    /**
     * Routes payment URLs: app schemes become an ACTION_VIEW intent to the external app, and every
     * other URL is reloaded with the shared headers.
     */
    public class PayWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            // Only URLs that start with the WeChat pay prefix or the alipays scheme prefix are
            // sent to an external app.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    // With no app that handles the scheme this throws; the user is told and no
                    // status query is armed.
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    waitingForWebPay = false;
                    ToastUtils.show("无法打开支付应用");
                }

            } else {
                // Both branches load the URL with webViewHeaders, so whichever it takes, the
                // stored Referer is sent.
                if (url.contains("wx.tenpay.com")) {
                    view.loadUrl(url, webViewHeaders);
                } else {
                    view.loadUrl(url, webViewHeaders);
                }
            }
            // Returning true tells the WebView not to navigate on its own, so every redirect
            // passes through loadUrl with the headers above.
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // Cancelling the handler stops loading a page whose certificate fails, so that payment
            // page is not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * Extra request headers shared by all web pay flows; the web branches put Referer into it
     * before loading.
     */
    Map<String, String> webViewHeaders = new HashMap<String, String>();

}
