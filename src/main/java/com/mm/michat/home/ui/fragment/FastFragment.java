/*
 * Shows a centred payment dialog for a list of products and starts a payment for the selected one
 * through an order request and then the method that the order names. The constructor that takes a
 * context parses a "key=value&key=value" info string into products, title, ad and allowed pay
 * types, and initView then builds a two-column grid, picks pay buttons and loads the images. A
 * pay-button click asks PaymentApi for an order and routes the returned PayInfo to the WeChat SDK,
 * a mini program, a WeChat share, the Alipay SDK, or an off-screen WebView. State shared across
 * these paths is the selected model, the Referer header map, the last order number and the single
 * tracked pay WebView.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.personal.entity.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStackManager;
import unnamed.AlipayPayHelper;
import unnamed.AppConfig;
import unnamed.AppIdHolder;
import unnamed.DeepLinkRouter;
import unnamed.FastPayAdapter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PaymentApi;
import unnamed.PayCallback;
import unnamed.ResultCallback2;
import unnamed.ScreenUtil;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.WeChatShareHandler;
import unnamed.WxPayManager;

/**
 * The lint suppression is needed because the class keeps a constructor with arguments, which the
 * platform does not call when it recreates a fragment.
 */
@SuppressLint({"ValidFragment"})
public class FastFragment extends BaseCenterDialog {
    // Set by ButterKnife in initView and released in onDestroyView.
    Unbinder binder;
    // Created in initView with selectionMode and given the same list object as models, so a click
    // position indexes models directly.
    FastPayAdapter adapter;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.cv_bottomweb)
    public CardView cvBottomweb;
    @BindView(R.id.iv_adimg)
    public ImageView ivAdimg;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.rl_titleima)
    public RelativeLayout rlTitleima;
    @BindView(R.id.rl_wxpay)
    public RelativeLayout rlWxpay;
    @BindView(R.id.rl_wxxiaochengxupay)
    public RelativeLayout rlWxxiaochengxupay;
    @BindView(R.id.rv_commodity)
    public EasyRecyclerView rvCommodity;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    // Filled by paseFastInfo, then initView appends one extra entry with productType "more", so
    // the grid always has at least one cell.
    private List<FastModel> models = new ArrayList();
    // Extra headers for every load that PayWebViewClient makes; the WeChat web-pay branch puts the
    // order's referrer here as "Referer", and it stays for later loads.
    Map<String, String> headers = new HashMap();
    // Order number of the most recent order that went through a WebView page.
    public String outTradeNo = "";
    // Set true when an order goes to a WebView page and false when it goes to the native Alipay
    // SDK; other pay paths leave it unchanged.
    public boolean isWebPay = false;
    PaymentApi paymentService = new PaymentApi();
    // Starts as an empty model and is replaced in initView by the first list entry, so a pay click
    // always has a model to check.
    FastModel selectedModel = new FastModel();
    String alipayUrl = "";
    Context mContext;
    // Only the newest pay WebView is kept; trackPayWebView destroys the one before and onDestroy
    // destroys the last.
    private WebView payWebView;

    // These four fields are written by paseFastInfo only when the product JSON parses; otherwise
    // they stay empty.
    private String productTitle = "";
    private String titleImageUrl = "";
    private String adJson = "";

    private String payTypes = "";

    // Passed to the adapter when it is created; nothing in this class changes it from 1.
    private int selectionMode = 1;

    public FastFragment() {
    }

    // The context must be stored before the dialog is shown, because initView dismisses the dialog
    // when mContext is null, as it is after the no-argument constructor.
    public FastFragment(Context context, String info) {
        this.mContext = context;
        paseFastInfo(info);
        Logger.d("ChooseGiftCountDialog", new Object[]{"paseFastInfo1"});
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_fastpay;
    }

    // Sizes the dialog window each time it starts: 85% of the screen width, the height from
    // getHeight() when positive, otherwise wrap content.
    @Override
    public void onStart() {
        super.onStart();
        Logger.d("ChooseGiftCountDialog", new Object[]{"onStart"});
        // Returns early when there is no dialog, since every following step needs its window.
        if (getDialog() == null) {
            return;
        }
        Window w = this.getDialog().getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();

        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // This value is replaced by 0.6 four lines below, so the final dim is always 0.6.
        lp.dimAmount = this.getDimAmount();

        // Example: a 1080-pixel-wide screen gives 1080 * 0.85 = 918 pixels.
        lp.width = (int)((double)dm.widthPixels * 0.85D);
        lp.alpha = 1.0F;
        lp.dimAmount = 0.6F;
        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT.
            lp.height = -2;
        }

        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
    }

    // Binds views, prepares WeChat with the share app id, builds the product grid, chooses which
    // pay buttons to show and loads the title and ad images.
    @Override
    public void initView(View view) {
        this.binder = ButterKnife.bind(this, view);
        Logger.d("ChooseGiftCountDialog", new Object[]{"bindView"});
        // Without a context none of the setup below can run, so the dialog closes itself.
        if (this.mContext == null) {
            this.dismiss();
            return;
        }

        // Registers the share app id at start; registerWxAppId later swaps in an order's own app
        // id before paying.
        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);
        WxPayManager.init(this.mContext);
        Logger.d("ChooseGiftCountDialog", new Object[]{"bindView2"});
        GridLayoutManager manager = new GridLayoutManager(this.mContext, 2);
        this.rvCommodity.setLayoutManager(manager);

        // Items are 12 dp apart; top, bottom and outer edges get no spacing.
        SpaceItemDecoration skinItemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(this.mContext, 12.0F));
        skinItemDecoration.setIncludeTop(false);
        skinItemDecoration.setIncludeBottom(false);
        skinItemDecoration.setIncludeEdge(false);
        this.rvCommodity.addItemDecoration(skinItemDecoration);

        this.adapter = new FastPayAdapter(this.mContext, selectionMode);

        this.adapter.setOnItemClickListener(new FastPayAdapter.OnFastPayItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Only records the choice; payment starts from a pay button, not from the grid.
                FastFragment.this.selectedModel = FastFragment.this.models.get(position);
            }
        });
        // The "more" entry goes after the parsed products; when parsing gave none it is the only
        // entry.
        FastModel fast = new FastModel();
        fast.productType = "more";
        this.models.add(fast);
        this.adapter.setProducts(this.models);
        // Index 0 is the first parsed product, or the "more" entry when there are none.
        this.selectedModel = this.models.get(0);
        this.rvCommodity.setAdapter(this.adapter);

        // With no pay_type given, WeChat app pay and Alipay show and the mini-program button
        // hides.
        if (StringUtils.isEmpty(this.payTypes)) {
            this.rlWxpay.setVisibility(View.VISIBLE);
            this.rlAlipay.setVisibility(View.VISIBLE);
            this.rlWxxiaochengxupay.setVisibility(View.GONE);
        } else {
            // Substring tests, so a list like "alipay,wxpay" turns on both buttons in any order or
            // separator.
            if (this.payTypes.contains("alipay")) {
                this.rlAlipay.setVisibility(View.VISIBLE);
            } else {
                this.rlAlipay.setVisibility(View.GONE);
            }

            if (this.payTypes.contains("wxpay")) {
                this.rlWxpay.setVisibility(View.VISIBLE);
            } else {
                this.rlWxpay.setVisibility(View.GONE);
            }

            if (this.payTypes.contains("wxxiaochengxu")) {
                this.rlWxxiaochengxupay.setVisibility(View.VISIBLE);
            } else {
                this.rlWxxiaochengxupay.setVisibility(View.GONE);
            }

            // No WeChat option left visible: fall back to the default set
            if (this.rlWxxiaochengxupay.getVisibility() != 0 && this.rlWxpay.getVisibility() != 0) {
                this.rlAlipay.setVisibility(View.VISIBLE);
                this.rlWxpay.setVisibility(View.VISIBLE);
                this.rlWxxiaochengxupay.setVisibility(View.GONE);
            }
        }

        // Both loaders need the views bound above and the fields filled by paseFastInfo.
        loadTitleImage();
        loadAdImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Logger.d("ChooseGiftCountDialog", new Object[]{"onCreateView"});
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in initView; binder is non-null only if initView ran.
        this.binder.unbind();
    }

    @Override
    public void onDestroy() {
        // The pay WebView is held outside the view hierarchy, so it is released here, not with the
        // views.
        if (this.payWebView != null) {
            this.payWebView.destroy();
            this.payWebView = null;
        }
        super.onDestroy();
    }

    // Each pay button checks for a selected model with a non-empty pro_modes, then passes a type
    // string that picks the branch in the order callback.
    @OnClick({R.id.close, R.id.rl_wxpay, R.id.rl_alipay, R.id.rl_wxxiaochengxupay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.rl_alipay:
                if (StringUtils.isEmpty(this.selectedModel.pro_modes)) {
                    ToastUtil.show("请选择需要购买的商品");
                    return;
                }
                this.pay("alipay", this.selectedModel);
                break;
            case R.id.rl_wxpay:
                if (StringUtils.isEmpty(this.selectedModel.pro_modes)) {
                    ToastUtil.show("请选择需要购买的商品");
                    return;
                }
                this.pay("wxpay", this.selectedModel);
                break;
            case R.id.rl_wxxiaochengxupay:
                if (StringUtils.isEmpty(this.selectedModel.pro_modes)) {
                    ToastUtil.show("请选择需要购买的商品");
                    return;
                }
                this.pay("wxxiaochengxu", this.selectedModel);
        }

    }

    // Thin entry point that forwards to startPay unchanged.
    public void pay(String payType, FastModel model) {
        this.startPay(payType, model);
    }

    // pro_modes "2" asks for a price order with product id and price id; any other value asks for
    // an order with the product id only. Both callbacks route the PayInfo the same way, by payType
    // first and then by the order's own fields.
    public void startPay(final String payType, FastModel model) {
        try {
            // A null pro_modes throws here and ends in the catch below with a payment-error toast.
            if (model.pro_modes.equals("2")) {
                this.paymentService.createPriceOrder(model.productid, model.pricesid, payType, new LoadCallback<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo result) {
                        this.handlePayInfo(result);
                    }

                    public void handlePayInfo(PayInfo data) {
                        // The callback can arrive after the context is gone, so it returns without
                        // acting.
                        if (FastFragment.this.mContext == null) {
                            return;
                        }

                        // "alipay" and "huabei" take the Alipay branch at the end; "wxpay" and
                        // "wxpay1" take the WeChat app branch; other types are checked one by one
                        // below.
                        if (!payType.equals("alipay") && !payType.equals("huabei")) {
                            if (!payType.equals("wxpay") && !payType.equals("wxpay1")) {
                                if (payType.equals("wxgongzhonghao")) {
                                    // Uses the order's app id for the share so WeChat accepts it
                                    // under that id.
                                    FastFragment.this.registerWxAppId(data.appid);
                                    ShareContent shareContent = new ShareContent();
                                    shareContent.content = data.body;
                                    shareContent.title = data.title;
                                    shareContent.url = data.url;
                                    // The order's image URL goes into the share description field.
                                    shareContent.description = data.imgurl;
                                    shareContent.contentType = ContentType.WEBPAG;
                                    shareContent.shareType = ShareType.WECHAT;
                                    Activity activity = ActivityStackManager.getInstance().getLastActivity();
                                    new WeChatShareHandler(activity, data.appid).share(shareContent, new ShareListener() {
                                        @Override
                                        public void onComplete(Object o) {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                        }
                                    });
                                } else if (payType.equals("wxxiaochengxu")) {
                                    FastFragment.this.registerWxAppId(data.appid);
                                    // The mini-program request is built from the order fields by
                                    // PayInfo.
                                    WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(data));
                                } else if (payType.equals("unionpay")) {
                                }
                            } else {
                                // The order's app id must be registered before either WeChat path
                                // below uses the SDK.
                                FastFragment.this.registerWxAppId(data.appid);
                                // An empty mweb_url means an in-app SDK payment; a present one
                                // means a web payment page.
                                if (StringUtils.isEmpty(data.mweb_url)) {
                                    WxPayManager.pay(PayInfo.getWeixinPayReq(data), new PayCallback() {
                                        @Override
                                        public void onPayResp(PayResp resp) {
                                            ToastUtil.show("支付成功");
                                        }

                                        @Override
                                        public void onError(int code) {
                                            ToastUtil.show("支付失败");
                                        }

                                        @Override
                                        public void onCancel() {
                                            ToastUtil.show("支付取消");
                                        }

                                        @Override
                                        public void onWxNotInstalled() {
                                            ToastUtil.show("没有安装微信,或版本太低");
                                        }
                                    });
                                } else {
                                    FastFragment.this.isWebPay = true;
                                    // The WebView is never added to the layout; it only loads the
                                    // pay page so its redirects can open WeChat.
                                    WebView webView = new WebView(FastFragment.this.mContext);
                                    FastFragment.this.trackPayWebView(webView);
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    FastFragment.PayWebViewClient webClient = new FastFragment.PayWebViewClient();
                                    Logger.d("wx", new Object[]{"data.referrer" + data.referrer});
                                    // WeChat's web pay page is loaded with the order's referrer as
                                    // Referer; the header stays in the shared map for later loads.
                                    FastFragment.this.headers.put("Referer", data.referrer);
                                    FastFragment.this.outTradeNo = data.out_trade_no;
                                    webView.setWebViewClient(webClient);
                                    webView.loadUrl(data.mweb_url);
                                    // Calling the client directly sends the first URL through the
                                    // same routing, which loads it again with the headers or hands
                                    // an app scheme to the installed app.
                                    webClient.shouldOverrideUrlLoading(webView, data.mweb_url);
                                }
                            }
                        } else if (!data.paymode.equals("alipaywap")) {
                            FastFragment.this.isWebPay = false;
                            String alipayInfo = new String(UrlDecoder.decodeBytes(data.data));
                            AlipayPayHelper.pay(ActivityStackManager.getInstance().getLastActivity(), alipayInfo, new ResultCallback2() {
                                @Override
                                public void onResult(String resultStatus, String resultMessage) {
                                    ToastUtil.show(resultMessage);
                                }
                            });
                        } else if (PackageUtils.isAlipayInstalled(FastFragment.this.mContext)) {
                            FastFragment.this.isWebPay = true;
                            WebView webView = new WebView(FastFragment.this.mContext);
                            FastFragment.this.trackPayWebView(webView);
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webView.setWebChromeClient(new WebChromeClient());
                            FastFragment.PayWebViewClient webClient = new FastFragment.PayWebViewClient();
                            FastFragment.this.outTradeNo = data.out_trade_no;
                            webView.setWebViewClient(webClient);
                            webView.loadUrl(data.data);
                            webClient.shouldOverrideUrlLoading(webView, data.data);
                        } else {
                            ToastUtil.show("您的手机未安装支付宝");
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // -1 gets a fixed retry message; any other code shows the server's
                        // message.
                        if (errCode == -1) {
                            ToastUtil.show("获取订单失败，请重试");
                        } else {
                            ToastUtil.show(errMsg);
                        }
                    }
                });
            } else {
                // Same routing as above; this order request carries no price id.
                this.paymentService.createAlipayOrder(model.productid, payType, new LoadCallback<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo result) {
                        this.handlePayInfo(result);
                    }

                    public void handlePayInfo(PayInfo data) {
                        if (FastFragment.this.mContext == null) {
                            return;
                        }

                        if (!payType.equals("alipay") && !payType.equals("huabei")) {
                            if (!payType.equals("wxpay") && !payType.equals("wxpay1")) {
                                if (payType.equals("wxgongzhonghao")) {
                                    FastFragment.this.registerWxAppId(data.appid);
                                    ShareContent shareContent = new ShareContent();
                                    shareContent.content = data.body;
                                    shareContent.title = data.title;
                                    shareContent.url = data.url;
                                    shareContent.description = data.imgurl;
                                    shareContent.contentType = ContentType.WEBPAG;
                                    shareContent.shareType = ShareType.WECHAT;
                                    Activity activity = ActivityStackManager.getInstance().getLastActivity();
                                    new WeChatShareHandler(activity, data.appid).share(shareContent, new ShareListener() {
                                        @Override
                                        public void onComplete(Object o) {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                        }
                                    });
                                } else if (payType.equals("wxxiaochengxu")) {
                                    FastFragment.this.registerWxAppId(data.appid);
                                    WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(data));
                                } else if (payType.equals("unionpay")) {
                                }
                            } else {
                                FastFragment.this.registerWxAppId(data.appid);
                                if (StringUtils.isEmpty(data.mweb_url)) {
                                    WxPayManager.pay(PayInfo.getWeixinPayReq(data), new PayCallback() {
                                        @Override
                                        public void onPayResp(PayResp resp) {
                                            ToastUtil.show("支付成功");
                                        }

                                        @Override
                                        public void onError(int code) {
                                            ToastUtil.show("支付失败");
                                        }

                                        @Override
                                        public void onCancel() {
                                            ToastUtil.show("支付取消");
                                        }

                                        @Override
                                        public void onWxNotInstalled() {
                                            ToastUtil.show("没有安装微信,或版本太低");
                                        }
                                    });
                                } else {
                                    FastFragment.this.isWebPay = true;
                                    WebView webView = new WebView(FastFragment.this.mContext);
                                    FastFragment.this.trackPayWebView(webView);
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    FastFragment.PayWebViewClient webClient = new FastFragment.PayWebViewClient();
                                    Logger.d("wx", new Object[]{"data.referrer2" + data.referrer});
                                    FastFragment.this.headers.put("Referer", data.referrer);
                                    FastFragment.this.outTradeNo = data.out_trade_no;
                                    webView.setWebViewClient(webClient);
                                    webView.loadUrl(data.mweb_url);
                                    webClient.shouldOverrideUrlLoading(webView, data.mweb_url);
                                }
                            }
                        } else if (!data.paymode.equals("alipaywap")) {
                            FastFragment.this.isWebPay = false;
                            String alipayInfo = new String(UrlDecoder.decodeBytes(data.data));
                            // Here the Alipay SDK is only called when an activity is on the stack;
                            // otherwise nothing happens and no toast shows.
                            Activity activity = ActivityStackManager.getInstance().getLastActivity();
                            if (activity != null) {
                                AlipayPayHelper.pay(activity, alipayInfo, new ResultCallback2() {
                                    @Override
                                    public void onResult(String resultStatus, String resultMessage) {
                                        ToastUtil.show(resultMessage);
                                    }
                                });
                            }
                        } else if (PackageUtils.isAlipayInstalled(FastFragment.this.mContext)) {
                            FastFragment.this.isWebPay = true;
                            WebView webView = new WebView(FastFragment.this.mContext);
                            FastFragment.this.trackPayWebView(webView);
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webView.setWebChromeClient(new WebChromeClient());
                            FastFragment.PayWebViewClient webClient = new FastFragment.PayWebViewClient();
                            FastFragment.this.outTradeNo = data.out_trade_no;
                            webView.setWebViewClient(webClient);
                            webView.loadUrl(data.data);
                            webClient.shouldOverrideUrlLoading(webView, data.data);
                        } else {
                            ToastUtil.show("您的手机未安装支付宝");
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (errCode == -1) {
                            ToastUtil.show("获取订单失败，请重试");
                        } else {
                            ToastUtil.show(errMsg);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; they end with a
            // payment-error toast.
            e.printStackTrace();
            ToastUtil.show("支付异常");
        }

    }

    public void registerWxAppId(String wxpayAppId) {
        // Re-initialise WeChat whenever the order names a non-empty app id, the share id too, so
        // an earlier order's id is not kept.
        if (!StringUtils.isEmpty(wxpayAppId) && this.mContext != null) {
            AppIdHolder.getInstance().setAppId(wxpayAppId);
            WxPayManager.init(this.mContext);
        }

    }

    // Destroys the previous pay WebView before replacing it, so at most one is alive at a time.
    private void trackPayWebView(WebView webView) {
        if (this.payWebView != null) {
            this.payWebView.destroy();
        }
        this.payWebView = webView;
    }

    // Reads the ad setting as a JSON object with "img" and optional "url"; the ad card hides when
    // the setting is empty, lacks "img", fails to parse or the image fails to load.
    private void loadAdImage() {
        if (StringUtils.isEmpty(adJson)) {
            cvBottomweb.setVisibility(View.GONE);
        } else {
            cvBottomweb.setVisibility(View.VISIBLE);

            try {
                // A value that is not a JSON object makes the cast or parse throw, which the catch
                // turns into a hidden card.
                JsonObject jsObj = (JsonObject) (new JsonParser()).parse(adJson);
                if (!jsObj.has("img")) {
                    cvBottomweb.setVisibility(View.GONE);
                    return;
                }

                String imgUrl = jsObj.get("img").getAsString();
                // The card stays visible while the image loads; only a failed load hides it.
                Glide.with(this).load(imgUrl).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        FastFragment.this.cvBottomweb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        FastFragment.this.ivAdimg.setImageBitmap(bitmap);
                    }
                });
                if (jsObj.has("url")) {
                    String urlStr = jsObj.get("url").getAsString();
                    // Without "url" the image shows but has no click action; with one, a click
                    // routes it through DeepLinkRouter.
                    this.ivAdimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DeepLinkRouter.handleUri(urlStr, FastFragment.this.mContext);
                        }
                    });
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
                cvBottomweb.setVisibility(View.GONE);
            }
        }

    }

    // Without a title image URL the bundled drawable is shown and any product title is left unset;
    // with one, the title text is set and the URL image loads, falling back to the drawable on
    // failure.
    private void loadTitleImage() {
        if (StringUtils.isEmpty(titleImageUrl)) {
            this.rlTitleima.setVisibility(View.VISIBLE);
            Glide.with(this).load(Integer.valueOf(R.drawable.adfastpaytest)).crossFade().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivTitleimg);
        } else {
            this.rlTitleima.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(productTitle)) {
                this.tvTitle.setText(productTitle);
            }

            Glide.with(this).load(titleImageUrl).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // Falls back to the same bundled drawable as the empty-URL case.
                    FastFragment.this.ivTitleimg.setImageResource(R.drawable.adfastpaytest);
                }

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    FastFragment.this.ivTitleimg.setImageBitmap(bitmap);
                }
            });
        }

    }

    // Parses a "key=value&key=value" string; the product list comes from the encoded "data" value
    private void paseFastInfo(String info) {
        // Values default to empty strings, so a missing key leaves the matching feature off or at
        // its default.
        String productDataJson = "";
        String titleimg = "";
        String adJ = "";
        String ptitle = "";
        String payTypesTmp = "";

        // Stays empty when info is empty or the product JSON does not parse.
        ArrayList models = new ArrayList();
        if (!StringUtils.isEmpty(info)) {
            // Example: "pay_type=wxpay&ptitle=Gold&data=<encoded JSON array>" gives three pairs,
            // with data URL-decoded below.
            String[] one = info.split("&");
            Map<String, String> datas = new HashMap();

            String title;
            for (int i = 0; i < one.length; ++i) {
                // Each "&" entry should contain "=". An entry without it, such as the empty one
                // from a doubled "&", is skipped. Only the first
                // "=" splits, so "a=b=c" gives key "a" and value "b=c". A repeated key keeps its
                // last value.
                if (one[i].indexOf("=") < 0) {
                    continue;
                }
                title = one[i].substring(0, one[i].indexOf("="));
                String title1 = one[i].substring(one[i].indexOf("=") + 1, one[i].length());
                datas.put(title, title1);
            }

            if (datas.containsKey("pay_type")) {
                payTypesTmp = datas.get("pay_type");
            }

            if (datas.containsKey("ad")) {
                adJ = datas.get("ad");
            }

            if (datas.containsKey("titleimg")) {
                titleimg = datas.get("titleimg");
            }

            if (datas.containsKey("ptitle")) {
                ptitle = datas.get("ptitle");
            }

            if (datas.containsKey("data")) {
                productDataJson = datas.get("data");
                // The product list arrives URL-encoded and must be decoded before JSON parsing.
                productDataJson = UrlDecoder.decodeUrl(productDataJson);
            }

            if (datas.containsKey("title")) {
                title = datas.get("title");
            }

            if (datas.containsKey("mtitle")) {
                title = datas.get("mtitle");
            }

            // The JSON must be an array of FastModel; anything else throws, is printed, and leaves
            // models empty and the four display fields unset.
            if (!StringUtils.isEmpty(productDataJson)) {
                try {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(productDataJson);
                    if (el != null) {
                        models = gson.fromJson(el.getAsJsonArray(), new TypeToken<List<FastModel>>() {
                        }.getType());
                        // The title, images and pay types are kept only together with a parsed
                        // product list.
                        this.productTitle = ptitle;
                        this.titleImageUrl = titleimg;
                        this.adJson = adJ;
                        this.payTypes = payTypesTmp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Replaces the field even with an empty list; initView then adds the "more" entry.
        this.models = models;
    }

    // Routes every URL the pay WebView would open: payment-app schemes go to the installed app
    // through a VIEW intent, and other URLs load in place with the shared headers.
    public class PayWebViewClient extends WebViewClient {
        public PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            Intent intent;
            // Keeps the startApp URL in alipayUrl.
            if (url.startsWith("alipays://platformapi/startApp")) {
                intent = new Intent();
                FastFragment.this.alipayUrl = url;
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
            }

            if (url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(FastFragment.this.alipayUrl));
            }

            if (url.contains("wx.tenpay.com")) {
                // A WeChat pay page URL is loaded here with the Referer header, and the general
                // branch below loads it again.
                view.loadUrl(url, FastFragment.this.headers);
            }

            // Payment app schemes are handed to the installed app, everything else stays in the WebView
            if (!url.startsWith("weixin://wap/pay?") && !url.startsWith("alipays://platformapi")) {
                view.loadUrl(url, FastFragment.this.headers);
            } else {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));

                // Starting the app can fail, for example when no app handles the scheme; the
                // failure is ignored and the page stays as it is.
                try {
                    FastFragment.this.startActivity(intent);
                } catch (Exception e) {
                }
            }

            // Returning true stops the WebView's own load, so each load goes through loadUrl with
            // the shared headers.
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the pay page does not open over a failed
            // TLS check.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
