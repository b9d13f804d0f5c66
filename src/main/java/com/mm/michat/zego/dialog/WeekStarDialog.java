package com.mm.michat.zego.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.BindView;

import com.mm.michat.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseApiClient;
import unnamed.DeepLinkRouter;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.WxApiManager;

public class WeekStarDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments webUrl stays null, and isSameOrigin then returns false for every URL.
        Bundle bundle = getArguments();
        if (bundle != null) {
            webUrl = bundle.getString("web_url");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // For example, a 2000 px tall display gives a 1200 px dialog, and Gravity.BOTTOM pins
            // it to the bottom edge.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // A ColorDrawable of 0x0 is fully transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0x0));
        }
        // This override only adjusts the window and leaves creating the view to the base class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses web_view and iv_help, so it must run only after the view has been created.
        initView();
    }

    private void initView() {
        headers = new HashMap<>();
        // The two credential headers are added only when WebViewSettings.isOwnHost accepts the
        // start URL; otherwise the map starts empty.
        if (WebViewSettings.isOwnHost(webUrl)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        WebSettings settings = web_view.getSettings();
        // 使用与接口请求相同的UA
        settings.setUserAgentString(BaseApiClient.getUserAgent());
        settings.setJavaScriptEnabled(true);
        // 适配手机
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        try {//开启网页存储
            web_view.getSettings().setDomStorageEnabled(true);
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        web_view.setWebViewClient(new WeekStarDialog.WebViewEventClient());
        web_view.setWebChromeClient(new WeekStarDialog.ProgressChromeClient());
        // The full header map is used only for this first load; later navigations get a filtered
        // copy from headersFor.
        web_view.loadUrl(webUrl, headers);
        // Tapping iv_help closes the dialog.
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy can run without a bound view, so web_view is checked for null before destroy.
        if (web_view != null) {
            web_view.destroy();
        }
        if (WxApiManager.getApi() != null) {
            WxApiManager.detach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_anchor_week_star;
    }

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.iv_help)
    public ImageView iv_help;
    @BindView(R.id.web_view)
    public WebView web_view;
    /**
     * The start URL, which also serves as the reference origin for isSameOrigin.
     */
    private String webUrl;
    //网页请求头，web跳转时加上Referer
    private Map<String, String> headers;

    /**
     * Copies headers so the shared map keeps its credentials, then drops both X-API entries when
     * the target is not the same origin as webUrl; Referer is kept either way.
     */
    private Map<String, String> headersFor(String url) {
        Map<String, String> result = new HashMap<>(headers);
        if (!isSameOrigin(url)) {
            result.remove("X-API-PASSWORD");
            result.remove("X-API-USERID");
        }
        return result;
    }

    /**
     * Scheme and host are compared ignoring case and the port exactly. Uri.getPort gives -1 when
     * no port is written, so a URL with an explicit default port does not match one without a
     * port.
     */
    private boolean isSameOrigin(String url) {
        if (webUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(webUrl);
        Uri target = Uri.parse(url);
        String host = base.getHost();
        String scheme = base.getScheme();
        return host != null && host.equalsIgnoreCase(target.getHost())
                && scheme != null && scheme.equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    public class WebViewEventClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            if (!StringUtils.isEmpty(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Referer is written into the shared map, so it is also sent with every later
                    // load until another navigation replaces it.
                    headers.put("Referer", url);
                    view.loadUrl(url, headersFor(url));
                } else if (url.startsWith("goto://")) {
                    // 跳转app指定页面
                    DeepLinkRouter.handleUri(url, mContext);
                } else if (url.startsWith("in://")) {
                    // 跳转app指定页面
                    DeepLinkRouter.handleUri(url, mContext);
                } else if (url.startsWith("web://")) {
                    // 跳转指定网页
                    headers.put("Referer", url);
                    url = url.replace("web://", "");
                    web_view.loadUrl(url, headersFor(url));
                } else if (url.startsWith("mqqwpa://")) {
                    //判断QQ是否安装
                    if (PackageUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("本机未安装QQ应用");
                    }
                } else {
                    // Any other scheme falls back to DeepLinkRouter.
                    DeepLinkRouter.handleUri(url, mContext);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("onPageStarted--------------" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The progress bar is not hidden here; onPageCommitVisible and onProgressChanged at
            // 100 hide it.
            Logger.d("onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger.d("onPageCommitVisible");
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError.getDescription needs API 23, so reporting runs only from M on,
            // while the log line below runs on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                UmengReporter.getInstance().reportHttpErrorRequest(request.getUrl().toString(), error.getDescription().toString()
                        , "WEBACTIVITY访问失败-错误的userid=" + UserSession.getUserid());
                FileLogger.writeLogIfEnabled("WEBACTIVITY" + "访问失败", "错误的userid=" + UserSession.getUserid()+" ---访问地址="+request.getUrl() + " ---错误信息="+ error.getDescription());
            }
            Logger.d("onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                // 100 hides the bar, and any lower value shows it again if hidden, so each new
                // navigation brings the bar back.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    if (progress_bar.getVisibility() == View.GONE) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
