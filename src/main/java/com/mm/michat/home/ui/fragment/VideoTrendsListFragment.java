/*
 * Shows a two-column staggered grid of short-video trends for one feed type, loads them in pages
 * from UserListApi, and opens the player when an item is tapped. newInstance stores the type in
 * the arguments, and initView reads it while building the adapter, empty view and scroll listener;
 * onCreateView runs initView after binding the views. lazyLoad and the reload button start
 * onRefresh, which fetches page 0 and replaces the list, and the adapter's more view calls
 * onLoadMore, which appends the next page. Both loads share requestParams and trendsList.
 * onDestroyView nulls recyclerView and adapter, so the load callbacks check them before touching
 * the view.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.SpaceItemDecoration;
import unnamed.Logger;
import unnamed.ActivityForegroundTracker;
import unnamed.StringHolder;
import unnamed.LoadCallback;
import unnamed.VideoTrendsViewHolder;
import unnamed.ListScrollEvent;
import unnamed.TrendsParams;
import unnamed.UserListApi;
import unnamed.ActivityLauncher;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoTrendsListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener{
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Rebuilt by every initView call, and null between onDestroyView and the next onCreateView.
     */
    private BaseRecyclerAdapter2<TrendsModel> adapter;

    TextView tvEmpty;
    ImageView ivEmpty;
    RoundButton reloadButton;
    View errorView,emptyView;
    Unbinder unbinder;
    View rootView;
    private String type;
    /**
     * Outlives the view: initView copies it into each new adapter. onRefresh swaps it for the
     * response list, and onLoadMore appends to it.
     */
    private List<TrendsModel> trendsList = new ArrayList();

    /**
     * Shared by onRefresh and onLoadMore: pagenum is 0 for the first page and goes up by one for
     * each load-more request.
     */
    private TrendsParams requestParams = new TrendsParams();
    private UserListApi trendsApi = new UserListApi();
    /**
     * Pixels scrolled in each direction since that direction's last ListScrollEvent; each counter
     * resets only when its own event is posted.
     */
    private  int scrollUpDistance = 0;
    private  int scrollDownDistance = 0;

    long lastRefreshTime = System.currentTimeMillis();

    private boolean loadingMore;

    /**
     * The type travels in the arguments bundle, so initView can read it back with getArguments().
     */
    public static VideoTrendsListFragment newInstance(String type){
        Bundle bundle = new Bundle();
        VideoTrendsListFragment f = new VideoTrendsListFragment();
        bundle.putString("type",type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getContentView() {

        return R.layout.fragment_shortvideo_list;
    }

    @Override
    protected void initData() { }


    //初始化布局
    @Override
    protected void initView() {

        type = getArguments().getString("type");


        adapter = new BaseRecyclerAdapter2<TrendsModel>(getContext()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
               return   new VideoTrendsViewHolder(parent);

            }
        };

        // The more view calls onLoadMore on this fragment when the list needs its next page.
        adapter.setMoreView(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        // Both error callbacks retry the failed load through the adapter.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {

            @Override
            public void onErrorRetry() {
                adapter.retryLoad();
            }

            @Override
            public void onErrorClick() {
                adapter.retryLoad();
            }
        });


        // The reload button in the recycler's error view starts a full refresh from page 0, not a
        // retry of one page.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);


        // Only "follow", "recomm" and "new" get a custom empty message; any other type keeps the
        // layout's default text.
        if (type.equals("follow")) {
            tvEmpty.setText("还没有关注的用户的动态哦，\n请先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        }

        if (type.equals("recomm")) {
            tvEmpty.setText("还没有动态哦，分享一下你的动态吧~");
        }

        if (type.equals("new")) {
            tvEmpty.setText("还没有动态哦，分享一下你的动态吧~");
        }

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        reloadButton.setOnClickListener(
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onRefresh();
            }
        });

        // 2dp gaps between cells in a vertical grid of two staggered columns.
        SpaceItemDecoration decoration = new SpaceItemDecoration(ScreenUtil.dp2px(getActivity(), 2.0f));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(decoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // post the scroll direction each time the accumulated distance passes the threshold
                int deviation = ScreenUtil.dp2px(getContext(),44.0f);
                // A dy of 0 falls into the upward branch but adds nothing.
                if (dy>0)
                    scrollDownDistance +=Math.abs(dy);
                else
                    scrollUpDistance +=Math.abs(dy);

                // With a 132px threshold (44dp at density 3), three downward scrolls of 50px reach
                // 150 > 132, so one "true" event is posted and the down counter starts again from
                // 0.
                if (scrollDownDistance>deviation) {
                    scrollDownDistance = 0;
                    EventBus.getDefault().post(new ListScrollEvent(true));
                }


                if (scrollUpDistance > deviation) {
                    scrollUpDistance=0;
                    EventBus.getDefault().post(new ListScrollEvent(false));
                }
            }


        });


        // Adds a blank white 44dp row at the top of the list, the same height as the scroll
        // threshold.
        BaseRecyclerAdapter2.HeaderProvider headerProvider = new BaseRecyclerAdapter2.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View header = new View(getContext());
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        ,ScreenUtil.dp2px(getContext(),44.0f)));
                header.setBackgroundColor(getResources().getColor(R.color.white));
                return header;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };

        adapter.setHeaderProvider(headerProvider);

        // Rows loaded before the view was rebuilt show at once, and the empty state is set only
        // when none are kept.
        adapter.addAll(trendsList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        if (trendsList != null && trendsList.size() <= 0) {

            recyclerView.oL();
        }


        // Passes the adapter's full data list and the tapped position, so the player gets every
        // loaded item as well as the tapped one.
        adapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ActivityLauncher.openPlayShortVideo(getContext(), adapter.getAllData(), position);
            }
        });

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadComplete() {

    }



    @Override
    protected void lazyLoad() {
        // The first page loads only when the base class calls lazyLoad, not in initView.
        onRefresh();
    }

    @Override
    public void onRefresh(){




        lastRefreshTime = System.currentTimeMillis();
        // A refresh always restarts at page 0, so a later onLoadMore asks for page 1.
        requestParams.pagenum = 0;
        requestParams.type = type;

        recyclerView.oM();
        trendsApi.loadTrends(requestParams, new LoadCallback<TrendsParams>() {
            @Override
            public void onSuccess(TrendsParams obj) {
                // Results that arrive after the activity is gone are dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A view destroyed meanwhile loads again when it is rebuilt.
                if (recyclerView == null || adapter == null) {
                    dataLoaded = false;
                    return;
                }
                recyclerView.oN();
                // Both lists are emptied first, so an empty response leaves no stale rows on
                // screen.
                adapter.clear();
                trendsList.clear();
                if (obj.cs == null || obj.cs.size() == 0) {

                    recyclerView.oL();
                } else {
                    // trendsList becomes the response's own list object, and later load-more pages
                    // are appended to it.
                    trendsList = obj.cs;
                    adapter.addAll(trendsList);
                }
                adapter.notifyDataSetChanged();


            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // When earlier rows are still shown, a failed refresh keeps them and takes a
                // different path from an empty list.
                if (adapter.getAllData().size() > 0 && recyclerView != null) {

                    recyclerView.oN();
                } else if (recyclerView != null) {

                    recyclerView.oK();
                }
                // Code -1 gets a fixed network-failure toast, and any other code shows the
                // server's message.
                if (code == -1){
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                }else {
                    ToastUtil.showToast(msg);
                }

            }
        });



    }

    @Override
    public void onLoadMore() {
        lastRefreshTime = System.currentTimeMillis();
        // pagenum is advanced before the request and rolled back on failure, so a retry asks for
        // the same page again.
        requestParams.pagenum++;
        trendsApi.loadTrends(requestParams, new LoadCallback<TrendsParams>() {
            @Override
            public void onSuccess(TrendsParams obj) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // With the view destroyed the rows are kept in trendsList, which the next view shows.
                if (adapter == null) {
                    if (obj.cs != null) trendsList.addAll(obj.cs);
                    return;
                }
                // An empty page ends paging: the more view stops and the no-more footer appears.
                if (obj.cs == null || obj.cs.size() == 0) {
                    adapter.stopMore();
                    adapter.showNoMore(R.layout.view_nomore);
                    loadingMore = false;
                } else {
                    // New rows go to trendsList and the adapter, so both stay in step for a later
                    // rebuild of the view.
                    trendsList.addAll(obj.cs);
                    adapter.addAll(obj.cs);
                    loadingMore = false;
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // The rollback runs before the activity check, so pagenum stays correct even when
                // the result is otherwise ignored.
                requestParams.pagenum--;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter != null) {

                    adapter.stopMore();
                    adapter.showError(R.layout.view_adaptererror);
                    loadingMore = false;
                }
                if (code == -1){
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                }else {
                    ToastUtil.showToast(msg);
                }

            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, matching the unregister in onDestroy rather
        // than the view lifecycle.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initView, because initView uses the bound recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        Logger.debug("onCreateView" + getClass().getName() + "====" +toString());
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and nulling these fields is what makes the null checks in the load
        // callbacks take effect.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootLayout = null;
        unbinder.unbind();
        Logger.debug("onDestroyView" + getClass().getName() + "====" +toString()+"===="+requestParams.type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(StringHolder holder) {
        Logger.info("RefreshRecommendEvent");
        // On API 18 and above, a detached or hidden fragment ignores the event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.isDetached() || this.isHidden()) {
                return;
            }
        }
        try {
            // Refreshes only for the "shortvideo" value, and only while the fragment is marked
            // visible and the app is in the foreground; any exception here is printed and dropped.
            if (holder.getValue().equals("shortvideo") &&
                    getUserVisibleHint() &&
                    ActivityForegroundTracker.getInstance().isForeground()) {
                Logger.info("RefreshRecommendEvent1111");
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
