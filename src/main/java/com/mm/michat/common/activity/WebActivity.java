/*
 * Shows a web page inside the app and acts on everything the page triggers. It loads the start
 * address from the intent, attaches per-request headers, and intercepts each navigation to load it
 * itself, hand it to another app, or handle a custom scheme. addUrlParams rebuilds the shared
 * header map before each navigation it handles, so every loadUrl sends what the latest address
 * produced. A pageLoaded flag is set when a page starts and cleared on main-frame or certificate
 * errors; it gates title updates and the close and reload buttons. File inputs go through a
 * chooser whose result, or a permission outcome, is handed to the pending WebView callback, which
 * is then cleared. EventBus events reload the page, report a completed share task, or start a wx
 * account binding chain that ends in a reload.
 */
package com.mm.michat.common.activity;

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
import com.mm.michat.collect.dialog.CenterCommonDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClipboardUtils;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.ChatHelpers;
import unnamed.BaseApiClient;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.WebReloadEvent;
import unnamed.ShareResultEvent;
import unnamed.WxApiManager;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.VerifyCode;
import unnamed.WxLoginApi;
import unnamed.UserApi2;
import unnamed.CryptoUtils;
import unnamed.PackageUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The header map, the pending file callbacks, the chooser intent and the camera target are
 * instance fields shared by the activity callbacks and both inner clients.
 */
public class WebActivity extends MichatBaseActivity {

    @BindView(R.id.webview)
    public WebView webView;
    /*
     * URI
     */
    private String uri;
    /**
     * Title passed in the intent, used for the header text and as the page name given to
     * MobclickAgent; the intent value replaces this default.
     */
    private String title = "";
    /**
     * Text of the optional top-right button; initView shows the button only when both this and
     * rightUrl are non-empty.
     */
    private String rightTitle = "";
    private String rightUrl = "";
    /*
     * header
     */
    Map<String, String> extraHeaders;
    /**
     * Maps each page address to the title last reported for it in onReceivedTitle; entries are
     * added or overwritten, never removed.
     */
    Map<String, String> titleMap;/*<url,title>*/
    /**
     * True while the current main-frame load has not failed: onPageStarted sets it, a main-frame
     * onReceivedError or any onReceivedSslError clears it. It starts true so the first title and
     * close-button updates apply.
     */
    private boolean pageLoaded = true;

    @BindView(R.id.rl_webview_title)
    public RelativeLayout rlWebviewTitle;
    @BindView(R.id.iv_title_goback)
    public ImageView ivTitleGoback;
    @BindView(R.id.iv_title_close)
    public ImageView ivTitleClose;
    @BindView(R.id.iv_reload)
    public ImageView ivReload;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_reghttitle)
    public TextView tvReghttitle;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.webview_progress)
    public ProgressBar webviewprogress;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Reads the launch extras. uri is the start address and also the page whose host decides, in
     * addUrlParams, whether credential headers are sent; initView tests each value with
     * StringUtils.isEmpty before using it.
     */
    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        uri = getIntent().getStringExtra("URI");
        rightTitle = getIntent().getStringExtra("righttitle");
        rightUrl = getIntent().getStringExtra("righturl");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before the view is gone keeps the main-thread reload handlers from calling
        // into the web view after destroy.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        // WxApiManager is detached only when an API instance is present.
        if (WxApiManager.getApi() != null) {
            WxApiManager.detach();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd both get the intent title, which never changes afterwards, so
        // each start is matched by an end with the same name even when the page sets a different
        // header text.
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(WebActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(WebActivity.this);
    }

    @Override
    protected void initView() {
        //沉浸式状态栏
        titleBar.setStatusBarEnabled(this);
        //提前设置占位背景色和状态色
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // Both maps exist before any load because addUrlParams and onReceivedTitle write into
        // them.
        extraHeaders = new HashMap<>();
        titleMap = new HashMap<>();
        ivTitleGoback.setVisibility(View.VISIBLE);
        // Before the first load there is no history, so this hides the close button;
        // onPageCommitVisible shows it once the user has moved forward.
        updateCloseButton(webView.canGoBack());

        // The right button is configured from its title, but the next check hides it again when
        // rightUrl is empty, so it needs both values to appear.
        if (!StringUtils.isEmpty(rightTitle)) {
            tvReghttitle.setText(rightTitle);
            updateRightTitle(webView.canGoBack());
        } else {
            tvReghttitle.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(rightUrl)) {
            tvReghttitle.setVisibility(View.GONE);
        }

        // Without an intent title the header starts blank and is filled by the page title from
        // onReceivedTitle.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("");
        }
        ChatHelpers.makeTextBold(tvTitle);

        // Settings and both clients are installed before the first loadUrl, so the initial
        // navigation already uses the custom user agent and the interception below.
        configureWebView(webView);
        webView.setWebViewClient(new ViewClient());
        webView.setWebChromeClient(new ChromeClient());

        if (!StringUtils.isEmpty(uri)) {
            // The in-app prefix is removed wherever it appears, so the remaining address is loaded
            // directly by the web view.
            if (uri.contains("web://")) {
                uri = uri.replace("web://", "");
            }
            // An address containing "get_bill_list" marks the bill page; it is the only case that
            // shows the delete icon, and nothing hides it again here.
            if (uri.contains("get_bill_list")) {
                //账单页面右上角显示“删除”
                iv_delete.setVisibility(View.VISIBLE);
            }
            // Headers are computed for the start address before loading; addUrlParams compares
            // hosts against uri, which by now has the prefix removed.
            addUrlParams(uri);
            webView.loadUrl(uri, extraHeaders);
        }

    }

    /**
     * Gives the page the same user agent string as BaseApiClient, enables JavaScript, wide
     * viewport and overview mode, and allows file access and script-opened windows.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(BaseApiClient.getUserAgent());
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);

        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // DOM storage and the mixed-content mode sit in a try so a failure there is only printed
        // and the settings applied above stay in effect; the mixed-content call needs API 21.
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy; the three @Subscribe handlers
        // below run on the main thread.
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.iv_title_goback, R.id.iv_title_close, R.id.tv_reghttitle, R.id.iv_delete, R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow walks the web history first and only closes the activity when there
            // is none, the same rule onKeyDown applies to the hardware back key.
            case R.id.iv_title_goback:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_title_close:
                finish();
                break;
            // The page is loaded in this view. The current extraHeaders go along only when
            // WebViewSettings.isOwnHost accepts rightUrl, otherwise an empty map; extraHeaders is
            // not recomputed here, so it holds whatever the last addUrlParams call produced.
            case R.id.tv_reghttitle:
                if (!StringUtils.isEmpty(rightUrl)) {
                    // Assigning the stripped address back means later taps start from the address
                    // without the prefix.
                    rightUrl = rightUrl.replace("web://", "");
                    webView.loadUrl(rightUrl, WebViewSettings.isOwnHost(rightUrl) ? extraHeaders : new HashMap<String, String>());
                }
                break;
            case R.id.iv_reload:
                // The reload icon is visible only after a failed load, which onPageStarted hides
                // again when the reload begins.
                webView.reload();
                break;
            case R.id.iv_delete: //删除
                // Only the confirm button reaches the server; cancelling leaves the bills
                // untouched.
                LiveDialogHelper.showCenterCommonDialog(getSupportFragmentManager(), "温馨提示",
                        "本操作将删除当前所有的历史账单记录，删除后账单记录将从列表移除并无法找回",
                        "删除", "取消", new CenterCommonDialog.CenterCommonDialogListener() {
                            @Override
                            public void onSure() {
                                deleteBillHistory();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
        }
    }

    /**
     * 删除历史账单记录
     */
    private void deleteBillHistory() {
        // A failed delete is ignored with no message; on success the page is reloaded so it shows
        // the list as the server now returns it.
        new UserApi2().deleteBillList(new LoadCallback<String>() {
            @Override
            public void onFail(int code, String error) {

            }

            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast("删除成功");
                if (webView != null) {
                    webView.reload();
                }
            }
        });
    }

    /**
     * Any WebReloadEvent on the default bus reloads the current page; nothing else from the event
     * is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadEvent(WebReloadEvent reloadEvent) {
        if (reloadEvent != null) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * Identifier from the latest non-empty "add" event; a later "success" carrying the same
     * message triggers the task report. It keeps its value until another "add" replaces it.
     */
    private String pendingEventId = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonEven(ShareResultEvent commonEvent) {
        if (commonEvent != null) {
            if (commonEvent.getType().equals("add")) {
                if (!StringUtils.isEmpty(commonEvent.getMessage())) {
                    pendingEventId = commonEvent.getMessage();
                }
            }
            if (commonEvent.getType().equals("success")) {
                if (!StringUtils.isEmpty(commonEvent.getMessage())) {
                    if (commonEvent.getMessage().equals(pendingEventId)) {
                        //通知服务器
                        new UserApi2().updateUserTask(UserSession.getUserid(), "8", "client", new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                            }

                            @Override
                            public void onFail(int code, String error) {
                            }
                        });
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(VerifyCode event) {
        if (event != null) {
            // The code is passed on as received, with no empty check here.
            String wxCode = event.getCode();
            requestWxAccessToken(wxCode);
        }
    }

    //用微信授权码获取access token
    private void requestWxAccessToken(String code) {

        // App id and secret come from the system settings preferences with AppConfig defaults; if
        // either is empty the method returns without a request or message. A successful non-null
        // result moves on to bindWxAccount, a null result stops silently, and a failure shows a
        // toast.
        String appId = new PreferenceHelper(PreferenceHelper.sysSettingKey)
                .getString("wxtixianappid", AppConfig.bannerAppId);

        String appSecret = new PreferenceHelper(PreferenceHelper.sysSettingKey)
                .getString("wxtixianappsecret", AppConfig.bannerAppSecret);

        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appSecret)) {
            new WxLoginApi().requestAccessTokenWithApp(code, appId, appSecret, new LoadCallback<WxOpenInfo>() {
                @Override
                public void onSuccess(WxOpenInfo info) {
                    if (info != null) {
                        bindWxAccount(info);
                    }
                }

                @Override
                public void onFail(int code, String error) {
                    showShortToast("微信绑定失败");
                }
            });
        }
    }

    //绑定微信的头像和昵称信息
    private void bindWxAccount(WxOpenInfo info) {
        //请求获取微信的头像和昵称信息
        new WxLoginApi().requestWxUserInfo(info.openid, info.accessToken, new LoadCallback<WxUserInfo>() {
            // Second step: with the openid and access token it fetches the profile, then sends
            // openid, token and nickname to loginByOpenId; only when that call succeeds is the
            // page reloaded so it reflects the binding.
            @Override
            public void onSuccess(WxUserInfo userInfo) {
                //绑定微信信息（OpenID、ACCESSTOKEN、昵称）
                new UserApi2().loginByOpenId(info.openid, info.accessToken, userInfo.nickname, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        webView.reload();
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // Code -1 gets a fixed network-failure message; any other code shows the
                        // error text returned with the failure.
                        if (code == -1) {
                            ToastUtil.showToast("网络连接失败，请重试");
                        } else {
                            ToastUtil.showToast(error);
                        }
                    }
                });

            }

            @Override
            public void onFail(int code, String error) {
                showShortToast("微信绑定失败");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the base class sees the new intent; its extras are not read, so the page already
        // shown stays.
        super.onNewIntent(intent);
    }

    /**
     * 首页在应用自己的服务器上时，与首页同域的链接在请求头加入用户凭证；链接带有ShanaiSign参数时，解密后把其中的键值对也加入请求头。
     */
    private void addUrlParams(String url) {
        try {
            // Cleared first so headers from an earlier address never carry over; each caller
            // relies on the map reflecting only the address passed in.
            extraHeaders.clear();
            // Credentials need both conditions: the target's host equals the start page's host,
            // and WebViewSettings.isOwnHost accepts the start page, not the target.
            if (isSameHostAsPage(url) && WebViewSettings.isOwnHost(uri)) {
                extraHeaders.put("X-API-USERID", UserSession.getUserid());
                extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
            }

            // indexOf greater than 0 skips an address that begins with '?'; after the split, only
            // the text between the first and second '?' is treated as the query.
            if (url.indexOf("?") > 0) {
                String[] splitlist = url.split("\\?");
                if (splitlist.length > 1) {
                    String query = splitlist[1];
                    Logger.d("webviewtest", "query= " + query);
                    String tempSign = "";
                    String signKey = "";
                    String signValue = "";
                    String[] querySplit = query.split("&");
                    // Every name=value pair is checked; when "ShanaiSign" occurs more than once,
                    // the last occurrence that has text after '=' wins, and one with nothing after
                    // '=' is ignored.
                    for (String type : querySplit) {
                        String[] split = type.split("=");
                        tempSign = split[0];
                        Logger.d("webviewtest", "tempSign= " + tempSign);
                        if (!StringUtils.isEmpty(tempSign) && tempSign.equals("ShanaiSign")) {
                            if (split.length > 1) {
                                signValue = split[1];
                                signKey = tempSign;
                            }
                        }
                    }

                    Logger.d("webviewtest", "signValue= " + signValue);
                    if (!StringUtils.isEmpty(signValue) && !StringUtils.isEmpty(signKey)) {
                        if (signKey.equals("ShanaiSign")) {
                            // Decrypted with the application key text and
                            // AppConfig.signDecryptParam; the result is expected to be another
                            // name=value list joined by '&'.
                            String decrypt = CryptoUtils.decrypt(signValue,
                                    MiChatApplication.aesKeyText, AppConfig.signDecryptParam);
                            Logger.d("webviewtest", "AllUrlParam= " + decrypt);
                            //解密成功
                            if (!StringUtils.isEmpty(decrypt) && decrypt.indexOf("&") > 0) {
                                //解密成功则取出并分拆
                                String[] split = decrypt.split("&");
                                // Each decrypted pair becomes a header except needuserid and
                                // needpwd, and pairs with an empty key or value. Example:
                                // "a=1&needpwd=x&b=&c=3" adds headers a=1 and c=3. The value is
                                // only the text between the first and second '='.
                                for (String s : split) {
                                    String[] split1 = s.split("=");
                                    String key = split1[0];
                                    String value = "";
                                    if (split1.length > 1) {
                                        value = split1[1];
                                    }
                                    if (!StringUtils.isEmpty(key) && key.equals("needuserid")) {
                                        continue;
                                    }
                                    if (!StringUtils.isEmpty(key) && key.equals("needpwd")) {
                                        continue;
                                    }
                                    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                                        extraHeaders.put(key, value);
                                        Logger.d("webviewtest", "key= " + key);
                                        Logger.d("webviewtest", "value= " + value);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failed decryption, is only logged; headers put into the map
            // before the failure stay there.
            Logger.e("webviewtest", "error= " + e.getMessage());
        }
    }


    private boolean isSameHostAsPage(String url) {
        // Both custom prefixes are removed before parsing so a wrapped address compares by its
        // real host. The comparison ignores case, so "Host.A" matches "host.a"; an address that
        // parses without a host gives false.
        String host = Uri.parse(url.replace("web://", "").replace("gogo://", "")).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(uri).getHost());
    }

    /**
     * Three cases: no history hides the button; history after a successful load shows it; history
     * after a failed load leaves it as it was, which onReceivedError has set to hidden.
     */
    public void updateCloseButton(boolean canGoBack) {
        if (canGoBack) {
            if (pageLoaded) {
                ivTitleClose.setVisibility(View.VISIBLE);
            }
        } else {
            ivTitleClose.setVisibility(View.GONE);
        }
    }

    /**
     * The right button belongs to the first page only: it is hidden once the view has history and
     * shown again when the user is back at the start with a non-null rightTitle.
     */
    public void updateRightTitle(boolean canGoBack) {
        if (canGoBack) {
            tvReghttitle.setVisibility(View.GONE);
        } else {
            if (rightTitle != null) {
                tvReghttitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history the key is consumed after going back; without it the activity finishes and
        // the event still falls through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回webView的上一页面
                return true;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Single-URI callback for the pickImage methods; it is answered from onActivityResult with
     * FILE_REQUEST_CODE, or with null on a cancel or denial.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback from onShowFileChooser; answered in handleChooserResult, or with null on
     * a cancel or denial.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * The last chooser built, kept so onPermissionsGranted can launch it after the runtime
     * permission prompt.
     */
    private Intent chooserIntent;
    /**
     * File address the camera apps are told to write to; used as the result when the returned
     * intent carries no data.
     */
    private Uri cameraImageUri;
    /**
     * Code 2 routes a result to uploadMessage and code 5 to filePathCallback; permission request
     * codes 1001 and 1000 map onto them in onPermissionsGranted and onPermissionsDenied.
     */
    public final static int FILE_REQUEST_CODE = 2;
    public final static int CAMERA_REQUEST_CODE = 5;

    public class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are ignored after a failed main-frame load, so the title of an error page
            // does not replace the header text.
            if (pageLoaded) {
                titleMap.put(view.getUrl(), title);
                if (titleMap.size() > 0) {
                    for (Map.Entry<String, String> entry : titleMap.entrySet()) {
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
            // 100 hides the bar; any lower value makes it visible again, so a new navigation shows
            // the bar from its first progress report.
            if (newProgress == 100) {
                webviewprogress.setVisibility(View.GONE);
            } else {
                if (webviewprogress.getVisibility() == View.GONE) {
                    webviewprogress.setVisibility(View.VISIBLE);
                }
                webviewprogress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        //For Android 5.0+
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView view,
                                         ValueCallback<Uri[]> filePath,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app will answer filePath; the answer comes
            // through handleChooserResult, the cancel branch of onActivityResult, or
            // onPermissionsDenied.
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            pickImages(filePath, acceptTypes);
            return true;
        }


        public void pickImages(ValueCallback<Uri[]> callback, String[] acceptTypes) {

            // 创建一个唯一的Uri用于保存摄像头拍摄的图片
            File photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }
            File imageFile = new File(photoDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(imageFile);

            // 创建拍摄照片的Intent
            List<Intent> cameraIntents = new ArrayList();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(intent);
            }
            // The callback is stored before the chooser or permission prompt starts, so whichever
            // path finishes later can answer it.
            filePathCallback = callback;
            // 创建选择图片的Intent
            Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
            imageIntent.setType("image/*");

            chooserIntent = Intent.createChooser(imageIntent, "选择图片");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

            // 有相机应用时先确认相机权限，没有则先申请；没有相机应用时直接打开选择器
            if (captureIntent.resolveActivity(WebActivity.this.getPackageManager()) != null) {
                if (PermissionHelper.hasPermissions(WebActivity.this, "android.permission.CAMERA")) {
                    startActivityForResult(chooserIntent, CAMERA_REQUEST_CODE);
                } else {
                    // Request code 1000 makes onPermissionsGranted launch the saved chooser with
                    // CAMERA_REQUEST_CODE, so the result reaches filePathCallback.
                    PermissionHelper.requestPermissions(WebActivity.this,
                            "此功能需要访问您的相机设备", 1000, "android.permission.CAMERA");
                }
            } else {
                startActivityForResult(chooserIntent, CAMERA_REQUEST_CODE);
            }
        }

        public void pickImage(ValueCallback<Uri> callback) {
            // Delegates with an empty type string.
            pickImageWithType(callback, "");
        }


        /**
         * Same chooser as pickImages, but it stores the single-URI callback and uses
         * FILE_REQUEST_CODE and permission code 1001. Each call overwrites cameraImageUri and
         * chooserIntent, which the other flow shares.
         */
        public void pickImageWithType(final ValueCallback<Uri> callback, String type) {
            // 创建一个唯一的Uri用于保存摄像头拍摄的图片
            File photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }
            File imageFile = new File(photoDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(imageFile);

            // 创建拍摄照片的Intent
            List<Intent> cameraIntents = new ArrayList();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(intent);
            }
            uploadMessage = callback;
            // 创建选择图片的Intent
            Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
            imageIntent.setType("image/*");

            chooserIntent = Intent.createChooser(imageIntent, "选择图片");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

            if (captureIntent.resolveActivity(WebActivity.this.getPackageManager()) != null) {
                if (PermissionHelper.hasPermissions(WebActivity.this, "android.permission.CAMERA")) {
                    startActivityForResult(chooserIntent, FILE_REQUEST_CODE);
                } else {
                    PermissionHelper.requestPermissions(WebActivity.this,
                            "此功能需要访问您的相机设备", 1001, "android.permission.CAMERA");
                }
            } else {
                startActivityForResult(chooserIntent, FILE_REQUEST_CODE);
            }
        }

        public void pickImageWithCapture(final ValueCallback<Uri> callback, String type, String capture) {
            // Delegates to pickImageWithType.
            pickImageWithType(callback, type);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than OK answers both pending callbacks with null and clears them, so
        // the page's file input is released either way.
        if (RESULT_OK != resultCode) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }
        // Single-URI flow: the returned intent's data, or cameraImageUri when the camera returned
        // no intent at all.
        if (requestCode == FILE_REQUEST_CODE) {
            if (null == uploadMessage) {
                return;
            }
            Uri result = resultCode != RESULT_OK ? null
                    : intent == null ? cameraImageUri : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // Multi-URI flow is resolved in handleChooserResult.
            handleChooserResult(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleChooserResult(Intent data) {
        // Later checks override earlier ones: clip items first, then the data string, then
        // getData, and cameraImageUri only when nothing was found. Example: three selected images
        // with no data give three URIs; one gallery pick gives its single URI; a capture with no
        // intent gives cameraImageUri.
        Uri[] results = null;
        if (data != null) {
            String dataString = data.getDataString();


            ClipData clip = data.getClipData();
            if (clip != null) {
                results = new Uri[clip.getItemCount()];
                for (int i = 0; i < clip.getItemCount(); i++) {
                    ClipData.Item item = clip.getItemAt(i);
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
        if (results == null) {
            if (cameraImageUri != null) {
                results = new Uri[]{cameraImageUri};
            }
        }

        // The callback is cleared after answering so a later result cannot reach it twice; results
        // may still be null when there was no data and no camera target.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Launches the chooser saved by the flow that asked: 1000 continues pickImages with
        // CAMERA_REQUEST_CODE, 1001 continues pickImageWithType with FILE_REQUEST_CODE.
        if (requestCode == 1000) {
            startActivityForResult(chooserIntent, CAMERA_REQUEST_CODE);
        } else if (requestCode == 1001) {
            startActivityForResult(chooserIntent, FILE_REQUEST_CODE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial answers the matching pending callback with null so the page's file input does
        // not stay waiting.
        if (requestCode == 1000 && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (requestCode == 1001 && uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }


    /**
     * shouldOverrideUrlLoading returns true on every path, so the WebView never follows a link
     * itself; addresses meant to stay here are loaded again through loadUrl with the headers.
     */
    public class ViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            Logger.d("webviewtest", "shouldOverrideUrlLoading:---------" + url);
            // Headers are recomputed before branching, so each loadUrl below sends headers
            // matching this url.
            addUrlParams(url);
            if (!StringUtils.isEmpty(url)) {
                // This payment host is loaded here with headers and then reaches the final return
                // true.
                if (url.contains("wx.tenpay.com")) {
                    view.loadUrl(url, extraHeaders);
                } else if (url.contains(("mclient.alipay.com"))) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String newUrl = "";
                    if (!StringUtils.isEmpty(newUrl)) { //判断是否存在通用链接
                        intent.setData(Uri.parse(newUrl));
                    } else { //跳转支付宝的url
                        intent.setData(Uri.parse(url));
                    }
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        DeepLinkRouter.handleUri(url, WebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        DeepLinkRouter.handleUri(url, WebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        DeepLinkRouter.handleUri(url, WebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("goto://")) {
                    DeepLinkRouter.handleUri(url, WebActivity.this);
                    return true;
                } else if (url.startsWith("in://")) {
                    DeepLinkRouter.handleUri(url, WebActivity.this);
                    return true;
                } else if (url.startsWith("web://")) {
                    String urlNew = url.replace("web://", "");
                    webView.loadUrl(urlNew, extraHeaders);
                    return true;
                } else if (url.startsWith("gogo://")) {
                    String urlNew = url.replace("gogo://", "");
                    webView.loadUrl(urlNew, extraHeaders);
                    return true;
                } else if (url.startsWith("copy://")) {
                    try {
                        String enURl = url.replace("copy://", "");
                        String msg = URLDecoder.decode(
                                new String(enURl.getBytes(), "UTF-8"), "utf-8");
                        String single[] = msg.split("&");
                        // 保存传过来的复制数据
                        String copyShareContent = "";
                        String content = "";
                        String submit = "";
                        String cancel = "";
                        // 第一个数据为复制内容，随后为设置下的值
                        if (single.length > 0) {
                            copyShareContent = single[0];
                            for (int index = 0; index < single.length; index++) {
                                String para[] = single[index].split("=");
                                // Segments are matched with contains in the order content, submit,
                                // cancel; a matched segment without '=' throws, the catch below
                                // prints it, and then nothing is copied or shown.
                                if (single[index].contains("content")) {
                                    content = para[1];
                                } else if (single[index].contains("submit")) {
                                    submit = para[1];
                                } else if (single[index].contains("cancel")) {
                                    cancel = para[1];
                                }
                            }
                            ClipboardUtils.copyToClipboard(WebActivity.this, "" + copyShareContent);
                            LiveDialogHelper.showCenterCommonDialog(getSupportFragmentManager(),
                                    "温馨提示", "" + content, "" + submit, "" + cancel,
                                    new CenterCommonDialog.CenterCommonDialogListener() {
                                        @Override
                                        public void onSure() {
                                            // Confirming opens the launch intent of the package
                                            // named here, only when that package resolves to one.
                                            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                            if (intent != null) {
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("down://")) {
                    try {
                        String enURl = url.replace("down://", "");
                        String msg = URLDecoder.decode(
                                new String(enURl.getBytes(), "UTF-8"), "utf-8");
                        String single[] = msg.split("&");
                        String downloadUrl;
                        String tempFileName;
                        String content = "";
                        String submit = "";
                        String cancel = "";
                        // 第一个数据为下载地址，随后为设置下的值
                        if (single.length > 0) {
                            downloadUrl = single[0];
                            // Without any '/', lastIndexOf returns -1 and the whole address
                            // becomes the file name.
                            tempFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                            for (int index = 0; index < single.length; index++) {
                                String para[] = single[index].split("=");
                                if (single[index].contains("content")) {
                                    content = para[1];
                                } else if (single[index].contains("submit")) {
                                    submit = para[1];
                                } else if (single[index].contains("cancel")) {
                                    cancel = para[1];
                                }
                            }
                            LiveDialogHelper.showCenterCommonDialog(getSupportFragmentManager(),
                                    "温馨提示", "" + content, "" + submit, "" + cancel,
                                    new CenterCommonDialog.CenterCommonDialogListener() {
                                        @Override
                                        public void onSure() {
                                            // Download and save run on a new thread off the main
                                            // thread; an IOException is only printed, with no
                                            // message to the user.
                                            new Thread(new Runnable() {
                                                public void run() {
                                                    try {
                                                        ChatHelpers.saveImageToGallery(WebActivity.this,
                                                                ChatHelpers.downloadBytes(downloadUrl), tempFileName);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("finish://")) {
                    // Lets the page close this activity.
                    finish();
                    return true;
                } else if (url.startsWith("mqqwpa://")) {
                    // Opened only when the package named here is installed, otherwise a toast;
                    // either way the final return true follows.
                    if (PackageUtils.isPackageInstalled(WebActivity.this, "com.tencent.mobileqq")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                } else {
                    // Any other scheme goes to DeepLinkRouter.
                    DeepLinkRouter.handleUri(url, WebActivity.this);
                    return true;
                }
            }

            // Reached for an empty url and by the two branches that do not return themselves.
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Buttons and progress are handled in onPageCommitVisible and onProgressChanged, not
            // here.
            Logger.d("onPageFinished--------------" + url);

        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // Once the new page is visible the history includes it, so both buttons are refreshed
            // from canGoBack here; the bar is hidden too.
            updateRightTitle(view.canGoBack());
            updateCloseButton(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);
            Logger.d("onPageCommitVisible");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a main-frame failure marks the page as failed and swaps the close button for
            // reload; errors in sub-resources leave the buttons alone.
            if (request.isForMainFrame()) {
                pageLoaded = false;
                ivTitleClose.setVisibility(View.GONE);
                ivReload.setVisibility(View.VISIBLE);
            }
            // Every error is reported and written to the file log, but only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                UmengReporter.getInstance().reportHttpErrorRequest(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getUserid());
                FileLogger.writeLogIfEnabled("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }
            Logger.d("onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load; the page counts as failed and offers reload,
            // while the close button is left as it was.
            handler.cancel();
            pageLoaded = false;
            ivReload.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("webviewtest", "onPageStarted--------------" + url);
            // A new load resets the failure state, so titles and the close button update again and
            // the reload icon is hidden.
            pageLoaded = true;
            ivReload.setVisibility(View.GONE);
        }
    }

}
