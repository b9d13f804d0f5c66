/*
 * Shows a bottom-sheet payment dialog for a mount price and sends the chosen channel's order to
 * the matching payment flow. onCreate reads the product id, another_id and the price bean from the
 * arguments; onViewCreated then builds either a recycler of the price's channels or two fixed
 * Alipay/WeChat rows. The selection is kept in payType, and in selectedIndex for the recycler. On
 * confirm, requestPayOrder fetches an order and hands it to the Alipay SDK, the WeChat SDK, an
 * off-screen WebView for H5 pay, a WeChat share, or a mini program. The H5 paths set signWeiXin
 * and out_trade_no so that the next onResume queries the order status once.
 */
package com.mm.michat.zego.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlipayPayHelper;
import unnamed.AnchorVerifyManager;
import unnamed.AppConfig;
import unnamed.AppIdHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PayCallback;
import unnamed.PaymentApi;
import unnamed.ResultCallback2;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.WeChatShareHandler;
import unnamed.WxPayManager;

public class PayMountsDialog extends BaseDialogFragment {

    @BindView(R.id.tv_pay_price)
    public TextView tv_pay_price;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;
    @BindView(R.id.wechat_box)
    public SmoothHookCheckBox wechat_box;
    @BindView(R.id.ll_wechat)
    public LinearLayout ll_wechat;
    @BindView(R.id.ali_box)
    public SmoothHookCheckBox ali_box;
    @BindView(R.id.ll_ali)
    public LinearLayout ll_ali;
    @BindView(R.id.rv_new_pay)
    public EasyRecyclerView rv_new_pay;

    /**
     * Starts as "alipay" so the legacy two-row layout has a selection without a click; it is
     * cleared when no Alipay row is offered (in either layout), so confirming then asks for a
     * choice. The adapter path overwrites it with the chong_type of the tapped row.
     */
    private String payType = "alipay";

    /**
     * Comes from the "data" argument; onViewCreated dereferences it without a check, so the dialog
     * must be created with that argument set.
     */
    private MountShopEntity.ProductsBean.PricesBean price;

    private BaseRecyclerAdapter2<MountShopEntity.ProductsBean.PricesBean.ModeschongBean> adapter;
    private String productid;
    /**
     * Optional; requestPayOrder turns a null or empty value into "" before sending it.
     */
    private String anotherId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            productid = bundle.getString("productid");
            anotherId = bundle.getString("another_id");
            MountShopEntity.ProductsBean.PricesBean parcelable = bundle.getParcelable("data");
            if (parcelable != null) {
                price = parcelable;
            }
        }
        // Points WeChat at the share app id and initializes WxPayManager, so a WeChat flow has an
        // id before any order arrives; applyChannel may replace it with the order's own id.
        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);
        WxPayManager.init(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before super.onCreateView adds the content, or the window feature can no longer
        // be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // A full-width window pinned to the bottom edge, sliding in with the bottom-dialog
            // animation.
            wl.gravity = Gravity.BOTTOM;
            wl.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(wl);
            window.setBackgroundDrawable(new ColorDrawable());
            // This replaces the drawable set on the line before it, so the window ends up
            // transparent and only the layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the price bean's money after a fixed label.
        tv_pay_price.setText("支付金额：" + price.getMoney());
        final List<MountShopEntity.ProductsBean.PricesBean.ModeschongBean> modeschongs = price.getModeschong();
        // A non-empty modeschong list selects the recycler layout; a null or empty one falls back
        // to the fixed rows, which are driven by getModes().
        if (modeschongs != null && modeschongs.size() > 0) {//adapter
            rv_new_pay.setVisibility(View.VISIBLE);
            final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(mContext);
            rv_new_pay.setLayoutManager(layoutManager);


            adapter = new BaseRecyclerAdapter2<MountShopEntity.ProductsBean.PricesBean.ModeschongBean>(mContext) {

                @Override
                public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new PayTypeViewHolder(parent);
                }
            };
            adapter.addAll(modeschongs);
            // The row that bindPayType shows checked for the default payType counts as selected;
            // without such a row nothing is selected.
            for (int i = 0; i < modeschongs.size(); i++) {
                if (payType.equals(modeschongs.get(i).getChong_type())) {
                    selectedIndex = i;
                }
            }
            // Example: for row types [wxpay, alipay] the loop leaves selectedIndex at 1 and
            // payType at "alipay". For [wxpay, wxxiaochengxu] no row matches, so payType is
            // cleared and confirm asks for a choice. If two rows share a type, the later index
            // wins.
            if (selectedIndex == -1) {
                payType = "";
            }
            adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // Tapping the row already selected changes nothing.
                    if (selectedIndex == position) {
                        return;
                    }
                    // payType must change before any notifyItemChanged, because bindPayType reads
                    // it to decide which row shows as checked.
                    payType = modeschongs.get(position).getChong_type();
                    // A row that is on screen gets its box animated directly; a row that is off
                    // screen is rebound later and picks up its state from payType.
                    View checkView = layoutManager.findViewByPosition(position);
                    if (checkView != null) {
                        SmoothHookCheckBox boxView = checkView.findViewById(R.id.check_box);
                        boxView.setChecked(true, true);
                    } else {
                        adapter.notifyItemChanged(position);
                    }
                    // The old row is unchecked the same way. When it is rebound, bindPayType sees
                    // the new payType and binds it unchecked.
                    if (selectedIndex != -1) {
                        View checView = layoutManager.findViewByPosition(selectedIndex);
                        if (checView != null) {
                            SmoothHookCheckBox boxView = checView.findViewById(R.id.check_box);
                            boxView.setChecked(false, true);
                        } else {
                            adapter.notifyItemChanged(selectedIndex);
                        }
                    }
                    selectedIndex = position;
                }
            });
            rv_new_pay.setAdapter(adapter);
            // Without an item animator, notifyItemChanged rebinds the row in place rather than
            // cross-fading it.
            rv_new_pay.setItemAnimator(null);
        } else {//old
            rv_new_pay.setVisibility(View.GONE);
            // The Alipay row is made visible and checked to match the default payType. Without
            // Alipay, payType is cleared; for example, with modes holding only "wxpay" the user
            // must tap the WeChat row before confirm accepts.
            if (price.getModes().contains("alipay")) {
                ll_ali.setVisibility(View.VISIBLE);
                ali_box.setChecked(true, true);
            } else {
                payType = "";
            }
            // The WeChat row is shown unchecked; a tap on it goes through selectPayType.
            if (price.getModes().contains("wxpay")) {
                ll_wechat.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_money;
    }


    /**
     * A tap on a row that is already selected returns early. Confirm needs a non-empty payType,
     * then closes the dialog and asks for the order.
     */
    @OnClick({R.id.iv_close, R.id.ll_ali, R.id.ll_wechat, R.id.rb_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_ali:
                if ("alipay".equals(payType)) {
                    return;
                }
                selectPayType("alipay");
                break;
            case R.id.ll_wechat:
                if ("wxpay".equals(payType)) {
                    return;
                }
                selectPayType("wxpay");
                break;
            case R.id.rb_sure:
                if (TextUtils.isEmpty(payType)) {
                    ToastUtil.showToast("请选择支付方式");
                    return;
                }
                dismiss();
                requestPayOrder();
                break;
        }

    }

    /**
     * Switches the WeChat app id whenever the order carries a non-empty id, the default one too;
     * otherwise the id set last stays.
     */
    public void applyChannel(String appId) {
        if (!StringUtils.isEmpty(appId)) {
            AppIdHolder.getInstance().setAppId(appId);
            WxPayManager.init(mContext);
        }
    }

    /**
     * Sends productid, the price id, anotherId and payType. The callback reads payType again when
     * it arrives, so by then it holds the type that was confirmed.
     */
    private void requestPayOrder() {
        if (TextUtils.isEmpty(anotherId)){
            anotherId = "";
        }
        AnchorVerifyManager.getInstance().getMountsOrderInfo(productid, price.getPriceid(), anotherId, payType, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handlePayInfo((PayInfo) data);
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil.showToast("获取订单失败，请重试");
            }

            public void handlePayInfo(PayInfo info) {
                // A null order is ignored without any message.
                if (info == null) {
                    return;
                }
                if (payType.equals("alipay")) {//alipay
                    // The "alipaywap" mode pays through an H5 page instead of the SDK. Setting
                    // signWeiXin and out_trade_no makes the next onResume query the order.
                    if (info.paymode.equals("alipaywap")) {
                        if (PackageUtils.isAppInstalled(mContext)) {//wap
                            signWeiXin = true;
                            String url = info.data;
                            WebView webView = new WebView(mContext);
                            // 支持使用js语句，及属性
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webView.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient webViewClient = new PayWebViewClient();
                            out_trade_no = info.out_trade_no;
                            webView.setWebViewClient(webViewClient);
                            webView.loadUrl(url);
                            // Feeds the same URL through the client. An http URL is loaded again
                            // with extraHeaders, while a URL with an app scheme is handed to an
                            // app.
                            webViewClient.shouldOverrideUrlLoading(webView, url);
                        } else {
                            ToastUtil.showToast("您的手机未安装支付宝");
                        }
                    } else {//alipay
                        // The SDK path decodes info.data into the order string for AlipayPayHelper
                        // and toasts the message it returns; no status query follows on resume.
                        signWeiXin = false;
                        String orderInfo = new String(UrlDecoder.decode(info.data));
                        AlipayPayHelper.pay(mContext, orderInfo, new ResultCallback2() {
                            @Override
                            public void onResult(String resultStatus, String msg) {
                                ToastUtil.showActivityToast(mContext, msg);
                            }
                        });
                    }
                } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {//wx pay
                    // The order's app id must be active in WxPayManager before pay or launch is
                    // called.
                    applyChannel(info.appid);
                    // An empty mweb_url means the app SDK pays with a request built from the
                    // order; otherwise the H5 page is used.
                    if (StringUtils.isEmpty(info.mweb_url)) {//sdk pay
                        signWeiXin = false;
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
                    } else {//wap pay
                        signWeiXin = true;
                        //打开H5界面
                        WebView webView = new WebView(mContext);
                        // 支持使用js语句，及属性
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        // 设置以UTF-8保存
                        webSettings.setDefaultTextEncodingName("UTF-8");
                        // 支持多窗口
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient webViewClient = new PayWebViewClient();
                        // Sets the Referer that PayWebViewClient sends on every URL it loads
                        // itself. The map lives as long as the dialog and is written only here.
                        extraHeaders.put("Referer", info.referrer);
                        out_trade_no = info.out_trade_no;
                        webView.setWebViewClient(webViewClient);
                        webView.loadUrl(info.mweb_url);
                        webViewClient.shouldOverrideUrlLoading(webView, info.mweb_url);
                    }
                } else if (payType.equals("wxgongzhonghao")) {//wx public path
                    // Shares a WeChat web page built from the order's body, title, url and imgurl,
                    // which goes into description. All three listener callbacks do nothing.
                    applyChannel(info.appid);
                    ShareContent shareContent = new ShareContent();
                    shareContent.content = info.body;
                    shareContent.title = info.title;
                    shareContent.url = info.url;
                    shareContent.description = info.imgurl;
                    shareContent.contentType = ContentType.WEBPAG;
                    shareContent.shareType = ShareType.WECHAT;
                    WeChatShareHandler mWeChatShareHandler = new WeChatShareHandler(mContext, info.appid);
                    mWeChatShareHandler.share(shareContent, new ShareListener() {
                        @Override
                        public void onComplete(Object result) {

                        }

                        @Override
                        public void onError(Exception fail) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if (payType.equals("wxxiaochengxu")) {//小程序
                    // Opens a WeChat mini program with the request that PayInfo builds from the
                    // order.
                    applyChannel(info.appid);
                    WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(info));
                } else {
                    payType.equals("unionpay");
                }
            }

        });
    }

    /**
     * The order number from the H5 paths; onResume queries it and then clears it.
     */
    private String out_trade_no;
    /**
     * The channel row that is checked; -1 while no row matches payType.
     */
    private int selectedIndex = -1;
    /**
     * True only after an H5 pay page was started. It tells onResume to query the order.
     */
    private boolean signWeiXin = false;
    private Map<String, String> extraHeaders = new HashMap<>();

    @Override
    public void onResume() {
        super.onResume();
        if (signWeiXin) {
            if (!StringUtils.isEmpty(out_trade_no)) {
                PaymentApi payApi = new PaymentApi();
                payApi.queryOrderStatus(UrlDecoder.encode(out_trade_no.getBytes()), new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showToast(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        ToastUtil.showToast(message);
                    }
                });
            }
        }
        out_trade_no = "";
        signWeiXin = false;
    }

    /**
     * Both branches return true, so the WebView never loads a URL by itself. App-scheme URLs
     * become ACTION_VIEW intents, and the rest are loaded again with extraHeaders.
     */
    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 当拦截到支付app的请求时，交给对应app处理
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    if (mContext != null) {
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    // 捕获没有安装app的异常
                }
                return true;
            } else {
                // 使用手动构造的httpHeader发起请求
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
            // Any SSL error cancels the load, so the page is not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError webResourceError) {
            super.onReceivedError(view, request, webResourceError);
        }
    }

    /**
     * Used only by the fixed rows. It moves the check mark between the two boxes; a type other
     * than these two only sets payType.
     */
    private void selectPayType(String type) {
        if (type.equals("wxpay")) {
            wechat_box.setChecked(true, true);
            ali_box.setChecked(false, true);
        } else if (type.equals("alipay")) {
            wechat_box.setChecked(false, true);
            ali_box.setChecked(true, true);
        }
        payType = type;
    }

    /**
     * One channel row. Its check state comes from payType each time it is bound.
     */
    public class PayTypeViewHolder extends BaseViewHolder {
        private ImageView icon;
        private TextView typeName;
        private SmoothHookCheckBox check_box;

        public PayTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_paytype_mounts);
            icon = findView(R.id.iv_type);
            typeName = findView(R.id.tv_type);
            check_box = findView(R.id.check_box);
        }

        @Override
        public void setData(Object data) {
            bindPayType((MountShopEntity.ProductsBean.PricesBean.ModeschongBean) data);
        }

        public void bindPayType(MountShopEntity.ProductsBean.PricesBean.ModeschongBean type) {
            super.setData(type);
            // Loads the channel icon at high priority, skipping the memory cache and caching the
            // source image on disk.
            Glide.with(getContext()).load(type.getChong_img()).priority(Priority.HIGH).skipMemoryCache(true).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
            typeName.setText(type.getChong_name());
            // Recomputing the state on every bind keeps recycled rows in line with the current
            // selection.
            if (type.getChong_type().equals(payType)) {
                check_box.setChecked(true, true);
            } else {
                check_box.setChecked(false, true);
            }
        }
    }
}
