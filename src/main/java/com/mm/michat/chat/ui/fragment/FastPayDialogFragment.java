/*
 * Shows a centered payment dialog with a two-column grid of products taken from the fragment
 * arguments, and starts a payment for the selected product through the channel row the user taps.
 * onCreate reads the arguments, and initView then builds the grid, decides which channel rows are
 * visible, and loads the title image and the ad banner. A tap on a channel row goes through
 * startPay to requestPayOrder, which picks an order endpoint and passes the returned PayInfo to a
 * per-channel handler. That handler calls a payment SDK, opens a WeChat share, launches a mini
 * program, or drives a hidden WebView. For the WebView flows it sets awaitingPayResult and
 * outTradeNo, so the next onResume asks the server for the order status and then clears both
 * fields.
 */
package com.mm.michat.chat.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlipayPayHelper;
import unnamed.AlipayResultCallback;
import unnamed.AppConfig;
import unnamed.AppIdHolder;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FastPayAdapter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PayCallback;
import unnamed.PaySuccessEvent;
import unnamed.PaymentApi;
import unnamed.RecyclerListAdapter;
import unnamed.ResultCallback;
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
 * Dialog fragment that holds the selected product, the WebView used for H5 payments and the
 * pending order number between calls, so all payment handling goes through one instance.
 */
public class FastPayDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_adimg)
    public ImageView ivAdimg;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;
    @BindView(R.id.cv_bottomweb)
    public CardView cvBottomweb;
    @BindView(R.id.rv_commodity)
    public EasyRecyclerView rvCommodity;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_wxpay)
    public RelativeLayout rlWxpay;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    /**
     * Row for the "wxxiaochengxu" channel; its visibility depends on payType.
     */
    @BindView(R.id.rl_wxxiaochengxupay)
    public RelativeLayout rlWxxiaochengxupay;
    @BindView(R.id.rl_titleima)
    public RelativeLayout rlTitleima;
    private String content;
    private String paymode;
    private String extra;
    /**
     * onCreate overwrites these "" defaults with Bundle.getString, which returns null for a
     * missing key, so they may hold null after onCreate.
     */
    private String title = "";
    private String subtitle = "";
    private String titleImage = "";
    /**
     * Label that replaces the text of tvTitle when a remote title image is used and this value is
     * not empty.
     */
    private String promoTitle = "";
    /**
     * JSON text with an optional "img" image address and an optional "url" link target for the
     * bottom banner; an empty value hides the banner.
     */
    private String adJson = "";
    /**
     * Passed to FastPayAdapter unchanged; it is 1 when the "more" argument is absent.
     */
    private int moreFlag;
    /**
     * Holds channel keys that are matched by substring, so one string such as
     * "alipay,wxxiaochengxu" can enable several rows.
     */
    private String payType = "";
    /**
     * The product that every payment button uses; initView replaces this empty placeholder with
     * item 0 of the list, and grid clicks change it.
     */
    FastModel selectedModel = new FastModel();
    /**
     * Replaced by the "fastinfo" argument list; initView appends a sentinel item to it, and grid
     * positions index straight into it.
     */
    private List<FastModel> fastModels = new ArrayList<>();




    /**
     * Copies the arguments into fields before any view exists; if there are no arguments, the
     * field initializers stay in place.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            fastModels = arguments.getParcelableArrayList("fastinfo");
            title = arguments.getString("title");
            subtitle = arguments.getString("subtitle");
            promoTitle = arguments.getString("pTitle");
            titleImage = arguments.getString("titleimage");
            adJson = arguments.getString("ad");
            // The second argument is the default, so a missing "more" key gives 1.
            moreFlag = arguments.getInt("more", 1);
            payType = arguments.getString("payType");
        }

    }

    /**
     * Only adjusts the dialog window and then returns the view built by the superclass.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this call
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Removes the decor view padding so the MATCH_PARENT width below reaches the screen
            // edges.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            // The dialog opens and closes with the dialog_scale_anim style.
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * super runs first, so initView can use the bound views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableCancel();
        initView();
    }

    FastPayAdapter commodityAdapter;
    RecyclerListAdapter<FastModel> fastModelLoader;

    /**
     * Sets up the grid, the channel rows and both images; it depends on the bound views and on the
     * arguments read in onCreate.
     */
    private void initView() {
        // Starts WxPayManager with the shared app id; registerWxAppId later switches to the app id
        // of each order when the order supplies one.
        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);
        WxPayManager.init(mContext);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvCommodity.setLayoutManager(layoutManager);
        // Puts 12dp between cells only, with no space at the outer edges or around headers and
        // footers.
        SpaceItemDecoration decoration = new SpaceItemDecoration(ScreenUtil.dp2px(mContext, 12.0F));
        decoration.setIncludeEdge(false);
        decoration.setIncludeStart(false);
        decoration.setIncludeHeaderFooter(false);
        rvCommodity.addItemDecoration(decoration);
        commodityAdapter = new FastPayAdapter(mContext,moreFlag);
        commodityAdapter.setOnItemClickListener(new FastPayAdapter.OnFastPayItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Any exception here is caught and ignored, for example an index outside the list
                // or a null productType, so the previous selection stays.
                try {
                    // Taps on the "more" sentinel never change the selection. With two products
                    // plus the sentinel, position 1 selects the second product and position 2
                    // changes nothing.
                    if (!fastModels.get(position).productType.equals("more")) {
                        selectedModel = fastModels.get(position);
                    }
                } catch (Exception e) {

                }

            }
        });
        // 列表末尾追加“更多”项
        FastModel mode=new FastModel();
        // The sentinel is marked only by productType "more"; its other fields keep FastModel
        // defaults.
        mode.productType="more";
        fastModels.add(mode);
        commodityAdapter.setProducts(fastModels);
        // If the argument list was empty, item 0 is the sentinel itself.
        selectedModel = fastModels.get(0);
        rvCommodity.setAdapter(commodityAdapter);
        // 根据 payType 控制各支付方式的显示
        if (StringUtils.isEmpty(payType)) {
            rlWxpay.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.VISIBLE);
            rlWxxiaochengxupay.setVisibility(View.GONE);
        } else {
            // Substring matching means "wxpay1" also enables the "wxpay" row.
            if (payType.contains("alipay")) {
                rlAlipay.setVisibility(View.VISIBLE);
            } else {
                rlAlipay.setVisibility(View.GONE);
            }
            if (payType.contains("wxpay")) {
                rlWxpay.setVisibility(View.VISIBLE);
            } else {
                rlWxpay.setVisibility(View.GONE);
            }
            if (payType.contains("wxxiaochengxu")) {
                rlWxxiaochengxupay.setVisibility(View.VISIBLE);
            } else {
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
            // At least one WeChat row must show. For example, payType "alipay" hides both WeChat
            // rows at first, and then this block shows the Alipay and WeChat app rows and hides
            // the mini program row.
            if (rlWxxiaochengxupay.getVisibility() != View.VISIBLE && rlWxpay.getVisibility() != View.VISIBLE) {
                rlAlipay.setVisibility(View.VISIBLE);
                rlWxpay.setVisibility(View.VISIBLE);
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
        }
        // Both loaders only set visibility and start asynchronous Glide loads, so their order does
        // not matter.
        loadTitleImage();
        loadAdBanner();

    }

    /**
     * Shows the bottom banner only when adJson parses and has an "img" field. Any parse or read
     * error, and a later image load failure, hides the card again.
     */
    private void loadAdBanner() {
        if (StringUtils.isEmpty(adJson)) {
            cvBottomweb.setVisibility(View.GONE);
        } else {
            cvBottomweb.setVisibility(View.VISIBLE);
            try {
                // The cast throws when adJson parses to an array or a primitive; the catch below
                // then hides the card.
                JsonObject obj = (JsonObject) new JsonParser().parse(adJson);
                if (obj.has("img")) {
                    String imgurl = obj.get("img").getAsString();
                    // The card is already visible while this load runs, and onLoadFailed hides it
                    // if the image cannot be fetched.
                    Glide.with(mContext)
                            .load(imgurl)
                            .asBitmap()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    cvBottomweb.setVisibility(View.GONE);
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> imageTransition) {
                                    ivAdimg.setImageBitmap(resource);
                                }
                            });

                    // The link is optional; without "url" the banner shows but taps do nothing.
                    if (obj.has("url")) {
                        final String url = obj.get("url").getAsString();
                        ivAdimg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // DeepLinkRouter receives the raw "url" value as given in adJson.
                                DeepLinkRouter.handleUri(url, mContext);
                            }
                        });

                    }
                } else {
                    cvBottomweb.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
                cvBottomweb.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Always shows the title row; the only choice is which image fills it.
     */
    private void loadTitleImage() {
        if (StringUtils.isEmpty(titleImage)) {
                rlTitleima.setVisibility(View.VISIBLE);
                // With no remote image, the bundled adfastpaytest drawable is shown and tvTitle
                // keeps its layout text.
                Glide.with(mContext)
                        .load(R.drawable.adfastpaytest)
                        .crossFade()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(ivTitleimg);
        } else {
                rlTitleima.setVisibility(View.VISIBLE);
            if(!StringUtils.isEmpty(promoTitle)){
                tvTitle.setText(promoTitle);
            }
                // Loads the remote image as a Bitmap into a SimpleTarget so that a failure can
                // fall back to the bundled drawable.
                Glide.with(mContext)
                        .load(titleImage)
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                ivTitleimg.setImageResource(R.drawable.adfastpaytest);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> imageTransition) {
                                ivTitleimg.setImageBitmap(resource);
                            }
                        });

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fastpay;
    }

    /**
     * Handles the close button and the three channel rows; each row passes its own channel key to
     * startPay.
     */
    @OnClick({R.id.rl_alipay, R.id.rl_wxpay, R.id.rl_wxxiaochengxupay, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.rl_wxpay:
                // An empty pro_modes counts as no product chosen; the toast asks the user to pick
                // a product, and no order is requested.
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.show("请选择需要购买的商品");
                } else {
                    startPay("wxpay", selectedModel);
                }
                break;
            case R.id.rl_alipay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.show("请选择需要购买的商品");
                } else {
                    startPay("alipay", selectedModel);
                }
                break;
            case R.id.rl_wxxiaochengxupay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.show("请选择需要购买的商品");
                } else {
                    startPay("wxxiaochengxu", selectedModel);
                }

                break;
            default:
        }
    }


    /**
     * Runs when the user comes back from an external payment app or page that a WebView flow
     * opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Queries only when a WebView payment set awaitingPayResult and stored an order number;
        // the number is encoded with UrlDecoder.encode before sending.
        if (awaitingPayResult && !StringUtils.isEmpty(outTradeNo)) {
            //查询是否支付成功
            new PaymentApi().queryOrderStatus(UrlDecoder.encode(outTradeNo.getBytes()), new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        // A reply containing "成功" posts PaySuccessEvent; any non-empty reply is
                        // shown as a toast, and failures are ignored.
                        if (data.contains("成功")) {
                            EventBus.getDefault().post(new PaySuccessEvent());
                        }
                        ToastUtil.show(data);
                    }
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });

        }
        // Cleared on every resume, even when the query is still pending, so each WebView payment
        // triggers at most one status query.
        outTradeNo = "";
        awaitingPayResult = false;
    }

    /**
     * Detaches WxPayManager and frees the hidden payment WebView, if one exists, when the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WxPayManager.detach();
        if (payWebView != null) {
            payWebView.destroy();
            payWebView = null;
        }
    }

    /**
     * Entry point used by the click handler; it adds nothing beyond requestPayOrder.
     */
    public void startPay(String channel, FastModel model) {
        requestPayOrder(channel, model);
    }


    /**
     * Shared client for order creation; onResume uses a separate instance for its status query.
     */
    PaymentApi apiClient = new PaymentApi();    //支付ApiClient

    /**
     * Chooses the order endpoint from pro_modes: "2" calls createPriceOrder with productid and
     * pricesid, and any other value calls createAlipayOrder with productid only, whatever the
     * channel. Both callbacks dispatch the resulting PayInfo by channel in the same way.
     */
    public void requestPayOrder(final String channel, FastModel model) {
        try {
            //调用获取购买商品接口
            if (model.pro_modes.equals("2")) {
                apiClient.createPriceOrder(model.productid, model.pricesid, channel, new ResultCallback<PayInfo>() {

                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        //处理返回的支付信息
                        handlePayInfo(payInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Code -1 shows a generic "order failed, retry" toast; other codes show
                        // the server message.
                        if (code == -1) {
                            ToastUtil.show("获取订单失败，请重试");
                        } else {
                            ToastUtil.show(msg);
                        }
                    }

                    // Branches on the requested channel, not on a field of PayInfo; channel keys
                    // outside the listed ones do nothing.
                    public void handlePayInfo(PayInfo payInfo) {
                        if (channel.equals("alipay") || channel.equals("huabei")) {
                             /*判断支付方式 alipaywap 或 app 支付*/
                            if (payInfo.paymode.equals("alipaywap")) {
                                //是否安装了支付宝
                                if (PackageUtils.isAlipayInstalled(mContext)) {
                                    // Only the H5 flow waits for onResume; the app SDK branch
                                    // below reports through its own callback, so it clears the
                                    // flag instead.
                                    awaitingPayResult = true;
                                    // Each new payment replaces the previous WebView. This one is
                                    // not added to the layout; it only follows the payment page's
                                    // redirects.
                                    WebView webView = newPayWebView();
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    PayWebViewClient payWebViewClient = new PayWebViewClient();
                                    // Stored before loading, so that the onResume query after the
                                    // user returns can name the order.
                                    outTradeNo = payInfo.out_trade_no;
                                    webView.setWebViewClient(payWebViewClient);
                                    webView.loadUrl(payInfo.data);
                                    // Calling the client directly runs the same URL through its
                                    // routing. A plain https address is loaded again with the
                                    // shared headers, and a pay-app scheme is sent to an external
                                    // activity.
                                    payWebViewClient.shouldOverrideUrlLoading(webView, payInfo.data);
                                } else {
                                    ToastUtil.show("您的手机未安装支付宝");
                                }

                            } else {
                                awaitingPayResult = false;
                                //处理支付宝支付
                                String orderInfo = new String(UrlDecoder.decode(payInfo.data));
                                AlipayPayHelper.pay(mContext, orderInfo, new AlipayResultCallback() {
                                    @Override
                                    public void onResult(String resultStatus, String resultMsg) {
                                        // Only result status "9000" posts PaySuccessEvent; the SDK
                                        // message is shown for every result.
                                        if("9000".equals(resultStatus)){
                                            EventBus.getDefault().post(new PaySuccessEvent());
                                        }
                                        ToastUtil.showOnActivity(mContext, resultMsg);
                                    }
                                });
                            }
                        } else if (channel.equals("wxpay") || channel.equals("wxpay1")) {
                            // Switches WxPayManager to the order's app id before any WeChat call;
                            // an empty appid keeps the one set in initView.
                            registerWxAppId(payInfo.appid);
                            // An empty mweb_url means an in-app SDK payment; otherwise the H5 page
                            // is opened.
                            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                                //处理APP内支付
                                WxPayManager.pay(PayInfo.getWeixinPayReq(payInfo), new PayCallback() {
                                    @Override
                                    public void onWxNotInstalled() {
                                        ToastUtil.show("没有安装微信,或版本太低");
                                    }

                                    @Override
                                    public void onPayResp(PayResp resp) {
                                        // Every call to onPayResp shows the success toast and
                                        // posts PaySuccessEvent.
                                        ToastUtil.show("支付成功");
                                        EventBus.getDefault().post(new PaySuccessEvent());
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        ToastUtil.show("支付失败");
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil.show("支付取消");
                                    }


                                });
                            } else {
                                //处理H5支付
                                awaitingPayResult = true;
                                WebView webView = newPayWebView();
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient payWebViewClient = new PayWebViewClient();
                                // headers is a field, so this Referer stays in the map for later
                                // loads through PayWebViewClient, including later orders.
                                headers.put("Referer", payInfo.referrer);
                                outTradeNo = payInfo.out_trade_no;
                                webView.setWebViewClient(payWebViewClient);
                                webView.loadUrl(payInfo.mweb_url);
                                payWebViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                            }

                        } else if (channel.equals("wxgongzhonghao")) {
                            registerWxAppId(payInfo.appid);
                            // Sends the order as a web page card through WeChat sharing with the
                            // order's app id; the listener ignores every result, and no status
                            // query is armed.
                            ShareContent shareContent = new ShareContent();
                            shareContent.content = payInfo.body;
                            shareContent.title = payInfo.title;
                            shareContent.url = payInfo.url;
                            shareContent.description = payInfo.imgurl;
                            shareContent.contentType = ContentType.WEBPAG;
                            shareContent.shareType = ShareType.WECHAT;
                            WeChatShareHandler weChatShareHandler = new WeChatShareHandler(mContext, payInfo.appid);
                            weChatShareHandler.share(shareContent, new ShareListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onComplete(Object data) {

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });

                        } else if (channel.equals("wxxiaochengxu")) {
                            registerWxAppId(payInfo.appid);

                            // Launches the mini program built from PayInfo; this fragment does not
                            // track the result.
                            WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));

                        } else if (channel.equals("unionpay")) {
                            //银联支付暂不处理
                        }

                    }
                });
            } else {
                // The handlePayInfo below matches the one in the createPriceOrder callback line
                // for line, so a change to one channel must be made in both.
                apiClient.createAlipayOrder(model.productid, channel, new ResultCallback<PayInfo>() {

                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        //处理返回的支付信息
                        handlePayInfo(payInfo);
                    }


                    public void handlePayInfo(PayInfo payInfo) {
                        if (channel.equals("alipay") || channel.equals("huabei")) {
                             /*判断支付方式 alipaywap 或 app 支付*/
                            if (payInfo.paymode.equals("alipaywap")) {
                                //是否安装了支付宝
                                if (PackageUtils.isAlipayInstalled(mContext)) {
                                    awaitingPayResult = true;
                                    WebView webView = newPayWebView();
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    PayWebViewClient payWebViewClient = new PayWebViewClient();
                                    outTradeNo = payInfo.out_trade_no;
                                    webView.setWebViewClient(payWebViewClient);
                                    webView.loadUrl(payInfo.data);
                                    payWebViewClient.shouldOverrideUrlLoading(webView, payInfo.data);
                                } else {
                                    ToastUtil.show("您的手机未安装支付宝");
                                }

                            } else {
                                // The SDK callback reports the result, so onResume must not query
                                // this order.
                                awaitingPayResult = false;
                                //处理支付宝支付
                                String orderInfo = new String(UrlDecoder.decode(payInfo.data));
                                AlipayPayHelper.pay(mContext, orderInfo, new AlipayResultCallback() {
                                    @Override
                                    public void onResult(String resultStatus, String resultMsg) {
                                        // Only status "9000" counts as success here, as in the
                                        // other branch.
                                        if("9000".equals(resultStatus)){
                                            EventBus.getDefault().post(new PaySuccessEvent());
                                        }
                                        ToastUtil.showOnActivity(mContext, resultMsg);
                                    }
                                });
                            }
                        } else if (channel.equals("wxpay") || channel.equals("wxpay1")) {
                            // Order app id replaces the current one, unless it is empty.
                            registerWxAppId(payInfo.appid);
                            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                                //处理APP内支付
                                WxPayManager.pay(PayInfo.getWeixinPayReq(payInfo), new PayCallback() {
                                    @Override
                                    public void onWxNotInstalled() {
                                        ToastUtil.show("没有安装微信,或版本太低");
                                    }

                                    @Override
                                    public void onPayResp(PayResp resp) {
                                        ToastUtil.show("支付成功");
                                        EventBus.getDefault().post(new PaySuccessEvent());
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        ToastUtil.show("支付失败");
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil.show("支付取消");
                                    }


                                });
                            } else {
                                //处理H5支付
                                awaitingPayResult = true;
                                // Replaces any earlier payment WebView, as in the other branch.
                                WebView webView = newPayWebView();
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient payWebViewClient = new PayWebViewClient();
                                // The Referer is stored before any load, so the first routed
                                // request already carries it.
                                headers.put("Referer", payInfo.referrer);
                                outTradeNo = payInfo.out_trade_no;
                                webView.setWebViewClient(payWebViewClient);
                                webView.loadUrl(payInfo.mweb_url);
                                // Routes the first URL through the client so it is reloaded with
                                // the Referer header.
                                payWebViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                            }

                        } else if (channel.equals("wxgongzhonghao")) {
                            // Share flow with no result tracking and no onResume query.
                            registerWxAppId(payInfo.appid);
                            ShareContent shareContent = new ShareContent();
                            shareContent.content = payInfo.body;
                            shareContent.title = payInfo.title;
                            shareContent.url = payInfo.url;
                            shareContent.description = payInfo.imgurl;
                            shareContent.contentType = ContentType.WEBPAG;
                            shareContent.shareType = ShareType.WECHAT;
                            WeChatShareHandler weChatShareHandler = new WeChatShareHandler(mContext, payInfo.appid);
                            weChatShareHandler.share(shareContent, new ShareListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onComplete(Object data) {

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });

                        } else if (channel.equals("wxxiaochengxu")) {
                            registerWxAppId(payInfo.appid);

                            // Launch only; awaitingPayResult stays as it was.
                            WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));

                        } else if (channel.equals("unionpay")) {
                            //银联支付暂不处理
                        }

                    }

                    // Same failure handling as the createPriceOrder callback: -1 gives the generic
                    // toast, other codes show the server message.
                    @Override
                    public void onFail(int code, String msg) {
                        if (code == -1) {
                            ToastUtil.show("获取订单失败，请重试");
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catches exceptions thrown while starting the request, for example a null pro_modes,
            // and shows a "payment error" toast.
            e.printStackTrace();
            ToastUtil.show("支付异常");
        }
    }

    /**
     * Set by the WebView payment flows and read, then reset, in onResume; the two fields together
     * decide whether a status query runs.
     */
    public boolean awaitingPayResult = false;
    /**
     * Order number of the last WebView payment; it stays "" for SDK, share and mini program flows.
     */
    public String outTradeNo = "";

    /**
     * An empty or null-like appid leaves the current registration alone. Otherwise the holder is
     * updated before WxPayManager.init, in the same order initView uses.
     */
    public void registerWxAppId(String appid) {
        if (StringUtils.isEmpty(appid))
            return;
        AppIdHolder.getInstance().setAppId(appid);
        WxPayManager.init(mContext);

    }

    /**
     * Extra request headers for every load that PayWebViewClient makes; only the WeChat H5 flow
     * writes to it, with the "Referer" key.
     */
    Map<String, String> headers = new HashMap<>();

    /**
     * At most one payment WebView is kept; newPayWebView replaces it and onDestroy frees it.
     */
    private WebView payWebView;

    /**
     * Destroys any earlier WebView before making a new one on mContext, so a second payment
     * attempt drops the page of the first.
     */
    private WebView newPayWebView() {
        if (payWebView != null) {
            payWebView.destroy();
        }
        payWebView = new WebView(mContext);
        return payWebView;
    }

    /**
     * Handles every navigation itself: pay-app schemes go to an external activity, and all other
     * URLs are loaded again with the shared headers.
     */
    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("alipays://platformapi/startApp")) {
                Intent intent = new Intent();
                // Remembers the last "alipays" startApp link in pendingAlipayUrl.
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
                view.loadUrl(url, headers);
            }
            // 支付 App 的协议地址交给外部应用打开
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // startActivity throws when no installed app handles the scheme; the exception is
                // swallowed and the WebView stays on its current page.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                // Reloading with headers puts the Referer on every non-scheme navigation, not only
                // on the first URL.
                view.loadUrl(url, headers);
            }
            // Returning true tells the WebView the client handled the navigation, so it does not
            // load the URL itself.
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error instead of continuing to the
            // page.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

    }

    /**
     * Written by PayWebViewClient for "alipays" startApp links and read when the "h5Continue" page
     * is reached.
     */
    String pendingAlipayUrl = "";
}
