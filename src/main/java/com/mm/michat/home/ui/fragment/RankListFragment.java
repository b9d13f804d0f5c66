/*
 * Shows one ranking board in a fragment: a header with the first three entries and a paged list of
 * the rest, for the board kind and time span passed to newInstance. lazyLoad calls onRefresh,
 * which fills requestParams and asks rankApi for page 0. On success it keeps the viewer's paid
 * flag, dialog links and minimum level, splits the first three entries into topThree and shows the
 * rest through the adapter. Scrolling near the end calls loadMore for the next page. A tap on a
 * board entry goes through openProfileOrUpgrade, which opens a profile or, below the level, an
 * upgrade dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mm.michat.home.adapter.UserRankViewHolder;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.personal.model.RankModel;
import com.mm.michat.zego.model.UserUpgradeEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.IntentNavigator;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.LoveRankPage;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserListApi;
import unnamed.UserSession;
import unnamed.Logger;
import unnamed.ImageHelper;

public class RankListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener {

    /**
     * Argument keys written by newInstance and read back in initView.
     */
    private static final String DATA_TYPE = "datatype";
    private static final String TIME_TYPE = "timetype";
    UserListApi rankApi = new UserListApi();

    private String datatype, timetype;

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Set by loadMore and cleared in both of its callbacks, so only one next-page request runs at
     * a time; the scroll listener also checks it.
     */
    private boolean loadingMore;

    private BaseRecyclerAdapter2<RankModel> adapter;

    BaseRecyclerAdapter2.HeaderProvider headerCreator;

    /**
     * Entries shown as rows (fourth place on, after moveTopThreeToPodium), kept on the fragment so
     * a rebuilt view can show them again.
     */
    private List<RankModel> rankList = new ArrayList<>();
    private List<RankModel> topThree = new ArrayList<>();

    /**
     * Dialog link data from the last successful refresh's selfRank; openProfileOrUpgrade reads its
     * name, link, title and right-side fields.
     */
    private SelfRankBean.Positive positive;

    private SelfRankBean.Negative negative;

    /**
     * Builds the fragment with its board kind and time span in the arguments, which initView
     * requires.
     */
    public static RankListFragment newInstance(String dataType, String timeType) {
        Bundle bundle = new Bundle();
        RankListFragment rankListFragment = new RankListFragment();
        bundle.putString(DATA_TYPE, dataType);
        bundle.putString(TIME_TYPE, timeType);
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    protected void initView() {
        datatype = getArguments().getString(DATA_TYPE);
        timetype = getArguments().getString(TIME_TYPE);
        // The header provider must exist before addHeader registers it below.
        createHeaderCreator();
        adapter = new BaseRecyclerAdapter2<RankModel>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(final ViewGroup parent, int viewType) {
                // Each row holder gets the board kind and time span, so rows can depend on them
                // the same way the header does.
                return new UserRankViewHolder(parent, getChildFragmentManager(), datatype, timetype);
            }
        };
        adapter.addHeader(headerCreator);
        adapter.setMoreView(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onNetworkErrorRetry() {
                adapter.retry();
            }

            @Override
            public void onServerErrorRetry() {
                adapter.retry();
            }
        });
        adapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (datatype.equals("nvshen")) {    //点击进入用户详情
                    // A row opens only with a non-empty userid, when the viewer's sex is not "2"
                    // and the entry's hide flag is not 1.
                    if (!StringUtils.isEmpty(rankList.get(position).userid) && !"2".equals(UserSession.getSex())) {
                        if (rankList.get(position).hide != 1) {
                            openProfileOrUpgrade(rankList.get(position).userid);
                        }
                    }
                }
            }
        });

        // The error and empty views come from the EasyRecyclerView; both get 120dp top padding so
        // their content sits below the header area.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据，\n请先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        emptyView.setPadding(0, ScreenUtil.dp2px(getContext(), 120), 0, 0);
        reloadButton.setPadding(0, ScreenUtil.dp2px(getContext(), 120), 0, 0);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view reruns a full refresh from page 0.
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
                super.onScrolled(recyclerview, dx, dy);

                // Example: 20 items, last visible position 18 gives 18 >= 20 - 2, so a downward
                // scroll asks for the next page while two rows are left.
                if (((LinearLayoutManager) recyclerview.getLayoutManager()).findLastVisibleItemPosition() >= recyclerview.getLayoutManager().getItemCount() - 2
                        && dy > 0) {

                    if (loadingMore) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                    }
                }

                // With no items there is no child view to measure, so the cache logic below stops
                // here.
                if (recyclerview.getAdapter().getItemCount() <= 0) return;

                int firstVisibleItemHeight = recyclerview.getLayoutManager().getChildAt(0).getHeight();

                // Example: a first visible child 150px tall gives a 1200px threshold; once the
                // scroll in one direction adds past it, the counter resets and the image memory
                // cache is cleared.
                int thr = firstVisibleItemHeight * 8;

                if (dy > 0) {//down
                    scrollDownDistance += Math.abs(dy);
                } else {//up
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > thr) {
                    scrollDownDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
                if (scrollUpDistance > thr) {
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
            }
        });

        // On the first view rankList is empty; when the view is rebuilt, the rows kept from
        // earlier show again before any new request.
        adapter.addAll(rankList);
        recyclerView.setAdapterWithProgress(adapter);

        // Pull-to-refresh calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);

    }

    View errorView, emptyView;
    TextView tvEmpty;
    ImageView ivEmpty;

    RoundButton reloadButton;
    private int scrollUpDistance = 0, scrollDownDistance = 0;

    /**
     * Builds the header that shows topThree; the adapter calls onBindView, which reads topThree
     * and the board kind on each bind.
     */
    private void createHeaderCreator() {
        headerCreator = new BaseRecyclerAdapter2.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_intimacyrankcontent, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                CircleImageView civ_secRankHead = (CircleImageView) headerView.findViewById(R.id.civ_secoderankhead);
                TextView tv_secRankName = (TextView) headerView.findViewById(R.id.tv_secoderankname);
                TextView tv_secRankCharmValue = (TextView) headerView.findViewById(R.id.tv_secoderankcharmvalue);
                CircleImageView civ_fristRankHead = (CircleImageView) headerView.findViewById(R.id.civ_fristrankhead);
                TextView tv_fristRankName = (TextView) headerView.findViewById(R.id.tv_fristrankname);
                TextView tv_fristRankCharmValue = (TextView) headerView.findViewById(R.id.tv_fristrankcharmvalue);
                CircleImageView civ_thirdRankHead = (CircleImageView) headerView.findViewById(R.id.civ_thirdrankhead);
                TextView tv_thirdRankName = (TextView) headerView.findViewById(R.id.tv_thirdrankname);
                TextView tv_thirdRankCharmValue = (TextView) headerView.findViewById(R.id.tv_thirdrankcharmvalue);
                String name = "";

                // With no top entries the header keeps its inflated views untouched.
                if (topThree.size() == 0) return;

                // The label appended to each value depends on the board kind; any other kind
                // leaves it empty.
                if ("nvshen".equals(datatype)) {
                    name = "魅力值";
                    if ("day".equals(timetype)) {

                    } else if ("week".equals(timetype)) {

                    } else if ("month".equals(timetype)) {

                    } else if ("new".equals(timetype)) {
                    }
                } else if ("fuhao".equals(datatype)) {
                    name = "富豪值";
                    if ("day".equals(timetype)) {

                    } else if ("week".equals(timetype)) {

                    } else if ("month".equals(timetype)) {

                    } else if ("new".equals(timetype)) {
                    }
                }
                // topThree holds up to 3 entries: moveTopThreeToPodium moves the first three there.
                for (int i = 0; i < topThree.size(); i++) {
                    if (i == 0) {
                        if (!StringUtils.isEmpty(topThree.get(0).headpho)) {
                            // A non-empty photo loads with the default avatar as error image; the
                            // default avatar is asked for with "2" on the "nvshen" board and "1"
                            // on any other.
                            Glide.with(getContext()).load(topThree.get(0).headpho).asBitmap()
                                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(ChatHelpers.getDefaultAvatar(datatype.equals("nvshen") ? "2" : "1")).into(civ_fristRankHead);
                        } else {
                            Glide.with(getContext()).load(ChatHelpers.getDefaultAvatar(datatype.equals("nvshen") ? "2" : "1")).asBitmap()
                                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(civ_fristRankHead);
                        }
                        // The shown value is the entry's num_str with the board label appended.
                        tv_fristRankCharmValue.setText(topThree.get(0).num_str + name);
                        tv_fristRankName.setText(topThree.get(0).nickname);
                        if ("nvshen".equals(datatype)) {
                            // Same gate as row taps: only the "nvshen" board, a viewer whose sex
                            // is not "2" and a non-empty userid get a click listener.
                            if (!"2".equals(UserSession.getSex()) && !StringUtils.isEmpty(topThree.get(0).userid)) {
                                civ_fristRankHead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openProfileOrUpgrade(topThree.get(0).userid);
                                    }
                                });
                            }
                        }
                    } else if (i == 1) {
                        if (!StringUtils.isEmpty(topThree.get(1).headpho)) {
                            Glide.with(getContext()).load(topThree.get(1).headpho).asBitmap()
                                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(ChatHelpers.getDefaultAvatar(datatype.equals("nvshen") ? "2" : "1")).into(civ_secRankHead);
                        } else {
                            Glide.with(getContext()).load(ChatHelpers.getDefaultAvatar(datatype.equals("nvshen") ? "2" : "1")).asBitmap()
                                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(civ_secRankHead);
                        }
                        tv_secRankCharmValue.setText(topThree.get(1).num_str + name);
                        tv_secRankName.setText(topThree.get(1).nickname);
                        if ("nvshen".equals(datatype)) {
                            if (!"2".equals(UserSession.getSex()) && !StringUtils.isEmpty(topThree.get(1).userid)) {
                                civ_secRankHead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openProfileOrUpgrade(topThree.get(1).userid);
                                    }
                                });
                            }
                        }
                    } else if (i == 2) {
                        if (!StringUtils.isEmpty(topThree.get(2).headpho)) {
                            Glide.with(getContext()).load(topThree.get(2).headpho).asBitmap()
                                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(ChatHelpers.getDefaultAvatar(datatype.equals("nvshen") ? "2" : "1")).into(civ_thirdRankHead);
                        } else {
                            Glide.with(getContext()).load(ChatHelpers.getDefaultAvatar(datatype.equals("nvshen") ? "2" : "1")).asBitmap()
                                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(civ_thirdRankHead);
                        }
                        tv_thirdRankCharmValue.setText(topThree.get(2).num_str + name);
                        tv_thirdRankName.setText(topThree.get(2).nickname);
                    }
                    if (i == 2 && "nvshen".equals(datatype)) { // the third's head, once there is a third
                        if (!StringUtils.isEmpty(topThree.get(2).userid) && !"2".equals(UserSession.getSex())) {
                            civ_thirdRankHead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openProfileOrUpgrade(topThree.get(2).userid);
                                }
                            });
                        }
                    }
                }
            }
        };
    }

    /**
     * Paid flag from selfRank; a value of 1 skips the level check in openProfileOrUpgrade.
     */
    private int is_paid = 0;

    /**
     * Opens the user's profile unless the viewer is unpaid and below minLevel; any exception in
     * the check or dialog build is caught and the tap does nothing.
     */
    private void openProfileOrUpgrade(String userId) {
        try {
            // Example: with minLevel "29" and is_paid 0, a level 28 viewer gets the dialog and a
            // level 29 viewer opens the profile.
            if (is_paid != 1 && UserSession.getIntLevel() < Integer.parseInt(minLevel)) {
                // The dialog is shown only when the host activity is a RankActivity; otherwise a
                // low-level tap does nothing.
                if (getActivity() instanceof RankActivity) {
                    UserUpgradeEntity userUpgradeEntity = new UserUpgradeEntity();

                    userUpgradeEntity.hintTitle = "温馨提示";
                    userUpgradeEntity.hintContent = "您需达到" + minLevel + "级即可与女神榜上的主播亲密互动";
                    // negative and positive are filled only when a refresh returned selfRank.
                    userUpgradeEntity.negativeName = negative.getName();
                    userUpgradeEntity.negativeShortLink = negative.getUrl();
                    userUpgradeEntity.middleName = positive.getName();
                    userUpgradeEntity.middleShortLink = positive.getUrl();
                    userUpgradeEntity.webTitle = positive.getTitle();
                    userUpgradeEntity.webRightName = positive.getRight_name();
                    userUpgradeEntity.webRightLink = positive.getRight_url();
                    userUpgradeEntity.positiveName = "好的";
                    userUpgradeEntity.positiveShortLink = "";
                    LiveDialogHelper.showUserUpgradeDialog(getActivity().getSupportFragmentManager(), userUpgradeEntity);
                }

            } else {
                IntentNavigator.openUserInfo(getContext(), userId);
            }
        } catch (Exception e) {
        }

    }

    int pagenum = 0;

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * One request object is shared by refresh and load-more: onRefresh sets its board kind and
     * time span, and loadMore changes only its page number, so onRefresh must run first.
     */
    LoveRankPage requestParams = new LoveRankPage();

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        // Loading starts when the base fragment calls lazyLoad, not in initData.
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView uses the bound recyclerView.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        binder = ButterKnife.bind(this, v);
        Logger.d("onCreateView" + getClass().getName() + "====" + this.toString());
        initView();
        return v;
    }

    Unbinder binder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and nulling the view fields lets late callbacks see null and skip
        // view work.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootLayout = null;
        binder.unbind();
        Logger.d("onDestroyView" + getClass().getName() + "====" + this.toString() + "====" + requestParams.datatype);
    }

    @Override
    public void onRefresh() {
        // Resetting requestParams.pagenum to 0 also makes any next-page reply still in flight fail
        // loadMore's page check and be dropped.
        pagenum = 0;
        recyclerView.oM();
        requestParams.datatype = datatype;
        requestParams.timetype = timetype;
        requestParams.pagenum = 0;
        rankApi.loadRankings(requestParams, new LoadCallback<LoveRankPage>() {

                    @Override
                    public void onSuccess(LoveRankPage data) {
                        // Replies that come after the activity is gone or finishing are ignored.
                        if (getActivity() == null || getActivity().isFinishing()) return;

                        // The paid flag and dialog data change only when selfRank is present;
                        // otherwise earlier values stay.
                        if (data.selfRank != null) {
                            is_paid = data.selfRank.is_paid;
                            negative = data.selfRank.negative;
                            positive = data.selfRank.positive;
                        }

                        // An empty minLevel keeps the current value, "29" at first.
                        if (!TextUtils.isEmpty(data.minLevel)) {
                            minLevel = data.minLevel;
                        }
                        // A view destroyed meanwhile loads again when it is rebuilt.
                        if (recyclerView == null || adapter == null) {
                            dataLoaded = false;
                            return;
                        }
                        recyclerView.oN();
                        // Old rows and both lists are cleared before the new data, so a refresh
                        // never mixes pages.
                        adapter.clear();
                        rankList.clear();
                        topThree.clear();

                        // An empty result leaves the header with nothing in topThree and the list
                        // empty.
                        if (data.rankList == null || data.rankList.size() == 0) {
                            recyclerView.oL();
                        }
                        if (data.rankList == null || data.rankList.size() == 0) {
                            return;
                        }
                        // rankList becomes the reply's own list, so moving the top three removes
                        // them from that list too.
                        rankList = data.rankList;

                        // Must run before addAll, so the first three appear only in the header and
                        // not again as rows.
                        moveTopThreeToPodium();

                        adapter.addAll(rankList);
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) return;

                        // The view may already be destroyed, so the error call is guarded.
                        if (recyclerView != null) {
                            recyclerView.oK();
                        }
                        // Error code -1 gets a fixed network message; other codes show the
                        // server's message.
                        if (errCode == -1) {
                            ToastUtil.showToast("网络连接失败，请检查您的网络");
                        } else {
                            ToastUtil.showToast(message);
                        }
                    }
                }
        );
    }

    // the first three entries are shown in the header instead of the list
    private void moveTopThreeToPodium() {

        // Index 0 is taken up to three times, so topThree gets the first, second and third entries
        // in order (as many as there are), and rankList keeps the rest in order: the list's rows
        // are numbered from 4.
        for (int i = 0; i < 3 && !this.rankList.isEmpty(); i++) {
            this.topThree.add(i, this.rankList.get(0));
            this.rankList.remove(0);
        }

    }

    /**
     * Level needed to open profiles from the board; replaced by each refresh that returns a
     * non-empty value.
     */
    private String minLevel = "29";

    @Override
    public void loadMore() {
        // A second call while one request runs does nothing, so the page number advances only
        // once.
        if (loadingMore) return;
        loadingMore = true;
        requestParams.pagenum++;
        // The page this request asked for, compared with the shared page number when the reply
        // comes.
        final int page = requestParams.pagenum;
        rankApi.loadRankings(requestParams, new LoadCallback<LoveRankPage>() {

                    @Override
                    public void onSuccess(LoveRankPage data) {
                        // Cleared before the page check, so a dropped stale reply still lets later
                        // pages load.
                        loadingMore = false;
                        // Example: page 1 was requested, then a refresh reset the page to 0; the
                        // reply for page 1 no longer matches and is dropped.
                        if (page != requestParams.pagenum) return;
                        if (getActivity() == null || getActivity().isFinishing()) return;

                        // An empty page ends paging with the no-more footer.
                        if (data.rankList == null || data.rankList.size() == 0) {
                            if (adapter != null) {
                                adapter.stopMore();
                                adapter.setNoMore(R.layout.view_nomore);
                            }
                        } else {
                            // New entries go to rankList too, so row taps index the same entries
                            // the adapter shows.
                            rankList.addAll(data.rankList);
                            if (adapter != null) {
                                adapter.addAll(data.rankList);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        loadingMore = false;
                        // Only the current request rolls the page number back, so the next attempt
                        // asks for the same page again.
                        if (page == requestParams.pagenum) {
                            requestParams.pagenum--;
                        }
                        if (getActivity() == null || getActivity().isFinishing()) return;

                        // The adapter is null after onDestroyView, so footer changes are skipped
                        // then.
                        if (adapter != null) {
                            adapter.stopMore();
                            adapter.setErrorLayout(R.layout.view_adaptererror);
                        }
                        if (errCode == -1) {
                            ToastUtil.showToast("网络连接失败，请检查您的网络");
                        } else {
                            ToastUtil.showToast(message);
                        }
                    }
                }
        );
    }

}
