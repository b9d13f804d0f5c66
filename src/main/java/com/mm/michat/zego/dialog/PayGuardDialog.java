/*
 * Shows a fixed-size, centred dialog where the user buys a guard package for an anchor: it shows
 * both avatars and the price, lets the user pick a payment channel, and hands the server's order
 * to the matching payment flow. Arguments read in onCreate fill the fields that onViewCreated
 * shows and that submitPayment sends to PaymentApi. The chosen channel lives in payType, which the
 * click listener writes and both PayTypeViewHolder and handlePayInfo read. Web flows load the
 * payment page in a WebView that is never added to the layout, then set webPayStarted and
 * outTradeNo so that the next onResume asks the server for the order status. Confirmed payments
 * are announced by posting a GuardInfo2 on EventBus.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.AppIdHolder;
import unnamed.ResultCallback2;
import unnamed.PayCallback;
import unnamed.AlipayPayHelper;
import unnamed.WxPayManager;
import unnamed.ShareContent;
import unnamed.WeChatShareHandler;
import unnamed.ShareListener;
import unnamed.GuardInfo2;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.PaymentApi;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.DensityUtils;
import unnamed.UrlDecoder;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;

public class PayGuardDialog extends BaseDialogFragment {


    @BindView(R.id.rv_pay_type)
    public EasyRecyclerView rv_pay_type;

    @BindView(R.id.tv_pay_price)
    public TextView tv_pay_price;

    @BindView(R.id.cir_head_man)
    public CircleImageView cir_head_man;

    @BindView(R.id.cir_head_woman)
    public CircleImageView cir_head_woman;

    @BindView(R.id.tv_open_type)
    public TextView tv_open_type;

    @BindView(R.id.rb_guard)
    public RoundButton rb_guard;


    private String product_id;
    /**
     * Starts empty, but onCreate replaces it with the prices_id argument, which is null when the
     * key is absent.
     */
    private String pricesId = "";
    private String anchor_id;
    private String anchor_head;
    private String guard_days;
    private String price;
    private String openType;

    /**
     * Supplies the channel list; onViewCreated dereferences it, so the prices_bean argument must
     * be present.
     */
    private OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean pricesBean;

    /**
     * Channel code of the selected row. The initial "alipay" matches the first fallback row, so
     * with the fallback list that row starts checked.
     */
    private String payType = "alipay";
    private BaseRecyclerAdapter2<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.ModeschongBean> payTypeAdapter;


    /**
     * Same order as the adapter's items, so a clicked adapter position indexes straight into this
     * list.
     */
    private List<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.ModeschongBean> payTypes = new ArrayList<>();
    PaymentApi payPresenter = new PaymentApi();


    /**
     * Set only when a web payment page was loaded. onResume reads it together with outTradeNo and
     * then clears both.
     */
    private boolean webPayStarted = false;
    private String outTradeNo;
    /**
     * Sent with every URL that PayWebViewClient loads itself. The WeChat web flow adds a Referer
     * here, and it is never cleared, so later loads keep sending it.
     */
    private Map<String, String> extraHeaders = new HashMap<String, String>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_guard;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            product_id = arguments.getString("product_id");
            pricesId = arguments.getString("prices_id");
            anchor_id = arguments.getString("anchor_id");
            anchor_head = arguments.getString("anchor_head");
            guard_days = arguments.getString("guard_days");
            openType = arguments.getString("open_type");
            price = arguments.getString("price");
            pricesBean = arguments.getParcelable("prices_bean");
        }
        // Starts with the default share app id; registerWxAppId may switch it per order before
        // paying.
        AppIdHolder.getInstance().setAppId(AppConfig.shareAppId);
        WxPayManager.init(mContext);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Fixed 350 x 399 dp window regardless of screen size, centred, with the scale
            // animation style.
            layoutParams.width = ScreenUtil.dp2px(getContext(), 350F);
            layoutParams.height = ScreenUtil.dp2px(getContext(), 399F);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(layoutParams);

            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveDialogHelper.loadImage(UserSession.getSmallheadpho(), cir_head_man);
        LiveDialogHelper.loadImage(anchor_head, cir_head_woman);
        tv_open_type.setText(openType);
        // The price argument is shown as given, followed by the currency suffix.
        tv_pay_price.setText(price + "元");

        // The server's channel list for this price; null or empty falls back to two built-in
        // channels.
        initPayTypes(pricesBean.getModeschong());

    }


    private void initPayTypes(List<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.ModeschongBean> modeschongBeans) {
        // Cleared first so a repeated call does not duplicate rows.
        payTypes.clear();
        // Fallback rows use local drawables because they have no remote icon URL.
        if (modeschongBeans == null || modeschongBeans.size() == 0) {
            payTypes.add(new OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.ModeschongBean("支付宝", "alipay", R.drawable.pay_icon_alipay));
            payTypes.add(new OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.ModeschongBean("微信", "wxpay", R.drawable.pay_icon_wechat));
        } else {
            payTypes.addAll(modeschongBeans);
        }

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(mContext);
        rv_pay_type.setLayoutManager(layoutManager);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#eeeeee"), DensityUtils.dp2px(mContext, 0.3f), 0, 0);
        // Dividers appear only between rows, not after the last one or around headers and footers.
        itemDecoration.setDrawLastDivider(false);
        itemDecoration.setDrawHeaderFooter(false);
        rv_pay_type.addItemDecoration(itemDecoration);
        payTypeAdapter = new BaseRecyclerAdapter2<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.ModeschongBean>(mContext) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new PayTypeViewHolder(parent);
            }
        };
        payTypeAdapter.addAll(payTypes);
        payTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String type = payTypes.get(position).getChong_type();
                // Tapping the already selected row does nothing. Otherwise the whole list is
                // rebound so that exactly the row whose type equals payType shows as checked.
                if (payType.equals(type)) {
                    return;
                }
                payType = type;
                payTypeAdapter.notifyDataSetChanged();
            }
        });

        rv_pay_type.setAdapter(payTypeAdapter);
        // With no item animator, the rebind after a selection change runs without RecyclerView
        // change animations.
        rv_pay_type.setItemAnimator(null);
    }


    @OnClick({R.id.iv_close, R.id.rb_guard})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_guard:
                submitPayment();
                break;
        }
    }


    private void submitPayment() {
        // The server creates the order for this anchor, product, price and channel. onSuccess
        // casts the result to PayInfo.
        payPresenter.createOrderWithPrices(anchor_id, product_id, pricesId, payType, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handlePayInfo((PayInfo) o);
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Error code -1 gets a generic retry message; any other code shows the server's
                // message.
                if (errorCode == -1) {
                    ToastUtil.show("获取订单失败，请重试");
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    private void handlePayInfo(PayInfo payInfo) {

        // A null order is dropped silently, with no message to the user.
        if (payInfo == null) {
            return;
        }

        // "alipay" and "huabei" share the Alipay handling. Only paymode "alipaywap" takes the web
        // route; any other paymode goes through the SDK.
        if (payType.equals("alipay") || payType.equals("huabei")) {

            if (!(payInfo.paymode.equals("alipaywap"))) {

                // Native SDK payments report their own result, so onResume must not query the
                // order.
                webPayStarted = false;

                // data holds the URL-encoded order string, which is decoded before it reaches the
                // SDK.
                String pay_info_clear = new String(UrlDecoder.decode(payInfo.data));
                AlipayPayHelper.pay(mContext, pay_info_clear, new ResultCallback2() {
                    @Override
                    public void onResult(String resultCode, String resultMsg) {

                        // "9000" is the success result code
                        if ("9000".equals(resultCode)) {
                            EventBus.getDefault().post(
                                    new GuardInfo2(product_id, guard_days));

                        } else {
                            ToastUtil.showInActivity(mContext, resultMsg);
                        }
                    }
                });
            } else {
                if (PackageUtils.isAlipayInstalled(mContext)) {
                    webPayStarted = true;
                    WebView webView = newPayWebView();
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDefaultTextEncodingName("UTF-8");
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webView.setWebChromeClient(new WebChromeClient());
                    PayWebViewClient payWebViewClient = new PayWebViewClient();
                    // Kept for the status query in onResume after the user returns from the
                    // payment app.
                    outTradeNo = payInfo.out_trade_no;
                    webView.setWebViewClient(payWebViewClient);
                    String pay_url = payInfo.data;
                    webView.loadUrl(pay_url);
                    payWebViewClient.shouldOverrideUrlLoading(webView, pay_url);
                } else {
                    ToastUtil.show("您的手机未安装支付宝");
                }

            }

        } else if (payType.equals("wxpay")
                || payType.equals("wxpay1")) {
            // Must run before the SDK call so the request goes out under the app id named in the
            // order.
            registerWxAppId(payInfo.appid);

            // An empty mweb_url means a native SDK payment; otherwise the order is paid through
            // WeChat's mobile web page.
            if (StringUtils.isEmpty(payInfo.mweb_url)) {

                webPayStarted = false;
                WxPayManager.pay(PayInfo.getWeixinPayReq(payInfo), new PayCallback() {
                    @Override
                    public void onPayResp(PayResp payResp) {
                        EventBus.getDefault().post(new GuardInfo2(product_id, guard_days));
                    }


                    @Override
                    public void onError(final int errCode) {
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
                webPayStarted = true;
                WebView webView = newPayWebView();
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDefaultTextEncodingName("UTF-8");
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.setWebChromeClient(new WebChromeClient());
                PayWebViewClient payWebViewClient = new PayWebViewClient();
                // The Referer comes from the order and reaches the server only through loads made
                // by PayWebViewClient with extraHeaders.
                extraHeaders.put("Referer", payInfo.referrer);
                outTradeNo = payInfo.out_trade_no;
                webView.setWebViewClient(payWebViewClient);
                String pay_url = payInfo.mweb_url;
                webView.loadUrl(pay_url);
                payWebViewClient.shouldOverrideUrlLoading(webView, pay_url);
            }

        } else if (payType.equals("wxxiaochengxu")) {
            registerWxAppId(payInfo.appid);
            // Opens the mini program with the order's request; no result comes back to this
            // dialog.
            WxPayManager.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));

        } else if (payType.equals("wxgongzhonghao")) {
            registerWxAppId(payInfo.appid);
            // Fields from the order are shared to WeChat as a web page under the order's app id.
            // The listener ignores every outcome.
            ShareContent shareContent = new ShareContent();
            shareContent.content = payInfo.body;
            shareContent.title = payInfo.title;
            shareContent.url = payInfo.url;
            shareContent.description = payInfo.imgurl;
            shareContent.contentType = ContentType.WEBPAG;
            shareContent.shareType = ShareType.WECHAT;
            WeChatShareHandler weChatShareHandler = new WeChatShareHandler(getActivity(), payInfo.appid);
            weChatShareHandler.share(shareContent, new ShareListener() {
                @Override
                public void onComplete(Object json) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else if (payType.equals("unionpay")) {
            // union pay is not handled here
        }
    }

    /**
     * Empty ids leave the current app id in place. WxPayManager is re-initialised so it picks up
     * the new id.
     */
    public void registerWxAppId(String wxAppId) {
        // switch to the WeChat app id the order names, the default one too
        if (!StringUtils.isEmpty(wxAppId)) {
            AppIdHolder.getInstance().setAppId(wxAppId);
            WxPayManager.init(mContext);
        }
    }

    private WebView payWebView;

    /**
     * Destroys any previous payment WebView, so at most one exists. onDestroyView releases the
     * last one.
     */
    private WebView newPayWebView() {
        if (payWebView != null) {
            payWebView.destroy();
        }
        payWebView = new WebView(mContext);
        return payWebView;
    }

    /**
     * Returns true for every URL, so the WebView never navigates by itself. Payment-app links
     * leave the app, and every other URL is reloaded here with extraHeaders.
     */
    public class PayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            // WeChat web-pay and Alipay scheme URLs are opened with an ACTION_VIEW intent. If no
            // activity can take it, the exception is caught and only printed.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    if (mContext != null) {
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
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
            // Any certificate error cancels the load, so the payment page stops there.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after the payment app closes. It
        // queries only when a web flow began and its trade number is known. The trade number is
        // URL-encoded before it is sent.
        if (webPayStarted && !(StringUtils.isEmpty(outTradeNo))) {
            PaymentApi payPresenter = new PaymentApi();
            payPresenter.queryOrderStatus(UrlDecoder.encode(outTradeNo.getBytes()), new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        // A reply containing the marker text counts as paid. Any other non-empty
                        // reply is shown to the user, and an empty reply is ignored.
                        if (result.contains("成功")) {
                            EventBus.getDefault().post(new GuardInfo2(product_id, guard_days));
                        } else {
                            ToastUtil.show(result);
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, String message) {
                    ToastUtil.show(message);
                }
            });
        }
        // Cleared whether or not a query ran, so each web payment is checked at most once, in the
        // first onResume after it began.
        outTradeNo = "";
        webPayStarted = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the payment manager and the payment WebView along with the view; the WebView
        // reference is nulled so it is not destroyed twice.
        WxPayManager.detach();
        if (payWebView != null) {
            payWebView.destroy();
            payWebView = null;
        }
    }


    /**
     * Binds one channel row. A remote icon URL takes precedence over the local drawable, and the
     * check box is checked only when the row's type equals payType.
     */
    public class PayTypeViewHolder extends BaseViewHolder<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.ModeschongBean> {

        private ImageView payIcon;
        private TextView payName;
        private SmoothHookCheckBox check_box;

        public PayTypeViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_pay_type_guard);
            payIcon = (ImageView) findView(R.id.iv_pay_type);
            payName = (TextView) findView(R.id.tv_pay_type);
            check_box = (SmoothHookCheckBox) findView(R.id.check_box);
        }

        @Override
        public void setData(OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.ModeschongBean data) {
            super.setData(data);


            if (!TextUtils.isEmpty(data.getChong_img())) {
                LiveDialogHelper.loadImageHighPriority(data.getChong_img(), payIcon);
            } else {
                payIcon.setImageResource(data.getRes_id());
            }
            payName.setText(data.getChong_name());
            if (payType.equals(data.getChong_type())) {
                check_box.setChecked(true, true);
            } else {
                check_box.setChecked(false, true);
            }
        }
    }


}
