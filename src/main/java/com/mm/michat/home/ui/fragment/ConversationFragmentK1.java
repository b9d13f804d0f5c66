package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseRecyclerAdapter2;
import unnamed.ChatMessageRecord;
import unnamed.ConversationFragmentK1Binding;
import unnamed.DeepLinkRouter;
import unnamed.LabelEntity;
import unnamed.LabelTopListAdapter;
import unnamed.PermissionSettingsHelper;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.WebViewSettings;

/**
 * 消息 tab（K1 版）：标题栏（标题、未读总数），通知权限提示条，消息广告位的标签条
 * （sysParam.msgAdContent）和网页广告（消息菜单的 adurl / adheight），下面是会话列表。
 * 会话列表就是 SessionListFragment 的（recyclerView 及其加载、点击进聊天），这里只加页头。
 * 没有 _ViewBinder，页头视图由 ConversationFragmentK1Binding 在 onCreateView 里直接绑定。
 */
public class ConversationFragmentK1 extends SessionListFragment {

    public RecyclerView recycler_view_label;
    public RoundButton gotoSetting;
    public TextView tvPersionhint;
    public RelativeLayout noticeLayout;
    public WebView webview;
    public ImageView ivStatusbg;
    public TextView singletitle;
    public TextView tvUnreader;

    private ConversationFragmentK1Binding<ConversationFragmentK1> binding;
    private SysParamBean sysParam = new SysParamBean();
    private final List<LabelEntity> labels = new ArrayList<>();
    private String adurl;

    public static ConversationFragmentK1 newInstance(SysParamBean sysParam, int statusBarHeight) {
        ConversationFragmentK1 fragment = new ConversationFragmentK1();
        fragment.setArguments(ConversationFragment.args(sysParam, statusBarHeight));
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_conversation_k1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = new ConversationFragmentK1Binding<>(this, Finder.VIEW, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        binding.unbind();
    }

    @Override
    public void lazyLoad() {
        // 页头视图在 super.onCreateView 之后才绑定，所以参数和页头都在这里设置
        sysParam = ConversationFragment.readArgs(getArguments(), sysParam, ivStatusbg);
        ConversationFragmentforhuliao.showHeader(sysParam, singletitle, noticeLayout, tvPersionhint);
        setupLabels();
        setupWebAd();
        super.lazyLoad();
    }

    /** 广告标签条：msgAdContent 的每一项一个标签，点击打开它的链接 */
    private void setupLabels() {
        labels.clear();
        if (sysParam.msgAdContent != null) {
            for (PersonalListBean.CarouselContent content : sysParam.msgAdContent) {
                LabelEntity label = new LabelEntity();
                label.setTitle(content.title);
                label.setImageUrl(content.carouselImg);
                label.setJump_url(content.carouselUrl);
                labels.add(label);
            }
        }
        if (labels.isEmpty()) {
            recycler_view_label.setVisibility(View.GONE);
            return;
        }
        LabelTopListAdapter labelAdapter = new LabelTopListAdapter(labels, getActivity());
        labelAdapter.setOnItemClickListener(new LabelTopListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0 || position >= labels.size()) return;
                String jumpUrl = labels.get(position).getJump_url();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    DeepLinkRouter.handleUri(jumpUrl, getActivity());
                }
            }
        });
        recycler_view_label.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view_label.setAdapter(labelAdapter);
        recycler_view_label.setVisibility(View.VISIBLE);
    }

    /** 网页广告：消息菜单里第一项带 adurl 且 adheight 不为 0 的，按 adheight(dp) 的高度显示 */
    private void setupWebAd() {
        SysParamBean.MenuBean adMenu = null;
        if (sysParam.messagemenu != null) {
            for (SysParamBean.MenuBean menu : sysParam.messagemenu) {
                if (!StringUtils.isEmpty(menu.adurl) && !StringUtils.isEmpty(menu.adheight)
                        && Integer.valueOf(menu.adheight) != 0) {
                    adMenu = menu;
                    break;
                }
            }
        }
        if (adMenu == null) {
            webview.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams params = webview.getLayoutParams();
        params.height = ScreenUtil.dp2px(getActivity(), Integer.valueOf(adMenu.adheight));
        webview.setLayoutParams(params);
        adurl = adMenu.adurl;

        Map<String, String> headers = new HashMap<>();
        if (WebViewSettings.isOwnHost(adurl)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非 http(s) 链接交给应用内处理
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    DeepLinkRouter.handleUri(url, getContext());
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (webview != null && request.isForMainFrame()) {
                    webview.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
        });
        webview.loadUrl(adurl, headers);
        webview.setVisibility(View.VISIBLE);
    }

    /** The list's rows are reread; the header shows the total of their unread counts. */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (recyclerView != null && recyclerView.getAdapter() instanceof BaseRecyclerAdapter2) {
            @SuppressWarnings("unchecked")
            List<ChatMessageRecord> rows = ((BaseRecyclerAdapter2<ChatMessageRecord>) recyclerView.getAdapter()).getAllData();
            ConversationFragmentforhuliao.showUnreadCount(tvUnreader, rows);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_setting:
                PermissionSettingsHelper.openNotificationSettings(getContext());
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_persionhint:
                ConversationFragmentforhuliao.openHelp(getContext());
                noticeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
