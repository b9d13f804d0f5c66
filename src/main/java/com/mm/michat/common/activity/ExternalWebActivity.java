/*
 * Hosts a full-screen WebView page that opens from an intent carrying a URL, a title and an
 * optional right-hand title link, and it routes every link the page follows. Before a load,
 * collectRequestHeaders fills the shared requestHeaders map from an encrypted ShanaiSign query
 * parameter, and that map is sent with the load. Payment links, app-scheme links and custom-scheme
 * links go to other apps or to DeepLinkRouter instead of the WebView. The page client's callbacks
 * keep pageLoadOk in step with load success, and that flag drives the close button, the reload
 * button and the title. EventBus events can reload the page, report a share task, or run a Wx code
 * exchange that ends in a reload, and image-upload requests from the page open a gallery/camera
 * chooser whose result is handed back through a stored callback.
 */
package com.mm.michat.common.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseApiClient;
import unnamed.DeepLinkRouter;
import unnamed.WebReloadEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PermissionHelper;
import unnamed.PreferenceHelper;
import unnamed.ShareResultEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.CryptoUtils;
import unnamed.FileLogger;
import unnamed.AppConfig;
import unnamed.VerifyCode;
import unnamed.WxApiManager;
import unnamed.WxLoginApi;

/**
 * Web View
 * <p/>
 * 可绑定跳转参数
 * title 标题
 * URI 地址
 * righttitle 右边标题文字 及事件
 * righturl  右边标题一跳转地址
 */
public class ExternalWebActivity extends MichatBaseActivity {
    @BindView(R.id.iv_title_goback)
    public ImageView ivTitleGoback;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_title_close)
    public ImageView ivTitleClose;
    @BindView(R.id.tv_reghttitle)
    public TextView tvReghttitle;
    @BindView(R.id.rl_webview_title)
    public RelativeLayout rlWebviewTitle;
    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.webview_progress)
    public ProgressBar webviewprogress;
    /**
     * Request code for the legacy single-Uri chooser flow; onActivityResult hands its result to
     * uploadCallback.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 2;
    /**
     * Callback of the legacy single-file chooser; launchLegacyImageChooser sets it, and it is
     * nulled as soon as it has been answered.
     */
    public ValueCallback<Uri> uploadCallback;
    @BindView(R.id.iv_reload)
    public ImageView ivReload;
    /**
     * Last chooser built by either launcher, kept so onPermissionsGranted can start it once the
     * camera permission arrives.
     */
    private Intent chooserIntent;
    /**
     * File Uri the camera apps were told to write to; it becomes the result when a capture returns
     * no data.
     */
    private Uri cameraImageUri;
    /**
     * Callback of the Uri[] chooser flow; launchImageChooser sets it, and it is nulled once
     * answered.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Request code for the Uri[] chooser flow; onActivityResult routes it to
     * handleFileChooserResult.
     */
    public static final int REQUEST_CODE_CAMERA = 5;
    private String title = "";
    private String uri;
    private String rightTitleText = "";
    private String rightUrl = "";
    /**
     * False after a main-frame or certificate error since the last page start; it gates the close
     * button and title updates.
     */
    private boolean pageLoadOk = true;
    /**
     * A single map reused for every load: collectRequestHeaders clears and refills it, so it only
     * reflects the last URL passed there.
     */
    Map<String, String> requestHeaders;
    /**
     * Event key from the last share "add" event; a "success" event counts only when its key
     * matches this one.
     */
    private String pendingEventKey = "";

    /**
     * Page titles keyed by the WebView URL they were received for.
     */
    Map<String, String> pageTitles;

    /**
     * Reads the four extras listed in the class comment; a missing extra leaves its field null,
     * which replaces the empty-string default.
     */
    @Override
    protected void getIntentData() {
        title = this.getIntent().getStringExtra("title");
        uri = this.getIntent().getStringExtra("URI");
        rightTitleText = this.getIntent().getStringExtra("righttitle");
        rightUrl = this.getIntent().getStringExtra("righturl");
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate, so no reload or Wx event
     * reaches the destroyed WebView; it then releases the WebView and detaches the Wx API if one
     * is attached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        webView.destroy();
        if (WxApiManager.getApi() != null) {
            WxApiManager.detach();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing uses the intent title as the page name, and onPause ends that same name, so
        // both calls must read the same field.
        MobclickAgent.onPageStart(this.title);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.title);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        requestHeaders = new HashMap<String, String>();
        pageTitles = new HashMap<String, String>();
        ivTitleGoback.setVisibility(View.VISIBLE);
        // The WebView has no history yet, so this hides the close button at start.
        updateCloseButtonVisibility(webView.canGoBack());
        if (StringUtils.isEmpty(this.rightTitleText)) {
            tvReghttitle.setVisibility(View.GONE);
        } else {
            tvReghttitle.setText(rightTitleText);
            // Visibility then follows the history, which is empty here, so the right title shows.
            updateRightTitleVisibility(webView.canGoBack());
        }
        // An empty right URL hides the right title even when its text is set, because tapping it
        // would have nothing to load.
        if (StringUtils.isEmpty(this.rightUrl)) {
            tvReghttitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(this.title)) {
            tvTitle.setText(this.title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("");
        }
        configureWebView(webView);
        // 设置WebViewClient
        webView.setWebViewClient(new ExternalWebViewClient());
        // 设置webview,webChromeClient
        webView.setWebChromeClient(new ExternalWebChromeClient());
        if (!StringUtils.isEmpty(this.uri)) {
            if (this.uri.contains("web://")) {
                this.uri = this.uri.replace("web://", "");
            }
            // Headers must be collected before loadUrl, because that same map object is passed to
            // it.
            collectRequestHeaders(uri);
            webView.loadUrl(this.uri, requestHeaders);
        }

    }

    private void configureWebView(WebView web) {
        WebSettings settings = web.getSettings();
        // 设置UA
        settings.setUserAgentString(BaseApiClient.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // DOM storage and mixed-content mode sit in a try, so a failure here is only printed and
        // the other settings still apply; mixed-content mode exists only from Lollipop, hence the
        // version check.
        try {
            //support of local storage, needed by some external page
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration here is undone in onDestroy; every @Subscribe method below runs on the
        // main thread because each one touches views or the WebView.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_reghttitle, R.id.iv_title_close, R.id.iv_title_goback, R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.tv_reghttitle:
                if (!StringUtils.isEmpty(rightUrl)) {
                    rightUrl = rightUrl.replace("web://", "");
                    webView.loadUrl(rightUrl, WebViewSettings.isOwnHost(rightUrl) ? requestHeaders : new HashMap<String, String>());
                }
                break;
            case R.id.iv_title_goback:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_reload:
                webView.reload();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadEvent(WebReloadEvent generateEvent) {
        if (generateEvent != null) {
            if (webView != null) {
                webView.reload();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonEven(ShareResultEvent shareResult) {
        if (shareResult != null) {
            if (shareResult.getType().equals("add")) {
                if (!StringUtils.isEmpty(shareResult.getEventKey())) {
                    pendingEventKey = shareResult.getEventKey();
                }
            } else if (shareResult.getType().equals("success")) {//执行转发任务添加
                if (!StringUtils.isEmpty(shareResult.getEventKey()) && shareResult.getEventKey().equals(pendingEventKey)) {
                    new UserApi2().updateUserTask(UserSession.getUserid(), "8", "client", new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onFail(int errorCode, String message) {

                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode verifyCode) {
        if (verifyCode != null) {
            requestWxOpenInfo(verifyCode.getCode());
        }
    }


    /**
     * The app id and secret come from system-setting preferences and fall back to AppConfig
     * values; if either ends up empty, nothing is requested and no message is shown.
     */
    private void requestWxOpenInfo(String code) {
        String appID = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("wxtixianappid", AppConfig.bannerAppId);
        String appSecret = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("wxtixianappsecret", AppConfig.bannerAppSecret);
        if (!StringUtils.isEmpty(appID) && !StringUtils.isEmpty(appSecret)) {
            new WxLoginApi().requestAccessTokenWithApp(code, appID, appSecret, new LoadCallback<WxOpenInfo>() {

                @Override
                public void onSuccess(WxOpenInfo info) {
                    handleOpenInfo(info);
                }

                // A null info on success is dropped silently, so the chain stops without a toast.
                private void handleOpenInfo(WxOpenInfo info) {
                    if (info != null) {
                        bindWxAccount(info);
                    }
                }

                @Override
                public void onFail(int errorCode, String message) {
                    showShortToast("微信绑定失败");
                }
            });
        }
    }

    /**
     * Fetches the Wx user profile with the openid and access token, then logs in with the openid,
     * the token and the nickname, and reloads the page on success. A login failure with code -1
     * shows a network message, and any other code shows the server's message; a profile failure
     * shows the binding-failed toast.
     */
    private void bindWxAccount(final WxOpenInfo info) {
        new WxLoginApi().requestWxUserInfo(info.openid, info.accessToken, new LoadCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo userInfo) {
                handleUserInfo(userInfo);
            }

            private void handleUserInfo(WxUserInfo userInfo) {
                new UserApi2().loginByOpenId(info.openid, info.accessToken, userInfo.nickname,
                        new LoadCallback<String>() {

                            @Override
                            public void onSuccess(String userid) {
                                webView.reload();
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                if (errorCode == -1) {
                                    ToastUtil.showToast("网络连接失败，请重试");
                                } else {
                                    ToastUtil.showToast(message);
                                }
                            }
                        });
            }

            @Override
            public void onFail(int errorCode, String message) {
                showShortToast("微信绑定失败");
            }
        });
    }


    //--------------------------------------------------------------------------------------------------------------------------------WEBVIEWCLIENT
    public class ExternalWebViewClient extends WebViewClient {
        /**
         * Only logs the request URL and header count, then defers to the default, which on the
         * platform passes the URL to the String overload below, so the routing there applies on
         * every API level.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("webviewtest", "shouldOverrideUrlLoading:---------request url = " + request.getUrl());
            if (request.getRequestHeaders() != null) {
                Logger.d("webviewtest", "shouldOverrideUrlLoading:---------request Headers = " + request.getRequestHeaders().size());
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("webviewtest", "shouldOverrideUrlLoading:---------" + url);
            // Runs before the checks so every loadUrl below sends headers built for this URL; a
            // null URL throws inside it, is caught there, and then falls to the final return true.
            collectRequestHeaders(url);
            if (!StringUtils.isEmpty(url)) {
                if (url.contains("wx.tenpay.com")) {
                    view.loadUrl(url, requestHeaders);
                    return true;
                } else if (url.contains("mclient.alipay.com")) {
                    String label = "";
                    Intent alipayIntent = new Intent();
                    alipayIntent.setAction("android.intent.action.VIEW");
                    if (!StringUtils.isEmpty(label)) {
                        alipayIntent.setData(Uri.parse(label));
                    } else {
                        alipayIntent.setData(Uri.parse(url));
                    }
                    try {
                        // startActivity throws when no app handles the intent; DeepLinkRouter then
                        // receives the raw URL.
                        startActivity(alipayIntent);
                    } catch (Exception exception) {
                        DeepLinkRouter.handleUri(url, ExternalWebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent weixinpayintent = new Intent();
                    weixinpayintent.setAction("android.intent.action.VIEW");
                    weixinpayintent.setData(Uri.parse(url));
                    try {
                        startActivity(weixinpayintent);
                    } catch (Exception exception) {
                        DeepLinkRouter.handleUri(url, ExternalWebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi")) {
                    Intent alipayIntent = new Intent();
                    alipayIntent.setAction("android.intent.action.VIEW");
                    alipayIntent.setData(Uri.parse(url));
                    try {
                        startActivity(alipayIntent);
                    } catch (Exception exception) {
                        DeepLinkRouter.handleUri(url, ExternalWebActivity.this);

                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url, requestHeaders);
                    return true;
                } else if (url.startsWith("goto://")) {
                    DeepLinkRouter.handleUri(url, ExternalWebActivity.this);
                    return true;
                } else if (url.startsWith("in://")) {
                    DeepLinkRouter.handleUri(url, ExternalWebActivity.this);
                    return true;
                } else if (url.startsWith("web://")) {
                    String url2 = url.replace("web://", "");
                    webView.loadUrl(url2, requestHeaders);
                    return true;
                } else if (url.startsWith("gogo://")) {
                    String url2 = url.replace("gogo://", "");
                    webView.loadUrl(url2, requestHeaders);
                    return true;
                } else if (url.startsWith("mqqwpa://")) {
                    // Opens the link only when the package is installed; otherwise a toast says
                    // the app is missing and the link is dropped.
                    if (PackageUtils.isPackageInstalled(ExternalWebActivity.this, "com.tencent.mobileqq")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                    return true;
                } else {
                    DeepLinkRouter.handleUri(url, ExternalWebActivity.this);
                    return true;
                }
            }
            // Empty URLs are swallowed, because returning true cancels the navigation.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("onPageFinished" + "--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            updateRightTitleVisibility(view.canGoBack());
            updateCloseButtonVisibility(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);
            Logger.d("onPageCommitVisible");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                pageLoadOk = false;
                ivTitleClose.setVisibility(View.GONE);
                ivReload.setVisibility(View.VISIBLE);
            }
            //如果用户的网络出现问题，需要通过实现reportHttpErrorRequest通知友盟。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                UmengReporter.getInstance().reportHttpErrorRequest(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getUserid());
                FileLogger.writeLogIfEnabled("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getUserid()
                        + " ---访问地址=" + request.getUrl()
                        + " ---错误信息=" + error.getDescription());
            }
            Logger.d("onReceivedError");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("webviewtest", "onPageStarted--------------" + url);
            pageLoadOk = true;
            ivReload.setVisibility(View.GONE);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
            pageLoadOk = false;
            ivReload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 获取URL中的参数
     */
    private void collectRequestHeaders(String url) {
        try {
            // Cleared first, so a URL without ShanaiSign loads with no headers rather than with
            // the previous page's.
            requestHeaders.clear();
            boolean ownHost = WebViewSettings.isOwnHost(url.replace("web://", "").replace("gogo://", ""));
            // indexOf > 0 skips URLs with no query or one starting with "?", and splitting on "?"
            // keeps only the text between the first and second "?".
            if (url.indexOf("?") > 0) {
                String[] urlArr = url.split("\\?");
                if (urlArr.length > 1) {
                    String query = urlArr[1];
                    String signValue = "";
                    String signName = "";
                    Logger.d("webviewtest", "query= " + query);
                    // Example: the query "a=1&ShanaiSign=Q" leaves signValue "Q"; if the parameter
                    // repeats, the last one with a value wins, and a bare "ShanaiSign" without "="
                    // is ignored.
                    for (String param : query.split("&")) {
                        String[] pair = param.split("=");
                        String key = pair[0];
                        if (!StringUtils.isEmpty(key) && key.equals("ShanaiSign")) {
                            if (pair.length > 1) {
                                signValue = pair[1];
                                signName = key;
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(signValue) && !StringUtils.isEmpty(signName) && signName.equals("ShanaiSign")) {
                        //进一步解密加密参数
                        signValue = CryptoUtils.decrypt(signValue, MiChatApplication.aesKeyText, AppConfig.decryptIv);
                        Logger.d("webviewtest", "AllUrlParam= " + signValue);
                        // The decrypted text must contain "&" after its first character; e.g.
                        // "needuserid=true" alone adds nothing, while "needuserid=true&k=v" on an
                        // own host adds X-API-USERID and k=v.
                        if (!StringUtils.isEmpty(signValue) && signValue.indexOf("&") > 0) {
                            String[] AllUrlParamArr = signValue.split("&");
                            for (String param : AllUrlParamArr) {
                                // Splitting on "=" keeps only the text up to a second "=", so
                                // "t=a=b" yields header t with value a.
                                String[] pair = param.split("=");
                                String key = pair[0];
                                String value = "";
                                if (pair.length > 1) {
                                    value = pair[1];
                                }
                                if (!StringUtils.isEmpty(key) && key.equals("needuserid")) {
                                    if (!StringUtils.isEmpty(value) && value.equals("true") && ownHost) {
                                        requestHeaders.put("X-API-USERID", UserSession.getUserid());
                                    }
                                } else if (!StringUtils.isEmpty(key) && key.equals("needpwd")) {
                                    if (!StringUtils.isEmpty(value) && value.equals("true") && ownHost) {
                                        requestHeaders.put("X-API-PASSWORD", UserSession.getPassword());
                                    }
                                } else if (!StringUtils.isEmpty(key) && (!StringUtils.isEmpty(value))) {
                                    requestHeaders.put(key, value);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("webviewtest", "error= " + e.getMessage());
        }
    }

    /**
     * Close shows only when there is history and the last load did not fail; with history but a
     * failed load, the current visibility is kept, and with no history it hides.
     */
    public void updateCloseButtonVisibility(boolean canGoBack) {
        if (canGoBack) {
           if (pageLoadOk){
               ivTitleClose.setVisibility(View.VISIBLE);
           }
        } else {
            ivTitleClose.setVisibility(View.GONE);
        }
    }

    /**
     * The right title shows only on the first page, when there is no history, and hides once the
     * user has navigated away; a null right-title text leaves it as it is.
     */
    public void updateRightTitleVisibility(boolean canGoBack) {
        if (canGoBack) {
            tvReghttitle.setVisibility(View.GONE);
        } else if (rightTitleText != null) {
            tvReghttitle.setVisibility(View.VISIBLE);
        }
    }

    public class ExternalWebChromeClient extends WebChromeClient {
        //接收网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (pageLoadOk) {
                pageTitles.put(view.getUrl(), title);
                if (pageTitles.size() > 0) {
                    for (Map.Entry<String, String> entry : pageTitles.entrySet()) {
                        if (view.getUrl().equals(entry.getKey())) {
                            tvTitle.setText(entry.getValue());
                        } else {
                            tvTitle.setText(title);
                        }
                    }
                } else {
                    tvTitle.setText(title);
                }
            }
        }

        //接收加载进度
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (newProgress == 100) {
                webviewprogress.setVisibility(View.GONE);
            } else {
                if (webviewprogress.getVisibility()==View.GONE){
                    webviewprogress.setVisibility(View.VISIBLE);
                }
                webviewprogress.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        // region For Android 5.0+
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            launchImageChooser(filePathCallback, fileChooserParams.getAcceptTypes());
            return true;
        }

        public void launchImageChooser(ValueCallback<Uri[]> filePathCallback, String[] acceptTypes) {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // e.g. at millis 123 the file is Pictures/MyApp/IMG_123.jpg, and its Uri becomes
            // cameraImageUri.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(file);

            List<Intent> cameraIntents = new ArrayList<Intent>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(i);
            }
            uploadCallbackArray = filePathCallback;
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(galleryIntent, "选择图片");
            // EXTRA_INITIAL_INTENTS places the capture intents next to the gallery entry in the
            // same chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            ExternalWebActivity.this.chooserIntent = chooserIntent;
            if (captureIntent.resolveActivity(ExternalWebActivity.this.getPackageManager()) != null) {
                String[] Permissions;
                Permissions = new String[]{Manifest.permission.CAMERA};
                if (PermissionHelper.hasPermissions(ExternalWebActivity.this, Permissions)) {
                    startActivityForResult(chooserIntent, REQUEST_CODE_CAMERA);
                } else {
                    PermissionHelper.requestPermissions(ExternalWebActivity.this, "此功能需要访问您的相机设备", 1000, Permissions);
                }
            } else {
                startActivityForResult(chooserIntent, REQUEST_CODE_CAMERA);
            }
        }

        // endregion

        // region Legacy support
        // openFileChooser not in the official Android API, but used by Android Webview
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            launchLegacyImageChooser(uploadMsg, "");
        }


        /**
         * Builds the same chooser as launchImageChooser, but it answers the single-Uri
         * uploadCallback, launches with REQUEST_CODE_FILE_CHOOSER and asks for the camera with
         * request 1001.
         */
        public void launchLegacyImageChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(file);

            List<Intent> cameraIntents = new ArrayList<Intent>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(i);
            }
            uploadCallback = uploadMsg;
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");

            Intent chooserIntent = Intent.createChooser(galleryIntent, "选择图片");
            ExternalWebActivity.this.chooserIntent = chooserIntent;
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            if (captureIntent.resolveActivity(ExternalWebActivity.this.getPackageManager()) != null) {
                String[] Permissions;
                Permissions = new String[]{Manifest.permission.CAMERA};
                if (PermissionHelper.hasPermissions(ExternalWebActivity.this, Permissions)) {
                    startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
                } else {
                    PermissionHelper.requestPermissions(ExternalWebActivity.this, "此功能需要访问您的相机设备", 1001, Permissions);
                }
            } else {
                startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            launchLegacyImageChooser(uploadMsg, acceptType);
        }
        // endregion
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //region ActivityResult

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_FILE_CHOOSER:
                    if (null == uploadCallback) return;
                    // Without a returned intent the camera wrote to cameraImageUri
                    Uri result = resultCode != RESULT_OK ? null : intent == null ? cameraImageUri : intent.getData();
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;

                    return;
                // Uri[] flow, launched with REQUEST_CODE_CAMERA by launchImageChooser or
                // onPermissionsGranted.
                case REQUEST_CODE_CAMERA:
                    handleFileChooserResult(intent);
            }
        } else {
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
                uploadCallbackArray = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent data) {
        Uri[] results = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (data != null) {
            if (data.getData() != null) {
                results = new Uri[]{data.getData()};
            }
        }
        if (results == null && cameraImageUri != null) {
            results = new Uri[]{cameraImageUri};
        }
        uploadCallbackArray.onReceiveValue(results);
        uploadCallbackArray = null;
    }
    //endregion

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1000) {
            startActivityForResult(chooserIntent, REQUEST_CODE_CAMERA);
        } else if (requestCode == 1001) {
            startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 1000 && uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        } else if (requestCode == 1001 && uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

}
