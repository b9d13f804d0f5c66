package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mm.michat.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseApiClient;
import unnamed.UserSession;
import unnamed.WebViewSettings;

/**
 * Bottom sheet showing the anchor challenge page (args "web_url") with the user's API headers when it is on the app's own host;
 * the progress bar shows until the page is loaded and the help icon closes the sheet.
 */
public class AnchorChallengeDialog extends BaseDialogFragment {
    public ProgressBar progress_bar;
    public ImageView iv_help;
    public WebView web_view;

    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("web_url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_anchor_challenge;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebPages.load(web_view, progress_bar, url);
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Loads a room web page with the user's API headers (on the app's own host only) and hides the bar once it is shown. */
    static class WebPages {
        static void load(WebView webView, final ProgressBar progressBar, String url) {
            Map<String, String> headers = new HashMap<>();
            if (WebViewSettings.isOwnHost(url)) {
                headers.put("X-API-PASSWORD", UserSession.getPassword());
                headers.put("X-API-USERID", UserSession.getUserid());
            }
            webView.getSettings().setUserAgentString(BaseApiClient.getUserAgent());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String pageUrl) {
                    super.onPageFinished(view, pageUrl);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressBar != null) {
                        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            if (url != null && url.length() > 0) {
                webView.loadUrl(url, headers);
            } else if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
