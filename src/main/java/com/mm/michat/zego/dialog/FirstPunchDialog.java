/*
 * Shows a web page inside a centered dialog, sends login headers only to pages on the starting
 * host, and hands payment and custom-scheme links to other apps or to DeepLinkRouter. onCreate
 * reads the start URL from the arguments, and onCreateView sizes and styles the window.
 * onViewCreated sets the web view to 65% of the screen height, then initView builds the shared
 * header map and loads the page. Every later navigation passes through PunchWebViewClient, which
 * reloads web links itself with headersFor. On each resume, a trade number left in DeepLinkRouter
 * is queried once and then cleared, and an event is posted when the query reports success.
 */
package com.mm.michat.zego.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mm.michat.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import unnamed.BaseApiClient;
import unnamed.DeepLinkRouter;
import unnamed.FileLogger;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PaymentApi;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UrlDecoder;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.WxApiManager;

/**
 * Views are injected by the generated binder through the BindView fields, so they are only usable
 * after binding has run.
 */
public class FirstPunchDialog extends BaseDialogFragment {
    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.iv_close)
    public ImageView iv_close;

    /**
     * Stays null when the dialog was created without an arguments bundle.
     */
    private String webUrl;

    /**
     * Built once in initView and then changed by every web navigation, because each one stores the
     * current Referer here; headersFor either returns this same map or a copy of it.
     */
    private Map<String, String> requestHeaders;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            webUrl = bundle.getString("web_url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //去掉这个dialog的标题
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the full screen width minus ScreenUtil.dp2px(50), for example 1080 - 150 =
            // 930 px when that call returns 150.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels - ScreenUtil.dp2px(getContext(), 50.0f);
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(params);

            window.setBackgroundDrawable(new ColorDrawable());

            // The second setBackgroundDrawable replaces the first, so the window background ends
            // up transparent.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is static, so it is read and then cleared to an empty string; this stops the
        // same order from being queried again on a later resume.
        String out_trade_no = DeepLinkRouter.out_trade_no;
        if (!TextUtils.isEmpty(out_trade_no)) {
            queryPayResult(out_trade_no);
            DeepLinkRouter.out_trade_no = "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_first_punch_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int height = manager.getDefaultDisplay().getHeight();

            // web view takes 65% of the screen height
            double htwTotal = height * 0.65;

            // The pattern "0" rounds to a whole number with no grouping separators, so 1917 * 0.65
            // = 1246.05 formats as "1246" and parses back to 1246.
            DecimalFormat decimalFormat = new DecimalFormat("0");
            String str = decimalFormat.format(htwTotal);
            int intWebViewHeight = Integer.parseInt(str);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) web_view.getLayoutParams();
            params.height = intWebViewHeight;

            web_view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        requestHeaders = new HashMap<>();
        // The two credential headers are added only when WebViewSettings.isOwnHost accepts the
        // start URL.
        if (WebViewSettings.isOwnHost(webUrl)) {
            requestHeaders.put("X-API-PASSWORD", UserSession.getPassword());
            requestHeaders.put("X-API-USERID", UserSession.getUserid());
        }

        web_view.getSettings().setUserAgentString(BaseApiClient.getUserAgent());
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setLoadsImagesAutomatically(true);
        web_view.getSettings().setDefaultTextEncodingName("utf-8");
        //开启DomStorage缓存
        try {
            web_view.getSettings().setDomStorageEnabled(true);
            // setMixedContentMode is only called on Lollipop and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both clients are attached before loadUrl so that the first load already reports progress
        // and has its links routed.
        web_view.setWebViewClient(new PunchWebViewClient());
        web_view.setWebChromeClient(new ProgressChromeClient());
        web_view.loadUrl(webUrl, requestHeaders);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private Map<String, String> headersFor(String url) {
        Uri target = Uri.parse(url);
        Uri base = TextUtils.isEmpty(webUrl) ? null : Uri.parse(webUrl);
        if (base != null && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && ("https".equalsIgnoreCase(target.getScheme()) || TextUtils.equals(base.getScheme(), target.getScheme()))) {
            return requestHeaders;
        }
        Map<String, String> headers = new HashMap<>(requestHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    private void queryPayResult(String out_trade_no) {
        PaymentApi mPaymentApi = new PaymentApi();
        // The trade number is turned into bytes with the platform default charset before
        // UrlDecoder.encode.
        mPaymentApi.queryOrderStatus(UrlDecoder.encode(out_trade_no.getBytes()), new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                //成功
                if ("支付成功".equals(response)) {
                    // The event is posted only when the response equals the fixed success text
                    // exactly; any other response, and onFail, do nothing.
                    EventBus.getDefault().post(new RoomMessageData("pay_first_success"));
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed here, after super.onDestroy.
        if (web_view != null) {
            web_view.destroy();
        }
        if (WxApiManager.getApi() != null) {
            WxApiManager.detach();
        }
    }

    /**
     * Decides where each navigation goes by matching the URL against hosts and schemes in the
     * order written, so the first match wins.
     */
    public class PunchWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            if (!StringUtils.isEmpty(url)) {
                // The first payment host stays inside this web view and is reloaded with the
                // headers chosen by headersFor.
                if (url.contains("wx.tenpay.com")) {
                    view.loadUrl(url, headersFor(url));
                } else if (url.contains("mclient.alipay.com")) {
                    Intent alipayIntent = new Intent();
                    alipayIntent.setAction(Intent.ACTION_VIEW);
                    if (!StringUtils.isEmpty("")) {
                        Uri alipayUrl = Uri.parse("");
                        alipayIntent.setData(alipayUrl);
                    } else {
                        Uri alipayUrl = Uri.parse(url);
                        alipayIntent.setData(alipayUrl);
                    }
                    // If no app can handle the intent, startActivity throws and the URL is passed
                    // to DeepLinkRouter.handleUri instead.
                    try {
                        if (mContext != null)
                            mContext.startActivity(alipayIntent);
                    } catch (Exception e) {
                        DeepLinkRouter.handleUri(url, mContext);
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent wxIntent = new Intent();
                    wxIntent.setAction(Intent.ACTION_VIEW);
                    Uri wxUrl = Uri.parse(url);
                    wxIntent.setData(wxUrl);
                    try {
                        if (mContext != null)
                            mContext.startActivity(wxIntent);
                    } catch (Exception e) {
                        DeepLinkRouter.handleUri(url, mContext);
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi")) {
                    Intent alipayIntent = new Intent();
                    alipayIntent.setAction(Intent.ACTION_VIEW);
                    Uri alipayUrl = Uri.parse(url);
                    alipayIntent.setData(alipayUrl);
                    try {
                        if (mContext != null)
                            mContext.startActivity(alipayIntent);
                    } catch (Exception e) {
                        DeepLinkRouter.handleUri(url, mContext);
                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Referer goes into the shared map before the load, so it also stays for every
                    // later request and is included in the stripped copies.
                    requestHeaders.put("Referer", url);
                    view.loadUrl(url, headersFor(url));
                    return true;
                } else if (url.startsWith("goto://")) {
                    DeepLinkRouter.handleUri(url, mContext);
                    return true;
                } else if (url.startsWith("in://")) {
                    DeepLinkRouter.handleUri(url, mContext);
                    return true;
                } else if (url.startsWith("web://")) {
                    requestHeaders.put("Referer", url);
                    String httpUrl = url.replace("web://", "");
                    web_view.loadUrl(httpUrl, headersFor(httpUrl));
                    return true;
                } else if (url.startsWith("mqqwpa://")) {
                    // When the package is missing, a toast is shown and nothing is opened.
                    if (PackageUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                        if (mContext != null)
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        ToastUtil.showToast("本机未安装QQ应用");
                    }

                } else {
                    DeepLinkRouter.handleUri(url, mContext);
                }
            }

            // True is returned for every URL, including empty ones, so the web view never
            // navigates on its own; any page that is shown comes from an explicit loadUrl above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger.d("onPageCommitVisible");
            // The progress bar is hidden as soon as the new page first draws, which can be earlier
            // than progress reaching 100.
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webRequest, WebResourceError webError) {
            super.onReceivedError(webView, webRequest, webError);
            // Only on Marshmallow and newer are failed requests reported to UmengReporter and
            // written to FileLogger, tagged with the current user id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                UmengReporter.getInstance().reportHttpErrorRequest(webRequest.getUrl().toString(), webError.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getUserid());
                FileLogger.writeLogIfEnabled("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getUserid() + " ---访问地址=" + webRequest.getUrl() + " ---错误信息=" + webError.getDescription());
            }
            Logger.d("onReceivedError");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("onPageStarted--------------" + url);
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                // Progress 100 hides the bar, and any lower value shows it again if it was hidden,
                // so the bar reappears for each new load.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progress_bar.getVisibility() == View.GONE) {
                        progress_bar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
