/*
 * Wraps one WebView: configure() applies the app's WebSettings, using the same user agent as API
 * requests, and installs a WebViewClient that logs page events, cancels loads with certificate
 * errors and routes links by scheme. isOwnHost decides which hosts may receive the user's
 * credential headers, both for links followed inside the WebView and, through
 * BaseApiClient.applyAuthHeaders, for API requests. configure() must run before webViewClient is
 * read, since that field stays null until then.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build.VERSION_CODES;
import android.support.annotation.RequiresApi;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mm.michat.app.MiChatApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class WebViewSettings {
    public WebSettings settings;
    public WebViewClient webViewClient;
    public WebView webView;

    public WebViewSettings(WebView webView) {
        this.settings = null;
        this.webView = webView;
        this.settings = webView.getSettings();
    }

    /**
     * Whether the page at url is on the app's own API host (MiChatApplication.HOST or one of apiHostList), the
     * only host a web page load may send the user's X-API-PASSWORD / X-API-USERID headers to. The host is read as
     * the WebView reads it.
     */
    public static boolean isOwnHost(String url) {
        // HttpUrl.parse returns null for anything that is not http or https, so such urls never
        // count as own host. host() is OkHttp's canonical lower-case form: HOST is compared
        // ignoring case, while apiHostList entries must match it exactly.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed != null && (parsed.host().equalsIgnoreCase(MiChatApplication.HOST)
                || MiChatApplication.apiHostList.contains(parsed.host()));
    }

    public void setCacheMode(int mode) {
        this.settings.setCacheMode(mode);
    }

    public void configure() {
        this.settings.setUserAgentString(BaseApiClient.getUserAgent());
        this.settings.setJavaScriptEnabled(true);
        this.settings.setPluginState(WebSettings.PluginState.ON);
        this.settings.setUseWideViewPort(true);
        this.settings.setLoadWithOverviewMode(true);
        this.settings.setSupportZoom(true);
        this.settings.setBuiltInZoomControls(true);
        this.settings.setDisplayZoomControls(false);
        // -1 is WebSettings.LOAD_DEFAULT.
        this.settings.setCacheMode(-1);
        this.settings.setAllowFileAccess(true);
        this.settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.settings.setLoadsImagesAutomatically(true);
        this.settings.setDefaultTextEncodingName("utf-8");
        this.webViewClient = new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.log("onPageStarted", url);
            }

            public void onPageFinished(WebView view, String url) {
                Logger.log("onPageFinished", url);
            }

            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtils.isEmpty(url)) {
                    if (url.startsWith("http://")) {
                        Map<String, String> headers = new HashMap<>();
                        if (isOwnHost(url)) {
                            headers.put("X-API-PASSWORD", UserSession.getPassword());
                            headers.put("X-API-USERID", UserSession.getUserid());
                        }
                        view.loadUrl(url, headers);
                        return true;
                    } else if (url.startsWith("goto://")) {
                        return true;
                    } else if (url.startsWith("in://")) {
                        DeepLinkRouter.handleUri(url, WebViewSettings.this.webView.getContext());
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.log("onReceivedError", errorCode);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger.log("onReceivedSslError", error.toString());
                // Cancels the load for any certificate error.
                handler.cancel();
            }

            // Returning null lets the WebView fetch the resource itself; this overload only logs.
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger.log("shouldInterceptRequest", url);
                return null;
            }

            // On API 21 and above the WebView calls this overload; super's default hands the url
            // string to the overload above, so the logging still happens.
            @RequiresApi(api = VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        };
        // Replaces any client set earlier on this WebView.
        this.webView.setWebViewClient(this.webViewClient);
    }
}
