/*
 * Shows the chosen recharge product's title and price and lets the user pick a payment method,
 * either from the fixed Alipay, WeChat and bank card buttons or from a server-supplied list of
 * methods. A choice goes through startPay to payWithType, which asks the server for an order and
 * then routes the returned PayInfo by pay type. The order can go to the Alipay or WeChat SDK, to a
 * WebView that loads a web pay page and hands app-scheme URLs to the installed app, to a WeChat
 * web-page share, or to a WeChat mini program. Web flows set webPayPending and outTradeNo, which
 * the next onResume uses to query the order status once before clearing both. Every pay WebView is
 * kept in payWebViews and destroyed in onDestroy, along with the WxPayManager detach.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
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

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.AppIdHolder;
import unnamed.ResultCallback2;
import unnamed.PayCallback;
import unnamed.AlipayPayHelper;
import unnamed.WxPayManager;
import unnamed.ShareContent;
import unnamed.WeChatShareHandler;
import unnamed.ShareListener;
import unnamed.PaymentApi;
import unnamed.UserApi2;
import unnamed.PackageUtils;
import unnamed.DensityUtils;
import unnamed.UrlDecoder;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppConfig;

/**
 * des:充值订单信息
 **/

public class PayOrderInfoActivity extends MichatBaseActivity implements View.OnClickListener {


    /**
     * Intent extra key for the PayProductsInfo parcel that initView reads into productInfo.
     */
    public static String PRODUCT_INFO_EXTRA = "PayProductsInfo";
    /**
     * Intent extra key for the money description string read into moneydesc.
     */
    public static
    String MONEY_DESC_EXTRA = "moneydesc";
    @BindView(R.id.iv_icmoney)
    public ImageView ivIcmoney;
    @BindView(R.id.tv_liaobi)
    public TextView tv_liaobi;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.moneydesc)
    public TextView tvMoneydesc;
    @BindView(R.id.stv_zhifubao)
    public SuperTextView stvZhifubao;
    @BindView(R.id.stv_weixin)
    public SuperTextView stvWeixin;
    @BindView(R.id.stv_yinhangka)
    public SuperTextView stvYinhangka;
    @BindView(R.id.tv_kefu)
    public TextView tv_kefu;
    @BindView(R.id.line1)
    public LinearLayout line1;
    @BindView(R.id.line2)
    public LinearLayout line2;
    @BindView(R.id.layout_title2)
    public LinearLayout layoutTitle2;
    @BindView(R.id.rv_newpaytype)
    public EasyRecyclerView rvNewpaytype;
    @BindView(R.id.ll_oldpaytype)
    public LinearLayout llOldpaytype;
    /**
     * Read from the intent in initView; nothing else in this class reads it.
     */
    String moneydesc;
    /**
     * Customer-service user id from the system settings preferences; empty means the contact link
     * falls back to a fixed id.
     */
    String systemUser;
    /**
     * Created with the activity but not called anywhere in this class.
     */
    UserApi2 payHelper = new UserApi2();
    PaymentApi payApi = new PaymentApi();


    /**
     * Replaced in initView by the parcel from the intent, so every later read depends on that
     * extra being present.
     */
    PayProductsInfo productInfo = new PayProductsInfo();

    /**
     * Only created when the product supplies its own pay methods; it stays null on the
     * fixed-button path.
     */
    BaseRecyclerAdapter2<Modeschong> payTypeAdapter;
    /**
     * True only while a web pay flow (Alipay wap or WeChat H5) is waiting for the user to come
     * back; onResume reads it and then resets it.
     */
    public boolean webPayPending = false;
    /**
     * Trade number of the order paid through a web flow, passed to the status query in onResume.
     */
    public String outTradeNo = "";
    /**
     * Headers sent with every page load routed through PayWebViewClient. The WeChat H5 path fills
     * "Referer", and the map is never cleared, so later loads keep the last value.
     */
    Map<String, String> referrerHeaders = new HashMap<>();
    /**
     * The list the adapter shows, so a click position indexes straight into it.
     */
    List<Modeschong> modeschongList = new ArrayList<>();
    /**
     * Every WebView created for a web pay flow, kept so that onDestroy can destroy them.
     */
    List<WebView> payWebViews = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payorderinfo;
    }


    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        // Starts with the shared app id; registerAppId may later swap in the id an order names
        // before re-initialising WxPayManager.
        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);
        WxPayManager.init(this);
        productInfo = getIntent().getParcelableExtra(PRODUCT_INFO_EXTRA);
        moneydesc = getIntent().getStringExtra(MONEY_DESC_EXTRA);
        // Default "" makes the customer-service click use the fixed fallback id.
        systemUser = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("systemuser", "");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("支付方式", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        stvZhifubao.setOnClickListener(this);
        stvWeixin.setOnClickListener(this);
        stvYinhangka.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        // With no product type the title is a coin amount, so the "聊币" suffix is appended;
        // otherwise maintitle is shown alone. Html.fromHtml renders any markup in it.
        tv_liaobi.setText(Html.fromHtml(StringUtils.isEmpty(productInfo.type) ? productInfo.maintitle + "聊币" : productInfo.maintitle));
        // Typed products get a currency sign, so money "6" shows as "￥6"; untyped ones show money
        // unchanged.
        tv_money.setText(StringUtils.isEmpty(productInfo.type) ? productInfo.money : ("￥" + productInfo.money));
        // A null or empty modeschong list keeps the three fixed buttons; any entries switch to the
        // recycler list built from them.
        if (productInfo.modeschong == null || productInfo.modeschong.size() <= 0) {
            llOldpaytype.setVisibility(View.VISIBLE);
            rvNewpaytype.setVisibility(View.GONE);
        } else {
            llOldpaytype.setVisibility(View.GONE);
            rvNewpaytype.setVisibility(View.VISIBLE);
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
            rvNewpaytype.setLayoutManager(linearLayoutManagerWrapper);
            // Divider colour #e5e5e5, 0.3dp thick, drawn after the last row but not around header
            // or footer.
            DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dpToPx(this, 0.3f), 0, 0);
            dividerDecoration.setDrawLastItem(true);
            dividerDecoration.setDrawHeaderFooter(false);
            rvNewpaytype.addItemDecoration(dividerDecoration);
            payTypeAdapter = new BaseRecyclerAdapter2<Modeschong>(this) {
                @Override
                public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                    return new PayTypeViewHolder(parent);
                }
            };
            // Points the field at the product's own list so the click handler's position lookup
            // matches the rows the adapter holds.
            modeschongList = productInfo.modeschong;
            payTypeAdapter.addAll(modeschongList);
            payTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The row's chongType becomes the payType string that payWithType dispatches
                    // on.
                    startPay(modeschongList.get(position).chongType);
                }
            });
            rvNewpaytype.setAdapter(payTypeAdapter);
            rvNewpaytype.setItemAnimator(null);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTopTitleBar() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebViews of every web pay flow started here, then drops the references.
        for (WebView payWebView : payWebViews) {
            payWebView.destroy();
        }
        payWebViews.clear();
        // Releases the WxPayManager set up in initView or registerAppId.
        WxPayManager.detach();
        if (payWebView != null) {
            payWebView.destroy();
            payWebView = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_yinhangka:

                break;
            case R.id.stv_zhifubao:
                startPay("alipay");
                break;
            case R.id.stv_weixin:
                startPay("wxpay");
                break;
            case R.id.tv_kefu:
                if (!StringUtils.isEmpty(systemUser)) {
                    DeepLinkRouter.handleUri("in://sendmsg?userid=" + systemUser, this);
                } else {
                    DeepLinkRouter.handleUri("in://sendmsg?userid=" + 3515265, PayOrderInfoActivity.this);
                }
                break;


        }
    }

    /**
     * Entry point shared by the fixed buttons and the list rows.
     */
    public void startPay(String type) {
        payWithType(type);
    }

    /**
     * Untyped products create the order by product id; typed ones also send productInfo.money. The
     * two handlePayInfo bodies are otherwise the same, so a change to one needs the same change in
     * the other.
     */
    public void payWithType(String payType) {
        if (StringUtils.isEmpty(productInfo.type)) {
            payApi.createAlipayOrder(productInfo.productid, payType, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handlePayInfo((PayInfo) data);
                }

                @Override
                public void onFail(int resultCode, String message) {
                    // Result code -1 gets a generic retry message; any other code shows the
                    // server's message.
                    if (resultCode == -1) {
                        ToastUtil.showToast("获取订单失败，请重试");
                        return;
                    }
                    ToastUtil.showToast(message);
                }

                public void handlePayInfo(PayInfo info) {
                    // "alipay" and "huabei" share the Alipay path. A paymode other than
                    // "alipaywap" goes to the Alipay SDK with info.data run through
                    // UrlDecoder.transform, and that result arrives by callback, so no status
                    // check on resume is needed.
                    if (payType.equals("alipay") || payType.equals("huabei")) {
                        if (!info.paymode.equals("alipaywap")) {
                            webPayPending = false;
                            String data1 = new String(UrlDecoder.transform(info.data));
                            AlipayPayHelper.pay(PayOrderInfoActivity.this, data1, new ResultCallback2() {
                                @Override
                                public void onResult(String resultStatus, String memo) {
                                    ToastUtil.show(PayOrderInfoActivity.this, memo);
                                }

                            });
                        } else {
                            // The web flow ends by opening the Alipay app, so it stops early when
                            // that app is missing.
                            if (!PackageUtils.isAppInstalled(PayOrderInfoActivity.this)) {
                                ToastUtil.showToast("您的手机未安装支付宝");
                                return;
                            }
                            // Marks a web flow so that onResume queries outTradeNo after the user
                            // returns from the Alipay app.
                            webPayPending = true;
                            WebView webview = newPayWebView();
                            WebSettings setting = webview.getSettings();
                            setting.setJavaScriptEnabled(true);
                            setting.setDefaultTextEncodingName("UTF-8");
                            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webview.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient client = new PayWebViewClient();
                            outTradeNo = info.out_trade_no;
                            webview.setWebViewClient(client);
                            payWebViews.add(webview);
                            webview.loadUrl(info.data);
                            client.shouldOverrideUrlLoading(webview, info.data);
                        }
                    } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                        // WeChat paths first switch to the app id the order names, when it gives
                        // one.
                        registerAppId(info.appid);
                        // A non-empty mweb_url means WeChat H5 pay through a WebView; otherwise
                        // the order carries what PayInfo.getWeixinPayReq needs for the WeChat SDK.
                        if (!StringUtils.isEmpty(info.mweb_url)) {
                            webPayPending = true;
                            WebView webview = newPayWebView();
                            WebSettings setting = webview.getSettings();
                            setting.setJavaScriptEnabled(true);
                            setting.setDefaultTextEncodingName("UTF-8");
                            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webview.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient client = new PayWebViewClient();
                            // The H5 pages are loaded with this Referer, taken from the order, on
                            // every load the client routes.
                            referrerHeaders.put("Referer", info.referrer);
                            outTradeNo = info.out_trade_no;
                            webview.setWebViewClient(client);
                            payWebViews.add(webview);
                            webview.loadUrl(info.mweb_url);
                            client.shouldOverrideUrlLoading(webview, info.mweb_url);

                        } else {
                            webPayPending = false;
                            // SDK result callbacks only show a toast for success, failure, cancel
                            // or a missing or outdated WeChat.
                            WxPayManager.pay(PayInfo.getWeixinPayReq(info), new PayCallback() {
                                @Override
                                public void onPayResp(PayResp resp) {
                                    ToastUtil.showToast("支付成功");
                                }

                                @Override
                                public void onError(int errCode) {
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
                        }

                    } else if (payType.equals("wxgongzhonghao")) {

                        registerAppId(info.appid);

                        // Builds a WeChat web-page share from the order fields, with imgurl passed
                        // as the description; the share result is ignored.
                        ShareContent shareContent = new ShareContent();
                        shareContent.content = info.body;
                        shareContent.title = info.title;
                        shareContent.url = info.url;
                        shareContent.description = info.imgurl;
                        shareContent.contentType = ContentType.WEBPAG;
                        shareContent.shareType = ShareType.WECHAT;
                        new WeChatShareHandler(PayOrderInfoActivity.this, info.appid).share(shareContent, new ShareListener() {
                            @Override
                            public void onComplete(Object data) {
                            }

                            @Override
                            public void onError(Exception e) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else if (payType.equals("wxxiaochengxu")) {
                        registerAppId(info.appid);
                        // Launches the WeChat mini program request built from the order.
                        WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(info));
                    } else if (payType.equals("unionpay")) {
                        // 银联支付暂不处理
                    }
                }
            });
        } else {
            // Same dispatch as the untyped branch, but the order is created with the product's
            // money amount.
            payApi.createOrderWithMoney(productInfo.money, productInfo.productid, payType, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handlePayInfo((PayInfo) data);
                }

                @Override
                public void onFail(int resultCode, String message) {
                    // Result code -1 gets a generic retry message; any other code shows the
                    // server's message.
                    if (resultCode == -1) {
                        ToastUtil.showToast("获取订单失败，请重试");
                        return;
                    }
                    ToastUtil.showToast(message);
                }

                public void handlePayInfo(PayInfo info) {
                    // "alipay" and "huabei" share the Alipay path: non-wap paymodes go to the SDK
                    // with the decoded info.data, and "alipaywap" goes through a WebView.
                    if (payType.equals("alipay") || payType.equals("huabei")) {
                        if (!info.paymode.equals("alipaywap")) {
                            webPayPending = false;
                            String data1 = new String(UrlDecoder.transform(info.data));
                            AlipayPayHelper.pay(PayOrderInfoActivity.this, data1, new ResultCallback2() {
                                @Override
                                public void onResult(String resultStatus, String memo) {
                                    ToastUtil.show(PayOrderInfoActivity.this, memo);
                                }

                            });
                        } else {
                            if (!PackageUtils.isAppInstalled(PayOrderInfoActivity.this)) {
                                ToastUtil.showToast("您的手机未安装支付宝");
                                return;
                            }
                            // Marks a web flow so that onResume queries outTradeNo after the user
                            // returns.
                            webPayPending = true;
                            WebView webview = newPayWebView();
                            WebSettings setting = webview.getSettings();
                            setting.setJavaScriptEnabled(true);
                            setting.setDefaultTextEncodingName("UTF-8");
                            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webview.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient client = new PayWebViewClient();
                            outTradeNo = info.out_trade_no;
                            webview.setWebViewClient(client);
                            payWebViews.add(webview);
                            webview.loadUrl(info.data);
                            // Routes the start URL through the client, so app schemes open their
                            // app and http(s) URLs load again with referrerHeaders.
                            client.shouldOverrideUrlLoading(webview, info.data);
                        }
                    } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                        // Switches to the order's WeChat app id before either WeChat path.
                        registerAppId(info.appid);

                        if (!StringUtils.isEmpty(info.mweb_url)) {
                            webPayPending = true;
                            WebView webview = newPayWebView();
                            WebSettings setting = webview.getSettings();
                            setting.setJavaScriptEnabled(true);
                            setting.setDefaultTextEncodingName("UTF-8");
                            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webview.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient client = new PayWebViewClient();
                            // Referer from the order, sent with every load the client routes from
                            // now on.
                            referrerHeaders.put("Referer", info.referrer);
                            outTradeNo = info.out_trade_no;
                            webview.setWebViewClient(client);
                            payWebViews.add(webview);
                            webview.loadUrl(info.mweb_url);
                            client.shouldOverrideUrlLoading(webview, info.mweb_url);
                        } else {
                            webPayPending = false;
                            // SDK result callbacks only show a toast for each outcome.
                            WxPayManager.pay(PayInfo.getWeixinPayReq(info), new PayCallback() {
                                @Override
                                public void onPayResp(PayResp resp) {
                                    ToastUtil.showToast("支付成功");
                                }

                                @Override
                                public void onError(int errCode) {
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
                        }

                    } else if (payType.equals("wxgongzhonghao")) {
                        registerAppId(info.appid);

                        // Web-page share built from the order fields, with imgurl passed as the
                        // description; the result is ignored.
                        ShareContent shareContent = new ShareContent();
                        shareContent.content = info.body;
                        shareContent.title = info.title;
                        shareContent.url = info.url;
                        shareContent.description = info.imgurl;
                        shareContent.contentType = ContentType.WEBPAG;
                        shareContent.shareType = ShareType.WECHAT;
                        new WeChatShareHandler(PayOrderInfoActivity.this, info.appid).share(shareContent, new ShareListener() {
                            @Override
                            public void onComplete(Object data) {
                            }

                            @Override
                            public void onError(Exception e) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else if (payType.equals("wxxiaochengxu")) {
                        registerAppId(info.appid);
                        // Launches the WeChat mini program request built from the order.
                        WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(info));
                    } else if (payType.equals("unionpay")) {
                        // 银联支付暂不处理
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a web pay flow with a known trade number, which is the case when the
        // user returns from the pay app. The number's bytes go through UrlDecoder.transformBytes,
        // success toasts the server's text, and failure is silent.
        if (webPayPending && !StringUtils.isEmpty(outTradeNo))
            new PaymentApi().queryOrderStatus(UrlDecoder.transformBytes(outTradeNo.getBytes()), new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.showToast(data);
                }

                @Override
                public void onFail(int resultCode, String message) {

                }
            });

        // Cleared on every resume, including the first, so each web flow is queried at most once.
        outTradeNo = "";
        webPayPending = false;
    }

    public void registerAppId(String appId) {
        // Switches the pay manager to the app id the order names, so an order with the shared id
        // does not keep an earlier order's id; an empty id keeps the current setup.
        if (!StringUtils.isEmpty(appId)) {
            AppIdHolder.getInstance().setAppId(appId);
            WxPayManager.init(this);
        }
    }


    /**
     * The most recent pay WebView; it is also in payWebViews.
     */
    private WebView payWebView;

    /**
     * Destroys the previous pay WebView before making a new one, so only the latest flow's WebView
     * stays usable. It is built in code and not added to the layout.
     */
    private WebView newPayWebView() {
        if (payWebView != null) {
            payWebView.destroy();
        }
        payWebView = new WebView(PayOrderInfoActivity.this);
        return payWebView;
    }

    /**
     * Routing for the pay WebViews: app-scheme pay URLs become ACTION_VIEW intents, and every
     * other URL is reloaded with referrerHeaders.
     */
    public class PayWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            // These schemes cannot load in a WebView; if no app handles the intent, the exception
            // is caught and the user is told the app is missing.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clears the pending flag so onResume does not query an order whose payment
                    // app never opened.
                    webPayPending = false;
                    ToastUtil.showToast(url.startsWith("weixin://") ? "没有安装微信,或版本太低" : "您的手机未安装支付宝");
                }
            } else if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, referrerHeaders);
            } else {
                view.loadUrl(url, referrerHeaders);
            }
            // 返回true表示由这里处理该URL，WebView不再自行加载
            return true;
        }

        /**
         * Defers to the base behaviour.
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); //证书校验失败时中止加载
        }


        /**
         * Defers to the base behaviour; load errors are not reported to the user.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


    /**
     * One row of the server-supplied method list, showing its icon and name; the adapter creates
     * it for every view type.
     */
    public class PayTypeViewHolder extends BaseViewHolder {

        private ImageView ivType = findView(R.id.iv_type);
        private TextView tvType = findView(R.id.tv_type);

        public PayTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_paytype);
        }

        /**
         * Stores the item through the base class, then loads chongImg with high priority, skipping
         * the memory cache and disk-caching the source, with a placeholder until it arrives.
         */
        public void bindPayType(Modeschong modeschong) {
            super.setData(modeschong);
            Glide.with(getContext())
                    .load(modeschong.chongImg)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.shanlian_default)
                    .into(ivType);
            tvType.setText(modeschong.chongName);
        }

        @Override
        public void setData(Object data) {
            bindPayType((Modeschong) data);
        }
    }
}
