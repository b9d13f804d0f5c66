/*
 * Shows the VIP order summary and lets the user pick a payment channel, then asks the server to
 * create a price order and hands the result to the matching payment path. The channel choices come
 * from the VipPricesBean and VipProductsBean passed in the intent, shown either as fixed
 * Alipay/WeChat rows or as a server-supplied list in a RecyclerView. requestPay branches on the
 * channel and on the returned PayInfo into native SDK payment, an H5 page driven by
 * PayWebViewClient, a WeChat share or a mini program launch. For H5 payment, webPayInProgress and
 * pendingTradeNo are set before the page loads, and onResume uses them once to query the order
 * status when the user comes back.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.entity.VipProductsBean;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlipayPayHelper;
import unnamed.AppConfig;
import unnamed.AppIdHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PaymentApi;
import unnamed.PayCallback;
import unnamed.ResultCallback;
import unnamed.ResultCallback2;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.WeChatShareHandler;
import unnamed.WxPayManager;

/***
 * 说明: 会员支付界面（支付宝，微信，银行卡）
 */
public class VipPayActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in getIntentData; the caller must supply both Parcelables, since
     * initView dereferences each without a null check.
     */
    public  static String PRICES_EXTRA_KEY = "vip_prices";
    public  static String PRODUCTS_EXTRA_KEY = "vip_products";

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.stv_zhifubao)
    public SuperTextView stvZhifubao;
    @BindView(R.id.stv_yinhangka)
    public SuperTextView stvYinhangka;

    @BindView(R.id.stv_weixin)
    public SuperTextView stvWeixin;

    @BindView(R.id.iv_vipimg)
    public ImageView ivVipimg;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_namenext)
    public TextView tvNamenext;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.ll_oldpaytype)
    public LinearLayout llOldpaytype;
    @BindView(R.id.rv_newpaytype)
    public EasyRecyclerView rvNewpaytype;
    /**
     * Created only when the price carries a non-empty modeschong list; otherwise it stays null.
     */
    BaseRecyclerAdapter2<Modeschong> payTypeAdapter;



    /**
     * Price entry from the intent: image, name, title, allowed modes and optional channel list; it
     * also supplies priceid for the order.
     */
    private VipPricesBean vipBean;
    /**
     * Product entry from the intent: supplies productid for the order and the name_next and hint
     * texts.
     */
    private VipProductsBean typeBean;
    PaymentApi payApi = new PaymentApi();
    public String payOrderNo;

    /**
     * Set true just before an H5 payment page is loaded, and false on the native SDK paths or when
     * the external app can't be opened; onResume reads it and then always resets it.
     */
    public boolean webPayInProgress = false;
    /**
     * out_trade_no of the H5 order in flight; onResume queries its status and then clears it.
     */
    public String pendingTradeNo = "";
    /**
     * Headers sent with every URL that PayWebViewClient reloads; only the WeChat H5 branch adds to
     * it (Referer), and it is never cleared, so that Referer stays for later loads.
     */
    Map<String, String> webHeaders = new HashMap<>();
    public TextView hintText;
    /**
     * Backing list for the adapter; it is replaced by vipBean.modeschong so a clicked position
     * indexes the same item the adapter shows.
     */
    List<Modeschong> payTypes = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_viporderinfo;
    }


    @Override
    protected void getIntentData() {
        typeBean = getIntent().getParcelableExtra(PRODUCTS_EXTRA_KEY);
        vipBean = getIntent().getParcelableExtra(PRICES_EXTRA_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // Title bar setup lives here rather than in initTopTitleBar, which is left empty; the
        // center text reads "payment method".
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("支付方式",R.color.TitleBarTextColorPrimary);

        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // Stores the default share app id before initializing WxPayManager, the same order
        // registerAppId uses when an order supplies its own appid.
        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);
        WxPayManager.init(this);

        stvZhifubao.setOnClickListener(this);
        stvWeixin.setOnClickListener(this);
        stvYinhangka.setOnClickListener(this);

        Glide.with(this).load(vipBean.url).priority(Priority.HIGH).placeholder(R.drawable.default_img).into(ivVipimg);
        if(!StringUtils.isEmpty(vipBean.name)){
            tvName.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            // Color.parseColor throws IllegalArgumentException on a malformed color string, so
            // name_color must be valid whenever name is non-empty.
            tvName.setTextColor(Color.parseColor(vipBean.name_color));
            tvName.setText(vipBean.name);
        }

        if(!StringUtils.isEmpty(vipBean.title)){
            // title is HTML markup and is rendered through Html.fromHtml.
            tvTitle.setText(Html.fromHtml(vipBean.title));
        }
        tvNamenext.setText(typeBean.name_next);
        tvHint.setText(typeBean.hint);

        // The bank card row is always hidden here, although onClick still routes it to
        // requestPay("unionpay").
        stvYinhangka.setVisibility(View.GONE);
        // Each fixed row stays visible only if its mode key appears in vipBean.modes; for example,
        // modes containing "wxpay" but not "alipay" shows only the WeChat row.
        if(!vipBean.modes.contains("alipay")){
            stvZhifubao.setVisibility(View.GONE);
        }
        if(!vipBean.modes.contains("wxpay")){
            stvWeixin.setVisibility(View.GONE);
        }

        // A non-empty modeschong list replaces the fixed rows with a server-driven list, and each
        // item's chongType is passed straight to payByChannel.
        if(vipBean.modeschong!=null && vipBean.modeschong.size()>0){
            llOldpaytype.setVisibility(View.GONE);
            rvNewpaytype.setVisibility(View.VISIBLE);

            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
            rvNewpaytype.setLayoutManager(layoutManager);
            DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"),DensityUtils.dp2px(this,0.3f),0,0);
            divider.setDrawFirstDivider(true);
            divider.setDrawLastDivider(false);
            rvNewpaytype.addItemDecoration(divider);

            payTypeAdapter = new BaseRecyclerAdapter2<Modeschong>(this) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new PayTypeViewHolder(parent);
                }
            };
            this.payTypes = vipBean.modeschong;
            payTypeAdapter.addAll(payTypes);
            payTypeAdapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                   payByChannel(payTypes.get(position).chongType);
                }
            });
            rvNewpaytype.setAdapter(payTypeAdapter);
            // Turns off the default item animations for this list.
            rvNewpaytype.setItemAnimator(null);
        }else{
            llOldpaytype.setVisibility(View.VISIBLE);
            rvNewpaytype.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the WxPayManager.init calls made here, and destroys the current payment
        // WebView so it does not outlive the activity.
        WxPayManager.detach();
        if (payWebView != null) {
            payWebView.destroy();
            payWebView = null;
        }

    }

    @Override
    public void onClick(View view) {

        // The fixed rows map to channel keys; the same keys can also arrive from the dynamic list
        // through payByChannel.
        switch (view.getId()) {
            case R.id.stv_zhifubao:
                payByChannel("alipay");
                break;
            case R.id.stv_weixin:
                payByChannel("wxpay");
                break;
            case R.id.stv_yinhangka:
                requestPay("unionpay");
                break;
        }
    }

    /**
     * Entry point for channel clicks; it adds nothing beyond calling requestPay.
     */
    public void payByChannel(String pmode) {
        requestPay(pmode);
    }

    /**
     * Asks the server to create an order for this product and price on the given channel, then
     * dispatches in onSuccess on the channel name and on fields of the returned PayInfo. For
     * "unionpay" and any channel key not listed, the order is created but nothing further happens.
     */
    public void requestPay(final String payChannel) {
        payApi.createPriceOrder(typeBean.productid, vipBean.priceid, payChannel, new ResultCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo data) {
                if (payChannel.equals("alipay") || payChannel.equals("huabei")) {
                    // "alipaywap" means data.data is an H5 URL to load in a WebView; any other
                    // paymode passes data.data, after UrlDecoder.transform, to the native Alipay
                    // helper.
                    if (data.paymode.equals("alipaywap")) {
                        // If this check fails, the user is told Alipay is not installed and no
                        // page loads.
                        if (PackageUtils.isAppInstalled(VipPayActivity.this)) {
                            // Set before loading so that returning from the external app triggers
                            // the status query in onResume.
                            webPayInProgress = true;
                            WebView webView = newPayWebView();
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);

                            webSettings.setDefaultTextEncodingName("UTF-8");
                            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                            webView.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient client = new PayWebViewClient();

                            // Stored before loadUrl because the first override may already launch
                            // the external app, and onResume needs the trade number on return.
                            pendingTradeNo = data.out_trade_no;
                            webView.setWebViewClient(client);
                            webView.loadUrl(data.data);
                            // Called directly because loadUrl does not pass its own URL through
                            // the client; this way an app-scheme URL is handed to an Intent at
                            // once, and an http one is reloaded with webHeaders.
                            client.shouldOverrideUrlLoading(webView, data.data);
                        } else {
                            ToastUtil.showToast("您的手机未安装支付宝");
                        }

                    } else {
                        // The native SDK reports its result through the helper's callback, so no
                        // status query is needed on resume.
                        webPayInProgress = false;
                        String payInfo = new String(UrlDecoder.transform(data.data));
                        AlipayPayHelper.pay(VipPayActivity.this, payInfo, new ResultCallback2() {
                            @Override
                            public void onResult(String resultCode, String message) {
                                ToastUtil.show(VipPayActivity.this, message);
                            }
                        });
                    }
                } else if (payChannel.equals("wxpay") || payChannel.equals("wxpay1")) {
                    // Uses the order's own appid for the WeChat SDK when present; otherwise the id
                    // set in initView stays.
                    registerAppId(data.appid);
                    // An empty mweb_url means an in-app payment request built from the order
                    // fields; a non-empty one is an H5 payment page.
                    if (StringUtils.isEmpty(data.mweb_url)) {
                        webPayInProgress = false;
                        WxPayManager.pay(PayInfo.getWeixinPayReq(data), new PayCallback() {
                            @Override
                            public void onPayResp(PayResp resp) {
                                ToastUtil.showToast("支付成功");

                            }

                            @Override
                            public void onError(int errorCode) {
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
                        webPayInProgress = true;



                        WebView webView = newPayWebView();
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);

                        webSettings.setDefaultTextEncodingName("UTF-8");
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                        webView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient client = new PayWebViewClient();

                        // The H5 page is loaded with the order's referrer as the Referer header,
                        // and PayWebViewClient resends webHeaders on each reload.
                        webHeaders.put("Referer", data.referrer);
                        pendingTradeNo = data.out_trade_no;
                        webView.setWebViewClient(client);
                        webView.loadUrl(data.mweb_url);
                        client.shouldOverrideUrlLoading(webView, data.mweb_url);
                    }
                } else if (payChannel.equals("wxgongzhonghao")) {
                    registerAppId(data.appid);
                    // Shares a web page card built from the order fields to WeChat; the listener
                    // ignores every outcome, so no result reaches this screen.
                    ShareContent shareContent = new ShareContent();
                    shareContent.content = data.body;
                    shareContent.title = data.title;
                    shareContent.url = data.url;
                    shareContent.description = data.imgurl;
                    shareContent.contentType = ContentType.WEBPAG;
                    shareContent.shareType = ShareType.WECHAT;

                    new WeChatShareHandler(VipPayActivity.this, data.appid).share(shareContent, new ShareListener() {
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

                } else if (payChannel.equals("wxxiaochengxu")) {
                    registerAppId(data.appid);
                    // Payment continues in a mini program whose request is built from the order.
                    WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(data));

                } else if (payChannel.equals("unionpay")) {

                }
            }

            @Override
            public void onFail(int error, String message) {
                // Error -1 gets a generic "failed to get order, please retry" toast; other codes
                // show the server's message.
                if (error == -1) {
                    ToastUtil.showToast("获取订单失败，请重试");
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    /**
     * Switches the WeChat SDK to an order-specific app id and re-initializes; an empty id leaves
     * the current setup unchanged.
     */
    public void registerAppId(String appid) {
        if (!StringUtils.isEmpty(appid)) {
            AppIdHolder.getInstance().setAppId(appid);
            WxPayManager.init(this);
        }
    }

    private WebView payWebView;

    /**
     * Keeps at most one payment WebView: the previous one is destroyed before a new one replaces
     * it, and onDestroy destroys the last one.
     */
    private WebView newPayWebView() {
        if (payWebView != null) {
            payWebView.destroy();
        }
        payWebView = new WebView(VipPayActivity.this);
        return payWebView;
    }

    /**
     * Routes every navigation of the payment page: app-scheme payment URLs leave the WebView
     * through an ACTION_VIEW Intent, and everything else is reloaded with webHeaders.
     */
    public class PayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("shouldOverrideUrlLoading:" + "---------" + url);
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    webPayInProgress = false;
                    ToastUtil.showToast(url.startsWith("weixin://") ? "没有安装微信,或版本太低" : "您的手机未安装支付宝");
                }
            } else if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, webHeaders);
            } else {
                view.loadUrl(url, webHeaders);
            }
            // true tells the WebView not to load the URL itself, since it was either handed off or
            // reloaded above.
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, and the page does not load.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the payment app; the query fires only if
        // an H5 payment was started and its trade number is set.
        if (webPayInProgress && !StringUtils.isEmpty(pendingTradeNo)) {
            PaymentApi paymentApi = new PaymentApi();
            // The trade number's bytes pass through UrlDecoder.transformBytes before the query;
            // the server's reply string is shown as a toast, and failures are ignored.
            paymentApi.queryOrderStatus(UrlDecoder.transformBytes(pendingTradeNo.getBytes()), new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.showToast(data);
                }

                @Override
                public void onFail(int error, String message) {

                }
            });
        }
        // Cleared unconditionally, so one H5 payment is queried at most once, on the first resume
        // after it starts.
        pendingTradeNo = "";
        webPayInProgress = false;
    }

    /**
     * Row of the dynamic channel list, showing a Modeschong's icon and name.
     */
    public class PayTypeViewHolder extends BaseViewHolder{
        private ImageView ivType;
        private TextView tvType;

        public PayTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_paytype);
            ivType = findView(R.id.iv_type);
            tvType = findView(R.id.tv_type);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // The adapter passes an untyped object; each item comes from payTypes and is a
            // Modeschong.
            bindPayType((Modeschong) data);
        }

        public void bindPayType(Modeschong modeschong){
            // Skips the memory cache, caches the source on disk, and shows a placeholder until the
            // icon loads.
            Glide.with(getContext()).load(modeschong.chongImg).priority(Priority.HIGH).skipMemoryCache(true).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.shanlian_default).into(ivType);
            tvType.setText(modeschong.chongName);
        }
    }
}
