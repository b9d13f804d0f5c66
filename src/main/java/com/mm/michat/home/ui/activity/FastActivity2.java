/*
 * Shows a full-screen quick-purchase page built from the launching intent: a two-column product
 * grid with an extra "more" cell, the payment rows allowed by a payType string, a title image and
 * an optional bottom ad card. Tapping a payment row passes the app-check gate, then requestPayment
 * asks PaymentApi for an order and routes the returned PayInfo to the Alipay SDK, the WeChat SDK,
 * a WeChat mini program, a WeChat web-page share, or a WebView created in code that loads an H5
 * cashier page. The H5 routes set awaitingPayResult and pendingOutTradeNo, and the next onResume
 * queries that order's status once and then clears both. Successful payments are announced by
 * posting PaySuccessEvent on EventBus.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.personal.entity.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlipayPayHelper;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppIdHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.FastPayAdapter;
import unnamed.DeepLinkRouter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PaySuccessEvent;
import unnamed.PaymentApi;
import unnamed.ResultCallback;
import unnamed.ResultCallback2;
import unnamed.PayCallback;
import unnamed.ScreenUtil;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.UserSession;
import unnamed.WeChatShareHandler;
import unnamed.WxPayManager;

public class FastActivity2 extends MichatBaseActivity {

    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;
    @BindView(R.id.rv_commodity)
    public EasyRecyclerView rvCommodity;
    @BindView(R.id.rl_wxpay)
    public RelativeLayout rlWxpay;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.rl_wxxiaochengxupay)
    public RelativeLayout rlWxxiaochengxupay;
    @BindView(R.id.rl_titleima)
    public RelativeLayout rlTitleima;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_adimg)
    public ImageView ivAdimg;
    @BindView(R.id.cv_bottomweb)
    public CardView cvBottomweb;
    /**
     * title and subtitle are read from the intent in getIntentData; pageTitle replaces the header
     * text only when a title image URL is also given.
     */
    private String title = "";
    private String subtitle = "";
    private String titleImageUrl = "";
    private String pageTitle = "";
    /**
     * Raw JSON from the "ad" extra; setupBottomAd reads its "img" and optional "url" strings.
     */
    private String adJson = "";
    private String content;
    /**
     * Matched by substring in initView to pick which payment rows show; null or empty means the
     * default WeChat plus Alipay rows.
     */
    private String payTypes = "";
    private String paymode;
    /**
     * Built in initView with moreMode; its click listener updates selectedModel.
     */
    FastPayAdapter commodityAdapter;
    /**
     * The product the payment rows will buy. It starts as an empty FastModel and initView replaces
     * it with the first list item before any row can be tapped.
     */
    FastModel selectedModel = new FastModel();
    BaseRecyclerAdapter2<FastModel> fastModelBox;
    /**
     * Replaced by the intent's list in getIntentData; initView then appends the "more" cell to
     * that same list, so adapter positions and list indexes match.
     */
    private List<FastModel> fastModels = new ArrayList<>();
    PaymentApi payApi = new PaymentApi();
    private String paymentTag;
    /**
     * Read from the "more" extra with a default of 1 and handed to FastPayAdapter unchanged.
     */
    private int moreMode;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before the window's content is set or Android
        // throws, so both window changes are made here rather than in initView.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fastpay;
    }

    @Override
    protected boolean hasTitleBar() {
        // No shared title bar; the layout has its own close button and title text.
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Every extra here is optional; absent string extras come back as null, which
        // StringUtils.isEmpty checks treat as empty later on.
        fastModels = getIntent().getParcelableArrayListExtra("fastinfo");
        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
        pageTitle = getIntent().getStringExtra("pTitle");
        titleImageUrl = getIntent().getStringExtra("titleimage");
        adJson = getIntent().getStringExtra("ad");
        moreMode = getIntent().getIntExtra("more", 1);
        payTypes = getIntent().getStringExtra("payType");
    }

    @Override
    protected void initView() {
        // Starts WeChat with the default share app id; registerWxApp may later swap in an
        // order-specific id and re-run init.
        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);
        WxPayManager.init(this);
        // Two columns with 12dp converted to pixels between cells; the three setters below turn
        // off edge, start and header/footer padding.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvCommodity.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(ScreenUtil.dp2px(this, 12.0F));
        decoration.setPaddingEdgeSide(false);
        decoration.setPaddingStart(false);
        decoration.setPaddingHeaderFooter(false);
        rvCommodity.addItemDecoration(decoration);
        commodityAdapter = new FastPayAdapter(this, moreMode);
        commodityAdapter.setOnItemClickListener(new FastPayAdapter.OnFastPayItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The "more" cell never becomes the selection; tapping any other cell replaces
                // selectedModel, so the last real product tapped is what gets paid for.
                if (!fastModels.get(position).productType.equals("more")) {
                    selectedModel = fastModels.get(position);
                }
            }
        });
        // A placeholder entry marked only by productType "more", appended as the final grid cell
        // after all real products.
        FastModel jsonObject = new FastModel();
        jsonObject.productType = "more";

        fastModels.add(jsonObject);
        commodityAdapter.setProducts(fastModels);
        // Preselects the first item so a payment row works without tapping a product first.
        selectedModel = fastModels.get(0);
        rvCommodity.setAdapter(commodityAdapter);
        // With no payType, WeChat and Alipay rows show and the mini-program row stays hidden.
        if (StringUtils.isEmpty(payTypes)) {
            rlWxpay.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.VISIBLE);
            rlWxxiaochengxupay.setVisibility(View.GONE);
        } else {
            // Each method is found by substring, so "alipay,wxxiaochengxu" shows Alipay and the
            // mini program and hides WeChat app pay.
            if (payTypes.contains("alipay")) {
                rlAlipay.setVisibility(View.VISIBLE);
            } else {
                rlAlipay.setVisibility(View.GONE);
            }
            if (payTypes.contains("wxpay")) {
                rlWxpay.setVisibility(View.VISIBLE);
            } else {
                rlWxpay.setVisibility(View.GONE);
            }
            if (payTypes.contains("wxxiaochengxu")) {
                rlWxxiaochengxupay.setVisibility(View.VISIBLE);
            } else {
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
            // Fallback when neither WeChat row ended up visible: the default set is restored. For
            // payTypes "alipay" both checks fail here, so WeChat pay is shown next to Alipay and
            // the mini program stays hidden.
            if (rlWxxiaochengxupay.getVisibility() != View.VISIBLE && rlWxpay.getVisibility() != View.VISIBLE) {
                rlAlipay.setVisibility(View.VISIBLE);
                rlWxpay.setVisibility(View.VISIBLE);
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
        }
        setupTitleImage();
        setupBottomAd();
    }

    /**
     * The ad card shows only when adJson parses as a JSON object with an "img" string; an empty
     * string, a missing "img", a parse or cast error, or a failed image load each hide the card.
     */
    private void setupBottomAd() {
        if (StringUtils.isEmpty(adJson)) {
            cvBottomweb.setVisibility(View.GONE);
        } else {
            cvBottomweb.setVisibility(View.VISIBLE);
            try {
                JsonParser parser = new JsonParser();  //创建JSON解析器
                // A JSON array or primitive makes this cast throw, which the catch below turns
                // into a hidden card.
                JsonObject object = (JsonObject) parser.parse(adJson);
                if (!object.has("img")) {
                    cvBottomweb.setVisibility(View.GONE);
                    return;
                }
                String st = object.get("img").getAsString();
                // The card stays visible while the image loads; onLoadFailed hides it afterwards,
                // and onResourceReady fills the image.
                Glide.with(this).load(st).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        cvBottomweb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ivAdimg.setImageBitmap(resource);
                    }
                });
                // "url" is optional; without it the ad image gets no click handler, and with it a
                // tap is passed to DeepLinkRouter.
                if (object.has("url")) {
                    String url = object.get("url").getAsString();
                    ivAdimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DeepLinkRouter.handleUri(url, FastActivity2.this);
                        }
                    });
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
                cvBottomweb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both branches show the header area. Without a URL the bundled drawable is loaded directly;
     * with one, the remote image is loaded and the same drawable is the fallback on failure.
     */
    private void setupTitleImage() {
        if (StringUtils.isEmpty(titleImageUrl)) {
            rlTitleima.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.adfastpaytest).crossFade().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivTitleimg);
        } else {
            rlTitleima.setVisibility(View.VISIBLE);
            // pageTitle is applied only in this branch, so without a title image URL the layout's
            // own title text stays.
            if (!StringUtils.isEmpty(pageTitle)) {
                tvTitle.setText(pageTitle);
            }
            Glide.with(this).load(titleImageUrl).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    ivTitleimg.setImageResource(R.drawable.adfastpaytest);
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivTitleimg.setImageBitmap(resource);
                }
            });
        }
    }

    /**
     * Left empty because everything the page shows arrives through the intent in getIntentData.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.close, R.id.rl_wxpay, R.id.rl_alipay, R.id.rl_wxxiaochengxupay})
    public void onViewClicked(View view) {
        // Close always works. The payment rows are gated only when isappcheck is "1": a "ban_pay"
        // ban stops the tap silently, and a user with no login mode is sent to registration
        // instead of paying.
        if (view.getId() != R.id.close && MiChatApplication.isappcheck.equals("1")) {
            if (PackageUtils.isBanned(this, "ban_pay")
            ) {
                return;
            } else if (TextUtils.isEmpty(UserSession.getUserLoginMode())) {
                IntentNavigator.openRegisterUserWithTitle(this, "");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.rl_wxpay:
                // Empty pro_modes means no buyable product is selected; otherwise the row's method
                // string ("wxpay", "alipay" or "wxxiaochengxu") goes to requestPayment's dispatch.
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.showShort("请选择需要购买的商品");
                } else {
                    startPay("wxpay", selectedModel);
                }
                break;
            case R.id.rl_alipay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.showShort("请选择需要购买的商品");
                } else {
                    startPay("alipay", selectedModel);
                }
                break;
            case R.id.rl_wxxiaochengxupay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.showShort("请选择需要购买的商品");
                } else {
                    startPay("wxxiaochengxu", selectedModel);
                }
                break;
        }
    }

    /**
     * Entry point for the payment rows; all order creation and routing happens in requestPayment.
     */
    public void startPay(String paymentType, FastModel selectedModel) {
        requestPayment(paymentType, selectedModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the H5 routes set both values, so this query runs only when returning from a
        // cashier page or the app it opened. The server message is toasted, one containing "成功"
        // also posts PaySuccessEvent, and a failed query is ignored.
        if (awaitingPayResult && !StringUtils.isEmpty(pendingOutTradeNo)) {
            PaymentApi payApi = new PaymentApi();
            payApi.queryOrderStatus(UrlDecoder.encode(pendingOutTradeNo.getBytes()), new ResultCallback<String>() {
                @Override public void onSuccess(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        if (msg.contains("成功")) {
                            EventBus.getDefault().post(new PaySuccessEvent());
                        }
                        ToastUtil.showShort(msg);
                    }
                }
                @Override public void onFail(int errcode, String err) { }
            });
        }
        // Cleared on every resume, so each H5 payment triggers at most one status query.
        pendingOutTradeNo = "";
        awaitingPayResult = false;
    }

    /**
     * Shared between requestPayment's H5 branches, which set them, and onResume, which reads and
     * resets them.
     */
    public boolean awaitingPayResult = false;
    public String pendingOutTradeNo = "";

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through FastActivity2_ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WeChat pay manager and destroys the last payment WebView, the only one
        // still alive because newPayWebView destroys earlier ones.
        WxPayManager.detach();
        if (payWebView != null) {
            payWebView.destroy();
            payWebView = null;
        }
    }

    /**
     * pro_modes "2" creates a price-specific order from productid and pricesid. Any other
     * non-empty value creates an order from productid alone. Both callbacks post PaySuccessEvent
     * on a successful Alipay SDK result or WeChat app payment.
     */
    public void requestPayment(final String payMethod, final FastModel selectedModel) {
        try {
            // equals needs a non-null pro_modes; onViewClicked only calls in after an emptiness
            // check on it.
            if (selectedModel.pro_modes.equals("2")) {
                // The two branches differ only in which order call they make; each callback
                // carries its own copy of handlePayInfo with the same routing.
                payApi.createPriceOrder(selectedModel.productid, selectedModel.pricesid, payMethod, new ResultCallback() {
                    @Override public void onSuccess(Object result) {
                        handlePayInfo((PayInfo) result);
                    }

                    // Routes by the method the user tapped, then by the fields of the returned
                    // order; "huabei" and "wxpay1" take the same routes as "alipay" and "wxpay".
                    public void handlePayInfo(final PayInfo payInfo) {
                        if (payMethod.equals("alipay") || payMethod.equals("huabei")) {
                            // alipaywap orders carry a cashier URL in data and are opened in a
                            // WebView only when Alipay is installed; the result arrives later
                            // through onResume's status query, not a callback.
                            if (payInfo.paymode.equals("alipaywap")) {
                                if (PackageUtils.isAlipayInstalled(FastActivity2.this)) {
                                    awaitingPayResult = true;
                                    WebView webView = newPayWebView();
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    WebSettings webSettings1 = webView.getSettings();
                                    webSettings1.setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    WebViewClient webViewClient = new PayWebViewClient();
                                    // Stored so onResume can query this order after the user
                                    // returns from Alipay.
                                    pendingOutTradeNo = payInfo.out_trade_no;
                                    webView.setWebViewClient(webViewClient);
                                    webView.loadUrl(payInfo.data);
                                    // The start URL also goes through the client by hand, which
                                    // reloads it with extraHeaders or launches an app scheme
                                    // directly.
                                    webViewClient.shouldOverrideUrlLoading(webView, payInfo.data);
                                } else ToastUtil.showShort("您的手机未安装支付宝");
                            } else {
                                // Any other paymode carries an encoded order string for the Alipay
                                // SDK. Status "9000" posts PaySuccessEvent, and the SDK's result
                                // text is toasted whatever the status.
                                awaitingPayResult = false;
                                String orderString = (new String(UrlDecoder.decode(payInfo.data)));
                                AlipayPayHelper.pay(FastActivity2.this, orderString, new ResultCallback2() {
                                    @Override public void onResult(String status, String resultInfo) {
                                        if ("9000".equals(status)) {
                                            EventBus.getDefault().post(new PaySuccessEvent());
                                        }
                                        ToastUtil.show(FastActivity2.this, resultInfo);
                                    }
                                });
                            }
                        } else if (payMethod.equals("wxpay") || payMethod.equals("wxpay1")) {
                            // Re-registers WeChat with the order's app id before any SDK call; an
                            // empty id keeps the earlier one.
                            registerWxApp(payInfo.appid);
                            // Without mweb_url the order is paid in the WeChat app through
                            // WxPayManager, and onPayResp is treated as success.
                            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                                WxPayManager.pay(PayInfo.getWeixinPayReq(payInfo), new PayCallback() {
                                    @Override public void onPayResp(PayResp resp) {
                                        ToastUtil.showShort("支付成功");
                                        EventBus.getDefault().post(new PaySuccessEvent());
                                    }
                                    @Override public void onError(int errCode) {
                                        ToastUtil.showShort("支付失败");
                                    }
                                    @Override public void onCancel() {
                                        ToastUtil.showShort("支付取消");
                                    }
                                    @Override public void onWxNotInstalled() {
                                        ToastUtil.showShort("没有安装微信,或版本太低");
                                    }
                                });
                            } else {
                                // With mweb_url it is a WeChat H5 payment: the order's referrer is
                                // put into extraHeaders so PayWebViewClient sends it as Referer on
                                // every reload.
                                awaitingPayResult = true;
                                WebViewClient webViewClient;
                                WebView webView = newPayWebView();
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                WebSettings webSettings1 = webView.getSettings();
                                webSettings1.setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                webView.setWebViewClient(webViewClient = new PayWebViewClient());
                                pendingOutTradeNo = payInfo.out_trade_no;
                                // put replaces any Referer left by an earlier order, since the map
                                // is shared for the activity's lifetime.
                                extraHeaders.put("Referer", payInfo.referrer);
                                webView.loadUrl(payInfo.mweb_url);
                                webViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                            }
                        } else if (payMethod.equals("wxgongzhonghao")) {
                            registerWxApp(payInfo.appid);
                            ShareContent shareContent = new ShareContent();
                            shareContent.content = payInfo.body;
                            shareContent.title = payInfo.title;
                            shareContent.url = payInfo.url;
                            shareContent.description = payInfo.imgurl;
                            shareContent.contentType = ContentType.WEBPAG;
                            shareContent.shareType = ShareType.WECHAT;
                            WeChatShareHandler handler = new WeChatShareHandler(FastActivity2.this, payInfo.appid);
                            handler.share(shareContent, new ShareListener() {
                                @Override public void onComplete(Object o) { }
                                @Override public void onCancel() { }
                                @Override public void onError(Exception e) { }
                            });
                        } else if (payMethod.equals("unionpay")) {
                        } else if (payMethod.equals("wxxiaochengxu")) {
                            // Opens a WeChat mini program built from the order to complete
                            // payment; no callback is wired here.
                            registerWxApp(payInfo.appid);
                            WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));
                        }
                    }
                    // Error code -1 shows a generic retry message; any other code shows the
                    // server's error text.
                    @Override public void onFail(int errcode, String err) {
                        if (errcode == -1) ToastUtil.showShort("获取订单失败，请重试");
                        else ToastUtil.showShort(err);
                    }
                });
            } else {
                // Any pro_modes other than "2" orders by productid alone; the PayInfo handling
                // below matches the branch above step for step.
                payApi.createAlipayOrder(selectedModel.productid, payMethod, new ResultCallback() {
                    @Override public void onSuccess(Object result) {
                        handlePayInfo((PayInfo) result);
                    }

                    public void handlePayInfo(final PayInfo payInfo) {
                        if (payMethod.equals("alipay") || payMethod.equals("huabei")) {
                            // Same as above: cashier URL in a WebView if Alipay is installed,
                            // confirmed later by onResume.
                            if (payInfo.paymode.equals("alipaywap")) {
                                if (PackageUtils.isAlipayInstalled(FastActivity2.this)) {
                                    awaitingPayResult = true;
                                    WebView webView = newPayWebView();
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    WebSettings webSettings1 = webView.getSettings();
                                    webSettings1.setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    WebViewClient webViewClient = new PayWebViewClient();
                                    pendingOutTradeNo = payInfo.out_trade_no;
                                    webView.setWebViewClient(webViewClient);
                                    webView.loadUrl(payInfo.data);
                                    webViewClient.shouldOverrideUrlLoading(webView, payInfo.data);
                                } else ToastUtil.showShort("您的手机未安装支付宝");
                            } else {
                                // SDK payment; "9000" is the only status treated as success.
                                awaitingPayResult = false;
                                String orderString = (new String(UrlDecoder.decode(payInfo.data)));
                                AlipayPayHelper.pay(FastActivity2.this, orderString, new ResultCallback2() {
                                    @Override public void onResult(String status, String resultInfo) {
                                        if ("9000".equals(status)) {
                                            EventBus.getDefault().post(new PaySuccessEvent());
                                        }
                                        ToastUtil.show(FastActivity2.this, resultInfo);
                                    }
                                });
                            }
                        } else if (payMethod.equals("wxpay") || payMethod.equals("wxpay1")) {
                            registerWxApp(payInfo.appid);
                            // Native WeChat app payment when no H5 URL is present.
                            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                                WxPayManager.pay(PayInfo.getWeixinPayReq(payInfo), new PayCallback() {
                                    @Override public void onPayResp(PayResp resp) {
                                        ToastUtil.showShort("支付成功");
                                        EventBus.getDefault().post(new PaySuccessEvent());
                                    }
                                    @Override public void onError(int errCode) {
                                        ToastUtil.showShort("支付失败");
                                    }
                                    @Override public void onCancel() {
                                        ToastUtil.showShort("支付取消");
                                    }
                                    @Override public void onWxNotInstalled() {
                                        ToastUtil.showShort("没有安装微信,或版本太低");
                                    }
                                });
                            } else {
                                // WeChat H5 payment with the order's Referer, confirmed later by
                                // onResume.
                                awaitingPayResult = true;
                                WebViewClient webViewClient;
                                WebView webView = newPayWebView();
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                WebSettings webSettings1 = webView.getSettings();
                                webSettings1.setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                webView.setWebViewClient(webViewClient = new PayWebViewClient());
                                pendingOutTradeNo = payInfo.out_trade_no;
                                extraHeaders.put("Referer", payInfo.referrer);
                                webView.loadUrl(payInfo.mweb_url);
                                webViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                            }
                        } else if (payMethod.equals("wxgongzhonghao")) {
                            registerWxApp(payInfo.appid);
                            ShareContent shareContent = new ShareContent();
                            shareContent.content = payInfo.body;
                            shareContent.title = payInfo.title;
                            shareContent.url = payInfo.url;
                            shareContent.description = payInfo.imgurl;
                            shareContent.contentType = ContentType.WEBPAG;
                            shareContent.shareType = ShareType.WECHAT;
                            WeChatShareHandler handler = new WeChatShareHandler(FastActivity2.this, payInfo.appid);
                            handler.share(shareContent, new ShareListener() {
                                @Override public void onComplete(Object o) { }
                                @Override public void onCancel() { }
                                @Override public void onError(Exception e) { }
                            });
                        } else if (payMethod.equals("unionpay")) {
                        } else if (payMethod.equals("wxxiaochengxu")) {
                            registerWxApp(payInfo.appid);
                            WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));
                        }
                    }
                    // Same error messages as the price-order branch.
                    @Override public void onFail(int errcode, String err) {
                        if (errcode == -1) ToastUtil.showShort("获取订单失败，请重试");
                        else ToastUtil.showShort(err);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("支付异常");
        }
    }

    /**
     * Headers added by PayWebViewClient on every reload; after a WeChat H5 order it holds that
     * order's Referer.
     */
    Map<String, String> extraHeaders = new HashMap<>();

    /**
     * At most one payment WebView exists at a time; newPayWebView and onDestroy destroy the
     * previous one.
     */
    private WebView payWebView;

    /**
     * Destroys the previous payment WebView before creating a fresh one, so repeated taps do not
     * keep old pages alive.
     */
    private WebView newPayWebView() {
        if (payWebView != null) {
            payWebView.destroy();
        }
        payWebView = new WebView(FastActivity2.this);
        return payWebView;
    }

    /**
     * Keeps navigation inside the payment WebView, except WeChat and Alipay app schemes, which are
     * handed to the system as ACTION_VIEW intents.
     */
    public class PayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("alipays://platformapi/startApp")) {
                Intent intent = new Intent();
                pendingAlipayUrl = url;
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }
            if (url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(pendingAlipayUrl));
            }
            if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, extraHeaders);
            }
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse((url)));
                try {
                    startActivity(intent);
                } catch (Exception e) {

                }
            } else {
                // Any other URL is reloaded here with extraHeaders so the WeChat H5 cashier gets
                // its Referer; returning true stops the WebView from also loading it without
                // headers.
                view.loadUrl(url, extraHeaders);
            }
            return true;
        }


        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();  //证书无效时停止加载
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    String pendingAlipayUrl = "";


    /**
     * Re-initializes for every non-empty id, the default share id too, so an order does not keep
     * an earlier order's registration.
     */
    public void registerWxApp(String appid) {
        // An empty id keeps whatever is registered already, initially AppConfig.shareAppId set in
        // initView.
        if (!StringUtils.isEmpty(appid)) {
            AppIdHolder.getInstance().setAppId(appid);
            WxPayManager.init(this);
        }
    }
}
