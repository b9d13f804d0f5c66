/*
 * Shows one side's PK rank list in a fragment, fetched page by page through
 * AnchorVerifyManager.getPkRanklist. newInstance stores the anchor, room and list side in the
 * arguments, and initView reads them back. lazyLoad then runs initData, which builds the list and
 * requests page 0. Scrolling near the end calls loadMore, which advances pagenum and requests the
 * next page. Each reply goes to addRankItems, which numbers the rows, appends them and stops
 * paging once a page comes back short of ten rows. pagenum, isLoading and itemCount are shared by
 * all these paths, and onDestroyView resets them.
 */
package com.mm.michat.liveroom.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.model.LivePkRankListBean;

import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.Logger;
import unnamed.LoadCallback;
import unnamed.RankGuardViewHolder;
import unnamed.ToastUtil;

public class FragmentforPkRankListSubPage extends MichatBaseFragment {
    @BindView(R.id.recycler_list)
    public EasyRecyclerView recycler_list;
    /**
     * Created in initRecyclerView and set to null by resetState, which is why the code checks it
     * for null before each use.
     */
    private BaseRecyclerAdapter2 adapter;
    /**
     * Holds the number of rows in the adapter after the last append. It is the base for each new
     * row's position and also gates scroll paging.
     */
    private int itemCount;
    private String room_id = "", anchor_id = "";
    /**
     * Zero-based page index sent to the server. loadMore raises it, a failed load-more lowers it
     * again, and refresh, reload and resetState set it back to 0.
     */
    private int pagenum = 0;
    /**
     * Stops loadMore from starting a second request while one is in flight. stopLoading clears it,
     * and so do refresh and reload.
     */
    private boolean isLoading = false;
    /**
     * A value of 1 requests the "other" list, and any other value requests "self".
     */
    private int rankType = 0;
    Unbinder binder;

    /**
     * currentpage is stored under "currentPage" and is later read back as the rank type, not as a
     * page index.
     */
    public static FragmentforPkRankListSubPage newInstance(String anchorid, String room_id, int currentpage) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchorid);
        args.putString("room_id", room_id);
        args.putInt("currentPage", currentpage);
        FragmentforPkRankListSubPage fragment = new FragmentforPkRankListSubPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // getArguments() is dereferenced directly, so the fragment has to be created through
        // newInstance.
        anchor_id = getArguments().getString("anchor_id");
        room_id = getArguments().getString("room_id");
        rankType = getArguments().getInt("currentPage", 0);

    }

    @Override
    protected void initData() {
        // The list and adapter are built before loadData because loadData and its callbacks use
        // both of them.
        initRecyclerView();
        loadData(false);
    }

    public void initRecyclerView() {
        LinearLayoutManager layout_recyclerview = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler_list.setLayoutManager(layout_recyclerview);
        // Every row is rendered by RankGuardViewHolder, whatever the viewType.
        adapter = new BaseRecyclerAdapter2<LiveOnlineMemberEntityReqParam.RankGuardBean>(getActivity()) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new RankGuardViewHolder(getContext(), parent);
            }
        };
        initEmpty();

        // Reload on the error view resets paging and runs a fresh load of page 0, not a load-more.
        RoundButton rbReload = (RoundButton) recycler_list.getErrorView().findViewById(R.id.rb_reloading);
        rbReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLoading = false;
                pagenum = 0;
                loadData(false);
            }
        });
        // Both footer listeners are empty because paging is driven by the scroll listener below.
        adapter.setMoreView(R.layout.view_more3, new BaseRecyclerAdapter2.OnMoreListener() {

            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
            }
        });
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int mtotalItemCount = recyclerView.getLayoutManager().getItemCount();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int mlastVisibleitem = layoutManager.findLastVisibleItemPosition();
                // Paging only starts once at least 10 rows are loaded; a first page of fewer
                // than 10 never triggers loadMore.
                if (itemCount >= 10) {
                    // Loads more when the last visible row is within four of the end during a
                    // downward scroll. For example, with 20 items, showing position 16 or later
                    // while dy > 0 calls loadMore.
                    if ((mlastVisibleitem >= mtotalItemCount - 4) && dy > 0) {
                        loadMore();
                    }
                }

            }
        });
        // Pull-to-refresh does the same reset as the reload button.
        recycler_list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoading = false;
                pagenum = 0;
                loadData(false);
            }
        });
        recycler_list.setRefreshingColorResources(R.color.colorPrimary);
        recycler_list.setAdapterWithProgress(adapter);
    }

    private void initEmpty() {
        TextView tv_empty = (TextView) recycler_list.getEmptyView().findViewById(R.id.tv_empty);
        tv_empty.setTextColor(getContext().getResources().getColor(R.color.text_ff666666));
    }

    //拼接榜单数据
    private void addRankItems(List<LiveOnlineMemberEntityReqParam.RankGuardBean> rankItems) {
        // Any exception is printed and swallowed, so the list keeps whatever it already showed.
        try {
            // An empty or null page after rows already exist means paging has ended, so the user
            // is told and the no-more footer is set. With no rows at all, it calls oL on the list
            // instead.
            if (null == rankItems || rankItems.size() == 0) {
                if (itemCount > 0) {
                    ToastUtil.showToast("没有更多了");
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore3);
                    }
                } else {
                    if (recycler_list != null) {
                        recycler_list.oL();
                    }
                }
                return;
            }
            // Page 0 replaces the list, so the count and adapter are cleared before the new rows
            // are appended.
            if (pagenum == 0 && null != adapter) {
                itemCount = 0;
                adapter.clear();
            }
            for (int i = 0; i < rankItems.size(); i++) {
                // Positions continue from the current count. For example, with 10 rows held, a
                // page of 5 gets positions 10 to 14.
                rankItems.get(i).position = itemCount + i;
            }
            if (adapter != null) {
                adapter.addAll(rankItems);
                adapter.notifyDataSetChanged();
                itemCount = adapter.getCount();
            }
            // A short page ends paging. After pagenum 1 the list should hold 20 rows; with 17, the
            // check 17 < 20 stops and finishes the more footer.
            if (itemCount < (pagenum + 1) * 10 && null != adapter) {
                adapter.stopMore();
                adapter.finishMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while a request is in flight. Otherwise it marks loading and advances pagenum before
     * the request, so onFail can step it back.
     */
    public void loadMore() {
        if (isLoading) {
            Logger.e("已经在加载更多了");
            return;
        }
        isLoading = true;
        pagenum++;
        loadData(true);
    }

    /**
     * isloadmore false means a fresh load: oM is called on the list first, and both callbacks
     * branch on this flag.
     */
    private void loadData(boolean isloadmore) {
        if (!isloadmore && recycler_list != null) {
            recycler_list.oM();
        }
        // This local string shadows the int field and holds the value sent to the server.
        String rankType = this.rankType == 1 ? "other" : "self";
        AnchorVerifyManager.getInstance().getPkRanklist(anchor_id, room_id, pagenum, rankType, new LoadCallback<LivePkRankListBean>() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onSuccess(LivePkRankListBean result) {
                // stopLoading runs first so isLoading is cleared whatever the reply holds.
                stopLoading();
                // A null reply calls oL only on a fresh load; on a load-more it just returns.
                if (result == null) {
                    if (!isloadmore && recycler_list != null) {
                        recycler_list.oL();
                    }
                    return;
                }
                addRankItems(result.data);
            }

            @Override
            public void onFail(int code, String errorStr) {
                // Undoes loadMore's increment so the same page is requested next time. The pagenum
                // > 0 check keeps the value from going negative.
                if (isloadmore && pagenum > 0) {
                    pagenum--;
                }
                stopLoading();
                // A failed fresh load calls oK on the list. A failed load-more only shows a toast,
                // and only when the lowercased error text contains "failed to connect to".
                if (!isloadmore && recycler_list != null) {
                    recycler_list.oK();
                } else {
                    if (!TextUtils.isEmpty(errorStr) && errorStr.toLowerCase().contains("failed to connect to")) {
                        ToastUtil.showToast("网络异常,请检查网络");
                    }
                }
                Logger.e("请求转盘数据返回1:" + errorStr);
            }
        });

    }


    /**
     * Called from both request callbacks. It clears isLoading, stops the more footer and calls oN
     * on the list.
     */
    private void stopLoading() {
        isLoading = false;
        if (null != adapter) {
            adapter.stopMore();
        }
        if (recycler_list != null) {
            recycler_list.oN();
        }
    }

    /**
     * Drops the adapter and all counters so a recreated view starts again from page 0 with a new
     * adapter built by initRecyclerView.
     */
    private void resetState() {
        pagenum = 0;
        isLoading = false;
        itemCount = 0;
        if (null != adapter) {
            adapter.clear();
            adapter = null;
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_live_pk_ranklist_page;
    }

    @Override
    protected void lazyLoad() {
        // Lazy loading is what builds the list and requests the first page.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields, recycler_list included, onto the view returned by the base
        // class. The Unbinder is kept for onDestroyView.
        binder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views first, then clears paging state and the adapter.
        binder.unbind();
        resetState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
