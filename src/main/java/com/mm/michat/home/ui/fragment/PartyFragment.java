package com.mm.michat.home.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseApiClient;
import unnamed.DeepLinkRouter;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.WebViewSettings;

public class PartyFragment extends MichatBaseFragment {

    public static final String TAG = "PartyFragment";
    public static final String ARG_TITLE = "title";

    @BindView(R.id.webView)
    public WebView webView;

    private String statusText = "在线";

    /**
     * Filled once in initView. headersFor hands out this same map instance.
     */
    Map<String, String> headers;
    /**
     * Replaced in initView by the bean from the arguments.
     */
    SysParamBean.NearlistBean bean = new SysParamBean.NearlistBean();

    /**
     * Stores the bean under ARG_TITLE, where initView reads it back, so the fragment is meant to
     * be created through this method.
     */
    public static PartyFragment newInstance(SysParamBean.NearlistBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, bean);

        PartyFragment fragment = new PartyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_party;
    }

    @Override
    protected void initView() {
        bean = getArguments().getParcelable(ARG_TITLE);
        headers = new HashMap<>();
        // The settings are applied before the first loadUrl, so the start page already gets them.
        configureWebView(webView);
        // Only an accepted start address gets the two auth headers. Otherwise headers stays empty,
        // and every later headersFor call returns an empty map too.
        if (WebViewSettings.isOwnHost(bean.url)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        webView.setWebViewClient(new PartyFragment.PartyWebViewClient());
        webView.setWebChromeClient(new PartyFragment.PartyChromeClient());
        webView.loadUrl(bean.url, headers);
    }

    @Override
    protected void initData() {

    }

    /**
     * Compares each target with the start address. Same host (case ignored) with https on both
     * gives headers. Same host, both http, also gives headers. An https start and an http target
     * on that host gets an empty map, as does any other host or a start address without a host.
     */
    private Map<String, String> headersFor(String url) {
        Uri origin = Uri.parse(bean.url);
        Uri target = Uri.parse(url);
        String host = origin.getHost();
        if (host != null && host.equalsIgnoreCase(target.getHost())
                && !("https".equalsIgnoreCase(origin.getScheme()) && !"https".equalsIgnoreCase(target.getScheme()))) {
            return headers;
        }
        return new HashMap<>();
    }

    @SuppressWarnings("deprecation")
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(BaseApiClient.getUserAgent());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // DOM storage and the mixed-content mode are set inside a try block. The setting calls
        // above have already run even if one of these throws. Mixed content is set only from
        // Lollipop on, where setMixedContentMode exists.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both overrides only call the base class.
     */
    public class PartyChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    public class PartyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView v, String uri) {
            Logger.d("shouldOverrideUrlLoading:---------" + uri);
            // A load whose hit-test result is UNKNOWN_TYPE returns false. The WebView then loads
            // it directly, without headersFor.
            if (v.getHitTestResult().getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                // An empty URL is consumed, so nothing loads.
                if (StringUtils.isEmpty(uri)) {
                    return true;
                }
                // Reloads in the calling view, attaching the auth headers only where headersFor
                // allows them.
                if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    v.loadUrl(uri, headersFor(uri));
                    return true;
                } else if (uri.startsWith("goto://")) {
                    return true;
                } else if (uri.startsWith("in://")) {
                    DeepLinkRouter.handleUri(uri, getContext());
                    return true;
                } else if (uri.startsWith("web://")) {
                    uri = uri.replace("web://", "");
                    webView.loadUrl(uri, headersFor(uri));
                    return false;
                }
            } else {
                return false;
            }
            // Reached by any scheme not listed above; such links are consumed and nothing loads.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("nicaia", "onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("nicaia", "onPageStarted--------------" + url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load.
            handler.cancel();
        }
    }
}
