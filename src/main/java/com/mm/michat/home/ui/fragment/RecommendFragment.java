package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.NetworkState;
import unnamed.RecommendAdapter;
import unnamed.RecommendResult;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.UserListApi;

/**
 * 首页"推荐"列表：推荐用户的两列瀑布流，下拉刷新、上拉加载更多，点击打开用户资料。
 * Pages come from the same user list call as OnlineFragment; a refresh restarts from page 0 and
 * each load-more asks for the next page.
 */
public class RecommendFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    RecommendAdapter adapter;
    private UserListApi listRequester = new UserListApi();
    private RecommendResult listParams = new RecommendResult();
    /**
     * Page index starts at 0; onRefresh resets it and each onLoadMore advances it by one.
     */
    private int pagenum = 0;

    View errorView;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton reloadButton;

    @Override
    protected int getContentView() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the network handler reloads an empty list.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // "recommend" is the key of the home nearlist's recommend tab.
        listParams.tab = "recommend";

        adapter = new RecommendAdapter(getActivity());
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int adapterThisPosition, String avatarUrl) {
                UserlistInfo info = adapter.getItem(adapterThisPosition);
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = info.userid;
                otherUserInfoReqParam.cover_url = info.cover_url;
                // The adapter's avatarUrl belongs to the last bound card, so the row's own photo is
                // taken instead.
                otherUserInfoReqParam.midleheadpho = !StringUtils.isEmpty(info.midleheadpho) ? info.midleheadpho : info.headpho;
                IntentNavigator.openOtherUserInfo("", getContext(), otherUserInfoReqParam);
            }
        });
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorRetry() {
                adapter.resumeMore();
            }
        });

        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_users_icon);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("还没有人哦，请下拉刷新~");

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap handling is off so cards do not move between columns while scrolling.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(getActivity(), 3.0F)));
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapterWithProgress(adapter);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void onRefresh() {
        listParams.pagenum = String.valueOf(0);
        listParams.lasttime = 0;
        listParams.latitude = MiChatApplication.locationLatitude;
        listParams.longitude = MiChatApplication.locationLongitude;
        listRequester.getUserList(listParams, new LoadCallback<RecommendResult>() {
            @Override
            public void onSuccess(RecommendResult listResult) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                pagenum = 0;
                recyclerView.showRecycler();
                adapter.clear();
                if ((listResult.userList == null) || (listResult.userList.size() == 0)) {
                    recyclerView.showEmpty();
                } else {
                    // The card heights are indexed by data position, so they are built before the
                    // rows are bound.
                    adapter.buildItemHeights(listResult.userList.size());
                    adapter.addAll(listResult.userList);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Rows already shown stay on a failed refresh; only an empty list shows the error.
                if (adapter.getCount() > 0) {
                    recyclerView.showRecycler();
                } else {
                    recyclerView.showError();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request and rolled back on failure.
        pagenum++;
        listParams.pagenum = String.valueOf(pagenum);
        listRequester.getUserList(listParams, new LoadCallback<RecommendResult>() {
            @Override
            public void onSuccess(RecommendResult listResult) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if ((listResult.userList == null) || (listResult.userList.size() == 0)) {
                    adapter.stopMore();
                } else {
                    adapter.buildItemHeights(adapter.getCount() + listResult.userList.size());
                    adapter.addAll(listResult.userList);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                pagenum--;
                adapter.showMoreError(R.layout.view_error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NetworkState event) {
        // A reconnect (NetBroadcastReceiver) reloads the list only while it is empty.
        if (event != null && event.isConnected() && adapter != null && adapter.getCount() <= 0) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
