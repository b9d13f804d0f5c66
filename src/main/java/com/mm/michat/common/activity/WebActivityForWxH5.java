/*
 * Shows a web page in a WebView with a custom title bar and passes WeChat pay links to an outside
 * app. All other links are reloaded in place with an added Referer header. The WebView callbacks
 * keep the close, reload and right-title buttons in step with page history and with whether the
 * last main-frame load failed. Over EventBus it also takes share results, which report a user
 * task, and a WeChat auth code. The code is swapped for an access token, then for the user's
 * profile, then sent to a login call, and on success the page reloads.
 */
package com.mm.michat.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseApiClient;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PreferenceHelper;
import unnamed.ShareResultEvent;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.VerifyCode;
import unnamed.WxApiManager;
import unnamed.WxLoginApi;
import unnamed.AppConfig;

public class WebActivityForWxH5 extends MichatBaseActivity {
    @BindView(R.id.iv_title_goback)
    public ImageView ivTitleGoback;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_title_close)
    public ImageView ivTitleClose;
    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.webview_progress)
    public ProgressBar webviewprogress;
    @BindView(R.id.tv_reghttitle)
    public TextView tvReghttitle;
    @BindView(R.id.rl_webview_title)
    public RelativeLayout rlWebviewTitle;
    @BindView(R.id.iv_reload)
    public ImageView ivReload;

    private String uri;
    private String title = "";
    private String rightTitle = "";
    private String rightUrl = "";
    /**
     * Created empty in initView and sent with the first load and with the right-title load.
     */
    Map<String, String> extraHeaders;
    /**
     * Maps a page URL to the title last reported for it; entries are never removed.
     */
    Map<String, String> pageTitles;
    /**
     * Set to false by a main-frame load error and back to true when the next page starts, so the
     * close button stays hidden on a failed page.
     */
    private boolean loadSucceeded = true;
    /**
     * Key from the last "add" share event; a later "add" overwrites it, and it is not cleared
     * after a match.
     */
    private String pendingEventKey = "";

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        uri = intent.getStringExtra("URI");
        rightTitle = intent.getStringExtra("righttitle");
        rightUrl = intent.getStringExtra("righturl");
    }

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
        // Page analytics are keyed by the title extra, not by the loaded page's title.
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        extraHeaders = new HashMap<>();
        pageTitles = new HashMap<>();
        ivTitleGoback.setVisibility(View.VISIBLE);
        // The WebView has no history yet, so this hides the close button at start.
        updateCloseVisibility(webView.canGoBack());
        //设置右侧标题
        if (!StringUtils.isEmpty(rightTitle)) {
            tvReghttitle.setText(rightTitle);
            updateRightTitleVisibility(webView.canGoBack());
        } else tvReghttitle.setVisibility(View.GONE);
        //配置标题信息
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("");
        }

        configureWebSettings(webView);
        webView.setWebViewClient(new PayWebViewClient());
        webView.setWebChromeClient(new TitleProgressChromeClient());

        if (!StringUtils.isEmpty(uri)) {
            String webURL = "";
            if (uri.contains("web://")) {
                webURL = uri.replace("web://", "");
            } else {
                webURL = uri;
            }
            webView.loadUrl(webURL, extraHeaders);
        }
    }

    /**
     * The user agent comes from the API client. DOM storage and the mixed-content mode are set
     * inside a try block, so an exception there is only printed. Mixed content is set only on API
     * 21 and above, where the method exists.
     */
    private void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(BaseApiClient.getUserAgent());

        settings.setJavaScriptEnabled(true);//设置js功能是否开启
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it the Subscribe methods never receive
        // events.
        EventBus.getDefault().register(this);
    }

    public class TitleProgressChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Titles from a failed main-frame load are ignored, so the error page does not replace
            // the header text.
            if (loadSucceeded) {
                pageTitles.put(view.getUrl(), title);
                // Right after the put the map is never empty, and the current URL maps to this
                // same title. So each branch of the loop sets the same text, and the else branch
                // below is not reached.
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

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again and sets its progress.
            if (newProgress == 100) {
                webviewprogress.setVisibility(View.GONE);
            } else {
                if (webviewprogress.getVisibility() == View.GONE)
                    webviewprogress.setVisibility(View.VISIBLE);
                webviewprogress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            // The pay scheme is handed to whichever app handles ACTION_VIEW for it. Returning true
            // in both branches stops the WebView's own load, because the else branch reloads the
            // URL itself with the extra header.
            if (url.startsWith("weixin://wap/pay?")) {
                //访问微信
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);

                return true;
            } else {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://wxpay.wxutil.com");
                view.loadUrl(url, extraHeaders);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("nicaia", "onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);

            // Fires when the new page first draws, so canGoBack now reflects the updated history.
            // The right title shows only on the first page, and the close button shows only when
            // there is history.
            updateRightTitleVisibility(view.canGoBack());
            updateCloseVisibility(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request instead of going on.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors from sub-resources such as images are ignored; only a main-page failure swaps
            // the close button for the reload button.
            if (request.isForMainFrame()) {
                loadSucceeded = false;
                ivTitleClose.setVisibility(View.GONE);
                ivReload.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("nicaia", "onPageStarted--------------" + url);
            // Resets the failure flag for each new page, so a successful retry clears the earlier
            // error state.
            loadSucceeded = true;
            ivReload.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.iv_title_goback, R.id.iv_reload, R.id.tv_reghttitle, R.id.iv_title_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                // Back steps through WebView history and closes the screen only from the first
                // page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else finish();
                break;
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.iv_reload:
                ivReload.setVisibility(View.GONE);
                webView.reload();
                break;
            case R.id.tv_reghttitle:
                // Loads rightUrl in this WebView with the same headers as the first load; an empty
                // rightUrl makes the tap do nothing.
                if (!StringUtils.isEmpty(rightUrl)) {
                    String webURL = "";
                    webURL = rightUrl.replace("web://", "");
                    webView.loadUrl(webURL, extraHeaders);
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonEven(ShareResultEvent event) {
        if (event != null) {
            if (event.getType().equals("add")) {
                if (!StringUtils.isEmpty(event.getKey())) {
                    pendingEventKey = event.getKey();
                }
            } else if (event.getType().equals("success")) {
                if(!StringUtils.isEmpty(event.getKey())) {
                    if (event.getKey().equals(pendingEventKey)) {
                        new UserApi2().updateUserTask(UserSession.getUserid(), "8", "client", new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String obj) {

                            }

                            @Override
                            public void onFail(int errCode, String errMessage) {

                            }
                        });

                    }
                }
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode code) {
        if (code != null) {
            exchangeWxCode(code.getCode());
        }
    }

    private void exchangeWxCode(String wxcode) {
        // The app id and secret come from system-settings preferences, with AppConfig defaults. If
        // either is empty, the code is dropped with no message.
        String wxtixianappid = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("wxtixianappid", AppConfig.bannerAppId);
        String wxtixianappsecret = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("wxtixianappsecret", AppConfig.bannerAppSecret);

        if (!StringUtils.isEmpty(wxtixianappid) && !StringUtils.isEmpty(wxtixianappsecret)) {
            WxLoginApi wxLoginApi = new WxLoginApi();
            // Step one swaps the auth code for an open id and access token. A null result stops
            // the chain with no message.
            wxLoginApi.requestAccessTokenWithApp(wxcode,wxtixianappid, wxtixianappsecret, new LoadCallback<WxOpenInfo>() {
                @Override
                public void onSuccess(WxOpenInfo info) {
                    if (info != null) {
                        bindWxAccount(info);
                    }
                }

                @Override
                public void onFail(int errCode, String errMessage) {

                    WebActivityForWxH5.this.showShortToast("微信绑定失败");

                }
            });
        }
    }

    /**
     * 微信绑定
     */
    private void bindWxAccount(WxOpenInfo openInfo) {
        WxLoginApi wxLoginApi = new WxLoginApi();
        // Step two fetches the WeChat profile. Its nickname goes with the open id and token to the
        // login call, and a successful login reloads the page so it can show the bound state.
        wxLoginApi.requestWxUserInfo(openInfo.openid, openInfo.accessToken, new LoadCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo info) {
                final WxUserInfo mWxUserInfo = info;
                new UserApi2().loginByOpenId(openInfo.openid, openInfo.accessToken, mWxUserInfo.nickname, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        webView.reload();
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // An error code of -1 shows a network-retry message; any other code shows
                        // the server's message.
                        if (errCode == -1) {
                            ToastUtil.showToast("网络连接失败，请重试");
                        } else ToastUtil.showToast(errMessage);
                    }
                });
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                WebActivityForWxH5.this.showShortToast("微信绑定失败");
            }
        });
    }

    /**
     * With true, the button is shown only if the last load succeeded, and otherwise its visibility
     * is left as it was. With false, it is always hidden.
     */
    public void updateCloseVisibility(boolean isvisible) {
        if (isvisible) {
            if (loadSucceeded) ivTitleClose.setVisibility(View.VISIBLE);
        } else {
            ivTitleClose.setVisibility(View.GONE);
        }
    }

    public void updateRightTitleVisibility(boolean isvisible) {
        if (isvisible) {
            tvReghttitle.setVisibility(View.GONE);
        } else {
            // A null right title is never shown. An empty string passes this check, but initView
            // has already hidden the view in that case.
            if (rightTitle != null) {
                tvReghttitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                // After finish the key still falls through to the superclass handler.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
