/*
 * Shows the anchor or matchmaker certification service agreement in a WebView and keeps the agree
 * button locked until a 10-second countdown ends. initView picks the agreement URL from system
 * params by the intent's type, then builds request headers from the URL and loads it.
 * CountDownHandler then ticks once a second. A tap on agree goes to submitAgreement, which opens
 * the verify screen or submits live info. For matchmakers, checkCertification first asks the
 * server whether a blocking tip must be shown.
 */
package com.mm.michat.collect.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.ServiceAgreementBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.ActivityLauncher;
import unnamed.AnchorVerifyManager;
import unnamed.AppConfig;
import unnamed.BaseApiClient;
import unnamed.ChatHelpers;
import unnamed.CryptoUtils;
import unnamed.DeepLinkRouter;
import unnamed.FileLogger;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserSession;
import unnamed.WebViewSettings;

public class ServiceAgreementActivity extends MichatBaseActivity {
    /**
     * Drives the countdown by re-posting one empty message each second. It holds the activity only
     * weakly, so once the activity is collected the next message finds null and the chain stops
     * without reposting.
     */
    static class CountDownHandler extends Handler{
        private WeakReference<ServiceAgreementActivity> activityRef;

        private CountDownHandler(WeakReference<ServiceAgreementActivity> reference){
            this.activityRef = reference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(activityRef.get() != null){
                activityRef.get().countDown();
                // With the initial 10 and the first message posted from initView, ticks show 9
                // down to 1 and reschedule. The tenth tick reaches 0 and unlocks the button, about
                // ten seconds after start.
                if(activityRef.get().countDown > 0){
                    sendEmptyMessageDelayed(0,1000);
                }
                else {
                    activityRef.get().enableAgreeButton();
                }
            }
        }
    }
    private CountDownHandler countDownHandler;
    /**
     * Seconds left before agreeing is allowed. It must match the 10 in the initial label set in
     * initView.
     */
    private int countDown = 10;
    @BindView(R.id.view_top)
    public View view_top;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.wv)
    public WebView wv;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.tv_to_agree)
    public TextView tvToAgree;
    /**
     * Agreement page URL. It stays null when system params lack a protocol URL for the chosen
     * type.
     */
    String uri;
    String type;
    String is_certified;
    /**
     * Extra HTTP headers sent with the agreement load, rebuilt by collectUrlParams.
     */
    Map<String, String> headers;

    private void countDown(){
        countDown--;
        // Once the count hits 0 the seconds suffix is dropped, leaving only the plain agreement
        // text.
        String countDownText = countDown > 0?"（"+countDown+"s）":"";
        String text = "我已阅读并同意以上条款"+countDownText;
        tvToAgree.setText(text);
    }

    private void enableAgreeButton(){
        // Swapping the background together with enabling the view gives the unlocked look.
        tvToAgree.setBackgroundResource(R.drawable.bg_search_sure);
        tvToAgree.setEnabled(true);
    }

    @Override
    protected void initView() {
        countDownHandler = new CountDownHandler(new WeakReference<ServiceAgreementActivity>(this));
        headers=new HashMap<String,String>();
        ChatHelpers.makeTextBold(tvTitle);
        SysParamBean sysParamBean=ChatHelpers.getSysParam();
        // Type "1" means the anchor agreement; any other non-null value falls to the matchmaker
        // branch. The type must not be null here, because equals is called on it.
        if (type.equals("1")) {
            tvTitle.setText("主播认证服务协议");
            if (sysParamBean!=null&&!StringUtils.isEmpty(sysParamBean.config.anchor_protocol)) {
                uri=sysParamBean.config.anchor_protocol;
            }
        }else {
            // The matchmaker title wording depends on the session sex, with "2" picking the first
            // variant.
            tvTitle.setText(UserSession.getSex().equals("2") ?"红娘认证服务协议":"月老认证服务协议");
            if (sysParamBean!=null&&!StringUtils.isEmpty(sysParamBean.config.matchmaker_protocol)) {
                uri=sysParamBean.config.matchmaker_protocol;
            }
        }
        configureWebView(wv);
        wv.setWebViewClient(new AgreementWebViewClient());
        // The headers must be built before loadUrl, since loadUrl sends this map with the request.
        collectUrlParams(uri);
        wv.loadUrl(uri,headers);

        // Sets the starting label by hand because countDown() first runs one second later and has
        // already decremented.
        tvToAgree.setText("我已阅读并同意以上条款（10s）");
        countDownHandler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getIntentData() {
        if(getIntent() != null){
            type = getIntent().getStringExtra("type");
            is_certified = getIntent().getStringExtra("is_certified");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ChatHelpers.initStatusBar(mImmersionBar,view_top,this);
        ActivityHelper.initWindowStyle(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_to_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Steps back in web history first and only closes the screen when no history
                // remains.
                if (wv.canGoBack()) wv.goBack();
                else finish();
                break;
            case R.id.tv_to_agree:
                if("1".equals(type)){
                    //for anchor
                    submitAgreement();
                }else{
                    //for matchmaker
                    checkCertification();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Submits live info with the given code: "1" for anchors, "3" for other types, as chosen in
     * submitAgreement. The parameter shadows the field, so the success path reads the field
     * explicitly. On success it opens the verify screen in state "1" and closes. On failure it
     * only toasts a non-empty server message.
     */
    void submitCertification(String type){

        AnchorVerifyManager.getInstance().addLiveInfo(type, new LoadCallback<String>() {
            @Override
            public void onSuccess(String object) {
                ActivityLauncher.openAnchorVerifyWithState(ServiceAgreementActivity.this,  ServiceAgreementActivity.this.type, "1");
                finish();
            }

            @Override
            public void onFail(int resultCode, String object) {
                if (!TextUtils.isEmpty(object)) {
                    ToastUtil.showToast(object);
                }
            }
        });
    }

    /**
     * Matchmaker-only pre-check. The JSON reply is parsed, and errno -3 with tips present shows a
     * dialog whose confirm button routes to the tip's URL. Any other parsed reply continues to
     * submitAgreement. A reply that parses to null does nothing.
     */
    void checkCertification(){
        AnchorVerifyManager.getInstance().addLiveInfoDefault(new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {

                ServiceAgreementBean bean = new Gson().fromJson(s,ServiceAgreementBean.class);

                if (bean!=null) {

                    if(bean.getErrno()==-3 && bean.getCertified_tips()!=null){
                        ServiceAgreementBean.CertifiedTips certifiedTips = bean.getCertified_tips();
                        LiveDialogHelper.showCenterTipsDialog(getSupportFragmentManager(),certifiedTips.getContent(),certifiedTips.getButton_submit_text(),certifiedTips.getButton_cancel_text(), new CenterTipsDialog.ClickListener() {
                            @Override
                            public void onSure() {
                                DeepLinkRouter.handleUri(certifiedTips.getButton_submit_url(), ServiceAgreementActivity.this);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }else{
                        submitAgreement();
                    }

                }

            }

            @Override
            public void onFail(int i, String s) {
                if (!TextUtils.isEmpty(s)) {
                    ToastUtil.showToast(s);
                }
            }
        });
    }

    /**
     * Branches on is_certified. A null value does nothing. "0" opens verify in state "0" and
     * closes. "1" submits live info, so for example type "2" sends code "3". Any other value opens
     * verify in state "1" and closes.
     */
    private void submitAgreement(){

        if(null==is_certified) return;

        if(is_certified.equals("0")){

            ActivityLauncher.openAnchorVerifyWithState(ServiceAgreementActivity.this, type, "0");

            finish();
            return;

        }

        if (is_certified.equals("1")) {
            if (type.equals("1")) {
                submitCertification("1");
            }else {
                submitCertification("3");
            }

        }else {

            ActivityLauncher.openAnchorVerifyWithState(ServiceAgreementActivity.this, type, "1");

            finish();

        }
    }
    /**
     * 配置WebView
     */
    private void configureWebView(WebView webView) {
        // Most settings go through ws from the parameter, while the DOM-storage block below uses
        // the wv field. These match only because the sole caller passes wv.
        final WebSettings ws = webView.getSettings();


        ws.setUserAgentString(BaseApiClient.getUserAgent());

        ws.setJavaScriptEnabled(true);
        // 自适应屏幕大小
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        ws.setLoadsImagesAutomatically(true);
        // 默认编码为utf-8
        ws.setDefaultTextEncodingName("utf-8");

        try {
            wv.getSettings().setDomStorageEnabled(true);
            // Mixed-content mode only exists from Lollipop on, hence the version guard.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class AgreementWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String uri) {
            DeepLinkRouter.handleUri(uri, ServiceAgreementActivity.this);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String uri) {

            Logger.d("onPageFinished--------------" + uri);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger.d("onPageCommitVisible");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload delivers WebResourceRequest and WebResourceError, whose description is
            // read only from API 23 (M), so reporting is guarded.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                UmengReporter.getInstance().reportHttpErrorRequest(request.getUrl().toString(),
                        error.getDescription().toString(),
                        "WEBACTIVITY访问失败-" +
                                "错误的userid=" + UserSession.getUserid());

                FileLogger.writeLogIfEnabled("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getUserid() +
                        " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }
            Logger.d("onReceivedError");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Logger.d("webviewtest", "onPageStarted--------------" + url);

        }
    }

    /**
     * 提取URL上所有参数
     */
    private void collectUrlParams(String uri) {

        try {
            // The map is cleared first so each call rebuilds headers from scratch.
            headers.clear();
            if (WebViewSettings.isOwnHost(uri)) {
                headers.put("X-API-USERID", UserSession.getUserid());
                headers.put("X-API-PASSWORD", UserSession.getPassword());
            }

            // Only the text between the first and second "?" is parsed, since split takes element
            // 1.
            if (uri.indexOf("?") > 0) {
                String[] uriList = uri.split("\\?");

                if (uriList.length > 1) {
                    String query = uriList[1];

                    Logger.d("webviewtest", "query= " + query);

                    String queryList[] = query.split("&");

                    String allUrlParam = "", signValue = "", signKey = "";

                    // Looks for a ShanaiSign parameter with a value. If it appears more than once,
                    // the last one wins. The value is used as it appears, without URL decoding.
                    for (String param : queryList) {

                        String[] paramList = param.split("=");

                        String tempSign = paramList[0];
                        Logger.d("webviewtest", "tempSign= " + tempSign);
                        if (!StringUtils.isEmpty(tempSign) && tempSign.equals("ShanaiSign")) {
                            if (paramList.length > 1) {
                                signValue = paramList[1];
                                signKey = tempSign;
                            }
                        }

                    }

                    Logger.d("webviewtest", "signValue= " + signValue);

                    if (!StringUtils.isEmpty(signValue) && !StringUtils.isEmpty(signKey) && signKey.equals("ShanaiSign")) {

                        // Decrypts the sign value with the app's AES key and IV to get a further
                        // query string of header pairs.
                        allUrlParam = CryptoUtils.decrypt(signValue, MiChatApplication.aesKeyText, AppConfig.aesIvText);
                        Logger.d("webviewtest", "AllUrlParam= " + allUrlParam);

                        // A decrypted string holding a single pair and no "&", or starting with
                        // "&", is ignored entirely.
                        if (!StringUtils.isEmpty(allUrlParam) && allUrlParam.indexOf("&") > 0) {

                            String keyValueList[] = allUrlParam.split("&");

                            for (String keyValue : keyValueList) {

                                String[] kv = keyValue.split("=");

                                String key = kv[0];
                                String value = "";

                                if (kv.length > 1) {
                                    value = kv[1];
                                }

                                // needuserid and needpwd are skipped rather than sent as headers.
                                // The credentials come only from the own-host check above.
                                if ((!StringUtils.isEmpty(key) && key.equals("needuserid")) || (!StringUtils.isEmpty(key) && key.equals("needpwd"))) {

                                } else {
                                    // Pairs with an empty key or value are dropped. For example,
                                    // decrypted "a=1&needpwd=1&b=" adds only a=1, and "x=a=b"
                                    // keeps just "a".
                                    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                                        headers.put(key, value);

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
            // Errors are logged and swallowed, so any headers added before the failure are still
            // sent.
            Logger.e("webviewtest", "error= " + e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through web history and consumes the key. With no history it
            // finishes the activity and still passes the key to the superclass.
            if (wv.canGoBack()) {
                // 返回键退回
                wv.goBack();
                return true;
            }else finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        // Layout that supplies the views bound above.
        return R.layout.activity_serviceagreement;
    }

    @Override
    protected boolean hasTitleBar() {
        // No base title bar is used, because the layout has its own title row.
        return false;
    }
}
