package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import android.support.v7.widget.LinearLayoutManager;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatLauncher;
import unnamed.ChatMessageEvent;
import unnamed.ChatMessageRecord;
import unnamed.ConversionDb;
import unnamed.OtherUserInfoDb;
import unnamed.SessionListEvent;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.UserBriefInfo;
import unnamed.UserIdWrapper;

/**
 * The conversation list of the message tab: one row per chat partner, read from the local
 * conversation table (ConversionDb), newest first. A row opens the chat with that user.
 * chattingUserId names the user whose chat is open (set by MiChatActivity).
 */
public class SessionListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /** The user the open MiChatActivity is chatting with; "" when no chat is open. */
    public static String chattingUserId = "";

    public EasyRecyclerView recyclerView;

    private BaseRecyclerAdapter2<ChatMessageRecord> adapter;
    private final List<ChatMessageRecord> records = new ArrayList<>();

    public static SessionListFragment newInstance() {
        return new SessionListFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_session_list;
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
    public void initView() {
        adapter = newSessionAdapter(this, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    /** The conversation adapter over records; a tapped row opens the chat with its user from the fragment's activity. */
    static BaseRecyclerAdapter2<ChatMessageRecord> newSessionAdapter(final Fragment fragment, final List<ChatMessageRecord> records) {
        BaseRecyclerAdapter2<ChatMessageRecord> adapter = new BaseRecyclerAdapter2<ChatMessageRecord>(fragment.getActivity()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new SessionViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || position >= records.size()) return;
                ChatMessageRecord record = records.get(position);
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = record.user_id;
                param.nickname = record.extraTwo;
                param.headpho = record.extraSix;
                param.sex = record.sex;
                ChatLauncher.navToChat(fragment.getActivity(), param);
            }
        });
        return adapter;
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void lazyLoad() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread counts change while a chat is open; reread them when the list shows again.
        if (viewCreated && dataLoaded) {
            onRefresh();
        }
    }

    /** Rereads every conversation row from the local table. */
    @Override
    public void onRefresh() {
        if (recyclerView == null) return;
        reloadRecords(recyclerView, adapter, records);
    }

    /** Rereads every conversation row from the local table into records, the adapter and the list. */
    static void reloadRecords(EasyRecyclerView recyclerView, BaseRecyclerAdapter2<ChatMessageRecord> adapter, List<ChatMessageRecord> records) {
        List<ChatMessageRecord> all = null;
        try {
            all = ConversionDb.queryAllRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
        records.clear();
        if (all != null) {
            records.addAll(all);
        }
        adapter.clear();
        if (records.isEmpty()) {
            recyclerView.showEmpty();
        } else {
            adapter.addAll(records);
            recyclerView.showRecycler();
        }
        recyclerView.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SessionListEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserIdWrapper event) {
        onRefresh();
    }

    static class SessionViewHolder extends BaseViewHolder<ChatMessageRecord> {
        private ImageView avatar;
        private TextView name;
        private TextView lastMessage;
        private TextView messageTime;
        private TextView unreadNum;

        public SessionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_session_list);
            avatar = findView(R.id.avatar);
            name = findView(R.id.name);
            lastMessage = findView(R.id.last_message);
            messageTime = findView(R.id.message_time);
            unreadNum = findView(R.id.unread_num);
        }

        @Override
        public void setData(ChatMessageRecord record) {
            super.setData(record);
            // A row that has no name yet (a chat he began) takes the partner's cached profile, or fetches it
            // (UserIdWrapper).
            UserBriefInfo brief = StringUtils.isEmpty(record.extraTwo) ? OtherUserInfoDb.getUserBrief(record.user_id) : null;
            Glide.with(getContext()).load(brief != null && StringUtils.isEmpty(record.extraSix) ? brief.headpho : record.extraSix)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(AppConfigManager.getDefaultAvatar(record.sex))
                    .into(avatar);
            name.setText(brief != null && !StringUtils.isEmpty(brief.nickname) ? brief.nickname
                    : StringUtils.isEmpty(record.extraTwo) ? record.user_id : record.extraTwo);
            lastMessage.setText(record.extraThree == null ? "" : record.extraThree);
            messageTime.setText(record.serverTime > 0 ? TimeFormatter.formatTime(record.serverTime * 1000) : "");
            // The conversation row keeps its unread count in expireTime.
            long unread = record.expireTime;
            if (unread <= 0 || record.user_id == null || record.user_id.equals(chattingUserId)) {
                unreadNum.setVisibility(View.INVISIBLE);
            } else {
                unreadNum.setVisibility(View.VISIBLE);
                unreadNum.setText(unread > 99 ? "99+" : String.valueOf(unread));
            }
        }
    }
}
