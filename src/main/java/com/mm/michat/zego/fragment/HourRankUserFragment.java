/*
 * Shows a ranked list of users fetched through ExchangeApi.getHourRankList for the anchor_id,
 * timeType and dataType given to newInstance. initView reads those arguments, builds the
 * ListAdapter with its empty and error views, and adds a scroll listener that clears a cache after
 * enough scrolling. initData, setTimeType, the reload button, pull-to-refresh and onLoadMore all
 * go through onRefresh. On success onRefresh parses the JSON with Gson and replaces the whole
 * list; on failure it shows the adapter's error layout. The loading flag is set by onRefresh and
 * the scroll listener and cleared by the request callbacks, and onResume/onPause report the page
 * to Umeng analytics.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourUserViewHolder;
import com.mm.michat.zego.bean.HourUserBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.ListAdapter;
import unnamed.LogUtil;
import unnamed.BaseViewHolder;
import unnamed.DisplayUtil;
import unnamed.ExchangeApi;
import unnamed.ActivityLifecycleHelper;

/**
 * 小时榜用户榜单
 */
public class HourRankUserFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , ListAdapter.RetryListener {
    /**
     * Only the onFail log line uses this tag.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.tv_rank)
    public TextView tv_rank;
    @BindView(R.id.tv_head)
    public TextView tv_head;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.tv_contribution)
    public TextView tv_contribution;

    /**
     * Mirrors the rows handed to the adapter; it is cleared before each refill, so rows never pile
     * up across refreshes.
     */
    private List<HourUserBean.DataBean> mData = new ArrayList<>();
    private String anchor_id = "";
    /**
     * These defaults only stay in force when no arguments bundle was set.
     */
    private String timeType = "now";
    private String dataType = "user";
    private String room_id;
    /**
     * Each counter adds the absolute dy for its own direction and goes back to 0 once it passes
     * the scroll budget.
     */
    private int scrollUpDistance = 0;//上滑距离
    private int scrollDownDistance = 0;//下拉距离
    /**
     * 是否在加载中
     */
    private boolean loading;

    public static HourRankUserFragment newInstance(String anchor_id, String timeType, String dataType) {
        Bundle args = new Bundle();
        args.putString("anchor_id",anchor_id);
        args.putString("time_type",timeType);
        args.putString("data_type",dataType);
        HourRankUserFragment fragment = new HourRankUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initView, and the request callbacks in onRefresh use it, so initView has to run
     * before any result arrives.
     */
    private ListAdapter<HourUserBean.DataBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_houruser;
    }
    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if(bundle!= null){
            // The time_type argument overrides the "now" default, and a missing key yields null.
            // data_type overrides the "user" default when the key is present.
            // room_id is read here but newInstance never puts it.
            timeType = bundle.getString("time_type");
            // The two-argument getString keeps the current "user" value when the key is absent.
            dataType = bundle.getString("data_type", dataType);
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter<HourUserBean.DataBean>(getActivity()) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Every row uses HourUserViewHolder whatever the viewType, and the fragment
                // manager is passed to it.
                return new HourUserViewHolder(parent,getFragmentManager());
            }
        };

        //加载失败界面
        RoundButton rbReloading = recycler_view.getErrorView().findViewById(R.id.rb_reloading);

        //空布局
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
        // 80dp is converted to pixels so the empty image sits at the same visual offset on any
        // screen density.
        layoutParams.topMargin = DisplayUtil.dp2px(getActivity(), 80.0F);
        iv_empty.setLayoutParams(layoutParams);
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("还没有人上榜哦~");


        // The error view's reload button starts a full reload, the same as pull-to-refresh.
        rbReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Both retry callbacks only resume the adapter's more-loading and do not call onRefresh
        // directly.
        adapter.setError(R.layout.view_adaptererror, new ListAdapter.OnAdapterErrorListener() {
            @Override
            public void onRetry() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorRetry() {
                adapter.resumeMore();
            }
        });

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set above.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                //向下滑到接近底部时标记为加载中
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    if (loading) {
                        LogUtil.d("ignore manually update!");
                    } else {
                        loading = true;
                    }
                }
                // Ten times the height of the first visible child is the scroll budget before the
                // cache is cleared; with 60px rows that is 600px. Nothing is counted if no child is
                // attached when a scroll event arrives.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int height = firstChild.getHeight() * 10;
                // A dy of 0 falls into the up branch but adds nothing.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                //下拉累计超过十个条目高度时清缓存
                if (scrollDownDistance > height) {
                    scrollDownDistance = 0;
                    LogUtil.d("下拉清缓存");
                    ActivityLifecycleHelper.clearCache(getContext());

                }
                //上滑累计超过十个条目高度时清缓存
                if (scrollUpDistance > height) {
                    scrollUpDistance = 0;
                    LogUtil.d("上滑清缓存");
                    ActivityLifecycleHelper.clearCache(getContext());
                }
            }
        });
        // The list shows its progress state from here until onRefresh's callback dismisses it or
        // switches to empty or error.
        recycler_view.setAdapterWithProgress(adapter);
        recycler_view.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The first fetch happens here, once the views are set up.
        onRefresh();
    }

    /**
     * Switching the time period refetches at once; anchor_id and dataType stay as they were.
     */
    public void setTimeType(String timeType) {
        this.timeType = timeType;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The null check allows onRefresh to be called before the views are bound.
        loading = true;
        if (recycler_view!=null){
            recycler_view.showProgress();
        }
        ExchangeApi.getInstance().getHourRankList(anchor_id, timeType, dataType, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HourUserBean hourRankBean = new Gson().fromJson(data, HourUserBean.class);
                // A null mContext means the fragment no longer has a context, so the result is
                // dropped without touching views.
                if (mContext == null) {
                    return;
                }
                try {
                    // A null parse result is handled like a failed request: more-loading stops and
                    // the error layout is shown.
                    if (hourRankBean == null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        loading = false;
                    } else {

                        recycler_view.dismissProgress();
                        // Both lists are cleared before refilling, so with 5 old rows and 3 new
                        // ones exactly 3 are shown.
                        adapter.clear();
                        mData.clear();
                        // Null or empty data switches the list to the empty view set up in
                        // initView.
                        if (hourRankBean.getData() != null && hourRankBean.getData().size() != 0) {
                            mData.addAll(hourRankBean.getData());
                            adapter.addAll(mData);
                        } else {
                            if (recycler_view != null) {
                                recycler_view.showEmpty();
                            }
                        }
                        loading = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorno, String message) {
                if (mContext == null) {
                    return;
                }
                try {
                    // The error code and message are logged before the error layout is shown.
                    Log.i(TAG, "getHourRankList onFail error = " + errorno + "|mesage|" + message);
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onReload() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // Loading more refetches the whole list through onRefresh, which clears and replaces it,
        // so there is no separate next-page request.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the class's simple name, and it matches the onPageEnd call in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
