package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.ChatMessageEvent;
import unnamed.ChatMessageRecord;
import unnamed.ConversationFragmentForHuliaoBinding;
import unnamed.DeepLinkRouter;
import unnamed.IntentNavigator;
import unnamed.PermissionSettingsHelper;
import unnamed.PermissionUtil;
import unnamed.PreferenceHelper;
import unnamed.SessionListEvent;
import unnamed.StringUtils;

/**
 * 消息 tab（huliao 版）：标题栏（标题、未读总数、搜索、好友），通知权限提示条，会话列表。
 * 会话列表与 SessionListFragment 一样读本地会话表（ConversionDb），点击进入聊天。
 * 没有 _ViewBinder，视图由 ConversationFragmentForHuliaoBinding 在 onCreateView 里直接绑定。
 */
public class ConversationFragmentforhuliao extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public ImageView ivStatusbg;
    public TextView singletitle;
    public TextView tvUnreader;
    public ImageView ivFriend;
    public RelativeLayout noticeLayout;
    public RoundButton gotoSetting;
    public TextView tvPersionhint;
    public ImageView ivSearch;
    public EasyRecyclerView messageContentRecyclerView;

    Unbinder unbinder;
    SysParamBean sysParam = new SysParamBean();
    private BaseRecyclerAdapter2<ChatMessageRecord> adapter;
    private final List<ChatMessageRecord> records = new ArrayList<>();

    /**
     * The SysParamBean goes under ARG_TITLE and the status bar height under "STATUS_HIGH", as for
     * the other tabs of HomeActivity.
     */
    public static ConversationFragmentforhuliao newInstance(SysParamBean sysParam, int statusBarHeight) {
        ConversationFragmentforhuliao fragment = new ConversationFragmentforhuliao();
        fragment.setArguments(ConversationFragment.args(sysParam, statusBarHeight));
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversationforhuliao;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = bind(view);
        return view;
    }

    /** The binding of this version's layout; a subclass with its own layout binds its own. */
    protected Unbinder bind(View view) {
        return new ConversationFragmentForHuliaoBinding<>(this, Finder.VIEW, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initView() {
        // 视图在 super.onCreateView 之后才绑定，参数和视图都在 lazyLoad 里设置
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        sysParam = ConversationFragment.readArgs(getArguments(), sysParam, ivStatusbg);
        showHeader(sysParam, singletitle, noticeLayout, tvPersionhint);

        adapter = SessionListFragment.newSessionAdapter(this, records);
        messageContentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageContentRecyclerView.setAdapterWithProgress(adapter);
        messageContentRecyclerView.setRefreshListener(this);
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // 聊天页里未读数会变，回到列表时重新读取
        if (viewCreated && dataLoaded) {
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /** Rereads every conversation row from the local table and the total of their unread counts. */
    @Override
    public void onRefresh() {
        if (messageContentRecyclerView == null || adapter == null) return;
        SessionListFragment.reloadRecords(messageContentRecyclerView, adapter, records);
        showUnreadCount(tvUnreader, records);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SessionListEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent event) {
        onRefresh();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_setting:
                PermissionSettingsHelper.openNotificationSettings(getContext());
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_persionhint:
                openHelp(getContext());
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.layout_closeimg:
                // 只有 fengliao 版的布局有这个关闭区
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_friend:
                IntentNavigator.openFriends(getContext(), 0);
                break;
            default:
                break;
        }
    }

    /** iv_search */
    public void onViewClicked() {
        IntentNavigator.openSearch(getContext());
    }

    /**
     * Shows the first message menu's title on singletitle, and the notice while the app may not post
     * notifications (never while isappcheck is "1"); the hint's link is handled by the tv_persionhint click.
     */
    static void showHeader(SysParamBean sysParam, TextView singletitle, RelativeLayout noticeLayout, TextView hint) {
        if (sysParam.messagemenu != null && !sysParam.messagemenu.isEmpty()
                && !StringUtils.isEmpty(sysParam.messagemenu.get(0).titlename)) {
            singletitle.setText(sysParam.messagemenu.get(0).titlename);
        }
        if ("1".equals(MiChatApplication.isappcheck)
                || PermissionUtil.isNotificationEnabled(noticeLayout.getContext())) {
            noticeLayout.setVisibility(View.GONE);
            return;
        }
        String msg = "通知权限没有开启，收不到新消息提醒!<br>不知道怎么开启，<a href=\"\" style=\"color:#006cff;font-size:12px;text-decoration:none\">去查看帮助 &gt;&gt;</a>";
        hint.setText(Html.fromHtml(msg));
        noticeLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the help page the system settings name (helps_url), if any. */
    static void openHelp(Context context) {
        String url = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("helps_url", "");
        if (!StringUtils.isEmpty(url)) {
            DeepLinkRouter.handleUri(url, context);
        }
    }

    /** The sum of the rows' unread counts on tv_unreader; hidden at 0. */
    static void showUnreadCount(TextView tvUnreader, List<ChatMessageRecord> rows) {
        if (tvUnreader == null) return;
        long unread = 0;
        for (ChatMessageRecord record : rows) {
            if (record.expireTime > 0 && record.user_id != null
                    && !record.user_id.equals(SessionListFragment.chattingUserId)) {
                unread += record.expireTime;
            }
        }
        if (unread <= 0) {
            tvUnreader.setVisibility(View.GONE);
        } else {
            tvUnreader.setVisibility(View.VISIBLE);
            tvUnreader.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }
}
