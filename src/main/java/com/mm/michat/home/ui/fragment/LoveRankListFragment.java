/*
 * Shows one ranked list of pairs, picked by the datatype and timetype arguments; when a refresh
 * returns at least three entries, the first three are lifted out of the rows into a header that
 * draws two avatars, two names and a score for each. Loading goes through onRefresh, which asks
 * the repository for page 0 and replaces everything, and onLoadMore, which asks for the next page
 * and appends; both the adapter's load-more footer and the scroll listener reach onLoadMore, and
 * the loadingMore flag stops those requests from overlapping. The models and topThree lists live
 * on the fragment rather than on its view, so fetched rows survive onDestroyView and are handed to
 * the next adapter built in initView. A GiftSentEvent on the event bus triggers a refresh while
 * the fragment is visible to the user. Tapping a header avatar fetches guard details for that pair
 * and opens a dialog.
 */
package com.mm.michat.home.ui.fragment;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserLoveRankViewHolder;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.personal.model.LoveRankModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftSentEvent;
import unnamed.ImageHelper;
import unnamed.LoadCallback;
import unnamed.LoveRankPage;
import unnamed.Logger;
import unnamed.ClickFilter;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserListApi;
import unnamed.UserSession;

/**
 * 守护榜列表
 */
public class LoveRankListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener {
    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroyView; the async callbacks
     * test it for null to tell whether a view still exists.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView      recyclerView;
    int                          pagenum = 0;
    UserListApi                  repository = new UserListApi();//数据仓库
    /**
     * One request object is reused for every call: onRefresh rewrites datatype, timetype and
     * pagenum, and onLoadMore bumps pagenum in place, so it carries the current page from one call
     * to the next.
     */
    LoveRankPage                 request = new LoveRankPage();
    ImageView                    ivEmpty;
    TextView                     tvEmpty;
    RoundButton                  reloadButton;
    Unbinder                     unbinder;
    /**
     * Created by initHeaderProvider, which initView runs before handing this provider to the
     * adapter.
     */
    BaseRecyclerAdapter2.HeaderProvider headerProvider;
    View                         errorView;
    View                         emptyView;
    /**
     * Null between onDestroyView and the next initView; the load-more callback checks it to decide
     * whether to update the list on screen or only the stored models.
     */
    private                      BaseRecyclerAdapter2<LoveRankModel> adapter;
    private String  datatype;
    private String  timetype;
    /**
     * True while a next-page request is pending; set in onLoadMore and cleared first thing in both
     * of its callbacks, before any early return, so an answer always frees the next load.
     */
    private boolean loadingMore;
    /**
     * Rows shown below the header, in rank order. They are kept on the fragment so a rebuilt view
     * can show them again; after a refresh with three or more entries they start from the fourth
     * entry.
     */
    private List<LoveRankModel> models    = new ArrayList<>();
    /**
     * Holds exactly the first three entries when a refresh returned at least three, and is empty
     * otherwise; the header binds only from this list.
     */
    private List<LoveRankModel> topThree  = new ArrayList<>();
    /**
     * Pixels scrolled toward the start and toward the end of the list since the last image cache
     * clear; each counter resets to 0 once it passes eight first-child heights.
     */
    private int                 upScrollDistance   = 0;
    private int                 downScrollDistance = 0;
    /**
     * Used by the header avatar taps to fetch guard details for a pair.
     */
    private UserApi2            guardService       = new UserApi2();

    /**
     * The fragment is meant to be built through this factory: initView reads both keys from the
     * arguments bundle with no null check. The first parameter is stored under datatype and the
     * second under timetype.
     */
    public static LoveRankListFragment newInstance(String date, String time) {
        Bundle args = new Bundle();
        LoveRankListFragment fragment = new LoveRankListFragment();
        args.putString("datatype", date);
        args.putString("timetype", time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        // The first load takes the same path as a pull-to-refresh: page 0 with a full replace of
        // rows and header.
        onRefresh();
    }

    @Override
    protected int getContentView() {
        // Layout id returned to the base fragment; it must contain the view with id recyclerView
        // for the binding in onCreateView.
        return R.layout.fragment_ranklist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before initView, which dereferences recyclerView at once; the
        // Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        // Both strings are copied into the request on every refresh and passed to each row holder;
        // timetype is also sent with each guard detail lookup.
        datatype = getArguments().getString("datatype");
        timetype = getArguments().getString("timetype");

        // Must run before addHeader below, which would otherwise be given a null provider.
        initHeaderProvider();

        adapter = new BaseRecyclerAdapter2<LoveRankModel>(getContext()) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
                return new UserLoveRankViewHolder(viewGroup, getChildFragmentManager(), datatype, timetype);
            }
        };

        adapter.addHeader(headerProvider);
        // Registers this fragment as the footer's load-more listener, so the footer reaches
        // onLoadMore just as the scroll listener does.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        // Both showing and tapping the error footer call resumeMore; since the failure path of
        // onLoadMore has already lowered request.pagenum, the next load asks for the failed page
        // again.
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

            // Row taps do nothing at this level.
            @Override
            public void onItemClick(int position) {
            }
        });

        // The error and empty views belong to the EasyRecyclerView; the reload button and the
        // empty image and text live inside them and are looked up once per created view.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();

        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);

        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据，\n请先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");

        // Both get 120 dp of top padding, converted to pixels for the current screen density.
        emptyView.setPadding(0, ScreenUtil.dp2px(getContext(), 120.0F), 0, 0);
        reloadButton.setPadding(0, ScreenUtil.dp2px(getContext(), 120.0F), 0, 0);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Reloading after a whole-list error restarts from page 0 through onRefresh.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                //滑到倒数第二项附近时加载下一页
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Worked example: with 20 items the condition holds once the last visible position
                // reaches 18 while scrolling toward the end (dy > 0); scrolling back toward the
                // start never triggers it.
                if (layoutManager.findLastVisibleItemPosition()
                        >=
                        (recyclerView.getLayoutManager().getItemCount() - 2)
                        &&
                        dy > 0) {
                    // The footer may already have started the same page, and loadingMore keeps
                    // this path from sending a second request for it.
                    if (loadingMore) {
                        Logger.d("ignore manually update!");
                    } else {
                        onLoadMore();
                    }
                }

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // With no items there is nothing to measure; the height read below needs a
                // laid-out first child.
                if (adapter.getItemCount() <= 0) return;
                final int height = recyclerView.getLayoutManager().getChildAt(0).getHeight();
                // The threshold is eight times the height of the first visible child, measured
                // again on each scroll event; with 150 px rows it is 1200 px.
                final int space = height * 8;
                // Distances in the two directions are kept apart, so scrolling back and forth does
                // not add them together; a dy of 0 falls into the second branch and adds nothing.
                if (dy > 0) {//下拉
                    downScrollDistance += Math.abs(dy);
                } else {//上滑
                    upScrollDistance += Math.abs(dy);
                }
                // Once a direction passes the threshold its counter restarts at 0 and the image
                // memory cache is cleared. Example with a 1200 px threshold: dy values of 500, 400
                // and 350 sum to 1250, which clears once and leaves the counter at 0.
                if (downScrollDistance > space) {
                    downScrollDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
                if (upScrollDistance > space) {
                    upScrollDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
            }
        });

        // On the first view models is empty; after the view is recreated it holds rows loaded
        // earlier, including pages appended while no view existed.
        adapter.addAll(models);
        recyclerView.setAdapterWithProgress(adapter);
        // Pull-to-refresh calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached from the inner RecyclerView and the fields are nulled so the
        // fragment, which can outlive its view, stops referencing it; callbacks still pending see
        // the nulls and skip their view updates.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootLayout = null;
        unbinder.unbind();
        Logger.d("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + request.datatype);
    }

    @Override
    public void onRefresh() {
        // Paging restarts at page 0 and the progress state is shown, so a refresh asks for the
        // first page even after several load-more pages.
        pagenum = 0;
        recyclerView.showProgress();
        request.datatype = datatype;
        request.timetype = timetype;
        request.pagenum = 0;
        repository.loadRankings(request, new LoadCallback<LoveRankPage>() {
            @Override
            public void onSuccess(LoveRankPage data) {
                // Results that arrive after the activity is gone or finishing, or after the view
                // is destroyed, are dropped before any view is touched.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // A view destroyed meanwhile loads again when it is rebuilt.
                if (recyclerView == null) {
                    dataLoaded = false;
                    return;
                }
                // Full replace: adapter rows, models and topThree are all emptied first, so stale
                // entries, in the header as well, never mix with the new result.
                recyclerView.showRecycler();
                adapter.clear();
                models.clear();
                topThree.clear();
                // The empty check reads rankList, while the rows that are shown come from
                // rankModels.
                if (data.rankList == null || data.rankList.size() == 0) {
                    recyclerView.showEmpty();
                } else {
                    // models now refers to the list in the response, which moveTopThree shrinks in
                    // place.
                    models = data.rankModels;

                    // Must run before addAll so the first three entries go only to the header and
                    // are not also shown as rows.
                    moveTopThree();

                    adapter.addAll(models);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the whole-list error view is shown, and only while the view exists; the
                // toast is shown either way.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                // Code -1 gets a fixed network message; any other code shows the message passed
                // with the failure.
                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }


    @Override
    public void onLoadMore() {
        // A second caller arriving while a page is pending returns here; only the callbacks clear
        // the flag.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // pagenum is raised before the call and is lowered again on failure, so a retry after an
        // error asks for the page that failed.
        request.pagenum++;
        // The same request object is sent, so datatype and timetype stay those written by the last
        // refresh.
        repository.loadRankings(request, new LoadCallback<LoveRankPage>() {
            @Override
            public void onSuccess(LoveRankPage data) {
                loadingMore = false;
                if (getActivity() == null || getActivity().isFinishing()) return;
                // With the view destroyed the rows are kept in models, which the next view shows.
                if (adapter == null) {
                    if (data.rankModels != null) models.addAll(data.rankModels);
                    return;
                }
                // An empty page pauses load-more and shows the no-more footer layout.
                if (data.rankList == null || data.rankList.size() == 0) {
                    adapter.pauseMore();
                    adapter.showNoMore(R.layout.view_nomore);
                } else {
                    // New rows go both to models, which a rebuilt view reloads from, and to the
                    // adapter on screen; appended pages never feed the header, since topThree
                    // changes only on refresh.
                    models.addAll(data.rankModels);
                    adapter.addAll(data.rankModels);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Example of the page rule: after a refresh pagenum is 0; a load-more raises it to
                // 1, a failure drops it back to 0, and the next attempt again asks for page 1.
                loadingMore = false;
                // A refresh in between has already put pagenum back to 0.
                if (request.pagenum > 0) request.pagenum--;
                if (getActivity() == null || getActivity().isFinishing()) return;
                // The error footer pauses load-more until the error listener set in initView calls
                // resumeMore.
                if (adapter != null) {
                    adapter.pauseMore();
                    adapter.showError(R.layout.view_adaptererror);
                }
                // Same message rule as a failed refresh.
                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Callback for the no-more footer; showing or tapping it does nothing here.
     */
    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, from onCreate to onDestroy, not only while a
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSentEvent event) {
        // isDetached and isHidden are consulted only on API 18 and up; below that only the
        // visibility hint and the null check apply.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2){
            if (isDetached() || isHidden()) return;
        }
        // Only an instance the user can currently see refreshes; any other keeps its list until it
        // next loads.
        if (!getUserVisibleHint() || event == null) {
            return;
        }
        Logger.d("onRefresh------timetype=" + timetype + "------datatype=" + datatype);
        // The refresh reloads page 0 and rebuilds both the header entries and the rows.
        onRefresh();
    }

    /*将前三名从列表移入头部*/
    private void moveTopThree() {
        // With fewer than three entries nothing moves: topThree stays empty, every entry stays a
        // row, and no header slot is bound.
        if (models.size() < 3) {
            return;
        }
        // Index 0 is removed each time and appended, which keeps the order; example: [A, B, C, D,
        // E] becomes topThree [A, B, C] and models [D, E].
        for (int i = 0; i < 3; i++) {
            topThree.add(i, models.get(0));
            models.remove(0);
        }
    }

    private void initHeaderProvider() {

        // The header is rebound from topThree on every bind, and only as many ranks as topThree
        // holds are filled, which after a refresh is either zero or three.
        headerProvider = new BaseRecyclerAdapter2.HeaderProvider() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated against the parent for its layout params but not attached to it.
                return LayoutInflater.from(getContext()).inflate(R.layout.item_intimacyrankrank, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                // Each rank has two avatars, two name labels and one score label, looked up again
                // on every bind.
                CircleImageView secondRankHead1 = (CircleImageView) headerView.findViewById(R.id.civ_secoderankhead_1);
                CircleImageView secondRankHead2 = (CircleImageView) headerView.findViewById(R.id.civ_secoderankhead_2);
                TextView secondRankName1 = (TextView) headerView.findViewById(R.id.tv_secoderankname_1);
                TextView secondRankName2 = (TextView) headerView.findViewById(R.id.tv_secoderankname_2);
                TextView secondRankCharmValue = (TextView) headerView.findViewById(R.id.tv_secoderankcharmvalue);

                CircleImageView fristRankHead1 = (CircleImageView) headerView.findViewById(R.id.civ_fristrankhead_1);
                CircleImageView fristRankHead2 = (CircleImageView) headerView.findViewById(R.id.civ_fristrankhead_2);
                TextView fristRankName1 = (TextView) headerView.findViewById(R.id.tv_fristrankname_1);
                TextView fristRankName2 = (TextView) headerView.findViewById(R.id.tv_fristrankname_2);
                TextView fristRankCharmValue = (TextView) headerView.findViewById(R.id.tv_fristrankcharmvalue);

                CircleImageView thirdRankHead1 = (CircleImageView) headerView.findViewById(R.id.civ_thirdrankhead_1);
                CircleImageView thirdRankHead2 = (CircleImageView) headerView.findViewById(R.id.civ_thirdrankhead_2);
                TextView thirdRankName1 = (TextView) headerView.findViewById(R.id.tv_thirdrankname_1);
                TextView thirdRankName2 = (TextView) headerView.findViewById(R.id.tv_thirdrankname_2);
                TextView thirdRankCharmValue = (TextView) headerView.findViewById(R.id.tv_thirdrankcharmvalue);

                // Indexes 0, 1 and 2 of topThree go to the first, second and third rank views; the
                // body branches on i to pick the matching views.
                for (int i = 0; i < topThree.size(); i++) {

                    if (i == 0) {

                        // An empty photo URL loads the default image directly, while a URL that
                        // fails to load falls back to that same default through error(); images
                        // use both the memory and the disk cache.
                        if (!StringUtils.isEmpty(topThree.get(0).from_headpho)) {
                            Glide.with(getContext())
                                    .load(topThree.get(0).from_headpho)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_man)
                                    .into(fristRankHead1);
                        } else {
                            Glide.with(getContext())
                                    .load(R.drawable.shanlian_default_man)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(fristRankHead1);
                        }

                        if (!StringUtils.isEmpty(topThree.get(0).headpho)) {
                            Glide.with(getContext())
                                    .load(topThree.get(0).headpho)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_woman)
                                    .into(fristRankHead2);
                        } else {
                            Glide.with(getContext())
                                    .load(R.drawable.shanlian_default_woman)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(fristRankHead2);
                        }

                        fristRankName1.setText(topThree.get(0).nickname);
                        fristRankName2.setText(topThree.get(0).from_nickname);
                        // The score text is num_str with a fixed suffix appended.
                        fristRankCharmValue.setText(topThree.get(0).num_str + "守护值");

                        // Tap handlers are attached only when the session sex is not "2";
                        // otherwise no listener is set on these avatars here.
                        if (!"2".equals(UserSession.getSex())){
                            fristRankHead1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tap reads topThree at click time, so it acts on the
                                    // current first entry; it does nothing unless a full top three
                                    // exists and that entry's hide flag is not 1.
                                    if (topThree.size() < 3 || topThree.get(0).hide == 1)
                                        return;
                                    // Rapid repeated taps on the same view id are filtered out
                                    // before any request is made.
                                    if (!ClickFilter.isFastDoubleClick(v.getId())) {
                                        // Both ids must be present and must differ; a pair whose
                                        // two ids match gets no dialog.
                                        if (StringUtils.isEmpty(topThree.get(0).from_userid) || StringUtils.isEmpty(topThree.get(0).userid)) {
                                            return;
                                        }

                                        if (topThree.get(0).from_userid.equals(topThree.get(0).userid)) {
                                            return;
                                        }

                                        // Asks for the pair's guard details with the source tag
                                        // "ranking" and this list's timetype; a failure is ignored
                                        // without any message.
                                        guardService.loadGuardDetail(topThree.get(0).from_userid, topThree.get(0).userid, "ranking", timetype, new LoadCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo data) {
                                                if (data != null) {
                                                    // The dialog opens only for a non-null result and is
                                                    // shown on the child fragment manager, so it belongs
                                                    // to this fragment.
                                                    new GuardDialog(data, topThree.get(0).userid, timetype, topThree.get(0).from_userid)
                                                            .show(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {

                                            }
                                        });
                                    }
                                }
                            });

                            // The second avatar of the same entry follows exactly the same tap
                            // rules as the first.
                            fristRankHead2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (topThree.size() < 3 || topThree.get(0).hide == 1)
                                        return;
                                    if (!ClickFilter.isFastDoubleClick(v.getId())) {
                                        if (StringUtils.isEmpty(topThree.get(0).from_userid) || StringUtils.isEmpty(topThree.get(0).userid)) {
                                            return;
                                        }

                                        if (topThree.get(0).from_userid.equals(topThree.get(0).userid)) {
                                            return;
                                        }

                                        guardService.loadGuardDetail(topThree.get(0).from_userid, topThree.get(0).userid, "ranking", timetype, new LoadCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo data) {
                                                if (data != null) {
                                                    new GuardDialog(data, topThree.get(0).userid, timetype, topThree.get(0).from_userid)
                                                            .show(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {

                                            }
                                        });
                                    }

                                }
                            });
                        }
                    } else if (i == 1) {

                        // The second rank repeats the first rank's image, text and tap rules with
                        // index 1.
                        if (!StringUtils.isEmpty(topThree.get(1).from_headpho)) {
                            Glide.with(getContext())
                                    .load(topThree.get(1).from_headpho)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_man)
                                    .into(secondRankHead1);
                        } else {
                            Glide.with(getContext())
                                    .load(R.drawable.shanlian_default_man)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(secondRankHead1);
                        }

                        if (!StringUtils.isEmpty(topThree.get(1).headpho)) {
                            Glide.with(getContext())
                                    .load(topThree.get(1).headpho)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_woman)
                                    .into(secondRankHead2);
                        } else {
                            Glide.with(getContext())
                                    .load(R.drawable.shanlian_default_woman)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(secondRankHead2);
                        }

                        secondRankCharmValue.setText(topThree.get(1).num_str + "守护值");
                        secondRankName1.setText(topThree.get(1).nickname);
                        secondRankName2.setText(topThree.get(1).from_nickname);

                        if (!"2".equals(UserSession.getSex())) {
                            secondRankHead1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (topThree.size() < 3 || topThree.get(1).hide == 1)
                                        return;
                                    if (!ClickFilter.isFastDoubleClick(v.getId())) {
                                        if (StringUtils.isEmpty(topThree.get(1).from_userid) || StringUtils.isEmpty(topThree.get(1).userid)) {
                                            return;
                                        }

                                        if (topThree.get(1).from_userid.equals(topThree.get(1).userid)) {
                                            return;
                                        }

                                        guardService.loadGuardDetail(topThree.get(1).from_userid, topThree.get(1).userid, "ranking", timetype, new LoadCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo data) {
                                                if (data != null) {
                                                    new GuardDialog(data, topThree.get(1).userid, timetype, topThree.get(1).from_userid)
                                                            .show(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {

                                            }
                                        });
                                    }

                                }
                            });

                            secondRankHead2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (topThree.size() < 3 || topThree.get(1).hide == 1)
                                        return;
                                    if (!ClickFilter.isFastDoubleClick(v.getId())) {
                                        if (StringUtils.isEmpty(topThree.get(1).from_userid) || StringUtils.isEmpty(topThree.get(1).userid)) {
                                            return;
                                        }

                                        if (topThree.get(1).from_userid.equals(topThree.get(1).userid)) {
                                            return;
                                        }

                                        guardService.loadGuardDetail(topThree.get(1).from_userid, topThree.get(1).userid, "ranking", timetype, new LoadCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo data) {
                                                if (data != null) {
                                                    new GuardDialog(data, topThree.get(1).userid, timetype, topThree.get(1).from_userid)
                                                            .show(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {

                                            }
                                        });
                                    }

                                }
                            });
                        }

                    } else if (i == 2) {

                        // The third rank, index 2, follows the same rules again.
                        if (!StringUtils.isEmpty(topThree.get(2).from_headpho)) {
                            Glide.with(getContext())
                                    .load(topThree.get(2).from_headpho)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_man)
                                    .into(thirdRankHead1);
                        } else {
                            Glide.with(getContext())
                                    .load(R.drawable.shanlian_default_man)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(thirdRankHead1);
                        }

                        if (!StringUtils.isEmpty(topThree.get(2).headpho)) {
                            Glide.with(getContext())
                                    .load(topThree.get(2).headpho)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_woman)
                                    .into(thirdRankHead2);
                        } else {
                            Glide.with(getContext())
                                    .load(R.drawable.shanlian_default_woman)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(thirdRankHead2);
                        }

                        thirdRankCharmValue.setText(topThree.get(2).num_str + "守护值");
                        thirdRankName1.setText(topThree.get(2).nickname);
                        thirdRankName2.setText(topThree.get(2).from_nickname);

                        if (!"2".equals(UserSession.getSex())) {
                            thirdRankHead1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (topThree.size() < 3 || topThree.get(2).hide == 1)
                                        return;
                                    if (!ClickFilter.isFastDoubleClick(v.getId())) {
                                        if (StringUtils.isEmpty(topThree.get(2).from_userid) || StringUtils.isEmpty(topThree.get(2).userid)) {
                                            return;
                                        }

                                        if (topThree.get(2).from_userid.equals(topThree.get(2).userid)) {
                                            return;
                                        }

                                        guardService.loadGuardDetail(topThree.get(2).from_userid, topThree.get(2).userid, "ranking", timetype, new LoadCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo data) {
                                                if (data != null) {
                                                    new GuardDialog(data, topThree.get(2).userid, timetype, topThree.get(2).from_userid)
                                                            .show(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {

                                            }
                                        });
                                    }

                                }
                            });

                            // Both avatars of each rank open the same dialog, for that rank's
                            // pair.
                            thirdRankHead2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (topThree.size() < 3 || topThree.get(2).hide == 1)
                                        return;
                                    if (!ClickFilter.isFastDoubleClick(v.getId())) {
                                        if (StringUtils.isEmpty(topThree.get(2).from_userid) || StringUtils.isEmpty(topThree.get(2).userid)) {
                                            return;
                                        }

                                        if (topThree.get(2).from_userid.equals(topThree.get(2).userid)) {
                                            return;
                                        }

                                        guardService.loadGuardDetail(topThree.get(2).from_userid, topThree.get(2).userid, "ranking", timetype, new LoadCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo data) {
                                                if (data != null) {
                                                    new GuardDialog(data, topThree.get(2).userid, timetype, topThree.get(2).from_userid)
                                                            .show(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {

                                            }
                                        });
                                    }
                                }
                            });
                        }

                    }
                }
            }

        };
    }

}
