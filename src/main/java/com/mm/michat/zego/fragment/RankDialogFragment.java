/*
 * Shows a contribution-value ranking in a room dialog. It has a paged list fetched through
 * AnchorVerifyManager, the total sum, and a card with the current user's own rank and how far they
 * are from the next place. initView reads the arguments from newInstance into one reqParam, and
 * both onRefresh and loadNextPage reuse it, changing only its page number. onRefresh resets to
 * page 0 and replaces mData and the adapter rows, while the scroll listener calls loadNextPage
 * near the list end. The shared loading flag keeps scrolling from starting a second page request,
 * and callbacks return early once mContext is cleared on detach.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomRankViewHolder;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveRankReqParam;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.BadgeUtils;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.UserSession;

/**
 * 贡献值排行榜
 */
public class RankDialogFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {

    String TAG = getClass().getSimpleName();
    @BindView(R.id.txt_devote)
    public TextView txt_devote;

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.rb_man)
    public RoundButton rb_man;
    @BindView(R.id.rb_lady)
    public RoundButton rb_lady;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.tv_user_disparity_value)
    public TextView tv_user_disparity_value;
    @BindView(R.id.tv_user_disparity_text)
    public TextView tv_user_disparity_text;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;
    @BindView(R.id.rb_user_rush_rank)
    public RoundButton rb_user_rush_rank;
    /**
     * Adapter rows and mData are cleared and appended together, so an item click position indexes
     * mData directly.
     */
    private BaseRecyclerAdapter2<LiveRankReqParam.DataBean> adapter;
    /**
     * True while a refresh or next-page request is outstanding; the scroll listener checks it so
     * that reaching the list end again does not start another page request, and the request
     * callbacks set it back to false.
     */
    private boolean loading;
    private List<LiveRankReqParam.DataBean> mData = new ArrayList<LiveRankReqParam.DataBean>();
    private String timeType;
    /**
     * Fixed data type sent with every request; nothing in this class changes it.
     */
    private String dataType = "anchor_user";
    private String anchor_id = "";
    /**
     * Label joined to numbers: it goes before the value in tv_value and after the promote amount
     * in the gap text, and it is passed to each row holder.
     */
    private String valueUnit = "贡献值 ";
    private String room_id;
    /**
     * The scroll listener adds scroll distances here, kept separately for each direction, and
     * resets each to zero once it passes the cache-clearing threshold.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;

    /**
     * Shared by onRefresh and loadNextPage; after initView fills it, only page_num changes.
     */
    private LiveRankReqParam reqParam = new LiveRankReqParam();


    /**
     * These argument keys must match the ones read back in initView; null values are later
     * replaced with empty strings.
     */
    public static RankDialogFragment newInstance(String timeType, String anchor_id,String room_id) {
        Bundle bundle = new Bundle();
        bundle.putString("time_type", timeType);
        bundle.putString("anchor_id", anchor_id);
        bundle.putString("room_id",room_id);
        RankDialogFragment fragment = new RankDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_rank;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            timeType = bundle.getString("time_type");
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }
        // The title is chosen before the empty-string normalisation below, so a missing or unknown
        // time type leaves the layout's own title text.
        if ("week".equals(timeType)) {
            tv_title.setText("本周贡献值");
        } else if ("total".equals(timeType)) {
            tv_title.setText("总贡献值");
        } else if ("day".equals(timeType)) {
            tv_title.setText("今日贡献值");
        }
        // While LiveConstants.isLiveSuspended is set, the rush-rank row is hidden.
        if (LiveConstants.isLiveSuspended){
            ll_rush_rank.setVisibility(View.GONE);
        }

        // Null or empty values become empty strings so reqParam never receives null.
        if (TextUtils.isEmpty(timeType)) {
            timeType = "";
        }
        if (TextUtils.isEmpty(anchor_id)) {
            anchor_id = "";
        }
        if (TextUtils.isEmpty(room_id)) {
            room_id = "";
        }
        reqParam.setDatatype(dataType);
        reqParam.setTimetype(timeType);
        reqParam.setAnchor(anchor_id);
        reqParam.setRoom_id(room_id);

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
       adapter = new BaseRecyclerAdapter2<LiveRankReqParam.DataBean>(getActivity()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                // Each row uses RoomRankViewHolder with the shared value label and true as the
                // last argument.
                return new RoomRankViewHolder(parent, RankDialogFragment.this.getFragmentManager(), valueUnit, true);
            }
        };
        // The error view's reload button, like onReload, leads to onRefresh, which restarts from
        // page 0.
        RoundButton reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams contectmarg = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
        // Pushes the empty-state image down 80dp, converted to pixels for the current screen.
        contectmarg.topMargin = ScreenUtil.dp2px(getActivity(), 80);
        iv_empty.setLayoutParams(contectmarg);
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("还没有人上榜哦~");
        reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // header provider is created but not attached to the adapter
        new BaseRecyclerAdapter2.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = new View(getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), 76)));
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
        // Both showing and clicking the adapter's error layout call resumeLoadMore, so load-more
        // is enabled again as soon as an error appears.
        adapter.setErrorLayout(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeLoadMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeLoadMore();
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
                // Near-end check: with 20 items the last visible position must be 18 or more while
                // scrolling with dy > 0 before the next page is requested.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int extent = layoutManager.findLastVisibleItemPosition();
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                if (extent >= itemCount - 2 && dy > 0) {
                    if (loading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadNextPage();
                        // Set here because loadNextPage does not set it itself; its callbacks set
                        // it back to false.
                        loading = true;
                    }
                }
                // Threshold is ten times the height of the first attached child, e.g. 60px rows
                // give 600px. With no child attached there is nothing to measure, so it stops here.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int decoratedHeight = 10 * firstChild.getHeight();

                // Positive dy adds to downScrollDistance; zero or negative dy adds its absolute
                // value to upScrollDistance. With a 600px threshold, downward steps of 250, 250
                // and 150px total 650, clear the cache once, and the count starts again at zero.
                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }
                if (downScrollDistance > decoratedHeight) {
                    downScrollDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }

                if (upScrollDistance > decoratedHeight) {
                    upScrollDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
            }
        });
        // Shows the progress view until the first result arrives; setRefreshListener makes
        // pull-to-refresh call onRefresh.
        recycler_view.setAdapterWithProgress(adapter);
        recycler_view.setRefreshListener(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                try {
                    // Position indexes mData, which holds the same rows in the same order as the
                    // adapter; an exception here is caught and the click does nothing.
                    LiveRankReqParam.DataBean dataBean = mData.get(position);

                    LiveOnlineMemberEntity memberEntity = new LiveOnlineMemberEntity();
                    memberEntity.setUserId(dataBean.getUserid());
                    // Falls back to the user number when the nickname is empty.
                    String nickName = TextUtils.isEmpty(dataBean.getNickname()) ? dataBean.getUsernum() :  dataBean.getNickname();
                    memberEntity.setNickName(nickName);
                    // The clicked user is passed on to other room components through an EventBus
                    // event tagged check_other_info.
                    EventBus.getDefault().post(new RoomMessageData("check_other_info", memberEntity));
                }catch (Exception e){}
            }

        });
    }

    @Override
    protected void initData() {
        // Runs from RoomBaseFragment.onActivityCreated, after initView has filled reqParam.
        onRefresh();
    }

    @OnClick({R.id.rb_user_rush_rank})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_user_rush_rank: {
                // The rush-rank request is handed off as an EventBus event, and this fragment does
                // not handle it further.
                EventBus.getDefault().post(new RoomMessageData("rush_rank"));
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Setting loading first keeps the scroll listener from requesting a next page while page 0
        // is still loading.
        loading = true;
        reqParam.setPage_num(0);
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        AnchorVerifyManager.getInstance().getRankingList(reqParam, new LoadCallback<LiveRankReqParam>() {
            @Override
            public void onSuccess(LiveRankReqParam object) {
                // onDetach sets mContext to null, so a response that arrives after the fragment
                // leaves its activity is dropped.
                if (mContext == null) {
                    return;
                }
                try {
                    // A null response is handled like a failure: the error layout is shown and the
                    // current rows are left in place.
                    if (object == null) {
                        adapter.stopLoadMore();
                        adapter.showErrorLayout(R.layout.view_adaptererror);
                        loading = false;
                        return;
                    }
                    recycler_view.showRecycler();
                    // Old rows are removed from both the adapter and mData so that positions keep
                    // matching.
                    adapter.clear();
                    mData.clear();

                    if (object.getData() != null && object.getData().size() != 0) {
                        mData.addAll(object.getData());
                        adapter.addAll(mData);
                    } else {
                        if (null != recycler_view) {
                            recycler_view.showEmpty();
                        }
                    }
                    loading = false;
                    // An empty sum is shown as 0.
                    if(!TextUtils.isEmpty(object.getSum_money())){
                        txt_devote.setText(object.getSum_money());
                    }else {
                        txt_devote.setText("0");
                    }
                    // The own-rank card is updated after mData is filled, because updateMyRanking
                    // uses mData.size() for the unranked case.
                    updateMyRanking(object.getMy_ranking(), object.getTotal_num());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (mContext == null) {
                    return;
                }
                try {
                    Log.i(TAG, "getLiveListData onFail error = " + errorCode + "|mesage|" + message);
                    adapter.stopLoadMore();
                    adapter.showErrorLayout(R.layout.view_adaptererror);
                    loading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the own-rank card; with a null bean the card keeps what it showed before. Rank -1
     * means not ranked, ranks 1 to 3 get medal images, and other ranks are shown as text capped at
     * 99+.
     */
    private void updateMyRanking(LiveRankReqParam.MyRankingBean myRankingBean, int total_number) {
        if (myRankingBean != null) {
            nickname.setText(myRankingBean.getNickname());
            Glide.with(getActivity()).load(myRankingBean.getHeadpho()).asBitmap().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(ChatHelpers.getDefaultAvatar(myRankingBean.getSex())).into(cir_head);
            int ranking = myRankingBean.getRanking();

            if (ranking == -1) {//未上榜
                tv_ranking.setVisibility(View.VISIBLE);
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setText("未上榜");
                if (ranking > 99) {
                    tv_value.setText(valueUnit + myRankingBean.getNum());
                    tv_user_disparity_text.setText("距离第99名需");
                    tv_user_disparity_value.setText(myRankingBean.getPromote_num() + valueUnit);
                }else {
                    // Unranked with an empty list shows the value label followed by 1 and no
                    // amount. Otherwise the gap is measured to the last listed place, so a
                    // total_number of 50 shows the amount needed to reach 50th.
                    if(mData.size()==0){
                        tv_value.setText(valueUnit + myRankingBean.getNum());
                        tv_user_disparity_text.setText(valueUnit+"1可上榜");
                        tv_user_disparity_value.setText("");
                    }else {
                        tv_value.setText(valueUnit + myRankingBean.getNum());
                        tv_user_disparity_text.setText("距离第" + total_number + "名需");
                        tv_user_disparity_value.setText(myRankingBean.getPromote_num()+valueUnit);
                    }
                }
            } else {//已经上榜
                if (ranking == 1) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_one);
                } else if (ranking == 2) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_two);
                } else if (ranking == 3) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_three);
                } else {
                    tv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setVisibility(View.GONE);
                    // For example, rank 120 shows 99+ and rank 7 shows 7.
                    tv_ranking.setText(ranking > 99 ? "99+" : ranking + "");
                }
                // Above 99 the gap is measured to 99th place, and rank 1 shows no gap. Any other
                // rank is measured to the place just above, so rank 5 shows the promote amount
                // needed for 4th.
                if (ranking > 99) {
                    tv_value.setText(valueUnit + myRankingBean.getNum());
                    tv_user_disparity_text.setText("距离第99名需");
                    tv_user_disparity_value.setText(myRankingBean.getPromote_num() + valueUnit);
                } else {
                    if (ranking == 1) {
                        tv_value.setText(valueUnit + myRankingBean.getNum());
                        tv_user_disparity_text.setText("");
                        tv_user_disparity_value.setText("");
                    } else {
                        tv_value.setText(valueUnit + myRankingBean.getNum());
                        tv_user_disparity_text.setText("距离第" + (ranking - 1) + "名需");
                        tv_user_disparity_value.setText(myRankingBean.getPromote_num()+valueUnit);
                    }
                }
            }
            // The badge follows the session user's sex, not the bean's: the value 2 selects
            // rb_lady and anything else selects rb_man, and both show the bean's age.
            if ("2".equals(UserSession.getSex())) {
                rb_lady.setVisibility(View.VISIBLE);
                rb_man.setVisibility(View.GONE);
                BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, myRankingBean.getAge(), 0, 0, 0, 0);
            } else {
                rb_man.setVisibility(View.VISIBLE);
                rb_lady.setVisibility(View.GONE);
                BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, myRankingBean.getAge(), 0, 0, 0, 0);

            }
        }
    }

    /**
     * The page number is advanced before the request and is rolled back on failure.
     */
    public void loadNextPage() {
        // page_num is kept so that onFail can restore it; after page 0 has loaded, this request
        // asks for page 1.
        final int page_num = reqParam.getPage_num();
        reqParam.setPage_num(page_num+1);

        AnchorVerifyManager.getInstance().getRankingList(reqParam, new LoadCallback<LiveRankReqParam>() {
            @Override
            public void onSuccess(LiveRankReqParam object) {
                if (mContext == null) {
                    return;
                }
                if (object != null) {
                    try {
                        // An empty page ends paging: load-more stops and the no-more footer is
                        // shown.
                        if (object.getData() == null || object.getData().size() == 0) {
                            adapter.stopLoadMore();
                            loading = false;
                            adapter.showNoMoreLayout(R.layout.view_nomore);
                        } else {
                            // New rows go into both mData and the adapter so that click positions
                            // stay aligned.
                            mData.addAll(object.getData());
                            adapter.addAll(object.getData());
                            loading = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null response only clears loading, and page_num stays advanced.
                    loading = false;
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (mContext == null) {
                    return;
                }
                try {
                    reqParam.setPage_num(page_num);
                    adapter.stopLoadMore();
                    adapter.showErrorLayout(R.layout.view_adaptererror);
                    loading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    } @Override
      public void onReload() {
          // A reload request from the adapter starts again from page 0.
          onRefresh();
      }
    @Override
    public void onLoadEmpty() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same class name, so Umeng
        // analytics can pair them.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
