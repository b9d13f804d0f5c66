/*
 * Shows one paged rank list, chosen by the datatype and timetype arguments, in an
 * EasyRecyclerView. onRefresh asks the fetcher for page 0 and replaces the rows. onLoadMore is
 * started by the scroll listener near the end of the list, asks for the next page and appends it.
 * Both share one requestParams object, and the loadingMore flag stops a second load-more from
 * starting before the first answers. dataList mirrors the adapter's rows and keeps them while the
 * view is destroyed, so a rebuilt view shows them again. A GiftSentEvent from the EventBus
 * triggers a refresh while the page is visible.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserLoveRankViewHolderK1;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.personal.model.LoveRankModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.GiftSentEvent;
import unnamed.LoveRankPage;
import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.RoomMessageData;
import unnamed.ToastUtil;
import unnamed.UserListApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoveRankListFragmentK1 extends MichatBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerAdapter2.LoadMoreListener,
        BaseRecyclerAdapter2.LoadListener {


    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    BaseRecyclerAdapter2.HeaderProvider loadListener;
    Unbinder butterKnifeUnbinder;
    View emptyView;
    View errorView;
    TextView tvEmpty;
    ImageView ivEmpty;
    RoundButton reloadButton;
    int pagenum = 0;
    UserListApi fetcher = new UserListApi();
    /**
     * One request object reused by refresh and load-more, so a refresh also resets the page that
     * the next load-more builds on.
     */
    LoveRankPage requestParams = new LoveRankPage();
    BaseRecyclerAdapter2<LoveRankModel> adapter;
    /**
     * Rows currently shown; this list outlives the view and is handed to the new adapter in
     * initView.
     */
    private List<LoveRankModel> dataList = new ArrayList<>();
    private List<LoveRankModel> pendingItems = new ArrayList<>();
    private String datatype;
    /**
     * True from the moment a scroll-triggered load-more starts until its success callback, or a
     * failure with the view present, clears it.
     */
    private boolean loadingMore;
    private String timetype;
    /**
     * Pixels scrolled in each direction since the Glide memory cache was last cleared for that
     * direction.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

    /**
     * Both arguments are copied into every request and passed to each row's view holder.
     */
    public static LoveRankListFragmentK1 newInstance(String datatype, String timetype) {
        Bundle bundle = new Bundle();
        LoveRankListFragmentK1 fragment = new LoveRankListFragmentK1();
        bundle.putString("datatype", datatype);
        bundle.putString("timetype", timetype);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化界面控件
     */
    @Override
    protected void initView() {
        datatype = getArguments().getString("datatype");
        timetype = getArguments().getString("timetype");
        adapter = new BaseRecyclerAdapter2<LoveRankModel>(getContext()) {

            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new UserLoveRankViewHolderK1(parent, getChildFragmentManager(), datatype, timetype);
            }


        };
        // onMoreShow is empty, so this footer does not start loads; the scroll listener calls
        // onLoadMore instead.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int p) {

            }
        });

        // The error and empty views come with the EasyRecyclerView; the reload button on the error
        // view runs a full refresh.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据，\n请先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // A 1 dp divider, converted to pixels for the screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DensityUtils.dp2px(getContext(), 1.0F));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断是否滚动到底部，并且是向下滚动
                if (((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findLastVisibleItemPosition() >= recyclerView
                        .getLayoutManager().getItemCount() - 2) {
                    //加载更多功能的代码
                    if (dy > 0) {
                        // The check above passes once the last visible position reaches the item
                        // count minus 2, for example 18 of 20. This guard stops each further
                        // downward scroll there from sending another request with a higher page
                        // number.
                        if (loadingMore) {
                            Logger.d("ignore manually update!");
                        } else {
                            onLoadMore();
                            loadingMore = true;
                        }
                    }
                }


                int firstCompletelyVisibleItemPosition = 0;// 从0 开始
                if (recyclerView.getAdapter().getItemCount() > firstCompletelyVisibleItemPosition) {


                    // 累计滚动超过约 8 个条目的高度时清理图片缓存
                    View firstVisibleItem = recyclerView.getLayoutManager().getChildAt(firstCompletelyVisibleItemPosition);
                    int itemHeight = 0;
                    // The threshold is eight times the height of the first attached child; with no
                    // child, 636 * 8 = 5088 px is used.
                    if (firstVisibleItem == null) {
                        itemHeight = 636 * 8;
                    } else {
                        itemHeight = firstVisibleItem.getHeight() * 8;
                    }

                    // A dy of 0 goes to the upward total but adds nothing. For 100 px rows the
                    // threshold is 800, so 900 px of downward scrolling clears the cache once and
                    // resets that total.
                    if (dy > 0) {
                        scrollDownDistance += Math.abs(dy);
                    } else {
                        scrollUpDistance += Math.abs(dy);
                    }

                    if (scrollDownDistance > itemHeight) {
                        scrollDownDistance = 0;
                        Logger.d("下拉清缓存");
                        Glide.get(getContext()).clearMemory();

                    }

                    if (scrollUpDistance > itemHeight) {
                        scrollUpDistance = 0;
                        Logger.d("上滑清缓存");
                        Glide.get(getContext()).clearMemory();
                    }


                }
            }
        });
        // Puts back rows kept from a previous view before the first refresh finishes.
        adapter.addAll(dataList);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The first load of the list is a full refresh.
        onRefresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        // initView runs here, after binding, because it needs recyclerView.
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and nulling the fields means callbacks that arrive later see null
        // and take their early returns instead of touching destroyed views.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;

        rootLayout = null;
        butterKnifeUnbinder.unbind();

        Logger.d("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + requestParams.datatype);
    }

    @Override
    public void onRefresh() {
        pagenum = 0;
        recyclerView.showProgress();
        requestParams.datatype = datatype;
        requestParams.timetype = timetype;
        // Resetting the shared page counter makes the next load-more ask for page 1.
        requestParams.pagenum = 0;


        fetcher.getLoveRankList(requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object baseData) {
                handleResult((LoveRankPage) baseData);
            }

            public void handleResult(LoveRankPage baseData) {


                // Responses that arrive after the activity has gone or while it is finishing are
                // dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                SelfRankBean selfRankBean = baseData.selfRank;

                // The user's own rank is posted as an update_mine_ranking message tagged with this
                // list's data and time type. This happens before the view check, so the message
                // goes out even if the view is gone.
                if (selfRankBean != null
                        ) {
                    RoomMessageData roomMessageData = new RoomMessageData();
                    roomMessageData.setType("update_mine_ranking");
                    roomMessageData.setDataType(datatype);
                    roomMessageData.setTimeType(timetype);
                    roomMessageData.setSort(selfRankBean.sort);
                    EventBus.getDefault().post(roomMessageData);

                }


                // A view destroyed meanwhile loads again when it is rebuilt.
                if (recyclerView == null || adapter == null) {
                    dataLoaded = false;
                    return;
                }

                recyclerView.showRecycler();

                // The adapter and dataList are both emptied first, so a refresh never appends to
                // old rows.
                adapter.clear();

                dataList.clear();

                // A missing or empty itemList shows the empty view, with both lists left cleared.
                if (baseData.itemList == null ||
                        baseData.itemList.size() == 0) {
                    recyclerView.showEmpty();
                    return;
                }

                // dataList now refers to the response's list itself, and later load-more pages are
                // appended to that list.
                dataList = baseData.loveRankList;

                adapter.addAll(dataList);


            }


            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The view may have been destroyed while the request ran.
                if (recyclerView != null)
                    recyclerView.showError();
                // An error code of -1 shows a network message; any other code shows the server's
                // message.
                if (errCode == -1)
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                else ToastUtil.showToast(errMsg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request and rolled back on failure, so a retry asks for the
        // same page.
        requestParams.pagenum++;
        fetcher.getLoveRankList(requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object baseData) {
                handleResult((LoveRankPage) baseData);
            }

            public void handleResult(LoveRankPage baseData) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // With the view destroyed the rows are kept in dataList, which the next view shows.
                if (adapter == null) {
                    if (baseData.loveRankList != null) dataList.addAll(baseData.loveRankList);
                    loadingMore = false;
                    return;
                }

                // An empty page ends paging with the no-more footer; the page counter stays
                // advanced.
                if (baseData.itemList == null ||
                        baseData.itemList.size() == 0) {
                    adapter.pauseMore();
                    adapter.setNoMore(R.layout.view_nomore);
                    loadingMore = false;
                    return;
                }

                // Appending to both keeps dataList equal to the adapter's rows.
                dataList.addAll(baseData.loveRankList);
                adapter.addAll(baseData.loveRankList);
                loadingMore = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A refresh in between has already put pagenum back to 0.
                if (requestParams.pagenum > 0) requestParams.pagenum--;
                if (adapter != null) {
                    adapter.pauseMore();
                    // The error footer's show and click handlers call resumeMore.
                    adapter.setErrorView(R.layout.view_adaptererror);
                    loadingMore = false;
                }
                //显示错误提示
                if (errCode == -1)
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                else ToastUtil.showToast(errMsg);

            }
        });
    }


    @Override
    public void onMoreShow() {
    }

    @Override
    public void onMoreClick() {
        //do nothing
    }

    /**
     * Called on the main thread. On API 18 and above it ignores events while the fragment is
     * detached or hidden. It refreshes only when the user-visible hint is set and the view still
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSentEvent event) {
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) {
            return;
        }
        if (getUserVisibleHint()) {
            if (event == null || recyclerView == null) {
                return;
            }
            Logger.d("onRefresh------timetype=" + timetype + "------datatype=" + datatype);
            onRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which spans view destruction; the
        // recyclerView null check in onEventBus covers events that arrive in that gap.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
