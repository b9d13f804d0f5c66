/*
 * Shows one user's trends as a paged list with pull-to-refresh, load-more, and error and empty
 * states. `initView` reads the user id, builds an adapter that picks a photo or video holder per
 * item, and wires the footers, reload button, layout and divider. It then calls `initData`.
 * `initData` chooses the empty hint by comparing the id with the session user, then calls
 * `onRefresh`. `onRefresh` reloads page 0 and replaces the list, while `onLoadMore` appends later
 * pages. Both share `pageIndex` and keep `trends` holding the same items as the adapter.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DividerDecoration;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.ScreenUtil;
import unnamed.UserApi2;
import unnamed.UserSession;

public class UserTrendItemFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener {

    /**
     * Page counter: 0 is the first page. `onRefresh` resets it and `onLoadMore` raises it.
     */
    private int pageIndex;
    private BaseRecyclerAdapter2<TrendsModel> trendAdapter;
    /**
     * Kept with the same items as the adapter: cleared with it on refresh and grown with each new
     * page.
     */
    private List<TrendsModel> trends = new ArrayList<>();
    private String userid = "";
    UserApi2 trendRepository = new UserApi2();
    Unbinder unbinder;
    View errorView;
    RoundButton reloadButton;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    private boolean isSelf;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    View rootView;


    public static UserTrendItemFragment newInstance(String params) {
        Bundle args = new Bundle();
        args.putString("USERID", params);
        UserTrendItemFragment fragment = new UserTrendItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        userid = getArguments().getString("USERID");

        // `trends` is handed to the adapter at construction.
        trendAdapter = new BaseRecyclerAdapter2<TrendsModel>(getContext(),trends) {

            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
                // The view type is the integer parse of the holder constant, the same conversion
                // `getViewType` uses, so both stay in step. Any other view type gets a null
                // holder.
                if (viewType == Integer.valueOf(UserTrendsPhotoViewHolder2.PHOTO))
                    return new UserTrendsPhotoViewHolder2(viewGroup, getChildFragmentManager(), getActivity(),"new");
                else if (viewType == Integer.valueOf(UserTrendsVideoViewHolder2.sourceType))
                    return new UserTrendsVideoViewHolder2(viewGroup, getChildFragmentManager(), "", getActivity());
                return null;
            }

            @Override
            public int getViewType(int position) {
                TrendsModel object = getItem(position);
                // `isvideo` is matched as a string against the two constants. A value matching
                // neither gives view type 0.
                if (object.isvideo.equals(UserTrendsPhotoViewHolder2.PHOTO))
                    return Integer.valueOf(UserTrendsPhotoViewHolder2.PHOTO);
                else if (object.isvideo.equals(UserTrendsVideoViewHolder2.sourceType))
                    return Integer.valueOf(UserTrendsVideoViewHolder2.sourceType);
                return 0;
            }

        };
        //loadmore
        trendAdapter.setMore(R.layout.view_more, this);
        //error
        trendAdapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                // Both showing and clicking the error footer re-enable load-more, so the next
                // scroll to the end retries the page.
                trendAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                trendAdapter.resumeMore();
            }
        });

        // The error and empty views come from `recyclerView`, so the view binding must already be
        // in place when `initView` runs.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);

        // The reload button on the full-screen error view starts over from page 0 through
        // `onRefresh`.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserTrendItemFragment.this.onRefresh();
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Light gray divider 10 dp high, converted to pixels for this screen.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(getContext(), 10.0F));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapterWithProgress(trendAdapter);
        recyclerView.setRefreshListener(this);

        // Must follow the lookups above, since `initData` writes into `tvEmpty`.
        initData();
    }

    //refresh
    @Override
    public void onRefresh() {
        pageIndex = 0;
        // The progress view stays until the callback switches to the list, empty or error view.
        recyclerView.showProgress();
        trendRepository.getUserTrends(userid, pageIndex, new LoadCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> list) {
                // Adapter and backing list are both cleared first, so a refresh replaces the items
                // rather than appending to them.
                trendAdapter.clear();
                trends.clear();
                recyclerView.showRecycler();
                // An empty first page shows the empty view with the hint chosen in `initData`.
                if (list == null || list.size() == 0) {
                    //refresh isempty
                    recyclerView.showEmpty();
                } else {
                    trends.addAll(list);
                    trendAdapter.addAll(trends);
                }
            }

            @Override
            public void onFail(int errcode, String msg) {
                //error
                recyclerView.showError();
            }
        });
    }

    //loadmore
    @Override
    public void onLoadMore() {
        // The page number rises before the request and is rolled back on failure, so a retry
        // asks for the same page.
        pageIndex++;
        trendRepository.getUserTrends(userid, pageIndex, new LoadCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> list) {
                // An empty page ends paging. `pageIndex` stays raised, so the next refresh is what
                // resets it.
                if (list == null || list.size() == 0) {
                    //loadmore showNoMore
                    trendAdapter.stopMore();
                } else {
                    trends.addAll(list);
                    // Only the new page is appended to both lists, so earlier items are not added
                    // twice.
                    trendAdapter.addAll(list);
                }
                Logger.log(list);
            }

            @Override
            public void onFail(int errcode, String msg) {
                //error
                pageIndex--;
                // The error footer's listener later calls `resumeMore`, which reopens paging at
                // the rolled-back page.
                trendAdapter.stopMore();
                trendAdapter.setErrorLayout(R.layout.view_adaptererror);
            }
        });
    }

    @Override
    protected void initData() {
        //empty hint
        if (userid.equals(UserSession.getUserid())) {
            isSelf = true;
            tvEmpty.setText("您还有发表动态哦，快点击右上角发一条吧~");
        } else {
            isSelf = false;
            tvEmpty.setText("TA还没有动态哦，去看看其他人的动态吧~");
        }
        // The first load always goes through the refresh path, starting at page 0.
        onRefresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_usertrenditem;
    }

    @Override
    protected void lazyLoad() {

    }
}
