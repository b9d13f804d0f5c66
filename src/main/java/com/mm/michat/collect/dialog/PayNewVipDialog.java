/*
 * Shows a bottom-sheet dialog that lists payment modes for one VIP price, and starts the payment
 * the user taps. A tap stores the mode in payType, asks the server for an order, and handlePayInfo
 * then picks a path by payType and the order's fields: the Alipay SDK, an Alipay or WeChat H5 page
 * run in a hidden WebView, the WeChat SDK, a WeChat share, or a mini-program launch. The web paths
 * set waitingMwebReturn and outTradeNo, so that onResume can check the order once the user comes
 * back from the external app. Each path that succeeds posts an "open_diamonds" EventBus message.
 */
package com.mm.michat.collect.dialog;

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

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResultCallback;
import unnamed.ShareContent;
import unnamed.AlipayLauncher;
import unnamed.PayLauncher;
import unnamed.AlipayCallback;
import unnamed.WxPayCallback;
import unnamed.PayConfig;
import unnamed.DividerItemDecoration;
import unnamed.ListAdapter;
import unnamed.Logger;
import unnamed.BaseViewHolder;
import unnamed.EventMessage;
import org.greenrobot.eventbus.EventBus;
import unnamed.DimenUtils;
import unnamed.ByteCodec;
import unnamed.AppInstallUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.AppConfig;
import unnamed.OrderQuery;
import unnamed.ShareListener;
import unnamed.WxShareHelper;
import unnamed.ImageLoader2;

public class PayNewVipDialog extends BaseDialogFragment{

    /**
     * Product and price ids come from the arguments and are sent as-is with each order request.
     */
    private String product_id;
    private String price;
    /**
     * Defaults to "alipay" but is replaced on every tap, before requestOrder runs, so the order
     * and handlePayInfo always see the tapped mode.
     */
    private String payType = "alipay";
    private String pricesId = "";//vip套餐id
    private ListAdapter<NewVipListBean.PayMode> adapter;
    private List<NewVipListBean.PayMode> payModes = new ArrayList<>();
    /**
     * Reused for every order request; the status check in onResume makes its own OrderQuery
     * instead.
     */
    OrderQuery orderQuery = new OrderQuery();
    @BindView(R.id.rv_pay_type)
    public EasyRecyclerView rv_pay_type;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.tv_pay_price)
    public TextView tv_pay_price;
    /**
     * Trade number of the latest web-based order; onResume reads it and then clears it.
     */
    private String outTradeNo;
    /**
     * True only while a WebView payment has handed off to an external app and its result has not
     * yet been checked.
     */
    private boolean waitingMwebReturn = false;
    /**
     * Extra request headers for PayWebViewClient; the WeChat H5 path puts the order's Referer
     * here, and the map keeps it for later loads.
     */
    private Map<String, String> headers = new HashMap();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys read: product_id, prices_id, price and mode (a parcelable list of PayMode); a null
        // or empty list is handled in initPayTypes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            product_id = bundle.getString("product_id");
            pricesId = bundle.getString("prices_id");
            price = bundle.getString("price");
            payModes = bundle.getParcelableArrayList("mode");
        }
        // Sets the default app id before init; setAppId later replaces it with the id each WeChat
        // order returns.
        PayConfig.getInstance().setAppId(AppConfig.shareAppId);
        PayLauncher.init(mContext);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Stretches the window to full width, sizes it to its content and pins it to the bottom,
        // with a slide animation and a transparent background.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_new_vip;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The price is shown exactly as passed in, with a yuan sign in front.
        tv_pay_price.setText("¥" + price);
    
        initPayTypes();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    
    private void initPayTypes() {
        // With no modes passed, or an empty list, falls back to two built-in modes, WeChat
        // ("wxpay") then Alipay ("alipay"), each with a local icon.
        if (payModes == null) {
            payModes = new ArrayList<NewVipListBean.PayMode>();
        }
        if (payModes.size() == 0) {
            payModes.add(new NewVipListBean.PayMode("微信", "wxpay", R.drawable.pay_icon_wechat));
            payModes.add(new NewVipListBean.PayMode("支付宝", "alipay", R.drawable.pay_icon_alipay));
        }

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(mContext);
        rv_pay_type.setLayoutManager(layoutManager);
        // The light-grey divider is 0.3dp thick and is drawn only between rows, not above the
        // first or below the last.
        DividerItemDecoration divider = new DividerItemDecoration(Color.parseColor("#eeeeee"), DimenUtils.dpToPx(mContext, 0.3f), 0, 0);
        divider.setDrawFirst(false);
        divider.setDrawLast(false);
        rv_pay_type.addItemDecoration(divider);

        adapter = new ListAdapter<NewVipListBean.PayMode>(mContext) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PayModeViewHolder(parent);
            }
        };
        // The adapter holds the same items in the same order as payModes, so a clicked position
        // can index payModes directly.
        adapter.addAll(payModes);
        adapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap starts a new order request; nothing blocks a second tap while one is in
                // flight.
                payType = payModes.get(position).getType();
                requestOrder();
            }
        });
        rv_pay_type.setAdapter(adapter);
        // Turning off the item animator stops rows from flashing when the adapter refreshes.
        rv_pay_type.setItemAnimator(null);

    }

    private void requestOrder() {
        // The server's reply decides the path; onSuccess casts it to PayInfo and hands it to
        // handlePayInfo.
        orderQuery.query(product_id, pricesId, payType, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {

                handlePayInfo((PayInfo)response);
            }
    
            public void handlePayInfo(final PayInfo data) {
                // A null order stops here without any message to the user.
                if(data == null){
                    return;
                }
                if (payType.equals("alipay") || payType.equals("huabei")) {
                    // For Alipay and Huabei, an order with paymode "alipaywap" carries a page URL
                    // in data; any other paymode carries an encoded SDK order string in the same
                    // field.
                    if (data.paymode.equals("alipaywap")) {
                        //支付宝wap
                        if (AppInstallUtils.isAlipayInstalled(mContext)) {
                            waitingMwebReturn = true;
                            //封装webviewclient
                            WebView webView = newPayWebView();
                            WebSettings webSettings = webView.getSettings();
                            // JavaScript and automatic window opening are on, since the pay page
                            // redirects by script.
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webView.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient payWebViewClient = new PayWebViewClient();

                            outTradeNo = data.out_trade_no;
                            webView.setWebViewClient(payWebViewClient);
                            webView.loadUrl(data.data);
                            // Calling the client by hand sends the first URL through the same
                            // routing as later redirects: an app scheme opens the app at once, and
                            // any other URL is reloaded with the headers map.
                            payWebViewClient.shouldOverrideUrlLoading(webView, data.data);

                        } else {
                            ToastUtils.showToast("您的手机未安装支付宝");
                        }
                    } else {
                        //支付宝
                        waitingMwebReturn = false;
                        // ByteCodec.decode turns data back into the raw order string that
                        // AlipayLauncher expects.
                        String orderStr = new String(ByteCodec.decode(data.data));
                        AlipayLauncher.launch(mContext, orderStr, new AlipayCallback() {
                            @Override
                            public void onResult(String resultStatus, String result) {
                                // Only result status "9000" counts as paid; any other status shows
                                // the SDK's result text as a toast.
                                if ("9000".equals(resultStatus)) {
                                    //支付成功
                                    EventBus.getDefault().post(new EventMessage("open_diamonds"));
                                } else {
                                    ToastUtils.showToast(mContext, result);
                                }
                            }
                        });
                    }
                } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                    //微信
                    PayNewVipDialog.this.setAppId(data.appid);
                    // A WeChat order with no mweb_url goes through the native SDK, using a request
                    // built from the order; one with mweb_url goes through the H5 page in the
                    // WebView.
                    if (StringUtils.isEmpty(data.mweb_url)) {
                        //微信原生
                        waitingMwebReturn = false;
                        PayLauncher.launch(PayInfo.getWeixinPayReq(data), new WxPayCallback() {
                            @Override
                            public void onSuccess(PayResp response) {
                                //支付成功
                                EventBus.getDefault().post(new EventMessage("open_diamonds"));
                            }

                            @Override
                            public void onError(int errorCode) {
                                ToastUtils.showToast("支付失败");
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showToast("支付取消");
                            }

                            @Override
                            public void onNoWechat() {
                                ToastUtils.showToast("没有安装微信,或版本太低");
                            }
                        });
                    } else {
                        //微信H5
                        waitingMwebReturn = true;
                        //封装webviewclient
                        WebView webView = newPayWebView();
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDefaultTextEncodingName("UTF-8");
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient payWebViewClient = new PayWebViewClient();

                        String referrer = data.referrer;
                        // Stored in the shared headers map so that PayWebViewClient sends this
                        // Referer on every page it reloads.
                        headers.put("Referer", referrer);

                        outTradeNo = data.out_trade_no;

                        webView.setWebViewClient(payWebViewClient);
                        webView.loadUrl(data.mweb_url);
                        payWebViewClient.shouldOverrideUrlLoading(webView, data.mweb_url);

                    }


                } else if (payType.equals("wxgongzhonghao")) {
                    //微信公众号
                    setAppId(data.appid);
                    // For the official-account mode the order is not paid here; its fields are
                    // shared to WeChat as a web page, and the share listener ignores every
                    // outcome.
                    ShareContent content = new ShareContent();
                    content.content = data.body;
                    content.title = data.title;
                    content.url = data.url;
                    content.description = data.imgurl;
                    content.contentType = ContentType.WEBPAG;
                    content.shareType = ShareType.WECHAT;

                    WxShareHelper shareHelper = new WxShareHelper(getActivity(), data.appid);
                    shareHelper.share(content, new ShareListener() {
                        @Override
                        public void onComplete(Object response) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                } else if (payType.equals("wxxiaochengxu")) {
                    // The app id is set before launch, so PayLauncher starts the mini program with
                    // this order's app id.
                    setAppId(data.appid);
                    PayLauncher.launch(PayInfo.getwxXiaochengxuPayReq(data));
                } else if (payType.equals("unionpay")) {
                    //银联

                }
            }
        
            @Override
            public void onFail(int code, String message) {
                // Code -1 shows a generic "order failed, retry" toast; any other code shows the
                // server's message.
                if (code == -1) {
                    ToastUtils.showToast("获取订单失败，请重试");
                } else {
                    ToastUtils.showToast(message);
                }
            }
        });

    }


    public void setAppId(String appId) {

        if (StringUtils.isEmpty(appId)) {
            return;
        }
        // Each order's id is set, the default one too, so an earlier order's id is not kept;
        // empty ids leave the current config unchanged.
        PayConfig.getInstance().setAppId(appId);
        PayLauncher.init(mContext);
    }

    /**
     * One row per pay mode; setData is the adapter's entry point and forwards to bindMode.
     */
    public class PayModeViewHolder extends BaseViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private LinearLayout ll_base;

        @Override
        public void setData(Object data) {
            bindMode((NewVipListBean.PayMode) data);
        }

        public PayModeViewHolder( ViewGroup parent) {
            super(parent, R.layout.item_pay_type_new_vip);
            iconView = (ImageView) findViewById(R.id.iv_pay_type);
            nameView = (TextView) findViewById(R.id.tv_pay_type);
            ll_base = (LinearLayout) findViewById(R.id.ll_base);
        }

        public void bindMode(NewVipListBean.PayMode mode) {
            super.setData(mode);
            // A remote icon URL, when present, wins over the local drawable id.
            if (!TextUtils.isEmpty(mode.getImg())) {
                ImageLoader2.load(mode.getImg(), iconView);
            } else {
                iconView.setImageResource(mode.getRes_id());
            }

            // Only "alipay" gets the Alipay background; every other type, Huabei included, gets
            // the WeChat one and a full-width space after its name.
            if ("alipay".equals(mode.getType())) {
                ll_base.setBackgroundResource(R.drawable.bg_pay_ali);
                nameView.setText(mode.getMode_name());
            } else {
                ll_base.setBackgroundResource(R.drawable.bg_pay_wx);
                nameView.setText(mode.getMode_name() + "　");
            }

        }
    }

    private WebView payWebView;

    /**
     * Keeps at most one pay WebView: the one before is destroyed first. It is never added to the
     * layout; it only follows redirects.
     */
    private WebView newPayWebView() {
        if (payWebView != null) {
            payWebView.destroy();
        }
        payWebView = new WebView(mContext);
        return payWebView;
    }

    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            // WeChat H5 and Alipay pages end with these app schemes; they are opened with an
            // ACTION_VIEW intent, which moves the user to the other app and pauses this dialog
            // until they return.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                //跳转支付宝或微信 应用
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // If no app can handle the scheme, the exception is printed and the payment just
                // stops, with no toast.
                try {
                    if (mContext!=null){
                        mContext.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Other URLs reload in the same view with the headers map, so the stored Referer
                // goes with every step.
                view.loadUrl(url, headers);
            }

            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load, so the pay page stops there.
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
        // After a web-based payment, the user coming back from the external app triggers a single
        // status check for the stored trade number, sent encoded with ByteCodec.
        if (waitingMwebReturn && !StringUtils.isEmpty(outTradeNo)
                ) {
            //校验支付结果
            new OrderQuery().checkStatus(ByteCodec.encode(outTradeNo.getBytes()), new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        // The server answers in text; only a reply containing "成功" (success) posts
                        // the success event, and any other non-empty reply is shown as a toast.
                        if (result.contains("成功")) {
                            //支付成功
                            EventBus.getDefault().post(new EventMessage("open_diamonds"));
                        } else {
                            ToastUtils.showToast(result);
                        }
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtils.showToast(message);
                }
            });
        }
        // Cleared on every resume, even when no check ran, so each web payment is checked at most
        // once.
        outTradeNo = "";
        waitingMwebReturn = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches PayLauncher and destroys the pay WebView when the view goes away, so no page
        // keeps loading after the dialog closes.
        PayLauncher.detach();
        if (payWebView != null) {
            payWebView.destroy();
            payWebView = null;
        }
    }
}
