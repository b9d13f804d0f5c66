/*
 * Shows one paged ranking list in a pull-to-refresh recycler, chosen by the datatype and timetype
 * strings given to newInstance. Loading starts in onRefresh, called from lazyLoad or the reload
 * button, which asks UserListApi.loadRankings for page 0 and replaces the list. Scrolling near the
 * end calls loadMore, which fetches the next page and appends it. rankModels mirrors the adapter's
 * rows. The refreshGeneration counter makes any in-flight page request stale once a refresh
 * starts, and the loadingMore flag keeps the scroll listener from starting a second page request.
 * onCreateView binds views before initView, and onDestroyView nulls recyclerView and adapter,
 * which the callbacks check before touching them.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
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

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserRankViewHolderK1;
import com.mm.michat.personal.model.RankModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ImageHelper;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.LoveRankPage;
import unnamed.Logger;
import unnamed.RoomMessageData;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserListApi;
import unnamed.UserSession;

public class RankListFragmentK1 extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener {

    int pagenum = 0;
    int firstPage = 0;
    int initialPage = 1;
    Unbinder unbinder;
    /**
     * One API object serves both the refresh and the page requests.
     */
    UserListApi rankRequest = new UserListApi();

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter2<RankModel> adapter;
    /**
     * Shared request parameters. onRefresh sets both type fields and page 0, and loadMore raises
     * pagenum in place, so the current page number lives here and not in the pagenum field above.
     */
    LoveRankPage rankParams = new LoveRankPage();
    /**
     * Holds the same rows as the adapter. The item click handler indexes it by adapter position,
     * so every clear or add on the adapter is matched here.
     */
    private List<RankModel> rankModels = new ArrayList<>();

    BaseRecyclerAdapter2.HeaderProvider adapterListener;
    View errorView;
    View emptyView;

    /**
     * 空提示相关控件
     */
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton reloadButton;

    private String datatype;//排行榜的类型
    private String timetype;//时间段，day 或 week

    /**
     * Stores both values in the fragment arguments, and initView reads them back under the same
     * keys.
     */
    public static RankListFragmentK1 newInstance(String datatype, String timetype) {
        Bundle args = new Bundle();
        RankListFragmentK1 fragment = new RankListFragmentK1();
        args.putString("datatype", datatype);
        args.putString("timetype", timetype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        datatype = getArguments().getString("datatype");
        timetype = getArguments().getString("timetype");

        prepareList();

        adapter = new BaseRecyclerAdapter2<RankModel>(getContext()) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                // Each row holder gets the child fragment manager and both type strings.
                return new UserRankViewHolderK1(parent, getChildFragmentManager(), datatype, timetype);
            }
        };
        // Registers this fragment as the adapter's load-more listener, with the view_more footer
        // layout.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //只有女神排行且有资料可看时进入详细资料
                if (datatype.equals("nvshen") && !StringUtils.isEmpty(rankModels.get(position).userid) && !"2".equals(UserSession.getUserSex())) {
                    //隐藏的用户不处理
                    if (rankModels.get(position).hide != 1) {
                        IntentNavigator.openUserInfo(getContext(), rankModels.get(position).userid);
                    }
                }
            }
        });
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);


        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据，\n请先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        //重新加载
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying repeats a full reload from page 0 instead of re-requesting only the
                // failed page.
                onRefresh();

            }
        });

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Fires when the last visible row is one of the final two and the list moves down.
                // For example, with 20 items, positions 18 and 19 qualify. loadingMore stays set
                // until a loadMore callback clears it, so later scroll events do not stack
                // requests.
                if (lastPosition >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (loadingMore) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        loadingMore = true;
                    }
                }

                // There is nothing to measure for the cache threshold while the adapter is empty.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }

                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                int mScrollThreshold;

                // The threshold is eight times the first child's height, so 120 px rows give 960
                // px. A fixed value is used when no child is laid out.
                if (firstChild == null) {
                    mScrollThreshold = 5088;
                } else {
                    mScrollThreshold = firstChild.getHeight() * 8;
                }
                /**
                 * 上下滑动累计超过阈值时清理缓存
                 */
                if (dy > 0) {
                    // Distances build up per direction across scroll events. A dy of zero lands in
                    // the up counter and adds nothing.
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }


                // Example: with a 960 px threshold, down moves of 500 and then 470 reach 970, so
                // the down counter resets to 0 and the image memory cache is cleared. The up
                // counter keeps its value.
                if (scrollDownDistance > mScrollThreshold) {
                    scrollDownDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
                if (scrollUpDistance > mScrollThreshold) {
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
            }


        });
        // rankModels belongs to the fragment, not to the view. When the view is recreated, the new
        // adapter starts with the rows loaded earlier; on first creation the list is empty.
        adapter.addAll(rankModels);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

    }

    /**
     * Per-direction scroll totals for the cache clearing in onScrolled. They outlive view
     * recreation.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

    private void prepareList() {
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    protected void lazyLoad() {
        //懒加载执行此方法
        onRefresh();
    }

    @Override
    public void onRefresh() {
        //加载数据
        pagenum = 0;
        // Bumping the generation makes every loadMore callback started before this point drop its
        // result.
        refreshGeneration++;
        // Cleared so that scrolling can request the next page again after the reload.
        loadingMore = false;
        recyclerView.oM();
        rankParams.datatype = datatype;
        rankParams.timetype = timetype;
        // The next loadMore raises this to 1 before sending.
        rankParams.pagenum = 0;
        rankRequest.loadRankings(rankParams, new LoadCallback() {
            @Override
            public void onSuccess(Object requestBaseResult) {
                LoveRankPage result = (LoveRankPage) requestBaseResult;
                handleResult(result);
            }

            public void handleResult(LoveRankPage result) {

                // The response may arrive after the screen has closed, and then nothing is
                // touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if ("nvshen".equals(datatype)) {
                    if (timetype.equals("day")) {
                    } else if (timetype.equals("week")) {
                    }
                } else if ("fuhao".equals(datatype)) {
                    if (timetype.equals("day")) {
                    } else if (timetype.equals("week")) {
                    }
                }

                // The user's own rank is posted on the EventBus as a RoomMessageData tagged
                // update_mine_ranking, carrying datatype, timetype and the sort value in its
                // setter fields. This runs before the view check, so it is posted even when the
                // list view is gone.
                if (result.myRank != null) {
                    RoomMessageData roomMessage = new RoomMessageData();
                    roomMessage.setRoomId("update_mine_ranking");
                    roomMessage.setShopUrl(datatype);
                    roomMessage.setDialogItem(timetype);
                    roomMessage.setTextSize(result.myRank.sort);
                    EventBus.getDefault().post(roomMessage);

                }
                if (recyclerView == null) {
                    return;
                }
                recyclerView.oN();
                // Both lists are cleared together. rankModels then takes the returned list object
                // itself, and the adapter receives the same rows.
                adapter.clear();//清除原有数据
                rankModels.clear();//清除原有数据
                if (result.rankList == null || result.rankList.size() == 0) {
                    /*显示空布局*/
                    recyclerView.oL();
                } else {
                    rankModels = result.rankList;
                    adapter.addAll(rankModels);
                }
                return;
            }

            @Override
            public void onFail(int code, String msg) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The view may already be destroyed, but the toast is still shown. Code -1 gets a
                // fixed network message; any other code shows the server's msg.
                if (recyclerView != null) {
                    recyclerView.oK();
                }
                //请求失败判断网络
                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(msg);
                }

            }
        });
    }

    private boolean loadingMore;
    /**
     * Counts refreshes. loadMore captures it to tell whether its response still belongs to the
     * current list.
     */
    private int refreshGeneration;

    @Override
    public void loadMore() {
        // The page number goes up before the request and is rolled back on failure, so a retry
        // asks for the same page.
        rankParams.pagenum++;
        // Example: a page request starts with generation 2, then a pull-to-refresh moves the
        // counter to 3. The response sees 2 != 3 and returns without changing the list or rolling
        // back the page number that onRefresh reset.
        final int generation = refreshGeneration;
        rankRequest.loadRankings(rankParams, new LoadCallback() {
            @Override
            public void onSuccess(Object requestBaseResult) {
                LoveRankPage result = (LoveRankPage) requestBaseResult;
                handleResult(result);
            }

            public void handleResult(LoveRankPage result) {
                if (generation != refreshGeneration) {
                    return;
                }
                // adapter is null after onDestroyView, so a page that arrives then is dropped.
                if (getActivity() == null || getActivity().isFinishing() || adapter == null) {
                    return;
                }
                // An empty or missing page ends paging with the view_nomore footer. Otherwise the
                // rows go to both rankModels and the adapter, so click positions stay aligned.
                if (result.rankList == null || result.rankList.size() == 0) {
                    /*显示没有更多*/
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_nomore);
                    loadingMore = false;

                } else {
                    rankModels.addAll(result.rankList);
                    adapter.addAll(result.rankList);
                    loadingMore = false;
                }
                return;
            }

            @Override
            public void onFail(int code, String msg) {
                if (generation != refreshGeneration) {
                    return;
                }
                rankParams.pagenum--;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter != null) {
                    adapter.stopMore();
                    adapter.showError(R.layout.view_adaptererror);
                    // loadingMore is cleared here only when the adapter still exists. After the
                    // view is destroyed, onDestroyView clears it.
                    loadingMore = false;
                }
                //请求失败判断网络
                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(msg);
                }

            }

        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before initView because initView uses recyclerView at once. The unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + getClass().getName() + "====" + this.toString());
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and nulling these fields lets callbacks that arrive later see null
        // and return early.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        loadingMore = false;
        rootLayout = null;

        unbinder.unbind();
        Logger.d("onDestroyView" + getClass().getName() + "====" + this.toString() + "====" + rankParams.datatype);
    }
}
