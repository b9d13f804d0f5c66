/*
 * Draws a WebView clipped to a rounded rectangle whose corner radii come from layout attributes,
 * and sets up and loads pages through a URL-routing client. initView reads the four radii into the
 * radii array, onMeasure caches the size, and onDraw builds the clip path from both on every draw.
 * setWebViewInfo configures the given WebView, loads the URL with credential headers when it is
 * the app's own host, and installs a client. That client sends payment and custom-scheme links out
 * as intents or to DeepLinkRouter, and reloads web links with headers filtered by headersFor. The
 * error handlers and onPageFinished share the failed flag and callback, so completion is reported
 * only when no error came first.
 */
package com.mm.michat.liveroom.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mm.michat.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeepLinkRouter;
import unnamed.TypedCallback;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.PackageUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;

//圆角WebView
public class CornersWebView extends WebView {

    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * Corner radii in the x/y pair layout Path.addRoundRect expects, clockwise from top-left:
     * indices 0-1 top-left, 2-3 top-right, 4-5 bottom-right, 6-7 bottom-left; setRadius overwrites
     * all eight.
     */
    private float radii[] = {16, 16, 16, 16, 16, 16, 16, 16};

    private Paint clipPaint;
    private Paint paint;
    /**
     * Cached by onMeasure and used by onDraw as the clip size, so a measure pass must happen
     * before drawing.
     */
    private int measuredWidth;//每个View 的measure regtion
    private int measuredHeight;
    private int scrollX;//左右偏移
    private int scrollY; //上下偏移
    private TypedCallback callback;
    /**
     * Set by any main-frame HTTP error, load error or SSL error, and cleared only at the start of
     * setWebViewInfo; onPageFinished reads it to hold back onComplete.
     */
    private boolean failed = false;

    public CornersWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 初始化圆角WebView
     */
    private void initView(Context context, AttributeSet attrs) {
        topLeftRadius = 24;
        topRightRadius = 24;
        bottomLeftRadius = 24;
        bottomRightRadius = 24;

        clipPaint = new Paint();
        clipPaint.setColor(Color.WHITE);
        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint = new Paint();
        paint.setXfermode(null);

        // The 24 defaults above are replaced here: each corner is read from its styleable index
        // and falls back to 24 px when absent; indices 0 and 1 hold bottom-left and bottom-right,
        // 2 and 3 top-left and top-right.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornersWebView);
        topLeftRadius = typedArray.getDimension(2, 24);
        topRightRadius = typedArray.getDimension(3, 24);
        bottomLeftRadius = typedArray.getDimension(0, 24);
        bottomRightRadius = typedArray.getDimension(1, 24);
        // Argument order is top-left, top-right, bottom-right, bottom-left, matching the clockwise
        // order of radii.
        setRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        typedArray.recycle();
    }

    public void setRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        radii[0] = topLeftRadius;
        radii[1] = topLeftRadius;
        radii[2] = topRightRadius;
        radii[3] = topRightRadius;
        radii[4] = bottomRightRadius;
        radii[5] = bottomRightRadius;
        radii[6] = bottomLeftRadius;
        radii[7] = bottomLeftRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 左右偏移
        scrollX = getScrollX();
        // 上下偏移
        scrollY = getScrollY();
        Path path = new Path();
        // The canvas of a scrolled view is translated by the scroll offset, so the clip rect is
        // shifted by scrollX/scrollY to stay over the visible area; scrolled 300 px down with a
        // height of 800, it spans y 300 to 1100.
        RectF rectF = new RectF(scrollX, scrollY, scrollX + measuredWidth, scrollY + measuredHeight);
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        // Clipping before super.onDraw makes the page content itself get cut at the rounded
        // corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }


    public void setCallback(TypedCallback callback) {
        this.callback = callback;
    }

    /**
     * Configures and loads url in the webView argument, which may be a different view; its errors
     * and completion still go through this view's failed flag and callback, which is read as each
     * event arrives, so setCallback may come before or after this call.
     */
    public void setWebViewInfo(final Context context, final WebView webView, String url) {
        Map<String, String> headers = new HashMap<String, String>();
        // Credential headers are attached only when WebViewSettings accepts the URL as the app's
        // own host; the client below reuses this same map and adds Referer to it.
        if (WebViewSettings.isOwnHost(url)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        // A failure in any setting is printed and ignored; settings applied before it stay in
        // effect and loading still goes ahead.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setTextZoom(130);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed-content mode exists only from Lollipop on, hence the version check; it
                // lets http resources load inside https pages.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared before loading so an error from an earlier page does not hold back onComplete
        // for this one.
        failed = false;
        // Kept so headersFor compares every later navigation against the page first loaded.
        final String originUrl = url;
        webView.loadUrl(url, headers);
        webView.setVisibility(VISIBLE);
        webView.setWebViewClient(new WebViewClient() {

            // Every non-empty URL returns true so the WebView never navigates by itself; each
            // branch either reloads in the view with filtered headers, launches an intent, or
            // hands off to DeepLinkRouter. An empty URL also returns true and is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtils.isEmpty(url)) {
                    // This payment host stays inside the WebView; credentials survive only if
                    // headersFor finds it matches the origin.
                    if (url.contains("wx.tenpay.com")) {
                        //微信H5支付的跳转
                        view.loadUrl(url, headersFor(url, originUrl, headers));
                        return true;
                    } else if (url.contains("mclient.alipay.com")) {
                        //支付宝跳转
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        if(!StringUtils.isEmpty("")){
                            Uri content_url = Uri.parse("");
                            intent.setData(content_url);
                        }else {
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                        }
                        try{
                            // If no app can take the intent, startActivity throws and the URL goes
                            // to DeepLinkRouter instead; the two scheme branches below use the
                            // same fallback.
                            context.startActivity(intent);
                        }catch(Exception e){
                            DeepLinkRouter.handleUri(url, context);
                        }
                        return true;
                    }else if(url.startsWith("weixin://wap/pay?")){
                        //微信支付的跳转
                        Intent wx = new Intent();
                        wx.setAction(Intent.ACTION_VIEW);
                        Uri security_url = Uri.parse(url);
                        wx.setData(security_url);
                        try{
                            context.startActivity(wx);
                        }catch(Exception e){
                            DeepLinkRouter.handleUri(url, context);
                        }
                        return true;
                    }else if (url.startsWith("alipays://platformapi")) {
                        //支付宝跳转
                        Intent zfb = new Intent();
                        zfb.setAction(Intent.ACTION_VIEW);
                        Uri security_url = Uri.parse(url);
                        zfb.setData(security_url);
                        try{
                            context.startActivity(zfb);
                        }catch(Exception e){
                            DeepLinkRouter.handleUri(url, context);
                        }
                        return true;
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        headers.put("Referer", url);
                        view.loadUrl(url, headersFor(url, originUrl, headers));
                        return true;
                    } else if (url.startsWith("goto://")) {
                        DeepLinkRouter.handleUri(url, context);
                        return true;
                    } else if (url.startsWith("in://")) {
                        DeepLinkRouter.handleUri(url, context);
                        return true;
                    } else if (url.startsWith("web://")) {
                        headers.put("Referer", url);
                        String newUrl = url.replace("web://","");
                        webView.loadUrl(newUrl, headersFor(newUrl, originUrl, headers));
                        return true;
                    }else if (url.startsWith("mqqwpa://")) {
                        // Launches only when the package is installed, otherwise a toast is shown;
                        // either way control falls through to the final return true.
                        if (PackageUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)));
                        } else {
                            ToastUtil.showToast("本机未安装QQ应用");
                        }
                    }else {
                        // Any other scheme is left to DeepLinkRouter.
                        DeepLinkRouter.handleUri(url, context);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only errors on the main document count; failed subresources such as images still
                // let the page report completion. Every error reports code 100.
                if (request.isForMainFrame()) {
                    failed = true;
                    if (callback != null) {
                        callback.onError(100, "", request);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    failed = true;
                    if (callback != null) {
                        callback.onError(100, error.toString(), request);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops pages with certificate errors from loading; the
                // callback gets a null request because none is available here.
                handler.cancel();
                failed = true;
                if (callback != null) {
                    callback.onError(100, "", null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished still fires after an error, so the failed check keeps error and
                // completion reports exclusive for a load.
                if (!failed && callback != null) {
                    callback.onComplete(url, view);
                }
            }
        });


    }

    private static Map<String, String> headersFor(String target, String origin, Map<String, String> headers) {
        Map<String, String> result = new HashMap<String, String>(headers);
        Uri targetUri = Uri.parse(target);
        Uri originUri = Uri.parse(origin);
        String host = targetUri.getHost();
        String scheme = targetUri.getScheme();
        boolean sameHost = host != null && host.equalsIgnoreCase(originUri.getHost());
        boolean schemeOk = scheme != null
                && ("https".equalsIgnoreCase(scheme) || scheme.equalsIgnoreCase(originUri.getScheme()));
        if (!sameHost || !schemeOk) {
            result.remove("X-API-PASSWORD");
            result.remove("X-API-USERID");
        }
        return result;
    }

}
