/*
 * Shows the lucky wheel web page in a full-width bottom dialog and turns the page's custom-scheme
 * links into app actions. onCreate reads the page URL and the anchor and room ids from the
 * fragment arguments. initView then sizes the WebView from a saved height, adds account headers
 * for the app's own host and loads the page. Links the page follows go to
 * PageWebViewClient.shouldOverrideUrlLoading, which reloads web pages itself with filtered
 * headers, hands payment and deep links to other apps or to DeepLinkRouter, or calls sendLuckGift
 * and showPrizeResult, which post EventBus events. A flag set by spin and prize links makes
 * onDestroy post a gift refresh event.
 */
package com.mm.michat.zego.dialog;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.liveroom.model.LuckPrizeEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeepLinkRouter;
import unnamed.GiftSendInfo2;
import unnamed.Logger;
import unnamed.BaseApiClient;
import unnamed.PackageUtils;
import unnamed.PreferenceHelper;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.UrlDecoder;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.WxApiManager;
import org.greenrobot.eventbus.EventBus;

/**
 *
 * @describe 幸运转盘
 */
public class LuckTurntableDialog extends BaseDialogFragment {

    @BindView(R.id.web_view)
    public WebView web_view;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @BindView(R.id.iv_help)
    public ImageView iv_help;

    /**
     * Page address from the "web_url" argument; it stays null when no arguments were passed, and
     * it is the base that isSameOrigin compares targets against.
     */
    private String url;
    /**
     * Headers for every load. They carry the account credentials only when initView found the URL
     * on the app's own host, and shouldOverrideUrlLoading puts the last followed link in as
     * Referer, so the map changes as the user navigates.
     */
    private Map<String, String> headers;

    /**
     * Built in onCreate around a weak reference to this dialog, so a queued message does not hold
     * the fragment.
     */
    private UiHandler uiHandler;
    /**
     * Sent as the receiving anchor of every luck gift posted by sendLuckGift.
     */
    private String anchor_id;
    private String room_id;
    /**
     * 是否需要刷新数据（参予了转盘，不参予关闭不刷新）
     */
    private boolean needRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get passed data
        Bundle argument = getArguments();
        if (argument != null) {
            url = argument.getString("web_url");
            anchor_id = argument.getString("anchor_id");
            room_id = argument.getString("room_id");

        }
        uiHandler = new UiHandler(new WeakReference<>(this));
    }

    /**
     * Takes a height in dp and converts it to pixels with dp2px, keeping the window full width;
     * zero is ignored so the current size stays. UiHandler calls it with the height carried in a
     * message.
     */
    private void setDialogHeight(int height) {
        if (height == 0) return;

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtil.dp2px(mContext, height);
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the base class adds the content view,
        // because a window feature cannot be requested once content exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full width, anchored to the bottom edge and animated with the bottom-dialog style;
            // the height is left to the layout, where initView sets the WebView height.
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            // The second call replaces the first drawable and leaves the window background
            // transparent.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_luck_turntable;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    //----------------------------------------------------------------------------------------------

    private void initView() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.commonKey);
        int height = preferenceHelper.getInt("luck_height", 0);
        if (height == 0) {
            height = ScreenUtil.dp2px(mContext, 488.0F);
        }

        ViewGroup.LayoutParams layoutParams = web_view.getLayoutParams();
        layoutParams.height = height;
        web_view.setLayoutParams(layoutParams);

        headers = new HashMap<>();
        // Password and user id headers are added only for the app's own host; headersFor later
        // drops them again for targets whose scheme or host differ from this URL.
        if (WebViewSettings.isOwnHost(url)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        WebSettings settings = web_view.getSettings();
        settings.setUserAgentString(BaseApiClient.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // DOM storage and mixed content are set inside a try block, so a failure here is only
        // printed and the page still loads; mixed-content mode exists only from Lollipop on.
        try {
            web_view.getSettings().setDomStorageEnabled(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both clients are set before loadUrl so the first page already gets progress updates and
        // link handling.
        web_view.setWebViewClient(new PageWebViewClient());
        web_view.setWebChromeClient(new ProgressChromeClient());
        web_view.loadUrl(url, headers);

        // The help icon only closes the dialog.
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Posts a refresh_gift room event only if the user spun or won while the dialog was open.
        // It then destroys the WebView and detaches the WeChat API manager when one is held.
        super.onDestroy();
        if (needRefresh) {
            EventBus.getDefault().post(new RoomMessageData("refresh_gift"));
        }
        if (null != web_view) {
            web_view.destroy();
        }
        if (WxApiManager.getApi() != null) {
            WxApiManager.detach();
        }
    }

    /**
     * Runs on the thread that built it, the main thread because it is created in onCreate. Each
     * message's obj must be a boxed Integer height in dp, which is unboxed and passed to
     * setDialogHeight through the weak reference.
     */
    static class UiHandler extends Handler {

        private WeakReference<LuckTurntableDialog> dialogRef;

        private UiHandler(WeakReference<LuckTurntableDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int height = (int) msg.obj;
            LuckTurntableDialog dialog = dialogRef.get();
            dialog.setDialogHeight(height);
        }
    }

    //----------------------------------------------------------------------------------------------
    private Map<String, String> headersFor(String target) {
        // Returns a copy of the shared headers for a single load, with the account headers removed
        // unless the target has the page's scheme and host; the copy keeps the Referer, and the
        // shared map itself is not changed.
        Map<String, String> result = new HashMap<>(headers);
        if (!isSameOrigin(target)) {
            result.remove("X-API-PASSWORD");
            result.remove("X-API-USERID");
        }
        return result;
    }

    private boolean isSameOrigin(String target) {
        if (url == null || target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri other = Uri.parse(target);
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(other.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(other.getScheme());
    }

    /**
     * Looks up the platform dimension named navigation_bar_height and returns it in pixels,
     * logging the value.
     */
    private int getNavigationBarHeight() {
        Resources resources = mContext.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    /**
     * Routes page events back into the dialog: it hides the progress bar once content is visible,
     * cancels loads that hit SSL errors, reports load errors and handles each link the page
     * follows.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 不做特殊处理
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors are reported only from Marshmallow on, with the current user id, to both the
            // analytics reporter and the file log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                UmengReporter.getInstance().reportHttpErrorRequest(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getUserid());
                FileLogger.writeLogIfEnabled("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            // An empty link is dropped.
            if (StringUtils.isEmpty(url)) {
                return true;
            }
            // WeChat Pay web pages stay in this WebView and get credentials only if they share the
            // page's scheme and host.
            if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, headersFor(url));
                return true;
            } else if (url.contains("mclient.alipay.com")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                if (!StringUtils.isEmpty("")) {
                    intent.setData(Uri.parse(""));
                } else {
                    intent.setData(Uri.parse(url));
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    DeepLinkRouter.handleUri(url, mContext);
                }
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    DeepLinkRouter.handleUri(url, mContext);
                }
                return true;
            } else if (url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    DeepLinkRouter.handleUri(url, mContext);
                }
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // A plain web link becomes the Referer in the shared headers, so this load and
                // later ones carry it, and the page is loaded here rather than by the WebView.
                headers.put("Referer", url);
                view.loadUrl(url, headersFor(url));
                return true;
            } else if (url.startsWith("goto://")) {
                DeepLinkRouter.handleUri(url, mContext);
                return true;
            } else if (url.startsWith("in://fastpay")) {
                // The fastpay link is rewritten by UrlDecoder.convertUrl before it is routed.
                DeepLinkRouter.handleUri(UrlDecoder.convertUrl(url), mContext);
            } else if (url.startsWith("in://luck_gift")) {
                sendLuckGift(url);
            } else if (url.startsWith("in://get_prize")) {
                // A prize result marks the dialog for refresh and shows the prize text in the
                // room.
                needRefresh = true;
                showPrizeResult(url);
            } else if (url.startsWith("in://wheel_success")) {
                needRefresh = true;
            } else if (url.startsWith("in://get_height")) {
                // Measures the page height only once. A default of 488 dp in pixels is saved
                // first, so a failed measurement is not retried. measure(0, 0) then measures with
                // an unspecified size, and a positive result becomes both the WebView height and
                // the saved value that initView reads next time.
                PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.commonKey);
                int height = preferenceHelper.getInt("luck_height", 0);
                if (height == 0) {
                    preferenceHelper.put("luck_height", ScreenUtil.dp2px(mContext, 488.0F));
                    try {
                        view.measure(0, 0);
                        int measuredHeight = view.getMeasuredHeight();
                        if (measuredHeight > 0) {
                            ViewGroup.LayoutParams layoutParams = web_view.getLayoutParams();
                            layoutParams.height = measuredHeight;
                            web_view.setLayoutParams(layoutParams);

                            preferenceHelper.put("luck_height", measuredHeight);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (url.startsWith("in://")) {
                DeepLinkRouter.handleUri(url, mContext);
                return true;
            } else if (url.startsWith("web://")) {
                headers.put("Referer", url);
                String chatUrl = url.replace("web://", "");
                web_view.loadUrl(chatUrl, headersFor(chatUrl));
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                // A QQ chat link starts QQ only when its package is installed; otherwise a toast
                // says QQ is missing.
                if (PackageUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    ToastUtil.showToast("本机未安装QQ应用");
                }
            } else {
                DeepLinkRouter.handleUri(url, mContext);
            }
            return true;
        }
    }

    /**
     * Shows the progress bar while a page loads and hides it at 100 percent; onPageCommitVisible
     * may hide it earlier.
     */
    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progress_bar.getVisibility() == View.GONE) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 发送幸运礼物礼物
     *
     * @param url
     */
    private void sendLuckGift(String url) {
        try {
            String query_str;
            if (url.contains("?")) {
                query_str = url.substring(url.indexOf("?") + 1);
            } else {
                query_str = "";
            }
            if (!TextUtils.isEmpty(query_str)) {
                String decodeString = UrlDecoder.decode(query_str, "utf-8");
                String[] split = decodeString.split("&");
                Map<String, String> paramsMap = new HashMap<>();
                String key, value;
                for (int i = 0; i < split.length; i++) {
                    key = split[i].substring(0, split[i].indexOf("="));
                    value = split[i].substring(split[i].indexOf("=") + 1);
                    paramsMap.put(key, value);
                }
                String gift_id = paramsMap.get("gift_id");
                String gift_img = paramsMap.get("gift_img");
                String gift_count = paramsMap.get("gift_count");
                String gift_name = paramsMap.get("gift_name");
                String my_money = paramsMap.get("my_gold");

                int count = Integer.parseInt(gift_count);
                SendGiftBean sendGiftBean = new SendGiftBean();
                sendGiftBean.gift_price = Long.parseLong(paramsMap.get("gift_price"));
                sendGiftBean.money = my_money;
                // Posts a lucky gift event for the room's anchor; the gift price and the user's
                // gold balance sent by the page travel in the SendGiftBean.
                EventBus.getDefault().post(new GiftSendInfo2(
                        gift_img,
                        count,
                        gift_id,
                        gift_name,
                        anchor_id,
                        "0",
                        sendGiftBean,
                        "lucky",
                        true
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示中奖信息
     */
    private void showPrizeResult(String url) {
        // Uses only the value of the first query parameter, whatever its key, which must be a JSON
        // array of prize entries; an empty list or a parse error posts nothing.
        try {
            String query_str;
            if (url.contains("?")) {
                query_str = url.substring(url.indexOf("?") + 1);
            } else {
                query_str = "";
            }
            if (!TextUtils.isEmpty(query_str)) {
                String decodeString = UrlDecoder.decode(query_str, "utf-8");
                String[] split = decodeString.split("&");
                Map<String, String> paramsMap = new HashMap<>();
                if (split == null || split.length == 0) {
                    return;
                }
                String data = split[0].substring(split[0].indexOf("=") + 1);
                Gson gson = new Gson();
                List<LuckPrizeEntity> luckPrizeList = gson.fromJson(data, new TypeToken<List<LuckPrizeEntity>>() {
                }.getType());
                if (luckPrizeList == null || luckPrizeList.size() == 0) {
                    return;
                }
                // Joins the entries as name, " x" and count, with a full-width comma between them;
                // for example, A with 2 and B with 1 give "A x2，B x1".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < luckPrizeList.size(); i++) {
                    LuckPrizeEntity entity = luckPrizeList.get(i);
                    String name = entity.getName();
                    int num = entity.getNum();
                    builder.append(name).append(" x").append(num);
                    if (i != luckPrizeList.size() - 1) {
                        builder.append("，");
                    }
                }
                String str = "通过幸运转盘获得了" + builder.toString();
                // The prize text travels in the giftIcon field of a luck_gift room event.
                RoomMessageData roomMessageData = new RoomMessageData("luck_gift");
                roomMessageData.setGiftIcon(str);
                EventBus.getDefault().post(roomMessageData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
