/*
 * Loads a paged list of DevoteTopMemberInfo rows for one anchor and room, and shows the sum_money
 * total returned with it. newInstance stores the time type, anchor id and room id as arguments.
 * initView copies them into one shared request object, picks the data type from
 * LiveConstants.isLiveSuspended, and wires up the list, its empty and error views and a scroll
 * listener. Pull-to-refresh and the error reload button call onRefresh, which restarts at page 0
 * through getZxzbLive; scrolling near the bottom calls loadMore, which asks getRankList for the
 * next page and appends it. The isLoading flag stops the scroll listener from starting another
 * request while one is pending.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomAverageRankViewHolder;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.AnchorVerifyManager;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.ScreenUtil;

public class StarRankDialogFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {

    /**
     * The generated binder (StarRankDialogFragment_ViewBinder) assigns these views from ids in
     * fragment_dialog_rank, so they are null until binding has run; onRefresh checks recycler_view
     * against null before some of its calls.
     */
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.txt_devote)
    public TextView txt_devote;
    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.rb_man)
    public RoundButton rb_man;
    @BindView(R.id.rb_lady)
    public RoundButton rb_lady;
    @BindView(R.id.rb_rush_rank)
    public RoundButton rb_rush_rank;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    /**
     * Created in initView and holding the rows plus the header spacer and the error and no-more
     * layouts set on it; onRefresh and loadMore dereference it, so neither may run before
     * initView.
     */
    private BaseRecyclerAdapter2<DevoteTopMemberInfo> adapter;
    /**
     * True while a request from onRefresh or the scroll listener is pending; every callback path
     * of both requests (null, empty, non-empty, failure) sets it back to false.
     */
    private boolean isLoading;

    /**
     * One request object reused for every call: initView fills its filters once, and afterwards
     * only pagenum changes (reset by onRefresh, incremented by loadMore, decremented on a failed
     * page).
     */
    private DevoteTopMemberInfoReqParam requestParam;
    private String dataType;
    private String timeType;
    /**
     * Starts as an empty string, but Bundle.getString returns null for a missing key, so it stays
     * empty only when the fragment has no arguments at all.
     */
    private String anchor_id = "";
    private String room_id;
    /**
     * Scroll pixels gathered in each direction since the last image memory-cache clear; the scroll
     * listener resets each one to 0 when it passes its threshold.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    String TAG = getClass().getSimpleName();

    /**
     * The keys written here are the ones initView reads back; the framework keeps the arguments
     * bundle across fragment recreation, so these values survive a configuration change.
     */
    public static StarRankDialogFragment newInstance(String timetype, String anchor_id, String room_id) {
        Bundle bundle = new Bundle();
        bundle.putString("timetype", timetype);
        bundle.putString("anchor_id", anchor_id);
        bundle.putString("room_id", room_id);
        StarRankDialogFragment fragment = new StarRankDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creating requestParam here means initView and both request methods share one instance for
     * the fragment's whole lifetime.
     */
    public StarRankDialogFragment() {
        requestParam = new DevoteTopMemberInfoReqParam();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_rank;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            timeType = bundle.getString("timetype");
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }
        // The data type is read from LiveConstants.isLiveSuspended only at this moment: "anchor"
        // when true, "anchor_user" otherwise; a later refresh does not re-read it.
        if (LiveConstants.isLiveSuspended) {
            dataType = "anchor";
        } else {
            dataType = "anchor_user";
        }
        requestParam.setDatatype(dataType);
        requestParam.setTimetype(timeType);
        requestParam.setAnchor(anchor_id);
        requestParam.setRoom_id(room_id);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Each row is built by RoomAverageRankViewHolder, and the generic type ties the rows to
        // DevoteTopMemberInfo, matching the alldataList items that onRefresh and loadMore add.
        adapter = new BaseRecyclerAdapter2<DevoteTopMemberInfo>(getActivity()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RoomAverageRankViewHolder(parent, getFragmentManager(), "", "");
            }
        };
        // The reload button on the recycler's error view runs a full onRefresh from page 0, unlike
        // the adapter's error layout below, which defers to retryLoad.
        RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        // The empty view gets its image and text once, here; onRefresh shows it when a refresh
        // returns no rows.
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        tv_empty.setText("暂无数据");
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // The header is a blank view 76dp tall with nothing to bind, so the first data row starts
        // 76dp below the top of the list.
        BaseRecyclerAdapter2.HeaderProvider headerProvider = new BaseRecyclerAdapter2.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = new View(getActivity());

                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dp2px(getActivity(), 76.0f)));
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
        adapter.setHeaderProvider(headerProvider);

        // Both the retry and the click on the adapter's error layout call retryLoad; this is the
        // same layout that onRefresh and loadMore switch to on failure.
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

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only while scrolling down (dy > 0) with the last visible position at or
                // past itemCount - 2; with 20 items, that means position 18 or 19 is visible.
                // Calls skipped while isLoading is true are only logged, not queued.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (isLoading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        isLoading = true;
                    }
                }
                //单向滚动超过10个item高度时清理图片内存缓存
                int screenHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 10;
                // A dy of 0 falls into the upward branch but adds nothing. For example, if the
                // first visible child is 150px tall the threshold is 1500px, so once downward
                // moves total 1501px the counter returns to 0 and Glide's memory cache is cleared.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > screenHeight) {
                    scrollDownDistance = 0;
                    Logger.d("下拉清缓存");
                    Glide.get(getContext()).clearMemory();
                }
                if (scrollUpDistance > screenHeight) {
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    Glide.get(getContext()).clearMemory();
                }
            }
        });

        // The adapter is attached only after the header, error layout and scroll listener above
        // are set; the fragment then becomes the pull-to-refresh listener, so a pull calls
        // onRefresh.
        recycler_view.setAdapterWithProgress(adapter);
        recycler_view.setRefreshListener(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onNoMoreData() {

    }

    /**
     * Resets to page 0 and refetches. Both null and failure show the error layout and clear
     * isLoading; a non-empty result fills the list and updates the devote total text.
     */
    @Override
    public void onRefresh() {
        // isLoading is raised first, so the scroll listener ignores load-more triggers while the
        // first page loads, and pagenum returns to 0, so the next loadMore asks for page 1.
        isLoading = true;
        requestParam.pagenum = 0;
        if (recycler_view != null)
            recycler_view.showRefreshing();
        AnchorVerifyManager.getInstance().getZxzbLive(requestParam, new LoadCallback<DevoteTopMemberInfoReqParam>() {
            public void handleResult(DevoteTopMemberInfoReqParam result) {
                if (result == null) {
                    adapter.stopMore();
                    adapter.setErrorLayout(R.layout.view_adaptererror);
                    isLoading = false;
                    return;
                }
                Log.i(TAG, "onRefresh getLiveListData onSuccess data = " + (result.alldataList == null ? 0 : result.alldataList.size()));
                recycler_view.hideRefreshing();
                // clear runs only once a non-null result has arrived, so the old rows stay visible
                // during the request and are replaced rather than appended to.
                adapter.clear();
                if (result.alldataList != null && result.alldataList.size() != 0) {
                    adapter.addAll(result.alldataList);
                    // The total text changes only when rows come back; an empty page leaves the
                    // previous total on screen.
                    txt_devote.setText(result.sum_money);
                } else {
                    if (recycler_view != null) {
                        recycler_view.showEmptyView();
                    }
                }
                isLoading = false;
            }

            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                handleResult(data);
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                adapter.stopMore();
                adapter.setErrorLayout(R.layout.view_adaptererror);
                isLoading = false;
            }
        });
    }

    /**
     * Advances the page before the request and moves it back on failure, so a failed page is asked
     * for again when the next scroll triggers.
     */
    public void loadMore() {
        requestParam.pagenum++;
        // Pages after the first come from getRankList, which also receives anchor_id and room_id
        // directly, while onRefresh uses getZxzbLive; both get the same requestParam.
        AnchorVerifyManager.getInstance().getRankList(requestParam, anchor_id, room_id, new LoadCallback<DevoteTopMemberInfoReqParam>() {
            public void handleResult(DevoteTopMemberInfoReqParam result) {
                // A null result clears isLoading and returns, so the next scroll trigger can
                // load again.
                if (result == null) {
                    isLoading = false;
                    return;
                }
                Log.i(TAG, "onLoadMore getLiveListData onSuccess data = " + (result.alldataList == null ? 0 : result.alldataList.size()));
                // A non-empty page is appended to the existing rows; an empty or missing list
                // stops further loading and shows the view_nomore footer.
                if (result.alldataList != null && result.alldataList.size() != 0) {
                    adapter.addAll(result.alldataList);
                    isLoading = false;
                } else {
                    adapter.stopMore();
                    isLoading = false;
                    adapter.setNoMoreView(R.layout.view_nomore);
                }
            }

            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                handleResult(data);
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                // Example: with pages 0 and 1 loaded, loadMore raises pagenum to 2; the call
                // fails, it returns to 1, and the next trigger asks for 2 again.
                requestParam.pagenum--;
                adapter.stopMore();
                adapter.setErrorLayout(R.layout.view_adaptererror);
                isLoading = false;
            }
        });
    }

    @Override
    public void onReload() {
        // Reload restarts from page 0, the same as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * onPageStart here and onPageEnd in onPause use the same class simple name, so each visible
     * period is reported as one page; the two calls must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        //页面统计
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
